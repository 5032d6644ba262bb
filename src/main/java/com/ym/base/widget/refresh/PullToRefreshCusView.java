/*
 * Pull-to-refresh container whose content can be any layout. A layout named by attribute, and any
 * children declared inside this view in XML, are placed in the fl_group container inside the
 * refresh layout. The base constructor inflates the shell, and both addView and initRefreshView
 * look up fl_group, before childInit inflates the custom layout. Children added later by the
 * parent's inflater are redirected by addView.
 */
package com.ym.base.widget.refresh;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ym.base.R;

public class PullToRefreshCusView extends RCPullToRefreshBase<View> {

    /**
     * These fields have no initializers because they are set during the superclass constructor; an
     * initializer would run afterwards and clear them.
     */
    private ViewGroup mGroupView;
    private View mContentView;

    public PullToRefreshCusView(Context context) {
        super(context);
    }

    public PullToRefreshCusView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PullToRefreshCusView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Nullable
    @Override
    public View getContentView() {
        return mContentView;
    }

    @Override
    protected void childInit(Context context, @Nullable AttributeSet attributeSet) {
        if(attributeSet != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.PullToRefreshCusView);
            int cusView = typedArray.getResourceId(R.styleable.PullToRefreshCusView_rc_prt_cus_layout_res_id, 0);
            if(cusView != 0) {
                // Inflates into the group container, so the views go through that container's
                // addView, not this class's.
                mContentView = LayoutInflater.from(context).inflate(cusView, mGroupView, true);
            }
            typedArray.recycle();
        }

    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // The refresh layout itself goes straight into this view. Every other child goes into
        // fl_group, which must already have been found by then.
        if(child instanceof SmartRefreshLayout) {
            if(mGroupView == null) {
                mGroupView = child.findViewById(R.id.fl_group);
            }
            super.addView(child, index, params);
        } else {
            mGroupView.addView(child, index, params);
        }
    }

    @Override
    protected SmartRefreshLayout initRefreshView(View rootView) {
        mGroupView = rootView.findViewById(R.id.fl_group);
        return rootView.findViewById(R.id.refreshView);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.rc_base_pull_to_refresh_cus_view;
    }

}
