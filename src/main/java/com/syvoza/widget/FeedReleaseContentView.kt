/*
 * Shows a feed entry's text and images. bindContent stores the bean and fills the ShowAllTextView,
 * limited to three lines. It then routes the images either to a FeedImageLayout or to a
 * RecyclerView backed by ImageAdapter. Diary groups take their text and images from the diary, and
 * other entries take them from moment.content. Taps on the text reach RCRouter through the stored
 * bean, opening a video list for item type 5 and the entry's target otherwise.
 */
package com.syvoza.widget

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

import androidx.recyclerview.widget.RecyclerView

import com.syvoza.R
import com.syvoza.adapter.ImageAdapter
import com.syvoza.bean.FeedBean
import com.syvoza.bean.ImageBean
import com.syvoza.widget.expend_textview.ShowAllSpan
import com.syvoza.widget.expend_textview.ShowAllTextView
import com.ym.base.route.RCRouter
import com.ym.base.tools.CheckUtils
import com.ym.base.tools.optional.RCOptional
import com.ym.base.ui.BaseActivity

import org.jetbrains.anko.sdk27.coroutines.onClick

class FeedReleaseContentView : LinearLayout {
    /**
     * The last bound entry, read by the click handlers; it is null until bindContent runs, so taps
     * before the first bind do nothing.
     */
    private var mFeedBean: FeedBean? =null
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

    fun initView(context: Context) {
        View.inflate(context, R.layout.rc_app_feed_release_content, this)
        // The whole-text tap and the show-all span both call onExpandTextClick, so either one
        // opens the entry's detail route.
        findViewById<ShowAllTextView>(R.id.tvContent).onClick { onExpandTextClick() }
        findViewById<ShowAllTextView>(R.id.tvContent).setOnAllSpanClickListener(object :
            ShowAllSpan.OnAllSpanClickListener {
            override fun onClick(view: View) {
                onExpandTextClick()
            }
        })

    }

    fun bindContent(feedBean: FeedBean) {
        mFeedBean = feedBean
        findViewById<ShowAllTextView>(R.id.tvContent).setMaxShowLines(3)
        if (feedBean.contentType == "diary-group") {
            // The text view is only touched when the diary exists.
            feedBean.diary?.let {
                findViewById<ShowAllTextView>(R.id.tvContent).visibility = View.VISIBLE;
                findViewById<ShowAllTextView>(R.id.tvContent).setMyText(it.diary_content)
            }
        } else {
            if (feedBean.moment == null || feedBean.moment.content == null) {
                findViewById<ShowAllTextView>(R.id.tvContent).visibility = View.GONE;
            } else {
                findViewById<ShowAllTextView>(R.id.tvContent).visibility = View.VISIBLE;
                findViewById<ShowAllTextView>(R.id.tvContent).setMyText(
                    when {
                        !TextUtils.isEmpty(feedBean.moment.content.moment_content) -> {
                            feedBean.moment.content.moment_content
                        }
                        !TextUtils.isEmpty(feedBean.moment.content.article_content) -> {
                            feedBean.moment.content.article_content
                        }
                        else -> {
                            feedBean.moment.content.article_title
                        }
                    }
                )
            }
        }


        if (TextUtils.equals(feedBean.contentType, "diary-group")) {
            // Diary images always use the grid, even when there is only one; a null list is passed
            // to the adapter as is.
            setRecyclerView(feedBean.diary?.images)
        } else {
            if (feedBean.moment != null) {
                // Because && binds tighter than ||, the test reads: video, or a non-empty list of
                // exactly one image, or a cover present. A video with no cover and no images still
                // goes to FeedImageLayout, which then hides itself.
                feedBean.moment?.content?.let { contentBean ->
                    //            如果是视频、list中只有一张  或者是封面  显示单张图片布局
                    if (TextUtils.equals(feedBean.contentType, "video") ||
                        !CheckUtils.isEmpty(contentBean.images) && contentBean.images.size == 1 || contentBean.cover != null
                    ) {
                        findViewById<FeedImageLayout>(R.id.feedImageLayout).visibility = View.VISIBLE
                        findViewById<RecyclerView>(R.id.recycler_view).visibility = View.GONE
                        // The cast requires this view to be created with a BaseActivity context;
                        // otherwise it throws ClassCastException.
                        findViewById<FeedImageLayout>(R.id.feedImageLayout)
                            .bindData(feedBean, context as BaseActivity)
                    } else {
                        findViewById<FeedImageLayout>(R.id.feedImageLayout).visibility =
                            View.GONE
                        findViewById<RecyclerView>(R.id.recycler_view).visibility = View.VISIBLE
                        //            如果list中有多张  显示多张图片布局
                        setRecyclerView(contentBean.images)
                    }

                }
            }
        }
    }

    private fun setRecyclerView(images: List<ImageBean>?) {
        findViewById<FeedImageLayout>(R.id.feedImageLayout).visibility = View.GONE
        findViewById<RecyclerView>(R.id.recycler_view).visibility = View.VISIBLE
        // A new adapter is built on every bind, so the images of an earlier entry are replaced.
        // The cast requires an Activity context.
        val imageAdapter = ImageAdapter(10, context as Activity)
        findViewById<RecyclerView>(R.id.recycler_view).adapter = imageAdapter
        imageAdapter.bindToRecyclerView(findViewById<RecyclerView>(R.id.recycler_view))
        imageAdapter.setNewData(images)
    }

    private fun onExpandTextClick() {
        mFeedBean?.let {
            onRuterDetail(it, context)
        }

    }

    private fun onRuterDetail(bean: FeedBean?, context: Context) {
        bean?.let {
            // Item type 5 opens the video list with the first video from getVideo, which may be
            // null; every other type opens the target route.
            if (it.itemType == 5) {
                RCRouter.startVideoList(context,it.target,getVideo(it))
            }else{
                RCRouter.start(it.target)
            }
        }
    }
    /**
     * Walks moment, content and videos, keeps the list only when it is not empty, and returns its
     * first entry, or null otherwise.
     */
    private fun getVideo(bean: FeedBean) = RCOptional.ofNullable(bean.moment)
        .map { t -> t.content }
        .map { t -> t.videos }
        .filter { t -> !CheckUtils.isEmpty(t) }
        .map { t -> t.get(0) }.orElse(null)
}
