/*
 * Shows a vertical list of topics from the search model, with a divider between rows, and opens a
 * topic's page when a row is tapped. The base search list fragment asks this class for its
 * adapter, layout manager and LiveData callbacks. It then calls loadData with paging values, which
 * passes the request to SearchModelManager's getTopic. Results come back through the success or
 * fail LiveData.
 */
package com.syvoza.ui.search.fragment

import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.syvoza.R
import com.syvoza.bean.TopicBean
import com.syvoza.ui.home_dynamic.TopicRecyclerAdapter
import com.syvoza.ui.search.BaseSearchListFragment
import com.syvoza.ui.search.SearchModelManager
import com.ym.base.http.ArrayHttpRequestFailCall
import com.ym.base.http.ArrayHttpRequestSuccessCall
import com.ym.base.route.RCRouter
import com.ym.base.tools.SingleInstanceProvider
import com.ym.base.widget.item_decoration.RCDividerItemDecoration

class DefaultTopicListFragment() : BaseSearchListFragment<TopicBean>() {

    override fun initView() {
        super.initView()
        // The divider uses the recycler's own context and the dp_14 dimension for its horizontal
        // margin.
        recyclerView.let {
            it.addItemDecoration(
                RCDividerItemDecoration.Factory.createHorizontalMargin(
                    it.context,
                    R.dimen.dp_14
                )
            )
        }
    }

    override fun getAdapter(): BaseQuickAdapter<TopicBean, out BaseViewHolder> {
        val adapter = TopicRecyclerAdapter()
        adapter.setOnViewItemClick(object : TopicRecyclerAdapter.IViewItemClickListener {
            override fun onItemClick(bean: TopicBean?, position: Int) {
                // When bean is null, a null id and a null name are passed to the router as they
                // are.
                RCRouter.startTopic(activity, bean?.topic_id, bean?.topic_name)
            }
        })
        return adapter
    }

    /**
     * Left empty, so a search sends no event from this list.
     */
    override fun sendSearchEvent(content: String) {
    }

    override fun getSuccessCallback(): MutableLiveData<ArrayHttpRequestSuccessCall<TopicBean>> {
        return MutableLiveData<ArrayHttpRequestSuccessCall<TopicBean>>()
    }

    override fun getFailCallback(): MutableLiveData<ArrayHttpRequestFailCall> {
        return MutableLiveData<ArrayHttpRequestFailCall>()
    }

    override fun getLayoutManager(): RecyclerView.LayoutManager? {
        return LinearLayoutManager(activity)
    }

    override fun loadData(
        success: MutableLiveData<ArrayHttpRequestSuccessCall<TopicBean>>,
        fail: MutableLiveData<ArrayHttpRequestFailCall>,
        params: MutableMap<String, String>?,
        pageNumber: Int, pageCount: Int
    ) {
        // The default topic list always searches with a fixed keyword
        params?.put("search_key", "修复")
        // When params is null, no keyword is added, and null params are passed to getTopic with
        // pageNumber and pageCount.
        SingleInstanceProvider.get(SearchModelManager::class.java)
            .getTopic(success, fail, params, pageNumber, pageCount)

    }
}
