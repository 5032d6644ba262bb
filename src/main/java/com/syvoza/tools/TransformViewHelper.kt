/*
 * Slides a view down by its own height and back two seconds later, using one shared coroutine job
 * so that a new call cancels any slide that is still waiting.
 */
package com.syvoza.tools

import android.view.View
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

object TransformViewHelper {

    /**
     * Moves the view down by its own height, then back after two seconds.
     */
    @JvmStatic
    @JvmName("transformViewBottomY")
    fun transformViewBottomY(isNeedTransform: Boolean, transformView: View) {
        if (!isNeedTransform) {
            return
        }

        // Cancelling a waiting job also drops its reset to zero; the new job below brings the view
        // back after its own delay.
        mJob?.run {
            if (isActive) {
                cancel()
            }
        }
        mJob = GlobalScope.launch(Dispatchers.Main) {
            transformView.animate().translationY(transformView.getHeight().toFloat());
            delay(2000);
            transformView.animate().translationY(0f);
            mJob?.run {
                cancel()
            }
        }
    }

    private var mJob: Job? = null


}
