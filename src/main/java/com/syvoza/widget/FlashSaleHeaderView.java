/*
 * Fills a diagonal gradient shape whose height follows its width at 208:375 and whose bottom edge
 * bows down in a curve. onSizeChanged rebuilds the shader and the path for each new size, and
 * onDraw only fills that cached path.
 */
package com.syvoza.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

public class FlashSaleHeaderView extends View {

    private Paint mPaint;

    private int startColor;

    private int endColor;

    private Path mPath;

    public FlashSaleHeaderView(Context context) {
        super(context);
        startColor = 0xFFB4D8B5;
        endColor = 0xFF29BAB5;
        mPath = new Path();
        init(context);
    }
    public FlashSaleHeaderView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        startColor = 0xFFB4D8B5;
        endColor = 0xFF29BAB5;
        mPath = new Path();
        init(context);
    }

    public FlashSaleHeaderView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        startColor = 0xFFB4D8B5;
        endColor = 0xFF29BAB5;
        mPath = new Path();
        init(context);
    }

    private void init(Context context){
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width =  MeasureSpec.getSize(widthMeasureSpec);
        // The height request is ignored and the width is taken as given in any mode: a width of
        // 375 gives 208, and 750 gives 416.
        int height = width * 208 / 375;
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawPath(mPath, mPaint);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The gradient runs from the top-left corner to the bottom-right corner and holds the end
        // colours beyond them.
        LinearGradient linearGradient = new LinearGradient(0,0, w,h,startColor,endColor, Shader.TileMode.CLAMP);
        mPaint.setShader(linearGradient);
        mPath.reset();
        // Both sides stop at 90% of the height; for h = 208 that is 187.
        int height = (int) (h * 0.9);
        mPath.moveTo(0,0);
        mPath.lineTo(0,height);
        // The control point, 2h − height, lies below the view. A quadratic curve's midpoint is
        // halfway between the end height and the control height: (187 + 229) / 2 = 208 = h. So the
        // curve's lowest point touches the bottom edge.
        mPath.quadTo(w >> 1,h * 2 -height,w,height);
        mPath.lineTo(w,0);
        mPath.lineTo(0,0);
        mPath.close();
    }
}
