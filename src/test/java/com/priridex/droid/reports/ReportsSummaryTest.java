package com.priridex.droid.reports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ContentValues;

import androidx.test.core.app.ApplicationProvider;

import app.data.provider.AppDataProvider;
import app.di2.RetrofitModule;
import app.di2.RolesModule;
import app.reports.api.ReportsRayApi;
import app.reports.factory.ReportsPreferenceUtils;
import app.reports.factory.ReportsRayRepository;
import app.reports.factory.ReportsSummaryNotifier;
import com.priridex.droid.account.utils.AccountUtils;

import okhttp3.OkHttpClient;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;
import java.util.Map;
import java.util.TimeZone;

import replacement.server.ReplacementServer;

/**
 * The evening report summary that the reports notification shows: each Ray practice's net revenue
 * of the day (amount and tax less both discounts) and its scheduled appointments are summed from
 * the server's reports, and the practice with revenue is the one the notification opens.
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
        ReplacementServer.ensureStarted();
        ReplacementServer.reset();
        // The app's database outlives a test here (it is held statically): start from no practices.
        app.getContentResolver().delete(AppDataProvider.PRACTICES_URI, null, null);
        practice(301, "Lake Clinic");
        practice(302, "Hill Clinic");
        ReplacementServer.put("ray_reports", "301", (Map<String, Object>) ReplacementServer.fromJson(
                "{\"current_appointments\":[{\"appointment_status\":\"Scheduled\",\"total_appointments\":4},"
                        + "{\"appointment_status\":\"Cancelled\",\"total_appointments\":2}],"
                        + "\"current_revenue\":{\"total_amount\":1000,\"total_tax\":180,"
                        + "\"discount_amount_number\":50,\"discount_amount_percent\":30}}"));
        ReplacementServer.put("ray_reports", "302", (Map<String, Object>) ReplacementServer.fromJson(
                "{\"current_appointments\":[{\"appointment_status\":\"scheduled\",\"total_appointments\":3}],"
                        + "\"current_revenue\":{\"total_amount\":0,\"total_tax\":0,"
                        + "\"discount_amount_number\":0,\"discount_amount_percent\":0}}"));
        new AccountUtils(app).setServiceEnabledRay(true);
        // The sync asks for the reports only in the evening (19:00 to 20:59 on the device's clock).
        int offset = (19 - Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY) + 24) % 24;
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+03d:00", offset > 12 ? offset - 24 : offset)));

        ReportsSummaryNotifier notifier = new ReportsSummaryNotifier(app, new ReportsRayRepository(
                ReportsRayApi.RayApiFactory.create(RetrofitModule.provideRetrofit(new OkHttpClient())),
                RolesModule.provideRolesDao(app), app), new ReportsPreferenceUtils(app));
        // The session's sync runs off the main thread (the app's database refuses it there).
        Thread sync = new Thread(notifier::checkAndFetchReports);
        sync.start();
        sync.join(10_000);

        ReportsPreferenceUtils summary = new ReportsPreferenceUtils(app);
        assertEquals(1100f, summary.getFloatPrefs("total_revenue"), 0.001f);
        assertEquals(7, summary.getIntegerPrefs("total_appointment"));
        assertEquals("301", summary.getStringPrefs("practice_id"));
        assertTrue(summary.getStringPrefs("revenue_detail").contains("Lake Clinic"));
        assertTrue(summary.getStringPrefs("appointment_detail").contains("Hill Clinic"));
    }

    private void practice(int id, String name) {
        ContentValues values = new ContentValues();
        values.put("practice_id", id);
        values.put("user_role_id", id);
        values.put("name", name);
        values.put("role_name", "Doctor");
        values.put("role_ray_subscription_active", 1);
        values.put("practice_subscription_status", "ACTIVE");
        values.put("practice_subscription_plan", "Ray-Professional");
        values.put("practice_subscription_enddate", "2099-12-31");
        app.getContentResolver().insert(AppDataProvider.PRACTICES_URI, values);
    }
}
