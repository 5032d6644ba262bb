/*
 * Drives the province side of a two-level picker: the selected row is kept in mChoice and drawn as
 * selected, and its child list is pushed into the bound city adapter, whose header is shown only
 * for the recommend type. Setting data selects the first row. Clicking another row selects it, or,
 * when that row has no children, reports it straight to the listener and falls back to the first
 * row. bindChildAdapter and bindListener must both be called before data is set or a row is
 * clicked.
 */
package com.ym.base.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ym.base.R;
import com.ym.base.bean.RCCItyBean;
import com.ym.base.tools.CheckUtils;
import com.ym.base.widget.CityChoiceViewGroup;

import java.util.List;

public class ChoiceProvinceAdapter extends RCBaseQuickAdapter<RCCItyBean, ChoiceProvinceAdapter.ViewHolder> {

    private RCCItyBean mChoice;
    private ChoiceCityAdapter mCityAdapter;
    private CityChoiceViewGroup.OnCityStateChangeListener onCityStateChangeListener;

    public ChoiceProvinceAdapter() {
        super(R.layout.rc_base_choice_city_province_item);
        setOnItemClickListener((adapter, view, position) -> {
            RCCItyBean oldChoice = mChoice;
            RCCItyBean current = getItem(position);

            // Clicking the row already selected, or a position with no item, changes nothing; rows
            // are compared by identity.
            if (current != mChoice && current != null) {
                if (!CheckUtils.isEmpty(current.getChild())) {
                    mChoice = current;
                    mCityAdapter.setNewData(current.getChild());
                } else {
                    // A row without children is a final choice in itself, so it is reported and
                    // the selection returns to the first row, which is redrawn.
                    onCityStateChangeListener.onChoiceCity(current);

                    mChoice = getData().get(0);
                    mCityAdapter.setNewData(mChoice.getChild());
                    notifyItemChanged(0);
                }
                if (oldChoice != null) {
                    // The previous row is redrawn so its selected state clears.
                    notifyItemChanged(getData().indexOf(oldChoice));
                }
                notifyItemChanged(position);

                // The recommend type shows the city list header, and other types hide it.
                if (mChoice.getItemType() == RCCItyBean.TYPE_RECOMMEND) {
                    mCityAdapter.getHeaderLayout().setVisibility(View.VISIBLE);
                } else {
                    mCityAdapter.getHeaderLayout().setVisibility(View.GONE);
                }
            }
        });

    }

    @Override
    public void setNewData(List<RCCItyBean> data) {
        if (!CheckUtils.isEmpty(data)) {
            // The first row is selected by default and its children fill the city list at once.
            mChoice = data.get(0);
            mCityAdapter.setNewData(mChoice.getChild());

            // As with a click, the whole header layout is toggled.
            if (mChoice.getItemType() == RCCItyBean.TYPE_RECOMMEND) {
                mCityAdapter.getHeaderLayout().setVisibility(View.VISIBLE);
            } else {
                mCityAdapter.getHeaderLayout().setVisibility(View.GONE);
            }
        }
        // For normal rows with children, a row carrying the parent's name is put at index 0 of the
        // child list. Passing the same beans again inserts it again.
        if (!CheckUtils.isEmpty(data)) {
            for (RCCItyBean bean : data) {
                List<RCCItyBean> child = bean.getChild();
                if (!CheckUtils.isEmpty(child) && bean.getItemType() == RCCItyBean.TYPE_NORMAL) {
                    RCCItyBean empty = new RCCItyBean();
                    empty.setName(bean.getName());
                    child.add(0, empty);
                }
            }
        }
        super.setNewData(data);
    }

    public void bindListener(CityChoiceViewGroup.OnCityStateChangeListener onCityStateChangeListener) {
        this.onCityStateChangeListener = onCityStateChangeListener;
    }

    public class ViewHolder extends BaseViewHolder {

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    @Override
    protected void convert(ViewHolder helper, RCCItyBean item) {
        helper.setText(R.id.tv_content, item.getName());
        // Selection is by identity with mChoice, so an equal but distinct bean is not highlighted.
        helper.itemView.setSelected(item == mChoice);
    }

    public void bindChildAdapter(ChoiceCityAdapter cityAdapter) {
        this.mCityAdapter = cityAdapter;
    }
}
