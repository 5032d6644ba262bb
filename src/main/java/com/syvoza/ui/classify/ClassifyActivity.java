/*
 * Shows one category's screen: a header of category tabs with a sub-project picker, a doctor
 * strip, and a four-page feed (recommend, diary, doctor, hospital fragments) under a collapsible
 * app bar. initARouteBundle reads the class id from the route query, and initData passes it to
 * ClassifyModelManager, whose results reach onTagSuccess and onDoctorSuccess through
 * ClassifyViewModel LiveData. Choosing a sub-project pushes its project id into every feed
 * fragment, and switching feed tabs copies the previous tab's city into the new one. Most taps
 * also send a statistics event through EventUtil.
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

import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProviders;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.androidkun.xtablayout.XTabLayout;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.android.material.appbar.AppBarLayout;
import com.syvoza.R;
import com.syvoza.adapter.StoreRecommendCaseAdapter;
import com.syvoza.adapter.store_recommend.RecommendDoctorAdapter;
import com.syvoza.adapter.store_recommend.RecommendHospitalAdapter2;
import com.syvoza.adapter.store_recommend.RecommendProductAdapter2;
import com.syvoza.bean.DiaryBean;
import com.syvoza.bean.DoctorBean;
import com.syvoza.bean.HospitalBean;
import com.syvoza.bean.ProductBean;
import com.syvoza.tools.RCAppRouter;
import com.syvoza.tools.SpCacheHelper;
import com.syvoza.ui.good_product.BaseStoreRecommendFragment;
import com.syvoza.ui.good_product.IFilterClickCallback;
import com.syvoza.ui.good_product.StoreCaseFragment;
import com.syvoza.ui.good_product.StoreCommendFragment;
import com.syvoza.ui.good_product.StoreDoctorFragment;
import com.syvoza.ui.good_product.StoreHospitalFragment;
import com.syvoza.widget.ClassifyGroupView;
import com.syvoza.widget.ProductDetailDoctorItemView;
import com.ym.base.adapter.RCFragmentStatusPagerAdapter;
import com.ym.base.bean.RCClassifyProjectChild;
import com.ym.base.bean.RCClassifyProjectChildItem;
import com.ym.base.route.RCRouter;
import com.ym.base.theme.BlackStateBarLifecycle;
import com.ym.base.tools.CheckUtils;
import com.ym.base.tools.SingleInstanceProvider;
import com.ym.base.tools.stastics.EventUtil;
import com.ym.base.ui.BaseActivity;
import com.ym.base.widget.ListLinearLayout;
import com.ym.base.widget.RCLoadingImageView;
import com.ym.chat.tools.RCIMAutoSendMsgController;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Implements IFilterClickCallback so that a filter click collapses the header through
 * onFilterClick.
 */
public class ClassifyActivity extends BaseActivity implements IFilterClickCallback {
    @BindView(R.id.cl_doctor)
    ViewGroup mDoctorGroup;
    @BindView(com.ym.chat.R.id.loading)
    RCLoadingImageView mLoading;
    @BindView(R.id.abl_header)
    AppBarLayout mAppBarHeaderGroupView;
    @BindView(R.id.lll_doctor)
    ListLinearLayout mDoctor;
    @BindView(R.id.table_case)
    SlidingTabLayout mRecommendTab;
    @BindView(R.id.vp_recommend)
    ViewPager mRecommendVp;
    @BindView(R.id.xt_tab_header)
    XTabLayout mHeaderTabLayout;
    @BindView(R.id.classify_group)
    ClassifyGroupView mHeaderViewPager;

    /**
     * 分类id
     */
    private String classId;
    /**
     * Created in initDoctor and filled in onDoctorSuccess; it is null until initView has run.
     */
    private Adapter mDoctorAdapter;
    //推荐
    private StoreCommendFragment mRecommendFragment = (StoreCommendFragment) new StoreCommendFragment()
            .bindArgument(false, 5, true);
    //日记
    private StoreCaseFragment mCaseFragment = (StoreCaseFragment) new StoreCaseFragment()
            .bindArgument(false, 5, true);
    //医生
    private StoreDoctorFragment mDoctorFragment = (StoreDoctorFragment) new StoreDoctorFragment()
            .bindArgument(false, 5, true);
    //医院
    private StoreHospitalFragment mHospitalFragment = (StoreHospitalFragment) new StoreHospitalFragment()
            .bindArgument(false, 5, true);

