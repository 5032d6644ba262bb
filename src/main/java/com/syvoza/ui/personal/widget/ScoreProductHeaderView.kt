/*
 * A header that shows the current user's avatar and a score string, with a two-column staggered
 * product grid below them. bindHeaderData reads the user from RCUserClient on each call.
 * bindContentData does nothing when given no products. Otherwise it reveals a tip image, installs
 * a new adapter, a non-scrolling layout manager and a spacing decoration, and only then supplies
 * the products.
 */
package com.syvoza.ui.personal.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.syvoza.R
import com.syvoza.adapter.PersonalAdapter
import com.syvoza.bean.PersonalProductBean
import com.ym.base.tools.CheckUtils
import com.ym.base.user.RCUserClient
import com.ym.base.widget.RCUserAvatarView
import com.ym.base.widget.item_decoration.StaggeredGridSpaceItemDecoration

class ScoreProductHeaderView : ConstraintLayout {
    constructor(context: Context) : super(context) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initView(context)
    }

    private fun initView(context: Context) {
        inflate(context, R.layout.rc_app_header_score_product, this)
    }

    fun bindHeaderData(score: String) {
        val userInfo = RCUserClient.getUserInfo()
        if (userInfo != null) {
            // With no user info the avatar keeps its previous image, but the score is still set.
            findViewById<RCUserAvatarView>(R.id.rcImageHead).bind(userInfo)
        }
        findViewById<TextView>(R.id.tvScore).text = score
    }

    // 商品数据
    fun bindContentData(data: List<PersonalProductBean>) {
        // On an empty list the tip image and grid keep their previous state.
        if (CheckUtils.isEmpty(data)) {
            return
        }
        findViewById<ImageView>(R.id.ivTipUser).visibility = View.VISIBLE
        // column(2) matches the span count of the layout manager set below, so the spacing lines
        // up with the grid.
        val spaceBuilder = StaggeredGridSpaceItemDecoration.Builder().column(2).space(5).bottom(5).bounds(10)
        val spaceItem = spaceBuilder.build()
        // The adapter receives the decoration's total horizontal space, so the adapter and
        // decoration must come from the same builder settings.
        val mAdapter = PersonalAdapter(spaceItem.totalHorizontalSpace, context)
            findViewById<RecyclerView>(R.id.rvUseProduct).adapter = mAdapter
        findViewById<RecyclerView>(R.id.rvUseProduct).layoutManager = object :
            StaggeredGridLayoutManager(2, RecyclerView.VERTICAL) {
            // Returning false means the grid never scrolls vertically by itself; vertical
            // scrolling is left to whatever contains this header.
            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        val rvUseProduct = findViewById<RecyclerView>(R.id.rvUseProduct)
        // The loop walks backwards so each removal does not shift indexes still to be checked.
        // Removing earlier spacing decorations keeps repeated calls from stacking gaps.
        for (i in rvUseProduct.itemDecorationCount - 1 downTo 0) {
            if (rvUseProduct.getItemDecorationAt(i) is StaggeredGridSpaceItemDecoration) rvUseProduct.removeItemDecorationAt(i)
        }
        rvUseProduct.addItemDecoration(spaceItem)
        // The data is set last, once the adapter, layout manager and decoration are all in place.
        mAdapter.setNewData(data)
    }
}
