/*
 * Binds doctor rows on a product detail page: avatar, name, optional good-at tags, title, rating
 * and a chat button whose visibility follows isShowChat. Tapping a row notifies the registered
 * EventClickCallback, then opens the doctor detail screen. Tapping chat lets a logged-in user
 * reach the doctor chat, unless a registered intercept consumes the tap. A logged-out user is
 * reported via onChatClick and sent to the login selector.
 */
package com.syvoza.ui.product

import android.util.SparseArray
import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.syvoza.R
import com.syvoza.adapter.StoreFamousDoctorAdapter.Intercept
import com.syvoza.bean.DoctorBean
import com.syvoza.bean.realRecord
import com.syvoza.tools.RCAppRouter
import com.syvoza.widget.RCGoodAtView
import com.syvoza.widget.comment.CommentRatingBarView
import com.ym.base.route.RCRouter
import com.ym.base.user.RCUserClient
import com.ym.base.widget.RCUserAvatarView

class ProductDetailHospitalDoctorAdapter :
    BaseQuickAdapter<DoctorBean, BaseViewHolder>(R.layout.rc_app_adapter_product_detail_doctor_item03_doctor_item) {
    /**
     * Read on every bind, so a change shows only on rows bound afterwards.
     */
    var isShowChat = false
    /**
     * Keyed by view id. Only tv_chat is ever put, and registering again replaces the earlier
     * intercept.
     */
    private val mIntercept = SparseArray<Intercept<View>>()
    fun isShowChat(isShowChat: Boolean) {
        this.isShowChat = isShowChat
    }

    init {
        // The callback runs before navigation, and rows whose item is null do nothing.
        setOnItemClickListener { adapter, view, position ->
            getItem(position)?.run {
                mEventClickCallback?.apply {
                    onDoctorItemClick(this@run)
                }
                RCRouter.startDoctorDetail(view.getContext(), this.user_id)
            }
        }
    }

    /**
     * Good-at and title are reset on every bind because rows are recycled; otherwise a doctor
     * without them would show the previous row's values.
     */
    override fun convert(helper: BaseViewHolder, item: DoctorBean?) {

        val userAvatar = helper.getView<RCUserAvatarView>(R.id.user_avatar)
        val goodAtView = helper.getView<RCGoodAtView>(R.id.tv_good_at)
        val doctorRating = helper.getView<CommentRatingBarView>(R.id.doctor_rating)
        val tvChat = helper.getView<TextView>(R.id.tv_chat)
        if (isShowChat) {
            tvChat.visibility = View.VISIBLE
        } else {
            tvChat.visibility = View.GONE
        }

        goodAtView.visibility = View.GONE
        item?.run {
            userAvatar.bind(this.user_photo)
            helper.setText(R.id.tv_doctor_name, this.user_name)
            this.user_attributes?.good_at?.run {
                goodAtView.visibility = View.VISIBLE
                goodAtView.setGoodAt(this)
            }
            helper.setText(R.id.tv_doctor_title, "")
            this.user_attributes?.doctor_title?.run {
                helper.setText(R.id.tv_doctor_title, this)
            }

            doctorRating.setGrade(realRecord())
        }
        // The listener is replaced on each bind so it captures this row's item.
        tvChat.setOnClickListener {
            item?.run {
                if (RCUserClient.isLogin()) {
                    mIntercept.get(R.id.tv_chat)?.let {
                        // An intercept returning true consumes the tap; false falls through to the
                        // chat screen.
                        if (!it.onIntercept(tvChat, this)) {
                            RCAppRouter.toDoctorChat(mContext, item)
                        }
                    } ?: let {
                        RCAppRouter.toDoctorChat(mContext, item)
                    }
                } else {
                    // The callback is notified only on this logged-out path, never when chat
                    // opens.
                    mEventClickCallback?.apply {
                        onChatClick(item)
                    }
                    RCRouter.startSelectLoginActivity(mContext)
                }
            }
        }
    }

    fun registerChatIntercept(intercept: Intercept<View>) {
        mIntercept.put(R.id.tv_chat, intercept)
    }

    private var mEventClickCallback: EventClickCallback? = null

    /**
     * One callback at a time; a later registration replaces the earlier one.
     */
    fun registerEventClickCallback(callback: EventClickCallback) {
        mEventClickCallback = callback
    }

    interface EventClickCallback {
        fun onDoctorItemClick(bean: DoctorBean)
        fun onChatClick(bean: DoctorBean)
    }

}
