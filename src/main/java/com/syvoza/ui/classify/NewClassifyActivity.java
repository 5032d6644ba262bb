/*
 * Runs a category browsing screen with four parts: a horizontal row of first-level categories, a
 * header strip of second-level tabs, a doctor list, and a four-page pager of recommendation
 * fragments. Route query parameters supply first-level class ids, and initData maps them onto the
 * locally cached classify list to build the first-level row. Picking a first-level item rebuilds
 * the header tabs from that item's cached children. Selecting a header tab requests doctors for
 * the tab's class id and pushes the same id into every fragment. The loading indicator is started
 * when the first-level selection changes and stopped once the fragments have been refreshed.
 */
package com.syvoza.ui.classify;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.androidkun.xtablayout.XTabLayout;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.android.material.appbar.AppBarLayout;
import com.syvoza.R;
import com.syvoza.adapter.FirstLevClassiflyOtherAdapter;
import com.syvoza.adapter.StoreRecommendCaseAdapter;
import com.syvoza.adapter.store_recommend.RecommendDoctorAdapter;
import com.syvoza.adapter.store_recommend.RecommendHospitalAdapter2;
import com.syvoza.adapter.store_recommend.RecommendProductAdapter2;
import com.syvoza.bean.DiaryBean;
import com.syvoza.bean.DoctorBean;
import com.syvoza.bean.HospitalBean;
import com.syvoza.bean.ProductBean;
import com.syvoza.event.OnFirstLevelClassiflyItemClickListener;
import com.syvoza.tools.RCAppRouter;
import com.syvoza.tools.SpCacheHelper;
import com.syvoza.ui.good_product.BaseStoreRecommendFragment;
import com.syvoza.ui.good_product.IFilterClickCallback;
import com.syvoza.ui.good_product.StoreCaseFragment;
import com.syvoza.ui.good_product.StoreCommendFragment;
import com.syvoza.ui.good_product.StoreDoctorFragment;
import com.syvoza.ui.good_product.StoreHospitalFragment;
import com.syvoza.widget.ProductDetailDoctorItemView;
import com.ym.base.adapter.RCFragmentStatusPagerAdapter;
import com.ym.base.bean.RCClassifyProject;
import com.ym.base.bean.RCClassifyProjectChild;
import com.ym.base.route.RCRouter;
import com.ym.base.theme.BlackStateBarLifecycle;
import com.ym.base.tools.CheckUtils;
import com.ym.base.tools.NoDoubleClickUtils;
import com.ym.base.tools.SingleInstanceProvider;
import com.ym.base.tools.stastics.EventUtil;
import com.ym.base.ui.BaseActivity;
import com.ym.base.widget.ListLinearLayout;
import com.ym.base.widget.ProjectClassifyData;
import com.ym.base.widget.RCLoadingImageView;
import com.ym.chat.tools.RCIMAutoSendMsgController;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 新的分类页面
 */
public class NewClassifyActivity extends BaseActivity implements IFilterClickCallback {

    @BindView(R.id.rv_firstLevel_classifly)
    RecyclerView rv_firstLevel_classifly;
    /**
     * Backing list for the first-level row, rebuilt by setFirstLevTabIsSelected from the mapped
     * names and ids and cleared at the start of initData.
     */
    private List<RCClassifyProject> firstLevelClassiflyList = new ArrayList<>();
    private FirstLevClassiflyOtherAdapter mGoodsFirstLevelClassiflyAdapter = new FirstLevClassiflyOtherAdapter();
    /**
     * Text and class id of the selected header tab, written only in onTabSelected, so both stay
     * null until a header tab has been selected once.
     */
    private String mCurrentSecondLevSelectedTabName;
    private String mCurrentSecondLevSelectedTabClassId;

