/*
 * Runs the home recommendation screen. initView reads a position key and wires search,
 * pull-to-refresh, app-bar scrolling and the pet widget. initData then subscribes to LiveData
 * holders that HomeModuleManager fills with tab titles, classify entries, banners, a side ad and a
 * pop-up dialog. The tab titles become a pager of HomeWaterfallFlowFragment pages, and
 * pull-to-refresh reloads the page at mCurrentIndex. App-bar offset decides whether refresh is
 * enabled, how the title looks, and whether the sticky tab strip shows and the pager can swipe. An
 * ad dialog that arrives while the fragment is not resumed waits for onResume.
 */
package com.syvoza.ui.home;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProviders;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.android.material.appbar.AppBarLayout;
import com.syvoza.R;
import com.syvoza.bean.BottomTabBean;
import com.syvoza.bean.HomeBannerBean;
import com.syvoza.bean.HomeHotSearchBean;
import com.syvoza.bean.HomeTabLayoutBean;
import com.syvoza.bean.MainImageBean;
import com.syvoza.bean.ThemeLocal;
import com.syvoza.config.LoadingImages;
import com.syvoza.tools.LottieHelper;
import com.syvoza.tools.RCUiItemHelper;
import com.syvoza.tools.SpCacheHelper;
import com.syvoza.tools.ThemeHelper;
import com.syvoza.ui.ad.AdStatisticsManager;
import com.syvoza.ui.main.RCAdDialog;
import com.syvoza.ui.pet.LottieObserver;
import com.syvoza.widget.GoodsExpendGroupView;
import com.syvoza.widget.HomeScrollBannerView;
import com.syvoza.widget.NestLevelViewPager;
import com.ym.base.bean.RCLogin;
import com.ym.base.bean.pet.PetSpeakBean;
import com.ym.base.pet.PetClient;
import com.ym.base.pet.PetLifecycle;
import com.ym.base.pet.PetManager;
import com.ym.base.route.RCRouter;
import com.ym.base.tools.BitmapUtils;
import com.ym.base.tools.CheckUtils;
import com.ym.base.tools.DensityUtil;
import com.ym.base.tools.LogUtil;
import com.ym.base.tools.imageloader.RCImageLoader;
import com.ym.base.tools.json.JsonUtil;
import com.ym.base.tools.sp.SPManager;
import com.ym.base.tools.stastics.EventUtil;
import com.ym.base.ui.BaseFragment;
import com.ym.base.user.IUserLoginStateChange;
import com.ym.base.user.RCUserClient;
import com.ym.base.user.RCUserTotal;
import com.ym.base.widget.RCCusTitleView;
import com.ym.base.widget.RCRoundBannerView;
import com.ym.base.widget.refresh.OnPullToRefreshListener;
import com.ym.base.widget.refresh.PullToRefreshCusView;
import com.youth.banner.loader.ImageLoader;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 推荐fragment
 */
public class MainRecommendFragment extends BaseFragment implements HomeWaterfallFlowFragment.OnRefreshResult {
    @BindView(com.yanzhenjie.album.R.id.app_bar_layout)
    AppBarLayout mAppBarLayout;
    @BindView(com.lihang.R.id.title)
    RCCusTitleView mTitle;
    @BindView(R.id.tv_search)
    TextView mSearchTv;
    @BindView(R.id.banner)
    RCRoundBannerView mBanner;
    @BindView(R.id.refresh)
    PullToRefreshCusView mRefresh;
    @BindView(R.id.ll_classify)
    GoodsExpendGroupView mClassifyGroupView;
    @BindView(R.id.ll_header_function)
    HomeScrollBannerView mExpendFunctionGroupView;
    @BindView(R.id.tags)
    SlidingTabLayout mTabLayout;
    @BindView(R.id.tab_view_pager)
    NestLevelViewPager mTabViewPager;
    @BindView(R.id.iv_empty_data)
    ImageView mDefLoading;
    @BindView(R.id.tv_wish_count)
    TextView mWishCount;
    @BindView(R.id.iv_ad)
    ImageView mAd;
    /**
     * Built in onDialogSuccess and shown by showAdDialog. It stays null until dialog data with at
     * least one entry arrives while the update-dialog flag is false.
     */
    private DialogFragment mAdDialog;
    @BindView(R.id.tabBarContent)
    View tabBarContent;
    private HomeViewModule viewModule;
    @BindView(R.id.view_tab)
    View viewTab;
    @BindView(R.id.background)
    ImageView background;
    @BindView(R.id.top_background)
    ImageView bgTopBar;
    /**
     * Set by showTheme. onRefresh calls initTheme again only while this is still false.
     */
    private boolean isInitTheme = false;

