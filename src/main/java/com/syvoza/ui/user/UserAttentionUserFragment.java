/*
 * Shows a pull-to-refresh list for the user whose id arrives in the arguments under user_id, with
 * loading more turned off and a page size of 20.
 */
package com.syvoza.ui.user;

import android.os.Bundle;

import butterknife.BindView;

import com.syvoza.R;
import com.ym.base.ui.BaseFragment;
import com.ym.base.widget.refresh.OnPullToRefreshListener;
import com.ym.base.widget.refresh.PullToRefreshRecyclerView;

public class UserAttentionUserFragment extends BaseFragment {

    private String mUserId;
    @BindView(R.id.refreshView)
    PullToRefreshRecyclerView mRefreshView;

    @Override
    protected void initArgument(Bundle argument) {
        super.initArgument(argument);
        // The bundle is dereferenced here, so the fragment must be created with arguments; a
        // missing key leaves mUserId null.
        mUserId = argument.getString("user_id");
    }

    @Override
    protected void initView() {
        super.initView();


        mRefreshView.setLoadMoreEnable(false);
        // Only refresh requests reach loadData, carrying the page number and page size that the
        // refresh view supplies.
        mRefreshView.setRefreshLoadMoreListener(new OnPullToRefreshListener() {
            @Override
            public void onRefresh(int currentPage, int currentPageSize) {
                loadData(currentPage, currentPageSize);
            }

            @Override
            public void onLoadMore(int currentPage, int currentPageSize) {

            }
        });

        mRefreshView.setPageCount(20);
        // Starts a refresh right away, so the first load happens when the view is set up rather
        // than waiting for a pull gesture.
        mRefreshView.autoRefresh();

    }

    private void loadData(int currentPage, int currentPageSize) {

    }

    @Override
    protected int getLayout() {
        return R.layout.rc_app_fragment_root_pullto_refresh_recycler_view;
    }
}
