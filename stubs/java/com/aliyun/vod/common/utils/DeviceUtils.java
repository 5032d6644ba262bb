// Stand-in for the Aliyun VOD common library (not served by the registry): only the members this app calls.
package com.aliyun.vod.common.utils;

import android.content.Context;

public class DeviceUtils {

    /** dp to whole pixels, rounded. */
    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
