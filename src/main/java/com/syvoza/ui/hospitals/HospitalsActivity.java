/*
 * Shows a paged list of hospitals filtered by city and sort order, loading ten per request and
 * appending pages as the user scrolls. Route query parameters seed a shared request map in
 * initARouteBundle, which runs before initView builds the filter header and initData wires up the
 * list. Every request goes through getListData, which writes the current sort into that map and
 * passes a LiveData to HospitalsModleManager. Responses return through onListSuccess, which tracks
 * the next page in mPage, and changing the city or sort restarts from page 1 via getData.
 */
package com.syvoza.ui.hospitals;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.syvoza.R;
import com.syvoza.adapter.store_recommend.RecommendHospitalAdapter;
import com.syvoza.bean.HospitalBean;
import com.syvoza.config.LoadingImages;
import com.syvoza.ui.good_product.GoodsActivity;
import com.syvoza.ui.good_product.IFilterClickCallback;
import com.ym.base.bean.RCSortBean;
import com.ym.base.http.ArrayHttpRequestSuccessCall;
import com.ym.base.route.RCRouter;
import com.ym.base.theme.WhiteStateBarLifecycle;
import com.ym.base.tools.CheckUtils;
import com.ym.base.tools.LocationUtil;
import com.ym.base.tools.imageloader.RCImageLoader;
import com.ym.base.ui.BaseActivity;
import com.ym.base.widget.RCTitleView;
import com.ym.base.widget.filter.AreaFilterImpl;
import com.ym.base.widget.filter.FilterCompositeGroupView;
import com.ym.base.widget.filter.SortFilterImpl;
import com.ym.base.widget.item_decoration.LinearListItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class HospitalsActivity extends BaseActivity implements IFilterClickCallback {

    @BindView(R.id.iv_empty_data)
    ImageView mDefLoading;
    @BindView(R.id.select_container)
    RelativeLayout mSelectContainer;
    private String mTitle;

    @BindView(R.id.rv_pls)
    RecyclerView mRecyclerView;
    /**
     * Lives for the whole screen and is reused by every request, so keys put here persist across
     * pages and filter changes.
     */
    private Map<String, String> requestParams = new HashMap<>();
    /**
     * Replaced in initHeader by the area filter's default title and later by the chosen city name;
     * passed along with the request map on each fetch.
     */
    private String city = "全部城市";
    private RCSortBean mSort = RCSortBean.DEFAULT;
    private MutableLiveData<ArrayHttpRequestSuccessCall<HospitalBean>> mListLiveData = new MutableLiveData<>();
    private List<HospitalBean> mListData;
    /**
     * Page number the next load-more will request; onListSuccess sets it to the page after the one
     * just received while more pages remain.
     */
    private int mPage = 1;
    private RecommendHospitalAdapter mAdapter;
    private String LOAD_IMG_URL;
    private GoodsActivity.OnRefreshResult mRefreshCancel;
    private String mIdType;
    private String mId;
    @BindView(R.id.title)
    RCTitleView mTitleView;

    /**
     * Picks the placeholder image by this class and creates the adapter early so initRecyclerView
     * can attach it.
     */
    public HospitalsActivity() {
        LOAD_IMG_URL = LoadingImages.getInstance().getImage(getClass());
        mAdapter = new RecommendHospitalAdapter();
    }


    @Override
    protected int getLayout() {
        return R.layout.activity_hospitals;
    }

    @Override
    protected void initARouteBundle(Bundle bundle, Uri path, Uri query) {
        super.initARouteBundle(bundle, path, query);

        // Put before the query keys are copied, so an "area" query parameter replaces the cached
        // location city.
        requestParams.put("area", LocationUtil.getCacheLocationCityObjectString());

        Set<String> queries = new HashSet<>(query.getQueryParameterNames());
        // With no query parameters the title stays unset and only the area is sent.
        if (CheckUtils.isEmpty(queries)) {
            return;
        }
        // Removed from the set so the title is shown in the header but never sent as a request
        // parameter.
        if (queries.contains("title")) {
            queries.remove("title");
            mTitle = query.getQueryParameter("title");
        }

        mIdType = query.getQueryParameter("id_type");
        mId = query.getQueryParameter("id");
        // The value of id_type becomes the key, e.g. id_type=x&id=5 sends x=5; if either is
        // missing, whichever one is present falls through to the loop below as an ordinary key.
        if (mIdType != null && mId != null) {
            queries.remove("id_type");
            queries.remove("id");
            requestParams.put(mIdType, mId);
        }

        for (String key : queries) {
            requestParams.put(key, query.getQueryParameter(key));
        }

    }

    @Override

    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setTitle();
        getLifecycle().addObserver(new WhiteStateBarLifecycle(this));
        initHeader(this);
    }

    @Override
    protected void initData(Bundle bundle) {
        RCImageLoader.loadNormal(mDefLoading, LOAD_IMG_URL);

        // Bound to this activity's lifecycle, so responses posted while it is stopped are
        // delivered on return and dropped after destroy.
        mListLiveData.observe(this, call -> onListSuccess(call));

        initRecyclerView();

        getData();
    }


    private void initRecyclerView() {

        mRecyclerView.addItemDecoration(new LinearListItemDecoration("#f6f6f6", 10));

        mRecyclerView.setAdapter(mAdapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(linearLayoutManager);

        // Called by the adapter when the user scrolls to the end; requests mPage, which already
        // points past the last received page.
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadMore();
            }
        }, mRecyclerView);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the detail screen by the item's user id rather than by list position.
                HospitalBean hospitalBean = mAdapter.getItem(position);
                RCRouter.startHospitalDetail(HospitalsActivity.this, hospitalBean.getUser_id());
            }
        });
    }

    private void loadMore() {
        getListData(mPage);
    }


    private void setTitle() {
        if (!TextUtils.isEmpty(mTitle))
            mTitleView.getTitleTextView().setText("" + mTitle);
    }


    @Override
    public void onFilterClick() {
    }


    private void initHeader(Context context) {
        FilterCompositeGroupView groupView = new FilterCompositeGroupView(context);
        // Padding is in raw pixels; the height comes from the dp_40 dimension resource.
        groupView.setPadding(20, 0, 20, 0);
        groupView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT
                , context.getResources().getDimensionPixelOffset(R.dimen.dp_40)));
        AreaFilterImpl areaFilter = AreaFilterImpl.create();
        // Overwrites the field's initial value so the first request uses the filter's own default.
        city = areaFilter.getDefTitle();
        groupView.registerNode(areaFilter);
        groupView.registerNode(SortFilterImpl.create(getSort()));
        mSelectContainer.addView(groupView);

        // A sort choice and a city choice both call getData, dropping loaded pages and refetching
        // page 1.
        groupView.setOnItemChoiceListener((node, position) -> {
            if (position == 3) {
                onSortSuccess(node.createSort());
            } else if (position == 1) {
                setCity(node.getName());
            }
        });
        groupView.setOnItemClickListener((group, node) -> {
            offsetTopFragment();
        });
    }

    private List<RCSortBean> getSort() {
        List<RCSortBean> datas = new ArrayList<>();
        datas.add(RCSortBean.DEFAULT);
        datas.add(RCSortBean.create("离我最近", "nearest"));
        datas.add(RCSortBean.create("日记最多", "case"));
        datas.add(RCSortBean.create("咨询量", "conversation_total"));
        datas.add(RCSortBean.create("预约数", "place_total"));
        return datas;
    }

    public void setCity(String city) {
        this.city = city;
        getData();
    }

    private void onSortSuccess(RCSortBean data) {
        mSort = data;
        getData();
    }


    private void getData() {
        getListData(1);
    }

    /**
     * Hides and clears the placeholder once any page arrives. Example: current 1 of 3 sets mPage
     * to 2, replaces the list and calls loadMoreComplete; current 3 of 3 leaves mPage at 3,
     * appends the items and calls loadMoreEnd, so no further load is requested.
     */
    private void onListSuccess(ArrayHttpRequestSuccessCall<HospitalBean> call) {
        mDefLoading.setVisibility(View.GONE);
        RCImageLoader.clear(mDefLoading);
        mListData = call.getBase().getData();

        int current_page = call.getBase().getMeta().getCurrent_page();
        int last_page = call.getBase().getMeta().getLast_page();

        // Takes the page the server reports as the base before deciding whether to advance.
        if (mPage != current_page) {
            mPage = current_page;
        }

        boolean canLoadMore = current_page < last_page;
        if (canLoadMore) {
            mPage++;
        }


        // Page 1 replaces the data, so a refresh after a filter change discards older pages;
        // re-enabling load-more undoes an earlier loadMoreEnd.
        if (current_page == 1) {
            mAdapter.setNewData(mListData);
            if (mRefreshCancel != null) {
                mRefreshCancel.onCancel();
            }
            mAdapter.setEnableLoadMore(true);
        } else {
            mAdapter.addData(mListData);
        }

        if (canLoadMore) {
            mAdapter.loadMoreComplete();
        } else {
            mAdapter.loadMoreEnd(true);
        }
    }

    private void getListData(int page) {
        // Written on every call so the latest sort choice reaches the request, whether for page 1
        // or a later page.
        requestParams.put("sort_key", mSort.getFlag());
        HospitalsModleManager.get().getArea(requestParams, city);
        // Ten items per page; no failure LiveData is passed, so this screen reacts only to
        // successful responses.
        HospitalsModleManager.get().getHospitals(mListLiveData, null, page, 10, requestParams);
    }


    private void offsetTopFragment() {
        if (this instanceof IFilterClickCallback) {
            onFilterClick();
        }
    }

    public interface OnRefreshResult {
        void onCancel();
    }
}
