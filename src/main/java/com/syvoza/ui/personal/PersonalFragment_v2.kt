/*
 * Builds the personal-center tab: a pull-to-refresh screen whose expandable list carries an
 * inflated header (share, message summary, expert-auth badge) and footer (ad banner). initData
 * wires LiveData from UserInfoViewModel so that RCUserClient fetches of user totals, account
 * balances and expert status flow into onUserSuccess, onUserAccountSuccess and
 * showExpertAuthNewestStatus, which fill the views. Pull-to-refresh and the login lifecycle
 * observer re-run the same fetches into the same LiveData, so every refresh reuses one rendering
 * path. Message counts from MessageModelManager and the cached chat bean are merged in
 * onChatInfoChange to drive the unread badge and last-message preview.
 */
package com.syvoza.ui.personal

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.syvoza.R
import com.syvoza.bean.HomeBannerBean
import com.syvoza.bean.event.RefreshMsgCountEvent
import com.syvoza.bean.onItemClick
import com.syvoza.bean.personal.PersonalClassifyBean
import com.syvoza.bean.personal.PersonalExpandContentBean
import com.syvoza.config.Constant
import com.syvoza.share.ShareBottomDialog
import com.syvoza.share.ShareHelpter
import com.syvoza.ui.ad.AdBannerHelper
import com.syvoza.ui.message.MessageModelManager
import com.syvoza.ui.personal.adapter.PersonExpandAdapter
import com.syvoza.ui.personal.adapter.PersonExpandContentAdapter
import com.syvoza.ui.personal.ui.activity.ResponseActivity
import com.syvoza.ui.personal.widget.LastMessageView
import com.syvoza.ui.personal.widget.PersonExpandListView
import com.syvoza.ui.rank.RankGoodModelManager
import com.tbruyelle.rxpermissions2.RxPermissions
import com.ym.base.bean.ExpertStatusBean
import com.ym.base.bean.RCLogin
import com.ym.base.route.RCRouter
import com.ym.base.tools.CheckUtils
import com.ym.base.tools.LogUtil
import com.ym.base.tools.PermissionCheckUtils
import com.ym.base.tools.SingleInstanceProvider
import com.ym.base.tools.imageloader.RCImageLoader
import com.ym.base.tools.stastics.EventUtil
import com.ym.base.tools.toast.ToastUtil
import com.ym.base.ui.BaseActivity
import com.ym.base.ui.BaseFragment
import com.ym.base.user.RCUserAccount
import com.ym.base.user.RCUserClient
import com.ym.base.user.RCUserTotal
import com.ym.base.user.SimpleUserLoginStateLifecycle
import com.ym.base.user.UserInfoViewModel
import com.ym.base.widget.RCPreviewImageView
import com.ym.base.widget.RCRoundBannerView
import com.ym.base.widget.RCShapeTextView
import com.ym.base.widget.RCUserAvatarView
import com.ym.base.widget.refresh.OnPullToRefreshListener
import com.ym.base.widget.refresh.PullToRefreshCusView

import org.jetbrains.anko.sdk27.coroutines.onClick

/**
 * Depends on initView running before initListener and initData, because both use headerView and
 * mFooterView, which initView inflates.
 */
class PersonalFragment_v2 : BaseFragment() {

    /**
     * Created on the first share click and kept for later clicks; stays null if the fragment has
     * no activity at that moment.
     */
    private var mShareDialog: ShareBottomDialog? = null

    /**
     * Inflates header and footer with no parent and attaches them to the list, then registers
     * chatManager as a lifecycle observer so it follows this fragment's lifecycle.
     */
    override fun initView() {
        headerView = layoutInflater.inflate(R.layout.rc_app_header_personal, null)
        mFooterView = layoutInflater.inflate(R.layout.rc_app_footer_personal, null)
        val rvExpand = requireView().findViewById<PersonExpandListView>(R.id.rvExpand)
        rvExpand.addHeader(headerView)
        rvExpand.addFooter(mFooterView)
        lifecycle.addObserver(chatManager)
    }

