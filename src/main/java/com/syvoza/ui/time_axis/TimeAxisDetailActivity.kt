/*
 * Shows one user's time axis: a header with author info, timeline entries, recommended goods and a
 * comment preview sits on top of a two-column recommended feed, with a bottom bar for star,
 * comment, collection and share. initData asks RCTimeAxisModelManager for the axis and observes
 * its LiveData. onSuccess stores the result, reveals timeline entries three at a time, fills the
 * header and bottom bar, and starts the goods and feed requests. The TimeAxisListBean in
 * mTimeAxisDetail is the shared state: the bottom-bar, urge, comment and star handlers read or
 * change its axis and skip their work while it is null.
 */
package com.syvoza.ui.time_axis

import android.net.Uri
import android.os.Bundle
import android.content.Intent
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.TextView

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import com.syvoza.R
import com.syvoza.adapter.DiaryHospitalHotAdapter
import com.syvoza.adapter.HomeWaterfallFlowAdapterV2
import com.syvoza.bean.CommentBean
import com.syvoza.bean.FeedBean
import com.syvoza.bean.ProductBean
import com.syvoza.bean.ShareDataBean
import com.syvoza.share.ShareBottomDialog
import com.syvoza.share.ShareHelpter
import com.syvoza.tools.RCDialogHelper
import com.syvoza.ui.article.ArticleModelManager
import com.syvoza.ui.common.CommonModelManager
import com.syvoza.ui.good_product.GoodModuleManager
import com.syvoza.ui.time_axis.adapter.RCTimeAxisListAdapter
import com.syvoza.ui.time_axis.model.TimeAxisListBean
import com.syvoza.ui.time_axis.model.TimeUrgeBean
import com.syvoza.widget.DetailBottomFunctionGroup
import com.syvoza.widget.DetailCommentView
import com.syvoza.widget.ProductItemHeaderView
import com.syvoza.widget.comment.CommentDetailCenterController
import com.syvoza.widget.comment.CommentInputDialogHelper
import com.syvoza.widget.comment.CommentUploadControl
import com.syvoza.widget.comment.CommentViewHelper
import com.umeng.socialize.UMShareAPI
import com.ym.base.BaseAdapterLoadMoreListener
import com.ym.base.dialog.SimpleDialog
import com.ym.base.http.ApiService
import com.ym.base.http.ArrayHttpRequestSuccessCall
import com.ym.base.http.HttpCallback
import com.ym.base.http.HttpClient
import com.ym.base.route.RCRouter
import com.ym.base.theme.BlackStateBarLifecycle
import com.ym.base.tools.AdapterHelper
import com.ym.base.tools.CheckUtils
import com.ym.base.tools.LocationUtil
import com.ym.base.tools.SimpleDateFormatUtil
import com.ym.base.tools.SingleInstanceProvider
import com.ym.base.tools.toast.ToastUtil
import com.ym.base.ui.BaseActivity
import com.ym.base.user.RCUserClient
import com.ym.base.user.RCUserInfo
import com.ym.base.widget.item_decoration.StaggeredGridSpaceItemDecoration

import kotlinx.android.synthetic.main.rc_app_activity_time_axis.*
import kotlinx.android.synthetic.main.rc_app_header_time_axis.view.*

import kotlin.math.min

