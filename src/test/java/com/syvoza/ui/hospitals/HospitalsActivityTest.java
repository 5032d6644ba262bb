/*
 * Routes to the hospital list with a project id, checks against two served hospitals that only the
 * one tagged with that id is listed, and follows a tap on it into its detail page.
 */
package com.syvoza.ui.hospitals;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.syvoza.testing.Api;
import com.syvoza.testing.Screens;
import com.ym.base.route.RCRouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class HospitalsActivityTest {

    /** A hospital list routed with id_type and id asks for that key's hospitals only; a tapped hospital opens its page. */
    @Test
    public void aRoutedIdNarrowsTheHospitalsAndARowOpensTheHospital() {
        Api.start(DATA);
        // The title parameter becomes a shown text, checked below; id_type=project_id with id=1101
        // matches the project_id list of 华美医院 but not 美莱医院, whose list holds only 1201.
        RCRouter.start("rcat://Hospitals?title=双眼皮医院&id_type=project_id&id=1101");
        Activity list = Screens.next(null);
        // The list loads from the server asynchronously, so the assertions wait until the matching
        // hospital's name is on screen.
        Screens.waitFor(() -> Screens.texts(list).contains("华美医院"), 5000);
        assertTrue(Screens.texts(list).contains("双眼皮医院"));
        assertFalse(Screens.texts(list).contains("美莱医院"));

        Screens.tap(Screens.itemWith(list.getWindow().getDecorView(), "华美医院"));
        Activity detail = Screens.next(list);
        // The detail page shows the address with a 地址： prefix, so its arrival proves the tapped
        // row's own record was loaded.
        Screens.waitFor(() -> Screens.texts(detail).contains("地址：徐汇区肇嘉浜路100号"), 5000);
        assertTrue(Screens.texts(detail).contains("华美医院"));
    }

    /**
     * The two hospitals differ in project_id and address, so a wrong filter or a wrong detail
     * record shows up as a wrong text.
     */
    private static final String DATA = "{\"hospitals\":["
            + "{\"user_id\":\"201\",\"user_name\":\"华美医院\",\"user_type\":\"hospital\",\"project_id\":[\"1101\"],"
            + "\"user_attributes\":{\"user_address\":\"徐汇区肇嘉浜路100号\"}},"
            + "{\"user_id\":\"202\",\"user_name\":\"美莱医院\",\"user_type\":\"hospital\",\"project_id\":[\"1201\"],"
            + "\"user_attributes\":{\"user_address\":\"朝阳区东三环中路7号\"}}]}";
}
