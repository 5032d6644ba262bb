/*
 * Exercises the scheme detail screens against JSON data given to `ApiServer`. Each test starts a
 * screen through `RCRouter`, picks up the started activity with `Screens.next` and polls until the
 * asynchronously loaded content is present. The cases are: a scheme without levels listing its
 * hospital quote and doctor; a doctor lacking ratings; a level row that opens only its own quotes;
 * the price dialog's SMS code check; and the level consultation dialog sending over IM. `DATA`
 * holds a scheme with no levels, while `LEVELS` holds two levels quoted by different hospitals.
 * Two tests splice tokens, users and hospitals into `LEVELS` by string replacement.
 */
package com.syvoza.ui.scheme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.syvoza.R;
import com.syvoza.bean.scheme.QuoteBean;
import com.syvoza.testing.Api;
import com.syvoza.testing.Screens;
import com.ym.base.bean.RCLogin;
import com.ym.base.route.RCRouter;
import com.ym.base.user.RCUserClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import apiserver.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class RCSchemeDetailActivityTest {

    @Test
    public void aSchemeDetailListsItsQuotes() {
        // `ApiServer` is started with `DATA`, so scheme 1501 has `item_count` 0 and a single
        // hospital quote group.
        Api.start(DATA);
        RCRouter.startSchemeDetail(RuntimeEnvironment.getApplication(), "1501");
        Activity detail = Screens.next(null);
        // The quote list is the first page when the scheme has no levels.
        Screens.waitFor(() -> {
            // Each poll advances the main looper by 100 ms so that posted UI work and delayed
            // steps run between checks.
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            RCSchemeQuoteAdapter quotes = find(detail.getWindow().getDecorView(), RCSchemeQuoteAdapter.class);
            return quotes != null && !quotes.getData().isEmpty();
        }, 5000);
        // The adapter is looked up again after the wait; item 0 is the only quote group in `DATA`,
        // the one for hospital 201.
        QuoteBean quote = find(detail.getWindow().getDecorView(), RCSchemeQuoteAdapter.class).getData().get(0);
        assertEquals("华美医院", quote.getHospital().getUser_name());
        // That group holds one nested quote, 1521, by doctor 301.
        assertEquals(1, quote.getQuotes().size());
        // The hospital's quote shows its doctor.
        Screens.waitFor(() -> Screens.texts(detail).contains("王丽"), 5000);
    }

    /** A quoting doctor who has no ratings yet is still listed under the hospital's quote. */
    @Test
    public void aQuoteDoctorWithoutRatingsIsListed() {
        // The removed text must match `DATA` exactly, which leaves doctor 301 without
        // `user_statistic`; if `DATA` changed, `replace` would silently change nothing.
        Api.start(DATA.replace(",\"user_statistic\":{\"satisfaction\":\"0.98\"}", ""));
        RCRouter.startSchemeDetail(RuntimeEnvironment.getApplication(), "1501");
        Activity detail = Screens.next(null);
        Screens.waitFor(() -> Screens.texts(detail).contains("王丽"), 5000);
    }

    /** A level row opens that level's own scheme, with the quotes for it (not those of the scheme's other levels). */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void aLevelRowOpensItsSchemeWithItsQuotes() {
        Api.start(LEVELS);
        RCRouter.startSchemeDetail(RuntimeEnvironment.getApplication(), "1501");
        Activity detail = Screens.next(null);
        // The level rows load asynchronously, so the test waits for the row naming level 1511
        // before tapping it.
        Screens.waitFor(() -> Screens.itemWith(detail.getWindow().getDecorView(), "韩式微创") != null, 5000);
        Screens.tap(Screens.itemWith(detail.getWindow().getDecorView(), "韩式微创"));
        // `detail` is passed in so that the screen returned is the one opened from the detail
        // page.
        Activity level = Screens.next(detail);
        Screens.waitFor(() -> Screens.texts(level).contains("华美医院"), 5000);
        // 美莱医院 only quotes level 1512 (`item_scheme_id` 1512), so it must not appear on level
        // 1511's page.
        assertFalse(Screens.texts(level).contains("美莱医院"));
    }

    /** 获取底价 for another number takes only the code sent to it: a wrong one is refused with the server's word. */
    @Test
    public void aClueTakesOnlyTheCodeSentToThatPhone() {
        // The target `{"schemes"` matches only the opening of `LEVELS`, so the token and the user
        // with phone 13800000001 are inserted as leading keys of the root object.
        ApiServer server = Api.start(LEVELS.replace("{\"schemes\"", "{\"tokens\":{\"tok101\":\"101\"},"
                + "\"users\":[{\"user_id\":\"101\",\"user_phone\":\"13800000001\"}],\"schemes\""));
        Api.signIn("101", "tok101");
        // Opens level 1511 directly, passing its name, rather than going through the parent
        // scheme.
        RCRouter.startSchemeDetailTwo(RuntimeEnvironment.getApplication(), "1511", "韩式微创");
        Activity level = Screens.next(null);
        Screens.waitFor(() -> level.findViewById(R.id.iv_bottom_get_price) != null, 5000);
        Screens.tap(level.findViewById(R.id.iv_bottom_get_price));
        // `requireView` throws if the fragment tagged `price` has no view yet, so the dialog must
        // be shown by the tap itself.
        View dialog = ((FragmentActivity) level).getSupportFragmentManager().findFragmentByTag("price").requireView();
        Screens.tap(dialog.findViewById(R.id.tv_change_tele));
        ((EditText) dialog.findViewById(R.id.et_change_tele)).setText("13900000009");
        Screens.tap(dialog.findViewById(R.id.tv_code));
        // The code request goes to a number other than the signed-in user's phone, and the server
        // records the code it sent to that number.
        Screens.waitFor(() -> server.smsCode("13900000009") != null, 5000);
        String code = server.smsCode("13900000009");
        EditText codeBox = dialog.findViewById(R.id.et_code);

        // Picks a code guaranteed to differ from the sent one: "2222" if the sent code is "1111",
        // otherwise "1111".
        codeBox.setText(code.equals("1111") ? "2222" : "1111");
        Screens.tap(dialog.findViewById(R.id.tv_submit));
        Screens.waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()), 5000);
        // The same dialog then accepts the real code.
        codeBox.setText(code);
        Screens.tap(dialog.findViewById(R.id.tv_submit));
        Screens.waitFor(() -> "询问成功，请您耐心等待".equals(ShadowToast.getTextOfLatestToast()), 5000);
    }

    /** A level page's 在线咨询 lists the hospitals quoting that level, and 发送 sends to each one's IM id. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void aLevelConsultationReachesItsHospitals() {
        // Hospital 201 gets IM id `im201`; it is the hospital whose quote `LEVELS` ties to level
        // 1511.
        Api.start(LEVELS.replace("{\"schemes\"", "{\"tokens\":{\"tok101\":\"101\"},\"users\":[{\"user_id\":\"101\"}],"
                + "\"hospitals\":[{\"user_id\":\"201\",\"im_id\":\"im201\"}],\"schemes\""));
        // The login carries an IM password as well as the token, and the test waits for the IM
        // client to report a connection before opening the level.
        RCLogin login = new RCLogin();
        login.setUser_id("101");
        login.setToken("tok101");
        login.setIm_password("pw101");
        RCUserClient.notifyLoginSuccess(login);
        Screens.waitFor(() -> EMClient.getInstance().isConnected(), 5000);
        RCRouter.startSchemeDetailTwo(RuntimeEnvironment.getApplication(), "1511", "韩式微创");
        Activity level = Screens.next(null);
        Screens.waitFor(() -> level.findViewById(R.id.fl_group_chat) != null, 5000);
        Screens.tap(level.findViewById(R.id.fl_group_chat));
        // The consultation list appears in a dialog, read through the latest dialog's decor view.
        Screens.waitFor(() -> ShadowDialog.getLatestDialog() != null, 5000);
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        Screens.waitFor(() -> Screens.itemWith(dialog, "华美医院") != null, 5000);
        // Hospital 202 only quotes level 1512, so it is absent from level 1511's list.
        assertNull(Screens.itemWith(dialog, "美莱医院"));

        ((EditText) dialog.findViewById(R.id.et_input)).setText("想了解一下");
        Screens.tap(dialog.findViewById(R.id.tv_send_message));
        // Checked right after the tap with no waiting, so the toast is shown synchronously when
        // sending.
        assertEquals("咨询成功，机构将尽快回复你", ShadowToast.getTextOfLatestToast());
        // With `createIfNotExists` false, `getConversation` returns null until a message has
        // actually produced a chat with `im201`.
        Screens.waitFor(() -> EMClient.getInstance().chatManager().getConversation("im201", EMConversation.EMConversationType.Chat, false) != null, 5000);
    }

    /** The adapter of this type behind a list on the screen, or null. */
    private static <T> T find(View view, Class<T> type) {
        // Depth-first search that returns the adapter of the first `RecyclerView` whose adapter is
        // an instance of `type`.
        if (view instanceof RecyclerView && type.isInstance(((RecyclerView) view).getAdapter())) {
            return type.cast(((RecyclerView) view).getAdapter());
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

    /**
     * One scheme with no levels, quoted by hospital 201 through quote 1521 and doctor 301. The
     * satisfaction fragment is written exactly as `aQuoteDoctorWithoutRatingsIsListed` strips it.
     */
    private static final String DATA = "{\"schemes\":[{\"scheme_id\":1501,\"scheme_name\":\"自然双眼皮方案\",\"project_id\":\"1101\",\"item_count\":0,"
            + "\"min_price\":\"3980\",\"max_price\":\"8800\",\"hospital_count\":1,\"doctor_count\":1}],"
            + "\"quotes\":[{\"scheme_id\":1501,\"project_id\":\"1101\",\"project_name\":\"双眼皮\","
            + "\"hospital\":{\"user_id\":\"201\",\"user_name\":\"华美医院\",\"user_area\":\"上海\"},"
            + "\"quotes\":[{\"quote_id\":1521,\"quote_name\":\"韩式微创\",\"price\":\"3980\",\"doctor\":{\"user_id\":\"301\",\"user_name\":\"王丽\","
            + "\"user_statistic\":{\"satisfaction\":\"0.98\"}}}]}]}";

    /** Scheme 1501 with two levels; each level quoted by its own hospital. */
    private static final String LEVELS = "{\"schemes\":[{\"scheme_id\":1501,\"scheme_name\":\"自然双眼皮方案\",\"project_id\":\"1101\",\"item_count\":2}],"
            + "\"scheme_items\":[{\"scheme_id\":\"1511\",\"parent_id\":\"1501\",\"scheme_name\":\"韩式微创\",\"wiki\":{\"price\":\"3980\"}},"
            + "{\"scheme_id\":\"1512\",\"parent_id\":\"1501\",\"scheme_name\":\"全切\"}],"
            + "\"quotes\":[{\"scheme_id\":1501,\"hospital\":{\"user_id\":\"201\",\"user_name\":\"华美医院\"},"
            + "\"quotes\":[{\"quote_id\":1521,\"quote_name\":\"微创\",\"item_scheme_id\":1511,\"price\":\"3980\"}]},"
            + "{\"scheme_id\":1501,\"hospital\":{\"user_id\":\"202\",\"user_name\":\"美莱医院\"},"
            + "\"quotes\":[{\"quote_id\":1522,\"quote_name\":\"全切\",\"item_scheme_id\":1512,\"price\":\"6000\"}]}]}";
}
