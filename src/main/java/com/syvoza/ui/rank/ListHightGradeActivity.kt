/*
 * Shows a paged list of high-grade products with pull-to-refresh, load-more and a share sheet.
 * initView wires the header: the back and share buttons, the status-bar lifecycle observer, and an
 * app-bar offset listener that moves the header views. initData builds the adapter, attaches both
 * paging listeners, takes the success and failure LiveData from ListPersonViewModel, observes
 * them, and then starts a refresh. Every page request goes through loadData to
 * RankGoodModelManager, which reports back through those two LiveData. The observers then fill the
 * adapter or end the refresh and load-more states.
 */
package com.syvoza.ui.rank

import android.os.Bundle
import android.view.Gravity

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager

import com.syvoza.R
import com.syvoza.adapter.ListPersonAdapter
import com.syvoza.bean.ProductBean
import com.syvoza.bean.ShareDataBean
import com.syvoza.config.Constant
import com.syvoza.share.ShareBottomDialog
import com.syvoza.ui.product.HeadLinkageOffsetChangeListener
import com.ym.base.BaseAdapterLoadMoreListener
import com.ym.base.http.ArrayHttpRequestFailCall
import com.ym.base.http.ArrayHttpRequestSuccessCall
import com.ym.base.theme.BlackStateBarLifecycle
import com.ym.base.tools.AdapterHelper
import com.ym.base.tools.SingleInstanceProvider
import com.ym.base.ui.BaseActivity
import com.ym.base.widget.refresh.OnPullToRefreshListener

import kotlinx.android.synthetic.main.activity_list_hight_grade.*

/**
 * 高分产品榜单
 */
class ListHightGradeActivity : BaseActivity() {

    private var mShareDialog: ShareBottomDialog? = null
    lateinit var adapter: ListPersonAdapter

    // Page size shared by the load-more listener and the pull-to-refresh view, so both paging
    // paths ask for pages of the same size.
    private val PAGE_COUNT = 10
    val currentPageNum = 1

    lateinit var mRankGoodModelManager: RankGoodModelManager
    lateinit var hightGradeSucLiveData: MutableLiveData<ArrayHttpRequestSuccessCall<ProductBean>>
    lateinit var hightGradeFailLiveData: MutableLiveData<ArrayHttpRequestFailCall>


    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        lifecycle.addObserver(BlackStateBarLifecycle(this))
        initAppbarLayout()
        mShareDialog = ShareBottomDialog(this, true)
        iv_back.setOnClickListener {
            back()
        }
        iv_share.setOnClickListener {
            onShowShareDialog()
        }
    }


    private fun initAppbarLayout() {
        app_bar_layout.addOnOffsetChangedListener(
                HeadLinkageOffsetChangeListener(
                        iv_back, iv_share, title_group, tv_title))
    }

    override fun initData(savedInstanceState: Bundle?) {
        adapter = ListPersonAdapter()
        adapter.isShowRanMark(false)
        recycler_view.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        recycler_view.adapter = adapter
        adapter.setEmptyView(getEmptyView(R.string.no_hight_grade_product))
        mLoadMoreListener.pageCount = PAGE_COUNT
        adapter.setOnLoadMoreListener(mLoadMoreListener, recycler_view)
        //下拉刷新
        pull_to_refresh_detail.pageCount = PAGE_COUNT
        pull_to_refresh_detail.setRefreshLoadMoreListener(object : OnPullToRefreshListener {
            override fun onRefresh(pageNumber: Int, pageCount: Int) {
                // The load-more listener is reset before a refresh, and load-more is switched off
                // so that a next-page request does not start while the refresh is in flight.
                mLoadMoreListener.onRefresh()
                adapter.setEnableLoadMore(false)
                loadData(pageNumber, pageCount)
            }

            // Later pages come through mLoadMoreListener on the adapter, so this path does
            // nothing.
            override fun onLoadMore(pageNumber: Int, pageCount: Int) {}
        })
        mRankGoodModelManager = SingleInstanceProvider.get(RankGoodModelManager::class.java)

        // The LiveData are held by the ViewModel, so they belong to this activity's ViewModel
        // store and not to the activity instance.
        ViewModelProviders.of(this).get(ListPersonViewModel::class.java).run {
            this@ListHightGradeActivity.hightGradeSucLiveData = this.hightGradeSucLiveData
            this@ListHightGradeActivity.hightGradeFailLiveData = this.hightGradeFailLiveData
        }

        hightGradeSucLiveData.observe(this, Observer {
            onHightGradeSuccess(it)
        })
        hightGradeFailLiveData.observe(this, Observer {
            onHightGradeFail(it)
        })
        // This runs last because loadData reads the lateinit manager and LiveData assigned above,
        // and the observers must be attached before any result is posted.
        pull_to_refresh_detail.autoRefresh()
    }

    private fun loadData(pageNumber: Int, pageCount: Int) {
        mRankGoodModelManager.getHightGradeProductData(hightGradeSucLiveData, hightGradeFailLiveData, pageNumber, pageCount)
    }


    private fun onHightGradeSuccess(arrayHttpRequestSuccessCall: ArrayHttpRequestSuccessCall<ProductBean>) {
        // Refresh and load-more results both arrive on this LiveData, so AdapterHelper gets the
        // load-more listener along with the page to handle both cases.
        AdapterHelper.setOrInsertData<ProductBean>(arrayHttpRequestSuccessCall, mLoadMoreListener, adapter)
        pull_to_refresh_detail.refreshSuccess()
    }

    private fun onHightGradeFail(call: ArrayHttpRequestFailCall) {
        //首先刷新相关
        pull_to_refresh_detail.refreshFail()

        // One failure LiveData serves both kinds of request, so a failure ends the refresh state
        // and the load-more state.
        adapter.loadMoreFail()
    }


    // Opens the bottom share sheet over the root layout, then fills it with this list's title,
    // icon, description and web page link.
    private fun onShowShareDialog() {
        mShareDialog!!.showAtLocation(cl_parent, Gravity.BOTTOM, 0, 0)
        val bean = ShareDataBean()
        bean.title = getString(R.string.hight_grade_share_titile)
        // 这里是drawableId
        bean.drawable_res = R.drawable.rc_app_icon_share_hight_grade
        bean.description = getString(R.string.hight_grade_share_content)
        bean.setWebPageUrl(Constant.WEB_HIGHT_GRADE_SHARE)
        mShareDialog!!.withShareData(bean)
    }

    // Adapter load-more callback whose pageCount is set in initData and which is reset on each
    // refresh.
    val mLoadMoreListener = object : BaseAdapterLoadMoreListener() {
        override fun onLoadMore(pageNumber: Int, pageCount: Int) {
            loadData(pageNumber, pageCount)
        }
    }

    override fun getLayout(): Int {
        return R.layout.activity_list_hight_grade
    }

}
