/*
 * Declares the share screen's views and the viewModel field that the implementation fills.
 * Registering the model and scheduling a rebind are left to the subclass's setViewModel.
 */
package feedback.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.priridex.droid.feedback.viewmodel.FeedbackShareViewModel;

public abstract class FeedbackShareBinding extends ViewDataBinding {
    // views
    public final com.priridex.droid.common.ui.ButtonPlus shareButton;
    /**
     * Assigned by the implementation's setViewModel and read back in its executeBindings.
     */
    public FeedbackShareViewModel viewModel;
    public final com.priridex.droid.common.ui.TextViewPlus titleText;

    public FeedbackShareBinding(Object bindingComponent, View root, int localFieldCount,
                                ImageView descriptionScreenImage,
                                com.priridex.droid.common.ui.ButtonPlus shareButton,
                                com.priridex.droid.common.ui.TextViewPlus titleText) {
        super(bindingComponent, root, localFieldCount);
        this.shareButton = shareButton;
        this.titleText = titleText;
    }

    /**
     * The implementation reaches this through setVariable with the shareViewModel id.
     */
    public abstract void setViewModel(FeedbackShareViewModel viewModel);

}
