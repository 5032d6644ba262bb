package com.syvoza.ui.groups

import android.graphics.Rect
import android.graphics.Typeface
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.flyco.tablayout.listener.OnTabSelectListener
import com.syvoza.R
import com.syvoza.bean.circle_expert.CircleBean
import com.syvoza.bean.circle_expert.CircleFollowedSateBean
import com.ym.base.adapter.RCFragmentStatusPagerAdapter
import com.ym.base.http.ArrayHttpRequestFailCall
import com.ym.base.http.ArrayHttpRequestSuccessCall
import com.ym.base.http.BaseBean
import com.ym.base.http.RCResponseErrorInfo
import com.ym.base.route.RCRouter
import com.ym.base.tools.LogUtil
import com.ym.base.tools.SingleInstanceProvider
import com.ym.base.tools.stastics.EventUtil
import com.ym.base.tools.toast.ToastUtil
import com.ym.base.ui.BaseFragment
import com.ym.base.user.RCUserClient
import com.ym.base.widget.refresh.OnPullToRefreshListener
import com.ym.base.widget.refresh.PullToRefreshCusView
import kotlinx.android.synthetic.main.rc_app_fragment_circle.*

class CircleFragment : BaseFragment() {


    // Tab titles. The array's length sets how many tabs the pager shows, and its entries are
    // indexed by onRefresh. With one entry there is one page and one tab.
    private val mTitls = arrayOf("全部圈子")
    // Child pages handed to the pager adapter in initView. Kotlin runs property initializers and
    // init blocks in declaration order, so this list and mTitls already exist when the init block
    // below fills the list.
    private val fragments = ArrayList<Fragment>()
    // Index of the selected page, updated in onPageSelected. It picks which tab title to restyle
    // back to normal and which child page onRefresh refreshes.
    private var mCurrentIndex: Int = 0
    var mLinearLayoutManager: LinearLayoutManager? = null
    var userId: String? = null
    private var circleExpertViewModel: CircleExpertViewModel? = null
    var circleExpertModuleManager: CircleExpertModuleManager? = null
    var mHorizontalAdapter: CircleHorizontalAdapter? = null
    var mCircleVerticalTopAdapter: CircleVerticalTopAdapter? = null
    // Row position of the last join-button click in the top list. It holds only the latest click,
    // so each follow success reply refreshes the row clicked most recently.
    private var mCircleVerticalAdapter_position = 0
    private var mJoinedList: Set<CircleBean>? = null

    // Runs at construction, so the page exists before initView builds the adapter from the list.
    init {
        fragments.add(CircleAllFragment.newInstance(mTitls[0], null))
    }

    override fun initView() {
        val pagerAdapter = RCFragmentStatusPagerAdapter(get(), fragments)
        viewPager.adapter = pagerAdapter
        tabLayout.setTabPadding(10f)
        // Creates one tab per entry in mTitls and links tab selection to the pager.
        tabLayout.setViewPager(viewPager, mTitls)
        setEventListener()
        viewPager!!.currentItem = 0
        viewPager!!.offscreenPageLimit = fragments.size

        // Styles the first selected tab title directly, at size 20 and bold, matching the style
        // onPageSelected gives a newly selected tab.
        val textView = tabLayout!!.getTitleView(viewPager!!.currentItem)
        textView.textSize = 20f
        textView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)