    @BindView(R.id.lvPet)
    LottieAnimationView lvPet;
    @BindView(R.id.tvPetSpeak)
    TextView tvPetSpeak;
    @BindView(R.id.inPet)
    View clPet;
    @BindView(R.id.tvGetPet)
    TextView tvGetPet;

    /**
     * Placement key passed to the tab-title request and to every page fragment. It is filled in
     * initView, with the recommendation key used when the fragment has no arguments.
     */
    private String position_key = "";
    /**
     * Cleared by isOtherType. When false, initView, initListener and initData skip the pet setup
     * and the header entrance request. It only changes their behaviour if isOtherType runs before
     * them.
     */
    private boolean isNeedLoadHeaderData = true;
    private HomeWishDialogControl mWishControl;
    /**
     * On login the wish list reloads. On logout the badge hides and the shared wish data is
     * cleared. The observer is registered in initView and removed in onDestroy.
     */
    private IUserLoginStateChange mLoginStateChangeObserver = new IUserLoginStateChange() {
        @Override
        public void loginSuccess(RCLogin login) {
            mWishControl.reload(MainRecommendFragment.this);
        }

        @Override
        public void logout() {
            showRedPoint(0);
            HomeWishDialogControl.clear();
        }

        @Override
        public void refreshAll(RCUserTotal info) {

        }
    };
    /**
     * Index of the selected pager page, updated in onPageSelected. onRefresh reloads this page,
     * and onPageSelected un-bolds its title before moving to another page.
     */
    private int mCurrentIndex = 0;
    /**
     * Set when the ad dialog is ready but the fragment is not really resumed. onResume shows the
     * dialog once and then clears the flag.
     */
    private boolean needShowAdDialogOnShowToUser = false;

    @Override
    protected int getLayout() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initView() {
        super.initView();
        if (getArguments() != null) {
            position_key = getArguments().getString("position_key");
        } else {
            position_key = "home_tab_recomm";
        }
        // Guarded because EventBus rejects a second registration of the same subscriber.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        //埋点数据
        mSearchTv.setOnClickListener(v -> {
            RCRouter.startSearch(getContext());
            EventUtil.sendEvent(getContext(), "tabhome-top-search");
        });
        // Only pull-to-refresh is acted on here; load-more callbacks do nothing.
        mRefresh.setRefreshLoadMoreListener(new OnPullToRefreshListener() {
            @Override
            public void onRefresh(int pageNo, int pageSize) {
                MainRecommendFragment.this.onRefresh();
            }

            @Override
            public void onLoadMore(int pageNo, int pageSize) {

            }
        });

        // Applies the offset-0 title state before any scroll event arrives.
        HomeTitleGradulHelper.setAlphaByScroll(mTitle, 0, HomeTitleGradulHelper.HEIGHT_ALPHA, mSearchTv, null);
        mAppBarLayout.addOnOffsetChangedListener((appBarLayout, verticalOffset) -> {
            // verticalOffset is 0 when the app bar is fully expanded and negative while it
            // collapses. Refresh is enabled only at 0, so a pull cannot start part-way through a
            // collapse.
            if (verticalOffset >= 0) {
                mRefresh.setEnabled(true);
                HomeTitleGradulHelper.setAlphaByScroll(mTitle, 0, HomeTitleGradulHelper.HEIGHT_ALPHA, mSearchTv, null);
            } else {
                mRefresh.setEnabled(false);
                // The title offset is clamped at -HEIGHT_ALPHA. For example, with HEIGHT_ALPHA at
                // 200, an offset of -150 is passed unchanged, while -260 is passed as -200.
                if (HomeTitleGradulHelper.HEIGHT_ALPHA + verticalOffset > 0)
                    HomeTitleGradulHelper.setAlphaByScroll(mTitle, verticalOffset, HomeTitleGradulHelper.HEIGHT_ALPHA, mSearchTv, null);
                else
                    HomeTitleGradulHelper.setAlphaByScroll(mTitle, -HomeTitleGradulHelper.HEIGHT_ALPHA, HomeTitleGradulHelper.HEIGHT_ALPHA, mSearchTv, null);
            }
            onChangeTablayoutState(verticalOffset);
        });
        // This placeholder stays visible until onTagsSuccess hides and clears it.
        RCImageLoader.loadNormal(mDefLoading, LoadingImages.getInstance().getImage(MainRecommendFragment.class));
        mWishControl = new HomeWishDialogControl();
        RCUserClient.registerUserStateChangeObserver(mLoginStateChangeObserver);
        mClassifyGroupView.registerEventClickCallback(new GoodsExpendGroupView.EventClickCallback() {
            @Override
            public void onExpendClick(HomeBannerBean bean, int position) {
                // Event names are 1-based, so position 0 sends tabhome-classify-1.
                EventUtil.sendEvent(getContext(), String.format(Locale.getDefault(), "tabhome-classify-%d", position + 1));
            }
        });
        mRefresh.setOnOffsetChangeListener((state, val) -> {
        });
        if(isNeedLoadHeaderData){
            initPetState();
        }

        // The ViewModel is scoped to this fragment. initData, initDataByVisibleToUser,
        // loadBannerData and the pet click handler all read this field, so they rely on initView
        // having reached this line.
        viewModule = ViewModelProviders.of(this).get(HomeViewModule.class);
        initPetBubble();
    }

