/*
 * Shows a paged list of videos in a zoomable player opened from a route, optionally seeded with
 * one video passed in the route bundle. Route arguments are read first. initView then wires the
 * player's pull-to-refresh to loadData, and initData subscribes to the view model's success and
 * fail LiveData before starting page 1. Each successful page goes to onSuccess, which fills the
 * list and rebinds comments, the bottom bar and the share dialog to the adapter's current item. A
 * shared delete LiveData, also handed to the share dialog's delete action, closes the screen when
 * it emits.
 */
package com.syvoza.ui.videos

import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.syvoza.R
import com.syvoza.bean.ShareDataBean
import com.syvoza.bean.video.VideoBean
import com.syvoza.config.Constant
import com.syvoza.share.ShareBottomDialog
import com.syvoza.share.ShareDialogCallbackActivity
import com.syvoza.ui.personal.ui.BaseViewModel.GlobalViewModel
import com.syvoza.widget.DetailBottomFunctionGroup
import com.syvoza.widget.DragZooms
import com.ym.base.http.ArrayHttpRequestFailCall
import com.ym.base.http.ArrayHttpRequestSuccessCall
import com.ym.base.http.BaseBean
import com.ym.base.theme.BlackStateBarLifecycle
import com.ym.base.tools.SingleInstanceProvider
import com.ym.base.widget.refresh.OnPullToRefreshListener

/**
 * Hosts the player inside the DragZooms layout and drives its paging through VideoViewModel's
 * LiveData and VideoModelManager requests.
 */
class VideoListZoomActivity : ShareDialogCallbackActivity() {

    private var mPlayView: AliVideoPlayViewZoom? = null

    /**
     * Read from the "vid" query parameter of the route URI and passed to both video requests.
     */
    private var mVid: String? = null

    /**
     * Assigned from VideoViewModel in initData; loadData passes these to the manager, so loadData
     * must not run before initData assigns them.
     */
    lateinit var success: MutableLiveData<ArrayHttpRequestSuccessCall<VideoBean>>

    lateinit var fail: MutableLiveData<ArrayHttpRequestFailCall>

    private var mShareDialog: ShareBottomDialog? = null

    /**
     * The video handed over in the bundle; when set, it is shown at once and page 1 is appended
     * after it rather than replacing it.
     */
    private var mFirstVideo: VideoBean? = null


    /**
     * 强制使用黑色状态栏
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.lifecycle.addObserver(BlackStateBarLifecycle(this))
    }

    override fun initARouteBundle(bundle: Bundle, data: Uri?, uri: Uri?) {
        super.initARouteBundle(bundle, data, uri)
        // The vid and the bundled video are read only when the route carries a URI; otherwise both
        // stay null.
        uri?.let {
            mVid = it.getQueryParameter("vid")
            mFirstVideo = bundle.getParcelable("item")
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        findViewById<DragZooms>(R.id.dragtest).iv_back.setOnClickListener {
            back()
        }
        mPlayView = findViewById<DragZooms>(R.id.dragtest).mPlayView
        mPlayView?.let {
            // Refresh turns off both pull-to-refresh and load-more before requesting, so no
            // further refresh or load-more can start; load-more itself does nothing here.
            it.registerPullToRefresh(object : OnPullToRefreshListener {
                override fun onRefresh(pageNumber: Int, pageCount: Int) {
                    it.refreshView.setRefreshEnable(false)
                    it.refreshView.setLoadMoreEnable(false)
                    loadData(pageNumber, pageCount)
                }

                override fun onLoadMore(pageNumber: Int, pageCount: Int) {

                }
            })
        }
        mShareDialog = ShareBottomDialog(this)
    }

    private var mDeleteLiveData: MutableLiveData<String>? = null

    override fun initData(savedInstanceState: Bundle?) {
        mFirstVideo?.let { first ->
            val list = ArrayList(setOf(first))
            mPlayView!!.refreshVideoList(list, true)
            val data = MutableLiveData<BaseBean<VideoBean>>()
            data.observe(this, Observer<BaseBean<VideoBean>> {
                // Only a response whose vid matches the passed-in video replaces the placeholder
                // at index 0 of the shown list; any other response is ignored.
                if (TextUtils.equals(mFirstVideo?.vid, it.data.vid)) {
                    val shown = ArrayList(mPlayView!!.videoAdapter.data)
                    shown.set(0, it.data)
                    mPlayView?.refreshVideoList(shown, true)
                }
            })
            // A separate request by vid fetches the video into the local LiveData observed above.
            SingleInstanceProvider.get(
                VideoModelManager::class.java
            ).getVideo(data, mVid)
        }
        val modelView = ViewModelProviders.of(this).get(VideoViewModel::class.java)
        success = modelView.videos
        success.observe(this, Observer<ArrayHttpRequestSuccessCall<VideoBean>> {
            onSuccess(it)
        })
        fail = modelView.videosFail
        fail.observe(this, Observer<ArrayHttpRequestFailCall> {
            onFail(it)
        })
        // Without a bundled video the refresh view starts a refresh through autoRefresh; with one,
        // the listener is called directly with page 1, which disables refresh and runs loadData.
        if (mFirstVideo == null) {
            mPlayView!!.refreshView.autoRefresh()
        } else {
            mPlayView!!.refreshView.getmListener().onRefresh(1, mPlayView!!.refreshView.pageCount)
        }

        val globalLiveData = ViewModelProviders.of(this).get(GlobalViewModel::class.java)
        mDeleteLiveData = globalLiveData.mDeleteLiveData
        // Any emission finishes the activity; the same LiveData is passed to delete from the share
        // dialog.
        mDeleteLiveData?.observe(this, Observer {
            this.finish()
        })
    }

    /**
     * Both branches forward the failed page number to the player unchanged.
     */
    private fun onFail(it: ArrayHttpRequestFailCall) {
        if (it.pageNumber == 1) {
            mPlayView!!.loadFailure(it.pageNumber)
        } else {
            mPlayView!!.loadFailure(it.pageNumber)
        }
    }

