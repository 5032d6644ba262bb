/*
 * Fills the diary (case) tab of the store recommend screen by supplying the hooks
 * BaseStoreRecommendFragment calls. Those hooks give it a two-column staggered grid and its
 * adapter, the sort options, the fragment-scoped view-model LiveData that receives results, and
 * the request that loads a page. Results flow from GoodModuleManager into that LiveData, and the
 * base class reads the adapter from getAdapter. Hosts can subscribe to item events through
 * registerEventClickCallback.
 */
package com.syvoza.ui.good_product;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syvoza.R;
import com.syvoza.adapter.StoreRecommendCaseAdapter;
import com.syvoza.bean.DiaryBean;
import com.ym.base.bean.RCSortBean;
import com.ym.base.http.ArrayHttpRequestFailCall;
import com.ym.base.http.ArrayHttpRequestSuccessCall;
import com.ym.base.widget.item_decoration.StaggeredGridSpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class StoreCaseFragment extends BaseStoreRecommendFragment<DiaryBean> {

    /**
     * This field hides any inherited mRecyclerView; the binding class assigns this one, so code
     * here always works with it.
     */
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    private StoreRecommendCaseAdapter mAdapter = new StoreRecommendCaseAdapter();

    @Override
    protected void initView() {
        super.initView();
        // The column count of 2 must match the span count of the layout manager below. Offsets
        // here are 10 for the top, between items and at the edges.
        StaggeredGridSpaceItemDecoration decoration = new StaggeredGridSpaceItemDecoration.Builder().column(2)
                .top(10)
                .space(10)
                .bounds(10)
                .ignoreTopOffset(1, 2)
                .build();
        mRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        mRecyclerView.setAdapter(mAdapter);
        // The adapter's header layout is handed to the decoration through addKeepView.
        decoration.addKeepView(mAdapter.getHeaderLayout());
        mRecyclerView.addItemDecoration(decoration);
        // Tag value 1 is shared with the doctor and hospital tabs.
        mAdapter.setClickStatisticsTag(1);
    }

    @Override
    protected List<RCSortBean> getSort() {
        // List order is display order, with DEFAULT first. Each create pairs a visible label (most
        // popular, newest) with the server key star_count or last_update_time.
        List<RCSortBean> sections = new ArrayList<>();
        sections.add(RCSortBean.DEFAULT);
        sections.add(RCSortBean.create("热度最高", "star_count"));
        sections.add(RCSortBean.create("最新发布", "last_update_time"));
        return sections;
    }

    @Override
    protected MutableLiveData<ArrayHttpRequestSuccessCall<DiaryBean>> getSuccessCall() {
        // ViewModelProviders.of(this) scopes the view model to this fragment, so the same LiveData
        // is returned on every call while the fragment lives.
        return ViewModelProviders.of(this).get(GoodsViewModule.class).getRecommendDiary();
    }

    @Override
    protected BaseQuickAdapter<DiaryBean, ? extends BaseViewHolder> getAdapter() {
        return mAdapter;
    }

    @Override
    protected void loadData(MutableLiveData<ArrayHttpRequestSuccessCall<DiaryBean>> successCallMutableLiveData,
                            MutableLiveData<ArrayHttpRequestFailCall> failCallMutableLiveData, String cityCode,
                            String keyword, String section,
                            int sort, int pageIndex) {
        // The arguments are forwarded with section placed ahead of keyword, so the order differs
        // from this method's own parameter list.
        GoodModuleManager.get().getRecommendCase(successCallMutableLiveData, failCallMutableLiveData, cityCode, section, keyword, sort, pageIndex);
    }

    /**
     * The callback is stored by the adapter, which invokes it for item events.
     */
    public void registerEventClickCallback(StoreRecommendCaseAdapter.EventCallback callback) {
        mAdapter.registerEventCallback(callback);
    }
}
