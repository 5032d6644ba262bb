// Stand-in for the old EaseUI 3.x kit of the Hyphenate IM SDK (not served): only the members this app calls.
package com.hyphenate.easeui;

import android.content.Context;

/**
 * Holds the application context given to EaseUI.init.
 */
public class ChatControlCenter {
    private static Context sContext;

    static void setContext(Context context) {
        sContext = context;
    }

    /**
     * Null before EaseUI.init.
     */
    public static Context getContext() {
        return sContext;
    }
}
