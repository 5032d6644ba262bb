/*
 * Returns the UMENG_CHANNEL metadata value, read through AppUtil, as the app's channel.
 */
package com.ym.base;

import android.content.Context;

import com.ym.base.tools.AppUtil;

/**友盟统计
 *
 */
public class ChannelUtils {

    /**获取渠道值*/
    public static String getChannel(Context context) {
        return AppUtil.getAppMetaData(context, "UMENG_CHANNEL");
    }
}
