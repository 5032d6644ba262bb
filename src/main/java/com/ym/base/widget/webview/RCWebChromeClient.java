/*
 * Forwards a fixed set of WebChromeClient callbacks to a replaceable delegate held in one field.
 * Callbacks that only report information (progress, title and icon) are dropped when no delegate
 * is set. The rest fall back to WebChromeClient's own behaviour, and the boolean ones return the
 * answer of whichever one handled them. Callbacks not overridden here are never forwarded and keep
 * the base class behaviour.
 */
package com.ym.base.widget.webview;

import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.GeolocationPermissions;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * The chrome client CommonWebView installs once: every callback goes to the client set last
 * ({@link #setBase}), so the page's client can be swapped without re-installing.
 * Without a base client the WebView's defaults apply.
 */
public class RCWebChromeClient extends WebChromeClient {
    /**
     * May be null, either from the constructor or through setBase(null). Each callback reads it at
     * call time, so a swap takes effect on the next callback.
     */
    private WebChromeClient mBase;

    public RCWebChromeClient(WebChromeClient base) {
        mBase = base;
    }

    public void setBase(WebChromeClient base) {
        mBase = base;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // Report-only callbacks have no fallback branch, so with no delegate they are simply
        // dropped.
        if (mBase != null) {
            mBase.onProgressChanged(view, newProgress);
        }
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        if (mBase != null) {
            mBase.onReceivedTitle(view, title);
        }
    }

    @Override
    public void onReceivedIcon(WebView view, Bitmap icon) {
        if (mBase != null) {
            mBase.onReceivedIcon(view, icon);
        }
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        if (mBase != null) {
            mBase.onShowCustomView(view, callback);
        } else {
            super.onShowCustomView(view, callback);
        }
    }

    @Override
    public void onHideCustomView() {
        if (mBase != null) {
            mBase.onHideCustomView();
        } else {
            super.onHideCustomView();
        }
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        // The return value tells the WebView whether the dialog is handled. The delegate's answer
        // is passed through unchanged, or the base class default is used when there is no
        // delegate.
        return mBase != null ? mBase.onJsAlert(view, url, message, result) : super.onJsAlert(view, url, message, result);
    }

    @Override
    public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
        return mBase != null ? mBase.onJsConfirm(view, url, message, result) : super.onJsConfirm(view, url, message, result);
    }

    @Override
    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
        return mBase != null ? mBase.onJsPrompt(view, url, message, defaultValue, result)
                : super.onJsPrompt(view, url, message, defaultValue, result);
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
        if (mBase != null) {
            mBase.onGeolocationPermissionsShowPrompt(origin, callback);
        } else {
            super.onGeolocationPermissionsShowPrompt(origin, callback);
        }
    }

    @Override
    public void onPermissionRequest(PermissionRequest request) {
        if (mBase != null) {
            mBase.onPermissionRequest(request);
        } else {
            super.onPermissionRequest(request);
        }
    }

    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        return mBase != null ? mBase.onConsoleMessage(consoleMessage) : super.onConsoleMessage(consoleMessage);
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        // Returning true commits the caller to answering filePathCallback later, so whichever
        // client returns true owns that callback.
        return mBase != null ? mBase.onShowFileChooser(webView, filePathCallback, fileChooserParams)
                : super.onShowFileChooser(webView, filePathCallback, fileChooserParams);
    }
}
