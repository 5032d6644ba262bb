package com.syvoza.ui.time_axis

import android.view.Gravity
import androidx.constraintlayout.widget.ConstraintLayout
import com.syvoza.R
import com.syvoza.bean.ShareDataBean
import com.syvoza.share.ShareBottomDialog
import com.syvoza.share.ShareHelpter

abstract class ReleaseTimeAxisActivity : TimeAxisBaseActivity() {
    private var shareDialog: ShareBottomDialog? = null
    // Set when the share popup has just been opened, so the onCreateFinish that follows keeps the
    // activity and its window open for the popup.
    private var isSharing = false
    override fun onCreateFinish() {
        super.onCreateFinish()
        // The activity closes as soon as creation finishes, unless the share popup was just opened;
        // then it stays open and the user leaves it with back.
        if (isSharing) {
            isSharing = false
        } else {
            finish()
        }
    }

    override fun showShareDialog(shareDataBean: ShareDataBean?) {
        super.showShareDialog(shareDataBean)
        isSharing = true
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
