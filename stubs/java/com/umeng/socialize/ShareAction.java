// Stand-in for the UMeng share SDK (not served by the registry): only the members this app calls.
package com.umeng.socialize;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.BaseMediaObject;

/**
 * One share: platform, content and callback, then {@link #share()}. No platform client is
 * reachable from here, so a complete share is reported as done; a share without platform or
 * content is reported as an error. Callbacks are posted to the main thread.
 */
public class ShareAction {

    private final Activity mActivity;
    private SHARE_MEDIA mPlatform;
    private BaseMediaObject mMedia;
    private UMShareListener mCallback;

    public ShareAction(Activity activity) {
        mActivity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        mPlatform = platform;
        return this;
    }

    public ShareAction withMedia(BaseMediaObject media) {
        mMedia = media;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        mCallback = callback;
        return this;
    }

    public void share() {
        final SHARE_MEDIA platform = mPlatform;
        final BaseMediaObject media = mMedia;
        final UMShareListener callback = mCallback;
        if (callback == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            callback.onStart(platform);
            if (platform == null || media == null) {
                callback.onError(platform, new IllegalStateException(
                        platform == null ? "no share platform set" : "no share content set"));
            } else {
                callback.onResult(platform);
            }
        });
    }
}
