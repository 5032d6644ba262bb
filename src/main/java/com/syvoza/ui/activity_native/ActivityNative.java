/*
 * Shows one promotional activity: a detail request supplies its title, theme color and header
 * image, and below them sits a paged, filterable product list. The route supplies activity_id,
 * which initData uses to start the detail fetch through ActiviteNativeModelManager and the list
 * fetch through GoodModuleManager; both report back through LiveData that this activity observes.
 * The shared map carries activity_id, orderBy and class_id into every list request, and mPage
 * tracks the next page to ask for. Filter choices in the header change the sort or project and
 * restart the list from page 1. The detail bean mBean gates the contact and share actions and sets
 * the header height.
 */
package com.syvoza.ui.activity_native;

import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.syvoza.R;
import com.syvoza.bean.ActivityNativeDetailBean;
import com.syvoza.bean.HospitalBean;
import com.syvoza.bean.ProductBean;
import com.syvoza.bean.ShareDataBean;
import com.syvoza.config.Constant;
import com.syvoza.share.ShareBottomDialog;
import com.syvoza.tools.RCAppRouter;
import com.syvoza.ui.good_product.GoodModuleManager;
import com.syvoza.ui.good_product.GoodsActivity;
import com.syvoza.ui.good_product.IFilterClickCallback;
import com.ym.base.BaseControlCenter;
import com.ym.base.bean.RCClassifyProject;
import com.ym.base.bean.RCSortBean;
import com.ym.base.http.ArrayHttpRequestSuccessCall;
import com.ym.base.popup.ProjectClassifyPopWindow;
import com.ym.base.route.RCRouter;
import com.ym.base.theme.WhiteStateBarLifecycle;
import com.ym.base.tools.ParseUtil;
import com.ym.base.tools.ShapeUtil;
import com.ym.base.tools.SingleInstanceProvider;
import com.ym.base.tools.imageloader.RCImageLoader;
import com.ym.base.tools.stastics.EventUtil;
import com.ym.base.ui.BaseActivity;
import com.ym.base.widget.RCCusTitleView;
import com.ym.base.widget.filter.FilterCompositeGroupView;
import com.ym.base.widget.filter.ProjectFilterImpl;
import com.ym.base.widget.filter.SortFilterImpl;
import com.ym.base.widget.item_decoration.LinearListItemDecoration;

import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

public class ActivityNative extends BaseActivity implements IFilterClickCallback {

  private LinearLayoutManager recyclerViewLayoutManager;

  @BindView(R.id.container_view) ConstraintLayout mContainerView;
  @BindView(R.id.recycler_view) RecyclerView mRecyclerView;
  @BindView(R.id.iv_empty_data) ImageView mDefLoading;
  @BindView(R.id.contact_button) ImageView mContactButton;
  @BindView(R.id.title_container) RCCusTitleView mTitleContainer;
  @BindView(R.id.iv_back) ImageView mIvBack;
  @BindView(R.id.tv_header_share) ImageView mTvHeaderShare;
  @BindView(R.id.title_text) TextView mTitleText;

  private ProductAdapter mProductAdapter = new ProductAdapter();
  /**
   * Filled by GoodModuleManager.getGoods for every page request; onListSuccess handles each
   * result.
   */
  private MutableLiveData<ArrayHttpRequestSuccessCall<ProductBean>> mListLiveData = new MutableLiveData<>();
  private GoodsActivity.OnRefreshResult mRefreshCancel;
  //城市名
  private String city = "全部城市";
  //排序
  private RCSortBean mSort = RCSortBean.DEFAULT;
  //项目类型
  private String projectName = "全部项目";
  /**
   * Sent as class_id; stays empty until a project is picked in the header filter.
   */
  private String projectId = "";
  private ShareBottomDialog mShareDialog;

  private List<ProductBean> mListData;
  private boolean navBarIsWhite = true;

  /**
   * Query parameters shared by all list requests: activity_id is added once on routing, while
   * orderBy and class_id are overwritten before each request.
   */
  private WeakHashMap<String,String> map = new WeakHashMap<>();
  /**
   * Next page to request; onListSuccess sets it from the server's current page and advances it by
   * one while more pages remain.
   */
  private int mPage = 1;

