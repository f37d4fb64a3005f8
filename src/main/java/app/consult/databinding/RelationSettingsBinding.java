/*
 * Binds a settings screen whose relation list sits in a root LinearLayout that also includes a
 * progress layout and an error-with-retry layout. It holds no variables of its own. Its two
 * observed slots are the included bindings, whose whole-object changes set bits 0x1 and 0x2, and
 * executeBindings just clears the flags and runs both children. Lifecycle owner, invalidation and
 * pending state are forwarded to the two children.
 */
package app.consult.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.priridex.droid.account.BR;
import app.chat.ViewIds;
import app.ui.binding.ToolbarTitleBinding;

import com.priridex.droid.R;
import com.priridex.droid.common.databinding.databinding.LayoutErrorWithRetryDataBindingBinding;
import com.priridex.droid.common.databinding.databinding.LayoutProgressDataBindingWhiteBinding;
import com.priridex.droid.common.ui.TextViewPlus;

public class RelationSettingsBinding extends ErrorListBaseBinding {

  public static final ViewDataBinding.IncludedLayouts includes;

  public static final SparseIntArray viewIdToIndex;

  static {
    // Seven slots: the includes hang off the root LinearLayout at slot 0, with the progress
    // binding in slot 2 and the error binding in slot 3. The heading, body and list are found by
    // id in slots 4 to 6.
    includes = new ViewDataBinding.IncludedLayouts(7);
    includes.setIncludes(0, new String[]{"layout_progress_data_binding_white", "layout_error_with_retry_data_binding"},
         new int[]{2, 3}, new int[]{R.layout.layout_progress_data_binding_white, R.layout.layout_error_with_retry_data_binding});
    viewIdToIndex = new SparseIntArray();
    viewIdToIndex.put(ViewIds.settings_heading, 4);
    viewIdToIndex.put(ViewIds.settings_body, 5);
    viewIdToIndex.put(ViewIds.relationRecyclerView, 6);
  }

  public long dirtyFlags = -1L;

  public final LinearLayout rootLayout;

  public RelationSettingsBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includes, viewIdToIndex));
  }

  public RelationSettingsBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Two local fields are declared for the two child bindings; each cast picks its slot by the
    // index given in the includes table.
    super(bindingComponent, root, 2, ((LayoutErrorWithRetryDataBindingBinding) bindings[3]),
        ((LayoutProgressDataBindingWhiteBinding) bindings[2]), ((RecyclerView) bindings[6]),
        ((TextViewPlus) bindings[5]), ((TextViewPlus) bindings[4]));
    setContainedBinding(this.errorLayout);
    setContainedBinding(this.progressLayout);
    // Slot 1 is filled only if the layout marks a view for it; when present, that view is bound
    // through ToolbarTitleBinding and the result is not kept.
    if (bindings[1] != null) {
      ToolbarTitleBinding.bind((View) bindings[1]);
    }
    this.rootLayout = ((LinearLayout) bindings[0]);
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
            // 0x4 is the full-refresh bit, just past the two child-change bits; the children are
            // invalidated too so a refresh covers their content.
            dirtyFlags = 0x4L;
    }
    progressLayout.invalidateAll();
    errorLayout.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    if (progressLayout.hasPendingBindings()) {
        return true;
    }
    if (errorLayout.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Accepts every variable id as set without storing anything, since no variables are bound
    // here.
    return true;
  }

  @Override
  public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    progressLayout.setLifecycleOwner(lifecycleOwner);
    errorLayout.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Slot 0 is the error layout and slot 1 the progress layout; any other slot returns false.
    switch (localFieldId) {
      case 0 :
        return onErrorWithRetryChanged((LayoutErrorWithRetryDataBindingBinding) object, fieldId);
      case 1 :
        return onProgressChanged((LayoutProgressDataBindingWhiteBinding) object, fieldId);
    }
    return false;
  }
  public final boolean onErrorWithRetryChanged(LayoutErrorWithRetryDataBindingBinding ErrorWithRetry, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  public final boolean onProgressChanged(LayoutProgressDataBindingWhiteBinding Progress, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        dirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      this.dirtyFlags = 0;
    }
    executeBindingsOn(progressLayout);
    executeBindingsOn(errorLayout);
  }
}
