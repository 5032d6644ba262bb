/*
 * Shows a photo with white circles that pulse over it. bindData posts the loading to the view's
 * queue; a single-thread executor then decodes, compresses and rotates the file. It sets the
 * random-placement bounds in the shared companion fields, scales the bitmap to the view's width
 * and starts a scheduler. Each second the scheduler posts a batch of circles whose radius an
 * ObjectAnimator grows and shrinks, and onDraw paints the live ones through the same matrix as the
 * photo. bindFaceData switches placement to given points, and detaching from the window shuts the
 * scheduler down.
 */
package com.syvoza.widget.skin

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.syvoza.R
import com.syvoza.utils.PictureUtil
import com.ym.base.tools.CheckUtils
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

class AISkinView : View {
    /**
     * Every instance shares these; initBitmap sets the bounds from the last loaded bitmap, in
     * bitmap pixels.
     */
    companion object {

        //最小的波浪生成数量
        const val MIN_RANDOM_CIRCLE = 5

        //最大的波浪生成数量
        const val MAX_RANDOM_CIRCLE = 15

        //波浪最小半径
        const val MIN_CIRCLE_RADIUS = 10f

        //波浪最大半径
        const val MAX_CIRCLE_RADIUS = 30f

        //最短持续时间
        const val MIN_DURATION = 2000

        //最长持续时间
        const val MAX_DURATION = 4000

        //波浪X坐标最小范围
        var minCircleX = 0f

        //波浪X坐标最大范围
        var maxCircleX = 0f

        //波浪Y坐标最小范围
        var minCircleY = 0f

        //波浪Y坐标最大范围
        var maxCircleY = 0f
    }

    //render的执行
    private var scheduledExecutorService: ScheduledExecutorService? = null

    //当前位图缩放系数
    private var currentScale = 1f

    //图片转换监听
    private var conversionListener: BitmapConversionSuccessListener? = null

    //是否已经初始化数据
    private var initSuccess = false

    //背景位图
    private var backgroundBitmap: Bitmap? = null

    //波浪的颜色画笔
    private val circlePaint = Paint()

    //当前的位图变换矩阵
    private val currentMatrix = Matrix()

    //正在渲染中的圆形波浪数字
    internal val circleList = mutableListOf<WaitingCircle>()

    //特征点集合
    private var facePointList: List<List<Double>>? = null

    constructor(context: Context) : super(context) {
        initDraw()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initDraw()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initDraw()
    }

