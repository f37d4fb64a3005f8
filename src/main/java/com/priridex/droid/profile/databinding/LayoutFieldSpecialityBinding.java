/*
 * Declares the abstract binding for the speciality-field layout, exposing the edit text as
 * addSpecialityEdittext and holding the MultiSpecialityFieldViewModel that a subclass's setter
 * stores and the getter returns. Every inflate and bind factory ends in
 * ViewDataBinding.inflateInternal or bind with R.layout.layout_field_speciality. The overloads
 * without a component argument pass DataBindingUtil's default component.
 */
package com.priridex.droid.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.priridex.droid.common.ui.EditTextPlus;
import com.priridex.droid.R;
import com.priridex.droid.profile.common.fields.MultiSpecialityFieldViewModel;

import androidx.databinding.DataBindingUtil;

public abstract class LayoutFieldSpecialityBinding extends ViewDataBinding {
    @NonNull
    public final EditTextPlus addSpecialityEdittext;

    @Bindable
    public MultiSpecialityFieldViewModel mSpecialityFieldViewModel;

    /**
     * _localFieldCount is the number of observer slots the concrete binding will use; the edit
     * text comes from that binding's mapped views.
     */
    public LayoutFieldSpecialityBinding(Object _bindingComponent, View _root, int _localFieldCount,
        EditTextPlus addSpecialityEdittext) {
        super(_bindingComponent, _root, _localFieldCount);
        this.addSpecialityEdittext = addSpecialityEdittext;
    }
    /**
     * Implementations store the model in mSpecialityFieldViewModel, which the getter below
     * returns.
     */
    public abstract void setSpecialityFieldViewModel(@Nullable MultiSpecialityFieldViewModel specialityFieldViewModel);

    @Nullable
    public MultiSpecialityFieldViewModel getSpecialityFieldViewModel() {
        return mSpecialityFieldViewModel;
    }

    @NonNull
    public static LayoutFieldSpecialityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LayoutFieldSpecialityBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, as the two-argument overload below does.
        return inflate(inflater,  DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LayoutFieldSpecialityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return ViewDataBinding.<LayoutFieldSpecialityBinding>inflateInternal(inflater, R.layout.layout_field_speciality, null, false, bindingComponent);
    }
    @NonNull
    @Deprecated
    public static LayoutFieldSpecialityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.<LayoutFieldSpecialityBinding>inflateInternal(inflater, R.layout.layout_field_speciality, root, attachToRoot, bindingComponent);
    }
    /**
     * Binds an already inflated view of this layout using the default component, like the
     * non-deprecated inflate overloads.
     */
    public static LayoutFieldSpecialityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static LayoutFieldSpecialityBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (LayoutFieldSpecialityBinding)bind(bindingComponent, view, R.layout.layout_field_speciality);
    }
}
