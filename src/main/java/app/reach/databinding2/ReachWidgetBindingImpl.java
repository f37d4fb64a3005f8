/*
 * Binds a ReachWidgetViewModel to a card that holds four included layouts: the reach stats block,
 * an empty state, an error state and a progress bar. The constructor maps fifteen views, registers
 * the includes as contained bindings and schedules a full bind. executeBindings reads the view
 * model's observable stats field and its base view model and registers both for change callbacks.
 * It then passes the stats to the stats include and the base view model to the empty, error and
 * progress includes, and runs each include's own pending bindings. Lifecycle owner, invalidation
 * and pending-state checks also reach all four includes.
 */
package app.reach.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.reach.BR;
import app.reach.ui.widget.ReachWidgetViewModel;
import com.priridex.droid.common.databinding.BaseViewManagerImpl;
import com.priridex.droid.R;
import com.priridex.droid.common.databinding.databinding.LayoutWidgetEmptyDataBindingBinding;
import com.priridex.droid.common.databinding.databinding.LayoutWidgetErrorDataBindingBinding;
import com.priridex.droid.common.databinding.databinding.LayoutWidgetProgressBarDataBindingBinding;

public class ReachWidgetBindingImpl extends ReachWidgetBinding  {

  /**
   * Slot 1, the inner FrameLayout, holds the four includes, which mapBindings places in slots 2 to
   * 5 in the listed order: stats, empty, error, progress.
   */
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  // 0x1: stats include, 0x2: view model data, 0x4: base view model, 0x8: error include,
  // 0x10: progress include, 0x20: view model changed, 0x40: invalidate all
  public long mDirtyFlags = -1L;

  @NonNull
  public final FrameLayout mboundView0;

  @NonNull
  public final FrameLayout mboundView1;

  @Nullable
  public final LayoutWidgetEmptyDataBindingBinding mboundView3;

  static {
    // 15 is the total slot count, the same count passed to mapBindings.
    sIncludes = new ViewDataBinding.IncludedLayouts(15);
    sIncludes.setIncludes(
        1, new String[] {"layout_widget_reach_stats", "layout_widget_empty_data_binding", "layout_widget_error_data_binding", "layout_widget_progress_bar_data_binding"},
        new int[] {2, 3, 4, 5},
        new int[] {com.priridex.droid.R.layout.layout_widget_reach_stats, R.layout.layout_widget_empty_data_binding, R.layout.layout_widget_error_data_binding, R.layout.layout_widget_progress_bar_data_binding});
    // Id-only views take slots 6 to 14.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(com.priridex.droid.R.id.card_view, 6);
    sViewsWithIds.put(com.priridex.droid.R.id.container_widget, 7);
    sViewsWithIds.put(com.priridex.droid.R.id.card_title_text_view, 8);
    sViewsWithIds.put(com.priridex.droid.R.id.container_promo_reach, 9);
    sViewsWithIds.put(com.priridex.droid.R.id.iv_no_reach_image, 10);
    sViewsWithIds.put(com.priridex.droid.R.id.tv_label_no_reach, 11);
    sViewsWithIds.put(com.priridex.droid.R.id.btn_get_reach, 12);
    sViewsWithIds.put(com.priridex.droid.R.id.tv_label_get_reach_request_sent, 13);
    sViewsWithIds.put(com.priridex.droid.R.id.tv_label_reach_requested, 14);
  }

