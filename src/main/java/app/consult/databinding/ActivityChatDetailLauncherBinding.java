/*
 * View binding for the chat detail launcher layout, whose FrameLayout root must contain a circular
 * progress indicator with the progress id. Both inflate overloads end in bind, which checks that
 * one view and throws a NullPointerException naming the id when it is absent.
 */
package app.consult.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.progressindicator.CircularProgressIndicator;

import app.chat.LayoutIds;
import app.chat.ViewIds;

public final class ActivityChatDetailLauncherBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    public ActivityChatDetailLauncherBinding(@NonNull FrameLayout rootView,
                                              @NonNull CircularProgressIndicator progress) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityChatDetailLauncherBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityChatDetailLauncherBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so layout params come from the parent while the add stays under
        // this method's control; parent must be non-null when attachToParent is true.
        View root = inflater.inflate(LayoutIds.activity_chat_detail_launcher, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityChatDetailLauncherBinding bind(@NonNull View rootView) {
        int id = ViewIds.progress;
        CircularProgressIndicator progress = rootView.findViewById(id);
        if (progress == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The root must be a FrameLayout or this cast throws ClassCastException.
        return new ActivityChatDetailLauncherBinding((FrameLayout) rootView, progress);
    }
}
