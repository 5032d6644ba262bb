/*
 * Shows the user's collected products in a two-column staggered grid and opens a product's detail
 * screen on tap. The pull-to-refresh layout belongs to the host and is handed in through
 * newInstance, not bound from this fragment's layout. initData observes mLiveData and requests
 * page 1. Load-more and onRefresh post into the same LiveData, and onListSuccess picks replace or
 * append from the response's current_page while keeping mPage at the next page to load.
 */
package com.syvoza.ui.personal;

import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.syvoza.R;
import com.syvoza.adapter.store_recommend.RecommendProductAdapter2;
import com.syvoza.bean.ProductBean;
import com.ym.base.http.ArrayHttpRequestSuccessCall;
import com.ym.base.route.RCRouter;
import com.ym.base.ui.BaseFragment;
import com.ym.base.widget.item_decoration.StaggeredGridSpaceItemDecoration;

import java.util.List;

/**
 * 我收藏的顾问
 */
public class MyProductCollectFragment extends BaseFragment {
    private MutableLiveData<ArrayHttpRequestSuccessCall<ProductBean>> mLiveData;
    private int mPage = 1;
    private RecommendProductAdapter2 mProductAdapter;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    /**
     * Holds only the most recent page returned, not everything shown.
     */
    private List<ProductBean> mListData;

    /**
     * Set only by newInstance, so it is null when the fragment is created any other way; every use
     * is null-checked.
     */
    private SwipeRefreshLayout mRefresh;

    public interface OnRefreshResult {
        void onCancel();
    }

    public static MyProductCollectFragment newInstance(SwipeRefreshLayout refresh) {
        MyProductCollectFragment fragment = new MyProductCollectFragment();
        // The layout is kept only in this field, not in the fragment's arguments.
        fragment.mRefresh = refresh;
        return fragment;
    }

    @Override
    protected int getLayout() {
        return R.layout.frg_common_recycler_list;
    }

    @Override
    protected void initView() {
        super.initView();

        StaggeredGridSpaceItemDecoration itemDecoration = new StaggeredGridSpaceItemDecoration.Builder()
                .column(2).top(11).space(11).bounds(14).build();
        mProductAdapter = new RecommendProductAdapter2();
        mRecyclerView.setAdapter(mProductAdapter);
        mRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        mRecyclerView.addItemDecoration(itemDecoration);
        mProductAdapter.setOnLoadMoreListener(this::loadMore, mRecyclerView);

        mProductAdapter.setOnItemClickListener((adapter, view, position) -> {
            // 进入商品详情
            ProductBean bean = mProductAdapter.getItem(position);
            // Skips positions for which the adapter returns no bean.
            if (null != bean) {
                // The product id is appended as is, as the goods_id query value.
                RCRouter.start("rcat://GoodsDetail?goods_id=" + bean.getProduct_id());
            }
        });
        mProductAdapter.setEmptyView(getEmptyView());
    }

    @Override
    public void initData() {
        super.initData();
        if (mRefresh != null) {
            // The spinner started here stops when page 1 arrives in onListSuccess.
            mRefresh.setRefreshing(true);
        }
        mLiveData = new MutableLiveData<>();
        mLiveData.observe(this, this::onListSuccess);
        PersonalModelManager.get().getMyProductCollection(1, mLiveData);
    }

    private void loadMore() {
        PersonalModelManager.get().getMyProductCollection(mPage, mLiveData);
    }

    private void onListSuccess(ArrayHttpRequestSuccessCall<ProductBean> result) {
        mListData = result.getBase().getData();
        int currentPage = result.getBase().getMeta().getCurrent_page();
        int totalPages = result.getBase().getMeta().getLast_page();
        // A page-1 reply after onRefresh pulls mPage back. Example: with mPage 4, current_page 1
        // and last_page 3, mPage becomes 1, then 2.
        if (mPage != currentPage) {
            mPage = currentPage;
        }
        boolean canLoadMore = currentPage < totalPages;
        if (canLoadMore) mPage++;

        if (currentPage == 1) {
            mProductAdapter.setNewData(mListData);
            if (mRefresh != null) {
                mRefresh.setRefreshing(false);
            }
            mProductAdapter.setEnableLoadMore(true);
        } else {
            mProductAdapter.addData(mListData);
        }
        if (canLoadMore) {
            mProductAdapter.loadMoreComplete();
        } else {
            mProductAdapter.loadMoreEnd(true);
        }
    }

    public void onRefresh() {
        // Requests page 1 without touching mPage; the reply's current_page resets it.
        PersonalModelManager.get().getMyProductCollection(1, mLiveData);
    }
}
