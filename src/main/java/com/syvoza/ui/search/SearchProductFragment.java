/*
 * Shows product search results as a two-column staggered grid inside the filtered search list of
 * BaseFilterSearchListFragment. Pages are fetched through the shared SearchModelManager instance's
 * getProduct, and results and failures arrive through the LiveData held by this fragment's
 * SearchViewModel. The fragment supplies eight sort options, sends a browse event whenever the
 * data changes, and reports item clicks.
 */
package com.syvoza.ui.search;

import android.view.ViewGroup;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syvoza.R;
import com.syvoza.adapter.store_recommend.RecommendProductAdapter2;
import com.syvoza.bean.ProductBean;
import com.ym.base.bean.RCSortBean;
import com.ym.base.http.ArrayHttpRequestFailCall;
import com.ym.base.http.ArrayHttpRequestSuccessCall;
import com.ym.base.tools.SingleInstanceProvider;
import com.ym.base.tools.stastics.EventUtil;
import com.ym.base.widget.filter.FilterCompositeGroupView;
import com.ym.base.widget.item_decoration.StaggeredGridSpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SearchProductFragment extends BaseFilterSearchListFragment<ProductBean> {

    /**
     * Created with the fragment. getAdapter registers its click callback and returns this same
     * instance.
     */
    private RecommendProductAdapter2 mAdapter = new RecommendProductAdapter2();

    @Override
    protected void initView() {
        super.initView();

        RecyclerView recyclerView = getRecyclerView();
        // Two columns here match the span count of the StaggeredGridLayoutManager set below.
        StaggeredGridSpaceItemDecoration decoration = new StaggeredGridSpaceItemDecoration.Builder()
                .column(2)
                .top(11)
                .space(11)
                .bounds(14)
                .build();
        recyclerView.addItemDecoration(decoration);
        // The height is switched to WRAP_CONTENT and the changed params are written back with
        // setLayoutParams after the layout manager is set.
        ViewGroup.LayoutParams lp = recyclerView.getLayoutParams();
        lp.height = RecyclerView.LayoutParams.WRAP_CONTENT;
        recyclerView.setBackgroundResource(R.drawable.rc_app_shape_bg_white_bottom_radii_12);
        // Set after super.initView, so within this method it replaces any layout manager set
        // earlier on the view.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        recyclerView.setLayoutParams(lp);

        // Every data change sends a browse event listing the product ids under
        // "search-product-list".
        registerDataChangeObserver(dataList -> {
            EventUtil.sendBrowseEvent(getContext(), "search-product-list", dataList, ProductBean::getProduct_id);
        });
    }

    @Override
    protected void initFilterHeaderView(FilterCompositeGroupView filterViewContainer, ViewGroup.MarginLayoutParams mlp) {
        super.initFilterHeaderView(filterViewContainer, mlp);
        filterViewContainer.setBackgroundResource(R.drawable.rc_app_layer_searche_sort_bg);
    }

    /**
     * Product searches send no search event.
     */
    @Override
    protected void sendSearchEvent(String searchTag) {
    }

    @Override
    protected void loadData(MutableLiveData<ArrayHttpRequestSuccessCall<ProductBean>> success, MutableLiveData<ArrayHttpRequestFailCall> fail, Map<String, String> map, int pageNumber, int pageSize) {
        SingleInstanceProvider.get(SearchModelManager.class).getProduct(success, fail, map, pageNumber, pageSize);
    }

    @Override
    protected BaseQuickAdapter<ProductBean, ? extends BaseViewHolder> getAdapter() {
        // A click sends the clicked product's id under "searchresult2-feed-commodity".
        mAdapter.registerEventCallback(new RecommendProductAdapter2.EventClickCallback() {
            @Override
            public void onItemClick(ProductBean data) {
                EventUtil.sendEvent(getContext(), "searchresult2-feed-commodity", data.getProduct_id());
            }
        });
        return mAdapter;
    }

    @Override
    protected MutableLiveData<ArrayHttpRequestSuccessCall<ProductBean>> getSuccessCallback() {
        // ViewModelProviders.of(this) scopes the view model to this fragment, so repeated calls
        // return the same LiveData the base fragment observes.
        return ViewModelProviders.of(this).get(SearchViewModel.class).getProductSuccess();
    }

    @Override
    protected MutableLiveData<ArrayHttpRequestFailCall> getFailCallback() {
        return ViewModelProviders.of(this).get(SearchViewModel.class).getProductFail();
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(getContext());
    }

    @Override
    protected List<RCSortBean> initSort() {
        List<RCSortBean> sortList = new ArrayList<>();
        // DEFAULT comes first. Each other entry pairs a label with the sort key passed as the
        // second argument of RCSortBean.create.
        sortList.add(RCSortBean.DEFAULT);
        sortList.add(RCSortBean.create("销量最多", "place_count"));
        sortList.add(RCSortBean.create("日记最多", "diary_group_count"));
        sortList.add(RCSortBean.create("评价最多", "evaluation_count"));
        sortList.add(RCSortBean.create("距离最近", "nearest"));
        sortList.add(RCSortBean.create("最新上架", "online_time"));
        sortList.add(RCSortBean.create("价格最高", "selling_price_desc"));
        sortList.add(RCSortBean.create("价格最低", "selling_price_asc"));
        return sortList;
    }
}
