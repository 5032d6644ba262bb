/*
 * Screen that shows a web page named by an ARouter route, with title, back, close, refresh and
 * share buttons. initBundle takes the url, an optional fragment, the title and a hideShare flag
 * from the raw route URI. initView sets up a WebView with JavaScript enabled, a bridge object
 * named rcatAppInject and the button handlers, then loads the url. Pages can hand over share data
 * through the bridge, and onShare builds a share dialog by reflection from that data, falling back
 * to the title and path. Resume and pause are passed on to the WebView, which is destroyed when
 * the screen ends.
 */
package com.ym.base.ui;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ym.base.R;
import com.ym.base.theme.BlackStateBarLifecycle;
import com.ym.base.tools.LogUtil;
import com.ym.base.tools.json.JsonUtil;
import com.ym.base.widget.webview.CommonJsFunction;
import com.ym.base.widget.webview.RCWebViewClient;

import java.lang.reflect.InvocationTargetException;

import org.json.JSONObject;

public class BaseWebViewActivity extends BaseActivity {

    private String path;
    private String title;
    private TextView mTitle;
    private Handler mHandler = new Handler();

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    WebView mWebView;



    ImageView iv_share;

    private View mRootView;

    /**
     * Any non-empty value hides the share button; only emptiness is checked.
     */
    private String mHideShare;

