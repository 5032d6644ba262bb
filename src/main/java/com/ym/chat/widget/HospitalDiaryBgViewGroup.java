/*
 * Paints a rounded, translucent rectangle with a soft drop shadow across the view's full bounds,
 * then lets the layout draw its children on top. The radius is read once during construction from
 * an 8dp dimension and also serves as the shadow's blur. On API 21 and above the shape is a single
 * rounded-rect call; below that, the same outline is built by hand from four corner arcs.
 */
package com.ym.chat.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ym.chat.R;

/**
 * 在子控件下方绘制带阴影的圆角背景
 */
public class HospitalDiaryBgViewGroup extends ConstraintLayout {

    /**
     * Serves as both the corner radius and the shadow blur radius, in pixels.
     */
    private float cornerRadius;
    private Paint mShadowPaint;

    public HospitalDiaryBgViewGroup(Context context) {
        super(context);
        init(context);
    }

    public HospitalDiaryBgViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public HospitalDiaryBgViewGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        cornerRadius = context.getResources().getDimension(R.dimen.dp_8);
        mShadowPaint = new Paint();
        mShadowPaint.setStyle(Paint.Style.FILL);
        mShadowPaint.setAntiAlias(true);
        // The fill and the shadow share the same low-alpha black, so the background stays faint.
        mShadowPaint.setColor(0x0D000000);
        //设置阴影效果
        mShadowPaint.setShadowLayer(cornerRadius, 0, 2.0f, 0x0D000000);
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        // Shadow layers on shapes are not drawn under hardware acceleration on many API levels, so
        // the view moves itself to a software layer; the check keeps this from being requested
        // again on every frame.
        if (getLayerType() != LAYER_TYPE_SOFTWARE) {
            setLayerType(LAYER_TYPE_SOFTWARE, null);
        }
        // The shape spans the whole view and ignores padding.
        int minX = 0, minY = 0;
        int maxX = getWidth(), maxY = getHeight();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // This float-coordinate overload of drawRoundRect exists only from API 21.
            canvas.drawRoundRect(minX, minY, maxX, maxY, cornerRadius, cornerRadius, mShadowPaint);
        } else {
            //绘制路径
            Path path = new Path();
            // The path starts on the top edge just right of the top-left corner and runs
            // counter-clockwise, so every arc sweeps -90 degrees.
            path.moveTo(minX + cornerRadius, minY);
            //左上圆角
            RectF leftTopRectF = new RectF(minX, minY, minX + cornerRadius * 2, minY + cornerRadius * 2);
            // Runs from the top of the corner oval (-90°) to its left side (180°); with a radius
            // of 16px, this ends at (0, 16).
            path.arcTo(leftTopRectF, -90.0f, -90.0f, false);
            //左下圆角
            path.lineTo(minX, maxY - cornerRadius);
            RectF leftBottomRectF = new RectF(minX, maxY - cornerRadius * 2, minX + cornerRadius * 2, maxY);
            path.arcTo(leftBottomRectF, 180.0f, -90.0f, false);
            //绘制底边
            path.lineTo(maxX - cornerRadius, maxY);
            //右下圆角
            RectF rightBottomRectF = new RectF(maxX - cornerRadius * 2, maxY - cornerRadius * 2, maxX, maxY);
            path.arcTo(rightBottomRectF, 90.0f, -90.0f, false);
            //绘制右边
            path.lineTo(maxX, cornerRadius);
            //右边上圆角
            RectF rightTopRectF = new RectF(maxX - cornerRadius * 2, minY, maxX, minY + cornerRadius * 2);
            // Ends at the top of the last corner oval; close() then draws the top edge back to the
            // start point.
            path.arcTo(rightTopRectF, 0.0f, -90.0f, false);
            path.close();//绘制连接线
            canvas.drawPath(path, mShadowPaint);
        }
        // Called last so that children are drawn over the background.
        super.dispatchDraw(canvas);
    }

}
