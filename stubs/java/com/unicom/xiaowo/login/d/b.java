// Stand-in for internals of the China Unicom login SDK bundled with JVerification (not served by the registry): only what the app's patched a/RouteCallback use.
package com.unicom.xiaowo.login.d;

import android.content.Context;

/**
 * Before API 21: switches to the mobile network and routes the address through it, off the
 * main thread, then reports the outcome.
 */
final class b implements Runnable {

    private final a owner;
    private final Context context;
    private final String address;
    private final e listener;

    b(a owner, Context context, String address, e listener) {
        this.owner = owner;
        this.context = context;
        this.address = address;
        this.listener = listener;
    }

    @Override
    public void run() {
        boolean ok = owner.a(context, address);
        if (listener != null) {
            listener.a(ok, null);
        }
    }
}
