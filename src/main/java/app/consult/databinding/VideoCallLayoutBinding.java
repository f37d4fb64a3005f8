/*
 * Abstract data-binding base for the video call screen. It keeps references to the texture view,
 * the chat and start-call views, the background, and the patient name and requested-call texts. A
 * subclass supplies these views, located by mapBindings, through the constructor.
 */
package app.consult.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.Space;

import androidx.databinding.ViewDataBinding;

import com.priridex.droid.common.ui.AutoFitTextureView;
import com.priridex.droid.common.ui.TextViewPlus;

public abstract class VideoCallLayoutBinding extends ViewDataBinding {

    public final View chatTransparentView;

    public final TextViewPlus chatText;
    public final View mainBackgroundView;

    public final TextViewPlus patientNameText;

    public final TextViewPlus requestedCallText;

    public final View startVideoCallView;
    public final AutoFitTextureView textureView;

    /**
     * Takes thirteen views in a fixed positional order. Several share a type, so a caller that
     * swaps two of them still compiles.
     */
    public VideoCallLayoutBinding(Object bindingComponent, View view, int n, TextViewPlus chat,
                                     View chatTransparentView, ImageView imgAvatar,
                                     ImageView imgChat, ImageView imgVideoCall, ImageView imgVideoPatientRequest,
                                     TextViewPlus chatText, View mainBackgroundView,
                                     TextViewPlus patientNameText,
                                     TextViewPlus requestedCallText,
                                     Space space, View startVideoCallView, AutoFitTextureView textureView) {
        super(bindingComponent, view, n);
        this.chatTransparentView = chatTransparentView;
        this.chatText = chatText;
        this.mainBackgroundView = mainBackgroundView;

        this.patientNameText = patientNameText;

        this.requestedCallText = requestedCallText;

        this.startVideoCallView = startVideoCallView;
        this.textureView = textureView;
    }
}
