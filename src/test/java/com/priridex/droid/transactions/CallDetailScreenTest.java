/*
 * Walks a call lead from the signed-in dashboard into its detail screen and checks playback, the
 * dispute action, the labelled values and dialing there. The replacement server holds a campaign
 * and a call lead whose action details carry forwarding id 77. Robolectric's MediaPlayer shadow is
 * given a provider that reports media for the recording URL only while an HTTP request to that URL
 * returns a non-empty body, so whether a play tap works depends on what the server holds at that
 * moment. The dashboard is polled until its list lays out a lead row, that row is tapped, and the
 * detail screen is built from the intent the tap fired.
 */
package com.priridex.droid.transactions;

import static com.priridex.droid.account.service.SeededSignIn.waitFor;
import static com.priridex.droid.testsupport.ViewTexts.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import app.util.DeepLinks;
import com.priridex.droid.R;
import com.priridex.droid.account.service.SeededSignIn;
import com.priridex.droid.testsupport.PlayServicesPresent;
import com.priridex.droid.testsupport.ViewsApart;
import com.priridex.droid.transactions.view.dashboard.TransactionDashboardActivity;
import com.priridex.droid.transactions.view.details.CallDetailActivity;
import com.priridex.droid.transactions.view.dispute.RaiseDisputeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.stream.IntStream;

import replacement.server.ReplacementServer;

