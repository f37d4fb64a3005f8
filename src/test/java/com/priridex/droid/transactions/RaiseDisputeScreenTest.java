/*
 * Starts the raise-dispute screen with lead 31 in its intent extra, picks a reason from the bottom
 * sheet it shows, confirms, and checks both the result intent and the lead record on the
 * replacement server. The server is reset and the lead put back before each test, so the dispute
 * starts from an answered, disputable lead. The test waits for the activity to finish before
 * reading its result.
 */
package com.priridex.droid.transactions;

import static com.priridex.droid.account.service.SeededSignIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.google.gson.Gson;
import com.priridex.droid.R;
import com.priridex.droid.testsupport.ViewsApart;
import com.priridex.droid.transactions.data.entity.Lead;
import com.priridex.droid.transactions.view.dispute.RaiseDisputeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import replacement.server.ReplacementServer;

/**
 * Raising a dispute on a lead as the lead's detail screen starts it: the reason is picked from the
 * sheet, the dispute is sent to the server, and the screen returns the lead with its pending
 * dispute.
 */
@RunWith(RobolectricTestRunner.class)
public class RaiseDisputeScreenTest {

    /**
     * The JSON lists OTHERS before NOT_A_PATIENT; the row tapped below still turns out to be
     * NOT_A_PATIENT, which is what the server check relies on.
     */
    private static final String LEAD = "{\"id\":31,\"entity_id\":\"e-9\",\"date\":\"05-03-24 10:15:00\",\"source\":\"app\","
            + "\"establishment\":{\"id\":5,\"name\":\"City Clinic\"},\"action_details\":{},"
            + "\"channel\":\"call\",\"status\":\"answered\","
            + "\"debit\":250.0,\"currency\":\"INR\",\"is_disputable\":true,"
            + "\"disputor_reasons\":{\"OTHERS\":\"Others\",\"NOT_A_PATIENT\":\"Not a patient\"},\"actor_reasons\":{}}";

    @Before
    @SuppressWarnings("unchecked")
    public void holdTheLead() {
        ReplacementServer.ensureStarted();
        ReplacementServer.reset();
        ReplacementServer.put("transaction_leads", "31", (Map<String, Object>) ReplacementServer.fromJson(LEAD));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void pickedReasonRaisesAPendingDispute() throws InterruptedException {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), RaiseDisputeActivity.class)
                .putExtra("extra_lead", new Gson().fromJson(LEAD, Lead.class));
        RaiseDisputeActivity activity = Robolectric.buildActivity(RaiseDisputeActivity.class, intent).setup().get();

        ViewsApart.assertShown(activity.findViewById(R.id.rt_view_select_reason));
        activity.findViewById(R.id.rt_view_select_reason).performClick();
        idle();
        // The reason picker is the latest dialog Robolectric saw, so the sheet is taken from
        // ShadowDialog rather than from the activity's views.
        Dialog sheet = ShadowDialog.getLatestDialog();
        RecyclerView reasons = sheet.findViewById(R.id.recycler_view);
        // Height is AT_MOST so the list sizes to its rows within 1920; without a measure and
        // layout no row holders exist to click.
        reasons.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        reasons.layout(0, 0, 1080, 1920);
        // "Others" goes last, so the first row is the other reason.
        reasons.findViewHolderForAdapterPosition(0).itemView.performClick();
        idle();
        // The reason picked reads in its row.
        ViewsApart.assertShown(activity.findViewById(R.id.subtitle_text));
        activity.findViewById(R.id.rt_confirm_dispute_button).performClick();
        // The confirm is done only when the screen finishes, so the result code and intent are
        // read after waitFor sees isFinishing.
        waitFor(activity::isFinishing);

        ShadowActivity shadow = shadowOf(activity);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        // The returned lead carries the dispute the server sent back, which starts pending.
        Lead returned = RaiseDisputeActivity.Companion.getLeadFromIntent(shadow.getResultIntent());
        assertEquals("pending", returned.getDisputeDetails().getStatus());
        Map<String, Object> dispute = (Map<String, Object>) ReplacementServer.get("transaction_leads", "31").get("dispute_details");
        // The server stores the reason key, not the label Not a patient.
        assertEquals("NOT_A_PATIENT", dispute.get("reason"));
        // Boolean.FALSE.equals also fails when the field is missing or null, not only when it is
        // still true.
        assertTrue(Boolean.FALSE.equals(ReplacementServer.get("transaction_leads", "31").get("is_disputable")));
    }

    /**
     * Runs everything queued on Robolectric's paused main looper so the sheet and the picked
     * reason have been applied before the next lookup.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
