/*
 * Shows a face photo scaled to the view's width and strokes yellow overlays on it: a closed curve
 * for the face outline and a set of rectangle boxes. bindData sets the bitmap and recomputes the
 * scale matrix. bindFaceOutline and bindFaceRect replace the overlay lists, and each call triggers
 * a redraw. onDraw applies the matrix before drawing, so overlay geometry is given in bitmap
 * space: outline points as fractions of the bitmap size, and rectangles in bitmap pixels.
 */
package com.syvoza.widget.skin

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.util.AttributeSet
import android.view.View

import com.syvoza.bean.ai_skin.FaceStateBean

/**肤质分析-面部View
 */
class SkinFaceView:View {
    private var initDataSuccess = false
    private val rectList = mutableListOf<FaceStateBean.Rect>()
    private val outlineList = mutableListOf<PointF>()
    private var faceBitmap:Bitmap?=null
    /**
     * Scale from bitmap pixels to view pixels; initData rebuilds it, and onDraw installs it on the
     * canvas.
     */
    private val currentMatrix = Matrix()
    /**
     * Shared by the bitmap and both overlays; because it strokes under the scale matrix, the 1 px
     * width is scaled too, giving for example 2 px on screen at scale 2.
     */
    private val paint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.STROKE
        color = Color.YELLOW
        strokeWidth = 1f
    }
    private var viewWidth = 0
    private var viewHeight = 0

    /**
     * Posts the scale computation to the UI queue and does nothing while no bitmap is bound or the
     * bitmap has a zero side. Example: a view width of 1080 and a bitmap width of 540 give scale 2
     * on both axes, so the drawn height follows the bitmap's aspect ratio rather than the view
     * height.
     */
    private fun initData() {
        faceBitmap?.let {
            if (it.width == 0 || it.height == 0) return@let
            post {
                // 按视图宽度缩放图片
                val scale = viewWidth * 1f / faceBitmap!!.width
                currentMatrix.reset()
                currentMatrix.postScale(scale, scale)
                invalidate()
            }
        }
    }

    /**
     * Gate for onDraw: nothing is drawn until the posted measurement from initMeasure has run.
     */
    private var initMeasureSuccess = false
    /**
     * Called from every constructor; the posted block copies the current size and unlocks drawing.
     */
    private fun initMeasure(){
        post {
            viewWidth = width
            viewHeight = height
            initMeasureSuccess = true
            invalidate()
        }
    }

    /**
     * Reruns initData so the scale follows the new width, which also covers a bitmap bound before
     * the first size change.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        viewWidth = w
        viewHeight = h
        initData()
    }

    constructor(context: Context?) : super(context) {
        initMeasure()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        initMeasure()
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initMeasure()
    }

    /**
     * Resets the matrix to identity and queues a new scale based on the new bitmap's width.
     */
    fun bindData(bitmap: Bitmap){
        faceBitmap = bitmap
        initDataSuccess = false
        currentMatrix.reset()
        initData()
    }

    /**
     * Replaces the rectangle list, and null just clears it; coordinates are read in bitmap pixels.
     */
    fun bindFaceRect(rectangle:List<FaceStateBean.Rect>?){
        rectList.clear()
        rectangle?.let { rectList.addAll(it) }
        this.invalidate()
    }

    /**
     * Replaces the outline points, and null just clears it; points are fractions of the bitmap
     * size, so x 0.5 on a 540 px wide bitmap lands at 270.
     */
    fun bindFaceOutline(list: List<PointF>?) {
        outlineList.clear()
        list?.let { outlineList.addAll(list) }
        invalidate()
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        if (canvas != null) {
            if (initMeasureSuccess) {
                faceBitmap?.let { bitmap ->
                    canvas.save()
                    // Sets the matrix rather than concatenating it, so everything up to restore is
                    // drawn in bitmap coordinates.
                    canvas.matrix = currentMatrix
                    canvas.drawBitmap(bitmap,0f,0f,paint)
                    val imageWidth = bitmap.width
                    val imageHeight = bitmap.height
                    // 绘制人脸轮廓
                    if (outlineList.size > 2) {
                        // Needs three or more points; each point joins the previous one by a
                        // quadratic segment, and the last point is also joined back to the first.
                        val path = Path()
                        for (i in outlineList.indices) {
                            when (i) {
                                0 -> {
                                    path.moveTo(
                                        outlineList[i].x * imageWidth,
                                        outlineList[i].y * imageHeight
                                    )
                                }
                                outlineList.size - 1 -> {
                                    var pivotPointF = getPivotPointF(outlineList[i - 1], outlineList[i])
                                    path.quadTo(
                                        pivotPointF.x * imageWidth,
                                        pivotPointF.y * imageHeight,
                                        outlineList[i].x * imageWidth,
                                        outlineList[i].y * imageHeight
                                    )
                                    // This extra segment from the last point back to the first
                                    // closes the outline.
                                    pivotPointF = getPivotPointF(outlineList[i], outlineList[0])
                                    path.quadTo(
                                        pivotPointF.x * imageWidth,
                                        pivotPointF.y * imageHeight,
                                        outlineList[0].x * imageWidth,
                                        outlineList[0].y * imageHeight
                                    )
                                }
                                else -> {
                                    val pivotPointF = getPivotPointF(outlineList[i - 1], outlineList[i])
                                    path.quadTo(
                                        pivotPointF.x * imageWidth,
                                        pivotPointF.y * imageHeight,
                                        outlineList[i].x * imageWidth,
                                        outlineList[i].y * imageHeight
                                    )
                                }
                            }
                        }
                        canvas.drawPath(path, paint)
                    }
                    //绘制矩形框
                    rectList.forEach {
                        // Traces each box from its top-left corner using relative moves along the
                        // top, right and bottom edges, then closes it.
                        val path =  Path()
                        path.moveTo(it.left,it.top)
                        path.rLineTo(it.width,0f)
                        path.rLineTo(0f,it.height)
                        path.rLineTo(-it.width,0f)
                        path.close()
                        canvas.drawPath(path, paint)
                    }
                    // Undoes the matrix change so later drawing in this frame is not scaled.
                    canvas.restore()
                }
            }
        }
    }

    /**
     * Control point for quadTo: the midpoint of p0 and p1, moved 1% of the segment toward p1, so
     * the curve stays close to a straight line. Example: p0 (0,0) and p1 (1,1) give (0.51, 0.51).
     */
    private fun getPivotPointF(p0: PointF, p1: PointF): PointF {
        val pf = PointF()
        pf.x = (p0.x + p1.x) / 2 + (p1.x - p0.x) * 0.01f
        pf.y = (p0.y + p1.y) / 2 + (p1.y - p0.y) * 0.01f
        return pf
    }
}