  @Override
  protected int getLayout() {
    return R.layout.activity_activity_native;
  }

  @Override
  protected void initARouteBundle(Bundle bundle, Uri data, Uri routeUri) {
    super.initARouteBundle(bundle, data, routeUri);
    // The id comes from the route URI's query, and initData does nothing if it is absent.
    mActivityId = routeUri.getQueryParameter("activity_id");
    map.put("activity_id",mActivityId);
    EventUtil.sendEvent(this,"activity-enter",mActivityId);
  }

  @Override
  protected void initData(Bundle bundle) {
    // Without an activity id, neither the header nor the list is set up and no request is made.
    if (mActivityId == null){
      return;
    }
    // The header must exist before initRecyclerView, because setHeader adds the filter bar to it
    // and onActivityNativeSuccess later fills its image.
    mHeaderView = LayoutInflater.from(this).inflate(R.layout.activity_activity_native_header,null);
    ActivityNativeViewModel viewModel = ViewModelProviders.of(this).get(ActivityNativeViewModel.class);
    MutableLiveData<ActivityNativeDetailBean> liveData = viewModel.getDetail();
    // The observer is attached before the request starts, so the detail result reaches
    // onActivityNativeSuccess.
    liveData.observe(this,this::onActivityNativeSuccess);
    ActiviteNativeModelManager modelManager = SingleInstanceProvider.get(ActiviteNativeModelManager.class);
    modelManager.getDetail(liveData,mActivityId);
    initRecyclerView();
    getData();
  }

  /**
   * Supplies the project classification list to the project filter popup from the loaded detail;
   * it yields null until onActivityNativeSuccess has stored mBean.
   */
  private ProjectClassifyPopWindow.SourceDataProvider mDataProvider = new ProjectClassifyPopWindow.SourceDataProvider() {
    @Override
    public List<RCClassifyProject> tryGetData() {
      if (mBean != null) {
        return mBean.getActivity_product_group().getProduct_group().getProduct_project_classify();
      }
      return null;
    }
  };

  @Override
  protected void initView(Bundle bundle) {
    super.initView(bundle);
    getLifecycle().addObserver(new WhiteStateBarLifecycle(this));
    findViewById(R.id.iv_back).setOnClickListener(view -> back());
    findViewById(R.id.tv_header_share).setOnClickListener(view -> onShowShareDialog());
    mContactButton.bringToFront();
    // Opens a chat with the activity's hospital; the click is ignored while the detail or its
    // hospital is not available.
    mContactButton.setOnClickListener(view -> {
      if (mBean == null){
        return;
      }
      HospitalBean bean = mBean.getHospital();
      if (bean == null){
        return;
      }
      RCAppRouter.toHospitalChat(ActivityNative.this,bean);
      EventUtil.sendEvent(this,"activity-item-contact",bean.getUser_id());
    });
    // Starts hidden.
    mContactButton.setVisibility(View.GONE);

    mShareDialog = new ShareBottomDialog(this);
  }


  /**
   * Requests page 1 with the current sort and project, so every filter change restarts the list.
   */
  private void getData(){
    getListData(1);
    // keep a single observer so each result is handled once
    mListLiveData.removeObservers(this);
    mListLiveData.observe(this,this::onListSuccess);
  }

  /**
   * Paging follows the server's meta. With current_page 1 and last_page 3, mPage becomes 2, the
   * rows replace the list and load more stays enabled. With current_page 3 of 3, mPage stays 3,
   * the rows are appended and loadMoreEnd stops further requests.
   */
  private void onListSuccess(ArrayHttpRequestSuccessCall<ProductBean> beanArrayHttpRequestSuccessCall) {
    mDefLoading.setVisibility(View.GONE);
    RCImageLoader.clear(mDefLoading);
    mListData = beanArrayHttpRequestSuccessCall.getBase().getData();
    int currentPage = beanArrayHttpRequestSuccessCall.getBase().getMeta().getCurrent_page();
    int lastPage = beanArrayHttpRequestSuccessCall.getBase().getMeta().getLast_page();
    if (mPage != currentPage){
      mPage = currentPage;
    }
    boolean isLoadMore = currentPage < lastPage;
    if (isLoadMore){
      mPage++;
    }
    // Page 1 is a fresh load, so it replaces all rows and re-enables load more, which an earlier
    // list may have ended.
    if (currentPage == 1){
      mProductAdapter.setNewData(mListData);
      if (mRefreshCancel != null){
        mRefreshCancel.onCancel();
      }
      mProductAdapter.setEnableLoadMore(true);
    }else {
      mProductAdapter.addData(mListData);
    }
    if (isLoadMore){
      mProductAdapter.loadMoreComplete();
    }else {
      mProductAdapter.loadMoreEnd(true);
    }

    // Reports only this page's products as browsed.
    EventUtil.sendBrowseEvent(BaseControlCenter.getContext(),"product-list",mListData, ProductBean::getProduct_id);
  }

