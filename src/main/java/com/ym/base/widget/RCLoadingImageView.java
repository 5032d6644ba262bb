/*
 * An image view used as a loading indicator. At runtime it stays hidden until startLoading shows
 * it and loads the loading drawable through RCImageLoader. It is hidden again by stopLoading or
 * when the view leaves the window.
 */
package com.ym.base.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.ym.base.R;
import com.ym.base.tools.imageloader.RCImageLoader;

public class RCLoadingImageView extends AppCompatImageView {
    public RCLoadingImageView(@NonNull Context context) {
        super(context);
        init();
    }

    public RCLoadingImageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RCLoadingImageView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // In the layout editor it stays visible, so the indicator can be seen in preview.
        if (!isInEditMode()) {
            setVisibility(GONE);
            setImageResource(R.drawable.rc_loading);
        } else {
            setVisibility(VISIBLE);
            setImageResource(R.drawable.rc_loading);
        }
    }

    public void startLoading() {
        setVisibility(VISIBLE);
        RCImageLoader.loadNormal(this, R.drawable.rc_loading);
    }

    public void stopLoading() {
        try {
            setVisibility(GONE);
            // Exceptions from hiding or clearing are printed and swallowed, which keeps the detach
            // path from throwing them.
            RCImageLoader.clear(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopLoading();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measures at a fixed 262 by 271 pixels whatever specs the parent passes, so XML width and
        // height do not change its size.
        setMeasuredDimension(262, 271);
    }
}
