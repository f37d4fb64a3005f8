/*
 * Drives the bank details activity under Robolectric for a seeded, signed-in doctor. Setup waits
 * for the loading overlay to go, types the shared fields and picks the first fee row. Each test
 * then fills PAN and IFSC and taps the toolbar button. Results are read from the fields'
 * TextInputLayout errors and from the replacement server's consultbankdetails record, keyed by the
 * account id the sign-in returns.
 */
package com.priridex.droid.consult;

import static com.priridex.droid.account.service.SeededSignIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import androidx.test.core.app.ApplicationProvider;

import com.google.android.material.textfield.TextInputLayout;
import com.priridex.droid.R;
import com.priridex.droid.account.service.SeededDoctor;
import com.priridex.droid.testsupport.ViewsApart;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Map;

import replacement.server.ReplacementServer;

/**
 * The paid-consult bank details form: a PAN that is not five letters, four digits and a letter, or
 * an IFSC code without its 0 in fifth place, is refused on the form, and a blank field by its name; a valid form is registered on
 * the server with the fee chosen from the fee sheet (also when the screen was recreated in between),
 * and the screen closes.
 */
@RunWith(RobolectricTestRunner.class)
public class BankDetailsScreenTest {

    private final Context context = ApplicationProvider.getApplicationContext();
    private ActivityController<BankDetailsActivity> controller;
    /**
     * Reassigned after recreation, because controller.get() then returns the new instance.
     */
    private BankDetailsActivity activity;
    /**
     * Key of the server record the form registers; the sign-in in setup supplies it.
     */
    private String accountId;

    @Before
    public void openTheFormForADoctorWithoutBankDetails() {
        // Signing in comes before the activity is built, so the screen loads for this doctor.
        accountId = SeededDoctor.signIn(context);
        controller = Robolectric.buildActivity(BankDetailsActivity.class).setup();
        activity = controller.get();
        View progress = activity.findViewById(R.id.progress_bar_ll);
        // The test treats the form as loaded and ready to type into once the progress overlay is
        // GONE.
        waitFor(() -> progress.getVisibility() == View.GONE);
        typeTheBankDetails();
        // Row 0 of the fee sheet, which aValidFormIsRegistered expects to register a fee of 100.
        chooseFee(0);
    }

    /**
     * These are the fields the form tests keep valid; the account number goes identically into
     * both the number field and the re-entry field.
     */
    private void typeTheBankDetails() {
        type(R.id.til_account_holder_name, "Asha Rao");
        type(R.id.til_account_number, "123456789012");
        type(R.id.til_re_account_number, "123456789012");
        type(R.id.til_bank_name, "City Bank");
        type(R.id.til_branch_city, "Pune");
    }

    @Test
    public void aMalformedPanOrIfscIsRefusedAndNothingIsSent() {
        // Four letters then five digits, against the five letters, four digits and a letter the
        // form wants.
        type(R.id.til_pan_card_number, "ABCD12345F");
        // The fifth character is 1, not 0.
        type(R.id.til_ifsc_code, "CITY1234567");
        // Clears a field that setup filled, to draw out its required message.
        type(R.id.til_bank_name, "");

        activity.findViewById(R.id.toolbar_button).performClick();
        // Runs the main looper's queued work, so any errors the click sets are in place before
        // they are read.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(activity.getString(R.string.bank_pan_card_error), error(R.id.til_pan_card_number));
        assertEquals(activity.getString(R.string.bank_ifsc_code_error), error(R.id.til_ifsc_code));
        // A blank field's message names the field.
        assertEquals("Bank name is required", error(R.id.til_bank_name));
        // No record under the account shows that the refused form sent nothing.
        assertNull(ReplacementServer.get("consultbankdetails", accountId));
    }

    @Test
    public void aValidFormIsRegistered() {
        // The form of a doctor without bank details says what it is for.
        ViewsApart.assertShown(activity.findViewById(R.id.tv_header));
        // Five letters, four digits and a letter; the IFSC below has 0 in fifth place.
        type(R.id.til_pan_card_number, "ABCDE1234F");
        type(R.id.til_ifsc_code, "CITY0001234");

        activity.findViewById(R.id.toolbar_button).performClick();
        // Registration completes after the click returns, so the test waits for the activity to
        // finish before reading the server.
        waitFor(activity::isFinishing);

        Map<String, Object> registered = ReplacementServer.get("consultbankdetails", accountId);
        assertEquals("ABCDE1234F", registered.get("pancard_number"));
        assertEquals("CITY0001234", registered.get("ifsc_code"));
        assertEquals(100, ((Number) registered.get("fee")).intValue());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theChosenFeeIsSentAfterTheScreenIsRecreated() {
        chooseFee(5);
        // Row 5 is picked on the old instance just before it is recreated.
        controller.recreate();
        activity = controller.get();
        View progress = activity.findViewById(R.id.progress_bar_ll);
        waitFor(() -> progress.getVisibility() == View.GONE);
        // The recreated screen's fee field must still show row 5's fee, 350, in the rs_with_number
        // format.
        assertEquals(activity.getString(R.string.rs_with_number, 350),
                ((TextInputLayout) activity.findViewById(R.id.til_consultation_fee)).getEditText().getText().toString());
        // The other fields are typed again on the new instance before submitting.
        typeTheBankDetails();
        type(R.id.til_pan_card_number, "ABCDE1234F");
        type(R.id.til_ifsc_code, "CITY0001234");

        activity.findViewById(R.id.toolbar_button).performClick();
        waitFor(activity::isFinishing);

        // The fee is 350, not the 100 of setup's row 0, so the fee chosen before recreation is the
        // one sent.
        assertEquals(350, ((Number) ReplacementServer.get("consultbankdetails", accountId).get("fee")).intValue());
    }

    private void chooseFee(int row) {
        ((TextInputLayout) activity.findViewById(R.id.til_consultation_fee)).getEditText().performClick();
        // The fee sheet opens as a dialog, and it is the latest one Robolectric recorded.
        android.app.Dialog sheet = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        RecyclerView fees = sheet.findViewById(R.id.recyclerView);
        // Measuring and laying out at 1080 by 1920 makes the RecyclerView create its row views, so
        // getChildAt(row) has a child to click. row is a child index and must fall among the rows
        // that fit.
        fees.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        fees.layout(0, 0, 1080, 1920);
        fees.getChildAt(row).performClick();
        // Runs the work the row click posted, so the chosen fee is set before the caller goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Sets text through the layout's inner EditText; an empty string clears the field.
     */
    private void type(int layoutId, String text) {
        EditText edit = ((TextInputLayout) activity.findViewById(layoutId)).getEditText();
        edit.setText(text);
    }

    /**
     * Returns the layout's error as a String, or null when none is set.
     */
    private String error(int layoutId) {
        CharSequence error = ((TextInputLayout) activity.findViewById(layoutId)).getError();
        return error == null ? null : error.toString();
    }
}
