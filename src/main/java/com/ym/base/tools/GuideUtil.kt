/*
 * Builds a one-page newbie guide with the NewbieGuide library that highlights one view using two
 * relative layouts. The first layout is centred on the view, and its tv text view dismisses the
 * guide when clicked. The second layout is pushed to the bottom with fixed margins and shows the
 * caller's text in mTvGuide. Because the page cannot be cancelled by tapping elsewhere, the tv
 * click is the dismissal this code wires up.
 */
package com.ym.base.tools

import android.app.Activity
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.app.hubert.guide.NewbieGuide
import com.app.hubert.guide.core.Controller
import com.app.hubert.guide.listener.OnGuideChangedListener
import com.app.hubert.guide.model.GuidePage
import com.app.hubert.guide.model.RelativeGuide
import com.ym.base.R

open class GuideUtil {
    companion object {
        /**
         * Holds the controller from the latest addNewbieGuide call; each call overwrites it, and
         * it stays null until the first call.
         */
        var controller: Controller? = null
        /**
         * layout must contain a TextView with id tv and layout2 one with id mTvGuide, otherwise
         * the click or text setup throws a NullPointerException once inflated.
         */
        fun addNewbieGuide(
            activity: Activity?,
            label: String,
            view: View,
            layout: Int,
            layout2: Int,
            tvStr: String
        ) {
            // The built controller is kept in the companion, and each tv click handler removes the
            // controller built by its own call.
            // build() only prepares the guide, and setShowCounts(1) limits it to one showing per
            // label.
            lateinit var guideController: Controller
            // lateinit lets the click lambda below refer to the controller before build() returns;
            // the lambda only runs after inflation, by which time the variable is assigned.
            guideController = NewbieGuide.with(activity)
                .setLabel(label)
                .setShowCounts(1)                                 //设置引导层显示次数
                .setOnGuideChangedListener(object : OnGuideChangedListener {
                    // Both callbacks are empty, so showing or removing the guide triggers nothing
                    // extra here.
                    override fun onShowed(controller: Controller?) {
                    }

                    override fun onRemoved(controller: Controller?) {
                    }
                })
                .addGuidePage(
                    GuidePage.newInstance()
                        .addHighLight(
                            view, object : RelativeGuide(layout, Gravity.CENTER, 100) {
                                override fun onLayoutInflated(view: View) {
                                    val tv = view.findViewById<TextView>(R.id.tv)
                                    tv.setOnClickListener {
                                        // The controller is the one built by this call of
                                        // addNewbieGuide.
                                        guideController.remove()
                                    }
                                }

                                // Only gravity is changed, so the margin values already in info
                                // are left as passed in.
                                override fun offsetMargin(
                                    info: MarginInfo?,
                                    parent: ViewGroup?,
                                    icon: View?
                                ) {
                                    info?.gravity = Gravity.CENTER
                                }

                            })
                        .addHighLight(
                            view,
                            object : RelativeGuide(layout2, Gravity.CENTER, 100) {
                                override fun onLayoutInflated(view: View) {
                                    val mTv = view.findViewById<TextView>(R.id.mTvGuide)
                                    mTv.text = tvStr
                                }

                                // The margins are raw numbers with no dp conversion, unlike the
                                // dpTpx helper, so the offset's visual size changes with screen
                                // density.
                                override fun offsetMargin(
                                    info: MarginInfo?,
                                    parent: ViewGroup?,
                                    icon: View?
                                ) {
                                    info?.leftMargin = 400
                                    info?.bottomMargin = 150
                                    info?.gravity = Gravity.BOTTOM
                                }
                            })
                        .setEverywhereCancelable(false)
                )
                .build()
            // Assigned after build(), so the field never points to a half-built controller.
            controller = guideController
        }
    }

}
