/*
 * Shows three 3-column grids filled from one feed request, plus a paged vertical list of topics
 * found by a fixed search key. Pull-to-refresh on mRefresh reloads only the grids. It registers
 * the feed LiveData observers once, then asks HomeModuleManager for the feed, and both success and
 * failure end the refresh. The topic list pages on its own: initData observes the topic LiveData
 * and requests page 1, and the adapter's load-more listener advances mPage and asks
 * SearchModelManager for the next page. The success and failure handlers then set mPage and the
 * adapter's load-more state.
 */
package com.syvoza.ui.search.fragment

import android.annotation.SuppressLint
import android.graphics.Rect
import android.os.Bundle
import android.view.View

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.syvoza.R
import com.syvoza.adapter.HomeWaterfallFlowAdapterV2
import com.syvoza.bean.FeedBean
import com.syvoza.bean.TopicBean
import com.syvoza.ui.home.HomeModuleManager
import com.syvoza.ui.home_dynamic.TopicRecyclerAdapter
import com.syvoza.ui.search.SearchModelManager
import com.ym.base.http.ArrayHttpRequestFailCall
import com.ym.base.http.ArrayHttpRequestSuccessCall
import com.ym.base.route.RCRouter
import com.ym.base.tools.SingleInstanceProvider
import com.ym.base.ui.BaseFragment
import com.ym.base.widget.item_decoration.LinearListItemDecoration
import com.ym.base.widget.refresh.OnPullToRefreshListener
import kotlinx.android.synthetic.main.fragment_more_hot_topic_tab.*

/**
 * 更多话题接口(推荐)
 */
class MoreTopicTabOneFragment : BaseFragment() {
    // Read from the arguments under the same key that newInstance writes; it is 0 when the key is
    // absent.
    private var topic_tab_position: Int = 0

    lateinit var breastAdapter: HomeWaterfallFlowAdapterV2
    lateinit var threePointAdapter: HomeWaterfallFlowAdapterV2
    lateinit var doubleEyeAdapter: HomeWaterfallFlowAdapterV2
    // Feed results for the three grids; these are observed only from the first refresh on (see
    // refreshTopHoriRecylerData).
    val mWaterfallSuccessV2 = MutableLiveData<ArrayHttpRequestSuccessCall<FeedBean>>()
    val mWaterfallFail = MutableLiveData<ArrayHttpRequestFailCall>()
    var mAdapter = TopicRecyclerAdapter()
    // Topic page results, posted by SearchModelManager.getTopic and observed in initData.
    val mutableLiveDataSuc = MutableLiveData<ArrayHttpRequestSuccessCall<TopicBean>>()
    val mutableLiveDataFail = MutableLiveData<ArrayHttpRequestFailCall>()

    // The 1-based page of the topic list last requested; the failure handler steps it back so that
    // a retry asks for the same page.
    private var mPage: Int = 1
    private val pageCount = 10
    // Query parameters for the topic request; onRefresh_hotTopicData sets search_key before each
    // first-page load.
    val map: MutableMap<String, String> = mutableMapOf()

    override fun initArgument(argument: Bundle) {
        super.initArgument(argument)
        topic_tab_position = argument.getInt("topic_tab_position")
    }

