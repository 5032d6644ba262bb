/*
 * Recolours the home title bar as the page scrolls. A scroll offset is mapped to an alpha from 0
 * to 255. The title bar background gets the inverse of that alpha. The search and location text
 * views switch between a white style and a grey style at the midpoint.
 */
package com.syvoza.ui.home;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.syvoza.R;

/**
 * Describe:滚动时头部的渐变色
 */
public class HomeTitleGradulHelper {

    /**
     * Scroll distance over which the fade runs, exposed for callers to pass as alpaHeght; it is
     * not read inside this class.
     */
    public static float HEIGHT_ALPHA = 500;

    /**
     * Only zero or negative totalY values are handled. With alpaHeght 500, totalY 0 gives alpha
     * 255, totalY -250 gives 127 and totalY -600 clamps to 0.
     */
    public static void setAlphaByScroll(View titleBarView, float totalY, float alpaHeght, TextView tvSearth, TextView tvLocation) {
        if (totalY > 0) {
            return;
        }
        //计算alpha值
        int alpha = (int) ((totalY + alpaHeght) / alpaHeght * 255);
        //之后就都是完全显示
        alpha = Math.min(alpha, 255);
        // The clamp keeps alpha in 0..255 when totalY is beyond -alpaHeght, because the raw
        // formula goes negative there.
        alpha = Math.max(alpha, 0);
        //控制alpha颜色，否则titleContainer容器比较高，当上拉到顶部时，仍然存在一定的底色，不为透明
        Drawable drawable = titleBarView.getBackground();
        if (drawable != null) {
            // mutate() gives this view its own drawable state, so changing the alpha does not also
            // change other views sharing the same background resource. The background alpha is the
            // inverse: alpha 255 makes it fully transparent.
            drawable.mutate().setAlpha(255 - alpha);
        }
        // Both text views use the same alpha, so they always switch style together at the same
        // threshold.
        resetAlphaByScrollTextView(alpha, tvSearth);

        resetAlphaByScrollLocation(alpha, tvLocation);
    }

    private static void resetAlphaByScrollTextView(int alpha, TextView tvSearth) {
        if (tvSearth == null) return;
        // Above 127 the search box uses white text, a faint translucent fill and the white icon;
        // at 127 or below it uses grey text, a light grey fill and the grey icon.
        int titleTextColor = alpha > 127 ? Color.WHITE : 0xFFB2B1B1;
        int bgColor = alpha > 127 ? 0x1AFFFFFF : 0xFFF4F4F4;
        int drawable = alpha > 127 ? R.drawable.ic_app_main_home_title_search
                : R.drawable.ic_app_main_home_title_search_grey;
        Drawable searchDrawable = ContextCompat.getDrawable(tvSearth.getContext(), drawable);
        tvSearth.setTextColor(titleTextColor);
        Drawable background = tvSearth.getBackground();
        if (background instanceof GradientDrawable) {
            GradientDrawable gd = (GradientDrawable) background;
            gd.setColor(bgColor);
        }
        // The icon is placed at the start side, using relative rather than left/right placement.
        tvSearth.setCompoundDrawablesRelativeWithIntrinsicBounds(searchDrawable, null, null, null);//左
    }

    /**
     * Mirrors the search styling for the location label, but with its own grey shades and a
     * pull-down arrow at the end side.
     */
    private static void resetAlphaByScrollLocation(int alpha, TextView tvLocation) {
        if (tvLocation == null) return;
        int titleTextColor = alpha > 127 ? Color.WHITE : 0xFF747474;
        int bgColor = alpha > 127 ? 0x29808080 : 0xFFF4F4F4;
        int drawable = alpha > 127 ? R.drawable.ic_base_header_pull_more
                : R.drawable.ic_base_header_pull_more_grey;
        Drawable arrowDrawable = ContextCompat.getDrawable(tvLocation.getContext(), drawable);
        tvLocation.setTextColor(titleTextColor);
        Drawable background = tvLocation.getBackground();
        if (background instanceof GradientDrawable) {
            GradientDrawable gd = (GradientDrawable) background;
            gd.setColor(bgColor);
        }
        tvLocation.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, arrowDrawable, null);//右
    }
}
