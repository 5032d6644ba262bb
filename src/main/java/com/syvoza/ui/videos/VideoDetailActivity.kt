/*
 * Builds a screen with a collapsing app bar over a vertical list filled with generated sample
 * entries. initView registers a BlackStateBarLifecycle observer. initData then attaches the
 * adapter, loads the entries and logs the app bar offset as it changes.
 */
package com.syvoza.ui.videos

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager

import com.syvoza.R
import com.syvoza.bean.MomentBean
import com.syvoza.bean.MomentContentBean
import com.syvoza.ui.article.TestAricleAdapter
import com.ym.base.theme.BlackStateBarLifecycle
import com.ym.base.tools.DensityUtil
import com.ym.base.tools.LogUtil
import com.ym.base.ui.BaseActivity

import kotlinx.android.synthetic.main.activity_video_detail.*

class VideoDetailActivity : BaseActivity() {
    override fun getLayout(): Int {
        return R.layout.activity_video_detail
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // The observer is added to this activity's lifecycle, so it receives the activity's
        // lifecycle events.
        lifecycle.addObserver(BlackStateBarLifecycle(this))
    }

    override fun initData(savedInstanceState: Bundle?) {
        val mAdapter = TestAricleAdapter()
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = mAdapter
        val list = ArrayList<MomentBean>()

        // The range is inclusive, giving 21 items with contents "test == 0" through "test == 20".
        for(i in 0..20){
            val bean = MomentBean()
            val mt = MomentContentBean()
            mt.article_content = "test == $i"
            bean.content = mt
            list.add(bean)
        }

        mAdapter.setNewData(list)

        // The offset is 0 when the bar is fully expanded and grows more negative as it collapses,
        // so the logged dp value shrinks while scrolling up.
        appBarLayout.addOnOffsetChangedListener { _, offset ->
            LogUtil.e(DensityUtil.px2Dp(DensityUtil.getHeight() + offset).toString())
        }
    }
}
