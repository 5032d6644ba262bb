/*
 * Activity that adds a BlackStateBarLifecycle observer and hosts an RCSchemeFragment in fl_group.
 */
package com.syvoza.ui.scheme

import android.os.Bundle

import com.syvoza.R
import com.ym.base.theme.BlackStateBarLifecycle
import com.ym.base.ui.BaseActivity

class RCSchemeActivity : BaseActivity() {
    override fun getLayout(): Int {
        return R.layout.rc_app_activity_scheme
    }

    override fun initData(savedInstanceState: Bundle?) {

    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        this.lifecycle.addObserver(BlackStateBarLifecycle(this))
        // The fragment is added only on first creation; after recreation the fragment manager
        // restores it, and adding it again would stack a duplicate.
        if (savedInstanceState == null) {
            get().beginTransaction().add(R.id.fl_group, RCSchemeFragment()).commitAllowingStateLoss()
        }
    }
}
