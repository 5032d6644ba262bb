// Stand-in for the old EaseUI 3.x kit of the Hyphenate IM SDK (not served): only the members this app calls.
package com.hyphenate.easeui;

import android.content.Context;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMOptions;

/**
 * Kit entry point. init starts the IM client and keeps the application context for the kit.
 */
public class EaseUI {
    private static final EaseUI INSTANCE = new EaseUI();

    private final EaseSettingsProvider settingsProvider = new DefaultSettingsProvider();
    private boolean inited;

    public static EaseUI getInstance() {
        return INSTANCE;
    }

    /**
     * @return false when the kit was already initialised
     */
    public synchronized boolean init(Context context, EMOptions options) {
        if (inited) {
            return false;
        }
        ChatControlCenter.setContext(context.getApplicationContext());
        EMClient.getInstance().init(context, options);
        inited = true;
        return true;
    }

    public EaseSettingsProvider getSettingsProvider() {
        return settingsProvider;
    }

    public interface EaseSettingsProvider {
        /**
         * Whether voice messages play through the loudspeaker rather than the earpiece.
         */
        boolean isSpeakerOpened();
    }

    private static class DefaultSettingsProvider implements EaseSettingsProvider {
        @Override
        public boolean isSpeakerOpened() {
            return true;
        }
    }
}