    private fun initDraw() {
        circlePaint.isAntiAlias = true
        circlePaint.style = Paint.Style.FILL
        circlePaint.color = ContextCompat.getColor(context, R.color.white)
        addOnAttachStateChangeListener(object : OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {}
            override fun onViewDetachedFromWindow(v: View) {
                // Stops further batches once the view leaves its window; a later startRandom call
                // builds a fresh scheduler.
                scheduledExecutorService?.run {
                    takeIf { !isShutdown }?.run {
                        shutdown()
                    }
                }
            }
        })
    }

    /**
     * 加载图片
     * [path]图片地址
     */
    private fun initBitmap(path: String) {
        // A new executor runs each load, so decoding, compression and rotation stay off the main
        // thread.
        val singleThreadExecutor = Executors.newSingleThreadExecutor()
        singleThreadExecutor.execute(object : Runnable {
            override fun run() {
                backgroundBitmap = BitmapFactory.decodeFile(path)
                backgroundBitmap = PictureUtil.compressBitmap(backgroundBitmap!!, 200.0, 70)
                backgroundBitmap =
                    PictureUtil.rotateBitmap(
                        backgroundBitmap!!,
                        PictureUtil.getRotateOrientation(path)
                    )
                // The listener is called on the loader thread, before the bounds and matrix below
                // are set.
                conversionListener?.conversionSuccess(backgroundBitmap!!)
                // Random circles stay in the middle 60% of the width and from 10% to 60% of the
                // height; a 1000x1500 bitmap gives x 200..800 and y 150..900.
                minCircleX = backgroundBitmap!!.width * 0.2f
                maxCircleX = backgroundBitmap!!.width * 0.8f
                minCircleY = backgroundBitmap!!.height * 0.1f
                maxCircleY = backgroundBitmap!!.height * 0.6f
                // Runs on the loader thread; if the view has no size yet it returns early,
                // initSuccess stays false and onDraw draws nothing.
                initMatrix()
                postInvalidate()
                // Face data bound before the bitmap loaded places the circles on its points;
                // without it, circles are placed in the random area.
                startRandom(facePointList != null)
            }
        })
    }


    /**
     * 初始化矩阵
     */
    private fun initMatrix() {

        //view还未初始化完成
        if (width == 0 || height == 0 || backgroundBitmap == null) return
        // Only the width ratio is used, so the bitmap fills the view's width and its height
        // follows the aspect ratio: a 540x720 bitmap in a 1080-wide view gets scale 2 and spans
        // 1440 px high.
        val widthScale = width.toFloat() / backgroundBitmap!!.width.toFloat()
        val heightScale = height.toFloat() / backgroundBitmap!!.height.toFloat()
        currentScale = widthScale
        currentMatrix.setScale(currentScale, currentScale, 0f, 0f)
        initSuccess = true
    }

    /**
     * 开始进行渲染监听
     * [usePointList]是否使用了特征点数据进行改造，默认为false
     */
    private fun startRandom(usePointList: Boolean = false) {
        //重置计划
        this.scheduledExecutorService?.run {
            // Shutting down the previous scheduler first keeps a restart from running two timers
            // at once.
            takeIf { !isShutdown }?.run {
                shutdown()
            }
        }
        this.scheduledExecutorService =
            Executors.newSingleThreadScheduledExecutor()
        //绘制
        this.scheduledExecutorService?.scheduleAtFixedRate(object : Runnable {
            override fun run() {
                post(object : Runnable {
                    override fun run() {
                        // The random factor is below 10, so each batch holds 5 to 14 circles.
                        val randomSize = (Math.random() * (MAX_RANDOM_CIRCLE - MIN_RANDOM_CIRCLE)).toInt() +
                                MIN_RANDOM_CIRCLE
                        for (i in 0 until randomSize) {
                            val circle: WaitingCircle = randomCircle(usePointList)
                            circleList.add(circle)
                            // Three values make the radius rise from startRadius (0) to endRadius
                            // and fall back to 0 over one duration; ObjectAnimator sets
                            // currentRadius on the circle by property name.
                            val animator = ObjectAnimator.ofFloat(
                                circle,
                                "currentRadius",
                                circle.startRadius,
                                circle.endRadius,
                                circle.startRadius
                            )
                            animator.duration = circle.duration
                            animator.addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
                                override fun onAnimationUpdate(animation: ValueAnimator?) {
                                    // Each animation frame schedules a redraw so onDraw picks up
                                    // the new radius.
                                    postInvalidate()
                                }
                            })
                            animator.addListener(object : AnimatorListenerAdapter() {
                                override fun onAnimationEnd(animation: Animator?) {
                                    // Ended circles leave the list, so it holds only circles still
                                    // animating.
                                    circleList.remove(circle)
                                }
                            })
                            animator.start()
                        }
                    }
                })
            }
        }, 0, 1, TimeUnit.SECONDS)
    }

    /**
     * 生成随机绘制的波浪
     * [usePointList]是否使用了特征点数据进行改造，默认为false
     */
    internal fun randomCircle(usePointList: Boolean = false): WaitingCircle {
        // The radius is drawn from 10 to 30 in view pixels and divided by currentScale below, so
        // on screen it keeps that size: 20 at scale 2 becomes 10 bitmap units, which the matrix
        // draws as 20.
        val endRadius =
            (MIN_CIRCLE_RADIUS + Math.random() * (MAX_CIRCLE_RADIUS - MIN_CIRCLE_RADIUS)).toFloat()
        // The duration is drawn from 2000 to 4000 ms as a Double and is cut to a Long when the
        // circle is built.
        val duration =
            MIN_DURATION + Math.random() * (MAX_DURATION - MIN_DURATION)
        val circleX: Float
        val circleY: Float
        //存在特征点，并且选择使用特征点数据
        if (usePointList && !CheckUtils.isEmpty(facePointList)) {
            // Each point holds x and y as fractions of the bitmap size at indices 0 and 1: [0.5,
            // 0.4] on a 1000x1500 bitmap gives (500, 600).
            val randomIndex = (Math.random() * facePointList!!.size).toInt()
            circleX = backgroundBitmap!!.width.toFloat() * facePointList!![randomIndex][0].toFloat()
            circleY = backgroundBitmap!!.height.toFloat() * facePointList!![randomIndex][1].toFloat()
        } else {
            // Without point data, the position is drawn uniformly inside the bounds set in
            // initBitmap.
            circleX = (minCircleX + Math.random() * (maxCircleX - minCircleX)).toFloat()
            circleY = (minCircleY + Math.random() * (maxCircleY - minCircleY)).toFloat()
        }
        return WaitingCircle(
            circleX,
            circleY,
            0f,
            (endRadius / currentScale).toFloat(),
            duration.toLong()
        )
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        // Nothing is drawn until a bitmap is loaded and initMatrix has set the scale.
        if (canvas == null || !initSuccess || backgroundBitmap == null) return
        canvas.save()
        // The matrix maps bitmap coordinates to the view, so circles stored in bitmap coordinates
        // line up with the photo.
        canvas.setMatrix(currentMatrix)
        canvas.drawBitmap(backgroundBitmap!!, 0f, 0f, circlePaint)
        for (element in circleList) {
            canvas.drawCircle(
                element.circleX,
                element.circleY,
                element.currentRadius,
                circlePaint
            )
        }
        canvas.restore()
    }

    /**
     * 加载数据
     * [photoPath]照片路径
     * [listener]位图加载成功监听
     */
    fun bindData(photoPath: String, listener: BitmapConversionSuccessListener? = null) {
        // Clearing initSuccess makes onDraw skip drawing until the new bitmap has its matrix.
        conversionListener = listener
        initSuccess = false
        // Posting defers the load until work already queued on the view, such as a pending layout,
        // has run, so initMatrix can read the view's size.
        post(object : Runnable {
            override fun run() {
                initBitmap(photoPath)
            }
        })
    }


    /**
     * 绑定并开启波浪
     * [list]特征点集合
     */
    fun bindFaceData(list: List<List<Double>>) {
        // The list is kept even before a bitmap exists, so initBitmap can use it once the load
        // finishes.
        this.facePointList = list
        // Face points are placed on the bitmap, so before it has loaded initBitmap starts the
        // schedule once it is ready.
        if (backgroundBitmap != null) startRandom(true)
    }

    /**
     * 位图加载成功监听
     */
    interface BitmapConversionSuccessListener {
        /**
         * Receives the compressed and rotated bitmap on the loader thread, not on the main thread.
         */
        fun conversionSuccess(bitmap: Bitmap)
    }

}
