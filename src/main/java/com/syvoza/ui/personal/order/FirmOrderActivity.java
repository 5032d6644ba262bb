/*
 * Shows an order confirmation screen for one package sale. initBundle reads the sale and activity
 * ids, initData requests a preview into orderPreviewLiveData, and updateInfo fills the product,
 * coupon and price views from each result. For "sw" products it also loads the address list and
 * the user's score balance; the confirm button checks the address and the balance before
 * onCreateOrder posts the order and opens a result or deposit screen. The coupon and address
 * pickers report back through onActivityResult, which updates the coupon ids, the selections or
 * mAddressInfoData. After a coupon pick it requests a fresh preview with auto set to "0".
 */
package com.syvoza.ui.personal.order;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.MutableLiveData;

import butterknife.BindView;
import butterknife.OnClick;

import com.syvoza.R;
import com.syvoza.bean.order.OrderGoodsListItemBean;
import com.syvoza.bean.order.OrderPreviewBean;
import com.syvoza.bean.order.OrderProductBean;
import com.syvoza.bean.order.OrderResultBean;
import com.syvoza.bean.order.OrderShippingAddressBean;
import com.syvoza.bean.order.OrderYYInfoBean;
import com.syvoza.ui.personal.setting.AddressActivity;
import com.ym.base.dialog.SimpleDialog;
import com.ym.base.route.RCRouter;
import com.ym.base.theme.BlackStateBarLifecycle;
import com.ym.base.tools.DensityUtil;
import com.ym.base.tools.LogUtil;
import com.ym.base.tools.ShapeUtil;
import com.ym.base.tools.SpannableHelper;
import com.ym.base.tools.toast.ToastUtil;
import com.ym.base.ui.BaseActivity;
import com.ym.base.user.RCUserAccount;
import com.ym.base.user.RCUserClient;
import com.ym.base.widget.RCLoadingImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Describe :  确认订单界面
 */
public class FirmOrderActivity extends BaseActivity {

    @BindView(R.id.ll_footer)
    LinearLayout mProductDetailFooterLl;

    @BindView(R.id.rl_header)
    RelativeLayout mProductDetailHeaderRl;

    @BindView(R.id.tv_product_detail)
    TextView mProductDetailTv;

    @BindView(R.id.iv_product_img)
    ImageView mProductImgIv;

    @BindView(R.id.tv_product_name)
    TextView mProductNameTv;

    @BindView(R.id.tv_product_price)
    TextView mProductPriceTv;

    @BindView(R.id.tv_consignee_name)
    TextView mConsigneeNameTv;

    @BindView(R.id.tv_phone)
    TextView mConsigneePhoneTv;

    @BindView(R.id.tv_address)
    TextView mConsigneeAddressTv;

    @BindView(R.id.tv_confirm_order)
    TextView mConfirmOrderTv;

    @BindView(R.id.ll_ym_bottom_price_info)
    LinearLayout mYmBottomPriceInfoLl;

    @BindView(R.id.tv_ym_bottom_yy_price)
    TextView mYmBottomYyPriceTv;

    @BindView(R.id.tv_ym_bottom_wk_price)
    TextView mYmBottomWkPriceTv;

    @BindView(R.id.rl_yy_info)
    RelativeLayout mYYInfoRl;

    @BindView(R.id.tv_yy_discount_info)
    TextView mYYDiscountInfoTv;

    @BindView(R.id.iv_yy_right_arrow)
    ImageView mYYDiscountArrowIv;

    @BindView(R.id.tv_yy_total_price)
    TextView mYYTotalPriceTv;

    @BindView(R.id.rl_wk_info)
    RelativeLayout mWKInfoRl;

    @BindView(R.id.tv_wk_discount_info)
    TextView mWKDiscountInfoTv;

    @BindView(R.id.iv_wk_right_arrow)
    ImageView mWKDiscountArrowIv;

    @BindView(R.id.tv_wk_total_price)
    TextView mWKTotalPriceTv;

    @BindView(R.id.ll_add_address)
    LinearLayout mAddAddressLl;

    @BindView(R.id.ll_address_info)
    LinearLayout mAddressInfoLl;

    @BindView(R.id.ll_sw_bottom_price_info)
    LinearLayout mSwBottomPriceInfoLl;

    @BindView(R.id.tv_sw_bottom_price)
    TextView mSwBottomPriceTv;


    @BindView(R.id.v_address_split)
    View mAddressSplitV;

    @BindView(R.id.rl_loading)
    RelativeLayout mLoadingBgRl;

    @BindView(com.ym.chat.R.id.iv_loading)
    RCLoadingImageView mPageInitLoading;

    @BindView(R.id.img_instalment_tips_arrow)
    ImageView mInstalmentTipsImage;

