/*
 * A page indicator made of a track and a slider. The track is preWidth times the page count wide,
 * and the slider is one preWidth wide and moves by its left margin. Callers set the page count and
 * slot width, then call onScroll with the current page and an offset already scaled to slot
 * pixels.
 */
package com.syvoza.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.syvoza.R;
import com.ym.base.tools.DensityUtil;

public class FlyIndicator extends FrameLayout {

    private ViewGroup mGroup;

    private View mIndicator;

    /**
     * Each page's slot defaults to 10 dp and is also the slider's width.
     */
    private int preWidth = DensityUtil.dp2Px(10);

    private int pageNumber = 1;

    public FlyIndicator(Context context) {
        super(context);
        init(context);
    }

    public FlyIndicator(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public FlyIndicator(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.rc_base_cus_indicator, this, true);
        mGroup = findViewById(R.id.ll_group);
        mIndicator = findViewById(R.id.v_indicator);
        // Both views come from the inflated layout, so they already have layout params for
        // resetViewWidth to change.
        resetViewWidth(mGroup, preWidth * pageNumber);
        resetViewWidth(mIndicator,preWidth);
    }

    public void setPageNumber(int pageNumber){
        this.pageNumber = pageNumber;
        resetViewWidth(mGroup, preWidth * pageNumber);
    }

    /**
     * The track and the slider are both resized so the slider still covers one slot.
     */
    public void setPreWidth(int preWidth){
        this.preWidth = preWidth;
        resetViewWidth(mGroup, pageNumber * preWidth);
        resetViewWidth(mIndicator,preWidth);
    }

    public void onScroll(int position, int positionOffsetPixels) {
        // Example: preWidth 30, page 1 and offset 15 give a left margin of 45, halfway between the
        // second and third slots.
        int left = position * preWidth + positionOffsetPixels;
        ViewGroup.LayoutParams layoutParams = mIndicator.getLayoutParams();
        MarginLayoutParams marginLayoutParams;
        if (layoutParams instanceof MarginLayoutParams) {
            marginLayoutParams = (MarginLayoutParams) layoutParams;
        } else {
            marginLayoutParams = new MarginLayoutParams(layoutParams);
        }
        marginLayoutParams.leftMargin = left;
        mIndicator.setLayoutParams(marginLayoutParams);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    /**
     * The view must already have layout params, or this throws.
     */
    private void resetViewWidth(View view, int width) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.width = width;
        view.setLayoutParams(layoutParams);
    }

    public int getPreWidth(){
        return preWidth;
    }
}
