/*
 * Shows another user's items as a paged list whose rows and data source come from subclasses.
 * initArgument keeps the "user_id" argument. initView attaches the subclass adapter and the
 * load-more listener, then lets the subclass configure the RecyclerView. initDataImmediate
 * observes the subclass LiveData and starts the first load. Each onLoadMore passes that LiveData,
 * the user id and the page to loadData, and every result posted to the LiveData goes through
 * AdapterHelper into the adapter.
 */
package com.syvoza.ui.user;

import android.os.Bundle;

import androidx.lifecycle.MutableLiveData;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syvoza.R;
import com.ym.base.BaseAdapterLoadMoreListener;
import com.ym.base.http.ArrayHttpRequestSuccessCall;
import com.ym.base.tools.AdapterHelper;
import com.ym.base.ui.BaseFragment;
import com.ym.base.widget.recycler_view.RCRecyclerView;

public abstract class BaseOtherCenterListFragment<T> extends BaseFragment {
    @BindView(R.id.recycler_view)
    RCRecyclerView mRecyclerView;
    private BaseQuickAdapter<T, ? extends BaseViewHolder> mAdapter;
    private MutableLiveData<ArrayHttpRequestSuccessCall<T>> mSuccess;
    private String mUserId;

    @Override
    protected int getLayout() {
        return com.syvoza.R.layout.rc_app_fragment_root_recycler_view;
    }

    @Override
    protected void initArgument(Bundle bundle) {
        super.initArgument(bundle);
        // The bundle must not be null here; a missing key leaves mUserId null, and that null is
        // passed to every loadData call.
        mUserId = bundle.getString("user_id");
    }

    @Override
    protected void initView() {
        super.initView();
        // The adapter is attached before the subclass hook runs, so the hook can rely on it being
        // present.
        initRecyclerInner();
        initRecyclerView(mRecyclerView);
    }

    @Override
    public void initDataImmediate() {
        super.initDataImmediate();
        // mSuccess must be assigned before autoLoad below, because onLoadMore passes it to
        // loadData and would otherwise pass null.
        mSuccess = getSuccessMutableLiveData();
        mSuccess.observe(this, call -> onDataSuccess(call));
        mLoadMoreListener.autoLoad();
    }

    private void initRecyclerInner() {
        mAdapter = getAdapter();
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnLoadMoreListener(mLoadMoreListener, mRecyclerView);
    }

    /**
     * As a field initializer, this exists from construction, before initView registers it with the
     * adapter.
     */
    private BaseAdapterLoadMoreListener mLoadMoreListener = new BaseAdapterLoadMoreListener() {
        @Override
        public void onLoadMore(int pageIndex, int pageSize) {
            loadData(mSuccess, mUserId, pageIndex, pageSize);
        }
    };

    protected abstract void initRecyclerView(RCRecyclerView view);

    protected abstract BaseQuickAdapter<T, ? extends BaseViewHolder> getAdapter();

    protected abstract MutableLiveData<ArrayHttpRequestSuccessCall<T>> getSuccessMutableLiveData();

    protected abstract void loadData(MutableLiveData<ArrayHttpRequestSuccessCall<T>> data, String user_id, int pageIndex, int pageSize);

    private void onDataSuccess(ArrayHttpRequestSuccessCall<T> call) {
        AdapterHelper.setOrInsertData(call, mLoadMoreListener, mAdapter);
    }
}
