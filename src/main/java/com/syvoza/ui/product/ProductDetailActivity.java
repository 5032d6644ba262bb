/*
 * Shows one product's detail screen. It reads the product, group and activity ids from the routed
 * URI and requests the detail and comments through a shared model manager into ViewModel live
 * data. Each result is merged into one list behind a staggered RecyclerView. When the detail
 * arrives, it binds the banner, builds the list, sets the flash-sale and in-kind flags, starts the
 * hospital, doctor, wiki and recommendation requests, and selects the first package. Title tabs
 * are added as sections arrive: scrolling moves the selected tab, and tapping a tab scrolls to the
 * first item of its type. The bottom bar buys, sets flash-sale reminders, collects, chats, calls
 * and shares, based on the currently selected package.
 */
package com.syvoza.ui.product;

import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.qqtheme.framework.util.ConvertUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.android.material.appbar.AppBarLayout;
import com.syvoza.R;
import com.syvoza.adapter.ProductDetailAdapter;
import com.syvoza.bean.DiaryBean;
import com.syvoza.bean.DoctorBean;
import com.syvoza.bean.ImageBean;
import com.syvoza.bean.OrderEvaluationBean;
import com.syvoza.bean.PackageBean;
import com.syvoza.bean.ProductBean;
import com.syvoza.bean.ProductDetailBean;
import com.syvoza.bean.ProductGuideUser;
import com.syvoza.bean.ProductWikiBean;
import com.syvoza.bean.SaleBean;
import com.syvoza.bean.ShareDataBean;
import com.syvoza.bean.product_detail.ProductDetailAdapterBean;
import com.syvoza.config.Constant;
import com.syvoza.share.ShareBottomDialog;
import com.syvoza.tools.RCAppRouter;
import com.syvoza.ui.common.CommonModelManager;
import com.syvoza.ui.personal.order.FirmOrderActivity;
import com.syvoza.ui.personal.order.OrderMethods;
import com.syvoza.widget.ProductConversionImageView;
import com.syvoza.widget.RCDetailBanner;
import com.ym.base.BaseAdapterLoadMoreListener;
import com.ym.base.BaseControlCenter;
import com.ym.base.bean.RCImageSize;
import com.ym.base.http.ArrayHttpRequestSuccessCall;
import com.ym.base.route.RCRouter;
import com.ym.base.theme.BlackStateBarLifecycle;
import com.ym.base.tools.AppUtil;
import com.ym.base.tools.CheckUtils;
import com.ym.base.tools.ContactUtil;
import com.ym.base.tools.DensityUtil;
import com.ym.base.tools.ParseUtil;
import com.ym.base.tools.RCStaggerSpaceHelper;
import com.ym.base.tools.SingleInstanceProvider;
import com.ym.base.tools.imageloader.RCImageLoader;
import com.ym.base.tools.stastics.EventUtil;
import com.ym.base.tools.toast.ToastUtil;
import com.ym.base.ui.BaseActivity;
import com.ym.base.user.RCUserClient;
import com.ym.base.widget.RCLoadingImageView;
import com.ym.chat.RCIMClient;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 商品详情页
 */
public class ProductDetailActivity extends BaseActivity {

