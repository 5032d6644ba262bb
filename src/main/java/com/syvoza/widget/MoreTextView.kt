/*
 * A FrameLayout that inflates a topic layout into itself and opens MoreTopicActivity when its text
 * is tapped. setTopMargin replaces the view's layout params to place it below its sibling content.
 */
package com.syvoza.widget

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import com.aliyun.vod.common.utils.DeviceUtils
import com.syvoza.R
import com.syvoza.ui.search.activity.MoreTopicActivity

class MoreTextView : FrameLayout {

    /**
     * This lookup is lazy and resolves on first access, which happens in init after inflation, so
     * the child already exists.
     */
    val tv_content: TextView by lazy {
        findViewById<TextView>(com.hyphenate.easeui.R.id.tv_content)
    }

    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(context)
    }

    private fun init(context: Context) {
        // Attaching to the root adds the inflated views as children of this FrameLayout.
        LayoutInflater.from(context).inflate(R.layout.rc_app_topic_more_textview, this, true)

        tv_content.setOnClickListener {
            val intent = Intent()
            intent.setClass(context, MoreTopicActivity::class.java)
            context.startActivity(intent)
        }
    }

    fun setTopMargin(marginValue: Float) {
        // This overwrites any earlier layout params, including other margins. For example, 8f dp
        // on a density-2 screen gives about 16 px of top margin.
        val params = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT)
        params.topMargin = DeviceUtils.dip2px(context, marginValue)
        layoutParams = params
        requestLayout()
    }
}
