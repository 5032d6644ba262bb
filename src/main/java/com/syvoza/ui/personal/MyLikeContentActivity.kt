/*
 * Hosts LikeContentFragment in the parentView container. initView adds the fragment after the base
 * initView has run, and initData registers a BlackStateBarLifecycle observer on the lifecycle.
 */
package com.syvoza.ui.personal

import android.os.Bundle
import com.syvoza.R
import com.syvoza.ui.init_tag.LikeContentFragment
import com.ym.base.theme.BlackStateBarLifecycle
import com.ym.base.ui.BaseActivity

class MyLikeContentActivity : BaseActivity() {

    override fun getLayout(): Int = R.layout.rc_app_activity_my_like_content

    override fun initData(savedInstanceState: Bundle?) {
        lifecycle.addObserver(BlackStateBarLifecycle(this))
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        supportFragmentManager.beginTransaction()
            .add(R.id.parentView, LikeContentFragment()).commit()
    }
}
