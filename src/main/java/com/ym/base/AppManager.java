package com.ym.base;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

/**
 * The stack of live activities: BaseActivity adds itself at the end of onCreate and removes
 * itself in onDestroy, so the top is the one created last.
 */
public class AppManager {
    private static final Stack<Activity> activityStack = new Stack<>();
    private static final AppManager instance = new AppManager();

    private AppManager() {
    }

    public static AppManager getAppManager() {
        return instance;
    }

    /**
     * A snapshot, oldest first, so callers may iterate while activities come and go.
     */
    public static List<Activity> getActivityStack() {
        synchronized (activityStack) {
            return new ArrayList<>(activityStack);
        }
    }

    public void addActivity(Activity activity) {
        synchronized (activityStack) {
            activityStack.remove(activity);
            activityStack.add(activity);
        }
    }

    public void removeActivity(Activity activity) {
        synchronized (activityStack) {
            activityStack.remove(activity);
        }
    }

    /**
     * The activity added last, or null when none is alive.
     */
    public Activity currentActivity() {
        synchronized (activityStack) {
            return activityStack.isEmpty() ? null : activityStack.lastElement();
        }
    }
}
