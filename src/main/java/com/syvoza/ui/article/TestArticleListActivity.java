/*
 * Shows a paged, pull-to-refresh list of articles. Refresh and load-more both call loadData, which
 * asks ArticleModelManager to post the page into the ViewModel's test-list LiveData. onSuccess
 * then replaces the adapter contents for page 1 or appends later pages, and tells the refresh view
 * which action finished. initData must assign success and attach the observer before autoRefresh
 * starts the first load.
 */
package com.syvoza.ui.article;

import android.os.Bundle;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.syvoza.bean.MomentBean;
import com.ym.base.http.ArrayHttpRequestSuccessCall;
import com.ym.base.theme.BlackStateBarLifecycle;
import com.ym.base.tools.SingleInstanceProvider;
import com.ym.base.ui.BaseActivity;
import com.ym.base.widget.refresh.OnPullToRefreshListener;
import com.ym.base.widget.refresh.PullToRefreshRecyclerView;
import com.syvoza.R;

public class TestArticleListActivity extends BaseActivity {
    @BindView(R.id.pull_to_refresh)
    PullToRefreshRecyclerView mPullToRefreshView;
    private TestAricleAdapter mAdapter = new TestAricleAdapter();


    @Override
    protected void initView(Bundle bundle) {
        super.initView(bundle);

        getLifecycle().addObserver(new BlackStateBarLifecycle(this));

        mPullToRefreshView.setRefreshLoadMoreListener(new OnPullToRefreshListener() {
            @Override
            public void onRefresh(int page, int pageSize) {
                loadData(page, pageSize);
            }

            @Override
            public void onLoadMore(int page, int pageSize) {
                loadData(page, pageSize);
            }
        });


        RecyclerView recyclerView = mPullToRefreshView.getContentView();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter);
    }

    /**
     * Set in initData from the ViewModel and passed by every loadData call as the destination for
     * results.
     */
    private MutableLiveData<ArrayHttpRequestSuccessCall<MomentBean>> success;

    @Override
    protected void initData(Bundle bundle) {
        ViewModelProvider provider = ViewModelProviders.of(this);
        ArticleViewModel viewModel = provider.get(ArticleViewModel.class);
        success = viewModel.getTestArticleList();
        success.observe(this, call -> onSuccess(call));

        mPullToRefreshView.autoRefresh();
    }


    private void loadData(int page, int pageSize) {
        SingleInstanceProvider.get(ArticleModelManager.class).loadArticleList(success, page, pageSize);
    }

    private void onSuccess(ArrayHttpRequestSuccessCall<MomentBean> call) {
        // Example: page 1 replaces the list and ends the refresh, while page 2 or later appends
        // and ends the load-more. The returned page number decides this, not the gesture that
        // started the load.
        if (call.getPageNumber() == 1) {
            mAdapter.setNewData(call.getBase().getData());
            mPullToRefreshView.refreshSuccess();
        } else {
            mAdapter.addData(call.getBase().getData());
            mPullToRefreshView.loadMoreSuccess();
        }
    }


    @Override
    protected int getLayout() {
        return com.syvoza.R.layout.rc_app_activity_test_article_list;
    }
}
