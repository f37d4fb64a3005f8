package com.priridex.droid.transactions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.priridex.droid.R;
import com.priridex.droid.transactions.settings.CashlessSettingsActivity;
import com.priridex.droid.transactions.view.onboarding.PrimePurchaseFlowActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowWebView;

/**
 * The web screens of the transactions product: the purchase flow opens the page it is given
 * through the accounts host's web session, and cashless settings opens its page the same way and
 * saves the files the page offers under the name the server gives them.
 */
@RunWith(RobolectricTestRunner.class)
public class TransactionWebScreensTest {

    private final Context context = ApplicationProvider.getApplicationContext();

    @Test
    public void purchaseFlowOpensItsPageInAWebSession() {
        String page = "https://www.healthportal.example/partners/purchase-flow/prime";
        Intent intent = new Intent(context, PrimePurchaseFlowActivity.class).putExtra("bundle_extra_url", page);
        PrimePurchaseFlowActivity activity = Robolectric.buildActivity(PrimePurchaseFlowActivity.class, intent).setup().get();

        ShadowWebView web = shadowOf((WebView) activity.findViewById(R.id.web_view));
        Uri loaded = Uri.parse(web.getLastLoadedUrl());
        assertEquals("accounts.healthportal.example", loaded.getHost());
        assertEquals(page, loaded.getQueryParameter("next"));
        // the page has its toolbar with Call support
        TextView callSupport = activity.findViewById(R.id.toolbar_button);
        assertTrue(callSupport.isShown());
        assertEquals(context.getString(R.string.call_support), callSupport.getText().toString());
    }

    @Test
    public void cashlessSettingsSavesAnOfferedFileUnderItsName() {
        CashlessSettingsActivity activity = Robolectric.buildActivity(CashlessSettingsActivity.class).setup().get();
        ShadowWebView web = shadowOf((WebView) activity.findViewById(R.id.web_view));
        assertTrue(Uri.parse(web.getLastLoadedUrl()).getQueryParameter("next").endsWith("/cashless/settings"));
        // The toolbar offers no action here, so it shows no blank button.
        assertFalse(activity.findViewById(R.id.toolbar_button).isShown());

        web.getDownloadListener().onDownloadStart("https://www.carely.example/qr/42", "agent",
                "attachment; filename=\"qr.png\"", "image/png", 1024);

        DownloadManager downloads = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        ShadowDownloadManager shadowDownloads = shadowOf(downloads);
        assertEquals(1, shadowDownloads.getRequestCount());
        ShadowDownloadManager.ShadowRequest request = shadowOf(shadowDownloads.getRequest(0));
        assertEquals(Uri.parse("https://www.carely.example/qr/42"), request.getUri());
        assertTrue(request.getDestination().toString().endsWith("/qr.png"));
    }
}
