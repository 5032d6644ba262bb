/*
 * Help screen that shows its layout and opens the instalment detail screen when the press text
 * view is tapped.
 */
package com.syvoza.ui.personal.order

import android.content.Intent
import android.os.Bundle
import android.widget.TextView

import com.syvoza.R
import com.ym.base.ui.BaseActivity

/**
 * @Description 花呗分期帮助
 */
class AboutInstalmentActivity : BaseActivity() {
    override fun getLayout(): Int {
        return R.layout.activity_about_instalment
    }

    override fun initData(savedInstanceState: Bundle?) {
        findViewById<TextView>(R.id.tv_instalment_press).setOnClickListener {
            // Explicit intent with no extras, so the detail screen receives no arguments.
            val intent = Intent(this@AboutInstalmentActivity, AboutHuabeiInstalmentDetailActivity::class.java)
            startActivity(intent)
        }
    }
}