    private fun onSuccess(it: ArrayHttpRequestSuccessCall<VideoBean>?) {
        it?.let {
            // Example: with a bundled video, page 1 gives isRefresh false, so its items are
            // appended after the bundled one; without one, page 1 replaces the list and later
            // pages append.
            val isRefresh = it.pageNumber == 1 && mFirstVideo == null
            val hasMore = it.hasMore()
            val data = it.base.data
            if (isRefresh) {
                // 刷新
                mPlayView!!.refreshVideoList(data, hasMore)
            } else {
                // 加载更多
                mPlayView!!.addMoreData(data, hasMore)
            }
            // After every page, the comments, bottom bar and share dialog are rebound to the
            // adapter's current item; comments and bottom bar only when it has a relation.
            val video = mPlayView!!.videoAdapter.item
            onViewCountClick(video)
            onCallbackShare(video)
        }
    }

    /**
     * Re-registered after each page, so delete and collection act on the video passed in most
     * recently.
     */
    private fun onCallbackShare(videoBean: VideoBean) {
        mShareDialog?.withUser(videoBean.relation?.user?.user_id)
        mShareDialog?.setOnShareDialogListener(object : ShareBottomDialog.IShareDialogListener {
            override fun onDelete() {
                // Deletes by the video's relation id; mDeleteLiveData is the LiveData whose
                // observer in initData finishes this activity.
                delete(
                    ShareDialogCallbackActivity.DetailType.VIDEO,
                    videoBean.relation?.id,
                    mDeleteLiveData
                )
            }

            override fun dialogCollection() {
                findViewById<DragZooms>(R.id.dragtest).onCollection()
            }
        })
    }

    private fun onViewCountClick(bean: VideoBean?) {
        // The comment view is rebound to this activity on every call, even when bean is null.
        findViewById<DragZooms>(R.id.dragtest).commentView.bindContext(this)
        bean?.let {
            it.relation?.let { relation ->
                findViewById<DragZooms>(R.id.dragtest).commentView.showCommentData(
                    it,
                    "moment",
                    relation.id,
                    relation.comment_count
                )
                findViewById<DragZooms>(R.id.dragtest).initBottomData(it)
            }
            val shareView: TextView =
                findViewById<DragZooms>(R.id.dragtest).bottom_group.getTextViewByType(DetailBottomFunctionGroup.PART_TYPE_SHARE)
            // The share button is wired whenever bean is non-null, whether or not it has a
            // relation.
            shareView.setOnClickListener { onShowShareDialog(bean) }
        }
    }

    /**
     * Called by the refresh listener; the fourth argument tells the manager whether no bundled
     * video was given.
     */
    internal fun loadData(pageNumber: Int, pageCount: Int) {
        SingleInstanceProvider.get(VideoModelManager::class.java).getVideo(
            success,
            fail,
            mVid,
            mFirstVideo == null,
            pageNumber,
            pageCount
        )
    }

    override fun onResume() {
        super.onResume()
        // mPlayView is set in initView, so these lifecycle forwards depend on initView having run.
        mPlayView!!.onResume()
    }

    override fun onPause() {
        super.onPause()
        mPlayView!!.onPause()
    }

    private fun onShowShareDialog(detailCache: VideoBean?) {
        detailCache ?: return
        val container = findViewById<ConstraintLayout>(R.id.cl_content)
        // The dialog is shown first and then given its share data and relation, both built from
        // the same video.
        mShareDialog!!.showAtLocation(container, Gravity.BOTTOM, 0, 0)

        val shareDataBean = ShareDataBean()
        // The title falls back to an empty string when the video has no relation.
        shareDataBean.title = if (detailCache.relation != null) detailCache.relation.content else ""

        if (!TextUtils.isEmpty(detailCache.preview_cover_url)) {
            shareDataBean.setThumbImage(detailCache.preview_cover_url)
        }
        // Example: relation id "abc" gives WEB_DOMAIN + "/content/abc?from=singlemessage"; with no
        // relation or an empty id the path becomes "/content/?from=singlemessage".
        shareDataBean.webPageUrl = Constant.WEB_DOMAIN + "/content/" +
                (if (detailCache.relation != null && !TextUtils.isEmpty(detailCache.relation.id))
                    detailCache.relation.id
                else
                    "") + "?from=singlemessage"
        mShareDialog!!.withShareData(shareDataBean)
        mShareDialog!!.withVideoRelationData(detailCache.relation)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes the DragZooms callbacks when the activity is destroyed.
        findViewById<DragZooms>(R.id.dragtest).removeCallback()
    }

    override fun getLayout(): Int = R.layout.rc_app_acticity_home_video_player_zoom
}
