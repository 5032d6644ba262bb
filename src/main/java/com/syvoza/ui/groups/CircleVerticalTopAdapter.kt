/*
 * Binds CircleBean items into rows of the vertical top-ranking list of circles. Each row shows a
 * rank badge for the first three positions, the circle's icon, name and an introduction line, and
 * a join button styled from the item's followed field. Row taps open circle details. Button taps
 * either send the user to login or pass the item and its bind-time position to
 * onJoinButtonClickListener. The owner can later post a payload string through a partial notify,
 * and convertPayloads then flips only the button's look without a full rebind.
 */
package com.syvoza.ui.groups

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.syvoza.R
import com.syvoza.bean.circle_expert.CircleBean
import com.ym.base.route.RCRouter
import com.ym.base.tools.imageloader.RCImageLoader
import com.ym.base.user.RCUserClient
import org.jetbrains.anko.textColor

/**
 * 圈子的纵向TOP榜的布局hodler
 */
class CircleVerticalTopAdapter: BaseQuickAdapter<CircleBean, BaseViewHolder>(R.layout.rc_app_adapter_cicle_vertical_top) {
    /**
     * The owner supplies the join or leave action here; while it is null, a logged-in tap has no
     * effect.
     */
    var onJoinButtonClickListener: ((circleBean: CircleBean?, position: Int) -> Unit?)? = null

    init {
        //Item点击事件的监听
        setOnItemClickListener(OnItemClickListener { adapter, view, i ->
            val item = getItem(i)
            // Looks up the item by the clicked index and opens its detail screen with its name and
            // id as text.
            RCRouter.startToCircleDetailActivity(mContext, item?.circle_name, item?.circle_id.toString())
        })
    }

    override fun convert(helper: BaseViewHolder, item: CircleBean?) {

        val root: ConstraintLayout = helper.getView(R.id.root_cons_item)
        val imgTop: ImageView = helper.getView(R.id.img_top_sort_mark)
        val imgPic: ImageView = helper.getView(R.id.img_pic)
        val circleName: TextView = helper.getView(R.id.circle_name)
        val circleDes: TextView = helper.getView(R.id.circle_des)
        val circleJoinedPeopleNum: TextView = helper.getView(R.id.circle_joined_people_num)
        val circleJoinButtot: TextView = helper.getView(R.id.circle_join_button_top)
        //当前位置
        val position = helper.adapterPosition

        // Visibility is reset on each bind because views are recycled: the badge and description
        // are shown, and the counts line is hidden even though its text is still filled in below.
        imgTop.visibility = View.VISIBLE
        circleDes.visibility = View.VISIBLE
        circleJoinedPeopleNum.visibility = View.GONE

        // Only positions 0, 1 and 2 get a badge image; every other position clears it, otherwise a
        // recycled row could keep a badge from an earlier top-three row.
        when (position) {
            0 -> imgTop.setImageResource(R.drawable.circle_top_1)
            1 -> imgTop.setImageResource(R.drawable.circle_top_2)
            2 -> imgTop.setImageResource(R.drawable.circle_top_3)
            else -> imgTop.setImageDrawable(null)
        }

        item?.let {
            RCImageLoader.loadNormalRound(imgPic, item.icon, mContext.resources.getDimensionPixelOffset(R.dimen.dp_10))
            circleName.text = item.circle_name
            // For example, an introduction "abc" is displayed as "简介: abc".
            circleDes.text = "简介: ${item.brie_introduction}"
            circleJoinedPeopleNum.text = "${item.user_count}人加入     ${item.content_count}内容"

            // A followed value of 0 gives the joined look, and anything else gives the join look;
            // the helper stores the matching value back into the item.
            if (item.followed == 0) {
                updateCirCleJoinButtonSate(circleJoinButtot, true,item)
            } else {
                updateCirCleJoinButtonSate(circleJoinButtot, false,item)
            }

            //按钮点击响应
            circleJoinButtot.setOnClickListener {
                // The login check runs on each tap, so the login state at the moment of the tap
                // decides the outcome.
                if (!RCUserClient.isLogin()) {
                    RCRouter.startSelectLoginActivity(mContext)
                    return@setOnClickListener
                }
                onJoinButtonClickListener?.invoke(item, position)
            }
        }
    }

    /**
     * Handles partial updates; with no payloads the row takes the base class's normal path
     * instead.
     */
    override fun convertPayloads(helper: BaseViewHolder, item: CircleBean?, payloads: MutableList<Any>) {
        if (payloads.isEmpty()) {
            super.convertPayloads(helper, item, payloads)
            return
        }
        val circleJoinButtot: TextView = helper.getView(R.id.circle_join_button_top)
        // Only the two strings ending in "_top" have an effect, so payloads meant for the
        // all-circles list are ignored here; each payload that matches restyles just the button.
        payloads.forEach {
            when(it){
                "payload_circle_state_join_in_suc_type_top" ->{
                    updateCirCleJoinButtonSate(circleJoinButtot, true,item)
                }
                "payload_circle_state_join_out_suc_type_top" ->{
                    updateCirCleJoinButtonSate(circleJoinButtot, false,item)
                }
            }
        }
    }


    /**
     * Both branches write every styled property, so a recycled button shows no trace of the
     * previous row. The item's followed field is updated to 0 when joined and 1 otherwise, so
     * later full binds agree with the button.
     */
    private fun updateCirCleJoinButtonSate(circleJoinButtot: TextView, followedCircleState: Boolean,circleBean: CircleBean?) {
        if (followedCircleState) {
            //已关注
            with(circleJoinButtot){
                isSelected = true
                text = "已加入"
                textColor = mContext.resources.getColor(R.color.background_BDBDBD)
                background = mContext.resources.getDrawable(R.drawable.btn_login_normal)
                setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
            }
            circleBean?.followed = 0
        } else {
            //未关注
            with(circleJoinButtot){
                isSelected = false
                text = "加入"
                textColor = mContext.resources.getColor(R.color.white)
                background = mContext.resources.getDrawable(R.drawable.bg_bn_join_topic)
                val plusDrawable = mContext.resources.getDrawable(R.drawable.plus)
                setCompoundDrawablesWithIntrinsicBounds(plusDrawable, null, null, null)
                // The gap between the plus icon and the button text, given in pixels.
                compoundDrawablePadding = 5
            }
            circleBean?.followed = 1
        }
    }

}
