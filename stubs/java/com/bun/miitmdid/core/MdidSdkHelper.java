// Stand-in for the MSA OAID SDK (not served by the registry): only the members this app calls.
package com.bun.miitmdid.core;

import android.content.Context;

/**
 * Entry of the identifier SDK. The ids come from a vendor's identifier service, and this SDK
 * knows none, so every device is answered as one whose maker offers no OAID: the listener gets
 * "not supported" and the call returns the unsupported-manufacturer code.
 */
public class MdidSdkHelper {

    private static final int INIT_ERROR_MANUFACTURER_NOSUPPORT = 1008611;

    public static int InitSdk(Context context, boolean isLogOn, IIdentifierListener listener) {
        if (listener != null) {
            listener.OnSupport(false, null);
        }
        return INIT_ERROR_MANUFACTURER_NOSUPPORT;
    }
}
