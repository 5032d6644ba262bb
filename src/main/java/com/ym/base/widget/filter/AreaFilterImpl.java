/*
 * City filter tab for FilterCompositeGroupView. The host reads getDefTitle and binds the choice
 * listener first. Each title click stores the tab view, builds the CityChoicePopupWindow if it
 * does not exist yet, and drops it below the tab. A picked city is written back to the stored view
 * and forwarded as an RCFilterResultBean tagged TYPE_CITY.
 */
package com.ym.base.widget.filter;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.TextView;

import androidx.core.widget.PopupWindowCompat;

import com.ym.base.bean.RCCItyBean;
import com.ym.base.popup.CityChoicePopupWindow;
import com.ym.base.tools.CheckUtils;
import com.ym.base.tools.LocationUtil;

public class AreaFilterImpl implements IFilterNode {
    private Handler mHandler;
    private CityChoicePopupWindow mPop;
    private TextView mView;
    /**
     * True for create(), so the title comes from the cached location city. createDef() clears it,
     * so the title is always DEF_CITY.
     */
    private boolean useLastCacheArea = true;

    public static String DEF_CITY = "全部城市";

    public static AreaFilterImpl create() {
        return new AreaFilterImpl();
    }

    public static AreaFilterImpl createDef() {
        AreaFilterImpl impl = create();
        impl.useLastCacheArea = false;
        return impl;
    }

    private AreaFilterImpl() {
        mHandler = new Handler(Looper.getMainLooper());
    }

    @Override
    public String getDefTitle() {
        if (!useLastCacheArea) {
            return DEF_CITY;
        }
        return CheckUtils.emptyDef(getCurrentCity(), DEF_CITY);
    }

    @Override
    public void onTitleClick(TextView view) {
        mView = view;
        if (mPop == null) {
            // The popup is built on the first click only and then reused. The dismiss lambda keeps
            // the view from that first click.
            mPop = new CityChoicePopupWindow(view.getContext(), bean -> {
                onCityChoice(bean);
            });
            mPop.setOnDismissListener(() -> view.setSelected(false));
        }
        view.setSelected(true);
        // Showing is posted to the main looper, so it runs after this click handler returns rather
        // than inside it.
        mHandler.post(() -> {
            PopupWindowCompat.showAsDropDown(mPop, view, 0, 0, Gravity.BOTTOM);
        });
    }

    private FilterCompositeGroupView.OnChoiceListener mChoiceListener;

    @Override
    public void bindCallbackListener(FilterCompositeGroupView.OnChoiceListener choiceListener) {
        mChoiceListener = choiceListener;
    }

    private void onCityChoice(RCCItyBean bean) {
        mView.setText(bean.getName());
        // The flag stays empty for the all-cities entry. Picking a named city gives name and flag
        // both equal to it. Picking the entry whose name matches DEF_CITY's initial text gives
        // that name with an empty flag. In both cases the id is "-1" from the two-argument create.
        String value = "";
        if (!TextUtils.equals(bean.getName(), "全部城市")) {
            value = bean.getName();
        }
        RCFilterResultBean result = RCFilterResultBean.create(bean.getName(), value);
        // When the node was registered through FilterCompositeGroupView.registerNode, this
        // listener is the group's shared logging wrapper.
        mChoiceListener.onItemChoice(result, getType());
    }

    private String getCurrentCity() {
        return LocationUtil.getCacheLocationCity();
    }

    @Override
    public int getType() {
        return TYPE_CITY;
    }
}
