/*
 * Pages through the followed topics into a RecyclerView. initData creates and observes liveData,
 * then asks the model manager for page 1. loadMore and onRefresh reuse that same liveData, so
 * onGetListDataSuccess handles all responses. It replaces the list and signals OnRefreshResult on
 * page 1, appends otherwise, and advances mPage from the paging metadata.
 */
package com.syvoza.ui.personal;

import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.syvoza.R;
import com.syvoza.bean.FocusTopicBean;
import com.ym.base.http.ArrayHttpRequestSuccessCall;
import com.ym.base.ui.BaseFragment;
import com.ym.base.widget.item_decoration.LinearListItemDecoration;

public class MyConcernTopicFragment extends BaseFragment {
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    private MyConcernTopicAdapter mListAdapter;

    MutableLiveData<ArrayHttpRequestSuccessCall<FocusTopicBean>> liveData;
    /**
     * Next page for loadMore: the response's current page plus one while more pages remain,
     * otherwise the current page.
     */
    private int mPage;
    private OnRefreshResult mRefreshResult;

    public static MyConcernTopicFragment newInstance(OnRefreshResult result){
        MyConcernTopicFragment fragment = new MyConcernTopicFragment();
        fragment.setRefreshResult(result);
        return fragment;
    }

    @Override
    protected void initView() {
        super.initView();
        initRecyclerView();
    }

    @Override
    public void initData() {
        super.initData();
        liveData = new MutableLiveData<>();
        liveData.observe(this, this::onGetListDataSuccess);
        PersonalModelManager.get().getMyConcernTopicList(1, liveData);
    }

    private void onGetListDataSuccess(ArrayHttpRequestSuccessCall<FocusTopicBean> result) {
        int currentPage = result.getBase().getMeta().getCurrent_page();
        int lastPage = result.getBase().getMeta().getLast_page();

        if (mPage != currentPage) {
            mPage = currentPage;
        }

        // Example: page 1 of 1 replaces the rows, calls the callback and ends load-more with mPage
        // at 1. Page 1 of 3 sets mPage to 2 and marks load-more complete.
        boolean hasNextPage = currentPage < lastPage;
        if (hasNextPage) {
            mPage++;
        }

        if (currentPage == 1) {
            mListAdapter.setNewData(result.getBase().getData());
            mListAdapter.setEnableLoadMore(true);
            // The callback is optional; without one, nothing here stops the caller's spinner.
            if (mRefreshResult != null){
                mRefreshResult.onCancel();
            }
        } else {
            mListAdapter.addData(result.getBase().getData());
        }

        if (hasNextPage) {
            mListAdapter.loadMoreComplete();
        } else {
            mListAdapter.loadMoreEnd(true);
        }
    }

    private void setRefreshResult(OnRefreshResult result) {
        this.mRefreshResult = result;
    }

    public interface OnRefreshResult{
        void onCancel();
    }

    @Override
    protected int getLayout() {
        return R.layout.frg_common_recycler_list;
    }

    private void initRecyclerView() {
        mListAdapter = new MyConcernTopicAdapter();
        mListAdapter.setHasStableIds(true);
        // Load-more fires through the adapter on this RecyclerView and requests mPage.
        mListAdapter.setOnLoadMoreListener(this::loadMore, mRecyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        mRecyclerView.addItemDecoration(new LinearListItemDecoration("#f5f5f5", 1));
        mRecyclerView.setAdapter(mListAdapter);
    }

    private void loadMore() {
        PersonalModelManager.get().getMyConcernTopicList(mPage, liveData);
    }

    /**
     * A refresh requests page 1 again, so the reply replaces the rows rather than appending to
     * them.
     */
    public void onRefresh() {
        mPage = 1;
        PersonalModelManager.get().getMyConcernTopicList(1, liveData);
    }
}
