// Stand-in for the Hyphenate (Easemob) IM SDK, which needs a native library and its own server: only the members
// this app calls.
package com.hyphenate.chat;

/**
 * Options for EMClient.init. The stand-in keeps its accounts and messages on this device, so the app key only
 * names the store.
 */
public class EMOptions {
    private String appKey = "";
    private boolean autoLogin = true;

    public void setAppKey(String appKey) {
        this.appKey = appKey == null ? "" : appKey;
    }

    public String getAppKey() {
        return appKey;
    }

    /**
     * With auto login (the default) init signs the last user who logged in and did not log out back in.
     */
    public void setAutoLogin(boolean autoLogin) {
        this.autoLogin = autoLogin;
    }

    public boolean getAutoLogin() {
        return autoLogin;
    }
}
