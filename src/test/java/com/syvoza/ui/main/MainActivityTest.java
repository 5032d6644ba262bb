/*
 * Walks the app from the launcher: the splash screen's agreement and permission steps, then
 * MainActivity started from the intent the splash sends. It then checks the tab bar against the
 * pager, opens a home feed item, switches tabs, and routes back into the running activity. started
 * pulls each started intent from the application in turn, so every step that starts a screen must
 * be followed by one call to consume it. find locates views by text, because the checked texts
 * come from served data, not from ids.
 */
package com.syvoza.ui.main;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.syvoza.R;
import com.syvoza.testing.Api;
import com.syvoza.testing.Screens;
import com.syvoza.ui.splash.SplashActivity;
import com.syvoza.ui.home.MainRecommendV330Fragment;
import com.syvoza.ui.dynamic.DynamicDetailActivity;
import com.syvoza.ui.home_dynamic.ReleaseSelectActivity;
import com.syvoza.ui.personal.login.SelectLoginJPushActivity2;
import com.ym.base.adapter.RCFragmentStatusPagerAdapter;
import com.ym.base.route.RCRouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * One moment, whose text the home feed must show, and twelve circles, 901 to 912, for the
     * circle tab checked at the end.
     */
    private static final String DATA = "{\"contents\":[{\"content_id\":\"801\",\"content_type\":\"moment\","
            + "\"user\":{\"user_id\":\"101\",\"user_name\":\"小鹿\"},\"topic\":[{\"topic_id\":\"601\",\"topic_name\":\"双眼皮\"}],"
            + "\"content\":{\"created_at\":\"2026-03-10 12:00:00\",\"moment_content\":\"拆线第七天\","
            + "\"images\":[{\"image_name\":\"m1.jpg\",\"image_url\":\"\",\"thumbnail_url\":\"\"}],\"videos\":[]},"
            + "\"star_count\":12,\"comment_count\":1,\"created_at\":\"2026-03-10 12:00:00\"}],\"circles\":["
            + java.util.stream.IntStream.range(901, 913).mapToObj(i -> "{\"circle_id\":\"" + i + "\",\"circle_name\":\"眼综合" + i + "\"}")
                    .collect(java.util.stream.Collectors.joining(",")) + "]}";

    /**
     * Launcher → agreement → permissions → rcat://TabHome → MainActivity: its tabs, the home feed opening an item,
     * each tab switch and a routed tab. One method: ARouter keeps the first test's application.
     */
    @Test
    public void agreementAndPermissionsOpenMainTabsAndEachTabShowsItsPage() {
        apiserver.ApiServer server = Api.start(DATA);
        Application app = RuntimeEnvironment.getApplication();
        // The launcher intent makes the splash run as a fresh start from the home screen.
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        ShadowLooper.idleMainLooper();
        Screens.tap(Screens.popup().getContentView().findViewById(R.id.bg_agreement));
        ShadowLooper.idleMainLooper();
        Screens.tap(Screens.popup().getContentView().findViewById(R.id.bg_next));
        ShadowLooper.idleMainLooper();
        ShadowActivity.PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
        // Every requested permission is answered with PERMISSION_GRANTED, whatever the splash asks
        // for.
        int[] granted = new int[request.requestedPermissions.length];
        Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
        splash.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);
        // The splash finishes after the grant, having started the next screen.
        assertTrue(splash.isFinishing());

        // The intent the splash started is used to build MainActivity, so it starts as the router
        // started it.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, started(app)).setup();
        MainActivity main = controller.get();
        ViewPager pager = main.findViewById(R.id.main_view_pager);
        LinearLayout tabs = main.findViewById(R.id.ll_navigation_group);
        // The pager gets its adapter only after a delay, so it has none right after setup; idling
        // 300 ms lets it arrive.
        assertNull(pager.getAdapter());
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        // Four pages but five tab buttons, because the publish button has no page.
        assertEquals(4, pager.getAdapter().getCount());
        assertEquals(5, tabs.getChildCount());
        assertTrue(tabs.getChildAt(0).isSelected());
        assertTrue(((RCFragmentStatusPagerAdapter) pager.getAdapter()).getItem(0) instanceof MainRecommendV330Fragment);

        // the home page's recommend feed lists the stand-in's content; a click opens it
        Screens.waitFor(() -> find(main.getWindow().getDecorView(), "拆线第七天") != null, 5000);
        View item = find(main.getWindow().getDecorView(), "拆线第七天");
        // Climbs from the text view to the RecyclerView's direct child, the row that holds the
        // click listener.
        while (!(item.getParent() instanceof RecyclerView)) {
            item = (View) item.getParent();
        }
        Screens.tap(item);
        // The row click starts the detail screen through the application, so it is read there, not
        // from the activity.
        Intent detail = started(app);
        assertEquals(DynamicDetailActivity.class.getName(), detail.getComponent().getClassName());

        Screens.tap(tabs.getChildAt(1));
        ShadowLooper.idleMainLooper();
        assertEquals(1, pager.getCurrentItem());
        assertTrue(tabs.getChildAt(1).isSelected());
        assertFalse(tabs.getChildAt(0).isSelected());

        // tab 3 is page 2: the publish button at tab 2 has no page
        Screens.tap(tabs.getChildAt(3));
        ShadowLooper.idleMainLooper();
        assertEquals(2, pager.getCurrentItem());
        assertTrue(tabs.getChildAt(3).isSelected());

        Screens.tap(tabs.getChildAt(2));
        // Publish opens another screen and leaves the pager where it was.
        assertEquals(ReleaseSelectActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertEquals(2, pager.getCurrentItem());

        // "mine" needs a login first
        Screens.tap(tabs.getChildAt(4));
        ShadowLooper.idleMainLooper();
        assertEquals(2, pager.getCurrentItem());
        // Without a login, the mine tab starts the login screen and the page does not change.
        assertEquals(SelectLoginJPushActivity2.class.getName(), started(app).getComponent().getClassName());

        // rcat://TabBuy comes back to the running MainActivity with index 1
        RCRouter.start("rcat://TabBuy");
        // newIntent then pause and resume gives the routed intent to the running activity, as
        // Android does when it is reused; 400 ms lets the tab switch run.
        controller.newIntent(started(app)).pause().resume();
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
        assertEquals(1, pager.getCurrentItem());
        assertTrue(tabs.getChildAt(1).isSelected());

        // rcat://SchemeList is tab 3, page 2
        RCRouter.start("rcat://SchemeList");
        controller.newIntent(started(app)).pause().resume();
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
        assertEquals(2, pager.getCurrentItem());
        assertTrue(tabs.getChildAt(3).isSelected());

        // its circle tab: coming back reloads the list, and a swipe before the answer meets no emptied rows
        View scheme = ((RCFragmentStatusPagerAdapter) pager.getAdapter()).getItem(2).getView();
        View circleTab = find(scheme.findViewById(R.id.tabLayout), "圈子");
        // Climbs to the first ancestor with a click listener, which is the tab itself.
        while (!circleTab.hasOnClickListeners()) {
            circleTab = (View) circleTab.getParent();
        }
        Screens.tap(circleTab);
        ViewPager circlePages = scheme.findViewById(R.id.viewPager);
        // The circle list is page 2 of the scheme screen's inner pager.
        RecyclerView circles = ((RCFragmentStatusPagerAdapter) circlePages.getAdapter()).getItem(2).getView().findViewById(R.id.rv);
        Screens.waitFor(() -> circles.getChildCount() > 0, 5000);
        synchronized (server) {  // the stand-in holds its answer meanwhile
            // Resuming makes the circle list reload, and the scroll runs while that reply is held
            // back, so rows must not be emptied before the answer comes.
            controller.pause().resume();
            circles.scrollBy(0, 400);
        }
        Screens.waitFor(() -> find(circles, "眼综合901") != null, 5000);
    }

    private static Intent started(Application app) {
        // Each call consumes one started intent, and the null check makes a missing start fail
        // here rather than later.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertNotNull(intent);
        return intent;
    }

    private static View find(View view, String text) {
        // Depth-first, this returns the first TextView whose text contains the given text as a
        // substring, or null if none does.
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
