/*
 * Finds the tab strip, pager and refresh layout by id in the given view and assigns them to the
 * activity's fields; unbind clears them and can run only once.
 */
package com.syvoza.ui.personal.order;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.syvoza.R;

public class DrawbackOrder_ViewBinding implements Unbinder {
    private DrawbackOrder target;

    public DrawbackOrder_ViewBinding(DrawbackOrder target) {
        // The window's decor view is the search root when no view is passed.
        this(target, target.getWindow().getDecorView());
    }

    public DrawbackOrder_ViewBinding(DrawbackOrder target, View source) {
        this.target = target;

        // A view that is missing or of another type makes the lookup throw, naming the field in
        // the message.
        target.mSlidingTabLayout = Utils.findRequiredViewAsType(source, R.id.categories, "field 'mSlidingTabLayout'", SlidingTabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_order_list, "field 'mViewPager'", ViewPager.class);
        target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        DrawbackOrder target = this.target;
        // target is nulled first, so calling unbind twice throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSlidingTabLayout = null;
        target.mViewPager = null;
        target.mRefresh = null;
    }
}
