/*
 * Exposes native app functions to JavaScript running in the web page through @JavascriptInterface
 * methods. Some calls read login, token, device and location data from helper classes, and one
 * opens a route. Calls that touch the activity or header view are posted with runOnUiThread,
 * because bridge methods are called off the main thread.
 */
package com.ym.base.widget.webview;

import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.widget.TextView;

import com.ym.base.route.RCRouter;
import com.ym.base.tools.DeviceUtil;
import com.ym.base.tools.LocationUtil;
import com.ym.base.ui.BaseActivity;
import com.ym.base.user.RCUserClient;

public class CommonJsFunction {


    private BaseActivity mActivity;
    private TextView mHeaderTv;

    public CommonJsFunction(BaseActivity activity, TextView tv) {
        mActivity = activity;
        mHeaderTv = tv;
    }

    @JavascriptInterface
    public void setTitle(String title) {
        // An empty or null title is ignored, and so is a call made while the activity or header
        // view is null.
        if (!TextUtils.isEmpty(title) && mActivity != null && mHeaderTv != null) {
            mActivity.runOnUiThread(() -> mHeaderTv.setText(title));
        }
    }

    @JavascriptInterface
    public boolean isLogin() {
        return RCUserClient.isLogin();
    }


    @JavascriptInterface
    public void goBack() {
        if (mActivity != null) {
            // back() is posted to the UI thread rather than called directly from the bridge
            // thread.
            mActivity.runOnUiThread(() -> {
                mActivity.back();
            });
        }
    }


    @JavascriptInterface
    public String unique_id() {
        return DeviceUtil.getUniqueId();
    }

    @JavascriptInterface
    public String getToken() {
        // The token gets a "Bearer " prefix, so a token "abc" is returned as "Bearer abc".
        return "Bearer " + RCUserClient.getToken();
    }

    @JavascriptInterface
    public String getLocation() {
        return LocationUtil.getCacheLocationCityObjectString();
    }

    @JavascriptInterface
    public void launchNative(String uri) {
        RCRouter.start(uri);
    }


}
