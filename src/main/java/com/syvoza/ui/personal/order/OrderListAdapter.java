/*
 * Fills each row of the order list from an order record and builds the row's action buttons from
 * the product type and order status. convert reads the order's trading snapshot, product package
 * and product, and writes the doctor, status text, product and price into the bound views. It then
 * rebuilds the footer buttons. Each button's label is both the visible text and the key
 * processEvent matches on click, so a label changed in generateOrderEventView but not in
 * processEvent gives a button that does nothing. Cancel, refund, confirm-receipt and logistics
 * outcomes go back to the owner through the supplied LiveData.
 */
package com.syvoza.ui.personal.order;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.MutableLiveData;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syvoza.R;
import com.syvoza.bean.order.OrderLogisticsBean;
import com.syvoza.bean.order.OrderProductBean;
import com.syvoza.bean.order.OrderProductPackageBean;
import com.syvoza.bean.order.OrderTradingSnapshotBean;
import com.syvoza.bean.order.OrderYYInfoBean;
import com.syvoza.bean.order.OrdersBean;
import com.syvoza.ui.personal.order.event.OrderEventData;
import com.ym.base.route.RCRouter;
import com.ym.base.tools.DensityUtil;
import com.ym.base.tools.imageloader.RCImageLoader;

import java.math.BigDecimal;

public class OrderListAdapter extends BaseQuickAdapter<OrdersBean, OrderListAdapter.ViewHolder> {

    /**
     * Used to start activities, build dialogs and create the footer TextViews.
     */
    private Context mContext;

    /**
     * The channel back to the owner. Logistics queries are posted here directly, and it is handed
     * to OrderMethods for cancel, refund and receipt confirmation.
     */
    private MutableLiveData<OrderEventData> mNotifyLiveData;

    public OrderListAdapter(Context context, MutableLiveData<OrderEventData> liveData) {
        // Every row is inflated from this one layout.
        super(R.layout.fragment_order_list_item);
        mContext = context;
        mNotifyLiveData = liveData;
    }

