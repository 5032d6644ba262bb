package com.syvoza.global;

import android.app.Activity;

import com.syvoza.tools.ActivityListManager;

/**
 * Answers which activity is on top, for the crash handler.
 */
public class AppManager {

    private static final AppManager INSTANCE = new AppManager();

    private AppManager() {
    }

    public static AppManager getAppManager() {
        return INSTANCE;
    }

    /**
     * The last activity the base AppManager holds (every BaseActivity adds itself there);
     * otherwise the newest one ActivityListManager has seen; null when neither knows one.
     */
    public Activity currentActivity() {
        Activity current = null;
        for (Activity activity : com.ym.base.AppManager.getActivityStack()) {
            current = activity;
        }
        if (current != null) {
            return current;
        }
        try {
            return ActivityListManager.Companion.getInstance().getTopActivity();
        } catch (IllegalStateException e) {
            return null;
        }
    }
}
