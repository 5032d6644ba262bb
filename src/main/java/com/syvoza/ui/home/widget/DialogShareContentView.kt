/*
 * Builds a share panel for a dialog from the current user's invite code. Each constructor reads
 * the user info before inflating the layout. If an invite code is present, it fills shareDataBean
 * with a title, a description and a page URL. The caller must then call bindDialogEvent with the
 * hosting dialog and activity. That wires the WeChat, QQ and moment buttons to share through
 * ShareUtil, and the use button to open a route. isCanUseProduct shows or hides that use button.
 */
package com.syvoza.ui.home.widget

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.syvoza.R
import com.syvoza.bean.ShareDataBean
import com.syvoza.config.Constant
import com.syvoza.share.ShareUtil
import com.ym.base.route.RCRouter
import com.ym.base.user.RCUserClient
import kotlinx.android.synthetic.main.rc_app_dialog_content_share.view.*
import org.jetbrains.anko.sdk27.coroutines.onClick

/**
 * 首页分享弹窗
 */
class DialogShareContentView : ConstraintLayout {

    /**
     * Set only when user info with an invite code exists, and every share handler reads it, so
     * sharing depends on a logged-in user whose invite code has come.
     */
    private lateinit var shareDataBean: ShareDataBean

    /**
     * All three constructors repeat the same steps. If getUserInfo returns null, or invite_code is
     * null or empty, shareDataBean is left unset. For code "A1", webPageUrl becomes
     * Constant.WEB_SIGN_SHARE followed by "A1".
     */
    constructor (context: Context?) : super(context) {
        RCUserClient.getUserInfo()?.takeIf { !it.invite_code.isNullOrEmpty() }?.let {
            shareDataBean = ShareDataBean().apply {
                title = "您的好友邀你领好礼～"
                description = "实用好礼免费包邮到家！"
                webPageUrl = Constant.WEB_SIGN_SHARE + it.invite_code
            }
        }
        initView(context)
    }

    constructor (context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        RCUserClient.getUserInfo()?.takeIf { !it.invite_code.isNullOrEmpty() }?.let {
            shareDataBean = ShareDataBean().apply {
                title = "您的好友邀你领好礼～"
                description = "实用好礼免费包邮到家！"
                webPageUrl = Constant.WEB_SIGN_SHARE + it.invite_code
            }
        }
        initView(context)
    }

    constructor (context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        RCUserClient.getUserInfo()?.takeIf { !it.invite_code.isNullOrEmpty() }?.let {
            shareDataBean = ShareDataBean().apply {
                title = "您的好友邀你领好礼～"
                description = "实用好礼免费包邮到家！"
                webPageUrl = Constant.WEB_SIGN_SHARE + it.invite_code
            }
        }
        initView(context)
    }

    private fun initView(context: Context?) {
        // Inflates the layout into this view. The synthetic references such as tvUse and
        // tvShareWechat only resolve after this call, so it must come before any of them is used.
        inflate(context, R.layout.rc_app_dialog_content_share, this)

        // Marks tvUse selected from the start; no shown code clears it.
        tvUse.isSelected = true
    }

    /**
     * @description:绑定QQ、微信、朋友圈分享功能
     */
    fun bindDialogEvent(dialog: SupplyProductDialog, activity: Activity) {
        tvShareWechat.onClick {
            // The isInitialized check keeps a user without an invite code from reading the unset
            // field. The dialog is dismissed whether or not a share happened.
            if (::shareDataBean.isInitialized) ShareUtil.get().shareToWX(activity, shareDataBean, null)
            dialog.dismiss()
        }

        tvShareQQ.onClick {
            if (::shareDataBean.isInitialized) ShareUtil.get().shareToQQ(activity, shareDataBean, null)
            dialog.dismiss()
        }

        tvShareMoment.onClick {
            if (::shareDataBean.isInitialized) ShareUtil.get().shareToMoment(activity, shareDataBean, null)
            dialog.dismiss()
        }

        tvUse.onClick {
            // This button does not depend on shareDataBean, so it works even when no invite code
            // exists.
            RCRouter.startScoreCurrencyProduct()
            dialog?.dismiss()
        }
    }

    /**
     * @description:如果有可用的分享产品就显示去使用，不然就去掉从使用显示
     * @param isCanUse 是否可以使用
     */
    fun isCanUseProduct(isCanUse: Boolean) {
        // GONE also frees the button's layout space, unlike INVISIBLE.
        if (isCanUse) {
            tvUse.visibility = View.VISIBLE
        } else {
            tvUse.visibility = View.GONE
        }
    }
}
