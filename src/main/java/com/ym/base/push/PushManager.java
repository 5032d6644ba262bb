/*
 * Static holder for the active push backend. init builds a JPushImpl and initializes it with the
 * debug flag, and get returns null until init has run.
 */
package com.ym.base.push;

import com.ym.base.BaseControlCenter;
import com.ym.base.push.impl.JPushImpl;

public class PushManager {

    private static IPush mCurrentPush;

    /**
     * Each call replaces the held instance with a new one.
     */
    public static void init() {
        mCurrentPush = new JPushImpl();
        initPush(mCurrentPush);
    }

    public static IPush get() {
        return mCurrentPush;
    }

    private static void initPush(IPush push) {
        push.init(BaseControlCenter.isDebug());
    }
}