    /**
     * Index of the selected first-level item; initData resets it to 0 and the item click handler
     * overwrites it.
     */
    private int mCurrentFirstLevelTabSelectedPosition = 0;
    //根据route传过来的一级分类classId在分类列表中映射出的name list
    private List<String> localFirstLevelNameList = new ArrayList<>();
    //根据route传过来一级分类classId信息转换成的classId list （isSelected逻辑）
    private String[] localFirstLevelClassIdArr = new String[10];
    //与localFirstLevelNameList一一对应的已匹配classId
    private List<String> localFirstLevelMatchedIdList = new ArrayList<>();
    private ClassifyViewModel mClassifyViewModel;
    private ClassifyModelManager mClassifyModelManager;
    private int mSecondLevTabSelectedPosition;
    /**
     * Full classify list delivered by ProjectClassifyData; first-level clicks look up second-level
     * children here, and it stays null until the load callback has run.
     */
    private List<RCClassifyProject> cacheList;

    @Override protected void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
        // Attaches a lifecycle observer that applies the dark status-bar style for as long as this
        // activity lives.
        getLifecycle().addObserver(new BlackStateBarLifecycle(this));
    }


    @Override	protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        findViewById(com.ym.chat.R.id.iv_back).setOnClickListener(v -> NewClassifyActivity.this.back());
        // The view model and model manager must exist before any doctor request, because
        // requestDoctorsListBySecLeVClassId uses both.
        mClassifyViewModel = ViewModelProviders.of(this).get(ClassifyViewModel.class);
        mClassifyModelManager = SingleInstanceProvider.get(ClassifyModelManager.class);
        initFirstLevelClassiflyRecylerView();
        initHeaderTabView();
        // initDoctor creates mDoctorAdapter, which onDoctorSuccess writes into, so it must run
        // before any doctor result can arrive.
        initDoctor();
        initRecommendTabLayout();
        findViewById(R.id.tv_doctor_more).setOnClickListener(v -> {
            Map<String,String> pathParams = new HashMap<>();
            pathParams.put("title","名医咨询");
            // Passes the selected header tab's class id, which is still null if no header tab has
            // been selected yet.
            pathParams.put("class_id",mCurrentSecondLevSelectedTabClassId);
            RCRouter.startDoctors(v.getContext(),pathParams);
        });

        String hotContent = SpCacheHelper.Companion.get()
                .getSingleHotContent();
        TextView et_search = findViewById(R.id.tv_search);
        // With no cached hot keyword, the hint defined in the layout is kept.
        if(!TextUtils.isEmpty(hotContent)) {
            et_search.setHint(String.format("大家都在搜索%s哦",hotContent));
        }

        et_search.setOnClickListener(v -> {
            EventUtil.sendEvent(v.getContext()
                    ,"tabbuy_class-top-search");
            RCRouter.startSearch(this);
        });

    }


    private void initFirstLevelClassiflyRecylerView() {
        LinearLayoutManager layoutManage = new LinearLayoutManager(this);
        layoutManage.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_firstLevel_classifly.setLayoutManager(layoutManage);
        rv_firstLevel_classifly.setAdapter(mGoodsFirstLevelClassiflyAdapter);
        mGoodsFirstLevelClassiflyAdapter.setOnItemClickedListener(new OnFirstLevelClassiflyItemClickListener() {
            @Override
            public void onFirstLevItemClickCallBack(RCClassifyProject data, int currentSelItemIndex) {
                // A rapid repeat tap returns here before the loader, selection or tabs are
                // touched.
                if (NoDoubleClickUtils.isFastClick()) return;
                if(mLoading != null) {
                    mLoading.startLoading();

                }
                // Stored before the selection flags are rebuilt so the position matches the item
                // about to be marked selected.
                mCurrentFirstLevelTabSelectedPosition = currentSelItemIndex;
                // If the adapter holds no items, the only visible effect of the click is the
                // loading indicator started above.
                if(mGoodsFirstLevelClassiflyAdapter.getData().size() > 0) {
                    // Clearing every flag before setting the clicked one keeps exactly one
                    // first-level item selected.
                    clearSelectedData(mGoodsFirstLevelClassiflyAdapter.getData());
                    fillSelectedData(mGoodsFirstLevelClassiflyAdapter.getData(),currentSelItemIndex);
                    mGoodsFirstLevelClassiflyAdapter.notifyDataSetChanged();

                    //一级分类点击回调  应该去 二级 tab
                    requestSecondLevelTabTitleByCache(cacheList,data);
                }
            }
        });
    }

    //设置选中状态
    private void fillSelectedData(List<RCClassifyProject> mGoodsFirstLevelClassiflyAdapterData, int position) {
        // Marks the model object in place; the caller must call notifyDataSetChanged for the row
        // to redraw.
        RCClassifyProject rcClassifyProject = mGoodsFirstLevelClassiflyAdapterData.get(position);
        rcClassifyProject.setSelect(true);
    }


    private void clearSelectedData(List<RCClassifyProject> mGoodsFirstLevelClassiflyAdapterData) {
        for (RCClassifyProject rcClassifyProject : mGoodsFirstLevelClassiflyAdapterData) {
            if (rcClassifyProject.isSelected()) {
                rcClassifyProject.setSelect(false);
            }
        }
    }




    @Override
    protected void initARouteBundle(Bundle bundle, Uri data, Uri routeUri) {
        super.initARouteBundle(bundle, data, routeUri);
        if (routeUri != null) {
            String class_id = routeUri.getQueryParameter("class_id");
            String firstLevelClassifyName = routeUri.getQueryParameter("firstLevelTitle");
            //部分一级分类名称需要拿传来的class_id数组作为映射用
            switch (class_id == null || firstLevelClassifyName == null ? "" : firstLevelClassifyName) {
                case "五官调整":
                    localFirstLevelClassIdArr = class_id.split(",");
                    break;
                case "升罩杯":
                    localFirstLevelClassIdArr[0] = class_id;
                    break;
                case "毛发问题":
                    localFirstLevelClassIdArr = class_id.split(",");
                    break;
                case "轮廓改善":
                    localFirstLevelClassIdArr = class_id.split(",");
                    break;
                case "变苗条":
                    localFirstLevelClassIdArr[0] = class_id;
                    break;
                case "变年轻":
                    localFirstLevelClassIdArr = class_id.split(",");
                    break;
                default:
                    localFirstLevelClassIdArr[0] = class_id;
                    break;
            }
        }

    }

    //根据route的一级分类classId，在缓存分类列表中映射出对应的名字
    private void addTolocalFirstLevelNameList(List<RCClassifyProject> RCClassifyProjectList) {
        // A null or empty cache leaves both lists empty, which sends initData down its fallback
        // branch.
        if (!CheckUtils.isEmpty(RCClassifyProjectList)) {
            // Names are appended in the order of the id array, not the cache order.
            // setFirstLevTabIsSelected relies on this, because it pairs name i with
            // localFirstLevelMatchedIdList[i].
            for (String classIdStr : localFirstLevelClassIdArr) {
                for (RCClassifyProject rcClassifyProject : RCClassifyProjectList) {
                    // Null slots in the id array never match, because String.equals(null) is
                    // false, so a single-id route adds at most one name.
                    if (rcClassifyProject.getClass_id().equals(classIdStr)) {
                        localFirstLevelNameList.add(rcClassifyProject.getClass_name());
                        localFirstLevelMatchedIdList.add(classIdStr);
                        // Stops at the first cache entry with this id, so each route id adds at
                        // most one name and one matched id.
                        break;
                    }
                }
            }
        }
    }

    /**
     * Builds fresh project objects from the paired name and id lists, marks index 0 as selected,
     * and hands the list to the first-level adapter.
     */
    private void setFirstLevTabIsSelected() {
        for (int i = 0;i < localFirstLevelNameList.size();i++) {
            RCClassifyProject rcClassifyProject = new RCClassifyProject();
            rcClassifyProject.setClass_name(localFirstLevelNameList.get(i));
            rcClassifyProject.setClass_id(localFirstLevelMatchedIdList.get(i));
            if (i == 0) {
                rcClassifyProject.setSelect(true);
            } else {
                rcClassifyProject.setSelect(false);
            }
            firstLevelClassiflyList.add(rcClassifyProject);
        }
        mGoodsFirstLevelClassiflyAdapter.setNewData(firstLevelClassiflyList);
    }
    @Override protected void initBundle(Bundle bundle, Uri data) {super.initBundle(bundle, data);}


    @Override
    protected void initData(Bundle savedInstanceState) {
        // Resetting to 0 makes the first mapped item the one used below for the header tabs and
        // the fragment refresh.
        mCurrentFirstLevelTabSelectedPosition = 0;
        localFirstLevelNameList.clear();
        localFirstLevelMatchedIdList.clear();
        firstLevelClassiflyList.clear();

        // The cached classify list arrives through this callback; everything that depends on the
        // mapping runs inside it.
        ProjectClassifyData.loadDataBySp(projectClassifyDatas -> {
            cacheList = projectClassifyDatas;

            addTolocalFirstLevelNameList(projectClassifyDatas);  //根据route传的一级分类classId来映射分类列表里面的数据
            if (localFirstLevelNameList.size() > 0) {
                setFirstLevTabIsSelected();
                // 联动根据缓存请求二级标题
                requestSecondLevelTabTitleByCache(projectClassifyDatas, firstLevelClassiflyList.get(mCurrentFirstLevelTabSelectedPosition));
                //刷新相应碎片中的数据
                reFreshFragmentsDataBySecondLevTabChanged(firstLevelClassiflyList.get(mCurrentFirstLevelTabSelectedPosition).getClass_id());


            } else {
                //未映射到一级分类时直接刷新
                mHeaderTabLayout.setVisibility(View.GONE);
                showContentView();
                requestDoctorsListBySecLeVClassId(localFirstLevelClassIdArr[0]);
                reFreshFragmentsDataBySecondLevTabChanged2(localFirstLevelClassIdArr[0]);
                reFreshFragmentsDataBySecondLevTabChanged(localFirstLevelClassIdArr[0]);
            }

        });

        // The loader is started after the load call is registered, and the refresh methods stop it
        // again.
        if(mLoading != null) {
            mLoading.startLoading();

        }

    }

    /**
     * Requests doctors for a class id and routes the result to onDoctorSuccess through the view
     * model's LiveData.
     */
    private void requestDoctorsListBySecLeVClassId(String classId) {
        MutableLiveData<List<DoctorBean>> doctor = mClassifyViewModel.getDoctor();
        // Removing earlier observers first keeps repeated calls from stacking observers, which
        // would make each result call onDoctorSuccess several times.
        doctor.removeObservers(this);
        doctor.observe(this, (doctors) -> onDoctorSuccess(doctors));
        mClassifyModelManager.getDoctor(doctor,classId);
    }


    //二级标签变化，刷新碎片数据
    private void reFreshFragmentsDataBySecondLevTabChanged(String newClassId) {
        //只要二级标签选择变动就去刷新碎片中数据
        for (BaseStoreRecommendFragment fragment : fragments) {
            // Every fragment receives the same class id.
            fragment.setProjectId(newClassId,2);
        }

        if(mLoading != null) {
            mLoading.stopLoading();

        }

        // Logs the event using the current header tab index, which is still 0 before any header
        // tab has been selected.
        EventUtil.sendEvent(this,
                String.format(Locale.getDefault(),"tabbuy_class-classify2-%d",
                mSecondLevTabSelectedPosition));
    }

    /**
     * Like reFreshFragmentsDataBySecondLevTabChanged, but it also asks each fragment to reload its
     * case data for the id, and it defers the loader stop and the view changes.
     */
    private void reFreshFragmentsDataBySecondLevTabChanged2(String newClassId) {
        //只要二级标签选择变动就去刷新碎片中数据
        for (BaseStoreRecommendFragment fragment : fragments) {
            fragment.setProjectId(newClassId,2);
            fragment.refreshHomeRecommCaseNewData2(newClassId);
        }

        // After a fixed delay of 1000 ms the loader is stopped, the header is shown and the
        // recommendation pager is made visible; this is the only place in the class that sets the
        // pager visible.
        mLoading.postDelayed(new Runnable() {
            @Override
            public void run() {
                if(mLoading != null) {
                    mLoading.stopLoading();
                }
                showContentView();
                mRecommendVp.setVisibility(View.VISIBLE);
            }
        },1000);


        EventUtil.sendEvent(this,
                String.format(Locale.getDefault(),"tabbuy_class-classify2-%d",
                        mSecondLevTabSelectedPosition));
    }

    //这个数据是顶部二级tab数据加载的请求步骤
    private void requestSecondLevelTabTitleByCache(List<RCClassifyProject> projectClassifyDatas, final RCClassifyProject rcClassifyProject) {
        // The loop does not break, so every cache entry with the matching id rebuilds the tabs,
        // and the last match wins. If nothing matches, the header tabs are left as they were.
        for (RCClassifyProject cachedProject : projectClassifyDatas) {
            if (cachedProject.getClass_id().equals(rcClassifyProject.getClass_id())) {
                onTagSuccess2(cachedProject.getChild(),rcClassifyProject);
            }
        }
    }




    @BindView(R.id.xt_tab_header)
    XTabLayout mHeaderTabLayout;
    private void initHeaderTabView() {
        mHeaderTabLayout.addOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(XTabLayout.Tab tab) {
                // Selecting a header tab reshapes the doctor block, logs the choice, and refreshes
                // the doctors and fragments for the tab's class id.
                mSecondLevTabSelectedPosition =mHeaderTabLayout.getSelectedTabPosition();
                //这里根据二级标签显示情况去设置列表是否展示
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mDoctorGroup.getLayoutParams();
                // Example: at position 0 the doctor block wraps its content and gets a dp_10 top
                // margin; at position 2 it shrinks to a height of 1 px with no margin, so it stays
                // in the layout but is effectively hidden.
                layoutParams.height = mSecondLevTabSelectedPosition == 0 ? LinearLayout.LayoutParams.WRAP_CONTENT : 1;
                layoutParams.topMargin = mSecondLevTabSelectedPosition == 0 ?
                        getResources().getDimensionPixelOffset(R.dimen.dp_10) : 0;
                mDoctorGroup.setLayoutParams(layoutParams);
                // The event index is 1-based: position 0 is logged as classify1-1.
                EventUtil.sendEvent(NewClassifyActivity.this,
                        String.format(Locale.getDefault(),"tabbuy_class-classify1-%d",
                        mSecondLevTabSelectedPosition + 1));

                //获取二级选中标签名字和classId，切换二级标签后刷新数据
                XTabLayout.Tab tabAt = mHeaderTabLayout.getTabAt(mSecondLevTabSelectedPosition);
                mCurrentSecondLevSelectedTabName = tabAt.getText().toString();
                // The tag holds the class id set in onTagSuccess2; for the leading tab this is the
                // first-level item's own id.
                mCurrentSecondLevSelectedTabClassId = ((String) tabAt.getTag());
                // A missing or empty id skips both requests, but the name and id fields above have
                // already been overwritten.
                if (!CheckUtils.isEmpty(mCurrentSecondLevSelectedTabClassId)) {
                    requestDoctorsListBySecLeVClassId(mCurrentSecondLevSelectedTabClassId);
                    reFreshFragmentsDataBySecondLevTabChanged2(mCurrentSecondLevSelectedTabClassId);
                }
            }

            @Override public void onTabUnselected(XTabLayout.Tab tab) {
            }

            @Override public void onTabReselected(XTabLayout.Tab tab) {
                // Reselecting a tab only logs the event and does not refresh any data.
                int selectedTabPosition = mHeaderTabLayout.getSelectedTabPosition();
                EventUtil.sendEvent(NewClassifyActivity.this,
                        String.format(Locale.getDefault(),"tabbuy_class-classify1-%d",
                        selectedTabPosition + 1));
            }
        });
    }
    @BindView(R.id.cl_doctor)
    ViewGroup mDoctorGroup;
    @BindView(R.id.lll_doctor)
    ListLinearLayout mDoctor;
    @BindView(com.ym.chat.R.id.loading)
    RCLoadingImageView mLoading;
    @BindView(R.id.abl_header)
    AppBarLayout mAppBarHeaderGroupView;

    private Adapter mDoctorAdapter;
    private void initDoctor() {
        // Keeps the adapter in a field so that onDoctorSuccess can replace its data later.
        mDoctor.setAdapter(mDoctorAdapter = new Adapter());
    }

    /**
     * The four fragments are created together with the activity, and the array below fixes their
     * page order.
     */
    private StoreCommendFragment mRecommendFragment = (StoreCommendFragment) new StoreCommendFragment().bindArgument(false,5,true);
    private StoreCaseFragment mCaseFragment = (StoreCaseFragment) new StoreCaseFragment().bindArgument(false,5,true);
    private StoreDoctorFragment mDoctorFragment = (StoreDoctorFragment) new StoreDoctorFragment().bindArgument(false,5,true);
    private StoreHospitalFragment mHospitalFragment = (StoreHospitalFragment) new StoreHospitalFragment().bindArgument(false,5,true);
    /**
     * Index i here must line up with titles[i] in initRecommendTabLayout and with tabEventCode[i],
     * because both are indexed by page position.
     */
    private BaseStoreRecommendFragment [] fragments = new BaseStoreRecommendFragment[]{
            mRecommendFragment,
            mCaseFragment,
            mDoctorFragment,
            mHospitalFragment
    };

    private String[] tabEventCode = new String[] {
            "tabbuy_class-feed-recommend","tabbuy_class-feed-diarys","tabbuy_class-feed-doctors","tabbuy_class-feed-hospitals"
    };

    @BindView(R.id.table_case)
    SlidingTabLayout mRecommendTab;
    @BindView(R.id.vp_recommend)
    ViewPager mRecommendVp;
    private void initRecommendTabLayout() {
        mRecommendTab.setVisibility(View.VISIBLE);
        // With four pages, an off-screen limit of 3 keeps every fragment alive while the user
        // swipes between them.
        mRecommendVp.setOffscreenPageLimit(3);
        String[] titles = new String[]{
                "推荐","日记","医生","医院"
        };

        RCFragmentStatusPagerAdapter mainAdapter = new RCFragmentStatusPagerAdapter(get(),fragments);
        mRecommendVp.setAdapter(mainAdapter);
        mRecommendTab.setViewPager(mRecommendVp,titles);
        initTabClickEvent();



        // These fragment callbacks only send analytics events; the item-click handlers that have
        // no body do nothing here.
        mRecommendFragment.registerEventCallback(new RecommendProductAdapter2.EventClickCallback() {
            @Override
            public void onItemClick(ProductBean mProductBean) {
                EventUtil.sendEvent(NewClassifyActivity.this,
                        "tabbuy_class-feed_doctors-commodity",mProductBean.getProduct_id());
            }
        });

        mCaseFragment.registerEventClickCallback(new StoreRecommendCaseAdapter.EventCallback() {
            @Override
            public void onItemClick(DiaryBean mDiaryBean) {
            }

            @Override
            public void onChatClick(DiaryBean mDiaryBean) {
                EventUtil.sendEvent(NewClassifyActivity.this,
                        "tabbuy_class-feed_diarys-consultation",mDiaryBean.getDiary_group_id());
            }
        });

        mDoctorFragment.registerEventCallback(new RecommendDoctorAdapter.DoctorEventCallback() {
            @Override
            public void onItemClick(DoctorBean mDoctorBean) {
            }

            @Override
            public void onDoctorChatClick(DoctorBean mDoctorBean) {
                EventUtil.sendEvent(NewClassifyActivity.this,
                        "tabbuy_class-feed_doctors-consultation",mDoctorBean.getUser_id());
            }

            @Override
            public void onProductClick(ProductBean mProductBean) {
                EventUtil.sendEvent(NewClassifyActivity.this,
                        "tabbuy_class-feed_doctors-commodity",mProductBean.getProduct_id());
            }
        });

        mHospitalFragment.registerEventCallback(new RecommendHospitalAdapter2.HospitalEventCallback() {
            @Override
            public void onItemClick(HospitalBean mHospitalBean) {

            }

            @Override
            public void onHospitalChatClick(HospitalBean mHospitalBean) {
                EventUtil.sendEvent(NewClassifyActivity.this,
                        "tabbuy_class-feed_hospitals-consultation",mHospitalBean.getUser_id());
            }

            @Override
            public void onProductClick(ProductBean mProductBean) {
                EventUtil.sendEvent(NewClassifyActivity.this,
                        "tabbuy_class-feed_hospitals-commodity",mProductBean.getProduct_id());
            }
        });
    }

    /**
     * Index of the previously selected recommendation page. It starts at 0, matching the pager's
     * first page.
     */
    private int mLastCurrent;
    private void initTabClickEvent() {
        mRecommendTab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override public void onTabSelect(int position) {
                EventUtil.sendEvent(NewClassifyActivity.this,tabEventCode[position]);
                // Carries the city choice across pages. Example: moving from page 0 with city A to
                // page 2 with city B calls fragments[2].setCity(A, 1); if the cities are already
                // equal, nothing changes.
                if(!TextUtils.equals(fragments[mLastCurrent]
                        .getCity(),fragments[position].getCity())) {
                    fragments[position].setCity(fragments[mLastCurrent].getCity(),
                            1);
                }
                // Updated after the comparison, so the next selection compares against this page.
                mLastCurrent = position;
            }

            @Override public void onTabReselect(int position) {
                EventUtil.sendEvent(NewClassifyActivity.this,tabEventCode[position]);
            }
        });
    }



    /**
     * Rebuilds the header tab strip from scratch: a leading 精选 tab tagged with the first-level id,
     * followed by one tab per child category.
     */
    private void onTagSuccess2(List<RCClassifyProjectChild> tags,final RCClassifyProject rcClassifyProject) {
        showContentView();
        // An empty or null child list leaves only the leading tab.
        mHeaderTabLayout.removeAllTabs();
        XTabLayout.Tab jinXuanTab = mHeaderTabLayout.newTab();
        jinXuanTab.setText("精选");
        jinXuanTab.setTag(rcClassifyProject.getClass_id());
        // The leading tab is inserted at index 0 and added already selected, so the header starts
        // on it.
        mHeaderTabLayout.addTab(jinXuanTab, 0, true);
        if (!CheckUtils.isEmpty(tags)) {
            for (RCClassifyProjectChild tag : tags) {
                XTabLayout.Tab tab = mHeaderTabLayout.newTab();
                tab.setText(tag.getClass_name());
                // Each child tab's tag carries its class id; onTabSelected reads it back when the
                // tab is chosen.
                tab.setTag(tag.getClass_id());
                mHeaderTabLayout.addTab(tab);
            }
        }
    }


    private void onDoctorSuccess(List<DoctorBean> doctors) {
        // Makes the doctor block visible and replaces the adapter's rows with the new result.
        mDoctorGroup.setVisibility(View.VISIBLE);
        mDoctorAdapter.setData(doctors);

    }

    private void showContentView() {
        mAppBarHeaderGroupView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onFilterClick() {
        // Collapses the app bar header at once, without animation, when a fragment reports a
        // filter click.
        mAppBarHeaderGroupView.setExpanded(false,false);
    }

    /**
     * Binds each DoctorBean to an inflated doctor item view for the ListLinearLayout.
     */
    private class Adapter extends ListLinearLayout.BaseListLinearAdapter<DoctorBean, Adapter.ViewHolder> {
        private ProductDetailDoctorItemView.DoctorChatIntercept mDoctorIntercept=new ProductDetailDoctorItemView.DoctorChatIntercept() {
            @Override
            public boolean onIntercept(Context context, DoctorBean doctor) {
                // Opens the doctor chat with an automatic greeting built from the doctor's user
                // name, and returns true to report that the click was handled.
                RCAppRouter.toDoctorChat(context, doctor, RCIMAutoSendMsgController.get().getAutoSendDoctorHello(doctor.getUser_name()));
                return true;
            }
        };
        @Override protected ViewHolder createViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.rc_app_detail_product_detail_doctor_item, null);
    		return new ViewHolder(itemView);
    	}

        @Override protected void onBindView(ViewHolder holder, int position) {
        	// Looks up the bean by position in the adapter's current data and passes it to the
        	// item view.
        	holder.mDoctor.setUpWidth(getData().get(position));
    	}

        public class ViewHolder extends ListLinearLayout.ViewHolder {
    		private ProductDetailDoctorItemView mDoctor;
    		private ViewHolder(View itemView) {
    			super(itemView);
    	    	mDoctor = itemView.findViewById(R.id.item);
    	    	// Each row sends its consultation and click analytics under the classify page's
    	    	// event codes.
    	    	mDoctor.registerEventClickCallback(ProductDetailDoctorItemView.EventClickCallbackImpl.create("tabbuy_class-doctors-consultation","tabbuy_class-doctors"));
    		}
    	}
    }

    @Override protected int getLayout() {return R.layout.rc_app_activity_classify;}

}
