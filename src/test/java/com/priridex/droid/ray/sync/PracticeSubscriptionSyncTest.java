package com.priridex.droid.ray.sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import androidx.collection.ArrayMap;
import androidx.test.core.app.ApplicationProvider;

import com.android.volley.plus.error.VolleyError;
import com.priridex.droid.ray.sync.clients.SyncHelperListener;
import com.priridex.droid.ray.sync.entity.Subscription;

import java.util.LinkedHashMap;
import java.util.Map;

import app.analytics.events.PracticeSubscriptionManager;
import app.consultation.data.sync.PracticeSubscriptionSyncer;
import app.data.provider.AppDataProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import replacement.server.ReplacementServer;

/**
 * The sync's subscription step stores what the server says of the practice: unpaid (expired)
 * unless the server holds a subscription for it, so a practice marked active on the device loses
 * Ray at the next sync.
 */
@RunWith(RobolectricTestRunner.class)
public class PracticeSubscriptionSyncTest {

    private Uri practice;
    private Subscription told;

    @Before
    public void setUp() {
        ReplacementServer.ensureStarted();
        ReplacementServer.reset();
        ContentValues values = new ContentValues();
        values.put("practice_id", 301);
        values.put("user_role_id", 9);
        values.put("name", "Lake Clinic");
        values.put("role_name", "Doctor");
        values.put("practice_subscription_status", "ACTIVE");
        values.put("practice_subscription_plan", "Ray-Professional");
        values.put("practice_subscription_enddate", "2099-12-31");
        practice = context().getContentResolver().insert(AppDataProvider.PRACTICES_URI, values);
    }

    @Test
    public void anUnknownSubscriptionIsStoredAsExpired() {
        sync();
        assertEquals("EXPIRED", told.status);
        assertEquals("EXPIRED", status());
    }

    @Test
    public void aSubscriptionTheServerHoldsIsKept() {
        Map<String, Object> paid = new LinkedHashMap<>();
        paid.put("practice_id", 301);
        paid.put("status", "ACTIVE");
        paid.put("plan", "Ray-Advanced");
        paid.put("end_date", "2099-06-30");
        ReplacementServer.put("practicesubscriptions", "301", paid);

        sync();
        assertEquals("ACTIVE", status());
        assertTrue(told.endDate.startsWith("2099-06-30"));
    }

    private void sync() {
        ArrayMap<String, String> headers = new ArrayMap<>();
        headers.put("practice-id", "301");
        new PracticeSubscriptionSyncer(context(), practice, headers, new SyncHelperListener() {
            @Override
            public void onError(VolleyError error) {
                throw new AssertionError("sync failed", error);
            }

            @Override
            public void onSendSyncStatus(String key, int totalCount, int currentCount) {
            }

            @Override
            public void setRaySubscriptionProperties(Subscription subscription) {
                told = subscription;
            }
        }, new PracticeSubscriptionManager(context())).sync(false, null, false);
    }

    private String status() {
        try (Cursor cursor = context().getContentResolver().query(AppDataProvider.PRACTICES_URI,
                new String[]{"practice_subscription_status"}, "practice_id = ?", new String[]{"301"}, null)) {
            cursor.moveToFirst();
            return cursor.getString(0);
        }
    }

    private static Context context() {
        return ApplicationProvider.getApplicationContext();
    }
}
