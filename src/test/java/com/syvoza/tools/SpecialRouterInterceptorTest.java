/*
 * Checks that routing to the skin camera for a signed-in user first asks the resumed activity for
 * permissions, and that granting them leads to the camera screen. The test serves one user with a
 * token and signs that user in. It answers the recorded permission request as granted, then polls
 * the activity's started intents until one names CameraSkinActivity, failing after five seconds.
 */
package com.syvoza.tools;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.fragment.app.FragmentActivity;

import com.syvoza.testing.Api;
import com.syvoza.testing.Screens;
import com.syvoza.ui.ai_photo.CameraSkinActivity;
import com.ym.base.route.RCRouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class SpecialRouterInterceptorTest {

    /** The skin camera first asks for the camera and storage; granting them in the dialog opens it. */
    @Test
    public void grantingThePermissionsOpensTheSkinCamera() {
        Api.start("{\"users\":[{\"user_id\":\"101\",\"user_name\":\"Lu\"}],\"tokens\":{\"tok101\":\"101\"}}");
        // The token matches the served "tokens" entry for user 101.
        Api.signIn("101", "tok101");
        // A resumed activity is created for the router to start from and request permissions on.
        // Its shadow records the request.
        FragmentActivity top = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        RCRouter.startSkinCamera(false, false);
        ShadowActivity.PermissionsRequest asked = shadowOf(top).getLastRequestedPermission();
        // The grant is stored on the application before the result is delivered, so later
        // permission checks also pass.
        shadowOf(top.getApplication()).grantPermissions(asked.requestedPermissions);
        // One grant code is given for each of the two permissions the request is expected to hold.
        top.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        // The permission dialog is an activity started too: the camera screen comes after it.
        Screens.waitFor(() -> {
            // Each poll takes one started intent off the queue, so the permission dialog's intent
            // is passed over until the camera's intent comes up.
            Intent next = shadowOf(top).getNextStartedActivity();
            return next != null && next.getComponent() != null
                    && CameraSkinActivity.class.getName().equals(next.getComponent().getClassName());
        }, 5000);
    }
}
