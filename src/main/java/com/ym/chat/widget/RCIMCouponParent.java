/*
 * Clips each child to a rectangle with 4dp rounded corners inside the padding. The clip path is
 * rebuilt whenever the size changes and is applied in drawChild, so it has no effect until the
 * first layout.
 */
package com.ym.chat.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

public class RCIMCouponParent extends ConstraintLayout {

    private Path mPath = new Path();

    private RectF mClipRange = new RectF();

    public RCIMCouponParent(Context context) {
        super(context);
    }

    public RCIMCouponParent(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RCIMCouponParent(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // The clip covers only the content area, so any child drawn into the padding is cut off.
        mClipRange.left = getPaddingLeft();
        mClipRange.top = getPaddingTop();
        mClipRange.right = w - getPaddingRight();
        mClipRange.bottom = h - getPaddingBottom();

        // Converts 4dp using the display density; at a density of 2.0, this gives 8px.
        float radius = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 4, getContext().getResources().getDisplayMetrics()
        );
        float[] outerRect = new float[]{
                radius, radius,//左上
                radius, radius,//右上
                radius, radius,//右下
                radius, radius//左下
        };
        // Without the reset, each resize would add another rectangle to the path.
        mPath.reset();
        // 设置裁剪路径，需要绘制1圈，所以需要8个数据，依次为每个圆角的 x, y 轴大小
        mPath.addRoundRect(mClipRange, outerRect, Path.Direction.CW);
    }

    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        // Each child clips with the same path, so repeating the clip for every child leaves the
        // clip region unchanged.
        canvas.clipPath(mPath);
        return super.drawChild(canvas, child, drawingTime);
    }
}
