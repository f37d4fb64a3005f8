/*
 * Binds the reconnecting overlay, a ConstraintLayout holding a progress bar and a text. bind
 * requires both children, checking the progress bar first. Otherwise it throws a
 * NullPointerException with the missing view's resource name. Only the root is exposed as a field.
 */
package g.n.b.b.a.binding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.priridex.droid.common.ui.TextViewPlus;

import app.consult.video.di.ViewIds;

public final class ReconnectingBinding implements androidx.viewbinding.ViewBinding {

    @NonNull
    public final ConstraintLayout root;

    public ReconnectingBinding(@NonNull ConstraintLayout rootView,
            @NonNull ProgressBar reconnectingProgressBar, @NonNull TextViewPlus reconnectingText) {
        this.root = rootView;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static ReconnectingBinding bind(@NonNull View rootView) {
        // Each missing view breaks out with its id so the error can name it.
        int id;
        // If both children are missing, the break happens at the first lookup, so the message
        // names reconnecting_progress_bar.
        missingId : {
            id = ViewIds.reconnecting_progress_bar;
            ProgressBar reconnectingProgressBar = (ProgressBar) rootView.findViewById(id);
            if (reconnectingProgressBar == null) {
                break missingId;
            }

            id = ViewIds.reconnecting_tv;
            TextViewPlus reconnectingText = (TextViewPlus) rootView.findViewById(id);
            if (reconnectingText == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout; a root of another type throws
            // ClassCastException.
            return new ReconnectingBinding((ConstraintLayout) rootView, reconnectingProgressBar,
                    reconnectingText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
