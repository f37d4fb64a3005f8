/*
 * Validation rule that passes only when the TextView's whole text matches Android's EMAIL_ADDRESS
 * pattern.
 */
package app.validation.rule;

import android.util.Patterns;
import android.widget.TextView;

import java.util.regex.Pattern;

/**
 * Verifies the text is an email.
 */
public class EmailRule extends ValidationRule {

    public Pattern emailPattern = Patterns.EMAIL_ADDRESS;

    public EmailRule(final TextView view, final String message) {
        super(view, message);
    }

    @Override
    public boolean isValid() {
        // matches() needs the entire text to fit, so surrounding spaces fail. Reading through
        // getEmailPattern lets a subclass swap the pattern.
        return getEmailPattern().matcher(view.getText()).matches();
    }

    public Pattern getEmailPattern() {
        return emailPattern;
    }
}
