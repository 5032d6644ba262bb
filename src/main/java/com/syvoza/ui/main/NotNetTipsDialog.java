/*
 * Wraps an EasyPopup that is built once in the constructor and can then be shown at the top of the
 * given parent view and dismissed. Both of those calls return this for chaining.
 */
package com.syvoza.ui.main;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;

import com.syvoza.R;
import com.ym.base.tools.DensityUtil;
import com.zyyoona7.popup.EasyPopup;

/**
 * 断网时提示框
 */
public class NotNetTipsDialog {
    private final Activity mActivity;
    private final View mParentView;
    private final EasyPopup mPopup;

    public NotNetTipsDialog(Activity activity, View parentView) {
        mActivity = activity;
        mParentView = parentView;
        // Width spans the screen and height is fixed at 88; the content behind the popup is dimmed
        // to 0.4.
        mPopup = EasyPopup.create()
                .setContentView(activity, R.layout.rc_app_not_net_tips_dialog, DensityUtil.getWidth(), 88)
                .setBackgroundDimEnable(true)
                .setDimValue(0.4f)
                .setFocusAndOutsideEnable(true)
                .apply();
    }

    public NotNetTipsDialog showAtLocation() {
        mPopup.showAtLocation(mParentView, Gravity.TOP, 0, 0);
        return this;
    }

    public NotNetTipsDialog dismiss() {
        mPopup.dismiss();
        return this;
    }
}
