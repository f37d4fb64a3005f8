/*
 * Opens ReportsActivity under Robolectric after seeding the replacement server. The first test
 * resolves the reports app link, and the second builds the activity from Home's tile intent after
 * a seeded sign-in. The cards load asynchronously, so each test first waits until a known figure
 * appears. It then reads the text views, the card layout order, and whether Retry is shown.
 */
package com.priridex.droid.reports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.priridex.droid.account.service.SeededSignIn;
import com.priridex.droid.testsupport.PracticePatients;
import com.priridex.droid.testsupport.SeededPractice;
import com.priridex.droid.testsupport.ViewsApart;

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

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import replacement.server.BillingRoutes;
import replacement.server.ReplacementServer;

/**
 * The reports screen opens from its app link and shows the server's transaction report for the
 * first campaign; from Home's tile, the practice card reports the practice's appointments and bills.
 * Loaded, neither card offers Retry.
 */
@RunWith(RobolectricTestRunner.class)
public class ReportsScreenTest {

    @Test
    @SuppressWarnings("unchecked")
    public void appLinkShowsTheServersReport() throws InterruptedException {
        ReplacementServer.ensureStarted();
        ReplacementServer.reset();
        ReplacementServer.put("transaction_campaigns", "12", (Map<String, Object>) ReplacementServer.fromJson(
                "{\"id\":12,\"name\":\"City Clinic\",\"entity_type\":\"practice\"}"));
        // Campaign 12 and its report share a key. unique_leads 17 is the figure the test waits
        // for, and previous_data gives a value to compare it with.
        ReplacementServer.put("transaction_reports", "12", (Map<String, Object>) ReplacementServer.fromJson(
                "{\"current_data\":{\"currency\":\"INR\",\"current_balance\":500,\"unique_leads\":17,\"calls\":9,\"appointments\":8},"
                        + "\"previous_data\":{\"unique_leads\":10}}"));
        Context context = ApplicationProvider.getApplicationContext();
        new AccountUtils(context).setServiceEnabledTransactions(true);
        // The transaction card depends on the transactions service flag and on the
        // show_report_transaction remote-config default, and both are set before the screen
        // starts.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(Collections.<String, Object>singletonMap("show_report_transaction", true));

        Intent link = DeepLinks.reportsIntent(Robolectric.buildActivity(Activity.class).get());
        assertEquals(ReportsActivity.class.getName(),
                context.getPackageManager().resolveActivity(link, 0).activityInfo.name);
        ReportsActivity activity = Robolectric.buildActivity(ReportsActivity.class, link).setup().get();
        TextView leads = activity.findViewById(R.id.text_view_patients_unit_value);
        // Polls up to 100 times, 50 ms apart (about 5 seconds). Each pass idles the main looper so
        // posted UI work runs, and the view is looked up again since it may not exist yet.
        for (int i = 0; i < 100 && (leads == null || !"17".contentEquals(leads.getText())); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            leads = activity.findViewById(R.id.text_view_patients_unit_value);
        }

        // 17 is the current data's unique_leads.
        assertEquals("17", leads.getText().toString());
        // The card reads down: its title, the campaign, the figures, then its details button.
        View card = activity.findViewById(R.id.container_transaction);
        ViewsApart.assertApart(card.findViewById(R.id.title_ray_reports), card.findViewById(R.id.layout_change_practice),
                leads, card.findViewById(R.id.rt_btn_campaign_detail));
        // Loaded, the card offers no Retry.
        assertFalse(card.findViewById(R.id.button_retry).isShown());
    }

    @Test
    public void homeTileShowsThePracticesAppointmentsAndRevenue() {
        Context context = ApplicationProvider.getApplicationContext();
        // Signs in with a practice on a paid plan, the setup the Home tile path needs.
        SeededPractice.signInAndPay(context);
        // Today: an appointment and a bill (Rs 1,000 with 10% tax) of the practice, on the server.
        Calendar at = Calendar.getInstance();
        // Sets today's hour to 11 while keeping the minutes and seconds of now, so the appointment
        // falls on the day the report covers.
        at.set(Calendar.HOUR_OF_DAY, 11);
        // Locale.US keeps the date string in ASCII digits, in the format the server record holds.
        String scheduled = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(at.getTime());
        ReplacementServer.put("appointments", "92", PracticePatients.record("id", 92, "practice_id", 1, "doctor_id", 1,
                "patient_id", 62, "status", "Scheduled", "soft_deleted", false, "scheduled_at", scheduled));
        // Unit cost 500 × quantity 2 = 1,000, and 10% GST adds 100, giving the Rs 1,100.00 the
        // revenue view should show.
        BillingRoutes.bill(PracticePatients.record("patient_id", 62, "practice_id", 1, "details", List.of(
                PracticePatients.record("unit_cost", 500.0, "quantity", 2,
                        "taxes", List.of(PracticePatients.record("name", "GST", "tax_percent", 10.0))))));

        ReportsActivity activity = Robolectric.buildActivity(ReportsActivity.class,
                SeededSignIn.tapHomeTile(context.getString(R.string.cd_report))).setup().get();
        // Waits until the appointments layout exists and its title reads the one appointment.
        SeededSignIn.waitFor(() -> activity.findViewById(R.id.appointments_layout) != null
                && "1".contentEquals(((TextView) activity.findViewById(R.id.appointments_layout).findViewById(R.id.titleText)).getText()));
        assertEquals("1", ((TextView) activity.findViewById(R.id.footer_text)).getText().toString());
        // The revenue is the bill's total including tax, formatted with two decimals.
        assertEquals("Rs 1,100.00", ((TextView) activity.findViewById(R.id.text_view_revenue_paid)).getText().toString());
        assertFalse(activity.findViewById(R.id.button_retry).isShown());
    }
}
