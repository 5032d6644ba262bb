/*
 * Lists products for a chosen category, with filters for area, project and sort order, and a
 * first-level category grid above the list. initARouteBundle turns route query parameters into the
 * shared request map. initView builds the filter header and the grid, and initData starts
 * observing results, sets up the list and loads page 1 plus the grid. Every filter change calls
 * getData, which refetches page 1 from the current map, sort, class and city. onListSuccess
 * replaces or appends items and tracks the next page for load-more.
 */
package com.syvoza.ui.common;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.syvoza.R;
import com.syvoza.adapter.FirstLevClassiflyAllProAdapter;
import com.syvoza.adapter.store_recommend.RecommendProductAdapter;
import com.syvoza.bean.ProductBean;
import com.syvoza.event.OnFirstLevelClassiflyItemClickListener;
import com.syvoza.tools.AdRequestUtil;
import com.syvoza.tools.SpCacheHelper;
import com.syvoza.ui.good_product.GoodModuleManager;
import com.syvoza.ui.good_product.IFilterClickCallback;
import com.ym.base.BaseControlCenter;
import com.ym.base.bean.RCClassifyProject;
import com.ym.base.bean.RCSortBean;
import com.ym.base.http.ArrayHttpRequestSuccessCall;
import com.ym.base.route.RCRouter;
import com.ym.base.theme.BlackStateBarLifecycle;
import com.ym.base.tools.CheckUtils;
import com.ym.base.tools.LogUtil;
import com.ym.base.tools.stastics.EventUtil;
import com.ym.base.ui.BaseActivity;
import com.ym.base.widget.EmptyView;
import com.ym.base.widget.ProjectClassifyData;
import com.ym.base.widget.RCLoadingImageView;
import com.ym.base.widget.filter.AreaFilterImpl;
import com.ym.base.widget.filter.FilterCompositeGroupView;
import com.ym.base.widget.filter.ProjectFilterImpl215;
import com.ym.base.widget.filter.SortFilterImpl;

import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

/**
 * 所有项目
 */
public class AllNew215ClassifyActivity extends BaseActivity implements IFilterClickCallback {

    /**
     * id_type
     */
    private String mIdType;
    /**
     * id
     */
    private String mId;
    /**
     * title
     */
    private String mTitle;
    /**
     * product_group_id
     */
    private String mGroupId;
    /**
     * activity_id
     */
    private String mActivityId;

