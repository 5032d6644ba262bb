/*
 * Loads the top and bottom theme bitmaps for a home screen and a goods screen through
 * BitmapUtils.getBitmap, keyed by the four constants below. It keeps them in a single instance
 * that is created on the first get call. Each screen's pair is wrapped in a BitmapLocal only when
 * both of its images load.
 */
package com.syvoza.bean;

import android.app.Activity;
import android.graphics.Bitmap;

import com.ym.base.tools.BitmapUtils;

public class ThemeLocal {
    public static final String homeThemeTop = "homeThemeTop";
    public static final String homeThemeBottom = "homeThemeBottom";

    public static final String goodsThemeTop = "goodsThemeTop";
    public static final String goodsThemeBottom = "goodsThemeBottom";
    private BitmapLocal homeLocal;
    private BitmapLocal goodsLocal;

    private static ThemeLocal instance;

    /**
     * Runs only once, from the first get call, and the activity is used only here to load the
     * bitmaps.
     */
    private ThemeLocal(Activity mActivity) {
        Bitmap homeBitmapTop;
        Bitmap homeBitmapBottom;

        Bitmap goodsBitmapTop;
        Bitmap goodsBitmapBottom;
        homeBitmapTop = BitmapUtils.getBitmap(mActivity, homeThemeTop);
        homeBitmapBottom = BitmapUtils.getBitmap(mActivity, homeThemeBottom);
        // If either bitmap is null the pair is skipped and getHomeLocalBitmap returns null, so
        // callers must null-check the result; the goods pair below follows the same rule.
        if (homeBitmapTop != null && homeBitmapBottom != null) {
            homeLocal = new BitmapLocal(homeBitmapTop, homeBitmapBottom);
        }

        goodsBitmapTop = BitmapUtils.getBitmap(mActivity, goodsThemeTop);
        goodsBitmapBottom = BitmapUtils.getBitmap(mActivity, goodsThemeBottom);
        if (goodsBitmapTop != null && goodsBitmapBottom != null) {
            goodsLocal = new BitmapLocal(goodsBitmapTop, goodsBitmapBottom);
        }
    }

    public static ThemeLocal get(Activity mActivity) {
        // Later calls return the first instance and ignore their argument, so the bitmaps loaded
        // on the first call are the ones kept.
        if (instance == null) instance = new ThemeLocal(mActivity);
        return instance;
    }

    public BitmapLocal getHomeLocalBitmap() {
        return homeLocal;
    }

    public BitmapLocal getGoodsLocalBitmap() {
        return goodsLocal;
    }

    /**
     * As a non-static inner class, each BitmapLocal keeps a reference to the ThemeLocal that
     * created it.
     */
    public class BitmapLocal {
        private Bitmap topBitmap, bottomBitmap;

        public Bitmap getTopBitmap() {
            return topBitmap;
        }

        public Bitmap getBottomBitmap() {
            return bottomBitmap;
        }

        public BitmapLocal(Bitmap topBitmap, Bitmap bottomBitmap) {
            this.topBitmap = topBitmap;
            this.bottomBitmap = bottomBitmap;
        }
    }
}
