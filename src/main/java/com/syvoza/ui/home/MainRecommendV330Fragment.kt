/*
 * Builds the home recommend page: a header with a rotating hot-search flipper and a publish popup,
 * category, banner and ad modules, and a six-tab pager whose first page is MainFollowFragment,
 * third is StoreCaseFragment and the others are HomeWaterfallFlowFragment pages. initView wires
 * the pull-to-refresh, the tabs, the pager and the header. initData creates LiveData holders,
 * observes them with handlers that fill the views, and asks HomeModuleManager to load into them.
 * mCurrentIndex is shared by the pager listener and the refresh listener, so a pull refreshes the
 * last selected page. An ad dialog is shown at once or held until onResume.
 */
package com.syvoza.ui.home

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModelProviders
import androidx.viewpager.widget.ViewPager

import com.flyco.tablayout.listener.CustomTabEntity
import com.flyco.tablayout.listener.OnTabSelectListener
import com.syvoza.R
import com.syvoza.bean.HomeBannerBean
import com.syvoza.bean.HomeHotSearchBean
import com.syvoza.bean.HomeTabLayoutBean
import com.syvoza.event.BaseEventObject
import com.syvoza.event.EventConstants
import com.syvoza.ui.ad.AdStatisticsManager
import com.syvoza.ui.good_product.StoreCaseFragment
import com.syvoza.ui.home_dynamic.HomeDynamicActivity
import com.syvoza.ui.home_dynamic.ReleaseArticleActivity
import com.syvoza.ui.home_dynamic.ReleaseAskQuestionActivity
import com.syvoza.ui.main.RCAdDialog
import com.syvoza.widget.GoodsExpendGroupView
import com.syvoza.widget.popu.ReleasePublishPopu
import com.syvoza.widget.search.Callback
import com.syvoza.widget.search.DataController
import com.ym.base.adapter.RCFragmentStatusPagerAdapter
import com.ym.base.bean.RCLogin
import com.ym.base.pet.PetClient
import com.ym.base.route.RCRouter
import com.ym.base.tools.CheckUtils
import com.ym.base.tools.DensityUtil
import com.ym.base.tools.LogUtil
import com.ym.base.tools.RCPictureSelectHelper
import com.ym.base.tools.imageloader.RCImageLoader
import com.ym.base.tools.sp.SPManager
import com.ym.base.tools.stastics.EventUtil
import com.ym.base.ui.BaseFragment
import com.ym.base.user.RCUserClient
import com.ym.base.user.RCUserTotal
import com.ym.base.user.SimpleUserLoginStateLifecycle
import com.ym.base.widget.item_decoration.RecycleViewDivider
import com.ym.base.widget.refresh.OnPullToRefreshListener
import com.youth.banner.loader.ImageLoader

import java.util.ArrayList
import java.util.Locale

import kotlinx.android.synthetic.main.fragment_home_v330.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.sdk27.coroutines.onClick

class MainRecommendV330Fragment : BaseFragment() {

    /**
     * Tab titles. Their index is the pager position, so fragments, mTabKeys and uMengCount must
     * keep the same order.
     */
    private val mTitls = arrayOf("关注", "推荐", "日记", "面容", "皮肤", "身材")

    /**
     * Key passed to each waterfall page. Positions 0 and 2 are empty because init puts the follow
     * and store-case fragments there and never reads a key for them.
     */
    private val mTabKeys = arrayOf("", "home_tab_recomm", "", "home_tab_face", "home_tab_skin", "home_tab_figure")

    private val fragments = mutableListOf<Fragment>()
    /**
     * Kept as fields so the tab listeners can call storeCaseFragment.hideHreadView and the login
     * observer can refresh mainFollowFragment directly.
     */
    private val mainFollowFragment = MainFollowFragment()
    private val storeCaseFragment = StoreCaseFragment()

