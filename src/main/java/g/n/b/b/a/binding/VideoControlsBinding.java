/*
 * Binds the in-call controls bar and exposes the ConstraintLayout root and four image buttons for
 * closing video, ending the call, muting audio and switching camera. bind finds them in that order
 * and throws a NullPointerException with the resource name of the first one missing.
 * VideoChatBinding calls bind on the view under video_controls and keeps the result as its
 * videoControls field.
 */
package g.n.b.b.a.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.consult.video.di.ViewIds;

public final class VideoControlsBinding implements androidx.viewbinding.ViewBinding {

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ImageView closeVideoButton;

    @NonNull
    public final ImageView endCallButton;

    @NonNull
    public final ImageView muteAudioButton;

    @NonNull
    public final ImageView switchCameraButton;

    public VideoControlsBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView closeVideoButton,
            @NonNull ImageView endCallButton, @NonNull ImageView muteAudioButton,
            @NonNull ImageView switchCameraButton) {
        this.root = rootView;
        this.closeVideoButton = closeVideoButton;
        this.endCallButton = endCallButton;
        this.muteAudioButton = muteAudioButton;
        this.switchCameraButton = switchCameraButton;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static VideoControlsBinding bind(@NonNull View rootView) {
        // Each missing view breaks out with its id so the error can name it.
        int id;
        // id always equals the id of the lookup in progress, so a missing switch-camera button
        // reports switch_camera_ib after the three earlier buttons were found.
        missingId : {
            id = ViewIds.close_video_ib;
            // The buttons are cast to ImageView. Since ImageButton extends ImageView, the layout
            // may use either class under these ids without a ClassCastException.
            ImageView closeVideoButton = (ImageView) rootView.findViewById(id);
            if (closeVideoButton == null) {
                break missingId;
            }

            id = ViewIds.end_call_ib;
            ImageView endCallButton = (ImageView) rootView.findViewById(id);
            if (endCallButton == null) {
                break missingId;
            }

            id = ViewIds.mute_audio_ib;
            ImageView muteAudioButton = (ImageView) rootView.findViewById(id);
            if (muteAudioButton == null) {
                break missingId;
            }

            id = ViewIds.switch_camera_ib;
            ImageView switchCameraButton = (ImageView) rootView.findViewById(id);
            if (switchCameraButton == null) {
                break missingId;
            }

            // Reached only when all four lookups succeeded; a root other than a ConstraintLayout
            // throws ClassCastException here.
            return new VideoControlsBinding((ConstraintLayout) rootView, closeVideoButton, endCallButton,
                    muteAudioButton, switchCameraButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