    /**
     * The order fixes each fragment's page index and must match the titles in
     * initRecommendTabLayout and tabEventCode, so index 0 is the recommend feed and index 3 is the
     * hospital feed.
     */
    private BaseStoreRecommendFragment[] fragments = {mRecommendFragment, mCaseFragment, mDoctorFragment, mHospitalFragment};
    /**
     * Index into fragments of the last selected feed tab; it starts at 0 to match the pager's
     * first page, and onTabSelect reads it as the source of the city before overwriting it.
     */
    private int mLastCurrent;

    @Override
    public void onFilterClick() {
        // The second false collapses the app bar at once, with no animation.
        mAppBarHeaderGroupView.setExpanded(false, false);
    }

    @Override
    protected int getLayout() {
        return R.layout.rc_app_activity_classify;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getLifecycle().addObserver(new BlackStateBarLifecycle(this));
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // Tabs, the doctor list and the feed pager are set up before any data arrives; the header
        // tabs stay empty until onTagSuccess adds them.
        findViewById(com.ym.chat.R.id.iv_back).setOnClickListener(v -> back());
        initHeaderTabView();
        initDoctor();
        initRecommendTabLayout();

        findViewById(R.id.tv_doctor_more).setOnClickListener(v -> {
            Map<String, String> map = new HashMap<>();
            map.put("title", "名医咨询");
            // classId may be null here if the route carried no class_id.
            map.put("class_id", classId);
            RCRouter.startDoctors(v.getContext(), map);
        });
        //热门搜索
        String singleHotContent = SpCacheHelper.Companion.get().getSingleHotContent();
        TextView mTvSearch = findViewById(R.id.tv_search);
        // The search hint is replaced only when a cached hot term exists; otherwise the layout's
        // own hint stays.
        if (!TextUtils.isEmpty(singleHotContent)) {
            mTvSearch.setHint(String.format("大家都在搜索%s哦", singleHotContent));
        }
        mTvSearch.setOnClickListener(v -> {
            EventUtil.sendEvent(v.getContext(), "tabbuy_class-top-search");
            RCRouter.startSearch(this);
        });
    }

    @Override
    protected void initARouteBundle(@Nullable Bundle bundle, @Nullable Uri data, @Nullable Uri query) {
        super.initARouteBundle(bundle, data, query);
        // classId stays null when there is no query or the query has no class_id, and the manager
        // calls in initData then receive null.
        if (query != null) {
            classId = query.getQueryParameter("class_id");
        }
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        ClassifyViewModel viewModel = ViewModelProviders.of(this).get(ClassifyViewModel.class);
        ClassifyModelManager manager = SingleInstanceProvider.get(ClassifyModelManager.class);
        //标签
        MutableLiveData<List<RCClassifyProjectChild>> tagLiveData = viewModel.getClassify();
        // The observers are bound to this activity's lifecycle, so results reach onTagSuccess and
        // onDoctorSuccess only while it is at least started.
        tagLiveData.observe(this, this::onTagSuccess);
        manager.getClassify(tagLiveData, classId);
        //医生
        MutableLiveData<List<DoctorBean>> doctorLiveData = viewModel.getDoctor();
        doctorLiveData.observe(this, this::onDoctorSuccess);
        manager.getDoctor(doctorLiveData, classId);
        // Only onTagSuccess stops this spinner; the doctor result does not affect it.
        mLoading.startLoading();
    }

