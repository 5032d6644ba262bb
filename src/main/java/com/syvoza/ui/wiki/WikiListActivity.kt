/*
 * Shows the wiki entries of one class, named by the class_id query parameter of the route that
 * opened the screen. initView builds the RecyclerView with an adapter, a header view and an item
 * decoration, and initARouteBundle stores the class id. initData asks the shared WikiModelManager
 * for the list and observes the reply. The reply fills the toolbar title, the rows and the header,
 * so it relies on mAdapter and mHeaderView having been set in initView.
 */
package com.syvoza.ui.wiki

import android.net.Uri
import android.os.Bundle

import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager

import com.syvoza.R
import com.syvoza.bean.wiki.WikiListBean
import com.syvoza.ui.wiki.adapter.WikiListAdapter
import com.syvoza.ui.wiki.widget.WikiListHeaderView
import com.ym.base.theme.BlackStateBarWindowAdjustPanLifecycle
import com.ym.base.tools.SingleInstanceProvider
import com.ym.base.ui.BaseActivity
import com.ym.base.widget.item_decoration.LinearListItemDecoration

import kotlinx.android.synthetic.main.rc_app_activity_wiki_list.*

class WikiListActivity : BaseActivity() {

    private var mClassId: String? = null

    private lateinit var mAdapter: WikiListAdapter

    private lateinit var mHeaderView: WikiListHeaderView

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        lifecycle.addObserver(BlackStateBarWindowAdjustPanLifecycle(this))
        mAdapter = WikiListAdapter()
        rv_wiki.layoutManager = LinearLayoutManager(this)
        rv_wiki.adapter = mAdapter

        mHeaderView = WikiListHeaderView(this)
        // The header is attached before any data exists, so it stays above the rows once
        // setNewData fills them.
        mAdapter.addHeaderView(mHeaderView)

        rv_wiki.addItemDecoration(LinearListItemDecoration(ContextCompat.getColor(this, R.color.rcBackground), 8))
    }

    override fun getLayout(): Int = R.layout.rc_app_activity_wiki_list

    override fun initARouteBundle(bundle: Bundle?, data: Uri?, routeUri: Uri?) {
        super.initARouteBundle(bundle, data, routeUri)
        // Stays null when the route has no class_id query parameter; initData then makes no
        // request.
        mClassId = routeUri?.getQueryParameter("class_id")
    }

    override fun initData(savedInstanceState: Bundle?) {
        val singleInstance = SingleInstanceProvider.get(WikiModelManager::class.java)
        // The LiveData is created and observed before mClassId is checked, so with no class id the
        // observer exists, nothing ever posts to it and getWikiList is never called.
        singleInstance.getWikiList(MutableLiveData<WikiListBean>().apply {
            observe(this@WikiListActivity, Observer {
                onWikiSuccess(it)
            })
        }, mClassId ?: return)
    }


    private fun onWikiSuccess(wikeBean: WikiListBean) {
        appbar.titleTextView.text = wikeBean.class_name
        mAdapter.setNewData(wikeBean.wikis)
        mHeaderView.bindData(wikeBean)
    }
}
