/*
 * Binds coupon records into rows of the hospital coupon list and lets the user claim one. convert
 * fills the trimmed discount, description, name and validity range, shows or hides the claim
 * button, and picks the coupon image level through getLevel. The ViewHolder registers the claim
 * button for child clicks, which lets the constructor's listener receive taps on it. A tap sends a
 * claim request for a logged-in user and opens login otherwise.
 */
package com.syvoza.ui.user.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.syvoza.R;
import com.syvoza.bean.CouponBean;
import com.syvoza.bean.RCAppKtExpandKt;
import com.syvoza.ui.product.ProductModelManager;
import com.ym.base.adapter.RCBaseQuickAdapter;
import com.ym.base.route.RCRouter;
import com.ym.base.tools.SimpleDateFormatUtil;
import com.ym.base.user.RCUserClient;

import java.util.Locale;

public class HospitalCouponAdapter extends RCBaseQuickAdapter<CouponBean, HospitalCouponAdapter.ViewHolder> {

    public HospitalCouponAdapter() {
        super(R.layout.rc_app_hospital_detail_adapter_coupon);
        setOnItemChildClickListener((adapter, view, position) -> {
            CouponBean couponBean = getData().get(position);
            int id = view.getId();
            if (id == R.id.iv_receive) {
                if (!RCUserClient.isLogin()) {
                    // Not logged in: opens login and leaves the item unchanged.
                    RCRouter.startLogin();
                    return;
                }
                ProductModelManager.get().receiveCoupon(couponBean.getCoupon_id());
                // The item is marked received right after the request call, not from its result,
                // and notifyItemChanged reruns convert so the button and image update.
                getData().get(position).setIs_receive(1);
                notifyItemChanged(position);
            }
        });
    }

    @Override
    protected void convert(HospitalCouponAdapter.ViewHolder holder, CouponBean couponBean) {
        // Trailing zeros are dropped. For example, 12.80 shows as 12.8 and 12.00 as 12.
        String discount_amount = RCAppKtExpandKt.trimZeros(couponBean.getDiscount_amount());
        holder.setText(R.id.tv_price_content, discount_amount);
        holder.setText(R.id.tv_price_des, couponBean.getCoupon_desc());
        holder.setText(R.id.tv_coupon_title, couponBean.getCoupon_name());
        holder.setText(R.id.tv_validate_time, String.format(Locale.getDefault(), "%s-%s",
                parseTime(couponBean.getStart_time()), parseTime(couponBean.getEnd_time())));
        // 领取按钮
        boolean isReceive = couponBean.getIs_receive() == 1 && couponBean.getStage() == 100;
        // The button hides only when the coupon is received and at stage 100, so a received coupon
        // at any other stage still shows it.
        holder.setVisible(R.id.iv_receive, !isReceive);

        // 优惠券图片
        ImageView iv = holder.getView(R.id.iv_icon);
        iv.setImageLevel(getLevel(couponBean));
    }

    /**
     * Chooses the drawable level. A received coupon gives 2 at any stage, an unreceived one at
     * stage 100 gives 3, and every other case, such as stage 200, gives 1.
     */
    private int getLevel(CouponBean couponBean) {
        boolean isReceived = couponBean.getIs_receive() == 1;
        if (isReceived) {
            return 2;
        }
        boolean isStart = couponBean.getStage() == 200;
        if (!isStart && couponBean.getStage() == 100) {
            return 3;
        }
        return 1;
    }

    private String parseTime(String time) {
        return SimpleDateFormatUtil.serviceTimeSplitSaveYMD(time);
    }

    public class ViewHolder extends BaseViewHolder {
        public ViewHolder(View view) {
            super(view);
            addOnClickListener(R.id.iv_receive);
        }
    }

}
