/*
 * Sizes a ViewPager's height from its pages instead of filling the available space. Each measure
 * pass measures every child with unbounded height and records the heights in mItemHeightArrays. In
 * max mode (the default), the pager height is set exactly to the tallest child. Otherwise the
 * original spec goes to super, and onPageScrolled blends the layout height between the current and
 * next page heights during a swipe.
 */
package com.ym.base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

public class WrapContentViewPager extends ViewPager {

    private Integer[] mItemHeightArrays;

    private boolean  isUseMaxItemHeightMeasure = true; //使用最高视图的高度作为测量的View高，默认true

    public WrapContentViewPager(Context context) {
        super(context);
    }

    public WrapContentViewPager(Context context,AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxItemHeight = 0;
        // Allocated on the first measure that has children, and reallocated whenever the child
        // count changes.
        if(getChildCount() >0 && (mItemHeightArrays == null || mItemHeightArrays.length != getChildCount())){
            mItemHeightArrays = new Integer[getChildCount()];
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // An UNSPECIFIED height lets each page report its natural height, not one limited by
            // the pager.
            child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            // While the running value is 0 (at the first child, or after children of zero height),
            // it is replaced by this child's height instead of being compared.
            if(maxItemHeight == 0){
                maxItemHeight = child.getMeasuredHeight();
            }else{
                if(isUseMaxItemHeightMeasure){
                    maxItemHeight = Math.max(maxItemHeight, child.getMeasuredHeight());
                }else{
                    maxItemHeight =  Math.min(maxItemHeight, child.getMeasuredHeight());
                }
            }
            mItemHeightArrays[i] = child.getMeasuredHeight();
        }
        if(isUseMaxItemHeightMeasure){
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(maxItemHeight, MeasureSpec.EXACTLY);
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }else{
            // In min mode the computed value is not used. Only the recorded heights matter, and
            // onPageScrolled reads them.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }

    }

    public void setMaxItemHeightMeasure(boolean maxItemHeightMeasure) {
        isUseMaxItemHeightMeasure = maxItemHeightMeasure;
    }

    /**
     * Returns the internal array itself. It is replaced by a new array when the child count
     * changes.
     */
    public Integer[] getItemHeightArrays() {
        return mItemHeightArrays;
    }

    @Override
    protected void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        super.onPageScrolled(position, positionOffset, positionOffsetPixels);
        if(isUseMaxItemHeightMeasure){
            return;
        }
         // The last page has no next neighbour, so reading position+1 would go past the end of the
         // array.
         if(position == mItemHeightArrays.length-1){ //已经滑到最后一页
             return;
         }
         // For example, with page heights 400 and 200 and an offset of 0.25: 0.75*400 + 0.25*200 =
         // 350. The int cast truncates any fraction.
         int height = (int) ((1-positionOffset) * mItemHeightArrays[position] + mItemHeightArrays[position+1]* positionOffset);
         ViewGroup.LayoutParams layoutParams = getLayoutParams();
         layoutParams.height =height;
         // Setting the layout params again asks for a new layout with the blended height.
         setLayoutParams(layoutParams);
    }
}
