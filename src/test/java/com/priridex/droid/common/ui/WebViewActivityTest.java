/*
 * Builds WebViewActivity from its own newIntent factory with a title and a URL, then reads back
 * the last URL the shadow WebView was asked to load and the activity's title.
 */
package com.priridex.droid.common.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.priridex.droid.R;
import com.priridex.droid.common.ui.webview.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The web view screen loads the URL it is given and shows the given title. */
@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

    @Test
    public void loadsItsUrl() {
        String url = "https://www.example/help";
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class,
                WebViewActivity.newIntent(RuntimeEnvironment.getApplication(), "Help", url)).setup().get();
        WebView webView = activity.findViewById(R.id.web_view);
        // The shadow records the loadUrl call without any network access, so this checks the
        // request only.
        assertEquals(url, shadowOf(webView).getLastLoadedUrl());
        assertEquals("Help", activity.getTitle().toString());
    }
}
