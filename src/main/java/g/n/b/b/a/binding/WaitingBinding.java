/*
 * Binds the waiting panel, a ConstraintLayout with a divider, a vertical guideline, a title, a
 * subtitle, and a circular timer indicator with its text. bind checks six children in a fixed
 * order and throws a NullPointerException naming the first absent id. Alongside the root, the
 * binding exposes the divider, the timer indicator and the timer text as fields. VideoChatBinding
 * builds it from the view under video_call_waiting.
 */
package g.n.b.b.a.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.priridex.droid.common.ui.TextViewPlus;

import app.consult.video.di.ViewIds;

public final class WaitingBinding implements androidx.viewbinding.ViewBinding {

    @NonNull
    public final ConstraintLayout root;

    /**
     * Found under the id divider, which the dialog bindings also use. The lookup is confined to
     * this panel's subtree, so a divider elsewhere is not picked up.
     */
    @NonNull
    public final View divider;

    @NonNull
    public final CircularProgressIndicator waitingTimerIndicator;

    @NonNull
    public final TextViewPlus waitingTimerText;

    public WaitingBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
            @NonNull Guideline guidelineVertical, @NonNull TextViewPlus waitingSubtitle,
            @NonNull CircularProgressIndicator waitingTimerIndicator,
            @NonNull TextViewPlus waitingTimerText, @NonNull TextViewPlus waitingTitle) {
        this.root = rootView;
        this.divider = divider;
        this.waitingTimerIndicator = waitingTimerIndicator;
        this.waitingTimerText = waitingTimerText;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static WaitingBinding bind(@NonNull View rootView) {
        // Each missing view breaks out with its id so the error can name it.
        int id;
        // Lookup order is divider, guideline_vertical, waiting_subtitle, waiting_timer,
        // waiting_timer_text, waiting_title. id is updated before each lookup, so with both timer
        // views missing the error names waiting_timer.
        missingId : {
            id = ViewIds.divider;
            View divider = rootView.findViewById(id);
            if (divider == null) {
                break missingId;
            }

            id = ViewIds.guideline_vertical;
            // A Guideline is a ConstraintLayout helper view. It is found by id like any other
            // child and must be present for bind to succeed.
            Guideline guidelineVertical = (Guideline) rootView.findViewById(id);
            if (guidelineVertical == null) {
                break missingId;
            }

            id = ViewIds.waiting_subtitle;
            TextViewPlus waitingSubtitle = (TextViewPlus) rootView.findViewById(id);
            if (waitingSubtitle == null) {
                break missingId;
            }

            id = ViewIds.waiting_timer;
            CircularProgressIndicator waitingTimerIndicator = (CircularProgressIndicator) rootView.findViewById(id);
            if (waitingTimerIndicator == null) {
                break missingId;
            }

            id = ViewIds.waiting_timer_text;
            TextViewPlus waitingTimerText = (TextViewPlus) rootView.findViewById(id);
            if (waitingTimerText == null) {
                break missingId;
            }

            id = ViewIds.waiting_title;
            TextViewPlus waitingTitle = (TextViewPlus) rootView.findViewById(id);
            if (waitingTitle == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout for this cast, or a ClassCastException is thrown
            // after all six lookups passed.
            return new WaitingBinding((ConstraintLayout) rootView, divider, guidelineVertical,
                    waitingSubtitle, waitingTimerIndicator, waitingTimerText, waitingTitle);
        }
        // The message joins a fixed prefix with the resource name, for example naming
        // waiting_title when only the title is missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
