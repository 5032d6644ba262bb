/*
 * Drives a one-to-one chat on Robolectric. A second IM session sends a text to user 101 before 101
 * logs in over HTTP and IM. The message list then opens in a bare host activity, the conversation
 * is tapped, a reply is sent, and the host is paused and resumed. The list is checked twice: first
 * for the incoming text with an unread count of 1, then for the reply with no count left.
 */
package com.syvoza.ui.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.syvoza.testing.Api;
import com.syvoza.testing.Screens;
import com.ym.base.bean.RCLogin;
import com.ym.base.http.BaseBean;
import com.ym.base.http.HttpCallback;
import com.ym.base.http.HttpClient;
import com.ym.base.http.RCResponse;
import com.ym.base.user.RCUserClient;
import com.ym.base.user.UserApiService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class RCChatActivityTest {

    /**
     * Two users, each with an IM password; 101 is the account that logs in, and 102 is the peer.
     */
    private static final String DATA = "{\"users\":["
            + "{\"user_id\":\"101\",\"user_name\":\"Lu\",\"user_phone\":\"13800000001\",\"password\":\"123456\",\"im_password\":\"im101\"},"
            + "{\"user_id\":\"102\",\"user_name\":\"Mei\",\"user_phone\":\"13800000002\",\"password\":\"123456\",\"im_password\":\"im102\"}]}";

    /** The peer's device: logs in to IM as 102, sends a text to 101 and logs out again. */
    private static void peerSends(String text) {
        // Counts successful callbacks over all three steps. It reaches 1 after login and 3 once
        // both the send and the logout have succeeded, in either order.
        AtomicInteger done = new AtomicInteger();
        EMCallBack count = new EMCallBack() {
            @Override
            public void onSuccess() {
                done.incrementAndGet();
            }

            @Override
            public void onError(int code, String error) {
                // A failed login, send or logout throws AssertionError from the callback.
                throw new AssertionError(error);
            }

            @Override
            public void onProgress(int progress, String status) {
            }
        };
        // Called before login() in the test, so this session ends before 101 signs in on the same
        // IM client instance. The text then waits for 101 as an unread message.
        EMClient.getInstance().login("102", "im102", count);
        Screens.waitFor(() -> done.get() == 1, 5000);
        EMMessage message = EMMessage.createTxtSendMessage(text, "101");
        // The status callback bumps the same counter, so the final wait also covers the send
        // finishing.
        message.setMessageStatusCallback(count);
        EMClient.getInstance().chatManager().sendMessage(message);
        EMClient.getInstance().logout(true, count);
        Screens.waitFor(() -> done.get() == 3, 5000);
    }

    private static void login() {
        AtomicReference<RCLogin> login = new AtomicReference<>();
        // Logs in by phone and password through the user API. The callback only stores the data,
        // so a failed request leaves the reference null until the 10 s wait ends.
        HttpClient.create(UserApiService.class).loginByPassword("13800000001", "123456").enqueue(new HttpCallback<RCLogin>() {
            @Override
            public void onSuccess(BaseBean<RCLogin> base, RCResponse response) {
                login.set(base.getData());
            }
        });
        Screens.waitFor(() -> login.get() != null, 10000);
        // Hands the login result to the app's user client; the next wait expects this to connect
        // IM.
        RCUserClient.notifyLoginSuccess(login.get());
        Screens.waitFor(() -> EMClient.getInstance().isConnected(), 5000);
    }

    /**
     * Depth-first search that returns the first view of the given type, optionally with text equal
     * to text, or null if none matches. With a non-null text the type must be TextView or a
     * subclass, since the match casts to TextView.
     */
    private static <T extends View> T find(View view, Class<T> type, String text) {
        if (type.isInstance(view) && (text == null || text.equals(String.valueOf(((TextView) view).getText())))) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void aReceivedTextShowsUnreadInTheListAndAReplySentInTheChatShowsInBoth() {
        Api.start(DATA);
        peerSends("hi from Mei");
        login();

        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class).setup();
        AppCompatActivity host = controller.get();
        MessageFragment messages = MessageFragment.newInstance();
        // commitNow attaches the fragment synchronously, so its views exist before the waits
        // below.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, messages).commitNow();
        Screens.waitFor(() -> Screens.texts(host).contains("hi from Mei"), 5000);
        List<String> row = Screens.texts(host);
        // The "1" is the unread count for the one received text, matched as a whole text entry.
        assertTrue(row.toString(), row.contains("1"));

        RecyclerView list = find(host.getWindow().getDecorView(), RecyclerView.class, null);
        Screens.tap(list.findViewHolderForAdapterPosition(0).itemView);
        Activity chat = Screens.next(host);
        assertEquals(RCChatActivity.class, chat.getClass());
        Screens.waitFor(() -> Screens.texts(chat).contains("hi from Mei"), 5000);

        find(chat.getWindow().getDecorView(), EditText.class, null).setText("hello Mei");
        // Runs work posted by the text change on the main looper before the send button is tapped.
        ShadowLooper.idleMainLooper();
        Screens.tap(find(chat.getWindow().getDecorView(), TextView.class, "发送"));
        Screens.waitFor(() -> Screens.texts(chat).contains("hello Mei"), 5000);

        // Back on the list: the reply is the last message and the conversation was read in the chat.
        controller.pause().resume();
        Screens.waitFor(() -> Screens.texts(host).contains("hello Mei"), 5000);
        assertFalse(Screens.texts(host).contains("1"));
    }
}