class TimeAxisDetailActivity : BaseActivity() {
    /**
     * Adapter for the timeline entries inside the header; it only receives the slice of mData
     * already copied into mLocalData.
     */
    private val mAdapter = RCTimeAxisListAdapter()
    /**
     * Full list of entries from the latest response; refreshAdapter copies it into mLocalData in
     * steps.
     */
    private val mData = mutableListOf<TimeAxisListBean.ListBean>()
    /**
     * Entries already handed to mAdapter; its size is the cursor for the next step and stays
     * within mData's size.
     */
    private val mLocalData = mutableListOf<TimeAxisListBean.ListBean>()
    /**
     * Step size for revealing entries. With 7 entries the steps cover 0–3, 3–6 and 6–7, and a
     * fourth request only shows the "no more content" toast.
     */
    private val itemCount = 3
    private var mTimeAxisDetail: TimeAxisListBean? = null
    /**
     * Feeds the horizontal recommended-goods row in the header.
     */
    private val mHotProductAdapter = DiaryHospitalHotAdapter()
    /**
     * Two-column feed below the header; mHeaderView is added to it as its header, so the whole
     * header scrolls with the feed.
     */
    private val mRecommendAdapter = HomeWaterfallFlowAdapterV2()
    var mHeaderView: View? = null
    /**
     * Receives feed pages requested by the load-more listener; observed in initRecommend and
     * handled by onRecommendSuccess.
     */
    val mRecommendLiveData = MutableLiveData<ArrayHttpRequestSuccessCall<FeedBean>>()
    private val mRecommendDiaryLoadMoreListener: BaseAdapterLoadMoreListener =
        object : BaseAdapterLoadMoreListener() {
            // Requests a feed page for the current axis group, stamped with the current time;
            // until the axis has loaded, the let skips the request.
            override fun onLoadMore(pageNumber: Int, pageCount: Int) {
                mTimeAxisDetail?.let {
                    SingleInstanceProvider.get(ArticleModelManager::class.java).getRecommend(
                        mRecommendLiveData,
                        it.axis.axis_group_id,
                        pageNumber,
                        pageCount,
                        System.currentTimeMillis()
                    )
                }
            }
        }
    /**
     * Read from the route's query in initARouteBundle and passed to both the list request and the
     * urge request; null when the route has no user_id.
     */
    private var user_id: String? = null

    //shareDialog
    private var mShareDialog: ShareBottomDialog? = null

    //comment
    private var mCommentHelper: CommentViewHelper? = null
    private var mInputHelper: CommentInputDialogHelper? = null
    private val mCommentSendManager = CommentUploadControl()
    private var mCommentController: CommentDetailCenterController? = null
    private val mCommentUploadCallback: CommentUploadControl.OnCommentCallback =
        object : CommentUploadControl.OnCommentCallback {
            // Keeps the bottom-bar count in step after a comment is sent by bumping the cached
            // axis's comment_count locally instead of reloading.
            override fun onSendComment(bean: CommentBean) {
                mTimeAxisDetail?.axis?.apply {
                    comment_count++
                    setUpCommentCount(comment_count)
                }
            }
        }

