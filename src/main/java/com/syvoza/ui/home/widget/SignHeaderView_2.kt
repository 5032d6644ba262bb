/*
 * Builds the sign-in page header: it inflates its layout, loads a game page into a
 * JavaScript-enabled WebView with a bridge object, and runs a sign-in reminder toggle in the title
 * bar. Every constructor calls initView, so all child lookups happen after inflation. The reminder
 * flag is read from and saved to SpCacheHelper, and turning it on while system notifications are
 * off sends an event and opens the system notification settings.
 */
package com.syvoza.ui.home.widget

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.syvoza.R
import com.syvoza.bean.sign.SignDaysEntity
import com.syvoza.tools.SpCacheHelper
import com.syvoza.utils.SystemUtils
import com.ym.base.tools.stastics.EventUtil
import com.ym.base.ui.BaseActivity
import com.ym.base.widget.RCTitleView
import com.ym.base.widget.webview.CommonJsFunction
import com.ym.base.widget.webview.CommonWebView
import org.jetbrains.anko.sdk27.coroutines.onClick

class SignHeaderView_2 : ConstraintLayout {

    // Test builds of the API load the test page
    private val catFactoryUrl = if ("https://api.sample-app.example/".contains("test-api")) {
        "http://test-game.sample-app.example/catfactory.html"
    } else {
        "https://game.sample-app.example/catfactory.html"
    }

    constructor(context: Context?) : super(context) {
        initView()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        initView()
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyle: Int) : super(
        context, attrs, defStyle
    ) {
        initView()
    }

    private fun initView() {
        // Inflating must come first, because every findViewById below looks only inside this
        // layout.
        inflate(context, R.layout.rc_app_view_sign_header_v2, this)
        findViewById<CommonWebView>(R.id.pet_view).settings.javaScriptEnabled = true
        // The cast to BaseActivity throws unless the view is created with such an activity as its
        // context.
        findViewById<CommonWebView>(R.id.pet_view).addJavascriptInterface(
            CommonJsFunction(
                context as BaseActivity, null
            ), "rcatAppInject"
        )

        findViewById<CommonWebView>(R.id.pet_view).loadUrl(catFactoryUrl)

        // Runs after inflation because it looks up the appbar title view.
        initSignNotifyStatus()

    }

    /**
     * Passes the list unchanged to the share view.
     */
    fun bindShareContent(data: MutableList<SignDaysEntity.Templates.DaysDetail>) {
        findViewById<CurrencyShareContentView>(R.id.item_share).bindData(data)
    }

    private fun initSignNotifyStatus() {
        //初始化签到提醒状态
        findViewById<RCTitleView>(R.id.appbar).rightTextView.text = "签到提醒"
        val checkableDrawable = context.getDrawable(R.drawable.rc_app_bg_toggle)
        findViewById<RCTitleView>(R.id.appbar).rightTextView
            .setCompoundDrawablesWithIntrinsicBounds(
                null, null, checkableDrawable, null
            )
        findViewById<RCTitleView>(R.id.appbar).rightTextView.compoundDrawablePadding = 5
        // The selected state shows the saved reminder flag through the toggle drawable.
        findViewById<RCTitleView>(R.id.appbar).rightTextView.isSelected = SpCacheHelper.get().getSignNotifyStatus()

        findViewById<RCTitleView>(R.id.appbar).rightTextView.onClick {
            findViewById<RCTitleView>(R.id.appbar).rightTextView.apply {
                isSelected = !isSelected
                // Saves the new state before the context check, so it is stored even when that
                // check returns early.
                SpCacheHelper.get().saveSignNotifyStatus(isSelected)
                if (this@SignHeaderView_2.context == null) {
                    return@apply
                }
                // Opens settings only when switching on; switching off never leaves the page.
                if (isSelected && !SystemUtils.checkNotifySettingStatus(this@SignHeaderView_2.context as Activity)) {
                    EventUtil.sendEvent(this@SignHeaderView_2.context, "open-clock-remind")
                    SystemUtils.startSystemNotificationActivity(this@SignHeaderView_2.context as Activity)

                }
            }
        }


    }
}
