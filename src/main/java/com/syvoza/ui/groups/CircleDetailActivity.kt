/*
 * Shows one circle's detail page. It reads the circle name and id from the route URI, then builds
 * two CircleWaterfallFlowFragment tabs, "latest" and "hottest", over a ViewPager. It loads the
 * circle's own data and join state through CircleExpertModuleManager, which delivers results and
 * failures into CircleExpertViewModel LiveData that initView observes. The join button's
 * isSelected flag holds the joined state: it decides whether a join or a leave request is sent,
 * and whether the publish buttons open the publishing screens or a join prompt. Pull-to-refresh is
 * handed to the visible tab's fragment, and the spinner stops when that fragment calls back.
 */
package com.syvoza.ui.groups

import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.viewpager.widget.ViewPager
import com.flyco.tablayout.listener.OnTabSelectListener
import com.syvoza.R
import com.syvoza.bean.ShareDataBean
import com.syvoza.bean.circle_expert.CircleBean
import com.syvoza.bean.circle_expert.CircleFollowedSateBean
import com.syvoza.config.Constant
import com.syvoza.share.ShareBottomDialog
import com.syvoza.tools.RCDialogHelper
import com.syvoza.ui.home_dynamic.HomeDynamicActivity
import com.syvoza.ui.home_dynamic.ReleaseArticleActivity
import com.ym.base.adapter.RCFragmentStatusPagerAdapter
import com.ym.base.bean.RCLogin
import com.ym.base.http.ArrayHttpRequestFailCall
import com.ym.base.http.ArrayHttpRequestSuccessCall
import com.ym.base.http.BaseBean
import com.ym.base.http.RCResponseErrorInfo
import com.ym.base.theme.BlackStateBarLifecycle
import com.ym.base.tools.LogUtil
import com.ym.base.tools.RCPictureSelectHelper
import com.ym.base.tools.SingleInstanceProvider
import com.ym.base.tools.imageloader.RCImageLoader
import com.ym.base.tools.stastics.EventUtil
import com.ym.base.tools.toast.ToastUtil
import com.ym.base.ui.BaseActivity
import com.ym.base.user.RCUserClient
import com.ym.base.user.RCUserTotal
import com.ym.base.user.SimpleUserLoginStateLifecycle
import com.ym.base.widget.refresh.OnPullToRefreshListener
import kotlinx.android.synthetic.main.activity_circle_detail.*
import org.jetbrains.anko.textColor
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

/**
 * description: 圈子详情
 */
class CircleDetailActivity : BaseActivity() {
    //目前分2中的主页布局 最热 和 最新
    private val mTitls = arrayOf("最新", "最热")
    /**
     * Index of the selected tab. It is kept in step by onPageSelected and is used to find which
     * fragment to refresh and which title to restyle.
     */
    private var mCurrentIndex = 0
    private var mShareDialog: ShareBottomDialog? = null

    /**
     * Both come from the route URI's query parameters and stay null if the activity was opened
     * without a route URI.
     */
    private var circleId: String? = null
    private var circleName: String? = null
    /**
     * Filled by the first item of the circle list response. It stays null until that response
     * arrives, so the share data and publish extras depend on it having loaded.
     */
    var circleBean: CircleBean? = null

    private val circleExpertViewModel by viewModels<CircleExpertViewModel>()
    var circleExpertModuleManager: CircleExpertModuleManager? = null

    private var pageSize = 10
    private var pageNumber = 1


    override fun getLayout(): Int {
        return R.layout.activity_circle_detail
    }

    override fun initARouteBundle(bundle: Bundle?, data: Uri?, routeUri: Uri?) {
        super.initARouteBundle(bundle, data, routeUri)
        // Only routeUri is read. The query keys are "circleName" and "circle_id", and a missing
        // key gives null.
        routeUri?.let { uri ->
            circleName = uri.getQueryParameter("circleName")
            circleId = uri.getQueryParameter("circle_id")
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)

        lifecycle.addObserver(BlackStateBarLifecycle(this))

        val fragmentList = ArrayList<Fragment>()
        // Both fragments get the same circleId and are told apart only by their title string.
        fragmentList.add(CircleWaterfallFlowFragment.newInstance(mTitls[0], circleId))
        fragmentList.add(CircleWaterfallFlowFragment.newInstance(mTitls[1], circleId))

        tv_title.text = circleName

        mShareDialog = ShareBottomDialog(this, true)

        viewPager.adapter = RCFragmentStatusPagerAdapter(supportFragmentManager, fragmentList)
        tabLayout.setViewPager(viewPager, mTitls)
        setEventListener()

        viewPager.currentItem = mCurrentIndex
        // A limit equal to the page count keeps both tab fragments alive, so switching tabs does
        // not rebuild them.
        viewPager.offscreenPageLimit = fragmentList.size

        // Sets the initially selected title to 20sp bold. onPageSelected later shrinks it back to
        // 18sp normal when another tab is chosen.
        val textView = tabLayout.getTitleView(viewPager.currentItem)
        textView.setTextSize(20.0f)
        textView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)

