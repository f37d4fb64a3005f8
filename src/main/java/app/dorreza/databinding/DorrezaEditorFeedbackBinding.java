/*
 * Defines the binding for the editor feedback layout. It holds the progress bar, the feedback
 * list, the container and the view model that a subclass binds. Callers get an instance from
 * inflate, which inflates through the shared ViewDataBinding path and then takes the model through
 * setViewModel.
 */
package app.dorreza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.feedback.resources.LayoutIds;

import com.priridex.droid.common.ui.materialdesign.MaterialProgressBar;
import com.priridex.droid.dorreza.editorfeedback.DorrezaEditorFeedbackViewModel;

@SuppressWarnings("unchecked")
public abstract class DorrezaEditorFeedbackBinding extends ViewDataBinding {
    @NonNull
    public final MaterialProgressBar progressBar;

    @NonNull
    public final RecyclerView feedbackList;

    @Nullable
    public DorrezaEditorFeedbackViewModel mViewModel;

    @NonNull
    public final LinearLayout mContainer;

    /**
     * The base class records the root view and the number of observed fields given as
     * localFieldCount; the three views come from the inflated layout and are stored unchanged.
     */
    public DorrezaEditorFeedbackBinding(Object bindingComponent, View root, int localFieldCount
        , MaterialProgressBar progressBar, RecyclerView feedbackList, LinearLayout container) {
        super(bindingComponent, root, localFieldCount);
        this.progressBar = progressBar;
        this.feedbackList = feedbackList;
        this.mContainer = container;
    }

    public abstract void setViewModel(@Nullable DorrezaEditorFeedbackViewModel viewModel);

    @NonNull
    public static DorrezaEditorFeedbackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the application-wide component from DataBindingUtil, which is null unless one was
        // set as the default.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }


    /**
     * Takes an explicit component instead. Both overloads inflate the same
     * fragment_dorreza_editor_feedback layout.
     */
    @Deprecated
    @NonNull
    public static DorrezaEditorFeedbackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // Inflates through ViewDataBinding, which builds the concrete subclass for this layout id.
        return ViewDataBinding.<DorrezaEditorFeedbackBinding>inflateInternal(inflater, LayoutIds.fragment_dorreza_editor_feedback, root, attachToRoot, bindingComponent);
    }
}
