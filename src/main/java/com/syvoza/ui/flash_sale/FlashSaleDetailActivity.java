/*
 * Shows one flash-sale activity as three sessions (yesterday, today and tomorrow), chosen with
 * tabs or a footer button. initData asks FlashSaleModelManager for the activity detail.
 * onActivitySuccess keeps the first template's sessions and calls changeCurrentSelectState, which
 * recolors the page for the chosen session and requests its popular, guess-like and paged hot
 * product lists. Each reply reaches its own LiveData observer, which fills one of three adapters;
 * the hot list reply also hides the loading overlay. The session index mIndex, the session list
 * mDetails and the shared group id tie these steps together, and the app bar offset fades the
 * title bar.
 */
package com.syvoza.ui.flash_sale;

import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.android.material.appbar.AppBarLayout;
import com.syvoza.R;
import com.syvoza.adapter.GoodsFlashSaleAdapter;
import com.syvoza.adapter.GoodsGuessLikeFlashSaleAdapter;
import com.syvoza.bean.FlashSaleActivityBean;
import com.syvoza.bean.FlashSaleTemplate;
import com.syvoza.bean.FlashSaleTemplateDetail;
import com.syvoza.bean.ProductBean;
import com.syvoza.ui.good_product.GoodsViewModule;
import com.syvoza.widget.ProductConversionImageView;
import com.ym.base.http.BaseBean;
import com.ym.base.route.RCRouter;
import com.ym.base.theme.BlackStateBarLifecycle;
import com.ym.base.tools.CheckUtils;
import com.ym.base.tools.LogUtil;
import com.ym.base.tools.SimpleDateFormatUtil;
import com.ym.base.ui.BaseActivity;
import com.ym.base.widget.CountDownTimerView;
import com.ym.base.widget.RCCusTitleView;
import com.ym.base.widget.RCLoadingImageView;
import com.ym.base.widget.item_decoration.LinearListItemDecoration;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 限时抢购活动
 */
public class FlashSaleDetailActivity extends BaseActivity {

    /**
     * changeCurrentSelectState swaps this header's drawable to orange, red or blue for yesterday,
     * today or tomorrow.
     */
    @BindView(R.id.iv_header_bg)
    ImageView mHeaderBgIv;

    @BindView(R.id.iv_back)
    ProductConversionImageView mBackPCIv;
    @BindView(R.id.title)
    RCCusTitleView mTitleV;
    @BindView(R.id.tv_title)
    TextView mTitleNameTv;

    @BindView(R.id.app_bar_layout)
    AppBarLayout mAppbarLayout;
    @BindView(R.id.cl_loading_bg)
    ConstraintLayout mLoadingBgCl;
    @BindView(R.id.iv_loading)
    RCLoadingImageView mLoadingIv;

    @BindView(R.id.cl_guess_like)
    LinearLayout llGuessLike;//猜你喜欢

    //昨天
    @BindView(R.id.ll_yesterday_info)
    LinearLayout mYesterdayInfoLl;
    @BindView(R.id.tv_yesterday_time)
    TextView mYesterdayTimeTv;
    @BindView(R.id.tv_yesterday_state)
    TextView mYesterdayStateTv;
    //今天
    @BindView(R.id.ll_today_info)
    LinearLayout mTodayInfoLl;
    @BindView(R.id.tv_today_time)
    TextView mTodayTimeTv;
    @BindView(R.id.tv_today_state)
    TextView mTodayStateTv;
    //底部切换场次
    @BindView(R.id.ll_jump)
    LinearLayout mFooterLl;
    @BindView(R.id.tv_jump)
    TextView mFooterTv;
    //明天
    @BindView(R.id.ll_tomorrow_info)
    LinearLayout mTomorrowInfoLl;
    @BindView(R.id.tv_tomorrow_time)
    TextView mTomorrowTimeTv;
    @BindView(R.id.tv_tomorrow_state)
    TextView mTomorrowStateTv;