    /**
     * Built in onDialogSuccess and shown by showAdDialog. It is null until dialog data arrives, so
     * an earlier showAdDialog does nothing.
     */
    private var mAdDialog: DialogFragment? = null


    /**
     * mActivity!! throws if the fragment has no activity. The four jump methods are reached from
     * the publish popup only after a login check.
     */
    fun jumpAskQuestionAct() {
        val intent = Intent()
        intent.setClass(mActivity!!, ReleaseAskQuestionActivity::class.java)
        startActivity(intent)
    }

    fun jumpReleaseDynamicAct() {
        val intent = Intent()
        intent.setClass(mActivity!!, HomeDynamicActivity::class.java)
        // The only difference from jumpReleaseVideoDynamic is this release_type extra: ALL here,
        // VIDEO there.
        intent.putExtra("release_type", RCPictureSelectHelper.SelectType.ALL)
        startActivity(intent)
    }

    fun jumpReleaseArticle() {
        val intent = Intent()
        intent.setClass(mActivity!!, ReleaseArticleActivity::class.java)
        startActivity(intent)
    }

    fun jumpReleaseVideoDynamic() {
        val intent = Intent()
        intent.setClass(mActivity!!, HomeDynamicActivity::class.java)
        intent.putExtra("release_type", RCPictureSelectHelper.SelectType.VIDEO)
        startActivity(intent)
    }

    /**
     * Fills the page list at construction, before any view exists. Index 0 is the follow fragment,
     * so the loop starts at 1. For example, i=1 adds a waterfall page with key "home_tab_recomm",
     * i=2 adds storeCaseFragment, and i=3..5 add waterfall pages with their own key and title and
     * "{}" as the last argument.
     */
    init {
        fragments.add(mainFollowFragment)
        for (i in fragments.size until mTitls.size) {
            if (i == 2) {
                fragments.add(storeCaseFragment)
            } else {
                fragments.add(HomeWaterfallFlowFragment.newInstance(mTabKeys[i], mTitls[i], "{}"))
            }
        }
    }


    override fun getLayout(): Int {
        return R.layout.fragment_home_v330
    }

    override fun initView() {
        super.initView()
        mHomeTopNewClassiflyBanner.addItemDecoration(RecycleViewDivider(1, 0, DensityUtil.dp2px(context, -12F), 0, 0))
        // The ViewModel is scoped to this fragment. initData reaches it through ?. because the
        // field is nullable.
        viewModule = ViewModelProviders.of(this).get(HomeViewModule::class.java)
        // EventBus throws if the same subscriber registers twice, so the check lets initView run
        // again without failing. The matching unregister is in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // Starts on tab 1. The refresh listener reads mCurrentIndex, so it must hold a valid page
        // before the first pull.
        mCurrentIndex = 1
        mRefresh.setRefreshLoadMoreListener(object : OnPullToRefreshListener {
            override fun onRefresh(pageNumber: Int, pageCount: Int) {
                // The page arguments are ignored. The pull always refreshes the page recorded in
                // mCurrentIndex.
                onRefresh(mCurrentIndex)
            }

            override fun onLoadMore(pageNumber: Int, pageCount: Int) {
            }
        })
        // Load-more is switched off, so the empty onLoadMore is never needed.
        mRefresh.setLoadMoreEnable(false)
        initTabLayoutAndHomeWaterFragments()
        initHeadSearch()
        initFiveMoudle()

        // The adapter is already set by initTabLayoutAndHomeWaterFragments. An offscreen limit
        // equal to the page count keeps all six pages attached while switching tabs.
        this.viewPager.currentItem = mCurrentIndex
        this.viewPager.offscreenPageLimit = fragments.size
    }

