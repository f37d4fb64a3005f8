/*
 * Wraps the local video section: a FrameLayout root, a container for the local video view and a
 * muted overlay. bind requires the container, the muted overlay and the overlay's icon, in that
 * order, and throws a NullPointerException naming the first missing id. VideoChatBinding reaches
 * this binding through the view it finds under video_call_local, so a missing child here aborts
 * the binding of the whole screen.
 */
package g.n.b.b.a.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.consult.video.di.ViewIds;

/**
 * Binding for the local preview section.
 */
public final class LocalVideoBinding implements androidx.viewbinding.ViewBinding {

    @NonNull
    public final FrameLayout root;

    /**
     * A FrameLayout found by id inside the root; it is a separate view from root itself.
     */
    @NonNull
    public final FrameLayout localVideoContainer;

    @NonNull
    public final ConstraintLayout localVideoMuted;

    public LocalVideoBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout localVideoContainer,
            @NonNull ConstraintLayout localVideoMuted, @NonNull ImageView localVideoMutedIcon) {
        this.root = rootView;
        this.localVideoContainer = localVideoContainer;
        this.localVideoMuted = localVideoMuted;
    }

    /**
     * Returns the same view that was passed to bind, narrowed to FrameLayout by the cast there.
     */
    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static LocalVideoBinding bind(@NonNull View rootView) {
        // Each missing view breaks out with its id so the error can name it.
        int id;
        // id tracks the current lookup so the exception below names exactly the view that was
        // absent, for example local_video_muted_icon when only the icon is missing.
        missingId : {
            id = ViewIds.local_video_container;
            FrameLayout localVideoContainer = (FrameLayout) rootView.findViewById(id);
            if (localVideoContainer == null) {
                break missingId;
            }

            id = ViewIds.local_video_muted;
            ConstraintLayout localVideoMuted = (ConstraintLayout) rootView.findViewById(id);
            if (localVideoMuted == null) {
                break missingId;
            }

            id = ViewIds.local_video_muted_icon;
            ImageView localVideoMutedIcon = (ImageView) rootView.findViewById(id);
            if (localVideoMutedIcon == null) {
                break missingId;
            }

            return new LocalVideoBinding((FrameLayout) rootView, localVideoContainer, localVideoMuted,
                    localVideoMutedIcon);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
