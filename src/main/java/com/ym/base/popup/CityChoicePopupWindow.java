/*
 * Shows a full-width city chooser in a popup. The constructor inflates the chooser layout, finds
 * the CityChoiceViewGroup inside it and gives it a wrapper listener, so each chosen city goes to
 * the caller's listener before the popup closes itself.
 */
package com.ym.base.popup;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.ym.base.R;
import com.ym.base.bean.RCCItyBean;
import com.ym.base.widget.CityChoiceViewGroup;

public class CityChoicePopupWindow extends PopupWindow {

    public CityChoicePopupWindow(Context context, CityChoiceViewGroup.OnCityStateChangeListener listener) {
        super(context);
        View inflate = LayoutInflater.from(context).inflate(R.layout.rc_base_city_choice, null);
        CityChoiceViewGroup choice = inflate.findViewById(R.id.choice);
        // The wrapper, not the raw listener, is what closes the popup after a pick; a null caller
        // listener still leads to dismissal.
        choice.setOnCityStateChangeListener(new CityStateChangeListenerDismissWrapper(listener));
        setContentView(inflate);

        setOutsideTouchable(true);
        setFocusable(true);
        setTouchable(true);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(null);
    }

    /**
     * Forwards the chosen city to mBase when one was given, then calls the outer popup's dismiss.
     */
    private class CityStateChangeListenerDismissWrapper implements CityChoiceViewGroup.OnCityStateChangeListener {
        private CityChoiceViewGroup.OnCityStateChangeListener mBase;

        public CityStateChangeListenerDismissWrapper(CityChoiceViewGroup.OnCityStateChangeListener base) {
            this.mBase = base;
        }

        @Override
        public void onChoiceCity(RCCItyBean rccItyBean) {
            if (mBase != null) {
                mBase.onChoiceCity(rccItyBean);
            }
            dismiss();
        }
    }
}