/**
 * A call lead tapped on the dashboard: the recording the server holds plays (Pause shows once it
 * is ready), also after a tap that found it not yet served, and a disputable call opens the
 * dispute screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PlayServicesPresent.class, instrumentedPackages = "com.google.android.gms.common")
public class CallDetailScreenTest {

    /**
     * The trailing 77 matches vn_call_forwarding_id in the lead and the transaction_recordings key
     * put later; the media provider answers only for this exact URL.
     */
    private static final String RECORDING = "https://recordings.example/reach/transaction/recordings/77";

    @Test
    @SuppressWarnings("unchecked")
    public void aTappedCallPlaysTheServersRecordingAndOpensTheDispute() {
        // ensureStarted before reset, and reset before the puts, so the test sees only the
        // campaign and lead seeded here.
        ReplacementServer.ensureStarted();
        ReplacementServer.reset();
        ReplacementServer.put("transaction_campaigns", "12", (Map<String, Object>) ReplacementServer.fromJson(
                "{\"id\":12,\"name\":\"City Clinic\",\"entity_type\":\"practice\",\"status\":\"live\"}"));
        ReplacementServer.put("transaction_leads", "31", (Map<String, Object>) ReplacementServer.fromJson(
                "{\"id\":31,\"entity_id\":\"12\",\"date\":\"05-03-24 10:15:00\",\"source\":\"app\","
                        + "\"establishment\":{\"id\":12,\"name\":\"City Clinic\",\"locality\":\"Bandra\"},\"action_details\":{\"vn_call_forwarding_id\":77},"
                        + "\"patient_details\":{\"contact_number\":\"+919800000555\"},\"channel\":\"call\",\"status\":\"answered\","
                        + "\"debit\":250.0,\"currency\":\"INR\",\"is_disputable\":true,"
                        + "\"disputor_reasons\":{\"NOT_A_PATIENT\":\"Not a patient\"},\"actor_reasons\":{}}"));
        // The platform's player plays what the recordings host serves.
        Context context = ApplicationProvider.getApplicationContext();
        // The shadow asks this provider about each data source set on a player; it returns a 60000
        // ms MediaInfo with no preparation delay only when the source equals RECORDING and
        // served() succeeds, and null otherwise, so a tap before the recording exists finds no
        // media.
        ShadowMediaPlayer.setMediaInfoProvider(source ->
                source.equals(DataSource.toDataSource(context, Uri.parse(RECORDING)))
                        && served(RECORDING) ? new ShadowMediaPlayer.MediaInfo(60_000, 0) : null);
        // Sign-in happens before the dashboard is built, so the dashboard starts as the seeded
        // user.
        SeededSignIn.signIn();
        TransactionDashboardActivity dashboard = Robolectric.buildActivity(TransactionDashboardActivity.class,
                DeepLinks.transactionIntent(context)).setup().get();
        // Each poll measures and lays the list out at a fixed 1080 by 1920 because Robolectric
        // does no real layout pass, and the wait ends only once the first child is a lead row
        // holding an amount view.
        waitFor(() -> {
            RecyclerView leads = dashboard.findViewById(R.id.rt_dashboard_recycler_view);
            if (leads == null) {
                return false;
            }
            leads.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            leads.layout(0, 0, 1080, 1920);
            return leads.getChildCount() > 0 && leads.getChildAt(0).findViewById(R.id.rt_lead_amount) != null;
        });
        // Intents the dashboard started during setup are cleared so that the next read returns the
        // one fired by the row tap.
        shadowOf(dashboard).clearNextStartedActivities();
        ((RecyclerView) dashboard.findViewById(R.id.rt_dashboard_recycler_view)).getChildAt(0).performClick();
        // The row starts the detail screen for a result, so the intent is read with
        // getNextStartedActivityForResult; getNextStartedActivity would not return it.
        Intent call = shadowOf(dashboard).getNextStartedActivityForResult().intent;
        assertEquals(CallDetailActivity.class.getName(), call.getComponent().getClassName());
        CallDetailActivity activity = Robolectric.buildActivity(CallDetailActivity.class, call).setup().get();

        // A tap before the recordings host serves the recording fails; once it does, the next tap plays it.
        activity.findViewById(R.id.exo_play).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Pause stays hidden after the first tap because served() found no recording yet and the
        // provider returned null.
        assertEquals(View.GONE, activity.findViewById(R.id.exo_pause).getVisibility());
        // Any non-empty body satisfies served(), so from this put on the provider reports media
        // for the recording URL and the next tap can play.
        ReplacementServer.put("transaction_recordings", "77", Map.of("audio", new byte[] {'I', 'D', '3', 3, 0}));
        activity.findViewById(R.id.exo_play).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // After the second tap and an idle, loading is hidden and Pause is visible, which is how
        // the screen shows the player is ready and playing.
        assertEquals(View.GONE, activity.findViewById(R.id.exo_loading).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.exo_pause).getVisibility());

        activity.findViewById(R.id.action_button).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(RaiseDisputeActivity.class.getName(), started.getComponent().getClassName());

        // Under its title, each label reads its value: the caller and the call, the date and time,
        // the clinic and the amount.
        assertEquals("Call details\n", texts(activity.findViewById(R.id.toolbar)));
        assertEquals("+919800000555\nAnswered\n", texts(activity.findViewById(R.id.card_view_1)));
        // The lead's date 05-03-24 10:15:00 is read day first and shown as 05 Mar 2024 and 10:15
        // AM; Bandra is the establishment's locality from the lead.
        assertEquals("Call time\n05 Mar 2024\n10:15 AM\nClinic\nCity Clinic\nBandra\n",
                texts(activity.findViewById(R.id.rt_card_view_3)));
        // startsWith because the card holds more text after the amount; the 250.0 INR debit shows
        // as ₹250 with no decimals.
        assertTrue(texts(activity.findViewById(R.id.rt_card_view_4)).startsWith("Amount debited\n₹250\n"));
        // The ids are listed top to bottom in the order they read on screen, and that order is
        // what assertAbove is given to check.
        View[] inOrder = IntStream.of(R.id.toolbar_title, R.id.caller_number_text, R.id.call_status_text,
                R.id.action_button, R.id.rt_label_call_time, R.id.call_date_text, R.id.call_time_text,
                R.id.rt_establishment_header, R.id.establishment_name_text, R.id.establishment_locality_text,
                R.id.rt_label_amount_debit, R.id.amount_debited_text).mapToObj(activity::findViewById).toArray(View[]::new);
        ViewsApart.assertShown(inOrder);
        ViewsApart.assertAbove(inOrder);

        // The call icon shows, and a tap dials the caller.
        ViewsApart.assertShown(activity.findViewById(R.id.rt_call_icon));
        activity.findViewById(R.id.rt_call_icon).performClick();
        // The dial target comes from patient_details.contact_number of lead 31.
        assertEquals("tel:+919800000555", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    /**
     * Makes a real HTTP GET to the URL and is true only for status 200 with at least one body
     * byte; any IOException, such as a refused connection or an error status read through
     * getInputStream, counts as not served.
     */
    private static boolean served(String url) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            return connection.getResponseCode() == 200 && connection.getInputStream().readAllBytes().length > 0;
        } catch (java.io.IOException e) {
            return false;
        }
    }
}
