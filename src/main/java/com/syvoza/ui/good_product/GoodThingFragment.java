/*
 * Builds a shopping tab screen. The header holds search, a city picker, a banner, category
 * entries, ad blocks and a flash-sale strip, and it sits above a three-page pager of hospital,
 * product and doctor feeds that share one filter bar. initView wires the views, the pager and the
 * filter bar, and initDataImmediate then starts the requests whose results arrive through LiveData
 * into the on...Success handlers. Two bit masks, mDataFlag and mFlashVisibilityFlag, record which
 * results have come in, so the placeholder and the flash-sale group switch only once every needed
 * part has arrived. A city change goes through onCityChoice, which pushes the city into the cache,
 * the filter bar and all three feed fragments and reloads the banner, while sort picks reach only
 * the page currently shown.
 */
package com.syvoza.ui.good_product;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.PopupWindowCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.imageview.ShapeableImageView;
import com.syvoza.R;
import com.syvoza.adapter.GoodsFlashSaleAdapter;
import com.syvoza.adapter.StoreFamousDoctorAdapter;
import com.syvoza.adapter.store_recommend.RecommendDoctorAdapter;
import com.syvoza.adapter.store_recommend.RecommendHospitalAdapter2;
import com.syvoza.adapter.store_recommend.RecommendProductAdapter2;
import com.syvoza.bean.BottomTabBean;
import com.syvoza.bean.DoctorBean;
import com.syvoza.bean.FlashSaleActivityBean;
import com.syvoza.bean.FlashSaleTemplate;
import com.syvoza.bean.FlashSaleTemplateDetail;
import com.syvoza.bean.HomeBannerBean;
import com.syvoza.bean.HospitalBean;
import com.syvoza.bean.ProductBean;
import com.syvoza.bean.SkinGroupBean;
import com.syvoza.config.Constant;
import com.syvoza.config.LoadingImages;
import com.syvoza.event.BaseEventObject;
import com.syvoza.event.EventConstants;
import com.syvoza.global.SharedViewModel;
import com.syvoza.tools.RCAppRouter;
import com.syvoza.tools.ThemeHelper;
import com.syvoza.ui.ad.AdStatisticsManager;
import com.syvoza.ui.home.HomeModuleManager;
import com.syvoza.ui.home.HomeViewModule;
import com.syvoza.widget.GoodsExpendGroupView;
import com.ym.base.adapter.RCFragmentStatusPagerAdapter;
import com.ym.base.bean.RCCItyBean;
import com.ym.base.bean.RCSortBean;
import com.ym.base.popup.CityChoicePopupWindow;
import com.ym.base.route.RCRouter;
import com.ym.base.tools.BitmapUtils;
import com.ym.base.tools.CheckUtils;
import com.ym.base.tools.LocationUtil;
import com.ym.base.tools.SimpleDateFormatUtil;
import com.ym.base.tools.UriJointBuilder;
import com.ym.base.tools.imageloader.RCImageLoader;
import com.ym.base.tools.json.JsonUtil;
import com.ym.base.tools.sp.SPManager;
import com.ym.base.tools.stastics.EventUtil;
import com.ym.base.ui.BaseFragment;
import com.ym.base.widget.CountDownTimerView;
import com.ym.base.widget.RCCusTitleView;
import com.ym.base.widget.RCRoundBannerView;
import com.ym.base.widget.filter.AreaFilterImpl;
import com.ym.base.widget.filter.FilterCompositeGroupView;
import com.ym.base.widget.filter.ProjectFilterImpl;
import com.ym.base.widget.filter.SortFilterImpl;
import com.ym.base.widget.refresh.OnPullToRefreshListener;
import com.ym.base.widget.refresh.PullToRefreshCusView;
import com.ym.chat.tools.RCIMAutoSendMsgController;
import com.youth.banner.loader.ImageLoader;

import java.io.IOException;
import java.lang.reflect.Field;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements pull-to-refresh callbacks (onRefresh, onLoadMore) and IFilterClickCallback, whose
 * onFilterClick collapses this screen's own app bar.
 */
public class GoodThingFragment extends BaseFragment implements OnPullToRefreshListener, IFilterClickCallback {

    /**
     * Bits in mDataFlag, one per header request (banner, category entries, ads). Each handler ORs
     * in its bit even when its list is empty, so an empty result still counts as arrived.
     */
    private static final int FLAG_EMPTY_BANNER = 1;
    private static final int FLAG_EMPTY_CLASSIFY = 2;
    private static final int FLAG_EMPTY_AD = 4;
    /**
     * All three header bits together, 1 | 2 | 4 = 7; hideEmpty swaps the placeholder for the
     * content only at this exact value.
     */
    private static final int FLAG_EMPTY_SUCCESS = FLAG_EMPTY_BANNER | FLAG_EMPTY_CLASSIFY | FLAG_EMPTY_AD;
    /**
     * Bits in mFlashVisibilityFlag: the timer bit is set when the activity detail arrives, the
     * product bit when a non-empty product list arrives. The group is shown only when both are set
     * (1 | 2 = 3).
     */
    private static final int FLAG_FLASH_SALE_TIMER = 1;
    private static final int FLAG_FLASH_SALE_PRODUCT = 2;
    private static final int FLAG_FLASH_SALE_VISIBLE = FLAG_FLASH_SALE_PRODUCT | FLAG_FLASH_SALE_TIMER;

    @BindView(R.id.iv_header_bg)
    ImageView bgTopBar;
    @BindView(R.id.ad_groups)
    ViewGroup mAdsGroupView;

    /**
     * Sets no arguments, so initArgument leaves the defaults in place: load immediately, and
     * filter type 6.
     */
    public static GoodThingFragment newInstance() {
        return new GoodThingFragment();
    }

