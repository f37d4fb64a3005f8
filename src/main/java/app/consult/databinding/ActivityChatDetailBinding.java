/*
 * View binding for the chat detail activity layout, holding its root ConstraintLayout, plain child
 * views and the bindings of its included layouts. Both inflate overloads end in bind, which looks
 * up each required child id in turn and wraps included layouts in their own binding classes. It
 * builds the binding only when all seven are found. The first missing id stops the lookups and
 * becomes a NullPointerException naming that id's resource.
 */
package app.consult.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.chat.LayoutIds;
import app.chat.ViewIds;
import app.ui.binding.ErrorStateBinding;

public final class ActivityChatDetailBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final CaptionAttachmentBinding attachment;

    @NonNull
    public final FrameLayout cancelFragmentLayout;

    @NonNull
    public final ChatQuestionsBinding chatDetail;

    @NonNull
    public final ErrorStateBinding errorRetry;

    @NonNull
    public final VideoCallBinding nudgeVideoView;

    @NonNull
    public final View progress;

    @NonNull
    public final ToolbarBinding toolbar;

    public ActivityChatDetailBinding(@NonNull ConstraintLayout rootView,
                                      @NonNull CaptionAttachmentBinding attachment, @NonNull FrameLayout cancelFragmentLayout,
                                      @NonNull ChatQuestionsBinding chatDetail,
                                      @NonNull ErrorStateBinding errorRetry, @NonNull VideoCallBinding nudgeVideoView,
                                      @NonNull View progress, @NonNull ToolbarBinding toolbar) {
        this.rootView = rootView;
        this.attachment = attachment;
        this.cancelFragmentLayout = cancelFragmentLayout;
        this.chatDetail = chatDetail;
        this.errorRetry = errorRetry;
        this.nudgeVideoView = nudgeVideoView;
        this.progress = progress;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityChatDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityChatDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false still lets the parent supply layout params. The view
        // is added by hand only when asked, and parent must then be non-null.
        View root = inflater.inflate(LayoutIds.activity_chat_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityChatDetailBinding bind(@NonNull View rootView) {
        int id;
        // Each found view lets the lookups continue, and any null breaks out of the labeled block
        // with id still holding the id that was missing.
        missingId:
        {
            id = ViewIds.attachment;
            View attachment = rootView.findViewById(id);
            if (attachment == null) {
                break missingId;
            }
            // The included layout's own bind may throw the same way if one of its children is
            // missing.
            CaptionAttachmentBinding binding_attachment = CaptionAttachmentBinding.bind(attachment);

            id = ViewIds.cancel_fragment;
            FrameLayout cancelFragmentLayout = rootView.findViewById(id);
            if (cancelFragmentLayout == null) {
                break missingId;
            }

            id = ViewIds.chat_detail;
            View chatDetail = rootView.findViewById(id);
            if (chatDetail == null) {
                break missingId;
            }
            ChatQuestionsBinding binding_chatDetail = ChatQuestionsBinding.bind(chatDetail);

            id = ViewIds.error_retry;
            View errorRetry = rootView.findViewById(id);
            if (errorRetry == null) {
                break missingId;
            }
            ErrorStateBinding binding_errorRetry = ErrorStateBinding.bind(errorRetry);

            id = ViewIds.nudge_video_view;
            View nudgeVideoView = rootView.findViewById(id);
            if (nudgeVideoView == null) {
                break missingId;
            }
            VideoCallBinding binding_nudgeVideoView = VideoCallBinding.bind(nudgeVideoView);

            id = ViewIds.progress;
            View progress = rootView.findViewById(id);
            if (progress == null) {
                break missingId;
            }

            id = ViewIds.toolbar;
            View toolbar = rootView.findViewById(id);
            if (toolbar == null) {
                break missingId;
            }
            ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

            // rootView must be a ConstraintLayout or this cast throws ClassCastException.
            return new ActivityChatDetailBinding((ConstraintLayout) rootView, binding_attachment,
                    cancelFragmentLayout, binding_chatDetail, binding_errorRetry,
                    binding_nudgeVideoView, progress, binding_toolbar);
        }
        // Example: if attachment and cancel_fragment are found but chat_detail is not, id still
        // holds ViewIds.chat_detail here, so the message names that resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