        mRefresh.setRefreshLoadMoreListener(object : OnPullToRefreshListener {
            override fun onLoadMore(pageNumber: Int, pageCount: Int) {}

            override fun onRefresh(pageNumber: Int, pageCount: Int) {
                onRefresh(mCurrentIndex)
            }
        })
        mRefresh.setLoadMoreEnable(false)
        // Right offset on every item spaces the horizontal "my joined" row by 10dp.
        var dimensionPixelOffset = resources.getDimensionPixelOffset(R.dimen.dp_10)
        recycler_circle_my_joined.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                super.getItemOffsets(outRect, view, parent, state)
                outRect.right = dimensionPixelOffset
            }
        })
        recycler_circle_my_joined.layoutManager = LinearLayoutManager(mActivity, OrientationHelper.HORIZONTAL, false)
        mHorizontalAdapter = CircleHorizontalAdapter()
        recycler_circle_my_joined.adapter = mHorizontalAdapter
        //申明一个LinearLayoutManager
        mLinearLayoutManager = LinearLayoutManager(mActivity, OrientationHelper.VERTICAL, false)
        recycler_circle_top.layoutManager = mLinearLayoutManager
        mCircleVerticalTopAdapter = CircleVerticalTopAdapter()
        recycler_circle_top.adapter = mCircleVerticalTopAdapter
        val topDimensionPixelOffset = resources.getDimensionPixelOffset(R.dimen.dp_16)
        recycler_circle_top.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                super.getItemOffsets(outRect, view, parent, state)
                outRect.bottom = topDimensionPixelOffset
            }
        })
        // The ViewModel is scoped to the activity, so other fragments that fetch it from the same
        // activity share these LiveData objects. Values they post reach the observers below.
        circleExpertViewModel = ViewModelProviders.of(mActivity).get(CircleExpertViewModel::class.java)
        // The module manager performs the requests and posts results into whichever success and
        // failure LiveData pair it receives. That pair decides which handler below sees the
        // result.
        circleExpertModuleManager = SingleInstanceProvider.get(CircleExpertModuleManager::class.java)
        circleExpertViewModel?.circleListMyJoinedSucLiveData?.observe(this, Observer<ArrayHttpRequestSuccessCall<CircleBean>> { changed -> getCircleListMyJoinedSucData(changed) })
        circleExpertViewModel?.circleListMyJoinedFailedLiveData?.observe(this, Observer<ArrayHttpRequestFailCall> { changed -> getCircleListMyJoinedFailedData(changed) })
        circleExpertViewModel?.circleListTopSucLiveData?.observe(this, Observer<ArrayHttpRequestSuccessCall<CircleBean>> { changed -> getCircleListTopSucData(changed) })
        circleExpertViewModel?.circleListTopFailedLiveData?.observe(this, Observer<ArrayHttpRequestFailCall> { changed -> getCircleListTopFailedData(changed) })
        circleExpertViewModel?.followCircleSucLiveData?.observe(this, Observer<BaseBean<CircleFollowedSateBean>> { changed -> followCircleSuc(changed) })
        circleExpertViewModel?.followCircleLiveDataFail?.observe(this, Observer<RCResponseErrorInfo> { changed -> followCircleFail(changed) })

        // Toggles membership. followed == 0 sends op "1", and any other value sends "0"; for
        // example, followed = 1 gives op "0". The position is stored first so followCircleSuc can
        // refresh that row. A null bean still updates the position but sends nothing.
        mCircleVerticalTopAdapter?.onJoinButtonClickListener = { circleBean, position ->
            mCircleVerticalAdapter_position = position
            if (circleBean != null) {
                LogUtil.e("圈子_TOP", "circle_id = " + circleBean.circle_id + " followed  = " + circleBean.followed + "  position=" + position)
                val op = if (circleBean.followed == 0) "1" else "0"
                circleExpertModuleManager?.userFollowCircle(circleBean.circle_id.toString(), op, circleExpertViewModel?.followCircleSucLiveData, circleExpertViewModel?.followCircleLiveDataFail)
            }
        }

        // The posted string is ignored; any post simply re-requests the joined list.
        circleExpertViewModel?.refleshMyJoinedCirCleListLiveData?.observe(this, Observer<String> { fromMsg -> getMyJoinedCirCleListData("来自全部圈子的关注状态变化的通知请求") })


        // Finds every top-list row whose circle_id matches and refreshes it with a payload. Status
        // "1" maps to the join-out payload and "0" to the join-in payload, the same mapping
        // followCircleSuc uses. Other statuses change nothing.
        circleExpertViewModel?.refleshCircleTopItemFollowedStateChangeLiveData?.observe(this, Observer<CircleFollowedSateBean> { dataBean ->
            mCircleVerticalTopAdapter?.data?.let {
                // With an empty list the range 0..-1 is empty, so no row is touched.
                for (i in 0..it.size - 1) {
                    if (dataBean.circle_id == it[i].circle_id) {
                        when (dataBean.status) {
                            "1" -> mCircleVerticalTopAdapter?.notifyItemChanged(i, "payload_circle_state_join_out_suc_type_top")
                            "0" -> mCircleVerticalTopAdapter?.notifyItemChanged(i, "payload_circle_state_join_in_suc_type_top")
                        }
                    }
                }
            }
        })
    }

    /**
     * 初始化数据
     */
    override fun initData() {}

    override fun getLayout(): Int {
        return R.layout.rc_app_fragment_circle
    }

    // Both lists are fetched here each time the fragment becomes visible, since initData does
    // nothing.
    override fun initDataByVisibleToUser() {
        getMyJoinedCirCleListData("来自initDataByVisibleToUser")
        loadCirCleTopData()
    }

    //请求热门圈子TOP数据
    private fun loadCirCleTopData() {
        // Asks for 3 "hot" circles on page pageNumber with no user id. pageNumber is declared
        // below but initialized at construction, so it already holds 1.
        circleExpertModuleManager?.getCircleListData(3, pageNumber, null, null, "hot", circleExpertViewModel?.circleListTopSucLiveData, circleExpertViewModel?.circleListTopFailedLiveData)
    }

    // Nothing in this class changes pageSize or pageNumber, so each request asks for page 1.
    private var pageSize = 10
    private var pageNumber = 1
    //请求我加入的数据
    private fun getMyJoinedCirCleListData(fromMsg: String) {
        LogUtil.e("CircleFragment", "请求我的圈子列表数据:   " + fromMsg)
        // When logged out, no request is made and the empty view replaces the list and counter.
        if (RCUserClient.isLogin()) {
            // If getUserInfo returns null, userId keeps whatever value it held before.
            RCUserClient.getUserInfo()?.let {
                userId = it.user_id
            }
            // Same call as the top list, but with pageSize 10 and the user id, and with results
            // routed to the "my joined" handlers.
            circleExpertModuleManager?.getCircleListData(pageSize, pageNumber, null, userId, "hot", circleExpertViewModel?.circleListMyJoinedSucLiveData, circleExpertViewModel?.circleListMyJoinedFailedLiveData)
        } else {
            circle_my_empty.visibility = View.VISIBLE
            recycler_circle_my_joined.visibility = View.GONE
            circle_my_joined_counter.visibility = View.GONE
        }
    }


    /**
     * 刷新当前选中Fragment的数据
     */
    private fun onRefresh(mCurrentIndex: Int) {
        // getItem(mCurrentIndex) is cast to CircleAllFragment, which matches the only page created
        // in init. The callback given to refreshData ends the pull indicator through onCancel.
        val adapter = viewPager!!.adapter as RCFragmentStatusPagerAdapter
        if (adapter != null && adapter.count != 0) {
            val fragmentAll = adapter.getItem(mCurrentIndex) as CircleAllFragment
            fragmentAll.refreshData({
                LogUtil.e("CircleFragment", "在圈子界面手动刷新请求   " + mTitls[mCurrentIndex] + "   数据")
                onCancel()
            }, mTitls[mCurrentIndex])
        } else {
            // With no pages, the indicator is stopped at once.
            onCancel()
        }
    }

    private fun getCircleListMyJoinedSucData(changed: ArrayHttpRequestSuccessCall<CircleBean>?) {
        // meta.total drives the counter text; for example, total 7 shows "共7个圈子". Total 0 hides
        // the recycler, and the data branch below then decides whether the empty view shows.
        val meta = changed?.base?.meta
        if (meta != null) {
            if (meta.total > 0) {
                circle_my_joined_counter.visibility = View.VISIBLE
                circle_my_joined_counter.text = "共" + meta.total + "个圈子"
            } else {
                recycler_circle_my_joined.visibility = View.GONE
            }
        }
        val data = changed?.base?.data
        if (data != null) {
            if (!data.isEmpty()) {
                recycler_circle_my_joined.visibility = View.VISIBLE
                circle_my_joined_counter.visibility = View.VISIBLE
                circle_my_empty.visibility = View.GONE
                // Shows at most 5 circles. With 8 returned, items 0–4 are shown while the counter
                // still reports the full total.
                if (data.size > 5) {
                    mHorizontalAdapter?.setNewData(data.subList(0, 5))
                } else {
                    mHorizontalAdapter?.setNewData(data)
                }
            } else {
                circle_my_empty.visibility = View.VISIBLE
                recycler_circle_my_joined.visibility = View.GONE
                circle_my_joined_counter.visibility = View.GONE
            }
        }
    }

    // A failure leaves the previous list and visibility unchanged.
    private fun getCircleListMyJoinedFailedData(it: ArrayHttpRequestFailCall?) {
        // 请求失败时不做处理
    }

    private fun getCircleListTopSucData(changed: ArrayHttpRequestSuccessCall<CircleBean>?) {
        val data = changed?.base?.data
        // A null or empty reply keeps the current top list.
        if (data != null && !data.isEmpty()) {
            // At most 3 rows are kept, whatever size the server returns.
            if (data.size > 3) {
                mCircleVerticalTopAdapter?.setNewData(data.subList(0, 3))
            } else {
                mCircleVerticalTopAdapter?.setNewData(data)
            }
        }
    }

    private fun getCircleListTopFailedData(it: ArrayHttpRequestFailCall?) {
        // 请求失败时不做处理
    }

    // Ends the pull-to-refresh animation; both refresh paths in onRefresh finish here.
    private fun onCancel() {
        mRefresh.refreshSuccess()
    }

    /**
     * 加入/退出圈子成功的回调，同步我的圈子和全部圈子界面的加入状态
     */
    private fun followCircleSuc(it: BaseBean<CircleFollowedSateBean>?) {
        val data = it?.data
        if (data != null) {
            // Status "1" shows the leave toast with the join-out payload, and "0" shows the join
            // toast with the join-in payload. Any other status shows nothing and skips the sync.
            when (data.status) {
                "1" -> {
                    ToastUtil.showToast(R.string.join_out_circle_suc)
                    //局部刷新列表状态
                    mCircleVerticalTopAdapter?.notifyItemChanged(mCircleVerticalAdapter_position, "payload_circle_state_join_out_suc_type_top")
                    notifyMyAndAllCircle(data)
                }
                "0" -> {
                    ToastUtil.showToast(R.string.join_in_circle_suc)
                    //局部刷新列表状态
                    mCircleVerticalTopAdapter?.notifyItemChanged(mCircleVerticalAdapter_position, "payload_circle_state_join_in_suc_type_top")
                    notifyMyAndAllCircle(data)
                }
            }
        }
    }

    /**
     * 刷新我的圈子列表 同步全部圈子的圈子加入状态
     */
    fun notifyMyAndAllCircle(circleFollowedSateBean: CircleFollowedSateBean) {
        //刷新我的圈子列表
        getMyJoinedCirCleListData("来自圈子TOP关注状态变化的 通知请求")
        circleExpertViewModel?.refleshCircleAllItemFollowedStateChangeLiveData?.postValue(circleFollowedSateBean)
    }

    // Every follow failure shows the same fixed toast, whatever the error info holds.
    private fun followCircleFail(it: RCResponseErrorInfo?) {
        ToastUtil.showToast("操作失败,请稍后重试!")
    }

    private fun setEventListener() {
        tabLayout.setOnTabSelectListener(object : OnTabSelectListener {
            // A tab click moves the pager, and the pager's own selection callback then restyles
            // the titles.
            override fun onTabSelect(position: Int) {
                viewPager.currentItem = position
                uMengCount(position)
            }

            override fun onTabReselect(position: Int) {

            }
        })
        viewPager?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

            override fun onPageSelected(position: Int) {
                val slidingTabLayout = tabLayout
                if (slidingTabLayout != null) {
                    var textView = slidingTabLayout.getTitleView(mCurrentIndex)
                    textView.textSize = 18f
                    textView.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                    textView = slidingTabLayout.getTitleView(position)
                    if (textView != null) {
                        textView!!.textSize = 20f
                        textView!!.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                    }
                    mCurrentIndex = position
                    // Keeps the tab strip in step when the page changes by swiping instead of a
                    // tab click.
                    slidingTabLayout.currentTab = position
                }
                uMengCount(position)
            }

            override fun onPageScrollStateChanged(state: Int) {
                // Pull-to-refresh is off while the pager is being dragged or settling, so a
                // horizontal swipe cannot start a refresh.
                mRefresh.isEnabled = (state == ViewPager.SCROLL_STATE_IDLE)
            }
        })


        // Tapping the counter opens the full list screen for the user's joined circles.
        circle_my_joined_counter.setOnClickListener {
            RCRouter.startCircleSelectOrMyJoinedListActivity(mActivity, "我的圈子", true, 0)
        }

    }

    /**
     * 友盟统计 tab 点击事件
     */
    private fun uMengCount(position: Int) {
        // Positions 0 and 1 send statistics events, and others send none. With one title, only
        // position 0 occurs.
        when (position) {
            0 -> {
                EventUtil.sendEvent(context, "tabhome-face-tab-new")
            }
            1 -> {
                EventUtil.sendEvent(context, "tabhome-skin-tab-new")
            }
        }
    }
}
