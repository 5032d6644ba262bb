/*
 * Single-choice list of sort options that marks the chosen row through the text view's selected
 * state. Selection is matched by reference, and passing null leaves every row unselected.
 */
package com.ym.base.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ym.base.R;
import com.ym.base.bean.RCSortBean;

public class SortAdapter extends BaseQuickAdapter<RCSortBean, BaseViewHolder> {
    private RCSortBean mSelected;

    public SortAdapter() {
        super(R.layout.rc_base_sort_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, RCSortBean item) {
        helper.getView(R.id.tv_content).setSelected(item == mSelected);
        helper.setText(R.id.tv_content, item.getName());
    }

    public void setSelected(RCSortBean selected) {
        this.mSelected = selected;
        // Redraws every row because the old selection's position is not tracked.
        notifyDataSetChanged();
    }
}
