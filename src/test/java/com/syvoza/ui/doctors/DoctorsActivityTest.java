/*
 * Checks the doctor list screen. When routed with a hospital_id, it must show that hospital's
 * doctors and the route's title, and a doctor whose doctor_service is null must still be listed.
 * The first test opens the screen through the router; the second builds the activity with the
 * route as ARouter.RAW_URI.
 */
package com.syvoza.ui.doctors;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.syvoza.testing.Api;
import com.syvoza.testing.Screens;
import com.ym.base.route.RCRouter;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// By name: the router keeps the first test's application, which the first test's route without a context needs.
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
@RunWith(RobolectricTestRunner.class)
public class DoctorsActivityTest {

    @Test
    public void aDoctorListRoutedWithAHospitalShowsOnlyThatHospitalsDoctors() {
        Api.start(DATA);
        // The title and hospital 201 come from the route's query; DATA holds 王丽 at hospital 201
        // and 陈浩 at hospital 202.
        RCRouter.start("rcat://Doctors?title=华美名医&hospital_id=201");
        Activity list = Screens.next(null);
        Screens.waitFor(() -> Screens.texts(list).contains("王丽"), 5000);
        assertTrue(Screens.texts(list).contains("华美名医"));
        // This is checked after 王丽 appears, so the list has loaded when 陈浩's absence is asserted.
        assertFalse(Screens.texts(list).contains("陈浩"));
    }

    /** A first-page doctor whose answer carries no doctor_service is listed, in the plain template. */
    @Test
    public void aDoctorWithoutServicesIsListed() {
        Api.start("{\"doctors\":[{\"user_id\":\"301\",\"user_name\":\"王丽\",\"user_type\":\"doctor\",\"hospital_id\":\"201\",\"doctor_service\":null}]}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DoctorsActivity.class).putExtra(ARouter.RAW_URI, "rcat://Doctors?title=华美名医&hospital_id=201");
        Activity list = Robolectric.buildActivity(DoctorsActivity.class, intent).setup().get();
        Screens.waitFor(() -> Screens.texts(list).contains("王丽"), 5000);
    }

    /**
     * Two doctors, at hospitals 201 and 202, neither with a doctor_service field.
     */
    private static final String DATA = "{\"doctors\":[{\"user_id\":\"301\",\"user_name\":\"王丽\",\"user_type\":\"doctor\",\"hospital_id\":\"201\"},"
            + "{\"user_id\":\"302\",\"user_name\":\"陈浩\",\"user_type\":\"doctor\",\"hospital_id\":\"202\"}]}";
}