    /**
     * Adds the pet hint bubble only while the saved main status is false. The status is saved as
     * soon as the bubble is added, so later calls skip it even if it was never tapped. Tapping the
     * bubble only hides it.
     */
    private void initPetBubble(){
        if(!SpCacheHelper.Companion.get().getMainStatus()) {

            // Inflated with a null parent, which drops any root layout params, so the constraint
            // params are built explicitly below. They pin the bubble to the top-end corner, 50dp
            // down.
            View viewBubble = LayoutInflater.from(getActivity()).inflate(R.layout.rc_home_pet_bubble, null);
            ConstraintLayout clLayout = mRefresh.getContentView().findViewById(R.id.app_bar_content);
            ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID;
            layoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
            layoutParams.topMargin = DensityUtil.dp2Px(50f);
            viewBubble.setLayoutParams(layoutParams);
            clLayout.addView(viewBubble);

            SpCacheHelper.Companion.get().saveMainStatus(true);

            viewBubble.setOnClickListener(v -> {
                v.setVisibility(View.GONE);
            });
        }

    }

    @Override
    public void initDataByVisibleToUser() {
        super.initDataByVisibleToUser();
        PetManager.INSTANCE.getPetSpeak(viewModule.getPetSpeak(), null, 3);
        PetClient.INSTANCE.refreshPetInfo();
        initPetState();
    }

    @Override
    protected void initListener() {
        super.initListener();
        if(isNeedLoadHeaderData){
            // Sets the get-pet label text for each pet status. The label is kept hidden in both
            // the UnGet and Get cases.
            getLifecycle().addObserver(new PetLifecycle((status, petInfo) -> {
                switch (status) {
                    case UnGet:
                        tvGetPet.setText("签到领养");
                        tvGetPet.setVisibility(View.GONE);
                        break;
                    case Get:
                        tvGetPet.setVisibility(View.GONE);
                        tvGetPet.setText(String.format(Locale.getDefault(), "去看看%s", petInfo.getName()));
                        break;
                    default:
                        break;
                }
            }));

            // Opens the pet screen unless PetClient reports its reset action state.
            clPet.setOnClickListener(v -> {
                if (!PetClient.INSTANCE.isResetActionState()) {
                    PetClient.INSTANCE.startPetFactory();
                }
            });

            // Plays the click animation from the folder PetClient picks, reading that folder's
            // data.json, then asks for new speech.
            lvPet.setOnClickListener(v -> {
                String filePath = PetClient.INSTANCE.filterPetClickFolder();
                LottieHelper.INSTANCE.playAnimal(lvPet, filePath, filePath + "/data.json");
                PetManager.INSTANCE.getPetSpeak(viewModule.getPetSpeak(), null, 1);
            });
        }
    }

