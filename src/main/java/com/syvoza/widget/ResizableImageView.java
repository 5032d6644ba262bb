/*
 * Image view that fills the width it is given and sets its height from the drawable's aspect
 * ratio.
 */
package com.syvoza.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 仅适用于宽度撑满盒子，根据图片比例自适应高度的控件
 */
public class ResizableImageView extends ImageView {
    public ResizableImageView(Context context) {
        super(context);
    }

    public ResizableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Drawable d = getDrawable();

        if (d != null) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            // Keeps the drawable's aspect ratio and rounds up. Example: width 1080 with a 400x300
            // drawable gives 1080*300/400=810. The height spec is ignored, so parent height limits
            // do not apply while a drawable is set.
            int height = (int) Math.ceil((float) width * (float) d.getIntrinsicHeight() / (float) d.getIntrinsicWidth());
            setMeasuredDimension(width, height);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
