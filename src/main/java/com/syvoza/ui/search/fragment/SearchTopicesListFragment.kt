/*
 * Shows topic search results as a paged list and, below them, a footer of hot-topic tags. The base
 * search fragment drives paging through getAdapter, the callback factories and loadData, which
 * passes each page request to the shared SearchModelManager. initView wires item clicks to the
 * topic screen and builds the footer. It then subscribes to the view model's searchTopic data
 * before asking for hot topics, so onTopicSuccess fills the footer whenever that data changes.
 */
package com.syvoza.ui.search.fragment

import android.view.View
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.syvoza.R
import com.syvoza.bean.TopicBean
import com.syvoza.ui.home_dynamic.TopicRecyclerAdapter
import com.syvoza.ui.search.BaseSearchListFragment
import com.syvoza.ui.search.SearchModelManager
import com.syvoza.ui.search.SearchViewModel
import com.syvoza.widget.FlowLayoutTopicTagGroupView
import com.syvoza.widget.MoreTextView
import com.ym.base.http.ArrayHttpRequestFailCall
import com.ym.base.http.ArrayHttpRequestSuccessCall
import com.ym.base.route.RCRouter
import com.ym.base.tools.SingleInstanceProvider

class SearchTopicesListFragment : BaseSearchListFragment<TopicBean>() {

    /**
     * Kept as a field so initView attaches the click listener and footer to the same adapter the
     * base class receives.
     */
    var mAdapter: TopicRecyclerAdapter = TopicRecyclerAdapter()
    private lateinit var mFooterView: View

    override fun getAdapter(): BaseQuickAdapter<TopicBean, out BaseViewHolder> {
        return mAdapter
    }

    /**
     * Each call returns a new, empty LiveData that nothing in this class observes.
     */
    override fun getSuccessCallback(): MutableLiveData<ArrayHttpRequestSuccessCall<TopicBean>> {
        return MutableLiveData()
    }

    override fun getFailCallback(): MutableLiveData<ArrayHttpRequestFailCall> {
        return MutableLiveData()
    }

    override fun loadData(
        success: MutableLiveData<ArrayHttpRequestSuccessCall<TopicBean>>,
        fail: MutableLiveData<ArrayHttpRequestFailCall>,
        map: MutableMap<String, String>,
        pageNumber: Int,
        pageCount: Int
    ) {
        SingleInstanceProvider.get(SearchModelManager::class.java)
            .getTopic(success, fail, map, pageNumber, pageCount)
    }

    override fun getLayoutManager(): RecyclerView.LayoutManager {
        return LinearLayoutManager(activity)
    }

    /**
     * Left empty on purpose: this list sends no search event.
     */
    override fun sendSearchEvent(content: String) {}//这里单独处理 不需要发送事件

    override fun initView() {
        super.initView()

        mAdapter.setOnViewItemClick(object : TopicRecyclerAdapter.IViewItemClickListener {
            override fun onItemClick(bean: TopicBean?, position: Int) {
                // If the clicked bean is null, the id and name are passed on as null.
                RCRouter.startTopic(activity,bean?.topic_id,bean?.topic_name)
            }
        })

        // Must be set before onTopicSuccess runs, because that method reads the lateinit footer;
        // the observer below is only registered after this line.
        mFooterView = layoutInflater.inflate(R.layout.fragment_search_topics_list_footer, null)
        mAdapter.addFooterView(mFooterView)

        mFooterView.findViewById<TextView>(R.id.mHotTopicTitle).apply {
            text = "热门话题"
        }

        val searchViewModel = ViewModelProviders.of(this).get(SearchViewModel::class.java)
        val liveData = searchViewModel.searchTopic
        // Bound to this fragment's lifecycle, so updates stop once the fragment is destroyed.
        liveData.observe(this, Observer {
            onTopicSuccess(it)
        })
        SingleInstanceProvider.get(SearchModelManager::class.java).getHotTopic(liveData)
    }

    private fun onTopicSuccess(it: List<TopicBean>?) {
        mFooterView.findViewById<FlowLayoutTopicTagGroupView>(R.id.topic).setNewData(it)
        val context = requireContext()
        // A new MoreTextView is appended after the tags each time data arrives.
        val moreTextView = MoreTextView(context)
        mFooterView.findViewById<FlowLayoutTopicTagGroupView>(R.id.topic).addView(moreTextView)

    }

}