    @Override
    protected void convert(ViewHolder holder, OrdersBean bean) {

        // Captured for the click listener. The listener is replaced on every bind, so a recycled
        // row never opens the previous order.
        final String orderId = bean.getOrder_id();
        holder.mItemLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(mContext, OrderDetailActivity.class);
                intent.putExtra("order_id", orderId);
                mContext.startActivity(intent);
            }
        });
        final OrderTradingSnapshotBean snapshot_bean = bean.getTrading_snapshot();
        final String status = bean.getOrder_status();
        // The snapshot, package and product are used without null checks, unlike the doctor and
        // consume parts below, so an order lacking any of them fails here.
        OrderProductPackageBean product_package = snapshot_bean.getProduct_package();
        OrderProductBean productBean = product_package.getProduct();
        String product_type = productBean.getProduct_type();

        OrderProductPackageBean.DoctorBean doctorBean = product_package.getDoctor();
        // Empty defaults keep a row without a doctor from showing the previous order's name after
        // recycling. The empty photo path is still handed to the loader.
        String doctor_name = "";
        String doctor_photo = "";
        if (doctorBean != null) {
            doctor_photo = doctorBean.getUser_photo();
            doctor_name = doctorBean.getUser_name();
        }
        RCImageLoader.loadCircle(holder.mUserPhotoIv, doctor_photo, 0, 0);
        holder.mUserNameTv.setText(doctor_name);
        String type_desc = getTypeDesc(product_type, status);
        holder.mStatusTv.setText(type_desc);
        //商品图片信息
        OrderMethods.updateProductImgInfo(holder.mProductImgIv, productBean, 84);
        //商品标题
        holder.mProductNameTv.setText(productBean.getProduct_name());
        //商品详情信息
        OrderMethods.updateProductDetailInfo(holder.mProductDetailTv, product_package);

        float deposit_price = product_package.getDeposit_price();
        float selling_price = product_package.getSelling_price();
        // intValue drops any fractional part of the score, e.g. 12.7 becomes 12, before it is
        // passed to the price text.
        int score = new BigDecimal(product_package.getScore()).intValue();
        Spannable price_desc = OrderMethods.getPriceDesc(product_type, deposit_price, score, selling_price);
        // An empty string clears the view when no price text is produced, instead of leaving a
        // recycled row's old price.
        holder.mPriceTv.setText(price_desc == null ? "" : price_desc);
        // The discount stays zero when the order has no consume record or that record has no
        // yy_info. Otherwise it is subtracted from the deposit, e.g. deposit 100 with discount 20
        // is tested as 80.
        float deposit_discount_amount = 0.0F;
        if (bean.getConsume() != null) {
            OrderYYInfoBean orderYYInfoBean = bean.getConsume().getYy_info();
            deposit_discount_amount = orderYYInfoBean == null ? 0.0F : orderYYInfoBean.getDiscount_amount();
        }
        boolean hasOnlyCatCoin = OrderMethods.hasOnlyCatCoin(product_type, deposit_price - deposit_discount_amount, selling_price);
        // Footer buttons are added in code, so the old set must be cleared first. Otherwise a
        // recycled row would keep stacking the buttons of every order it has shown.
        holder.mFooterLl.removeAllViews();
        generateOrderEventView(holder.mFooterLl, product_type, status, hasOnlyCatCoin,bean);
    }

    /**
     * The first matching branch picks the button set. Because && binds tighter than ||, the second
     * branch matches status use for any product type but arrive only for sw. done_pay reaches the
     * fifth branch for every type, since the first branch needs delivery. A status with no branch,
     * such as log, leaves the footer empty. E.g. sw with delivery gives snapshot, logistics and
     * confirm receipt.
     */
    private void generateOrderEventView(LinearLayout footerLl, String product_type, String status, boolean only_cat_coin,
                                        OrdersBean bean) {

        //待收货,点击按钮(查看物流、确认收货)
        if ((product_type.equals("sw")) && status.equals("delivery")) {
            addTextView(footerLl, "交易快照", "gray",bean);
            addTextView(footerLl, "查看物流", "gray",bean);
            addTextView(footerLl, "确认收货", "red",bean);
        } else if (product_type.equals("sw") && status.equals("arrive")
                || status.equals("use")) {//待评价
            addTextView(footerLl, "交易快照", "gray",bean);
            addTextView(footerLl, "去评价", "red",bean);
            // Reads 再次兑换 when hasOnlyCatCoin returned true, else 再次购买. processEvent sends both to
            // the product detail page.
            addTextView(footerLl, only_cat_coin ? "再次兑换" : "再次购买", "red",bean);
        } else if (status.equals("wait_pay")) {
            addTextView(footerLl, "取消订单", "gray",bean);
            addTextView(footerLl, "付款", "red",bean);
        } else if (status.equals("cancel")) {//再次购买
            addTextView(footerLl, only_cat_coin ? "再次兑换" : "再次购买", "red",bean);
        } else if (status.equals("done_pay") || status.equals("appointment")) {
            addTextView(footerLl, "交易快照", "gray",bean);
        } else if (status.equals("refunding") || status.equals("refund") || status.equals("evaluate")) {
            addTextView(footerLl, "交易快照", "gray",bean);
            addTextView(footerLl, only_cat_coin ? "再次兑换" : "再次购买", "red",bean);
        }
    }

    /**
     * Any colour other than red gets the gray background and text colour. The listener captures
     * the label, so the click is routed by that exact string.
     */
    private void addTextView(LinearLayout footerLl, String text, String color,OrdersBean bean) {

        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        // The 12dp left margin, converted to pixels, spaces each button from whatever precedes it
        // in the footer.
        lp.leftMargin = DensityUtil.dp2Px(12);

        TextView tv = new TextView(mContext);
        tv.setBackgroundResource(color.equals("red") ? R.drawable.shape_circle_red_30 : R.drawable.shape_circle_gray_30);
        tv.setText(text);
        tv.setLayoutParams(lp);
        tv.setTextSize(16);
        tv.setTextColor(Color.parseColor(color.equals("red") ? "#ea1a39" : "#999999"));
        footerLl.addView(tv);

        tv.setOnClickListener(view -> {
            processEventPre(bean,text);
        });
    }

    private void showCancelOrderDialog(String orderId) {
        // The positive button, labelled 取消, only dismisses. The cancel request runs from the
        // negative button, labelled 确定.
        new AlertDialog.Builder(mContext)
                .setMessage("商品很抢手哦，真的要取消订单吗？")
                .setPositiveButton("取消", (dialog, which) -> dialog.cancel())
                .setNegativeButton("确定", (dialog, which) -> OrderMethods.cancelOrder(orderId, mNotifyLiveData))
                .show();
    }

    private void showRefundOrderDialog(String orderId) {
        // Same button arrangement as the cancel dialog; confirming sends a refund request for the
        // given id.
        new AlertDialog.Builder(mContext)
                .setMessage("商品很抢手哦，真的要退款吗？")
                .setPositiveButton("取消", (dialog, which) -> dialog.cancel())
                .setNegativeButton("确定", (dialog, which) -> OrderMethods.refundOrder(orderId, mNotifyLiveData))
                .show();
    }

    /**
     * Gathers every id processEvent might need before the chosen action is known. The express id
     * and name stay empty when the snapshot has no logistics record.
     */
    private void processEventPre(OrdersBean bean,String event){
        final String orderId = bean.getOrder_id();
        String groupId = bean.getGroup_id();
        final OrderTradingSnapshotBean tradingSnapshotBean = bean.getTrading_snapshot();
        OrderProductPackageBean package_bean = tradingSnapshotBean.getProduct_package();
        /**
         * 待收货状态传输参数
         */
        String expressName = "";
        String expressId = "";
        OrderLogisticsBean logisti = tradingSnapshotBean.getOrder_logistics();
        if(logisti != null){
            expressId = logisti.getExpress_id();
            expressName = logisti.getExpress_name();
        }
        String productId = package_bean.getProduct_id();
        String productType = package_bean.getProduct().getProduct_type();

        processEvent(event,groupId,expressId,expressName,productId,productType,orderId);
    }

    /**
     * Dispatches on the button label. Payment and cancel are given the group id; snapshot, review,
     * refund and receipt confirmation use the order id. A label that matches no branch is ignored.
     */
    private void processEvent(String flag, String groupId,String expressId,String expressName,String productId,
                              String productType,String orderId) {
        if (flag.equals("付款")) {
            OrderMethods.navigateOrderDeposit(mContext,groupId);
        } else if (flag.equals("取消订单")) {
            showCancelOrderDialog(groupId);
        } else if (flag.equals("再次购买") || flag.equals("再次兑换")) {
            RCRouter.startProductDetail(mContext,productId,"","");
        } else if (flag.equals("交易快照")) {
            // The snapshot and review screens open through router URIs that carry the order id as
            // a query parameter.
            RCRouter.start("rcat://OrderSnapshot?order_id="+orderId);
        } else if (flag.equals("去评价")) {
            RCRouter.start("rcat://OrderEvalution?order_id="+orderId);
        } else if (flag.equals("退款")) {
            showRefundOrderDialog(orderId);
        } else if (flag.equals("查看物流")) {
            //物流
            OrderEventData data = new OrderEventData("order_query_logistics");
            // The logistics query is not handled here. It is posted to the owner, which decides
            // whether to show the express details.
            data.expressId = expressId;
            data.expressName = expressName;
            mNotifyLiveData.postValue(data);

        } else if (flag.equals("确认收货")) {
            OrderMethods.confirmOrderArrived(orderId, mNotifyLiveData);
        }
    }

    /**
     * Maps product type and status to the header text. The sw checks come first, so done_pay reads
     * 待发货 for sw but 待体验 for other types. arrive for sw and use for any type both give 待评价. An
     * unmatched combination gives an empty string.
     */
    private String getTypeDesc(String type, String status) {

        String status_desc = "";
        if (type.equals("sw") && status.equals("done_pay")) {
            status_desc = "待发货";
        } else if (type.equals("sw") && status.equals("delivery")) {
            status_desc = "待收货";
        } else if (type.equals("sw") && status.equals("arrive")) {
            status_desc = "待评价";
        } else if (status.equals("wait_pay")) {
            status_desc = "等待付款";
        } else if (status.equals("done_pay")
                || status.equals("appointment")) {
            status_desc = "待体验";
        } else if (status.equals("use")) {
            status_desc = "待评价";
        } else if (status.equals("evaluate")) {
            status_desc = "已完成";
        } else if (status.equals("refund")) {
            status_desc = "已退款";
        } else if (status.equals("refunding")) {
            status_desc = "退款中";
        } else if (status.equals("cancel")) {
            status_desc = "已取消";
        } else if (status.equals("log")) {
            status_desc = "已完成";
        }
        return status_desc;
    }

    /**
     * The field names must match those the binding class assigns. Each field stays null until bind
     * runs in the constructor.
     */
    public class ViewHolder extends BaseViewHolder {

        @BindView(R.id.iv_user_photo)
        ImageView mUserPhotoIv;
        @BindView(R.id.tv_user_name)
        TextView mUserNameTv;
        @BindView(R.id.tv_status)
        TextView mStatusTv;
        @BindView(R.id.iv_product_img)
        ImageView mProductImgIv;
        @BindView(R.id.tv_product_name)
        TextView mProductNameTv;
        @BindView(R.id.tv_product_detail)
        TextView mProductDetailTv;
        @BindView(R.id.tv_price)
        TextView mPriceTv;
        @BindView(R.id.ll_footer)
        LinearLayout mFooterLl;
        @BindView(R.id.ll_item)
        LinearLayout mItemLl;
        @BindView(R.id.rl_header)
        RelativeLayout mHeaderRl;

        public ViewHolder(View view) {
            super(view);
            // Binding here means every view field is ready before convert runs on this holder.
            ButterKnife.bind(this, view);
        }
    }
}
