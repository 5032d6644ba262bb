/*
 * ButterKnife binding for MyResponseAdapterView. The constructor looks up the title, description
 * and bottom count views in source and assigns them to the target's fields, and it throws if any
 * view is missing or has the wrong type. unbind clears those fields and can succeed only once.
 */
package com.syvoza.ui.personal.ui.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvoza.R;
import com.syvoza.widget.RCCommonBottomCountView;

public class MyResponseAdapterView_ViewBinding implements Unbinder {
    private MyResponseAdapterView target;

    public MyResponseAdapterView_ViewBinding(MyResponseAdapterView target) {
        // The single-argument form uses the view itself as the lookup root.
        this(target, target);
    }

    public MyResponseAdapterView_ViewBinding(MyResponseAdapterView target, View source) {
        this.target = target;

        target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleTv'", TextView.class);
        target.mDesTv = Utils.findRequiredViewAsType(source, com.syvoza.R.id.tv_des, "field 'mDesTv'", TextView.class);
        target.mBottomCountView = Utils.findRequiredViewAsType(source, com.syvoza.R.id.bottom_count_view, "field 'mBottomCountView'", RCCommonBottomCountView.class);
    }

    @Override
    public void unbind() {
        MyResponseAdapterView target = this.target;
        // A second unbind call throws, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleTv = null;
        target.mDesTv = null;
        target.mBottomCountView = null;
    }
}
