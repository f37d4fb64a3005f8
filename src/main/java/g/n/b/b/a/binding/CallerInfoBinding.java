/*
 * Binds the caller-information block and gives typed access to the LinearLayout root and the
 * caller info and caller name texts. bind looks up the info, name and video-call texts in that
 * order. All three must exist, or a NullPointerException names the first missing id.
 * VideoChatBinding calls bind on the view it finds under video_call_info.
 */
package g.n.b.b.a.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.priridex.droid.common.ui.TextViewPlus;

import app.consult.video.di.ViewIds;

public final class CallerInfoBinding implements androidx.viewbinding.ViewBinding {

    @NonNull
    public final LinearLayout root;

    @NonNull
    public final TextViewPlus callerInfoText;

    @NonNull
    public final TextViewPlus callerNameText;

    public CallerInfoBinding(@NonNull LinearLayout rootView, @NonNull TextViewPlus callerInfoText,
            @NonNull TextViewPlus callerNameText, @NonNull TextViewPlus videoCallText) {
        this.root = rootView;
        this.callerInfoText = callerInfoText;
        this.callerNameText = callerNameText;
    }

    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static CallerInfoBinding bind(@NonNull View rootView) {
        // Each missing view breaks out with its id so the error can name it.
        int id;
        // The labeled block lets any failed lookup jump straight to the error path with id still
        // set to the view that could not be found.
        missingId : {
            id = ViewIds.priridex_caller_info_tv;
            TextViewPlus callerInfoText = (TextViewPlus) rootView.findViewById(id);
            if (callerInfoText == null) {
                break missingId;
            }

            id = ViewIds.priridex_caller_name_tv;
            TextViewPlus callerNameText = (TextViewPlus) rootView.findViewById(id);
            if (callerNameText == null) {
                break missingId;
            }

            id = ViewIds.priridex_video_call_tv;
            TextViewPlus videoCallText = (TextViewPlus) rootView.findViewById(id);
            if (videoCallText == null) {
                break missingId;
            }

            // Reached once every lookup has succeeded; the root must be a LinearLayout or the cast
            // throws.
            return new CallerInfoBinding((LinearLayout) rootView, callerInfoText, callerNameText,
                    videoCallText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
