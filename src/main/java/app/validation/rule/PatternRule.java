/*
 * Rule that trims the TextView text and asks a PhoneUtils instance whether it is a valid phone for
 * expectedValue.
 */
package app.validation.rule;

import android.widget.TextView;

import app.util.PhoneUtils;

public class PatternRule extends ValidationRule {

    public PhoneUtils validator;
    public String expectedValue;

    /**
     * The message goes to the base class, which shows it on failure. expectedValue is passed
     * unchanged to isValidPhone.
     */
    public PatternRule(final TextView view, final String message, final String expectedValue) {
        super(view, message);
        this.expectedValue = expectedValue;
    }

    @Override
    public boolean isValid() {
        final String phone = view.getText().toString().trim();
        // Created lazily on first validation.
        if (validator == null) {
            validator = PhoneUtils.create();
        }
        return validator.isValidPhone(phone, expectedValue);
    }
}