    /**
     * 真实商品列表ID
     */
    private String mGroupId;
    /**
     * 秒杀促销活动ID
     */
    private String mActivityId = "A86221567C6D7";
    /**
     * Created on the first tap of the city label and reused after that.
     */
    private CityChoicePopupWindow mCityChoicePopupWindow;
    private StoreFamousDoctorAdapter mDoctorsAdapter;
    /**
     * Starts at 0 and only gains bits, so once the flash-sale group is shown, nothing in this
     * class hides it again.
     */
    private int mFlashVisibilityFlag = 0;

    // view
    private ViewGroup mFlashSaleGroupView;
    @BindView(R.id.cl_doctor)
    ViewGroup mDoctorsGroupView;
    private RecyclerView mFlashSaleRecyclerView;
    @BindView(R.id.rc_doctor)
    RecyclerView mDoctorsRv;
    private CountDownTimerView mFlashSaleCountDownTimerView;
    private GoodsFlashSaleAdapter mFlashSaleAdapter;
    private GoodsViewModule mViewModule;
    private GoodsExpendGroupView mExpend;
    private StoreAppbarLayoutHeaderHelper mAppbarHeaderHelper;
    @BindView(com.yanzhenjie.album.R.id.app_bar_layout)
    AppBarLayout mAppBarLayout;
    @BindView(R.id.tv_search)
    TextView mSearchTv;
    @BindView(R.id.banner)
    RCRoundBannerView mBanner;
    @BindView(R.id.iv_placeholder)
    ImageView mPlaceHolder;
    @BindView(R.id.fl_app_bar_header)
    ViewGroup mAppbarLayoutHeaderFl;
    @BindView(com.lihang.R.id.title)
    RCCusTitleView mTitle;
    @BindView(com.ym.chat.R.id.pull_to_refresh)
    PullToRefreshCusView mPullToRefresh;
    @BindView(R.id.layout_switch_city)
    LinearLayout mLLSwitchCity;


    /**
     * 控制firstInit是否立即执行加载数据操作
     */
    private boolean loadInInit = true;

    /**
     * Bit set of filter nodes to register: 1 area, 2 project, 4 sort. The default 6 = 2 | 4
     * registers project and sort but not area.
     */
    private int filterFlag = 6;

    StoreCommendFragment mRecommendFragment = new StoreCommendFragment().bindArgument(true, -1, false);
    private StoreDoctorFragment mDoctorFragment = new StoreDoctorFragment().bindArgument(true, -1, false);
    private StoreHospitalFragment mHospitalFragment = new StoreHospitalFragment().bindArgument(true, -1, false);
    /**
     * Order matters: index 0 hospital, 1 product, 2 doctor. It must match the tab titles, the
     * event codes in registerTabEventClick and the casts in setFilterSortData.
     */
    private BaseStoreRecommendFragment[] fragments = new BaseStoreRecommendFragment[]{mHospitalFragment, mRecommendFragment, mDoctorFragment};

    private SharedViewModel mSharedViewModel;
    /**
     * Which header results have arrived, built from the FLAG_EMPTY_* bits; while it is 0, a
     * pull-to-refresh reloads all header data.
     */
    private int mDataFlag;
    private FilterCompositeGroupView mView;
    private SortFilterImpl mSortFilter;
    /**
     * Index of the feed page that sort choices are routed to. Both tab selection and pager
     * scrolling update it.
     */
    int currentTabPosition = 0;
    /**
     * Counts initDataImmediate calls; the switch-city prompt is only set up on the first call,
     * when this becomes 1.
     */
    private int mToUserNumber = 0;
    @BindView(R.id.select_container)
    RelativeLayout mSelectContainer;

    @BindView(R.id.table_case)
    SlidingTabLayout mTable;
    @BindView(R.id.vp_store)
    ViewPager mViewPager;
    @BindView(R.id.iv_new_list_person)
    ImageView mListPerson;
    @BindView(R.id.iv_new_list_doctor)
    ImageView mListDoctor;
    @BindView(R.id.iv_new_list_institutions)
    ImageView mListInstitutions;
    @BindView(R.id.iv_high_grade)
    ShapeableImageView mIvHightGrade;
    @BindView(R.id.tv_city)
    TextView mCityTv;
    @Override
    protected int getLayout() {
        return R.layout.fragment_good_thing;
    }

    /**
     * 刷新数据结束回调
     */
    private IStoreRefreshCancelListener mRefreshCancelCallback = new IStoreRefreshCancelListener() {
        @Override
        public void onCancelRefresh() {
            // Handed to the shown feed fragment on refresh so that it can stop this screen's
            // refresh spinner when its own load finishes.
            mPullToRefresh.refreshSuccess();
        }
    };
    /**
     * Falls back to a fixed "all cities" label when no city is cached; initDataImmediate re-reads
     * the cache with an empty fallback instead.
     */
    private String city = CheckUtils.emptyDef(LocationUtil.getCacheLocationCity(), "全部城市");

    /**
     * 以bundle的方式惰性需要传递参数了{@link #initArgument(Bundle)}
     */
    public void bindArgument(boolean loadImmediate, int filterType) {
        // Stores the values in a Bundle rather than in fields; initArgument reads them back when
        // the fragment is set up.
        Bundle bundle = new Bundle();
        bundle.putBoolean("load_immediate", loadImmediate);
        bundle.putInt("filter_type", filterType);
        setArguments(bundle);
    }

