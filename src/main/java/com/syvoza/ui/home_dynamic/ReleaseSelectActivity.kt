/*
 * A chooser screen that offers several publishing actions and three ranking lists. Each publishing
 * option starts its target activity and then finishes this one. The timeline option posts an
 * EventBus event instead of starting a screen. The ranking options open lists through RCRouter and
 * log a statistics key, but leave this screen open. Tapping the cl_container layout simply closes
 * it.
 */
package com.syvoza.ui.home_dynamic

import android.content.Intent
import android.os.Bundle
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.airbnb.lottie.LottieAnimationView
import com.syvoza.R
import com.syvoza.event.BaseEventObject
import com.syvoza.fileupload.AliVideoSTSUpload
import com.ym.base.route.RCRouter
import com.ym.base.theme.BlackStateBarLifecycle
import com.ym.base.tools.RCPictureSelectHelper
import com.ym.base.tools.stastics.EventUtil
import com.ym.base.ui.BaseActivity

import org.greenrobot.eventbus.EventBus

class ReleaseSelectActivity : BaseActivity() {

    override fun getLayout(): Int {
        return R.layout.act_release_selectv2
    }


    override fun initData(savedInstanceState: Bundle?) {
        // Runs on every creation of this activity, so the AliVideoSTSUpload helper is initialised
        // with this context whichever option the user picks.
        AliVideoSTSUpload.get(this).init()
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        lifecycle.addObserver(BlackStateBarLifecycle(this))
        findViewById<TextView>(R.id.tv_ask_question).setOnClickListener {
            jumpAskQuestionAct()
        }

        findViewById<TextView>(R.id.tv_release_dynamic).setOnClickListener {
            jumpReleaseDynamicAct()
        }
        findViewById<TextView>(R.id.tv_write_article).setOnClickListener {
            jumpReleaseArticle()
        }
        findViewById<TextView>(R.id.tv_release_video).setOnClickListener {
            jumpReleaseVideoDynamic()
        }

        // Nothing is started here; a BaseEventObject carrying code 12 goes to the default
        // EventBus, where any subscriber handles the timeline, and then the screen closes.
        findViewById<TextView>(R.id.tv_time_axis).setOnClickListener {
            // 时间线
            EventBus.getDefault().post(
                BaseEventObject<Any>(12)
            )
            finish()
        }

        findViewById<ConstraintLayout>(R.id.cl_container).setOnClickListener {
            finish()
        }

        // Unlike the publishing options, the ranking entries never call finish, so this chooser
        // stays in the back stack under the opened list. Each entry sends its own event key.
        findViewById<TextView>(R.id.tv_select_rank).setOnClickListener {
            RCRouter.startListPerson(false)
            EventUtil.sendEvent(this, "bottomtool-catlist-selection-new")
        }

        findViewById<TextView>(R.id.tv_organization_rank).setOnClickListener {
            RCRouter.startListInstitutions()
            EventUtil.sendEvent(this, "bottomtool-catlist-hospital-new")
        }

        findViewById<TextView>(R.id.tv_good_doctor_rank).setOnClickListener {
            RCRouter.startListDoctor()
            EventUtil.sendEvent(this, "bottomtool-catlist-doctor-new")
        }

        findViewById<LottieAnimationView>(R.id.lottieView).setOnClickListener {
            RCRouter.startListHightGradeActivity()
            EventUtil.sendEvent(this, "bottomtool-catlist-advance-new")
        }
    }

    private fun onBack() {
        finish()
    }

    /**
     * Every jump helper finishes after startActivity, so pressing back in the target does not
     * return to this chooser.
     */
    private fun jumpAskQuestionAct() {
        val intent = Intent()
        intent.setClass(this, ReleaseAskQuestionActivity::class.java)
        startActivity(intent)
        finish()
    }

    /**
     * Dynamic and video publishing open the same HomeDynamicActivity. Only the "release_type"
     * extra differs, ALL here and VIDEO below, and the receiver must read it under that exact key.
     */
    private fun jumpReleaseDynamicAct() {
        val intent = Intent()
        intent.setClass(this, HomeDynamicActivity::class.java)
        intent.putExtra("release_type", RCPictureSelectHelper.SelectType.ALL)
        startActivity(intent)
        finish()
    }

    private fun jumpReleaseVideoDynamic() {
        val intent = Intent()
        intent.setClass(this, HomeDynamicActivity::class.java)
        intent.putExtra("release_type", RCPictureSelectHelper.SelectType.VIDEO)
        startActivity(intent)
        finish()
    }

    private fun jumpReleaseArticle() {
        val intent = Intent()
        intent.setClass(this, ReleaseArticleActivity::class.java)
        startActivity(intent)
        finish()
    }

}
