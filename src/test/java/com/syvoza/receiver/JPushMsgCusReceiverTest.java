/*
 * Checks that opening a push notification starts the screen named by the "target" in its extras,
 * and starts nothing when that target is empty or missing. The helper hands the receiver a
 * notification carrying the given extras JSON. It then drains the main looper and returns the next
 * activity started on the application, or null if none was started.
 */
package com.syvoza.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import com.alibaba.android.arouter.launcher.ARouter;
import com.syvoza.ui.product.ProductDetailActivityV2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import cn.jpush.android.api.NotificationMessage;

@RunWith(RobolectricTestRunner.class)
public class JPushMsgCusReceiverTest {

    /**
     * Each call takes the intent it returns off the application's queue, so a later call in the
     * same test does not see an earlier start.
     */
    private Intent open(String extras) {
        NotificationMessage message = new NotificationMessage();
        message.notificationExtras = extras;
        new JPushMsgCusReceiver().onNotifyMessageOpened(RuntimeEnvironment.getApplication(), message);
        // Any start the receiver posts to the main thread happens only once the looper runs.
        ShadowLooper.idleMainLooper();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void anOpenedNotificationOpensItsTargetAndOneWithoutTargetOpensNothing() {
        Intent detail = open("{\"target\":\"rcat://GoodsDetail?goods_id=7\",\"title\":\"Sale\"}");
        assertEquals(ProductDetailActivityV2.class.getName(), detail.getComponent().getClassName());
        // The route's raw URI travels as an extra, so the query value 7 reaches the detail screen
        // intact.
        assertEquals("7", Uri.parse(detail.getStringExtra(ARouter.RAW_URI)).getQueryParameter("goods_id"));

        // An empty target and an absent "target" key must both lead to no started activity.
        assertNull(open("{\"target\":\"\"}"));
        assertNull(open("{\"title\":\"no target\"}"));
    }
}
