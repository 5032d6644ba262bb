package com.ym.base.route;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import org.robolectric.RuntimeEnvironment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.syvoza.ui.main.MainActivity;
import com.syvoza.ui.personal.login.SelectLoginJPushActivity2;
import com.ym.base.ui.BaseWebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.LinkedHashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class RCRouterTest {

    private Intent next() {
        ShadowLooper.idleMainLooper();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static Uri routeOf(Intent intent) {
        return Uri.parse(intent.getStringExtra(ARouter.RAW_URI));
    }

    @Test
    public void routesGoThroughInterceptorsTheRouteTableAndTheirParameters() {
        // A tab host is turned into the main screen with that tab's index.
        RCRouter.start("rcat://TabBuy");
        Intent main = next();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals("1", routeOf(main).getQueryParameter("index"));

        // A host that no route knows opens nothing.
        RCRouter.start("rcat://NoSuchScreen");
        assertNull(next());

        // Parameters are joined onto the route and reach the screen.
        Map<String, String> vars = new LinkedHashMap<>();
        vars.put("url", "http://127.0.0.1/page");
        vars.put("hideShare", "true");
        RCRouter.start("rcat://Webview", vars);
        Intent web = next();
        assertEquals(BaseWebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://127.0.0.1/page", routeOf(web).getQueryParameter("url"));
        assertEquals("true", routeOf(web).getQueryParameter("hideShare"));

        // A screen that needs a login opens the login screen instead while logged out.
        RCRouter.start("rcat://ImLanch?user_id=102");
        assertEquals(SelectLoginJPushActivity2.class.getName(), next().getComponent().getClassName());
    }
}
