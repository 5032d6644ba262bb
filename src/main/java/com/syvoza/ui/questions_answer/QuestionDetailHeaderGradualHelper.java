/*
 * Fades two header views against each other as the AppBarLayout scrolls. The static create method
 * is the only way to build one: it stores the bar and both views, then registers an offset
 * listener. The listener turns how far the bar has collapsed, in pixels, into an opacity for each
 * view, so the two always sum to 1.
 */
package com.syvoza.ui.questions_answer;

import android.view.View;

import com.google.android.material.appbar.AppBarLayout;

/**
 * 根据AppBarLayout的偏移量渐变显示/隐藏头部的两个View
 */
public class QuestionDetailHeaderGradualHelper {
    private AppBarLayout mAppBarLayout;
    /**
     * The first view is fully opaque when the bar is fully expanded; the second is fully opaque
     * once the bar has collapsed by 255 pixels or more.
     */
    private View mShowViewByO, mHideViewBy0;

    private QuestionDetailHeaderGradualHelper() {

    }

    private void init() {
        mAppBarLayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset) -> {
            // The offset is zero or negative while collapsing, so negating it and clamping gives
            // 0..255. Example: offset -100 gives alpha 100, so a is about 0.39, the second view
            // gets 0.39 and the first gets 0.61.
            int alpha = Math.min(255, Math.max(0, 0 - verticalOffset));
            final float a = alpha / 255.0f;
            mHideViewBy0.setAlpha(a);
            mShowViewByO.setAlpha(1.f - a);
        });
    }

    /**
     * All three arguments must be non-null. The bar is used at once, and the views are read on the
     * first offset change.
     */
    public static QuestionDetailHeaderGradualHelper create(AppBarLayout appBarLayout, View showViewByO, View hideViewBy0) {
        QuestionDetailHeaderGradualHelper gradualHelper = new QuestionDetailHeaderGradualHelper();
        gradualHelper.mAppBarLayout = appBarLayout;
        gradualHelper.mShowViewByO = showViewByO;
        gradualHelper.mHideViewBy0 = hideViewBy0;
        gradualHelper.init();
        return gradualHelper;
    }
}
