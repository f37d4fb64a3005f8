/*
 * Binds the quick-question editor. It shows the view model's quick message LiveData in an
 * EditText, writes user edits back into that LiveData, and hands the view model's BaseViewModel to
 * an included progress layout. Setters and change callbacks only set bits in mDirtyFlags and
 * request a rebind; executeBindings later reads the bits and updates just the affected views. The
 * bits are 0x1 for the included binding, 0x2 for the quick message, 0x4 for the BaseViewModel, 0x8
 * for the view model and 0x10 for a full invalidation.
 */
package app.consult.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import app.chat.BR2;
import app.chat.ViewIds;
import app.consult.quickquestions.factory.QuickMessageViewModel;
import app.ui.binding.ToolbarWithActionBinding;

import com.priridex.droid.common.databinding.BaseViewModel;
import com.priridex.droid.R;
import com.priridex.droid.common.databinding.databinding.LayoutProgressDataBindingWhiteBinding;
import com.priridex.droid.common.ui.EditTextPlus;

public class ConsultQuickQuestionBinding extends QuickQuestionBindingBase {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    // Four slots. The included progress layout goes to slot 3, under the root at slot 0.
    sIncludes = new ViewDataBinding.IncludedLayouts(4);
    sIncludes.setIncludes(0, new String[] {"layout_progress_data_binding_white"}, new int[] {3}, new int[] {R.layout.layout_progress_data_binding_white});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(ViewIds.toolbar_add_quick_question, 2);
  }

  public long mDirtyFlags = -1L;

  @NonNull
  public final ConstraintLayout mboundView0;

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    String quickQuestionContentValGetQuickMessage = null;

    synchronized(this) {
      // Bits are copied and cleared under the lock, so a change that arrives during this pass sets
      // fresh bits for the next one.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    QuickMessageViewModel viewModel = this.viewModel;
    BaseViewModel viewModelBaseViewModel = null;
    // 0x1e covers every source except 0x1, so a change that only touches the included binding
    // skips straight to executeBindingsOn.
    if ((dirtyFlags & 0x1eL) != 0) {

        if ((dirtyFlags & 0x1aL) != 0) {
          MutableLiveData<String> viewModelQuickMessage = null;
          if (viewModel != null) {
            viewModelQuickMessage = viewModel.getQuickMessage();
          }
          // Registering the current LiveData as local field 1 routes its later changes to
          // onChangeViewModelQuickMessage, which sets 0x2.
          updateLiveDataRegistration(1, viewModelQuickMessage);

          if (viewModelQuickMessage != null) {
            quickQuestionContentValGetQuickMessage = viewModelQuickMessage.getValue();
          }
        }

        if ((dirtyFlags & 0x1cL) != 0) {
          if (viewModel != null) {
            viewModelBaseViewModel = viewModel.getBaseViewModel();
          }
          updateRegistration(2, viewModelBaseViewModel);
        }
    }
    if ((dirtyFlags & 0x1aL) != 0) {
      // Example: a new quick message value sets only 0x2. Since 0x2 & 0x1a is nonzero, the text is
      // reapplied; since 0x2 & 0x1c is zero, the loading indicator is left alone.
      TextViewBindingAdapter.setText(this.quickQuestionContentVal, quickQuestionContentValGetQuickMessage);
    }
    if ((dirtyFlags & 0x10L) != 0) {
      // The watcher is attached only on the 0x10 bit from invalidateAll, not on every data change,
      // so it is installed once per full invalidation.
      TextViewBindingAdapter.setTextWatcher(this.quickQuestionContentVal, null, null, null, titleChangeListener);
    }
    if ((dirtyFlags & 0x1cL) != 0) {
      this.quickQuestionLoadingIndicator.setBaseViewModel(viewModelBaseViewModel);
    }
    // Runs the included binding's own pending work on every pass, whichever bits were set here.
    executeBindingsOn(quickQuestionLoadingIndicator);
  }
  // Writes the edited text back into the view model's quick message
  public InverseBindingListener titleChangeListener = new InverseBindingListener() {
    @Override
    public void onChange() {
      // The current text is read first. If the view model or its LiveData is null, the edit is
      // dropped.
      String androidTextTextString = TextViewBindingAdapter.getTextString(quickQuestionContentVal);
      boolean viewModelJavaLangObjectNull = false;
      QuickMessageViewModel viewModel = ConsultQuickQuestionBinding.this.viewModel;
      boolean viewModelQuickMessageJavaLangObjectNull = false;
      java.lang.String viewModelQuickMessageAndroidTextTextString = null;
      androidx.lifecycle.MutableLiveData<java.lang.String> viewModelQuickMessage = null;

      viewModelJavaLangObjectNull = (viewModel) != (null);
      if (viewModelJavaLangObjectNull) {

        viewModelQuickMessageAndroidTextTextString = androidTextTextString;

        viewModelQuickMessage = viewModel.getQuickMessage();

        viewModelQuickMessageJavaLangObjectNull = (viewModelQuickMessage) != (null);
        if (viewModelQuickMessageJavaLangObjectNull) {

          // When this LiveData is observed as field 1, setting it marks 0x2, and the next pass
          // writes the same text back into the field.
          viewModelQuickMessage.setValue(viewModelQuickMessageAndroidTextTextString);
        }
      }
    }
  };

  @Override
  public void setViewModel(@Nullable QuickMessageViewModel viewModel) {
    this.viewModel = viewModel;
    synchronized(this) {
      // 0x8 matches all three masks, so the next pass re-reads both the LiveData and the
      // BaseViewModel from the new model.
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(BR2.quickMessageViewModel);
    super.requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    if (quickQuestionLoadingIndicator.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // This is an assignment, not an OR: earlier bits are replaced by 0x10, which every mask in
        // executeBindings includes, so a full pass follows.
        mDirtyFlags = 0x10L;
    }
    quickQuestionLoadingIndicator.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeQuickQuestionLoadingIndicator((LayoutProgressDataBindingWhiteBinding) object, fieldId);
      case 1 :
        return onChangeViewModelQuickMessage((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
      case 2 :
        return onChangeViewModelBaseViewModel((com.priridex.droid.common.databinding.BaseViewModel) object, fieldId);
    }
    return false;
  }
  public final boolean onChangeQuickQuestionLoadingIndicator(LayoutProgressDataBindingWhiteBinding QuickQuestionLoadingIndicator, int fieldId) {
  // Only a whole-object change (BR2._all) dirties the binding; any other fieldId is ignored and
  // returns false.
  if (fieldId == BR2._all) {
  synchronized(this) {
              mDirtyFlags |= 0x1L;
            }
        return true;
  }
  return false;
  }
  public final boolean onChangeViewModelQuickMessage(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelQuickMessage, int fieldId) {
  if (fieldId == BR2._all) {
  synchronized(this) {
              mDirtyFlags |= 0x2L;
            }
        return true;
  }
  return false;
  }
  public final boolean onChangeViewModelBaseViewModel(com.priridex.droid.common.databinding.BaseViewModel ViewModelBaseViewModel, int fieldId) {
  if (fieldId == BR2._all) {
  synchronized(this) {
              mDirtyFlags |= 0x4L;
            }
        return true;
  }
  return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    if (BR2.quickMessageViewModel == variableId) {
        setViewModel((QuickMessageViewModel) variable);
    }
    else {
        variableSet = false;
    }
    return variableSet;
  }

  public ConsultQuickQuestionBinding(@NonNull DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  public ConsultQuickQuestionBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Three local fields: the included binding, the quick message LiveData and the BaseViewModel.
    // The toolbar binding is built only when slot 2 exists.
    super(bindingComponent, root, 3
        , (EditTextPlus) bindings[1]  /* quickQuestionContentVal */
        , (LayoutProgressDataBindingWhiteBinding) bindings[3]  /* quickQuestionLoadingIndicator */
        , (bindings[2] != null ? ToolbarWithActionBinding.bind((android.view.View) bindings[2]) : null) /* toolbar */
        );
    this.quickQuestionContentVal.setTag(null);
    // Registers the included binding as local field 0, so its changes reach onFieldChange case 0.
    setContainedBinding(this.quickQuestionLoadingIndicator);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner owner) {
    super.setLifecycleOwner(owner);
    quickQuestionLoadingIndicator.setLifecycleOwner(owner);
  }
}
