/*
 * Screen listing the doctors the user follows, with pull-to-refresh and paging. initData sets the
 * title, observes the LiveData, asks for page 1 and shows the spinner. Pulling down runs onRefresh
 * for page 1 again, and the adapter's load-more callback asks for mPage. Every response goes
 * through onGetListDataSuccess. It replaces the rows and stops the spinner for page 1, or appends
 * rows for later pages. It then sets mPage to the next page and tells the adapter whether more
 * remain.
 */
package com.syvoza.ui.personal;

import android.os.Bundle;

import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.syvoza.R;
import com.syvoza.bean.FocusDoctorBean;
import com.ym.base.http.ArrayHttpRequestSuccessCall;
import com.ym.base.theme.BlackStateBarLifecycle;
import com.ym.base.ui.BaseActivity;
import com.ym.base.widget.RCTitleView;
import com.ym.base.widget.item_decoration.LinearListItemDecoration;

public class MyDoctorListActivity extends BaseActivity {


    @BindView(R.id.title)
    RCTitleView mTitleV;
    @BindView(com.syvoza.R.id.refresh)
    SwipeRefreshLayout mRefresh;
    @BindView(com.syvoza.R.id.recycler_view)
    RecyclerView mRecyclerView;
    /**
     * Next page for loadMore. Each response overwrites it with current_page, plus one while more
     * pages exist.
     */
    private int mPage = 1;
    private MyDoctorListAdapter mListAdapter;
    MutableLiveData<ArrayHttpRequestSuccessCall<FocusDoctorBean>> mLiveData;

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        initRecyclerView();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        getLifecycle().addObserver(new BlackStateBarLifecycle(this));
        mTitleV.getTitleTextView().setText(getText(com.syvoza.R.string.my_doctor));
        mLiveData = new MutableLiveData<>();
        // Observed with the activity as owner, so responses reach the list only while it is at
        // least started.
        mLiveData.observe(this, this::onGetListDataSuccess);
        PersonalModelManager.get().getMyConcernDoctorList(1, mLiveData);

        //初始化下拉刷新控件
        mRefresh.setOnRefreshListener(this::onRefresh);
        // Turned on by hand for the first load, because setRefreshing does not fire the refresh
        // listener. The page-1 response turns it off.
        mRefresh.setRefreshing(true);
    }

    private void onRefresh() {
        mPage = 1;
        PersonalModelManager.get().getMyConcernDoctorList(1, mLiveData);
    }

    private void onGetListDataSuccess(ArrayHttpRequestSuccessCall<FocusDoctorBean> responseBody) {
        int currentPage = responseBody.getBase().getMeta().getCurrent_page();
        int totalPage = responseBody.getBase().getMeta().getLast_page();
        if (mPage != currentPage) {
            mPage = currentPage;
        }
        // Example: page 1 of 3 sets mPage to 2 and keeps load-more going. Page 3 of 3 leaves mPage
        // at 3 and ends paging.
        boolean hasMore = currentPage < totalPage;
        if (hasMore) {
            mPage++;
        }
        if (currentPage == 1) {
            //刷新数据完成
            mListAdapter.setNewData(responseBody.getBase().getData());
            mListAdapter.setEnableLoadMore(true);
            // Both the first load and a pull-down ask for page 1, so only a page-1 response stops
            // the spinner.
            mRefresh.setRefreshing(false);
        } else {
            mListAdapter.addData(responseBody.getBase().getData());
        }
        if (hasMore) {
            mListAdapter.loadMoreComplete();
        } else {
            mListAdapter.loadMoreEnd(true);
        }
    }


    private void initRecyclerView() {
        mListAdapter = new MyDoctorListAdapter(this);
        mListAdapter.setHasStableIds(true);
        mListAdapter.setOnLoadMoreListener(() -> MyDoctorListActivity.this.loadMore(), mRecyclerView);
        // The empty view replaces the rows whenever the adapter's data list is empty.
        mListAdapter.setEmptyView(getEmptyView());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRecyclerView.addItemDecoration(new LinearListItemDecoration("#f5f5f5", 1));
        mRecyclerView.setAdapter(mListAdapter);
    }

    /**
     * Uses the mPage left by the last response, which already points at the following page.
     */
    private void loadMore() {
        PersonalModelManager.get().getMyConcernDoctorList(mPage, mLiveData);
    }

    @Override
    protected int getLayout() {
        return com.syvoza.R.layout.act_my_dynamic_list;
    }
}
