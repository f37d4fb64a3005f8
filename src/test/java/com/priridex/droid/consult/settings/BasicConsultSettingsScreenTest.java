/*
 * Seeds activated consult settings with ten questions a day and basic consult enabled, then walks
 * from the consult settings hub into the basic screen using the intent the hub recorded. Both
 * screens load asynchronously, so each step polls with waitFor until a view reflects the server
 * before asserting. Choosing fifteen and pressing the toolbar button sends the save; the test
 * waits for the screen to finish before reading the count the server now holds.
 */
package com.priridex.droid.consult.settings;

import static com.priridex.droid.account.service.SeededSignIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.test.core.app.ApplicationProvider;

import com.priridex.droid.R;
import com.priridex.droid.account.service.SeededDoctor;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.LinkedHashMap;
import java.util.Map;

import replacement.server.ReplacementServer;

/**
 * The free (basic) consult settings, opened from the consult settings: they show the doctor's
 * availability and questions a day as the server's consult settings hold them, and a new count
 * chosen is saved on the server, and the screen closes.
 */
@RunWith(RobolectricTestRunner.class)
public class BasicConsultSettingsScreenTest {

    private final Context context = ApplicationProvider.getApplicationContext();
    private String accountId;

    @Before
    public void signInADoctorAnsweringFreeQuestions() {
        accountId = SeededDoctor.signIn(context);
        Map<String, Object> settings = new LinkedHashMap<>();
        settings.put("activated", true);
        settings.put("status", 1);
        // Ten here is what makes preferred_question_count_10 the checked radio button asserted
        // below.
        settings.put("num_ques_day", 10);
        // The nested enabled flag is what the availability switch is expected to show as checked
        // with the enabled text.
        settings.put("basic_subscription_details", new LinkedHashMap<>(Map.of("enabled", true)));
        ReplacementServer.put("consultsettings", accountId, settings);
    }

    @Test
    public void showsTheDoctorAvailableForFreeQuestionsAndSavesTheCountChosen() {
        ConsultSettingsActivity hub = Robolectric.buildActivity(ConsultSettingsActivity.class,
                new Intent(context, ConsultSettingsActivity.class)).setup().get();
        View blocked = hub.findViewById(R.id.layout_consult_blocked);
        // The blocked layout goes only once the hub has the server's settings, so the basic button
        // is clicked after the load.
        waitFor(() -> blocked.getVisibility() == View.GONE);
        hub.findViewById(R.id.consult_basic_btn).performClick();
        // Robolectric records the started activity instead of launching it, so the test builds the
        // next screen from that recorded intent.
        Intent open = shadowOf(hub).getNextStartedActivity();
        assertEquals(BasicConsultSettingsActivity.class.getName(), open.getComponent().getClassName());

        BasicConsultSettingsActivity activity = Robolectric.buildActivity(BasicConsultSettingsActivity.class, open).setup().get();
        SwitchCompat availability = activity.findViewById(R.id.switch_compat_availability);
        // The switch becomes checked only after the settings arrive, so this wait marks the load
        // as done.
        waitFor(availability::isChecked);

        assertTrue(availability.isChecked());
        assertEquals(activity.getString(R.string.consult_product_enabled),
                ((TextView) activity.findViewById(R.id.text_view_availability)).getText().toString());
        RadioGroup counts = activity.findViewById(R.id.preferred_question_count_container);
        assertEquals(R.id.preferred_question_count_10, counts.getCheckedRadioButtonId());

        activity.findViewById(R.id.preferred_question_count_15).performClick();
        activity.findViewById(R.id.toolbar_button).performClick();
        waitFor(activity::isFinishing); // a save the server took closes the screen
        // String.valueOf lets the check pass whether the server kept the count as a number or as
        // text.
        assertEquals("15", String.valueOf(ReplacementServer.get("consultsettings", accountId).get("num_ques_day")));
    }
}
