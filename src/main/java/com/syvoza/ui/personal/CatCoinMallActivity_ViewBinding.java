/*
 * Butter Knife view binding for CatCoinMallActivity. It looks up the recycler and title views in a
 * source view and assigns them to the activity's package-private fields. unbind nulls those fields
 * again.
 */
package com.syvoza.ui.personal;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvoza.R;
import com.ym.base.widget.RCTitleView;
import com.ym.base.widget.refresh.PullToRefreshRecyclerView;

public class CatCoinMallActivity_ViewBinding implements Unbinder {
    private CatCoinMallActivity target;

    public CatCoinMallActivity_ViewBinding(CatCoinMallActivity target) {
        // Uses the window's decor view as the source, so it must run after the activity's content
        // view has been set.
        this(target, target.getWindow().getDecorView());
    }

    public CatCoinMallActivity_ViewBinding(CatCoinMallActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or has another type, naming the field
        // in the message.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", PullToRefreshRecyclerView.class);
        target.mTitleV = Utils.findRequiredViewAsType(source, com.syvoza.R.id.v_title, "field 'mTitleV'", RCTitleView.class);
    }

    @Override
    public void unbind() {
        CatCoinMallActivity target = this.target;
        // unbind works once; a second call throws because target has already been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.mTitleV = null;
    }
}
