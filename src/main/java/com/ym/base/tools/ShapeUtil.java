/*
 * A fluent builder: get() returns a fresh instance, the setters only store values, and
 * createGDShape turns them into one rectangle GradientDrawable. roundRadius(float) clears any
 * per-corner radii, so whichever radius form is called last wins. Fill is applied only if a colour
 * was given, and the stroke only if its width is above 0.
 */
package com.ym.base.tools;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;

/**
 * Builds a rectangle GradientDrawable: ShapeUtil.get().roundRadius(8).fillColor("#ffffff").createGDShape().
 * Plain numbers are px; the forms taking a Context take dp.
 */
public class ShapeUtil {
    /**
     * Holds eight values, two per corner, as GradientDrawable.setCornerRadii expects; null means
     * the single mRadius applies.
     */
    private float[] mRadii;
    private float mRadius;
    /**
     * Boxed so that null can mean "no fill", distinct from colour 0 (transparent).
     */
    private Integer mFillColor;
    private int mStrokeWidth;
    /**
     * Transparent by default, so a stroke width set without a colour draws an invisible stroke.
     */
    private int mStrokeColor = Color.TRANSPARENT;

    public static ShapeUtil get() {
        return new ShapeUtil();
    }

    public ShapeUtil roundRadius(int radius) {
        return roundRadius((float) radius);
    }

    public ShapeUtil roundRadius(float radius) {
        mRadius = radius;
        // Drops any per-corner radii so this single radius is the one used.
        mRadii = null;
        return this;
    }

    public ShapeUtil roundRadius(Context context, int radiusDp) {
        return roundRadius((float) DensityUtil.dp2px(context, radiusDp));
    }

    /**
     * Corners in the order top-left, top-right, bottom-right, bottom-left.
     */
    public ShapeUtil roundRadius(float topLeft, float topRight, float bottomRight, float bottomLeft) {
        // Each corner repeats its value for the x and y radius, which gives circular corners. For
        // example, roundRadius(8, 8, 0, 0) rounds only the top two corners.
        mRadii = new float[]{topLeft, topLeft, topRight, topRight, bottomRight, bottomRight, bottomLeft, bottomLeft};
        return this;
    }

    public ShapeUtil fillColor(String color) {
        // Color.parseColor throws IllegalArgumentException for a string it cannot read, such as
        // "#12".
        return fillColor(Color.parseColor(color));
    }

    public ShapeUtil fillColor(int color) {
        mFillColor = color;
        return this;
    }

    public ShapeUtil strokeWidth(int width) {
        mStrokeWidth = width;
        return this;
    }

    public ShapeUtil strokeWidth(Context context, int widthDp) {
        return strokeWidth(DensityUtil.dp2px(context, widthDp));
    }

    public ShapeUtil strokeColor(String color) {
        return strokeColor(Color.parseColor(color));
    }

    public ShapeUtil strokeColor(int color) {
        mStrokeColor = color;
        return this;
    }

    public GradientDrawable createGDShape() {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        if (mRadii != null) {
            drawable.setCornerRadii(mRadii);
        } else {
            drawable.setCornerRadius(mRadius);
        }
        if (mFillColor != null) {
            drawable.setColor(mFillColor);
        }
        // A width of 0 or less draws no stroke, whatever colour was set.
        if (mStrokeWidth > 0) {
            drawable.setStroke(mStrokeWidth, mStrokeColor);
        }
        return drawable;
    }
}
