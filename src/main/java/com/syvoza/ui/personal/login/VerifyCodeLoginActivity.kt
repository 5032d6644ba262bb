/*
 * Runs the SMS verification-code screen, used either to log in or to bind a phone number,
 * depending on the source read from the route URI. initData relies on mobile and source already
 * being set: it builds a 60-second resend countdown, sends the first code when a mobile is
 * present, and observes the login view model and the bind LiveData. Once the code view holds at
 * least four characters, login() calls RCUserClient for the current source. A login-success
 * lifecycle observer shows a toast, records the profile sign-in and leaves the screen through
 * doFinish().
 */
package com.syvoza.ui.personal.login

import android.net.Uri
import android.os.Bundle
import android.os.CountDownTimer
import android.text.TextUtils

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.syvoza.R
import com.syvoza.ui.main.MainActivity
import com.tuo.customview.VerificationCodeView
import com.umeng.analytics.MobclickAgent
import com.ym.base.AppManager
import com.ym.base.bean.RCLogin
import com.ym.base.exception.PSWLoginError
import com.ym.base.http.RCResponseErrorInfo
import com.ym.base.route.RCRouter
import com.ym.base.theme.BlackStateBarLifecycle
import com.ym.base.tools.stastics.EventUtil
import com.ym.base.tools.toast.ToastUtil
import com.ym.base.ui.BaseActivity
import com.ym.base.user.RCUserClient
import com.ym.base.user.SimpleUserLoginStateLifecycle
import com.ym.base.user.UserLoginViewModel

import kotlinx.android.synthetic.main.activity_verify_code_login.*
import org.jetbrains.anko.sdk27.coroutines.onClick

class VerifyCodeLoginActivity : BaseActivity() {

    override fun initARouteBundle(bundle: Bundle?, uri: Uri?, data: Uri?) {
        super.initARouteBundle(bundle, uri, data)
        //短信登陆
        data?.run {
            mobile = this.getQueryParameter("mobile") //手机号
            source = this.getQueryParameter("source") //来源
        }
    }

    companion object {
        //登录
        const val SOURCE_LOGIN = "source_login"
        //绑定手机号
        const val SOURCE_BIND = "source_bind"
    }

    /**
     * Selects the branch in login() and sendCode(). Any value other than the two constants turns
     * both methods into no-ops.
     */
    private var source: String? = SOURCE_LOGIN

    //手机号
    private var mobile: String? = ""
    //获取验证码定时器
    private lateinit var mTimer: CountDownTimer
    //登录model
    private lateinit var mModel: UserLoginViewModel

    //绑定手机号model
    private val mBindModel = MutableLiveData<String>()

    override fun getLayout(): Int {
        return R.layout.activity_verify_code_login
    }

