/*
 * Obtains a cellular route for a caller and reports the result to a listener of type e. The
 * singleton's listener method takes one of two paths. From Lollipop on, it registers a
 * RouteCallback for a cellular network with internet capability and starts a d alongside it. On
 * earlier versions, it submits a b, which receives this instance, to a fresh single-thread
 * executor. The boolean method performs the older HIPRI route request itself. The d field is
 * shared with RouteCallback, which clears it when a network arrives. Method b() releases the
 * callback, d and executor.
 */
package com.unicom.xiaowo.login.d;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.NetworkRequest;
import android.os.Build;
import android.text.TextUtils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class a {
    private ConnectivityManager connectivityManager = null;
    private ConnectivityManager.NetworkCallback networkCallback = null;
    /**
     * Double-checked locking: volatile makes a fully built instance visible to threads that skip
     * the lock.
     */
    private static volatile a instance = null;
    private ExecutorService executor = null;
    /**
     * Package-private and volatile so that RouteCallback, on the callback thread, can see, cancel
     * and clear the d set here.
     */
    volatile d d = null;
    
    public static a a() {
        if (instance == null) {
            synchronized (a.class) {
                if (instance == null) {
                    instance = new a();
                }
            }
        }
        return instance;
    }

    /**
     * Returns true when the mobile HIPRI network is already up or comes up, and false on any failure
     * or exception, including missing network info.
     */
    final boolean a(Context context, String address) {
        boolean ret = false;
        try {
            this.connectivityManager = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE));
            if (this.connectivityManager == null) {
                return false;
            }
            // A null NetworkInfo throws here, and the outer catch returns false.
            NetworkInfo.State state = this.connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE_HIPRI).getState();
            if ((state.compareTo(NetworkInfo.State.CONNECTED) == 0) || (state.compareTo(NetworkInfo.State.CONNECTING) == 0)) {
                return true;
            }
            // A result of -1 returns false and 0 returns true; any other result goes on to route
            // the host.
            int onConnect = this.connectivityManager.startUsingNetworkFeature(ConnectivityManager.TYPE_MOBILE, "enableHIPRI");
            if (-1 == onConnect) {
                return false;
            }
            if (onConnect == 0) {
                return true;
            }
            // Falls back to the raw address when g.b yields an empty string; an int of -1 from g.c
            // leaves ret false.
            String hostAddress = g.b(address);
            if (TextUtils.isEmpty(hostAddress)) {
                hostAddress = address;
            }
            int ipAddress = g.c(hostAddress);
            if (-1 != ipAddress) {
                try {
                    int num = 0;
                    // Polls at most three times, one second apart, for HIPRI to reach CONNECTED.
                    // The route is requested afterwards whether or not it did, and an interrupt
                    // just ends the wait.
                    while ((num < 3) && (this.connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE_HIPRI).getState().compareTo(NetworkInfo.State.CONNECTED) != 0)) {
                        Thread.sleep(1000L);
                        num++;
                    }
                } catch (InterruptedException ignored) {}
                return this.connectivityManager.requestRouteToHost(ConnectivityManager.TYPE_MOBILE_HIPRI, ipAddress);
            }
        } catch (Exception e) {
            return ret;
        }
        return ret;
    }

    public final void a(final Context context, final String address, final e listener) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            try {
                this.connectivityManager = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE));
                NetworkRequest.Builder builder = new NetworkRequest.Builder();
                builder.addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR);
                builder.addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
                NetworkRequest request = builder.build();
                if (this.networkCallback != null) {
                    try {
                        this.connectivityManager.unregisterNetworkCallback(this.networkCallback);
                    } catch (Exception ignored) {
                    }
                }
                this.networkCallback = new RouteCallback(this, listener);
                // Any earlier callback and d are dropped first. The new d is then started before
                // requestNetwork, so it is already set when RouteCallback checks it.
                if (this.d != null) {
                    this.d.cancel();
                    this.d = null;
                }
                this.d = new d(this, listener);
                this.d.start();
                this.connectivityManager.requestNetwork(request, this.networkCallback);
            } catch (Exception e) {
                if (listener != null) {
                    listener.a(false, null);
                }
            }
        } else {
            // A previous executor is shut down with shutdownNow, which interrupts its running
            // task, before the new one is created.
            if (this.executor != null)
                this.executor.shutdownNow();
            this.executor = Executors.newSingleThreadExecutor();
            this.executor.submit(new b(this, context, address, listener));
        }
    }
    
    /**
     * Releases everything the listener method set up; every step checks for null and exceptions
     * are swallowed, so repeated calls do nothing more.
     */
    public final void b() {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                if (this.connectivityManager != null) {
                    if (this.networkCallback != null) {
                        this.connectivityManager.unregisterNetworkCallback(this.networkCallback);
                        this.networkCallback = null;
                    }
                    this.connectivityManager = null;
                } 
            } else if (this.connectivityManager != null) {
                this.connectivityManager = null;
            }
            if (this.d != null) {
                this.d.cancel();
                this.d = null;
            }
            if (this.executor != null) {
                this.executor.shutdownNow();
                this.executor = null;
            }
        } catch (Exception e) {

        }
    }
}
