// Stand-in for internals of the China Unicom login SDK bundled with JVerification (not served by the registry): only what the app's patched a/RouteCallback use.
package com.unicom.xiaowo.login.d;

import android.net.Network;

/**
 * Outcome of a cellular route request: ok with the cellular network (null before API 21 or on
 * failure).
 */
public interface e {

    void a(boolean ok, Network network);
}
