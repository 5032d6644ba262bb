/*
 * Runs the scheme browsing screen: a filter tree, a sort bar, a paged list of schemes and a cat
 * header with a greeting bubble in the app bar. Filter and sort choices are stored in the param
 * fields. Any change reloads from page one through loadData. Pull-to-refresh and load-more both go
 * through loadDataInner, which reads the same fields, so every page request carries the current
 * filters. Responses arrive on SchemeViewModel LiveData and are merged into SchemeAdapter by
 * onListSuccess or onListFail. The tree's classification data is requested in initData, and the
 * cat content in initDataByVisibleToUser.
 */
package com.syvoza.ui.scheme

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.appbar.AppBarLayout
import com.syvoza.R
import com.syvoza.adapter.SchemeAdapter
import com.syvoza.bean.CatPetBean
import com.syvoza.bean.scheme.ISchemeShow
import com.syvoza.bean.scheme.SchemeBean
import com.syvoza.bean.scheme.SchemeModeBean
import com.syvoza.bean.scheme.SchemePriceBean
import com.syvoza.bean.scheme.SchemeTargetBean
import com.syvoza.tools.LottieHelper
import com.syvoza.ui.pet.LottieObserver
import com.syvoza.ui.scheme.order.RCSchemeOrderActivity
import com.syvoza.widget.OneByOneTextView
import com.syvoza.widget.SortSingleView
import com.syvoza.widget.tree_select_view.TreeSelectView
import com.ym.base.BaseAdapterLoadMoreListener
import com.ym.base.bean.RCSortBean
import com.ym.base.http.ArrayHttpRequestFailCall
import com.ym.base.http.ArrayHttpRequestSuccessCall
import com.ym.base.pet.PetClient
import com.ym.base.route.RCRouter
import com.ym.base.tools.AdapterHelper
import com.ym.base.tools.CheckUtils
import com.ym.base.tools.SingleInstanceProvider
import com.ym.base.ui.BaseFragment
import com.ym.base.user.RCUserClient
import com.ym.base.widget.RCLoadingImageView
import com.ym.base.widget.item_decoration.LinearListItemDecoration
import com.ym.base.widget.refresh.OnPullToRefreshListener
import com.ym.base.widget.refresh.PullToRefreshCusView

class RCSchemeFragment : BaseFragment() {
    private val viewModel by viewModels<SchemeViewModel>()
    private val schemeAdapter = SchemeAdapter()
    /**
     * Holds the load-more paging state. It is reset through onRefresh when page one is loaded,
     * receives the page size in initRecycler, and is passed to AdapterHelper so that later pages
     * are appended.
     */
    private val loadMoreListener = object :BaseAdapterLoadMoreListener(){
        override fun onLoadMore(pageNumber: Int, pageCount: Int) {
            loadDataInner(pageNumber, pageCount)
        }
    }
    /**
     * A null value means no filter or sort for that parameter. All six are sent unchanged on every
     * page request, including load-more.
     */
    private var paramTarget:String? = null
    private var paramPart:String? = null
    private var paramEffect:String? = null
    private var paramMode:String? = null
    private var paramPrice:String? = null
    private var paramSort:String? = null
    /**
     * initRefresh must run before initRecycler, because initRecycler copies the page count that
     * initRefresh sets on the refresh view.
     */
    override fun initView() {
        super.initView()
        initRefresh()
        initRecycler()
        initObserve()
    }

    override fun initData() {
        super.initData()
        val modelManager = SingleInstanceProvider.get(RCSchemeModelManager::class.java)
        // Removing the observers first means that calling initData again does not leave extra
        // observers on these four LiveData.
        viewModel.classifySuccess.removeObservers(this)
        viewModel.classifyFail.removeObservers(this)
        viewModel.schemeSuccess.removeObservers(this)
        viewModel.schemeFail.removeObservers(this)
        viewModel.classifySuccess.observe(this, Observer {
            val treeSelectView = requireView().findViewById<TreeSelectView>(R.id.tree_view)
            // The tree is filled from three lists: targets, ways and prices.
            treeSelectView.bindData(it.all_target,it.all_way,it.all_price)
        })
        viewModel.classifyFail.observe(this, Observer { })

        viewModel.schemeSuccess.observe(this, Observer {
            onListSuccess(it)
        })

        viewModel.schemeFail.observe(this, Observer {
            onListFail(it)
        })
        viewModel.catPetSuccess.observe(this, Observer { onGetPetSuccess(it) })
        val schemeModelManager = SingleInstanceProvider.get(SchemeModelManager::class.java)
        // The classification response feeds the tree through the observer registered above.
        schemeModelManager.requestClassify(viewModel.classifySuccess,viewModel.classifyFail)

        setSortViewData()
    }

    override fun initDataByVisibleToUser() {
        super.initDataByVisibleToUser()
        // 请求小猫相关
        SingleInstanceProvider.get(RCSchemeModelManager::class.java).getCatPetContent(viewModel.catPetSuccess)
    }

