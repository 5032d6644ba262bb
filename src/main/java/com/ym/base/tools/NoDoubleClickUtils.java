/*
 * Returns true to reject a click within 750 ms of the last accepted one; the first call is
 * accepted, and Math.abs also rejects clicks after the clock moves back by under 750 ms.
 */
package com.ym.base.tools;

public class NoDoubleClickUtils {

    private static long lastClickTime;
    public synchronized static boolean isFastClick() {
        long currentClickTime = System.currentTimeMillis();
        if ( Math.abs(currentClickTime - lastClickTime) < 750 ) {
            return true; //不是有效点击
        }
        lastClickTime = currentClickTime;
        return false; //有效点击
    }

}
