// Stand-in for lib_zxing (com.uuzuche.lib_zxing, not served by the registry): only the members this app calls;
// decoding is done by the served com.google.zxing:core.
package com.uuzuche.lib_zxing;

import android.content.Context;

public class DisplayUtil {
    public static int dip2px(Context context, float dipValue) {
        return (int) (dipValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
