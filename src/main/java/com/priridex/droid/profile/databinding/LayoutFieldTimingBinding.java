/*
 * Base class for a layout holding one PracticeSessionTimingView bound to a TimingFieldViewModel.
 * It keeps the view and the current view model as public fields, leaves the setter to the concrete
 * binding, and offers static inflate and bind helpers that resolve the layout layout_field_timing
 * and return the result cast to this type.
 */
package com.priridex.droid.profile.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * LayoutFieldTimingBinding.java
 */
public abstract class LayoutFieldTimingBinding extends ViewDataBinding {



    // views
    @NonNull
    public final com.priridex.droid.profile.common.selection.timings.PracticeSessionTimingView timingView;
    // variables
    public com.priridex.droid.profile.common.fields.TimingFieldViewModel mTimingFieldViewModel;



    /**
     * The local field count is passed through to ViewDataBinding, which sizes its observer slots
     * from it.
     */
    public LayoutFieldTimingBinding(Object _bindingComponent, @NonNull android.view.View _root, int _localFieldCount
        , com.priridex.droid.profile.common.selection.timings.PracticeSessionTimingView timingView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.timingView = timingView;
    }

    /**
     * Implementations store the model in mTimingFieldViewModel and schedule a rebind.
     */
    public abstract void setTimingFieldViewModel(@Nullable com.priridex.droid.profile.common.fields.TimingFieldViewModel timingFieldViewModel);
    @Nullable
    public com.priridex.droid.profile.common.fields.TimingFieldViewModel getTimingFieldViewModel() {
        return mTimingFieldViewModel;
    }
    @NonNull
    public static LayoutFieldTimingBinding inflate(@NonNull android.view.LayoutInflater inflater,
                                                               @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent; attachToRoot decides whether the inflated view is
        // added to root.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LayoutFieldTimingBinding inflate(@NonNull android.view.LayoutInflater inflater,
                                                              @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (LayoutFieldTimingBinding)inflateInternal(inflater, com.priridex.droid.R.layout.layout_field_timing, root, attachToRoot, component);
    }
    @NonNull
    public static LayoutFieldTimingBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // No parent is given, so the view is inflated unattached, as the overload below passes
        // null and false.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LayoutFieldTimingBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        return (LayoutFieldTimingBinding)inflateInternal(inflater, com.priridex.droid.R.layout.layout_field_timing, null, false, component);
    }
    @NonNull
    public static LayoutFieldTimingBinding bind(@NonNull android.view.View view) {
        // Binds a view that already exists instead of inflating; the view must come from
        // layout_field_timing for the cast to hold.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LayoutFieldTimingBinding bind(@NonNull android.view.View view, Object component) {
        return (LayoutFieldTimingBinding)bind(component, view, com.priridex.droid.R.layout.layout_field_timing);
    }
}
