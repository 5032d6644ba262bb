/*
 * Places children left to right in rows and starts a new row when a child plus its margins would
 * pass the available width. onMeasure measures every child, then calls compute. compute works out
 * each child's rectangle, stores it as that child's tag, and returns the total content size.
 * onLayout only reads those tags back, so it depends on onMeasure having run and on nothing else
 * replacing the children's tags.
 */
package com.syvoza.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.Map;

public class FlowLayout extends ViewGroup {
    public FlowLayout(Context context) {
        super(context);
    }

    public FlowLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public FlowLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measureChildren(widthMeasureSpec,heightMeasureSpec);
        //父控件传过来的宽度和高度以及对应的测量模式
        int sizeWidth = MeasureSpec.getSize(widthMeasureSpec);
        int modeWidth = MeasureSpec.getMode(widthMeasureSpec);
        int modeHeight = MeasureSpec.getMode(heightMeasureSpec);
        int sizeHeight = MeasureSpec.getSize(heightMeasureSpec);
        // The right padding is taken off the limit here; rows begin at the left padding inside
        // compute.
        Map<String, Integer> map = compute(sizeWidth - getPaddingRight());
        int width = 0;
        int height = 0;
        //如果父容器不是固定大小则根据子view的数量和大小修改自身大小
        if(modeWidth == MeasureSpec.EXACTLY){
            width = sizeWidth;
        }else if(modeWidth == MeasureSpec.AT_MOST){
            // The content width is the last row's width when everything fits on one row, or the
            // full limit once any row has wrapped. Under UNSPECIFIED neither branch runs and the
            // size stays 0.
            width = map.get("allChildWidth");
        }
        if(modeHeight == MeasureSpec.EXACTLY){
            height = sizeHeight;
        }else if(modeHeight == MeasureSpec.AT_MOST){
            // The content height already includes both top and bottom padding.
            height = map.get("allChildHeight");
        }
        setMeasuredDimension(width,height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for(int i=0; i<getChildCount();i++){
            View child = getChildAt(i);
            // The cast expects the Rect that compute stored during the last measure.
            Rect rect = (Rect) getChildAt(i).getTag();
            child.layout(rect.left,rect.top,rect.right,rect.bottom);
        }
    }

    /**
     * lineWidth is the x where the next child starts and lineHeight is the top of the current row.
     * The result map holds the keys allChildWidth and allChildHeight.
     */
    private Map<String,Integer> compute(int width){
        int lineWidth = getPaddingLeft();
        int lineHeight = getPaddingTop();
        // Stays 1 only while no child has wrapped.
        int sameLine = 1;
        int maxLineHeight = 0;
        for(int i=0; i<getChildCount();i++){
            View child = getChildAt(i);
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();
            // Children from XML or added without params get MarginLayoutParams (overrides below);
            // params set by hand must be MarginLayoutParams, or this cast throws.
            MarginLayoutParams marginLayoutParams = (MarginLayoutParams) child.getLayoutParams();
            int childRealWidth = marginLayoutParams.leftMargin + marginLayoutParams.rightMargin + childWidth;
            int childRealHeight = marginLayoutParams.topMargin + marginLayoutParams.bottomMargin + childHeight;
            // A child that would pass the width starts a new row below the tallest child of the
            // current row; its own height counts only toward the row it lands in.
            if(lineWidth + childRealWidth > width){
                lineHeight += maxLineHeight;
                maxLineHeight = childRealHeight;
                lineWidth = getPaddingLeft();
                // A first child wider than the limit also lands here: lineHeight grows by 0, but
                // sameLine still becomes 0.
                sameLine = 0;
            }
            maxLineHeight = Math.max(maxLineHeight,childRealHeight);
            lineWidth += childRealWidth;
            // Example with a 300 px limit, no padding, and 100 px children with 10 px side margins
            // (each 120 px in total). The first child spans 10–110 and the second 130–230. The
            // third would reach 360, so it wraps, restarts at x = 0 and spans 10–110 on the next
            // row.
            int rectLeftX = lineWidth - childRealWidth + marginLayoutParams.leftMargin;
            int rectTopY = lineHeight + marginLayoutParams.topMargin;
            int rectRightX = lineWidth - marginLayoutParams.rightMargin;
            int rectBottomY = lineHeight + childRealHeight - marginLayoutParams.bottomMargin;
            //每个child设置一个Rect布局大小
            child.setTag(new Rect(rectLeftX,rectTopY,rectRightX,rectBottomY));
        }
        Map<String,Integer> map = new HashMap<>();
        if(sameLine != 0){
            map.put("allChildWidth",lineWidth);
        }else{
            map.put("allChildWidth",width);
        }
        // lineHeight is the top of the last row, which already includes the top padding. Adding
        // that row's tallest child and the bottom padding gives the full height.
        map.put("allChildHeight",lineHeight + maxLineHeight + getPaddingBottom());
        return map;
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }
}
