/*
 * Screen where the user types a phone number, with submit enabled only while the trimmed input
 * passes checkPhoneNum. Submitting passes the number and "source_bind" to RCRouter's code-login
 * route, then closes this screen. The clear icon empties the field, which re-runs the check and
 * disables submit.
 */
package com.syvoza.ui.personal.login

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher

import com.syvoza.R
import com.ym.base.route.RCRouter
import com.ym.base.theme.BlackStateBarLifecycle
import com.ym.base.ui.BaseActivity

import java.util.regex.Pattern

import kotlinx.android.synthetic.main.activity_bind.*
import org.jetbrains.anko.sdk27.coroutines.onClick

class BindPhoneActivity: BaseActivity() {
    override fun getLayout(): Int = R.layout.activity_bind
    private var mIsValidPhone = false

    override fun initData(savedInstanceState: Bundle?) {
        lifecycle.addObserver(BlackStateBarLifecycle(this))
        et_input.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                val s = editable.toString()
                // The input is trimmed here and again on submit, so the validated value and the
                // sent value are the same.
                val phone = s.trim()
                mIsValidPhone = checkPhoneNum(phone)
                tv_submit.isEnabled = mIsValidPhone
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

        })
        tv_submit.onClick {
            RCRouter.startAcceptCodeLogin(this@BindPhoneActivity, et_input.text.toString().trim(), "source_bind")
              back()
        }

        iv_clear.onClick {
            et_input.text.clear()
        }

        ll_nav_back.onClick {
            back()
        }
    }

    private fun checkPhoneNum(phoneNum: String): Boolean {
        // Pattern.matches needs the whole string to match: a 1 followed by exactly ten digits, 11
        // characters in all. "12345678901" passes, while "1234567890" and "1234567890a" fail.
        val reg = "1[0-9]{10}"
        return Pattern.matches(reg, phoneNum)
    }
}
