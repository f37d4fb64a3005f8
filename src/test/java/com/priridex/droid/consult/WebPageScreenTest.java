/*
 * Sets a session token and asks EvbeNorWebViewActivity's companion to start the page. It then
 * builds the activity from the intent that was started and reads the web view's last load through
 * Robolectric's shadow.
 */
package com.priridex.droid.consult;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Bundle;
import android.webkit.WebView;

import androidx.test.core.app.ApplicationProvider;

import com.priridex.droid.R;
import com.priridex.droid.account.utils.AccountPreferenceUtils;
import com.priridex.droid.consult.evbenor.ui.view.EvbeNorWebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import java.util.Map;

/**
 * Consult's web pages (prime online, the guide, referrals): the screen opens the page it is given
 * with the signed-in doctor's session header.
 */
@RunWith(RobolectricTestRunner.class)
public class WebPageScreenTest {

    @Test
    public void thePageOpensWithTheSessionHeader() {
        Context context = ApplicationProvider.getApplicationContext();
        // The token the page must carry in its header.
        AccountPreferenceUtils.newInstance(context).setOnenessToken("session-7f3a");
        Bundle extras = new Bundle();
        // The same address also travels in the extras under url.
        extras.putString("url", "https://www.example.com/consult/guide");

        EvbeNorWebViewActivity.Companion.start(context, "https://www.example.com/consult/guide", extras);
        // start launches through the application context, so the intent is taken from the
        // application's shadow rather than an activity's.
        android.content.Intent started = shadowOf((android.app.Application) context).getNextStartedActivity();
        EvbeNorWebViewActivity screen =
                Robolectric.buildActivity(EvbeNorWebViewActivity.class, started).setup().get();

        ShadowWebView webView = shadowOf((WebView) screen.findViewById(R.id.web_view));
        assertEquals("https://www.example.com/consult/guide", webView.getLastLoadedUrl());
        Map<String, String> headers = webView.getLastAdditionalHttpHeaders();
        // The stored token goes out unchanged in the oneness-token header.
        assertEquals("session-7f3a", headers.get("oneness-token"));
    }
}