    private fun initRefresh(){
        // The page size of 10 set here is read back by initRecycler and by loadData.
        requireView().findViewById<PullToRefreshCusView>(R.id.refresh_view).setPageCount(10)
        requireView().findViewById<PullToRefreshCusView>(R.id.refresh_view).setRefreshLoadMoreListener(object :OnPullToRefreshListener{
            override fun onRefresh(pageNumber: Int, pageCount: Int) {
                // Resets paging before loading, so that the page the refresh view passes starts a
                // new list.
                loadMoreListener.onRefresh()
                loadDataInner(pageNumber, pageCount)
            }
            override fun onLoadMore(pageNumber: Int, pageCount: Int) {
            }
        })
    }
    private fun initRecycler(){
        requireView().findViewById<RecyclerView>(R.id.recycler_view).layoutManager = LinearLayoutManager(context,LinearLayoutManager.VERTICAL,false)
        requireView().findViewById<RecyclerView>(R.id.recycler_view).addItemDecoration(LinearListItemDecoration("#F7F8FF",5))
        schemeAdapter.bindToRecyclerView(requireView().findViewById<RecyclerView>(R.id.recycler_view))
        // Copies the page size so that load-more requests use the same page size as refreshes.
        loadMoreListener.setPageCount(requireView().findViewById<PullToRefreshCusView>(R.id.refresh_view).getPageCount())
        schemeAdapter.setOnLoadMoreListener(loadMoreListener,requireView().findViewById<RecyclerView>(R.id.recycler_view))
        val loadingView = View.inflate(context, R.layout.rc_app_loading, null)
        // Before any data arrives, the loading layout stands as the adapter's empty view.
        schemeAdapter.emptyView = loadingView
    }

    override fun initListener() {
        super.initListener()
        requireView().findViewById<ImageView>(R.id.iv_back).setOnClickListener { activity?.onBackPressed() }
        requireView().findViewById<TextView>(R.id.tv_search).setOnClickListener {
            RCRouter.startSchemeSearch()
        }
        requireView().findViewById<SortSingleView>(R.id.sort_view).setOnShowItemClickListener(object :SortSingleView.OnShowItemClickListener{
            override fun showItemClick() {
                // Collapses the app bar without animation before the sort list appears.
                requireView().findViewById<AppBarLayout>(R.id.app_bar_layout).setExpanded(false,false)
            }
        })
        requireView().findViewById<SortSingleView>(R.id.sort_view).setOnItemClickListener(object :SortSingleView.OnItemClickListener{
            override fun itemClick(bean: RCSortBean) {
                // Stores the chosen flag and restarts from page one with it.
                paramSort = bean!!.flag
                loadData()
            }
        })

        requireView().findViewById<TreeSelectView>(R.id.tree_view).onTreeClickListener = object :TreeSelectView.OnTreeClickListener{
            override fun onDataChanged(
                target: SchemeTargetBean?,
                part: SchemeTargetBean.PartBean?,
                effect: SchemeTargetBean.EffectBean?,
                mode: SchemeModeBean?,
                price: SchemePriceBean?
            ) {
                // Each tree level maps to its own id field. For example, a part that is not "all"
                // with level_1 of 12 gives "12", while null or an "all" entry clears the filter.
                paramTarget = obtainRequestParam(target){it.pid.toString()}
                paramPart = obtainRequestParam(part){it.level_1.toString()}
                paramEffect = obtainRequestParam(effect){it.level_2.toString()}
                paramMode = obtainRequestParam(mode){it.way_id.toString()}
                paramPrice = obtainRequestParam(price){it.price_id.toString()}
                loadData()
            }
        }

    }

    // A missing selection or the "all" entry means no filter for that parameter
    private fun <T:ISchemeShow> obtainRequestParam(param:T?,real:(T)->String):String?{
        // The check needs both a selection and isAll() to be false before real is called.
        return if (param != null && !param.isAll()){
            real(param)
        }else{
            null
        }
    }
    private fun initObserve(){
        viewModel.classifySuccess.observe(this, Observer {
            val treeSelectView = requireView().findViewById<TreeSelectView>(R.id.tree_view)
            treeSelectView.bindData(it.all_target,it.all_way,it.all_price)
        })
        viewModel.classifyFail.observe(this, Observer { })

        viewModel.schemeSuccess.observe(this, Observer {
            onListSuccess(it)
        })

        viewModel.schemeFail.observe(this, Observer {
            onListFail(it)
        })

    }
 
