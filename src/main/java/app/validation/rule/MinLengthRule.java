package app.validation.rule;

import android.widget.TextView;

/**
 * Verifies the text is of minimum length. Trims the given text prior to
 * validation.
 */
public class MinLengthRule extends ValidationRule {

    public final int minLength;

    public MinLengthRule(final TextView view, final int minLength, final String message) {
        super(view, message);
        this.minLength = minLength;
    }

    @Override
    public boolean isValid() {
        // " abc " with minLength 4 fails because the trimmed length is 3. A minLength of 0 or less
        // always passes.
        return view.getText().toString().trim().length() >= minLength;
    }
}