    @Override
    protected void initArgument(Bundle bundle) {
        super.initArgument(bundle);
        // Each key is copied only if present, so a Bundle missing a key keeps that field's default
        // (true and 6).
        if (bundle.containsKey("load_immediate")) {
            loadInInit = bundle.getBoolean("load_immediate");
        }

        if (bundle.containsKey("filter_type")) {
            filterFlag = bundle.getInt("filter_type");
        }
    }

    @Override
    protected void initView() {
        super.initView();
        // Resets the page index and clears the cached business-area name, so a rebuilt view starts
        // from the first tab with no area filter left over.
        currentTabPosition = 0;
        clearItemBusAreaNameSPCache();
        // Must run before initTabLayout, because registerTabEventClick observes mSharedViewModel.
        initViewModel();
        // The content stays hidden behind a loading image until hideEmpty sees all three header
        // results.
        mPullToRefresh.getContentView().setVisibility(View.GONE);
        mPlaceHolder.setVisibility(View.VISIBLE);
        RCImageLoader.loadNormal(mPlaceHolder, LoadingImages.getInstance().getImage(this.getClass()));
        mPullToRefresh.setRefreshLoadMoreListener(this);
        // Load-more is turned off here; paging is left to the feed fragments.
        mPullToRefresh.setLoadMoreEnable(false);
        // Runs before initTabLayout, so mSortFilter already exists when the tab listeners first
        // use it.
        initHeaderView(mRootView);
        initTabLayout();
        mCityTv.setOnClickListener(v -> showCityChoicePopupWindow());
        mSearchTv.setOnClickListener(v -> {
            RCRouter.startSearch(getActivity());
            EventUtil.sendEvent(getContext(),"tabbuy-top-search");
        });
        findViewById(R.id.tv_doctor_more).setOnClickListener(v -> toDoctorMore());
        findViewById(R.id.tv_more_flash_sale).setOnClickListener(v -> toFlashSaleMore());
        // The reported index is 1-based: the entry at index 0 sends "tabbuy-classify-1".
        mExpend.registerEventClickCallback(new GoodsExpendGroupView.EventClickCallback() {
            @Override
            public void onExpendClick(HomeBannerBean bean, int index) {
                EventUtil.sendEvent(getContext(), String.format(Locale.getDefault(), "tabbuy-classify-%d", index + 1));
            }
        });
        // appbarLayout
        mAppbarHeaderHelper = new StoreAppbarLayoutHeaderHelper(this, mAppbarLayoutHeaderFl);
        // Registered as a lifecycle observer so the header helper follows this fragment's
        // lifecycle.
        getLifecycle().addObserver(mAppbarHeaderHelper);
        //高档品质
        mIvHightGrade.setOnClickListener(v -> {
            RCRouter.startListHightGradeActivity();
            EventUtil.sendEvent(getContext(),"tabbuy-catlist-advance");
        });
        mListPerson.setOnClickListener(v -> RCRouter.startListPerson(false));
        mListDoctor.setOnClickListener(v -> RCRouter.startListDoctor());
        mListInstitutions.setOnClickListener(v -> RCRouter.startListInstitutions());
        mPullToRefresh.setOnOffsetChangeListener((fraction, distance) -> {
        });
    }

    private void toFlashSaleMore() {
        RCRouter.startNativeWebView(Constant.WEB_FLASH_SHARE);
    }


