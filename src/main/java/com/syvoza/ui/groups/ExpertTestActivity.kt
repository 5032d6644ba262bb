/*
 * Shows a two-column staggered list of expert test feed items, with pull-to-refresh, paging and a
 * share sheet. initView wires the collapsing header, the list, the share dialog and the view
 * model. The refresh callback and the adapter's load-more listener both end in loadData, which
 * passes the page request to the module manager along with the view model's success and failure
 * LiveData. The activity observes those LiveData to insert results or to end the refresh and
 * load-more states. Paging state is held in mLoadMoreListener, which both paths share.
 */
package com.syvoza.ui.groups

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.google.android.material.appbar.AppBarLayout
import com.syvoza.R
import com.syvoza.adapter.HomeWaterfallFlowAdapterV2
import com.syvoza.bean.FeedBean
import com.syvoza.bean.ShareDataBean
import com.syvoza.config.Constant
import com.syvoza.share.ShareBottomDialog
import com.syvoza.ui.product.HeadLinkageOffsetChangeListener
import com.syvoza.widget.ProductConversionImageView
import com.ym.base.BaseAdapterLoadMoreListener
import com.ym.base.http.ArrayHttpRequestFailCall
import com.ym.base.http.ArrayHttpRequestSuccessCall
import com.ym.base.theme.BlackStateBarLifecycle
import com.ym.base.tools.AdapterHelper
import com.ym.base.tools.SingleInstanceProvider
import com.ym.base.ui.BaseActivity
import com.ym.base.widget.RCCusTitleView
import com.ym.base.widget.item_decoration.StaggeredGridSpaceItemDecoration
import com.ym.base.widget.refresh.OnPullToRefreshListener
import com.ym.base.widget.refresh.PullToRefreshCusView

class ExpertTestActivity : BaseActivity() {

    private var mAdapterV2: HomeWaterfallFlowAdapterV2?=null
    /**
     * Page size for load-more requests. The refresh callback instead gets its page number and
     * count from the pull-to-refresh view.
     */
    private val PAGE_COUNT = 10
    private var mShareDialog:ShareBottomDialog?=null
    var circleExpertViewModel: CircleExpertViewModel?=null
    var circleExpertModuleManager: CircleExpertModuleManager?=null
    /**
     * Shared paging state: the adapter calls onLoadMore with the page it tracks, and the same
     * object is reset on refresh and handed to AdapterHelper when results arrive.
     */
    val mLoadMoreListener = object : BaseAdapterLoadMoreListener() {
        override fun onLoadMore(pageNumber: Int, pageCount: Int) {
            loadData(pageNumber, pageCount)
        }
    }

    override fun getLayout(): Int {
        return R.layout.activity_list_expert_test
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        lifecycle.addObserver(BlackStateBarLifecycle(this))
        // The listener is given both header icons and both title views, so it can update them as
        // the app bar offset changes.
        findViewById<AppBarLayout>(R.id.app_bar_layout).addOnOffsetChangedListener(
            HeadLinkageOffsetChangeListener(findViewById<ProductConversionImageView>(R.id.iv_back), findViewById<ProductConversionImageView>(R.id.iv_share),
                findViewById<RCCusTitleView>(R.id.title_group), findViewById<TextView>(R.id.tv_title)
            )
        )
        initRecyclerView()
        mShareDialog = ShareBottomDialog(this,true)
        setEventListener()
        // ViewModelProviders.of(this) scopes the view model to this activity, so it survives
        // configuration changes.
        circleExpertViewModel = ViewModelProviders.of(this).get(CircleExpertViewModel::class.java)
        circleExpertModuleManager = SingleInstanceProvider.get(CircleExpertModuleManager::class.java)
        // Observing with this activity as lifecycle owner delivers results only while it is
        // started and drops the observer when it is destroyed.
        circleExpertViewModel?.expertTestSucLiveData?.observe(this, Observer {
            getExpertTestListSucData(it)
        })
        circleExpertViewModel?.expertTestFailedLiveData?.observe(this, Observer {
            getExpertTestListFailData(it)
        })
    }

    override fun initData(savedInstanceState: Bundle?) {
    }

