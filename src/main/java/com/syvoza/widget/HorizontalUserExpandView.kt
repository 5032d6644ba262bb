/*
 * A horizontal RecyclerView of recommended users that reloads its list on demand. When the context
 * is a BaseActivity, it requests users from HomeModuleManager into the success LiveData. It
 * observes that LiveData to replace the adapter's data. It also re-requests whenever the home
 * follow-header LiveData changes. The "more" cell at the end spins its icon, scrolls to the end
 * and requests again. Each item's follow button calls CommonModelManager.changeFocus, and only a
 * successful result starts the button.
 */
package com.syvoza.widget

import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.syvoza.R
import com.syvoza.ui.common.CommonModelManager
import com.syvoza.ui.home.HomeModuleManager
import com.syvoza.ui.home.HomeViewModule
import com.ym.base.bean.RCOtherUserInfo
import com.ym.base.route.RCRouter
import com.ym.base.tools.SingleInstanceProvider
import com.ym.base.tools.imageloader.RCImageLoader
import com.ym.base.ui.BaseActivity

/**
 * 横向的添加用户View
 */
class HorizontalUserExpandView : RecyclerView {
    /**
     * This must stay declared above the init block, because initializers run in declaration order
     * and init uses it.
     */
    private val mAdapter = Adapter()

    /**
     * Each posted list replaces the adapter content as a whole.
     */
    val success = MutableLiveData<List<RCOtherUserInfo>>()

    init {
        layoutManager = LinearLayoutManager(context).apply {
            orientation = RecyclerView.HORIZONTAL
        }
        adapter = mAdapter

        val activity = context
        // Other contexts get no loading and no observers.
        if (activity is BaseActivity) {
            bindData(activity)
            success.observe(activity, Observer { mAdapter.setNewData(it) })

            HomeViewModule.getHomeFollowHeaderLiveData().observe(activity, Observer {
                bindData(activity)
            })
        }

        // Only fl_more is registered for child clicks, in convert.
        mAdapter.setOnItemChildClickListener { adapter, view, _ ->
            if (view.id == R.id.fl_more) {
                val iv_more = view.findViewById<View>(R.id.iv_more)
                startLoading(iv_more)
                iv_more.visibility = View.VISIBLE
                scrollToPosition(adapter.data.lastIndex)
                // The reloaded list returns through the success observer, and convert hides
                // iv_more again.
                bindData(context as BaseActivity)
            }
        }
    }

    private fun bindData(baseActivity: BaseActivity) {
        // Passes success as the target, null, and the string "all-cert" to the home recommend
        // request.
        HomeModuleManager.get().getHomeRecommendUsers(success, null, "all-cert")
    }

    private fun startLoading(view: View) {
        // One full rotation over 2000 ms, run once.
        ObjectAnimator.ofFloat(view, "rotation", 0f, 360f).apply {
            duration = 2000
        }.start()
    }

    private class Adapter : BaseQuickAdapter<RCOtherUserInfo, BaseViewHolder>(R.layout.rc_app_adapter_horizontal_user_list) {
        override fun convert(helper: BaseViewHolder, item: RCOtherUserInfo?) {
            // Null items leave the recycled holder's old content in place.
            item ?: return

            helper.setText(R.id.tv_name, item.user_name)

            RCImageLoader.loadCircleWithBorder(helper.getView(R.id.iv_header), item.user_photo, Color.WHITE, 2)

            helper.itemView.setOnClickListener {
                RCRouter.startOtherCenter(mContext, item.user_id)
            }

            // Shown only on the last position when that is not position 0. With 3 items only
            // position 2 shows it, and a single item never does.
            helper.setGone(R.id.fl_more, helper.adapterPosition != 0 && helper.adapterPosition == mData.lastIndex)

            item.obtainFocusState()

            // setVisible(false) makes the button INVISIBLE, which keeps its space in the layout,
            // unlike GONE.
            helper.setVisible(R.id.btn_follow, false)

            helper.getView<View>(R.id.iv_more).apply {
                // Clears a loading icon left over from an earlier binding of this recycled holder.
                visibility = View.GONE; clearAnimation()
            }

            // The cast needs btn_follow in this layout to be a FollowButton, and start() runs only
            // when isChangeSuccess accepts the changeFocus result.
            helper.itemView.findViewById<View>(R.id.btn_follow)
                    .setOnClickListener { v ->
                        val result = SingleInstanceProvider.get(CommonModelManager::class.java)
                                .changeFocus(item, false)
                        if (CommonModelManager.isChangeSuccess(result)) {
                            (v as FollowButton).start()
                        }
                    }

            // Routes fl_more taps to the view's child-click listener.
            helper.addOnClickListener(R.id.fl_more)
        }

    }

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

}
