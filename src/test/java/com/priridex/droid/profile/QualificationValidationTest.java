/*
 * Drives the edit-qualification view model through a stub screen and checks what a submit click
 * does. With fields missing or wrong, it sets one error text per field and never reaches the
 * screen. With every field filled, it calls the screen's submit handler once. The stub's submit
 * handler only counts calls, so the counter is the test's one sign that validation passed.
 */
package com.priridex.droid.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import androidx.test.core.app.ApplicationProvider;

import com.priridex.droid.R;
import com.priridex.droid.profile.common.selection.qualification.databinding.DoctorEditQualificationViewModel;
import com.priridex.droid.profile.common.selection.qualification.databinding.EditQualificationContract;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

/** A qualification is returned only with a degree, a college and a four-digit year not in the future. */
@RunWith(RobolectricTestRunner.class)
public class QualificationValidationTest {

    /**
     * Counts calls to the stub's submit handler. JUnit builds a fresh test instance for each test
     * method, so it starts at zero in each test.
     */
    private int submitted;

    /**
     * Screen the view model reports to. Every handler but submit does nothing, so only the submit
     * path is observed.
     */
    private final EditQualificationContract screen = new EditQualificationContract() {
        @Override public void handleCollegeSelectionClick() { }
        @Override public void handleDegreeSelectionClick() { }
        @Override public void handleQualificationSubmit() { submitted++; }
        @Override public void handleRemoveEducationClick() { }
    };

    @Test
    public void incompleteQualificationShowsEachErrorAndIsNotSubmitted() {
        Context context = ApplicationProvider.getApplicationContext();
        DoctorEditQualificationViewModel model = new DoctorEditQualificationViewModel(context, screen);
        // The year after the current one is a four-digit year in the future, so the year check
        // fails while degree and college stay unset.
        model.setCompletionYear(String.valueOf(Calendar.getInstance().get(Calendar.YEAR) + 1));

        model.onSubmitQualificationClick(null);

        assertEquals(0, submitted);
        assertEquals(context.getString(R.string.selection_error_no_qualification), model.mDegreeNameError.get());
        assertEquals(context.getString(R.string.selection_error_no_college), model.mCollegeNameError.get());
        assertEquals(context.getString(R.string.profile_error_completion_year), model.mCompletionYearError.get());
    }

    @Test
    public void completeQualificationIsSubmitted() {
        DoctorEditQualificationViewModel model =
                new DoctorEditQualificationViewModel(ApplicationProvider.getApplicationContext(), screen);
        model.setDegreeId("3");
        model.setDegreeName("MBBS");
        model.setCollegeId("41");
        model.setCollegeName("City Medical College");
        model.setCompletionYear("2009");

        model.onSubmitQualificationClick(null);

        assertEquals(1, submitted);
        // The year check is also called directly with a fixed current year: a four-digit past year
        // passes, while the two-digit form of the same year is refused.
        assertTrue(DoctorEditQualificationViewModel.isValidYear("2009", 2024));
        assertFalse(DoctorEditQualificationViewModel.isValidYear("09", 2024));
    }
}
