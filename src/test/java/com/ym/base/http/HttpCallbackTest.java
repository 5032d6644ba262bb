/*
 * Runs HttpCallback and ArrayHttpRequestCallback against a local server that Api starts with
 * canned data, and checks which hook each outcome reaches. Callbacks record into synchronized
 * lists that the test polls with Screens.waitFor, because responses arrive off the test thread.
 * Stopping the server turns the next request into a network failure. The last test opens the array
 * callback's loading dialog over a request, then cancels the dialog to check that the request is
 * cancelled.
 */
package com.ym.base.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.syvoza.http.HomeApiService;
import com.syvoza.testing.Api;
import com.syvoza.testing.Screens;
import com.ym.base.bean.RCLogin;
import com.ym.base.user.UserApiService;
import com.syvoza.bean.HomeBannerBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import apiserver.ApiServer;
import retrofit2.Call;

@RunWith(RobolectricTestRunner.class)
public class HttpCallbackTest {

    /**
     * Holds one user whose phone and password match the first login call, and two banners under
     * the position key queried below.
     */
    private static final String DATA = "{\"users\":[{\"user_id\":\"101\",\"user_name\":\"Lu\",\"user_phone\":\"13800000001\",\"password\":\"123456\"}],"
            + "\"banners\":[{\"banner_id\":1,\"position_key\":\"home_swiper_2\",\"weight\":1,\"detail\":{\"name\":\"Spring\",\"image\":\"\",\"target\":\"\"}},"
            + "{\"banner_id\":2,\"position_key\":\"home_swiper_2\",\"weight\":2,\"detail\":{\"name\":\"Summer\",\"image\":\"\",\"target\":\"\"}}]}";

    /**
     * Synchronized because callbacks append while waitFor reads the size from the test thread.
     */
    private final List<String> seen = Collections.synchronizedList(new ArrayList<>());

    /**
     * Each request gets a fresh callback, and all of them append to seen. Each call is awaited
     * before the next, so entries follow call order.
     */
    private HttpCallback<RCLogin> loginCallback() {
        return new HttpCallback<RCLogin>() {
            @Override
            public void onSuccess(BaseBean<RCLogin> base, RCResponse response) {
                seen.add("success " + base.getData().getUser_id());
            }

            @Override
            public void onServiceError(BaseBean<RCLogin> base, RCResponse response) {
                // The base handling runs first; the test checks only the prefix, so the error
                // code's value is not fixed here.
                super.onServiceError(base, response);
                seen.add("service error " + base.getCode());
            }

            @Override
            public void onFail(RCResponseErrorInfo error) {
                seen.add("fail " + error.getCode());
            }
        };
    }

    @Test
    public void httpCallbackDispatchesSuccessServerErrorAndNetworkFailure() {
        ApiServer server = Api.start(DATA);
        UserApiService api = HttpClient.create(UserApiService.class);

        // The phone and password match the stored user, so onSuccess should see user 101.
        api.loginByPassword("13800000001", "123456").enqueue(loginCallback());
        Screens.waitFor(() -> seen.size() == 1, 10000);
        assertEquals("success 101", seen.get(0));

        // With a wrong password the server answers with an error body, which must reach
        // onServiceError, not onFail.
        api.loginByPassword("13800000001", "wrong").enqueue(loginCallback());
        Screens.waitFor(() -> seen.size() == 2, 10000);
        assertEquals(true, seen.get(1).startsWith("service error "));

        // With the server stopped the request cannot connect and onFail gets code -1; the longer
        // wait leaves room for the failed connection.
        server.stop();
        api.loginByPassword("13800000001", "123456").enqueue(loginCallback());
        Screens.waitFor(() -> seen.size() == 3, 20000);
        assertEquals("fail -1", seen.get(2));
    }

    @Test
    public void arrayCallbackHandsOverThePageAndReportsFailures() {
        ApiServer server = Api.start(DATA);
        java.util.Map<String, String> query = new java.util.HashMap<>();
        query.put("position_key", "home_swiper_2");
        List<Object> results = Collections.synchronizedList(new ArrayList<>());
        // The same callback instance is reused for a second request, whose failure goes to
        // onArrayFail.
        ArrayHttpRequestCallback<HomeBannerBean> callback = new ArrayHttpRequestCallback<HomeBannerBean>(1, 10) {
            @Override
            protected void onArraySuccess(ArrayHttpRequestSuccessCall<HomeBannerBean> success) {
                results.add(success);
            }

            @Override
            protected void onArrayFail(ArrayHttpRequestFailCall fail) {
                results.add(fail);
            }
        };
        HttpClient.create(HomeApiService.class).getBanner(query).enqueue(callback);
        Screens.waitFor(() -> results.size() == 1, 10000);
        ArrayHttpRequestSuccessCall<?> page = (ArrayHttpRequestSuccessCall<?>) results.get(0);
        // Both banners stored under home_swiper_2 come back in the success's base data.
        assertEquals(2, page.getBase().getData().size());

        server.stop();
        HttpClient.create(HomeApiService.class).getBanner(query).enqueue(callback);
        Screens.waitFor(() -> results.size() == 2, 20000);
        // After the server stops, the second request is recorded as an ArrayHttpRequestFailCall.
        assertEquals(true, results.get(1) instanceof ArrayHttpRequestFailCall);
    }

    @Test
    public void closingTheArrayCallbacksLoadingDialogCancelsItsRequest() {
        Api.start(DATA);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The Call is created but never enqueued; only its cancel flag is checked.
        Call<BaseBean<List<HomeBannerBean>>> banners = HttpClient.create(HomeApiService.class).getBanner(new java.util.HashMap<>());
        ArrayHttpRequestCallback<HomeBannerBean> callback = new ArrayHttpRequestCallback<HomeBannerBean>(1, 10) {
            @Override
            protected void onArraySuccess(ArrayHttpRequestSuccessCall<HomeBannerBean> success) {
            }
        };
        // The activity supplies the fragment manager, and wrapping the Call in
        // RCRetrofitHttpFuture gives the dialog something to cancel.
        callback.openLoading(activity::getSupportFragmentManager, new RCRetrofitHttpFuture(banners));
        ShadowLooper.idleMainLooper();

        ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("loading")).getDialog().cancel();
        // Idling runs the dialog's cancel handling before the flag is read.
        ShadowLooper.idleMainLooper();

        assertTrue(banners.isCanceled());
    }
}
