/*
 * Looks up the retry button, error message text and smiley image in an inflated error layout and
 * wraps its LinearLayout root. bind checks each view in turn and stops at the first one not found,
 * throwing with that view's resource name. getRoot returns the root the binding was built with.
 */
package app.chat.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import app.resources.strings.ChatResourceIds;

/**
 * A view binding for the error view with a retry button.
 */
public final class ErrorViewBinding implements ViewBinding {
    private final LinearLayout rootView;

    public ErrorViewBinding(
        LinearLayout rootView,
        @NonNull AppCompatButton retryButton,
        @NonNull AppCompatTextView errorMessage,
        @NonNull ImageView imageSmiley,
        @NonNull LinearLayout ll
    ) {
        this.rootView = rootView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ErrorViewBinding bind(@NonNull View rootView) {
        // id is reassigned just before each lookup, so when a lookup fails it still names the view
        // that was missing.
        int id = ChatResourceIds.button_retry;

        AppCompatButton retryButton = (AppCompatButton) rootView.findViewById(id);
        if (retryButton != null) {
            id = ChatResourceIds.error_message;

            AppCompatTextView errorMessage = (AppCompatTextView) rootView.findViewById(id);
            if (errorMessage != null) {
                id = ChatResourceIds.image_smiley;

                ImageView imageSmiley = (ImageView) rootView.findViewById(id);
                if (imageSmiley != null) {
                    // The root itself is cast, so a layout whose root is not a LinearLayout throws
                    // ClassCastException here.
                    LinearLayout ll = (LinearLayout) rootView;

                    return new ErrorViewBinding((LinearLayout) rootView, retryButton, errorMessage, imageSmiley, ll);
                }
            }
        }

        // Reached when any lookup returns null. For example, if the button is found but the error
        // text is not, id is error_message.
        String missingId = rootView.getResources().getResourceName(id);

        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
