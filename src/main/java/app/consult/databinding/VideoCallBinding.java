/*
 * View binding for a video call prompt, built without data binding. bind looks up each required
 * child of a ConstraintLayout root by id. Only when every child is found does it build an instance
 * holding the texts, the close and start-call views and the root, which getRoot returns.
 */
package app.consult.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.chat.ViewIds;

import com.priridex.droid.common.ui.TextViewPlus;

public final class VideoCallBinding implements ViewBinding {

    @NonNull
    public final TextViewPlus continueChat;
    @NonNull
    public final TextViewPlus labelVideoCall;
    @NonNull
    public final View outerClose;
    @NonNull
    public final View startVideoCall;
    @NonNull
    public final TextViewPlus videoCallDesc;
    @NonNull
    public final ConstraintLayout rootView;

    public VideoCallBinding(@NonNull ConstraintLayout rootView, @NonNull TextViewPlus continueChat,
                             @NonNull ImageView imgVideoCall, @NonNull TextViewPlus labelVideoCall,
                             @NonNull View outerClose, @NonNull View startVideoCall,
                             @NonNull TextViewPlus videoCallDesc) {
        this.rootView = rootView;
        this.continueChat = continueChat;
        this.labelVideoCall = labelVideoCall;
        this.outerClose = outerClose;
        this.startVideoCall = startVideoCall;
        this.videoCallDesc = videoCallDesc;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull

    public static VideoCallBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup, so when a lookup returns null it still holds the
        // missing view's id for the error below. Example: if continue_chat is found but
        // img_video_call is not, the chain stops with id equal to ViewIds.img_video_call.
        int id = ViewIds.continue_chat;
        TextViewPlus continueChat = rootView.findViewById(id);
        if (continueChat != null) {
            id = ViewIds.img_video_call;
            ImageView imgVideoCall = rootView.findViewById(id);
            if (imgVideoCall != null) {
                id = ViewIds.label_video_call;
                TextViewPlus labelVideoCall = rootView.findViewById(id);
                if (labelVideoCall != null) {
                    id = ViewIds.outer_close;
                    View outerClose = rootView.findViewById(id);
                    if (outerClose != null) {
                        id = ViewIds.start_video_call;
                        View startVideoCall = rootView.findViewById(id);
                        if (startVideoCall != null) {
                            id = ViewIds.video_call_desc;
                            TextViewPlus videoCallDesc = rootView.findViewById(id);
                            if (videoCallDesc != null) {
                                // The root must be a ConstraintLayout; any other view type fails
                                // at this cast with a ClassCastException.
                                return new VideoCallBinding((ConstraintLayout) rootView, continueChat,
                                        imgVideoCall, labelVideoCall, outerClose, startVideoCall, videoCallDesc);
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a lookup returned null; that id's resource name goes into the
        // NullPointerException message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
