package com.syvoza.ui.home_dynamic

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.airbnb.lottie.LottieAnimationView
import com.syvoza.R
import com.syvoza.bean.TagItem
import com.syvoza.fileupload.AliVideoSTSUpload
import com.ym.base.CommonConstant
import com.ym.base.theme.BlackStateBarLifecycle
import com.ym.base.tools.RCPictureSelectHelper
import com.ym.base.ui.BaseActivity

/**
 * Publish chooser opened from a topic page ("参加话题"). It offers the kinds of post that can carry
 * a topic (dynamic, video, article, question) and hands the topic, given as the "TagItem" extra, to
 * the chosen screen so it starts with that topic selected. Like ReleaseSelectActivity, it closes
 * once an option opens.
 */
class ReleaseSelectActivity_v2 : BaseActivity() {

    private var mTagItem: TagItem? = null

    override fun getLayout(): Int {
        return R.layout.act_release_selectv2
    }

    override fun initBundle(bundle: Bundle?, data: android.net.Uri?) {
        super.initBundle(bundle, data)
        mTagItem = intent.getParcelableExtra(CommonConstant.TAGITEM)
    }

    override fun initData(savedInstanceState: Bundle?) {
        // The video upload helper is set up when the chooser opens, before any option is picked.
        AliVideoSTSUpload.get(this).init()
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        lifecycle.addObserver(BlackStateBarLifecycle(this))
        findViewById<TextView>(R.id.tv_release_dynamic).setOnClickListener {
            openRelease(HomeDynamicActivity::class.java, RCPictureSelectHelper.SelectType.ALL)
        }
        findViewById<TextView>(R.id.tv_release_video).setOnClickListener {
            openRelease(HomeDynamicActivity::class.java, RCPictureSelectHelper.SelectType.VIDEO)
        }
        findViewById<TextView>(R.id.tv_write_article).setOnClickListener {
            openRelease(ReleaseArticleActivity::class.java, null)
        }
        findViewById<TextView>(R.id.tv_ask_question).setOnClickListener {
            openRelease(ReleaseAskQuestionActivity::class.java, null)
        }
        // A time axis and the rank lists belong to no topic, so they are not offered here.
        findViewById<View>(R.id.tv_time_axis).visibility = View.GONE
        findViewById<View>(R.id.tv_select_rank).visibility = View.GONE
        findViewById<View>(R.id.tv_organization_rank).visibility = View.GONE
        findViewById<View>(R.id.tv_good_doctor_rank).visibility = View.GONE
        findViewById<LottieAnimationView>(R.id.lottieView).visibility = View.GONE

        // Tapping the container around the options closes the chooser.
        findViewById<ConstraintLayout>(R.id.cl_container).setOnClickListener {
            finish()
        }
    }

    private fun openRelease(target: Class<*>, releaseType: RCPictureSelectHelper.SelectType?) {
        val intent = Intent(this, target)
        if (releaseType != null) {
            intent.putExtra("release_type", releaseType)
        }
        mTagItem?.let { intent.putExtra(CommonConstant.TAGITEM, it) }
        startActivity(intent)
        finish()
    }
}