    private fun initRecyclerView(){
        // Two columns to match the layout manager below; the builder also sets the top, inter-item
        // and outer spacing values.
        val spaceItemDecoration = StaggeredGridSpaceItemDecoration.Builder()
            .column(2).top(5).space(5).bounds(10).build()
        findViewById<RecyclerView>(R.id.recycler_view).addItemDecoration(spaceItemDecoration)
        mAdapterV2 = HomeWaterfallFlowAdapterV2()
        findViewById<RecyclerView>(R.id.recycler_view).layoutManager =
            StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        findViewById<RecyclerView>(R.id.recycler_view).adapter = mAdapterV2
        mAdapterV2?.setEmptyView(getEmptyView(R.string.no_expert_test_data))
        // Set before the listener is registered, so every load-more request asks for PAGE_COUNT
        // items.
        mLoadMoreListener.pageCount = PAGE_COUNT
        mAdapterV2?.setOnLoadMoreListener(
            mLoadMoreListener,
            findViewById<RecyclerView>(R.id.recycler_view)
        )

        findViewById<PullToRefreshCusView>(R.id.pull_to_refresh_detail).setRefreshLoadMoreListener(
            object : OnPullToRefreshListener {
                override fun onRefresh(pageNumber: Int, pageCount: Int) {
                    // Resets the shared paging state and disables load-more while the first page
                    // loads, so a scroll cannot start a page request alongside the refresh.
                    mLoadMoreListener.onRefresh()
                    mAdapterV2?.setEnableLoadMore(false)
                    loadData(pageNumber, pageCount)
                }

                // Left empty because further pages come through the adapter's mLoadMoreListener.
                override fun onLoadMore(pageNumber: Int, pageCount: Int) {
                }
            })
        findViewById<PullToRefreshCusView>(R.id.pull_to_refresh_detail).autoRefresh()
    }

    private fun loadData(page:Int,limit:Int){
        // Both LiveData objects come from the view model, so results reach the observers
        // registered in initView.
        circleExpertModuleManager?.getExpertTextListData(page, limit,"0",circleExpertViewModel?.expertTestSucLiveData,circleExpertViewModel?.expertTestFailedLiveData)
    }

    private fun setEventListener() {
        findViewById<ProductConversionImageView>(R.id.iv_back).setOnClickListener(object :View.OnClickListener{
            override fun onClick(p0: View?) {
                back()
            }
        })
        findViewById<ProductConversionImageView>(R.id.iv_share).setOnClickListener(object :View.OnClickListener{
            override fun onClick(p0: View?) {
                onShowShareDialog()
            }
        })
    }

    /**
     * Results and paging state are handed to AdapterHelper together. Only a page-1 response ends
     * the pull-to-refresh indicator, because later pages come from load-more.
     */
    private fun getExpertTestListSucData(success: ArrayHttpRequestSuccessCall<FeedBean>?){
        AdapterHelper.setOrInsertData(success, mLoadMoreListener, mAdapterV2)
        if (success?.pageNumber == 1) {
            findViewById<PullToRefreshCusView>(R.id.pull_to_refresh_detail).refreshSuccess()
        }
    }

    /**
     * A failure ends both the refresh indicator and the load-more state, whichever request failed.
     */
    private fun getExpertTestListFailData(fail: ArrayHttpRequestFailCall?){
        findViewById<PullToRefreshCusView>(R.id.pull_to_refresh_detail).refreshFail()
        mLoadMoreListener.loadMoreFinish(false)
        mAdapterV2?.loadMoreFail()
    }

    /**
     * A new ShareDataBean is built on every tap and attached after the dialog is shown.
     */
    private fun onShowShareDialog(){
        mShareDialog?.showAtLocation(findViewById<ConstraintLayout>(R.id.cl_parent), Gravity.BOTTOM, 0, 0)
        var bean = ShareDataBean()
        bean.title = getString(R.string.expert_test_share_titile)
        bean.drawable_res=R.drawable.expert_test_share_icon
        bean.description=getString(R.string.expert_test_share_content)
        bean.webPageUrl= Constant.WEB_EXPERT_TEST_SHARE
        mShareDialog?.withShareData(bean)
    }
}
