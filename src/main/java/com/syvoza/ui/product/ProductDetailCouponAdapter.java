/*
 * Renders the coupon row of the product detail list: a fixed title, the number of coupons in the
 * item and a chip for the first coupon only. A tap on the whole item or on the chip group calls
 * the bound callback's onCouponClick, if one is set, and logs the same statistics event. The
 * callback is read at tap time, so bindCallback can be called before or after binding.
 */
package com.syvoza.ui.product;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.syvoza.R;
import com.syvoza.adapter.ProductDetailAdapter;
import com.syvoza.bean.CouponBean;
import com.ym.base.adapter.RCBaseQuickAdapter;
import com.ym.base.tools.CheckUtils;
import com.ym.base.tools.stastics.EventUtil;

import java.util.List;
import java.util.Locale;

public class ProductDetailCouponAdapter extends RCBaseQuickAdapter<ProductDetailCouponWrapperBean, BaseViewHolder> {


    private ProductDetailAdapter.OnItemClickCallback callback;

    public ProductDetailCouponAdapter() {
        super(R.layout.rc_app_product_detail_coupon_item);
        setOnItemClickListener((adapter, view, position) -> {
            if (callback != null) {
                callback.onCouponClick();
            }
            EventUtil.sendEvent(mContext,"goodsdetail-coupon");
        });
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductDetailCouponWrapperBean item) {
        // The title is fixed and does not come from the item.
        helper.setText(R.id.tv_title, "红包");
        List<CouponBean> couponBeans = item.getList();
        helper.setText(R.id.tv_more_count, String.format(Locale.getDefault(), "%d个", CheckUtils.getLength(couponBeans)));
        ViewGroup couponGroup = helper.getView(R.id.ll_coupon_group);
        // Row views are recycled, so chips from a previous bind are cleared before new ones are
        // added.
        couponGroup.removeAllViews();
        int paddingHorizontal = mContext.getResources().getDimensionPixelOffset(R.dimen.dp_10);
        // Math.min(1, length) caps the loop at one chip: with 3 coupons only index 0 is shown
        // while the count reads 3个, and with length 0 no chip is added.
        for (int i = 0, length = CheckUtils.getLength(couponBeans); i < Math.min(1, length); i++) {
            CouponBean couponBean = couponBeans.get(i);
            TextView tv = new TextView(mContext);
            tv.setText(String.format(Locale.getDefault(), "%s | %s", item.getName(), couponBean.getCoupon_desc_detail()));
            tv.setTextSize(12);
            tv.setGravity(Gravity.CENTER);
            tv.setEllipsize(TextUtils.TruncateAt.END);
            tv.setLines(1);
            tv.setPadding(paddingHorizontal, 0, paddingHorizontal, 0);
            tv.setBackgroundResource(R.drawable.bg_product_coupon_tip);
            tv.setTextColor(mContext.getResources().getColor(R.color.rcPrice));
            ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // The start margin spaces chips apart, so the first chip gets none.
            if (i > 0) {
                params.setMarginStart(mContext.getResources().getDimensionPixelOffset(R.dimen.dp_10));
            }
            couponGroup.addView(tv, params);
        }
        // Replaced on every bind, so the listener always belongs to the view currently showing
        // this item.
        couponGroup.setOnClickListener(v -> {
            if (callback != null) {
                callback.onCouponClick();
            }
            EventUtil.sendEvent(mContext,"goodsdetail-coupon");
        });
    }

    public void bindCallback(ProductDetailAdapter.OnItemClickCallback callback) {
        this.callback = callback;
    }
}
