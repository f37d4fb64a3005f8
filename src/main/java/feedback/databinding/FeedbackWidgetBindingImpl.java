/*
 * Binds the visibility of a widget's root layout to the loading flag of a widget view model. The
 * view model is observed in slot 0 and its loading flag in slot 1. Their notifications set dirty
 * bits 0x1 and 0x2, while invalidateAll sets 0x4. Any bit makes executeBindings re-read the flag,
 * re-register it and reapply visibility, so replacing either the view model or the flag object
 * updates the view.
 */
package feedback.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.core.base.feedback.BR;

import com.priridex.droid.common.databinding.BindableBoolean;
import com.priridex.droid.common.databinding.ViewBindingAttribute;
import com.priridex.droid.feedback.viewmodel.FeedbackWidgetViewModel;

public class FeedbackWidgetBindingImpl extends FeedbackWidgetBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    // Nothing is included or looked up by id; the root is the single mapped view.
    sIncludes = null;
    sViewsWithIds = null;
  }
  // views
  @NonNull
  public final LinearLayout rootLayout;

  // bind
  public FeedbackWidgetBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root,
        mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }

  public FeedbackWidgetBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Two observable slots: the widget view model and its loading flag.
    super(bindingComponent, root, 2
    );
    this.rootLayout =  (android.widget.LinearLayout) bindings[0];
    this.rootLayout.setTag(null);

    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Replaces the flags with the full-invalidate bit, so the first executeBindings runs its
      // only binding.
      mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (BR.widgetViewModel == variableId) {
      setWidgetViewModel((FeedbackWidgetViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setWidgetViewModel(@Nullable FeedbackWidgetViewModel widgetViewModel) {
    // Observes the new view model in slot 0, or stops observing when it is null.
    updateRegistration(0, widgetViewModel);
    this.mWidgetViewModel = widgetViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.widgetViewModel);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Slot 0 maps to bit 0x1 and slot 1 to bit 0x2; any other slot reports no change.
    switch (localFieldId) {
      case 0 :
        return onWidgetViewModelChange((FeedbackWidgetViewModel) object, fieldId);
      case 1 :
        return onVisibleChange((BindableBoolean) object, fieldId);
    }
    return false;
  }
  public final boolean onWidgetViewModelChange(FeedbackWidgetViewModel WidgetViewModel, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  public final boolean onVisibleChange(BindableBoolean Visible, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    // Takes and clears the flags under the lock, so later notifications trigger another pass.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    FeedbackWidgetViewModel widgetViewModel = mWidgetViewModel;
    BindableBoolean viewModelLoadingVisible = null;

    // Every bit leads to the same work. With a null view model the flag is null, slot 1 is
    // unregistered and null is passed to bindVisible.
    if ((dirtyFlags & 0x7L) != 0) {

          if (widgetViewModel != null) {
            // read viewModel.loadingVisible
            viewModelLoadingVisible = widgetViewModel.getLoadingVisible();
          }
          // Points slot 1 at the flag just read, so a replaced flag object is observed in place of
          // the old one.
          updateRegistration(1, viewModelLoadingVisible);
    }
    if ((dirtyFlags & 0x7L) != 0) {

      ViewBindingAttribute.bindVisible(this.rootLayout, viewModelLoadingVisible);
    }
  }
  // dirty flag
  public  long mDirtyFlags = 0xffffffffffffffffL;
}