    /**
     * JSON share data supplied by the page through the bridge. It stays null until the page calls
     * setShareInfoCus.
     */
    private JSONObject mShareObject;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection runs before super.onCreate, so the injected fields are already set when the
        // base class starts.
        ARouter.getInstance().inject(this);
        super.onCreate(savedInstanceState);
        getLifecycle().addObserver(new BlackStateBarLifecycle(this));
    }

    @Override
    protected int getLayout() {
        return R.layout.rc_base_web_view;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        mWebView = findViewById(R.id.web_view);
        iv_share = findViewById(R.id.iv_share);
        mTitle = findViewById(R.id.tv_title);

        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        // Exposes JSFunction to page scripts as window.rcatAppInject. Because JavaScript is
        // enabled just above, pages can call its @JavascriptInterface methods.
        mWebView.addJavascriptInterface(new JSFunction(BaseWebViewActivity.this, mTitle), "rcatAppInject");

        mWebView.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                if(TextUtils.isEmpty(BaseWebViewActivity.this.title)) {
                    mTitle.setText(title);
                    BaseWebViewActivity.this.title = title;
                }else{
                    mTitle.setText(BaseWebViewActivity.this.title);
                }
            }
        });
        mWebView.loadUrl(path);
        findViewById(R.id.iv_close).setOnClickListener(view -> onCloseClick());
        findViewById(R.id.iv_back).setOnClickListener(view -> onBack());
        findViewById(R.id.iv_refresh).setOnClickListener(view -> onRefreshClick());
        findViewById(R.id.iv_share).setOnClickListener(view -> onShare());

        mRootView = findViewById(R.id.root);

        // The client is also a lifecycle observer, so it gets this activity's lifecycle events
        // once bindWebView has tied it to this WebView.
        RCWebViewClient rcWebViewClient = new RCWebViewClient();
        rcWebViewClient.bindWebView(mWebView);
        getLifecycle().addObserver(rcWebViewClient);
        mWebView.setWebViewClient(rcWebViewClient);

        if(!TextUtils.isEmpty(mHideShare)){
            iv_share.setVisibility(View.GONE);
        }
    }

    public class JSFunction extends CommonJsFunction {
        public JSFunction(BaseActivity context, TextView ctv) {
            super(context, ctv);
        }

        @JavascriptInterface
        public void setShareInfoCus(String str) {
            LogUtil.e("setShareInfoCus", str);
            runOnUiThread(() -> {
                mShareObject = JsonUtil.toJsonObject(str);
            });
        }


        @JavascriptInterface
        public void setShareInfo() {
            LogUtil.e("setShareInfo", "-----");
            runOnUiThread(() -> {
                if (mWebView != null) {
                    mWebView.loadUrl("javascript:window.rcatAppInject.setShareInfoCus(document.querySelector('meta[name=\"share\"]').getAttribute('content'));");
                }
            });
        }

    }



    @Override
    public void onBackPressed() {
        onBack();
    }

    @Override
    protected void initBundle(Bundle bundle, Uri data) {
        super.initBundle(bundle, data);
        String route = bundle.getString(ARouter.RAW_URI);
        Uri uri = TextUtils.isEmpty(route) ? null : Uri.parse(route);
        if (uri != null) {
            this.path = uri.getQueryParameter("url");
            String token = uri.getFragment();
            if(!TextUtils.isEmpty(token)){
                this.path += "#" + token;
            }
            String title = uri.getQueryParameter("title");
            // An empty title parameter leaves title unset, so onReceivedTitle will take the page's
            // own title.
            if(!TextUtils.isEmpty(title)){
                this.title = title;
            }
            mHideShare = uri.getQueryParameter("hideShare");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mWebView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mWebView.onPause();
    }

    private void onCloseClick() {
        back();
    }

    private void onBack(){
        // Goes back in web history while there is any; only on the first page does it close the
        // screen.
        if(mWebView.canGoBack()){
            mWebView.goBack();
        }else{
            onCloseClick();
        }
    }

    private void onRefreshClick(){
        mWebView.loadUrl(path);
    }

    /**
     * Sharing needs a title, either from the route or the first page title received. The share
     * bean and bottom dialog are loaded by class name at run time, so they are not compile-time
     * dependencies. If a class or method is missing, the exception is caught and logged and no
     * dialog is shown.
     */
    private void onShare(){
        if(TextUtils.isEmpty(title)){
            return;
        }
        try {
            Class<?> shareClass = Class.forName("com.syvoza.bean.ShareDataBean");
            Object shareBean = shareClass.newInstance();
            shareClass.getMethod("setTitle", String.class).invoke(shareBean, getShareTitle());
            shareClass.getMethod("setDescription", String.class).invoke(shareBean, getShareDes());
            shareClass.getMethod("setThumbImage", String.class).invoke(shareBean, getShareImage());
            shareClass.getMethod("setWebPageUrl", String.class).invoke(shareBean, getSharePath());

            Class<?> shareBottomDialogClass = Class.forName("com.syvoza.share.ShareBottomDialog");
            Object shareBottomDialog = shareBottomDialogClass.getConstructor(Activity.class, boolean.class)
                    .newInstance(this, true);
            shareBottomDialogClass.getMethod("withShareData", shareClass).invoke(shareBottomDialog, shareBean);
            shareBottomDialogClass.getMethod("showBottom", View.class).invoke(shareBottomDialog, mRootView);
        } catch (ClassNotFoundException | IllegalAccessException | InstantiationException | NoSuchMethodException | InvocationTargetException e) {
            e.printStackTrace();
            LogUtil.printStackTrace(e);
        }
    }

    @Override
    protected void onDestroy() {
        // The parent is read before destroy so the destroyed WebView can then be detached from it.
        // Pending Handler messages are cleared before super.onDestroy.
        ViewParent parent =  mWebView.getParent();
        mWebView.destroy();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(mWebView);
        }
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Each share getter prefers the matching key from the page's share JSON. Otherwise the
     * fallbacks are title (also used as the description), a fixed image address and the loaded
     * path.
     */
    private String getShareTitle(){
        if(mShareObject != null && mShareObject.has("title")){
            return mShareObject.optString("title");
        }
        return title;
    }

    private String getShareDes(){
        if(mShareObject != null && mShareObject.has("description")){
            return mShareObject.optString("description");
        }
        return title;
    }

    private String getShareImage(){
        if(mShareObject != null && mShareObject.has("imageUrl")){
            return mShareObject.optString("imageUrl");
        }
        return "https://img.app.example/banner.png";
    }

    private String getSharePath(){
        if(mShareObject != null && mShareObject.has("webpageUrl")){
            return mShareObject.optString("webpageUrl");
        }
        return path;
    }


}
