/*
 * Wraps an inflated typing-indicator view tree so callers reach its parts through typed fields
 * instead of repeated lookups. bind finds the dots view and the profile picture view, wraps each
 * in its own nested binding, and takes the text view directly. It then builds the binding around
 * the root, which it casts to ConstraintLayout. If any of the three views is absent, it throws a
 * NullPointerException naming the first missing id.
 */
package app.chat.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;

import app.resources.strings.ChatResourceIds;

/**
 * A view binding for the typing indicator layout.
 */
public final class ChatTypingIndicatorBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final TypingIndicatorBinding dots;
    public final DpBinding profilePicture;
    public final MaterialTextView typingText;

    public ChatTypingIndicatorBinding(
        ConstraintLayout root,
        @NonNull TypingIndicatorBinding dots,
        @NonNull DpBinding profilePicture,
        @NonNull MaterialTextView typingText
    ) {
        this.root = root;
        this.dots = dots;
        this.profilePicture = profilePicture;
        this.typingText = typingText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static ChatTypingIndicatorBinding bind(@NonNull View rootView) {
        // After each lookup, id holds the id last searched for, so after a failed lookup it names
        // the view that was not found.
        int id = ChatResourceIds.dots;

        View viewDots = rootView.findViewById(id);
        if (viewDots != null) {
            TypingIndicatorBinding dots = TypingIndicatorBinding.bind(viewDots);

            id = ChatResourceIds.profile_picture;

            View viewProfilePicture = rootView.findViewById(id);
            if (viewProfilePicture != null) {
                DpBinding profilePicture = DpBinding.bind(viewProfilePicture);

                // The lookup order (dots, profile picture, typing text) decides which ID is
                // reported when several views are missing.
                id = ChatResourceIds.text_typing_indicator;
                // A view under this id that has another type ends in a ClassCastException here,
                // not in the missing-view error.
                MaterialTextView typingText = (MaterialTextView) rootView.findViewById(id);
                if (typingText != null) {
                    return new ChatTypingIndicatorBinding((ConstraintLayout) rootView, dots, profilePicture, typingText);
                }
            }
        }

        String missingId = rootView.getResources().getResourceName(id);

        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
