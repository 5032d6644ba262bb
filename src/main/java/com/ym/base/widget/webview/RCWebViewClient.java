/*
 * A WebViewClient that hands any URL starting with "rcat" to RCRouter instead of loading it. After
 * each page load it writes login state, a device id and, for pages of the app's own origins, a
 * bearer token into the page's localStorage through JavaScript. As a lifecycle observer it
 * registers a login-state listener with RCUserClient on ON_CREATE and removes it on ON_DESTROY.
 * That listener rewrites the token entry in the WebView given to bindWebView and reloads it, and
 * does nothing until bindWebView is called, because each callback checks the bound view for null.
 */
package com.ym.base.widget.webview;

import android.os.Build;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.ym.base.bean.RCLogin;
import com.ym.base.route.RCRouter;
import com.ym.base.tools.DeviceUtil;
import com.ym.base.user.IUserLoginStateChange;
import com.ym.base.user.RCUserClient;
import com.ym.base.user.SimpleUserLoginStateLifecycle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.HttpUrl;

public class RCWebViewClient extends WebViewClient implements LifecycleObserver {

    /**
     * Set by bindWebView and cleared on ON_DESTROY; the login callbacks act on this view only
     * while it is non-null.
     */
    private WebView webView;

    private IUserLoginStateChange loginStateChange = new SimpleUserLoginStateLifecycle() {
        @Override
        public void logout() {
            super.logout();
            if (webView != null) {
                Map<String, String> localStorageMap = new HashMap<>();
                localStorageMap.put("accessToken", "Bearer ");
                saveLocalStorage(webView, localStorageMap);
                // Reloading runs the page again against the rewritten storage, and onPageFinished
                // then writes isLogin and unique_id afresh.
                webView.reload();
            }
        }

        @Override
        public void loginSuccess(RCLogin login) {
            super.loginSuccess(login);
            if (webView != null) {
                Map<String, String> localStorageMap = new HashMap<>();
                // Pages outside the app's origins get an empty map, so saveLocalStorage writes
                // nothing and only the reload happens.
                if (isAppPage(webView.getUrl())) {
                    localStorageMap.put("accessToken", "Bearer " + RCUserClient.getToken());
                }
                saveLocalStorage(webView, localStorageMap);
                webView.reload();
            }
        }
    };

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url.startsWith("rcat")) {
            RCRouter.start(url);
            return true;
        }
        return super.shouldOverrideUrlLoading(view, url);
    }


    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        Map<String, String> localStorageMap = new HashMap<>();

        // The token goes only to app pages, while isLogin (written as "true" or "false") and
        // unique_id are written for every finished page.
        if (isAppPage(url)) {
            localStorageMap.put("accessToken", "Bearer " + RCUserClient.getToken());
        }
        localStorageMap.put("isLogin", String.valueOf(RCUserClient.isLogin()));
        localStorageMap.put("unique_id", DeviceUtil.getUniqueId());
        saveLocalStorage(view, localStorageMap);

    }

    /**
     * Runs one setItem script per entry, so an empty map runs none; key and value are escaped
     * first because they are placed inside single-quoted literals.
     */
    private void saveLocalStorage(WebView webView, Map<String, String> map) {
        for (Map.Entry<String, String> entry : map.entrySet()) {
            String key = escapeJs(entry.getKey());
            String value = escapeJs(entry.getValue());

            // evaluateJavascript exists from KITKAT on; older releases run the same setItem
            // through a javascript: URL.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                webView.evaluateJavascript(String.format("window.localStorage.setItem('%s','%s');", key, value), null);
            } else {
                webView.loadUrl(String.format("javascript:localStorage.setItem('%s','%s');", key, value));
            }
        }
    }

    // Origins of the app's other pages (its web site), which the app adds at start.
    private static final Set<String> sAppOrigins = new LinkedHashSet<>();

    /**
     * The set is static, so an origin added once applies to every instance, and duplicates are
     * ignored. Each string must be a full http or https URL, because isAppPage parses it with
     * HttpUrl.get, which throws IllegalArgumentException otherwise.
     */
    public static void addAppOrigin(String url) {
        sAppOrigins.add(url);
    }

    // The token is written only for pages of the app's own server (app.server, as in HttpClient) or of
    // an origin the app added: any other site's scripts could read it from that site's local storage.
    private static boolean isAppPage(String url) {
        // HttpUrl.parse returns null for anything that is not an http or https URL, such as
        // about:blank, so such pages never count as app pages.
        HttpUrl page = url == null ? null : HttpUrl.parse(url);
        if (page == null) {
            return false;
        }
        // Copied so that adding the server origin on each call leaves the shared set unchanged.
        List<String> origins = new ArrayList<>(sAppOrigins);
        origins.add(System.getProperty("app.server", "https://api.app.example/"));
        for (String origin : origins) {
            HttpUrl app = HttpUrl.get(origin);
            if (page.scheme().equals(app.scheme()) && page.host().equals(app.host()) && page.port() == app.port()) {
                return true;
            }
        }
        return false;
    }

    // Escapes text for use inside a single-quoted JavaScript string literal
    private static String escapeJs(String text) {
        if (text == null) return null;
        // Backslashes are doubled first so the backslashes added for quotes and line breaks are
        // not doubled again; for example a'b becomes a\'b.
        return text.replace("\\", "\\\\")
                .replace("'", "\\'")
                .replace("\n", "\\n")
                .replace("\r", "\\r");
    }

    /**
     * Returns this so the call can be chained; only the login callbacks use this view, since the
     * page callbacks receive their own.
     */
    public RCWebViewClient bindWebView(WebView webView) {
        this.webView = webView;


        return this;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public void onCreate() {
        RCUserClient.registerUserStateChangeObserver(loginStateChange);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        RCUserClient.removeUserStateChangeObserver(loginStateChange);
        // Dropping the reference keeps a late login callback from touching a destroyed view.
        webView = null;
    }
}
