/*
 * Checks that naming and adopting a cat shows the welcome-gift dialog with the gift's coin amount,
 * and that the server credits that amount to the account. The seed data holds one gift of 12 cat
 * coins. The test types a name, taps create and waits for the dialog tagged "price". It then
 * checks the dialog's text and the balance of the first account on the server.
 */
package com.syvoza.ui.pet;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.syvoza.R;
import com.syvoza.testing.Api;
import com.syvoza.testing.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import apiserver.ApiServer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class AdoptCatActivityTest {

    /** Naming and adopting a cat shows its welcome gift of cat coins, which the account then holds. */
    @Test
    public void adoptingACatShowsItsWelcomeGiftAndPaysIt() {
        // One pet gift of type "1", paying 12 score; prize_detail gives the coin's name used in
        // the text "获得12猫币".
        ApiServer server = Api.start("{\"users\":[{\"user_id\":\"101\",\"user_name\":\"Lu\"}],\"tokens\":{\"tok101\":\"101\"},"
                + "\"pet_gifts\":[{\"type\":\"1\",\"prize_name\":\"见面礼\",\"prize_type\":\"score\",\"prize_amount\":\"12\","
                + "\"prize_detail\":{\"name\":\"猫币\",\"price\":\"12\"}}]}");
        Api.signIn("101", "tok101");

        AdoptCatActivity activity = Robolectric.buildActivity(AdoptCatActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_cat_name)).setText("团团");
        Screens.tap(activity.findViewById(R.id.tv_create));
        // A one-element array lets the polling lambda store the fragment it finds, since a lambda
        // cannot assign a local variable.
        Fragment[] dialog = new Fragment[1];
        // The fragment is added once the adoption returns, and its view exists only after it has
        // been created, so both are polled.
        Screens.waitFor(() -> (dialog[0] = activity.getSupportFragmentManager().findFragmentByTag("price")) != null
                && dialog[0].getView() != null, 10000);
        assertEquals("获得12猫币", ((TextView) dialog[0].getView().findViewById(R.id.tv_currency)).getText().toString());
        // The seed data has no accounts, so the first account is the one the adoption credited,
        // holding the 12 the gift paid.
        assertEquals("12", server.collection("accounts").getJSONObject(0).getString("score_balance"));
    }
}
