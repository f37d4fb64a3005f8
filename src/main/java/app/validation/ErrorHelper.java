/*
 * Shows or clears an error on a TextView. It uses the nearest enclosing TextInputLayout when there
 * is one, and the TextView's own error otherwise.
 */
package app.validation;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewParent;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;

public final class ErrorHelper {

    public static TextInputLayout findTextInputLayout(final TextView view) {
        ViewParent parent = view.getParent();
        // Climbs ancestors only while each parent is a View. It returns null at a non-View parent
        // or when the view has no parent.
        while (parent instanceof View) {
            final View parentView = (View) parent;
            if (parentView instanceof TextInputLayout) {
                return (TextInputLayout) parentView;
            }
            parent = parentView.getParent();
        }
        return null;
    }

    public static void showError(final TextView view, final String errorMessage) {
        final TextInputLayout inputLayout = findTextInputLayout(view);
        if (inputLayout != null) {
            // A null or empty message disables the error slot, so the same call both shows and
            // clears errors.
            inputLayout.setErrorEnabled(!TextUtils.isEmpty(errorMessage));
            inputLayout.setError(errorMessage);
        } else {
            view.setError(errorMessage);
        }
    }
}
