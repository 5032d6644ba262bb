/*
 * Base activity that fixes the startup order for subclasses. onCreate passes the launching
 * intent's extras and data to initBundle, lets ARouter inject annotated fields, then calls
 * initARouteBundle, initView and initData in turn before registering the activity with AppManager.
 * It also reports resume and pause to the analytics agent, sends a back event, and exposes the
 * support fragment manager through IGetFragmentManager.
 */
package com.ym.base.ui

import android.app.Activity
import android.net.Uri
import android.os.Bundle
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager
import com.alibaba.android.arouter.launcher.ARouter
import com.umeng.analytics.MobclickAgent
import com.ym.base.AppManager
import com.ym.base.dialog.IGetFragmentManager
import com.ym.base.tools.CheckUtils
import com.ym.base.tools.stastics.EventUtil

abstract class RCBaseDataBindingActivity : AppCompatActivity(), IGetFragmentManager {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before ARouter injection, so fields filled by inject are not yet set here.
        initBundle(intent.extras, intent.data)
        ARouter.getInstance().inject(this)
        // The third argument is the raw ARouter route URI from the extras, parsed only when
        // present and non-empty; otherwise it is null.
        initARouteBundle(
            intent.extras, intent.data,
            intent.getStringExtra(ARouter.RAW_URI)
                ?.takeIf { !CheckUtils.isEmpty(it) }
                ?.let { Uri.parse(it) }
        )
        initView(savedInstanceState)
        initData(savedInstanceState)
        AppManager.getAppManager().addActivity(this)
    }

    override fun onResume() {
        super.onResume()
        MobclickAgent.onResume(this)

    }

    override fun onPause() {
        super.onPause()
        MobclickAgent.onPause(this)
    }


    open fun initBundle(bundle: Bundle?, uri: Uri?) {

    }

    open fun initARouteBundle(bundle: Bundle?, uri: Uri?, backUri: Uri?) {

    }

    open fun initView(savedInstanceState: Bundle?) {

    }

    open fun initData(savedInstanceState: Bundle?) {

    }

    fun back() {
        finish()
        hideSoftKeyboard()
    }

    override fun onBackPressed() {
        // A subclass returning false from enableBack swallows the back press: no event is sent and
        // the activity stays open.
        if (!enableBack()) {
            return
        }
        EventUtil.sendEvent(this, "app-android-phone-back")
        super.onBackPressed()
    }


    open fun enableBack(): Boolean {
        return true
    }

    fun hideSoftKeyboard() {
        // With no focused view there is no window token to hide the keyboard from, so nothing
        // happens.
        if (currentFocus != null) {
            val inputMethodManager =
                getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager?.hideSoftInputFromWindow(
                currentFocus!!.windowToken,
                InputMethodManager.HIDE_NOT_ALWAYS
            )
        }
    }

    override fun get(): FragmentManager {
        return supportFragmentManager
    }
}
