/*
 * Abstract data-binding base for a speciality list screen. It keeps the title text, a
 * RecyclerPlusView, a container layout, a progress bar and a fragment container as final fields,
 * plus a bindable ConsumerFeedbackViewModel. Concrete subclasses receive the views through the
 * constructor and implement setViewModel for the model.
 */
package app.consult.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.priridex.droid.common.ui.ButtonPlus;
import com.priridex.droid.common.ui.RecyclerPlusView;
import com.priridex.droid.common.ui.TextViewPlus;
import com.priridex.droid.common.ui.materialdesign.MaterialProgressBar;

import app.consult.feedback.ConsumerFeedbackViewModel;

public abstract class SpecialityListBinding extends ViewDataBinding {
    public final TextViewPlus titleView;
    public final RecyclerPlusView recyclerView;
    public final FrameLayout fragmentContainer;

    @Bindable
    public ConsumerFeedbackViewModel mViewModel;

    public final ConstraintLayout container;
    public final MaterialProgressBar progressBar;

    public SpecialityListBinding(Object _bindingComponent, View _root, int _localFieldCount, ButtonPlus firstButton, ButtonPlus secondButton, TextViewPlus titleView, RecyclerPlusView recyclerView, TextViewPlus secondTextView, ConstraintLayout container, MaterialProgressBar progressBar, FrameLayout fragmentContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.fragmentContainer = fragmentContainer;
        this.titleView = titleView;
        this.recyclerView = recyclerView;
        this.container = container;
        this.progressBar = progressBar;
    }

    public abstract void setViewModel(@Nullable ConsumerFeedbackViewModel viewModel);

}
