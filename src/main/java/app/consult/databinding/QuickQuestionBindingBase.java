/*
 * Base class for the quick-question binding that stores the editable content field, the included
 * progress-layout binding and the current QuickMessageViewModel, leaving the binding logic to a
 * subclass.
 */
package app.consult.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.consult.quickquestions.factory.QuickMessageViewModel;
import app.ui.binding.ToolbarWithActionBinding;

import com.priridex.droid.common.databinding.databinding.LayoutProgressDataBindingWhiteBinding;
import com.priridex.droid.common.ui.EditTextPlus;

public abstract class QuickQuestionBindingBase extends ViewDataBinding {
  @NonNull
  public final EditTextPlus quickQuestionContentVal;

  @NonNull
  public final LayoutProgressDataBindingWhiteBinding quickQuestionLoadingIndicator;

  /**
   * The toolbar binding argument is accepted but not kept in any field.
   */
  public QuickQuestionBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      EditTextPlus quickQuestionContentVal,
      LayoutProgressDataBindingWhiteBinding quickQuestionLoadingIndicator,
      ToolbarWithActionBinding quickQuestionToolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.quickQuestionContentVal = quickQuestionContentVal;
    this.quickQuestionLoadingIndicator = quickQuestionLoadingIndicator;
  }

  /**
   * Public and unset here; subclasses read it while binding, so it may be null.
   */
  public QuickMessageViewModel viewModel;

  public abstract void setViewModel(@Nullable QuickMessageViewModel viewModel);
}
