/*
 * Checks the prime online settings screen under Robolectric against the replacement server. The
 * @Before step signs a doctor in, stores profile id 4242 in ConsultPreferences and seeds one prime
 * online relation, id 7, whose doctor_id is that same "4242" and which nests a practice and its
 * locality. The test builds the activity, waits for its list to hold that one row, and lays the
 * list out on a 1080 by 1920 frame so the row exists as a child whose texts can be read. It then
 * clicks the row, finds the confirm sheet among the activity's fragments, presses Confirm and
 * waits until the stored relation has prime_online_doctor_enabled turned false.
 */
package com.priridex.droid.consult.prime;

import static com.priridex.droid.account.service.SeededSignIn.waitFor;
import static com.priridex.droid.testsupport.ViewTexts.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.priridex.droid.R;
import com.priridex.droid.testsupport.ViewsApart;
import com.priridex.droid.account.service.SeededDoctor;
import com.priridex.droid.consult.settings.prime.PracticeSettingUpdateFragment;
import com.priridex.droid.consult.settings.prime.PrimeOnlineSettingsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.LinkedHashMap;
import java.util.Map;

import app.consult.api.ConsultPreferences;
import replacement.server.ReplacementServer;

/**
 * The prime online settings screen (the consult settings' prime online button) inflates through
 * the consult mapper and lists the doctor's practices from the server, each with its name and
 * address; a tap on one asks to confirm the change and the confirmed change reaches the server.
 */
@RunWith(RobolectricTestRunner.class)
public class PrimeOnlineSettingsScreenTest {

    private final Context context = ApplicationProvider.getApplicationContext();
    private String accountId;

    @Before
    public void signInADoctorWithAPractice() {
        accountId = SeededDoctor.signIn(context);
        // The profile id is kept equal to the seeded relation's doctor_id, "4242", which ties that
        // relation to this doctor.
        new ConsultPreferences(context).setProfileFabricId(4242);

        // The locality is a nested map with its own name; the address expected below, "12 Lake
        // Road, Kothrud", is this street_address and that locality name joined by a comma and a
        // space.
        Map<String, Object> practice = new LinkedHashMap<>();
        practice.put("id", 70);
        practice.put("name", "Riverside Clinic");
        practice.put("street_address", "12 Lake Road");
        practice.put("locality", new LinkedHashMap<>(Map.of("name", "Kothrud")));
        // Both the program flag and the doctor flag start true, so the confirmed change shows as
        // prime_online_doctor_enabled going from true to false.
        Map<String, Object> relation = new LinkedHashMap<>();
        relation.put("id", 7);
        relation.put("doctor_id", "4242");
        relation.put("practice", practice);
        relation.put("prime_online_program_enabled", true);
        relation.put("prime_online_doctor_enabled", true);
        relation.put("prime_online_type", "fixed");
        // Stored under key "7", the same key the final reads use.
        ReplacementServer.put("primeonlinerelations", "7", relation);
    }

    @Test
    public void listsTheDoctorsPractices() {
        // setup() takes the activity through create, start and resume, with an Intent that names
        // this screen.
        PrimeOnlineSettingsActivity activity = Robolectric.buildActivity(PrimeOnlineSettingsActivity.class,
                new Intent(context, PrimeOnlineSettingsActivity.class)).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_view2);
        // The list fills only once the server reply lands, so the test holds until an adapter
        // exists and counts exactly the one seeded relation.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        // A RecyclerView creates no child rows until it is measured and laid out; the exact
        // phone-sized frame gives the row room, so getChildAt(0) below returns a bound row.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);

        assertEquals(1, list.getAdapter().getItemCount());
        // Titled in its toolbar, which leads back.
        assertEquals(activity.getString(R.string.consult_prime_online),
                ((TextView) activity.findViewById(R.id.toolbar_title)).getText().toString());
        // The first laid-out child is the single practice row.
        View row = list.getChildAt(0);
        assertEquals("Riverside Clinic", ((TextView) row.findViewById(R.id.practiceName)).getText().toString());
        assertEquals("12 Lake Road, Kothrud", ((TextView) row.findViewById(R.id.practiceAddress)).getText().toString());
        // The name, the address and the timing one below another, beside the switch and its label.
        ViewsApart.assertApart(row.findViewById(R.id.practiceName), row.findViewById(R.id.practiceAddress),
                row.findViewById(R.id.practiceTiming), row.findViewById(R.id.switchAvailability),
                row.findViewById(R.id.labelAvailability));

        // A tap on the practice asks to confirm stopping its consultations; confirming sends it.
        row.performClick();
        // The confirm sheet arrives as a fragment only after the click, so the test holds until
        // the fragment manager lists one.
        waitFor(() -> activity.getSupportFragmentManager().getFragments().stream()
                .anyMatch(fragment -> fragment instanceof PracticeSettingUpdateFragment));
        // The same filter finds the sheet again to read its view; get() finds it because the wait
        // above has already seen it.
        PracticeSettingUpdateFragment sheet = (PracticeSettingUpdateFragment) activity.getSupportFragmentManager()
                .getFragments().stream().filter(fragment -> fragment instanceof PracticeSettingUpdateFragment)
                .findFirst().get();
        // Only the tail of the message is matched, the part that carries the practice name from
        // the seeded relation.
        assertTrue(texts(sheet.getView()).contains("online consultations for Riverside Clinic."));
        // Its title, message, Confirm and Cancel one below another, each with its words.
        View confirm = sheet.getView().findViewById(R.id.confirm);
        ViewsApart.assertApart(sheet.getView().findViewById(R.id.title), sheet.getView().findViewById(R.id.body),
                confirm, sheet.getView().findViewById(R.id.cancel));
        assertEquals(activity.getString(R.string.confirm), ((TextView) confirm).getText().toString());
        confirm.performClick();
        // The click does not wait for the server, so the test holds until relation 7 reads
        // Boolean.FALSE; the assertion after it states that value as the test's result.
        waitFor(() -> Boolean.FALSE.equals(ReplacementServer.get("primeonlinerelations", "7").get("prime_online_doctor_enabled")));
        assertEquals(false, ReplacementServer.get("primeonlinerelations", "7").get("prime_online_doctor_enabled"));
    }

}