    /**
     * 初始化顶部入口、秒杀view
     */
    private void initHeaderView(View rootView) {
        mExpend = rootView.findViewById(R.id.rc_expend);

        mFlashSaleGroupView = rootView.findViewById(R.id.vg_flash_sale);
        // Hidden until both the timer and product bits of mFlashVisibilityFlag are set.
        mFlashSaleGroupView.setVisibility(View.GONE);
        mFlashSaleCountDownTimerView = rootView.findViewById(R.id.cut_down);
        mFlashSaleRecyclerView = rootView.findViewById(R.id.recycler_view);
        // Three columns; the item decoration below assumes the same span count of 3.
        mFlashSaleRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        final int space = getContext().getResources().getDimensionPixelOffset(R.dimen.dp_10);

        // item间距
        mFlashSaleRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // The column is the layout position modulo 3. For example, position 3 is column 0
                // and gets a full space on the left and half a space on the right, while position
                // 5 is column 2 and gets half a space on the left and a full space on the right.
                GridLayoutManager.LayoutParams layoutParams = (GridLayoutManager.LayoutParams) view.getLayoutParams();
                int viewLayoutPosition = layoutParams.getViewLayoutPosition();
                int spanSize = 3;
                int columnIndex = viewLayoutPosition % spanSize;
                int left = 0, right = space >> 1;
                if (columnIndex == 0) {
                    left = space;
                    right = space >> 1;
                } else if (columnIndex == (spanSize - 1)) {
                    left = space >> 1;
                    right = space;
                } else {
                    left = space >> 1;
                    right = space;
                }
                outRect.set(left, 0, right, 0);
            }
        });

        mFlashSaleAdapter = new GoodsFlashSaleAdapter();
        mFlashSaleRecyclerView.setAdapter(mFlashSaleAdapter);
        mFlashSaleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the product detail with the clicked product, the group id taken from the
                // flash-sale template and the fixed activity id.
                ProductBean item = mFlashSaleAdapter.getItem(position);
                EventUtil.sendEvent(getContext(), "tabbuy-seckill", item.getProduct_id());
                RCRouter.startProductDetail(getContext(), item
                        .getProduct_id(), mGroupId, mActivityId);
            }
        });
        // Adds the filter bar into mSelectContainer; it needs the feed fragments' sort lists,
        // which exist because those fragments are built in field initializers.
        initFilterHeaderLayout(getContext());
    }

    private void initTabLayout() {
        mTable.setVisibility(View.VISIBLE);
        // With three pages, a limit of 3 keeps every page attached, so switching tabs does not
        // rebuild any feed.
        mViewPager.setOffscreenPageLimit(3);
        String[] titles = {"医院", "商品", "医生"};
        mViewPager.setAdapter(new RCFragmentStatusPagerAdapter(get(), fragments));
        // The titles are matched to the fragments array by index: hospital, product, doctor.
        mTable.setViewPager(mViewPager, titles);
        registerTabEventClick();
    }

    private void registerTabEventClick() {
        // Indexed by tab position, in the same order as the fragments array.
        String[] eventCode = {"tabbuy-feed-hospitals", "tabbuy-feed-recommend", "tabbuy-feed-doctors"};
        mTable.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Switching tabs also swaps the sort options shown in the filter bar for that
                // tab's own list.
                currentTabPosition = position;
                EventUtil.sendEvent(getContext(), eventCode[position]);
                if (mSortFilter != null) {
                    mSortFilter.setSortList(setFilterSortData(position));
                }
            }

            @Override
            public void onTabReselect(int position) {
                EventUtil.sendEvent(getContext(), eventCode[position]);
            }
        });
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Runs on every scroll frame and uses the left-hand page, so currentTabPosition
                // and the sort list follow the page under the drag.
                currentTabPosition = position;
                if (mSortFilter != null) {
                    mSortFilter.setSortList(setFilterSortData(position));
                }
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


        // The remaining callbacks only send analytics events keyed by the product or user id;
        // navigation is left to the fragments themselves.
        mRecommendFragment.registerEventCallback(new RecommendProductAdapter2.EventClickCallback() {
            @Override
            public void onItemClick(ProductBean bean) {
                EventUtil.sendEvent(getContext(), "tabbuy-feed_hospitals-commodity", bean.getProduct_id());
            }
        });
        mDoctorFragment.registerEventCallback(new RecommendDoctorAdapter.DoctorEventCallback() {
            @Override
            public void onDoctorChatClick(DoctorBean bean) {
                EventUtil.sendEvent(getContext(), "tabbuy-feed_doctors-consultation", bean.getUser_id());
            }

            @Override
            public void onItemClick(DoctorBean bean) {
            }

            @Override
            public void onProductClick(ProductBean bean) {
                EventUtil.sendEvent(getContext(), "tabbuy-feed_doctors-commodity", bean.getProduct_id());
            }
        });
        mHospitalFragment.registerEventCallback(new RecommendHospitalAdapter2.HospitalEventCallback() {
            @Override
            public void onHospitalChatClick(HospitalBean bean) {
                EventUtil.sendEvent(getContext(), "tabbuy-feed_hospitals-consultation", bean.getUser_id());
            }

            @Override
            public void onItemClick(HospitalBean bean) {
            }

            @Override
            public void onProductClick(ProductBean product) {
                EventUtil.sendEvent(getContext(), "tabbuy-feed_hospitals-commodity", product.getProduct_id());
            }
        });
        // Each feed reports newly loaded items as a browse event, using the id getter that fits
        // its item type.
        mRecommendFragment.registerDataChangeObserver(datas ->
                EventUtil.sendBrowseEvent(getContext(), "tabbuy-list-product", datas, ProductBean::getProduct_id));
        mDoctorFragment.registerDataChangeObserver(datas ->
                EventUtil.sendBrowseEvent(getContext(), "tabbuy-list-doctor", datas, DoctorBean::getUser_id));
        mHospitalFragment.registerDataChangeObserver(datas ->
                EventUtil.sendBrowseEvent(getContext(), "tabbuy-list-hospital", datas, HospitalBean::getUser_id));
        mSharedViewModel.isLoadMoreEnd().observeInFragment(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
            }
        });
    }

    @Override
    public void initDataImmediate() {
        // Unlike the field default, an empty fallback is used here, so an empty city means nothing
        // is cached and a one-off location request decides the city.
        city = CheckUtils.emptyDef(LocationUtil.getCacheLocationCity(), "");
        // Scoped to this fragment, so repeated calls return the same view model and the same
        // LiveData objects.
        mViewModule = ViewModelProviders.of(this).get(GoodsViewModule.class);
        {

            // banner post
            loadGoodsBannerAndExpendData();

            // 秒杀活动和产品
            MutableLiveData<FlashSaleActivityBean> flashSaleActivity = mViewModule.getFlashSaleActivity();
            MutableLiveData<List<ProductBean>> flashSale = mViewModule.getFlashSale();
            flashSaleActivity.observe(this, bean -> onActivitySuccess(bean));
            flashSale.observe(this, list -> onFlashSaleSuccess(list));
            // One request fills both LiveData: the activity detail drives the countdown, and the
            // product list drives the grid.
            GoodModuleManager.get().getFlashSaleActDetail(mActivityId, flashSaleActivity, flashSale);

            // A cached city is applied without posting the city-change event; a city found by
            // location is applied the same way.
            if (!TextUtils.isEmpty(city)) {
                onCityChoice(city, false);
            } else {
                MutableLiveData<LocationUtil.LocationEntity> locationLiveData = mViewModule.getLocation();
                locationLiveData.observe(this, entity -> {
                    onCityChoice(entity.getCity(), false);
                });
                LocationUtil.startLocationOnceCallback(locationLiveData);
            }

            //切换城市弹窗
            mToUserNumber++;
            if (LocationUtil.enableLocation(getContext()) && mToUserNumber == 1) {
                MutableLiveData<LocationUtil.LocationEntity> locationLiveData = mViewModule.getLocation();
                locationLiveData.observe(this, entity -> {
                    String city_defined = entity.getCity();
                    // Compares against city at callback time, so a city that was set in the
                    // meantime suppresses the prompt when it equals the located one.
                    if (mToUserNumber == 1 && !TextUtils.equals(city_defined, city))
                        showSwitchLayout(city_defined);
                });
                LocationUtil.startLocationOnceCallback(locationLiveData);
            }

        }

        // The bottom theme is loaded after the content requests.
        initTheme();
    }

    /**
     * 加载Banner排位全部信息
     */
    private void loadGoodsBannerAndExpendData() {
        // Registers all three header observers before the single request that fills them, so no
        // result is missed.
        MutableLiveData<List<HomeBannerBean>> expendLiveData = mViewModule.getExpend();
        expendLiveData.observe(this, list -> onExpendSuccess(list));
        MutableLiveData<List<HomeBannerBean>> bannerLiveData = mViewModule.getBanner();
        bannerLiveData.observe(this, list -> onBannerSuccess(list));
        // The ads LiveData lives in HomeViewModule, also scoped to this fragment.
        HomeViewModule adsViewModule = ViewModelProviders.of(this).get(HomeViewModule.class);
        MutableLiveData<List<GoodAdChildBean>> adsLiveData = adsViewModule.getAds();
        adsLiveData.observe(this, entries -> onAdsSuccess(entries));
        GoodModuleManager.get().getAllBanner(bannerLiveData, expendLiveData, adsLiveData);
    }

    private void showSwitchLayout(String city) {
        // Shows the prompt with the located city. Confirming applies it and posts the city event,
        // while closing only hides the prompt.
        mLLSwitchCity.setVisibility(View.VISIBLE);
        TextView tvTitle = mLLSwitchCity.findViewById(R.id.tv_title);
        TextView tvSwitch = mLLSwitchCity.findViewById(R.id.tv_switch);
        ImageView ivClose = mLLSwitchCity.findViewById(R.id.iv_close);
        tvTitle.setText(String.format(Locale.getDefault(), "定位显示你在“%s”", city));
        tvSwitch.setOnClickListener(v -> {
            onCityChoice(city, true);
            mLLSwitchCity.setVisibility(View.GONE);
        });
        ivClose.setOnClickListener(v -> mLLSwitchCity.setVisibility(View.GONE));
    }

    private void loadBannerData() {
        // Reloads only the banner for the new city; category entries and ads are not re-requested
        // here.
        MutableLiveData<List<HomeBannerBean>> bannerLiveData = mViewModule.getBanner();
        bannerLiveData.observe(this, list -> onBannerSuccess(list));
        GoodModuleManager.get().getBanner(bannerLiveData);
    }

    private void onExpendSuccess(List<HomeBannerBean> list) {
        mExpend.setData(list);
        // Category entries are passed on even if empty, and the bit is set either way.
        mDataFlag |= FLAG_EMPTY_CLASSIFY;
        hideEmpty();
    }

    private void onBannerSuccess(List<HomeBannerBean> list) {
        // The bit is set before the empty check, so an empty banner list still lets the
        // placeholder go.
        mDataFlag |= FLAG_EMPTY_BANNER;
        hideEmpty();
        if (CheckUtils.isEmpty(list)) {
            mBanner.setVisibility(View.GONE);
            return;
        }
        mBanner.setVisibility(View.VISIBLE);
        mBanner.setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                // The banner hands each list item back as path, so the cast matches the list given
                // to setImages.
                RCImageLoader.loadNormal(imageView, ((HomeBannerBean) path).getDetail()
                        .getImage());
            }
        });
        mBanner.setOnBannerListener(position -> {
            // Opens the banner target, records the ad click by position key, value and ad id, and
            // then sends a 1-based event: position 0 sends "tabbuy-activity-1-click".
            HomeBannerBean bean = list.get(position);
            RCRouter.start(bean.getDetail().getTarget());

//            埋点： 广告位置统计
            AdStatisticsManager.INSTANCE.clickStatistics(
                    bean.getPosition_key(),
                    bean.getPosition_value(),
                    bean.getAd_id()
            );

            position += 1;
            EventUtil.sendEvent(getContext(), String.format(Locale.getDefault(), "tabbuy-activity-%d-click", position));
        });
        //设置是否自动轮播（不设置则默认自动）
        mBanner.isAutoPlay(true);
        mBanner.setIndicatorGravity(6);
        //设置图片源
        mBanner.setImages(list);
        //start
        mBanner.start();

        try {
            // Reads the indicator image views from a private field of the banner's parent class,
            // so each indicator takes its image's own size. If the field is missing, access fails
            // or the type differs, the default indicator sizes stay.
            Field indicatorImages = mBanner.getClass().getSuperclass().getDeclaredField("indicatorImages");
            indicatorImages.setAccessible(true);
            List<ImageView> views = (List<ImageView>) indicatorImages.get(mBanner);
            for (ImageView view : views) {
                ViewGroup.LayoutParams params = view.getLayoutParams();
                params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                view.setLayoutParams(params);
            }
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (ClassCastException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets its bit before the empty check, so an empty ad list still counts; the ad group's
     * visibility is left as it was in that case.
     */
    private void onAdsSuccess(List<GoodAdChildBean> list) {
        mDataFlag |= FLAG_EMPTY_AD;
        hideEmpty();
        if (CheckUtils.isEmpty(list)) {
            return;
        }
        mAdsGroupView.setVisibility(View.VISIBLE);
        // Clears earlier ad views so a reload does not stack duplicates; only ad views whose
        // enable() returns true are added, each with a dp_10 top margin.
        mAdsGroupView.removeAllViews();
        final int top = getResources().getDimensionPixelOffset(R.dimen.dp_10);
        for (GoodAdChildBean item : list) {
            StoreAdGroupView adView = StoreAdGroupView.create(getContext(), item);
            if (adView.enable()) {
                adView.fillData();
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams
                        .MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.topMargin = top;
                mAdsGroupView.addView(adView, params);
            }

        }
    }

    private void onDoctorsSuccess(List<DoctorBean> list) {
        // Sets up the doctor list once, then hides the whole doctor section when the list is
        // empty.
        initDoctorRecycler();
        if (CheckUtils.isEmpty(list)) {
            mDoctorsGroupView.setVisibility(View.GONE);
            return;
        }
        mDoctorsGroupView.setVisibility(View.VISIBLE);
        mDoctorsAdapter.setNewData(list);
    }

    private void initDoctorRecycler() {
        // Guarded so that the adapter, padding, decoration and callbacks are only attached on the
        // first call.
        if (mDoctorsAdapter == null) {
            mDoctorsAdapter = new StoreFamousDoctorAdapter();
            mDoctorsRv.setAdapter(mDoctorsAdapter);
            mDoctorsRv.setClipToPadding(false);
            mDoctorsRv.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
            // Each item gets a negative left offset of dp_10, and the left padding of the same
            // size cancels it for the first item. Items after the first overlap the previous one
            // by that amount, and clipToPadding false lets them draw into the padding.
            int offset = 0 - getResources().getDimensionPixelOffset(R.dimen.dp_10);
            mDoctorsRv.setPadding(Math.abs(offset), 0, 0, 0);
            mDoctorsRv.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                    outRect.left = offset;
                }
            });
            // Starts a doctor chat with an automatic greeting built from the doctor's user name.
            mDoctorsAdapter.registerChatIntercept((v, entity) -> {
                RCAppRouter.toDoctorChat(getContext(), entity, RCIMAutoSendMsgController.get()
                        .getAutoSendDoctorHello(entity.getUser_name()));
                return true;
            });
            mDoctorsAdapter.registerEventClickCallback(new StoreFamousDoctorAdapter.EventClickCallback() {
                @Override
                public void onDoctorItemClick(DoctorBean bean) {
                    EventUtil.sendEvent(getContext(), "tabbuydoctors", bean.getUser_id());
                }

                @Override
                public void onChatClick(DoctorBean bean) {
                    EventUtil.sendEvent(getContext(), "tabbuy-doctor-consultation", bean.getUser_id());
                }

            });
        }
    }

    @Override
    public void onRefresh(int pageIndex, int pageSize) {
        // Refreshes only the page shown; that fragment stops the spinner through
        // mRefreshCancelCallback.
        fragments[mViewPager.getCurrentItem()].onRefresh(mRefreshCancelCallback);
        // 首次数据尚未加载成功时，重新加载
        if (mDataFlag == 0) {
            initDataImmediate();
        }
    }

    @Override
    public void onLoadMore(int pageIndex, int pageSize) {
        // Load-more is disabled in initView; if it is called anyway, it is closed at once.
        mPullToRefresh.loadMoreSuccess();
    }

    private void onActivitySuccess(FlashSaleActivityBean bean) {
        // Uses the first template only; its second detail entry holds the group id and the sale
        // window.
        List<FlashSaleTemplate> templates = bean.getTemplates();
        FlashSaleTemplate template = templates.get(0);
        List<FlashSaleTemplateDetail> details = template.getDetails();
        // The timer bit is set as soon as the activity arrives, whether or not the template has
        // enough details.
        mFlashVisibilityFlag |= FLAG_FLASH_SALE_TIMER;

        // Fewer than two details leaves the group id unset and the countdown untouched.
        if (CheckUtils.getLength(details) >= 2) {
            if (mFlashVisibilityFlag == FLAG_FLASH_SALE_VISIBLE) {
                mFlashSaleGroupView.setVisibility(View.VISIBLE);
            }
            // Its product group ids become mGroupId, which is later passed along with each
            // flash-sale product click.
            FlashSaleTemplateDetail realDetail = details.get(1);
            mGroupId = realDetail.getTemplate_detail().getProduct_group_ids();
            String startTimeStr = realDetail.getStart_time();
            String endTimeStr = realDetail.getEnd_time();
            // -1 means the sale has not started, so the countdown runs to the start time. 0 means
            // it is running, so the countdown runs to the end time. 1 means it has ended, so the
            // timer is hidden.
            int timeFlag = SimpleDateFormatUtil.compareTwoTimeOnNow(startTimeStr, endTimeStr);
            if (timeFlag == -1) {
                // 未开始显示秒杀
                setPopularCountdownTimer(startTimeStr);
                mFlashSaleCountDownTimerView.setVisibility(View.VISIBLE);
            } else if (timeFlag == 0) {
                // 进行中显示结束
                setPopularCountdownTimer(endTimeStr);
                mFlashSaleCountDownTimerView.setVisibility(View.VISIBLE);
            } else if (timeFlag == 1) {
                //已结束
                mFlashSaleCountDownTimerView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 设置开售时间
     *
     * @param endTimeStr
     */
    private void setPopularCountdownTimer(String endTimeStr) {
        // Parses "yyyy-MM-dd HH:mm:ss" and counts down the absolute gap to now. For example, a
        // target of 12:00:00 when it is 11:30:00 gives 1,800,000 ms. An unparsable or null string
        // leaves the timer unchanged.
        long endTime = 0;
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
            Date endDate = format.parse(endTimeStr);
            if (endDate != null) {
                endTime = Math.abs(endDate.getTime() - System.currentTimeMillis());
                mFlashSaleCountDownTimerView.startCutDown(endTime, this);
            }
        } catch (ParseException | NullPointerException e) {
            e.printStackTrace();
        }
    }

    private void onFlashSaleSuccess(List<ProductBean> list) {
        // Only a non-empty list sets the product bit, but the adapter takes the list either way,
        // so an empty result clears the grid.
        if (!CheckUtils.isEmpty(list)) {
            mFlashVisibilityFlag |= FLAG_FLASH_SALE_PRODUCT;
        }
        if (mFlashVisibilityFlag == FLAG_FLASH_SALE_VISIBLE) {
            mFlashSaleGroupView.setVisibility(View.VISIBLE);
        }
        mFlashSaleAdapter.setNewData(list);
    }

    private void showCityChoicePopupWindow() {
        // Popup picks come in as RCCItyBean and go through onCityChoice, which posts the city
        // event.
        if (mCityChoicePopupWindow == null) {
            mCityChoicePopupWindow = new CityChoicePopupWindow(getContext(), city -> onCityChoice(city));
        }
        // Anchored below the city label with no offset.
        PopupWindowCompat.showAsDropDown(mCityChoicePopupWindow, mCityTv, 0, 0, Gravity.BOTTOM);
    }

    private void onCityChoice(RCCItyBean bean) {
        // A city chosen by hand is always broadcast to the other tabs.
        onCityChoice(bean.getName(), true);
    }

    private void onCityChoice(String cityName, boolean isSendEvent) {
        // Updates local state before reloading the banner, so the banner request runs after the
        // new city has been set and cached.
        resetCity2(cityName);
        loadBannerData();
        if (isSendEvent) {
            sendChangeCityEventBus(cityName);
        }
    }

    /**
     * 切换后刷新业务Tab
     */
    private void sendChangeCityEventBus(String cityName) {
        // Posts the chosen city on the default EventBus under EVENT_SELECT_CITY for other
        // subscribers.
        BaseEventObject msg = new BaseEventObject(EventConstants.EVENT_SELECT_CITY);
        msg.setCityName(cityName);
        EventBus.getDefault().post(msg);
    }

    private void resetCity(String cityName) {
        mCityTv.setText(cityName);
        for (BaseStoreRecommendFragment fragment : fragments) {
            //city参数为name,
            fragment.setCity(cityName, 1);
        }
        city = cityName;
        saveCurrentCity(cityName);

    }

    /**
     * Writes to the shared location cache, which initDataImmediate reads on its next load.
     */
    private void saveCurrentCity(String cityName) {
        LocationUtil.saveCacheLocationCity(cityName);
    }

    @Override
    public void onFilterClick() {
        // Collapses the app bar without animation, so the filter bar reaches the top at once.
        mAppBarLayout.setExpanded(false, false);
    }

    private void toDoctorMore() {
        // Builds the area JSON with the current city as user_area and an empty user_business. A
        // JSON error is only printed, and the route still opens.
        JSONObject area =new JSONObject();
        try {
            area.putOpt("user_area",city);
            area.putOpt("user_business","");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Opens the doctor list route with the area JSON, a same-city title and flag 1.
        RCRouter.start(new UriJointBuilder().scheme("rcat").host("Doctors").putParam("area", area.toString())
                .putParam("title", "同城名医").putParam("flag",1).build()
                .toString());
    }

    private void hideEmpty() {
        // Acts only at the full value 7. A partial mask such as 5 (banner and ads) keeps the
        // placeholder until the category entries arrive.
        if (mDataFlag == FLAG_EMPTY_SUCCESS) {
            mPlaceHolder.setVisibility(View.GONE);
            mPullToRefresh.getContentView().setVisibility(View.VISIBLE);
        }
    }

    private void loadThemeData() {
        HomeViewModule viewModule = ViewModelProviders.of(this).get(HomeViewModule.class);
        MutableLiveData<SkinGroupBean<BottomTabBean>> themeLiveData = viewModule.getBottomLiveData();
        // Ignores a null result or a skin without detail. Otherwise it stores the whole skin as
        // JSON under "theme" in "home_resource" with a synchronous commit, then applies it.
        themeLiveData.observe(this, tab -> {
            if (tab == null) return;

            BottomTabBean detail = tab.getSkin_detail();
            if (detail != null) {
                SPManager.Companion.get("home_resource").editor()
                        .putString("theme", JsonUtil.toJsonString(tab))
                        .commit();
                showTheme(detail);
            }
        });
        HomeModuleManager.get().getHomeResource(themeLiveData);
    }


    private void initTheme() {
        loadThemeData();
    }

    @BindView(R.id.themeBottom)
    ImageView themeBottom;

    private void showTheme(BottomTabBean data) {
        // Applies the buy-tab part of the skin to the top background and bottom image, and saves
        // each transformed bitmap under a fixed name. A failed save is printed and the theme still
        // shows.
        ThemeHelper.setThemeData(data.getTabBuy(), bgTopBar, themeBottom, new ThemeHelper.TransformInterceptor() {
            @Override
            public void topTransform(Bitmap bitmap) {
                try {
                    BitmapUtils.savaBitmap("goodsThemeTop", bitmap);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void bottomTransform(Bitmap bitmap) {
                try {
                    BitmapUtils.savaBitmap("goodsThemeBottom", bitmap);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }


    private void initViewModel() {
        // Must be set before registerTabEventClick, which observes it.
        mSharedViewModel = getFragmentScopeViewModel(SharedViewModel.class);
    }

    private void initFilterHeaderLayout(Context context) {
        // The filter bar takes the full width and a height of dp_40; its left and right padding of
        // 20 are raw pixels.
        mView = new FilterCompositeGroupView(context);
        mView.setPadding(20, 0, 20, 0);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, context.getResources().getDimensionPixelOffset(R.dimen.dp_40));
        mView.setLayoutParams(params);
        mSelectContainer.addView(mView);
        //注册位置
        if (containsFilterType(1)) {
            // Registered only when bit 1 is in filterFlag, which the default value 6 does not
            // include.
            mView.registerNode(AreaFilterImpl.create());
        }

        //注册项目
        if (containsFilterType(2)) {
            mView.registerNode(ProjectFilterImpl.create());
        }
        //注册排序
        if (containsFilterType(4)) {
            // Starts with the hospital tab's sort list, which matches the first page; tab changes
            // replace it through setFilterSortData.
            mSortFilter = SortFilterImpl.create(setFilterSortData(0));
            mView.registerNode(mSortFilter);
        }

        //位置、项目、排序监听
        mView.setOnItemChoiceListener((bean, flag) -> {
            // The flag says which node produced the choice: 2 is a project pick, sent to every
            // feed; 3 is a sort pick, sent only to the page shown.
            switch (flag) {
                //位置切换
                case 1:
                    break;
                //项目类别
                case 2:
                    setProjectId(bean.getId(), flag);
                    break;
                case 3:
                    onSortSuccess(bean.createSort(), flag);
                    break;
                default:
            }
        });

        // Tapping any filter node collapses the nearest app bar owner, so the dropdown opens below
        // a collapsed header.
        mView.setOnItemClickListener((view, filterNode) -> {
            // 点击偏移顶层
            offsetTopFragment();
        });
    }


    /**
     * Updates this screen, then the filter bar, then the feeds, so each feed's city update runs
     * after the city cache has been rewritten.
     */
    private void resetCity2(String cityName) {
        city = cityName;
        mCityTv.setText(city);
        saveCurrentCity(city);
        if (mView != null) {
            mView.setCity(cityName);
        }

        // A new city drops any cached business area, since the old area may not belong to it.
        clearItemBusAreaNameSPCache();
        if (mView != null) {
            mView.setBusinessAreaName(4);
        }
        for (BaseStoreRecommendFragment fragment : fragments) {
            // Every feed gets the city, not just the page shown, so switching tabs later shows
            // data for the new city.
            fragment.setCity2(cityName, 1);
        }
    }

    /**
     * Broadcast to all three feeds, so the chosen project also applies after a tab switch.
     */
    public void setProjectId(String id, int flag) {
        for (BaseStoreRecommendFragment fragment : fragments) {
            fragment.setProjectId(id, flag);
        }
    }

    private void setBusinessData(String nodeAreaId, int type) {
        SPManager.Companion.get("base").editor().putString("business_area_name_item_cache", nodeAreaId).commit();
        for (BaseStoreRecommendFragment fragment : fragments) {
            fragment.doFilterSelectedOnReFresh(type);
        }
        loadGoodsBannerAndExpendData();
        mView.postDelayed(new Runnable() {
            @Override
            public void run() {
                BaseEventObject msg = new BaseEventObject(EventConstants.EVENT_SELECT_BUSINESS_AREA_NAME_ITEM);
                EventBus.getDefault().post(msg);
            }
        }, 500);
    }

    /**
     * 排序数据
     *
     * @param bean
     * @param type
     */
    private void onSortSuccess(RCSortBean bean, int type) {
        // Uses currentTabPosition, so the sort only reaches the page the user is on.
        fragments[currentTabPosition].onSortSuccess(bean, type);
    }

    /**
     * A single list is reused by setFilterSortData, so each call replaces the contents of the list
     * returned by the previous call.
     */
    List<RCSortBean> list = new ArrayList<>();

    /**
     * 各fragment的筛选项
     *
     * @param position
     * @return
     */
    public List<RCSortBean> setFilterSortData(int position) {
        // Cleared first, so the result holds only the requested tab's options. A position outside
        // 0 to 2 returns an empty list.
        list.clear();
        switch (position) {
            // Each case casts the fragment at that index to its concrete type, which holds only as
            // long as the fragments array keeps its hospital, product, doctor order.
            case 0:
                List<RCSortBean> hospitalSort = ((StoreHospitalFragment) fragments[position]).getSort();
                list.addAll(hospitalSort);
                break;
            case 1:
                List<RCSortBean> productSort = ((StoreCommendFragment) fragments[position]).getSort();
                list.addAll(productSort);
                break;
            case 2:
                List<RCSortBean> doctorSort = ((StoreDoctorFragment) fragments[position]).getSort();
                list.addAll(doctorSort);
                break;
            default:

        }
        return list;
    }

    private boolean containsFilterType(int type) {
        // True only if every bit of type is set: with filterFlag 6, type 4 gives 6 & 4 = 4 and
        // passes, while type 1 gives 0 and fails.
        return (filterFlag & type) == type;
    }

    private void offsetTopFragment() {
        // 先父Fragment后Activity
        Fragment parentFragment = getParentFragment();
        // The parent fragment is asked first, and the activity only if the parent does not handle
        // filter clicks; if neither does, nothing happens.
        if (parentFragment instanceof IFilterClickCallback) {
            ((IFilterClickCallback) parentFragment).onFilterClick();
        } else {
            FragmentActivity activity = getActivity();
            if (activity instanceof IFilterClickCallback) {
                ((IFilterClickCallback) activity).onFilterClick();
            }
        }
    }

    /**
     * Writes an empty string, with a synchronous commit, to the business-area cache key in the
     * "base" preferences.
     */
    private void clearItemBusAreaNameSPCache() {
        //清商圈
        SPManager.Companion.get("base").editor().putString("business_area_name_item_cache", "").commit();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
