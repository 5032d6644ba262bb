/*
 * Sends four shares through the ShareUtil singleton: a web page to WeChat, the same page to
 * Moments, a bean with type 2 and an image URL to QQ, and the page with a mini-program path added.
 * All four report to one listener. Each callback appends its kind and platform to a list. After
 * the main looper is drained, the test expects every share to report a start and then a result, in
 * the order the shares were made. The mini-program share must report under WEIXIN.
 */
package com.syvoza.share;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.syvoza.bean.ShareDataBean;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ShareUtilTest {

    /**
     * The callbacks of all four shares are collected here in arrival order.
     */
    private final List<String> seen = new ArrayList<>();

    /**
     * An error or cancel from any share adds an entry that makes the list differ from the expected
     * one.
     */
    private final UMShareListener listener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            seen.add("start " + platform);
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            seen.add("result " + platform);
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            seen.add("error " + platform);
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            seen.add("cancel " + platform);
        }
    };

    @Test
    public void eachShareReportsItsResultForItsPlatform() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ShareDataBean page = new ShareDataBean();
        page.setTitle("Spring sale");
        page.setWebPageUrl("http://127.0.0.1/page");
        ShareUtil.get().shareToWX(activity, page, listener);
        ShareUtil.get().shareToMoment(activity, page, listener);
        ShareDataBean picture = new ShareDataBean();
        picture.setType(2);
        picture.setImageUrl("http://127.0.0.1/poster.png");
        ShareUtil.get().shareToQQ(activity, picture, listener);
        // The page bean is reused with a mini path set, and the expected list shows this share
        // reported as WEIXIN.
        page.setMiniUrl("pages/index");
        ShareUtil.get().shareToMini(activity, page, listener);
        // Callbacks posted to the main thread arrive only when it idles, so this must run before
        // the assertion.
        ShadowLooper.idleMainLooper();

        assertEquals(List.of("start WEIXIN", "result WEIXIN", "start WEIXIN_CIRCLE", "result WEIXIN_CIRCLE",
                "start QQ", "result QQ", "start WEIXIN", "result WEIXIN"), seen);
    }
}
