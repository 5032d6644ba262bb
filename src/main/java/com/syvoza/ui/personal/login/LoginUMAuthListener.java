/*
 * Turns a completed WeChat or QQ authorization into a server login request, and reports
 * authorization errors. onComplete builds a parameter map from the platform's user data, the app
 * channel and the push device id, then passes it with the ThirdLoginModel and the activity to
 * RCUserClient.loginByThird. onError sends a ThirdLoginError report, while onStart and onCancel do
 * nothing here, so subclasses add any UI handling.
 */
package com.syvoza.ui.personal.login;

import android.content.Context;
import android.text.TextUtils;

import com.syvoza.exception.ThirdLoginError;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.ym.base.push.PushManager;
import com.ym.base.tools.AppUtil;
import com.ym.base.tools.CheckUtils;
import com.ym.base.tools.stastics.EventUtil;
import com.ym.base.ui.BaseActivity;
import com.ym.base.user.RCUserClient;
import com.ym.base.user.ThirdLoginModel;

import java.util.HashMap;
import java.util.Map;

public class LoginUMAuthListener implements UMAuthListener {
    private final BaseActivity mActivity;
    private Context mContext;
    private ThirdLoginModel mThirdModel;

    public LoginUMAuthListener(BaseActivity activity) {
        // With this constructor, loginByThird receives a null model.
        this(activity, null);
    }

    public LoginUMAuthListener(BaseActivity activity, ThirdLoginModel thirdModel) {
        mActivity = activity;
        // Error reports and meta-data reads use the application context, not the activity.
        mContext = mActivity.getApplicationContext();
        mThirdModel = thirdModel;
    }


    @Override
    public void onStart(SHARE_MEDIA platform) {

    }

    @Override
    public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
        onLoginByThird(platform, data);
    }

    private void onLoginByThird(SHARE_MEDIA platform, Map<String, String> data) {
        RCUserClient.loginByThird(createParamMap(platform, data), mThirdModel, mActivity, platform);
    }

    /**
     * Each user value from data passes through CheckUtils.emptyDef with "" as the fallback, and
     * every key except registration_id is always put.
     */
    private Map<String, Object> createParamMap(SHARE_MEDIA platform, Map<String, String> data) {
        String umengChannel = AppUtil.getAppMetaData(mContext,"UMENG_CHANNEL");
        String deviceUnionId = PushManager.get().getDeviceUnionId();
        Map<String, Object> params = new HashMap<>();
        String platformName = platform.toString();
        // The platform's toString() value is lowercased before it is sent as social_type.
        if (!TextUtils.isEmpty(platformName)) {
            platformName = platformName.toLowerCase();
        }
        // A fixed value, not derived from the platform argument.
        params.put("platform", "android1");
        params.put("open_id", CheckUtils.emptyDef(data.get("openid"), ""));
        params.put("unionid", CheckUtils.emptyDef(data.get("unionid"), ""));
        params.put("access_token", CheckUtils.emptyDef(data.get("access_token"), ""));
        params.put("user_name", CheckUtils.emptyDef(data.get("name"), ""));
        params.put("user_photo", CheckUtils.emptyDef(data.get("profile_image_url"), ""));
        params.put("user_sex", CheckUtils.emptyDef(data.get("gender"), ""));
        params.put("register_channel", CheckUtils.emptyDef(umengChannel, ""));
        params.put("social_type", CheckUtils.emptyDef(platformName, ""));
        // registration_id is added only when the push device id is non-empty.
        if (!TextUtils.isEmpty(deviceUnionId)) {
            params.put("registration_id", CheckUtils.emptyDef(deviceUnionId, ""));
        }
        return params;
    }

    @Override
    public void onError(SHARE_MEDIA platform, int action, Throwable t) {
        String errMsg;
        // With a platform, its name is prefixed to the throwable's message with no separator;
        // without one, only the message is sent.
        if (platform == null) {
            errMsg = t.getMessage();
        } else {
            String name = platform.toString();
            errMsg = name + t.getMessage();
        }
        EventUtil.sendError(mContext, new ThirdLoginError(mContext, errMsg));
    }

    @Override
    public void onCancel(SHARE_MEDIA platform, int action) {

    }
}
