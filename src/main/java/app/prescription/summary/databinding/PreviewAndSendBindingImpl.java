/*
 * Binding for the preview-and-send layout with no expressions of its own. It owns the included
 * progress layout and forwards invalidation, pending-binding checks, the lifecycle owner and
 * execution to it. The toolbar is bound from its view during construction, and the model variable
 * is accepted but discarded.
 */
package app.prescription.summary.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.priridex.droid.common.ui.ButtonPlus;
import com.priridex.droid.prescription.view.preview.viewmodel.PreviewAndSendViewModel;

import app.common.ui.LayoutRes;
import app.ui.binding.ProgressBinding;
import app.ui.binding.ToolbarWithActionBinding;
import app.prescription.BR;
import app.prescription.ViewIds;

public class PreviewAndSendBindingImpl extends PreviewAndSendBinding {
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  public static final SparseIntArray sViewsWithIds;

  static {
    // 5 is the number of binding slots; the root, slot 0, holds one include, layout_progress,
    // which is placed in slot 2.
    sIncludes = new ViewDataBinding.IncludedLayouts(5);
    sIncludes.setIncludes(0, 
        new String[] {"layout_progress"},
         new int[] {2},
         new int[] {LayoutRes.layout_progress});
    sViewsWithIds = new SparseIntArray();
    // Slots 1, 3 and 4 match the casts in the constructor.
    sViewsWithIds.put(ViewIds.layout_toolbar, 1);
    sViewsWithIds.put(ViewIds.web_view_preview, 3);
    sViewsWithIds.put(ViewIds.btn_send_prescription, 4);
  }
  public long mDirtyFlags = -1L;
  public final ConstraintLayout rootLayout;
  public final ProgressBinding layoutProgress;

  public PreviewAndSendBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  public PreviewAndSendBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero local fields, because nothing is observed here; onFieldChange therefore always returns
    // false.
    super(bindingComponent, root, 0
      , (ButtonPlus) bindings[4]
      , (bindings[1] != null) ? ToolbarWithActionBinding.bind((View) bindings[1]) : null
      , (WebView) bindings[3]
      );
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.layoutProgress = (ProgressBinding) bindings[2];
    // Registers the included binding as a child, so this binding's state is passed on to it.
    setContainedBinding(this.layoutProgress);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x2 is the only bit set; any nonzero value simply makes hasPendingBindings return true.
        mDirtyFlags = 0x2L;
    }
    layoutProgress.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // Pending work in the included progress layout also counts.
    if (layoutProgress.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    if (BR.model == variableId) {
      setModel((PreviewAndSendViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  // The model is not bound to any view, so it is not stored.
  @Override
  public void setModel(PreviewAndSendViewModel Model) {
  }

  @Override
  public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    layoutProgress.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
    // Clearing the flags and running the included binding is all a pass does, since this binding
    // sets no view properties itself.
    executeBindingsOn(layoutProgress);
  }
}
