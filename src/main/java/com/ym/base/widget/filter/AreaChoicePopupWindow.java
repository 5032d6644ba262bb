/*
 * Popup window whose content is a newly created CityChoiceViewGroup, with the given city state
 * listener attached. Both BasePopup hooks are left empty, because the view is built and set in the
 * constructor.
 */
package com.ym.base.widget.filter;

import android.content.Context;
import android.view.View;

import com.ym.base.widget.CityChoiceViewGroup;
import com.zyyoona7.popup.BasePopup;

public class AreaChoicePopupWindow extends BasePopup<AreaChoicePopupWindow> {
    public AreaChoicePopupWindow(Context context, CityChoiceViewGroup.OnCityStateChangeListener listener) {
        setContext(context);
        CityChoiceViewGroup v = new CityChoiceViewGroup(context);
        v.setOnCityStateChangeListener(listener);
        setContentView(v);
    }

    @Override
    protected void initAttributes() {
    }

    @Override
    protected void initViews(View view, AreaChoicePopupWindow basePopup) {
    }
}