  public ReachWidgetBindingImpl(@SuppressWarnings("unused") DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
  }
  public ReachWidgetBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 5 reserves local field ids 0 to 4, the ones onFieldChange switches on: stats include, view
    // model data, base view model, error include and progress include.
    super(bindingComponent, root, 5
        , (com.priridex.droid.common.ui.ButtonPlus) bindings[12]
        , (com.priridex.droid.common.ui.TextViewPlus) bindings[8]
        , (androidx.cardview.widget.CardView) bindings[6]
        , (LayoutWidgetErrorDataBindingBinding) bindings[4]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
        , (ReachStatsBinding) bindings[2]
        , (android.widget.LinearLayout) bindings[7]
        , (android.widget.ImageView) bindings[10]
        , (com.priridex.droid.common.ui.TextViewPlus) bindings[13]
        , (com.priridex.droid.common.ui.TextViewPlus) bindings[11]
        , (com.priridex.droid.common.ui.TextViewPlus) bindings[14]
        , (LayoutWidgetProgressBarDataBindingBinding) bindings[5]
        );
    // Registering the includes as contained bindings ties them to this binding's rebind and
    // lifecycle handling; the empty include is registered the same way below.
    setContainedBinding(this.errorBinding);
    setContainedBinding(this.statsBinding);
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.FrameLayout) bindings[1];
    this.mboundView1.setTag(null);
    // The empty include is held only in this subclass; it receives the same base view model as the
    // error and progress includes.
    this.mboundView3 = (LayoutWidgetEmptyDataBindingBinding) bindings[3];
    setContainedBinding(this.mboundView3);
    setContainedBinding(this.progressBinding);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // The flags are set rather than ORed. 0x40 falls inside every mask that executeBindings
        // tests (0x66, 0x62 and 0x64), so a full invalidate recomputes everything.
        mDirtyFlags = 0x40L;
    }
    // The includes are invalidated too, so a full refresh reaches the views bound inside them.
    statsBinding.invalidateAll();
    mboundView3.invalidateAll();
    errorBinding.invalidateAll();
    progressBinding.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
      // After this binding's own flags, any include that still has pending work also counts, so a
      // caller waiting on this binding waits for the whole card.
      if (statsBinding.hasPendingBindings()) {
          return true;
      }
      if (mboundView3.hasPendingBindings()) {
          return true;
      }
      if (errorBinding.hasPendingBindings()) {
          return true;
      }
      if (progressBinding.hasPendingBindings()) {
          return true;
      }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only the widgetViewModel id is accepted; any other id returns false.
    if (BR.widgetViewModel == variableId) {
      setViewModel((ReachWidgetViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable ReachWidgetViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // 0x20 is part of both the 0x62 and 0x64 masks, so a new view model re-reads both the stats
      // field and the base view model.
      mDirtyFlags |= 0x20L;
    }
    notifyPropertyChanged(BR.widgetViewModel);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner viewLifecycleOwner) {
    super.setLifecycleOwner(viewLifecycleOwner);
    // The includes get the same owner as this binding, so lifecycle-aware data inside them follows
    // the same view lifecycle.
    statsBinding.setLifecycleOwner(viewLifecycleOwner);
    mboundView3.setLifecycleOwner(viewLifecycleOwner);
    errorBinding.setLifecycleOwner(viewLifecycleOwner);
    progressBinding.setLifecycleOwner(viewLifecycleOwner);
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The id is the local field number given to updateRegistration. For example,
    // updateRegistration(1, ...) in executeBindings routes changes of the stats field to case 1
    // and bit 0x2. Unknown ids return false.
    switch (localFieldId) {
      case 0 :
        return onChangeReachWidgetStatsInclude((ReachStatsBinding) object, fieldId);
      case 1 :
        return onChangeViewModelData((androidx.databinding.ObservableField<app.reach.ui.widget.ReachWidgetStats>) object, fieldId);
      case 2 :
        return onChangeViewModel((com.priridex.droid.common.databinding.BaseViewModel) object, fieldId);
      case 3 :
        return onChangeReachErrorInclude((LayoutWidgetErrorDataBindingBinding) object, fieldId);
      case 4 :
        return onChangeReachProgressBarInclude((LayoutWidgetProgressBarDataBindingBinding) object, fieldId);
    }
    return false;
  }
  public final boolean onChangeReachWidgetStatsInclude(ReachStatsBinding ReachWidgetStatsInclude, int fieldId) {
    // Only a whole-object change (BR._all) sets a bit and returns true. Any other field id returns false and
    // schedules nothing.
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  /**
   * A whole-field change of the observable stats sets 0x2, which only the 0x62 path reads, so only
   * the stats include is rebound.
   */
  public final boolean onChangeViewModelData(androidx.databinding.ObservableField<app.reach.ui.widget.ReachWidgetStats> ViewModelData, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  /**
   * Sets 0x4, which the 0x64 path picks up to re-read the base view model for the empty, error and
   * progress includes.
   */
  public final boolean onChangeViewModel(com.priridex.droid.common.databinding.BaseViewModel ViewModel, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  public final boolean onChangeReachErrorInclude(LayoutWidgetErrorDataBindingBinding ReachErrorInclude, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }
  public final boolean onChangeReachProgressBarInclude(LayoutWidgetProgressBarDataBindingBinding ReachProgressBarInclude, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    // The flags are taken and zeroed in one locked step, so a change reported during this pass
    // schedules a new pass.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    ReachWidgetViewModel viewModel = mViewModel;
    com.priridex.droid.common.databinding.BaseViewModel viewModelBaseViewModelViewModel = null;
    androidx.databinding.ObservableField<app.reach.ui.widget.ReachWidgetStats> viewModelViewModelData = null;
    app.reach.ui.widget.ReachWidgetStats viewModelDataGet = null;

    // 0x66 is the union of the two branches below. For example, with only 0x4 set, the stats
    // branch (0x62) is skipped and the base view model branch (0x64) runs.
    if ((dirtyFlags & 0x66L) != 0) {


      if ((dirtyFlags & 0x62L) != 0) {

        // getStats returns the ObservableField that holds the current stats; a null view model
        // leaves it null.
        if (viewModel != null) {
          // read viewModel.viewModelData
          viewModelViewModelData = viewModel.getStats();
        }
        // Registering under id 1 sends later changes of that field to onChangeViewModelData.
        // Passing null ends watching of a field registered earlier, so a replaced view model no
        // longer drives the card.
        updateRegistration(1, viewModelViewModelData);


        // A null field, or a field holding null, leaves the stats null, and the stats include then
        // writes null to its text views.
        if (viewModelViewModelData != null) {
          // read viewModel.viewModelData.get()
          viewModelDataGet = viewModelViewModelData.get();
        }
      }
      if ((dirtyFlags & 0x64L) != 0) {
        BaseViewManagerImpl viewModelBaseViewManager = null;

        // The read is chained: view model, then its base view manager, then that manager's base
        // view model; a null at any step gives a null base view model.
        if (viewModel != null) {
          // read viewModel.baseViewManager
          viewModelBaseViewManager = viewModel.getBaseViewManager();
        }
        if (viewModelBaseViewManager != null) {
          // read viewModel.baseViewManager.baseViewModel
          viewModelBaseViewModelViewModel = viewModelBaseViewManager.getBaseViewModel();
        }
        // Watched under id 2, so a whole-object change calls onChangeViewModel, which sets 0x4.
        updateRegistration(2, viewModelBaseViewModelViewModel);
      }
    }
    if ((dirtyFlags & 0x64L) != 0) {

        // The same base view model goes to the error, empty and progress includes.
        this.errorBinding.setBaseViewModel(viewModelBaseViewModelViewModel);
        this.mboundView3.setBaseViewModel(viewModelBaseViewModelViewModel);
        this.progressBinding.setBaseViewModel(viewModelBaseViewModelViewModel);
    }
    if ((dirtyFlags & 0x62L) != 0) {

        // The stats include gets the unwrapped value, not the field. It follows changes only
        // because this binding watches the field and pushes the new value down.
        this.statsBinding.setViewModel(viewModelDataGet);
    }
    // Runs each include's pending bindings now, on every pass, so the values pushed above reach
    // their views within this same pass.
    executeBindingsOn(statsBinding);
    executeBindingsOn(mboundView3);
    executeBindingsOn(errorBinding);
    executeBindingsOn(progressBinding);
  }
}
