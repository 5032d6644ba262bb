/*
 * Lists coupons that can be received. Each row is styled as valid or empty by stage, and shows the
 * type, the validity dates and a price block built with SpannableHelper. Tapping the receive
 * button, the only registered child view, asks ProductModelManager to receive the coupon. The row
 * is then marked received locally and rebound straight away. Received or empty coupons show a
 * stage image in place of the button.
 */
package com.syvoza.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.syvoza.R;
import com.syvoza.bean.CouponBean;
import com.syvoza.ui.product.ProductModelManager;
import com.ym.base.adapter.RCBaseQuickAdapter;
import com.ym.base.tools.SimpleDateFormatUtil;
import com.ym.base.tools.SpannableHelper;

public class CouponReceiveAdapter extends RCBaseQuickAdapter<CouponBean, CouponReceiveAdapter.ViewHolder> {


    private static final int EMPTY_DRAWABLE = R.drawable.coupon_item_over;

    public CouponReceiveAdapter() {
        super(R.layout.rc_app_adapter_receive_coupon);
        setOnItemChildClickListener((adapter, view, position) -> {
            CouponBean item = getItem(position);
            if (item == null) {
                return;
            }
            // No result from receiveCoupon is checked before is_receive is set to 1 and the row is
            // redrawn.
            ProductModelManager.get().receiveCoupon(item.getCoupon_id());
            item.setIs_receive(1);
            notifyItemChanged(position);
        });
    }

    @Override
    protected void convert(ViewHolder holder, CouponBean item) {
        // A coupon counts as valid whenever its stage is not STAGE_TYPE_EMPTY. The item view's
        // selected state mirrors this.
        boolean isValid = item.getStage() != CouponBean.STAGE_TYPE_EMPTY;
        boolean received = item.getIs_receive() == 1;
        holder.itemView.setSelected(isValid);
        holder.setText(R.id.tv_coupon_name, item.getCoupon_name());
        // Pay type "yy" shows "预约金券", and any other value shows "尾款券".
        holder.setText(R.id.tv_coupon_type, TextUtils.equals(item.getPay_type(), "yy") ? "预约金券" : "尾款券");
        // Start and end times are both formatted as yyyy.MM.dd and joined with a hyphen.
        holder.setText(R.id.tv_coupon_time, String.format("%s-%s",
                SimpleDateFormatUtil.format(item.getStart_time(), "yyyy.MM.dd"),
                SimpleDateFormatUtil.format(item.getEnd_time(), "yyyy.MM.dd")));
        // Valid coupons use dark text on the white background. Empty ones use white, partly
        // transparent text on the gray background.
        if (isValid) {
            holder.setTextColor(R.id.tv_coupon_name, 0xFF333333);
            holder.setTextColor(R.id.tv_coupon_type, 0xFF9C9C9C);
            holder.setTextColor(R.id.tv_coupon_time, 0x4D000000);
            holder.getView(R.id.rl_bg_img).setBackgroundResource(R.drawable.rc_app_sel_receive_coupon_bg_white);
        } else {
            holder.setTextColor(R.id.tv_coupon_name, 0xffffffff);
            holder.setTextColor(R.id.tv_coupon_type, 0x80ffffff);
            holder.setTextColor(R.id.tv_coupon_time, 0xCCffffff);
            holder.getView(R.id.rl_bg_img).setBackgroundResource(R.drawable.rc_app_sel_receive_coupon_bg_gray);
        }

        // For types "mj" and "wmk" the block reads "¥" followed by the discount amount in large
        // bold. Otherwise the large bold line is the detail description. Either way a newline and
        // the smaller coupon_desc follow, so an amount of "50" gives "¥50" over the description.
        boolean isDiscount = TextUtils.equals(item.getCoupon_type(), "mj") || TextUtils.equals(item.getCoupon_type(), "wmk");
        CharSequence charSequence = (isDiscount ? new SpannableHelper.Builder().text("¥").bold(false).color(isValid ? 0xFFFF5871 : 0xFFEDEDED)
                .text(item.getDiscount_amount()).size(mContext, R.dimen.text_size_importance_level_0).bold(true).color(isValid ? 0xFFFF5871 : 0xFFEDEDED) :
                new SpannableHelper.Builder().text(item.getCoupon_desc_detail()).size(mContext, R.dimen.text_size_importance_level_0).bold(true).color(isValid ? 0xFFFF5871 : 0xFFEDEDED))
                .text("\n").text(item.getCoupon_desc()).size(mContext, R.dimen.text_size_normal_level_3).color(isValid ? 0xFFFF5871 : 0x24000000)
                .build();
        holder.setText(R.id.tv_price, charSequence);
        // The receive button shows only for unreceived valid coupons. In every other case the
        // stage image appears, and received takes precedence over empty.
        if (!received && isValid) {
            holder.getView(R.id.tv_receiver).setVisibility(View.VISIBLE);
            holder.getView(R.id.iv_coupon_stage).setVisibility(View.GONE);
        } else {
            holder.getView(R.id.tv_receiver).setVisibility(View.GONE);
            holder.getView(R.id.iv_coupon_stage).setVisibility(View.VISIBLE);
            int drawable;
            if (received) {
                drawable = R.drawable.coupon_item_received;
            } else {
                drawable = R.drawable.coupon_item_over;
            }
            ((ImageView) holder.getView(R.id.iv_coupon_stage)).setImageResource(drawable);
        }
    }

    public class ViewHolder extends BaseViewHolder {
        public ViewHolder(View view) {
            super(view);
            // A tap on tv_receiver is routed to the child click listener set in the adapter
            // constructor.
            addOnClickListener(R.id.tv_receiver);
        }
    }

}
