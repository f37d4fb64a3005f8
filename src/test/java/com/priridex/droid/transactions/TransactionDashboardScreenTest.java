/*
 * Drives the transactions dashboard under Robolectric against ReplacementServer. Each test resets
 * the server, seeds a live campaign and leads whose entity_id names it, signs in with
 * SeededSignIn, and only then builds TransactionDashboardActivity from an intent. The first test
 * resolves the app link through the package manager, waits for TransactionDashboardFragment and
 * its leads, forces a phone-sized layout so the RecyclerView binds rows, then goes through the
 * options dialog into ExportReportFragment and through the toolbar button to AddBudgetActivity.
 * The second turns a push payload into a notification with BaseNotificationListenerService and
 * opens the dashboard with that notification's saved content intent. The class config applies the
 * PlayServicesPresent shadow and instruments com.google.android.gms.common so that shadow can act
 * on that package.
 */
package com.priridex.droid.transactions;

import static com.priridex.droid.account.service.SeededSignIn.waitFor;
import static com.priridex.droid.testsupport.ViewTexts.rowTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import app.util.DeepLinks;
import com.priridex.droid.R;
import com.priridex.droid.account.service.SeededSignIn;
import com.priridex.droid.notification.BaseNotificationListenerService;
import com.priridex.droid.testsupport.PlayServicesPresent;
import com.priridex.droid.testsupport.ViewsApart;
import com.priridex.droid.transactions.view.dashboard.AddBudgetActivity;
import com.priridex.droid.transactions.view.dashboard.TransactionDashboardActivity;
import com.priridex.droid.transactions.view.dashboard.TransactionDashboardFragment;
import com.priridex.droid.transactions.view.report.ExportReportFragment;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Map;

import replacement.server.ReplacementServer;

