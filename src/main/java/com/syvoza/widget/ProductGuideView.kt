/*
 * Shows a looping "just ordered" notice that cycles through the bound users one at a time.
 * bindData picks a random start index and turns the loop on. Each pass of loopAnimation loads one
 * user's avatar and name, fades the view in over 1 s, waits 4 s on the RxTimer, fades out over 1
 * s, then calls itself for the next user. The loop runs only while isStartAnimation is true, the
 * host activity is not destroyed and the data is not empty. stopAnimation clears the flag and
 * cancels the timer and the animators.
 */
package com.syvoza.widget

import android.animation.Animator
import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.syvoza.R
import com.syvoza.bean.ProductGuideUser
import com.syvoza.tools.ActivityStatusUtils
import com.syvoza.tools.RxTimer
import com.ym.base.tools.CheckUtils
import com.ym.base.tools.imageloader.RCImageLoader
import com.ym.base.ui.BaseActivity

/**
 * 项目详情详情 购买动画
 */
class ProductGuideView : ConstraintLayout {
    private var index = 0
    internal val timer = RxTimer()
    /**
     * Gives the timer callback and the nested listeners a handle to this view, so the fade-out
     * runs on the view itself.
     */
    val instance: ProductGuideView by lazy { this }
    private lateinit var mData: List<ProductGuideUser>
    internal var isStartAnimation: Boolean = false

    constructor(context: Context?) : super(context) {
        initView(context)
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        initView(context)
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView(context)
    }

    fun initView(context: Context?) {
        inflate(context, R.layout.view_product_guide, this)
    }

    fun bindData(data: List<ProductGuideUser>) {
        if (data.isEmpty()) {
            return
        } else {
            mData = data
            // Picks a random start so different screens begin with different users; for example,
            // three users give index 0, 1 or 2.
            index = (0..data.lastIndex).random()
            startAnimation()
        }
    }

    private fun startAnimation() {
        visibility = VISIBLE
        isStartAnimation = true
        loopAnimation()
    }

    internal fun loopAnimation() {
        if (isUnAllowAnim()) {
            return
        }
        // Index is advanced after every pass, so after the last user it equals the list size and
        // wraps to 0 here.
        if (index >= mData.size) {
            index = 0
        }

        //加载图片
        RCImageLoader.loadCircle(
            findViewById<ImageView>(R.id.ivHead),
            mData[index].user_photo,
            R.drawable.default_head_portrait,
            0
        )
        findViewById<TextView>(R.id.tvContent).text = "${mData[index].user_name}刚刚下单了此项目"

        // Resets to fully transparent so every pass fades in from zero, even after a cancelled
        // fade-out.
        alpha = 0.0f
        animate().alpha(1.0f)
            .setDuration(1000)
            .setListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator?) {

                }

                override fun onAnimationEnd(animation: Animator) {
                    // 渐隐
                    timer.timer(3 * 1000 + 1*1000) {
                        instance.animate().alpha(0.0f)
                            .setDuration(1000)
                            .setListener(object : Animator.AnimatorListener {
                                override fun onAnimationRepeat(animation: Animator?) {

                                }

                                override fun onAnimationEnd(animation: Animator?) {
                                    // The loop goes on only while the flag is still set, so a
                                    // stopAnimation call during the wait or the fade-out ends it.
                                    if (isStartAnimation) {
                                        loopAnimation()
                                    }
                                }

                                override fun onAnimationCancel(animation: Animator?) {

                                }

                                override fun onAnimationStart(animation: Animator?) {

                                }
                            })
                    }
                }

                override fun onAnimationCancel(animation: Animator?) {

                }

                override fun onAnimationStart(animation: Animator?) {


                }
            })

        // Advanced as soon as the pass is scheduled, so the next pass shows the next user.
        index++
    }

    fun stopAnimation() {
        // The flag is cleared before cancelling, so no callback that is still pending can restart
        // the loop.
        isStartAnimation = false
        animate().cancel()
        timer.cancel()
        animation?.cancel()
        clearAnimation()
    }

    private fun isUnAllowAnim(): Boolean {
        // Requires the view's context to be a BaseActivity. It returns true, blocking the
        // animation, when that activity is destroyed, the loop is off or there is no data.
        return context == null || (context as BaseActivity).let {
            ActivityStatusUtils.isDestroy(it) || !isStartAnimation || CheckUtils.isEmpty(mData)
        }
    }
}
