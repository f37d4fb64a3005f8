/*
 * Adds a procedure category through its add screen and checks what reaches the server. The first
 * test follows the whole route: patient profile, Add bill, the procedure picker, a search for a
 * name the practice lacks, then the empty view, which opens the add screen with that name. There a
 * cost is typed, both practice taxes are picked and the category is saved. The new category is
 * then picked and billed, and the invoice's tax is checked. The second test opens the add screen
 * directly with only a name and saves it without a cost.
 */
package com.priridex.droid.ray.invoices;

import static com.priridex.droid.account.service.SeededSignIn.waitFor;
import static com.priridex.droid.testsupport.ViewTexts.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.priridex.droid.R;
import com.priridex.droid.ray.contacts.PatientProfileActivity;
import com.priridex.droid.testsupport.PracticePatients;
import com.priridex.droid.ray.fragments.SearchFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import replacement.server.ReplacementServer;

import java.util.Map;

/**
 * A new procedure category (name, cost and two taxes), added from the procedure picker, is created
 * on the server and listed on the picker, and a bill of it carries its taxes; a category needs a cost.
 */
@RunWith(RobolectricTestRunner.class)
public class TreatmentCategoryAddEditActivityTest {

    @Before
    public void setUp() {
        ReplacementServer.ensureStarted();
        // The server is cleared so that the created category is id 1, which both tests look up.
        ReplacementServer.reset();
        PaymentSummaryActivityTest.actForPractice5();
    }

    /**
     * Only the name is filled in from the extra; the cost field is left empty.
     */
    private static TreatmentCategoryAddEditActivity open() {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), TreatmentCategoryAddEditActivity.class)
                .putExtra("pre_filled_data", "Scaling");
        return Robolectric.buildActivity(TreatmentCategoryAddEditActivity.class, intent).setup().get();
    }

    @Test
    public void aCategoryAddedFromTheProcedurePickerIsCreatedOnTheServerAndListed() {
        // The paid practice's patient, the profile's Add bill: the procedure picker.
        Application app = ApplicationProvider.getApplicationContext();
        PracticePatients.start(app);
        ReplacementServer.put("patients", "77", PracticePatients.record("id", 77, "practice_id", 1, "name", "Arjun Rao",
                "soft_deleted", false, "modified_at", ReplacementServer.now()));
        PatientProfileActivity profile = PracticePatients.openPatient(app, "Arjun Rao");
        profile.findViewById(R.id.action_add_invoice).performClick();
        ActivityController<TreatmentSearchActivity> pickerScreen = Robolectric.buildActivity(TreatmentSearchActivity.class,
                shadowOf(profile).getNextStartedActivity()).setup();
        TreatmentSearchActivity picker = pickerScreen.get();
        // Running the main looper's queued work lets the picker attach its fragments before they
        // are searched.
        shadowOf(Looper.getMainLooper()).idle();
        // Takes the last TreatmentCategorySearchFragment among the picker's fragments; if there
        // were none this stays null and the next use throws.
        TreatmentCategorySearchFragment procedures = null;
        for (Fragment fragment : picker.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof TreatmentCategorySearchFragment) {
                procedures = (TreatmentCategorySearchFragment) fragment;
            }
        }
        // The doctor searches for a procedure the practice lacks and adds it.
        SearchFragment.editTextOf(procedures).setText("Scaling");
        // Lets the search run; with no Scaling category the empty view shows, and tapping it
        // starts the add screen.
        shadowOf(Looper.getMainLooper()).idle();
        procedures.getEmptyView().performClick();
        Intent add = shadowOf(picker).getNextStartedActivity();
        TreatmentCategoryAddEditActivity activity = Robolectric.buildActivity(TreatmentCategoryAddEditActivity.class, add).setup().get();
        // The searched text reaches the name field through the intent the empty view started.
        assertEquals("Scaling", ((EditText) activity.findViewById(R.id.invoice_item_name)).getText().toString());
        ((EditText) activity.findViewById(R.id.invoice_item_cost)).setText("750");
        // The practice's two taxes (CGST and SGST, 9% each) are chosen for it.
        RecyclerView taxes = activity.findViewById(R.id.recycler_view);
        // The tax rows load asynchronously, so the test waits for both before clicking each one to
        // pick it.
        waitFor(() -> PracticePatients.rows(taxes).size() == 2);
        PracticePatients.rows(taxes).forEach(View::performClick);

        // Saving sends the category to the server, and the screen finishes only after that, so the
        // wait covers the request.
        activity.findViewById(R.id.toolbar_button).performClick();
        waitFor(activity::isFinishing);

        Map<String, Object> category = ReplacementServer.get("billing_treatment_categories", "1");
        assertNotNull(category);
        assertEquals("Scaling", category.get("name"));
        // Compared in string form, so the stored cost must read 750, not 750.0.
        assertEquals("750", String.valueOf(category.get("default_cost")));
        // Back on the picker, the new procedure is listed; picked and billed, it is billed with its taxes.
        RecyclerView list = picker.findViewById(R.id.recycler_view);
        PracticePatients.row(list, R.id.tv_row_treatment_category, "Scaling").performClick();
        picker.findViewById(R.id.layout_next).performClick();
        // The picker is paused, stopped and destroyed before the bill screen is built from the
        // intent it started.
        pickerScreen.pause().stop().destroy();
        InvoiceSummaryActivity bill = Robolectric.buildActivity(InvoiceSummaryActivity.class,
                shadowOf(picker).getNextStartedActivity()).setup().get();
        bill.findViewById(R.id.btn_proceed_payment).performClick();
        waitFor(bill::isFinishing);
        // Worked number: 750 at 9% CGST plus 9% SGST is 67.5 + 67.5 = 135, so both taxes were
        // carried onto the bill line.
        assertEquals(135.0, ((Number) ReplacementServer.get("billing_invoices", "1").get("total_tax")).doubleValue(), 0.001);
    }

    @Test
    public void withoutACostNothingIsSent() {
        TreatmentCategoryAddEditActivity activity = open();

        activity.findViewById(R.id.toolbar_button).performClick();
        // Any work the click posted runs before the test checks that nothing was sent.
        shadowOf(Looper.getMainLooper()).idle();

        assertNull(ReplacementServer.get("billing_treatment_categories", "1"));
        // Without a cost the screen stays open.
        assertTrue(!activity.isFinishing());
    }
}
