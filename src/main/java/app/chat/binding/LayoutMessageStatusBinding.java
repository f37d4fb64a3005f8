/*
 * Gives typed access to the three parts of the message-status row: an icon, a text and a circular
 * progress indicator, all inside a LinearLayoutCompat root. inflate builds the row from its
 * layout, optionally adds it to the parent, and passes the new root to bind. bind looks up the
 * three children in order and fails with a NullPointerException naming the first id it cannot
 * find.
 */
package app.chat.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textview.MaterialTextView;

import app.resources.strings.ChatResourceIds;
import app.resources.strings.ChatResourceLayouts;

/**
 * A view binding for the message status layout.
 */
public final class LayoutMessageStatusBinding implements ViewBinding {
    /**
     * The root is reached only through getRoot, while callers read the three children directly as
     * public fields.
     */
    private final LinearLayoutCompat root;
    public final ShapeableImageView statusIcon;
    public final MaterialTextView statusText;
    public final CircularProgressIndicator progress;

    public LayoutMessageStatusBinding(
        @NonNull LinearLayoutCompat root,
        ShapeableImageView statusIcon,
        MaterialTextView statusText,
        CircularProgressIndicator progress
    ) {
        this.root = root;
        this.statusIcon = statusIcon;
        this.statusText = statusText;
        this.progress = progress;
    }

    @Override
    public LinearLayoutCompat getRoot() {
        return root;
    }

    @NonNull
    public static LayoutMessageStatusBinding bind(@NonNull View rootView) {
        int id = ChatResourceIds.message_status_icon;

        // A view found under this id but of another type throws ClassCastException here instead of
        // reaching the missing-view error.
        ShapeableImageView messageStatusIcon = (ShapeableImageView) rootView.findViewById(id);

        if (messageStatusIcon != null) {
            id = ChatResourceIds.message_status_text;

            MaterialTextView messageStatusText = (MaterialTextView) rootView.findViewById(id);
            if (messageStatusText != null) {
                id = ChatResourceIds.progress;

                CircularProgressIndicator progress = (CircularProgressIndicator) rootView.findViewById(id);
                if (progress != null) {
                    // The root passed in must itself be a LinearLayoutCompat. Any other root type
                    // fails this cast even when all three children were found.
                    LinearLayoutCompat lc = (LinearLayoutCompat) rootView;

                    return new LayoutMessageStatusBinding(
                        lc,
                        messageStatusIcon,
                        messageStatusText,
                        progress);
                }
            }
        }

        // getResourceName throws Resources.NotFoundException if id is not a valid resource, which
        // would replace the NullPointerException.
        String missingId = rootView.getResources().getResourceName(id);

        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static LayoutMessageStatusBinding inflate(
        @NonNull LayoutInflater inflater,
        @NonNull ViewGroup parent,
        boolean attachToParent
    ) {
        // Inflating with attachToParent false returns the inflated root rather than the parent,
        // and bind needs that root. The parent still supplies layout params, and adding the view
        // afterwards gives the same attachment.
        View root = inflater.inflate(ChatResourceLayouts.layout_message_status, parent, false);
        // If bind below then throws for a missing child, the view has already been added to the
        // parent and stays there.
        if (attachToParent) {
            parent.addView(root);
        }

        // For example, with attachToParent true, the returned binding's root is the same view that
        // the parent now holds as its last child.
        return LayoutMessageStatusBinding.bind(root);
    }
}
