/*
 * Looks up the activity's three bound views by id when constructed and writes them into its
 * fields, then clears those fields again on unbind.
 */
package com.syvoza.ui.personal.order;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvoza.R;
import com.ym.base.widget.RCTitleView;

public class CouponListActivity_ViewBinding implements Unbinder {
    private CouponListActivity target;

    public CouponListActivity_ViewBinding(CouponListActivity target) {
        // With no view given, the window's decor view is searched, so the activity's content must
        // be set before this runs.
        this(target, target.getWindow().getDecorView());
    }

    public CouponListActivity_ViewBinding(CouponListActivity target, View source) {
        this.target = target;

        // A missing or wrongly typed view makes the lookup throw, with the quoted field name in
        // the message.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_coupon_list, "field 'mRecyclerView'", RecyclerView.class);
        target.mTitleV = Utils.findRequiredViewAsType(source, R.id.v_title, "field 'mTitleV'", RCTitleView.class);
        target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        CouponListActivity target = this.target;
        // target is cleared first, so a second unbind throws instead of silently repeating.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.mTitleV = null;
        target.mRefresh = null;
    }
}
