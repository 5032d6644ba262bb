/*
 * Shows or hides a ViewGroup in a CoordinatorLayout as the AppBarLayout scrolls. The child is
 * hidden while its top lies above the product_scroll view inside the app bar. That product view is
 * looked up when layoutDependsOn sees an AppBarLayout, then cached for onDependentViewChanged.
 */
package com.syvoza.ui.diary;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.syvoza.R;

public class DiaryDetailProductBehavior extends CoordinatorLayout.Behavior<ViewGroup> {


    private static final String TAG = "DiaryDetailProductBehavior";
    /**
     * Looked up on each layoutDependsOn call until found; once set it is never replaced.
     */
    private View realDependencyView;

    public DiaryDetailProductBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean layoutDependsOn(@NonNull CoordinatorLayout parent, @NonNull ViewGroup child, @NonNull View dependency) {
        if(realDependencyView == null && (dependency instanceof AppBarLayout)){
            realDependencyView = dependency.findViewById(R.id.product_scroll);
        }
        return dependency instanceof AppBarLayout;
    }

    @Override
    public boolean onDependentViewChanged(@NonNull CoordinatorLayout parent, @NonNull ViewGroup child, @NonNull View dependency) {
        if(realDependencyView != null && realDependencyView.getVisibility() == View.VISIBLE) {
            // Compares in parent coordinates. With the app bar at y 0 and a product top of 250,
            // the limit is 250, so a child at top 200 turns INVISIBLE. After the bar scrolls to y
            // -100 the limit is 150 and the child shows.
            child.setVisibility(child.getTop() < dependency.getY() + realDependencyView.getTop() ? View.INVISIBLE : View.VISIBLE);
            return true;
        }
        // Without a visible product view the child is left unchanged, and false tells
        // CoordinatorLayout it was not altered.
        return false;
    }
}
