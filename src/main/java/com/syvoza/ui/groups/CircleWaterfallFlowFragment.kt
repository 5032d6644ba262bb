/*
 * Shows a two-column staggered feed of FeedBean items for one circle, fetching pages through
 * CircleExpertModuleManager.getCircleData and receiving results on two LiveData objects observed
 * in initData. refreshData starts again at page 1, turns the tab label into a path and sort key,
 * and stores a callback that runs once a first-page response succeeds or fails; loadMore asks for
 * the next page when the adapter reaches the end of the list. mLoadDataStatus gates requests:
 * loadMore runs only when idle, and a refresh that starts during a load-more makes later non-first
 * pages get dropped. The manager is fetched in initView and used by refreshData, so the first
 * refresh in initData needs initView to have run.
 */
package com.syvoza.ui.groups

import android.os.Bundle
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.syvoza.R
import com.syvoza.adapter.HomeWaterfallFlowAdapterV2
import com.syvoza.bean.FeedBean
import com.ym.base.http.ArrayHttpRequestFailCall
import com.ym.base.http.ArrayHttpRequestSuccessCall
import com.ym.base.tools.LogUtil
import com.ym.base.tools.SingleInstanceProvider
import com.ym.base.ui.BaseFragment
import com.ym.base.widget.item_decoration.StaggeredGridSpaceItemDecoration
import kotlinx.android.synthetic.main.rc_app_fragment_home_waterfall_flow.*

class CircleWaterfallFlowFragment : BaseFragment() {

    // newInstance packs the tag and circle id into the arguments, which initArgument reads back
    // into mTag and mCircleId.
    companion object {
        const val KEY_TAG = "tag"
        const val CIRCLE_ID = "circle_id"
        @JvmStatic
        fun newInstance(tag: String, circleId: String?): CircleWaterfallFlowFragment {
            val bundle = Bundle()
            bundle.putString(KEY_TAG, tag)
            bundle.putString(CIRCLE_ID, circleId)
            val fragment =
                CircleWaterfallFlowFragment()
            fragment.arguments = bundle
            return fragment
        }

    }

    private var mTag: String? = null
    private var mCircleId: String? = null
    private var sort: String? = null
    private var dynamicPath: String? = null
    private var mAdapterV2: HomeWaterfallFlowAdapterV2? = null
    private val STATE_IDLE = 1

    private val STAGE_LOAD_MORE = 2
    private val STATE_REFRESH = 3
    // Set when a refresh starts while a load-more is still pending, so that a late response for a
    // page above 1 is ignored instead of being appended after the new first page.
    private val STATE_LOAD_MORE_TO_REFRESH = 4
    lateinit var circleExpertModuleManager: CircleExpertModuleManager
    private var mLoadDataStatus = STATE_IDLE
    //当前请求的参数
    private var pageSize: Int = 10
    // Next page to request: reset to 1 by refreshData and raised by one on each accepted success,
    // so a refresh asks for page 1, its success makes this 2, and the next loadMore asks for page
    // 2.
    private var pageNumber: Int = 1


    // Timestamp taken at each refresh and sent with every page request until the next refresh.
    private var mRefreshTimeTemp: Long = 0
    var refreshCallback: (() -> Unit)? = null

    /*****************************************网络数据回调************************************************************/
    private val mWaterfallSuccess =
        MutableLiveData<ArrayHttpRequestSuccessCall<FeedBean>>()
    private val mWaterfallFail =
        MutableLiveData<ArrayHttpRequestFailCall>()

    override fun initArgument(argument: Bundle?) {
        super.initArgument(argument)
        mTag = argument?.getString(KEY_TAG)
        mCircleId = argument?.getString(CIRCLE_ID)
    }

    override fun initView() {
        super.initView()
        initRecyclerView()
        circleExpertModuleManager = SingleInstanceProvider.get(CircleExpertModuleManager::class.java)
    }

    override fun getLayout(): Int {
        return R.layout.rc_app_fragment_home_waterfall_flow
    }

    override fun initData() {

        iv_loading.startLoading()

        mWaterfallSuccess.observe(this, Observer {
            onWaterfallSuccessV3(it)
        })
        mWaterfallFail.observe(this, Observer {
            onWaterfallFail(it)
        })
        refreshData({}, mTag)
    }


