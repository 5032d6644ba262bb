/*
 * Fills the product tab of the store recommend screen, supplying the same
 * BaseStoreRecommendFragment hooks as the other tabs. It uses a two-column staggered grid and a
 * five-option sort list, and the fragment-scoped view model provides the results LiveData.
 * Requests go through GoodModuleManager.getRecommendGoods. Unlike the case, doctor and hospital
 * tabs, it declares no RecyclerView field of its own, so mRecyclerView here is the inherited one.
 */
package com.syvoza.ui.good_product;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syvoza.adapter.store_recommend.RecommendProductAdapter2;
import com.syvoza.bean.ProductBean;
import com.ym.base.bean.RCSortBean;
import com.ym.base.http.ArrayHttpRequestFailCall;
import com.ym.base.http.ArrayHttpRequestSuccessCall;
import com.ym.base.widget.item_decoration.StaggeredGridSpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class StoreCommendFragment extends BaseStoreRecommendFragment<ProductBean> {

    private RecommendProductAdapter2 mAdapter = new RecommendProductAdapter2();

    @Override
    protected void initView() {
        super.initView();
        // Items sit 5 apart, compared with 10 in the case tab; the top offset is 10 and the edges
        // 10, and the 2 columns match the layout manager's span count.
        StaggeredGridSpaceItemDecoration decoration = new StaggeredGridSpaceItemDecoration.Builder().column(2)
                .top(10)
                .space(5)
                .bounds(10)
                .ignoreTopOffset(1, 2)
                .build();
        mRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        mRecyclerView.setAdapter(mAdapter);
        // As in the case tab, the header layout is registered with the decoration after the
        // adapter is set.
        decoration.addKeepView(mAdapter.getHeaderLayout());
        mRecyclerView.addItemDecoration(decoration);
    }

    @Override
    protected List<RCSortBean> getSort() {
        List<RCSortBean> sections = new ArrayList<>();
        // In display order after DEFAULT, the options are most sales, most diaries, nearest,
        // highest price and lowest price, each with the server key given beside it.
        sections.add(RCSortBean.DEFAULT);
        sections.add(RCSortBean.create("销量最多", "place_count"));
        sections.add(RCSortBean.create("日记最多", "diary_group_count"));
        sections.add(RCSortBean.create("离我最近", "nearest"));
        sections.add(RCSortBean.create("价格最高", "selling_price_desc"));
        sections.add(RCSortBean.create("价格最低", "selling_price_asc"));
        return sections;
    }

    @Override
    protected MutableLiveData<ArrayHttpRequestSuccessCall<ProductBean>> getSuccessCall() {
        // The LiveData comes from the fragment-scoped view model's getRecommendProduct.
        return ViewModelProviders.of(this).get(GoodsViewModule.class).getRecommendProduct();
    }

    @Override
    protected BaseQuickAdapter<ProductBean, ? extends BaseViewHolder> getAdapter() {
        return mAdapter;
    }

    @Override
    protected void loadData(MutableLiveData<ArrayHttpRequestSuccessCall<ProductBean>> successCallMutableLiveData,
                            MutableLiveData<ArrayHttpRequestFailCall> failCallMutableLiveData, String cityCode,
                            String keyword,
                            String section, int sort,
                            int pageIndex) {
        // Section is passed ahead of keyword, and a trailing true is added that the other tabs'
        // requests do not pass.
        GoodModuleManager.get().getRecommendGoods(successCallMutableLiveData, failCallMutableLiveData, cityCode, section, keyword, sort, pageIndex, true);
    }

    /**
     * The adapter keeps the callback and reports product item events to it.
     */
    public void registerEventCallback(RecommendProductAdapter2.EventClickCallback callback) {
        mAdapter.registerEventCallback(callback);
    }
}
