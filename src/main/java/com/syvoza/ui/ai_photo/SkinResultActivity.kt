/*
 * Runs skin analysis on the photo at the passed path. AISkinView turns the photo into a bitmap,
 * uploadBitmap sends it for face detection, and the results come back through the SkinViewModel
 * LiveData observed in initObserver. A face-point success starts a once-per-second skinCheck poll
 * on a single-thread scheduler. The first result with is_ok == 1 opens the skin history screen and
 * stops the poll. initObserver must run before initData, because viewModel and modelManager are
 * lateinit and the upload uses both.
 */
package com.syvoza.ui.ai_photo

import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.syvoza.R
import com.syvoza.widget.skin.AISkinView
import com.ym.base.route.RCRouter
import com.ym.base.theme.TransparentWhiteBarLifecycle
import com.ym.base.tools.SingleInstanceProvider
import com.ym.base.tools.toast.ToastUtil
import com.ym.base.ui.BaseActivity
import com.ym.base.widget.RCLoadingImageView
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

/**
 * AI皮肤结果
 */
class SkinResultActivity : BaseActivity() {
    private lateinit var viewModel: SkinViewModel
    private lateinit var modelManager: SkinModelManager

    /**
     * Passed to RCRouter.startSkinHistory when the analysis finishes; defaults to false when the
     * extra is absent.
     */
    private var timeAxis = false

    private var photoPath: String? = null

    /**
     * Read from the "lens" extra, defaulting to true, and forwarded to the upload.
     */
    private var isFrontLens = true

    /**
     * 分析结果定时器
     */
    private var scheduledExecutorService: ScheduledExecutorService? = null

    override fun getLayout(): Int {
        return R.layout.activity_skin_result
    }

    override fun initBundle(bundle: Bundle?, data: Uri?) {
        super.initBundle(bundle, data)
        photoPath = bundle?.getString("photoPath")
        timeAxis = bundle?.getBoolean("timeAxis", false) ?: false
        isFrontLens = bundle?.getBoolean("lens", true) ?: true
        // With no path there is nothing to analyse, so the screen closes; initData returns early
        // for the same case.
        if (TextUtils.isEmpty(photoPath)) {
            ToastUtil.showToast("照片路径不存在")
            finish()
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        lifecycle.addObserver(TransparentWhiteBarLifecycle(this))
        initObserver()
    }

    override fun initData(savedInstanceState: Bundle?) {
        if (TextUtils.isEmpty(photoPath)) return
        findViewById<RCLoadingImageView>(R.id.rc_loading).startLoading()
        // photoPath is non-empty here because of the early return above.
        findViewById<AISkinView>(R.id.ai_skin_view).bindData(photoPath!!, object : AISkinView.BitmapConversionSuccessListener {
            override fun conversionSuccess(bitmap: Bitmap) {
                // Only the loader stop is posted to the main thread; the upload starts on
                // whichever thread delivers the callback.
                runOnUiThread {
                    findViewById<RCLoadingImageView>(R.id.rc_loading).stopLoading()
                }
                uploadBitmap(bitmap)
            }
        })
    }


    /**
     * Guards startNextActivity so navigation happens at most once.
     */
    private var isToNext = false
    private fun initObserver() {
        viewModel = ViewModelProviders.of(this).get(SkinViewModel::class.java)
        modelManager = SingleInstanceProvider.get(SkinModelManager::class.java)
        viewModel.skinFacePointSuccess.observe(this, Observer {
            findViewById<AISkinView>(R.id.ai_skin_view).bindFaceData(it.landmark)

            // Shuts down any poller left from an earlier face-point result, so only one schedule
            // runs at a time.
            scheduledExecutorService?.shutdown()
            scheduledExecutorService = Executors.newSingleThreadScheduledExecutor()
            // Delay 0 and period 1 second: checks fire at 0 s, 1 s, 2 s and so on, each posting
            // into skinCheckSuccess, until the executor is shut down.
            scheduledExecutorService!!.scheduleAtFixedRate(object : Runnable {
                override fun run() {
                    modelManager.skinCheck(it.skin_id, viewModel.skinCheckSuccess)
                }
            }, 0, 1, TimeUnit.SECONDS)

        })
        viewModel.skinFacePointFail.observe(this, Observer {
            ToastUtil.showToast("当前照片没有检测到人像")
            finish()
        })


        viewModel.skinCheckSuccess.observe(this, Observer {
            // Polls keep firing while earlier requests are pending, so several ready results can
            // arrive; startNextActivity ignores all but the first.
            if (it.is_ok == 1) {
                startNextActivity()
                scheduledExecutorService?.run {
                    if (!isShutdown) {
                        shutdown()
                    }
                }
            }
        })

    }

    /**
     * Synchronized on the activity together with the isToNext check, so repeated calls route and
     * finish only once.
     */
    @Synchronized
    private fun startNextActivity() {
        if (isToNext) return
        RCRouter.startSkinHistory(timeAxis)
        finish()
        isToNext = true
    }

    override fun onDestroy() {
        // Stops the poller if the screen is left before the analysis is ready, so no further
        // checks are scheduled.
        scheduledExecutorService?.run {
            if (!isShutdown) {
                shutdown()
            }
        }
        super.onDestroy()
    }

    //图片检测
    fun uploadBitmap(bitmap: Bitmap) {
        modelManager.upload(bitmap, isFrontLens, viewModel.skinFacePointSuccess, viewModel.skinFacePointFail)
    }
}
