/*
 * Image view whose background is a GradientDrawable created in every constructor, so callers can
 * fade the background through setBackgroundAlpha without touching the image.
 */
package com.syvoza.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class ProductConversionImageView extends AppCompatImageView {

    private GradientDrawable mBackgroundDrawable;

    public ProductConversionImageView(Context context) {
        super(context);
        init();
    }

    public ProductConversionImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ProductConversionImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    public void setBackgroundAlpha(int alpha) {

        // Values above 255, the top of the Drawable alpha range, are capped; e.g. 300 becomes 255.
        if (alpha > 255) {
            alpha = 255;
        }
        mBackgroundDrawable.setAlpha(alpha);
    }

    private void init() {
        // No color or shape is set on the drawable here, so this class controls only its alpha.
        mBackgroundDrawable = new GradientDrawable();
        setBackground(mBackgroundDrawable);
    }
}
