/*
 * Hosts a two-page pager made of InitTagFragment followed by LikeContentFragment. Pages move
 * forward through next(), which the fragments call on their host activity. Showing the screen
 * marks the tag flow as finished in the "init_tag" preferences.
 */
package com.syvoza.ui.init_tag

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.syvoza.R
import com.syvoza.adapter.ViewPagerAdapter
import com.ym.base.theme.BlackStateBarLifecycle
import com.ym.base.tools.sp.SPManager
import com.ym.base.ui.BaseActivity
import kotlinx.android.synthetic.main.act_init_tag.*

class InitTagActivity : BaseActivity() {

    private val mFragments: MutableList<Fragment> = ArrayList<Fragment>()
    override fun initData(savedInstanceState: Bundle?) {
    }

    private var mAdapter: ViewPagerAdapter

    init {
        // Adding order sets the page order: index 0 is the tag form and index 1 is the
        // liked-content page.
        mFragments.add(InitTagFragment())
        mFragments.add(LikeContentFragment())
        mAdapter = ViewPagerAdapter(
            supportFragmentManager,
            mFragments
        )
    }

    override fun getLayout() = R.layout.act_init_tag

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        vp_init_tag.adapter = mAdapter
        // The flag is written as soon as the view is set up, whether or not the user completes
        // either page.
        SPManager.get("init_tag")
            .editor()
            .putString("isFinishTags", "true")
            .commit()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 设置黑色
        lifecycle.addObserver(BlackStateBarLifecycle(this))
    }


    fun next() {
        // For example, moving from index 0 goes to index 1.
        if (vp_init_tag.currentItem >= mFragments.size)
            return
        vp_init_tag.currentItem += 1
    }

}
