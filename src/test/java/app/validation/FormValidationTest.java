/*
 * Checks form validation as the binding adapters attach it. Rules are registered per EditText, and
 * the Validator walks the form's fields, setting the first failing rule's message as the field
 * error. It skips fields that are hidden or disabled. Each test fills the two fields and reads
 * isViewValid and the errors.
 */
package app.validation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.priridex.droid.common.databinding.EditTextBindingAttribute;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The forms' validation as the binding adapters set it up: rules per field, checked in order. */
@RunWith(RobolectricTestRunner.class)
public class FormValidationTest {

    /**
     * A shared form of two fields, rebuilt for each test so errors and rules never carry over.
     */
    private LinearLayout form;
    private EditText name;
    private EditText password;

    @Before
    public void setUp() {
        // The form is made the content of a set-up activity, so the fields are attached and their
        // visibility can be checked.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        form = new LinearLayout(activity);
        name = new EditText(activity);
        password = new EditText(activity);
        form.addView(name);
        form.addView(password);
        activity.setContentView(form);
        // Order of registration is order of checking: both fields are required, and the password
        // also has a minimum length.
        EditTextBindingAttribute.validateEmpty(name, "Name", null);
        EditTextBindingAttribute.validateEmpty(password, "Password", null);
        EditTextBindingAttribute.validateMinLength(password, 6, "At least 6 characters");
    }

    @Test
    public void aBlankFieldFailsWithItsRequiredMessageAndStopsTheFieldsLaterRules() {
        name.setText("Dr. Meera");
        // Whitespace only counts as empty. The message is the label plus "is required", and the
        // length rule's message never appears.
        password.setText("   ");
        assertFalse(new Validator().isViewValid(form));
        // A field that passes keeps a null error.
        assertNull(name.getError());
        assertEquals("Password is required", password.getError().toString());
    }

    @Test
    public void aShortValueFailsTheMinimumLengthAfterTrimming() {
        name.setText("Dr. Meera");
        // Trimming leaves abc12, which is 5 characters and below 6, even though the raw text is 9
        // long.
        password.setText("  abc12  ");
        assertFalse(new Validator().isViewValid(form));
        assertEquals("At least 6 characters", password.getError().toString());
        // Exactly 6 characters passes, so the minimum is inclusive.
        password.setText("abc123");
        assertTrue(new Validator().isViewValid(form));
    }

    @Test
    public void hiddenOrDisabledFieldsAreNotChecked() {
        // Both fields are empty, yet the form is valid, because the GONE field and the disabled
        // field are left out.
        name.setText("");
        name.setVisibility(View.GONE);
        password.setText("");
        password.setEnabled(false);
        assertTrue(new Validator().isViewValid(form));
    }
}
