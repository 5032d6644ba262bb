/*
 * Sizes and fills a single-image feed card. bindData picks the cover thumbnail, or else the first
 * image's thumbnail, and hides the whole card when neither gives a url. It then sets the card's
 * own width and height from the screen width and from the size ParseUtil reads from that url. The
 * inflated ivCover is stretched to fill that box and loaded through RCImageLoader. A play icon and
 * a viewer count are shown only for video entries. The constructors only inflate the layout, so
 * bindData must run before the card shows any content.
 */
package com.syvoza.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Point
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.syvoza.R
import com.syvoza.bean.FeedBean
import com.ym.base.tools.CheckUtils
import com.ym.base.tools.ParseUtil
import com.ym.base.tools.imageloader.RCImageLoader
import com.ym.base.ui.BaseActivity

/**
 *    单张图片
 */
class FeedImageLayout : ConstraintLayout {
    constructor(context: Context) : super(context) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initView(context)
    }

    /**
     * Inflates into this view itself, so the ids looked up in bindData are children of this
     * layout.
     */
    private fun initView(context: Context) {
        View.inflate(context, R.layout.rc_app_feed_big_image, this);
    }

    @SuppressLint("SetTextI18n")
    fun bindData(bean: FeedBean, activity: BaseActivity) {
        val momentBean = bean.moment
        // With no cover and no images, or an empty url, the layout hides itself, so it never shows
        // the size and image of an earlier bind.
        if (CheckUtils.isEmpty(momentBean.content.images)
            && momentBean.content.cover == null
        ) {
            visibility = View.GONE
            return
        }
        var url: String = ""
        // A cover's thumbnail takes precedence over the first image in the list.
        url = if (momentBean.content.cover != null) {
            momentBean.content.cover.thumbnail_url
        } else if (CheckUtils.isEmpty(momentBean.content.images)) {
            ""
        } else {
            momentBean.content.images[0].thumbnail_url
        }

        if (TextUtils.isEmpty(url)) {
            visibility = View.GONE
            return
        }
        val screenSize = Point()
        // The display size is in pixels, so the long edge starts at two thirds of the screen
        // width; for example, a 1080 screen gives w = h = 720 before the ratio is applied.
        activity.windowManager.defaultDisplay.getSize(screenSize)
        var w = screenSize.x * 2 / 3
        //     长边固定为屏幕宽度的 2/3，短边按原图比例缩放；比例超过 2 倍时短边按 200/268 计算
        var h: Int = w
        val rcImageSize = ParseUtil.parseImgSizeByUrl(url)
        // With w = h = 720, a 600x900 image gives w = 600*720/900 = 480 and a 900x600 image gives
        // h = 480. A 400x1000 image exceeds the 2x ratio and gives w = 720*200/268 = 537 by
        // integer division. A zero width or height fails the ratio test and lands in a 200/268
        // branch, so neither division runs with a zero divisor.
        if (rcImageSize.height > rcImageSize.width) {
            if (rcImageSize.height < rcImageSize.width * 2) {
                w = rcImageSize.width * h / rcImageSize.height
            } else {
                w = w * 200 / 268
            }
        } else {
            if (rcImageSize.width < rcImageSize.height * 2) {
                h = rcImageSize.height * w / rcImageSize.width
            } else {
                h = w * 200 / 268
            }
        }
        val layoutParams = this.getLayoutParams()
        layoutParams.width = w
        layoutParams.height = h
        this.setLayoutParams(layoutParams)
        // The image is made to fill the box sized above rather than keep its layout-file size.
        val ivCover = findViewById<ImageView>(R.id.ivCover)
        val params = ivCover.layoutParams;
        params.width = LayoutParams.MATCH_PARENT;
        params.height = LayoutParams.MATCH_PARENT;
        ivCover.setLayoutParams(params);
        RCImageLoader.loadNormalRound(ivCover, url)
        // Both branches set the icon, so a reused card doesn't keep a play icon from an earlier
        // video entry.
        if (bean.contentType == "video") {
            findViewById<ImageView>(R.id.ivPlay).visibility = View.VISIBLE;
        } else {
            findViewById<ImageView>(R.id.ivPlay).visibility = View.GONE;
        }

        // The count shows only for videos with at least one view, and the number is followed by a
        // fixed suffix.
        if (bean.browse_count > 0 && bean.contentType == "video") {
            findViewById<TextView>(R.id.tvBrowseCount).visibility = View.VISIBLE;
            findViewById<TextView>(R.id.tvBrowseCount).text = bean.browse_count.toString() + "人观看"
        } else {
            findViewById<TextView>(R.id.tvBrowseCount).visibility = View.GONE;
        }

    }
}
