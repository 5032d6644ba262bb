/*
 * Shows the details of one order and the actions allowed on it. The order id comes from the router
 * URI query in initARouteBundle, or from the saved state in initBundle when one exists. initData
 * shows a loading dialog and asks OrderModelManager to fill mOrderDetailLiveData. The observer
 * onUpdateInfo then rebuilds each section from the detail bean: header, receiver, reservation
 * code, logistics, product, prices, hospital, order times and footer buttons. Footer buttons
 * dispatch by their label in processEventPre; cancel, refund and confirm-arrival calls report back
 * through mNotifyLiveData, and onEventNotify shows a toast and closes the screen.
 */
package com.syvoza.ui.personal.order;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.MutableLiveData;

import butterknife.BindView;

import com.syvoza.R;
import com.syvoza.bean.order.OrderConsumeBean;
import com.syvoza.bean.order.OrderDetailBean;
import com.syvoza.bean.order.OrderHospitalBean;
import com.syvoza.bean.order.OrderLogisticsBean;
import com.syvoza.bean.order.OrderProductBean;
import com.syvoza.bean.order.OrderProductPackageBean;
import com.syvoza.bean.order.OrderShippingAddressBean;
import com.syvoza.bean.order.OrderTradingSnapshotBean;
import com.syvoza.bean.order.OrderUserInfoBean;
import com.syvoza.tools.RCAppRouter;
import com.syvoza.ui.personal.order.event.OrderEventData;
import com.ym.base.route.RCRouter;
import com.ym.base.theme.BlackStateBarLifecycle;
import com.ym.base.tools.ContactUtil;
import com.ym.base.tools.DensityUtil;
import com.ym.base.tools.LogUtil;
import com.ym.base.tools.ShapeUtil;
import com.ym.base.tools.SpannableHelper;
import com.ym.base.tools.TextViewHelper;
import com.ym.base.tools.toast.ToastUtil;
import com.ym.base.ui.BaseActivity;
import com.ym.base.widget.DefaultLoadingDialog;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class OrderDetailActivity extends BaseActivity {

    @BindView(R.id.ll_header)
    LinearLayout mHeaderLl;
    @BindView(R.id.ll_bottom_footer)
    LinearLayout mFooterLl;
    @BindView(R.id.ll_price_info_container)
    LinearLayout mPriceInfoContainerLl;
    @BindView(R.id.ll_detail_info)
    LinearLayout mDetailInfoLl;
    @BindView(R.id.ll_user_info)
    LinearLayout mUserInfoLl;

    /**
     * Footer of the embedded product item layout, hidden on every update so the product row shows
     * only image, name, detail and price.
     */
    @BindView(R.id.ll_footer)
    LinearLayout mProductDetailFooterLl;
    @BindView(R.id.rl_header)
    RelativeLayout mProductDetailHeaderRl;
    /**
     * The whole product row; tapping it opens the goods detail page for mProductId.
     */
    @BindView(R.id.ll_item)
    LinearLayout mOrderProductItem;

    @BindView(R.id.cl_hospital_info)
    ConstraintLayout mHospitalInfoCl;
    @BindView(R.id.cl_subscribe_code)
    ConstraintLayout mSubscribeCodeCl;
    @BindView(R.id.cl_express_info)
    ConstraintLayout mExpressInfoCl;

    @BindView(R.id.tv_product_detail)
    TextView mProductDetailTv;
    @BindView(R.id.tv_hospital_address)
    TextView mHospitalAddressTv;
    @BindView(R.id.tv_expiry_time)
    TextView mExpiryTimeTv;
    @BindView(R.id.tv_subscribe_code)
    TextView mSubscribeCodeTv;
    @BindView(R.id.tv_express_id)
    TextView mExpressId;
    @BindView(R.id.tv_order_id)
    TextView mOrderIdTv;
    @BindView(R.id.tv_order_create_time)
    TextView mOrderCreateTimeTv;
    @BindView(R.id.tv_express_name)
    TextView mExpressName;

    @BindView(R.id.product_name_item)
    TextView mProductNameTv;
    @BindView(R.id.product_price_item)
    TextView mProductPriceTv;
    @BindView(R.id.product_img_item)
    ImageView mProductImgIv;
    @BindView(R.id.tv_copy_btn)
    TextView mCopyBtn;
    @BindView(R.id.tv_hospital_name)
    TextView mHospitalNameTv;

    private DefaultLoadingDialog mLoadingDialog;
    /**
     * Phone number used by callPhone. It starts empty and is filled in processEventPre from the
     * hospital's extension number, so a call made before any button tap dials an empty number.
     */
    private String mPhone = "";

    /**
     * Order id used both for the detail request and for the copy-to-clipboard button.
     */
    private String mOrderId;

    /**
     * Set in onUpdateInfo from the snapshot's product. It stays null until the first detail
     * arrives, so onClickProductItem ignores taps until then.
     */
    private String mProductId; //商品ID

    /**
     * 详情数据回调
     */
    private MutableLiveData<OrderDetailBean> mOrderDetailLiveData = new MutableLiveData<>();

    /**
     * Receives result flags from OrderMethods.cancelOrder, refundOrder and confirmOrderArrived;
     * observed in initData and handled by onEventNotify.
     */
    MutableLiveData<OrderEventData> mNotifyLiveData = new MutableLiveData<>();

    @Override
    protected int getLayout() {
        return R.layout.act_order_detail;
    }

    @Override
    protected void initARouteBundle(Bundle saveInstanceBundle, Uri originalUri, Uri routerUri) {
        super.initARouteBundle(saveInstanceBundle, originalUri, routerUri);
        // routerUri can be null when the screen is not opened through a route; mOrderId then keeps
        // whatever value it already had.
        if (routerUri != null) {
            mOrderId = routerUri.getQueryParameter("order_id");
        }
    }

    @Override
    protected void initBundle(Bundle savedInstanceState, Uri originalUri) {
        super.initBundle(savedInstanceState, originalUri);
        // Reads the same "order_id" key used as the router query parameter, but only when the
        // activity is being recreated.
        if (savedInstanceState != null) {
            mOrderId = savedInstanceState.getString("order_id");
        }
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {

        // Ties status bar styling to this activity's lifecycle.
        getLifecycle().addObserver(new BlackStateBarLifecycle(this));

        // The dialog stays up until onUpdateInfo finishes and calls stopLoading.
        mLoadingDialog = getLoadingDialog();
        mLoadingDialog.startLoading(getSupportFragmentManager(), "OrderDetailActivity");

        // The request is started before the observer is registered. LiveData passes its latest
        // value to an observer once it becomes active, so a result already posted is still
        // delivered.
        OrderModelManager.get().getOrderDetailInfo(mOrderId, mOrderDetailLiveData);

        mOrderDetailLiveData.observe(this, this::onUpdateInfo);
        // Cancel, refund and confirm-arrival results all arrive here.
        mNotifyLiveData.observe(this, it -> onEventNotify(it));

        mOrderProductItem.setOnClickListener(this::onClickProductItem);

        // White button background with a 1-unit #333333 stroke and radius 15, built in code
        // instead of a drawable resource.
        GradientDrawable shape = ShapeUtil.get().fillColor("#ffffff").strokeWidth(1).strokeColor("#333333").roundRadius(15).createGDShape();
        mCopyBtn.setBackground(shape);

        mCopyBtn.setOnClickListener((v) -> copyOrderId());
    }

    /**
     * 复制订单号
     */
    private void copyOrderId() {
        // getSystemService may return null, so the clip is built first and only set when the
        // manager exists.
        ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clipData = ClipData.newPlainText("订单号", mOrderId);

        if (cmb != null) {
            cmb.setPrimaryClip(clipData);
            ToastUtil.showToast("复制成功！");
        } else {
            ToastUtil.showToast("未知原因，复制失败！");
        }
    }

    private void onClickProductItem(View view) {
        // Before the first detail arrives mProductId is null, so TextUtils.isEmpty is true and the
        // tap is ignored.
        if (!TextUtils.isEmpty(mProductId)) {
            RCRouter.start("rcat://GoodsDetail?goods_id=" + mProductId);
        }
    }

    private void onUpdateInfo(OrderDetailBean orderDetailBean) {
        // The snapshot, its product package and the product are dereferenced without null checks,
        // so the detail bean must contain all three.
        OrderTradingSnapshotBean tradingSnapshot = orderDetailBean.getTrading_snapshot();

        String orderStatus = orderDetailBean.getOrder_status();

        OrderProductPackageBean productPackage = tradingSnapshot.getProduct_package();
        OrderProductBean product = productPackage.getProduct();

        String productType = product.getProduct_type();
        mProductId = product.getProduct_id();
        // 取消时间
        String cancelTime = orderDetailBean.getCancel_time();
        // 预约码
        String subscribeCode = orderDetailBean.getSubscribe_code();
        // 预约码有效期
        String expiryTime = orderDetailBean.getExpiry_time();

        // Logistics data may be absent, for example on orders that are not shipped; the shipping
        // address below is null in that case.
        OrderLogisticsBean orderLogisticsBean = orderDetailBean.getOrder_logistics();
        // 地址信息
        OrderShippingAddressBean olsBean = (orderLogisticsBean == null) ? null :
                orderLogisticsBean.getShipping_address();

        OrderUserInfoBean mUserInfoBean = orderDetailBean.getUser();

        //消费信息
        OrderConsumeBean consume = orderDetailBean.getConsume();

        // 商品预约金
        float depositPrice = productPackage.getDeposit_price_new();
        // Read here but not passed on; getPriceInfoView reads the to-pay price from the package
        // itself.
        float toPayPrice = productPackage.getTo_pay_price();
        float sellingPrice = productPackage.getSelling_price();

        // BigDecimal accepts decimal text and intValue() drops the fraction, so "10.5" gives 10.
        // getPriceInfoView parses the same field the same way.
        BigDecimal score = new BigDecimal(productPackage.getScore());
        int scoreAmount = score.intValue();

        // These empty strings are the fallbacks passed to updateOrderUserInfo when the user or
        // address bean is missing.
        String userName = "";
        String phone = "";
        String expressId = "";
        String expressName = "";

        // Runs before expressId and expressName are read, so it receives only the empty
        // placeholders for phone and name.
        updateOrderUserInfo(productType, olsBean, mUserInfoBean, phone, userName);

        // Without logistics data both stay empty, and updateExpressInfo then hides the express
        // section.
        if (orderLogisticsBean != null) {
            expressId = orderLogisticsBean.getExpress_id();
            expressName = orderLogisticsBean.getExpress_name();
        }

        // 添加头部信息
        addHeaderView(productType, orderStatus, cancelTime);
        // 添加预约码信息
        updateSubscribeCodeInfo(orderStatus, productType, subscribeCode, expiryTime);

        updateExpressInfo(productType, expressId, expressName);

        // 隐藏商品详情的头部和底部
        mProductDetailHeaderRl.setVisibility(View.GONE);
        mProductDetailFooterLl.setVisibility(View.GONE);

        // 加载图片
        OrderMethods.updateProductImgInfo(mProductImgIv, product, 106);
        // 商品名称
        mProductNameTv.setText(product.getProduct_name());
        // 加载产品详情
        OrderMethods.updateProductDetailInfo(mProductDetailTv, productPackage);
        // 添加金额信息
        Spannable priceDesc = OrderMethods.getPriceDesc(productType, depositPrice, scoreAmount, sellingPrice);
        // getPriceDesc can return null, for example when there is neither a price nor a score to
        // show, so null becomes empty text.
        mProductPriceTv.setText((priceDesc == null) ? "" : priceDesc);
        // 价格信息View
        getPriceInfoView(orderStatus, productType, productPackage, consume);
        // 添加医院信息
        getHospitalInfoView(orderDetailBean);
        // 添加订单信息
        getOrderDetailInfoView(orderDetailBean, orderStatus, productType);

        // Decides whether the repurchase button reads 再次兑换 or 再次购买.
        boolean onlyCatCoin = OrderMethods.hasOnlyCatCoin(productType, depositPrice, sellingPrice);
        // 添加订单事件按钮
        mFooterLl.removeAllViews();
        generateOrderEventView(mFooterLl, productType, orderStatus, onlyCatCoin, orderDetailBean);

        // Dismissed only after every section is built; an exception thrown above would leave the
        // dialog showing.
        mLoadingDialog.stopLoading();
    }

    /**
     * 生成订单事件的View
     *
     * @param container 容器
     * @param orderStatus 订单状态
     */
    private void generateOrderEventView(LinearLayout container, String productType, String orderStatus, boolean onlyCatCoin,
                                        OrderDetailBean detailBean) {
        // Buttons are added left to right in call order. orderStatus must be non-null, and a
        // status matching none of these branches leaves the footer empty.
        if (orderStatus.equals("wait_pay")) {
            // 待付款：取消订单、电话咨询、在线咨询、付款
            addTextView(container, "取消订单", "gray", detailBean);
            addTextView(container, "电话咨询", "gray", detailBean);
            addTextView(container, "在线咨询", "gray", detailBean);
            addTextView(container, "付款", "red", detailBean);
        } else if (orderStatus.equals("done_pay")) {
            // 已付款：预购商品可退款
            if (productType.equals("ym")) {
                addTextView(container, "退款", "gray", detailBean);
            }
            // 电话咨询、在线咨询
            addTextView(container, "电话咨询", "gray", detailBean);
            addTextView(container, "在线咨询", "gray", detailBean);
        } else if (orderStatus.equals("delivery")) {
            // 已发货：电话咨询、在线咨询、确认收货
            addTextView(container, "电话咨询", "gray", detailBean);
            addTextView(container, "在线咨询", "gray", detailBean);
            addTextView(container, "确认收货", "red", detailBean);
        } else if (orderStatus.equals("use") || orderStatus.equals("arrive")) {
            // 已使用或已收货：再次购买/兑换、电话咨询、在线咨询、去评价
            addTextView(container, onlyCatCoin ? "再次兑换" : "再次购买", "red", detailBean);
            addTextView(container, "电话咨询", "gray", detailBean);
            addTextView(container, "在线咨询", "gray", detailBean);
            addTextView(container, "去评价", "red", detailBean);
        } else if (orderStatus.equals("refunding")
                || orderStatus.equals("refund")
                || orderStatus.equals("cancel")
                || orderStatus.equals("evaluate")) {
            // 退款中、已退款、已取消、已评价：电话咨询、在线咨询、再次购买/兑换
            addTextView(container, "电话咨询", "gray", detailBean);
            addTextView(container, "在线咨询", "gray", detailBean);
            addTextView(container, onlyCatCoin ? "再次兑换" : "再次购买", "red", detailBean);
        }
    }

    /**
     * 添加右侧按钮
     *
     * @param container  容器
     * @param text       文案
     * @param color      颜色
     * @param detailBean 订单详情数据
     */
    private void addTextView(LinearLayout container, String text, String color, OrderDetailBean detailBean) {
        // Each button is wrap-content with a 6dp left margin, so buttons sit side by side in the
        // container.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.leftMargin = DensityUtil.dp2Px(6);
        TextView addTextView = new TextView(this);
        // Only the exact value "red" gives the red style; any other value, not just "gray", gives
        // the gray one.
        addTextView.setBackgroundResource((color.equals("red")) ?
                R.drawable.shape_circle_red_30 : R.drawable.shape_circle_gray_30);
        addTextView.setText(text);
        addTextView.setLayoutParams(layoutParams);
        addTextView.setTextSize(16);
        addTextView.setTextColor((color.equals("red")) ? Color.parseColor("#ea1a39") : Color.parseColor("#999999"));
        // The label is captured in the listener, and processEventPre chooses the action by
        // comparing against it, so labels here and there must match character for character.
        addTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                processEventPre(detailBean, text);
            }
        });

        container.addView(addTextView);

    }

    /**
     * 取消订单
     *
     * @param groupId 订单组ID
     */
    private void showCancelOrderDialog(String groupId) {
        // The button labelled 取消 ("cancel") only dismisses the dialog. The one labelled 确定
        // ("confirm") cancels the order group, and its result reaches onEventNotify as
        // "order_cancel_success".
        new AlertDialog.Builder(this)
                .setMessage("商品很抢手哦，真的要取消订单吗？")
                .setPositiveButton("取消", (dialog, which) -> {
                    dialog.cancel();
                }).setNegativeButton("确定", (dialog, which) -> {
            OrderMethods.cancelOrder(groupId, mNotifyLiveData);
        }).show();


    }

    /**
     * 退款
     *
     * @param orderId 订单号
     */
    private void showRefundOrderDialog(String orderId) {
        // Same layout as the cancel dialog. Confirming calls refundOrder for this order, and
        // success reaches onEventNotify as "order_refund_success".
        new AlertDialog.Builder(this)
                .setMessage("商品很抢手哦，真的要退款吗？")
                .setPositiveButton("取消", (dialog, which) -> {
                    dialog.cancel();
                }).setNegativeButton("确定", (dialog, which) -> {
            OrderMethods.refundOrder(orderId, mNotifyLiveData);
        }).show();
    }

    /**
     * 事件预处理
     *
     * @param event 事件
     */
    private void processEventPre(OrderDetailBean orderDetailBean, String event) {
        LogUtil.d("processEventPre:" + event);
        // Payment and cancellation use the group id, while evaluation, refund and confirm-arrival
        // use the order id.
        String groupId = orderDetailBean.getGroup_id();
        // Repurchase uses the product id stored on the package, not mProductId, which comes from
        // the product object.
        String productId = orderDetailBean.getTrading_snapshot().getProduct_package().getProduct_id();
        String orderId = orderDetailBean.getOrder_id();

        // mPhone is refreshed on every button tap when the hospital has user attributes. Otherwise
        // it keeps its earlier value, which is empty at first.
        if (orderDetailBean.getHospital() != null && orderDetailBean.getHospital().getUser_attributes() != null) {
            mPhone = orderDetailBean.getHospital().getUser_attributes().getExtension_number();
        }

        if (event.equals("付款")) {
            // This screen closes before the payment screen opens, so returning from payment does
            // not land back on stale detail data.
            finish();
            OrderMethods.navigateOrderDeposit(this, groupId);
        } else if (event.equals("取消订单")) {
            showCancelOrderDialog(groupId);
        } else if (event.equals("再次购买") || event.equals("再次兑换")) {
            RCRouter.startProductDetail(this, productId, "", "");
        } else if (event.equals("去评价")) {
            RCRouter.start("rcat://OrderEvalution?order_id=" + orderId);
        } else if (event.equals("在线咨询")) {
            // With a hospital attached, the chat opens with that hospital's IM id, user id, photo
            // and name; without one, customer service chat opens instead.
            OrderHospitalBean hospital = orderDetailBean.getHospital();
            if (hospital != null) {
                RCAppRouter.toHospitalChat(this, hospital.getIm_id(), hospital.getUser_id(), hospital.getUser_photo(), hospital.getUser_name());
            } else {
                RCRouter.startCustomerServiceChat();
            }
        } else if (event.equals("电话咨询")) {
            // 拨打电话
            callPhone();
        } else if (event.equals("退款")) {
            showRefundOrderDialog(orderId);
        } else if (event.equals("确认收货")) {
            // No confirmation dialog here; the request goes out at once and success reaches
            // onEventNotify as "order_confirm_arrived_success".
            OrderMethods.confirmOrderArrived(orderId, mNotifyLiveData);
        }
    }

    /**
     * Dials whatever mPhone holds at the time of the call; see processEventPre for when it is set.
     */
    public void callPhone() {
        ContactUtil.callPhone(this, mPhone);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only forwards to the superclass, so permission results are left to BaseActivity or
        // ContactUtil.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

    }

    /**
     * 事件通知
     *
     * @param eventData 数据
     */
    private void onEventNotify(OrderEventData eventData) {
        // flag must be non-null. Each of the three known success flags shows a toast and closes
        // the screen; any other flag is ignored.
        String flag = eventData.flag;
        if (flag.equals("order_cancel_success")) {
            ToastUtil.showToast("订单取消成功！");
            finish();
        } else if (flag.equals("order_confirm_arrived_success")) {
            ToastUtil.showToast("确认收货成功！");
            finish();
        } else if (flag.equals("order_refund_success")) {
            ToastUtil.showToast("申请退款成功！");
            finish();
        }
    }

    /**
     * Appends rows to mPriceInfoContainerLl in display order. Example for a "ym" order in done_pay
     * with selling 100, deposit 20, to-pay 80 and score 0: rows 商品总价 ¥100.00, 预约金合计 ¥20.00, 尾款合计
     * ¥80.00, then colored rows 实付款：¥20.00 and 到院再支付：¥80.00.
     */
    private void getPriceInfoView(String orderStatus, String productType, OrderProductPackageBean productPackage,
                                  OrderConsumeBean mConsumeBean) {
        float productPrice = productPackage.getSelling_price();
        // 商品预约金
        float depositPrice = productPackage.getDeposit_price_new();
        float toPayPrice = productPackage.getTo_pay_price();
        // BigDecimal throws on empty text; any fraction in the score field is dropped.
        int score = new BigDecimal(productPackage.getScore()).intValue();

        // A coupon row is shown only for a positive discount; a missing consume bean, missing
        // coupon info or a zero amount all leave this at 0.
        float yyDiscountAmount = 0;
        if (mConsumeBean != null && mConsumeBean.getYy_info() != null
                && mConsumeBean.getYy_info().getDiscount_amount() > 0) {
            yyDiscountAmount = mConsumeBean.getYy_info().getDiscount_amount();
        }

        float wkDiscountAmount = 0f;
        if (mConsumeBean != null && mConsumeBean.getWk_info() != null
                && mConsumeBean.getWk_info().getDiscount_amount() > 0) {
            wkDiscountAmount = mConsumeBean.getWk_info().getDiscount_amount();
        }
        // 价格信息
        String priceDesc = getPriceDescStr(productPrice, score);
        // Every product type gets the total row; types other than "ym" and "sw" get nothing more.
        addPriceItemView("商品总价：", priceDesc, false);
        if (productType.equals("ym")) {
            addPriceItemView("预约金合计：", getPriceDescStr(depositPrice, score), false);
            if (yyDiscountAmount > 0) {
                // The discount is joined as a raw float, so 5 shows as "-¥5.0" rather than with
                // two decimals.
                addPriceItemView("预约金优惠券：", "-¥" + yyDiscountAmount, false);
            }
            // %.2f follows the default locale, so the decimal separator can differ between
            // devices.
            addPriceItemView("尾款合计：", "¥" + String.format(Locale.getDefault(), "%.2f", toPayPrice), false);
            if (wkDiscountAmount > 0) {
                addPriceItemView("尾款优惠券：", "-¥" + wkDiscountAmount, false);
            }
            String amountString = "";
            // Orders still waiting for payment or cancelled show 需付款 ("to pay"); every other
            // status shows 实付款 ("paid").
            amountString = (orderStatus.equals("wait_pay") || orderStatus.equals("cancel")) ? "需付款：" : "实付款：";
            addPriceItemColorView("", getPriceDescColorStr(depositPrice, score, amountString));
            // Score is passed as 0 because cat coins are counted only against the deposit, so this
            // row shows money only.
            addPriceItemColorView("", getPriceDescColorStr(toPayPrice, 0, "到院再支付："));
        } else if (productType.equals("sw")) {
            // isLast hides the divider under the final plain row before the colored total.
            addPriceItemView("订单总价：", priceDesc, true);
            addPriceItemColorView("", getPriceDescColorStr(productPrice, score, "实付："));
        }


    }

    /**
     * Order number and creation time are always shown. The rows that follow are appended to
     * mDetailInfoLl, and which ones appear depends on product type and status.
     */
    private void getOrderDetailInfoView(OrderDetailBean orderDetailBean, String orderStatus, String productType) {
        OrderLogisticsBean orderLogisticsBean = orderDetailBean.getOrder_logistics();
        // 订单号
        String orderId = giveStringDefaultValue(orderDetailBean.getOrder_id());
        mOrderIdTv.setText("订单编号：" + orderId);
        // 创建时间
        String orderCreateTime = orderDetailBean.getCreated_at();
        mOrderCreateTimeTv.setText("创建时间：" + orderCreateTime);

        // Statuses reached after payment get a payment-time row.
        if (orderStatus.equals("done_pay")
                || orderStatus.equals("refunding")
                || orderStatus.equals("delivery")
                || orderStatus.equals("use")
                || orderStatus.equals("evaluate")
                || orderStatus.equals("refund")
                || orderStatus.equals("arrive")) {
            String orderPayTime = giveStringDefaultValue(orderDetailBean.getPay_time());
            getTimeItemView(orderPayTime, "付款时间：");
        }

        // Delivery time needs logistics data; without it the row is skipped even for shipped "sw"
        // orders.
        if (productType.equals("sw") && (orderStatus.equals("delivery")
                || orderStatus.equals("arrive")
                || orderStatus.equals("use")
                || orderStatus.equals("evaluate"))
                && orderLogisticsBean != null) {
            String orderDeliverTime = giveStringDefaultValue(orderLogisticsBean.getDelivery_time());
            getTimeItemView(orderDeliverTime, "发货时间：");
        }

        // 产品类型为预购: 使用时、评价中显示使用时时间
        if (productType.equals("ym") && (orderStatus.equals("use") || orderStatus.equals("evaluate"))) {
            String orderUseTime = giveStringDefaultValue(orderDetailBean.getUse_time());
            getTimeItemView(orderUseTime, "成交时间：");
        }

        // 产品类型为推货:使用时时间为收货时间
        if (productType.equals("sw") && (orderStatus.equals("use") || orderStatus.equals("arrive"))
                && orderLogisticsBean != null) {
            String orderUseTime = giveStringDefaultValue(orderLogisticsBean.getArrive_time());
            getTimeItemView(orderUseTime, "成交时间：");
        }

        // Shown for any product type once the refund is complete.
        if (orderStatus.equals("refund")) {
            String orderRefundTime = giveStringDefaultValue(orderDetailBean.getRefund_time());
            getTimeItemView(orderRefundTime, "退款时间：");
        }
    }

    /**
     * Each call appends one 14-size row with a 6dp top and 12dp left margin, in the order the
     * caller adds them.
     */
    private void getTimeItemView(String timeDesc, String desc) {
        TextView textView = new TextViewHelper.Build(this)
                .text(desc + timeDesc).size(14).color("#333333")
                .build();
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.topMargin = DensityUtil.dp2Px(6);
        layoutParams.leftMargin = DensityUtil.dp2Px(12);
        textView.setLayoutParams(layoutParams);
        mDetailInfoLl.addView(textView);
    }

    /**
     * Maps null and "" to "", so callers never join the text "null" into a label.
     */
    private String giveStringDefaultValue(String addrValue) {
        return TextUtils.isEmpty(addrValue) ? "" : addrValue;
    }

    /**
     * Without a hospital the whole section is hidden; with one, name and address are shown as
     * returned, so null fields would show as "null".
     */
    private void getHospitalInfoView(OrderDetailBean orderDetailBean) {
        OrderHospitalBean hospitalBean = orderDetailBean.getHospital();
        if (hospitalBean != null) {
            String hospitalName = hospitalBean.getUser_name();
            String hospitalAddress = hospitalBean.getUser_address();
            mHospitalNameTv.setText("名称：" + hospitalName);
            mHospitalAddressTv.setText("地址：" + hospitalAddress);
        } else {
            mHospitalInfoCl.setVisibility(View.GONE);
        }

    }

    /**
     * 获取价格描述
     *
     * @param price 金额
     * @param score 猫币
     * @return 金额描述
     */
    private String getPriceDescStr(float price, int score) {
        return price > 0 && score > 0 ? "¥" + String.format(Locale.getDefault(), "%.2f", price) + "+" + score + "猫币" :
                price > 0 ? ("¥" + String.format(Locale.getDefault(), "%.2f", price)) :
                        score > 0 ? score + "猫币" : "";
    }

    /**
     * 获取价格描述
     *
     * @param price 金额
     * @param score 猫币
     * @return 金额描述
     */
    private Spannable getPriceDescColorStr(float price, int score, String leftStr) {
        // Same cases as getPriceDescStr, but the amount is drawn larger (18sp) than the label and
        // currency (12sp). With neither price nor score it returns null, and the caller then sets
        // null as the text.
        if (price > 0 && score > 0) {
            return new SpannableHelper.Builder()
                    .text(leftStr).color("#333333").size(DensityUtil.sp2Px(12))
                    .text("¥").color("#ff2e4d").size(DensityUtil.sp2Px(12))
                    .text(String.format(Locale.getDefault(), "%.2f", price)).color("#ff2e4d")
                    .size(DensityUtil.sp2Px(18))
                    .text("+" + score + "猫币").color("#ff2e4d").size(DensityUtil.sp2Px(12)).build();
        } else if (price > 0) {
            return new SpannableHelper.Builder()
                    .text(leftStr).color("#333333").size(DensityUtil.sp2Px(12))
                    .text("¥").color("#ff2e4d").size(DensityUtil.sp2Px(12))
                    .text(String.format(Locale.getDefault(), "%.2f", price)).color("#ff2e4d").size(DensityUtil.sp2Px(18))
                    .build();
        } else if (score > 0) {
            return new SpannableHelper.Builder()
                    .text(leftStr).color("#333333").size(DensityUtil.sp2Px(12))
                    .text("" + score).color("#ff2e4d").size(DensityUtil.sp2Px(18))
                    .text("猫币").color("#ff2e4d").size(DensityUtil.sp2Px(12)).build();
        }

        return null;
    }

    /**
     * 添加价格信息
     *
     * @param left  左值
     * @param right 右值
     */
    private void addPriceItemColorView(String left, Spannable right) {
        // Rows built here always hide their divider, unlike addPriceItemView, where only the last
        // row does.
        String leftValue = TextUtils.isEmpty(left) ? "" : left;
        // Inflated with no parent, so layout params are set by hand: full width, 38dp high.
        View view = LayoutInflater.from(this).inflate(R.layout.linear_hor_price_view, null);
        view.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, DensityUtil.dp2Px(38)));
        TextView leftTv = view.findViewById(R.id.tv_left_v);
        leftTv.setText(leftValue);
        TextView rightTv = view.findViewById(R.id.tv_right_v);
        rightTv.setText(right);
        View splitView = view.findViewById(R.id.v_split_line);
        splitView.setVisibility(View.GONE);
        mPriceInfoContainerLl.addView(view);
    }

    /**
     * 添加价格信息
     *
     * @param left  左值
     * @param right 右值
     */
    private void addPriceItemView(String left, String right, boolean isLast) {
        // Null or empty values become "", so a row never shows the text "null".
        String leftValue = TextUtils.isEmpty(left) ? "" : left;
        String rightValue = TextUtils.isEmpty(right) ? "" : right;
        View view = LayoutInflater.from(this).inflate(R.layout.linear_hor_price_view, null);
        view.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, DensityUtil.dp2Px(38)));
        TextView leftTv = view.findViewById(R.id.tv_left_v);
        leftTv.setText(leftValue);
        TextView rightTv = view.findViewById(R.id.tv_right_v);
        rightTv.setText(rightValue);
        if (isLast) {
            view.findViewById(R.id.v_split_line).setVisibility(View.GONE);
        }
        mPriceInfoContainerLl.addView(view);
    }

    /**
     * 更新地址信息
     *
     * @param addressInfo 地址信息
     */
    private void updateOrderUserInfo(String productType, OrderShippingAddressBean addressInfo, OrderUserInfoBean userInfoBean,
                                     String phone, String userName) {

        // Cleared first so repeated updates do not stack rows. Only "ym" and "sw" add content, so
        // any other type leaves the section empty.
        mUserInfoLl.removeAllViews();
        // 产品类型为预购：只显示用户手机号
        if (productType.equals("ym")) {
            // 收货人
            TextView tvName = new TextViewHelper.Build(this)
                    .text("不需要收货人").color("#333333").size(15).fontWeight(Typeface.defaultFromStyle(Typeface.BOLD))
                    .build();
            mUserInfoLl.addView(tvName);
            // 手机号
            String addrPhone = userInfoBean != null ? userInfoBean.getUser_phone() : phone;
            TextView tvAddrPhone = new TextViewHelper.Build(this)
                    .text(addrPhone).color("#333333").size(14).build();
            LinearLayout.LayoutParams addrPhoneParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            addrPhoneParams.topMargin = DensityUtil.dp2Px(8);
            tvAddrPhone.setLayoutParams(addrPhoneParams);
            mUserInfoLl.addView(tvAddrPhone);
        } else if (productType.equals("sw")) {
            // 产品类型为推货：显示用户地址信息
            // 收货人
            String addrName = userName;
            // 手机号
            String addrPhone = phone;
            // 区域
            String addrArea = "";
            // 地址信息
            String addrInfo = "";
            // Without an address bean, name and phone fall back to the parameters and area and
            // address stay empty. With one, each missing field becomes "".
            if (addressInfo != null) {
                addrName = TextUtils.isEmpty(addressInfo.getUser_name()) ? "" : addressInfo.getUser_name();
                addrPhone = TextUtils.isEmpty(addressInfo.getUser_phone()) ? "" : addressInfo.getUser_phone();
                addrArea = TextUtils.isEmpty(addressInfo.getUser_area()) ? "" : addressInfo.getUser_area();
                addrInfo = TextUtils.isEmpty(addressInfo.getUser_address()) ? "" : addressInfo.getUser_address();
            }

            // Name and phone share one line: bold name, then five spaces and the phone in a
            // smaller size. Unlike the other spans in this class, these sizes come from dp2Px.
            Spannable spannable = new SpannableHelper.Builder().text(addrName).size(DensityUtil.dp2Px(15)).color("#333333").bold(true)
                    .text("     " + addrPhone).size(DensityUtil.dp2Px(14)).color("#333333").build();

            TextView tvName = new TextViewHelper.Build(this)
                    .text(spannable).build();
            TextView tvAddr = new TextViewHelper.Build(this)
                    .text(addrArea + addrInfo).size(14).color("#333333").lines(2).build();

            mUserInfoLl.addView(tvName);

            LinearLayout.LayoutParams addrParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            addrParams.topMargin = DensityUtil.dp2Px(10);
            tvAddr.setLayoutParams(addrParams);
            mUserInfoLl.addView(tvAddr);

        }
    }

    /**
     * 更新物流信息
     *
     * @param productType 商品类型
     * @param expressId   物流单号
     * @param expressName 物流公司
     */
    private void updateExpressInfo(String productType, String expressId, String expressName) {
        // Shown only for "sw" products that already have a tracking id; an empty company name
        // still shows its label.
        if (productType.equals("sw") && !TextUtils.isEmpty(expressId)) {
            Spannable expressIdSpannable = getItemViewSpannable("物流单号:", expressId);
            Spannable expressNameSpannable = getItemViewSpannable("物流公司:", expressName);
            mExpressInfoCl.setVisibility(View.VISIBLE);
            mExpressId.setText(expressIdSpannable);
            mExpressName.setText(expressNameSpannable);
        } else {
            mExpressInfoCl.setVisibility(View.GONE);
        }
    }

    /**
     * 获取物流信息或者预约信息展示Spannable
     *
     * @param left  左值
     * @param right 右值
     * @return Spannable
     */
    private Spannable getItemViewSpannable(String left, String right) {
        // Label and value use the same 14sp size and color; no separator is added, so callers end
        // the label with a colon.
        return new SpannableHelper.Builder()
                .text(left).size(DensityUtil.sp2Px(14))
                .color("#333333").text(right).size(DensityUtil.sp2Px(14))
                .color("#333333").build();
    }

    // 订单预约码、失效时间显示
    private void updateSubscribeCodeInfo(String orderStatus, String productType, String subscribeCode, String expiryTime) {
        // The reservation code appears only for "ym" orders that have one and are neither unpaid
        // nor cancelled.
        if (productType.equals("ym") && !TextUtils.isEmpty(subscribeCode)
                && !orderStatus.equals("wait_pay")
                && !orderStatus.equals("cancel")) {
            Spannable subscribeSpannable = getItemViewSpannable("预约码:", subscribeCode);
            Spannable expiryTimeSpannable = getItemViewSpannable("有效期:", expiryTime);
            mSubscribeCodeCl.setVisibility(View.VISIBLE);
            mExpiryTimeTv.setText(expiryTimeSpannable);
            mSubscribeCodeTv.setText(subscribeSpannable);
        } else {
            mSubscribeCodeCl.setVisibility(View.GONE);
        }
    }


    /**
     * 添加头部视图
     */
    private void addHeaderView(String productType, String orderStatus, String cancelTime) {
        // "sw" orders in done_pay, delivery, arrive or use get their own header and return early.
        // Other "sw" statuses fall through to the shared chain below, and a status matching
        // nothing leaves the header empty.
        mHeaderLl.removeAllViews();
        if (productType.equals("sw")) {
            if (orderStatus.equals("done_pay")) {
                addHeaderIcon(39, 30, R.drawable.will_delivery);
                addHeaderText("正在为您打包商品，耐心等待");
                return;
            } else if (orderStatus.equals("delivery")) {
                addHeaderIcon(39, 30, R.drawable.will_get_delivery);
                addHeaderText("包裹正快马加鞭向您赶来~");
                return;
            } else if (orderStatus.equals("arrive") || orderStatus.equals("use")) {
                addHeaderIcon(33, 35, R.drawable.uneva_detail);
                addHeaderText("快来分享你的体验吧~");
                return;
            }
        }
        // Unpaid orders show a countdown to automatic cancellation in place of a plain message.
        if (orderStatus.equals("wait_pay")) {
            addHeaderIcon(33, 35, R.drawable.unpay_detail);
            addLeftTimeView(cancelTime);
        } else if (orderStatus.equals("done_pay")) {
            addHeaderIcon(30, 32, R.drawable.unuse_detail);
            addHeaderText("快去体验吧！！！");
        } else if (orderStatus.equals("use")) {
            addHeaderIcon(33, 35, R.drawable.uneva_detail);
            addHeaderText("小主快来评价");
        } else if (orderStatus.equals("evaluate")) {
            addHeaderIcon(34, 34, R.drawable.order_done_detail);
            addHeaderText("感谢您的体验~");
        } else if (orderStatus.equals("cancel")) {
            addHeaderIcon(34, 34, R.drawable.order_cancel_detail);
            addHeaderText("订单已取消");
        } else if (orderStatus.equals("refunding")) {
            addHeaderIcon(34, 34, R.drawable.order_refunding_detail);
            addHeaderText("加速退款中···");
        } else if (orderStatus.equals("refund")) {
            addHeaderIcon(34, 34, R.drawable.order_refunding_detail);
            addHeaderText("退款成功");
        }
    }

    /**
     * 添加剩余时间View
     *
     * @param cancelTime 剩余时间参数
     */
    private void addLeftTimeView(String cancelTime) {
        // Stacks a title and an optional countdown line vertically, beside the icon added just
        // before.
        LinearLayout contianerLL = new LinearLayout(this);
        contianerLL.setOrientation(LinearLayout.VERTICAL);
        TextView textView = new TextView(this);
        textView.setText("付款完成心愿");
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        textView.setTextColor(Color.WHITE);
        textView.setMaxLines(2);

        contianerLL.addView(textView);

        // Without a cancel time only the title is shown. If the time cannot be parsed, getLeftTime
        // returns "" and the line still appears with an empty middle.
        if (!TextUtils.isEmpty(cancelTime)) {
            String leftTimeValue = getLeftTime(cancelTime);
            TextView leftTimeTv = new TextView(this);
            leftTimeTv.setText("还剩" + leftTimeValue + "订单自动取消");
            leftTimeTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            leftTimeTv.setTextColor(Color.WHITE);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.topMargin = DensityUtil.dp2Px(5);
            leftTimeTv.setLayoutParams(params);
            contianerLL.addView(leftTimeTv);
        }

        mHeaderLl.addView(contianerLL);
    }

    /**
     * Parses cancelTime as "yyyy-MM-dd HH:mm:ss" in the default locale and splits the time left
     * into days, hours, minutes and seconds. Example: 90,061,000 ms left gives day 1, hour 1,
     * minute 1, second 1, so "1天:01:01:01". The text is computed once when the header is built and
     * does not count down.
     */
    private String getLeftTime(String cancelTime) {
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
            // 结束时间
            Date date = simpleDateFormat.parse(cancelTime);
            assert date != null;
            long diff = date.getTime() - System.currentTimeMillis();
            // Done in double so the remainder steps below keep the sub-day part; each cast to int
            // truncates toward zero.
            double result = diff * 1.0;
            int day = (int) (result / (1000 * 60 * 60 * 24));

            result = result % (1000 * 60 * 60 * 24);

            int hour = (int) (result / (1000 * 60 * 60));
            result = result % (1000 * 60 * 60);

            int minute = (int) (result / (1000 * 60));
            result = result % (1000 * 60);

            int second = (int) (result / 1000);

            // 输出显示
            String hourValue = "";
            String minuteValue = "";
            String secondValue = "";
            // Values 0 to 9 get a leading zero, so 5 hours shows as "05".
            hourValue = hour > 9 ? (hour + "") : ("0" + hour);
            minuteValue = minute > 9 ? (minute + "") : ("0" + minute);
            secondValue = second > 9 ? (second + "") : ("0" + second);
            String leftTime = hourValue + ":" + minuteValue + ":" + secondValue;

            // Days appear only when at least a full day is left; otherwise the text is just
            // "HH:mm:ss".
            if (day > 0) {
                leftTime = day + "天:" + leftTime;
            }

            return leftTime;
        } catch (Exception e) {
            // 解析失败时返回空串
        }

        return "";
    }

    /**
     * 添加头部图标
     *
     * @param width  宽度
     * @param height 高度
     * @param resId  资源Id
     */
    private void addHeaderIcon(int width, int height, @DrawableRes int resId) {
        // Width and height are given in dp and converted here. The 28dp left and 22dp right
        // margins set the gap between the icon and the text that follows.
        ImageView icon = new ImageView(this);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DensityUtil.dp2Px(width),
                DensityUtil.dp2Px(height));
        params.leftMargin = DensityUtil.dp2Px(28);
        params.rightMargin = DensityUtil.dp2Px(22);
        icon.setImageResource(resId);
        icon.setLayoutParams(params);
        mHeaderLl.addView(icon);
    }

    /**
     * 添加头部文字
     *
     * @param text 文字
     */
    private void addHeaderText(String text) {
        // White bold 18sp text limited to two lines; it sits to the right of the icon in
        // mHeaderLl.
        TextView textView = new TextView(this);
        textView.setText(text);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        textView.setTextColor(Color.WHITE);
        textView.setMaxLines(2);
        mHeaderLl.addView(textView);
    }


}
