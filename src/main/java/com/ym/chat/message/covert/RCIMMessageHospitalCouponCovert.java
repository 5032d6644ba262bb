/*
 * Shows a centered message listing recommended coupons, each with an amount, description, name,
 * validity dates and a receive button. The Holder builds an inner list once; onBindView replaces
 * its data for each message. Tapping receive while logged in sends a receive request through the
 * chat manager, sets the coupon's local is_receive flag to 1 and redraws that row; when logged out
 * it opens the login screen instead. The local flag is set right after the request is issued, not
 * from its result.
 */
package com.ym.chat.message.covert;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ym.base.adapter.RCBaseQuickAdapter;
import com.ym.base.route.RCRouter;
import com.ym.base.tools.SimpleDateFormatUtil;
import com.ym.base.user.RCUserClient;
import com.ym.base.widget.recycler_view.RCRecyclerView;
import com.ym.chat.R;
import com.ym.chat.RCIMChatFragment;
import com.ym.chat.RCIMClient;
import com.ym.chat.annotation.RCCovert;
import com.ym.chat.bean.RCCouponBean;
import com.ym.chat.message.RCIMMessage;
import com.ym.chat.message.body.RCIMMessageHospitalCouponBody;

import java.math.BigDecimal;
import java.util.List;
import java.util.Locale;

/**
 * 推荐优惠券
 */
@RCCovert(
        type = RCIMMessage.Type.HOSPITAL_COUPON,
        body = RCIMMessageHospitalCouponBody.class,
        direct = RCCovert.DirectEnable.CENTER,
        template = RCCovert.Template.CENTER
)
public class RCIMMessageHospitalCouponCovert extends RCIMMessageCovert<RCIMMessageHospitalCouponBody, RCIMMessageHospitalCouponCovert.Holder> {

    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup parent) {
        return inflater.inflate(R.layout.rc_chat_message_hospital_coupon_covert, parent, false);
    }

    @Override
    protected void onBindView(RCIMChatFragment fragment, List<RCIMMessage> data, int position, Holder holder) {
        // This overload takes the list and position and returns that row's typed body.
        RCIMMessageHospitalCouponBody body = getMessageBody(data, position);
        holder.mAdapter.setNewData(body.getList());
    }

    @Override
    public Holder createHolder(View view) {
        return new Holder(view);
    }

    public class Holder {
        private Adapter mAdapter;

        private Holder(View view) {
            RCRecyclerView recyclerView = view.findViewById(R.id.recycler_view);
            recyclerView.setNestedScrollingEnabled(false);
            mAdapter = new Adapter();
            recyclerView.setAdapter(mAdapter);
        }
    }

    private class Adapter extends RCBaseQuickAdapter<RCCouponBean, BaseViewHolder> {

        public Adapter() {
            super(R.layout.rc_chat_hospital_coupon);

            // Child clicks reach this listener only for views registered through
            // addOnClickListener in convert, here the receive button.
            setOnItemChildClickListener((adapter, view, position) -> {
                RCCouponBean coupon = getData().get(position);
                if (view.getId() == R.id.iv_receive) {
                    if (RCUserClient.isLogin()) {
                        RCIMClient.getInstance().chatManager().receiveCoupon(coupon.getCoupon_id());
                        // notifyItemChanged makes convert run again for this row, so the
                        // background level changes to 2 straight away.
                        getData().get(position).setIs_receive(1);
                        notifyItemChanged(position);
                    } else {
                        RCRouter.startLogin();
                    }
                }
            });
        }

        @Override
        protected void convert(BaseViewHolder helper, RCCouponBean item) {
            // The amount string is parsed as a BigDecimal and truncated toward zero: "20.50" shows
            // "20" and "99.99" shows "99". A string that does not parse throws
            // NumberFormatException.
            helper.setText(R.id.tv_price, String.valueOf(new BigDecimal(item.getDiscount_amount()).intValue()));
            helper.setText(R.id.tv_price_des, item.getCoupon_desc());
            helper.setText(R.id.tv_coupon_title, item.getCoupon_name());
            // Both ends go through the same date helper and are joined as "start-end".
            helper.setText(R.id.tv_time, String.format(Locale.getDefault(), "%s-%s", parseTime(item.getStart_time()), parseTime(item.getEnd_time())));
            // The button is hidden only when the coupon is received and its stage is 100; with
            // is_receive 1 and any other stage it stays visible.
            boolean isReceive = item.getIs_receive() == 1 && item.getStage() == 100;
            helper.setVisible(R.id.iv_receive, !isReceive);

            ImageView imageView = helper.getView(R.id.iv_bg);
            // The level selects which drawable of a level-list background is shown.
            imageView.setImageLevel(getLevel(item));
            helper.addOnClickListener(R.id.iv_receive);
        }

        /**
         * A received coupon gives 2 whatever its stage; otherwise stage 100 gives 3 and anything
         * else gives 1, so is_receive 0 with stage 100 yields 3.
         */
        private int getLevel(RCCouponBean bean) {
            boolean isReceive = bean.getIs_receive() == 1;
            if (isReceive) {
                return 2;
            }
            if (bean.getStage() == 100) {
                return 3;
            }
            return 1;
        }

        private String parseTime(String time) {
            return SimpleDateFormatUtil.serviceTimeSplitSaveYMD(time);
        }
    }
}
