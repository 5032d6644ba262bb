/*
 * Fetches the praise list one page at a time through MessageModelManager into a single
 * MutableLiveData. Pull-to-refresh and load-more both post into it, and one observer,
 * onGetListSuccess, handles the reply. That observer reads the reply's meta: current_page decides
 * whether the list is replaced or appended, and last_page decides whether load-more stays on.
 * Requests need mLiveData, which initData creates before it starts the first refresh.
 */
package com.syvoza.ui.message;

import android.os.Bundle;

import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.syvoza.R;
import com.syvoza.bean.hospital_doctor.RelationBean;
import com.ym.base.http.ArrayHttpRequestSuccessCall;
import com.ym.base.theme.BlackStateBarLifecycle;
import com.ym.base.ui.BaseActivity;
import com.ym.base.widget.RCTitleView;
import com.ym.base.widget.item_decoration.LinearListItemDecoration;

import java.util.List;

/**
 * Screen listing the likes that other users gave your content, in the form of CollectionByOtherActivity.
 * Pull-down reloads page 1, and scrolling to the end appends the next page.
 */
public class PraiseByOtherActivity extends BaseActivity {

    /** Page to request next; each response moves it to the page after the last one loaded. */
    private int mPage = 1;

    private SwipeRefreshLayout mRefresh;
    private RecyclerView mRecyclerView;
    private RelationByOtherAdapter mAdapter;
    /**
     * Shared reply channel for both refresh and load-more. It is observed with this activity as
     * owner, so replies reach onGetListSuccess only while the screen is started.
     */
    private MutableLiveData<ArrayHttpRequestSuccessCall<RelationBean>> mLiveData;

    @Override
    protected int getLayout() {
        return R.layout.act_common_list;
    }

    @Override
    protected void initView(Bundle saveState) {
        super.initView(saveState);
        getLifecycle().addObserver(new BlackStateBarLifecycle(this));
        mRefresh = findViewById(R.id.refresh);
        mRecyclerView = findViewById(R.id.v_recycler);
        mAdapter = new RelationByOtherAdapter(RelationByOtherAdapter.STAR_BY_OTHER);
        mAdapter.setEmptyView(getEmptyView());
        // The adapter calls loadMore when the list is scrolled to its end, as long as load-more is
        // enabled.
        mAdapter.setOnLoadMoreListener(this::loadMore, mRecyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addItemDecoration(new LinearListItemDecoration("#f5f5f5", 1));
    }

    @Override
    protected void initData(Bundle saveState) {
        RCTitleView title = findViewById(R.id.v_title);
        title.getTitleTextView().setText("收到的赞");
        mRefresh.setOnRefreshListener(this::onRefresh);
        // The spinner is shown for the first load and is cleared only when a page-1 reply arrives.
        mRefresh.setRefreshing(true);
        mLiveData = new MutableLiveData<>();
        mLiveData.observe(this, this::onGetListSuccess);
        onRefresh();
    }

    private void onRefresh() {
        // Resetting to 1 makes the reply take the replace branch in onGetListSuccess.
        mPage = 1;
        MessageModelManager.get().getPraiseList(mPage, mLiveData);
    }

    private void loadMore() {
        // mPage already points past the last loaded page, as set by the previous reply.
        MessageModelManager.get().getPraiseList(mPage, mLiveData);
    }

    private void onGetListSuccess(ArrayHttpRequestSuccessCall<RelationBean> success) {
        int page = success.getBase().getMeta().getCurrent_page();
        // For example, current_page 2 of last_page 5 gives hasMore, so mPage becomes 3. Page 5 of
        // 5 leaves mPage at 5.
        boolean hasMore = page < success.getBase().getMeta().getLast_page();
        mPage = hasMore ? page + 1 : page;
        List<RelationBean> list = success.getBase().getData();
        if (page == 1) {
            mAdapter.setNewData(list);
            mRefresh.setRefreshing(false);
        } else {
            mAdapter.addData(list);
        }
        // If pages remain, load-more is re-armed for the next scroll to the end. Otherwise it is
        // ended, so loadMore stops being called.
        if (hasMore) {
            mAdapter.setEnableLoadMore(true);
            mAdapter.loadMoreComplete();
        } else {
            mAdapter.loadMoreEnd(true);
        }
    }
}
