/*
 * Shows a paged list of schemes that can be narrowed by a tree selector and ordered by a sort bar.
 * initView builds the refresh view, list and listeners, then fetches the view model and model
 * manager. initData requests the classification data that fills the tree view and binds the sort
 * options; it uses the objects set in initObserve, so initView must run first. Every filter or
 * sort change stores string parameters in fields and reloads from page one. The model manager
 * posts results to LiveData in the view model, and the observers feed them into the adapter.
 */
package com.syvoza.ui.scheme

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.appbar.AppBarLayout
import com.syvoza.R
import com.syvoza.adapter.SchemeAdapter
import com.syvoza.bean.scheme.ISchemeShow
import com.syvoza.bean.scheme.SchemeBean
import com.syvoza.bean.scheme.SchemeModeBean
import com.syvoza.bean.scheme.SchemePriceBean
import com.syvoza.bean.scheme.SchemeTargetBean
import com.syvoza.widget.SortSingleView
import com.syvoza.widget.tree_select_view.TreeSelectView
import com.ym.base.BaseAdapterLoadMoreListener
import com.ym.base.bean.RCSortBean
import com.ym.base.http.ArrayHttpRequestFailCall
import com.ym.base.http.ArrayHttpRequestSuccessCall
import com.ym.base.route.RCRouter
import com.ym.base.theme.BlackStateBarLifecycle
import com.ym.base.tools.AdapterHelper
import com.ym.base.tools.CheckUtils
import com.ym.base.tools.SingleInstanceProvider
import com.ym.base.ui.BaseActivity
import com.ym.base.widget.EmptyView
import com.ym.base.widget.RCLoadingImageView
import com.ym.base.widget.item_decoration.LinearListItemDecoration
import com.ym.base.widget.refresh.OnPullToRefreshListener
import com.ym.base.widget.refresh.PullToRefreshCusView

class SchemeActivity : BaseActivity() {
    private lateinit var schemeAdapter: SchemeAdapter
    private lateinit var viewModel: SchemeViewModel
    private lateinit var modelManager: SchemeModelManager
    private lateinit var loadingView: RCLoadingImageView
    private lateinit var emptyView: EmptyView

    /**
     * Request filters; null means no filter. They are sent with every requestList call, so pages
     * fetched by load-more keep the filters of the first page.
     */
    private var paramTarget: String? = null
    private var paramPart: String? = null
    private var paramEffect: String? = null
    private var paramMode: String? = null
    private var paramPrice: String? = null
    private var paramSort: String? = null

    override fun getLayout(): Int = R.layout.activity_scheme


    /**
     * initRefresh must come before initRecycler, because the load-more listener copies its page
     * size from the refresh view.
     */
    override fun initView(savedInstanceState: Bundle?) {
        lifecycle.addObserver(BlackStateBarLifecycle(this))
        initRefresh()
        initRecycler()
        initListener()
        initObserve()
    }

    override fun initData(savedInstanceState: Bundle?) {
        modelManager.requestClassify(viewModel.classifySuccess, viewModel.classifyFail)
        setSortViewData()
    }

    /**
     * Restarts from page 1 with the refresh view's page size, which initRefresh sets to 10.
     */
    private fun loadData() {
        loadData(1, findViewById<PullToRefreshCusView>(R.id.refresh_view).pageCount)
    }

    private fun loadData(pageNumber: Int, pageCount: Int) {
        // A first-page load clears the list, turns off load-more until data arrives and resets the
        // listener's paging. It also shows the spinner in place of the empty message.
        if (pageNumber == 1) {
            schemeAdapter.setNewData(null)
            schemeAdapter.setEnableLoadMore(false)
            loadMoreListener.onRefresh()

            loadingView.startLoading()
            emptyView.visibility = View.GONE
        }
        modelManager.requestList(
            viewModel.schemeSuccess, viewModel.schemeFail,
            pageNumber, pageCount,
            paramTarget, paramPart, paramEffect, paramMode, paramPrice, paramSort
        )
    }


    private fun onListFail(call: ArrayHttpRequestFailCall) {
        loadingView.stopLoading()
        // Only a first-page failure ends the pull-to-refresh; the footer is marked failed on
        // failures of any page.
        if (call.pageNumber == 1) {
            findViewById<PullToRefreshCusView>(R.id.refresh_view).refreshFail()
        }
        loadMoreListener.loadMoreFinish(false)
        schemeAdapter.loadMoreFail()
    }

    private fun onListSuccess(call: ArrayHttpRequestSuccessCall<SchemeBean>) {
        loadingView.stopLoading()

        // The empty view is set from each response's data, whatever page it is for.
        emptyView.visibility = if (CheckUtils.isEmpty(call.base.data)) View.VISIBLE else View.GONE
        // When AdapterHelper.setOrInsertData returns 1, the pull-to-refresh is ended as
        // successful.
        if (AdapterHelper.setOrInsertData(call, loadMoreListener, schemeAdapter) == 1) {
            findViewById<PullToRefreshCusView>(R.id.refresh_view).refreshSuccess()
        }
    }

