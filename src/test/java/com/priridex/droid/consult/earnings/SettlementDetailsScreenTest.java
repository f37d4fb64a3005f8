/*
 * Opens SettlementDetailsActivity for settled payment 7, whose one completed consultation of 400.0
 * is stored on the replacement server, and checks the rendered list. The list fills
 * asynchronously, so the test waits for any rows, lays the list out and searches the text of all
 * its rows.
 */
package com.priridex.droid.consult.earnings;

import static com.priridex.droid.account.service.SeededSignIn.waitFor;
import static com.priridex.droid.testsupport.ViewTexts.texts;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.priridex.droid.R;
import com.priridex.droid.account.service.SeededDoctor;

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
 * One settlement's paid consultations (opened from a settled payment of the earnings), from the
 * server, under their day's header with the amount settled.
 */
@RunWith(RobolectricTestRunner.class)
public class SettlementDetailsScreenTest {

    private final Context context = ApplicationProvider.getApplicationContext();

    @Test
    public void listsTheSettlementsConsultations() {
        // Signs in the seeded doctor so that the screen's server request is made as that doctor.
        String accountId = SeededDoctor.signIn(context);
        Map<String, Object> consultation = new LinkedHashMap<>();
        consultation.put("settlement_date", "2026-12-01");
        consultation.put("patient_name", "Asha Rao");
        consultation.put("consultation_status", "completed");
        consultation.put("settled_amount", 400.0);
        consultation.put("transaction_id", "t-9");
        // The record is keyed by the settlement id "7", the same value passed as the extra below.
        ReplacementServer.put("consultsettlements", "7",
                new LinkedHashMap<>(Map.of("transactions", new ArrayList<>(Arrays.asList(consultation)))));

        // is_pending is false for a settled payment, and settlement_date is passed as ready-made
        // display text.
        Intent open = new Intent(context, SettlementDetailsActivity.class)
                .putExtra("is_pending", false).putExtra("settlement_id", 7).putExtra("settlement_date", "1 Dec 2026");
        SettlementDetailsActivity activity = Robolectric.buildActivity(SettlementDetailsActivity.class, open).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // Waits only for any rows, because the count can include the day's header row as well as
        // the consultation.
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        // Lays out the list so that its row views exist for texts() to read.
        list.layout(0, 0, 1080, 1920);

        // Joins the text of every laid-out row, so the checks below do not depend on row order.
        String shown = texts(list);
        assertTrue(shown.contains("Asha Rao"));
        // The settled amount of 400.0 is expected to show as "400".
        assertTrue(shown.contains(activity.getString(R.string.rs_with_text, "400")));
        // The toolbar offers no action here, so it shows no blank button.
        assertFalse(activity.findViewById(R.id.toolbar_button).isShown());
    }

}
