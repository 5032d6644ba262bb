// Stand-in for the Hyphenate (Easemob) IM SDK, which needs a native library and its own server: only the members
// this app calls.
package com.hyphenate.chat;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.hyphenate.EMCallBack;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Entry point of the IM client. This stand-in plays the IM server on this device: accounts, each user's
 * undelivered messages and each user's history live in a SharedPreferences store of the app. A message sent to a
 * user waits there until that user is logged in here and a message listener is registered, then it is delivered
 * through EMMessageListener.onMessageReceived.
 */
public class EMClient {
    private static final EMClient INSTANCE = new EMClient();

    static final int ERROR_GENERAL = 1;
    static final int ERROR_INVALID_USER_NAME = 101;
    static final int ERROR_INVALID_PASSWORD = 102;
    static final int ERROR_USER_ALREADY_LOGIN = 200;
    static final int ERROR_USER_NOT_LOGIN = 201;
    static final int ERROR_AUTHENTICATION_FAILED = 202;

    private static final String KEY_CURRENT_USER = "current_user";
    private static final String KEY_PASSWORD = "password_";

    /**
     * All calls run one after another here, like the SDK's own worker thread.
     */
    final ExecutorService worker = Executors.newSingleThreadExecutor();

    private Context context;
    private EMOptions options;
    private volatile String currentUser;
    private volatile boolean connected;
    private final EMChatManager chatManager = new EMChatManager(this);

    public static EMClient getInstance() {
        return INSTANCE;
    }

    public void init(Context context, EMOptions options) {
        this.context = context.getApplicationContext();
        this.options = options == null ? new EMOptions() : options;
        final String lastUser = store().getString(KEY_CURRENT_USER, null);
        if (this.options.getAutoLogin() && !TextUtils.isEmpty(lastUser)) {
            worker.execute(() -> connect(lastUser));
        }
    }

    public EMChatManager chatManager() {
        return chatManager;
    }

    /**
     * The logged in user, or null.
     */
    public String getCurrentUser() {
        return currentUser;
    }

    public boolean isConnected() {
        return connected;
    }

    /**
     * The first login of a name creates that account with the given password; later logins must give the same
     * password.
     */
    public void login(final String userName, final String password, final EMCallBack callback) {
        worker.execute(() -> {
            if (context == null) {
                callback.onError(ERROR_GENERAL, "EMClient.init has not been called");
            } else if (TextUtils.isEmpty(userName)) {
                callback.onError(ERROR_INVALID_USER_NAME, "invalid user name");
            } else if (TextUtils.isEmpty(password)) {
                callback.onError(ERROR_INVALID_PASSWORD, "invalid password");
            } else if (currentUser != null && !currentUser.equals(userName)) {
                callback.onError(ERROR_USER_ALREADY_LOGIN, "user already login: " + currentUser);
            } else {
                String stored = store().getString(KEY_PASSWORD + userName, null);
                if (stored != null && !stored.equals(password)) {
                    callback.onError(ERROR_AUTHENTICATION_FAILED, "username or password is wrong");
                    return;
                }
                store().edit()
                        .putString(KEY_PASSWORD + userName, password)
                        .putString(KEY_CURRENT_USER, userName)
                        .apply();
                connect(userName);
                callback.onSuccess();
            }
        });
    }

    public void logout(boolean unbindToken, final EMCallBack callback) {
        worker.execute(() -> {
            if (currentUser == null) {
                if (callback != null) callback.onError(ERROR_USER_NOT_LOGIN, "user not login");
                return;
            }
            connected = false;
            currentUser = null;
            chatManager.unload();
            store().edit().remove(KEY_CURRENT_USER).apply();
            if (callback != null) callback.onSuccess();
        });
    }

    private void connect(String user) {
        currentUser = user;
        connected = true;
        chatManager.load(user);
        chatManager.deliverInbox();
    }

    Context getContext() {
        return context;
    }

    SharedPreferences store() {
        return context.getSharedPreferences("hyphenate_" + options.getAppKey().replace('#', '_'),
                Context.MODE_PRIVATE);
    }
}
