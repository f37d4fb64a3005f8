/*
 * Opens the promo screen the way the patient screens do and checks the email its email action
 * composes. The subscription id and practice name are put in the default preferences first. The
 * started intent is then checked for its screen and promo mode and replayed to build the activity.
 * Finally, the chooser the email tap starts is unwrapped to check the mail intent's action,
 * recipient, subject and body.
 */
package com.priridex.droid.ray.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.preference.PreferenceManager;

import androidx.test.core.app.ApplicationProvider;

import com.priridex.droid.R;
import com.priridex.droid.ray.utils.RayUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** The clinic-management promo, opened as the patient screens open it: its email action writes to sales. */
@RunWith(RobolectricTestRunner.class)
public class PromoActivityTest {

    @Test
    public void emailActionSendsTheSubscriptionAndPractice() {
        Application app = ApplicationProvider.getApplicationContext();
        // commit writes synchronously, so the values are in place before the promo screen reads
        // them.
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putInt("current_subscription_id", 42)
                .putString("current_practice_name", "Lake Clinic")
                .commit();

        // Started from the application context, so the launch intent is read back from the
        // application's shadow.
        RayUtils.startPromoActivity(app, "clinic_management");
        Intent started = Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals(PromoActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("clinic_management", started.getStringExtra("bundle_promo_mode"));

        PromoActivity activity = Robolectric.buildActivity(PromoActivity.class, started).setup().get();
        activity.findViewById(R.id.tv_email).performClick();

        // The email intent is wrapped in a chooser; the mail intent itself sits under the
        // chooser's extra intent.
        Intent chooser = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, email.getAction());
        assertEquals("mailto:marketing+leads@vendor.example", email.getDataString());
        // The subscription id appears in the subject between spaced dashes, and the practice name
        // is the third numbered line of the body.
        assertTrue(email.getStringExtra(Intent.EXTRA_SUBJECT).contains(" - 42 - "));
        assertTrue(email.getStringExtra(Intent.EXTRA_TEXT).contains("3. Practice name: Lake Clinic"));
    }
}
