/*
 * Shows another user's published feed items as a two-column staggered waterfall. loadData asks
 * OtherUserModelManager for one page of the user's content. That page arrives as FeedBean items in
 * the publish LiveData of an OtherUserViewModel scoped to this fragment, and
 * HomeWaterfallFlowAdapterV2 renders it.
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

public class OtherPushListFragment extends BaseOtherCenterListFragment<FeedBean> {

    private HomeWaterfallFlowAdapterV2 mAdapter = new HomeWaterfallFlowAdapterV2();

    @Override
    protected void initView() {
        super.initView();
        // Attached after the base setup; the adapter shows this default view while it holds no
        // items.
        mAdapter.setEmptyView(EmptyView.createDef(getContext()));
    }

    @Override
    protected void initRecyclerView(RCRecyclerView recyclerView) {
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        // Spacing is built for the same two columns as the layout manager above, so keep both
        // counts in step.
        recyclerView.addItemDecoration(new StaggeredGridSpaceItemDecoration.Builder()
                .column(2)
                .space(5)
                .bounds(14)
                .top(5)
                .build());
    }

    @Override
    protected void loadData(MutableLiveData< ArrayHttpRequestSuccessCall< FeedBean> > success, String userId, int currentPageNumber, int defaultPageSize) {
        // Page number and size pass through unchanged; the manager posts the converted FeedBean
        // page into the given LiveData.
        SingleInstanceProvider.get(OtherUserModelManager.class).getUserPushList(success, userId, currentPageNumber, defaultPageSize);
    }

    @Override
    protected BaseQuickAdapter<FeedBean, ? extends BaseViewHolder> getAdapter() {
        // Zoom is switched on each time the adapter is requested, before it is handed out.
        mAdapter.enableZoom(true);
        return mAdapter;
    }

    @Override
    protected MutableLiveData< ArrayHttpRequestSuccessCall< FeedBean> > getSuccessMutableLiveData() {
        return ViewModelProviders.of(this).get(OtherUserViewModel.class).getPublish();
    }
}
