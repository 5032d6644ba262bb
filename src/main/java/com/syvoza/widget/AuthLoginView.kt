/*
 * Hosts the third-party login row: the layout is inflated on construction, and then bindActivity
 * must be called before the WeChat and QQ buttons do anything. bindActivity picks a
 * ThirdLoginModel and wraps it in a LoginUMAuthListener, which each button passes to UMShareAPI
 * once the client app is found installed. The protocol checkbox enables or disables both buttons
 * and forwards each toggle to an optional caller listener.
 */
package com.syvoza.widget

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.syvoza.R
import com.syvoza.config.Constant
import com.syvoza.ui.personal.login.BindPhoneActivity
import com.syvoza.ui.personal.login.LoginUMAuthListener
import com.umeng.socialize.UMAuthListener
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.bean.SHARE_MEDIA
import com.ym.base.bean.RCThirdLogin
import com.ym.base.http.RCResponseErrorInfo
import com.ym.base.route.RCRouter
import com.ym.base.tools.stastics.EventUtil
import com.ym.base.tools.toast.ToastUtil
import com.ym.base.ui.BaseActivity
import com.ym.base.user.ThirdLoginModel

import kotlinx.android.synthetic.main.login_other_info.view.*

import org.jetbrains.anko.sdk27.coroutines.onClick

class AuthLoginView : ConstraintLayout {

    constructor(context: Context) : super(context) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView(context)
    }

    private fun initView(context: Context) {
        View.inflate(context, R.layout.login_other_info, this)
    }

    /**
     * Assigned only in bindActivity, so reading it before that call throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mThirdModel: ThirdLoginModel

    /**
     * Replaced on every bindActivity call and handed to each getPlatformInfo request.
     */
    var mAuthListener: UMAuthListener? = null

    fun bindActivity(
        baseActivity: BaseActivity,
        model: ThirdLoginModel? = null,
        listener: ((View, Boolean) -> Unit)? = null
    ) {

        // A caller-supplied model is used as is, with no observers added here; only the
        // activity-scoped model from ViewModelProviders gets the observers below.
        mThirdModel = model ?: ViewModelProviders.of(baseActivity).get(ThirdLoginModel::class.java).apply {

            // login failures are not handled here
            thirdLoginFailed.observe(baseActivity, Observer<RCResponseErrorInfo> {

            })

            // Each emitted RCThirdLogin shows a toast and opens BindPhoneActivity; the emitted
            // value itself is not read.
            thirdLoginInfo.observe(baseActivity, Observer<RCThirdLogin> {
                ToastUtil.showToast("您没有绑定手机号～".let { "请绑定手机号～" })
                Intent().apply {
                    setClass(baseActivity, BindPhoneActivity::class.java)
                    baseActivity.startActivity(this)
                }
            })
        }

        mAuthListener = LoginUMAuthListener(baseActivity, mThirdModel)

        // Applies the checkbox's current state once, because the change listener only reacts to
        // later toggles.
        changeEnabledState(cbProtocol.isChecked)

        ivLoginWechat.onClick {
            // When the client is missing, the click only shows a toast: no auth request starts and
            // no event is sent.
            if (!isWeixinAvilible(baseActivity)) {
                ToastUtil.showToast("您没有安装微信客户端～")
                return@onClick
            }

            UMShareAPI.get(baseActivity).getPlatformInfo(baseActivity, SHARE_MEDIA.WEIXIN,
                mAuthListener)
            // The event is sent right after the auth request starts, whether or not the login
            // later succeeds.
            EventUtil.sendEvent(baseActivity, "code-login-wechat")
        }

        ivLoginQQ.onClick {
            if (!isQQClientAvailable(baseActivity)) {
                ToastUtil.showToast("您没有安装QQ客户端～")
                return@onClick
            }

            UMShareAPI.get(baseActivity).getPlatformInfo(baseActivity, SHARE_MEDIA.QQ, mAuthListener)

            EventUtil.sendEvent(baseActivity, "code-login-qq")
        }

        tvProtocal.onClick {
            RCRouter.start(
                "rcat://Webview?url=${Constant.WEB_DOMAIN}/privacy/yunjie/"
            )
        }

        // The caller's listener runs first, then both login buttons follow the new checked state.
        cbProtocol.setOnCheckedChangeListener { buttonView, isChecked ->
            listener?.invoke(buttonView, isChecked)
            changeEnabledState(isChecked)
        }
    }

    /**
     * Unchecked means both login buttons stay disabled and ignore clicks.
     */
    private fun changeEnabledState(isChecked: Boolean) {
        ivLoginQQ.isEnabled = isChecked
        ivLoginWechat.isEnabled = isChecked
    }


    /**
     * 判断是否安装了微信客户端
     */
    fun isWeixinAvilible(context: Context): Boolean {
        val packageManager = context.packageManager// 获取packagemanager
        // Scans the whole installed-package list and returns true on the first exact package-name
        // match.
        val pinfo = packageManager.getInstalledPackages(0)// 获取所有已安装程序的包信息
        if (pinfo != null) {
            for (i in pinfo.indices) {
                val pn = pinfo[i].packageName
                if (pn == "com.tencent.mm") {
                    return true
                }
            }
        }
        return false
    }

    /**
     * Same linear scan as isWeixinAvilible, matching the QQ package name instead.
     */
    fun isQQClientAvailable(context: Context): Boolean {
        val packageManager = context.packageManager
        val pinfo = packageManager.getInstalledPackages(0)// 获取所有已安装程序的包信息
        if (pinfo != null) {
            for (i in pinfo.indices) {
                val pn = pinfo[i].packageName
                if (pn == "com.tencent.mobileqq") {
                    return true
                }
            }
        }
        return false
    }
}
