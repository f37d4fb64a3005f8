/*
 * Declares the binding type for the qualification field layout. It holds the EditTextPlus and
 * TextInputLayoutPlus views and the current QualificationFieldViewModel, and offers static inflate
 * and bind factories that return it. A subclass supplies setQualificationFieldViewModel;
 * getQualificationFieldViewModel only returns mQualificationFieldViewModel, so the setter must
 * store the model there.
 */
package com.priridex.droid.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.priridex.droid.common.ui.EditTextPlus;
import com.priridex.droid.common.ui.TextInputLayoutPlus;
import com.priridex.droid.R;
import com.priridex.droid.profile.common.fields.QualificationFieldViewModel;

public abstract class LayoutFieldQualificationBinding extends ViewDataBinding {
  @NonNull
  public final EditTextPlus etEducation;

  @NonNull
  public final TextInputLayoutPlus tilEditEducation;

  /**
   * Written by the subclass setter; nothing in this class assigns it.
   */
  public QualificationFieldViewModel mQualificationFieldViewModel;

  public LayoutFieldQualificationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditTextPlus etEducation, TextInputLayoutPlus tilEditEducation) {
    // _localFieldCount goes to super as the number of observable slots the subclass will register.
    super(_bindingComponent, _root, _localFieldCount);
    this.etEducation = etEducation;
    this.tilEditEducation = tilEditEducation;
  }

  public abstract void setQualificationFieldViewModel(
      @Nullable QualificationFieldViewModel qualificationFieldViewModel);

  @Nullable
  public QualificationFieldViewModel getQualificationFieldViewModel() {
    return mQualificationFieldViewModel;
  }

  @NonNull
  public static LayoutFieldQualificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component and otherwise behaves like the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutFieldQualificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates with root as the parent, attaching only when attachToRoot is true, and returns the
    // binding typed as this class.
    return ViewDataBinding.<LayoutFieldQualificationBinding>inflateInternal(inflater, R.layout.layout_field_qualification, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutFieldQualificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutFieldQualificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the returned root view has no parent and the caller
    // attaches it.
    return ViewDataBinding.<LayoutFieldQualificationBinding>inflateInternal(inflater, R.layout.layout_field_qualification, null, false, component);
  }

  public static LayoutFieldQualificationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutFieldQualificationBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated view against R.layout.layout_field_qualification and casts the
    // generic result to this type.
    return (LayoutFieldQualificationBinding)bind(component, view, R.layout.layout_field_qualification);
  }
}