    @BindView(R.id.rv_guess_like)
    RecyclerView mGuessLikeRecyclerView;
    //猜你喜欢的适配器
    private GoodsGuessLikeFlashSaleAdapter mGuessLikeAdapter;
    /**
     * These values also serve as positions in mDetails, so yesterday's session must sit at index
     * 0, today's at 1 and tomorrow's at 2.
     */
    private final static int YESTERDAY = 0;//昨天
    private final static int TOADY = 1;//今天
    private final static int TOMORROW = 2;//明天
    /**
     * Starts on today, so the first activity reply reads mDetails.get(1) and the footer first
     * points to tomorrow.
     */
    private int mIndex = TOADY;//当前区别今天、昨天、明天

    /**
     * Sessions of the first template in the activity reply; null until onActivitySuccess runs.
     */
    private List<FlashSaleTemplateDetail> mDetails;
    @BindView(com.syvoza.R.id.rv_popular)
    RecyclerView mPopularRecyclerView;//人气爆款

    //人气爆款的适配器
    private GoodsFlashSaleAdapter mPopularAdapter;
    @BindView(R.id.countdown_timer_popular)
    CountDownTimerView mPopularCountdownTimer;//人气爆款的倒计时
    @BindView(R.id.tv_popular_desc_state)
    TextView mPopularDescStatusTv;//人气爆款倒计时描述状态

    /**
     * Taken from GoodsViewModule in initData, so it is null before that; the popular-products
     * request is handed this LiveData.
     */
    private MutableLiveData<List<ProductBean>> mProductMutableLiveData;
    /**
     * Created here, not in the view model; its observer fills the guess-like section.
     */
    private MutableLiveData<List<ProductBean>> mGuessLikeProductMutableLiveData=new MutableLiveData<>();

    /**
     * Fixed activity id passed with every detail, hot-product and product-detail request made from
     * this screen.
     */
    private String mActivityId="A86221567C6D8";
    private GoodsViewModule mViewModule;

    private LinearLayout mHeaderView;
    //秒杀下面的商品列表
    @BindView(com.syvoza.R.id.rv_recyclerview)
    RecyclerView mRecyclerView;

    /**
     * Id of the first template, passed to the list adapter together with the activity and group
     * ids.
     */
    private String mTemplateId;//模版ID
    private FlashSaleDetailAdapter mAdpater;//模块和商品列表的适配器
    /**
     * Both are set from the same product_group_ids of the selected session, as is mGroupId, and
     * each goes to the product detail screen when its grid is tapped.
     */
    private String mPopularGroupId;//人气爆款的商品分组id
    private String mGuessLikeGroupId;//猜你喜欢的商品分组ID


    /**
     * Carries the page meta as well as the list, which onHotProductSuccess needs to choose between
     * replacing and appending.
     */
    private MutableLiveData<BaseBean<List<ProductBean>>> mHotProductMutableLiveData=new MutableLiveData<>();//限时抢购——热卖商品

