// Stand-in for the JPush Android SDK: only the members this app calls. The registry serves io.github.jpush:jiguang-sdk,
// which is JPush's server-side REST client (cn.jiguang.sdk.*) and holds none of the Android classes (cn.jpush.android.*);
// the Android SDK itself is not served.
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.NotificationMessage;

/**
 * Receives the SDK's push broadcasts and hands them to the overridden callbacks.
 */
public abstract class JPushMessageReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null && JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            NotificationMessage message = new NotificationMessage();
            String extras = intent.getStringExtra(JPushInterface.EXTRA_EXTRA);
            message.notificationExtras = extras != null ? extras : "{}";
            onNotifyMessageOpened(context, message);
        }
    }

    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
    }
}
