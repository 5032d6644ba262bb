/*
 * Runs a phone-number login screen whose submit button is enabled only when the typed number
 * matches the phone pattern and the protocol checkbox in authLoginView is checked. Both the text
 * watcher and the checkbox callback read the shared mIsValidPhone flag, so they always agree on
 * the button state. Submitting passes the trimmed number to the code-login route and leaves this
 * screen, while a login-state observer shows a toast, makes sure a main screen exists and
 * finishes. initARouteBundle must run before initView for the first-login flag to change the
 * navigation buttons.
 */
package com.syvoza.ui.personal.login

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.telephony.TelephonyManager
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import com.syvoza.R
import com.syvoza.event.SoftKeyBoardListener
import com.syvoza.ui.main.MainActivity
import com.syvoza.widget.AuthLoginView
import com.umeng.analytics.MobclickAgent
import com.umeng.socialize.UMShareAPI
import com.ym.base.AppManager
import com.ym.base.bean.RCLogin
import com.ym.base.bean.RCThirdLogin
import com.ym.base.route.RCRouter
import com.ym.base.theme.BlackStateBarLifecycle
import com.ym.base.tools.stastics.EventUtil
import com.ym.base.tools.toast.ToastUtil
import com.ym.base.ui.BaseActivity
import com.ym.base.user.SimpleUserLoginStateLifecycle
import kotlinx.android.synthetic.main.activity_free_login.*
import org.jetbrains.anko.sdk27.coroutines.onClick
import java.util.regex.Pattern

class FreeLoginActivity : BaseActivity() {

    /**
     * Result of the latest phone check, kept so the checkbox callback can combine it without
     * re-reading the input.
     */
    private var mIsValidPhone = false //是否是手机号
    private var mIsFirstLogin = false

    override fun initARouteBundle(bundle: Bundle?, uri: Uri?, data: Uri?) {
        super.initARouteBundle(bundle, uri, data)
        if (data == null) return
        // Any non-empty value counts, so "is_first_login=0" also sets the flag; with no data the
        // flag stays false.
        mIsFirstLogin = !TextUtils.isEmpty(data.getQueryParameter("is_first_login"))
    }

    override fun getLayout(): Int {
        return R.layout.activity_free_login
    }

    override fun initView(savedInstanceState: Bundle?) {
        // On a first login the back arrow is swapped for a go-home link.
        if (mIsFirstLogin) {
            findViewById<ImageView>(R.id.ll_nav_back).visibility = View.GONE
            findViewById<TextView>(R.id.ll_to_home).visibility = View.VISIBLE
        }
        // The provider label is only overwritten when the operator is recognised; otherwise the
        // layout's own text stays.
        if (!TextUtils.isEmpty(getSimOperator(this))) {
            iv_provider.text = getSimOperator(this) + "提供认证服务"
        }
        EventUtil.sendEvent(this, "code-login-enter")
    }

    override fun initData(savedInstanceState: Bundle?) {
        lifecycle.addObserver(BlackStateBarLifecycle(this))

        // The button needs both conditions, so checking the box with an invalid number keeps it
        // disabled.
        authLoginView.bindActivity(this@FreeLoginActivity) { _, isChecked ->
            tv_submit.isEnabled = isChecked && mIsValidPhone
        }
        lifecycle.addObserver(object : SimpleUserLoginStateLifecycle() {
            override fun loginSuccess(login: RCLogin) {
                super.loginSuccess(login)
                ToastUtil.showToast("登录成功")
                // The screen is closed before the analytics sign-in, which only runs when a user
                // id is present.
                doFinish()
                val uid = login.user_id
                if (!TextUtils.isEmpty(uid)) {
                    MobclickAgent.onProfileSignIn(uid)
                }
            }
        })
        registEvent()
    }

    private fun registEvent() {
        et_input.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Trimming means stray leading or trailing spaces do not fail the check.
                val phone = s.toString().trim()
                mIsValidPhone = checkPhoneNum(phone)
                // The checkbox is read directly here, since this path is triggered by typing
                // rather than by the checkbox callback.
                tv_submit.isEnabled = mIsValidPhone && authLoginView.findViewById<CheckBox>(R.id.cbProtocol).isChecked
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }
        })
        tv_user_login.onClick {
            RCRouter.start("rcat://UserPwdLogin")
            back()
        }
        ll_to_home.onClick {
            RCRouter.start("rcat://TabHome")
            back()
        }
        tv_submit.onClick {
            // The number is trimmed the same way as during validation, so the value sent is the
            // one that passed the check.
            RCRouter.startAcceptCodeLogin(this@FreeLoginActivity,
                    et_input.text.toString().trim(),
                    "source_login")
            back()
        }
        ll_nav_back.onClick {
            back()
        }
        iv_clear.onClick {
            et_input.text.clear()
        }
        // authLoginView is hidden while the soft keyboard is up and shown again when it closes.
        SoftKeyBoardListener.setListener(this, object : SoftKeyBoardListener.OnSoftKeyBoardChangeListener {
            override fun keyBoardShow(height: Int) {
                authLoginView.visibility = View.GONE
            }

            override fun keyBoardHide(height: Int) {
                authLoginView.visibility = View.VISIBLE
            }
        })
    }


    /**
     * 第三方登录成功
     */
    private fun onThirdLoginSuc(rcThirdLogin: RCThirdLogin) {
        val loginIntent = Intent()
        loginIntent.setClass(this, BindPhoneActivity::class.java)
        startActivity(loginIntent)
    }


    /**
     * 获取网络运行商
     */
    private fun getSimOperator(mContext: Context): String {
        val telephonyManager = mContext.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        val operator = telephonyManager.simOperator
        // Any code outside these lists, including an empty one when no SIM is readable, yields an
        // empty string.
        return when (operator) {
            "46000", "46002", "46004", "46007" -> "中国移动"
            "46001", "46006", "46009" -> "中国联通"
            "46003", "46005", "46011" -> "中国电信"
            else -> ""
        }
    }

    /**
     * 验证手机格式
     */
    private fun checkPhoneNum(phoneNum: String): Boolean {
        // matches() needs the whole string to fit: a 1 then exactly ten digits, so "12345678901"
        // passes while "1234567890" or "+12345678901" fails.
        val p = Pattern.compile("1[0-9]{10}")
        val m = p.matcher(phoneNum)
        return m.matches()
    }

    private fun doFinish() {
        var found = false
        // When no MainActivity is on the stack, the home tab is started first, so the user lands
        // there instead of on whatever was below this screen.
        for (activity in AppManager.getActivityStack()) {
            if (activity is MainActivity) {
                found = true
                break
            }
        }
        if (!found) {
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
        // Results are forwarded to UMShareAPI so its third-party login flows receive their
        // callbacks.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data)
    }

}
