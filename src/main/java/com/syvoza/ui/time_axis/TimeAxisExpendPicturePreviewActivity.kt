/*
 * Shows a full-screen preview of a time-axis entry's pictures, with an action sheet that opens on
 * long press. initBundle reads the entry and its id from the given bundle and builds the sheet.
 * Every user gets save and share; when the entry's user_id equals the signed-in user, the sheet
 * also gets a visibility toggle and delete. Toggling flips is_hide on the entry, relabels the
 * sheet and sends the new value to RCTimeAxisModelManager. Deleting goes through a confirm dialog
 * and closes the preview once deleteLiveData emits. startWithShare builds the launch intent.
 */
package com.syvoza.ui.time_axis

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.app.ActivityCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.viewpager2.widget.ViewPager2
import com.chad.library.adapter.base.BaseQuickAdapter
import com.syvoza.R
import com.syvoza.bean.ShareDataBean
import com.syvoza.share.ShareBottomDialog
import com.syvoza.share.ShareHelpter
import com.syvoza.tools.RCDialogHelper
import com.syvoza.ui.time_axis.model.TimeAxisListBean
import com.ym.base.bean.RCImagePreviewBean
import com.ym.base.tools.CheckUtils
import com.ym.base.tools.RCPictureSelectHelper
import com.ym.base.tools.SingleInstanceProvider
import com.ym.base.tools.toast.ToastUtil
import com.ym.base.ui.BasePicturePreviewActivity
import com.ym.base.user.RCUserClient
import com.ym.base.widget.RCListDialog

class TimeAxisExpendPicturePreviewActivity : BasePicturePreviewActivity() {

    private var mShareDialog: ShareBottomDialog? = null
    private var mDialog: RCListDialog? = null
    private var mListBean: TimeAxisListBean.ListBean? = null
    private var isMine = false
    private var mUserId: String? = null
    /**
     * Stays uninitialized when no ListBean is in the bundle, and onItemLongClick checks this so no
     * sheet opens.
     */
    private lateinit var mDialogListData: Array<String>
    private val permissionsWrite = arrayOf("android.permission.WRITE_EXTERNAL_STORAGE")
    private var mTimeAxisId: String? = null
    private val deleteLiveData = MutableLiveData<String>()
    private val changeLiveData = MutableLiveData<String>()

    override fun initBundle(savedInstanceState: Bundle?, data: Uri?) {
        super.initBundle(savedInstanceState, data)
        mListBean = savedInstanceState?.getParcelable("ListBean")
        mUserId = mListBean?.user_id
        mTimeAxisId = savedInstanceState?.getString("timeAxisId")
        // TextUtils.equals treats two nulls as equal, so a missing user_id matched against a null
        // current user id counts as mine.
        isMine = TextUtils.equals(mUserId, RCUserClient.getUserId())
        mListBean?.apply {
            mDialogListData = if (!isMine) {
                arrayOf("保存到相册", "分享", "取消")
            } else {
                // The positions used in showBottomDialog follow this five-item order, with the
                // toggle at 2 and delete at 3. In the three-item list, position 2 is cancel.
                arrayOf("保存到相册", "分享", parseTimeAxisStatusText(is_hide), "删除", "取消")
            }
        }
    }

    private fun parseTimeAxisStatusText(is_hide: Int): String {
        // is_hide 1 maps to the public-visibility label, and any other value maps to the self-only
        // label.
        return if (is_hide == 1) "公开可见" else "仅对自己可见"
    }

    private fun showShareDialog(shareDataBean: ShareDataBean?) {
        // The dialog is created on first use and reused for later shares.
        if (mShareDialog == null) {
            mShareDialog = ShareBottomDialog(this)
        }
        mShareDialog?.showAtLocation(findViewById<ViewGroup>(R.id.rc_parent), Gravity.BOTTOM, 0, 0)
        mShareDialog?.withShareData(shareDataBean)
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // The preview closes only after the delete request posts a value to deleteLiveData.
        deleteLiveData.observe(this, Observer { back() })
        changeLiveData.observe(this, Observer {  })
    }


