/*
 * Wraps a linear root that includes one content layout, with no variables or text of its own.
 * executeBindings only clears the flags and runs the child binding. Invalidation, pending checks
 * and the lifecycle owner are passed through to that child.
 */
package app.consult.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.chat.BR2;
import app.chat.LayoutIds;
import app.ui.binding.ErrorStateBinding;

public class PaidHomeBinding extends PaidHomeBaseBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    // Three slots: 0 is the root, 2 is the included content layout, and 1 is read from a view tag,
    // since no views are mapped by id.
    sIncludes = new ViewDataBinding.IncludedLayouts(3);
    sIncludes.setIncludes(0,
        new String[]{"layout_consult_paid_home_content"},
        new int[]{2},
        new int[]{LayoutIds.layout_consult_paid_home_content});
    sViewsWithIds = null;
  }

  // pending rebind flags: 0x1 content binding, 0x2 invalidate all
  public long mDirtyFlags = -1L;

  // views
  @NonNull
  public final LinearLayout rootLayout;

  public PaidHomeBinding(@Nullable final DataBindingComponent bindingComponent,
      @NonNull final View root) {
    this(bindingComponent, root, ViewDataBinding
        .mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  @Override
  public void executeBindings() {
    // Clears every bit, including 0x1 from onContentChanged; the content binding's own pass does
    // the actual work.
    synchronized (this) {
      mDirtyFlags = 0;
    }
    ViewDataBinding.executeBindingsOn(contentBinding);
  }

  public final boolean onContentChanged(final PrimeLayoutBaseBinding content, final int fieldId) {
    // Only BR2._all marks the content bit; returning true lets the framework schedule a rebind.
    if (fieldId == BR2._all) {
      synchronized (this) {
        mDirtyFlags |= 0x1L;
        return true;
      }
    }
    return false;
  }

  /**
   * @return true if this or the included binding has pending bindings.
   */
  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    if (contentBinding.hasPendingBindings()) {
      return true;
    }

    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x2L;
    }
    contentBinding.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0: {
        return onContentChanged((PrimeLayoutBaseBinding) object, fieldId);
      }
    }
    return false;
  }

  @Override
  public void setLifecycleOwner(LifecycleOwner owner) {
    super.setLifecycleOwner(owner);
    contentBinding.setLifecycleOwner(owner);
  }

  public PaidHomeBinding(final DataBindingComponent bindingComponent, final View root,
      final Object[] bindings) {
    // localFieldCount 1 gives one observable slot, matched by case 0 in onFieldChange.
    super(bindingComponent, root, 1, (PrimeLayoutBaseBinding) bindings[2]);
    setContainedBinding(this.contentBinding);
    // mapBindings leaves a slot null when no matching view was found, so the error-state view is
    // bound only when present.
    if (bindings[1] != null) {
      ErrorStateBinding.bind((View) bindings[1]);
    }
    // view tags
    rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    // root tag
    setRootTag(root);
    // runs a binding handler runnable to handle updates.
    invalidateAll();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // No variables are declared, so every id is reported as set without anything being stored.
    boolean isVariableSet = true;

    return isVariableSet;
  }
}
