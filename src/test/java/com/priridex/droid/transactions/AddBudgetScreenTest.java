/*
 * Starts the budget screen through its companion start method from a bare host activity, then
 * builds the screen from the intent that call recorded and checks the toolbar title, the page the
 * web view loaded and one extra header sent with it. The start call only queues an intent on the
 * host's shadow, so the screen is built from that captured intent rather than launched. What the
 * screen does with its extras is seen only through Robolectric's record of the web view's last
 * load, so no network is involved.
 */
package com.priridex.droid.transactions;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import androidx.appcompat.widget.Toolbar;

import com.priridex.droid.R;
import com.priridex.droid.transactions.view.dashboard.AddBudgetActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import java.util.HashMap;

/** Adding budget opens the campaign's top-up page with the profile headers, under its title. */
@RunWith(RobolectricTestRunner.class)
public class AddBudgetScreenTest {

    @Test
    public void opensTheTopUpPageWithTheProfileHeaders() {
        // A plain Activity is enough as the host, because its shadow records whatever intent start
        // fires and nothing is actually launched.
        Activity dashboard = Robolectric.buildActivity(Activity.class).setup().get();
        HashMap<String, String> headers = new HashMap<>();
        headers.put("X-Profile-Id", "doc-7");
        String page = "https://www.healthportal.example/partners/purchase-flow/self-topup/entity/E1/campaign/9";
        AddBudgetActivity.Companion.start(dashboard, "Add budget", page, 7004, headers);

        // getNextStartedActivity takes the recorded intent off the shadow's queue; if start fired
        // none it returns null and building the screen on the next line fails.
        Intent started = shadowOf(dashboard).getNextStartedActivity();
        AddBudgetActivity screen = Robolectric.buildActivity(AddBudgetActivity.class, started).setup().get();

        assertEquals("Add budget", ((Toolbar) screen.findViewById(R.id.toolbar)).getTitle().toString());
        // ShadowWebView keeps the URL and the header map from the last loadUrl call, so the header
        // check sees exactly what the screen handed to the web view.
        ShadowWebView web = shadowOf((WebView) screen.findViewById(R.id.web_view));
        assertEquals(page, web.getLastLoadedUrl());
        assertEquals("doc-7", web.getLastAdditionalHttpHeaders().get("X-Profile-Id"));
    }
}
