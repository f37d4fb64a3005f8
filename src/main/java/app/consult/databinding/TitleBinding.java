/*
 * Binds a layout whose root is itself the title text view, with no variables and nothing observed,
 * so each pass only clears its single invalidate bit.
 */
package app.consult.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.priridex.droid.common.ui.TextViewPlus;

public class TitleBinding extends TextBaseBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  public static final SparseIntArray sViewsWithIds = null;

  // pending rebind flags: 0x1 invalidate all
  public long mDirtyFlags = -1L;

  public TitleBinding(@Nullable final DataBindingComponent bindingComponent,
      @NonNull final View root) {
    // One slot is enough because the only mapped view is the root, found at index 0.
    this(bindingComponent, root, ViewDataBinding
        .mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }

  @Override
  public void executeBindings() {
    // Nothing is written to the view here; the text view keeps whatever it was inflated with or
    // set to directly.
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }

  /**
   * @return true if there are pending bindings.
   */
  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  public TitleBinding(final DataBindingComponent bindingComponent, final View root,
      final Object[] bindings) {
    // localFieldCount 0 means no observables can be registered, which is why onFieldChange has no
    // cases.
    super(bindingComponent, root, 0, (TextViewPlus) bindings[0]);
    // view tags
    titleView.setTag(null);
    // root tag
    setRootTag(root);
    // runs a binding handler runnable to handle updates.
    invalidateAll();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // With no variables declared, any id is reported as set and ignored.
    boolean isVariableSet = true;

    return isVariableSet;
  }
}
