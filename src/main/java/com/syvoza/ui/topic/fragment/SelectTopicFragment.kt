/*
 * Shows a paged list of topics for one tab and reports a tapped topic to a callback set by the
 * caller. initData observes two LiveData holders, one for success and one for failure, then
 * onRefresh requests page 1 through SearchModelManager with the tab position as the "official"
 * value. Reaching the end of the list increments mPage and asks for the next page. Results come
 * back through the observers, which sync mPage to the server's page, replace or append the data,
 * and switch between load-more and an end footer. The swipe refresh view comes from newInstance or
 * from the activity and is shared with the host.
 */
package com.syvoza.ui.topic.fragment

import android.os.Bundle
import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.syvoza.R
import com.syvoza.bean.TopicBean
import com.syvoza.ui.home_dynamic.TopicRecyclerAdapter
import com.syvoza.ui.search.SearchModelManager
import com.syvoza.widget.MoreTextView
import com.ym.base.http.ArrayHttpRequestFailCall
import com.ym.base.http.ArrayHttpRequestSuccessCall
import com.ym.base.tools.SingleInstanceProvider
import com.ym.base.ui.BaseFragment
import com.ym.base.widget.FixViewPagerSwipeRefreshLayout
import com.ym.base.widget.item_decoration.LinearListItemDecoration
import kotlinx.android.synthetic.main.frg_common_recycler_list.*

class SelectTopicFragment : BaseFragment() {

    private var topic_tab_position: Int = 0
    private lateinit var footer: MoreTextView

    override fun getLayout() = R.layout.frg_common_recycler_list


    companion object {

        const val DEFAULT_SEARCH_KEY = "\u4fee\u590d"

        /**
         * Only the tab position goes into the arguments. The refresh view is set directly on the
         * instance and is shared with the host; a fragment the system rebuilds from its arguments
         * takes it from the host's layout in initView.
         */
        fun newInstance(topic_tab_position: Int, refreshView: FixViewPagerSwipeRefreshLayout): SelectTopicFragment {

            val args = Bundle()
            args.run {

                putInt("topic_tab_position", topic_tab_position)
            }
            val fragment = SelectTopicFragment()
            fragment.arguments = args
            fragment.mRefresh = refreshView
            return fragment
        }

    }

    override fun initArgument(argument: Bundle) {
        super.initArgument(argument)
        topic_tab_position = argument.getInt("topic_tab_position")


    }

    override fun initView() {
        super.initView()
        // When the view was not passed in, the host activity's layout must contain R.id.refresh or
        // this lookup finds nothing.
        if (!this::mRefresh.isInitialized) {
            mRefresh = requireActivity().findViewById(R.id.refresh)
        }

        initToPicTabRecycler()


        // The spinner is shown here and is turned off by either observer once the first page
        // answers.
        mRefresh.setRefreshing(true)
    }

    private fun initToPicTabRecycler() {

        rv.layoutManager = LinearLayoutManager(activity)
        rv.addItemDecoration(
                LinearListItemDecoration("#F7F8FF", 1))

        // The adapter created at field init is replaced here, so the listeners and the footer
        // attach to this new instance.
        mAdapter = TopicRecyclerAdapter()
        rv.adapter = mAdapter
        mAdapter.setOnLoadMoreListener(BaseQuickAdapter.RequestLoadMoreListener { loadMoreHotTopicData() }, rv)
        mAdapter.setOnViewItemClick(object : TopicRecyclerAdapter.IViewItemClickListener {
            override fun onItemClick(bean: TopicBean, position: Int) {
                if (selectedItemCallBack != null) {
                    selectedItemCallBack?.onItemCallBack(bean, position)
                }
            }

        })

        //添加footer 加载到底的显示
        footer = MoreTextView(requireContext())
        footer.setTopMargin(10f)
        footer.setPadding(0, 0, 0, 100)
        // The footer starts hidden and is shown only once a response reaches the last page.
        mAdapter.addFooterView(footer)
        footer.visibility = View.GONE
    }


