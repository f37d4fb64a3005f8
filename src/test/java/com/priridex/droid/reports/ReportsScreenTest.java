package com.priridex.droid.reports;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import app.util.DeepLinks;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.priridex.droid.R;
import com.priridex.droid.account.utils.AccountUtils;
import com.priridex.droid.reports.view.ReportsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.Map;

import replacement.server.ReplacementServer;

/** The reports screen opens from its app link and shows the server's transaction report for the first campaign. */
@RunWith(RobolectricTestRunner.class)
public class ReportsScreenTest {

    @Test
    @SuppressWarnings("unchecked")
    public void appLinkShowsTheServersReport() throws InterruptedException {
        ReplacementServer.ensureStarted();
        ReplacementServer.reset();
        ReplacementServer.put("transaction_campaigns", "12", (Map<String, Object>) ReplacementServer.fromJson(
                "{\"id\":12,\"name\":\"City Clinic\",\"entity_type\":\"practice\"}"));
        ReplacementServer.put("transaction_reports", "12", (Map<String, Object>) ReplacementServer.fromJson(
                "{\"current_data\":{\"currency\":\"INR\",\"current_balance\":500,\"unique_leads\":17,\"calls\":9,\"appointments\":8},"
                        + "\"previous_data\":{\"unique_leads\":10}}"));
        Context context = ApplicationProvider.getApplicationContext();
        new AccountUtils(context).setServiceEnabledTransactions(true);
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(Collections.<String, Object>singletonMap("show_report_transaction", true));

        Intent link = DeepLinks.reportsIntent(Robolectric.buildActivity(Activity.class).get());
        assertEquals(ReportsActivity.class.getName(),
                context.getPackageManager().resolveActivity(link, 0).activityInfo.name);
        ReportsActivity activity = Robolectric.buildActivity(ReportsActivity.class, link).setup().get();
        TextView leads = activity.findViewById(R.id.text_view_patients_unit_value);
        for (int i = 0; i < 100 && (leads == null || !"17".contentEquals(leads.getText())); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            leads = activity.findViewById(R.id.text_view_patients_unit_value);
        }

        assertEquals("17", leads.getText().toString());
    }
}
