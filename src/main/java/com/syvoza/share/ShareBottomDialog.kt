/*
 * Shows a bottom popup with a four-column grid of share targets and actions, and routes each
 * tapped cell to a share call, a collection toggle, delete, or a report flow. initShareContent
 * builds the item list, and withUser may edit it before display. The click handler reads that same
 * list by position. Callers chain withShareData and withVideoRelationData to supply content, then
 * call showBottom or showAtLocation, which also records the anchor view that the report popup
 * reuses. A listener held in mEventLiveData can take over collection and handles delete, and the
 * popup is dismissed once a tapped cell's action returns.
 */
package com.syvoza.share

import android.app.Activity
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.syvoza.R
import com.syvoza.bean.ShareDataBean
import com.syvoza.bean.video.VideoRelationBean
import com.syvoza.ui.dynamic.DynamicModelManager
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.ym.base.dialog.SimpleDialog
import com.ym.base.dialog.SimpleDialogLifeListener
import com.ym.base.route.RCRouter
import com.ym.base.tools.SingleInstanceProvider
import com.ym.base.tools.stastics.EventUtil
import com.ym.base.tools.toast.ToastUtil
import com.ym.base.ui.BaseActivity
import com.ym.base.user.RCUserClient
import com.zyyoona7.popup.EasyPopup
import java.io.File
import kotlinx.android.synthetic.main.v_share_bottom_dialog.view.*
import org.jetbrains.anko.sdk27.coroutines.onClick

/**
 * mActivity must be a BaseActivity, because initShareContent casts it to register the LiveData
 * observer; any other Activity, or null, fails during construction.
 */
class ShareBottomDialog(var mActivity: Activity?) {

