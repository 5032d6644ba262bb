/*
 * Shows a paginated product list that can be filtered by area, project and sort order. In
 * initARouteBundle, route query parameters seed a shared query map. initHeader builds the three
 * filters, and each filter choice updates one field and restarts loading at page 1 through getData
 * and getListData. Each response passed to GoodModuleManager comes back through mOrderListLiveData
 * to onListSuccess. onListSuccess replaces or appends adapter data and advances mPage, the page
 * that the adapter's load-more callback requests next.
 */
package com.syvoza.ui.good_product;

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

import butterknife.BindView;

import com.syvoza.R;
import com.syvoza.adapter.store_recommend.RecommendProductAdapter;
import com.syvoza.bean.ProductBean;
import com.syvoza.config.LoadingImages;
import com.syvoza.tools.AdRequestUtil;
import com.syvoza.tools.SpCacheHelper;
import com.ym.base.BaseControlCenter;
import com.ym.base.bean.RCSortBean;
import com.ym.base.http.ArrayHttpRequestSuccessCall;
import com.ym.base.route.RCRouter;
import com.ym.base.theme.BlackStateBarLifecycle;
import com.ym.base.tools.CheckUtils;
import com.ym.base.tools.LogUtil;
import com.ym.base.tools.stastics.EventUtil;
import com.ym.base.ui.BaseActivity;
import com.ym.base.widget.EmptyView;
import com.ym.base.widget.RCLoadingImageView;
import com.ym.base.widget.filter.AreaFilterImpl;
import com.ym.base.widget.filter.FilterCompositeGroupView;
import com.ym.base.widget.filter.ProjectFilterImpl;
import com.ym.base.widget.filter.SortFilterImpl;

import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

/**
 * 产品列表页
 */
public class GoodsActivity extends BaseActivity implements IFilterClickCallback {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;//列表视图

    @BindView(R.id.select_container)
    RelativeLayout mSelectContainer;

    private RecommendProductAdapter mProductAdapter = new RecommendProductAdapter();

    /**
     * Called when page 1 arrives, if it has been set.
     */
    private OnRefreshResult mRefreshCancel;//刷新回调接口

    /**
     * Passed to getArea on each request. initHeader replaces it with the area filter's default
     * title, and each area choice replaces it again.
     */
    private String city = "全部城市";//筛选出来的地点

    private String mTitle;//标题
    private String mActivityId;
    private String mId;
    private String mIdType;
    private String mGroupId;

    private RCSortBean mSort = RCSortBean.DEFAULT;//排序

    /**
     * Holds the rows of the latest response only, not the whole list.
     */
    private List<ProductBean> mListData;

    /**
     * Carries each product response to onListSuccess, which observes it from initData.
     */
    private MutableLiveData<ArrayHttpRequestSuccessCall<ProductBean>> mOrderListLiveData = new MutableLiveData<>();

    /**
     * The next page for loadMore to request. While pages remain, onListSuccess sets it to the
     * received page plus one.
     */
    private int mPage = 1;

    /**
     * Query parameters reused and changed in place across requests: route ids, orderBy and
     * class_id.
     */
    private WeakHashMap<String, String> map = new WeakHashMap<>();
    private RCLoadingImageView mLoadingImageView;
    private EmptyView mEmptyView;
    private String LOAD_IMG_URL = LoadingImages.getInstance().getImage(this.getClass());
    /**
     * Empty means no project is chosen, so getListData leaves class_id as it is.
     */
    private String projectId = "";//项目选择后的id
    private String projectName = "全部项目";//项目选择后的文字展示
    /**
     * Read from the route's switchCity parameter, default true. When false, the filter bar is
     * hidden and getArea is skipped.
     */
    private boolean switchCity = true;//是否可以选择城市

