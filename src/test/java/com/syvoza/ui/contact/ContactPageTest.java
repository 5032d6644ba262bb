/*
 * Checks that the contact page's button sends a signed-out user to login and a signed-in user to
 * the chat with the steward account. The same button is tapped twice, around Api.signIn. The
 * looper is idled after each tap so the next activity has started before Screens.next takes it.
 */
package com.syvoza.ui.contact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.syvoza.R;
import com.syvoza.testing.Api;
import com.syvoza.testing.Screens;
import com.syvoza.ui.message.RCChatActivity;
import com.ym.base.route.RCRouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class ContactPageTest {

    /**
     * Token tok101 belongs to user 101; user 100451 is the account whose name the chat is expected
     * to show.
     */
    private static final String DATA = "{\"tokens\":{\"tok101\":\"101\"},\"users\":[{\"user_id\":\"101\",\"user_name\":\"Lu\"},"
            + "{\"user_id\":\"100451\",\"user_name\":\"官方医美管家\",\"user_type\":\"user\"}]}";

    @Test
    public void theContactButtonAsksForLoginThenOpensTheStewardsChat() {
        Api.start(DATA);
        RCRouter.start("rcat://ContactPage");
        ShadowLooper.idleMainLooper();
        Activity contact = Screens.next(null);
        assertEquals(ContactPage.class, contact.getClass());

        Screens.tap(contact.findViewById(R.id.contact_button));
        ShadowLooper.idleMainLooper();
        Activity login = Screens.next(null);
        // The check is by class name only, with the name given as the failure message.
        assertTrue(login.getClass().getName(), login.getClass().getName().contains("Login"));

        Api.signIn("101", "tok101");
        Screens.tap(contact.findViewById(R.id.contact_button));
        ShadowLooper.idleMainLooper();
        Activity chat = Screens.next(contact);
        assertEquals(RCChatActivity.class, chat.getClass());
        // The steward's account, named by the server.
        Screens.waitFor(() -> Screens.texts(chat).contains("官方医美管家"), 5000);
    }
}
