/*
 * Lists the followed questions page by page in a RecyclerView. The first load, each load-more and
 * each refresh all call the model manager with a page number and the same liveData.
 * onGetListDataSuccess handles every response: page 1 replaces the list and reports back through
 * OnRefreshResult, and later pages append. mPage holds the page to request next and is set from
 * the response's paging metadata.
 */
package com.syvoza.ui.personal;

import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.syvoza.R;
import com.syvoza.ui.questions_answer.QAFocusItemBean;
import com.ym.base.http.ArrayHttpRequestSuccessCall;
import com.ym.base.ui.BaseFragment;
import com.ym.base.widget.item_decoration.LinearListItemDecoration;

public class MyConcernQuestionFragment extends BaseFragment {
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    private MyConcernQuestionAdapter mListAdapter;

    /**
     * One LiveData shared by every request, observed with this fragment as lifecycle owner.
     */
    MutableLiveData<ArrayHttpRequestSuccessCall<QAFocusItemBean>> liveData;
    private int mPage;
    private OnRefreshResult mRefreshResult;

    public static MyConcernQuestionFragment newInstance(OnRefreshResult result){
        MyConcernQuestionFragment fragment = new MyConcernQuestionFragment();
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
        PersonalModelManager.get().getMyConcernQuestionList(1, liveData);
    }

    private void onGetListDataSuccess(ArrayHttpRequestSuccessCall<QAFocusItemBean> result) {
        int currentPage = result.getBase().getMeta().getCurrent_page();
        int lastPage = result.getBase().getMeta().getLast_page();

        // Example: current page 2 of 5 sets mPage to 3, appends the rows and marks load-more
        // complete. On page 5 of 5, mPage stays 5 and load-more ends.
        if (mPage != currentPage) {
            mPage = currentPage;
        }

        boolean hasNextPage = currentPage < lastPage;
        if (hasNextPage) {
            mPage++;
        }

        if (currentPage == 1) {
            mListAdapter.setNewData(result.getBase().getData());
            // Re-enabled here so that a refreshed list can page again after an earlier
            // loadMoreEnd.
            mListAdapter.setEnableLoadMore(true);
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
        mListAdapter = new MyConcernQuestionAdapter();
        mListAdapter.setHasStableIds(true);
        mListAdapter.setOnLoadMoreListener(this::loadMore, mRecyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        mRecyclerView.addItemDecoration(new LinearListItemDecoration("#f5f5f5", 1));
        mRecyclerView.setAdapter(mListAdapter);
    }

    private void loadMore() {
        PersonalModelManager.get().getMyConcernQuestionList(mPage, liveData);
    }

    /**
     * Resets to page 1 and requests it; the response path then replaces the rows and calls the
     * refresh callback.
     */
    public void onRefresh() {
        mPage = 1;
        PersonalModelManager.get().getMyConcernQuestionList(1, liveData);
    }
}
