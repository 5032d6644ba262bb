/*
 * Shows each city bean by name in the shared choice row and forwards a row click to the bound city
 * listener.
 */
package com.ym.base.adapter;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ym.base.bean.RCCItyBean;
import com.ym.base.widget.CityChoiceViewGroup;

public class ChoiceCityAdapter extends BaseChoiceItemAdapter<RCCItyBean, BaseViewHolder> {

    private CityChoiceViewGroup.OnCityStateChangeListener onCityStateChangeListener;
    public ChoiceCityAdapter(){
        // bindListener must be called before any row is clicked, since the listener is invoked
        // without a null check.
        setOnItemClickListener((adapter, view, position) -> {
            onCityStateChangeListener.onChoiceCity(getItem(position));
        });
    }

    public void bindListener(CityChoiceViewGroup.OnCityStateChangeListener onCityStateChangeListener) {
        this.onCityStateChangeListener = onCityStateChangeListener;
    }

    @Override
    protected String getContent(RCCItyBean item) {
        return item.getName();
    }
}