    override fun onItemLongClick() {
        if (::mDialogListData.isInitialized && !CheckUtils.isEmpty(mDialogListData)) {
            showBottomDialog()
        }
    }

    private fun showBottomDialog() {
        // Write permission is requested with code 100 each time the sheet opens. The save action
        // does not wait for the result.
        ActivityCompat.requestPermissions(this, permissionsWrite, 100);
        mDialog = RCListDialog.create(mDialogListData, BaseQuickAdapter.OnItemChildClickListener { adapter, view, position ->
            when (position) {
                0 -> {
                    // The saved item is the page currently shown in the pager, found in mData by
                    // that index.
                    val current = mData[findViewById<ViewPager2>(R.id.vp).currentItem]
                    RCPictureSelectHelper.saveFile(this, current.path, current.isVideo)
                    ToastUtil.showToast("保存成功")
                }
                1 -> {
                    showShareDialog(ShareHelpter.getTimeAxisShareData())
                }
                2 -> {
                    // For non-owners this position is cancel and does nothing. For the owner,
                    // changeHide flips is_hide on the bean. The stored array and the tapped row
                    // are then relabeled before the new value is sent, so the next long press
                    // shows the updated label.
                    mListBean?.takeIf { isMine }?.let {
                        it.changeHide()
                        mDialogListData = arrayOf("保存到相册", "分享", parseTimeAxisStatusText(it.is_hide), "删除", "取消")
                        view?.findViewById<TextView>(R.id.tv_item)?.text = parseTimeAxisStatusText(it.is_hide)
                        changeTimeAxisStatus(it.is_hide)
                    }
                }
                3 -> {
                    // Without an id, no delete is requested and the tap only closes the sheet.
                    if (mTimeAxisId != null) {
                        showDeleteDialog()
                    }
                }
            }
            // Every tapped position, cancel included, dismisses the sheet.
            mDialog?.apply {
                dismiss()
            }
        })
        mDialog?.show(supportFragmentManager, RCListDialog::class.java.simpleName)
    }

    private fun changeTimeAxisStatus(is_hide: Int) {
        mTimeAxisId?.let {
            // Both LiveData arguments are null, so nothing observes the outcome of the visibility
            // change.
            SingleInstanceProvider.get(RCTimeAxisModelManager::class.java)
                .changeTimeAxis(null, null, it, is_hide)
        }
    }

    private fun showDeleteDialog() {
        // The "删除" button sits in the cancel slot, so deletion runs from onCancel.
        RCDialogHelper.showConfirmDialog(supportFragmentManager, "delete_time_axis",
            "取消", "删除", "确定删除此内容吗？", object : RCDialogHelper.Callback {
                override fun onConfirm() {
                }

                override fun onCancel() {
                    deleteTimeAxis()
                }

            })
    }

    private fun deleteTimeAxis() {
        mTimeAxisId?.let {
            SingleInstanceProvider.get(RCTimeAxisModelManager::class.java)
                .deleteTimeAxis(deleteLiveData, null, it)
        }
    }


    companion object {
        /**
         * The extras use the keys initBundle reads. data and current carry the preview list and
         * starting page, and ListBean and timeAxisId carry the entry.
         */
        fun startWithShare(context: Context, list: ArrayList<RCImagePreviewBean>, current: Int
                           , listBean: TimeAxisListBean.ListBean?, timeAxisId: String) {
            val intent = Intent(context, TimeAxisExpendPicturePreviewActivity::class.java)
            intent.putParcelableArrayListExtra("data", list)
            intent.putExtra("current", current)
            intent.putExtra("ListBean", listBean)
            intent.putExtra("timeAxisId", timeAxisId)
            context.startActivity(intent)
        }
    }
}