    private void initHeaderTabView() {
        mHeaderTabLayout.addOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(XTabLayout.Tab tab) {
                int selectedTabPosition = mHeaderTabLayout.getSelectedTabPosition();
                mHeaderViewPager.changePosition(selectedTabPosition);
                // Header tab 0 shows the doctor block at its natural height with a 10dp top
                // margin, and any other tab shrinks it to 1 pixel with no margin instead of hiding
                // it. The cast requires the block's parent to be a LinearLayout.
                ViewGroup.LayoutParams layoutParams = mDoctorGroup.getLayoutParams();
                ((LinearLayout.LayoutParams) layoutParams).height = selectedTabPosition == 0 ? LinearLayout.LayoutParams.WRAP_CONTENT : 1;
                ((LinearLayout.LayoutParams) layoutParams).topMargin = selectedTabPosition == 0 ? getResources().getDimensionPixelOffset(R.dimen.dp_10) : 0;
                mDoctorGroup.setLayoutParams(layoutParams);
                // Event codes count from 1, so tab index 2 sends tabbuy_class-classify1-3.
                EventUtil.sendEvent(ClassifyActivity.this, String.format(Locale.getDefault(), "tabbuy_class-classify1-%d", selectedTabPosition + 1));
            }

            @Override
            public void onTabUnselected(XTabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(XTabLayout.Tab tab) {
                // Reselecting only repeats the event; the doctor block's layout is left as it is.
                int selectedTabPosition = mHeaderTabLayout.getSelectedTabPosition();
                EventUtil.sendEvent(ClassifyActivity.this, String.format(Locale.getDefault(), "tabbuy_class-classify1-%d", selectedTabPosition + 1));
            }
        });
        mHeaderViewPager.setOnItemChoiceListener(this::onProjectChoice);
    }

    /**
     * Sends the chosen project id to all four feed fragments with the second argument 2, where the
     * city sync in onTabSelect passes 1. The classify2 event is sent only for a position above 0
     * and uses the position unshifted, so position 3 sends tabbuy_class-classify2-3.
     */
    private void onProjectChoice(RCClassifyProjectChildItem bean, int position) {
        String project_id = bean.getProject_id();
        for (BaseStoreRecommendFragment fragment : fragments) {
            fragment.setProjectId(project_id, 2);
        }
        if (position > 0) {
            EventUtil.sendEvent(ClassifyActivity.this, String.format(Locale.getDefault(), "tabbuy_class-classify2-%d", position));
        }
    }

    private void initDoctor() {
        mDoctor.setAdapter(mDoctorAdapter = new Adapter());
    }

    /**
     * Binds DoctorBean items into the ListLinearLayout doctor strip, one
     * ProductDetailDoctorItemView per item.
     */
    private class Adapter extends ListLinearLayout.BaseListLinearAdapter<DoctorBean, Adapter.ViewHolder> {
        /**
         * Opens the doctor chat directly with a greeting from RCIMAutoSendMsgController built from
         * the doctor's user name; returning true marks the tap as handled.
         */
        private ProductDetailDoctorItemView.DoctorChatIntercept mDoctorIntercept = new ProductDetailDoctorItemView.DoctorChatIntercept() {
            @Override
            public boolean onIntercept(Context context, DoctorBean bean) {
                //咨询医生
                RCAppRouter.toDoctorChat(context, bean, RCIMAutoSendMsgController.get().getAutoSendDoctorHello(bean.getUser_name()));
                return true;
            }
        };

        @Override
        protected ViewHolder createViewHolder(ViewGroup parent, int viewType) {
            // With a null parent the item root's XML layout parameters are not applied during
            // inflation.
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.rc_app_detail_product_detail_doctor_item, null);
            return new ViewHolder(itemView);
        }

        @Override
        protected void onBindView(ViewHolder holder, int position) {
            // position indexes getData(), so it must stay within the list last passed to setData.
            DoctorBean doctorBean = getData().get(position);
            holder.mDoctor.setUpWidth(doctorBean);
        }

        public class ViewHolder extends ListLinearLayout.ViewHolder {
            private ProductDetailDoctorItemView mDoctor;

            private ViewHolder(View itemView) {
                super(itemView);
                mDoctor = itemView.findViewById(R.id.item);
                // Each row reports its consult and row taps under the tabbuy_class-doctors event
                // codes.
                mDoctor.registerEventClickCallback(ProductDetailDoctorItemView.EventClickCallbackImpl.create("tabbuy_class-doctors-consultation", "tabbuy_class-doctors"));
            }
        }
    }

    private void initRecommendTabLayout() {
        mRecommendTab.setVisibility(View.VISIBLE);
        // With four pages, a limit of 3 keeps every feed fragment alive off screen, so switching
        // tabs does not rebuild any of them.
        mRecommendVp.setOffscreenPageLimit(3);
        String[] titles = {"推荐", "日记", "医生", "医院"};
        mRecommendVp.setAdapter(new RCFragmentStatusPagerAdapter(get(), fragments));
        // The titles must match fragments in count and order, or tabs would point at the wrong
        // pages.
        mRecommendTab.setViewPager(mRecommendVp, titles);
        initTabClickEvent();
        //事件上报
        mRecommendFragment.registerEventCallback(new RecommendProductAdapter2.EventClickCallback() {
            @Override
            public void onItemClick(ProductBean bean) {
                EventUtil.sendEvent(ClassifyActivity.this, "tabbuy_class-feed_doctors-commodity", bean.getProduct_id());
            }
        });
        mCaseFragment.registerEventClickCallback(new StoreRecommendCaseAdapter.EventCallback() {
            @Override
            public void onItemClick(DiaryBean bean) {

            }

            @Override
            public void onChatClick(DiaryBean bean) {
                EventUtil.sendEvent(ClassifyActivity.this, "tabbuy_class-feed_diarys-consultation", bean.getDiary_group_id());
            }
        });
        mDoctorFragment.registerEventCallback(new RecommendDoctorAdapter.DoctorEventCallback() {
            @Override
            public void onItemClick(DoctorBean bean) {

            }

            @Override
            public void onProductClick(ProductBean bean) {
                EventUtil.sendEvent(ClassifyActivity.this, "tabbuy_class-feed_doctors-commodity", bean.getProduct_id());
            }

            @Override
            public void onDoctorChatClick(DoctorBean bean) {
                EventUtil.sendEvent(ClassifyActivity.this, "tabbuy_class-feed_doctors-consultation", bean.getUser_id());
            }
        });
        mHospitalFragment.registerEventCallback(new RecommendHospitalAdapter2.HospitalEventCallback() {
            @Override
            public void onItemClick(HospitalBean bean) {

            }

            @Override
            public void onProductClick(ProductBean bean) {
                EventUtil.sendEvent(ClassifyActivity.this, "tabbuy_class-feed_hospitals-commodity", bean.getProduct_id());
            }

            @Override
            public void onHospitalChatClick(HospitalBean bean) {
                EventUtil.sendEvent(ClassifyActivity.this, "tabbuy_class-feed_hospitals-consultation", bean.getUser_id());
            }
        });
    }

    /**
     * Indexed by feed tab position, in the same order as fragments.
     */
    private String[] tabEventCode = {
            "tabbuy_class-feed-recommend",
            "tabbuy_class-feed-diarys",
            "tabbuy_class-feed-doctors",
            "tabbuy_class-feed-hospitals"};

    private void initTabClickEvent() {
        mRecommendTab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // TextUtils.equals accepts nulls, so the city is copied only when the two
                // fragments really differ; going from tab 0 with city X to tab 2 with city Y calls
                // fragments[2].setCity(X, 1).
                EventUtil.sendEvent(ClassifyActivity.this, tabEventCode[position]);
                //城市选择同步
                if (!TextUtils.equals(fragments[mLastCurrent].getCity(), fragments[position].getCity())) {
                    //从mLastCurrent 设置到 position中
                    fragments[position].setCity(fragments[mLastCurrent].getCity(), 1);
                }
                // Updated after the copy, because the copy reads the old index as its source.
                mLastCurrent = position;
            }

            @Override
            public void onTabReselect(int position) {
                // Reselecting only sends the event; no city is copied.
                EventUtil.sendEvent(ClassifyActivity.this, tabEventCode[position]);
            }
        });
    }

    /**
     * Stops the spinner and shows the header and feed even for a null or empty list; the picker
     * and header tabs are filled only when data exists, with one XTabLayout tab per
     * RCClassifyProjectChild, labelled by its class name.
     */
    private void onTagSuccess(List<RCClassifyProjectChild> data) {
        mLoading.stopLoading();
        showContentView();
        if (!CheckUtils.isEmpty(data)) {
            mHeaderViewPager.setUpData(data);
            for (RCClassifyProjectChild projectChild : data) {
                XTabLayout.Tab tab = mHeaderTabLayout.newTab();
                tab.setText(projectChild.getClass_name());
                mHeaderTabLayout.addTab(tab);
            }
        }
        mRecommendVp.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the doctor block for any result, even an empty list, and hands the list to the
     * adapter.
     */
    private void onDoctorSuccess(List<DoctorBean> data) {
        mDoctorGroup.setVisibility(View.VISIBLE);
        mDoctorAdapter.setData(data);
    }

    private void showContentView() {
        mAppBarHeaderGroupView.setVisibility(View.VISIBLE);
    }

}
