package com.ym.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.syvoza.testing.Api;
import com.syvoza.testing.Screens;
import com.syvoza.ui.message.RCChatActivity;
import com.syvoza.ui.personal.coupon.ProductCouponSelectActivity;
import com.syvoza.ui.product.ProductDetailActivityV2;
import com.ym.base.bean.RCLogin;
import com.ym.base.http.BaseBean;
import com.ym.base.http.HttpCallback;
import com.ym.base.http.HttpClient;
import com.ym.base.http.RCResponse;
import com.ym.base.route.RCRouter;
import com.ym.base.user.RCUserClient;
import com.ym.base.user.UserApiService;
import com.ym.chat.ui.RCCouponActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import apiserver.ApiServer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class RCIMChatFragmentTest {

    private static final String DATA = "{\"users\":["
            + "{\"user_id\":\"101\",\"user_name\":\"Lu\",\"user_phone\":\"13800000001\",\"password\":\"123456\",\"im_password\":\"im101\"},"
            + "{\"user_id\":\"102\",\"user_name\":\"Mei Clinic\",\"user_phone\":\"13800000002\",\"password\":\"123456\",\"im_password\":\"im102\"}],"
            + "\"coupons\":[{\"coupon_id\":\"31\",\"coupon_name\":\"Spring\",\"receive_amount\":0}]}";

    private static final String COUPON = "{\"type\":\"coupon\",\"data\":{\"coupon_id\":\"31\",\"coupon_name\":\"Spring\","
            + "\"coupon_sender\":\"Mei Clinic\",\"discount_amount\":\"12.50\",\"threshold_amount\":\"100\",\"is_receive\":0}}";

    private static final String PRODUCT = "{\"action\":\"sendMessage\",\"detail\":\"{\\\"type\\\":\\\"product\\\",\\\"data\\\":"
            + "{\\\"product_id\\\":\\\"7\\\",\\\"product_name\\\":\\\"Hydra facial\\\",\\\"price\\\":\\\"1280.5\\\"}}\"}";

    /** The clinic's side: logs in to IM as 102, sends a coupon card (a text with item_data) to 101 and logs out. */
    private static void clinicSendsCoupon() {
        AtomicInteger done = new AtomicInteger();
        EMCallBack count = new EMCallBack() {
            @Override
            public void onSuccess() {
                done.incrementAndGet();
            }

            @Override
            public void onError(int code, String error) {
                throw new AssertionError(error);
            }

            @Override
            public void onProgress(int progress, String status) {
            }
        };
        EMClient.getInstance().login("102", "im102", count);
        Screens.waitFor(() -> done.get() == 1, 5000);
        EMMessage message = EMMessage.createTxtSendMessage("[红包]", "101");
        message.setAttribute("item_data", COUPON);
        message.setMessageStatusCallback(count);
        EMClient.getInstance().chatManager().sendMessage(message);
        EMClient.getInstance().logout(true, count);
        Screens.waitFor(() -> done.get() == 3, 5000);
    }

    private static void login() {
        AtomicReference<RCLogin> login = new AtomicReference<>();
        HttpClient.create(UserApiService.class).loginByPassword("13800000001", "123456").enqueue(new HttpCallback<RCLogin>() {
            @Override
            public void onSuccess(BaseBean<RCLogin> base, RCResponse response) {
                login.set(base.getData());
            }
        });
        Screens.waitFor(() -> login.get() != null, 10000);
        RCUserClient.notifyLoginSuccess(login.get());
        Screens.waitFor(() -> EMClient.getInstance().isConnected(), 5000);
        // The waiting coupon card is delivered on login.
        Screens.waitFor(() -> RCIMClient.getInstance().chatManager().getAllUnRedCount() == 1, 5000);
        ShadowLooper.idleMainLooper();
    }

    /** The row of the chat's message list that shows this text. */
    private static View row(Activity chat, String text) {
        RecyclerView list = find(chat.getWindow().getDecorView(), RecyclerView.class);
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            if (has(child, text)) {
                return child;
            }
        }
        throw new AssertionError(text + " not in " + Screens.texts(chat));
    }

    private static boolean has(View view, String text) {
        if (view instanceof TextView && text.equals(String.valueOf(((TextView) view).getText()))) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (has(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void aProductCardShowsItsProductAndACouponCardIsReceivedThroughTheApi() {
        ApiServer server = Api.start(DATA);
        clinicSendsCoupon();
        login();

        // The product page's consult button opens the chat with the product card to send.
        RCRouter.startChat(RuntimeEnvironment.getApplication(), "102", "102", RCRouter.CHAT_TYPE_SINGLE, PRODUCT);
        Activity chat = Screens.next(null);
        assertEquals(RCChatActivity.class, chat.getClass());
        Screens.waitFor(() -> Screens.texts(chat).contains("Hydra facial"), 5000);
        assertTrue(Screens.texts(chat).toString(), Screens.texts(chat).contains("¥1280.50"));

        Screens.tap(row(chat, "Hydra facial"));
        Activity detail = Screens.next(chat);
        assertEquals(ProductDetailActivityV2.class, detail.getClass());
        assertEquals("7", Uri.parse(detail.getIntent().getStringExtra(ARouter.RAW_URI)).getQueryParameter("goods_id"));

        // Tapping the unclaimed coupon claims it on the server and opens the coupon page.
        Screens.tap(row(chat, "领取红包"));
        Activity coupon = Screens.next(chat);
        assertEquals(RCCouponActivity.class, coupon.getClass());
        assertTrue(Screens.texts(coupon).toString(), Screens.texts(coupon).contains("12.5元"));
        Screens.waitFor(() -> server.collection("coupons").getJSONObject(0).getIntValue("receive_amount") == 1, 5000);
        Screens.waitFor(() -> Screens.texts(chat).contains("已领取"), 5000);

        // Its use button opens the coupon's product choice with the coupon.
        Screens.tap(coupon.findViewById(R.id.tv_use));
        Intent use = Shadows.shadowOf(coupon).getNextStartedActivity();
        assertEquals(ProductCouponSelectActivity.class.getName(), use.getComponent().getClassName());
        assertEquals("31", use.getStringExtra("coupon_id"));
    }
}