    private fun initObserve() {
        viewModel = ViewModelProviders.of(this).get(SchemeViewModel::class.java)
        modelManager = SingleInstanceProvider.get(SchemeModelManager::class.java)
        viewModel.classifySuccess.observe(this, Observer {
            findViewById<TreeSelectView>(R.id.tree_view).bindData(it.all_target, it.all_way, it.all_price)
        })
        viewModel.classifyFail.observe(this, Observer {
            // classify request failures are ignored
        })
        viewModel.schemeSuccess.observe(this, Observer { onListSuccess(it) })
        viewModel.schemeFail.observe(this, Observer { onListFail(it) })
    }

    private fun initRefresh() {
        // Page size for every request; loadData and the load-more listener both read it from here.
        findViewById<PullToRefreshCusView>(R.id.refresh_view).pageCount = 10
        findViewById<PullToRefreshCusView>(R.id.refresh_view).setRefreshLoadMoreListener(object : OnPullToRefreshListener {
            override fun onRefresh(pageNumber: Int, pageCount: Int) {
                // Resets the listener's paging before the reload, so a later load-more counts on
                // from this refresh.
                loadMoreListener.onRefresh()
                loadData(pageNumber, pageCount)
            }

            // Left empty because paging past the first page runs through the adapter's
            // loadMoreListener.
            override fun onLoadMore(pageNumber: Int, pageCount: Int) {
            }
        })
    }

    private fun initRecycler() {
        findViewById<RecyclerView>(R.id.recycler_view).layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        findViewById<RecyclerView>(R.id.recycler_view).addItemDecoration(LinearListItemDecoration("#F7F8FF", 5))
        schemeAdapter = SchemeAdapter()
        schemeAdapter.bindToRecyclerView(findViewById<RecyclerView>(R.id.recycler_view))
        // Copies the refresh view's page size so both paths request pages of the same size.
        loadMoreListener.setPageCount(findViewById<PullToRefreshCusView>(R.id.refresh_view).pageCount)
        schemeAdapter.setOnLoadMoreListener(loadMoreListener, findViewById<RecyclerView>(R.id.recycler_view))
        // One inflated layout holds both the loading spinner and the empty view, and the adapter
        // shows it while the list has no items.
        val customView = View.inflate(this, R.layout.rc_app_loading, null)
        loadingView = customView.findViewById<RCLoadingImageView>(com.ym.chat.R.id.loading)
        emptyView = customView.findViewById<EmptyView>(com.ym.chat.R.id.empty_view)
        schemeAdapter.setEmptyView(customView)

    }

    private fun initListener() {
        findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            onBackPressed()
        }
        findViewById<TextView>(R.id.tv_search).setOnClickListener {
            RCRouter.startSchemeSearch()
        }
        // Opening the sort dropdown collapses the app bar at once, with no animation.
        findViewById<SortSingleView>(R.id.sort_view).setOnShowItemClickListener(object : SortSingleView.OnShowItemClickListener {
            override fun showItemClick() {
                findViewById<AppBarLayout>(R.id.app_bar_layout).setExpanded(false, false)
            }
        })
        findViewById<SortSingleView>(R.id.sort_view).setOnItemClickListener(object : SortSingleView.OnItemClickListener {
            override fun itemClick(bean: RCSortBean) {
                // The chosen item's flag, for example "min_price", becomes the sort parameter, and
                // the list reloads from page 1.
                paramSort = bean.flag
                loadData()
            }

        })
        findViewById<TreeSelectView>(R.id.tree_view).onTreeClickListener = object : TreeSelectView.OnTreeClickListener {
            override fun onDataChanged(target: SchemeTargetBean?, part: SchemeTargetBean.PartBean?, effect: SchemeTargetBean.EffectBean?, mode: SchemeModeBean?, price: SchemePriceBean?) {
                // Each level becomes null when nothing is picked or its "all" entry is picked;
                // otherwise its id is turned into a string. For example, a target whose pid is 3
                // gives "3".
                paramTarget = if (checkNull(target)) null else target?.pid.toString()
                paramPart = if (checkNull(part)) null else part?.level_1.toString()
                paramEffect = if (checkNull(effect)) null else effect?.level_2.toString()
                paramMode = if (checkNull(mode)) null else mode?.way_id.toString()
                paramPrice = if (checkNull(price)) null else price?.price_id.toString()
                loadData()
            }

        }
    }

    /**
     * True for a missing selection or for an entry whose isAll() reports the "all" choice.
     */
    private fun checkNull(bean: ISchemeShow?): Boolean {
        return bean == null || bean.isAll()
    }

    private fun setSortViewData() {
        // Three options go into the dropdown, and two more keys are passed as standalone sort
        // items; each flag is sent as paramSort.
        val items = listOf(
            RCSortBean.create("智能排序", "intelligent"),
            RCSortBean.create("价格最低", "min_price"),
            RCSortBean.create("价格最高", "max_price")
        )
        findViewById<SortSingleView>(R.id.sort_view).bindData(
            items,
            RCSortBean.create("销量", "experience"),
            RCSortBean.create("好评率", "praise")
        )
    }

    /**
     * Created when the activity is constructed, so it already exists when initRecycler and
     * loadData use it. Each load-more fetches the page it is given with the current filters.
     */
    private val loadMoreListener = object : BaseAdapterLoadMoreListener() {
        override fun onLoadMore(pageNumber: Int, pageCount: Int) {
            loadData(pageNumber, pageCount)
        }

    }
}