    /**
     * Resets the home pet action, then plays the animation from the selected folder's data.json. A
     * LottieObserver for the view is added to this fragment's lifecycle.
     */
    private void initPetState(){
        PetClient.INSTANCE.resetHomePetAction();
        String filePath = PetClient.INSTANCE.filterPetFolder(4);
        LottieHelper.INSTANCE.playAnimal(lvPet, filePath, filePath + "/data.json");

        getLifecycle().addObserver(new LottieObserver(lvPet));
    }

    @Override
    public void initData() {
        // Each tab-title reply ends in onTagsSuccess, which builds the pager.
        viewModule.getTags().observe(this, this::onTagsSuccess);
        HomeModuleManager.get().getTabLayoutTitles(viewModule.getTags(), position_key);

        viewModule.getPetSpeak().observe(this, this::onPetSpeakSuccess);

        // Creates one LiveData per position key, and the key's index in positionKeyArray picks its
        // handler: 0 classify, 1 top banner, 2 function strip, 3 side ad, 4 pop-up dialog. Any
        // further index is ignored. The handler reads the value back from the map, which is the
        // list the observer just received.
        HashMap<String, MutableLiveData<List<HomeBannerBean>>> entrance = new HashMap<>();
        for (int i = 0; i < HomeModuleManager.positionKeyArray.length; i++) {
            entrance.put(HomeModuleManager.positionKeyArray[i], new MutableLiveData<>());
            // A final copy of the index is taken because the lambda can only capture effectively
            // final variables.
            final int index = i;
            entrance.get(HomeModuleManager.positionKeyArray[i]).observe(this, datas -> {
                switch (index) {
                    case 0:
                        onClassifySuccess(entrance.get(HomeModuleManager.positionKeyArray[index]).getValue());
                        break;
                    case 1:
                        onTopBannerSuccess(entrance.get(HomeModuleManager.positionKeyArray[index]).getValue());
                        break;
                    case 2:
                        onExpendFunctionSuccess(entrance.get(HomeModuleManager.positionKeyArray[index]).getValue());
                        break;
                    case 3:
                        onAdSuccess(entrance.get(HomeModuleManager.positionKeyArray[index]).getValue());
                        break;
                    case 4:
                        onDialogSuccess(entrance.get(HomeModuleManager.positionKeyArray[index]).getValue());
                        break;
                    default:
                        break;
                }
            });
        }
        // Without this request the entrance observers above never receive data.
        if(isNeedLoadHeaderData) {
            HomeModuleManager.get().getHomeClassify(entrance);
        }

        // Updates the badge with the wish count once the wish data has loaded.
        HomeWishDialogControl.initData(this, () -> {
            showRedPoint(HomeWishDialogControl.getWishCount());
        });
        initTheme();
    }