    companion object {
        const val DEFAULT_SEARCH_KEY = "修复"

        /**
         * Builds the fragment with its tab position in the arguments Bundle, under the key that
         * initArgument reads back.
         */
        fun newInstance(topic_tab_position: Int): MoreTopicTabOneFragment {
            val fragment = MoreTopicTabOneFragment()
            val bundle = Bundle()
            bundle.putInt("topic_tab_position", topic_tab_position)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun initView() {
        super.initView()
        initRecycler()
        // Pull-to-refresh reloads only the three grids; the topic list pages through mAdapter's
        // own load-more listener instead.
        mRefresh.setRefreshLoadMoreListener(object : OnPullToRefreshListener {
            override fun onRefresh(pageNumber: Int, pageCount: Int) {
                refreshTopHoriRecylerData()
            }

            override fun onLoadMore(pageNumber: Int, pageCount: Int) {
            }
        })
        mRefresh.autoRefresh()
    }

    private fun initRecycler() {
        doubleEyeAdapter = HomeWaterfallFlowAdapterV2()
        // Each grid has three columns, which the shared itemDecoration relies on when it picks
        // spacing from position mod 3.
        mRecyDoubleEye.layoutManager = GridLayoutManager(activity, 3)
        mRecyDoubleEye.adapter = doubleEyeAdapter
        mRecyDoubleEye.addItemDecoration(itemDecoration)
        doubleEyeAdapter.changeAdapterV2Layout(true)

        threePointAdapter = HomeWaterfallFlowAdapterV2()
        mRecyThreePointLocation.layoutManager = GridLayoutManager(activity, 3)
        mRecyThreePointLocation.adapter = threePointAdapter
        mRecyThreePointLocation.addItemDecoration(itemDecoration)
        threePointAdapter.changeAdapterV2Layout(true)

        breastAdapter = HomeWaterfallFlowAdapterV2()
        mRecyBreast.layoutManager = GridLayoutManager(activity, 3)
        mRecyBreast.adapter = breastAdapter
        mRecyBreast.addItemDecoration(itemDecoration)
        breastAdapter.changeAdapterV2Layout(true)

        recycler_views.layoutManager = LinearLayoutManager(activity)
        recycler_views.addItemDecoration(LinearListItemDecoration("#F7F8FF", 1))
        mAdapter = TopicRecyclerAdapter()
        recycler_views.adapter = mAdapter
        // Load more on the topic list advances mPage, and the result arrives in
        // onGetHotTopicSuccess or onGetHotTopicFailed through the LiveData.
        mAdapter.setOnLoadMoreListener(object : BaseQuickAdapter.RequestLoadMoreListener {
            override fun onLoadMoreRequested() {
                loadMoreHotTopicData()
            }
        }, recycler_views)
        mAdapter.setOnViewItemClick(object : TopicRecyclerAdapter.IViewItemClickListener {
            override fun onItemClick(bean: TopicBean?, position: Int) {
                //跳转到详情
                RCRouter.startTopic(this@MoreTopicTabOneFragment.activity, bean?.topic_id, bean?.topic_name)
            }
        })
    }

    override fun initData() {
        super.initData()
        // The observers are bound to the fragment's lifecycle, so results that arrive after it is
        // destroyed are not delivered.
        mutableLiveDataSuc.observe(this, Observer {
            onGetHotTopicSuccess(it)
        })
        mutableLiveDataFail.observe(this, Observer {
            onGetHotTopicFailed(it)
        })
        onRefresh_hotTopicData()
    }

    /**
     * 刷新话题数据
     */
    private fun onRefresh_hotTopicData() {
        // Resetting to page 1 makes the success handler replace the list instead of appending to
        // it.
        mPage = 1
        map["search_key"] = DEFAULT_SEARCH_KEY
        loadHotTopicData()
    }

    /**
     * 加载更多热门话题信息
     */
    private fun loadMoreHotTopicData() {
        // Incremented before the request; onGetHotTopicFailed undoes this when the page fails.
        mPage++
        loadHotTopicData()
    }

    private fun loadHotTopicData() {
        SingleInstanceProvider.get(SearchModelManager::class.java).getTopic(mutableLiveDataSuc, mutableLiveDataFail, map, mPage, pageCount)
    }

    private fun onGetHotTopicFailed(failCall: ArrayHttpRequestFailCall) {
        mAdapter.run {
            setEmptyView(getEmptyView(failCall.errorInfo.errorMsg))
            // A failed load more keeps its page and can be retried; a failed first page ends load
            // more.
            if (mPage > 1) {
                mPage--
                loadMoreFail()
            } else {
                setEnableLoadMore(false)
            }
        }

        // Pull-to-refresh, which reloads the three grids, stays on after a topic failure; only
        // mRefresh's own load more is turned off.
        mRefresh.setLoadMoreEnable(false)
    }

    @SuppressLint("WrongConstant")
    private fun onGetHotTopicSuccess(result: ArrayHttpRequestSuccessCall<TopicBean>) {
        val currentPage = result.base.meta.current_page
        val lastPage = result.base.meta.last_page
        val list = result.base.data
        // On page 1, an empty result shows the empty view and returns early, leaving the load-more
        // state unchanged. A non-empty page replaces the data, with load more off until the page
        // check below.
        if (mPage == 1) {
            if (list.isEmpty()) {
                mAdapter.run {
                    setEmptyView(getEmptyView(R.string.no_more_topic_data))
                }
                return
            }
            mAdapter.run {
                setEnableLoadMore(false)
                setNewData(list)
            }
        } else {
            mAdapter.addData(list)
        }
        // Paging goes on while the page just loaded is below last_page. With last_page 3, pages 1
        // and 2 re-enable load more and page 3 ends it.
        if (mPage < lastPage) {
            mAdapter.run {
                setEnableLoadMore(true)
                loadMoreComplete()
            }
        } else {
            mAdapter.run {
                loadMoreEnd(true)
                setEnableLoadMore(false)
            }
        }
    }

    // Spaces grid cells by column, taken as position mod 3. Outer edges get the full dp_10 offset
    // and inner edges get half, so two neighbouring cells add up to one full gap. With an offset
    // of 20px, column 0 gets left 20 and right 10, column 1 gets 10 and 10, and column 2 gets 10
    // and 20. Top and bottom stay 0.
    val itemDecoration = object : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            val offset = requireContext().resources.getDimensionPixelOffset(R.dimen.dp_10)

            var left = 0
            var right = 0
            // The cast throws for any layout manager other than GridLayoutManager, so this
            // decoration only suits the three grids.
            val lp: GridLayoutManager.LayoutParams = view.layoutParams as GridLayoutManager.LayoutParams
            when (lp.viewLayoutPosition.rem(3)) {
                0 -> {
                    left = offset
                    right = offset.shr(1)
                }
                1 -> {
                    left = offset.shr(1)
                    right = left
                }
                2 -> {
                    left = offset.shr(1)
                    right = offset
                }
            }

            outRect.set(left, 0, right, 0)
        }
    }


