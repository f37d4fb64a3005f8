/*
 * Wires the dashboard layout to its view model using dirty bits. Setting a view model or
 * invalidating marks bits in mDirtyFlags and asks for a rebind. executeBindings later takes and
 * clears those bits under the object lock, passes the view model to the included error and
 * progress bindings when needed, and then runs their own pending bindings. Bit 0x1 tracks the view
 * model, and bit 0x2 forces a full pass.
 */
package feedback.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.core.base.feedback.BR;
import app.feedback.FeedbackLayouts;
import app.feedback.FeedbackViewIds;
import app.ui.binding.ToolbarTitleBinding;

import com.priridex.droid.common.databinding.databinding.LayoutProgressDataBindingWhiteBinding;
import com.priridex.droid.feedback.viewmodel.FeedbackDashboardViewModel;

public class FeedbackDashboardBindingImpl extends FeedbackDashboardBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    // Slot 2, the content frame, hosts two included layouts whose bindings land in slots 4 and 5
    // of the eight-entry bindings array.
    sIncludes = new ViewDataBinding.IncludedLayouts(8);
    sIncludes.setIncludes(2,
        new String[] {"layout_feedback_error_with_retry_data_binding", "layout_progress_data_binding_white"},
        new int[] {4, 5}, new int[] {FeedbackLayouts.layout_feedback_error_with_retry_data_binding, com.priridex.droid.R.layout.layout_progress_data_binding_white});
    // Views without data-binding tags are looked up by id and placed in slots 6 and 7.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(FeedbackViewIds.home_tabs, 6);
    sViewsWithIds.put(FeedbackViewIds.home_viewpager, 7);
  }
  // views
  @NonNull
  public final LinearLayout rootLayout;
  @NonNull
  public final FrameLayout contentFrame;
  @NonNull
  public final FeedbackWriteReplyBinding errorLayout;
  @NonNull
  public final LayoutProgressDataBindingWhiteBinding progressLayout;

  // bind
  public FeedbackDashboardBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // mapBindings walks the view tree once and returns eight objects indexed by slot, which the
    // second constructor unpacks.
    this(bindingComponent, root,
        mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  public FeedbackDashboardBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // One observable slot is reserved; setViewModel uses it for the view model.
    super(bindingComponent, root, 1
            , (com.google.android.material.appbar.AppBarLayout) bindings[1]
            , (com.priridex.droid.common.ui.TabLayoutPlus) bindings[6]
            , (androidx.viewpager.widget.ViewPager) bindings[7]
    );
    // Resets the view's tag after mapping, as is done for each mapped view below.
    this.appBar.setTag(null);
    this.rootLayout =  (android.widget.LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    // Slot 3 is bound only when the layout supplies that view.
    if (bindings[3] != null) {
      ToolbarTitleBinding.bind((View) bindings[3]);
    }
    this.contentFrame =  (android.widget.FrameLayout) bindings[2];
    this.contentFrame.setTag(null);
    this.errorLayout =  (FeedbackWriteReplyBinding) bindings[4];
    // Marks the included binding as contained by this one, so its rebind requests are routed
    // through this binding.
    setContainedBinding(this.errorLayout);
    this.progressLayout =  (LayoutProgressDataBindingWhiteBinding) bindings[5];
    setContainedBinding(this.progressLayout);

    setRootTag(root);
    // Starts with everything pending, so the first pass shows the current view-model state.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Replaces the flags rather than ORing into them. 0x2 alone is enough because
      // executeBindings tests the mask 0x3.
      mDirtyFlags = 0x2L;
    }
    // Included bindings keep their own flags, so they have to be invalidated separately.
    errorLayout.invalidateAll();
    progressLayout.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Even when this binding's own flags are clean, a pending change in either included binding
    // still counts as pending.
    if (errorLayout.hasPendingBindings()) {
      return true;
    }
    if (progressLayout.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Returns false for any variable id other than BR.viewModel, telling the caller this layout
    // has no such variable.
    boolean variableSet = true;
    if (BR.viewModel == variableId) {
      setViewModel((FeedbackDashboardViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable FeedbackDashboardViewModel viewModel) {
    // Moves the observer in slot 0 to the new view model, or drops it on null, so later
    // notifications reach onFieldChange with id 0.
    updateRegistration(0, viewModel);
    this.mViewModel = viewModel;
    synchronized(this) {
      // Bit 0x1 marks the view model as changed. It is set under the lock because executeBindings
      // reads and clears the flags there.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.viewModel);
    // This only schedules a rebind; the views change when executeBindings runs.
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    // Forwards the same owner to both included bindings.
    super.setLifecycleOwner(lifecycleOwner);
    errorLayout.setLifecycleOwner(lifecycleOwner);
    progressLayout.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Slot 0 is the only registered observable; any other slot is ignored and reports no change.
    switch (localFieldId) {
      case 0 :
        return onViewModelChange((FeedbackDashboardViewModel) object, fieldId);
    }
    return false;
  }
  public final boolean onViewModelChange(FeedbackDashboardViewModel ViewModel, int fieldId) {
    // Only a whole-object change (BR._all) dirties the binding. A single-property notification
    // returns false and triggers no rebind.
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
    // Snapshotting and clearing the flags in one locked step means a change arriving during the
    // pass sets fresh bits and gets its own later pass.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    FeedbackDashboardViewModel viewModel = mViewModel;

    // Mask 0x3 covers the view-model bit and the full-invalidate bit. Example: right after
    // construction the flags are 0x2, and setViewModel raises them to 0x3. Either way the view
    // model, possibly null, is handed to both included bindings.
    if ((dirtyFlags & 0x3L) != 0) {
      errorLayout.setViewModel(viewModel);
      progressLayout.setBaseViewModel(viewModel);
    }
    // Runs the included bindings' pending work in this same pass, even when no flag here was set.
    executeBindingsOn(errorLayout);
    executeBindingsOn(progressLayout);
  }

  // dirty flag
  public  long mDirtyFlags = 0xffffffffffffffffL;
}
