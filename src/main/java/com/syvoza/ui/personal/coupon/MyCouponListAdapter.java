/*
 * Renders CouponBean rows for the coupon lists and keeps the multi-select state used in manage
 * mode. showType picks the row layout and the amount color: YY and WK lists use one layout, USED
 * and EXPIRED lists another. Selections are kept as position/flag pairs in mSelectIdx. onTapItem
 * toggles one pair, getSelectIdx returns the selected positions, and convert reads them to draw
 * the check icon. setManage clears the flags when the mode changes and redraws all rows.
 */
package com.syvoza.ui.personal.coupon;

import android.text.Spannable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syvoza.R;
import com.syvoza.bean.CouponBean;
import com.ym.base.tools.SimpleDateFormatUtil;
import com.ym.base.tools.SpannableHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class MyCouponListAdapter extends BaseQuickAdapter<CouponBean, BaseViewHolder> {
    private final int mShowType;
    private boolean mIsManage;
    /**
     * True for the USED and EXPIRED show types. It picks the record layout and the alternative
     * ARGB color for amounts.
     */
    private final boolean mIsCantUse;

    public MyCouponListAdapter(int showType) {
        super(new ArrayList<>());
        mShowType = showType;

        mIsCantUse = showType == MyCouponListFragment.COUPON_CATEGORY_TYPE_USED || showType == MyCouponListFragment.COUPON_CATEGORY_TYPE_EXPIRED;
    }

    @Override
    protected BaseViewHolder createBaseViewHolder(ViewGroup parent, int layoutId) {
        View view = null;
        // The layout depends only on mShowType, not on layoutId.
        if (mShowType == MyCouponListFragment.COUPON_CATEGORY_TYPE_WK || mShowType == MyCouponListFragment.COUPON_CATEGORY_TYPE_YY) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.v_my_coupon_list_item, null);
        } else if (mIsCantUse) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.v_my_coupon_record_list_item, null);
        }
        return new ViewHolder(view);
    }


    public void setManage(boolean isManage) {
        // Only a real change of mode resets the selection flags. Entries stay in mSelectIdx with
        // selected set to false, so re-entering manage mode starts with nothing selected.
        if (mIsManage != isManage)
            clearSelectState();
        mIsManage = isManage;
        notifyDataSetChanged();
    }

    /**
     * One selection record: an adapter position and whether that position is currently selected.
     */
    public class DelIds {
        /**
         * 多选
         */
        private int pos;
        private boolean selected;

        public DelIds(int pos, boolean selected) {
            this.pos = pos;
            this.selected = selected;
        }

        public int getPos() {
            return pos;
        }

        public void setPos(int pos) {
            this.pos = pos;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }

    /**
     * Holds at most one entry per position, since onTapItem flips an existing entry instead of
     * adding a second one.
     */
    private List<DelIds> mSelectIdx = new ArrayList<>();

    public boolean getManage() {
        return mIsManage;
    }

    /**
     * Toggles the entry for pos, or adds it as selected on the first tap. Example: tapping row 3
     * twice adds (3,true), then flips it to (3,false); only that row is redrawn each time.
     */
    public void onTapItem(int pos) {

        for (int i = 0; i < mSelectIdx.size(); i++) {
            int idx = mSelectIdx.get(i).getPos();
            boolean selected = mSelectIdx.get(i).isSelected();
            if (idx == pos) {
                mSelectIdx.get(i).setSelected(!selected);
                notifyItemChanged(pos);
                return;
            }
        }
        mSelectIdx.add(new DelIds(pos, true));
        notifyItemChanged(pos);
    }

    private void clearSelectState() {
        for (int i = 0; i < mSelectIdx.size(); i++) {
            mSelectIdx.get(i).setSelected(false);
        }
    }

    /**
     * Collects positions whose flag is set, in the order they were first tapped, not sorted.
     */
    public List<Integer> getSelectIdx() {
        List<Integer> list = new ArrayList<>();
        for (int i = 0; i < mSelectIdx.size(); i++) {
            if (mSelectIdx.get(i).isSelected()) {
                list.add(mSelectIdx.get(i).getPos());
            }
        }
        return list;
    }

    private boolean isSelectedByPos(int pos) {
        for (int i = 0; i < mSelectIdx.size(); i++) {
            if (mSelectIdx.get(i).getPos() == pos) {
                return mSelectIdx.get(i).isSelected();
            }
        }
        return false;
    }

    /**
     * Unlike clearSelectState, this removes the entries entirely and redraws every row.
     */
    public void clearSelectIdx() {
        mSelectIdx.clear();
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder holder, CouponBean item) {

        // A received coupon hides the state badge. Otherwise stage picks the badge: 200 and 300
        // each show their own drawable, while 100 and any other value hide it.
        boolean isReceved = item.getIs_receive() > 0;
        int stage = item.getStage();

        if (isReceved) {
            holder.getView(R.id.iv_coupon_state).setVisibility(View.GONE);
            holder.getView(R.id.iv_coupon_state).setBackgroundResource(R.drawable.coupon_item_received);
        } else {
            if (stage == 100) {
                holder.getView(R.id.iv_coupon_state).setVisibility(View.GONE);
            } else if (stage == 200) {
                holder.getView(R.id.iv_coupon_state).setVisibility(View.VISIBLE);
                holder.getView(R.id.iv_coupon_state).setBackgroundResource(R.drawable.coupon_item_over);
            } else if (stage == 300) {
                holder.getView(R.id.iv_coupon_state).setVisibility(View.VISIBLE);
                holder.getView(R.id.iv_coupon_state).setBackgroundResource(R.drawable.coupon_item_stale);
            } else {
                holder.getView(R.id.iv_coupon_state).setVisibility(View.GONE);
                holder.getView(R.id.iv_coupon_state).setBackgroundResource(R.drawable.coupon_item_received);
            }
        }

        holder.getView(R.id.iv_select).setVisibility(mIsManage ? View.VISIBLE : View.GONE);
        if (mIsManage) {
            // Selection is looked up by the holder's adapter position, which matches the positions
            // passed to onTapItem.
            boolean isSelected = isSelectedByPos(holder.getAdapterPosition());
            holder.getView(R.id.iv_select).setBackgroundResource(isSelected ? R.drawable.coupon_select : R.drawable.coupon_unsel);
        }
        item.getDiscount_amount();
        Spannable discountAmount = null;
        // Coupon types mj and wmk show a currency sign followed by the bold discount amount in a
        // larger size. Any other type shows coupon_desc_detail in bold. Both use one color when
        // mIsCantUse is true and another otherwise.
        if (TextUtils.equals(item.getCoupon_type(), "mj") || TextUtils.equals(item.getCoupon_type(), "wmk")) {
            discountAmount = new SpannableHelper.Builder().text("¥").bold(false).color(mIsCantUse ? 0xFFEDEDED : 0xFFFF5871).size(mContext, R.dimen.text_size_importance_level_2)
                    .text(item.getDiscount_amount()).size(mContext, R.dimen.text_size_importance_level_0).bold(true).color(mIsCantUse ? 0xFFEDEDED : 0xFFFF5871)
                    .build();
        } else {
            discountAmount = new SpannableHelper.Builder().text(item.getCoupon_desc_detail()).size(mContext, R.dimen.text_size_importance_level_0).bold(true).color(mIsCantUse ? 0xFFEDEDED : 0xFFFF5871).build();
        }
        TextView tv = holder.getView(R.id.tv_discount_amount);
        tv.setText(discountAmount);

        item.getThreshold_amount();
        ((TextView) holder.getView(R.id.tv_threshold_amount)).setText(item.getCoupon_desc());
        String coupon_name = item.getCoupon_name();
        ((TextView) holder.getView(R.id.tv_coupon_name)).setText(coupon_name);
        String pay_type = item.getPay_type();
        ((TextView) holder.getView(R.id.tv_coupon_type)).setText(pay_type.equals("yy") ? "预约金券" : "尾款券");
        String startTime = item.getStart_time();
        String endTime = item.getEnd_time();
        ((TextView) holder.getView(R.id.tv_coupon_time_duration)).setText(String.format(Locale.getDefault(), "%s-%s", SimpleDateFormatUtil.format(startTime, "yyyy.MM.dd"), SimpleDateFormatUtil.format(endTime, "yyyy.MM.dd")));
    }

    /**
     * Plain subclass so that createBaseViewHolder can wrap the inflated view.
     */
    public class ViewHolder extends BaseViewHolder {
        public ViewHolder(View view) {
            super(view);
        }
    }
}
