/*
 * Shows one tab of a paged topic list, filtered by the tab position given to newInstance.
 * Pull-to-refresh starts again at page 1, and the adapter's load-more moves to the next page. Both
 * send the shared map, the page number and a page size of 10 through TopicModelManager, which
 * posts results into the two LiveData fields. Observers registered in initData pass those results
 * to the success and failure handlers. The handlers replace or append the adapter's data and
 * switch load-more on or off by comparing current_page with last_page.
 */
package com.syvoza.ui.search.fragment

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.syvoza.R
import com.syvoza.bean.topic.MoreTopicBean
import com.syvoza.ui.topic.TopicModelManager
import com.syvoza.ui.topic.adapter.MoreTopicAdapter
import com.ym.base.http.ArrayHttpRequestFailCall
import com.ym.base.http.ArrayHttpRequestSuccessCall
import com.ym.base.route.RCRouter
import com.ym.base.tools.SingleInstanceProvider
import com.ym.base.ui.BaseFragment
import com.ym.base.widget.item_decoration.LinearListItemDecoration
import com.ym.base.widget.refresh.OnPullToRefreshListener
import kotlinx.android.synthetic.main.fragment_more_hot_topic_tab2.*

class MoreTopicTabOneFragment2 : BaseFragment() {

    companion object {
        @JvmStatic
        fun newInstance(topic_tab_position: Int): MoreTopicTabOneFragment2 {
            val fragment = MoreTopicTabOneFragment2()
            val bundle = Bundle().apply {
                putInt("topic_tab_position", topic_tab_position)
            }
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun getLayout(): Int {
        return R.layout.fragment_more_hot_topic_tab2
    }

    // Stays 0 when no argument is supplied, because getInt returns 0 for a missing key.
    private var topic_tab_position: Int = 0

    override fun initArgument(argument: Bundle) {
        super.initArgument(argument)
        topic_tab_position = argument.getInt("topic_tab_position")
    }

    //适配器
    var mAdapter = MoreTopicAdapter(mutableListOf())
    val mutableLiveDataSuc = MutableLiveData<ArrayHttpRequestSuccessCall<MoreTopicBean>>()
    val mutableLiveDataFail = MutableLiveData<ArrayHttpRequestFailCall>()

    private var mPage: Int = 1
    private val pageCount = 10
    // Request parameters shared by every page request; only type_id is set, and only on refresh.
    val map: MutableMap<String, String> = mutableMapOf()

    override fun initView() {
        super.initView()
        initRecycler()
        mRefresh.setRefreshLoadMoreListener(object : OnPullToRefreshListener {
            override fun onRefresh(pageNumber: Int, pageCount: Int) {
                onRefreshTopicData()
            }

            override fun onLoadMore(pageNumber: Int, pageCount: Int) {
            }
        })
        // Calling autoRefresh fires onRefresh, so the first page request starts here.
        mRefresh.autoRefresh()
    }

    private fun initRecycler() {
        recycler_view.layoutManager = LinearLayoutManager(activity)
        recycler_view.addItemDecoration(
            LinearListItemDecoration(requireContext().getColor(R.color.rc_add_ItemDecoration), 1)
        )
        recycler_view.adapter = mAdapter
        // Paging past page 1 is driven only by the adapter's load-more, not by the refresh layout.
        mAdapter.setOnLoadMoreListener({ loadMoreTopicData() }, recycler_view)
        mAdapter.setOnItemClick { data, _ -> RCRouter.startTopic(activity, data?.topic_id,data?.topic_name) }
    }

    override fun initData() {
        super.initData()
        mutableLiveDataSuc.observe(this, Observer {
            onGetTopicSuccess(it)
        })
        mutableLiveDataFail.observe(this, Observer {
            onGetTopicFailed(it)
        })
    }

    private fun onGetTopicFailed(it: ArrayHttpRequestFailCall?) {
        // A failure keeps pull-to-refresh on, and a failed load more can be retried. A null failure call throws here.
        mAdapter.emptyView = getEmptyView(it!!.errorInfo.errorMsg)
        mRefresh.setRefreshEnable(true)
        // mPage above 1 means a load-more request failed. Example: a request for page 3 fails,
        // mPage drops back to 2, and the next load-more asks for page 3 again.
        if (mPage > 1) {
            mPage--
            mAdapter.loadMoreFail()
        } else {
            mAdapter.setEnableLoadMore(false)
        }
        if (mRefresh != null)
            mRefresh.refreshFail()
    }

    private fun onGetTopicSuccess(it: ArrayHttpRequestSuccessCall<MoreTopicBean>?) {
        // current_page is the server's page number and is used for the end-of-list test; mPage is
        // only the requested page.
        val page = it!!.base.meta.current_page
        val lastPage = it.base.meta.last_page
        val list = it.base.data
        if (mPage == 1) {
            // An empty first page returns early and shows the no-data view, leaving the load-more
            // state untouched.
            if (list.isEmpty()) {
                mAdapter.setNewData(list)
                mAdapter.emptyView = getEmptyView(R.string.no_data)
                if (mRefresh != null)
                    mRefresh.refreshSuccess()
                return
            }
            // Load-more is disabled while the data is replaced and turned back on below only if
            // more pages remain. Example: current_page 1 with last_page 3 enables it; page 3 of 3
            // calls loadMoreEnd.
            mAdapter.setEnableLoadMore(false)
            mAdapter.setNewData(list)
            if (mRefresh != null)
                mRefresh.refreshSuccess()
        } else {
            mAdapter.addData(list)
        }
        if (page < lastPage) {
            mAdapter.setEnableLoadMore(true)
            mAdapter.loadMoreComplete()
        } else {
            mAdapter.loadMoreEnd(true)
        }
    }

    private fun onRefreshTopicData() {
        // Resetting to 1 makes the success handler replace the list instead of appending to it.
        mPage = 1
        map["type_id"] = topic_tab_position.toString()
        clientTopicData()
    }

    private fun loadMoreTopicData() {
        // The page is advanced before the request is sent, so the failure handler has to undo it.
        mPage++
        clientTopicData()
    }

    private fun clientTopicData() {
        val singleInstanceProvider = SingleInstanceProvider.get(TopicModelManager::class.java)
        singleInstanceProvider.getMoreTopic(mutableLiveDataSuc, mutableLiveDataFail, map, mPage, pageCount)
    }

}
