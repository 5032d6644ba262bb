/*
 * Lists doctor search results in a single white column with rounded bottom corners and
 * horizontal-margin dividers. Sort options, adapter, layout manager and the doctor LiveData pair
 * from SearchViewModel are supplied to BaseFilterSearchListFragment, and loadData fetches pages
 * through SearchModelManager. If the request parameters have no sortedBy, it is set to desc. Each
 * data change sends a browse event keyed by user id, and item and chat clicks send click events.
 */
package com.syvoza.ui.search;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syvoza.R;
import com.syvoza.adapter.store_recommend.RecommendDoctorAdapter;
import com.syvoza.bean.DoctorBean;
import com.syvoza.bean.ProductBean;
import com.ym.base.bean.RCSortBean;
import com.ym.base.http.ArrayHttpRequestFailCall;
import com.ym.base.http.ArrayHttpRequestSuccessCall;
import com.ym.base.tools.SingleInstanceProvider;
import com.ym.base.tools.stastics.EventUtil;
import com.ym.base.widget.filter.FilterCompositeGroupView;
import com.ym.base.widget.item_decoration.RCDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class SearchDoctorFragment extends BaseFilterSearchListFragment<DoctorBean> {

    @Override
    protected void initView() {
        super.initView();
        // Assumes super.initView has already created the RecyclerView and given it layout params,
        // because lp is written below without a null check.
        RecyclerView rv = getRecyclerView();
        rv.addItemDecoration(RCDividerItemDecoration.Factory.createHorizontalMargin(rv.getContext(),
                R.dimen.dp_14));
        ViewGroup.LayoutParams lp = rv.getLayoutParams();
        // WRAP_CONTENT lets the list shrink to fit its rows, so the rounded white background ends
        // under the last item. setLayoutParams below applies the changed height.
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        rv.setBackgroundResource(R.drawable.rc_app_shape_bg_white_bottom_radii_12);
        rv.setLayoutParams(lp);

        registerDataChangeObserver(list -> EventUtil.sendBrowseEvent(getContext(), "search-doctor-list",
                list,
                DoctorBean::getUser_id));
    }

    @Override
    protected void initFilterHeaderView(FilterCompositeGroupView filterCompositeGroupView, ViewGroup.MarginLayoutParams params) {
        super.initFilterHeaderView(filterCompositeGroupView, params);
        // Runs after super, so this drawable replaces any background the base has already set on
        // the header.
        filterCompositeGroupView.setBackgroundResource(R.drawable.rc_app_layer_searche_sort_bg);
    }

    @Override
    protected void sendSearchEvent(String keyWord) {
    }

    @Override
    protected List<RCSortBean> initSort() {
        // Six entries follow DEFAULT, each a label and a key. The last two keys carry a dotted
        // user_statistic prefix.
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
    protected void loadData(MutableLiveData<ArrayHttpRequestSuccessCall<DoctorBean>> successCall, MutableLiveData<ArrayHttpRequestFailCall> failCall, Map<String, String> map, int page, int pageSize) {
        SingleInstanceProvider.get(SearchModelManager.class).getDoctor(successCall, failCall, map, page,
                pageSize);
    }

    private RecommendDoctorAdapter mAdapter = new RecommendDoctorAdapter();

    @Override
    protected BaseQuickAdapter<DoctorBean, ? extends BaseViewHolder> getAdapter() {
        // This callback always hides root and shows name, whatever the count. For example, key "A"
        // and count 3 give "A类项目  3个", and Locale.getDefault decides how the digits are written.
        mAdapter.registerProject((projectCount, name, root) -> {
            root.setVisibility(View.GONE);
            name.setVisibility(View.VISIBLE);
            name.setText(String.format(Locale.getDefault(), "%s类项目  %d个", mCurrentSearchKey,
                    projectCount));
        });
        // Paints each item view white to match the white list background.
        mAdapter.registerRootObserver(itemView -> itemView.setBackgroundColor(Color.WHITE));
        mAdapter.registerEventCallback(new RecommendDoctorAdapter.DoctorEventCallback() {
            @Override
            public void onItemClick(DoctorBean bean) {
                // The id sent with the event is the clicked doctor's user id, the same id used for
                // the browse event.
                EventUtil.sendEvent(getContext(), "searchresult2-feed-doctors",
                        bean.getUser_id());
            }

            @Override
            public void onDoctorChatClick(DoctorBean doctor) {
                EventUtil.sendEvent(getContext(), "searchresult2-doctors-consultation",
                        doctor.getUser_id());
            }

            @Override
            public void onProductClick(ProductBean productBean) {

            }
        });
        return mAdapter;
    }

    @Override
    protected MutableLiveData<ArrayHttpRequestSuccessCall<DoctorBean>> getSuccessCallback() {
        // Shares one fragment-scoped SearchViewModel with getFailCallback.
        return ViewModelProviders.of(this).get(SearchViewModel.class).getDoctorSuccess();
    }

    @Override
    protected MutableLiveData<ArrayHttpRequestFailCall> getFailCallback() {
        return ViewModelProviders.of(this).get(SearchViewModel.class).getDoctorFail();
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(getContext());
    }

    @Override
    protected void interceptRequestParam(Map<String, String> map) {
        super.interceptRequestParam(map);
        // Runs after super, so any sortedBy already in the map, including one added by the base,
        // is kept. An empty map ends up holding only sortedBy=desc.
        if (!map.containsKey("sortedBy")) {
            map.put("sortedBy", "desc");
        }
    }
}
