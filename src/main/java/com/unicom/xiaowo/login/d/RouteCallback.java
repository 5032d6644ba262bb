/*
 * Handles the cellular network request made by a. When a network comes up while the owner's d is
 * still set, it cancels and clears d and reports true with that network. If d is already null it
 * reports nothing, and an exception reports false with no network.
 */
package com.unicom.xiaowo.login.d;

import android.net.ConnectivityManager;
import android.net.Network;

final class RouteCallback extends ConnectivityManager.NetworkCallback {
    private a owner;
    private e listener;

    RouteCallback(a owner, e listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public final void onAvailable(Network network) {
        super.onAvailable(network);
        
        try {
            if (this.owner.d != null) {
                this.owner.d.cancel();
                this.owner.d = null;
                if (this.listener != null) {
                    this.listener.a(true, network);
                }
            }
        } catch (Exception e) {
            if (this.listener != null) {
                this.listener.a(false, null);
            }
        }
    }

}