    private fun onWaterfallSuccessV3(success: ArrayHttpRequestSuccessCall<FeedBean>) {
        stopLoading()
        mAdapterV2?.loadMoreComplete()

        // An ignored response leaves the state unchanged, so the pending page-1 response still
        // resets it to idle.
        if (mLoadDataStatus == STATE_LOAD_MORE_TO_REFRESH) {
            if (success.pageNumber > 1) {
                return
            }
        }

        TextUtils.equals("推荐", mTag)

        // A page-1 response replaces the adapter data and runs the refresh callback; any other
        // page is appended.
        pageNumber++
        if (success.pageNumber == 1) {
            mAdapterV2?.setNewData(success.base.data)
            closeRefresh()
        } else {
            mAdapterV2?.addData(success.base.data)
        }
        mAdapterV2?.setEnableLoadMore(true)
        mLoadDataStatus = STATE_IDLE
    }

    private fun closeRefresh() {
        refreshCallback?.invoke()
    }


    // pageNumber is not raised here, so the next loadMore asks for the same page again.
    private fun onWaterfallFail(fail: ArrayHttpRequestFailCall) {
        mAdapterV2?.loadMoreComplete()
        mLoadDataStatus = STATE_IDLE
        stopLoading()

        if (fail.pageNumber == 1) {
            closeRefresh()
        }
    }

    private fun initRecyclerView() {
        val decoration = StaggeredGridSpaceItemDecoration.Builder()
            .column(2)
            .top(5)
            .space(5)
            .bounds(10)
            .build()
        mAdapterV2 = HomeWaterfallFlowAdapterV2()
        rv.layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)// 2 为列数
        rv.adapter = mAdapterV2
        rv.addItemDecoration(decoration)
        // The listener is attached together with rv, and loadMore fires when the user scrolls to
        // the end of the list.
        mAdapterV2?.setOnLoadMoreListener(object : BaseQuickAdapter.RequestLoadMoreListener {
            override fun onLoadMoreRequested() {
                loadMore()
            }
        }, rv)
    }

    private fun loadMore() {
        // Skips the request while a refresh or another load-more is still pending.
        if (mLoadDataStatus != STATE_IDLE) {
            return
        }
        mLoadDataStatus = STAGE_LOAD_MORE

        circleExpertModuleManager.getCircleData(
            dynamicPath,
            pageNumber,
            pageSize,
            mCircleId,
            sort,
            mRefreshTimeTemp,
            mWaterfallSuccess,
            mWaterfallFail
        )

        LogUtil.e(
            "CircleWaterfallFlowFragment_加载更多",
            "当前模块=${mTag},   路径=$dynamicPath" + "   排序" + sort + "    圈子id=$mCircleId" + "  ,当前页数=$pageNumber" + "   ,每页数目=$pageSize"
        )
    }

    fun refreshData(refreshCallback: (() -> Unit)? = null, mTag: String?) {
        // Old items are cleared before the request, so the list stays empty until page 1 arrives.
        mAdapterV2?.data?.clear()
        mAdapterV2?.notifyDataSetChanged()
        this.refreshCallback = refreshCallback
        // If a load-more is pending, the refresh remembers this so that the stale page can be
        // dropped in onWaterfallSuccessV3.
        mLoadDataStatus =
            if (mLoadDataStatus == STAGE_LOAD_MORE) STATE_LOAD_MORE_TO_REFRESH else STATE_REFRESH
        this.mTag = mTag
        pageNumber = 1
        mRefreshTimeTemp = System.currentTimeMillis()

        // A tag outside the four known labels leaves dynamicPath and sort at their previous
        // values, which are null on the first call.
        updatePathAndSortParam(mTag)

        circleExpertModuleManager.getCircleData(
            dynamicPath,
            pageNumber,
            pageSize,
            mCircleId,
            sort,
            mRefreshTimeTemp,
            mWaterfallSuccess,
            mWaterfallFail
        )

        LogUtil.e(
            "CircleWaterfallFlowFragment_刷新",
            "当前模块=${mTag},   路径=$dynamicPath" + "   排序" + sort + "    圈子id=$mCircleId" + "  ,当前页数=$pageNumber" + "   ,每页数目=$pageSize"
        )
    }

    private fun updatePathAndSortParam(mTag: String?) {
        // Three of the labels map to the "weight" sort, and "热门" and "最热" give the same path and
        // sort.
        when (mTag) {
            "热门" -> {
                dynamicPath = "circle"
                sort = "weight"
            }
            "达人" -> {
                dynamicPath = "talent"
                sort = "weight"
            }
            "最新" -> {
                dynamicPath = "circle"
                sort = "new"
            }
            "最热" -> {
                dynamicPath = "circle"
                sort = "weight"
            }
        }
    }

    private fun stopLoading() {
        // iv_loading can be null when a response arrives after the view is gone, so the check
        // avoids a crash.
        if (iv_loading != null) {
            iv_loading.stopLoading()
        }
    }


}
