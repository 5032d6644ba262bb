/*
 * Shows the followed users as a paged vertical list. initData creates the LiveData and asks for
 * page 1. The first load, onRefresh and the adapter's load-more callback all deliver their page to
 * onGetListDataSuccess. That method replaces the rows for page 1 or appends later pages, then sets
 * mPage to the next page to fetch. The callback given to newInstance is told when page 1 arrives,
 * so a host can stop its own refresh indicator. The response handler uses mListAdapter, which
 * initView creates.
 */
package com.syvoza.ui.personal;

import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.syvoza.R;
import com.syvoza.bean.FocusUserBean;
import com.ym.base.http.ArrayHttpRequestSuccessCall;
import com.ym.base.ui.BaseFragment;
import com.ym.base.widget.item_decoration.LinearListItemDecoration;

/**
 * 我的关注--用户关注列表
 */
public class MyConcernUserFragment extends BaseFragment {


    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    private MyConcernUserAdapter mListAdapter;
    /**
     * Next page to request. After a response it is current_page + 1 while more pages remain,
     * otherwise current_page itself.
     */
    private int mPage;
    /**
     * Created in initData and reused by onRefresh and loadMore, so those calls rely on initData
     * having run first.
     */
    MutableLiveData<ArrayHttpRequestSuccessCall<FocusUserBean>> liveData;
    private OnRefreshResult mRefreshResult;

    public static MyConcernUserFragment newInstance(OnRefreshResult mRefreshResult) {
        MyConcernUserFragment fragment = new MyConcernUserFragment();
        // Held only in a field, so a fragment recreated by the system through its no-argument
        // constructor has no callback. Each use checks for null.
        fragment.mRefreshResult = mRefreshResult;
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
        // With the fragment as lifecycle owner, responses are delivered only while the fragment is
        // at least started.
        liveData.observe(this, this::onGetListDataSuccess);

        PersonalModelManager.get().getMyConcernUserList(1, liveData);
    }

    private void onGetListDataSuccess(ArrayHttpRequestSuccessCall<FocusUserBean> responseBody) {
        int currentPage = responseBody.getBase().getMeta().getCurrent_page();
        int totalPage = responseBody.getBase().getMeta().getLast_page();
        if (mPage != currentPage) {
            mPage = currentPage;
        }
        // Example: current_page 2 of last_page 5 sets mPage to 2 and then 3, and load-more
        // continues. Page 5 of 5 leaves mPage at 5 and ends paging.
        boolean hasMore = currentPage < totalPage;
        if (hasMore) {
            mPage++;
        }
        if (currentPage == 1) {
            //刷新数据完成
            mListAdapter.setNewData(responseBody.getBase().getData());
            // Turned back on after a refresh, so a list that reached its end earlier can page
            // again.
            mListAdapter.setEnableLoadMore(true);
            if (mRefreshResult != null) {
                mRefreshResult.onCancel();
            }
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
        mListAdapter = new MyConcernUserAdapter();
        mListAdapter.setHasStableIds(true);
        mListAdapter.setOnLoadMoreListener(() -> MyConcernUserFragment.this.loadMore(), mRecyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        mRecyclerView.addItemDecoration(new LinearListItemDecoration("#f5f5f5", 1));
        mRecyclerView.setAdapter(mListAdapter);
    }

    private void loadMore() {
        PersonalModelManager.get().getMyConcernUserList(mPage, liveData);
    }


    /**
     * Public for the host. It resets mPage and asks for page 1, whose response replaces the list
     * and fires the refresh callback.
     */
    public void onRefresh() {
        mPage = 1;
        PersonalModelManager.get().getMyConcernUserList(1, liveData);
    }

    @Override
    protected int getLayout() {
        return R.layout.frg_common_recycler_list;
    }

    public interface OnRefreshResult {
        void onCancel();
    }
}
