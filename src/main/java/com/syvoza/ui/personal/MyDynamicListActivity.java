/*
 * Shows a two-column staggered grid of FeedBean items, loaded page by page through
 * PersonalModelManager.getMyDynamicList. Refresh, resume and the adapter's load-more all post into
 * the one mLiveData. onSuccess uses the response's current_page to decide whether to replace or
 * append, so handling never depends on which call started the request. mPage is the page the next
 * load-more asks for, and only onRefresh and onSuccess change it.
 */
package com.syvoza.ui.personal;

import android.os.Bundle;

import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.syvoza.R;
import com.syvoza.adapter.HomeWaterfallFlowAdapterV2;
import com.syvoza.bean.FeedBean;
import com.ym.base.http.ArrayHttpRequestSuccessCall;
import com.ym.base.theme.BlackStateBarLifecycle;
import com.ym.base.ui.BaseActivity;
import com.ym.base.widget.item_decoration.StaggeredGridSpaceItemDecoration;

import java.util.List;

/**
 * The type My dynamic list activity.
 *
 */
public class MyDynamicListActivity extends BaseActivity {
    private int mPage = 1;
    private MutableLiveData<ArrayHttpRequestSuccessCall<FeedBean>> mLiveData = new MutableLiveData<>();

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.refresh)
    SwipeRefreshLayout mRefresh;

    private HomeWaterfallFlowAdapterV2 mAdapter;

    @Override
    protected void initData(Bundle savedInstanceState) {
        getLifecycle().addObserver(new BlackStateBarLifecycle(this));

        StaggeredGridSpaceItemDecoration itemDecoration = new StaggeredGridSpaceItemDecoration.Builder()
                .column(2).top(11).space(11).bounds(14).build();

        mAdapter = new HomeWaterfallFlowAdapterV2();
        mAdapter.enableZoom(true);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        mRecyclerView.addItemDecoration(itemDecoration);
        // Load-more reads mPage when it fires, so it asks for the page onSuccess prepared; for
        // example, page 3 after page 2 of 5 arrived.
        mAdapter.setOnLoadMoreListener(() -> PersonalModelManager.get().getMyDynamicList(mPage, mLiveData), mRecyclerView);

        mAdapter.setEmptyView(getEmptyView());

        mRefresh.setOnRefreshListener(this::onRefresh);
        mRefresh.setRefreshing(true);

        onRefresh();

        // The observer is added after the first request. LiveData keeps its latest value, so a
        // reply posted earlier still reaches onSuccess once the activity is active.
        mLiveData.observe(this, this::onSuccess);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads from page 1 every time the activity returns to the foreground, resetting any
        // load-more progress.
        onRefresh();
    }

    private void onRefresh() {
        mPage = 1;
        PersonalModelManager.get().getMyDynamicList(mPage, mLiveData);
    }

    private void onSuccess(ArrayHttpRequestSuccessCall<FeedBean> feedBeanArrayHttpRequestSuccessCall) {
        int currentPage = feedBeanArrayHttpRequestSuccessCall.getBase().getMeta().getCurrent_page();
        int totalPages = feedBeanArrayHttpRequestSuccessCall.getBase().getMeta().getLast_page();
        // Syncing to the server's page lets a page-1 reply reset paging after load-more had
        // advanced it. Example: current_page 2 with last_page 5 gives mPage 2, then 3 for the next
        // load; current_page 5 of 5 leaves 5 and ends paging.
        if (mPage != currentPage) {
            mPage = currentPage;
        }
        boolean canLoadMore = currentPage < totalPages;
        if (canLoadMore) mPage++;
        List<FeedBean> listData = feedBeanArrayHttpRequestSuccessCall.getBase().getData();
        if (currentPage == 1) {
            // A page-1 result replaces the whole list and stops the pull-to-refresh spinner; later
            // pages are appended.
            mAdapter.setNewData(listData);
            mRefresh.setRefreshing(false);
        } else {
            mAdapter.addData(listData);
        }
        if (canLoadMore) {
            mAdapter.setEnableLoadMore(true);
            mAdapter.loadMoreComplete();
        } else {
            // With true the load-more footer is hidden once the last page is shown.
            mAdapter.loadMoreEnd(true);
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.act_my_dynamic_list;
    }
}
