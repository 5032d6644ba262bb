/*
 * Renders each CouponBean into a coupon row showing the discount text, threshold text, name,
 * pay-type label and validity period. BaseQuickAdapter calls convert for each bound row, passing
 * the holder whose fields the ViewHolder constructor filled through ButterKnife. The text views
 * are set in the order laid out below, one per field.
 */
package com.syvoza.ui.personal.order;

import android.text.Spannable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syvoza.R;
import com.syvoza.bean.CouponBean;
import com.ym.base.tools.SimpleDateFormatUtil;
import com.ym.base.tools.SpannableHelper;

import java.util.Locale;

public class CouponListAdapter extends BaseQuickAdapter<CouponBean, CouponListAdapter.ViewHolder> {

    private String mSelCouponId;

    public CouponListAdapter(String selCouponId) {
        super(R.layout.coupon_list_item);
        mSelCouponId = selCouponId;
    }

    @Override
    protected void convert(ViewHolder helper, CouponBean item) {

        /*
         * 优惠金额构造
         * */
        Spannable discountStr;
        // For "mj" and "wmk" coupons the amount is a smaller "¥" followed by discount_amount in a
        // larger bold size, so "50" shows as ¥50 with the digits emphasised. Every other type
        // shows coupon_desc_detail alone, large and bold, with no currency sign.
        if (TextUtils.equals(item.getCoupon_type(), "mj") || TextUtils.equals(item.getCoupon_type(), "wmk")) {//满减，无门槛
            SpannableHelper.Builder builder = new SpannableHelper.Builder();
            discountStr = builder.text("¥")
                    .size(mContext, R.dimen.text_size_normal_level_3)
                    .text(item.getDiscount_amount())
                    .size(mContext, R.dimen.text_size_importance_level_0)
                    .bold(true).build();
        } else {
            SpannableHelper.Builder builder = new SpannableHelper.Builder();
            discountStr = builder.text(item.getCoupon_desc_detail())
                    .size(mContext, R.dimen.text_size_importance_level_0)
                    .bold(true)
                    .build();
        }

        helper.mDiscountMountTv.setText(discountStr);

        /*
         * 设置门槛金额
         * */
        helper.mThresholdMountTv.setText(item.getCoupon_desc());

        /*
         * 设置优惠券名称
         * */
        String couponName = item.getCoupon_name();
        helper.mCouponNameTv.setText(couponName);

        /*
         * 设置优惠券类型
         * */
        String payType = item.getPay_type();
        // Only "yy" gives 预约金券; any other pay type is labelled 尾款券.
        helper.mCouponTypeTv.setText(payType.equals("yy")?"预约金券":"尾款券");

        /*
         * 设置时间段
         * */
        String startTime = item.getStart_time();
        String endTime = item.getEnd_time();
        // Both ends are reformatted to yyyy.MM.dd by SimpleDateFormatUtil and joined by a hyphen
        // into one start-end string.
        String timeDuration = String.format(Locale.getDefault(), "%s-%s", SimpleDateFormatUtil.format(startTime, "yyyy.MM.dd"),
                SimpleDateFormatUtil.format(endTime,"yyyy.MM.dd"));
        helper.mCouponTimeDurationTv.setText(timeDuration);
    }

    public class ViewHolder extends BaseViewHolder {
        @BindView(R.id.tv_discount_amount)
        TextView mDiscountMountTv;//优惠的金额
        @BindView(R.id.tv_threshold_amount)
        TextView mThresholdMountTv;//开启优惠的金额
        @BindView(R.id.tv_coupon_name)
        TextView mCouponNameTv;//优惠卷的名字
        @BindView(R.id.tv_coupon_type)
        TextView mCouponTypeTv;//尾款卷/预约金卷
        @BindView(R.id.tv_coupon_time_duration)
        TextView mCouponTimeDurationTv;//优惠卷的时间段
        public ViewHolder(View view) {
            super(view);
            // Binding here fills the five fields before convert reads them.
            ButterKnife.bind(this, view);
        }
    }

}