    @BindView(R.id.ll_instalment_tips)
    LinearLayout mInstalmentTips;

    @BindView(R.id.ll_instalment_tips_arrow)
    LinearLayout mInstalmentTipsArrow;

    /**
     * Read from the launch bundle. When it is null or empty, initData sends no preview request and
     * shows no loading overlay, so the views keep their layout defaults.
     */
    private String mPackageSaleId;
    private String mActivityId;
    /**
     * Set from the first goods item's product on each preview and compared against "ym" and "sw"
     * throughout. It stays null until the first preview arrives, which onConfirmOrder checks for.
     */
    private String mProductType;


    /**
     * OrderModelManager posts preview results here; the observer in updatePreviewOrderInfo passes
     * each one to updateInfo.
     */
    private MutableLiveData<OrderPreviewBean> orderPreviewLiveData = new MutableLiveData<>();
    /**
     * Receives the address list requested in getAddressInfo; each value goes to updateAddressData.
     */
    private MutableLiveData<List<OrderShippingAddressBean>> liveData = new MutableLiveData<>();

    /**
     * Filled by RCUserClient.getUserCount for "sw" products; updateScoreAccount turns it into
     * mTotalCatCoinCount.
     */
    MutableLiveData<RCUserAccount> userAccountLiveData = new MutableLiveData<>();
    /**
     * Whole-number score balance. It stays 0 until the account arrives, so before then
     * checkScoreEnough fails for any positive mScore.
     */
    private int mTotalCatCoinCount;

    private OrderYYInfoBean mSelectedYYInfo = null;            //选中的预约金优惠券、整单折扣码
    private OrderYYInfoBean mSelectedWKInfo = null;            //选中的尾款优惠券
    private List<OrderYYInfoBean> mAllYYInfoList = null;       //预约金优惠券、整单折扣码列表
    private List<OrderYYInfoBean> mAllWKInfoList = null;       //尾款优惠券列表
    /**
     * Both counts are reset from the list sizes on every preview. Zero hides the row's arrow in
     * updateDiscountInfo and stops onClick from opening the coupon picker.
     */
    private int mEnableYYCount = 0;                            //可用预约金优惠券，整单折扣码数量
    private int mEnableWKCount = 0;
    private float mDepositPrice = 0.00f;                       //预约金价格
    private float mSellingPrice = 0.00f;                       //物品售价
    private int mScore = 0;                                    //兑换所需猫币
    private float mToPayPrice = 0.00f;                         //此价格是尾款价

    private OrderShippingAddressBean mAddressInfoData;         //收货人信息

    private boolean instalmentTipsIsShow = false;
    /**
     * Totals copied from the preview itself. payCash and toPayPrice are what the coupon rows and
     * the "ym" bottom bar display, while mDepositPrice and mToPayPrice come from the first goods
     * item.
     */
    float payCash;
    float toPayPrice;
    float payScore;

    /**
     * Ids sent with each preview request. An empty string means no coupon, and the id is then left
     * out of the request list.
     */
    private String yyCouponId = "";
    private String wkCouponId = "";
    /**
     * Values for the auto flag sent to the preview. With "1", updateInfo preselects the first
     * coupon of each list; a pick in the coupon screen switches it to "0" so the chosen coupon is
     * kept.
     */
    String AUTO_TURE = "1";
    String AUTO_FALSE = "0";
    String auto = AUTO_TURE;

    /**
     * onActivityResult acts only when a request code and its matching result code arrive together.
     */
    public static final int REQUEST_CODE_YY_COUPON_LIST = 1001;            //预约优惠券、整单折扣码列表请求码
    public static final int REQUEST_CODE_WK_COUPON_LIST = 1002;            //尾款优惠券列表请求码
    public static final int RESULT_CODE_COUPON_SELECT_SUCCESS = 2001;      //优惠券选择成功的回调码

    public static final int REQUEST_CODE_SELECT_ADDRESS = 1003;            //选择收货地址请求码
    public static final int RESULT_CODE_SELECT_ADDRESS = 2003;             //选择收货地址的回调码


    @Override
    protected void initBundle(Bundle bundle, Uri uri) {
        // Both ids stay null when no bundle is given; the Uri is not read here.
        super.initBundle(bundle, uri);
        if (bundle != null) {
            mPackageSaleId = bundle.getString("package_sale_id");
            mActivityId = bundle.getString("activity_id");
        }
    }