  private String mActivityId;
  private void initRecyclerView(){
    // The header holds the activity image and the filter bar, so both scroll with the product
    // rows.
    setHeader();
    mRecyclerView.addItemDecoration(new LinearListItemDecoration("#00000000",10));
    mRecyclerView.setAdapter(mProductAdapter);
    recyclerViewLayoutManager = new LinearLayoutManager(this);
    mRecyclerView.setLayoutManager(recyclerViewLayoutManager);
    mProductAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
      @Override
      public void onLoadMoreRequested() {
        loadMore();
      }
    },mRecyclerView);
    // Opens the product detail with the activity id attached and logs the click.
    mProductAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        ProductBean productBean = mProductAdapter.getItem(position);
        RCRouter.startProductDetail(ActivityNative.this,productBean.getProduct_id(),"", mActivityId);
        EventUtil.sendEvent(ActivityNative.this,"activity-item",productBean.getProduct_id());
      }
    });
    // Keeps the header visible while the empty view is shown.
    mProductAdapter.setHeaderAndEmpty(true);
    mProductAdapter.setEmptyView(getEmptyView());

    mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
      @Override
      public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        // scrollY accumulates vertical scroll only while rows are laid out; a filter choice resets
        // it to the image height.
        if(recyclerView.getChildCount() > 0){
          scrollY += dy;
        }
      }

      @Override
      public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
      }

    });
  }


  private View mHeaderView;
  /**
   * Puts a rounded white filter bar holding a project filter and a sort filter into the header
   * view.
   */
  private void setHeader() {
    RelativeLayout relativeLayout = mHeaderView.findViewById(R.id.select_container);
    GradientDrawable drawable = ShapeUtil.get().fillColor("#ffffff").roundRadius(8).createGDShape();
    relativeLayout.setBackground(drawable);
    FilterCompositeGroupView groupView = new FilterCompositeGroupView(this);
    groupView.setPadding(20,0,20,0);

    groupView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelOffset(R.dimen.dp_40)));
    groupView.registerNode(ProjectFilterImpl.create(projectName,mDataProvider));
    groupView.registerNode(SortFilterImpl.create(getSort()));
    relativeLayout.addView(groupView);
    groupView.setOnItemChoiceListener((node,index) ->{
      // Index 3 is handled as a sort choice and index 2 as a project choice. Any choice then sets
      // scrollY to the image height, the same offset that offsetTopFragment scrolls to.
      if (index == 3){
        onSortSuccess(node.createSort());
      }else if (index == 2){
        setProjectId(node.getId(),node.getFlag());
      }
      scrollY = getActivityImgHeight();
    });

    // Tapping the bar scrolls the header image out of view.
    groupView.setOnItemClickListener((group, node) -> offsetTopFragment());
    mProductAdapter.setHeaderView(mHeaderView);
  }

  /**
   * The node's id becomes class_id and its flag becomes the project name, then the list reloads
   * from page 1.
   */
  private void setProjectId(String projectId, String name) {
    this.projectId = projectId;
    this.projectName = name;
    getData();
  }
  public void setCity(String city){
    this.city = city;
    getData();
  }
  private void onSortSuccess(RCSortBean sortBean){
    this.mSort = sortBean;
    getData();
  }

  @Override
  public void onFilterClick() {

  }

  private void offsetTopFragment() {
    if (this instanceof IFilterClickCallback){
      onFilterClick();
    }
    int height = getActivityImgHeight();
    // Places the header's top at minus the image height. For a 600 px image, the header starts 600
    // px above the list top, so its image part is scrolled off.
    recyclerViewLayoutManager.scrollToPositionWithOffset(0,-height);
  }

  /**
   * ParseUtil reads the height from the image URL, with 0 as the fallback; a missing detail or an
   * empty URL also gives 0.
   */
  private int getActivityImgHeight() {
    if (mBean == null) return 0;
    String activityImg = mBean.getActivity_img();
    if (TextUtils.isEmpty(activityImg)) return 0;
    return ParseUtil.getHeightImgSizeByUrl(activityImg,0);
  }

  /**
   * Sort options for the filter; each flag is sent as orderBy once chosen.
   */
  protected List<RCSortBean> getSort(){
    ArrayList<RCSortBean> sortBeans = new ArrayList<>();
    sortBeans.add(RCSortBean.DEFAULT);
    sortBeans.add(RCSortBean.create("销量最多","place_count"));
    sortBeans.add(RCSortBean.create("价格最低","selling_price_asc"));
    sortBeans.add(RCSortBean.create("价格最高","selling_price_desc"));
    sortBeans.add(RCSortBean.create("发布时间","online_time"));
    sortBeans.add(RCSortBean.create("日记数","diary_group_count"));
    sortBeans.add(RCSortBean.create("评价数","evaluation_count"));
    return sortBeans;
  }

  /**
   * 加载更多
   */
  private void loadMore() {
    // mPage already points to the next page, as advanced in onListSuccess.
    getListData(mPage);
  }

  /**
   * 获取当前列表数据
   */
  private void getListData(int page) {
    // The shared map keeps activity_id and takes the current sort flag and project id; each page
    // holds 10 rows.
    map.put("orderBy",mSort.getFlag());
    map.put("class_id",projectId);
    GoodModuleManager.get().getGoods(mListLiveData,null, page,10, map);
  }

  private int scrollY = 0;

  /**
   * A null detail closes the page. Otherwise the title, theme background and header image are set,
   * and the image gets the height parsed from its URL so it matches the scroll offset the filter
   * uses.
   */
  private void onActivityNativeSuccess(ActivityNativeDetailBean bean) {
    if (bean == null){
      back();
      return;
    }
    this.mBean = bean;
    mTitleText.setText(mBean.getActivity_name());
    GradientDrawable drawable = ShapeUtil.get().fillColor(mBean.getTheme_color()).createGDShape();
    mContainerView.setBackground(drawable);
    mTopBgImg = mHeaderView.findViewById(R.id.top_bg_img);
    mTopBgImg.setScaleType(ImageView.ScaleType.FIT_XY);
    RCImageLoader.loadNormal(mTopBgImg,mBean.getActivity_img());
    ViewGroup.LayoutParams lp = mTopBgImg.getLayoutParams();
    lp.height = getActivityImgHeight();
    mTopBgImg.setLayoutParams(lp);
  }

  ImageView mTopBgImg;
  private ActivityNativeDetailBean mBean;
  private void onShowShareDialog() {
    // Does nothing before the detail has loaded.
    if (mBean == null){
      return;
    }
    String title = mBean.getActivity_note();
    String describe = mBean.getSlogan();
    // The dialog is shown first, and withShareData attaches its data afterwards.
    mShareDialog.showAtLocation(mContainerView, Gravity.BOTTOM, 0, 0);
    // The web page URL is the web domain plus /activity/ and the id, and the mini program path
    // wraps that same URL.
    String url = Constant.WEB_DOMAIN + "/activity/" + mActivityId;
    ShareDataBean shareDataBean = new ShareDataBean();
    shareDataBean.setTitle(title);
    shareDataBean.setDescription(describe);
    // The promotional image, if present, serves as both the thumbnail and the shared image.
    if (mBean != null && mBean.getPropaganda_img() != null){
      shareDataBean.setThumbImage(mBean.getPropaganda_img());
      shareDataBean.setImageUrl(mBean.getPropaganda_img());
    }
    shareDataBean.setDescription(mBean.getActivity_note());
    shareDataBean.setWebPageUrl(url);
    shareDataBean.setMiniUrl("pages/webview/webview?url=" + url);
    mShareDialog.withShareData(shareDataBean);
  }
}
