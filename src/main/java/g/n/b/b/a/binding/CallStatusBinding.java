/*
 * Binds the call-status strip, a LinearLayout holding a spacer, a circular progress loader and a
 * status text. bind requires all three children, checked in that order, and throws a
 * NullPointerException naming the first absent id. Once bound, the root is reachable through the
 * field and getRoot.
 */
package g.n.b.b.a.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.annotation.NonNull;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.priridex.droid.common.ui.TextViewPlus;

import app.consult.video.di.ViewIds;

public final class CallStatusBinding implements androidx.viewbinding.ViewBinding {

    @NonNull
    public final LinearLayout root;

    public CallStatusBinding(@NonNull LinearLayout rootView, @NonNull Space spacer,
            @NonNull CircularProgressIndicator loader, @NonNull TextViewPlus statusText) {
        this.root = rootView;
    }

    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static CallStatusBinding bind(@NonNull View rootView) {
        // Each missing view breaks out with its id so the error can name it.
        int id;
        // id is reassigned before every lookup so the failure path below reports the right view.
        // With both the loader and the text missing, video_call_loader is the one named.
        missingId : {
            id = ViewIds.spacer;
            Space spacer = (Space) rootView.findViewById(id);
            if (spacer == null) {
                break missingId;
            }

            id = ViewIds.video_call_loader;
            CircularProgressIndicator loader = (CircularProgressIndicator) rootView.findViewById(id);
            if (loader == null) {
                break missingId;
            }

            id = ViewIds.video_call_status_text;
            TextViewPlus statusText = (TextViewPlus) rootView.findViewById(id);
            if (statusText == null) {
                break missingId;
            }

            // The root cast to LinearLayout throws ClassCastException if the bound view has
            // another type.
            return new CallStatusBinding((LinearLayout) rootView, spacer, loader, statusText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
