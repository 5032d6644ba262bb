/*
 * A plain view that paints nothing extra until openGround attaches a BackGroundGradualHelper.
 * After that, every size change is forwarded to the helper.
 */
package com.ym.base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.ym.base.tools.optional.RCOptional;
import com.ym.base.widget.recycler_view.BackGroundGradualHelper;

public class RCBackgroundGroundView extends View {
    private BackGroundGradualHelper<View> mBackgroundHelper;

    public RCBackgroundGroundView(Context context) {
        super(context);
    }

    public RCBackgroundGroundView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RCBackgroundGroundView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void openGround(int themeColor){
        // The helper receives this view, the theme colour and fixed values. A later call replaces
        // the previous helper.
        mBackgroundHelper = new BackGroundGradualHelper<>(this, -1, 0xfff6f6f6, 375, themeColor);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The call is skipped while no helper exists. A helper created after layout gets no size
        // until the view next resizes.
        RCOptional.ofNullable(mBackgroundHelper).ifPresent(helper -> helper.onSizeChange(w, h, oldw, oldh));
    }
}
