/*
 * Binds and unbinds the activity's tab layout and view pager: both constructors look the views up
 * by id and assign them to the activity's fields, and unbind nulls those fields and the stored
 * target.
 */
package com.syvoza.ui.user;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.syvoza.R;

public class UserFlowListActivity_ViewBinding implements Unbinder {
    private UserFlowListActivity target;

    public UserFlowListActivity_ViewBinding(UserFlowListActivity target) {
        // Uses the window's decor view as the lookup root, so it has to run after the activity's
        // layout is set or the required lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    public UserFlowListActivity_ViewBinding(UserFlowListActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or the view has another type, so both views must
        // exist in the layout.
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", CommonTabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_group, "field 'mViewPager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        UserFlowListActivity target = this.target;
        // Unbinding twice throws, since the first call already nulled the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTabLayout = null;
        target.mViewPager = null;
    }
}