    /**
     * Order matters: the header is inflated first because the list, hot-goods and comment setup
     * look views up in mHeaderView, and initEvent runs last so the feed adapter and lists it binds
     * to are already configured.
     */
    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        lifecycle.addObserver(BlackStateBarLifecycle(this))
        initHeaderView()
        initRecyclerView()
        initComment()
        initHotProduct()
        initRecommend()
        initEvent()
    }

    private fun initHeaderView() {
        // Inflated without a parent, so it has no layout params of its own until the feed adapter
        // attaches it as a header.
        mHeaderView = layoutInflater.inflate(R.layout.rc_app_header_time_axis, null)
        mRecommendAdapter.addHeaderView(mHeaderView)
    }

    private fun initComment() {
        // Only creates the share dialog; showShareDialog recreates it if it is null.
        mShareDialog = ShareBottomDialog(this)
    }

    private fun initRecommend() {
        // Spacing for two columns with 5 units below each item, matching the two-span grid set
        // below.
        val itemDecoration = StaggeredGridSpaceItemDecoration
            .Builder()
            .bottom(5)
            .column(2)
            .build()

        rv_recommend.adapter = mRecommendAdapter
        rv_recommend.layoutManager = StaggeredGridLayoutManager(
            2,
            StaggeredGridLayoutManager.VERTICAL
        )
        rv_recommend.addItemDecoration(itemDecoration)
        // Tied to the activity lifecycle, so pages are delivered only while this activity is
        // active.
        mRecommendLiveData.observe(this, Observer {
            onRecommendSuccess(it)
        })
    }

    private fun initHotProduct() {
        // Each lookup is null-safe: if the header or a child view is missing, that step is skipped
        // without error.
        mHeaderView?.hot_product?.findViewById<ProductItemHeaderView>(R.id.pthv_hot_header)?.setTitle("推荐商品")
        val llm = LinearLayoutManager(this)
        llm.orientation = LinearLayoutManager.HORIZONTAL
        mHeaderView?.hot_product?.findViewById<RecyclerView>(R.id.rv_hot_recommend)?.layoutManager = llm
        mHeaderView?.hot_product?.findViewById<RecyclerView>(R.id.rv_hot_recommend)?.adapter = mHotProductAdapter
        // Horizontal gap between goods cards, taken from the dp_20 dimension.
        val itemSpace = resources.getDimensionPixelOffset(R.dimen.dp_20)
        mHeaderView?.hot_product?.findViewById<RecyclerView>(R.id.rv_hot_recommend)
            ?.addItemDecoration(HotProductSpaceDecoration(itemSpace))
        mHeaderView?.hot_product?.findViewById<ProductItemHeaderView>(R.id.pthv_hot_header)
            ?.setOnItemMoreClickListener(HotProductMoreClickListener)
    }

    /**
     * Runs on each successful load; the counts come from axis fields, while the selected states
     * come from the axis's own state methods.
     */
    private fun initBottom(data: TimeAxisListBean) {
        data.axis?.apply {
            setUpStar(star_count, obtainStarState())
            setUpCommentCount(comment_count)
            setUpCollection(obtainCollectionState())
        }
    }

    /**
     * isSelected drives the highlighted look of the star; the text is the plain count.
     */
    private fun setUpStar(starCount: Int, isStar: Boolean) {
        bottom_group.getTextViewByType(DetailBottomFunctionGroup.PART_TYPE_STAR)
            .apply {
                text = "$starCount"
                isSelected = isStar
            }
    }

    private fun setUpCommentCount(commentCount: Int) {
        bottom_group.getTextViewByType(DetailBottomFunctionGroup.PART_TYPE_COMMENT)
            .apply {
                text = "$commentCount"
            }
    }

    private fun setUpCollection(isCollection: Boolean) {
        bottom_group.getTextViewByType(DetailBottomFunctionGroup.PART_TYPE_COLLECTION)
            .apply {
                isSelected = isCollection
            }
    }

    private fun initEvent() {
        // Any child click inside a timeline entry reveals the next step of entries; the clicked
        // view and position are ignored.
        mAdapter.setOnItemChildClickListener { _, view, position ->
            refreshAdapter()
        }
        mAdapter.bindEvent(object : RCTimeAxisListAdapter.Companion.TimeAxisEvent {
            // Star toggle on a single entry: the request goes out for the entry's axis_id with
            // type "axis", and only when changeStarState returns true is the group's star_total in
            // the header moved by one. The header updates at once without waiting for the server.
            override fun onStar(isStar: Boolean, position: Int, data: TimeAxisListBean.ListBean) {
                if (!changeStarState(isStar, data.axis_id, "axis")) return
                mTimeAxisDetail?.let {
                    if (isStar) {
                        it.axis.star_total++
                    } else {
                        it.axis.star_total--
                    }
                    mHeaderView?.findViewById<TextView>(R.id.tv_star)?.text =
                        "共获得：${it.axis.star_total}赞"
                }
            }
        })
        // Binds load-more to rv_recommend; autoLoad in loadRecommend triggers the first page
        // through this listener.
        mRecommendAdapter.setOnLoadMoreListener(
            mRecommendDiaryLoadMoreListener,
            rv_recommend
        )
        //底部功能区监听
        bottom_group.getTextViewByType(DetailBottomFunctionGroup.PART_TYPE_STAR)
            .setOnClickListener {
                onStarClick()
            }
        bottom_group.getTextViewByType(DetailBottomFunctionGroup.PART_TYPE_COMMENT)
            .setOnClickListener {
                onViewCountClick()
            }
        bottom_group.getTextViewByType(DetailBottomFunctionGroup.PART_TYPE_COLLECTION)
            .setOnClickListener {
                onCollection()
            }

        bottom_group.getTextViewByType(DetailBottomFunctionGroup.PART_TYPE_SHARE)
            .setOnClickListener {
                showShareDialog(ShareHelpter.getTimeAxisShareData())
            }
        // The urge button acts only once the axis has loaded, since urgeTimeAxis reads the cached
        // axis.
        mHeaderView?.iv_need_update?.setOnClickListener {
            if (mTimeAxisDetail != null) {
                urgeTimeAxis()
            }
        }

        //右上角点击分享
        appbar.rightTextView
            .setOnClickListener {
                showShareDialog(ShareHelpter.getTimeAxisShareData())
            }
    }

    /**
     * Built on each successful load, so a reload replaces the previous controller. Comments are
     * scoped to type "axis-group" and the axis_group_id; the non-null assertion on mHeaderView
     * holds because initHeaderView runs in initView before any data arrives.
     */
    private fun initCommentController(data: TimeAxisListBean.AxisBean?) {
        data?.let {
            mCommentController = CommentDetailCenterController(
                this,
                "axis-group",
                it.axis_group_id
            )
            mCommentController?.commentView()?.apply {
                init(
                    mHeaderView!!.comment_view,
                    object :
                        CommentDetailCenterController.SimpleOnCommentClickListener() {
                        // Both "show all" and tapping the empty state open the bottom comment
                        // sheet through onViewCountClick.
                        override fun onShowAllClick(): Boolean {
                            onViewCountClick()
                            return true
                        }

                        override fun onEmptyClick() {
                            super.onEmptyClick()
                            onViewCountClick()
                        }

                    }, cv_comment_list
                )
            }
            // Sent comments reach mCommentUploadCallback, which updates the bottom-bar count.
            mCommentController?.registerCommonCallback(mCommentUploadCallback, cv_comment_list)
            bottom_group.inputView.setOnClickListener(CommentInputClickListener(it, this))
        }

    }

    override fun initARouteBundle(data: Bundle?, beginRoute: Uri?, currentRoute: Uri?) {
        super.initARouteBundle(data, beginRoute, currentRoute)
        currentRoute?.apply {
            // Uri.getQueryParameter yields null when the key is absent, leaving user_id null.
            user_id = this.getQueryParameter("user_id")
        }
    }

    private fun initRecyclerView() {
        mHeaderView?.rv_time_axis?.layoutManager = LinearLayoutManager(this)
        mHeaderView?.rv_time_axis?.adapter = mAdapter
    }

    override fun initData(savedInstanceState: Bundle?) {
        //接口请求数据
        SingleInstanceProvider.get(RCTimeAxisModelManager::class.java).timeAxisList(null, user_id)
        RCTimeAxisModelManager.mTimeAxisListLiveData.observe(this, Observer {
            onSuccess(it)
        })
    }

    private fun showShareDialog(shareDataBean: ShareDataBean?) {
        if (mShareDialog == null) {
            mShareDialog = ShareBottomDialog(this)
        }
        // Shown anchored to the bottom of parent_layout; the share data is attached right after
        // showing.
        mShareDialog!!.showAtLocation(parent_layout, Gravity.BOTTOM, 0, 0)
        mShareDialog!!.withShareData(shareDataBean)
    }

    /**
     * Without login the login screen opens and nothing changes. The icon is redrawn from
     * is_collect as it stands after changeCollection returns, so it shows whatever that call
     * leaves in the bean.
     */
    private fun onCollection() {
        //收藏
        if (!RCUserClient.isLogin()) {
            RCRouter.startSelectLoginActivity(this)
            return
        }
        mTimeAxisDetail?.axis?.apply {
            SingleInstanceProvider.get(CommonModelManager::class.java)
                .changeCollection(this, false)
            setUpCollection(is_collect == 1)
        }
    }

    /**
     * Same pattern as collection: login first, then the star icon and count are redrawn from
     * star_count and is_star after changeStarState returns.
     */
    private fun onStarClick() {
        //底部多功能布局
        if (!RCUserClient.isLogin()) {
            RCRouter.startSelectLoginActivity(this)
            return
        }
        mTimeAxisDetail?.axis?.apply {
            SingleInstanceProvider.get(CommonModelManager::class.java).changeStarState(this, false)
            setUpStar(star_count, is_star == 1)
        }
    }


    /**
     * Opens the bottom comment sheet for the axis group with the current comment count; does
     * nothing before the axis or the comment controller exists.
     */
    private fun onViewCountClick() {
        mTimeAxisDetail?.axis?.apply {
            val bottomDialog = mCommentController?.bottomCommentDialog()
            bottomDialog?.show(cv_comment_list, axis_group_id, comment_count)
        }
    }


    /**
     * Opens comment input for the axis group; has no effect while mCommentController is null.
     */
    internal fun onInputClick(it: TimeAxisListBean.AxisBean) {
        //底部评论
        mCommentController?.comment(it.axis_group_id)
    }

    /**
     * Opens login and returns false when the user is not logged in. Otherwise it enqueues star or
     * unstar with a callback that ignores the result and returns true at once, so callers update
     * the UI optimistically.
     */
    private fun changeStarState(isStat: Boolean, productId: String, productType: String): Boolean {
        if (!RCUserClient.isLogin()) {
            RCRouter.startLogin()
            return false
        }
        //点赞
        if (isStat) {
            HttpClient.create(ApiService::class.java).star(productId, productType)
                .enqueue(HttpCallback.NO_RESULT_DEF)
        } else {
            HttpClient.create(ApiService::class.java).unstar(productId, productType)
                .enqueue(HttpCallback.NO_RESULT_DEF)
        }
        return true
    }

    private fun reply(myUserName: String) {
        mInputHelper?.reply(myUserName)
    }

    /**
     * Each response clears all three entry lists before refilling, so a repeat load starts again
     * from the first step instead of appending. initView(this) resolves to the TimeAxisListBean
     * overload, not the lifecycle one. A null response only clears mTimeAxisDetail.
     */
    fun onSuccess(data: TimeAxisListBean?) {
        mTimeAxisDetail = data
        data?.apply {
            mData.clear()
            mLocalData.clear()
            mAdapter.data.clear()
            mData.addAll(this.list)
            refreshAdapter()

            initView(this)

            initBottom(this)
            loadRecommend(this)
        }

    }

    private fun refreshAdapter() {
        // First branch: a short list of three or fewer not yet shown goes in whole, and a copy is
        // passed so the adapter does not share mLocalData. Example: 2 entries with none shown puts
        // both on screen at once.
        if (mData.size <= itemCount && mLocalData.size < mData.size) {
            mLocalData.addAll(mData)
            mAdapter.setNewData(mLocalData.toMutableList())
        } else if (mData.size > mLocalData.size) {
            // Otherwise take the next slice of up to itemCount. Example: 7 entries with 3 shown
            // gives start 3 and end min(6, 7) = 6.
            val start = mLocalData.size
            val end = min(mLocalData.size + itemCount, mData.size)
            val list = mData.subList(start, end)
            val index = mLocalData.size
            mLocalData.addAll(list)
            mAdapter.addData(list)
            mAdapter.notifyItemRangeChanged(index, list.size)
        } else {
            // Reached when everything is already shown, which also happens on the first refresh of
            // an empty list.
            ToastUtil.showToast("暂无更多内容～")
        }


    }

    private fun loadRecommend(it: TimeAxisListBean) {
        // A fresh LiveData per load, observed for this activity's lifecycle, carries the goods
        // result to onHospitalHotSuccess.
        val recommendLiveData = MutableLiveData<ArrayHttpRequestSuccessCall<ProductBean>>()
        recommendLiveData.observe(this, Observer {
            onHospitalHotSuccess(it)
        })
        // Requests the first page of six goods for the cached city with the "intelligent"
        // argument.
        GoodModuleManager.get()
            .getRecommendGoods(
                recommendLiveData,
                null,
                LocationUtil.getCacheLocationCity(),
                "intelligent",
                "",
                1,
                6,
                false
            )
        // Starts the feed's first page through onLoadMore, which needs mTimeAxisDetail; onSuccess
        // sets it before calling here.
        mRecommendDiaryLoadMoreListener.autoLoad()
    }

    fun initView(data: TimeAxisListBean) {
        data.axis?.let {
            // The author card reuses RCUserInfo; its user_address slot carries the axis creation
            // date formatted as yyyy-MM-dd.
            val userInfo = RCUserInfo()
            userInfo.user_id = it.user_id
            userInfo.user_name = it.user.user_name
            userInfo.user_photo = it.user.user_photo
            if (data.list != null) {
                CheckUtils.isEmpty(data.list)
            }
            userInfo.user_address = SimpleDateFormatUtil.serviceTimeSplitSaveYMD(
                it.created_at,
                "yyyy-MM-dd"
            )
            // Viewing one's own axis hides the follow and urge controls. This check compares the
            // axis's user_id, while the title check below compares user.user_id.
            if (TextUtils.equals(RCUserClient.getUserId(), it.user_id)) {
                mHeaderView?.v_attention?.visibility = View.GONE
                mHeaderView?.iv_need_update?.visibility = View.GONE
            }
            // Copies the axis-level follow state onto the user object before bindFocus reads it.
            it.user.is_focus = it.is_focus
            mHeaderView?.person_info?.withData(userInfo)
            mHeaderView?.v_attention?.bindFocus(it.user)
            if (!TextUtils.equals(it.user.user_id, RCUserClient.getUserId())) {
                appbar.titleTextView.text = "${it.user?.user_name}的变美时间轴"
            } else {
                appbar.titleTextView.text = "我的变美时间轴"
            }
            mHeaderView?.findViewById<TextView>(R.id.tv_star)?.text = "共获得：${it.star_total}赞"
            // Loads a preview of the first two comments (page 1, size 2) into the header's comment
            // view.
            cv_comment_list.loadCommentListDataForBeautifulInteraction(
                1,
                2,
                "axis-group",
                it.axis_group_id,
                mHeaderView?.findViewById<DetailCommentView>(R.id.comment_view)
            )

            // Binds comment interactions for this axis; see initCommentController.
            initCommentController(it)
        }
    }

    /**
     * Replaces the hot-goods list and sets the header count to the list length from
     * CheckUtils.getLength.
     */
    private fun onHospitalHotSuccess(it: ArrayHttpRequestSuccessCall<ProductBean>) {
        val baseBean = it.base
        val list = baseBean.data
        mHotProductAdapter.setNewData(list)
        val length = CheckUtils.getLength(list)
        mHeaderView?.findViewById<ProductItemHeaderView>(R.id.pthv_hot_header)?.setCount(length)
    }

    private fun onRecommendSuccess(it: ArrayHttpRequestSuccessCall<FeedBean>?) {
        // Null pages are ignored; otherwise AdapterHelper places the page into the feed adapter
        // together with the load-more listener.
        it ?: return
        AdapterHelper.setOrInsertData(
            it,
            mRecommendDiaryLoadMoreListener,
            mRecommendAdapter
        )
    }

    /**
     * Each urge builds a new LiveData, requests the urge for the route's user_id, and hands the
     * result to UrgeTimeAxisObserver along with the axis and this activity.
     */
    private fun urgeTimeAxis() {
        mTimeAxisDetail?.axis?.apply {
            val liveData = MutableLiveData<TimeUrgeBean>()
            SingleInstanceProvider.get(RCTimeAxisModelManager::class.java).urgeTimeAxis(liveData, user_id)
            liveData.observe(this@TimeAxisDetailActivity, UrgeTimeAxisObserver(this, this@TimeAxisDetailActivity))
        }
    }

    /**
     * Confirm dialog tagged "updata" telling the user they already urged within 24 hours, with
     * "view messages" and "close" buttons; button handling lives in HasUpdataDialogCallback built
     * from userId.
     */
    internal fun showHasUpdataDialog(userId: String) {
        RCDialogHelper.showConfirmDialog(
            supportFragmentManager,
            "updata",
            "查看消息",
            "关闭弹框",
            "您已在24小时内催过Ta啦～",
            HasUpdataDialogCallback(userId)
        )
    }


    /**
     * Centered confirm/cancel dialog at 80% of the width, dismissed by tapping outside, tagged
     * "message"; its behavior comes from TimeAxisDialogLifeListener holding im_id.
     */
    internal fun showTimeAxisDialog(im_id: String) {
        SimpleDialog.Builder(R.layout.rc_app_dialog_confirm_cancel)
            .setGravity(Gravity.CENTER)
            .setOutsideClickDismiss(true)
            .setWidthRadio(0.8f)
            .setLifecycleCallback(TimeAxisDialogLifeListener(im_id))
            .build()
            .show(this, "message")
    }

    /**
     * Forwards activity results to the Umeng share SDK so share flows started from the share
     * dialog can complete.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        UMShareAPI.get(this)
            .onActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * The views used through synthetic properties (rv_recommend, bottom_group, appbar,
     * cv_comment_list, parent_layout) come from this layout.
     */
    override fun getLayout(): Int = R.layout.rc_app_activity_time_axis
}
