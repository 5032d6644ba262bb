/*
 * Shows one promotional image from a MainImageBean passed through the fragment's arguments. The
 * factory stores the bean, onCreate reads it back, and onViewCreated sizes the image view to the
 * image's aspect ratio, loads the image and wires its two clicks, each of which sends an event and
 * dismisses.
 */
package com.syvoza.ui.main

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.syvoza.R
import com.syvoza.bean.MainImageBean
import com.ym.base.dialog.BaseDialog
import com.ym.base.route.RCRouter
import com.ym.base.tools.ParseUtil
import com.ym.base.tools.imageloader.RCImageLoader
import com.ym.base.tools.sp.SPManager
import com.ym.base.tools.stastics.EventUtil
import java.util.Locale
import org.jetbrains.anko.sdk27.coroutines.onClick

class RCAdDialog : BaseDialog<RCAdDialog>() {

    private var mImageBean: MainImageBean? = null

    companion object {
        /**
         * Passing the bean through arguments lets it be restored from the Bundle when the fragment
         * is recreated.
         */
        fun get(imageBean: MainImageBean): RCAdDialog {
            val dialog = RCAdDialog()
            val bundle = Bundle()
            bundle.putParcelable("image", imageBean)
            dialog.arguments = bundle
            return dialog
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.rc_app_main_home_dialog
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mImageBean = arguments?.getParcelable("image")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without a bean, no image is loaded and neither click listener is set.
        mImageBean?.let {
            val imgSize = ParseUtil.parseImgSizeByUrl(it.image)
            val layoutParams = (requireView().findViewById<ImageView>(R.id.iv_img).layoutParams as ConstraintLayout.LayoutParams)
            // An image sized 750 by 1000 gives "750:1000"; Locale.ROOT keeps the digits ASCII so
            // ConstraintLayout can parse the ratio.
            layoutParams.dimensionRatio = String.format(Locale.ROOT, "%d:%d", imgSize.width, imgSize.height)
            requireView().findViewById<ImageView>(R.id.iv_img).layoutParams = layoutParams
            RCImageLoader.loadNormal(requireView().findViewById<ImageView>(R.id.iv_img), it.image)
            requireView().findViewById<ImageView>(R.id.iv_img).onClick { _ ->
                SPManager.get("common").editor().putBoolean("adDialogHasClickedOnce", true).commit()
                RCRouter.start(it.target)
                EventUtil.sendEvent(view.context, "tabhome-pop-ad-open")
                dismiss()
            }
            requireView().findViewById<ImageView>(R.id.iv_close).onClick {
                EventUtil.sendEvent(view.context, "tabhome-pop-ad-close")
                dismiss()
            }
        }
    }

}
