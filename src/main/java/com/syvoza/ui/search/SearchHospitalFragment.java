/*
 * Lists hospital search results in a single white column, styled like the doctor list, with the
 * same sort keys and the same default of descending sortedBy. The adapter's project callback
 * switches each item between a name line showing the project count and a root view shown when
 * there are no projects. BaseFilterSearchListFragment receives the adapter, layout manager and the
 * hospital LiveData pair from SearchViewModel, and loadData fetches pages through
 * SearchModelManager. Data changes send a browse event keyed by user id, and item and chat clicks
 * send click events.
 */
package com.syvoza.ui.search;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syvoza.R;
import com.syvoza.adapter.store_recommend.RecommendHospitalAdapter;
import com.syvoza.bean.HospitalBean;
import com.syvoza.bean.ProductBean;
import com.ym.base.bean.RCSortBean;
import com.ym.base.http.ArrayHttpRequestFailCall;
import com.ym.base.http.ArrayHttpRequestSuccessCall;
import com.ym.base.tools.DensityUtil;
import com.ym.base.tools.SingleInstanceProvider;
import com.ym.base.tools.stastics.EventUtil;
import com.ym.base.widget.filter.FilterCompositeGroupView;
import com.ym.base.widget.item_decoration.RCDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 搜索页面中 机构 列表界面
 */
public class SearchHospitalFragment extends BaseFilterSearchListFragment<HospitalBean> {

    @Override
    protected void initView() {
        super.initView();
        // Same setup as the doctor list. It needs non-null layout params from super.initView, and
        // WRAP_CONTENT plus setLayoutParams make the list end at its last row under a white
        // background with rounded bottom corners.
        RecyclerView rv = getRecyclerView();
        rv.addItemDecoration(RCDividerItemDecoration.Factory.createHorizontalMargin(rv.getContext(),
                R.dimen.dp_14));
        ViewGroup.LayoutParams lp = rv.getLayoutParams();
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        rv.setBackgroundResource(R.drawable.rc_app_shape_bg_white_bottom_radii_12);
        rv.setLayoutParams(lp);

        // Each HospitalBean is reported by its user id, the same id sent with item and chat
        // clicks.
        registerDataChangeObserver(list -> EventUtil.sendBrowseEvent(getContext(), "search-hospital-list",
                list,
                HospitalBean::getUser_id));
    }

    @Override
    protected void initFilterHeaderView(FilterCompositeGroupView filterCompositeGroupView,
                                        ViewGroup.MarginLayoutParams params) {
        super.initFilterHeaderView(filterCompositeGroupView, params);
        // Applied after super, so this sort-header background is the one that stays.
        filterCompositeGroupView.setBackgroundResource(R.drawable.rc_app_layer_searche_sort_bg);
    }

    @Override
    protected void sendSearchEvent(String keyWord) {
    }

    @Override
    protected List<RCSortBean> initSort() {
        // The same six keys follow DEFAULT as in the doctor list, but it is a separate list, so
        // editing one list leaves the other unchanged.
        List<RCSortBean> result = new ArrayList<>();
        result.add(RCSortBean.DEFAULT);
        result.add(RCSortBean.create("距离最近", "nearest"));
        result.add(RCSortBean.create("咨询量", "conversation_total"));
        result.add(RCSortBean.create("日记数", "case"));
        result.add(RCSortBean.create("预约数", "place_total"));
        result.add(RCSortBean.create("销量", "user_statistic.appointment"));
        result.add(RCSortBean.create("满意度", "user_statistic.satisfaction"));
        return result;
    }

    @Override
    protected void loadData(MutableLiveData<ArrayHttpRequestSuccessCall<HospitalBean>> successCall, MutableLiveData<ArrayHttpRequestFailCall> failCall, Map<String, String> map, int page, int pageSize) {
        // Passes the inputs straight to getHospital on the SearchModelManager from
        // SingleInstanceProvider, with no change to the map or paging.
        SingleInstanceProvider.get(SearchModelManager.class).getHospital(successCall,
                failCall,
                map, page, pageSize);
    }

    private RecommendHospitalAdapter mAdapter = new RecommendHospitalAdapter();

    @Override
    protected BaseQuickAdapter<HospitalBean, ? extends BaseViewHolder> getAdapter() {
        mAdapter.registerProject((projectCount, name, root) -> {
            // The cast requires root to sit inside a RelativeLayout. Any other parent throws
            // ClassCastException here.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) root.getLayoutParams();
            // A count of zero or less shows root with a 20dp top margin and hides name. For
            // example, count 0 shows root, while count 2 with key "A" shows "A类项目  2个" and hides
            // root.
            if (projectCount <= 0) {
                root.setVisibility(View.VISIBLE);
                name.setVisibility(View.GONE);
                params.topMargin = DensityUtil.dp2Px(20.0f);
            } else {
                name.setVisibility(View.VISIBLE);
                name.setText(String.format(Locale.getDefault(), "%s类项目  %d个",
                        mCurrentSearchKey, projectCount));
                // Resets the margin, because a recycled item view may still carry the 20dp margin
                // from an earlier zero-count bind.
                params.topMargin = 0;
                root.setVisibility(View.GONE);
            }
            // Writes the params back so the margin change takes effect in the next layout pass.
            root.setLayoutParams(params);
        });
        // Every item view is painted white to match the white list background.
        mAdapter.registerRootObserver(itemView -> itemView.setBackgroundColor(Color.WHITE));
        mAdapter.registerEventCallback(new RecommendHospitalAdapter.HospitalEventCallback() {
            @Override
            public void onItemClick(HospitalBean bean) {
                EventUtil.sendEvent(getContext(), "searchresult2-feed-hospital",
                        bean.getUser_id());
            }

            @Override
            public void onHospitalChatClick(HospitalBean hospitalBean) {
                // The event carries the hospital's user id.
                EventUtil.sendEvent(getContext(), "searchresult2-hospital-consultation",
                        hospitalBean.getUser_id());
            }

            @Override
            public void onProductClick(ProductBean productBean) {

            }
        });
        return mAdapter;
    }

    @Override
    protected MutableLiveData<ArrayHttpRequestSuccessCall<HospitalBean>> getSuccessCallback() {
        // Shares one fragment-scoped SearchViewModel with getFailCallback.
        return ViewModelProviders.of(this).get(SearchViewModel.class).getHospitalSuccess();
    }

    @Override
    protected MutableLiveData<ArrayHttpRequestFailCall> getFailCallback() {
        return ViewModelProviders.of(this).get(SearchViewModel.class).getHospitalFail();
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(getContext());
    }

    @Override
    protected void interceptRequestParam(Map<String, String> map) {
        super.interceptRequestParam(map);
        // Adds sortedBy=desc only when it is still absent after super runs, so any value already
        // in the map is kept.
        if (!map.containsKey("sortedBy")) {
            map.put("sortedBy", "desc");
        }
    }
}