    override fun initListener() {
        // The AI skin test needs both camera and storage; when both are already held the camera
        // opens at once, otherwise the permissions are requested.
        requireView().findViewById<PersonExpandListView>(R.id.rvExpand).setButtonClickListener(object : PersonExpandAdapter.ButtonClickListener {
            override fun onAISkinClick() {
                if (PermissionCheckUtils.checkPermissions(context, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    RCRouter.startSkinCamera(false, false)
                } else {
                    var permissionCameraBoolean = false
                    var permissionStorageBoolean = false
                    var isShowDialog = false
                    val rxPermissions = RxPermissions(this@PersonalFragment_v2)
                    // requestEach emits one result per permission in the order given, so the
                    // camera result arrives before the storage result; the decisions are made on
                    // the storage result, when both outcomes are known.
                    rxPermissions.requestEach(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .subscribe { permission ->
                            if (permission.granted) {
                                if (permission.name == Manifest.permission.CAMERA) {
                                    permissionCameraBoolean = true
                                }
                                if (permission.name == Manifest.permission.WRITE_EXTERNAL_STORAGE) {
                                    permissionStorageBoolean = true
                                    if (isShowDialog) {
                                        PermissionCheckUtils.toSetting(context)
                                        ToastUtil.showToast("Ai测肤需要相机和存储权限")
                                    }
                                    // Opens the camera only when the camera result was also
                                    // granted, e.g. camera denied and storage granted leaves
                                    // permissionCameraBoolean false and nothing opens.
                                    if (permissionCameraBoolean && permissionStorageBoolean) {
                                        RCRouter.startSkinCamera(false, false)
                                    }
                                }
                            } else if (permission.shouldShowRequestPermissionRationale) {
                                if (permission.name == Manifest.permission.WRITE_EXTERNAL_STORAGE) {
                                    if (isShowDialog) {
                                        PermissionCheckUtils.toSetting(context)
                                        ToastUtil.showToast("Ai测肤需要相机和存储权限")
                                    }
                                }
                            } else {
                                // Reached when a permission is denied with no rationale to show,
                                // i.e. denied permanently; the flag makes a later storage result
                                // send the user to system settings with a toast.
                                isShowDialog = true
                                if (permission.name == Manifest.permission.WRITE_EXTERNAL_STORAGE) {
                                    if (isShowDialog) {
                                        PermissionCheckUtils.toSetting(context)
                                        ToastUtil.showToast("Ai测肤需要相机和存储权限")
                                    }
                                }
                            }
                        }
                }


            }

        })
        headerView.onItemClick(R.id.ivShare) {

            onShowShareDialog()
        }
        headerView.onItemClick(R.id.view_message_list) {
            RCRouter.startMessageList()
        }
        headerView.onItemClick(R.id.tv_expert_auth_stating) {
            // Request code 10007 is the one onActivityResult checks to pick up the expert-auth
            // result.
            RCRouter.startToExpertAuthActivity(mActivity as Context, 10007)
        }
    }

    /**
     * Called last in initData, after the LiveData fields it uses in onRefresh have been assigned
     * by initUserData.
     */
    private fun setEvent() {
        val rootView = requireView()
        rootView.findViewById<PullToRefreshCusView>(R.id.mRefresh)?.setRefreshLoadMoreListener(object : OnPullToRefreshListener {
            override fun onLoadMore(pageNumber: Int, pageCount: Int) {
            }

            // Refresh re-fetches into the same LiveData that initUserData observes, so results are
            // rendered by onUserSuccess and onUserAccountSuccess; the banner is reloaded too.
            // Load-more does nothing.
            override fun onRefresh(pageNumber: Int, pageCount: Int) {
                RCUserClient.asyncUserInfo(userTotalMutableLiveData)
                RCUserClient.getUserCount(userAccountMutableLiveData)
                initFooterView()
            }
        })

        rootView.findViewById<ImageView>(R.id.ivSettingEnter)?.onClick {
            RCRouter.start("rcat://Setting")
        }
        rootView.findViewById<ConstraintLayout>(R.id.viewCouponEnter)?.onClick { RCRouter.start("rcat://MyCoupon") }
        rootView.findViewById<ConstraintLayout>(R.id.virtualCurrentView)?.onClick {
            startActivity(Intent(context, MyCatCoinActivity::class.java))
        }
        rootView.findViewById<TextView>(R.id.tvFollow)?.onClick { RCRouter.start("rcat://MyConcern") }
        rootView.findViewById<TextView>(R.id.tvfuns)?.onClick { RCRouter.start("rcat://MyFans") }
        rootView.findViewById<TextView>(R.id.tv_level_rule).onClick {
            RCRouter.startNativeWebView(Constant.WEB_EXPERT_LEVEL_INFO)
        }
        // Logged-out users are sent to login instead of their own profile page.
        rootView.findViewById<TextView>(R.id.tvUserName).setOnClickListener {
            if (!RCUserClient.isLogin()) {
                RCRouter.startLogin()
                return@setOnClickListener
            }
            RCRouter.startOtherCenter(context,RCUserClient.getUserId())
        }
        val tv_my_level = rootView.findViewById<TextView>(R.id.tv_my_level)
        // Toggles the level detail panel: the selected state of tv_my_level records whether the
        // panel is open, so two taps show and then hide it.
        tv_my_level.setOnClickListener {
            tv_my_level.isSelected = !tv_my_level.isSelected
            val cons_my_level = requireView().findViewById<ConstraintLayout>(R.id.cons_my_level)
            if (tv_my_level.isSelected) {
                cons_my_level.visibility = View.VISIBLE
            } else {
                cons_my_level.visibility = View.GONE
            }
        }
    }

    /**
     * Classify tiles are first built with zero counts, before any user data arrives; onUserSuccess
     * rebuilds them with real totals.
     */
    override fun initData() {
        initUserData()
        initClassifyData()
        initCenterExpandData()
        initMessageData()
        setEvent()
    }

    private fun initMessageData() {
        // Whenever message counts change, the badge is recomputed with the last chat bean kept in
        // mChatBean, so the chat's unread count is not lost.
        MessageModelManager.get().msgCountLiveData.observe(this, object : Observer<RefreshMsgCountEvent> {
            override fun onChanged(it: RefreshMsgCountEvent?) {
                onChatInfoChange(mChatBean)
            }

        })

    }

    /**
     * Each call creates a fresh LiveData and observer; the ad manager fills it with ad slot 4. The
     * banner is hidden at once because the new LiveData holds no value yet.
     */
    private fun initFooterView() {
        val bannerLiveData: MutableLiveData<List<HomeBannerBean>> = MutableLiveData()
        val advertEmpty  = bannerLiveData.value.isNullOrEmpty()
        if (advertEmpty) {
            mFooterView.findViewById<RCRoundBannerView>(R.id.banner).visibility = View.GONE
        } else {
            mFooterView.findViewById<RCRoundBannerView>(R.id.banner).visibility = View.VISIBLE
        }
        bannerLiveData.observe(this, Observer {
            // Every emitted list restarts the banner and sends one browse event, tagging each item
            // by its ad_id.
            AdBannerHelper.startBanner(1, context, mFooterView.findViewById<RCRoundBannerView>(R.id.banner), it)
           EventUtil.sendBrowseEvent(context,  "tabmy-banner", it){ (it as HomeBannerBean).ad_id}
        })
        SingleInstanceProvider.get(RankGoodModelManager::class.java).getAdBanner(4, bannerLiveData)
    }

    /**
     * Runs when the tab becomes visible: requests fresh message counts, triggers a refresh, and
     * loads the expert-auth status, which is shown by showExpertAuthNewestStatus through the
     * observer.
     */
    override fun initDataByVisibleToUser() {
        MessageModelManager.get().getMsgTopFunctionCount(null)

        requireView().findViewById<PullToRefreshCusView>(R.id.mRefresh).autoRefresh()

        // Obtains the view model again only when the check reports it empty; otherwise the
        // instance from initUserData is reused.
        if (CheckUtils.isEmpty(userModel)) {
            userModel = ViewModelProviders.of(this).get(UserInfoViewModel::class.java)
        }
        expertAuthNewestStatus = userModel.expertAuthNewestStatus
        expertAuthNewestStatus.observe(this, Observer<ExpertStatusBean> { t -> showExpertAuthNewestStatus(t) })
        RCUserClient.getExpertAuthNewestStatus(expertAuthNewestStatus)
    }

    private lateinit var userModel: UserInfoViewModel

    /**
     * Registered as a lifecycle observer in initView and given this fragment.
     */
    private val chatManager = RCChatChangeManager(this)

    /**
     * Last chat shown in the preview; kept so message-count changes can recompute the badge
     * without a new chat event.
     */
    private var mChatBean: RCPersonalChatBean? = null


    private lateinit var headerView: View
    private lateinit var mFooterView: View

    override fun getLayout(): Int {
        return R.layout.rc_app_fragment_personal_v2
    }

    /**
     * Three fixed entries; the span count equals the list size, so all sit in one row, and the
     * click positions 0 to 2 follow the order they are added.
     */
    private fun initCenterExpandData() {
        val list = ArrayList<PersonalExpandContentBean>()
        list.add(PersonalExpandContentBean(R.drawable.ic_app_person_footmark, "足迹"))
        list.add(PersonalExpandContentBean(R.drawable.ic_app_person_like, "喜欢"))
        list.add(PersonalExpandContentBean(R.drawable.ic_app_person_collection, "收藏"))
        val adapter = PersonExpandContentAdapter(list)
        requireView().findViewById<RecyclerView>(R.id.rvCenterExpand).layoutManager = GridLayoutManager(activity, list.size)
        requireView().findViewById<RecyclerView>(R.id.rvCenterExpand).adapter = adapter
        adapter.setOnItemChildClickListener { adapter, view, position ->
            when (position) {
                0 -> {
                    RCRouter.startFootprint()
                }
                1 -> {
                    RCRouter.startLike()
                }
                2 -> {
                    RCRouter.startCollection()
                }
            }
        }
    }

    /**
     * With null info every count is 0; the posts tile sums article_total and moment_total, e.g. 3
     * articles and 5 moments show 8. A new adapter replaces the old one on each call.
     */
    private fun initClassifyData(info: RCUserTotal? = null) {
        requireView().findViewById<RecyclerView>(R.id.rvClassify)?.let {
            val list = ArrayList<PersonalClassifyBean>()
            list.add(PersonalClassifyBean(info?.user_statistic?.moment_video_total ?: 0, "视频"))
            list.add(PersonalClassifyBean(info?.user_statistic?.diary_total ?: 0, "日记"))
            list.add(PersonalClassifyBean(info?.let { info.user_statistic.article_total + info.user_statistic.moment_total }
                    ?: 0, "帖子"))
            list.add(PersonalClassifyBean(info?.user_statistic?.answer_total ?: 0, "问答"))
            val classifyAdapter = PersonalClassifyAdapter(list)
            // Span count of 4 puts all tiles in one row; click positions match the add order
            // above.
            it.layoutManager = GridLayoutManager(context, list.size)
            it.adapter = classifyAdapter
            classifyAdapter.setOnItemClickListener { _, _, position ->
                when (position) {
                    0 -> {
                        RCRouter.startVideo()
                    }
                    1 -> {
                        RCRouter.startMyDiary()
                    }
                    2 -> {
                        startActivity(Intent(context, MyDynamicListActivity::class.java))
                    }
                    3 -> {
                        startActivity(Intent(context, ResponseActivity::class.java))
                    }
                }
            }
        }
    }

    /**
     * Shared by initUserData, the refresh listener and nothing else; all fetches post into it so
     * onUserSuccess is the only renderer.
     */
    private lateinit var userTotalMutableLiveData: MutableLiveData<RCUserTotal>

    /**
     * Sets userModel before initDataByVisibleToUser checks it, and binds both observers before the
     * first fetch so its result is rendered.
     */
    private fun initUserData() {
        userModel = ViewModelProviders.of(this).get(UserInfoViewModel::class.java)
        userTotalMutableLiveData = userModel.userTotal
        userTotalMutableLiveData.observe(this, Observer<RCUserTotal> { t -> onUserSuccess(t) })
        RCUserClient.asyncUserInfo(userTotalMutableLiveData)

        userAccountMutableLiveData = userModel.userAccount
        userAccountMutableLiveData.observe(this, Observer<RCUserAccount> { t -> onUserAccountSuccess(t) })
        RCUserClient.getUserCount(userAccountMutableLiveData)

        // On login only the account counts are re-fetched here; refreshAll ends the
        // pull-to-refresh indicator and re-renders the full user totals.
        lifecycle.addObserver(object : SimpleUserLoginStateLifecycle() {
            override fun loginSuccess(login: RCLogin) {
                super.loginSuccess(login)
                RCUserClient.getUserCount(userAccountMutableLiveData)
            }

            override fun refreshAll(userTotal: RCUserTotal) {
                super.refreshAll(userTotal)
                requireView().findViewById<PullToRefreshCusView>(R.id.mRefresh).refreshSuccess()
                onUserSuccess(userTotal)

                // Attribute update and tag creation run only for a logged-in user.
                if (RCUserClient.isLogin()){
                    RCUserClient.updateAttr()
                    RCUserClient.createUserTags(null)
                }

            }
        })
    }

    private lateinit var userAccountMutableLiveData: MutableLiveData<RCUserAccount>

    /**
     * A null account shows zero currency and zero coupons rather than leaving old values on
     * screen.
     */
    private fun onUserAccountSuccess(account: RCUserAccount?) {
        val tvVirtualCurrency = requireView().findViewById<TextView>(R.id.tvVirtualCurrency)
        val tvCouponCount = requireView().findViewById<TextView>(R.id.tvCouponCount)
        when (account) {
            null -> {
                tvVirtualCurrency.text = "0猫币"
                tvCouponCount.text = "0张"
            }
            else -> {
                account.score_balance?.let {
                    try {
                        // The balance is parsed as a double and truncated toward zero, e.g. "12.7"
                        // shows "12猫币"; text that does not parse as a number shows "0猫币".
                        tvVirtualCurrency.text = (it.toDouble()).toInt().toString() + "猫币"
                    } catch (e: NumberFormatException) {
                        tvVirtualCurrency.text = "0猫币"
                    }
                } ?: run {
                    tvVirtualCurrency.text = "0猫币"
                }
                tvCouponCount.text = "${account.coupon_total}张"
            }
        }
    }

    /**
     * Null info leaves every view as it was; otherwise avatar, badge, name, follow counts, tiles,
     * order list and level panel are all redrawn from the one object.
     */
    private fun onUserSuccess(info: RCUserTotal?) {
        when (info) {
            null -> {
            }
            else -> {
                val rootView = requireView()
                val ivHead = rootView.findViewById<RCUserAvatarView>(R.id.ivHead)
                val mAuth = rootView.findViewById<RCPreviewImageView>(R.id.mAuth)
                ivHead.bindForUserCenter(info.user_info)

                // The certification badge is shown and its image loaded only when the avatar view
                // reports auth enabled for this user.
                if (ivHead.enableAuth(info.user_info)) {
                    mAuth.visibility = View.VISIBLE
                    RCImageLoader.loadNormal(mAuth, info.user_info.cert_attr.img_url)
                } else {
                    mAuth.visibility = View.GONE
                }
                rootView.findViewById<TextView>(R.id.tvUserName).text = info.user_info.user_name

                rootView.findViewById<TextView>(R.id.tvFollow).text = "关注 ${info.user_statistic.focus_total}"
                rootView.findViewById<TextView>(R.id.tvfuns).text = "粉丝 ${info.user_statistic.fans_total}"

                initClassifyData(info)

                rootView.findViewById<PersonExpandListView>(R.id.rvExpand).bindData(info.order_statistic)

                val tv_my_level = rootView.findViewById<TextView>(R.id.tv_my_level)
                tv_my_level.visibility = View.VISIBLE //用户等级
                tv_my_level.text = "LV."+info.user_statistic.experiencesInfo.level

                //用户等级信息
                rootView.findViewById<TextView>(R.id.tv_level_left).text = "LV."+info.user_statistic.experiencesInfo.level //"LV.当前"
                // The total shown is experience plus what is still needed, e.g. experience 300 and
                // level_need 200 give "300/500".
                val level_up = info.user_statistic.experiencesInfo.level_need + info.user_statistic.experiencesInfo.experience
                rootView.findViewById<TextView>(R.id.tv_my_current_level).text = "您当前的经验值:${info.user_statistic.experiencesInfo.experience}/$level_up"
                val tv_level_right = rootView.findViewById<TextView>(R.id.tv_level_right)
                val progress_my_level = rootView.findViewById<ProgressBar>(R.id.progress_my_level)
                // At level 10 both sides of the bar show the same level and the bar is set full.
                if (info.user_statistic.experiencesInfo.level == 10) {//最高级
                    tv_level_right.text = "LV."+info.user_statistic.experiencesInfo.level
                    progress_my_level.progress = 100
                    progress_my_level.max = 100
                } else {
                    tv_level_right.text = "LV."+(info.user_statistic.experiencesInfo.level + 1)
                    // 先设置最大值，避免进度被旧的最大值截断
                    progress_my_level.max = info.user_statistic.experiencesInfo.level_up//升级后的经验值总值
                    // Progress is the experience already earned toward the next level, e.g.
                    // level_up 500 and level_need 200 fill 300 of 500.
                    progress_my_level.progress = (info.user_statistic.experiencesInfo.level_up -info.user_statistic.experiencesInfo.level_need)//升级后的经验值总值-升级所需要的经验值
                }
            }
        }
    }

    /**
     * Taken from the view model each time the tab becomes visible and observed with this fragment
     * as owner.
     */
    private lateinit var expertAuthNewestStatus: MutableLiveData<ExpertStatusBean>

    /**
     * 展示专家认证的状态
     * @param experStatusBean ExpertStatusBean?
     */
    private fun showExpertAuthNewestStatus(experStatusBean: ExpertStatusBean?) {
        LogUtil.e("用户信息 ", "审核状态 be_expert_status=${experStatusBean?.be_expert_status}")
        val tv_expert_auth_stating = requireView().findViewById<TextView>(R.id.tv_expert_auth_stating)
        // The label is made visible for every result; a null or unknown status leaves its previous
        // text, drawable and enabled state.
        tv_expert_auth_stating.visibility = View.VISIBLE
        when (experStatusBean?.be_expert_status) {
            0 -> {//审核中
                // Disabled states ignore clicks, so the auth activity opens only in states 2 and
                // 3.
                tv_expert_auth_stating.isEnabled = false
                tv_expert_auth_stating.text = resources.getString(R.string.expert_auth_ing)
                tv_expert_auth_stating.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
            }

            1 -> {//通过认证
                tv_expert_auth_stating.isEnabled = false
                tv_expert_auth_stating.text = resources.getString(R.string.expert_auth_ok)
                tv_expert_auth_stating.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
            }

            2 -> {//未认证,可操作 ,未通过
                tv_expert_auth_stating.isEnabled = true
                tv_expert_auth_stating.text = resources.getString(R.string.expert_auth_start)
                tv_expert_auth_stating.setCompoundDrawablesWithIntrinsicBounds(null, null,
                        resources.getDrawable(R.drawable.right_arrow_white_small),
                        null)
                // Padding is in pixels between the text and the arrow.
                tv_expert_auth_stating.compoundDrawablePadding = 5
            }

            3 -> {//未认证,可操作,未通过
                tv_expert_auth_stating.isEnabled = true
                tv_expert_auth_stating.text = resources.getString(R.string.expert_auth_start)
                tv_expert_auth_stating.setCompoundDrawablesWithIntrinsicBounds(null, null,
                        resources.getDrawable(R.drawable.right_arrow_white_small),
                        null)
                tv_expert_auth_stating.compoundDrawablePadding = 5
            }

            else -> {

            }
        }
    }

    /**
     * 更新未读消息数和最新聊天信息
     * @param curr RCPersonalChatBean?
     */
    fun onChatInfoChange(curr: RCPersonalChatBean?) {
        // Saved first so later message-count changes reuse this chat.
        mChatBean = curr
        val code = MessageModelManager.get().msgCountLiveData.value
        // Sums the four notice counters and the chat's unread count, e.g. 2 + 0 + 1 + 3 notices
        // and 4 chat messages give "未读消息10"; a null counter object or chat counts as 0.
        val count = (code?.let { it.attention + it.collection + it.comment + it.star }
                ?: 0) + (curr?.unReadCount ?: 0)
        // At zero the header shows the view-all text and hides the red dot.
        if (count == 0) {
            headerView.findViewById<TextView>(R.id.tv_unread_message).text = "查看全部"
            headerView.findViewById<RCShapeTextView>(R.id.tv_message_point).visibility = View.GONE
        } else {
            headerView.findViewById<TextView>(R.id.tv_unread_message).text = "未读消息$count"
            headerView.findViewById<RCShapeTextView>(R.id.tv_message_point).visibility = View.VISIBLE
        }

        val message_view = requireView().findViewById<LastMessageView>(R.id.message_view)
        when (curr) {
            null -> {
                // Visibility is written only when it changes; with no chat the preview stays
                // INVISIBLE so it keeps its space in the layout.
                if (message_view.visibility != View.INVISIBLE) {
                    message_view.visibility = View.INVISIBLE
                }
            }
            else -> {
                if (message_view.visibility != View.VISIBLE) {
                    message_view.visibility = View.VISIBLE
                }
                message_view.setData(curr)
            }
        }
    }

    private fun onShowShareDialog() {

        // The dialog is built once per fragment and reused; the share itself is started through
        // ShareHelpter with the hosting BaseActivity.
        mShareDialog = mShareDialog ?: run {
            run { activity?.let { ShareBottomDialog(it) } }
        }
        ShareHelpter.sharePet(activity as BaseActivity)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        LogUtil.e("认证结果", "执行个人中心的onActivityResult")
        // Matches the request code used when the expert-auth activity is opened from the header;
        // the boolean result defaults to false when the extra is absent and is only logged here.
        if (requestCode == 10007 && resultCode == Activity.RESULT_OK) {
            val expertAuthResult = data?.getBooleanExtra("key_expert_auth_result", false)
            LogUtil.e("认证结果", "expertAuthResult= $expertAuthResult")
        }

    }

}
