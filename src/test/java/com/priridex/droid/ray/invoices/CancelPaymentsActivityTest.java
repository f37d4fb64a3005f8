package com.priridex.droid.ray.invoices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import app.data.provider.AppDataProvider;

import com.priridex.droid.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import replacement.server.ReplacementServer;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

/** An invoice's uncancelled payments are listed; a cancel asks for confirmation, and online payments can't be cancelled. */
@RunWith(RobolectricTestRunner.class)
public class CancelPaymentsActivityTest {

    @Before
    public void seed() {
        ReplacementServer.ensureStarted();
        ReplacementServer.reset();
        Map<String, Object> payment = new LinkedHashMap<>();
        payment.put("id", 701);
        payment.put("amount_paid", 250.0);
        payment.put("mode", "cash");
        payment.put("receipt_number", "R-1");
        payment.put("cancelled", false);
        ReplacementServer.put("billing_payments", "701", payment);

        Context context = ApplicationProvider.getApplicationContext();
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("current_practice_id", "5").commit();
        ContentResolver resolver = context.getContentResolver();
        insert(resolver, AppDataProvider.INVOICE_URI, "priridex_id", 501, "practice_id", 5);
        insert(resolver, AppDataProvider.INVOICE_DETAILS_URI, "priridex_id", 601, "invoice_id", 501);
        ContentValues detail = new ContentValues();
        detail.put("priridex_id", 801);
        detail.put("invoice_detail", 601);
        detail.put("payment_id", 701);
        resolver.insert(AppDataProvider.PAYMENT_DETAILS_URI, detail);
        ContentValues values = new ContentValues();
        values.put("priridex_id", 701);
        values.put("amount_paid", 250.0);
        values.put("mode", "cash");
        values.put("receipt_number", "R-1");
        values.put("cancelled", 0);
        resolver.insert(AppDataProvider.PAYMENT_URI, values);
    }

    @Test
    public void theInvoicesPaymentsAreListedAndACancelIsConfirmedFirst() {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), CancelPaymentsActivity.class)
                .putExtra("bundle_invoice_priridex_id", 501);
        CancelPaymentsActivity activity = Robolectric.buildActivity(CancelPaymentsActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        View row = list.getChildAt(0);
        assertEquals("R-1", ((TextView) row.findViewById(R.id.text_view_receipt_number)).getText().toString());

        row.findViewById(R.id.text_view_cancel).performClick();
        android.app.Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("YES", ((TextView) confirm.findViewById(R.id.dialog_alert_btn_1)).getText().toString());
    }

    @Test
    public void aPaymentMadeOnlineCannotBeCancelledHere() {
        ContentValues online = new ContentValues();
        online.put("mode", "via_priridex_com");
        ApplicationProvider.getApplicationContext().getContentResolver()
                .update(AppDataProvider.PAYMENT_URI, online, "priridex_id = ?", new String[]{"701"});
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), CancelPaymentsActivity.class)
                .putExtra("bundle_invoice_priridex_id", 501);
        CancelPaymentsActivity activity = Robolectric.buildActivity(CancelPaymentsActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);

        list.getChildAt(0).findViewById(R.id.text_view_cancel).performClick();
        android.app.Dialog refusal = ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(com.priridex.droid.R.string.ok),
                ((TextView) refusal.findViewById(R.id.dialog_alert_btn_1)).getText().toString());
        assertTrue(refusal.findViewById(R.id.dialog_alert_btn_2).getVisibility() != View.VISIBLE);
    }

    private static void insert(ContentResolver resolver, Uri uri, String k1, int v1, String k2, int v2) {
        ContentValues values = new ContentValues();
        values.put(k1, v1);
        values.put(k2, v2);
        resolver.insert(uri, values);
    }

    private static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        assertTrue("timed out", condition.getAsBoolean());
    }
}
