/*
 * Opens hospital 201's detail screen through the router, against a server seeded with one hospital
 * and two doctors. Only 王丽, whose hospital_id is 201, should be listed; 李强 belongs to 202. The
 * test never signs in, so tapping the chat label as a guest must open the login screen.
 */
package com.syvoza.ui.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syvoza.R;

import com.syvoza.testing.Api;
import com.syvoza.testing.Screens;
import com.syvoza.ui.personal.login.SelectLoginJPushActivity2;
import com.ym.base.route.RCRouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class HospitalDetailActivityTest {

    @Test
    public void aHospitalDetailShowsItsDoctors() {
        Api.start(DATA);
        RCRouter.startHospitalDetail(RuntimeEnvironment.getApplication(), "201");
        Activity detail = Screens.next(null);
        // Doctors load asynchronously, so the test waits for 王丽 before checking that 李强 is absent.
        Screens.waitFor(() -> Screens.texts(detail).contains("王丽"), 5000);
        assertTrue(Screens.texts(detail).contains("华美医院"));
        assertFalse(Screens.texts(detail).contains("李强"));

        // The chat button's word, tapped by a guest, asks for a login first.
        TextView chat = (TextView) ((ViewGroup) detail.findViewById(R.id.tv_to_chat).getParent()).getChildAt(1);
        assertEquals("在线咨询", chat.getText().toString());
        Screens.tap(chat);
        assertEquals(SelectLoginJPushActivity2.class, Screens.next(detail).getClass());
    }

    private static final String DATA = "{\"hospitals\":[{\"user_id\":\"201\",\"user_name\":\"华美医院\",\"user_type\":\"hospital\",\"user_area\":\"上海\",\"user_address\":\"徐汇区肇嘉浜路100号\"}],"
            + "\"doctors\":[{\"user_id\":\"301\",\"user_name\":\"王丽\",\"doctor_title\":\"主任医师\",\"hospital_id\":\"201\"},"
            + "{\"user_id\":\"302\",\"user_name\":\"李强\",\"doctor_title\":\"主治医师\",\"hospital_id\":\"202\"}]}";
}
