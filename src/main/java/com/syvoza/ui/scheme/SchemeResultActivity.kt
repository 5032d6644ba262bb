/*
 * Shows a searchable, sortable, paged list of schemes whose search text can come from the route's
 * query string. Every load goes through loadData: page 1 comes from the sort view, the search box
 * or a pull to refresh, and later pages come from the adapter's load-more listener. loadData hands
 * the view model's two LiveData objects to the model manager's requestList. Their observers then
 * pass the result to onListSuccess or onListFail, which stop the spinner and update the adapter,
 * the pull view and the load-more state. The page size of 10 is set on the pull view and shared
 * with the load-more listener, so both paths request pages of the same size.
 */
package com.syvoza.ui.scheme

import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.syvoza.R
import com.syvoza.adapter.SchemeAdapter
import com.syvoza.bean.scheme.SchemeBean
import com.syvoza.widget.SortSingleView
import com.ym.base.BaseAdapterLoadMoreListener
import com.ym.base.bean.RCSortBean
import com.ym.base.http.ArrayHttpRequestFailCall
import com.ym.base.http.ArrayHttpRequestSuccessCall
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

import kotlin.text.trim

/**
 * 功能：全部组合结果
 *
 */
class SchemeResultActivity : BaseActivity() {
    /**
     * 从地址栏上获取到的参数
     */
    private var paramSearchContent: String? = null

    /**
     * 排序参数：
     */
    private var paramSort: String? = null

    /**
     * The view model owns the success and failure LiveData, and the model manager writes into them
     * from requestList.
     */
    private lateinit var viewModel: SchemeViewModel
    private lateinit var modelManager: SchemeModelManager
    private lateinit var schemeAdapter: SchemeAdapter

    /**
     * Both views live in the adapter's empty-view layout and are assigned in initRecycler, so
     * loadData and the result handlers must not run before it.
     */
    private lateinit var loadingView: RCLoadingImageView
    private lateinit var emptyView: EmptyView

    override fun getLayout(): Int {
        return R.layout.activity_scheme_result
    }

