/*
 * A frame layout for custom title bars that adds top padding equal to the status bar height, so
 * its content starts below the status bar.
 */
package com.ym.base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.ym.base.tools.DensityUtil;

public class RCCusTitleView extends FrameLayout {
    public RCCusTitleView(Context context) {
        super(context);
        init(context, null);
    }

    public RCCusTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public RCCusTitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * Protected so that subclasses can extend the setup; an override that skips super loses the
     * padding. The call also replaces any padding set in XML.
     */
    protected void init(Context context, AttributeSet attrs){
        // 统一把自实现的标题设置成这样
        setPadding(0, DensityUtil.getStateBarHeight(context),0,0);
    }
}
