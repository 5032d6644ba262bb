/*
 * Throttles clicks through one static timestamp shared by every caller in the process, so an
 * accepted click on one view makes isFastClick return false everywhere for the next 1000 ms.
 */
package com.ym.base.tools;

public class MultiClickUtils {

    private static long mLastClickTime = 0;
    private static final int MIN_DELAY_TIME = 1000;  // 两次有效点击间隔不能少于1000ms

    /**
     * 距上次有效点击是否已不少于1秒，是则记为有效点击并返回true
     */
    public static boolean isFastClick() {

        boolean flag = false;

        long currentClickTime = System.currentTimeMillis();

        if ((currentClickTime - mLastClickTime) >= MIN_DELAY_TIME) {

            flag = true;

            mLastClickTime = currentClickTime;

        }

        return flag;

    }
}
