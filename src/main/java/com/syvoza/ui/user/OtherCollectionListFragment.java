/*
 * Lists another user's collected feed items in a two-column staggered grid. The adapter is created
 * in the constructor, so it already exists when the base fragment asks for it during initView. The
 * LiveData comes from an OtherUserViewModel scoped to this fragment. Each page load goes to the
 * shared OtherUserModelManager instance, which receives that LiveData to deliver results.
 */
package com.syvoza.ui.user;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syvoza.adapter.HomeWaterfallFlowAdapterV2;
import com.syvoza.bean.FeedBean;
import com.ym.base.http.ArrayHttpRequestSuccessCall;
import com.ym.base.tools.SingleInstanceProvider;
import com.ym.base.widget.EmptyView;
import com.ym.base.widget.item_decoration.StaggeredGridSpaceItemDecoration;
import com.ym.base.widget.recycler_view.RCRecyclerView;

public class OtherCollectionListFragment extends BaseOtherCenterListFragment<FeedBean> {
    /**
     * This is separate from the base class's private adapter field; the base class receives the
     * same object through getAdapter.
     */
    private HomeWaterfallFlowAdapterV2 mAdapter;

    public OtherCollectionListFragment() {
        mAdapter = new HomeWaterfallFlowAdapterV2();
    }

    @Override
    protected void initView() {
        super.initView();
        // This runs after super.initView, so the adapter is already attached to the RecyclerView
        // when the empty view is set.
        mAdapter.setEmptyView(EmptyView.createDef(getContext()));
    }

    @Override
    protected void initRecyclerView(RCRecyclerView view) {
        view.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        // column(2) must match the layout manager's span count of 2 so the spacing lines up with
        // the real columns.
        view.addItemDecoration(new StaggeredGridSpaceItemDecoration.Builder().column(2)
                .space(5).bounds(14).top(5).build());
    }

    @Override
    protected void loadData(MutableLiveData<ArrayHttpRequestSuccessCall<FeedBean>> data, String user_id, int pageIndex, int pageSize) {
        SingleInstanceProvider.get(OtherUserModelManager.class).getUserCollection(data, user_id, pageIndex, pageSize);
    }

    @Override
    protected BaseQuickAdapter<FeedBean, ? extends BaseViewHolder> getAdapter() {
        return mAdapter;
    }

    @Override
    protected MutableLiveData<ArrayHttpRequestSuccessCall<FeedBean>> getSuccessMutableLiveData() {
        // The ViewModel is scoped to this fragment, so its LiveData survives configuration changes
        // for as long as the fragment does.
        return ViewModelProviders.of(this).get(OtherUserViewModel.class).getCollection();
    }
}
