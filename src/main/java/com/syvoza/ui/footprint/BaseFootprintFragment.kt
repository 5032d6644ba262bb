/*
 * Base for paged footprint lists. Subclasses supply the request, the LiveData pair that receives
 * its results, and the adapter type. Page 1 comes from the pull-to-refresh view and later pages
 * from the adapter's load-more listener; both call loadData with the same success and fail
 * LiveData. onSuccess groups incoming items by date into listData, which the adapter displays
 * directly.
 */
package com.syvoza.ui.footprint

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.syvoza.R
import com.syvoza.adapter.FootprintAdapter
import com.syvoza.bean.footprint.FootprintBaseBean
import com.syvoza.bean.footprint.FootprintItemBean
import com.ym.base.BaseAdapterLoadMoreListener
import com.ym.base.http.ArrayHttpRequestFailCall
import com.ym.base.http.ArrayHttpRequestSuccessCall
import com.ym.base.http.BaseBean
import com.ym.base.ui.BaseFragment
import com.ym.base.widget.refresh.OnPullToRefreshListener
import kotlinx.android.synthetic.main.fragment_footprint_main.*

/**
 * 足迹fragment
 */
abstract class BaseFootprintFragment : BaseFragment() {

    override fun getLayout(): Int = R.layout.fragment_footprint_main

    abstract fun loadData(
        success: MutableLiveData<ArrayHttpRequestSuccessCall<FootprintBaseBean>>?,
        fail: MutableLiveData<ArrayHttpRequestFailCall>?,
        pageNumber: Int,
        pageCount: Int
    )

    abstract fun getSuccess(): MutableLiveData<ArrayHttpRequestSuccessCall<FootprintBaseBean>>
    abstract fun getFail(): MutableLiveData<ArrayHttpRequestFailCall>
    abstract fun getAdapterType(): Int

    // Lazy, so the abstract getAdapterType is not called while the base class is being
    // constructed; the adapter is first created in initRecyclerView.
    private val adapter: FootprintAdapter by lazy {
        FootprintAdapter(getAdapterType())
    }
    // Page size, given to the refresh view and then copied from it to the load-more listener in
    // initAdapter.
    private val pageCount: Int = 10

    /** 列表数据 */
    private val listData: MutableList<FootprintItemBean> = mutableListOf()

    // Null until initObserve runs; the refresh and load-more callbacks pass whatever these hold to
    // loadData.
    private var success: MutableLiveData<ArrayHttpRequestSuccessCall<FootprintBaseBean>>? = null
    private var fail: MutableLiveData<ArrayHttpRequestFailCall>? = null

    // Order matters: initAdapter reads the page count that initRefreshView set on pull_to_refresh
    // and needs recycler_view already set up, and initObserve fills success and fail for the
    // listeners.
    override fun initView() {
        super.initView()
        initRefreshView()
        initRecyclerView()
        initAdapter()
        initObserve()
    }


    override fun initData() {
        // No direct loadData call here; the first request comes from the onRefresh listener set in
        // initRefreshView.
        pull_to_refresh.autoRefresh();
    }


    private fun initRecyclerView() {
        recycler_view.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        recycler_view.adapter = adapter

    }

    private fun initRefreshView() {
        pull_to_refresh.setPageCount(pageCount)
        pull_to_refresh.setRefreshLoadMoreListener(object : OnPullToRefreshListener {
            // Left empty; pages after the first are requested by onLoadMoreListener on the
            // adapter.
            override fun onLoadMore(pageNumber: Int, pageCount: Int) {
            }

            override fun onRefresh(pageNumber: Int, pageCount: Int) {
                // Resets the adapter listener's paging before the refresh request, so load-more
                // restarts after the new first page.
                onLoadMoreListener.onRefresh()
                loadData(success, fail, pageNumber, pageCount)
            }
        })
    }

    private fun initAdapter() {
        // Keeps both paging paths on the same page size.
        onLoadMoreListener.setPageCount(pull_to_refresh.getPageCount())
        adapter.setOnLoadMoreListener(onLoadMoreListener, recycler_view)
        adapter.setEmptyView(emptyView)
        // The adapter keeps this same list; onSuccess changes it in place and calls
        // notifyDataSetChanged rather than passing new data.
        adapter.setNewData(listData)
    }

    private val onLoadMoreListener = object : BaseAdapterLoadMoreListener() {
        override fun onLoadMore(pageNumber: Int, pageCount: Int) {
            loadData(success, fail, pageNumber, pageCount)
        }
    }

    private fun initObserve() {
        this.success = getSuccess()
        this.fail = getFail()
        // Observed with the fragment as lifecycle owner, so results are delivered only while it is
        // active.
        success?.observe(this, Observer {
            onSuccess(it)
        })
        fail?.observe(this, Observer { onFail(it) })
    }

    private fun onFail(call: ArrayHttpRequestFailCall) {
        // Only a failed first page ends the pull refresh as failed; every failure marks load-more
        // failed.
        if (call.pageNumber == 1) {
            pull_to_refresh.refreshFail()
        }
        onLoadMoreListener.loadMoreFinish(false)
        adapter.loadMoreFail()
    }

    private fun onSuccess(call: ArrayHttpRequestSuccessCall<FootprintBaseBean>) {

        // Results are dropped whenever the listener's own state says data may not be inserted.
        if (!onLoadMoreListener.enableInsertData()) {
            return
        }

        val base: BaseBean<List<FootprintBaseBean>>
        // A first page replaces the list instead of appending.
        if (call.pageNumber == 1) {
            listData.clear()
        }
        base = call.base
        // Consecutive items with the same behavior_date share one group whose type comes from its
        // first item. Example: dates A, A, B, then next page B, C give groups A(2), B(2), C(1),
        // because the check against the last group carries across pages.
        base.data.forEach {
            if (listData.size == 0 || it.behavior_date != listData.last().behaviorDate) {
                val listItem = FootprintItemBean()
                listData.add(listItem)
                listItem.type = it.currentType
                listItem.behaviorDate = it.behavior_date
                listItem.dataList = ArrayList()

                listItem.dataList.add(it)
            } else {
                listData.last().dataList.add(it)
            }
        }
        adapter.notifyDataSetChanged()

        // hasMore decides whether the adapter shows "complete" or "end", whether load-more stays
        // enabled, and what the listener records.
        val hasMore = call.hasMore()
        if (hasMore) {
            adapter.loadMoreComplete()
        } else {
            adapter.loadMoreEnd()
        }
        adapter.setEnableLoadMore(hasMore)

        onLoadMoreListener.loadMoreFinish(hasMore)
        // A first-page success ends the pull refresh.
        if (call.pageNumber == 1) {
            pull_to_refresh.refreshSuccess()
        }

    }


}
