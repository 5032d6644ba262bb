/*
 * The camera follows the activity: onResume opens a lens and onPause releases it. The preview runs
 * only when both an open camera (mCamera) and a live surface (mHolder) exist. Both the camera path
 * and the surface callbacks call startPreview, and whichever is ready second starts it. isTaking
 * lets only one shot run at a time. The JPEG callback decodes and saves the photo on a background
 * thread, then returns to the main thread in onPhotoSaved, which opens the result screen.
 */
package com.syvoza.ui.ai_photo

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.hardware.Camera
import android.net.Uri
import android.os.Bundle
import android.view.Surface
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.View
import com.syvoza.R
import com.ym.base.theme.FullScreenLifecycle
import com.ym.base.tools.toast.ToastUtil
import com.ym.base.ui.BaseActivity
import java.io.File
import java.io.FileOutputStream

/**
 * AI测肤拍照 (route /app/skin/camera, rcat://AISkinCamera?finish=…&timeAxis=…): a full-screen camera
 * preview, front lens first, that can switch lens and takes one photo. The photo is saved upright
 * (the front lens mirrored back) and handed to SkinResultActivity with the lens used; timeAxis is
 * passed on. With finish=true the camera closes once the photo is taken, otherwise it stays below
 * the result so the user can come back and take another one.
 */
@Suppress("DEPRECATION")
class CameraSkinActivity : BaseActivity(), SurfaceHolder.Callback {

    /**
     * Both route flags use String.toBoolean, so only "true" in any letter case turns them on; a
     * missing or other value gives false.
     */
    private var finishAfterShot = false
    private var timeAxis = false
    /**
     * This is the lens wanted, not always the lens opened: openCamera flips it when only the other
     * facing exists, and it is sent to the result screen as "lens".
     */
    private var isFrontLens = true

    private var mCamera: Camera? = null
    /**
     * It stays -1 until a camera opens. displayOrientation and savePhoto read it to look up the
     * sensor orientation and facing.
     */
    private var mCameraId = -1
    private var mHolder: SurfaceHolder? = null
    /**
     * It is true from takePicture until onPhotoSaved, a takePicture exception or releaseCamera.
     * While it is set, another shot or a lens switch is refused.
     */
    private var isTaking = false

    override fun getLayout(): Int {
        return R.layout.rc_app_activity_camera_skin
    }

    override fun initARouteBundle(bundle: Bundle?, data: Uri?, routeUri: Uri?) {
        super.initARouteBundle(bundle, data, routeUri)
        finishAfterShot = routeUri?.getQueryParameter("finish")?.toBoolean() ?: false
        timeAxis = routeUri?.getQueryParameter("timeAxis")?.toBoolean() ?: false
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        lifecycle.addObserver(FullScreenLifecycle(this))
        findViewById<SurfaceView>(R.id.surface_view).holder.addCallback(this)
        findViewById<View>(R.id.iv_back).setOnClickListener { back() }
        findViewById<View>(R.id.iv_switch).setOnClickListener { switchLens() }
        findViewById<View>(R.id.iv_take_photo).setOnClickListener { takePhoto() }
        // Without a second lens there is nothing to switch to.
        if (Camera.getNumberOfCameras() < 2) {
            findViewById<View>(R.id.iv_switch).visibility = View.GONE
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
    }

    override fun onResume() {
        super.onResume()
        openCamera()
    }

    /**
     * The camera is released on every pause and opened again in onResume, so the lens is not held
     * while the activity is in the background.
     */
    override fun onPause() {
        releaseCamera()
        super.onPause()
    }

    override fun surfaceCreated(holder: SurfaceHolder) {
        mHolder = holder
        startPreview()
    }

    /**
     * startPreview stops the preview before starting it, so a size change restarts the preview on
     * the same holder.
     */
    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
        mHolder = holder
        startPreview()
    }

    /**
     * The preview must stop before the surface goes. The camera itself stays open until onPause.
     */
    override fun surfaceDestroyed(holder: SurfaceHolder) {
        mHolder = null
        mCamera?.stopPreview()
    }

    /**
     * Returns the first camera index with the wanted facing, or -1 when there is none.
     */
    private fun findCameraId(front: Boolean): Int {
        val wanted = if (front) Camera.CameraInfo.CAMERA_FACING_FRONT else Camera.CameraInfo.CAMERA_FACING_BACK
        val info = Camera.CameraInfo()
        for (i in 0 until Camera.getNumberOfCameras()) {
            Camera.getCameraInfo(i, info)
            if (info.facing == wanted) return i
        }
        return -1
    }

