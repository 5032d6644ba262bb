/*
 * Builds the sendApiError call without sending it and checks that its request is a POST to exactly
 * the URL passed in.
 */
package com.ym.base.http;

import static org.junit.Assert.assertEquals;

import com.syvoza.testing.Api;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import okhttp3.Request;

import apiserver.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class ApiServiceTest {

    @Test
    public void theErrorReportIsAPostToTheAddressItIsGiven() {
        ApiServer server = Api.start("{}");

        Request request = HttpClient.create(ApiService.class).sendApiError(server.baseUrl() + "error").request();

        assertEquals("POST", request.method());
        assertEquals(server.baseUrl() + "error", request.url().toString());
    }
}