        mRefresh.setRefreshLoadMoreListener(object : OnPullToRefreshListener {
            override fun onRefresh(pageNumber: Int, pageCount: Int) {
                // Refreshes whichever tab is selected at the moment of the pull. The page
                // arguments from the refresh widget are ignored.
                this@CircleDetailActivity.onRefresh(mCurrentIndex)
            }

            override fun onLoadMore(pageNumber: Int, pageCount: Int) {

            }
        })

        // With load-more turned off, only pull-to-refresh reaches the listener.
        mRefresh.setLoadMoreEnable(false)

        circleExpertModuleManager = SingleInstanceProvider.get(CircleExpertModuleManager::class.java)
        // Each of these four observers forwards the LiveData value to a handler below. initData
        // and updateJoinState pass these same LiveData objects to the manager, which is how the
        // responses come back here.
        circleExpertViewModel.circleListMyJoinedSucLiveData.observe(this, Observer {
            getCircleListMyJoinedSucData(it)
        })

        circleExpertViewModel.circleListMyJoinedFailedLiveData.observe(this, Observer {
            getCircleListMyJoinedFailedData(it)
        })

        circleExpertViewModel.followCircleSucLiveData.observe(this, Observer {
            followCircleSuc(it)
        })

        circleExpertViewModel.followCircleLiveDataFail.observe(this, Observer {
            followCircleFail(it)
        })

    }

    override fun initData(savedInstanceState: Bundle?) {

        // Requests the circle list filtered by circleId with pageNumber still at 1. The success
        // handler reads only the first item, so the request serves to fetch this circle's info and
        // join state.
        circleExpertModuleManager?.getCircleListData(1, pageNumber, circleId, null, null, circleExpertViewModel.circleListMyJoinedSucLiveData, circleExpertViewModel.circleListMyJoinedFailedLiveData)
    }

    private fun onRefresh(index: Int) {
        // The adapter is read from the ViewPager rather than stored. If there is no adapter or no
        // page, the spinner is stopped at once so it does not hang.
        val pagerAdapter: RCFragmentStatusPagerAdapter? = viewPager.adapter as RCFragmentStatusPagerAdapter
        if (pagerAdapter == null || pagerAdapter.count == 0) {
            onCancel()
            return
        }
        // The cast assumes every page is a CircleWaterfallFlowFragment, which holds because
        // initView adds only that type.
        val fragment = pagerAdapter.getItem(index) as CircleWaterfallFlowFragment
        // The first lambda is the completion callback, and it ends the refresh spinner through
        // onCancel.
        fragment.refreshData({
            LogUtil.e("CircleDetailActivity", "在圈子详情界面手动刷新请求   " + mTitls[index] + "   数据")
            onCancel()
        }, mTitls[index])
    }

    private fun setEventListener() {

        tabLayout.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                viewPager.currentItem = position
            }

            override fun onTabReselect(position: Int) {

            }
        })

        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
                // Pull-to-refresh is allowed only while the pager is idle, so a vertical pull
                // cannot start during a horizontal swipe.
                mRefresh.setEnabled(state == ViewPager.SCROLL_STATE_IDLE)
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                tabLayout?.let {
                    // mCurrentIndex still holds the old tab here, so that tab is restyled to
                    // normal before the index moves to the new position.
                    val normalText = it.getTitleView(mCurrentIndex)
                    normalText.setTextSize(18.0f)
                    normalText.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)

                    val selectText = it.getTitleView(position)
                    selectText?.let {
                        selectText.setTextSize(20.0f)
                        selectText.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                    }

                    mCurrentIndex = position
                    it.setCurrentTab(position)
                }
                //友盟统计
                uMengCount(position)
            }
        })

        RCUserClient.registerUserStateChangeObserver(object : SimpleUserLoginStateLifecycle() {
            override fun loginSuccess(login: RCLogin?) {

            }

            override fun refreshAll(userTotal: RCUserTotal?) {

            }

            override fun logout() {

            }
        })

        iv_back.setOnClickListener {
            finish()
        }

        iv_share.setOnClickListener {
            onShowShareDialog()
        }

        // A logged-out user is sent to login instead of the join or leave request being made.
        circle_join_button.setOnClickListener {

            if (RCUserClient.isLogin())
                updateJoinState()
            else
                navigateLogin()
        }

        setFloatingWindowPublish()

    }

    /**
     * Switches the floating panel to publish mode: the ranking entries and their dividers are
     * hidden, and the three publish entries are shown.
     */
    private fun setFloatingWindowPublish() {
        lottieView.visibility = View.GONE
        tv_select_rank.visibility = View.GONE
        tv_organization_rank.visibility = View.GONE
        tv_good_doctor_rank.visibility = View.GONE
        view5.visibility = View.GONE
        view6.visibility = View.GONE
        view7.visibility = View.GONE
        tv_release_dynamic.visibility = View.VISIBLE
        tv_write_article.visibility = View.VISIBLE
        tv_release_video.visibility = View.VISIBLE
        view3.visibility = View.VISIBLE
        view2.visibility = View.VISIBLE

        // All three publish entries follow the same rule. A user who is logged in and has joined
        // goes to the publish screen. A user who is logged in but has not joined gets a dialog
        // whose confirm action calls updateJoinState. A user who is not logged in goes to login.
        tv_release_dynamic.setOnClickListener {
            if (RCUserClient.isLogin()) {
                if (circle_join_button.isSelected) {
                    jumpReleaseDynamicAct()
                } else {
                    RCDialogHelper.showJoinCurrentCircleDialog(supportFragmentManager, "join_current_circle", "加 入", "取消", "请加入当前圈子", "加入该圈子后才可以发布内容哦～  ", { updateJoinState() }) {}
                }

            } else {
                navigateLogin()
            }
        }

        tv_write_article.setOnClickListener {
            if (RCUserClient.isLogin()) {
                if (circle_join_button.isSelected) {
                    jumpReleaseArticle()
                } else {
                    RCDialogHelper.showJoinCurrentCircleDialog(supportFragmentManager, "join_current_circle", "加 入", "取消", "请加入当前圈子", "加入该圈子后才可以发布内容哦～  ", { updateJoinState() }) {}
                }
            } else {
                navigateLogin()
            }
        }

        tv_release_video.setOnClickListener {

            if (RCUserClient.isLogin()) {
                if (circle_join_button.isSelected) {
                    jumpReleaseVideoDynamic()
                } else {
                    RCDialogHelper.showJoinCurrentCircleDialog(supportFragmentManager, "join_current_circle", "加 入", "取消", "请加入当前圈子", "加入该圈子后才可以发布内容哦～  ", { updateJoinState() }) {}
                }
            } else {
                navigateLogin()
            }
        }

        // verticalOffset is zero or negative as the app bar collapses. Its absolute value is
        // scaled by 1.3, so an offset of -240 becomes 312, which passes the 300 threshold in
        // onVerticalOffset.
        app_bar_layout.addOnOffsetChangedListener { _, verticalOffset ->

            onVerticalOffset(((abs(verticalOffset) * 1.3).toInt()))
        }

    }

    private fun getCircleListMyJoinedSucData(it: ArrayHttpRequestSuccessCall<CircleBean>?) {

        // A null response, null data or an empty list leaves the header and the join button
        // unchanged.
        val datas = it?.base?.data
        datas?.let {
            if (datas.isNotEmpty()) {
                val bean = datas[0]

                circleBean = bean
                bean?.let {
                    RCImageLoader.loadNormalRound(iv_img, bean.icon, resources.getDimensionPixelOffset(R.dimen.dp_10))

                    tv_circleName.text = bean.circle_name
                    tv_join_counter.text = bean.user_count.toString() + "名求美者正在讨论"
                    tv_join_des.text = "圈子简介: " + bean.brie_introduction

                    // Mapping used here: a followed value of 0 means joined, and 1 or any other
                    // value is shown as not joined.
                    when (bean.followed) {
                        //已关注状态
                        0 -> {
                            followCircleSateChange(true)
                        }

                        //未关注状态
                        1 -> {
                            followCircleSateChange(false)
                        }

                        else -> {
                            followCircleSateChange(false)

                        }
                    }

                }
            }
        }
    }

    public fun updateJoinState() {
        // Sends the opposite of the current state: "1" when already joined, which is a leave
        // request, and "0" when not joined, which is a join request. The button is not changed
        // here; it waits for followCircleSuc.
        val status = if (circle_join_button.isSelected) {
            "1"
        } else {
            "0"
        }

        circleExpertModuleManager?.userFollowCircle(circleId, status, circleExpertViewModel.followCircleSucLiveData, circleExpertViewModel.followCircleLiveDataFail)
    }

    private fun getCircleListMyJoinedFailedData(it: ArrayHttpRequestFailCall?) {

    }

    private fun followCircleSuc(it: BaseBean<CircleFollowedSateBean>?) {

        // The returned status uses the same codes as the request. "0" confirms a join and "1"
        // confirms a leave. Any other value, or a null body, shows nothing and leaves the button
        // as it was.
        it?.data?.status?.let {

            when (it) {
                "0" -> {
                    ToastUtil.showToast(R.string.join_in_circle_suc)

                    followCircleSateChange(true)
                }
                "1" -> {
                    ToastUtil.showToast(R.string.join_out_circle_suc)

                    followCircleSateChange(false)
                }
                else -> {
                }
            }

        }
    }

    private fun followCircleFail(it: RCResponseErrorInfo?) {

        // Every failure shows the same generic toast. The button stays in its previous state, so
        // the user can tap again.
        ToastUtil.showToast("操作失败,请稍后重试!")
    }

    private fun followCircleSateChange(followCircleState: Boolean) {

        // isSelected is the single record of the joined state. The publish listeners and
        // updateJoinState both read it, so it must be set before the styling below.
        circle_join_button.isSelected = followCircleState

        if (circle_join_button.isSelected) {
            circle_join_button.text = "已加入"
            circle_join_button.textColor = resources.getColor(R.color.background_BDBDBD)

            circle_join_button.background = resources.getDrawable(R.drawable.btn_login_normal)
            // The joined style removes the compound drawables so that no plus icon is left over
            // from the "join" style.
            circle_join_button.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
        } else {
            circle_join_button.text = "加入"
            circle_join_button.textColor = resources.getColor(R.color.white)

            circle_join_button.background = resources.getDrawable(R.drawable.bg_bn_join_topic)
            circle_join_button.setCompoundDrawablesWithIntrinsicBounds(resources.getDrawable(R.drawable.plus), null, null, null)
            circle_join_button.compoundDrawablePadding = 5
        }

    }

    //跳转发布动态
    public fun jumpReleaseDynamicAct() {
        // Publish extras take the name and id from circleBean, not from the route parameters, so
        // they are null if the circle data has not loaded yet.
        Intent().apply {
            setClass(this@CircleDetailActivity, HomeDynamicActivity::class.java)
            putExtra("release_type", RCPictureSelectHelper.SelectType.ALL)
            putExtra("is_circle_publish", true)
            putExtra("current_circle_name", circleBean?.circle_name)
            putExtra("current_circle_id", circleBean?.circle_id)
            startActivity(this)
        }
    }

    //发布文章
    public fun jumpReleaseArticle() {
        Intent().apply {
            setClass(this@CircleDetailActivity, ReleaseArticleActivity::class.java)
            putExtra("is_circle_publish", true)
            putExtra("current_circle_name", circleBean?.circle_name)
            putExtra("current_circle_id", circleBean?.circle_id)
            startActivity(this)
        }
    }

    public fun jumpReleaseVideoDynamic() {
        Intent().apply {
            setClass(this@CircleDetailActivity, HomeDynamicActivity::class.java)
            // Uses the same target screen as jumpReleaseDynamicAct and differs only in restricting
            // the release type to video.
            putExtra("release_type", RCPictureSelectHelper.SelectType.VIDEO)
            putExtra("is_circle_publish", true)
            putExtra("current_circle_name", circleBean?.circle_name)
            putExtra("current_circle_id", circleBean?.circle_id)
            startActivity(this)
        }
    }

    /** 悬浮窗随滚动显示或隐藏
     */
    private fun onVerticalOffset(offset: Int) {

        // An offset below 300 shows the panel, and 300 or more hides it with GONE.
        if (offset < 300) {
            layout_floating_window_publish.visibility = View.VISIBLE
            val alpha = max((offset - 300).toFloat(), 256f) / 256
            layout_floating_window_publish.alpha = alpha
        } else {
            layout_floating_window_publish.visibility = View.GONE
            val alpha = min((offset - 300).toFloat(), 256f) / 256
            layout_floating_window_publish.alpha = alpha
        }

    }

    private fun onShowShareDialog() {
        // The dialog opens even while circleBean is null. In that case no share data is attached.
        mShareDialog?.showAtLocation(cl_parent, Gravity.BOTTOM, 0, 0)

        circleBean?.let {
            val shareDataBean = ShareDataBean()
            shareDataBean.title = it.circle_name
            shareDataBean.thumbImage = it.icon
            shareDataBean.description = it.brie_introduction
            // The shared link is the constant's prefix followed directly by the circle id, with no
            // separator added.
            shareDataBean.webPageUrl = Constant.WEB_CIRCLE_DETAIL_SHARE + it.circle_id.toString()
            mShareDialog?.withShareData(shareDataBean)
        }
    }

    private fun onCancel() {
        // The only place that ends the pull-to-refresh state. It is reached from both the fragment
        // callback and the early return in onRefresh.
        mRefresh.refreshSuccess()
    }

    private fun uMengCount(position: Int) {
        // Sends one statistics event for each tab index. A position other than 0 or 1 sends
        // nothing.
        when (position) {
            0 -> {
                //友盟统计-最新
                EventUtil.sendEvent(this, "tabhome-face-tab-new")
            }
            1 -> {
                //友盟统计-最热
                EventUtil.sendEvent(this, "tabhome-skin-tab-new")
            }
        }
    }
}
