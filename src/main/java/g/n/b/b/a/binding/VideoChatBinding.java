/*
 * Binds the full video chat screen. inflate builds the tree from the activity layout. bind then
 * finds eight sections by id and hands each to its own binding class: caller info, local video,
 * call request, reconnecting, remote video, call status, waiting and video controls. The result
 * groups every section's typed views under one object. A failure, either in an outer lookup or
 * inside a nested bind, stops the process with a NullPointerException naming the missing id, so a
 * partly built binding is never returned.
 */
package g.n.b.b.a.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.consult.video.di.LayoutRes;
import app.consult.video.di.ViewIds;

public final class VideoChatBinding implements androidx.viewbinding.ViewBinding {

    @NonNull
    public final ConstraintLayout root;

    /**
     * Each section field holds the nested binding rather than the raw view, so views are reached
     * through it, for example videoControls.endCallButton.
     */
    @NonNull
    public final CallerInfoBinding callerInfo;

    @NonNull
    public final LocalVideoBinding localVideo;

    @NonNull
    public final CallRequestBinding callRequest;

    @NonNull
    public final ReconnectingBinding reconnecting;

    @NonNull
    public final RemoteVideoBinding remoteVideo;

    @NonNull
    public final CallStatusBinding callStatus;

    @NonNull
    public final WaitingBinding waiting;

    @NonNull
    public final VideoControlsBinding videoControls;

    public VideoChatBinding(@NonNull ConstraintLayout rootView, @NonNull CallerInfoBinding callerInfo,
            @NonNull LocalVideoBinding localVideo, @NonNull CallRequestBinding callRequest,
            @NonNull ReconnectingBinding reconnecting, @NonNull RemoteVideoBinding remoteVideo,
            @NonNull CallStatusBinding callStatus, @NonNull WaitingBinding waiting,
            @NonNull VideoControlsBinding videoControls) {
        this.root = rootView;
        this.callerInfo = callerInfo;
        this.localVideo = localVideo;
        this.callRequest = callRequest;
        this.reconnecting = reconnecting;
        this.remoteVideo = remoteVideo;
        this.callStatus = callStatus;
        this.waiting = waiting;
        this.videoControls = videoControls;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Shorthand for inflating without a parent: the root gets no parent-derived layout parameters
     * and is not attached anywhere.
     */
    @NonNull
    public static VideoChatBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VideoChatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false here, so inflate returns the inflated layout root, which bind
        // needs, rather than the parent.
        View root = inflater.inflate(LayoutRes.activity_video_chat, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VideoChatBinding bind(@NonNull View rootView) {
        // Each missing view breaks out with its id so the error can name it.
        int id;
        // Sections are bound one after another, and each nested bind runs before the next section
        // is looked up. So a child missing inside, say, the caller-info section throws from
        // CallerInfoBinding.bind with that child's id, and later sections are never searched.
        missingId : {
            id = ViewIds.video_call_info;
            View callerInfo = rootView.findViewById(id);
            if (callerInfo == null) {
                break missingId;
            }
            // The nested bind searches only the subtree of the section view, so an id shared with
            // another section cannot pick up a view from elsewhere on the screen.
            CallerInfoBinding binding_callerInfo = CallerInfoBinding.bind(callerInfo);

            id = ViewIds.video_call_local;
            View localVideo = rootView.findViewById(id);
            if (localVideo == null) {
                break missingId;
            }
            LocalVideoBinding binding_localVideo = LocalVideoBinding.bind(localVideo);

            id = ViewIds.video_call_receiving_controls;
            View callRequest = rootView.findViewById(id);
            if (callRequest == null) {
                break missingId;
            }
            CallRequestBinding binding_callRequest = CallRequestBinding.bind(callRequest);

            id = ViewIds.video_call_reconnecting;
            View reconnecting = rootView.findViewById(id);
            if (reconnecting == null) {
                break missingId;
            }
            ReconnectingBinding binding_reconnecting = ReconnectingBinding.bind(reconnecting);

            id = ViewIds.video_call_remote;
            View remoteVideo = rootView.findViewById(id);
            if (remoteVideo == null) {
                break missingId;
            }
            // RemoteVideoBinding uses the section view itself as its root and videoContainer, so
            // the view found under video_call_remote must be a FrameLayout.
            RemoteVideoBinding binding_remoteVideo = RemoteVideoBinding.bind(remoteVideo);

            id = ViewIds.video_call_status;
            View callStatus = rootView.findViewById(id);
            if (callStatus == null) {
                break missingId;
            }
            CallStatusBinding binding_callStatus = CallStatusBinding.bind(callStatus);

            id = ViewIds.video_call_waiting;
            View waiting = rootView.findViewById(id);
            if (waiting == null) {
                break missingId;
            }
            WaitingBinding binding_waiting = WaitingBinding.bind(waiting);

            id = ViewIds.video_controls;
            View videoControls = rootView.findViewById(id);
            if (videoControls == null) {
                break missingId;
            }
            VideoControlsBinding binding_videoControls = VideoControlsBinding.bind(videoControls);

            // Reached only after all eight sections have bound; the root must be a
            // ConstraintLayout for the cast.
            return new VideoChatBinding((ConstraintLayout) rootView, binding_callerInfo, binding_localVideo,
                    binding_callRequest, binding_reconnecting, binding_remoteVideo, binding_callStatus,
                    binding_waiting, binding_videoControls);
        }
        // Covers only the outer section lookups. A view missing inside a section has already
        // thrown from that section's bind with its own message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