    /**
     * Reset to 1 on each session switch and synced to the server's page number on each reply.
     */
    private int mPage = 1;

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        initAppbarLayout();
        mBackPCIv.setOnClickListener(v -> back());
        initRecyclerView();//初始化商品列表
        initPopularView();//初始化人气爆款
        initGuessLikeView();//初始化猜你喜欢
        // Tab listeners are wired only after all three adapters exist, because a tap reaches
        // setAdapterThemeColor, which uses every adapter.
        initDetailInfo();
        // The tab labels are fixed text and are not taken from the session times.
        initTimerInfo();
    }

    private void initDetailInfo() {
        mYesterdayInfoLl.setOnClickListener(v -> onTapSomeDayInfo(YESTERDAY));
        mTodayInfoLl.setOnClickListener(v -> onTapSomeDayInfo(TOADY));
        mTomorrowInfoLl.setOnClickListener(v -> onTapSomeDayInfo(TOMORROW));
    }

    private void onTapSomeDayInfo(int index) {
        // Tapping the session that is already selected does nothing, so no duplicate product
        // requests go out.
        if (mIndex == index) {
            return;
        }
        // Posted so that the jump to the top runs after pending layout; the app bar is expanded
        // without animation so the new session starts at the top.
        mRecyclerView.post(() -> mRecyclerView.scrollToPosition(0));
        mAppbarLayout.setExpanded(true,false);
        mIndex = index;//当前选择的时间段修改
        // The footer cycles yesterday to today to tomorrow and back to yesterday, and each branch
        // rebinds it to the session after the one just chosen.
        if (mIndex == YESTERDAY) {
            mFooterLl.setOnClickListener(v -> onTapSomeDayInfo(TOADY));
            mFooterTv.setText("查看下一场");
        } else if (mIndex == TOADY) {
            mFooterLl.setOnClickListener(v -> onTapSomeDayInfo(TOMORROW));
            mFooterTv.setText("查看下一场");
        } else if (mIndex == TOMORROW) {
            mFooterLl.setOnClickListener(v -> onTapSomeDayInfo(YESTERDAY));
            mFooterTv.setText("查看上一场");
        }
        changeCurrentSelectState();
    }

    private void changeCurrentSelectState() {
        // The selected tab's texts become opaque white and the other two get white with alpha
        // 0x99, next to a header drawable for each session.
        if (mIndex == YESTERDAY) {
            mHeaderBgIv.setBackground(getResources().getDrawable(R.drawable.orange_flash_sale_header));
            mYesterdayTimeTv.setTextColor(Color.parseColor("#ffffffff"));
            mYesterdayStateTv.setTextColor(Color.parseColor("#ffffffff"));

            mTodayTimeTv.setTextColor(Color.parseColor("#99ffffff"));
            mTodayStateTv.setTextColor(Color.parseColor("#99ffffff"));

            mTomorrowTimeTv.setTextColor(Color.parseColor("#99ffffff"));
            mTomorrowStateTv.setTextColor(Color.parseColor("#99ffffff"));
        } else if (mIndex == TOADY) {
            mHeaderBgIv.setBackground(getResources().getDrawable(R.drawable.red_flash_sale_header));
            mYesterdayTimeTv.setTextColor(Color.parseColor("#99ffffff"));
            mYesterdayStateTv.setTextColor(Color.parseColor("#99ffffff"));

            mTodayTimeTv.setTextColor(Color.parseColor("#ffffffff"));
            mTodayStateTv.setTextColor(Color.parseColor("#ffffffff"));

            mTomorrowTimeTv.setTextColor(Color.parseColor("#99ffffff"));
            mTomorrowStateTv.setTextColor(Color.parseColor("#99ffffff"));
        } else if (mIndex == TOMORROW) {
            mHeaderBgIv.setBackground(getResources().getDrawable(R.drawable.blue_flash_sale_header));
            mYesterdayTimeTv.setTextColor(Color.parseColor("#99ffffff"));
            mYesterdayStateTv.setTextColor(Color.parseColor("#99ffffff"));

            mTodayTimeTv.setTextColor(Color.parseColor("#99ffffff"));
            mTodayStateTv.setTextColor(Color.parseColor("#99ffffff"));

            mTomorrowTimeTv.setTextColor(Color.parseColor("#ffffffff"));
            mTomorrowStateTv.setTextColor(Color.parseColor("#ffffffff"));
        }
        // Theme colors are applied before the bounds check, so they change even when no session
        // data has loaded yet.
        setAdapterThemeColor();

        LogUtil.d("devuser mindex:::"+mIndex);
        // Because mIndex is also the index into mDetails, a list shorter than mIndex + 1 keeps the
        // recolor but requests no data. Example: two sessions with TOMORROW (2) selected returns
        // here.
        if(CheckUtils.getLength(mDetails)<=mIndex) return;//防止越界

        //设置当前是哪一个场次
        FlashSaleTemplateDetail flashSaleTemplateDetail = mDetails.get(mIndex);
        // Requests are sent only when the session carries product group ids, and the adapter gets
        // the new group before the hot list reloads.
        if(flashSaleTemplateDetail!=null &&
                flashSaleTemplateDetail.getTemplate_detail()!=null&&
                flashSaleTemplateDetail.getTemplate_detail().getProduct_group_ids()!=null){
            mPopularGroupId=flashSaleTemplateDetail.getTemplate_detail().getProduct_group_ids();
            mGuessLikeGroupId=flashSaleTemplateDetail.getTemplate_detail().getProduct_group_ids();
            mGroupId=flashSaleTemplateDetail.getTemplate_detail().getProduct_group_ids();
            mAdpater.initParams(mActivityId, mTemplateId, mGroupId);
            FlashSaleModelManager.get().getFlashSaleProductList(mPopularGroupId,mProductMutableLiveData);
            FlashSaleModelManager.get().getFlashSaleProductList(mGuessLikeGroupId,mGuessLikeProductMutableLiveData);
            // The overlay stays up until the hot-product reply arrives, since only
            // onHotProductSuccess calls stopLoading.
            startLoading();
            initHotProductData();
        }
        // The countdown is updated for any non-null session, even one that has no group ids.
        if(flashSaleTemplateDetail!=null){
            setCountdownTimerView(flashSaleTemplateDetail);
        }
    }

    private void startLoading() {
        mLoadingIv.startLoading();
        mLoadingBgCl.setVisibility(View.VISIBLE);
    }

    private void stopLoading() {
        mLoadingIv.stopLoading();
        // INVISIBLE hides the overlay but keeps its layout space.
        mLoadingBgCl.setVisibility(View.INVISIBLE);
    }

    private String mGroupId;//商品列表的组ID

    /**
     * 获取热卖商品数据
     */
    private void initHotProductData() {
        // Resetting to page 1 makes the reply replace the list instead of appending to the
        // previous session's products.
        mPage = 1;
        FlashSaleModelManager.get().getFlashSaleHotProduct(mPage,mGroupId,mActivityId,mHotProductMutableLiveData);
    }

    private void initAppbarLayout() {
        // As the bar collapses, AppBarLayout reports offsets from 0 downward; the magnitude is
        // scaled by 1.3, so -100 arrives as 130.
        mAppbarLayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset) -> {
            if (verticalOffset <= 0) {
                onVerticalOffset((int) (Math.abs(verticalOffset) * 1.3));
            }
        });
    }

    private void onVerticalOffset(int verticalOffset) {
        // The scroll is scaled by 1.3 before it reaches here. Below 256 the alpha counts down,
        // fading the white back icon and the title out. From 256 to 511 it counts up again, fading
        // the black icon and the title in. At 512 or more it is held at 255. Example: an
        // AppBarLayout offset of -200 becomes 260, which gives the black icon alpha 5.
        int alpha = Math.abs(255 - verticalOffset);
        if (verticalOffset < 256) {
            mBackPCIv.setImageResource(R.drawable.ic_product_detail_back_wihte);
            mBackPCIv.setImageAlpha(alpha);
            mTitleNameTv.setAlpha(alpha / 255f);
            mTitleNameTv.setTextColor(Color.parseColor("#ffffff"));
        } else {
           if(verticalOffset >= 512) {
                alpha = 255;
            }
            mBackPCIv.setImageResource(R.drawable.ic_app_product_detail_back_black);
            mBackPCIv.setImageAlpha(alpha);
            mTitleNameTv.setAlpha(alpha / 255f);
            mTitleNameTv.setTextColor(Color.parseColor("#000000"));
        }
        // The bar background alpha is half the clamped scaled offset, so it tops out at 511 >> 1 =
        // 255; a scaled offset of 260 gives 130.
        if(verticalOffset > 511) {
            verticalOffset = 511;
        }
        mTitleV.getBackground().mutate().setAlpha((verticalOffset >> 1));
    }

    @Override
    protected void initData(Bundle bundle) {
        getLifecycle().addObserver(new BlackStateBarLifecycle(this));
        // The activity LiveData and the popular list come from GoodsViewModule, while the
        // guess-like and hot LiveData are fields of this activity.
        mViewModule = ViewModelProviders.of(this).get(GoodsViewModule.class);
        //初始化数据
        MutableLiveData<FlashSaleActivityBean> liveData = mViewModule.getFlashSaleActivity();
        mProductMutableLiveData = mViewModule.getFlashSale();
        // Each observer is bound to this activity's lifecycle, so values set after the activity is
        // destroyed are not delivered.
        liveData.observe(this, this::onActivitySuccess);
        mProductMutableLiveData.observe(this, this::onPopularProductSuccess);
        mGuessLikeProductMutableLiveData.observe(this, this::onGuessLikeProductSuccess);
        mHotProductMutableLiveData.observe(this,this::onHotProductSuccess);
        //获取限时抢购详情
        FlashSaleModelManager.get().getFlashSaleActDetail(mActivityId, liveData);
    }

    /**
     * 热卖商品成功
     * @param productList
     */
    private void onHotProductSuccess(BaseBean<List<ProductBean>> productList) {
        // The overlay is hidden on every page reply, appended pages included.
        stopLoading();
        // The reply's meta decides the page; mPage is synced to it and then moved one past it
        // while pages remain.
        int current_page = productList.getMeta().getCurrent_page();//本次请求的页码
        int last_page = productList.getMeta().getLast_page();//总页数
        if (mPage != current_page) {
            mPage = current_page;
        }
        // Example: current_page 1 of last_page 3 sets mPage to 2, replaces the list and marks
        // load-more complete. current_page 3 of 3 leaves mPage at 3, appends the data and ends
        // load-more.
        boolean hasMore = current_page < last_page;
        if (hasMore) {
            mPage++;
        }
        List<ProductBean> data = productList.getData();
        // Page 1 replaces the adapter data and turns load-more back on after an earlier session's
        // loadMoreEnd.
        if (current_page == 1) {
            mAdpater.setNewData(data);
            mAdpater.setEnableLoadMore(true);
        } else {
            mAdpater.addData(data);
        }
        if (hasMore) {
            mAdpater.loadMoreComplete();
        } else {
            mAdpater.loadMoreEnd(true);
        }
    }

    /**
     * 加载活动详情成功
     * @param bean 秒杀活动详情
     */
    private void onActivitySuccess(FlashSaleActivityBean bean) {
        // Only the first template is read, so the reply must carry at least one template or get(0)
        // throws.
        List<FlashSaleTemplate> activities = bean.getTemplates(); //模板
        FlashSaleTemplate template = activities.get(0);
        mTemplateId = activities.get(0).getTemplate_id();
        mDetails = template.getDetails();//场次
        // With fewer than two sessions nothing on the page is populated.
        if(CheckUtils.getLength(mDetails)>=2) {
            FlashSaleTemplateDetail flashSaleTemplateDetail = mDetails.get(mIndex);
            mPopularGroupId=flashSaleTemplateDetail.getTemplate_detail().getProduct_group_ids();
            mGuessLikeGroupId=flashSaleTemplateDetail.getTemplate_detail().getProduct_group_ids();
            mGroupId=flashSaleTemplateDetail.getTemplate_detail().getProduct_group_ids();
            // This recolors the tabs and sends the popular, guess-like and hot product requests
            // for the session at mIndex.
            changeCurrentSelectState();
            setCountdownTimerView(flashSaleTemplateDetail);
            mAdpater.initParams(mActivityId, mTemplateId, mGroupId);
            setAdapterThemeColor();
        }
    }

    private void setCountdownTimerView(FlashSaleTemplateDetail flashSaleTemplateDetail) {
        String start_time=flashSaleTemplateDetail.getStart_time();
        String end_time=flashSaleTemplateDetail.getEnd_time();
        // compareTwoTimeOnNow gives -1 before start, 0 while running and 1 after end; any other
        // value leaves the status text and timer as they were.
        int time2NowStatus = SimpleDateFormatUtil.compareTwoTimeOnNow(start_time, end_time);
        if(time2NowStatus==-1){//未开场
            mPopularDescStatusTv.setText("开场倒计时：");
            // Before the session opens the timer counts down to its start, and while it runs the
            // timer counts down to its end.
            setPopularCountdownTimer(start_time);
            mPopularCountdownTimer.setVisibility(View.VISIBLE);
        }else if(time2NowStatus==0){//已开场
            mPopularDescStatusTv.setText("距离结束：");
            setPopularCountdownTimer(end_time);
            mPopularCountdownTimer.setVisibility(View.VISIBLE);
        }else if(time2NowStatus==1){//已结束
            mPopularDescStatusTv.setText("本场已结束");
            mPopularCountdownTimer.setVisibility(View.GONE);
        }
    }

    private void setAdapterThemeColor() {
        // One theme color per session goes to all three adapters, the status text and the timer;
        // the timer gets the same color with an explicit FF alpha prefix.
        if(mIndex==YESTERDAY){
            mGuessLikeAdapter.setThemeColor("#FF7B69");
            mAdpater.setThemeColor("#FF7B69");
            mPopularAdapter.setThemeColor("#FF7B69");
            mPopularDescStatusTv.setTextColor(Color.parseColor("#FF7B69"));
            mPopularCountdownTimer.setSplitAndBackgroundColor(Color.parseColor("#FFFF7B69"),Color.parseColor("#FFFF7B69"));
        }else if(mIndex==TOADY){
            mGuessLikeAdapter.setThemeColor("#FF2E4D");
            mAdpater.setThemeColor("#FF2E4D");
            mPopularAdapter.setThemeColor("#FF2E4D");
            mPopularDescStatusTv.setTextColor(Color.parseColor("#FF2E4D"));
            mPopularCountdownTimer.setSplitAndBackgroundColor(Color.parseColor("#FFFF2E4D"),Color.parseColor("#FFFF2E4D"));
        }else if(mIndex==TOMORROW){
            mGuessLikeAdapter.setThemeColor("#29BAB5");
            mAdpater.setThemeColor("#29BAB5");
            mPopularAdapter.setThemeColor("#29BAB5");
            mPopularDescStatusTv.setTextColor(Color.parseColor("#29BAB5"));
            mPopularCountdownTimer.setSplitAndBackgroundColor(Color.parseColor("#FF29BAB5"),Color.parseColor("#FF29BAB5"));
        }
    }

    /**
     * @param time 格式为 yyyy-MM-dd HH:mm:ss 的时间
     */
    private void setPopularCountdownTimer(String time) {
        try{
            // A new formatter is built on each call and parses in the device's default locale.
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
            Date date = formatter.parse(time);
            if(date!=null){
                // Example: a target of 10:00:00 with the clock at 09:58:30 gives 90000 ms; a
                // target already past also yields a positive span because of Math.abs.
                long distanceTime=Math.abs(date.getTime() - System.currentTimeMillis());//距离目标时间的间隔
                mPopularCountdownTimer.startCutDown(distanceTime,this);
            }
        }catch (ParseException | NullPointerException e){
            e.printStackTrace();
        }
    }

    /**
     * 人气爆款成功
     *
     * @param list 商品列表
     */
    private void onPopularProductSuccess(List<ProductBean> list) {
        // Each reply replaces the whole popular grid.
        mPopularAdapter.setNewData(list);
    }

    /**
     * 猜你喜欢成功
     *
     * @param list 商品列表
     */
    private void onGuessLikeProductSuccess(List<ProductBean> list) { //展示猜你喜欢列表
        // A null or empty list hides the whole guess-like block instead of showing an empty grid.
        if(list!=null&&!list.isEmpty()){
            llGuessLike.setVisibility(View.VISIBLE);//显示猜你喜欢
            mGuessLikeAdapter.setNewData(list);
        }else {
            llGuessLike.setVisibility(View.GONE);//隐藏猜你喜欢
        }
    }

    /**
     * 初始化人气爆款
     */
    private void initPopularView() {
        mPopularRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        int offset = getResources().getDimensionPixelOffset(R.dimen.dp_10);
        mPopularRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                GridLayoutManager.LayoutParams layoutParams = (GridLayoutManager.LayoutParams) view.getLayoutParams();
                int viewLayoutPosition = layoutParams.getViewLayoutPosition();
                // The column comes from the layout position modulo 3, matching the three-column
                // grid.
                int index = viewLayoutPosition % 3;
                int left, right;
                // Outer edges get the full offset and inner edges get half, so two neighbouring
                // halves make one full gap. With a 20 px offset, column 0 gets 20 left and 10
                // right, column 1 gets 10 and 10, and column 2 gets 10 and 20.
                if (index == 0) {
                    left = right = offset >> 1;
                    left = offset;
                } else if (index == 2) {
                    left = offset >> 1;
                    right = offset;
                } else {
                    left = offset >> 1;
                    right = offset >> 1;
                }
                outRect.set(left, 0, right, 0);
            }
        });
        mPopularAdapter=new GoodsFlashSaleAdapter();//人气爆款的适配器
        mPopularRecyclerView.setAdapter(mPopularAdapter);

        mPopularAdapter.setOnItemClickListener((adapter, view, position) -> {
            ProductBean productBean = mPopularAdapter.getItem(position);
            // A missing item sends an empty product id, and the popular group and activity id go
            // along with it.
            RCRouter.startProductDetail(this, productBean != null ? productBean.getProduct_id() : "", mPopularGroupId,mActivityId);
        });
    }

    /**
     * 初始化猜你喜欢的模块
     */
    private void initGuessLikeView() {
        mGuessLikeAdapter=new GoodsGuessLikeFlashSaleAdapter();
        mGuessLikeRecyclerView.setAdapter(mGuessLikeAdapter);
        // The same three-column grid as the popular list but without the spacing decoration; taps
        // pass the guess-like group id.
        mGuessLikeRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        mGuessLikeAdapter.setOnItemClickListener((adapter, view, position) -> {
            ProductBean productBean = mGuessLikeAdapter.getItem(position);
            RCRouter.startProductDetail(this, productBean != null ? productBean.getProduct_id() : "", mGuessLikeGroupId,mActivityId);
        });
    }

    /**
     * 初始化商品列表
     */
    private void initRecyclerView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // This adapter holds the header and the hot-product pages; initParams later gives it the
        // activity, template and group ids.
        mAdpater = new FlashSaleDetailAdapter(this);
        mRecyclerView.setAdapter(mAdpater);
        // The header is inflated without a parent and then added as the adapter's header row.
        mHeaderView = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.v_flash_sale_header, null);
        mAdpater.addHeaderView(mHeaderView);
        // The footer first targets tomorrow, matching the initial TOADY selection and the cycle in
        // onTapSomeDayInfo.
        mFooterLl.setOnClickListener(v -> onTapSomeDayInfo(TOMORROW));
        mRecyclerView.addItemDecoration(new LinearListItemDecoration("#f5f5f5",12));
    }

    private void initTimerInfo() {
        mYesterdayTimeTv.setText("昨日10点");
        mYesterdayStateTv.setText("已开抢");
        mTodayTimeTv.setText("今日10点");
        mTodayStateTv.setText("抢购中");

        mTomorrowTimeTv.setText("明日10点");
        mTomorrowStateTv.setText("即将开始");
    }

    @Override
    protected int getLayout() {
        return R.layout.act_flash_sale_detail;
    }
}
