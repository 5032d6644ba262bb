// Stand-in for the JPush Android SDK: only the members this app calls. The registry serves io.github.jpush:jiguang-sdk,
// which is JPush's server-side REST client (cn.jiguang.sdk.*) and holds none of the Android classes (cn.jpush.android.*);
// the Android SDK itself is not served.
package cn.jpush.android.api;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * Push registration. No push server is reachable from here, so registration happens on the
 * device: init assigns this install a registration id once, and the alias the app sets is kept
 * until it is deleted. Both live in the SDK's preferences.
 */
public class JPushInterface {

    /** Broadcast a notification click sends to the app's JPushMessageReceiver. */
    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    /** The notification's extras, a JSON object as text. */
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";

    private static final String KEY_REGISTRATION_ID = "registration_id";
    private static final String KEY_ALIAS = "alias";

    public static void init(Context context) {
        SharedPreferences store = store(context);
        if (store.getString(KEY_REGISTRATION_ID, null) == null) {
            String id = UUID.randomUUID().toString().replace("-", "").substring(0, 19);
            store.edit().putString(KEY_REGISTRATION_ID, id).apply();
        }
    }

    /**
     * The registration id, or "" before {@link #init} has registered this install.
     */
    public static String getRegistrationID(Context context) {
        return store(context).getString(KEY_REGISTRATION_ID, "");
    }

    public static void setAlias(Context context, int sequence, String alias) {
        store(context).edit().putString(KEY_ALIAS, alias).apply();
    }

    public static void deleteAlias(Context context, int sequence) {
        store(context).edit().remove(KEY_ALIAS).apply();
    }

    private static SharedPreferences store(Context context) {
        return context.getSharedPreferences("jpush_stand_in", Context.MODE_PRIVATE);
    }
}
