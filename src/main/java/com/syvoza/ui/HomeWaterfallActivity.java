/*
 * Base screen for a titled two-column staggered feed with pull-to-refresh and paging. Subclasses
 * supply the title, two LiveData channels and onLoadData, which must post results into those
 * channels. The activity observes the channels, replacing the list for page 1 and appending for
 * later pages. mPage holds the next page to request; refresh resets it and each success recomputes
 * it from the server's current and last page.
 */
package com.syvoza.ui;

import android.os.Bundle;

import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.syvoza.R;
import com.syvoza.adapter.HomeWaterfallFlowAdapterV2;
import com.syvoza.bean.FeedBean;
import com.ym.base.http.ArrayHttpRequestFailCall;
import com.ym.base.http.ArrayHttpRequestSuccessCall;
import com.ym.base.theme.BlackStateBarLifecycle;
import com.ym.base.ui.BaseActivity;
import com.ym.base.widget.RCTitleView;
import com.ym.base.widget.item_decoration.StaggeredGridSpaceItemDecoration;

import java.util.List;

/**
 * 首页双列流基类
 */
public abstract class HomeWaterfallActivity extends BaseActivity {
    @BindView(R.id.title)
    RCTitleView mTitleV;
    @BindView(R.id.rv_list)
    RecyclerView mRecyclerView;
    @BindView(R.id.srl_refresh)
    SwipeRefreshLayout mRefresh;

    private HomeWaterfallFlowAdapterV2 mAdapter;

    private int mPage = 1;
    /**
     * These placeholders are replaced in initView by the subclass's channels, and initData's
     * listener and observers read the fields, so initView has to run before initData.
     */
    private MutableLiveData<ArrayHttpRequestSuccessCall<FeedBean>> mLiveData = new MutableLiveData<>();
    private MutableLiveData<ArrayHttpRequestFailCall> mFail = new MutableLiveData<>();

    @Override
    protected int getLayout() {
        return com.syvoza.R.layout.act_my_dynamic_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        getLifecycle().addObserver(new BlackStateBarLifecycle(this));
        mTitleV.getTitleTextView().setText(initTitle());
        mLiveData = initSuccessLiveData();
        mFail = initFailLiveData();
    }

    protected abstract String initTitle();

    protected abstract MutableLiveData<ArrayHttpRequestSuccessCall<FeedBean>> initSuccessLiveData();

    protected abstract MutableLiveData<ArrayHttpRequestFailCall> initFailLiveData();

    @Override
    protected void initData(Bundle savedInstanceState) {
        StaggeredGridSpaceItemDecoration decoration = new StaggeredGridSpaceItemDecoration.Builder()
                .column(2)
                .top(11)
                .space(11)
                .bounds(14)
                .build();
        mAdapter = new HomeWaterfallFlowAdapterV2();
        mAdapter.enableZoom(true);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        mRecyclerView.addItemDecoration(decoration);
        // Load-more always asks for 20 items from mPage, which onSuccess has already moved past
        // the last loaded page.
        mAdapter.setOnLoadMoreListener(() -> onLoadData(mLiveData, mFail, mPage, 20), mRecyclerView);
        mAdapter.setEmptyView(getEmptyView());
        mRefresh.setOnRefreshListener(this::onRefresh);
        // The first load starts before the observers are attached; LiveData hands an observer the
        // latest value when it becomes active, so an early result is still delivered.
        mRefresh.setRefreshing(true);
        onRefresh();
        mLiveData.observe(this, call -> {
            onSuccess(call);
        });
        mFail.observe(this, call -> {
            // A failure only stops the spinner and the load-more indicator; the list keeps its
            // current items.
            mRefresh.setRefreshing(false);
            mAdapter.loadMoreComplete();
        });
    }

    protected abstract void onLoadData(MutableLiveData<ArrayHttpRequestSuccessCall<FeedBean>> success,
                                       MutableLiveData<ArrayHttpRequestFailCall> fail, int page, int pageSize);

    private void onRefresh() {
        // Resets paging so a refresh always reloads from page 1.
        mPage = 1;
        onLoadData(mLiveData, mFail, 1, 20);
    }

    private void onSuccess(ArrayHttpRequestSuccessCall<FeedBean> call) {
        // Expects meta to be present on every successful response.
        int currentPage = call.getBase().getMeta().getCurrent_page();
        int lastPage = call.getBase().getMeta().getLast_page();
        boolean more = currentPage < lastPage;
        // The server's page number wins over the local counter. Example: current_page 2 and
        // last_page 5 set mPage to 2, then 3 because more pages exist; with current_page 5 and
        // last_page 5, more is false and mPage stays 5.
        if (mPage != currentPage) {
            mPage = currentPage;
        }
        if (more) {
            mPage += 1;
        }
        List<FeedBean> res = call.getBase().getData();
        // Page 1 replaces the list and ends the refresh spinner; any later page is appended.
        if (currentPage == 1) {
            mAdapter.setNewData(res);
            mRefresh.setRefreshing(false);
        } else {
            mAdapter.addData(res);
        }
        if (more) {
            mAdapter.setEnableLoadMore(true);
            mAdapter.loadMoreComplete();

        } else {
            // When no pages remain, paging is ended instead of re-armed.
            mAdapter.loadMoreEnd(true);
        }
    }
}
