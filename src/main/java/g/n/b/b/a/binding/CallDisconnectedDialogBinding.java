/*
 * Wraps the call-disconnected dialog layout and gives typed access to its card root, close icon,
 * divider and okay button. inflate builds the view tree from the layout resource and hands it to
 * bind. bind looks up each required child by id and either builds the binding or throws an
 * exception naming the first missing view. Callers can also call bind directly on a view tree that
 * was inflated elsewhere.
 */
package g.n.b.b.a.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import app.consult.video.di.LayoutRes;
import app.consult.video.di.ViewIds;

public final class CallDisconnectedDialogBinding implements androidx.viewbinding.ViewBinding {

    @NonNull
    public final MaterialCardView root;

    @NonNull
    public final ImageView closeIcon;

    @NonNull
    public final View divider;

    @NonNull
    public final MaterialButton okayButton;

    public CallDisconnectedDialogBinding(@NonNull MaterialCardView rootView, @NonNull ImageView closeIcon,
            @NonNull View divider, @NonNull MaterialButton okayButton, @NonNull MaterialTextView subtitle,
            @NonNull MaterialTextView title) {
        this.root = rootView;
        this.closeIcon = closeIcon;
        this.divider = divider;
        this.okayButton = okayButton;
    }

    @NonNull
    public MaterialCardView getRoot() {
        return root;
    }

    @NonNull
    public static CallDisconnectedDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing the parent with attachToRoot false lets the parent supply layout parameters
        // while the inflated card itself is returned. Attaching is done separately below, and a
        // true attachToParent needs a non-null parent.
        View root = inflater.inflate(LayoutRes.layout_call_disconnected_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CallDisconnectedDialogBinding bind(@NonNull View rootView) {
        // Each missing view breaks out with its id so the error can name it.
        int id;
        // Lookups run in a fixed order: close, divider, okay, subtitle, title. id is set before
        // each one, so after a break it holds the id of the view that was missing; for example, a
        // layout lacking both subtitle and title reports subtitle.
        missingId : {
            id = ViewIds.close;
            ImageView closeIcon = (ImageView) rootView.findViewById(id);
            if (closeIcon == null) {
                break missingId;
            }

            id = ViewIds.divider;
            View divider = rootView.findViewById(id);
            if (divider == null) {
                break missingId;
            }

            id = ViewIds.okay;
            MaterialButton okayButton = (MaterialButton) rootView.findViewById(id);
            if (okayButton == null) {
                break missingId;
            }

            id = ViewIds.subtitle;
            MaterialTextView subtitle = (MaterialTextView) rootView.findViewById(id);
            if (subtitle == null) {
                break missingId;
            }

            id = ViewIds.title;
            MaterialTextView title = (MaterialTextView) rootView.findViewById(id);
            if (title == null) {
                break missingId;
            }

            // The root is cast to MaterialCardView, so a layout whose top view has another type
            // fails here with a ClassCastException even when every child was found.
            return new CallDisconnectedDialogBinding((MaterialCardView) rootView, closeIcon, divider,
                    okayButton, subtitle, title);
        }
        // Reached only through a break. The numeric id is turned into its resource name so the
        // exception text shows the id's name rather than a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
