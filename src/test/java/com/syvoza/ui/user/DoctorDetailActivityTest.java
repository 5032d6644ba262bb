package com.syvoza.ui.user;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.syvoza.R;
import com.syvoza.testing.Api;
import com.syvoza.testing.Screens;
import com.ym.base.route.RCRouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Calendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class DoctorDetailActivityTest {

    /** A doctor's page shows the doctor's name, title with years of practice, licence, hospital and only the doctor's own services. */
    @Test
    public void aDoctorDetailShowsTheDoctorHospitalAndServices() {
        Api.start(DATA);
        RCRouter.startDoctorDetail(RuntimeEnvironment.getApplication(), "301");
        Activity detail = Screens.next(null);
        int years = Calendar.getInstance().get(Calendar.YEAR) - 2010;
        Screens.waitFor(() -> Screens.texts(detail).contains("主任医师 | 从业" + years + "年"), 5000);
        Screens.waitFor(() -> has(detail, "韩式双眼皮"), 5000);
        List<String> texts = Screens.texts(detail);
        assertTrue(texts.toString(), texts.contains("主任医师 | 从业" + years + "年"));
        assertTrue(texts.contains("王丽"));
        assertTrue(texts.contains("资格编号：110310000012345"));
        assertTrue(texts.contains("华美医院"));
        assertTrue(texts.contains("地址：徐汇区肇嘉浜路100号"));
        assertTrue(has(detail, "韩式双眼皮"));
        assertFalse(has(detail, "玻尿酸丰唇"));

        // The newbie guide over the chat button is dismissed first, as a user does; then the first info entry opens
        // the doctor's info page on its first tab, with the loaded doctor.
        Screens.tap(detail.findViewById(R.id.tv));
        Screens.tap(detail.findViewById(R.id.tv_hospital_show_01));
        Activity info = Screens.next(detail);
        Screens.waitFor(() -> Screens.texts(info).contains("110310000012345"), 5000);
        assertTrue(Screens.texts(info).toString(), Screens.texts(info).contains("110310000012345"));
        assertTrue(Screens.texts(info).contains("双眼皮"));
    }

    /** The product cards' names start with a ticket image, so they are matched by part. */
    private static boolean has(Activity activity, String part) {
        return Screens.texts(activity).stream().anyMatch(t -> t.contains(part));
    }

    private static final String DATA = "{\"doctors\":[{\"user_id\":\"301\",\"user_name\":\"王丽\",\"user_type\":\"doctor\",\"hospital_id\":\"201\","
            + "\"user_attributes\":{\"doctor_title\":\"主任医师\",\"working_seniority\":\"2010-01-01\",\"license_serial_number\":\"110310000012345\","
            + "\"good_at\":[{\"id\":\"1101\",\"name\":\"双眼皮\"}]},"
            + "\"doctor_albums\":{\"honor_album\":{\"album_name\":\"荣誉\",\"images\":[]}},"
            + "\"hospital\":{\"user_id\":\"201\",\"user_name\":\"华美医院\",\"user_attributes\":{\"user_address\":\"徐汇区肇嘉浜路100号\"}}}],"
            + "\"products\":[{\"product_id\":\"501\",\"product_name\":\"韩式双眼皮\",\"hospital\":{\"user_id\":\"201\",\"user_name\":\"华美医院\"},"
            + "\"packages\":[{\"package_id\":\"5011\",\"selling_price\":\"3980\",\"doctor\":{\"user_id\":\"301\",\"user_name\":\"王丽\",\"user_attributes\":{\"doctor_title\":\"主任医师\"}}}]},"
            + "{\"product_id\":\"502\",\"product_name\":\"玻尿酸丰唇\",\"hospital\":{\"user_id\":\"202\",\"user_name\":\"美莱医院\"},"
            + "\"packages\":[{\"package_id\":\"5021\",\"selling_price\":\"1980\",\"doctor\":{\"user_id\":\"302\",\"user_name\":\"李强\",\"user_attributes\":{\"doctor_title\":\"主治医师\"}}}]}]}";
}
