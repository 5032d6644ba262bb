// Stand-in for the UMeng share SDK (not served by the registry): only the members this app calls.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Social sign-in. No platform client can be reached from here, so the authorisation is granted
 * on this device: each platform gets one account id per app install (kept in preferences) and a
 * fresh access token per authorisation. Results are posted to the main thread like the SDK's.
 */
public class UMShareAPI {

    private static final int ACTION_DELETE = 1;
    private static final int ACTION_GET_PROFILE = 2;

    private static UMShareAPI sInstance;

    private final SharedPreferences mAuthStore;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    private UMShareAPI(Context context) {
        mAuthStore = context.getSharedPreferences("umeng_socialize_auth", Context.MODE_PRIVATE);
    }

    public static synchronized UMShareAPI get(Context context) {
        if (sInstance == null) {
            Context app = context.getApplicationContext();
            sInstance = new UMShareAPI(app != null ? app : context);
        }
        return sInstance;
    }

    /**
     * Whether the platform's own app is installed on this device.
     */
    public boolean isInstall(Activity activity, SHARE_MEDIA platform) {
        String pkg = clientPackage(platform);
        if (pkg == null) {
            return false;
        }
        try {
            activity.getPackageManager().getPackageInfo(pkg, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Authorisation goes through the platform's app, so it is supported exactly when that app is
     * installed.
     */
    public boolean isSupport(Activity activity, SHARE_MEDIA platform) {
        return isInstall(activity, platform);
    }

    /**
     * Authorises with the platform and reports the user's profile to the listener.
     */
    public void getPlatformInfo(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        if (listener == null) {
            return;
        }
        mMainHandler.post(() -> {
            listener.onStart(platform);
            String uid = accountId(platform);
            String token = UUID.randomUUID().toString().replace("-", "");
            mAuthStore.edit().putString("token_" + platform.name(), token).apply();

            Map<String, String> data = new HashMap<>();
            data.put("uid", uid);
            data.put("openid", uid);
            data.put("unionid", uid);
            data.put("accessToken", token);
            data.put("access_token", token);
            data.put("name", platform.name().toLowerCase() + "_" + uid.substring(0, 8));
            listener.onComplete(platform, ACTION_GET_PROFILE, data);
        });
    }

    /**
     * Drops the stored authorisation (the access token) of the platform.
     */
    public void deleteOauth(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        mAuthStore.edit().remove("token_" + platform.name()).apply();
        if (listener == null) {
            return;
        }
        mMainHandler.post(() -> {
            listener.onStart(platform);
            listener.onComplete(platform, ACTION_DELETE, Collections.<String, String>emptyMap());
        });
    }

    /**
     * Results of a platform app's activity would finish a flow here; this stand-in starts no
     * other activity, so no flow is ever waiting for one.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /**
     * Drops the results not delivered yet, so they no longer reach a closed screen.
     */
    public void release() {
        mMainHandler.removeCallbacksAndMessages(null);
    }

    private String accountId(SHARE_MEDIA platform) {
        String key = "uid_" + platform.name();
        String uid = mAuthStore.getString(key, null);
        if (uid == null) {
            uid = UUID.randomUUID().toString().replace("-", "");
            mAuthStore.edit().putString(key, uid).apply();
        }
        return uid;
    }

    private static String clientPackage(SHARE_MEDIA platform) {
        switch (platform) {
            case WEIXIN:
            case WEIXIN_CIRCLE:
                return "com.tencent.mm";
            case QQ:
                return "com.tencent.mobileqq";
            case SINA:
                return "com.sina.weibo";
            default:
                return null;
        }
    }
}
