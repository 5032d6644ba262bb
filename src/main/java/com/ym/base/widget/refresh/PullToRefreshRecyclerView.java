/*
 * Pull-to-refresh container whose content is the RecyclerView with id content in its own layout.
 * childInit looks that RecyclerView up after the base constructor has inflated the layout.
 */
package com.ym.base.widget.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ym.base.R;

public class PullToRefreshRecyclerView extends RCPullToRefreshBase<RecyclerView> {

    /**
     * This field has no initializer because childInit sets it from the superclass constructor, and
     * an initializer would reset it.
     */
    private RecyclerView mRecyclerView;

    public PullToRefreshRecyclerView(Context context) {
        super(context);
    }

    public PullToRefreshRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PullToRefreshRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Nullable
    @Override
    public RecyclerView getContentView() {
        return mRecyclerView;
    }

    @Override
    protected void childInit(Context context, @Nullable AttributeSet attributeSet) {
        mRecyclerView = findViewById(R.id.content);
    }

    @Override
    protected SmartRefreshLayout initRefreshView(View rootView) {
        return rootView.findViewById(R.id.refreshView);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.rc_base_pull_to_refresh_recycler_view;
    }

}