    @Override
    protected void initData(Bundle bundle) {
        getLifecycle().addObserver(new BlackStateBarLifecycle(this));
        // The loading overlay shown here is hidden at the end of updateInfo, whether or not the
        // preview held a product.
        if (!TextUtils.isEmpty(mPackageSaleId)) {
            //发送订单数据请求
            updatePreviewOrderInfo(auto);
            startInitPageLoading();
        }

        // Each tap flips instalmentTipsIsShow, shows or hides the tips block and swaps the arrow
        // icon. The arrow row is only visible when the preview reports is_fq.
        mInstalmentTipsArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                instalmentTipsIsShow = !instalmentTipsIsShow;
                if (instalmentTipsIsShow) {
                    mInstalmentTips.setVisibility(View.VISIBLE);
                    mInstalmentTipsImage.setImageResource(R.drawable.gray_down_up);
                } else {
                    mInstalmentTips.setVisibility(View.GONE);
                    mInstalmentTipsImage.setImageResource(R.drawable.gray_down_arrow);

                }
            }
        });
    }

    private void updatePreviewOrderInfo(String auto) {
        // Adds the yy id before the wk id and skips empty ones. Example: yyCouponId "" and
        // wkCouponId "c2" send ["c2"].
        List<String> couponIds = new ArrayList<>();
        if (!TextUtils.isEmpty(yyCouponId)) {
            couponIds.add(yyCouponId);
        }
        if (!TextUtils.isEmpty(wkCouponId)) {
            couponIds.add(wkCouponId);
        }
        OrderModelManager.get().getPreviewOrderInfo(mPackageSaleId, couponIds, auto, orderPreviewLiveData);

        // Both observers are bound to this activity's lifecycle, so results reach updateInfo and
        // updateScoreAccount only while the screen is active.
        orderPreviewLiveData.observe(this, orderPreviewBean -> {
            updateInfo(orderPreviewBean);
        });
        userAccountLiveData.observe(this, rcUserAccount -> {
            updateScoreAccount(rcUserAccount);
        });


    }

    /**
     * 启动页面加载的动画
     */
    private void startInitPageLoading() {
        mLoadingBgRl.setVisibility(View.VISIBLE);
        mPageInitLoading.startLoading();
    }

    /**
     * 停止页面加载动画
     */
    private void stopInitPageLoading() {
        mLoadingBgRl.setVisibility(View.GONE);
        mPageInitLoading.stopLoading();
    }

    /**
     * Applies one preview result. It stores the totals, switches the instalment widgets and, when
     * a product exists, refreshes the product, coupon and bottom price views.
     */
    private void updateInfo(OrderPreviewBean orderPreviewBean) {

        List<OrderGoodsListItemBean> goods_list = orderPreviewBean.getGoods_list();
        payCash = orderPreviewBean.getPay_cash();
        toPayPrice = orderPreviewBean.getTo_pay_price();
        payScore = orderPreviewBean.getPay_score();
        LogUtil.e("orderPreviewBean.isIs_fq()::" + orderPreviewBean.isIs_fq());
        // is_fq shows the split line and the tips arrow. For "sw" products, updateBottomPriceView
        // later hides the arrow again.
        if (orderPreviewBean.isIs_fq()) {
            findViewById(R.id.v_fq_disc_split_line).setVisibility(View.VISIBLE);
            mInstalmentTipsArrow.setVisibility(View.VISIBLE);

        } else {
            findViewById(R.id.v_fq_disc_split_line).setVisibility(View.GONE);

            mInstalmentTipsArrow.setVisibility(View.GONE);

        }

        OrderProductBean productBean = null;
        // Only the first goods item is read. A null or empty list leaves productBean null, so no
        // views change except the loading overlay, which is hidden.
        if (goods_list != null && goods_list.size() > 0) {
            productBean = goods_list.get(0).getProduct();
        }
        if (productBean != null) {
            String productName = productBean.getProduct_name();
            mProductType = productBean.getProduct_type();
            // "sw" products also fetch the address list and the score balance. Both arrive
            // asynchronously through their own LiveData.
            if (mProductType.equals("sw")) {
                getAddressInfo();//获取收获地址等商品信息
                RCUserClient.getUserCount(userAccountLiveData);
                mAddressSplitV.setVisibility(View.VISIBLE);
            } else {
                mAddressSplitV.setVisibility(View.GONE);
            }

            productBean.getServices();
            mAllYYInfoList = orderPreviewBean.getDeposit_coupon_list();
            mAllWKInfoList = orderPreviewBean.getTo_pay_coupon_list();
            mProductDetailHeaderRl.setVisibility(View.GONE);
            mProductDetailFooterLl.setVisibility(View.GONE);
            OrderMethods.updateProductImgInfo(mProductImgIv, productBean, 84);
            mProductNameTv.setText(productName);
            //为了判断更新底部优惠信息显示
            mDepositPrice = goods_list.get(0).getDeposit_price();
            mScore = goods_list.get(0).getScore();
            mSellingPrice = goods_list.get(0).getSelling_price();
            mToPayPrice = goods_list.get(0).getTo_pay_price();
            // getTotalSumPriceDesc never returns null, so the label is always prefixed. Example:
            // 99.0 with score 0 gives "商品金额: ¥99.0"; zero price and zero score give the prefix
            // with nothing after it.
            String totalSumPriceDesc = getTotalSumPriceDesc(mSellingPrice, mScore);
            String priceStr = totalSumPriceDesc != null ? "商品金额: " + totalSumPriceDesc : "";
            mProductPriceTv.setText(priceStr);
            mProductPriceTv.setTextColor(Color.parseColor("#ff2e4d"));

            /**
             * 可用优惠券数量
             */
            mEnableYYCount = mAllYYInfoList.size();
            mEnableWKCount = mAllWKInfoList.size();

            /**
             * 自动勾选
             */
            if (auto == AUTO_TURE) {
                // When auto is "1", the first entry of each non-empty list is selected and its id
                // is stored for the next preview request. Example: two yy coupons and no wk
                // coupons select yy index 0 and leave mSelectedWKInfo as it was. When auto is "0",
                // the selections made in onActivityResult stay.
                if (mEnableYYCount > 0) {
                    mSelectedYYInfo = mAllYYInfoList.get(0);
                    yyCouponId = mSelectedYYInfo.getCoupon_id();
                }
                if (mEnableWKCount > 0) {
                    mSelectedWKInfo = mAllWKInfoList.get(0);
                    wkCouponId = mSelectedWKInfo.getCoupon_id();
                }

            }
            // These run after the totals, counts and selections above are set, because each of
            // them reads those fields.
            updateYY();
            updateWK();
            //更新底部价格信息
            updateBottomPriceView();
        }


        stopInitPageLoading();//停止动画加载
    }

    /**
     * 获取使用天数等信息
     */
    private String getSpecification(OrderProductBean productBean) {
        // Joins the provider name, the day count and the matter name with no separators, skipping
        // null or empty parts. A null product gives "". Example: "A", "3", "B" give "A3B".
        StringBuffer sb = new StringBuffer();
        if (productBean != null) {

            productBean.getProduct_name();

            if (productBean.getDoctor() != null) {
                String serviceProvider = productBean.getDoctor().getUser_name();//服务提供者
                if (serviceProvider != null && !TextUtils.isEmpty(serviceProvider)) {
                    sb.append(serviceProvider);
                }
            }
            if (productBean.getPackage_detail() != null) {
                String useDay = productBean.getPackage_detail().getNum();//使用天数

                if (useDay != null && !TextUtils.isEmpty(useDay)) {
                    sb.append(useDay);
                }

                String matter = productBean.getPackage_detail().getMatter().getName();//内容
                if (matter != null && !TextUtils.isEmpty(matter)) {
                    sb.append(matter);
                }
            }

        }
        return sb.toString();
    }

    /**
     * 更新底部的价格信息栏
     */
    private void updateBottomPriceView() {

        //商品类型：ym=预约订盘   sw=实物
        if (mProductType.equals("ym")) {
            // "ym" shows the preview's payCash after the deposit label and toPayPrice as the
            // amount left to pay. Both print as plain float text, so 100 appears as "100.0".
            mYmBottomPriceInfoLl.setVisibility(View.VISIBLE);
            Spannable content = new SpannableHelper.Builder()
                    .text("预约金：").color("#353c46")
                    .text(String.valueOf(payCash)).color("#ff2e4d").build();
            mYmBottomYyPriceTv.setText(content);


            String wkPrice = String.format("到院再支付：¥%s", toPayPrice);
            mYmBottomWkPriceTv.setText(wkPrice);

        } else if (mProductType.equals("sw")) {
            // "sw" hides both coupon rows and the instalment arrow and shows price plus score in
            // its own bar. Any other product type changes nothing here.
            mYmBottomPriceInfoLl.setVisibility(View.GONE);
            mYYInfoRl.setVisibility(View.GONE);
            mWKInfoRl.setVisibility(View.GONE);
            mInstalmentTipsArrow.setVisibility(View.GONE);


            mSwBottomPriceInfoLl.setVisibility(View.VISIBLE);

            Spannable content = new SpannableHelper.Builder()
                    .text("商品金额：").color(Color.parseColor("#353c46")).size(DensityUtil.sp2Px(17))
                    .text(getTotalSumPriceDesc(mSellingPrice, mScore)).color(Color.parseColor("#ff2e4d")).size(DensityUtil.sp2Px(18)).build();
            mSwBottomPriceTv.setText(content);

        }
    }

    /**
     * 更新猫币数量
     */
    private void updateScoreAccount(RCUserAccount rcUserAccount) {
        // The balance arrives as text. Parsing and then casting to int drops the fraction, so
        // "12.9" becomes 12. A non-numeric string makes parseFloat throw.
        String scoreBalance = rcUserAccount.getScore_balance();
        mTotalCatCoinCount = (int) Float.parseFloat(scoreBalance);
    }

    /**
     * 获取收货地址信息
     */
    private void getAddressInfo() {
        //发送收货人信息请求
        OrderModelManager.get().getUserAddressList(liveData);
        // The list arrives asynchronously; each value posted is handed to updateAddressData.
        liveData.observe(this, orderShippingAddressBeans -> {
            updateAddressData(orderShippingAddressBeans);
        });
    }

    /**
     * 更新收货地址数据
     */
    private void updateAddressData(List<OrderShippingAddressBean> orderShippingAddressBeans) {
        // A null or empty list still refreshes the view, so the add-address row shows when no
        // address has been chosen.
        if (orderShippingAddressBeans == null || orderShippingAddressBeans.size() == 0) {
            updateAddressView();
            return;
        }
        // The first entry with is_default above zero wins. If none is marked and no address was
        // set before, the last entry is used. Example: flags [0,1,1] pick index 1; flags [0,0]
        // pick index 1 as the last entry.
        for (OrderShippingAddressBean bean : orderShippingAddressBeans) {
            if (bean.getIs_default() > 0) {
                mAddressInfoData = bean;
                break;
            }
        }

        //如果没有默认选择的，保存最后一项即可
        if (mAddressInfoData == null) {
            mAddressInfoData = orderShippingAddressBeans.get(orderShippingAddressBeans.size() - 1);
        }

        updateAddressView();
    }

    private void updateAddressView() {
        // Only "sw" products use the consignee block; other types leave it as laid out.
        if (!mProductType.equals("sw")) {
            return;
        }
        if (mAddressInfoData != null) {
            mAddAddressLl.setVisibility(View.GONE);
            mAddressInfoLl.setVisibility(View.VISIBLE);
            String consigneeName = mAddressInfoData.getUser_name();
            // Names longer than five characters are cut to five plus "...". Example: "Alexander"
            // becomes "Alexa...".
            if (!TextUtils.isEmpty(consigneeName) && consigneeName.length() > 5) {
                consigneeName = consigneeName.substring(0, 5) + "...";
            }
            mConsigneeNameTv.setText(String.format(Locale.getDefault(), "收货人：%s", consigneeName));
            mConsigneePhoneTv.setText(mAddressInfoData.getUser_phone());
            String address = "";
            // Area and street are joined with no separator, and empty parts are skipped.
            if (!TextUtils.isEmpty(mAddressInfoData.getUser_area())) {
                address += mAddressInfoData.getUser_area();
            }

            if (!TextUtils.isEmpty(mAddressInfoData.getUser_address())) {
                address += mAddressInfoData.getUser_address();
            }
            mConsigneeAddressTv.setText(address);
        } else {
            mAddAddressLl.setVisibility(View.VISIBLE);
            mAddressInfoLl.setVisibility(View.GONE);
        }

    }


    /**
     * 创建服务内容TextView
     *
     * @param content 派遣服务内容
     * @return TextView
     */
    private TextView addServiceItem(String content) {
        // Returns null for empty content. Otherwise it builds a chip with a gray outline, corner
        // radius 15, 13dp/4dp padding, 11sp text and a 15dp right margin, meant for a horizontal
        // LinearLayout.
        if (TextUtils.isEmpty(content)) {
            return null;
        }
        GradientDrawable shape = ShapeUtil.get().roundRadius(15).strokeWidth(1).strokeColor("#999999").createGDShape();
        TextView tv = new TextView(this);
        tv.setPadding(DensityUtil.dp2Px(13), DensityUtil.dp2Px(4), DensityUtil.dp2Px(13), DensityUtil.dp2Px(4));
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        tv.setText(content);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.rightMargin = DensityUtil.dp2Px(15);
        tv.setBackground(shape);
        tv.setTextColor(Color.parseColor("#999999"));
        tv.setLayoutParams(layoutParams);
        return tv;
    }

    /**
     * 更新预约订金优惠信息
     */
    private void updateYY() {
        //更新预约金优惠信息
        updateDiscountInfo(mEnableYYCount, mYYDiscountInfoTv, mSelectedYYInfo, "yy");
        // The row total uses payCash from the preview, not the locally computed getTotalYYPrice.
        mYYTotalPriceTv.setText(String.format(":%s", payCash));
    }

    /**
     * 更新尾款优惠信息
     */
    private void updateWK() {
        updateDiscountInfo(mEnableWKCount, mWKDiscountInfoTv, mSelectedWKInfo, "wk");
        // As with the yy row, the total shown is the preview's toPayPrice.
        mWKTotalPriceTv.setText(String.format(":¥%s", toPayPrice));
    }

    private String getTotalWKPrice() {
        // Subtracts the selected wk coupon's discount from mToPayPrice and formats it to two
        // decimals in the default locale. Example: 300 minus 50 gives "250.00".
        float priceDeducation = 0.00f;
        if (mSelectedWKInfo != null) {
            priceDeducation = mSelectedWKInfo.getDiscount_amount();
        }
        return String.format(Locale.getDefault(), "%.2f", (mToPayPrice - priceDeducation));
    }

    /**
     * 计算预约金最终价格
     */
    private String getTotalYYPrice() {
        String totalPriceStr = "";
        float priceDeducation = 0.00f;
        if (mSelectedYYInfo != null) {
            priceDeducation = mSelectedYYInfo.getDiscount_amount();
        }
        // Examples: deposit 100 with a 20 discount and no score gives "¥80.00"; score 5 with no
        // deposit gives "5猫币"; neither gives "".
        if (mDepositPrice > 0.00f && mScore > 0) {
            totalPriceStr = "¥" + String.format(Locale.getDefault(), "%.2f", (mDepositPrice - priceDeducation)) + mScore + "猫币";
        } else if (mDepositPrice > 0.00f) {
            totalPriceStr = "¥" + String.format(Locale.getDefault(), "%.2f", (mDepositPrice - priceDeducation));
        } else if (mScore > 0) {
            totalPriceStr = mScore + "猫币";
        }

        return totalPriceStr;
    }

    /**
     * 根据优惠券可用数量更新各种优惠信息的展示
     */
    private void updateDiscountInfo(int enableCount, TextView typeTv, OrderYYInfoBean selectedYYInfo, String payType) {

        String disStr;
        String couponTypeStr = "";
        // The coupon label depends on payType; any other value leaves it empty.
        if (payType.equals("yy")) {
            couponTypeStr = "预约金券";
        } else if (payType.equals("wk")) {
            couponTypeStr = "尾款券";
        }
        // Three states are handled. A selected coupon shows its discount in red. No selection with
        // some available shows the count in red. Nothing available shows a gray label and hides
        // that row's arrow.
        if (selectedYYInfo == null) {
            if (enableCount > 0) {
                typeTv.setTextColor(Color.parseColor("#ff2e4d"));
                disStr = enableCount + "张可用";
            } else {
                typeTv.setTextColor(Color.parseColor("#91969d"));
                disStr = "无可用" + couponTypeStr;
                /*设置右边三角形的不可用*/

                if (payType.equals("yy")) {
                    mYYDiscountArrowIv.setVisibility(View.GONE);
                } else {
                    mWKDiscountArrowIv.setVisibility(View.GONE);

                }
            }

        } else {
            typeTv.setTextColor(Color.parseColor("#ff2e4d"));
            // The discount prints as plain float text. Example: 20 gives "已抵扣¥20.0".
            disStr = "已抵扣¥" + selectedYYInfo.getDiscount_amount();
        }
        typeTv.setText(disStr);
    }

    /**
     * 获取总的金额和猫币文字描述
     *
     * @param money        金额
     * @param catCoinCount 猫币数量
     * @return string
     */
    public String getTotalSumPriceDesc(float money, int catCoinCount) {
        String totalPriceStr = "";
        // The amount is not formatted. Example: 99.5 and 10 give "¥99.5+10猫币"; 0 and 0 give "".
        if (money > 0.00f && catCoinCount > 0) {
            totalPriceStr = "¥" + money + "+" + catCoinCount + "猫币";
        } else if (money > 0.00f) {
            totalPriceStr = "¥" + money;
        } else if (catCoinCount > 0) {
            totalPriceStr = catCoinCount + "猫币";
        }

        return totalPriceStr;
    }

    private boolean hasOnlyScore(String productType, float mDepositPrice, float mSellingPrice) {

        // Returns true when the price that matters for the type is not positive; any other type
        // also returns true. onOrderCreateSuccess uses this to choose the next screen.
        if (productType.equals("ym")) {
            return !(mDepositPrice > 0.00f);
        } else if (productType.equals("sw")) {
            return !(mSellingPrice > 0.00f);
        }
        return true;
    }

    @OnClick({R.id.rl_yy_info, R.id.rl_wk_info, R.id.tv_confirm_order, R.id.ll_add_address, R.id.ll_address_info})
    public void onClick(View view) {
        // Coupon rows open the picker only when their count is above zero. Both address views lead
        // to the same picker.
        switch (view.getId()) {
            case R.id.rl_yy_info:
                //查看所有预约金优惠信息
                if (mEnableYYCount > 0) {
                    navigateCouponList("yy");
                }
                break;
            case R.id.rl_wk_info:
                //查看所有尾款优惠信息
                if (mEnableWKCount > 0) {
                    navigateCouponList("wk");
                }
                break;
            case R.id.tv_confirm_order:
                //确认订单
                onConfirmOrder();
                break;

            case R.id.ll_add_address:
            case R.id.ll_address_info:
                //新增地址和已有地址 都处理成 选择地址
                navigateAddressList();
                break;
            default:
                break;
        }
    }

    /**
     * 点击确认下单要做的事情
     */
    private void onConfirmOrder() {
        // mProductType is empty until the first preview arrives, so an early tap only shows a wait
        // toast.
        if (TextUtils.isEmpty(mProductType)) {
            ToastUtil.showToast("正在为您准备数据中，请稍等！");
            return;
        }
        //商品类型：sw=实物
        if (mProductType.equals("sw")) {
            // "sw" needs an address. With zero score the order is placed at once. Otherwise the
            // balance is checked: a shortfall routes to the task page, and enough balance opens
            // the confirm dialog. Other types order directly.
            if (mAddressInfoData == null) {
                ToastUtil.showToast("请选择收货地址～",Gravity.CENTER);
                return;
            }
            if (mScore == 0) {
                //无需判断猫币，如实物 仅金额支付
                onCreateOrder();
                return;
            }
            //判断猫币是否足够
            boolean flag = checkScoreEnough();
            if (!flag) {
                ToastUtil.showToast("猫币不足,快去赚猫币吧～",Gravity.CENTER);
                RCRouter.start("rcat://MyTask");
                return;
            }
            showScoreExchangeDialog();//兑换确认弹窗
        } else {
            onCreateOrder();
        }

    }

    /**
     * 展示兑换猫币确认弹窗
     */
    private void showScoreExchangeDialog() {
        Log.e("s_dialog::", "cecd");
        // Outside taps do not close the dialog. Cancel only dismisses it, and confirm dismisses it
        // and calls onCreateOrder. The text shows the mScore cost.
        SimpleDialog simpleDialog = new SimpleDialog
                .Builder(R.layout.catcoin_exchange_confirm_dialog)
                .setOutsideClickDismiss(false)
                .addAutoClickDismiss(R.id.tv_cancel)
                .addAutoClickDismiss(com.ym.base.R.id.tv_confirm, view -> {
                    onCreateOrder();
                })
                .setText(R.id.tv_cost_score, String.format(Locale.getDefault(), "本次兑换需要消耗%s猫币", mScore))
                .setWidthRadio(0.8f)
                .build();
        simpleDialog.show(this, "OrderScoreExchange");
    }


    /**
     * 判断当前用户猫币是否足够
     */
    private boolean checkScoreEnough() {
        // Equal amounts pass. Example: 50 needed with a balance of 50 gives true.
        return mScore <= mTotalCatCoinCount;
    }

    /**
     * 点击了下单按钮
     */
    private void onCreateOrder() {
        // Coupon ids come from the selected beans, not from yyCouponId or wkCouponId. The address
        // id stays "" when no address is set, as for non-"sw" products.
        List<String> couponCodeList = new ArrayList<>();//优惠券的码
        if (mSelectedYYInfo != null) {
            couponCodeList.add(mSelectedYYInfo.getCoupon_id());
        }
        if (mSelectedWKInfo != null) {
            couponCodeList.add(mSelectedWKInfo.getCoupon_id());
        }

        String addressId = "";
        if (mAddressInfoData != null) {
            addressId = mAddressInfoData.getAddress_id();
        }

        // Each order gets its own LiveData, so one result triggers one onOrderCreateSuccess.
        MutableLiveData<OrderResultBean> resultLiveData = new MutableLiveData<>();
        OrderModelManager.get().createOrder(mPackageSaleId, couponCodeList, addressId, mActivityId, resultLiveData);
        //对结果操作

        resultLiveData.observe(this, orderResultBean -> {
            onOrderCreateSuccess(orderResultBean);
        });
    }

    /**
     * 下单成功后对界面跳转等事情的处理
     */
    private void onOrderCreateSuccess(OrderResultBean orderResultBean) {
        // This screen closes before the next one starts. group_id is passed on only to the deposit
        // screen.
        finish();
        String orderId = orderResultBean.getGroup_id();
        //页面跳转
        boolean hasOnlyScore = hasOnlyScore(mProductType, mDepositPrice, mSellingPrice);
        Intent intent = new Intent();
        if (hasOnlyScore) {
            intent.setClass(this, OrderResultActivity.class);
        } else {
            intent.putExtra("group_id", orderId);
            intent.setClass(this, OrderDepositActivity.class);
        }
        startActivity(intent);

        //更新会员各种数量角标
        updateOrderNum();
    }


    @Override
    protected int getLayout() {
        return R.layout.act_firm_order;
    }


    private void updateOrderNum() {
        // asyncUserInfo is called with null, so nothing here waits for its result.
        RCUserClient.asyncUserInfo(null);
    }


    /**
     * 进入收货地址列表的方法
     */
        private void navigateAddressList() {
        Intent intent = new Intent();
        intent.setClass(FirmOrderActivity.this, AddressActivity.class);
        // "select" opens the address screen in pick mode. The choice returns under
        // REQUEST_CODE_SELECT_ADDRESS.
        intent.putExtra("show_type", "select");
        startActivityForResult(intent, REQUEST_CODE_SELECT_ADDRESS);
    }

    /**
     * 进入优惠券列表的方法
     *
     * @param type 优惠券类型，yy=预约定金抵扣券、wk=尾款抵扣券
     */
    private void navigateCouponList(String type) {
        Intent intent = new Intent();
        intent.setClass(FirmOrderActivity.this, CouponListActivity.class);
        intent.putExtra("package_sale_id", mPackageSaleId);
        intent.putExtra("pay_type", type);
        // "yy" and "wk" map to their request codes; any other type gets -1, a negative code for
        // which Android delivers no result.
        startActivityForResult(intent, type.equals("yy") ? REQUEST_CODE_YY_COUPON_LIST : type.equals("wk") ? REQUEST_CODE_WK_COUPON_LIST : -1);
    }

    /**
     * 对于 选择优惠券 和 选择收货人 成功后的回调，做对应数据的操作
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Ignored when the stored yy list is empty. An empty id clears the coupon. The preview is
        // re-requested with auto "0" before mSelectedYYInfo changes below, and updateInfo keeps
        // that selection while auto is "0". Matching is by id; the last match wins, and an
        // unmatched id keeps the previous selection.
        if (requestCode == REQUEST_CODE_YY_COUPON_LIST && resultCode == RESULT_CODE_COUPON_SELECT_SUCCESS) {
            //选择优惠券成功
            if (mAllYYInfoList == null || mAllYYInfoList.size() <= 0) {
                return;
            }
            String couponId = data.getStringExtra("selected_coupon_id");
            yyCouponId = couponId;
            if (TextUtils.isEmpty(couponId)) {
                yyCouponId = "";
            }
            this.auto = AUTO_FALSE;
            updatePreviewOrderInfo(auto);

            if (TextUtils.isEmpty(couponId)) {
                mSelectedYYInfo = null;
            } else {
                for (int i = 0; i < mAllYYInfoList.size(); i++) {
                    if (mAllYYInfoList.get(i).getCoupon_id().equals(couponId)) {
                        mSelectedYYInfo = mAllYYInfoList.get(i);
                    }
                }
            }
        } else if (requestCode == REQUEST_CODE_WK_COUPON_LIST && resultCode == RESULT_CODE_COUPON_SELECT_SUCCESS) {
            //选择优惠券成功
            if (mAllWKInfoList == null || mAllWKInfoList.size() <= 0) {
                return;
            }
            String couponId = data.getStringExtra("selected_coupon_id");
            wkCouponId = couponId;
            if (TextUtils.isEmpty(couponId)) {
                wkCouponId = "";
            }

            this.auto = AUTO_FALSE;
            updatePreviewOrderInfo(auto);

            if (TextUtils.isEmpty(couponId)) {
                mSelectedWKInfo = null;
            } else {
                for (int i = 0; i < mAllWKInfoList.size(); i++) {
                    if (mAllWKInfoList.get(i).getCoupon_id().equals(couponId)) {
                        mSelectedWKInfo = mAllWKInfoList.get(i);
                    }
                }
            }
        } else if (requestCode == REQUEST_CODE_SELECT_ADDRESS && resultCode == RESULT_CODE_SELECT_ADDRESS) {
            //选择收货地址成功
            OrderShippingAddressBean orderShippingAddressBean = new OrderShippingAddressBean();
            orderShippingAddressBean.setAddress_id(data.getExtras().getString("address_id", ""));
            orderShippingAddressBean.setUser_name(data.getExtras().getString("consignee_name", ""));
            orderShippingAddressBean.setUser_phone(data.getExtras().getString("consignee_phone", ""));
            orderShippingAddressBean.setUser_area(data.getExtras().getString("consignee_user_area", ""));
            orderShippingAddressBean.setUser_address(data.getExtras().getString("consignee_user_address", ""));
            mAddressInfoData = orderShippingAddressBean;


            updateAddressView();

        }
    }


}
