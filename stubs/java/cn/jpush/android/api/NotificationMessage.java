// Stand-in for the JPush SDK (not served by the registry): only the members this app calls.
package cn.jpush.android.api;

/**
 * A notification the user opened.
 */
public class NotificationMessage {

    /** Extras sent with the notification, a JSON object as text. */
    public String notificationExtras;
}
