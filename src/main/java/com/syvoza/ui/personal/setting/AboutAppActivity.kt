/*
 * Builds an information screen as a list with a header that shows the app version, followed by one
 * row per title and link pair read from two string arrays. initData registers the status bar
 * observer, adds the header, attaches the adapter and then fills it. Row taps are handled by the
 * adapter, which opens each link as a web page.
 */
package com.syvoza.ui.personal.setting

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import com.syvoza.R
import com.syvoza.bean.personal.AboutBean
import com.ym.base.theme.BlackStateBarLifecycle
import com.ym.base.tools.DeviceUtil
import com.ym.base.ui.BaseActivity
import com.ym.base.widget.item_decoration.RCDividerItemDecoration

import kotlinx.android.synthetic.main.act_about_app.*

/**
 * Description :关于我们
 */
class AboutAppActivity : BaseActivity() {
    // Created with no data; rows arrive later through setNewData.
    private val mAdapter = AboutAdapter(null)
    private val mData = mutableListOf<AboutBean>()

    override fun getLayout(): Int = R.layout.act_about_app

    override fun initData(savedInstanceState: Bundle?) {
        lifecycle.addObserver(BlackStateBarLifecycle(this))
        addHeaderView()
        rvAbout.layoutManager = LinearLayoutManager(this)
        rvAbout.addItemDecoration(
            RCDividerItemDecoration.Factory.createHorizontalMargin(this, R.dimen.dp_12)
        )
        rvAbout.adapter = mAdapter
        setAdapter()
    }

    private fun setAdapter() {
        val titles = resources.getStringArray(R.array.abount_title)
        val links = resources.getStringArray(R.array.about_link)
        // Pairs only up to the shorter array. For example, 5 titles and 4 links give 4 rows, and
        // the extra title is dropped.
        for (i in 0 until minOf(titles.size, links.size)) {
            mData.add(AboutBean(titles[i], links[i]))
        }
        mAdapter.setNewData(mData)
    }

    private fun addHeaderView() {
        val headerView: View = LayoutInflater.from(this)
            .inflate(R.layout.activity_about_header, null)
        val version = headerView.findViewById<TextView>(R.id.tvVersion)
        // A version name of 1.2.0 is shown as V1.2.0.
        version.text = "V${DeviceUtil.getVersionName()}"
        mAdapter.addHeaderView(headerView)
    }
}
