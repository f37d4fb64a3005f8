/*
 * Binds the change password screen, whose root LinearLayout holds a toolbar view plus two included
 * layouts: a progress layout and a change password form. A single ChangePasswordViewModel is
 * shared by both included layouts. setChangePasswordViewModel and whole-object change
 * notifications set bit 0x1 of mDirtyFlags, while invalidateAll sets bit 0x2. executeBindings
 * swaps the flags to zero, forwards the view model when either bit was set, and then lets each
 * included binding run its own pending work. Every flag access is guarded by this object's lock,
 * so updates that race with a rebind carry over to the next pass.
 */
package com.priridex.droid.account.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.priridex.droid.account.BR;
import com.priridex.droid.account.changepassword.databinding.ChangePasswordViewModel;
import com.priridex.droid.common.databinding.databinding.LayoutProgressDataBindingBinding;

import app.ui.binding.ToolbarTitleBinding;

public class ActivityChangePasswordBindingImpl extends ActivityChangePasswordBinding  {

  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;
  static {
    // Four slots: slot 0 is the root, slot 1 the toolbar view, and the includes of slot 0 go to
    // slots 2 and 3, progress first, then the form.
    sIncludes = new ViewDataBinding.IncludedLayouts(4);
    sIncludes.setIncludes(0, 
        new String[] {"layout_progress_data_binding", "layout_change_password"},
        new int[] {2, 3},
        new int[] {com.priridex.droid.R.layout.layout_progress_data_binding, com.priridex.droid.R.layout.layout_change_password});
    sViewsWithIds = null;
  }
  // views
  private final LinearLayout mboundView01;
  /**
   * Null if mapping left slot 1 empty; otherwise it wraps that view.
   */
  private final ToolbarTitleBinding mboundView02;
  private final LayoutChangePasswordBinding mboundView03;
  private final LayoutProgressDataBindingBinding mboundView0;

  public ActivityChangePasswordBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private ActivityChangePasswordBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // One local field, index 0, which setChangePasswordViewModel uses to observe the view model.
    super(bindingComponent, root, 1
        );
    this.mboundView0 = (LayoutProgressDataBindingBinding) bindings[2];
    // Ties the included binding to this one, so its rebind requests are routed through this
    // binding.
    setContainedBinding(this.mboundView0);
    this.mboundView01 = (LinearLayout) bindings[0];
    this.mboundView01.setTag(null);
    this.mboundView02 = bindings[1] != null ? app.ui.binding.ToolbarTitleBinding.bind((View) bindings[1]) : null;
    this.mboundView03 = (LayoutChangePasswordBinding) bindings[3];
    setContainedBinding(this.mboundView03);
    setRootTag(root);
    // Forces a first full pass that forwards the current view model, null until one is set, to
    // both includes.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // A plain assignment is enough, because bit 0x2 alone satisfies the 0x3 mask in
        // executeBindings.
        mDirtyFlags = 0x2L;
    }
    mboundView0.invalidateAll();
    mboundView03.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // Reached only when this binding has no flags; pending work in either include still reports
    // true.
    if (mboundView0.hasPendingBindings()) {
        return true;
    }
    if (mboundView03.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    // Only the changePasswordViewModel id is handled; other ids return false with no side effects.
    if (BR.changePasswordViewModel == variableId) {
      setChangePasswordViewModel((ChangePasswordViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setChangePasswordViewModel(ChangePasswordViewModel ChangePasswordViewModel) {
    // Unregisters the listener on the previous view model and registers one on the new value under
    // local field 0; null just unregisters.
    updateRegistration(0, ChangePasswordViewModel);
    this.mChangePasswordViewModel = ChangePasswordViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.changePasswordViewModel);
    super.requestRebind();
  }
  @Override
  public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    mboundView0.setLifecycleOwner(lifecycleOwner);
    mboundView03.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeChangePasswordViewModel((ChangePasswordViewModel) object, fieldId);
    }
    return false;
  }
  private boolean onChangeChangePasswordViewModel(ChangePasswordViewModel ChangePasswordViewModel, int fieldId) {
    // Only whole-object notifications set the flag. Other property changes return false, because
    // executeBindings uses the view model reference and nothing else from it.
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Taking and clearing under one lock means a setter during the rebind sets a new bit for the
      // next pass rather than having it cleared.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    ChangePasswordViewModel ChangePasswordViewModel = mChangePasswordViewModel;
    // Example: dirtyFlags 0x1 after a setter, 0x2 after invalidateAll, or 0x3 after both. Each is
    // non-zero against 0x3, so the same, possibly null, view model reaches both includes.
    if ((dirtyFlags & 0x3L) != 0) {
      this.mboundView0.setBaseViewModel(ChangePasswordViewModel);
      this.mboundView03.setChangePasswordViewModel(ChangePasswordViewModel);
    }
    // Included bindings run on every pass, even when nothing here was dirty.
    executeBindingsOn(mboundView0);
    executeBindingsOn(mboundView03);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): changePasswordViewModel
      flag 1 (0x2L): null
    flag mapping end*/
}
