/*
 * Shows a searchable, paged list of topics. The search text comes from a cached value or a default
 * key and is stored as the "search_key" entry of a shared request map. Each refresh or load-more
 * sends that map with the current page to the search model manager. Results come back through two
 * LiveData objects observed in initData, so the success and failure handlers follow the activity
 * lifecycle. mPage is advanced before a request, rolled back on failure, then synced to the page
 * the server reports.
 */
package com.syvoza.ui.topic.activity

import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.syvoza.R
import com.syvoza.bean.TopicBean
import com.syvoza.tools.SpCacheHelper
import com.syvoza.ui.home_dynamic.TopicRecyclerAdapter
import com.syvoza.ui.search.SearchModelManager
import com.syvoza.widget.MoreTextView
import com.ym.base.http.ArrayHttpRequestFailCall
import com.ym.base.http.ArrayHttpRequestSuccessCall
import com.ym.base.route.RCRouter
import com.ym.base.theme.BlackStateBarLifecycle
import com.ym.base.tools.SingleInstanceProvider
import com.ym.base.ui.BaseActivity
import com.ym.base.widget.item_decoration.LinearListItemDecoration
import kotlinx.android.synthetic.main.act_create_topics.*
import java.util.LinkedHashMap

class CreateTopicActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        lifecycle.addObserver(BlackStateBarLifecycle(this))
    }

    private var searchContext: String? = null
    var mAdapter = TopicRecyclerAdapter()
    val mutableLiveDataSuc = MutableLiveData<ArrayHttpRequestSuccessCall<TopicBean>>()
    val mutableLiveDataFail = MutableLiveData<ArrayHttpRequestFailCall>()
    private var mPage = 1
    private val pageCount = 20
    val map: MutableMap<String, String> = LinkedHashMap<String, String>()
    companion object {
        // Used as the search text only when the cached hot content is empty.
        const val DEFAULT_SEARCH_KEY = "修复"
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        initCreatHotPicRecycler()
        initmSearchEt()
        initShowHotPicRecycler()
        mRefresh.setOnRefreshListener {
            // searchContext is already set by initmSearchEt's call to onInputContent, so the
            // non-null assertion holds once initView has run.
            onRefresh(searchContext!!)
        }
        mRefresh?.let {
            // Shows the spinner because initmSearchEt has already started the first load; the
            // result handlers turn it off.
            mRefresh.isRefreshing = true
        }
    }

    private fun initCreatHotPicRecycler() {
        mRecylerCreateHotpic.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)

    }

    private fun initmSearchEt() {
        val singleHotContent = SpCacheHelper.get().singleHotContent
        if (singleHotContent.isNotEmpty()) {
            mSearchEt.setText(singleHotContent)
        } else {
            mSearchEt.setText(DEFAULT_SEARCH_KEY)
        }
        // Starts the first search right away, which also stores searchContext for pull-to-refresh.
        onInputContent(mSearchEt.text.toString())

        mSearchEt.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                if (v.text.isNotEmpty()) {
                    onInputContent(v.text.toString().trim())
                } else {
                    onInputContent(mSearchEt.text.toString().trim())
                }
                // Returning true only for the search action marks it handled; other actions fall
                // through to default handling.
                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener false
        }


    }

    private fun onInputContent(it: String) {
        searchContext = it
        hideSoftKeyboard()
        onRefresh(it)
    }

    private fun initShowHotPicRecycler() {

        mRecycler.layoutManager = LinearLayoutManager(this)
        mRecycler.addItemDecoration(LinearListItemDecoration("#F7F8FF", 1))
        // Replaces the adapter created at field initialization, so the listeners and footer below
        // attach to the one set on the recycler.
        mAdapter = TopicRecyclerAdapter()
        mRecycler.adapter = mAdapter
        mAdapter.setOnLoadMoreListener({
            loadMoreHotTopicData()
        }, mRecycler)
        mAdapter.setOnViewItemClick(object : TopicRecyclerAdapter.IViewItemClickListener {
            override fun onItemClick(bean: TopicBean?, pos: Int) {
                RCRouter.startTopic(this@CreateTopicActivity, bean?.topic_id, bean?.topic_name)

            }
        })
        // Added once as the adapter footer and kept hidden until the last page has been shown.
        footer = MoreTextView(this).apply {
            setTopMargin(30f)
            setPadding(0, 0, 0, 100)
            mAdapter.addFooterView(this)
        }
        footer.visibility = View.GONE
    }

    private lateinit var footer: MoreTextView

    override fun getLayout(): Int {
        return R.layout.act_create_topics
    }

    override fun initData(savedInstanceState: Bundle?) {
        mutableLiveDataSuc.observe(this, Observer {
            onGetHotTopicSuccess(it)
        })
        mutableLiveDataFail.observe(this, Observer {
            onGetHotTopicFailed(it)
        })
    }


    private fun onRefresh(key: String) {
        mPage = 1
        // put replaces any earlier search key, so the map holds one search_key entry across
        // searches.
        map.put("search_key", key)
        loadHotTopicData()

    }

    private fun loadMoreHotTopicData() {
        // Incremented before the request so it names the page being fetched; the failure handler
        // undoes it.
        mPage++
        loadHotTopicData()
    }
    private fun loadHotTopicData() {
        SingleInstanceProvider.get(SearchModelManager::class.java).getTopic(mutableLiveDataSuc, mutableLiveDataFail,map, mPage, pageCount)
    }
    private fun onGetHotTopicFailed(it: ArrayHttpRequestFailCall) {
        // Example: a failed load of page 3 sets mPage back to 2, so the next load-more asks for
        // page 3 again; page 1 is never decremented.
        if (mPage > 1) mPage--
        mRefresh.isRefreshing = false
        mAdapter.loadMoreComplete()
        mAdapter.setEmptyView(getEmptyView(R.string.no_data))
    }

    private fun onGetHotTopicSuccess(it: ArrayHttpRequestSuccessCall<TopicBean>) {
        val current_page = it.base.meta.current_page
        val last_page = it.base.meta.last_page
        val list = it.base.data
        // Trusts the server's current_page over the local counter, so later loads continue from
        // the page actually returned.
        if (mPage != current_page) {
            mPage = current_page
        }

        if (mPage == 1) {
            mRefresh.isRefreshing = false
            // Load-more stays off while the first page replaces the list and is turned back on
            // below only if more pages exist. An empty first page returns early and leaves the
            // footer unchanged.
            mAdapter.setEnableLoadMore(false)
            mAdapter.setNewData(list)
            if (list.isEmpty()) {
                mAdapter.setEmptyView(getEmptyView(R.string.no_data))
                mRefresh.isRefreshing = false
                return
            }
        } else {
            mAdapter.addData(list)
        }
        // Example: current_page 2 with last_page 5 enables load-more and hides the footer;
        // current_page 5 with last_page 5 disables load-more and shows the footer.
        if (mPage < last_page) {
            mAdapter.setEnableLoadMore(true)
            mAdapter.loadMoreComplete()

            if (footer.visibility == View.VISIBLE) {
                footer.visibility = View.GONE
            }
        } else {
            mAdapter.loadMoreComplete()
            mAdapter.setEnableLoadMore(false)
            if (footer.visibility == View.GONE) {
                footer.visibility = View.VISIBLE
            }
        }

    }

}