    /**
     *刷新首页推荐列表数据
     */
    private fun refreshTopHoriRecylerData() {
        // Observers are registered only on the first refresh. Without this check, every pull would
        // add another pair, and each result would be handled once for every refresh so far. Only
        // the success LiveData is checked because both are registered together.
        if (!mWaterfallSuccessV2.hasObservers()) {
            mWaterfallSuccessV2.observe(this, androidx.lifecycle.Observer { result: ArrayHttpRequestSuccessCall<FeedBean> ->
                onWaterfallSuccessV2(result)
            })
            mWaterfallFail.observe(this, androidx.lifecycle.Observer { result: ArrayHttpRequestFailCall ->
                onWaterfallFail(result)
            })
        }
        loadTopHoriRecylerData()
    }

    private fun loadTopHoriRecylerData() {
        // Requests the feed; its success and failure arrive through mWaterfallSuccessV2 and
        // mWaterfallFail.
        SingleInstanceProvider.get(HomeModuleManager::class.java).getWaterfallFlowV2("home_tab_ms", resources.getString(R.string.recommend), "feed", 3, 1, System.currentTimeMillis(), mWaterfallSuccessV2, mWaterfallFail, "{\"topic_id\":\"6E82DEEF25A34|267E973DD05C9\"}")
    }

    /**
     *成功瀑布流v2
     */
    private fun onWaterfallSuccessV2(result: ArrayHttpRequestSuccessCall<FeedBean>?) {
        if (null != result) {
            val data = result.base.data
            // The same list goes to all three grids, so they show identical items.
            doubleEyeAdapter.setNewData(data)
            threePointAdapter.setNewData(data)
            breastAdapter.setNewData(data)
            // The synthetic view reference can be null once the fragment's view is gone, hence the
            // check before the refresh is stopped.
            if (null != mRefresh) {
                mRefresh.refreshSuccess()
            }
        }
    }


    /**
     *瀑布流失败
     */
    private fun onWaterfallFail(fail: ArrayHttpRequestFailCall?) {
        // A failed feed still ends the refresh indicator through the same refreshSuccess call, and
        // the grids keep their previous data.
        if (null != fail) {
            if (null != mRefresh) {
                mRefresh.refreshSuccess()
            }
        }
    }

    override fun getLayout(): Int = R.layout.fragment_more_hot_topic_tab
}