    /**
     * Initialized before init runs, since initShareContent reaches rv_share and tv_share_cancel
     * through its contentView; the popup spans full width, wraps its height and dims the
     * background.
     */
    private var mPopup: EasyPopup =
        EasyPopup
            .create()
            .setContentView(mActivity, R.layout.v_share_bottom_dialog, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            .setBackgroundDimEnable(true)
            .setFocusAndOutsideEnable(true)
            .apply()


    private var mShareData: ShareDataBean? = null
    private var mVideoRelationBean: VideoRelationBean? = null

    //校验是否安装新浪
    private val PN_SINA_SHARE = "com.sina.weibo"

    /**
     * Same list object handed to the adapter; the click handler maps a position to an action
     * through it, and nextInsert and removeByType edit it in place.
     */
    private lateinit var shareData: MutableList<ShareItem>

    /**
     * Holds the single listener from setOnShareDialogListener; a non-null value replaces the
     * default collection handling and is the only handler for delete.
     */
    internal val mEventLiveData = MutableLiveData<IShareDialogListener>()

    /**
     * The primary constructor's init runs first, so the grid is built once with reporting shown
     * and then rebuilt here with the given flag, replacing both the adapter and shareData.
     */
    constructor(mActivity: Activity?, mIsHideReport: Boolean) : this(mActivity) {
        initShareContent(mIsHideReport)
    }

    /**
     * Passed to every ShareUtil call; result and cancel both dismiss the popup, while start and
     * error do nothing here.
     */
    private val mShareListener = object : UMShareListener {
        override fun onResult(share_media: SHARE_MEDIA) {
            mPopup.dismiss()
        }

        override fun onCancel(share_media: SHARE_MEDIA) {
            mPopup.dismiss()
        }

        override fun onError(share_media: SHARE_MEDIA, throwable: Throwable) {
        }

        override fun onStart(share_media: SHARE_MEDIA) {
        }
    }

    init {
        initShareContent(false)
    }

    /**
     * Fixed order: four share targets, then collection and report unless hidden, giving six or
     * four cells.
     */
    private fun initShareContent(mIsHideReport: Boolean) {
        val adapter = Adapter()
        mPopup.contentView.rv_share.layoutManager = GridLayoutManager(mActivity, 4)
        mPopup.contentView.rv_share.adapter = adapter
        val list = mutableListOf<ShareItem>()
        list.add(ShareItem(R.drawable.wx_share_icon, "微信", ShareType.WECHAT))
        list.add(ShareItem(R.drawable.qq_share_icon, "QQ", ShareType.QQ))
        list.add(ShareItem(R.drawable.moment_share_icon, "朋友圈", ShareType.MOMENT))
        list.add(ShareItem(R.drawable.sina_share_icon, "新浪微博", ShareType.SINA))

        if (!mIsHideReport) {
            list.add(
                ShareItem(
                    R.drawable.collection_share_icon,
                    "收藏",
                    ShareType.COLLECTION
                )
            )
            list.add(ShareItem(R.drawable.report_share_icon, "内容举报", ShareType.REPORT))

        }


        shareData = list
        adapter.setNewData(list)
        // The position indexes shareData, so that list must stay in step with what the adapter
        // shows.
        adapter.setOnItemClickListener { _, _, position ->
            when (shareData[position].shareType) {
                ShareType.WECHAT -> onShareWX()
                ShareType.QQ -> onShareQQ()
                ShareType.MOMENT -> onShareMoment()
                // Sina is only attempted when the app's data directory exists; otherwise the tap
                // just closes the popup.
                ShareType.SINA -> if (initSinaInstalled(PN_SINA_SHARE)) onShareSina()
                // dialogCollection returns Unit, so onCollection runs only when no listener is
                // set.
                ShareType.COLLECTION -> mEventLiveData.value?.dialogCollection() ?: onCollection()
                ShareType.DELETE -> onDelete()
                ShareType.REPORT -> {
                    // Shown at the bottom of the view last passed to showAtLocation, which is null if
                    // the dialog was never shown.
                    RePortPopupWindow(
                        mActivity as BaseActivity, parent,
                        { },
                        { showSendRePortDialog() },
                        { showSendRePortDialog() },
                        { showSendRePortDialog() },
                        { showSendRePortDialog() },
                        { showSendRePortDialog() }
                    ).showAtLocation(parent!!, Gravity.BOTTOM, 0, 0)
                }
            }
            dismiss()
        }

        mEventLiveData.observe(mActivity as BaseActivity, Observer {

        })

        mPopup.contentView.findViewById<View>(R.id.tv_share_cancel).setOnClickListener {
            dismiss()
        }
    }

    class Adapter : BaseQuickAdapter<ShareItem, BaseViewHolder>(R.layout.rc_app_share_item) {
        /**
         * Null items are left unbound.
         */
        override fun convert(helper: BaseViewHolder, item: ShareItem?) {
            item?.run {
                helper.getView<ImageView>(R.id.iv_share_icon).setImageResource(item.icon)
                helper.setText(R.id.tv_share_name, item.name)
            }
        }
    }

    private fun showCollectionView(): ShareBottomDialog {
        val collection = shareData.filter { it.shareType == ShareType.COLLECTION }
        if (collection.isNotEmpty()) {
        }
        return this
    }

    /**
     * Chainable; without share data, the four share targets do nothing but close the popup.
     */
    fun withShareData(bean: ShareDataBean?): ShareBottomDialog {
        mShareData = bean
        return this
    }


    /**
     * Applies only to the logged-in user's own content: adds Delete right after Collection and
     * drops Report. Returns Unit, so it ends a call chain.
     */
    fun withUser(userId: String?) {
        if (userId != null && TextUtils.equals(userId, RCUserClient.getUserId())) {
            nextInsert(
                ShareType.COLLECTION,
                ShareItem(R.drawable.delete_share_icon, "删除", ShareType.DELETE)
            )
            removeByType(ShareType.REPORT)
        }
    }

    /**
     * A null bean is ignored and any earlier one is kept.
     */
    fun withVideoRelationData(bean: VideoRelationBean?): ShareBottomDialog {
        if (bean == null) {
            return this
        }
        mVideoRelationBean = bean
        showCollectionView()
        return this
    }

    /**
     * Skips the insert if an item of the same type is already present. The loop stops before
     * lastIndex, so an anchor in last place gets nothing. Example: [WX, QQ, Moment, Sina,
     * Collection, Report] has Collection at 4 and lastIndex 5, so Delete is inserted at 5, ahead
     * of Report.
     */
    private fun nextInsert(shareType: ShareType, item: ShareItem) {
        shareData.forEach {
            if (it.shareType == item.shareType) {
                return
            }
        }
        for (index in 0 until shareData.lastIndex) {
            if (shareData[index].shareType == shareType) {
                shareData.add(index + 1, item)
            }
        }
    }

    /**
     * Removes every item of that type, not just the first.
     */
    private fun removeByType(type: ShareType) {
        shareData.removeIf {
            it.shareType == type
        }
    }

    internal fun onShareWX() {
        // Nothing is shared when no share data was supplied.
        mShareData?.run {
            // A non-empty miniUrl sends the share as a mini program; otherwise it goes out as a
            // normal WeChat share.
            if (!TextUtils.isEmpty(miniUrl)) {
                ShareUtil.get()
                    .shareToMini(mActivity, this, mShareListener)
            } else {
                ShareUtil.get()
                    .shareToWX(mActivity, this, mShareListener)
            }
        }
    }

    internal fun onShareQQ() {
        mShareData?.run {
            ShareUtil.get()
                .shareToQQ(mActivity, this, mShareListener)
        }
    }

    internal fun onDelete() {
        // Without a listener, Delete does nothing but close the popup.
        mEventLiveData.value?.onDelete()
    }

    internal fun onShareMoment() {
        mShareData?.run {
            ShareUtil.get()
                .shareToMoment(mActivity, this, mShareListener)
        }
    }

    internal fun onShareSina() {
        mShareData?.run {
            ShareUtil.get()
                .shareToSina(mActivity, this, mShareListener)
        }
    }


    internal fun onCollection() {
        // Logged-out users are sent to login and the collection state is left unchanged.
        if (!RCUserClient.isLogin()) {
            RCRouter.startLogin()
            return
        }
        // Does nothing when no VideoRelationBean was supplied.
        mVideoRelationBean?.let {
            // is_collect == 1 means already collected; the manager receives this old state, then
            // the local bean is flipped to match. Example: is_collect 1 and collect_count 10
            // become 0 and 9, with the uncollect toast.
            val isCollection = it.is_collect == 1
            SingleInstanceProvider
                .get(DynamicModelManager::class.java)
                .changeCollectionState(it.id, isCollection)
            it.collect_count += if (isCollection) -1 else 1
            it.is_collect = if (isCollection) 0 else 1
            ToastUtil.showToast(if (isCollection) "取消收藏" else "收藏成功")

            // The statistics event is sent only when a collection is removed.
            if (isCollection) {
                EventUtil.sendEvent(
                    mActivity,
                    "mydynamic-down-msgcollectlist",
                    it.id
                )
            }
            dismiss()
        }
    }


    /**
     * Set through setOnShareDialogListener; dialogCollection replaces the built-in collection
     * toggle and onDelete handles the Delete cell.
     */
    interface IShareDialogListener {
        fun dialogCollection()
        fun onDelete()
    }

    /**
     * Set by showAtLocation, and so by showBottom as well.
     */
    private var parent: View? = null
    fun showAtLocation(parent: View?, gravity: Int, offsetX: Int, offsetY: Int): ShareBottomDialog {
        this.parent = parent
        mPopup.showAtLocation(parent, gravity, offsetX, offsetY)
        return this
    }

    fun showBottom(parent: View?): ShareBottomDialog {
        showAtLocation(parent, Gravity.BOTTOM, 0, 0)
        return this
    }

    fun dismiss(): ShareBottomDialog {
        mPopup.dismiss()
        return this
    }

    fun setOnShareDialogListener(listener: IShareDialogListener?) {
        mEventLiveData.value = listener
    }


    internal fun showSendRePortDialog() {
        // The same confirm dialog serves every report reason; it is centered at 80% width and its
        // confirm button only dismisses it.
        val dialog: SimpleDialog = SimpleDialog.Builder(R.layout.rc_app_dialog_confirm_send_report)
            .setGravity(Gravity.CENTER)
            .setOutsideClickDismiss(true)
            .setWidthRadio(0.8f)
            .setLifecycleCallback(object : SimpleDialogLifeListener<SimpleDialog>() {
                override fun onViewCreate(
                    rootView: View?,
                    savedInstanceState: Bundle?,
                    dialog: SimpleDialog?
                ) {
                    super.onViewCreate(rootView, savedInstanceState, dialog)
                    if (dialog != null) {
                        val tvConfirm: TextView = dialog.findView<TextView>(R.id.tv_confirm)
                        tvConfirm.onClick {
                            dialog.dismiss()
                        }
                    }
                }
            })
            .build()
        dialog.show(mActivity as BaseActivity, "message")
    }

    /**
     * 通过包名检测该程序是否安装
     */
    internal fun initSinaInstalled(packageName: String): Boolean {
        // Treats the app as installed when its private data directory exists at this path.
        val file = File("/data/data/$packageName")
        return file.exists()
    }

}
