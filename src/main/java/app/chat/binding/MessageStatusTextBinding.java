/*
 * Wraps an inflated message-status layout whose FrameLayout root holds a single status text view.
 * bind checks that this view exists before it builds the binding.
 */
package app.chat.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;

import app.resources.strings.ChatResourceIds;

/**
 * A view binding for the message status text.
 */
public final class MessageStatusTextBinding implements ViewBinding {
    public final FrameLayout root;

    public MessageStatusTextBinding(
        FrameLayout root,
        @NonNull MaterialTextView messageStatusText
    ) {
        this.root = root;
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static MessageStatusTextBinding bind(@NonNull View rootView) {
        int id = ChatResourceIds.message_status_text;

        MaterialTextView messageStatusText = (MaterialTextView) rootView.findViewById(id);
        if (messageStatusText == null) {
            // The resource name of the missing id goes into the exception message, naming the view
            // the layout lacks.
            String missingId = rootView.getResources().getResourceName(id);

            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // A root that is not a FrameLayout throws ClassCastException here.
        return new MessageStatusTextBinding((FrameLayout) rootView, messageStatusText);
    }
}
