/*
 * Inserts a doctor with one practice relation into the content provider, then opens
 * PracticeProfileActivity for that doctor and practice. It checks the name, joined address and fee
 * the screen shows, and that the toolbar button starts EditPracticeActivity for a result with the
 * practice and relation ids. The ids set on the model (doctor 7, practice 12, relation 70) are the
 * ones the intent extras and the final asserts use.
 */
package com.priridex.droid.profile;

import static com.priridex.droid.account.service.SeededSignIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProviderOperation;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.priridex.droid.R;
import com.priridex.droid.common.model.profile.BaseProfile;
import com.priridex.droid.common.model.profile.DoctorProfile;
import com.priridex.droid.profile.dashboard.PracticeProfileActivity;
import com.priridex.droid.profile.edit.practice.EditPracticeActivity;
import com.priridex.droid.profile.provider.ProfileQueryHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/** A practice of the doctor's synced profile, as its profile screen shows it, with the way to edit it. */
@RunWith(RobolectricTestRunner.class)
public class PracticeProfileScreenTest {

    @Test
    public void theSyncedPracticeIsShownAndOpensForEditing() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        DoctorProfile doctor = new DoctorProfile();
        doctor.id = 7;
        doctor.name = "Maya Ellis";
        doctor.city.id = 4;
        BaseProfile.Relations relation = new BaseProfile.Relations();
        // The relation's own id, 70, differs from the practice's id, 12, so the final asserts can
        // tell the two extras apart.
        relation.id = 70;
        relation.consultationFee = "450";
        relation.practice.id = 12;
        relation.practice.name = "Camden Family Clinic";
        relation.practice.streetAddress = "14 Parkway";
        relation.practice.locality.name = "Camden";
        relation.practice.locality.city.name = "London";
        relation.visitTimings.mondayTimings.session1StartTime = "09:00:00";
        relation.visitTimings.mondayTimings.session1EndTime = "13:00:00";
        doctor.relations.add(relation);
        ArrayList<ContentProviderOperation> operations = new ArrayList<>();
        // Appends the insert operations for the doctor and its relations to operations, and
        // applyBatch then runs them together against the provider authority.
        new ProfileQueryHelper(context).getInsertDoctorOperation(doctor, operations);
        context.getContentResolver().applyBatch("com.priridex.droid.ray.provider.data", operations);

        // The extras 7 and 12 match the doctor and practice ids inserted above, which is how the
        // screen finds the row.
        Intent intent = new Intent(context, PracticeProfileActivity.class)
                .putExtra("doctor_fabric_id", 7).putExtra("practice_fabric_id", 12);
        PracticeProfileActivity screen = Robolectric.buildActivity(PracticeProfileActivity.class, intent).setup().get();
        // The screen fills its views after an asynchronous load, so the test waits for the
        // practice name to be non-empty before asserting.
        waitFor(() -> !text(screen, R.id.view_practice_tv_practice_name).isEmpty());

        assertEquals("Camden Family Clinic", text(screen, R.id.view_practice_tv_practice_name));
        // The address joins street, locality and city with ", ": "14 Parkway", "Camden", "London".
        assertEquals("14 Parkway, Camden, London", text(screen, R.id.view_practice_tv_practice_address));
        assertEquals("450", text(screen, R.id.view_practice_tv_practice_fees));

        screen.findViewById(R.id.toolbar_button).performClick();
        Intent edit = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(EditPracticeActivity.class.getName(), edit.getComponent().getClassName());
        // The default of 0 means a missing extra fails the assert instead of matching by accident.
        assertEquals(12, edit.getIntExtra("practice_fabric_id", 0));
        assertEquals(70, edit.getIntExtra("relation_fabric_id", 0));
    }

    private static String text(PracticeProfileActivity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