    /**
     * 初始化 搜索
     */
    private fun initHeadSearch() {
        // A newly added Lifecycle observer receives the events that bring it up to the current
        // state, so ON_CREATE still fires here. It registers callBack, then requests the
        // hot-search list. ON_DESTROY removes the callback.
        lifecycle.addObserver(object : LifecycleObserver {
            @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
            fun getData() {
                DataController.registerCallback(callBack)
                DataController.getData(callBack)
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            fun unRegister() {
                DataController.removeCallback(callBack)
            }
        })

        ivSingInto.onClick {
            PetClient.startPetFactory()
            EventUtil.sendEvent(context, "tabhome-top-bonus-new")
        }
        clsearch.onClick {
            // When the flipper is showing a hot-search TextView, its text becomes the search term.
            // Otherwise the search opens with only the context.
            if (vfHeadSearch.currentView != null && vfHeadSearch.currentView is TextView) {
                RCRouter.startSearch((vfHeadSearch.currentView as TextView).text)
            } else {
                RCRouter.startSearch(context)
            }
            EventUtil.sendEvent(context, "tabhome-top-search-new")
        }
        ivPublish.setOnClickListener {
            EventUtil.sendEvent(context, "tabhome-top-plus-new")
            // The popup takes five callbacks in this order: question, dynamic, article, video and
            // time axis. Each one opens its screen only when logged in and calls navigateLogin
            // otherwise. It sends its statistics event in both cases.
            ReleasePublishPopu(mActivity!!, ivPublish,
                {
                    //提问
                    if (RCUserClient.isLogin()) {
                        jumpAskQuestionAct()
                    } else {
                        navigateLogin()
                    }
                    EventUtil.sendEvent(context, "tabhome-top-plus-question-new")
                }, {
                    //动态
                    if (RCUserClient.isLogin()) {
                        jumpReleaseDynamicAct()
                    } else {
                        navigateLogin()
                    }
                    EventUtil.sendEvent(context, "tabhome-top-plus-dynamics-new")
                }, {
                    //文章
                    if (RCUserClient.isLogin()) {
                        jumpReleaseArticle()
                    } else {
                        navigateLogin()
                    }
                    EventUtil.sendEvent(context, "tabhome-top-plus-essay-new")
                }, {
                    //视频动态
                    if (RCUserClient.isLogin()) {
                        jumpReleaseVideoDynamic()
                    } else {
                        navigateLogin()
                    }
                    EventUtil.sendEvent(context, "tabhome-top-plus-video-new")
                }, {
                    if (RCUserClient.isLogin()) {
                        // The time-axis entry starts no activity. It posts EVENT_CREATE_TIME_AXIS
                        // for EventBus subscribers.
                        EventBus.getDefault().post(BaseEventObject<Any>(EventConstants.EVENT_CREATE_TIME_AXIS))
                    } else {
                        navigateLogin()
                    }
                    EventUtil.sendEvent(context, "tabhome-top-plus-today-new")
                })

        }
    }

    /**
     * Only onSuccessAll acts. After onFail or onSuccess the flipper keeps whatever views it
     * already holds.
     */
    private val callBack: Callback = object : Callback {
        override fun onSuccess(tag: String) {

        }

        override fun onSuccessAll(list: MutableList<HomeHotSearchBean>?) {
            initViewFlipper(list)
        }

        override fun onFail() {
        }
    }

    private fun initFiveMoudle() {
        expend.registerEventClickCallback(object : GoodsExpendGroupView.EventClickCallback {
            override fun onExpendClick(bean: HomeBannerBean, index: Int) {
                //统计
                EventUtil.sendEvent(context, String.format(Locale.getDefault(), "tabhome-classify-%d-new", index + 1))
            }
        })
    }

    override fun initData() {
        // There is one LiveData per key in positionKeyArray, observed with this fragment as owner.
        // The loop index picks the handler: 0 is categories, 2 is the expand menu, 3 is the ad
        // image and 4 is the ad dialog. Other indices have no branch, so their data is not used
        // here.
        val map = hashMapOf<String, MutableLiveData<List<HomeBannerBean>>>()
        for (i in HomeModuleManager.positionKeyArray.indices) {
            map[HomeModuleManager.positionKeyArray[i]] = MutableLiveData()
            map[HomeModuleManager.positionKeyArray[i]]?.observe(this, Observer<List<HomeBannerBean>> { list ->
                when (i) {
                    0 -> onClassifySuccess(list)
                    2 -> onExpendFunctionSuccess(list)
                    3 -> onAdSuccess(list)
                    4 -> {
                        if (list.isEmpty()) {
                            return@Observer
                        }
                        val detail = list[0].detail
                        val target = detail.target
                        // When the stored target differs from the incoming one, the new target is
                        // saved, the clicked flag is reset and the dialog is shown. With the same
                        // target, the dialog is shown only while the flag is still false. For
                        // example, stored "a" and incoming "b" save "b", set the flag false and
                        // show it. commit writes before the dialog is built.
                        if (!TextUtils.equals(SPManager.get("common").getString("addialogtarget", ""), target)) {
                            SPManager.get("common").editor().putString("addialogtarget", target).commit()
                            SPManager.get("common").editor().putBoolean("adDialogHasClickedOnce", false).commit()
                            onDialogSuccess(list)
                        } else {
                            //之前弹出过了
                            val hasClicked = SPManager.get("common").getBoolean("adDialogHasClickedOnce", false)
                            if (!hasClicked) {
                                //没有点击过
                                onDialogSuccess(list)
                            }
                        }
                    }
                }
            })
        }
        // Loads every module into the LiveData holders observed above, which triggers the
        // handlers.
        HomeModuleManager.get().getHomeClassify(map)

        viewModule?.apply {
            // The observer is attached first, then the load call fills homeTopNewClassiflyBanner.
            homeTopNewClassiflyBanner?.observe(this@MainRecommendV330Fragment, Observer {
                getHomeTopNewClassiflyBannerData(it)
            })
        }
        HomeModuleManager.get().getHomeTopNewClassify(viewModule?.homeTopNewClassiflyBanner, null)

        viewModule?.apply {
            homeSwiperActivityBanner?.observe(this@MainRecommendV330Fragment, Observer {
                getHomeSwiperTwoActivityBanner(it)
            })
        }
        HomeModuleManager.get().getHomeSwiperActivity(viewModule?.homeSwiperActivityBanner, null)
        loadBannerData()
    }

    /**
     * 新人专享区
     */
    private fun getHomeSwiperTwoActivityBanner(list: List<HomeBannerBean>?) {
        // The area needs a left and a right image, so a null, empty or one-item list hides it.
        // Items past index 1 are ignored.
        if (CheckUtils.isEmpty(list) || list!!.size == 1) {
            cons_newMan.visibility = View.GONE
            return
        }
        cons_newMan.visibility = View.VISIBLE
        list!![0]?.apply {
            RCImageLoader.loadNormal(im_newMan_left, detail.image)
            im_newMan_left.setOnClickListener {
                EventUtil.sendEvent(context, "tabhome-activity-left-new")
                RCRouter.start(detail.target)
            }
        }
        list[1]?.apply {
            RCImageLoader.loadNormal(im_newMan_right, detail.image)
            im_newMan_right.setOnClickListener {
                EventUtil.sendEvent(context, "tabhome-activity-right-new")
                RCRouter.start(detail.target)
            }
        }
    }

    private fun getHomeTopNewClassiflyBannerData(list: List<HomeBannerBean>?) {
        // A null list returns early and leaves the adapter data unchanged.
        mHomeTopNewClassiflyBanner.setNewData(list ?: return)
    }

    private fun onDialogSuccess(list: List<HomeBannerBean>) {
        if (CheckUtils.isEmpty(list)) {
            return
        }
        // When showUpdateAppDialog is true, the ad dialog is not built. Nothing records it for a
        // later attempt.
        val isShowAppUpdateDialog = SPManager.get("common")
                .getBoolean("showUpdateAppDialog", false)
        LogUtil.e("onDialogSuccess ::isShowAppUpdateDialog::", isShowAppUpdateDialog.toString() + "")
        if (isShowAppUpdateDialog) {
            return
        }
        val detail = list[0].detail
        detail.image
        LogUtil.e("s_dialog::", "ramhd")
        mAdDialog = RCAdDialog.get(detail)
        // When the fragment is not really visible to the user, the dialog is deferred through
        // needShowAdDialogOnShowToUser and shown in onResume.
        if (!isRealResumeToUser) {
            needShowAdDialogOnShowToUser = true
        } else {
            showAdDialog()
        }

    }

    private fun showAdDialog() {
        mAdDialog?.show(get(), "Recommend")
    }

    override fun onResume() {
        super.onResume()
        // The flag is cleared after showing, so a deferred dialog is shown on one resume only.
        if (needShowAdDialogOnShowToUser) {
            showAdDialog()
            needShowAdDialogOnShowToUser = false
        }
    }

    /**
     * Set by onDialogSuccess and read and cleared in onResume.
     */
    private var needShowAdDialogOnShowToUser = false

    private fun onAdSuccess(list: List<HomeBannerBean>) {
        if (CheckUtils.isEmpty(list)) {
            return
        }
        // Only the first item is used. With empty data, iv_ad keeps its visibility from the
        // layout.
        iv_ad.visibility = View.VISIBLE
        val detail = list[0].detail
        RCImageLoader.loadNormal(iv_ad, detail.image)
        iv_ad.setOnClickListener { RCRouter.start(detail.target) }
    }

    /**
     * 展开菜单数据
     */
    private fun onExpendFunctionSuccess(list: List<HomeBannerBean>?) {
        if (list == null || list.isEmpty()) {
            return
        }
        mExpendFunctionGroupView.setNewData(list)
    }

    /**
     * 更新顶部banner
     */
    private fun onTopBannerSuccess(list: List<HomeBannerBean>?) {
        // A null or empty list hides both the container and the banner.
        if (CheckUtils.isEmpty(list)) {
            cons_mBanner.visibility = View.GONE
            mBanner.visibility = View.GONE
            return
        }
        cons_mBanner.visibility = View.VISIBLE
        mBanner.visibility = View.VISIBLE
        // setImages receives the bean list itself, so each path handed to the loader is a
        // HomeBannerBean and is cast back here.
        mBanner.setImageLoader(object : ImageLoader() {
            override fun displayImage(context: Context, path: Any, imageView: ImageView) {
                val bean = path as HomeBannerBean
                val detail = bean.detail
                RCImageLoader.loadNormal(imageView, detail.image)
            }
        })
        // The position indexes into the list captured by this call. A click routes to the target,
        // reports ad statistics, then sends a 1-based event such as "tabhome-ad-1-new" for
        // position 0.
        mBanner.setOnBannerListener { position ->
            val bean = list!![position]
            val detail = bean.detail
            RCRouter.start(detail.target)
            AdStatisticsManager.clickStatistics(
                    bean.position_key,
                    bean.position_value,
                    bean.ad_id)
            //统计
            EventUtil.sendEvent(context, String.format(Locale.getDefault(), "tabhome-ad-%d-new", position + 1))
        }
        mBanner.isAutoPlay(true)
        mBanner.setIndicatorGravity(6)
        mBanner.setImages(list)
        mBanner.start()
        //设置banner大小
        val lp = mBanner.layoutParams
        // The width is the screen width less 28 dp, and the height follows a 99:347 ratio with
        // integer division. For example, a width of 1041 px gives 1041*99/347 = 297 px.
        val width = DensityUtil.getWidth() - DensityUtil.dp2Px(28f)
        lp.width = width
        lp.height = width * 99 / 347
        mBanner.layoutParams = lp
        //设置banner的指示器
        try {
            // Reads the private indicatorImages field from the superclass of mBanner's class and
            // makes each indicator view wrap its content. If the field is missing, inaccessible or
            // of another type, the error is printed and the indicators keep their default size.
            val cls = mBanner.javaClass
            val superclass = cls.superclass
            val declaredField = superclass.getDeclaredField("indicatorImages")
            declaredField.isAccessible = true
            //获取banner中指示器控件
            val indicatorImages = declaredField.get(mBanner)
            @Suppress("UNCHECKED_CAST")
            for (view in indicatorImages as List<ImageView>) {
                val indicatorParams = view.layoutParams
                indicatorParams.width = ConstraintLayout.LayoutParams.WRAP_CONTENT
                indicatorParams.height = ConstraintLayout.LayoutParams.WRAP_CONTENT
                view.layoutParams = indicatorParams
            }
        } catch (e: NoSuchFieldException) {
            e.printStackTrace()
        } catch (e: ClassCastException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        }
    }

    private fun onTagsSuccess(list: List<HomeTabLayoutBean>) {

    }


    /**
     * 上部分 快捷分类
     */
    private fun onClassifySuccess(list: List<HomeBannerBean>?) {
        // A null or empty list returns before expend is made visible, so it keeps its previous
        // state.
        if (list == null || list.isEmpty()) {
            return
        }
        expend.isNeedFirstPageSingleLine(false)
        expend.visibility = View.VISIBLE
        expend.setData(list)
    }

    private fun initViewFlipper(data: MutableList<HomeHotSearchBean>?) {
        // Clearing first makes a repeated callback replace the items instead of appending to them.
        // Beans with an empty name are skipped, and each other name gets its own TextView inflated
        // from item_search_text.
        vfHeadSearch.removeAllViews()
        data?.forEach { bean ->
            with(bean) {
                if (TextUtils.isEmpty(detail.name)) {
                    return@forEach
                }
                (View.inflate(context, R.layout.item_search_text, null) as TextView).apply {
                    text = detail.name
                    vfHeadSearch.addView(this)
                }
            }
        }
    }


    /**
     * Holds the selected page. onPageSelected reads it to find the previous title to restyle, and
     * the refresh listener reads it to choose the page to reload.
     */
    private var mCurrentIndex = 1

    // 二级菜单 tab 与 viewPager 初始化
    private fun initTabLayoutAndHomeWaterFragments() {
        // The adapter gets the list built in init, so pager positions match mTitls.
        viewPager.adapter = RCFragmentStatusPagerAdapter(childFragmentManager, fragments)
        //设置显示的条目
        val tabTitles = mTitls
        val tabEntities = ArrayList<CustomTabEntity>()
        tabEntities.clear()
        // One tab entry per title. Both icon getters return 0, so tabs show titles only.
        for (title in tabTitles) {
            tabEntities.add(object : CustomTabEntity {
                override fun getTabTitle(): String {
                    return title
                }

                override fun getTabSelectedIcon(): Int {
                    return 0
                }

                override fun getTabUnselectedIcon(): Int {
                    return 0
                }
            })
        }
        tabLayout.setTabData(tabEntities)

        val tabCounts = IntArray(fragments.size)
        tabLayout.setOnTabSelectListener(object : OnTabSelectListener {
            // Selecting a tab moves the pager. The title restyling happens in onPageSelected.
            override fun onTabSelect(position: Int) {
                viewPager.setCurrentItem(position)
                storeCaseFragment.hideHreadView()
                uMengCount(position)
            }

            override fun onTabReselect(position: Int) {

            }
        })
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageSelected(position: Int) {
                tabLayout?.let {
                    // The old title is reset before mCurrentIndex is overwritten. The old index is
                    // only available until the assignment below.
                    val defaultTexView = it.getTitleView(mCurrentIndex)
                    defaultTexView.textSize = 16f
                    defaultTexView.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                    val selectedTexView = it.getTitleView(position)
                    selectedTexView?.apply {
                        textSize = 20f
                        typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                    }
                    mCurrentIndex = position
                    // Keeps the tab indicator in step when the page was changed by swiping rather
                    // than by a tab tap.
                    it.currentTab = mCurrentIndex
                    storeCaseFragment.hideHreadView()
                }
                uMengCount(position)
            }

            override fun onPageScrollStateChanged(state: Int) {
                // Pull-to-refresh is disabled while the pager is dragging or settling and
                // re-enabled once it is idle, so horizontal swipes are not read as pulls.
                mRefresh.isEnabled = (state == ViewPager.SCROLL_STATE_IDLE)
            }
        })
        // 用户登录状态变化监听
        RCUserClient.registerUserStateChangeObserver(object : SimpleUserLoginStateLifecycle() {
            override fun logout() {
                mainFollowFragment.refreshNewData()
            }

            override fun refreshAll(userTotal: RCUserTotal) {
                mainFollowFragment.refreshNewData()
            }

            override fun loginSuccess(login: RCLogin) {
            }
        })
    }

    /**
     * 统计
     */
    private fun uMengCount(position: Int) {
        // Maps each tab position to its statistics event, in the same order as mTitls. Other
        // positions send nothing.
        when (position) {
            0 -> EventUtil.sendEvent(context, "tabhome-attention-tab-new")
            1 -> EventUtil.sendEvent(context, "tabhome-recommend-tab-new")
            2 -> EventUtil.sendEvent(context, "tabhome-diary-tab-new")
            3 -> EventUtil.sendEvent(context, "tabhome-face-tab-new")
            4 -> EventUtil.sendEvent(context, "tabhome-skin-tab-new")
            5 -> EventUtil.sendEvent(context, "tabhome-body-tab-new")
        }
    }


    /**
     * 刷新数据
     */
    private fun onRefresh(index: Int) {
        // Callers can refresh any tab, not only the visible one. Follow and store-case refreshes
        // stop the spinner at once. Waterfall pages stop it through the OnRefreshResult callback.
        val pagerAdapter = this.viewPager.adapter as RCFragmentStatusPagerAdapter
        // With no pages there is nothing to reload, so the spinner is stopped at once.
        if (pagerAdapter.count == 0) {
            onCancel()
            return
        }
        if (index == 0) {
            (pagerAdapter.getItem(index) as MainFollowFragment).refreshNewData()
            onCancel()
        } else if (index == 2) {
            (pagerAdapter.getItem(index) as StoreCaseFragment).refreshHomeRecommCaseNewData()
            onCancel()
        } else {
            (pagerAdapter.getItem(index) as HomeWaterfallFlowFragment).refreshData(object : HomeWaterfallFlowFragment.OnRefreshResult {
                override fun onCancel() {
                    this@MainRecommendV330Fragment.onCancel()
                }
            }, mTitls[index])
        }
    }

    private fun onCancel() {
        // Ends the refresh in the success state whatever the page's result was.
        mRefresh.refreshSuccess()
    }

    /**
     * 获取topBanner数据
     */
    private fun loadBannerData() {
        viewModule?.apply {
            // The observer is attached first, then getBanner fills topBanner, which drives
            // onTopBannerSuccess.
            topBanner?.observe(this@MainRecommendV330Fragment, Observer<List<HomeBannerBean>> { onTopBannerSuccess(it) })
        }
        HomeModuleManager.get().getBanner(viewModule?.topBanner, null)
    }

    private var viewModule: HomeViewModule? = null

    /**
     * Delivered on the main thread because onRefresh touches the pager and the refresh view.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveEvent(event: BaseEventObject<*>) {
        // A city change reloads every tab except the follow tab at index 0.
        if (event.code == EventConstants.EVENT_SELECT_CITY) {
            for (i in mTitls.indices) {
                if (i != 0) {
                    onRefresh(i)
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the register call in initView.
        EventBus.getDefault().unregister(this)
    }
}