    var mAdapter: TopicRecyclerAdapter = TopicRecyclerAdapter()
    val mutableLiveDataSuc = MutableLiveData<ArrayHttpRequestSuccessCall<TopicBean>>()
    val mutableLiveDataFail = MutableLiveData<ArrayHttpRequestFailCall>()
    lateinit var mRefresh: FixViewPagerSwipeRefreshLayout

    // mPage is 1-based. It is moved forward before a load-more request and moved back on failure,
    // so a failed page is requested again next time.
    private var mPage = 1
    private val pageCount = 10


    private var selectedItemCallBack: SelectedItemCallBack? = null

    interface SelectedItemCallBack {
        fun onItemCallBack(topicBean: TopicBean, position: Int)
    }

    fun onSelectedCallBackListener(selectedItemCallBack: SelectedItemCallBack) {
        this.selectedItemCallBack = selectedItemCallBack
    }


    override fun initData() {
        super.initData()

        mutableLiveDataSuc.observe(this,
                Observer { onGetHotTopicSuccess(it) })

        mutableLiveDataFail.observe(this,
                Observer { onGetHotTopicFailed(it) })

        onRefresh()
    }


    // Resetting mPage before the request makes the success handler treat the answer as a refresh
    // that replaces the list.
    fun onRefresh() {
        mPage = 1
        map["official"] = topic_tab_position.toString()
        loadHotTopicData()
    }

    private fun loadMoreHotTopicData() {
        mPage++
        loadHotTopicData()

    }

    // Extra query values sent with every page request; only "official" is set in this fragment.
    val map = mutableMapOf<String, String>()

    private fun loadHotTopicData() {
        SingleInstanceProvider.get(SearchModelManager::class.java)
                .getTopicList_all_official(
                        mutableLiveDataSuc, mutableLiveDataFail,
                        map, mPage, pageCount)
    }

    /**
     * 失败
     */
    private fun onGetHotTopicFailed(it: ArrayHttpRequestFailCall) {
        // Undoes the increment from loadMoreHotTopicData, while page 1 stays at 1. For example, a
        // failed request for page 3 leaves mPage at 2, so the next scroll asks for page 3 again.
        if (mPage > 1) {
            mPage--
        }
        mRefresh.setRefreshing(false)
        mAdapter.loadMoreComplete()
        // The empty view is set on every failure, a failed load-more included.
        mAdapter.setEmptyView(getEmptyView(R.string.no_data))


    }

    /**
     * 成功监听
     */
    private fun onGetHotTopicSuccess(it: ArrayHttpRequestSuccessCall<TopicBean>) {
        val currentPage = it.base.meta.current_page
        val totalPage = it.base.meta.last_page
        val datas = it.base.data


        // The server's current_page overrides the local counter, so later load-more requests
        // continue from the page that was actually returned.
        if (mPage != currentPage) {
            mPage = currentPage
        }
        if (mPage == 1) {//刷新
            mRefresh.setRefreshing(false)
            // Load-more is switched off before the data is replaced and is switched back on below
            // only when more pages remain. An empty first page returns early with load-more still
            // off.
            mAdapter.setEnableLoadMore(false)
            mAdapter.setNewData(datas)
            if (datas.isEmpty()) {
                mAdapter.setEmptyView(getEmptyView(R.string.no_more_topic_data))
                mRefresh.setRefreshing(false)
                return
            }
        } else {
            mAdapter.addData(datas)
        }

        // Page 2 with last_page 5 turns load-more back on and hides the end footer. Page 5 of 5
        // calls loadMoreEnd(true), which hides the load-more view, and shows the footer instead.
        if (mPage < totalPage) {
            mAdapter.setEnableLoadMore(true)
            mAdapter.loadMoreComplete()
            //如果到底的提示已经显示 就隐藏
            if (this.footer.visibility == View.VISIBLE) {
                this.footer.visibility = View.GONE
            }
        } else {
            /// 最后一页显示文案提醒
            mAdapter.loadMoreEnd(true)
            if (this.footer.visibility == View.GONE) {
                this.footer.visibility = View.VISIBLE
            }
        }
    }
}
