/*
 * Checks that a request to the app's API host, from a plain OkHttp client, is answered over HTTPS
 * by the replacement server. The server also logs the request.
 */
package com.priridex.droid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import replacement.server.ReplacementServer;

/** The setting: the app's hosts reach the replacement server over TLS that the run trusts. */
@RunWith(RobolectricTestRunner.class)
public class ServerSettingTest {

    @Test
    public void apiHostAnswersFromTheServersAccounts() throws Exception {
        // Starts the replacement server for this run before any request is made.
        ReplacementServer.ensureStarted();
        Request request = new Request.Builder()
                .url("https://api.example/accounts/user_exists?mobile=%2B919876543210").build();
        // A bare client with no app interceptors, so the answer depends only on the run's host
        // routing and TLS trust.
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            assertEquals(200, response.code());
            assertTrue(response.body().string().contains("\"exists\":true"));
        }
        // The logged entry is method, host and path, without the query string.
        assertTrue(ReplacementServer.requests().contains("GET api.example/accounts/user_exists"));
    }
}
