package com.priridex.droid.ray.home;

import static org.junit.Assert.assertEquals;
import static com.priridex.droid.account.service.SeededSignIn.waitFor;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.priridex.droid.R;
import com.priridex.droid.testsupport.SeededPractice;
import com.priridex.droid.testsupport.ViewsApart;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import app.data.provider.AppDataProvider;

/**
 * The near-expiry screen that a trial's or a paid subscription's expiry reminder opens: it reads the
 * end date the server holds for the practice, as the sync brought it, and tells in how many days it
 * ends.
 */
@RunWith(RobolectricTestRunner.class)
public class NearExpiryActivityTest {

    private final Context context = ApplicationProvider.getApplicationContext();

    /** The app's database outlives a test in this host, so each test starts and ends without practices. */
    @After
    public void clear() {
        context.getContentResolver().delete(AppDataProvider.PRACTICES_URI, null, null);
    }

    @Test
    public void trialReminderTellsTheDaysLeft() {
        NearExpiryActivity screen = remind(true, "com.priridex.droid.ray.action.NEAR_TRIAL_EXPIRY");
        TextView subHeader = screen.findViewById(R.id.near_expiry_sub_header);

        assertEquals(context.getString(R.string.subscription_trial_expiry_near_clinic, "Ellis Family Clinic",
                        context.getResources().getQuantityString(R.plurals.no_of_days, 3, 3)),
                subHeader.getText().toString());
        assertEquals(context.getString(R.string.subscription_trial_expiry_near),
                ((TextView) screen.findViewById(R.id.text_view_message_header)).getText().toString());
    }

    @Test
    public void paidReminderTellsTheDaysLeftUnderItsHeader() {
        NearExpiryActivity screen = remind(false, "com.priridex.droid.ray.action.NEAR_EXPIRY");
        TextView subHeader = screen.findViewById(R.id.near_expiry_sub_header);

        assertEquals(context.getString(R.string.subscription_expiry_near_clinic, "Ellis Family Clinic",
                        context.getResources().getQuantityString(R.plurals.no_of_days, 3, 3)),
                subHeader.getText().toString());
        ViewsApart.assertShown(screen.findViewById(R.id.text_view_message_header), subHeader,
                screen.findViewById(R.id.ray_call_btn));
    }

    /**
     * The test's own call: a subscription (a trial or paid) of the practice that ends in three days;
     * the reminder of the action given opens the screen, which shows the days left.
     */
    private NearExpiryActivity remind(boolean trial, String action) {
        Calendar end = Calendar.getInstance();
        end.add(Calendar.DAY_OF_MONTH, 3);
        SeededPractice.serve(context, new LinkedHashMap<>(Map.of("practice_id", 1, "status", "ACTIVE",
                "plan", "Ray-Professional", "trial", trial,
                "end_date", new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(end.getTime()))));
        SeededPractice.signIn(context);

        Intent reminder = new Intent(context, NearExpiryActivity.class)
                .setAction(action)
                .putExtra("redirect_id", SeededPractice.PRACTICE_ID)
                .putExtra("practice_name", "Ellis Family Clinic");
        NearExpiryActivity screen = Robolectric.buildActivity(NearExpiryActivity.class, reminder).setup().get();
        TextView subHeader = screen.findViewById(R.id.near_expiry_sub_header);
        waitFor(() -> subHeader.getText().length() > 0);
        return screen;
    }
}
