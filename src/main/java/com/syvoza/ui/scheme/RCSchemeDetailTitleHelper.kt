/*
 * Applies an OffsetNode to a custom title bar: bgAlpha sets the alpha of the bar's mutated
 * background, and titleAlpha fades the centre title text.
 */
package com.syvoza.ui.scheme

import android.widget.ImageView
import android.widget.TextView
import com.syvoza.R
import com.ym.base.widget.RCCusTitleView

class RCSchemeDetailTitleHelper(private val mTitle: RCCusTitleView) {

    data class OffsetNode(var bgAlpha: Int, var titleAlpha: Float)

    private val mBackIv: ImageView = mTitle.findViewById(R.id.iv_back_01)
    private val mCenterTitleTv: TextView = mTitle.findViewById(R.id.tv_title_middle_01)

    fun onSchemeFirstOffset(offset: OffsetNode) {
        /**
         * A bar without a background skips this step, and only the title fades.
         */
        mTitle.background?.mutate()?.alpha = offset.bgAlpha
        mCenterTitleTv.alpha = offset.titleAlpha
    }
}
