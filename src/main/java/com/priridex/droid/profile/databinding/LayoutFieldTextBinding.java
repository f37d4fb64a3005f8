/*
 * Declares the abstract binding for the text-field layout, which exposes no view fields and holds
 * only a TextFieldViewModel that the getter returns and a subclass's setter stores. Every factory
 * resolves to ViewDataBinding.inflateInternal or bind with R.layout.layout_field_text. The
 * overloads without a component argument pass DataBindingUtil's default component.
 */
package com.priridex.droid.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.priridex.droid.R;
import com.priridex.droid.profile.common.fields.TextFieldViewModel;

import androidx.databinding.DataBindingUtil;

public abstract class LayoutFieldTextBinding extends ViewDataBinding {
    @Bindable
    public TextFieldViewModel mTextFieldViewModel;

    /**
     * The constructor only forwards the observer slot count, since this binding holds no view
     * references.
     */
    public LayoutFieldTextBinding(Object _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    /**
     * Implementations store the model in mTextFieldViewModel, which the getter returns.
     */
    public abstract void setTextFieldViewModel(@Nullable TextFieldViewModel textFieldViewModel);

    @Nullable
    public TextFieldViewModel getTextFieldViewModel() {
        return mTextFieldViewModel;
    }

    @NonNull
    public static LayoutFieldTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LayoutFieldTextBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching.
        return inflate(inflater,  DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LayoutFieldTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return ViewDataBinding.<LayoutFieldTextBinding>inflateInternal(inflater, R.layout.layout_field_text, null, false, bindingComponent);
    }
    @NonNull
    @Deprecated
    public static LayoutFieldTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.<LayoutFieldTextBinding>inflateInternal(inflater, R.layout.layout_field_text, root, attachToRoot, bindingComponent);
    }
    /**
     * Binds an already inflated view of this layout using the default component, like the
     * non-deprecated inflate overloads.
     */
    public static LayoutFieldTextBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static LayoutFieldTextBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (LayoutFieldTextBinding)bind(bindingComponent, view, R.layout.layout_field_text);
    }
}
