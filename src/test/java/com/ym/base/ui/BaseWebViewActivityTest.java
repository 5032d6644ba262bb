package com.ym.base.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.robolectric.RuntimeEnvironment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.syvoza.config.Constant;
import com.syvoza.testing.Api;
import com.ym.base.R;
import com.ym.base.route.RCRouter;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import apiserver.ApiServer;

// By name: the router keeps the first test's application, which the first test's route without a context needs.
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
@RunWith(RobolectricTestRunner.class)
public class BaseWebViewActivityTest {

    @Test
    public void theWebScreenOpensTheUrlOfItsRouteAndHidesShareWhenAsked() {
        RCRouter.start("rcat://Webview?url=http://127.0.0.1/privacy&hideShare=true");
        ShadowLooper.idleMainLooper();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(intent);

        BaseWebViewActivity activity = Robolectric.buildActivity(BaseWebViewActivity.class, intent).setup().get();

        WebView web = activity.findViewById(R.id.web_view);
        assertEquals("http://127.0.0.1/privacy", shadowOf(web).getLastLoadedUrl());
        assertEquals(View.GONE, activity.findViewById(R.id.iv_share).getVisibility());
    }

    @Test
    public void theWebScreenWritesTheSignedInTokenOnlyForTheAppsOwnPages() {
        ApiServer server = Api.start("{}");
        Api.signIn("101", "tok-101");
        BaseWebViewActivity activity = Robolectric.buildActivity(BaseWebViewActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BaseWebViewActivity.class)
                        .putExtra(ARouter.RAW_URI, "rcat://Webview?url=http://news.example/page")).setup().get();
        WebViewClient client = shadowOf((WebView) activity.findViewById(R.id.web_view)).getWebViewClient();
        List<String> scripts = new ArrayList<>();
        WebView page = new WebView(activity) {
            @Override
            public void evaluateJavascript(String script, ValueCallback<String> callback) {
                scripts.add(script);
            }
        };

        client.onPageFinished(page, "http://news.example/page");
        assertFalse(String.join("\n", scripts).contains("tok-101"));

        client.onPageFinished(page, server.baseUrl() + "privacy");
        assertTrue(String.join("\n", scripts).contains("'accessToken','Bearer tok-101'"));

        scripts.clear();
        client.onPageFinished(page, Constant.WEB_DOMAIN + "/coupon-explain");
        assertTrue(String.join("\n", scripts).contains("'accessToken','Bearer tok-101'"));
    }
}
