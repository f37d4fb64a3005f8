/*
 * Binds the remote video section and exposes the FrameLayout root, a muted overlay and the
 * container that holds the remote video view. bind looks up the muted overlay, its icon and the
 * remote view container, and throws a NullPointerException naming the first one missing. The bound
 * view itself is used as videoContainer, so root and videoContainer refer to the same FrameLayout.
 */
package g.n.b.b.a.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.consult.video.di.ViewIds;

public final class RemoteVideoBinding implements androidx.viewbinding.ViewBinding {

    @NonNull
    public final FrameLayout root;

    @NonNull
    public final ConstraintLayout remoteVideoMuted;

    @NonNull
    public final FrameLayout videoContainer;

    @NonNull
    public final FrameLayout remoteVideoViewContainer;

    public RemoteVideoBinding(@NonNull FrameLayout rootView, @NonNull ConstraintLayout remoteVideoMuted,
            @NonNull ImageView remoteVideoMutedIcon, @NonNull FrameLayout videoContainer,
            @NonNull FrameLayout remoteVideoViewContainer) {
        this.root = rootView;
        this.remoteVideoMuted = remoteVideoMuted;
        this.videoContainer = videoContainer;
        this.remoteVideoViewContainer = remoteVideoViewContainer;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static RemoteVideoBinding bind(@NonNull View rootView) {
        // Each missing view breaks out with its id so the error can name it.
        int id;
        missingId : {
            id = ViewIds.remote_video_muted;
            ConstraintLayout remoteVideoMuted = (ConstraintLayout) rootView.findViewById(id);
            if (remoteVideoMuted == null) {
                break missingId;
            }

            id = ViewIds.remote_video_muted_icon;
            ImageView remoteVideoMutedIcon = (ImageView) rootView.findViewById(id);
            if (remoteVideoMutedIcon == null) {
                break missingId;
            }

            // No lookup is done here: the bound view itself plays this role. No id is set for it,
            // so it can never be the one reported missing, but the cast requires the root to be a
            // FrameLayout.
            FrameLayout videoContainer = (FrameLayout) rootView;

            // id must be set again here because its previous value belongs to the icon lookup.
            // Without it, a missing container would be reported under the icon's name.
            id = ViewIds.remote_video_view_container;
            FrameLayout remoteVideoViewContainer = (FrameLayout) rootView.findViewById(id);
            if (remoteVideoViewContainer == null) {
                break missingId;
            }

            // videoContainer is passed twice, once as the root and once as the videoContainer
            // field.
            return new RemoteVideoBinding(videoContainer, remoteVideoMuted, remoteVideoMutedIcon,
                    videoContainer, remoteVideoViewContainer);
        }
        // Reached only through a break from one of the three lookups above.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
