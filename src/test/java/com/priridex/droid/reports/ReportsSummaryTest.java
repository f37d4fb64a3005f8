package com.priridex.droid.reports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import androidx.test.core.app.ApplicationProvider;

import app.data.provider.AppDataProvider;
import app.reports.factory.ReportsPreferenceUtils;
import com.priridex.droid.testsupport.SeededPractice;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import replacement.server.ReplacementServer;

/**
 * The evening report summary that the reports notification shows: each Ray practice's net revenue
 * of the day (amount and tax less both discounts) and its scheduled appointments are summed from
 * the server's reports by the sign-in's sync, and the practice with revenue is the one the
 * notification opens.
 */
@RunWith(RobolectricTestRunner.class)
public class ReportsSummaryTest {

    private final Application app = ApplicationProvider.getApplicationContext();
    private final TimeZone zone = TimeZone.getDefault();

    @After
    public void restoreZoneAndPractices() {
        TimeZone.setDefault(zone);
        app.getContentResolver().delete(AppDataProvider.PRACTICES_URI, null, null);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void theDaysRevenueAndScheduledAppointmentsAreSummed() throws Exception {
        // The account's second practice, also paid (the test's own call).
        SeededPractice.serve(app, SeededPractice.paid());
        Map<String, Object> account = ReplacementServer.get("accounts", "1001");
        ((List<Object>) account.get("roles")).add(new LinkedHashMap<>(Map.of("id", "7002", "user_id", "1001",
                "role_name", "Doctor", "mobile_access", true, "practice", new LinkedHashMap<>(Map.of("id", 2, "name", "Hill Clinic")))));
        ReplacementServer.put("accounts", "1001", account);
        Map<String, Object> paid = SeededPractice.paid();
        paid.put("practice_id", 2);
        ReplacementServer.put("practicesubscriptions", "2", paid);
        ReplacementServer.put("ray_reports", "1", (Map<String, Object>) ReplacementServer.fromJson(
                "{\"current_appointments\":[{\"appointment_status\":\"Scheduled\",\"total_appointments\":4},"
                        + "{\"appointment_status\":\"Cancelled\",\"total_appointments\":2}],"
                        + "\"current_revenue\":{\"total_amount\":1000,\"total_tax\":180,"
                        + "\"discount_amount_number\":50,\"discount_amount_percent\":30}}"));
        ReplacementServer.put("ray_reports", "2", (Map<String, Object>) ReplacementServer.fromJson(
                "{\"current_appointments\":[{\"appointment_status\":\"scheduled\",\"total_appointments\":3}],"
                        + "\"current_revenue\":{\"total_amount\":0,\"total_tax\":0,"
                        + "\"discount_amount_number\":0,\"discount_amount_percent\":0}}"));
        // The sync asks for the reports only in the evening (19:00 to 20:59 on the device's clock).
        int offset = (19 - Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY) + 24) % 24;
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+03d:00", offset > 12 ? offset - 24 : offset)));

        // The sign-in's sync ends with the reports summary.
        SeededPractice.signIn(app);

        ReportsPreferenceUtils summary = new ReportsPreferenceUtils(app);
        assertEquals(1100f, summary.getFloatPrefs("total_revenue"), 0.001f);
        assertEquals(7, summary.getIntegerPrefs("total_appointment"));
        assertEquals("1", summary.getStringPrefs("practice_id"));
        assertTrue(summary.getStringPrefs("revenue_detail").contains("Ellis Family Clinic"));
        assertTrue(summary.getStringPrefs("appointment_detail").contains("Hill Clinic"));
    }
}
