/*
 * Binds the early-disconnect bottom sheet layout, which holds leave and wait buttons, a close
 * icon, a divider, a title and a subtitle. inflate builds the view tree from its layout resource
 * and passes it to bind, and bind can also be used on its own for an existing tree. bind checks
 * six required children in a fixed order and throws a NullPointerException naming the first one
 * absent. A returned binding therefore has every exposed field non-null.
 */
package g.n.b.b.a.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import app.consult.video.di.LayoutRes;
import app.consult.video.di.ViewIds;

public final class EarlyDisconnectBottomSheetBinding implements androidx.viewbinding.ViewBinding {

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ImageView closeIcon;

    @NonNull
    public final View divider;

    @NonNull
    public final MaterialButton leaveButton;

    @NonNull
    public final MaterialButton waitButton;

    public EarlyDisconnectBottomSheetBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView closeIcon,
            @NonNull View divider, @NonNull MaterialButton leaveButton, @NonNull MaterialTextView subtitle,
            @NonNull MaterialTextView title, @NonNull MaterialButton waitButton) {
        this.root = rootView;
        this.closeIcon = closeIcon;
        this.divider = divider;
        this.leaveButton = leaveButton;
        this.waitButton = waitButton;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static EarlyDisconnectBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // At this point the parent, when given, is used only for layout parameters. The view is
        // added to it below only when attachToParent is true, and a true flag needs a non-null
        // parent.
        View root = inflater.inflate(LayoutRes.layout_video_call_early_disconnect_bottom_sheet,
                parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EarlyDisconnectBottomSheetBinding bind(@NonNull View rootView) {
        // Each missing view breaks out with its id so the error can name it.
        int id;
        // Checks run in this order: close, divider, leave_the_video_room, subtitle, title, wait.
        // id holds the id of the lookup in progress, so a layout missing only the wait button
        // reports wait even though the five earlier views were found.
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

            id = ViewIds.leave_the_video_room;
            MaterialButton leaveButton = (MaterialButton) rootView.findViewById(id);
            if (leaveButton == null) {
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

            id = ViewIds.wait;
            MaterialButton waitButton = (MaterialButton) rootView.findViewById(id);
            if (waitButton == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout; any other root type makes this cast throw
            // ClassCastException.
            return new EarlyDisconnectBottomSheetBinding((ConstraintLayout) rootView, closeIcon, divider,
                    leaveButton, subtitle, title, waitButton);
        }
        // getResourceName turns the stored integer id into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
