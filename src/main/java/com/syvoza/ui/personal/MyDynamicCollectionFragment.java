/*
 * Shows the user's collected feed posts in a two-column staggered grid with paging. The
 * SwipeRefreshLayout passed to newInstance belongs to the host. This fragment shows it at the
 * first load and hides it when page 1 arrives, while the host calls onRefresh to reload. The first
 * load, onRefresh and load-more all send their pages through one LiveData to onGetListDataSuccess.
 * That method replaces or appends rows and moves mPage to the next page. Load-more is re-enabled
 * on any response that reports more pages, not only on page 1.
 */
package com.syvoza.ui.personal;

import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.syvoza.R;
import com.syvoza.adapter.HomeWaterfallFlowAdapterV2;
import com.syvoza.bean.FeedBean;
import com.ym.base.http.ArrayHttpRequestSuccessCall;
import com.ym.base.ui.BaseFragment;
import com.ym.base.widget.item_decoration.StaggeredGridSpaceItemDecoration;

import java.util.List;

public class MyDynamicCollectionFragment extends BaseFragment {


    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    private HomeWaterfallFlowAdapterV2 mAdapter;
    private int mPage;
    /**
     * Created with the field, so onRefresh and loadMore always have a LiveData, but responses are
     * observed only after initData.
     */
    private MutableLiveData<ArrayHttpRequestSuccessCall<FeedBean>> mLiveData = new MutableLiveData<>();
    /**
     * The host's layout, which may be null. Each use checks for null first.
     */
    private SwipeRefreshLayout mRefresh;

    public static MyDynamicCollectionFragment newInstance(SwipeRefreshLayout refresh) {
        MyDynamicCollectionFragment dynamicCollectionFragment = new MyDynamicCollectionFragment();
        dynamicCollectionFragment.mRefresh = refresh;
        return dynamicCollectionFragment;
    }

    @Override
    protected void initView() {
        super.initView();
        initRecyclerView();
    }

    @Override
    public void initData() {
        super.initData();
        // The spinner is shown before the first request and cleared only by a page-1 response.
        if (mRefresh != null) mRefresh.setRefreshing(true);
        mLiveData.observe(this, this::onGetListDataSuccess);
        PersonalModelManager.get().getMyDynamicCollection(1, mLiveData);
    }

    private void onGetListDataSuccess(ArrayHttpRequestSuccessCall<FeedBean> responseBody) {
        int currentPage = responseBody.getBase().getMeta().getCurrent_page();
        int totalPage = responseBody.getBase().getMeta().getLast_page();
        if (mPage != currentPage) {
            mPage = currentPage;
        }
        // Example: page 1 of 1 leaves mPage at 1 and ends paging. Page 2 of 4 sets mPage to 3 and
        // keeps loading.
        boolean hasMore = currentPage < totalPage;
        if (hasMore) {
            mPage++;
        }
        List<FeedBean> beans = responseBody.getBase().getData();
        if (currentPage == 1) {
            //刷新数据完成
            mAdapter.setNewData(beans);
            if (mRefresh != null) mRefresh.setRefreshing(false);
        } else {
            //加载更多数据完成
            mAdapter.addData(beans);
        }
        if (hasMore) {
            // Re-enabled before completing, so paging resumes after an earlier loadMoreEnd, for
            // example once a refresh brings back more pages.
            mAdapter.setEnableLoadMore(true);
            mAdapter.loadMoreComplete();
        } else {
            mAdapter.loadMoreEnd(true);
        }
    }

    private void initRecyclerView() {
        // The two columns here match the layout manager's span count. The spacing values are
        // passed as they stand to the decoration.
        StaggeredGridSpaceItemDecoration decoration = new StaggeredGridSpaceItemDecoration.Builder()
                .column(2)
                .top(11)
                .space(11)
                .bounds(14)
                .build();
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2,
                StaggeredGridLayoutManager.VERTICAL);
        mAdapter = new HomeWaterfallFlowAdapterV2();
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addItemDecoration(decoration);
        mAdapter.setOnLoadMoreListener(MyDynamicCollectionFragment.this::loadMore, mRecyclerView);
        // The empty view takes the place of the grid whenever the adapter holds no posts.
        mAdapter.setEmptyView(getEmptyView());
    }

    private void loadMore() {
        PersonalModelManager.get().getMyDynamicCollection(mPage, mLiveData);
    }


    /**
     * Does not show the spinner itself. The page-1 response replaces the grid and turns the host's
     * spinner off.
     */
    public void onRefresh() {
        mPage = 1;
        //加载列表数据
        PersonalModelManager.get().getMyDynamicCollection(1, mLiveData);
    }

    @Override
    protected int getLayout() {
        return R.layout.frg_common_recycler_list;
    }
}
