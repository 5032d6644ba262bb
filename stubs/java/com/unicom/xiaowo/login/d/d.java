// Stand-in for internals of the China Unicom login SDK bundled with JVerification (not served by the registry): only what the app's patched a/RouteCallback use.
package com.unicom.xiaowo.login.d;

import android.os.Handler;
import android.os.Looper;

/**
 * Time limit of a cellular network request: if the owner still waits on this request when it
 * runs out, the request is given up and reported as failed. {@link RouteCallback} cancels it on
 * success.
 */
final class d implements Runnable {

    private static final long TIMEOUT_MS = 5000L;

    private final a owner;
    private final e listener;
    private final Handler handler = new Handler(Looper.getMainLooper());

    d(a owner, e listener) {
        this.owner = owner;
        this.listener = listener;
    }

    void start() {
        handler.postDelayed(this, TIMEOUT_MS);
    }

    void cancel() {
        handler.removeCallbacks(this);
    }

    @Override
    public void run() {
        if (owner.d == this) {
            owner.d = null;
            if (listener != null) {
                listener.a(false, null);
            }
        }
    }
}
