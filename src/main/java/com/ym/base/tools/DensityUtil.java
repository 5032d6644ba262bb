/*
 * Converts between dp, sp and px by multiplying or dividing by density or scaledDensity, rounding
 * to the nearest pixel. The forms without a context read the metrics of the application context,
 * or the system resources when no context is set.
 */
package com.ym.base.tools;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import com.ym.base.BaseControlCenter;

/**
 * dp/sp/px conversions and screen sizes. The one-argument forms use the application's display
 * metrics.
 */
public class DensityUtil {

    private static DisplayMetrics metrics() {
        Context context = BaseControlCenter.getContext();
        Resources resources = context != null ? context.getResources() : Resources.getSystem();
        return resources.getDisplayMetrics();
    }

    public static int dp2Px(int dp) {
        return dp2Px((float) dp);
    }

    public static int dp2Px(float dp) {
        // For example, 10 dp at density 2.75 gives 27.5, which Math.round turns into 28.
        return Math.round(dp * metrics().density);
    }

    public static int sp2Px(int sp) {
        return sp2Px((float) sp);
    }

    public static int sp2Px(float sp) {
        return Math.round(sp * metrics().scaledDensity);
    }

    /**
     * The result is not rounded, so 28 px at density 2.75 gives about 10.18 dp.
     */
    public static float px2Dp(int px) {
        return px / metrics().density;
    }

    public static int dp2px(Context context, int dp) {
        return dp2px(context, (float) dp);
    }

    public static int dp2px(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static int sp2px(Context context, float sp) {
        return Math.round(sp * context.getResources().getDisplayMetrics().scaledDensity);
    }

    /**
     * Screen width in px.
     */
    public static int getWidth() {
        return metrics().widthPixels;
    }

    /**
     * Screen height in px (without the navigation bar).
     */
    public static int getHeight() {
        return metrics().heightPixels;
    }

    public static int getStateBarHeight(Context context) {
        Resources resources = context.getResources();
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        // Reads the platform's status_bar_height dimension. When the identifier lookup returns 0,
        // it falls back to 24 dp.
        return id > 0 ? resources.getDimensionPixelSize(id) : dp2px(context, 24);
    }
}