    @Override
    @OnClick({R.id.iv_wish})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_wish:
                EventUtil.sendEvent(getContext(), "tabhomewishlist");
                showWishDialog();
                break;
        }
    }

    /**
     * With no adapter or no pages there is nothing to reload, so onCancel ends the refresh
     * indicator at once. Otherwise the selected page refreshes with this fragment as its result
     * callback, the theme is set up if it is not yet, and the top banner is requested again.
     */
    private void onRefresh() {
        FragmentStatePagerAdapter adapter = (FragmentStatePagerAdapter) mTabViewPager.getAdapter();
        if (adapter == null || adapter.getCount() == 0) {
            onCancel();
        } else {
            ((HomeWaterfallFlowFragment) adapter.getItem(mCurrentIndex)).refreshData(this, "");
            if (!isInitTheme)
                initTheme();
            loadBannerData();
        }
    }

    private void loadBannerData() {
        // The banner reply is rendered by onTopBannerSuccess.
        viewModule.getTopBanner().observe(this, this::onTopBannerSuccess);
        HomeModuleManager.get().getBanner(viewModule.getTopBanner(), null);
    }

    private void onSearchHotSuccess(List<HomeHotSearchBean> data) {
        RCUiItemHelper.setHotSearch(mSearchTv, data);
    }

    /**
     * An empty or null list hides the banner and returns. The banner's image loader receives each
     * element of datas as path, so path is a HomeBannerBean, not a URL. Click positions index into
     * the same list.
     */
    private void onTopBannerSuccess(List<HomeBannerBean> datas) {
        if (CheckUtils.isEmpty(datas)) {
            mBanner.setVisibility(View.GONE);
            return;
        }
        mBanner.setVisibility(View.VISIBLE);
        mBanner.setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                RCImageLoader.loadNormal(imageView, ((HomeBannerBean) path).getDetail().getImage());
            }
        });
        mBanner.setOnBannerListener(position -> {
            HomeBannerBean data = datas.get(position);
            RCRouter.start(data.getDetail().getTarget());
            AdStatisticsManager.INSTANCE.clickStatistics(data.getPosition_key(), data.getPosition_value(), data.getAd_id());
            // Event names are 1-based, so the first slide sends tabhome-activity-1-click.
            EventUtil.sendEvent(getContext(), String.format(Locale.getDefault(), "tabhome-activity-%d-click", position + 1));
        });
        mBanner.isAutoPlay(true);
        mBanner.setIndicatorGravity(6);
        mBanner.setImages(datas);
        mBanner.start();
        ViewGroup.LayoutParams params = mBanner.getLayoutParams();
        // Width is the screen width minus 28dp, and height keeps a 347:99 ratio. For example, a
        // width of 1040px gives 1040 * 99 / 347 = 296px after integer division.
        params.width = DensityUtil.getWidth() - DensityUtil.dp2Px(28);
        params.height = params.width * 99 / 347;
        mBanner.setLayoutParams(params);
        // Reads the private indicatorImages list declared in the banner's superclass through
        // reflection. Each indicator is then set to wrap content, so its size comes from its own
        // content. Any lookup, access or cast failure is only logged, and the indicators keep
        // their default params.
        try {
            Field mIndicatorsField = mBanner.getClass().getSuperclass().getDeclaredField("indicatorImages");
            mIndicatorsField.setAccessible(true);
            List<ImageView> indicators = (List<ImageView>) mIndicatorsField.get(mBanner);
            for (ImageView indicator : indicators) {
                ViewGroup.LayoutParams indicatorParams = indicator.getLayoutParams();
                indicatorParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                indicatorParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                indicator.setLayoutParams(indicatorParams);
            }
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (ClassCastException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    private void onExpendFunctionSuccess(List<HomeBannerBean> bannerBeans) {
        mExpendFunctionGroupView.setNewData(bannerBeans);
    }

    /**
     * Any reply, even an empty one, removes the loading placeholder and shows the refresh
     * container. Pages are built only for a non-empty list.
     */
    private void onTagsSuccess(List<HomeTabLayoutBean> data) {
        mDefLoading.setVisibility(View.GONE);
        RCImageLoader.clear(mDefLoading);
        mRefresh.setVisibility(View.VISIBLE);
        if (CheckUtils.isEmpty(data)) {
            return;
        }
        initHomeWaterFragment(data);
    }

    private void onPetSpeakSuccess(PetSpeakBean petSpeakBean) {
        tvPetSpeak.setText(petSpeakBean.getContent());
    }

    /**
     * Builds one page per tab. titles and ids are filled in the same order as fragments, so a
     * pager position indexes all three. BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT keeps only the
     * visible page resumed.
     */
    private void initHomeWaterFragment(List<HomeTabLayoutBean> data) {
        ArrayList<HomeWaterfallFlowFragment> fragments = new ArrayList<>();
        final String[] titles = new String[data.size()];
        final int[] ids = new int[data.size()];
        for (int i = 0; i < data.size(); i++) {
            HomeTabLayoutBean tabLayoutBean = data.get(i);
            titles[i] = tabLayoutBean.getDetail().getName();
            ids[i] = tabLayoutBean.getBanner_id();
            fragments.add(HomeWaterfallFlowFragment.newInstance(position_key, tabLayoutBean.getDetail().getName(), tabLayoutBean.getDetail().getTarget()));
        }
        FragmentStatePagerAdapter adapter = new FragmentStatePagerAdapter(getChildFragmentManager(), FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        };
        mTabViewPager.setAdapter(adapter);
        // Clears earlier listeners so a rebuild from a new tag list does not stack onPageSelected
        // handlers.
        mTabViewPager.clearOnPageChangeListeners();
        mTabViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Un-bolds the previous title and bolds the new one, both at 15sp. mCurrentIndex
                // is updated last because until then it still names the previous page.
                TextView tv = mTabLayout.getTitleView(mCurrentIndex);
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                tv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                tv = mTabLayout.getTitleView(position);
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                tv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                mCurrentIndex = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // Refresh stays disabled while a horizontal swipe is in progress.
                mRefresh.setEnabled(state == ViewPager.SCROLL_STATE_IDLE);
            }
        });
        mTabLayout.setViewPager(mTabViewPager, titles);
        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Event names use the 1-based position. Every tab except the first also sends its
                // banner id from ids.
                if (position == 0) {
                    EventUtil.sendEvent(getContext(), String.format(Locale.getDefault(), "tabhome-hot_items-%d", position + 1));
                } else {
                    EventUtil.sendEvent(getContext(), String.format(Locale.getDefault(), "tabhome-hot_items-%d", position + 1), String.valueOf(ids[position]));
                }
            }

            @Override
            public void onTabReselect(int position) {
                if (position == 0) {
                    EventUtil.sendEvent(getContext(), String.format(Locale.getDefault(), "tabhome-hot_items-%d", position + 1));
                } else {
                    EventUtil.sendEvent(getContext(), String.format(Locale.getDefault(), "tabhome-hot_items-%d", position + 1), String.valueOf(ids[position]));
                }
            }
        });
        // The offscreen limit equals the page count, so every page stays attached while tabs
        // change.
        mTabViewPager.setOffscreenPageLimit(fragments.size());
        // The first title is bolded here because the initial page is shown without a
        // page-selection event.
        TextView tv = mTabLayout.getTitleView(0);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        tv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
    }

    /**
     * Only the first entry is used. An empty list returns early and leaves mAd as it was.
     */
    private void onAdSuccess(List<HomeBannerBean> beans) {
        if (CheckUtils.isEmpty(beans)) return;
        mAd.setVisibility(View.VISIBLE);
        HomeBannerBean bannerBean = beans.get(0);
        MainImageBean bean = bannerBean.getDetail();
        RCImageLoader.loadNormal(mAd, bean.getImage());
        mAd.setOnClickListener(v -> RCRouter.start(bean.getTarget()));
    }

    private void onDialogSuccess(List<HomeBannerBean> beans) {
        if (CheckUtils.isEmpty(beans)) return;
        //检测更新弹窗
        boolean isShowAppUpdateDialog = SPManager.Companion.get("common").getBoolean("showUpdateAppDialog",false);
        LogUtil.e("onDialogSuccess ::isShowAppUpdateDialog::", isShowAppUpdateDialog+"");
        if (isShowAppUpdateDialog) return;

        // Only the first entry builds the dialog.
        HomeBannerBean bannerBean = beans.get(0);
        MainImageBean bean = bannerBean.getDetail();
        bean.getImage();
        LogUtil.e("s_dialog::","ramhd");
        mAdDialog = RCAdDialog.Companion.get(bean);
        // If the fragment is not really resumed, showing waits for onResume through
        // needShowAdDialogOnShowToUser.
        if (!isRealResumeToUser()) {
            needShowAdDialogOnShowToUser = true;
        } else {
            showAdDialog();
        }

    }
    /**
     * Switches to the variant without the header block: the header tab bar hides, the sticky tab
     * strip shows, and header data loading is turned off. The flag is read only in initView,
     * initListener and initData, so it must be set before they run.
     */
    public void isOtherType() {
        tabBarContent.setVisibility(View.GONE);
        viewTab.setVisibility(View.VISIBLE);
        isNeedLoadHeaderData =false;
    }
    private void showAdDialog() {
        // Shown under the tag Recommend. Nothing happens when no dialog has been built.
        if (mAdDialog != null) {
            mAdDialog.show(get(), "Recommend");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (needShowAdDialogOnShowToUser) {
            showAdDialog();
            needShowAdDialogOnShowToUser = false;
        }
    }

    private void onClassifySuccess(List<HomeBannerBean> datas) {
        // The first page is multi-line. The group is made visible on every delivery, whatever the
        // list holds.
        mClassifyGroupView.isNeedFirstPageSingleLine(false);
        mClassifyGroupView.setVisibility(View.VISIBLE);
        mClassifyGroupView.setData(datas);
    }

    /**
     * With the header bar visible, the sticky strip shows once the app bar is within 1dp of fully
     * collapsed. For example, with a 600px bar and 1dp = 3px, offset -598 leaves 2px, so the strip
     * shows, while -590 leaves 10px and hides it. Without the header bar, the strip shows for
     * offsets -1 to -3, hides at 0, and keeps its state for deeper offsets.
     */
    private void onChangeTablayoutState(int verticalOffset) {
        if (tabBarContent.getVisibility() == View.VISIBLE) {
            if (mAppBarLayout.getHeight() - Math.abs(verticalOffset) <= DensityUtil.dp2Px(1)) {
                viewTab.setVisibility(View.VISIBLE);
            } else {
                viewTab.setVisibility(View.GONE);
            }
        } else {
            if (Math.abs(verticalOffset) > 0 && Math.abs(verticalOffset) <= 3) {
                viewTab.setVisibility(View.VISIBLE);
            } else if (verticalOffset == 0) {
                viewTab.setVisibility(View.GONE);
            }
        }
        // Horizontal paging is allowed only while the sticky strip is visible.
        mTabViewPager.setIsCanScroll(viewTab.getVisibility() == View.VISIBLE);
    }

    private void showRedPoint(int size) {
        // Skips silently when the badge view is not bound. A size of 0 hides the badge, and the
        // text is still set.
        if (mWishCount != null) {
            mWishCount.setVisibility(size == 0 ? View.GONE : View.VISIBLE);
            mWishCount.setText(String.valueOf(size));
        }
    }

    /**
     * Logged-out users are sent to login instead. After the dialog closes, the badge is refreshed
     * from the shared wish count.
     */
    private void showWishDialog() {
        if (RCUserClient.isLogin()) {
            mWishControl.show(MainRecommendFragment.this, () -> {
                showRedPoint(HomeWishDialogControl.getWishCount());
            });
        } else {
            RCRouter.startLogin();
        }
    }

    /**
     * Result callback from a page refresh, also called directly by onRefresh when there are no
     * pages. It ends the refresh indicator.
     */
    @Override
    public void onCancel() {
        mRefresh.refreshSuccess();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the two registrations made in initView.
        RCUserClient.removeUserStateChangeObserver(mLoginStateChangeObserver);
        EventBus.getDefault().unregister(this);
    }

    /**
     * The local lookup returns the same fragment-scoped ViewModel as the field. Only a reply with
     * skin details is stored, as JSON under theme in the home_resource preferences using a
     * synchronous commit, and then applied by showTheme.
     */
    private void loadThemeData() {
        HomeViewModule viewModule = ViewModelProviders.of(this).get(HomeViewModule.class);
        viewModule.getBottomLiveData().observe(this, bean -> {
            BottomTabBean skinDetail = bean.getSkin_detail();
            if (skinDetail != null) {
                SPManager.Companion.get("home_resource").editor().putString("theme", JsonUtil.toJsonString(bean)).commit();
                showTheme(skinDetail);
            }
        });
        HomeModuleManager.get().getHomeResource(viewModule.getBottomLiveData());
    }

    /**
     * Marks the theme as set, then prefers the home bitmaps returned by ThemeLocal. When there are
     * none, ThemeHelper fills both backgrounds from the home tab data, and the interceptor saves
     * each transformed bitmap under a fixed name. Save failures are only logged.
     */
    private void showTheme(BottomTabBean bottomBean) {
        isInitTheme = true;
        ThemeLocal.BitmapLocal bitmapLocal = ThemeLocal.get(getActivity()).getHomeLocalBitmap();
        if (bitmapLocal != null) {
            bgTopBar.setImageBitmap(bitmapLocal.getTopBitmap());
            background.setImageBitmap(bitmapLocal.getBottomBitmap());

        } else {
            ThemeHelper.setThemeData(bottomBean.getTabHome(), bgTopBar, background, new ThemeHelper.TransformInterceptor() {
                @Override
                public void topTransform(Bitmap bitmap) {
                    try {
                        BitmapUtils.savaBitmap("homeThemeTop", bitmap);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void bottomTransform(Bitmap bitmap) {
                    try {
                        BitmapUtils.savaBitmap("homeThemeBottom", bitmap);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    private void initTheme() {
    }

}
