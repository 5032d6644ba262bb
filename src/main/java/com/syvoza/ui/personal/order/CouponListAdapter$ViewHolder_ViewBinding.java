/*
 * Fills the five TextView fields of a coupon row's holder from its item view and clears them again
 * on unbind. The holder's constructor starts the filling by calling ButterKnife.bind.
 */
package com.syvoza.ui.personal.order;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvoza.R;

public class CouponListAdapter$ViewHolder_ViewBinding implements Unbinder {
    private CouponListAdapter.ViewHolder target;

    public CouponListAdapter$ViewHolder_ViewBinding(CouponListAdapter.ViewHolder target, View source) {
        this.target = target;

        // Each lookup finds the view by id inside the row and casts it. A missing or wrongly typed
        // view fails here, with the quoted field name in the error, rather than later as a null
        // field.
        target.mDiscountMountTv = Utils.findRequiredViewAsType(source, R.id.tv_discount_amount, "field 'mDiscountMountTv'", TextView.class);
        target.mThresholdMountTv = Utils.findRequiredViewAsType(source, R.id.tv_threshold_amount, "field 'mThresholdMountTv'", TextView.class);
        target.mCouponNameTv = Utils.findRequiredViewAsType(source, R.id.tv_coupon_name, "field 'mCouponNameTv'", TextView.class);
        target.mCouponTypeTv = Utils.findRequiredViewAsType(source, R.id.tv_coupon_type, "field 'mCouponTypeTv'", TextView.class);
        target.mCouponTimeDurationTv = Utils.findRequiredViewAsType(source, R.id.tv_coupon_time_duration, "field 'mCouponTimeDurationTv'", TextView.class);
    }

    @Override
    public void unbind() {
        CouponListAdapter.ViewHolder target = this.target;
        // Clearing target before the fields means a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mDiscountMountTv = null;
        target.mThresholdMountTv = null;
        target.mCouponNameTv = null;
        target.mCouponTypeTv = null;
        target.mCouponTimeDurationTv = null;
    }
}
