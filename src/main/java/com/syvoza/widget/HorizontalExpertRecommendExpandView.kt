/*
 * A horizontal RecyclerView of expert users that reloads its list on demand. When the context is a
 * BaseActivity, the view requests the list from CircleExpertModuleManager into the success
 * LiveData. It observes that LiveData to replace the adapter's data. It also re-requests whenever
 * the home follow-header LiveData changes. Tapping the "more" cell at the end spins its icon,
 * scrolls to the end and requests the list again. That result comes back through the same success
 * observer, and the observers follow the activity's lifecycle.
 */
package com.syvoza.widget

import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.syvoza.R
import com.syvoza.ui.groups.CircleExpertModuleManager
import com.syvoza.ui.home.HomeViewModule
import com.ym.base.bean.RCOtherUserInfo
import com.ym.base.route.RCRouter
import com.ym.base.tools.SingleInstanceProvider
import com.ym.base.tools.imageloader.RCImageLoader
import com.ym.base.ui.BaseActivity

/**
 * 横向的专家推荐
 */
class HorizontalExpertRecommendExpandView : RecyclerView {
    /**
     * Property initializers and init blocks run in declaration order, so this adapter must be
     * declared above the init block that uses it, or it would still be null there.
     */
    private val mAdapter = Adapter()

    /**
     * Each value posted here replaces the whole adapter content through setNewData, with no
     * appending.
     */
    val success = MutableLiveData<MutableList<RCOtherUserInfo>>()

    init {
        layoutManager = LinearLayoutManager(context).apply {
            orientation = RecyclerView.HORIZONTAL
        }
        adapter = mAdapter

        val activity = context
        // With any other kind of context, nothing is loaded or observed, and the list stays empty.
        if (activity is BaseActivity) {
            bindData(activity)
            // LiveData gives the latest value to an observer once it becomes active, so a result
            // posted by the bindData call above is not lost by registering afterwards.
            success.observe(activity, Observer { mAdapter.setNewData(it) })

            HomeViewModule.getHomeFollowHeaderLiveData().observe(activity, Observer {
                bindData(activity)
            })
        }

        // Fires only for child views registered through addOnClickListener in convert, which here
        // is fl_more.
        mAdapter.setOnItemChildClickListener { adapter, view, _ ->
            if (view.id == R.id.fl_more) {
                val iv_more = view.findViewById<View>(R.id.iv_more)
                startLoading(iv_more)
                iv_more.visibility = View.VISIBLE
                // Keeps the last cell, which holds the spinning icon, in view while the reload
                // runs.
                scrollToPosition(adapter.data.lastIndex)
                // The new list rebinds the cells, and convert then sets iv_more back to GONE.
                bindData(context as BaseActivity)
            }
        }
    }

    private fun bindData(baseActivity: BaseActivity) {
        // The list is loaded from the shared CircleExpertModuleManager instance, and the results
        // are delivered into success.
        SingleInstanceProvider.get(CircleExpertModuleManager::class.java)
                .getExpertList(success)
    }

    private fun startLoading(view: View) {
        // A single full turn over 2000 ms, with no repeat.
        ObjectAnimator.ofFloat(view, "rotation", 0f, 360f).apply {
            duration = 2000
        }.start()
    }

    private class Adapter : BaseQuickAdapter<RCOtherUserInfo, BaseViewHolder>(R.layout.rc_app_adapter_horizontal_user_list) {
        override fun convert(helper: BaseViewHolder, item: RCOtherUserInfo?) {
            // A null item is skipped, so the recycled holder keeps whatever it showed before.
            item ?: return

            helper.setText(R.id.tv_name, item.user_name)

            RCImageLoader.loadCircleWithBorder(helper.getView(R.id.iv_header), item.user_photo, Color.WHITE, 2)

            helper.itemView.setOnClickListener {
                RCRouter.startOtherCenter(mContext, item.user_id.toString())
            }

            // The "more" cell shows only on the last item and never at position 0. With 5 items,
            // only position 4 shows it; with 1 item, position 0 is last but stays hidden.
            helper.setGone(R.id.fl_more, helper.adapterPosition != 0 && helper.adapterPosition == mData.lastIndex)

            helper.getView<View>(R.id.iv_more).apply {
                // Holders are recycled, so this resets a loading icon left visible by an earlier
                // binding.
                visibility = View.GONE; clearAnimation()
            }

            helper.itemView.findViewById<View>(R.id.btn_follow).visibility = View.GONE

            val iv_auth = helper.itemView.findViewById<ImageView>(R.id.iv_auth)
            iv_auth.visibility = View.VISIBLE
            val attr = item.cert_attr
            // cert_attr may be null, in which case a null url is passed along with the
            // default_head_portrait drawable.
            RCImageLoader.loadCircle(iv_auth, attr?.img_url, R.drawable.default_head_portrait, 0)

            helper.addOnClickListener(R.id.fl_more)
        }

    }

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

}
