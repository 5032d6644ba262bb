// Stand-in for the JPush Android SDK: only the members this app calls. The registry serves io.github.jpush:jiguang-sdk,
// which is JPush's server-side REST client (cn.jiguang.sdk.*) and holds none of the Android classes (cn.jpush.android.*);
// the Android SDK itself is not served.
package cn.jpush.android.api;

/**
 * A notification the user opened.
 */
public class NotificationMessage {

    /** Extras sent with the notification, a JSON object as text. */
    public String notificationExtras;
}
