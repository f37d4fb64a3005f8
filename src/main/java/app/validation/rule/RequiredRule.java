package app.validation.rule;

import android.widget.TextView;

/**
 * Verifies the text is not empty. Trims the given text prior to validation.
 */
public class RequiredRule extends ValidationRule {

    public RequiredRule(final TextView view, final String message) {
        super(view, message);
    }

    @Override
    public boolean isValid() {
        // Whitespace-only text, for example "  ", fails.
        return !view.getText().toString().trim().isEmpty();
    }
}
