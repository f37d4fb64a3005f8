/*
 * Binds the incoming-call request layout and exposes its ConstraintLayout root and the receive and
 * reject image buttons. bind finds the accept text, decline text, receive button and reject button
 * in that order. The first one absent aborts with a NullPointerException carrying its resource
 * name. There is no inflate here, so the view tree must already exist; VideoChatBinding binds it
 * from the view under video_call_receiving_controls.
 */
package g.n.b.b.a.binding;

import android.view.View;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.priridex.droid.common.ui.TextViewPlus;

import app.consult.video.di.ViewIds;

public final class CallRequestBinding implements androidx.viewbinding.ViewBinding {

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ImageButton receiveCallButton;

    @NonNull
    public final ImageButton rejectCallButton;

    public CallRequestBinding(@NonNull ConstraintLayout rootView, @NonNull TextViewPlus acceptText,
            @NonNull TextViewPlus declineText, @NonNull ImageButton receiveCallButton,
            @NonNull ImageButton rejectCallButton) {
        this.root = rootView;
        this.receiveCallButton = receiveCallButton;
        this.rejectCallButton = rejectCallButton;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Each cast assumes the layout's view types. A view that is present under the right id but has
     * another class throws ClassCastException instead of the missing-view error.
     */
    @NonNull
    public static CallRequestBinding bind(@NonNull View rootView) {
        // Each missing view breaks out with its id so the error can name it.
        int id;
        missingId : {
            id = ViewIds.priridex_accept_text_tv;
            TextViewPlus acceptText = (TextViewPlus) rootView.findViewById(id);
            if (acceptText == null) {
                break missingId;
            }

            id = ViewIds.priridex_decline_text_tv;
            TextViewPlus declineText = (TextViewPlus) rootView.findViewById(id);
            if (declineText == null) {
                break missingId;
            }

            id = ViewIds.receive_call_ib;
            ImageButton receiveCallButton = (ImageButton) rootView.findViewById(id);
            if (receiveCallButton == null) {
                break missingId;
            }

            id = ViewIds.reject_call_ib;
            ImageButton rejectCallButton = (ImageButton) rootView.findViewById(id);
            if (rejectCallButton == null) {
                break missingId;
            }

            // Reached only when all four lookups returned non-null views; the root must be a
            // ConstraintLayout for the cast.
            return new CallRequestBinding((ConstraintLayout) rootView, acceptText, declineText,
                    receiveCallButton, rejectCallButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
