package com.syvoza.ui.message;

import android.os.Bundle;

import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.syvoza.R;
import com.syvoza.bean.hospital_doctor.RelationBean;
import com.ym.base.http.ArrayHttpRequestSuccessCall;
import com.ym.base.theme.BlackStateBarLifecycle;
import com.ym.base.ui.BaseActivity;
import com.ym.base.widget.RCTitleView;
import com.ym.base.widget.item_decoration.LinearListItemDecoration;

import java.util.List;

/**
 * Screen listing collections that other users made of your content. Pull-down reloads page 1, and
 * scrolling to the end appends the next page.
 */
public class CollectionByOtherActivity extends BaseActivity {

    /**
     * Page to request next. A refresh sets it to 1. Each response sets it to the server's current
     * page, plus one when more pages remain.
     */
    private int mPage = 1;


    @BindView(R.id.v_title)
    RCTitleView mTitleV;

    @BindView(R.id.refresh)
    SwipeRefreshLayout mRefresh;

    @BindView(R.id.v_recycler)
    RecyclerView mRecyclerView;

    private RelationByOtherAdapter mAdapter;
    private MutableLiveData<ArrayHttpRequestSuccessCall<RelationBean>> mLiveData;

    @Override
    protected int getLayout() {
        return R.layout.act_common_list;
    }

    @Override
    protected void initView(Bundle saveState) {
        super.initView(saveState);
        getLifecycle().addObserver(new BlackStateBarLifecycle(this));
        initRecyclerView();
    }

    @Override
    protected void initData(Bundle saveState) {


        mTitleV.getTitleTextView().setText("收到的收藏");
        mRefresh.setOnRefreshListener(this::onRefresh);
        // The spinner shows before the first request and is cleared only when a page-1 response
        // arrives.
        mRefresh.setRefreshing(true);
        // The LiveData must exist before onRefresh(), because the request posts its result into
        // it.
        mLiveData = new MutableLiveData<>();
        mLiveData.observe(this, this::onGetListSuccess);

        onRefresh();
    }

    private void onRefresh() {
        mPage = 1;
        MessageModelManager.get().getCollectListV2(mPage, mLiveData);
    }

    private void initRecyclerView() {
        mAdapter = new RelationByOtherAdapter(RelationByOtherAdapter.COLLECTION_BY_OTHER);
        mAdapter.setEmptyView(getEmptyView());
        mAdapter.setOnLoadMoreListener(this::loadMore, mRecyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addItemDecoration(new LinearListItemDecoration("#f5f5f5", 1));
    }

    /**
     * No increment here, because onGetListSuccess already moved mPage to the page after the last
     * one loaded.
     */
    private void loadMore(){
        MessageModelManager.get().getCollectListV2(mPage, mLiveData);
    }


    /**
     * One observer serves both refresh and load-more. For example, current_page 2 of last_page 3
     * sets mPage to 3 and keeps load-more on. current_page 3 of 3 leaves mPage at 3 and ends
     * loading.
     */
    private void onGetListSuccess(ArrayHttpRequestSuccessCall<RelationBean> success){
        int page = success.getBase().getMeta().getCurrent_page();
        int lastPage = success.getBase().getMeta().getLast_page();

        // The server's page number overrides the local counter.
        if(mPage != page){
            mPage = page;
        }

        boolean hasMore = page < lastPage;
        if(hasMore){
            mPage++;
        }

        List<RelationBean> list = success.getBase().getData();

        // Page 1 replaces the list and stops the refresh spinner. Later pages are appended.
        if(page == 1){
            mAdapter.setNewData(list);
            mRefresh.setRefreshing(false);
        } else {
            mAdapter.addData(list);
        }

        if(hasMore){
            mAdapter.setEnableLoadMore(true);
            mAdapter.loadMoreComplete();
        } else {
            mAdapter.loadMoreEnd(true);
        }
    }
}
