package app.validation.rule;

import android.widget.TextView;

import app.validation.ErrorHelper;

/**
 * Subclasses supply isValid. Callers go through validate so the matching callback always runs.
 */
public abstract class ValidationRule {

    public TextView view;
    public String message;

    public ValidationRule(final TextView view, final String message) {
        this.view = view;
        this.message = message;
    }

    /**
     * rule validation, use <code>view</code> as input
     * @return returns true if rule valid else false
     */
    public abstract boolean isValid();

    /**
     * default implementation of valid
     */
    public void onValid() {
    }

    /**
     * default implementation of invalid
     */
    public void onInvalid() {
        ErrorHelper.showError(view, message);
    }

    /**
     * The result is returned after the callback, so onInvalid has shown its error by the time
     * false comes back.
     */
    public final boolean validate() {
        final boolean valid = isValid();
        if (valid) {
            onValid();
        } else {
            onInvalid();
        }
        return valid;
    }
}