    @Override
    protected void initARouteBundle(Bundle savedArouteBundle, Uri intentUri, Uri savedUri) {
        super.initARouteBundle(savedArouteBundle, intentUri, savedUri);

        // All route values come from savedUri; without it the map holds no route ids.
        if (savedUri != null) {
            mIdType = savedUri.getQueryParameter("id_type");
            mId = savedUri.getQueryParameter("id");
            mTitle = savedUri.getQueryParameter("title");
            mGroupId = savedUri.getQueryParameter("product_group_id");
            mActivityId = savedUri.getQueryParameter("activity_id");
            switchCity = savedUri.getBooleanQueryParameter("switchCity", true);
            LogUtil.e("set::::" + savedUri.toString());

            // Both values are needed, and the id type itself becomes the key. For example,
            // id_type=class_id and id=12 give the map entry class_id=12.
            if (mIdType != null && mId != null) {
                map.put(mIdType, mId);
            }

            if (mGroupId != null) {
                map.put("product_group_id", mGroupId);
            }

            if (mActivityId != null) {
                map.put("activity_id", mActivityId);
            }

            // Only class or project ids carry a title that is used as the project filter's initial
            // label.
            if ("class_id".equals(mIdType) || "project_id".equals(mIdType)) {
                if (!TextUtils.isEmpty(mTitle)) {
                    projectName = mTitle;
                }
            }

        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setTitle();
        initHeader(this);
        getLifecycle().addObserver(new BlackStateBarLifecycle(this));

        findViewById(com.ym.chat.R.id.iv_back).setOnClickListener(v -> back());
        if (!switchCity) {
            mSelectContainer.setVisibility(View.GONE);
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_goods;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Registered before the first request so that the first response reaches onListSuccess.
        mOrderListLiveData.observe(this, this::onListSuccess);

        // Must run before any response arrives, because onListSuccess uses mLoadingImageView and
        // mEmptyView, which are created here.
        initRecyclerView();

        getData();
    }

    //***************************筛选pop****************************

    //项目选择
    private void setProjectId(String id, String name) {
        projectId = id;
        projectName = name;
        // An empty id clears a class_id set earlier by the route or by a prior choice. A non-empty
        // id is written later, in getListData.
        if (TextUtils.isEmpty(id)) {
            map.remove("class_id");
        }
        getData();
    }

    private void initHeader(Context context) {
        FilterCompositeGroupView view = new FilterCompositeGroupView(context);

        view.setPadding(20, 0, 20, 0);

        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, context.getResources().getDimensionPixelOffset(R.dimen.dp_40)));

        AreaFilterImpl areaFilter = AreaFilterImpl.create();
        // Replaces the field's initial value, so the first request uses the area filter's default.
        city = areaFilter.getDefTitle();
        view.registerNode(areaFilter);
        view.registerNode(ProjectFilterImpl.create(projectName));
        view.registerNode(SortFilterImpl.create(getSort()));

        mSelectContainer.addView(view);

        // Position 1 is handled as the area, 2 as the project and 3 as the sort; other positions
        // are ignored.
        view.setOnItemChoiceListener((filterBean, position) -> {
            if (position == 3) {//筛选选择后逻辑
                onSortSuccess(filterBean.createSort());
            } else if (position == 1) {//地址选择
                setCity(filterBean.getName());
            } else if (position == 2) {//项目选择
                // The chosen entry's flag is stored as the project name.
                setProjectId(filterBean.getId(), filterBean.getFlag());
            }
        });

        view.setOnItemClickListener((v, node) -> {
            offsetTopFragment();
        });
    }

    //***************************筛选pop****************************

    //***************************筛选顶层点击****************************

    private void offsetTopFragment() {
        if (this instanceof IFilterClickCallback) {
            onFilterClick();
        }
    }

    @Override
    public void onFilterClick() {

    }

    //***************************筛选顶层点击****************************

    /**
     * 可选择的排序选项
     */
    protected List<RCSortBean> getSort() {
        // DEFAULT comes first. Each other entry pairs a label with the flag that getListData sends
        // as orderBy.
        ArrayList<RCSortBean> list = new ArrayList<>();
        list.add(RCSortBean.DEFAULT);
        list.add(RCSortBean.create("销量最多", "place_count"));
        list.add(RCSortBean.create("日记最多", "diary_group_count"));
        list.add(RCSortBean.create("离我最近", "nearest"));
        list.add(RCSortBean.create("价格最高", "selling_price_desc"));
        list.add(RCSortBean.create("价格最低", "selling_price_asc"));
        return list;
    }

    //设置城市
    public void setCity(String text) {
        city = text;
        getData();
    }

