/*
 * Renders one cat-coin record per row from a list of CatCoinRecordBean: the remark, the creation
 * time, and a signed amount coloured by direction, with the divider hidden on the row judged last.
 */
package com.syvoza.ui.personal;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syvoza.R;
import com.syvoza.bean.CatCoinRecordBean;

public class MyCatCoinAdapter extends BaseQuickAdapter<CatCoinRecordBean, BaseViewHolder> {
    public MyCatCoinAdapter() {
        super(R.layout.act_my_cat_coin_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, CatCoinRecordBean item) {
        int score;
        // If reading the score throws, the row shows 0 rather than failing to bind.
        try {
            score = (int) item.getScore();
        }catch (Exception e){
            score = 0;
        }
        boolean isIn = item.getOrder_type().equals("reward");
        // A "reward" order with score 5 shows "+5"; any other order type with score 5 shows "-5".
        String catCoin = isIn ? "+" + score : "-" + score;
        helper.<TextView>getView(R.id.tv_des).setText(item.getOrder_remark());
        helper.<TextView>getView(R.id.tv_date).setText(item.getCreated_at());
        helper.<TextView>getView(R.id.tv_cat_coin_in_or_out).setText(catCoin);
        helper.<TextView>getView(R.id.tv_cat_coin_in_or_out).setTextColor(Color.parseColor(isIn ? "#FF2E4D" : "#999999"));
        boolean isLast = helper.getAdapterPosition() == getData().size();
        helper.getView(R.id.v_split).setVisibility(isLast ? View.INVISIBLE : View.VISIBLE);
    }
}