/**
 * The transactions dashboard, opened from its app link by the signed-in doctor, shows the campaign
 * and its leads the server holds (each once, page by page, its row the caller, the amount and the
 * call's status); its options open the report export, where a report type is picked and exported,
 * and its Add budget the top-up page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PlayServicesPresent.class, instrumentedPackages = "com.google.android.gms.common")
public class TransactionDashboardScreenTest {

    @Test
    @SuppressWarnings("unchecked")
    public void appLinkShowsTheServersCampaignAndLeadsAndAddsBudget() {
        ReplacementServer.ensureStarted();
        // Reset returns the stores to their seeded contents; the onboarding test relies on
        // accounts surviving a reset. Records put by earlier tests therefore do not add to the
        // counts asserted below.
        ReplacementServer.reset();
        // Campaign 12 is live. The leads below point at it through entity_id "12", the string form
        // of this numeric id.
        ReplacementServer.put("transaction_campaigns", "12", (Map<String, Object>) ReplacementServer.fromJson(
                "{\"id\":12,\"name\":\"City Clinic\",\"entity_type\":\"practice\",\"status\":\"live\"}"));
        // Lead 31 carries the patient name, the 250.0 debit and the answered status that the row
        // checks further down look for.
        ReplacementServer.put("transaction_leads", "31", (Map<String, Object>) ReplacementServer.fromJson(
                "{\"id\":31,\"entity_id\":\"12\",\"date\":\"05-03-24 10:15:00\",\"source\":\"app\","
                        + "\"establishment\":{\"id\":12,\"name\":\"City Clinic\"},\"action_details\":{},"
                        + "\"patient_details\":{\"name\":\"Ravi Menon\",\"contact_number\":\"+919800000555\"},"
                        + "\"channel\":\"call\",\"status\":\"answered\",\"debit\":250.0,\"currency\":\"INR\"}"));
        // Lead 32 has only a contact number and a different channel. It gives the list a second
        // row that the name search below must tell apart.
        ReplacementServer.put("transaction_leads", "32", (Map<String, Object>) ReplacementServer.fromJson(
                "{\"id\":32,\"entity_id\":\"12\",\"date\":\"06-03-24 11:30:00\",\"source\":\"app\","
                        + "\"establishment\":{\"id\":12,\"name\":\"City Clinic\"},\"action_details\":{},"
                        + "\"patient_details\":{\"contact_number\":\"+919800000556\"},"
                        + "\"channel\":\"book\",\"status\":\"answered\",\"debit\":150.0,\"currency\":\"INR\"}"));
        SeededSignIn.signIn();
        Context context = ApplicationProvider.getApplicationContext();
        Intent link = DeepLinks.transactionIntent(context);
        // The link must resolve through the manifest to the dashboard. If no activity matched,
        // resolveActivity would return null and this line would fail before any screen is built.
        assertEquals(TransactionDashboardActivity.class.getName(),
                context.getPackageManager().resolveActivity(link, 0).activityInfo.name);

        // setup() takes the activity through create, start, resume and visible, so its views exist
        // for the lookups below.
        TransactionDashboardActivity activity = Robolectric.buildActivity(TransactionDashboardActivity.class, link).setup().get();

        // The fragment is waited for rather than assumed, since it need not be in the container
        // yet when setup() returns.
        waitFor(() -> activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container)
                instanceof TransactionDashboardFragment);
        assertEquals("City Clinic", ((TextView) activity.findViewById(R.id.establishment_label)).getText().toString());
        RecyclerView leads = activity.findViewById(R.id.rt_dashboard_recycler_view);
        // If the leads never arrive, the failure carries the server's request log, showing which
        // calls the screen actually made.
        try {
            waitFor(() -> leads.getAdapter() != null && leads.getAdapter().getItemCount() > 0);
        } catch (AssertionError e) {
            throw new AssertionError(ReplacementServer.requests().toString(), e);
        }
        // On a phone's window the leads show under the campaign and its figures.
        View window = activity.getWindow().getDecorView();
        // Measuring and laying out the decor view at an exact 1080 by 1920 gives the list real
        // bounds. A list with zero height binds no rows, which the assertion below would report as
        // no room.
        window.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        window.layout(0, 0, 1080, 1920);
        assertTrue("the leads have no room", leads.getHeight() > 0 && leads.getChildCount() > 0);
        // The two leads are listed once, as the list shows them: the page after the last holds none, and
        // the list asks no more.
        long settle = System.currentTimeMillis() + 2_000;
        // For two seconds the list is re-measured and laid out on every poll, so any further page
        // it asks for on reaching its end has time to run. The lambda returns true only once the
        // deadline passes, and only then are the count and the requests checked.
        waitFor(() -> {
            leads.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            leads.layout(0, 0, 1080, 1920);
            return System.currentTimeMillis() > settle;
        });
        // Exactly two items: a page added twice would show as more, a dropped one as fewer.
        assertEquals(2, leads.getAdapter().getItemCount());
        // Counts logged request lines ending in the leads path. Two allows the first page plus one
        // that comes back empty; a third would mean paging kept going. On failure the message is
        // the whole request log.
        assertTrue(ReplacementServer.requests().toString(), ReplacementServer.requests().stream()
                .filter(line -> line.endsWith("/reach/transaction/leads")).count() <= 2);
        // A lead's row shows who called, what it cost and how the call went.
        String row = rowTexts(leads, 0).contains("Ravi Menon") ? rowTexts(leads, 0) : rowTexts(leads, 1);
        assertTrue(row, row.contains("Ravi Menon"));
        // Only the digits 250 are required, so the check holds for 250.0 whether or not the row
        // adds decimals or a currency sign.
        assertTrue(row, row.contains("250"));
        assertTrue(row, row.contains("answered"));

        // The campaign's options offer the report export.
        activity.findViewById(R.id.image_view_clinic_options).performClick();
        // The options are shown in a dialog, and getLatestDialog returns the one shown last. Its
        // list also needs a forced layout before a first child exists to click.
        RecyclerView options = org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.recycler_view);
        options.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        options.layout(0, 0, 1080, 1920);
        // The first option opens the report export, as the wait on ExportReportFragment that
        // follows confirms.
        options.getChildAt(0).performClick();
        waitFor(() -> activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container)
                instanceof ExportReportFragment);
        // It lists the report types to pick from above its Export report button.
        View export = activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container).getView();
        RecyclerView types = export.findViewById(R.id.items_list);
        ViewsApart.assertShown(types, export.findViewById(R.id.secondary_button));
        ViewsApart.assertShown(types.getChildAt(0));
        assertTrue(rowTexts(types, 0).length() > 1);
        // The appointments' report picked, Export report asks the server for it.
        types.getChildAt(1).performClick();
        export.findViewById(R.id.secondary_button).performClick();
        // The export reaches the server asynchronously, so the test waits until exactly one export
        // record is held.
        waitFor(() -> ReplacementServer.all("transaction_exports").size() == 1);
        assertEquals("PRIME_REQUEST_APPT_DETAILS_REPORT", ReplacementServer.all("transaction_exports").get(0).get("report_sub_type"));
        // Pops the export fragment so the dashboard is back in the container before its toolbar
        // button is clicked.
        activity.getSupportFragmentManager().popBackStackImmediate();

        activity.findViewById(R.id.toolbar_button).performClick();
        // AddBudgetActivity is started for a result. If it were started any other way,
        // getNextStartedActivityForResult would find nothing and this line would fail.
        Intent opened = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(AddBudgetActivity.class.getName(), opened.getComponent().getClassName());
    }

    /** A self top-up notice for the doctor's first campaign opens the dashboard on that campaign and its leads. */
    @Test
    @SuppressWarnings("unchecked")
    public void aSelfTopUpNoticeForTheFirstCampaignShowsItsLeads() throws Exception {
        ReplacementServer.ensureStarted();
        ReplacementServer.reset();
        ReplacementServer.put("transaction_campaigns", "12", (Map<String, Object>) ReplacementServer.fromJson(
                "{\"id\":12,\"name\":\"City Clinic\",\"entity_type\":\"practice\",\"status\":\"live\"}"));
        // Only lead 31 is seeded here, so the final wait expects a count of exactly one.
        ReplacementServer.put("transaction_leads", "31", (Map<String, Object>) ReplacementServer.fromJson(
                "{\"id\":31,\"entity_id\":\"12\",\"date\":\"05-03-24 10:15:00\",\"source\":\"app\","
                        + "\"establishment\":{\"id\":12,\"name\":\"City Clinic\"},\"action_details\":{},"
                        + "\"patient_details\":{\"name\":\"Ravi Menon\",\"contact_number\":\"+919800000555\"},"
                        + "\"channel\":\"call\",\"status\":\"answered\",\"debit\":250.0,\"currency\":\"INR\"}"));
        SeededSignIn.signIn();
        Context context = ApplicationProvider.getApplicationContext();
        Bundle push = new Bundle();
        // The message object is serialized to a string and put inside the payload string, so the
        // two levels are encoded separately. Its campaign_id "12" names the seeded campaign.
        push.putString("payload", new JSONObject().put("type", "prime").put("sub_type", "prime_self_topup").put("message_id", 51)
                .put("message", new JSONObject().put("subject", "Low budget").put("text", "Add budget to City Clinic")
                        .put("entity_id", "e-12").put("campaign_id", "12").toString()).toString());
        // handlePayload is called directly on a created service instance. The notice it produces
        // is read back as the first posted notification.
        Robolectric.buildService(BaseNotificationListenerService.class).create().get().handlePayload(push);
        Notification notice = shadowOf(context.getSystemService(NotificationManager.class)).getAllNotifications().get(0);

        // The activity is opened with the intent saved in the notice's PendingIntent, so it
        // receives the same extras a tap would deliver.
        TransactionDashboardActivity activity = Robolectric.buildActivity(TransactionDashboardActivity.class,
                shadowOf(notice.contentIntent).getSavedIntent()).setup().get();

        TextView campaign = activity.findViewById(R.id.establishment_label);
        // The label is waited for rather than read once, because the campaign named by the notice
        // loads after setup.
        waitFor(() -> "City Clinic".contentEquals(campaign.getText()));
        RecyclerView leads = activity.findViewById(R.id.rt_dashboard_recycler_view);
        waitFor(() -> leads.getAdapter() != null && leads.getAdapter().getItemCount() == 1);
    }
}
