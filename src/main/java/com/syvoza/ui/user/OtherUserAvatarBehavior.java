/*
 * Resizes and moves a view inside a CoordinatorLayout as the AppBarLayout changes, following the
 * screen position of the c_user_card view inside that bar. layoutDependsOn caches the card once.
 * Each later bar change runs onDependentViewChanged, which reads the card's screen y and rewrites
 * the child's width, height and top margin from it.
 */
package com.syvoza.ui.user;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.syvoza.R;
import com.ym.base.tools.DensityUtil;
import com.ym.base.tools.LogUtil;
import com.ym.base.tools.json.JsonUtil;

public class OtherUserAvatarBehavior extends CoordinatorLayout.Behavior<View>{

    private View mRealDependsOnView;

    private int mRealDependencyInitalTop;

    private int mMaxSize;

    private int mMinSize;
    //头像----最小位置
    private int minTopOffset;
    //头像----最大位置
    private int maxTopOffset;


    public OtherUserAvatarBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
        mMaxSize = context.getResources().getDimensionPixelSize(R.dimen.dp_56);
        mMinSize = context.getResources().getDimensionPixelSize(R.dimen.dp_32);
        // The thresholds are compared with a screen y, so the lower one includes the status bar
        // height.
        int top = DensityUtil.getStateBarHeight(context);
        minTopOffset = top + context.getResources().getDimensionPixelOffset(R.dimen.dp_8);
        maxTopOffset = context.getResources().getDimensionPixelOffset(R.dimen.dp_100);
    }

    @Override
    public boolean layoutDependsOn(@NonNull CoordinatorLayout parent, @NonNull View child,  @NonNull View dependency) {
        boolean instanceof_AppBarLayout = dependency instanceof AppBarLayout;
        if (instanceof_AppBarLayout && mRealDependsOnView == null) {
            mRealDependsOnView = dependency.findViewById(R.id.c_user_card);
        }

        // A padding of 0 counts as not captured yet, so it is read again on each call until it is
        // nonzero.
        if (instanceof_AppBarLayout && mRealDependencyInitalTop == 0) {
            mRealDependencyInitalTop = dependency.getPaddingTop();
        }
        return instanceof_AppBarLayout;
    }

    @Override
    public boolean onDependentViewChanged(@NonNull CoordinatorLayout parent, @NonNull View child, View dependency) {
        // Until the card is found, nothing is resized and the default result is returned.
        if (mRealDependsOnView == null) {
            return super.onDependentViewChanged(parent, child, dependency);
        }

        resetParams(parent, child, dependency);
        int[] location = new int[2];
        mRealDependsOnView.getLocationOnScreen(location);
        LogUtil.e("OtherUserAvatarBehavior", "y:  "+location[1]);

        // True tells the CoordinatorLayout that the child changed.
        return true;
    }
    /**
     * Buffer reused by resetParams; getLocationOnScreen writes x at index 0 and y at index 1.
     */
    int[] location = new int[2];
    private void resetParams(CoordinatorLayout parent, View child, View dependency) {
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) child.getLayoutParams();
        mRealDependsOnView.getLocationOnScreen(location);
        float top = location[1];
        int size = getViewSize(top);
        layoutParams.width = size;
        layoutParams.height = size;
        int topOffset=  getTopOffset(top,size);
        layoutParams.topMargin = topOffset;
        // setLayoutParams requests a new layout so the new size and margin take effect.
        child.setLayoutParams(layoutParams);
        LogUtil.e("OtherUserAvatarBehavior", "resetParams:  "+ JsonUtil.toJsonString(layoutParams));
    }

    /**
     * Linear in the card's top between minTopOffset and maxTopOffset. It is clamped to mMinSize
     * at or above minTopOffset and to mMaxSize at or below maxTopOffset.
     */
    private int getViewSize(float top) {
        if (top <= minTopOffset) {
            return mMinSize;
        }
        if (top >= maxTopOffset) {
            return mMaxSize;
        }
        // Only reached when minTopOffset < top < maxTopOffset, so the divisor is positive. With
        // thresholds 100 and 300 and sizes 32 and 56, a top of 200 gives 32 + 24*100/200 = 44.
        return (int) (mMinSize + (mMaxSize - mMinSize) * (top - minTopOffset) / (maxTopOffset - minTopOffset));
    }
    private int getTopOffset(float top, int size) {
        if (top <= minTopOffset) {
            return minTopOffset;
        }
        // Centres the child on the card's top edge: a top of 200 with size 44 gives a margin of
        // 178. Once the card reaches minTopOffset or above, the margin stays pinned there.
        return (int)  (top - size/2);
    }
}
