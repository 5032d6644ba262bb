/*
 * Binds each RCOtherUserInfo into a list row with avatar, name, fan and like counts and a follow
 * button, and opens that user's page when the row is tapped. A follow tap goes to login when
 * signed out; otherwise it goes to onFocusClickListener, which does the actual request. The owner
 * then refreshes the row with a string payload, and convertPayloads restyles only the button.
 */
package com.syvoza.ui.groups

import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.syvoza.R
import com.ym.base.bean.RCOtherUserInfo
import com.ym.base.route.RCRouter
import com.ym.base.user.RCUserClient
import com.ym.base.widget.RCUserAvatarView

class ExpertVerticalAdapter : BaseQuickAdapter<RCOtherUserInfo, BaseViewHolder>(R.layout.rc_app_adapter_expert__vertical) {


    /**
     * Set by the owner of the list; when null, a signed-in follow tap does nothing.
     */
    var onFocusClickListener: ((userId: String, pos: Int, focusButton: TextView, otherUserInfo: RCOtherUserInfo) -> Unit)? = null


    override fun convert(helper: BaseViewHolder, item: RCOtherUserInfo?) {
        val expert_focus_button = helper.getView<TextView>(R.id.expert_focus_button)

        val ivAvatar = helper.getView<RCUserAvatarView>(R.id.iv_avatar)
        // Holds the layout position read when this row was bound; the follow click reads pos[0]
        // later.
        val pos = intArrayOf(helper.layoutPosition).apply {
            this[0] = helper.layoutPosition
        }

        // A null item leaves every view and listener as an earlier bind left it. The counter joins
        // both totals, so fans_total 12 and star_total 3 give 12粉丝·3赞.
        item?.let {
            // 专家头像
            ivAvatar.bind(it.user_photo, it.cert_attr)

            // 专家姓名
            helper.setText(R.id.expert_name, it.user_name)

            // 专家粉丝、赞数目
            helper.setText(R.id.exptert_fans_start_counter, "${it.fans_total.toString()}粉丝·${it.star_total}赞")

            // 关注按钮状态

            // 关注按钮：1 是已关注 0未关注,
            if (it.is_focus == 1) {
                // Only is_focus 1 counts as followed; 0 or any other value draws the unfollowed
                // button.
                updateExpertFocusSateButton(expert_focus_button, true, it)
            } else {
                updateExpertFocusSateButton(expert_focus_button, false, it)
            }
            val user_id = it.user_id.toString()

            // 进入用户主页
            helper.itemView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    RCRouter.startOtherCenter(mContext, user_id)
                }

            })

            // 关注 or 取消关注
            expert_focus_button.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {

                    // Login is checked at tap time, so a user who signed in after the bind reaches
                    // the callback without a rebind.
                    if (!RCUserClient.isLogin()) {
                        // 登录
                        RCRouter.startSelectLoginActivity(mContext)
                    } else {
                        onFocusClickListener?.invoke(user_id, pos[0], expert_focus_button, it)
                    }
                }
            })

        }

    }


    /**
     * An empty payload list falls back to a full convert. Otherwise each known payload string is
     * applied in list order, so the last one wins, and unknown payloads are ignored.
     */
    override fun convertPayloads(helper: BaseViewHolder, item: RCOtherUserInfo?, payloads: MutableList<Any>) {
        if (payloads.isEmpty()) {
            super.convertPayloads(helper, item, payloads)
            return
        }
        val expert_focus_button = helper.getView<TextView>(R.id.expert_focus_button)
        val pos = helper.layoutPosition
        payloads.forEach {
            when (it) {
                "payload_expert_state_facus_suc" -> {
                    // 关注成功
                    updateExpertFocusSateButton(expert_focus_button, true, item)
                }
                "payload_expert_state_facus_cancel_suc" -> {
                    // 取消 关注成功
                    updateExpertFocusSateButton(expert_focus_button, false, item)
                }
            }
        }

    }


    /**
     * Also writes 1 or 0 to item.is_focus so a later full bind shows the same state; a null item
     * is only restyled. Unfollowed adds the plus_blue icon on the left with 5 px padding.
     */
    private fun updateExpertFocusSateButton(expert_focus_button: TextView, is_focus: Boolean, item: RCOtherUserInfo?) {
        if (is_focus) {
            expert_focus_button.isSelected = true
            expert_focus_button.text = "已关注"
            expert_focus_button.setTextColor(mContext.resources.getColor(R.color.background_BDBDBD))
            expert_focus_button.background = mContext.resources.getDrawable(R.drawable.rc_app_shape_other_user_flow_bg2)
            expert_focus_button.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);

            item?.let {
                it.is_focus = 1
            }
        } else {
            expert_focus_button.isSelected = false
            expert_focus_button.text = "关注"
            expert_focus_button.setTextColor(mContext.resources.getColor(R.color.tabChoice))
            expert_focus_button.background = mContext.resources.getDrawable(R.drawable.rc_app_shape_other_user_flow_bg2)
            expert_focus_button.setCompoundDrawablesWithIntrinsicBounds(mContext.resources.getDrawable(R.drawable.plus_blue), null, null, null)
            expert_focus_button.compoundDrawablePadding = 5
            item?.let {
                it.is_focus = 0
            }
        }
    }
}
