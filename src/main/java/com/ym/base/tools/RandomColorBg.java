package com.ym.base.tools;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

import java.util.Random;

/**
 * Soft placeholder colours for images still loading, picked at random so neighbouring items
 * differ.
 */
public class RandomColorBg {
    private static final int[] COLORS = {
            0xFFF5E6E8, 0xFFE8EEF5, 0xFFEAF5E8, 0xFFF5F1E6, 0xFFEDE8F5, 0xFFE6F3F5, 0xFFF5ECE6, 0xFFF0F0F0
    };
    private static final Random RANDOM = new Random();

    public static int getColor() {
        return COLORS[RANDOM.nextInt(COLORS.length)];
    }

    public static Drawable getColorDrawable() {
        return getColorDrawable(0);
    }

    /**
     * A rectangle with the given corner radius in px.
     */
    public static Drawable getColorDrawable(float radius) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(getColor());
        drawable.setCornerRadius(radius);
        return drawable;
    }
}
