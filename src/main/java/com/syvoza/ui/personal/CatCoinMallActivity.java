/*
 * Shows a two-column product grid with a header that displays the user's score balance. The chain
 * starts by requesting the user account. When the account arrives, the header gets the balance and
 * two product requests go out with the balance string. One request passes it as the third argument
 * and feeds the paged grid through onProductSuccess. The other passes it as the fourth argument
 * and fills the header's own content. loadMore later reuses mLiveData and score, so paging works
 * only after the account callback has run.
 */
package com.syvoza.ui.personal;

import android.os.Bundle;
import android.widget.TextView;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.syvoza.R;
import com.syvoza.adapter.PersonalAdapter;
import com.syvoza.bean.PersonalProductBean;
import com.syvoza.ui.personal.widget.ScoreProductHeaderView;
import com.ym.base.http.ArrayHttpRequestSuccessCall;
import com.ym.base.theme.BlackStateBarLifecycle;
import com.ym.base.ui.BaseActivity;
import com.ym.base.user.RCUserAccount;
import com.ym.base.user.RCUserClient;
import com.ym.base.widget.RCTitleView;
import com.ym.base.widget.item_decoration.StaggeredGridSpaceItemDecoration;
import com.ym.base.widget.refresh.PullToRefreshRecyclerView;

import java.util.List;

public class CatCoinMallActivity extends BaseActivity {
    @BindView(R.id.recycler_view)
    PullToRefreshRecyclerView mRecyclerView;
    @BindView(com.syvoza.R.id.v_title)
    RCTitleView mTitleV;
    ScoreProductHeaderView headerView;
    /**
     * The next page to request; onProductSuccess resets it from the server's meta on every
     * response.
     */
    private int mPage = 1;
    private PersonalAdapter mAdapter;
    /**
     * Created inside the account callback rather than in initData, so it exists only after the
     * account loads; loadMore sends later pages into this same object.
     */
    private MutableLiveData<ArrayHttpRequestSuccessCall<PersonalProductBean>> mLiveData;
    /**
     * The raw balance string from the account, reused as the filter argument for every grid page
     * request.
     */
    private String score;

    @Override
    protected void initData(Bundle savedInstanceState) {
        getLifecycle().addObserver(new BlackStateBarLifecycle(this));
        headerView = new ScoreProductHeaderView(this);
        // Spacing for two columns; index 0 is kept aside because the header sits at adapter
        // position 0 once addHeaderView runs.
        StaggeredGridSpaceItemDecoration decoration = new StaggeredGridSpaceItemDecoration.Builder().column(2).space(5).bounds(10).bottom(5).build();
        decoration.addKeepIndex(0);
        // The adapter receives the decoration's total horizontal spacing so the grid cells and the
        // gaps stay in agreement.
        mAdapter = new PersonalAdapter(decoration.getTotalHorizontalSpace(),this);
        mAdapter.setOnLoadMoreListener(CatCoinMallActivity.this::loadMore, mRecyclerView.getContentView());
        mRecyclerView.getContentView().setAdapter(mAdapter);
        mRecyclerView.getContentView().setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        mAdapter.addHeaderView(headerView);
        mRecyclerView.getContentView().addItemDecoration(decoration);
        mTitleV.setViewClickListener(new RCTitleView.SimpleViewClickListener() {
            @Override
            public void onLeftClick(TextView view) {
                super.onLeftClick(view);
                CatCoinMallActivity.this.finish();
            }

            @Override
            public void onRightClick(TextView view) {
                super.onRightClick(view);
            }
        });

        MutableLiveData<RCUserAccount> liveData = new MutableLiveData<>();
        liveData.observe(this, new Observer<RCUserAccount>() {
            @Override
            public void onChanged(RCUserAccount userAccount) {
                score = userAccount.getScore_balance();
                // The balance is parsed as a double and truncated: "125.80" becomes 125.8, then
                // 125, then "125". A non-numeric balance throws NumberFormatException here.
                headerView.bindHeaderData(String.valueOf(((int)(Double.parseDouble(userAccount.getScore_balance())))));
                mLiveData = new MutableLiveData<>();
                mLiveData.observe(CatCoinMallActivity.this, CatCoinMallActivity.this::onProductSuccess);
                // Page 1 of the grid list, with score in the third argument slot; responses go to
                // onProductSuccess.
                PersonalModelManager.get().getProduct(1, mLiveData,score, null);
                MutableLiveData<ArrayHttpRequestSuccessCall<PersonalProductBean>> mLiveDataScore = new MutableLiveData<>();
                // The same query with score in the fourth slot; its result only fills the header.
                // The observer is attached after the call, but LiveData still hands its latest
                // value to a newly added observer.
                PersonalModelManager.get().getProduct(1, mLiveDataScore, null, score);
                mLiveDataScore.observe(CatCoinMallActivity.this, new Observer<ArrayHttpRequestSuccessCall<PersonalProductBean>>() {
                    @Override
                    public void onChanged(ArrayHttpRequestSuccessCall<PersonalProductBean> personalProductBeanArrayHttpRequestSuccessCall) {
                        headerView.bindContentData(personalProductBeanArrayHttpRequestSuccessCall.getBase().getData());
                    }
                });
            }
        });
        // Starts the whole chain: nothing else loads until this account request delivers to
        // liveData.
        RCUserClient.getUserCount(liveData);
    }

    private void onProductSuccess(ArrayHttpRequestSuccessCall<PersonalProductBean> result) {
        List<PersonalProductBean> data = result.getBase().getData();
        int currentPage = result.getBase().getMeta().getCurrent_page();
        int lastPage = result.getBase().getMeta().getLast_page();

        // The server's current page wins over the local counter, and then it is advanced when more
        // pages exist. For example, current 2 of last 5 gives mPage 3, while 5 of 5 leaves 5 and
        // ends loading.
        if (mPage != currentPage) {
            mPage = currentPage;
        }

        boolean hasMore = currentPage < lastPage;
        if (hasMore) {
            mPage++;
        }

        // Page 1 replaces the list and turns load-more back on; any later page is appended.
        if (currentPage == 1) {
            mAdapter.setNewData(data);
            mAdapter.setEnableLoadMore(true);
        } else {
            mAdapter.addData(data);
        }
        // loadMoreComplete lets the adapter ask for another page; loadMoreEnd stops further
        // loadMore calls.
        if (hasMore) {
            mAdapter.loadMoreComplete();
        } else {
            mAdapter.loadMoreEnd(true);
        }

    }

    private void loadMore() {
        PersonalModelManager.get().getProduct(mPage, mLiveData, score,null);
    }

    @Override
    protected int getLayout() {
        return com.syvoza.R.layout.act_cat_coin_mall;
    }
}