    private fun openCamera() {
        if (mCamera != null) return
        var id = findCameraId(isFrontLens)
        if (id == -1) {
            // Only one lens: use it whatever it faces.
            isFrontLens = !isFrontLens
            id = findCameraId(isFrontLens)
        }
        // There is no camera of either facing.
        if (id == -1) {
            ToastUtil.showToast("无法打开相机")
            return
        }
        try {
            // Camera.open throws a RuntimeException when the camera is busy or access is denied.
            // The catch clears mCamera, so later calls try again.
            mCamera = Camera.open(id)
            mCameraId = id
            // This has to come after mCameraId is set, because displayOrientation looks the camera
            // up by that id.
            mCamera?.setDisplayOrientation(displayOrientation())
            // The parameters are read, changed and written back. Continuous-picture focus is set
            // only on cameras that list it.
            mCamera?.parameters = mCamera?.parameters?.apply {
                if (supportedFocusModes?.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE) == true) {
                    focusMode = Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE
                }
            }
            // If the surface does not exist yet, this returns quietly and surfaceCreated starts
            // the preview later.
            startPreview()
        } catch (e: RuntimeException) {
            mCamera = null
            ToastUtil.showToast("无法打开相机，请检查相机权限")
        }
    }

    private fun startPreview() {
        val camera = mCamera ?: return
        val holder = mHolder ?: return
        try {
            camera.stopPreview()
            camera.setPreviewDisplay(holder)
            camera.startPreview()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * isTaking is cleared here as well, so after a pause or a lens switch a new shot can be taken.
     */
    private fun releaseCamera() {
        mCamera?.let {
            it.stopPreview()
            it.release()
        }
        mCamera = null
        isTaking = false
    }

    /**
     * Only one Camera is held at a time, so the old lens is released before the other one is
     * opened.
     */
    private fun switchLens() {
        if (isTaking) return
        releaseCamera()
        isFrontLens = !isFrontLens
        openCamera()
    }

    /**
     * Degrees the preview has to turn so it stands upright on screen; the front lens is mirrored.
     */
    private fun displayOrientation(): Int {
        val info = Camera.CameraInfo()
        Camera.getCameraInfo(mCameraId, info)
        val degrees = when (windowManager.defaultDisplay.rotation) {
            Surface.ROTATION_90 -> 90
            Surface.ROTATION_180 -> 180
            Surface.ROTATION_270 -> 270
            else -> 0
        }
        // Front: sensor 270 at rotation 0 gives (360 - 270) % 360 = 90. Back: sensor 90 at
        // rotation 90 gives (90 - 90 + 360) % 360 = 0.
        return if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            (360 - (info.orientation + degrees) % 360) % 360
        } else {
            (info.orientation - degrees + 360) % 360
        }
    }

    private fun takePhoto() {
        val camera = mCamera ?: return
        if (isTaking) return
        isTaking = true
        try {
            // Only the JPEG callback is given; the shutter and raw callbacks are null. Decoding
            // and writing run on a new thread, off the main thread.
            camera.takePicture(null, null) { data, _ ->
                Thread {
                    val path = savePhoto(data)
                    runOnUiThread { onPhotoSaved(path) }
                }.start()
            }
        } catch (e: RuntimeException) {
            // takePicture can throw, for example when no preview is running. The guard is reset so
            // the user can try again.
            isTaking = false
            ToastUtil.showToast("拍照失败，请重试")
        }
    }

    /**
     * Turns the JPEG upright (and un-mirrors the front lens), writes it to the cache and returns its
     * path, or null when it could not be written.
     */
    private fun savePhoto(data: ByteArray): String? {
        return try {
            // Bytes that cannot be decoded return null, and onPhotoSaved then shows the failure
            // toast.
            val source = BitmapFactory.decodeByteArray(data, 0, data.size) ?: return null
            val info = Camera.CameraInfo()
            Camera.getCameraInfo(mCameraId, info)
            val matrix = Matrix()
            // The rotation uses only the sensor orientation, not the display rotation. For a front
            // lens the rotated image is then mirrored horizontally.
            matrix.postRotate(info.orientation.toFloat())
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                matrix.postScale(-1f, 1f)
            }
            val upright = Bitmap.createBitmap(source, 0, 0, source.width, source.height, matrix, true)
            val file = File(cacheDir, "skin_${System.currentTimeMillis()}.jpg")
            FileOutputStream(file).use { upright.compress(Bitmap.CompressFormat.JPEG, 90, it) }
            // createBitmap can return the source itself, for example with an identity matrix, so
            // the source is recycled only when it is a separate bitmap.
            if (upright !== source) source.recycle()
            upright.recycle()
            file.absolutePath
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    private fun onPhotoSaved(path: String?) {
        isTaking = false
        // The activity may have closed while the background thread ran.
        if (isFinishing || isDestroyed) return
        if (path == null) {
            ToastUtil.showToast("拍照失败，请重试")
            // takePicture leaves the preview stopped, so it is restarted here and again at the end
            // when the activity stays open.
            startPreview()
            return
        }
        val intent = Intent(this, SkinResultActivity::class.java)
        intent.putExtra("photoPath", path)
        intent.putExtra("timeAxis", timeAxis)
        intent.putExtra("lens", isFrontLens)
        startActivity(intent)
        if (finishAfterShot) {
            finish()
        } else {
            startPreview()
        }
    }
}
