package com.syvoza.ui.time_axis

import android.view.Gravity
import androidx.constraintlayout.widget.ConstraintLayout
import com.syvoza.R
import com.syvoza.bean.ShareDataBean
import com.syvoza.share.ShareBottomDialog
import com.syvoza.share.ShareHelpter

abstract class ReleaseTimeAxisActivity : TimeAxisBaseActivity() {
    private var shareDialog: ShareBottomDialog? = null
    override fun onCreateFinish() {
        super.onCreateFinish()
        // The activity closes as soon as creation finishes.
        finish()
    }

    override fun showShareDialog(shareDataBean: ShareDataBean?) {
        super.showShareDialog(shareDataBean)
        // The dialog is created on first use and reused on later calls.
        if (shareDialog == null) {
            shareDialog = ShareBottomDialog(this)
        }
        // It is anchored at the bottom of the main container with zero offset.
        shareDialog!!.showAtLocation(
            findViewById<ConstraintLayout>(
                R.id.main_acitivity_container
            ), Gravity.BOTTOM, 0, 0
        )
        shareDialog!!.withShareData(
            ShareHelpter.getTimeAxisShareData()
        )
    }
}