    /**
     * Holds live data for detail, comments, wiki, hospital images, doctors and recommendations;
     * assigned in initData and cleared in onDestroy.
     */
    private ProductViewModel vm;
    @BindView(R.id.app_bar_layout)
    AppBarLayout mAppbarLayout;
    @BindView(R.id.iv_back)
    ProductConversionImageView mBack;
    @BindView(R.id.banner)
    RCDetailBanner<ImageBean> mBanner;
    @BindView(R.id.tv_buy)
    TextView mBuyTv;
    @BindView(R.id.tv_collection)
    TextView mCollectionTv;
    @BindView(R.id.iv_loading)
    RCLoadingImageView mLoadingView;
    @BindView(R.id.tv_price)
    TextView mPriceTv;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.iv_share)
    ProductConversionImageView mShare;
    @BindView(R.id.title)
    View mTitleGroup;
    @BindView(R.id.title_tab_layout)
    CommonTabLayout mTitleTabLayout;
    @BindView(R.id.group_show_to_user_on_success)
    Group mShowToUserOnSuccessGroup;
    @BindView(R.id.ticket_view)
    View mHeaderTicketView;


    /**
     * Last non-null detail received; it stays null until then, so most handlers below return early
     * or fall back while it is null.
     */
    private ProductDetailBean bean;//数据封装实体
    /**
     * Choosing a package re-prices the bottom bar through resetProduct. A coupon click takes the
     * same login and coupon-dialog path as the header ticket. Diary clicks send an event or open
     * the diary list filtered by this product id.
     */
    private ProductDetailAdapter.OnItemClickCallback callback = new ProductDetailAdapter.OnItemClickCallback() {
        @Override
        public void onComboClick(PackageBean packageBean) {
            resetProduct(packageBean);
        }

        @Override
        public void onCouponClick() {
            onTicketClick();
        }

        @Override
        public void onDiaryTitleContentClick(DiaryBean diary) {
            //内容区域点击
            EventUtil.sendEvent(ProductDetailActivity.this, "goodsdetail-diarys-labeldetail", diary.getDiary_group_id());
        }

        @Override
        public void onDiaryMoreClick() {
            Map<String, String> map = new HashMap<>();
            map.put("product_id", mIntentParams.getId());
            RCRouter.startDiaries(ProductDetailActivity.this, map);
        }
    };/*点击响应事件*/
    /**
     * Set once in initView to the negative pixel value of 10dp.
     */
    private int mRecyclerViewTopOffset;//RecyclerView滚动时的Top偏移量
    /**
     * Currently selected package, set by resetProduct from the first package on load or from a
     * package click; buy and the flash-sale reminder read its sale id.
     */
    private PackageBean mRealBean;//套餐组合封装实体
    /**
     * Diaries kept by onDiarySuccess while the in-kind flag is still -1.
     */
    private List<DiaryBean> mDiaries;//日记集合
    /**
     * Copied from the detail's ym_type and passed to insertAndComplementInfo when wiki data
     * arrives.
     */
    private String mYmType;
    /**
     * Tab entries that the model manager's insert tab calls fill; getTabPosition maps an item type
     * to an index in this list.
     */
    private ArrayList<CustomTabEntity> mTabSource = new ArrayList<>();
    /**
     * Set in onProductSuccess. While it is not 1 the doctors are loaded. onDiarySuccess inserts
     * diaries at once for 0 and keeps them for -1.
     */
    private int isInKindFlag = -1;// -1:未确定 0:非实物商品 1:实物商品

    private ShareBottomDialog mShareDialog;

    private ProductDetailAdapter mScrollAdapter;//RecyclerView适配器
    private CouponDialog mCouponDialog;
    /**
     * Built in initBundle from the routed URI; initData, share, buy, chat and load-more read it
     * without a null check.
     */
    private ProductParam mIntentParams;//自定义数据封装对象

    /**
     * True when getFlashSaleProductStatus returns 1; only then does resetProduct switch the bottom
     * button into its reminder or waiting modes.
     */
    private boolean isFlashSaleOrderStatus;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The black status bar setting is applied through a lifecycle observer, so it follows the
        // activity's own lifecycle events.
        super.onCreate(savedInstanceState);
        //状态栏设置黑色
        getLifecycle().addObserver(new BlackStateBarLifecycle(this));
    }

    @Override
    protected int getLayout() {
        return R.layout.rc_app_product_detail;//布局
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        initAppbarLayout();// 初始化头布局
        //返回按钮监听
        mBack.setOnClickListener(v -> back());
        initBanner();//初始化Banner
        mLoadingView.startLoading();//开启加载动画
        // Must stay ahead of the registerProductDoctorChatIntercept and setEnableLoadMore calls
        // below, because initRecyclerView is what creates mScrollAdapter.
        initRecyclerView();//初始化RecyclerView
        initTabLayout();//初始化TabLayout

        //优惠券点击
        mHeaderTicketView.setOnClickListener(v -> {
            EventUtil.sendEvent(v.getContext(), "goodsdetail-top-coupon");
            onTicketClick();
        });

        // One share dialog is built here and reused; onShowShareDialog refreshes its data on every
        // open.
        mShareDialog = new ShareBottomDialog(this);
        mShare.setOnClickListener(v -> onShowShareDialog());//点击分享按钮

        View safeImg = findViewById(R.id.app_safe_img);
        // Reserves at least the status bar height plus the title bar height, e.g. 72 px plus 144
        // px gives a minimum of 216 px.
        safeImg.setMinimumHeight(DensityUtil.getStateBarHeight(this) + getResources().getDimensionPixelOffset(R.dimen.rc_title_height));
        //去购买
        mBuyTv.setOnClickListener(v -> buy());

        //向Adapter内注册自定义拦截事件
        mScrollAdapter.registerProductDoctorChatIntercept((context, doctorBean) -> {
            // Opens a doctor chat that carries the loaded detail plus the group and activity ids
            // from the route, then returns true.
            RCAppRouter.toDoctorChat(context, doctorBean, bean, mIntentParams.getGroupId(), mIntentParams.getActivityId());
            return true;
        });

        mRecyclerViewTopOffset = -DensityUtil.dp2px(this, 10);
        // Load-more stays off until the first recommendation page arrives; onRecommendSuccess then
        // enables it according to hasMore.
        mScrollAdapter.setEnableLoadMore(false);
    }

    /**
     * 显示分享弹窗
     */
    private void onShowShareDialog() {
        // Sharing does nothing until a detail has loaded.
        if (bean == null) {
            return;
        }
        String productName = bean.getProduct_name();
        //页面根布局
        ConstraintLayout root = findViewById(R.id.detail_root_view);
        //在页面底部显示分享弹窗
        mShareDialog.showAtLocation(root, Gravity.BOTTOM, 0, 0);
        //创建分享实体类对象来封装分享的具体参数
        ShareDataBean shareData = new ShareDataBean();
        //设置标题
        shareData.setTitle(productName);
        //设置缩略图
        if (bean != null && bean.getImages() != null && bean.getImages().size() > 0) {
            // The thumbnail comes from the first product image; with no images the share data has
            // no thumbnail.
            shareData.setThumbImage(bean.getImages().get(0).getThumbnail_url());
        }
        //设置描述内容为商品名
        shareData.setDescription(productName);

        // Null or empty ids become "" so the URLs never contain "null"; a missing group id yields
        // "&product_group_id=" followed directly by "&activity_id=".
        String id = preEmptyStr(mIntentParams.getId());
        String groupId = preEmptyStr(mIntentParams.getGroupId());
        String activityId = preEmptyStr(mIntentParams.getActivityId());
        //设置小程序页面路径
        shareData.setMiniUrl("pages/goods_detail/new_goods_detail?goods_id=" + id + "&product_group_id=" + groupId + "&activity_id=" + activityId);
        //根据渠道号包装web的url
        String channelId = preEmptyStr(AppUtil.getAppMetaData(getApplicationContext(), "UMENG_CHANNEL"));
        // The web URL combines the domain, the product path, the channel read from the app's
        // manifest metadata, and the group and activity ids.
        shareData.setWebPageUrl(Constant.WEB_DOMAIN + "/product/" + id + "?_channel=" + channelId + "&product_group_id=" + groupId + "&activity_id=" + activityId);
        //将实体类对象设置给分享弹窗
        mShareDialog.withShareData(shareData);
    }

    /**
     * Returns "" for null or empty input and the value unchanged otherwise.
     */
    private String preEmptyStr(String value) {
        return TextUtils.isEmpty(value) ? "" : value;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Reads a bundled JSON asset of guide users into the banner. An IOException is only
        // printed, so the banner simply has no guide data and loading continues.
        try {
            //轮播图的轮播信息
            String json = ConvertUtils.toString(getAssets().open("order_users.json"));
            mBanner.bindGuideViewData(JSON.parseArray(json, ProductGuideUser.class));
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Detail and comments are requested right away. Wiki, hospital images, doctors and
        // recommendations are only observed here; onProductSuccess or the load-more listener
        // requests them later.
        vm = ViewModelProviders.of(this).get(ProductViewModel.class);
        vm.getDetail().observe(this, this::onProductSuccess);
        ProductModelManager.get().getDetailData(mIntentParams, vm.getDetail());
        vm.getComment().observe(this, this::onCommentSuccess);
        ProductModelManager.get().getComment(mIntentParams.getId(), vm.getComment());
        vm.getWiki().observe(this, this::onWikiSuccess);
        vm.getHospitalEnvironmentImgs().observe(this, this::onHospitalSuccess);
        vm.getHospitalDoctors().observe(this, this::onHospitalDoctorSuccess);
        vm.getRecommend().observe(this, this::onRecommendSuccess);

    }

    @Override
    protected void initBundle(Bundle extras, Uri uri) {
        super.initBundle(extras, uri);
        // Injects routed fields first, then rebuilds the ids from the raw route URI held in the
        // extras; extras must be non-null here.
        ARouter.getInstance().inject(this);
        Uri decodeUri = Uri.parse(extras.getString(ARouter.RAW_URI));
        if (decodeUri != null) {
            mIntentParams = new ProductParam();
            // Missing query parameters leave the matching id null; share and buy later turn a null
            // id into "" through preEmptyStr.
            mIntentParams.setId(decodeUri.getQueryParameter("goods_id"));
            mIntentParams.setActivityId(decodeUri.getQueryParameter("activity_id"));
            mIntentParams.setGroupId(decodeUri.getQueryParameter("product_group_id"));
        }
    }

    @OnClick({R.id.tv_to_hospital, R.id.tv_call, R.id.iv_to_top, R.id.tv_collection})
    public void onClick(View view) {
        // One handler serves the four clicks bound in the annotation, dispatching on the view id.
        int id = view.getId();
        if (id == R.id.tv_to_hospital) {
            toHospitalChat(); //联系分诊店

        } else if (id == R.id.tv_call) {
            toCall();//电话咨询

        } else if (id == R.id.iv_to_top) {
            // 回到顶部按钮
            StaggeredGridLayoutManager manager = (StaggeredGridLayoutManager) mRecyclerView.getLayoutManager();
            // Scrolls the list to its first item with no offset and expands the app bar, so the
            // banner header shows again.
            manager.scrollToPositionWithOffset(0, 0);
            mAppbarLayout.setExpanded(true, true);

        } else if (id == R.id.tv_collection) {
            //收藏商品
            changeCollectionState(view);
        }
    }

    /**
     * 收藏与取消收藏
     */
    private void changeCollectionState(View view) {
        //通过单例对象调用CommonModelManager的收藏功能,并查看状态是否成功
        if (CommonModelManager.isChangeSuccess(SingleInstanceProvider.get(CommonModelManager.class).changeCollection(bean, true))) {
            //成功后改变view状态
            view.setSelected(!view.isSelected());
        }
    }

    /**
     * 去购买
     */
    private void buy() {
        //未登录 则 转跳到登录界面
        if (!RCUserClient.isLogin()) {
            // Buying requires login; a guest is sent to the login choice screen and nothing else
            // runs.
            RCRouter.startSelectLoginActivity(this);
            return;
        }
        // With no package selected, mRealBean is null and the whole block is skipped, so the tap
        // silently does nothing.
        String packageSaleId = "";
        //判断商品封装实体 是否为空
        if (mRealBean != null) {
            if (mRealBean.getSale() != null) {
                packageSaleId = mRealBean.getSale().getPackage_sale_id();
            }
            //判断 商品id 是否为空
            if (TextUtils.isEmpty(packageSaleId)) {
                // Shown when the package has no sale or its sale id is empty.
                ToastUtil.showToast("暂时不能购买，找不到该商品id");
                return;
            }
            EventUtil.sendEvent(this, "goodsdetail-down-appointment", packageSaleId);
            Intent intent = new Intent();
            intent.setClass(this, FirmOrderActivity.class);
            // The order screen receives the sale id and the activity id, which is "" when the
            // route had none.
            intent.putExtra("package_sale_id", packageSaleId);
            intent.putExtra("activity_id", preEmptyStr(mIntentParams.getActivityId()));
            startActivity(intent);
        }
    }

    /**
     * 抢购商品的预约提醒
     */
    private void insertNoticeByFlashSaleClick() {
        // Same login gate as buy, but it opens the plain login route instead of the login choice
        // screen.
        if (!RCUserClient.isLogin()) {
            RCRouter.startLogin();
            return;
        }
        String packageSaleId = "";
        if (mRealBean != null) {
            if (mRealBean.getSale() != null) {
                packageSaleId = mRealBean.getSale().getPackage_sale_id();
            }
            // Once an id is present, the button switches to the waiting state and a success toast
            // shows before the reminder is stored with the package.
            if (TextUtils.isEmpty(packageSaleId)) {
                ToastUtil.showToast("暂时不能购买，找不到该商品id");
                return;
            }
            //插入预约提醒
            //1.修改底部状态栏
            changeBottomBuyViewToOrderStatus();
            //2.弹框告知用户
            ToastUtil.showToast("您已经预约成功");
            //3.添加抢购商品的预约提醒
            ProductModelManager.get().addFlashSaleProductNotification(packageSaleId, mRealBean);
        }
    }

    /**
     * 联系分诊店
     */
    private void toHospitalChat() {
        // With a hospital it opens that hospital's chat. Otherwise it opens a single chat with a
        // fixed fallback account, and logs an event only when a detail exists.
        if (bean != null && bean.getHospital() != null) {
            RCAppRouter.toHospitalChat(this, bean.getHospital(), bean, mIntentParams.getGroupId(), mIntentParams.getActivityId());
        } else {
            // Registers the display name and avatar of the fallback account before its chat opens.
            RCIMClient.getInstance().userInfoManager().updateUserInfo("100451", "https://img.app.example/images/assistant.jpeg", "官方医美管家");
            RCRouter.startChat(this, "100451", "single");
            if (bean != null) {
                EventUtil.sendEvent(this, "goodsdetail-on-line-consultation", bean.getProduct_id());
            }
        }
    }

    /**
     * 电话咨询
     */
    private void toCall() {
        if (bean != null && bean.getHospital() != null) {
            // Dials the hospital's extension number. Without a hospital, ContactUtil gets an empty
            // number and the event is logged only when a detail exists.
            RCAppRouter.toDial(this, bean.getHospital().getExtension_number());
        } else {
            ContactUtil.callPhone(this, "");
            if (bean != null) {
                EventUtil.sendEvent(this, "goodsdetail-telephone-consultation", bean.getProduct_id());
            }
        }
    }

    /**
     * 初始化标题栏---增加appBarLayout的偏移量监听器
     */

    private void initAppbarLayout() {
        // Hands the back button, share button, title group and tab layout to one offset listener,
        // which links them to the app bar's collapse.
        mAppbarLayout.addOnOffsetChangedListener(new HeadLinkageOffsetChangeListener(mBack, mShare, mTitleGroup, mTitleTabLayout));
    }

    /**
     * 初始化轮播图
     */
    private void initBanner() {
        // Sets the banner's count direction to RCDetailBanner's right-hand setting.
        mBanner.setCountDirection(RCDetailBanner.COUNT_DIRECTION_RIGHT);
        RCDetailBanner.Adapter<ImageBean> adapter = new RCDetailBanner.Adapter<ImageBean>() {
            @Override
            public void cover(ImageView imageView, ImageBean data) {
                // Each banner page loads its image_url.
                RCImageLoader.loadNormal(imageView, data.getImage_url());
            }

            @Override
            public RCImageSize getImageSize(ImageBean data) {
                // Page size is parsed from the image URL itself, not from a loaded bitmap.
                return ParseUtil.parseImgSizeByUrl(data.getImage_url());
            }
        };
        mBanner.setAdapter(adapter);
    }

    /**
     * Stores the package even when it is null. The price text is rebuilt only when both the detail
     * and the sale exist. Sale prices go through BigDecimal to float, so "199.00" becomes 199.0f,
     * and a non-numeric string throws.
     */
    private void resetProduct(PackageBean packageBean) {
        mRealBean = packageBean;
        if (bean != null && mRealBean != null && mRealBean.getSale() != null) {
            String productType = bean.getProduct_type();
            SaleBean sale = mRealBean.getSale();
            Spannable text = OrderMethods.getAllPriceDesc(productType,
                    new BigDecimal(sale.getDeposit_price()).floatValue(),
                    new BigDecimal(sale.getTo_pay_price()).floatValue(),
                    sale.getScore(),
                    new BigDecimal(sale.getSelling_price()).floatValue());
            mPriceTv.setText(text);
        }

        if (isFlashSaleOrderStatus && mRealBean != null && mRealBean.getSale() != null) {
            // In flash-sale mode, activity_status 0 makes the button reservable; any other value
            // shows the waiting state.
            if (mRealBean.getSale().getActivity_status() == 0) {
                //可预约
                changeBottomBuyViewToFlashStatus();
            } else {
                //等待
                changeBottomBuyViewToOrderStatus();
            }
        }
    }

    /**
     * 初始化RecyclerView
     */
    private void initRecyclerView() {
        int dp5 = getResources().getDimensionPixelOffset(R.dimen.dp_5);// 5dp
        int dp10 = getResources().getDimensionPixelOffset(R.dimen.dp_10);//10dp

        mRecyclerView.setItemAnimator(new ProductAdapterItemAnimator());

        // Spacing depends on each item's type, looked up per position. Recommendation cards get
        // staggered spacing built from 10dp and 5dp. Every other item gets a 5dp top gap, except
        // position 0, which gets none.
        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();

                int position = layoutManager.getPosition(view);
                ProductDetailAdapterBean data = mScrollAdapter.getItem(position);

                // A null item leaves the offsets as RecyclerView passed them in.
                if (data == null) {
                    return;
                }

                // 瀑布流条目使用交错间距
                if (data.getItemType() == ProductDetailAdapterBean.TYPE_RECOMMEND_ITEM) {
                    RCStaggerSpaceHelper.Companion.resetItemOutRect(outRect, dp10, dp5, dp5, 0, parent, view);
                } else {
                    if (position == 0) {
                        outRect.set(0, 0, 0, 0);
                    } else {
                        outRect.set(0, dp5, 0, 0);
                    }
                }
            }
        });

        // The adapter is assigned inside this expression; the decoration above reads
        // mScrollAdapter only at layout time, which comes after this line.
        mRecyclerView.setAdapter(mScrollAdapter = new ProductDetailAdapter(this));
        mRecyclerView.setFocusable(false);
        mScrollAdapter.setOnItemCallback(callback);
        mScrollAdapter.bindToRecyclerView(mRecyclerView);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Guards skip an empty list, a first child past the data (e.g. a load-more footer)
                // and a negative position.
                if (recyclerView.getChildCount() <= 0) return;
                int childAdapterPosition = recyclerView.getChildAdapterPosition(recyclerView.getChildAt(0));
                if (CheckUtils.getLength(mScrollAdapter.getData()) <= childAdapterPosition) return;
                if (childAdapterPosition < 0) return;
                // Maps the first visible item's type to a tab index; types with no tab select tab
                // 0. For example, a first child at a comment item selects the comment tab's index
                // in mTabSource.
                int tabPosition = ProductModelManager.get().getTabPosition(mScrollAdapter.getData().get(childAdapterPosition).getItemType(), mTabSource);
                if (tabPosition >= 0) {
                    mTitleTabLayout.setCurrentTab(tabPosition);
                } else {
                    mTitleTabLayout.setCurrentTab(0);
                }
            }
        });
    }

    /**
     * 初始化TabLayout
     */
    private void initTabLayout() {
        int dp5 = getResources().getDimensionPixelOffset(R.dimen.dp_5);
        mTitleTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // The tab's title text is turned back into an item type. The app bar collapses,
                // and the list jumps to the first item of that type, 5dp lower. If no item has the
                // type, the bar still collapses but the list does not move.
                String text = mTitleTabLayout.getTitleView(position).getText().toString();
                int type = ProductModelManager.get().getTypeByTabLayoutText(text);
                mAppbarLayout.setExpanded(false, true);
                for (int index = 0; index < mScrollAdapter.getData().size(); index++) {
                    if (mScrollAdapter.getData().get(index).getItemType() == type) {
                        StaggeredGridLayoutManager manager = (StaggeredGridLayoutManager) mRecyclerView.getLayoutManager();
                        manager.scrollToPositionWithOffset(index, -dp5);
                        break;
                    }
                }
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
    }

    /**
     * 监听商品
     */
    private void onProductSuccess(ProductDetailBean detailBean) {
        // Loading stops and the content group shows even when the detail is null.
        stopLoading();
        mShowToUserOnSuccessGroup.setVisibility(View.VISIBLE);
        if (detailBean == null) return;
        bean = detailBean;
        //绑定商品数据
        mScrollAdapter.bindProduct(detailBean);

        mBanner.setData(detailBean.getImages(), detailBean.getActivity_ext());
        //解析
        List<ProductDetailAdapterBean> dataList = ProductModelManager.get().parseProduct(mScrollAdapter.getData(), detailBean);

        isFlashSaleOrderStatus = ProductModelManager.get().getFlashSaleProductStatus(detailBean) == 1;
        // The flags are fixed here, before resetProduct runs at the end, because resetProduct
        // reads isFlashSaleOrderStatus.
        isInKindFlag = ProductModelManager.get().isInKind(detailBean) ? 1 : 0;

        //设置数据
        mScrollAdapter.setNewData(dataList);
        //插入商品信息
        ProductModelManager.get().insertInfo(mScrollAdapter.getData(), detailBean);
        //提示刷新界面
        mScrollAdapter.notifyDataSetChanged();

        mYmType = detailBean.getYm_type();

        // Each new detail resets the list to its top.
        mRecyclerView.scrollToPosition(0);

        if (detailBean.getHospital() != null) {
            // Hospital environment images are requested only when the detail has a hospital, keyed
            // by its user id.
            ProductModelManager.get().getHospitalEnvironmentImg(detailBean.getHospital().getUser_id(), vm.getHospitalEnvironmentImgs());
        }

        ProductModelManager.get().insertDetailTabData(mTabSource, mTitleTabLayout, true);

        // Triggers the first recommendation page through the load-more listener.
        mLoadMoreListener.autoLoad();

        // The collection button's selected state follows the detail's stored state.
        mCollectionTv.setSelected(detailBean.obtainCollectionState());

        if (isInKindFlag != 1) {
            // Doctors are requested only for products that are not in-kind.
            ProductModelManager.get().loadHospitalDoctor(bean, vm.getHospitalDoctors());
        }

        // With no packages it stops here: no wiki request, no default package, and the bottom
        // price stays unset.
        if (CheckUtils.isEmpty(detailBean.getPackages())) {
            return;
        }

        if (!TextUtils.isEmpty(detailBean.getPackages().get(0).getWiki_id())) {
            // The wiki request uses the first package's wiki id, and only when that id is
            // non-empty.
            ProductModelManager.get().getWiki(detailBean.getPackages().get(0).getWiki_id(), vm.getWiki());
        }
        if (detailBean.getPackages() != null && detailBean.getPackages().size() > 0) {
            // The first package becomes the default selection, which sets the price and, for flash
            // sales, the button mode.
            resetProduct(detailBean.getPackages().get(0));
        }
    }

    private void changeBottomBuyViewToFlashStatus() {
        // Reservation mode: tapping the button now sets a flash-sale reminder instead of buying.
        mBuyTv.setOnClickListener(v -> insertNoticeByFlashSaleClick());
        mBuyTv.setText("立即预约");
        mBuyTv.setBackgroundResource(R.drawable.app_bg_product_order);
    }

    private void changeBottomBuyViewToOrderStatus() {
        // Waiting mode: the click listener is replaced with one that does nothing, so neither buy
        // nor reminder runs.
        mBuyTv.setOnClickListener(v -> {
        });
        mBuyTv.setText("等待抢购");
        mBuyTv.setBackgroundResource(R.drawable.app_bg_product_wait);
    }

    private void onTicketClick() {
        // Coupons require login and a loaded detail.
        if (!RCUserClient.isLogin()) {
            RCRouter.startLogin();
            return;
        }

        if (bean == null) {
            return;
        }

        if (mCouponDialog == null) {
            // The dialog is built once from the coupon lists of the detail loaded at that time and
            // then reused; later details do not rebuild it.
            mCouponDialog = new CouponDialog(bean.getYycoupons(), bean.getWkcoupons());
        }

        // An already-added dialog is not shown a second time.
        if (mCouponDialog.isAdded()) {
            return;
        }

        mCouponDialog.show(get(), "coupon");
    }

    /**
     * 1.注入评论数据，刷新界面
     * 2.插入评论的TabLayout
     */
    private void onCommentSuccess(ArrayHttpRequestSuccessCall<OrderEvaluationBean> call) {
        // Inserts comments together with the total count from the response meta, refreshes the
        // list, then adds the comment tab.
        ProductModelManager.get().insertComment(mScrollAdapter.getData(), call.getBase().getData(), call.getBase().getMeta().getTotal());
        mScrollAdapter.notifyDataSetChanged();
        ProductModelManager.get().insertCommentTitleTab(mTabSource, mTitleTabLayout);
    }

    private void onDiarySuccess(List<DiaryBean> diarys) {
        // 商品类别已确定时直接插入，尚未确定时先暂存
        if (isInKindFlag == 0) {
            // With flag 1, the diaries are neither inserted nor kept.
            realInsertCase(diarys);
        } else if (isInKindFlag == -1) {
            mDiaries = diarys;
        }


    }

    /**
     * 1.插入日记到mScrollAdapter中
     * 2.刷新界面
     * 3.插入日记的Tab
     */
    private void realInsertCase(List<DiaryBean> diarys) {
        // Inserts diaries into the adapter's list, refreshes it, then adds the case tab.
        ProductModelManager.get().insertDiary(mScrollAdapter.getData(), diarys);
        mScrollAdapter.notifyDataSetChanged();
        ProductModelManager.get().insertCaseTitleTab(mTabSource, mTitleTabLayout);
    }

    /**
     * 接收百科数据后，补充详情数据
     */
    private void onWikiSuccess(ProductWikiBean wiki) {
        // Wiki data fills in the detail sections, guided by mYmType.
        ProductModelManager.get().insertAndComplementInfo(mScrollAdapter.getData(), wiki, mYmType);
        mScrollAdapter.notifyDataSetChanged();
    }

    void onHospitalDoctorSuccess(List<DoctorBean> beans) {
        // Refreshes only when insertDoctors returns a non-negative result.
        if (ProductModelManager.get().insertDoctors(bean, beans, mScrollAdapter.getData()) >= 0) {
            //提示刷新
            mScrollAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 接收医院环境数据，提示刷新界面
     */
    private void onHospitalSuccess(List<ImageBean> imageBeans) {
        //补充医院环境图片
        ProductModelManager.get().complementHospitalEnvironmentImgs(mScrollAdapter.getData(), imageBeans);
        //提示刷新
        mScrollAdapter.notifyDataSetChanged();
    }

    /**
     * 请求推荐成功后，插入推荐数据并更新加载更多状态
     */
    private void onRecommendSuccess(ArrayHttpRequestSuccessCall<ProductBean> call) {
        // The first page is inserted once. Only if that succeeds (index not -1) does the list
        // refresh, the recommendation tab appear, and a browse event log the shown product ids.
        // Later pages are appended by insertRecommendMore.
        if (call.checkIsFirst()) {
            //请求的第一页面
            int index = ProductModelManager.get().insertRecommend(mScrollAdapter.getData(), call); //将其插入ScrollAdapater中
            if (index != -1) {
                //提示刷新界面
                mScrollAdapter.notifyDataSetChanged();
                //插入推荐的Tab
                ProductModelManager.get().insertRecommendTitleTab(mTabSource, mTitleTabLayout);
                EventUtil.sendBrowseEvent(BaseControlCenter.getContext(), "product-detail-recommend-product-list", call.getBase().getData(), ProductBean::getProduct_id);
            }
        } else {
            //追加更多推荐
            ProductModelManager.get().insertRecommendMore(call, mScrollAdapter);
        }
        // The load-more listener is attached to the adapter only on the first page.
        initLoadIfNeed(call);
        // hasMore decides whether the adapter marks the page complete or the list ended, and
        // whether load-more stays enabled.
        boolean hasMore = call.hasMore();
        if (hasMore) {
            mScrollAdapter.loadMoreComplete();
        } else {
            mScrollAdapter.loadMoreEnd();
        }

        mScrollAdapter.setEnableLoadMore(hasMore);
        mLoadMoreListener.loadMoreFinish(hasMore);

    }

    private void initLoadIfNeed(ArrayHttpRequestSuccessCall<ProductBean> call) {
        if (call.checkIsFirst()) {
            mScrollAdapter.setOnLoadMoreListener(mLoadMoreListener, mRecyclerView);
        }
    }

    /**
     * Each page request goes to the recommendation live data of this activity's ProductViewModel,
     * the same instance as vm, for the routed product id with the given page and page size.
     */
    private BaseAdapterLoadMoreListener mLoadMoreListener = new BaseAdapterLoadMoreListener() {
        @Override
        public void onLoadMore(int page, int pageSize) {

            ProductModelManager.get().getRecommend(
                    ViewModelProviders.of(ProductDetailActivity.this).get(ProductViewModel.class).getRecommend(),
                    mIntentParams.getId(),
                    page, pageSize);
        }
    };

    private void stopLoading() {
        mLoadingView.stopLoading();
    }

    @Override
    protected void onDestroy() {
        // Stops the banner's guide animation and drops the ViewModel and detail references.
        super.onDestroy();
        if (mBanner != null) {
            mBanner.stopGuideAnimation();
        }
        vm = null;
        bean = null;
    }
}