    private fun loadData(){
        // Always requests page one, using the refresh view's page size.
        loadDataInner(1,requireView().findViewById<PullToRefreshCusView>(R.id.refresh_view).getPageCount())
    }
    private fun loadDataInner(pageNumber:Int,pageCount:Int){
        // For page one, clears the list, turns load-more off while the first page is pending,
        // resets paging, shows the spinner and hides the empty view. The request itself is issued
        // for every page.
        if (pageNumber == 1){
            schemeAdapter.setNewData(null)
            schemeAdapter.setEnableLoadMore(false)
            loadMoreListener.onRefresh()
            starLoading()
        }
        val schemeModelManager = SingleInstanceProvider.get(SchemeModelManager::class.java)
        schemeModelManager.requestList(viewModel.schemeSuccess,viewModel.schemeFail,pageNumber,pageCount,paramTarget,paramPart,paramEffect,paramMode,paramPrice,paramSort)
    }
    private fun onListSuccess(it:ArrayHttpRequestSuccessCall<SchemeBean>?){
        requireView().findViewById<RCLoadingImageView>(R.id.iv_loading).stopLoading()
        // The empty view shows only when this response and the list already held are both empty.
        getEmptyView().visibility = if (CheckUtils.isEmpty(it!!.base.data) && schemeAdapter.data.isEmpty()) View.VISIBLE else View.GONE
        val refreshNumber = AdapterHelper.setOrInsertData(it,loadMoreListener,schemeAdapter)
        // The pull-to-refresh indicator is finished only when AdapterHelper returns 1.
        if (refreshNumber == 1){
            requireView().findViewById<PullToRefreshCusView>(R.id.refresh_view).refreshSuccess()
        }
    }
    private fun onListFail(it:ArrayHttpRequestFailCall?){
        requireView().findViewById<RCLoadingImageView>(R.id.iv_loading).stopLoading()
        // Only a failed first page ends the refresh as failed. Load-more is marked failed for any
        // page.
        if (it!!.pageNumber == 1){
            requireView().findViewById<PullToRefreshCusView>(R.id.refresh_view).refreshFail()
        }
        loadMoreListener.loadMoreFinish(false)
        schemeAdapter.loadMoreFail()

    }

    private fun setSortViewData(){
        // These three options form the drop-down list. Sales and praise rate are passed as two
        // separate options.
        val allSortList = listOf(
            RCSortBean.create("智能排序","intelligent"),
            RCSortBean.create("价格最低","min_price"),
            RCSortBean.create("价格最高","max_price")
        )
        requireView().findViewById<SortSingleView>(R.id.sort_view).bindData(allSortList,
            RCSortBean.create("销量","experience"),
            RCSortBean.create("好评率","praise")
        )
    }

    private fun starLoading(){
        requireView().findViewById<RCLoadingImageView>(R.id.iv_loading).startLoading()
        // Hides the empty view so it does not show while the spinner runs.
        getEmptyView().visibility = View.GONE
    }

    private fun onGetPetSuccess(it:CatPetBean){
        val appBarLayout = requireView().findViewById<AppBarLayout>(R.id.app_bar_layout)
        // The header is reused when the app bar's first child has the id ctl_cat_group. Otherwise
        // it is inflated, inserted at index 0 and wired up once: bubble lifecycle, order and AI
        // clicks, and the cat animation.
        val catGroupView = if (appBarLayout.childCount > 0){
            val childView = appBarLayout.getChildAt(0)
            if (childView.id == com.syvoza.R.id.ctl_cat_group){
                appBarLayout.getChildAt(0)
            }else{
                val addView = layoutInflater.inflate(R.layout.rc_app_include_scheme_cat, appBarLayout, false)
                appBarLayout.addView(addView,0)
                addView.findViewById<OneByOneTextView>(com.syvoza.R.id.tv_bubble).setLifecycle(lifecycle)
                addView.findViewById<View>(com.syvoza.R.id.tv_order).setOnClickListener {
                    onOrderClick()
                }
                addView.findViewById<View>(com.syvoza.R.id.iv_ai).setOnClickListener {
                    onAiClick()
                }

                val ivCat = addView.findViewById<LottieAnimationView>(R.id.iv_cat)
                // The animation is played from the folder returned here, using the data.json
                // inside it, and LottieObserver ties the view to the fragment lifecycle.
                val animFilePath = PetClient.filterPetFolder(4)
                LottieHelper.playAnimal(ivCat,animFilePath,"$animFilePath/data.json")
                lifecycle.addObserver(LottieObserver(ivCat))
                addView
            }
        }else{
            appBarLayout.getChildAt(0)
        }
        // Every response updates the bubble text, whether the header is new or reused.
        catGroupView.findViewById<OneByOneTextView>(R.id.tv_bubble).setOneByOneText(it.content,100L)
    }
    private fun onAiClick(){
        // Without a login, the user is sent to the login screen instead of the skin camera.
        if (!RCUserClient.isLogin()){
            RCRouter.startLogin()
        }else{
            RCRouter.startSkinCamera(false, false)
        }
    }
    private fun onOrderClick(){
        // The order screen opens only for a logged-in user; otherwise the login screen is shown.
        if (!RCUserClient.isLogin()){
            RCRouter.startLogin()
        }else{
            startActivity(Intent(context,RCSchemeOrderActivity::class.java))
        }
    }

    override fun getLayout(): Int {
        return R.layout.rc_app_fragment_scheme
    }
}
