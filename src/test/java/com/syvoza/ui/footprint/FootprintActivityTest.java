/*
 * Checks that the footprint screen's product tab lists only the signed-in user's own footprints.
 * The server holds one footprint for user 101 and one for user 102. After signing in as 101, the
 * test builds the activity and reads its texts through shown, which lays the window out first.
 */
package com.syvoza.ui.footprint;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.syvoza.testing.Api;
import com.syvoza.testing.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FootprintActivityTest {

    /**
     * Escaped twice so it sits in DATA as a JSON string inside the relation field, not as a nested
     * object.
     */
    private static final String PRODUCT = "{\\\"product_id\\\":\\\"7\\\",\\\"product_name\\\":\\\"Smile care\\\",\\\"product_type\\\":\\\"ym\\\"}";
    private static final String DATA = "{\"users\":[{\"user_id\":\"101\",\"user_name\":\"Lu\"},{\"user_id\":\"102\",\"user_name\":\"Mo\"}],"
            + "\"tokens\":{\"tok101\":\"101\"},\"footprints\":["
            + "{\"behavior_id\":1,\"user_id\":\"101\",\"relation_type\":\"product\",\"relation_id\":\"7\",\"relation\":\"" + PRODUCT + "\","
            + "\"behavior_date\":\"2026-12-16\",\"created_at\":\"2026-12-16 10:00:00\"},"
            + "{\"behavior_id\":2,\"user_id\":\"102\",\"relation_type\":\"product\",\"relation_id\":\"8\","
            + "\"relation\":\"{\\\"product_id\\\":\\\"8\\\",\\\"product_name\\\":\\\"Not mine\\\"}\","
            + "\"behavior_date\":\"2026-12-16\",\"created_at\":\"2026-12-16 11:00:00\"}]}";

    private static List<String> shown(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        // Measuring and laying out the decor view at a fixed 1080 by 1920 makes the lists place
        // their items, so their texts are in the tree when read.
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 1920);
        return Screens.texts(activity);
    }

    @Test
    public void theProductTabListsTheUsersOwnFootprints() {
        Api.start(DATA);
        Api.signIn("101", "tok101");

        Activity footprints = Robolectric.buildActivity(FootprintActivity.class, new Intent()).setup().get();
        Screens.waitFor(() -> shown(footprints).contains("Smile care"), 10000);
        assertTrue(shown(footprints).contains("Smile care"));
        // Not mine belongs to user 102, so it must stay off user 101's list.
        assertFalse(shown(footprints).contains("Not mine"));
    }
}
