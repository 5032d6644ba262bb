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
 * Screen listing comments received from others, using the same paging scheme as the collection
 * list.
 */
public class CommentByOtherActivity extends BaseActivity {

    /**
     * Reset to 1 on refresh. After each response it is the server's current page, advanced by one
     * only when current_page is below last_page.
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
        mTitleV.getTitleTextView().setText("收到评论");
        mRefresh.setOnRefreshListener(this::onRefresh);
        // The spinner stays on until a response for page 1 comes back.
        mRefresh.setRefreshing(true);
        mLiveData = new MutableLiveData<>();
        mLiveData.observe(this, this::onGetListSuccess);

        onRefresh();
    }

    private void onRefresh() {
        mPage = 1;
        MessageModelManager.get().getCommentList(mPage, mLiveData);
    }

    private void initRecyclerView() {
        mAdapter = new RelationByOtherAdapter(RelationByOtherAdapter.COMMENT_BY_OTHER);
        mAdapter.setEmptyView(getEmptyView());
        mAdapter.setOnLoadMoreListener(this::loadMore, mRecyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addItemDecoration(new LinearListItemDecoration("#f5f5f5", 1));
    }

    /**
     * Requests mPage as the previous response left it, so a repeated trigger asks for the same
     * page.
     */
    private void loadMore(){
        MessageModelManager.get().getCommentList(mPage, mLiveData);
    }


    /**
     * current_page 1 of last_page 1 replaces the list, sets mPage to 1 and ends load-more. Page 2
     * of 4 appends and sets mPage to 3.
     */
    private void onGetListSuccess(ArrayHttpRequestSuccessCall<RelationBean> success){
        int page = success.getBase().getMeta().getCurrent_page();
        int lastPage = success.getBase().getMeta().getLast_page();

        // The server's page number is taken over the local counter.
        if(mPage != page){
            mPage = page;
        }

        boolean hasMore = page < lastPage;
        if(hasMore){
            mPage++;
        }

        List<RelationBean> list = success.getBase().getData();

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
