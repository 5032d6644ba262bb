/*
 * ButterKnife binding for EvaluationActivity. It looks up the four tab labels and the pager in the
 * source view and assigns them to the activity's fields, and it throws if any view is missing or
 * has the wrong type. unbind nulls the same fields and can succeed only once; a second call
 * throws.
 */
package com.syvoza.ui.product;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvoza.R;

public class EvaluationActivity_ViewBinding implements Unbinder {
    private EvaluationActivity target;

    public EvaluationActivity_ViewBinding(EvaluationActivity target) {
        // The single-argument form searches the activity's whole decor view.
        this(target, target.getWindow().getDecorView());
    }

    public EvaluationActivity_ViewBinding(EvaluationActivity target, View source) {
        this.target = target;

        target.mTv01 = Utils.findRequiredViewAsType(source, R.id.tv_01, "field 'mTv01'", TextView.class);
        target.mTv02 = Utils.findRequiredViewAsType(source, R.id.tv_02, "field 'mTv02'", TextView.class);
        target.mTv03 = Utils.findRequiredViewAsType(source, R.id.tv_03, "field 'mTv03'", TextView.class);
        target.mTv04 = Utils.findRequiredViewAsType(source, R.id.tv_04, "field 'mTv04'", TextView.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, com.ym.chat.R.id.vp, "field 'mViewPager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        EvaluationActivity target = this.target;
        // target was cleared by the first unbind, so a repeated call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTv01 = null;
        target.mTv02 = null;
        target.mTv03 = null;
        target.mTv04 = null;
        target.mViewPager = null;
    }
}