    /**
     * The setup order matters: initRecycler assigns the adapter and empty-view widgets that the
     * listeners and observers later use.
     */
    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        lifecycle.addObserver(BlackStateBarLifecycle(this))
        initRefresh()
        initRecycler()
        initListener()
        initObserve()
    }

    /**
     * Shows the search text taken from the route in the box, then fills the sort view.
     */
    override fun initData(savedInstanceState: Bundle?) {
        findViewById<EditText>(R.id.et_search).setText(paramSearchContent)
        setSortViewData()
    }

    /**
     * getQueryParameter yields null when the route has no searchContent, so the request then goes
     * out without search text.
     */
    override fun initARouteBundle(bundle: Bundle?, data: Uri?, routeUri: Uri?) {
        super.initARouteBundle(bundle, data, routeUri)
        paramSearchContent = routeUri?.getQueryParameter("searchContent")
    }

    private fun initRefresh() {
        // The 10 set here is read back as the page size for both refresh and load-more requests.
        findViewById<PullToRefreshCusView>(R.id.refresh_view).pageCount = 10
        findViewById<PullToRefreshCusView>(R.id.refresh_view).setRefreshLoadMoreListener(object :
            OnPullToRefreshListener {
            // With pageIndex 1, loadData also resets the adapter and calls
            // loadMoreListener.onRefresh itself.
            override fun onRefresh(pageIndex: Int, pageSize: Int) {
                loadMoreListener.onRefresh()
                loadData(pageIndex, pageSize)
            }

            override fun onLoadMore(pageIndex: Int, pageSize: Int) {
            }
        })
    }

    private fun initRecycler() {
        findViewById<RecyclerView>(R.id.recycler_view).layoutManager =
            LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        findViewById<RecyclerView>(R.id.recycler_view).addItemDecoration(
            LinearListItemDecoration(
                "#F7F8FF", 5
            )
        )
        schemeAdapter = SchemeAdapter()
        schemeAdapter.bindToRecyclerView(findViewById<RecyclerView>(R.id.recycler_view))
        // Gives the load-more listener the same page size as the pull view, so both request pages
        // of 10.
        loadMoreListener.setPageCount(findViewById<PullToRefreshCusView>(R.id.refresh_view).pageCount)
        schemeAdapter.setOnLoadMoreListener(loadMoreListener, findViewById<RecyclerView>(R.id.recycler_view))
        // This layout is shown by the adapter while it has no rows and holds both the loading
        // spinner and the empty message.
        val rootView = View.inflate(this, R.layout.rc_app_loading, null)
        loadingView = rootView.findViewById(com.ym.chat.R.id.loading)
        emptyView = rootView.findViewById(com.ym.chat.R.id.empty_view)
        schemeAdapter.setEmptyView(rootView)
    }

    private fun initListener() {
        findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            back()
        }
        findViewById<SortSingleView>(R.id.sort_view).setOnItemClickListener(
            object : SortSingleView.OnItemClickListener {
                override fun itemClick(bean: RCSortBean) {
                    // The chosen flag, for example min_price, is kept for later pages and sent
                    // with a reload from page 1.
                    paramSort = bean.flag
                    loadData()
                }
            })
        findViewById<EditText>(R.id.et_search).setOnEditorActionListener(object :
            TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Leading and trailing spaces are dropped, so "  abc " searches for "abc".
                    val content = findViewById<EditText>(R.id.et_search).text.trim().toString()
                    // Empty input returns false and leaves the previous search text in place.
                    if (!TextUtils.isEmpty(content)) {
                        paramSearchContent = content
                        hideSoftKeyboard()
                        loadData()
                        return true
                    }
                }
                return false
            }
        })
    }

    private fun initObserve() {
        // The view model is scoped to this activity, so its LiveData is observed with this
        // activity as the lifecycle owner.
        viewModel = ViewModelProviders.of(this).get(SchemeViewModel::class.java)
        modelManager = SingleInstanceProvider.get(SchemeModelManager::class.java)
        viewModel.schemeSuccess.observe(this, object :
            Observer<ArrayHttpRequestSuccessCall<SchemeBean>> {
            override fun onChanged(bean: ArrayHttpRequestSuccessCall<SchemeBean>?) {
                onListSuccess(bean!!)
            }
        })
        viewModel.schemeFail.observe(this, object : Observer<ArrayHttpRequestFailCall> {
            override fun onChanged(bean: ArrayHttpRequestFailCall?) {
                onListFail(bean!!)
            }
        })
    }

    /**
     * Marks the pull view as failed only when page 1 failed, and ends load-more as failed for
     * every page.
     */
    private fun onListFail(bean: ArrayHttpRequestFailCall) {
        loadingView.stopLoading()
        if (bean.pageNumber== 1) {
            findViewById<PullToRefreshCusView>(R.id.refresh_view).refreshFail()
        }
        loadMoreListener.loadMoreFinish(false)
        schemeAdapter.loadMoreFail()
    }

    private fun onListSuccess(bean: ArrayHttpRequestSuccessCall<SchemeBean>) {
        loadingView.stopLoading()
        // The empty message is shown only when the returned data list is empty.
        emptyView.visibility =
            if (CheckUtils.isEmpty(bean.base.data)) View.VISIBLE else View.GONE
        // setOrInsertData puts the rows into the adapter and updates the load-more listener, and
        // the pull view is marked refreshed only when it returns 1.
        val pullToRefreshView =
            if (AdapterHelper.setOrInsertData(
                    bean,
                    loadMoreListener,
                    schemeAdapter
                ) == 1
            ) findViewById<PullToRefreshCusView>(R.id.refresh_view) else null
        pullToRefreshView?.refreshSuccess()
    }

    private fun loadData() {
        loadData(1, findViewById<PullToRefreshCusView>(R.id.refresh_view).pageCount)
    }

    /**
     * For page 1 the list is cleared and load-more is turned off before the request, so old rows
     * and a stale next page cannot show with the new results.
     */
    private fun loadData(pageIndex: Int, pageSize: Int) {
        if (pageIndex == 1) {
            schemeAdapter.setNewData(null)
            schemeAdapter.setEnableLoadMore(false)
            loadMoreListener.onRefresh()
            loadingView.startLoading()
            emptyView.visibility = View.GONE
        }
        // The remaining filter parameters keep their defaults
        modelManager.requestList(
            viewModel.schemeSuccess,
            viewModel.schemeFail,
            pageIndex,
            pageSize,
            sort = paramSort,
            searchContent = paramSearchContent
        )
    }

    /**
     * Built when the activity is constructed, so it already exists when initRecycler and
     * initRefresh use it, and it forwards each next page to loadData.
     */
    private val loadMoreListener: BaseAdapterLoadMoreListener =
        object : BaseAdapterLoadMoreListener() {
            override fun onLoadMore(pageIndex: Int, pageSize: Int) {
                loadData(pageIndex, pageSize)
            }
        }

    /**
     * The list holds three sort choices, and the two beans after it are passed as separate
     * arguments, each with a label and the flag sent as the sort parameter.
     */
    private fun setSortViewData() {
        findViewById<SortSingleView>(R.id.sort_view).bindData(
            listOf(
                RCSortBean.create("智能排序", "intelligent"),
                RCSortBean.create("价格最低", "min_price"),
                RCSortBean.create("价格最高", "max_price")
            ), RCSortBean.create("销量", "experience"), RCSortBean.create("好评率", "praise")
        )
    }
}
