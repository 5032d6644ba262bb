/*
 * Abstract base screen that lets a logged-in user pick one picture or video, uploads it, and hands
 * the upload result to subclasses through onUploadResult. showDialog checks login, requests the
 * camera permission and opens a bottom sheet, and one of its options starts the picker under
 * request code 10001. onActivityResult turns the returned intent into a media list and calls
 * onMediaResult, whose default runs upLoadMedias. The uploaders post to two LiveData fields that
 * initView observes, so initView must run before showDialog, because mDialog is lateinit and
 * assigned only there.
 */
package com.syvoza.ui.picture_selector

import android.Manifest
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.core.app.ActivityCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.luck.picture.lib.entity.LocalMedia
import com.syvoza.R
import com.syvoza.fileupload.AliVideoSTSUpload
import com.syvoza.fileupload.FileUploadHelper
import com.ym.base.bean.ImageUploadBean
import com.ym.base.bean.VideoUploadBean
import com.ym.base.dialog.SimpleDialog
import com.ym.base.dialog.SimpleDialogLifeListener
import com.ym.base.route.RCRouter
import com.ym.base.tools.RCPictureSelectHelper
import com.ym.base.tools.RCPictureSelectHelper.SelectType.SINGLE
import com.ym.base.tools.RCPictureSelectHelper.isImageMedias
import com.ym.base.tools.RCPictureSelectHelper.isVideoMedias
import com.ym.base.tools.RCPictureSelectHelper.selectSingle
import com.ym.base.tools.RCPictureSelectHelper.translate
import com.ym.base.ui.BaseActivity
import com.ym.base.user.RCUserClient

abstract class SelectPictureActivity : BaseActivity() {
    /**
     * Filled by AliVideoSTSUpload and observed with this activity as lifecycle owner, so results
     * reach onUploadResult only while the screen is active.
     */
    private val mVideoLiveData = MutableLiveData<VideoUploadBean>()
    private val mImageLiveData = MutableLiveData<ImageUploadBean>()
    private var mType: RCPictureSelectHelper.SelectType? = SINGLE

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // Built once per activity: anchored to the bottom at full width, with its click handlers
        // wired when its view is created.
        mDialog = SimpleDialog.Builder(R.layout.rc_app_dialog_select_picture)
            .setGravity(Gravity.BOTTOM)
            .setWidthRadio(1f)
            .setLifecycleCallback(object : SimpleDialogLifeListener<SimpleDialog>() {
                override fun onViewCreate(
                    view: View?,
                    savedInstanceState: Bundle?,
                    dialog: SimpleDialog?
                ) {
                    super.onViewCreate(view, savedInstanceState, dialog)
                    dialog?.run {
                        findView<TextView>(R.id.tv_ai_test).setOnClickListener {
                            // Opens the skin camera instead of the picker; no upload follows from
                            // this screen.
                            RCRouter.startSkinCamera(false, true)
                            dismissDialog()
                        }
                        findView<TextView>(R.id.tv_camera).setOnClickListener {
                            openGallery(SINGLE)
                            dismissDialog()
                        }
                        findView<TextView>(R.id.tv_cancel).setOnClickListener { dismissDialog() }
                    }
                }
            }).build()

        // The video uploader is initialised here, before any upload can be started from
        // onActivityResult.
        AliVideoSTSUpload.get(this).init()
        // Both streams feed the same hook, so a subclass tells video from image by the runtime
        // type of the value it receives.
        mVideoLiveData.observe(this, Observer { onUploadResult(it) })
        mImageLiveData.observe(this, Observer { onUploadResult(it) })
    }

    private lateinit var mDialog: SimpleDialog

    /**
     * A null type selects any media, SINGLE selects one item, and any other type opens nothing but
     * still overwrites mType. Both picker calls use 10001, the only code onActivityResult handles.
     */
    fun openGallery(type: RCPictureSelectHelper.SelectType? = null) {
        mType = type
        when (type) {
            SINGLE -> selectSingle(this, 10001)
            null -> RCPictureSelectHelper.selectAll(this, 10001)
            else -> {
            }
        }
    }

    var permissionsREAD = arrayOf<String>(
        Manifest.permission.CAMERA
    )

    /**
     * A logged-out user is sent to login and sees no dialog. The permission request is not
     * awaited, so the sheet shows at once whatever the user answers.
     */
    fun showDialog() {
        if (!RCUserClient.isLogin()) {
            RCRouter.startLogin()
            return
        }
        ActivityCompat.requestPermissions(
            this, permissionsREAD, 201
        )
        mDialog.show(this, "media")
    }

    fun dismissDialog() {
        mDialog.dismiss()
    }

    private var mMediaList: List<LocalMedia>? = null

    /**
     * resultCode is not checked: translate(data) alone decides the list, and a null or empty list
     * stops here, so onMediaResult never gets an empty list.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            10001 -> {
                mMediaList = translate(data)
                mMediaList?.run {
                    if (isNotEmpty()) {
                        onMediaResult(this)
                    }
                }
            }
        }
    }

    /**
     * Only the first selected item is uploaded. With SDK_INT 30, Q (29) <= 30 holds, so
     * androidQToPath is used; on 28 the plain path is used.
     */
    private fun upLoadMedias() {
        mMediaList?.run {
            val path = when (true) {
                (android.os.Build.VERSION_CODES.Q <= Build.VERSION.SDK_INT) -> {
                    this[0].androidQToPath
                }
                else -> {
                    this[0].path
                }
            }

            // Video is tested first; a list that is neither video nor image uploads nothing and no
            // result is posted.
            if (isVideoMedias(this)) {
                AliVideoSTSUpload.get(this@SelectPictureActivity).start(path, mVideoLiveData, true)
            } else if (isImageMedias(this)) {
                FileUploadHelper.uploadImage(path, this[0].compressPath, mImageLiveData)
            }
        }
    }

    /**
     * A subclass that overrides this without calling super skips the upload.
     */
    open fun onMediaResult(results: List<LocalMedia>) {
        upLoadMedias()
    }

    /**
     * The default ignores results; detail is a VideoUploadBean or an ImageUploadBean.
     */
    open fun onUploadResult(detail: Any) {}
}
