/*
 * Stores earnings for the signed-in doctor: 1234.75 pending across 3 consultations and one settled
 * payment, id 7, of 800.5. It resolves the EARNINGS action to check that it targets
 * EarningsActivity, and builds that activity from the resolved intent. After waiting for the
 * settled list to hold one row and laying it out, it checks the pending and settled amounts and
 * the settlement id. It also checks that tapping the row starts SettlementDetailsActivity with
 * settlement id 7.
 */
package com.priridex.droid.consult.earnings;

import static com.priridex.droid.account.service.SeededSignIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.priridex.droid.R;
import com.priridex.droid.account.service.SeededDoctor;
import com.priridex.droid.consult.EarningsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

import replacement.server.ReplacementServer;

/**
 * The earnings screen as the earnings notification opens it (action consult.action.EARNINGS): the
 * pending settlement in whole rupees (the fraction is dropped) and the settled payments, from the
 * doctor's earnings on the server.
 */
@RunWith(RobolectricTestRunner.class)
public class EarningsScreenTest {

    private final Context context = ApplicationProvider.getApplicationContext();
    private String accountId;

    @Before
    public void holdTheDoctorsEarnings() {
        // Signs in the seeded doctor; the returned id keys the earnings record below.
        accountId = SeededDoctor.signIn(context);

        Map<String, Object> settled = new LinkedHashMap<>();
        settled.put("settlement_id", 7);
        settled.put("settled_on", "2026-12-01");
        settled.put("consultation_count", 2);
        // 800.5 is expected to show as "800".
        settled.put("amount", 800.5);
        Map<String, Object> earnings = new LinkedHashMap<>();
        // 1234.75 is expected to show as 1234: the fraction is cut off, while rounding would give
        // 1235.
        earnings.put("pending_settlement", 1234.75);
        earnings.put("pending_consultation_count", 3);
        // The single settlement goes in a mutable ArrayList.
        earnings.put("settled", new ArrayList<>(Arrays.asList(settled)));
        ReplacementServer.put("consultearnings", accountId, earnings);
    }

    @Test
    public void showsThePendingSettlementAndTheSettledPaymentsWhichOpenTheirConsultations() {
        Intent action = new Intent("com.priridex.droid.consult.action.EARNINGS").setPackage(context.getPackageName());
        // Resolves the action the way the platform would; if nothing matched, the component would
        // be null and the assertion below would fail.
        action.setComponent(action.resolveActivity(context.getPackageManager()));
        assertEquals(EarningsActivity.class.getName(), action.getComponent().getClassName());

        EarningsActivity activity = Robolectric.buildActivity(EarningsActivity.class, action).setup().get();
        RecyclerView settledList = activity.findViewById(R.id.recycler_view_settled);
        // The adapter can be null until the data arrives, so it is checked before its count.
        waitFor(() -> settledList.getAdapter() != null && settledList.getAdapter().getItemCount() == 1);
        settledList.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        // Lays out the list so that its first row view exists.
        settledList.layout(0, 0, 1080, 1920);

        // The toolbar offers no action here, so it shows no blank button.
        assertFalse(activity.findViewById(R.id.toolbar_button).isShown());
        View pending = activity.findViewById(R.id.pending_settlement_text_view);
        assertEquals(View.VISIBLE, pending.getVisibility());
        // The pending amount is formatted with an integer argument, 1234, while the settled row's
        // amount below uses the text "800".
        assertEquals(activity.getString(R.string.rs_with_number, 1234),
                ((TextView) pending.findViewById(R.id.settlement_amount_tv)).getText().toString());
        View row = settledList.getChildAt(0);
        assertEquals(activity.getString(R.string.rs_with_text, "800"),
                ((TextView) row.findViewById(R.id.settlement_amount_tv)).getText().toString());
        assertEquals(activity.getString(R.string.consult_settlement_id, 7),
                ((TextView) row.findViewById(R.id.settlement_id_tv)).getText().toString());

        // A tap on the settled payment opens its consultations.
        row.performClick();
        // Takes the intent the row click started from the activity's shadow.
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(SettlementDetailsActivity.class.getName(), detail.getComponent().getClassName());
        // The settlement id travels as an int extra, and -1 would mean it was missing.
        assertEquals(7, detail.getIntExtra("settlement_id", -1));
    }
}
