/*
 * Binds SexActivity's two text views, two image views and title view, and connects both selectable
 * rows to its onClick. Each lookup throws if the id is missing or the view has the wrong type. The
 * two row views are kept in fields only so unbind can remove their listeners. unbind nulls the
 * five fields and both listeners, and it throws if called a second time.
 */
package com.syvoza.ui.personal.setting;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvoza.R;
import com.ym.base.widget.RCTitleView;

public class SexActivity_ViewBinding implements Unbinder {
    private SexActivity target;

    private View view2131297517;
    private View view2131297506;

    public SexActivity_ViewBinding(SexActivity target) {
        // Uses the window's decor view, so the activity's content must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public SexActivity_ViewBinding(final SexActivity target, View source) {
        this.target = target;

        View view;
        target.mMenTv = Utils.findRequiredViewAsType(source, R.id.tv_men, "field 'mMenTv'", TextView.class);
        target.mFemaleTv = Utils.findRequiredViewAsType(source, R.id.tv_female, "field 'mFemaleTv'", TextView.class);
        target.mMenIv = Utils.findRequiredViewAsType(source, R.id.iv_men, "field 'mMenIv'", ImageView.class);
        target.mFemaleIv = Utils.findRequiredViewAsType(source, R.id.iv_female, "field 'mFemaleIv'", ImageView.class);
        // The title id comes from com.lihang.R, so the layout must contain a view with that id
        // that is an RCTitleView.
        target.mTitleV = Utils.findRequiredViewAsType(source, com.lihang.R.id.title, "field 'mTitleV'", RCTitleView.class);
        view = Utils.findRequiredView(source, R.id.rl_men, "method 'onClick'");
        view2131297517 = view;
        // Debounced clicks forward the row view, and onClick switches on its id to pick the
        // option.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_female, "method 'onClick'");
        view2131297506 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        SexActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared first, so a repeat call hits the check above.
        this.target = null;

        target.mMenTv = null;
        target.mFemaleTv = null;
        target.mMenIv = null;
        target.mFemaleIv = null;
        target.mTitleV = null;

        view2131297517.setOnClickListener(null);
        view2131297517 = null;
        view2131297506.setOnClickListener(null);
        view2131297506 = null;
    }
}
