/*
 * Binds a circle row with its icon, name, intro, and member and content counts, and its tap
 * behaviour depends on one mode flag. In joined mode the join button is hidden and a tap opens the
 * circle's detail screen. Otherwise the button is shown and a tap is handed to the lambda set
 * through the overloaded setOnItemClickListener. The flag is read both when rows are bound and
 * when they are tapped, so it should be set before rows are bound.
 */
package com.syvoza.ui.groups

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.syvoza.R
import com.syvoza.bean.circle_expert.CircleBean
import com.ym.base.route.RCRouter
import com.ym.base.tools.imageloader.RCImageLoader

/**
 * 圈子 选择加入 适配器
 */
class CircleSelectJoinAdapter : BaseQuickAdapter<CircleBean, BaseViewHolder>(R.layout.rc_app_adapter_cicle_select_join) {
    /**
     * This lambda is called only when the mode flag is false; if it is null, taps in that mode do
     * nothing.
     */
    private var onItemClickListener: ((item: CircleBean?, position: Int) -> Unit)? = null

    init {

        setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, position: Int) {
                // The flag is read on each tap rather than captured in init, so a later change
                // applies to the next tap.
                if (mIsCirCleMyJoined) {
                    val data: CircleBean? = getItem(position)
                    RCRouter.startToCircleDetailActivity(mContext, data?.circle_name, data?.circle_id.toString())
                } else {
                    val item = getItem(position)
                    onItemClickListener?.invoke(item, position)
                }

            }
        })
    }

    /**
     * 是否是我加入的圈子  如果是 则隐藏加入按钮 点击跳转圈子详情
     * 如果是选择圈子 就显示不进行加入  直接设置出去
     */
    private var mIsCirCleMyJoined = false


    /**
     * Rows that are already bound keep their button visibility until they are bound again.
     */
    fun isCirCleMyJoined(isCirCleMyJoined: Boolean) {
        mIsCirCleMyJoined = isCirCleMyJoined
    }

    fun getOnItemClickListener_2(): ((item: CircleBean?, position: Int) -> Unit)? {
        return onItemClickListener
    }

    fun setOnItemClickListener(listener: ((item: CircleBean?, position: Int) -> Unit)?) {
        onItemClickListener = listener
    }

    override fun convert(helper: BaseViewHolder, item: CircleBean?) {
        val root = helper.getView<ConstraintLayout>(R.id.root_cons_item)
        val ivCircleHeader = helper.getView<ImageView>(R.id.img_pic)
        val tvCircleName = helper.getView<TextView>(R.id.circle_name)
        val tvCircleDescription = helper.getView<TextView>(R.id.circle_des)
        val tvCircleJoiner = helper.getView<TextView>(R.id.circle_joined_people_num)
        val tvSelectCollection: TextView = helper.getView(R.id.tv_join_circle)
        val dataPosition = helper.adapterPosition
        item?.let {
            RCImageLoader.loadNormalRound(ivCircleHeader, it.icon,mContext.resources.getDimensionPixelOffset(R.dimen.dp_10))
            tvCircleName.setText(it.circle_name)
            tvCircleDescription.text = it.brie_introduction
            // For example, user_count 12 and content_count 30 give "12人加入     30内容".
            tvCircleJoiner.text = "${it.user_count}人加入     ${it.content_count}内容"
        }
        if (mIsCirCleMyJoined) {
            tvSelectCollection.visibility = View.GONE
        } else {
            tvSelectCollection.visibility = View.VISIBLE
        }

    }
}