    /**
     * When false, the filter bar is hidden and no area is added to requests; it defaults to true
     * and the route's switchCity parameter can turn it off.
     */
    private  boolean switchCity = true;

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.select_container)
    RelativeLayout mSelectContainer;
    private RecommendProductAdapter mProductAdapter=new RecommendProductAdapter();

    @BindView(R.id.rv_firstLevel_classifly)
    RecyclerView rv_firstLevel_classifly;
    private FirstLevClassiflyAllProAdapter mAdapter=new FirstLevClassiflyAllProAdapter();

    /**
     * initHeader overwrites this with the area filter's default title, and each area choice
     * replaces it again.
     */
    private String city="全部城市";
    private List<ProductBean> mListData;
    private RCSortBean mSort=RCSortBean.DEFAULT;
    /**
     * Every page request shares this LiveData; results reach onListSuccess through the observer
     * registered in initData.
     */
    private MutableLiveData<ArrayHttpRequestSuccessCall<ProductBean>> mOrderListLiveData=new MutableLiveData<>();
    /**
     * Holds the page that loadMore asks for next, kept in step with the server's reported page in
     * onListSuccess.
     */
    private int mPage=1;
    private RCLoadingImageView mLoadingImageView;
    /**
     * Request parameters persist here across requests: route values, orderBy and class_id build up
     * and are sent with each page fetch.
     */
    private WeakHashMap<String, String> map=new WeakHashMap<>();
    private  FilterCompositeGroupView mFilterCompositeGroupView;

    private  ProjectFilterImpl215 mProjectFilterImpl215;
    private EmptyView mEmptyView;
    /**
     * Empty means the picker sets no class filter; getListData writes class_id only when this is
     * non-empty.
     */
    private String projectId="";
    private String projectName="全部项目";

    @Override
    protected void initARouteBundle(Bundle arouteBundle, Uri uri, Uri baseUri) {
        super.initARouteBundle(arouteBundle, uri, baseUri);
        // Without a route URI every field keeps its default and the map starts empty.
        if (baseUri == null) {
            return;
        }
        mIdType = baseUri.getQueryParameter("id_type");
        mId = baseUri.getQueryParameter("id");
        mTitle =baseUri.getQueryParameter("title");
        mGroupId =baseUri.getQueryParameter("product_group_id");
        mActivityId =baseUri.getQueryParameter("activity_id");
        switchCity=baseUri.getBooleanQueryParameter("switchCity",true);
        LogUtil.e("set::::" +baseUri.toString());

        // The id_type value itself becomes the key, so id_type=class_id&id=5 puts class_id=5 into
        // the request map.
        if (mIdType!=null&&mId!=null)
            map.put(mIdType, mId);
        if (mGroupId!=null)
            map.put("product_group_id", mGroupId);
        if (mActivityId!=null)
            map.put("activity_id", mActivityId);

        // For class or project routes the title becomes the initial project label. projectId stays
        // empty, so the class_id from the route is what filters the first request.
        if (("class_id".equals(mIdType)
                || "project_id".equals(mIdType)) && !TextUtils.isEmpty(mTitle)) {
            projectName = mTitle;
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setTitle();
        // initHeader reads projectName, so a route title shows in the project filter only if
        // initARouteBundle has run first.
        initHeader(this,projectName);

        getLifecycle().addObserver(new BlackStateBarLifecycle(this));

        findViewById(com.ym.chat.R.id.iv_back).setOnClickListener(v -> back());

        if (!switchCity){
            mSelectContainer.setVisibility(View.GONE);
        }

        // Lays out the first-level categories as a four-column vertical grid.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(4,StaggeredGridLayoutManager.VERTICAL);
        rv_firstLevel_classifly.setLayoutManager(layoutManager);
        rv_firstLevel_classifly.setAdapter(mAdapter);
        mAdapter.setOnItemClickedListener(new OnFirstLevelClassiflyItemClickListener() {
            // Updates both the header label and the project filter's title before reloading, so
            // the filter bar names the tapped category.
            @Override
            public void onFirstLevItemClickCallBack(RCClassifyProject itemData, int type) {
                mFilterCompositeGroupView.setProjectName(itemData.getClass_name());
                mProjectFilterImpl215.setTitle(itemData.getClass_name());
                setProjectId(itemData.getClass_id(),itemData.getClass_name());
            }
        });
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Highlights the tapped cell; the reload is done separately in
                // onFirstLevItemClickCallBack.
                mAdapter.setDefSelect(position);
            }
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // initRecyclerView must run before any result is handled, because onListSuccess uses the
        // loading and empty views it looks up.
        mOrderListLiveData.observe(this, this::onListSuccess);
        initRecyclerView();
        getData();
        loadAllFirstClassifyDsta();
    }

    private void loadAllFirstClassifyDsta() {
        ProjectClassifyData.loadDataBySp(data ->{
            mAdapter.setNewData(data);
        });
    }

    private void setProjectId(String classId,String projectName){
        projectId=classId;
        // An empty id drops any class_id, including one from the route, so the next request has no
        // class filter. A non-empty id is written later, in getListData.
        if (TextUtils.isEmpty(classId)) {
            map.remove("class_id");
        }
        this.projectName=projectName;
        getData();

    }

    private void initHeader(Context context, String projectName) {

        // The filter view and project filter are reused if they already exist, while a new area
        // filter is created on each call.
        if(mFilterCompositeGroupView == null){
            mFilterCompositeGroupView = new FilterCompositeGroupView(context);
        }
        mFilterCompositeGroupView.setPadding(20, 0, 20, 0);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, context.getResources().getDimensionPixelOffset(R.dimen.dp_40));
        mFilterCompositeGroupView.setLayoutParams(layoutParams);

        AreaFilterImpl areaFilterImpl = AreaFilterImpl.create();
        // The area filter's default title replaces the initial city value before any request is
        // sent.
        city = areaFilterImpl.getDefTitle();
        mFilterCompositeGroupView.registerNode(areaFilterImpl);
        if(mProjectFilterImpl215 == null){
            mProjectFilterImpl215 = ProjectFilterImpl215.create(projectName);
        }
        mFilterCompositeGroupView.registerNode(mProjectFilterImpl215);
        mFilterCompositeGroupView.registerNode(SortFilterImpl.create(this.getSort()));

        mSelectContainer.addView(mFilterCompositeGroupView);

        // type: 1 area, 2 project, 3 sort
        mFilterCompositeGroupView.setOnItemChoiceListener((bean, type) -> {
            // Every branch ends in getData, so any choice restarts the list from page 1. For a
            // project choice, the item's id and flag serve as class id and label.
            if (type == 3) {
                onSortSuccess(bean.createSort());
            } else if (type == 1) {
                setCity(bean.getName());
            }else if (type == 2){
                setProjectId(bean.getId(),bean.getFlag());
            }
        });

        mFilterCompositeGroupView.setOnItemClickListener(((group, node) -> {
            offsetTopFragment();
        }));

    }



    private void offsetTopFragment() {
        if (this instanceof IFilterClickCallback) {
            onFilterClick();
        }
    }

    @Override
    public void onFilterClick() {

    }

    /**
     * The first entry, RCSortBean.DEFAULT, matches mSort's initial value; a chosen entry's flag is
     * sent as the orderBy parameter.
     */
    protected List<RCSortBean> getSort() {
        List<RCSortBean> list = new ArrayList<>();
        list.add(RCSortBean.DEFAULT);
        list.add(RCSortBean.create("销量最多", "place_count"));
        list.add(RCSortBean.create("日记最多", "diary_group_count"));
        list.add(RCSortBean.create("离我最近", "nearest"));
        list.add(RCSortBean.create("价格最高", "selling_price_desc"));
        list.add(RCSortBean.create("价格最低", "selling_price_asc"));
        return list;
    }

    public void setCity(String city) {
        this.city = city;
        getData();
    }

    private void onSortSuccess(RCSortBean sort){
        mSort=sort;
        getData();
    }

    private void getData(){
        // Always requests page 1, so a filter change replaces the list rather than appending to
        // it.
        getListData(1);
    }

    private void getListData(int page) {
        // orderBy is rewritten on every request, so a new sort takes effect on the next fetch.
        map.put("orderBy",mSort.getFlag());
        // An empty or null projectId skips this.
        if (!TextUtils.isEmpty(projectId)){
            map.put("class_id", projectId);
        }
        GoodModuleManager moduleManager = GoodModuleManager.get();
        // getArea receives the map and the current city only when switchCity is true.
        if(switchCity){
            moduleManager.getArea(map, city);
        }
        moduleManager.getGoods(mOrderListLiveData, null, page,
                10, map);
    }

    private void onListSuccess(ArrayHttpRequestSuccessCall<ProductBean> it){
        mLoadingImageView.stopLoading();
        // Stops the spinner, and shows the empty view only when the returned page holds no items.
        mEmptyView.setVisibility(CheckUtils.isEmpty(it.getBase().getData()) ? View.VISIBLE : View.GONE);

        mListData = it.getBase().getData();
        int currentPage = it.getBase().getMeta().getCurrent_page();
        int lastPage = it.getBase().getMeta().getLast_page();


        // The server's page wins. With current_page 1 and last_page 3, mPage stays 1 and then
        // becomes 2, so loadMore fetches page 2. At current_page 3, mPage stays 3 and loading more
        // is ended.
        if(mPage != currentPage){
            mPage = currentPage;
        }
        boolean isHasNextPage = (currentPage < lastPage);
        if(isHasNextPage){
            mPage++;
        }

        // Page 1 replaces the data and turns load-more back on, which an earlier loadMoreEnd may
        // have switched off; later pages are appended.
        if(currentPage == 1){
            mProductAdapter.setNewData(mListData);
            if(mRefreshCancel != null)
                mRefreshCancel.onCancel();
            mProductAdapter.setEnableLoadMore(true);
        }else{
            mProductAdapter.addData(mListData);
        }
        if(isHasNextPage){
            mProductAdapter.loadMoreComplete();
        }else{
            mProductAdapter.loadMoreEnd(true);
        }
        // Sends a browse event carrying the product ids of this page only.
        EventUtil.sendBrowseEvent(BaseControlCenter.getContext(), "product-list", mListData, (data)-> data.getProduct_id());

    }

    private void initRecyclerView() {
        mRecyclerView.setAdapter(mProductAdapter);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);

        mRecyclerView.setLayoutManager(layoutManager);

        // Load-more fires as the list nears its end and requests mPage, the page prepared by
        // onListSuccess.
        mProductAdapter.setOnLoadMoreListener(this::loadMore, mRecyclerView);
        mProductAdapter.setOnItemClickListener((adapter, view, position) -> {
            ProductBean productBean = mProductAdapter.getItem(position);
            // The group and activity ids come from the route and may be null.
            RCRouter.startProductDetail(this, productBean.getProduct_id(), mGroupId, mActivityId);
            AdRequestUtil.Companion.getInstance().requestAdUrl(productBean.getClick_url());
        });

        // Installs the loading layout as the adapter's empty view, so the spinner and the empty
        // view are both looked up inside it.
        mProductAdapter.setEmptyView(R.layout.rc_app_loading, mRecyclerView);
        mLoadingImageView = mProductAdapter.getEmptyView().findViewById(com.ym.chat.R.id.loading);
        mLoadingImageView.startLoading();
        mEmptyView = mProductAdapter.getEmptyView().findViewById(com.ym.chat.R.id.empty_view);

    }

    private void loadMore() {
        getListData(mPage);
    }


    @Override
    protected int getLayout() {
        return R.layout.rc_app_activity_all_classify_215;
    }

    private void setTitle() {
        SpCacheHelper spCacheHelper = SpCacheHelper.Companion.get();
        String singleHotContent = spCacheHelper.getSingleHotContent();
        TextView iv_search_text_view = findViewById(R.id.tv_search_text_view);
        // With a cached hot term the hint names it; otherwise the layout's own hint stays.
        if (!TextUtils.isEmpty(singleHotContent)) {
            iv_search_text_view.setHint(String.format("大家都在搜索%s哦", singleHotContent));
        }
        iv_search_text_view.setOnClickListener(v -> {
            RCRouter.startSearch(this);
        });

    }

    private OnRefreshResult mRefreshCancel;

    /**
     * Runs when page 1 arrives, if mRefreshCancel holds an instance.
     */
    public interface OnRefreshResult{
        void onCancel();
    }
}
