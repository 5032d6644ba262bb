/*
 * Password login screen: it checks the account and password fields, then passes them to
 * RCUserClient.loginByPsw along with the view model. On success, reported through a login-state
 * lifecycle observer, it shows a toast, records the sign-in with analytics and closes itself. The
 * submit button's enabled state starts from the protocol checkbox in authLoginView, and the
 * bindActivity callback updates it afterwards. Closing the screen first opens the tab home route
 * if no MainActivity is on AppManager's activity stack.
 */
package com.syvoza.ui.personal.login

import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.text.TextUtils
import android.view.View
import android.widget.CheckBox
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.syvoza.R
import com.syvoza.event.SoftKeyBoardListener
import com.syvoza.ui.main.MainActivity
import com.syvoza.widget.DrawableEditText
import com.umeng.analytics.MobclickAgent
import com.umeng.socialize.UMShareAPI
import com.ym.base.AppManager
import com.ym.base.bean.RCLogin
import com.ym.base.route.RCRouter
import com.ym.base.theme.BlackStateBarLifecycle
import com.ym.base.tools.toast.ToastUtil
import com.ym.base.ui.BaseActivity
import com.ym.base.user.RCUserClient
import com.ym.base.user.SimpleUserLoginStateLifecycle
import com.ym.base.user.UserLoginViewModel
import kotlinx.android.synthetic.main.user_pwd_login.*
import org.jetbrains.anko.sdk27.coroutines.onClick

class UserPwdLoginActivity : BaseActivity() {

    // 登录
    private lateinit var mModel: UserLoginViewModel

    override fun getLayout() = R.layout.user_pwd_login

    override fun initView(savedInstanceState: Bundle?) {
        tv_submit.onClick { userPwdLogin() }
        ll_nav_back.onClick {
            back()
        }

        // Opens the verification-code login route, then leaves this screen through back().
        tvVerifyLogin.onClick {
            RCRouter.start("rcat://FreeLogin")
            back()
        }

        et_input.setOnDrawableRightListener(object:DrawableEditText.OnDrawableRightListener{
            override fun onDrawableRightClick() {
                et_input.text.clear()
            }
        })

        et_pwd.setOnDrawableRightListener(object:DrawableEditText.OnDrawableRightListener{
            override fun onDrawableRightClick() {
                // The selected flag records visibility: selected shows the password as plain text,
                // and unselected masks it again.
                et_pwd.isSelected = !et_pwd.isSelected

                if (et_pwd.isSelected){
                    et_pwd.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD

                }else{
                    et_pwd.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                }
            }

        })

        // authLoginView is hidden while the soft keyboard is shown and made visible again when it
        // hides.
        SoftKeyBoardListener.setListener(this,object : SoftKeyBoardListener.OnSoftKeyBoardChangeListener{
            override fun keyBoardShow(height: Int) {
                authLoginView.visibility =View.GONE
            }

            override fun keyBoardHide(height: Int) {
                authLoginView.visibility = View.VISIBLE
            }
        })

    }

    override fun initData(savedInstanceState: Bundle?) {
        lifecycle.addObserver(BlackStateBarLifecycle(this))

        // Each change reported by authLoginView is copied straight into the submit button's
        // enabled state.
        authLoginView.bindActivity(this){_,enable->
            tv_submit.isEnabled=enable
        }

        // Sets the first enabled state from cbProtocol's checked state. Later changes come only
        // through the bindActivity callback above.
        with(tv_submit) {
            isEnabled = with(authLoginView.findViewById<CheckBox>(R.id.cbProtocol)) {
                isChecked
            }
        }


        // Both LiveData observers are bound to this activity's lifecycle. The success handling
        // that closes the screen lives in the lifecycle observer registered below.
        mModel = ViewModelProviders.of(this).get(UserLoginViewModel::class.java)
        mModel.loginFailed.observe(this, Observer {
            onLoginFailed()
        })
        mModel.loginSuccess.observe(this, Observer {
            onLoginSuccess(it)
        })

        // On login success, the analytics sign-in is skipped when user_id is null or empty, as
        // TextUtils.isEmpty treats both the same.
        lifecycle.addObserver(object : SimpleUserLoginStateLifecycle() {

            override fun loginSuccess(login: RCLogin) {
                super.loginSuccess(login)

                ToastUtil.showToast("登录成功！")
                val userId = login.user_id
                if (!TextUtils.isEmpty(userId)) {
                    MobclickAgent.onProfileSignIn(userId)
                }

                doFinish()

            }

        })

    }


    /**
     * 密码登录
     */
    private fun userPwdLogin() {
        val loginPhone = et_input.text
        // Whitespace-only input is rejected here, but the untrimmed text is what gets sent below.
        if (loginPhone.trim().isEmpty()) {
            Toast.makeText(this, "请输入用户名", Toast.LENGTH_SHORT).show()
            return
        }

        val loginPwd = et_pwd.text
        if (loginPwd.trim().isEmpty()) {
            Toast.makeText(this, "请输入密码", Toast.LENGTH_SHORT).show()
            return
        }
        // Reads both fields again as strings after the checks, and passes each one to loginByPsw
        // exactly as typed.
        val phone = et_input.text.toString()
        val pwd = et_pwd.text.toString()
        RCUserClient.loginByPsw(phone, pwd, mModel, this)

    }

    private fun onLoginFailed() {

    }

    private fun onLoginSuccess(rcLogin: RCLogin?) {

    }

    /**
     * 结束此页面
     */
    private fun doFinish() {
        // Walks AppManager's activity stack and stops at the first MainActivity it finds.
        var findMainActivity = false
        val iterator = AppManager.getActivityStack().iterator()
        while (iterator.hasNext()) {
            val next = iterator.next()
            if (next is MainActivity) {
                findMainActivity = true
                break
            }
        }

        // If no MainActivity was found, it hides the keyboard and starts the tab home route before
        // finishing. Otherwise it only finishes.
        if (!findMainActivity) {
            hideSoftKeyboard()
            RCRouter.start("rcat://TabHome")
        }
        goBack()
    }

    private fun goBack() {
        hideSoftKeyboard()
        finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwards each activity result to UMShareAPI, so results of flows that the Umeng SDK
        // started reach it.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data)
    }

}
