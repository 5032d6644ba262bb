/*
 * Loads a shareable image for the skin analysis named by the "id" extra and lets the user send it
 * through a bottom share dialog. initData requests the image with SkinModelManager.shareSkin. The
 * result comes back through the skinShareSuccess or skinShareFail LiveData observed in
 * initObserve. On success the image URL is stored; the title's right button and the publish button
 * both check it before opening the dialog, so sharing does nothing until the image has arrived.
 * initView must run before initData because viewModel and modelManager are lateinit.
 */
package com.syvoza.ui.ai_photo

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.syvoza.R
import com.syvoza.bean.ShareDataBean
import com.syvoza.share.ShareBottomDialog
import com.ym.base.theme.WhiteStateBarLifecycle
import com.ym.base.tools.SingleInstanceProvider
import com.ym.base.tools.imageloader.RCImageLoader
import com.ym.base.ui.BaseActivity
import com.ym.base.widget.RCLoadingImageView
import com.ym.base.widget.RCTitleView

/**
 * 皮肤分析分享
 */
class SkinShareActivity : BaseActivity() {
    /**
     * Analysis id read from the bundle and passed to shareSkin.
     */
    private var id: String? = null
    /**
     * Stays null until a share result arrives; while null, both share actions do nothing.
     */
    private var imageUrl: String? = null
    private lateinit var viewModel: SkinViewModel
    private lateinit var modelManager: SkinModelManager
    override fun getLayout(): Int {
        return R.layout.activity_skin_share
    }


    override fun initBundle(bundle: Bundle?, data: Uri?) {
        super.initBundle(bundle, data)
        id = bundle?.getString("id")
        if (TextUtils.isEmpty(id)) {

        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        lifecycle.addObserver(WhiteStateBarLifecycle(this))
        initListener()
        initObserve()

    }

    override fun initData(savedInstanceState: Bundle?) {
        // The loader keeps running until either the success or the failure observer fires.
        findViewById<RCLoadingImageView>(R.id.iv_loading).startLoading()
        // Depends on initObserve having already assigned modelManager and viewModel.
        modelManager.shareSkin(id!!, viewModel.skinShareSuccess, viewModel.skinShareFail)
    }

    private fun initObserve() {
        viewModel = ViewModelProviders.of(this).get(SkinViewModel::class.java)
        modelManager = SingleInstanceProvider.get(SkinModelManager::class.java)
        viewModel.skinShareSuccess.observe(this, Observer {
            findViewById<RCLoadingImageView>(R.id.iv_loading).stopLoading()
            // The publish button is shown only once a share image exists.
            findViewById<TextView>(R.id.tv_publish).visibility = View.VISIBLE
            imageUrl = it.share_image


            val placeholderBg = GradientDrawable()
            // Solid-color placeholder shown in iv_share while the image loads.
            placeholderBg.setColor(Color.parseColor("#050077"))
            RCImageLoader.loadNormal(findViewById<ImageView>(R.id.iv_share), imageUrl, placeholderBg)
        })
        viewModel.skinShareFail.observe(this, Observer {
            // Failure only stops the loader; the publish button stays hidden and imageUrl stays
            // null.
            findViewById<RCLoadingImageView>(R.id.iv_loading).stopLoading()

        })
    }

    private fun initListener() {
        findViewById<RCTitleView>(R.id.rc_title).setViewClickListener(object : RCTitleView.SimpleViewClickListener() {
            override fun onLeftClick(view: TextView?) {
                onBackPressed()
            }

            // Same action as the publish button: a share of type 2 carrying the loaded image URL.
            override fun onRightClick(view: TextView?) {
                if (imageUrl != null) {
                    val shareDataBean = ShareDataBean()
                    shareDataBean.type = 2
                    shareDataBean.imageUrl = imageUrl
                    showShareDialog(shareDataBean)
                }
            }
        })
        findViewById<TextView>(R.id.tv_publish).setOnClickListener {
            if (imageUrl != null) {
                val shareDataBean = ShareDataBean()
                shareDataBean.type = 2
                shareDataBean.imageUrl = imageUrl
                showShareDialog(shareDataBean)
            }

        }
    }

    /**
     * 分享
     */
    private var shareDialog: ShareBottomDialog? = null
    /**
     * The dialog is created on first use and reused afterwards; it is shown at the bottom of
     * cl_parent before the share data is handed to it.
     */
    private fun showShareDialog(shareDataBean: ShareDataBean) {
        if (shareDialog == null) {
            shareDialog = ShareBottomDialog(this)
        }
        shareDialog?.showAtLocation(findViewById<NestedScrollView>(R.id.cl_parent), Gravity.BOTTOM, 0, 0)
        shareDialog?.withShareData(shareDataBean)
    }
}
