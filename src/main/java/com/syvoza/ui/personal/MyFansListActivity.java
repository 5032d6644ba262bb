/*
 * Lists the user's fans in a vertical list with pull-to-refresh and load-more paging through
 * PersonalModelManager.getMyFansList. initView builds the adapter and recycler view. initData then
 * creates the shared liveData, observes it and asks for page 1; later refresh and load-more calls
 * post into the same liveData. onGetListDataSuccess uses the response's current_page to choose
 * between replacing and appending, and leaves mPage at the page load-more will request next.
 */
package com.syvoza.ui.personal;

import android.os.Bundle;

import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.syvoza.R;
import com.syvoza.bean.FansBean;
import com.ym.base.http.ArrayHttpRequestSuccessCall;
import com.ym.base.theme.BlackStateBarLifecycle;
import com.ym.base.ui.BaseActivity;
import com.ym.base.widget.item_decoration.LinearListItemDecoration;

/**
 * The type My fans list activity.
 */
public class MyFansListActivity extends BaseActivity {
    private MyFansListAdapter mListAdapter;
    MutableLiveData<ArrayHttpRequestSuccessCall<FansBean>> liveData;
    /**
     * Stays 0 until the first response arrives. Each response then sets it to current_page, plus
     * one while more pages exist.
     */
    private int mPage;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.refresh)
    SwipeRefreshLayout mRefresh;

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        getLifecycle().addObserver(new BlackStateBarLifecycle(this));
        initRecyclerView();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        liveData = new MutableLiveData<>();
        // Observing before the first request guarantees the page-1 reply has a listener.
        liveData.observe(this, this::onGetListDataSuccess);
        int page = 1;
        PersonalModelManager.get().getMyFansList(page, liveData);
        mRefresh.setOnRefreshListener(this::onRefresh);
    }

    private void onGetListDataSuccess(ArrayHttpRequestSuccessCall<FansBean> result) {
        int currentPage = result.getBase().getMeta().getCurrent_page();
        int totalPages = result.getBase().getMeta().getLast_page();
        if (mPage != currentPage) {
            mPage = currentPage;
        }
        boolean canLoadMore = currentPage < totalPages;
        // Example: current_page 1 with last_page 3 leaves mPage at 2; current_page 3 of 3 leaves
        // it at 3 and ends paging.
        if (canLoadMore) mPage++;
        if (currentPage == 1) {
            mListAdapter.setNewData(result.getBase().getData());
            // Load-more is switched on again whenever page 1 arrives, so paging resumes after a
            // refresh.
            mListAdapter.setEnableLoadMore(true);
            mRefresh.setRefreshing(false);
        } else {
            mListAdapter.addData(result.getBase().getData());
        }
        if (canLoadMore) {
            mListAdapter.loadMoreComplete();
        } else {
            mListAdapter.loadMoreEnd(true);
        }
    }

    private void initRecyclerView() {
        mListAdapter = new MyFansListAdapter();
        mListAdapter.setHasStableIds(true);

        mListAdapter.setEmptyView(getEmptyView());
        mListAdapter.setOnLoadMoreListener(this::loadMore, mRecyclerView);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRecyclerView.addItemDecoration(new LinearListItemDecoration("#f5f5f5", 1));
        mRecyclerView.setAdapter(mListAdapter);
    }

    private void loadMore() {
        // Requests mPage as last set by onGetListDataSuccess.
        PersonalModelManager.get().getMyFansList(mPage, liveData);
    }

    public void onRefresh() {
        mPage = 1;
        PersonalModelManager.get().getMyFansList(mPage, liveData);
    }

    @Override
    protected int getLayout() {
        return R.layout.act_my_fans_list;
    }
}
