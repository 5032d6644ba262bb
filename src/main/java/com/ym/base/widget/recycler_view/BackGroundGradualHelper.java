/*
 * Paints a view's background as a gradient band over a solid color, and scales the band's height
 * with the view's width. Each constructor builds two layers, a solid end-color layer under a
 * top-to-bottom start-to-end gradient, and installs them as the background at once. onSizeChange
 * must then run on every size change to set the gradient's height.
 */
package com.ym.base.widget.recycler_view;

import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.ym.base.R;

public class BackGroundGradualHelper<T extends View> {

    /**
     * These are the reference width and height of the gradient band; onSizeChange keeps their
     * ratio against the view's real width.
     */
    private int mDesignWidth;
    private int mDesignHeight;
    private LayerDrawable mDrawable;
    private T mTargetView;

    public BackGroundGradualHelper(T targetView, TypedArray typedArray) {
        mTargetView = targetView;
        int startColor = typedArray.getColor(R.styleable.RCRecyclerView_rc_rv_bg_start_color, 0xFFFFFFFF);
        int endColor = typedArray.getColor(R.styleable.RCRecyclerView_rc_rv_bg_end_color, ContextCompat.getColor(targetView.getContext(), R.color.rcBackground));
        mDesignWidth = typedArray.getInt(R.styleable.RCRecyclerView_rc_rv_bg_design_width, 375);
        mDesignHeight = typedArray.getInt(R.styleable.RCRecyclerView_rc_rv_bg_design_height, 0);
        GradientDrawable backDrawable = new GradientDrawable();
        backDrawable.setColor(endColor);
        GradientDrawable frontDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{startColor, endColor});
        // Layer order matters here, because onSizeChange addresses the gradient as index 1, drawn
        // over the solid layer.
        mDrawable = new LayerDrawable(new Drawable[] {backDrawable, frontDrawable});
        targetView.setBackground(mDrawable);
    }

    public BackGroundGradualHelper(T targetView, int startColor, int endColor, int designWidth, int designHeight) {
        mTargetView = targetView;
        mDesignWidth = designWidth;
        mDesignHeight = designHeight;
        GradientDrawable backDrawable = new GradientDrawable();
        backDrawable.setColor(endColor);
        GradientDrawable frontDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{startColor, endColor});
        mDrawable = new LayerDrawable(new Drawable[] {backDrawable, frontDrawable});
        targetView.setBackground(mDrawable);
    }

    public void onSizeChange(int w, int h, int oldw, int oldh) {
        int residueHeight;
        if(h == 0) {
            residueHeight = 0;
        } else {
            // Scales the design height by the real width: a 375 by 200 design on a view 750 px
            // wide gives a 400 px band. With the default design height of 0, the band is 0 px tall
            // and only the solid color shows.
            residueHeight = mDesignHeight * w / mDesignWidth;
        }
        // A bottom inset of h minus the band height keeps the gradient in the top band; below it,
        // layer 0's solid end color shows through.
        mDrawable.setLayerInset(1, 0, 0, 0, h - residueHeight);
        ((GradientDrawable) mDrawable.getDrawable(1)).setSize(w, residueHeight);
    }

}
