/*
 * Handles what happens after a picture or video upload. onUploadResult stores the image and vid
 * and asks the user to confirm publishing. On confirm, loadAxisData asks RCTimeAxisModelManager to
 * create a time-axis entry from those values. When the LiveData passed to that call emits, a
 * second dialog offers to invite via showShareDialog or to view the current user's time axis, and
 * either choice then calls onCreateFinish. The open hooks do nothing here and are left for
 * subclasses to override.
 */
package com.syvoza.ui.time_axis

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.syvoza.bean.ShareDataBean
import com.syvoza.share.ShareHelpter
import com.syvoza.tools.RCDialogHelper
import com.syvoza.ui.picture_selector.SelectPictureActivity
import com.ym.base.bean.ImageUploadBean
import com.ym.base.bean.VideoUploadBean
import com.ym.base.route.RCRouter
import com.ym.base.tools.SingleInstanceProvider
import com.ym.base.user.RCUserClient

abstract class TimeAxisBaseActivity : SelectPictureActivity() {

    private var mCreateLivaData = MutableLiveData<String>()
    var vid = ""
    var image = ""

    /**
     * A video upload sets both cover and vid, while an image upload sets image and clears vid.
     * The confirm dialog opens only if at least one of them is
     * non-empty.
     */
    override fun onUploadResult(detail: Any) {
        if (detail is VideoUploadBean) {
            image = detail.cover
            vid = detail.vid
        } else if (detail is ImageUploadBean) {
            image = detail.image_url
            vid = ""
        }
        if (TextUtils.isEmpty(image) && TextUtils.isEmpty(vid)) {
            return
        }
        showCreateConfirmDialog()
    }

    private fun loadAxisData() {
        // A new LiveData is made for every create request, so the observer added below is attached
        // only to this request's result.
        mCreateLivaData = MutableLiveData()
        SingleInstanceProvider.get(RCTimeAxisModelManager::class.java)
            .createTimeAxis(
                mCreateLivaData, null, image, vid
            )
        // Any emitted value opens the success dialog, whatever its content.
        mCreateLivaData.observe(this, Observer { showCreateDialog() })
    }

    private fun showCreateConfirmDialog() {
        RCDialogHelper.showConfirmDialog(supportFragmentManager,"create_confirm",
            "确认","取消","确定发布今日的变美记录",object : RCDialogHelper.Callback{
                override fun onConfirm() {
                    loadAxisData()
                }

                override fun onCancel() {

                }
            })
    }

    private fun showCreateDialog() = RCDialogHelper.showConfirmDialog(
        supportFragmentManager,"create_time_axis",
        "邀请","查看","变美记录已发布成功\n赶紧邀请好友看看吧~",object : RCDialogHelper.Callback{

            override fun onConfirm() {
                showShareDialog(ShareHelpter.getTimeAxisShareData())
                onCreateFinish()
            }

            override fun onCancel() {
                RCRouter.startTimeAxis(RCUserClient.getUserId())
                onCreateFinish()
            }
        })


    /**
     * Runs after either button of the success dialog, following the share or navigation step.
     */
    open fun onCreateFinish() {

    }

    open fun onCancel() {

    }

    open fun showShareDialog(shareDataBean: ShareDataBean?) {

    }
}
