/*
 * A WebView that sets itself up in every constructor. On API 21–22 it first swaps the context for
 * one built from a default Configuration. It then enables JavaScript, DOM storage, the app cache
 * and file access, and adds the device unique id to the user agent. It installs its own hooks
 * through its overridden setters. Any web view client must be an RCWebViewClient. Any chrome
 * client is wrapped in a single RCWebChromeClient.
 */
package com.ym.base.widget.webview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.util.AttributeSet;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ym.base.tools.DeviceUtil;

public class CommonWebView extends WebView {

    /**
     * Created on the first setWebChromeClient call and then kept. Later clients become its base
     * instead of replacing it.
     */
    private RCWebChromeClient mHookWebChromeClient;

    public CommonWebView(Context context) {

        super(getFixedContext(context));
        // getContext() returns the context passed to super, so init uses the same fixed context as
        // the view.
        init(getContext(), null);
    }

    public CommonWebView(Context context, AttributeSet attrs) {
        super(getFixedContext(context), attrs);
        init(getContext(), attrs);
    }

    public CommonWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(getFixedContext(context), attrs, defStyleAttr);
        init(getContext(), null);
    }

    public CommonWebView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(getFixedContext(context), attrs, defStyleAttr, defStyleRes);
        init(getContext(), attrs);
    }


    protected void init(Context context, AttributeSet set) {
        initWebSetting(context);

    }

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    private void initWebSetting(Context context) {
        WebSettings webSettings = getSettings();
        //允许使用js
        webSettings.setJavaScriptEnabled(true);
        //设置适应屏幕
        webSettings.setBuiltInZoomControls(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setDisplayZoomControls(false);
        webSettings.setSupportZoom(false);
        // This false call comes after the earlier true one, so built-in zoom ends up disabled.
        webSettings.setBuiltInZoomControls(false);
        webSettings.setBlockNetworkImage(false);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The setter exists only from API 21. Compatibility mode allows some insecure content
            // on secure pages.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webSettings.setDomStorageEnabled(true);
        // App cache files are stored in the app's private cache directory.
        webSettings.setAppCachePath(context.getCacheDir().getAbsolutePath());
        webSettings.setAllowFileAccess(true);
        webSettings.setAppCacheEnabled(true);
        // A fixed 100% text zoom keeps page text the same size whatever the system font scale is.
        webSettings.setTextZoom(100);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);

        String userAgent = webSettings.getUserAgentString();
        // For example, a default agent "Mozilla/5.0 … Safari/537.36" becomes "Mozilla/5.0 …
        // Safari/537.36/unique_id=" followed by the device id.
        webSettings.setUserAgentString(String.format("%s/unique_id=%s", userAgent,
                DeviceUtil.getUniqueId()));

        // This goes through the overridden setter, so the plain WebChromeClient becomes the base
        // of the hook wrapper.
        setWebChromeClient(new WebChromeClient());
        // The value passed here must pass the RCWebViewClient check in setWebViewClient, or
        // construction throws.
        setWebViewClient(new RCWebViewClient().bindWebView(this));


    }


    private static Context getFixedContext(Context context) {
        //API 21~22 上用新的 Configuration 创建上下文
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            // Other API levels get the caller's context back unchanged.
            return context.createConfigurationContext(new Configuration());
        } else {
            return context;
        }
    }

    @Override
    public void setWebViewClient(WebViewClient client) {
        // A null client also fails this check, because instanceof is false for null, so it throws.
        if (client instanceof RCWebViewClient) {
            super.setWebViewClient(client);
        } else {
            throw new IllegalArgumentException("必须用(RCWebViewClient.java )以及其子类");
        }
    }

    @Override
    public void setWebChromeClient(WebChromeClient client) {
        // Only the first call installs the wrapper on the WebView. Every later call, including one
        // with null, just swaps the wrapper's base.
        if (mHookWebChromeClient == null) {
            mHookWebChromeClient = new RCWebChromeClient(client);
            super.setWebChromeClient(mHookWebChromeClient);
        } else {
            mHookWebChromeClient.setBase(client);
        }
    }
}