    override fun initData(savedInstanceState: Bundle?) {
        lifecycle.addObserver(BlackStateBarLifecycle(this))
        // 60 one-second ticks. onTick shows whole seconds by integer division, so 45999 ms
        // remaining displays as 45. The button stays disabled until onFinish, which blocks
        // repeated resends.
        mTimer = object : CountDownTimer(60 * 1000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                tvSendCode.isEnabled = false
                tvSendCode.text = "重新发送(" + millisUntilFinished / 1000 + ")"
            }

            override fun onFinish() {
                tvSendCode.isEnabled = true
                tvSendCode.text = "重新获取"
            }
        }
        // Also runs when mobile is the default empty string. Only a null mobile skips the
        // automatic first send.
        mobile?.run {
            tvShowMobile.text = "验证码已发送到$mobile"
            //开启计时器
            sendCode() //发送验证码
        }
        mModel = ViewModelProviders.of(instance).get(UserLoginViewModel::class.java)
        // Clears the entered digits so the user can retype, then reports the failure with the
        // attempted code.
        mModel.loginFailed.observe(this, Observer {
            onLoginFailed(it)
        })
        mModel.loginSuccess.observe(this, Observer {
            back()
        })
        // An empty bind result clears the input. Any non-empty value leaves the code view
        // unchanged.
        mBindModel.observe(this, Observer {
            if (TextUtils.isEmpty(it)) {
                codeView.clearInputContent()
            }
        })
        registEvent()
    }

    private fun onLoginFailed(info: RCResponseErrorInfo) {
        codeView.clearInputContent()
        buglyReportLoginFail(info)
    }

    private fun registEvent() {
        //发送验证码
        tvSendCode.onClick {
            sendCode()
        }
        codeView.setInputCompleteListener(object :
                VerificationCodeView.InputCompleteListener {
            override fun inputComplete() {
                // Fewer than four characters never triggers a request.
                if (codeView.inputContent.length >= 4) login()
            }

            override fun deleteContent() {

            }
        })
        ll_nav_back.onClick {
            back()
        }
        lifecycle.addObserver(object : SimpleUserLoginStateLifecycle() {
            override fun loginSuccess(rcLogin: RCLogin) {
                super.loginSuccess(rcLogin)
                ToastUtil.showToast("登录成功！")
                val userCode = rcLogin.user_id
                if (!TextUtils.isEmpty(userCode)) {
                    // The analytics profile sign-in is recorded only when user_id is non-empty.
                    MobclickAgent.onProfileSignIn(userCode)
                }
                doFinish()
            }
        })
    }

    private fun login() {
        // There is no else branch, so an unrecognised source sends nothing.
        when (source) {
            SOURCE_LOGIN -> {
                /*短信快捷登陆*/
                EventUtil.sendEvent(instance, "code-login")
                RCUserClient.loginByVerificationCode(mobile, codeView.inputContent, mModel, instance)
            }
            SOURCE_BIND -> {
                /*绑定手机号*/
                EventUtil.sendEvent(this, "bind-phone")
                RCUserClient.bindPhone(mobile, codeView.inputContent, mBindModel)
            }
        }
    }

    /**
     * Each call sends a new SMS and starts the countdown again. Only the login branch records a
     * statistics event.
     */
    private fun sendCode() {
        when (source) {
            SOURCE_LOGIN -> {
                //发送验证码 登录用
                RCUserClient.getSmsByLogin(mobile)
                //短信登陆点击获取验证码--统计
                mTimer.start()
                EventUtil.sendEvent(this, "code-login-code-get")
            }
            SOURCE_BIND -> {
                //绑定手机号
                RCUserClient.sendBindPhoneSms(mobile)
                mTimer.start()
            }
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        // Stops further ticks from updating tvSendCode after the activity is destroyed.
        mTimer.cancel()
    }

    /**
     * description: 登录完成，识别流程结束跳转
     */
    private fun doFinish() {
        // Scans the whole activity stack. If a MainActivity is found, this screen just closes;
        // otherwise it first routes to TabHome so the user does not land on an empty stack.
        var needBackToHome = true
        AppManager.getActivityStack().forEach {
            if (it is MainActivity) {
                needBackToHome = false
            }
        }
        if (needBackToHome) {
            hideSoftKeyboard()
            RCRouter.start("rcat://TabHome")
        }
        goBack()
    }

    /**
     * description: 登陆失败打点，
     */
    private fun buglyReportLoginFail(info: RCResponseErrorInfo) {
        // TextUtils.isEmpty is true for both null and "", so a null message is stored as "".
        val errorMsg = if (TextUtils.isEmpty(info.getErrorMsg())) "" else info.getErrorMsg()
        val error = PSWLoginError(
                this,
                mobile,
                codeView.inputContent,
                errorMsg
        )
        EventUtil.sendError(this, error)
    }

    private fun goBack() {
        hideSoftKeyboard()
        finish()
    }

    /**
     * Lazily resolves to this activity. It is passed wherever an activity reference is needed,
     * such as ViewModelProviders and RCUserClient.
     */
    val instance: VerifyCodeLoginActivity by lazy {
        this
    }

}
