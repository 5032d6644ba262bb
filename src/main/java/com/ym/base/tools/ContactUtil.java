/*
 * Fills a number into the dialer through an ACTION_DIAL intent. An empty number, or no app to
 * handle the intent, ends in a toast rather than an exception.
 */
package com.ym.base.tools;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.ym.base.tools.toast.ToastUtil;

/**
 * Opens the dialer with a number filled in (no call permission needed).
 */
public class ContactUtil {

    public static void callPhone(Context context, String phone) {
        if (context == null) {
            return;
        }
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.showToast("暂无联系电话");
            return;
        }
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        // A context that is not an activity needs FLAG_ACTIVITY_NEW_TASK to start an activity.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtil.showToast("无法拨打电话");
        }
    }
}
