/*
 * Builds a small drop-down popup offering up to five publishing actions and shows it as soon as it
 * is constructed. The constructor stores each optional callback in a public property, inflates the
 * layout and fixes the window size. It hides the row of any action whose callback is null at that
 * moment, and wires every row to close the popup and then invoke its callback. The click handlers
 * read the properties at click time, so a callback reassigned later is the one that runs, but a
 * row hidden at construction stays hidden.
 */
package com.syvoza.widget.popu

import android.app.Activity
import android.view.View
import com.syvoza.R
import com.ym.base.tools.DensityUtil
import com.ym.base.widget.CustomTextView
import com.ym.base.widget.popu.BasePopWindow

/**
 * 类描述：发布选择
 */
class ReleasePublishPopu : BasePopWindow {

    /**
     * Each callback is read when its row is tapped; null at construction time hides that row for
     * the popup's lifetime.
     */
    var onAskQuestionClick: (() -> Unit)? = null
    var onReleaseDynamicClick: (() -> Unit)? = null
    var onWriteArticleClick: (() -> Unit)? = null
    var onReleaseVideoClick: (() -> Unit)? = null
    var ontimeAxisClick: (() -> Unit)? = null


    constructor(
        mActivity: Activity,
        viewRoot: View,//parentview
        onAskQuestionClick: (() -> Unit)? = null,
        onReleaseDynamicClick: (() -> Unit)? = null,
        onWriteArticleClick: (() -> Unit)? = null,
        onReleaseVideoClick: (() -> Unit)? = null,
        ontimeAxisClick: (() -> Unit)? = null,

    ) : super(mActivity) {


        this.onAskQuestionClick = onAskQuestionClick
        this.onReleaseDynamicClick = onReleaseDynamicClick
        this.onWriteArticleClick = onWriteArticleClick
        this.onReleaseVideoClick = onReleaseVideoClick
        this.ontimeAxisClick = ontimeAxisClick

        val view: View = inflaterView(R.layout.act_release_selectv3)

        //popwindow弹窗宽高
        val parentWithd = mActivity.resources.getDimensionPixelSize(R.dimen.dp_120)
        // The width is also reused below to compute the horizontal drop-down offset.
        val parentHeight = mActivity.resources.getDimensionPixelSize(R.dimen.dp_200)
        width = parentWithd
        height = parentHeight

        //提问
        val tv_ask_question = view.findViewById<CustomTextView>(R.id.tv_ask_question)
        //发布动态
        val tv_release_dynamic = view.findViewById<CustomTextView>(R.id.tv_release_dynamic)
        //写文章
        val tv_write_article = view.findViewById<CustomTextView>(R.id.tv_write_article)
        //发布视频
        val tv_release_video = view.findViewById<CustomTextView>(R.id.tv_release_video)
        //时光轴
        val tv_time_axis = view.findViewById<CustomTextView>(R.id.tv_time_axis)


        //提问
        if (this.onAskQuestionClick == null) {
            tv_ask_question.visibility = View.GONE
        }
        tv_ask_question?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // The popup is dismissed before the callback runs, so any screen or dialog the
                // callback opens starts after this window is closed.
                dismiss()
                this@ReleasePublishPopu.onAskQuestionClick?.invoke()
            }
        })

        //发布动态
        if (this.onReleaseDynamicClick == null) {
            tv_release_dynamic.visibility = View.GONE
        }
        tv_release_dynamic?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                dismiss()
                this@ReleasePublishPopu.onReleaseDynamicClick?.invoke()
            }
        })

        //写文章
        if (this.onWriteArticleClick == null) {
            tv_write_article.visibility = View.GONE
        }
        tv_write_article?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                dismiss()
                this@ReleasePublishPopu.onWriteArticleClick?.invoke()
            }
        })

        //发布视频
        if (this.onReleaseVideoClick == null) {
            tv_release_video.visibility = View.GONE
        }
        tv_release_video?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                dismiss()
                this@ReleasePublishPopu.onReleaseVideoClick?.invoke()
            }
        })

        //时光轴
        if (this.ontimeAxisClick == null) {
            tv_time_axis.visibility = View.GONE
        }
        tv_time_axis?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                dismiss()
                this@ReleasePublishPopu.ontimeAxisClick?.invoke()
            }
        })


        // This is set before the popup is shown, so the fade animation applies to this first
        // showing.
        setAnimationStyle(R.style.Animation_Alpha_PopWindow)
        // The x offset is the negative of (popup width minus 30dp), which pulls the popup left of
        // the anchor. If dp_120 resolves to 120dp, the offset is -(120-30) = -90dp, so the popup's
        // right edge lands 30dp to the right of the anchor's left edge. The y offset of -3dp lifts
        // the popup slightly over the anchor's bottom.
        showAsDropDown(viewRoot,-(parentWithd-DensityUtil.dp2px(mActivity,30f)),-DensityUtil.dp2px(mActivity,3f))
    }
}