    //排序成功后
    private void onSortSuccess(RCSortBean sortBean) {
        mSort = sortBean;
        getData();
    }

    //加载数据
    private void getData() {
        // Every filter change restarts from page 1, so onListSuccess replaces the rows rather than
        // appending.
        getListData(1);
    }


    //加载列表数据
    private void getListData(int page) {
        // Written on each call so the latest sort choice applies.
        map.put("orderBy", mSort.getFlag());
        if (!TextUtils.isEmpty(projectId)) {
            map.put("class_id", projectId);
        }
        GoodModuleManager manager = GoodModuleManager.get();

        if (switchCity) {
            manager.getArea(map, city);
        }
        // Page size is 10, and the result arrives through mOrderListLiveData.
        manager.getGoods(mOrderListLiveData, null, page, 10, map);
    }


    private void onListSuccess(ArrayHttpRequestSuccessCall<ProductBean> data) {
        mLoadingImageView.stopLoading();
        // The empty view is shown when this response has no rows, judged on this page alone.
        mEmptyView.setVisibility(CheckUtils.isEmpty(data.getBase().getData()) ? View.VISIBLE : View.GONE);
        mListData = data.getBase().getData();
        int current_page = data.getBase().getMeta().getCurrent_page();
        int last_page = data.getBase().getMeta().getLast_page();

        final boolean loadMore;
        // Trace: with current_page 2 of last_page 5, mPage becomes 3. With current_page 5 of 5,
        // mPage stays 5 and loading ends.
        if (mPage != current_page) {
            mPage = current_page;
        }
        loadMore = current_page < last_page;
        if (loadMore) {
            mPage = ++mPage;
        }

        // Page 1 replaces the rows and re-enables load more, which an earlier loadMoreEnd may have
        // stopped. Later pages are appended.
        if (current_page == 1) {
            mProductAdapter.setNewData(mListData);
            if (mRefreshCancel != null) {
                mRefreshCancel.onCancel();
            }
            mProductAdapter.setEnableLoadMore(true);
        } else {
            mProductAdapter.addData(mListData);
        }
        if (loadMore) {
            mProductAdapter.loadMoreComplete();
        } else {
            mProductAdapter.loadMoreEnd(true);
        }
        // Reports the product ids of this page only.
        EventUtil.sendBrowseEvent(BaseControlCenter.getContext(), "product-list", mListData, ProductBean::getProduct_id);
    }

    //初始化
    private void initRecyclerView() {

        mRecyclerView.setAdapter(mProductAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        // Fires when the list reaches its end and requests the stored mPage.
        mProductAdapter.setOnLoadMoreListener(this::loadMore, mRecyclerView);

        mProductAdapter.setOnItemClickListener((adapter, view, position) -> {
            ProductBean productBean = mProductAdapter.getItem(position);
            // The route's group and activity ids are forwarded along with the product id.
            RCRouter.startProductDetail(this, productBean.getProduct_id(), mGroupId, mActivityId);
            AdRequestUtil.Companion.getInstance().requestAdUrl(productBean.getClick_url());
        });

        // The loading layout also serves as the empty view; its loading image and EmptyView are
        // looked up from it just below.
        mProductAdapter.setEmptyView(R.layout.rc_app_loading, mRecyclerView);

        mLoadingImageView = mProductAdapter.getEmptyView().findViewById(com.ym.chat.R.id.loading);
        mLoadingImageView.startLoading();
        mEmptyView = mProductAdapter.getEmptyView().findViewById(com.ym.chat.R.id.empty_view);
    }

    /**
     * 加载更多
     */
    private void loadMore() {
        getListData(mPage);
    }

    public interface OnRefreshResult {
        void onCancel();
    }

    //占位
    private void setTitle() {
        // The cached hot search term is shown in the search box hint when it is non-empty.
        String title = SpCacheHelper.Companion.get().getSingleHotContent();
        TextView tv_title = findViewById(R.id.tv_title);
        if (!TextUtils.isEmpty(title)) {
            tv_title.setHint(String.format("大家都在搜索%s哦", title));
        }
        tv_title.setOnClickListener(v -> {
            RCRouter.startSearch(this);
        });
    }
}
