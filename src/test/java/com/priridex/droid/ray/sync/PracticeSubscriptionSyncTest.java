package com.priridex.droid.ray.sync;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.database.Cursor;

import androidx.test.core.app.ApplicationProvider;

import com.priridex.droid.testsupport.SeededPractice;

import java.util.LinkedHashMap;
import java.util.Map;

import app.data.provider.AppDataProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import replacement.server.ReplacementServer;

/**
 * The sync's subscription step stores what the server says of the practice: the subscription it
 * holds (the test's own call), and unpaid (expired) once it holds none, so the practice loses Ray
 * at the next sync.
 */
@RunWith(RobolectricTestRunner.class)
public class PracticeSubscriptionSyncTest {

    private final Context context = ApplicationProvider.getApplicationContext();

    @Test
    public void aSubscriptionTheServerHoldsIsKeptUntilItHoldsNone() {
        SeededPractice.serve(context, new LinkedHashMap<>(Map.of("practice_id", 1, "status", "ACTIVE",
                "plan", "Ray-Advanced", "end_date", "2099-06-30")));
        SeededPractice.signIn(context);
        assertEquals("ACTIVE 2099-06-30 Ray-Advanced", stored());
        // The role sync took the role's Ray subscription (has_ray_subscription) as the role's flag.
        try (Cursor role = context.getContentResolver().query(AppDataProvider.PRACTICES_URI,
                new String[]{"role_ray_subscription_active"}, "practice_id = ?", new String[]{SeededPractice.PRACTICE_ID}, null)) {
            role.moveToFirst();
            assertEquals(1, role.getInt(0));
        }

        ReplacementServer.remove("practicesubscriptions", SeededPractice.PRACTICE_ID);
        SeededPractice.openHome(context);
        assertEquals("EXPIRED null null", stored());
    }

    private String stored() {
        try (Cursor cursor = context.getContentResolver().query(AppDataProvider.PRACTICES_URI,
                new String[]{"practice_subscription_status", "practice_subscription_enddate", "practice_subscription_plan"},
                "practice_id = ?", new String[]{SeededPractice.PRACTICE_ID}, null)) {
            cursor.moveToFirst();
            return cursor.getString(0) + " " + cursor.getString(1) + " " + cursor.getString(2);
        }
    }
}
