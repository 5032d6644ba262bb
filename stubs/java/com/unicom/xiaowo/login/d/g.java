// Stand-in for internals of the China Unicom login SDK bundled with JVerification (not served by the registry): only what the app's patched a/RouteCallback use.
package com.unicom.xiaowo.login.d;

import android.text.TextUtils;

import java.net.InetAddress;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.UnknownHostException;

/**
 * Address helpers for routing a host over the mobile network.
 */
final class g {

    /**
     * Host part of a URL, or null when the text is not a URL with a host.
     */
    static String b(String address) {
        try {
            String host = new URL(address).getHost();
            return TextUtils.isEmpty(host) ? null : host;
        } catch (MalformedURLException e) {
            return null;
        }
    }

    /**
     * IPv4 address of the host as ConnectivityManager.requestRouteToHost takes it (first octet
     * in the low byte), or -1 when it cannot be resolved to IPv4.
     */
    static int c(String host) {
        try {
            byte[] addr = InetAddress.getByName(host).getAddress();
            if (addr.length != 4) {
                return -1;
            }
            return (addr[3] & 0xff) << 24 | (addr[2] & 0xff) << 16 | (addr[1] & 0xff) << 8 | (addr[0] & 0xff);
        } catch (UnknownHostException e) {
            return -1;
        }
    }
}
