/*
 * Binds a ReachDetailStats object to the four text views of the detail card. setViewModel stores
 * the object, sets dirty bit 0x1 and asks for a rebind, while invalidateAll replaces the flags
 * with 0x2. executeBindings later takes and clears the flags under the object lock, reads four
 * strings from the view model and writes them to the views. No observable fields are registered,
 * so changes made inside the stats object show only after another setViewModel or invalidateAll.
 */
package app.reach.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.reach.BR;
import com.priridex.droid.R;
import app.reach.detail.ReachDetailStats;

public class ReachDetailBindingImpl extends ReachDetailBinding  {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps the ids of views that carry no binding expression to their slots in the bindings array:
   * slots 5 to 8, after the root (0) and the four bound text views (1 to 4).
   */
  @Nullable
  public static final SparseIntArray sViewsWithIds;

  // 0x1: view model changed, 0x2: invalidate all
  public long mDirtyFlags = -1L;

  @NonNull
  public final CardView mboundView0;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.reach_detail_info_btn, 5);
    sViewsWithIds.put(R.id.reach_detail_stats_views_label, 6);
    sViewsWithIds.put(R.id.reach_detail_stats_clicks_label, 7);
    sViewsWithIds.put(R.id.reach_detail_stats_ctr_label, 8);
  }

  public ReachDetailBindingImpl(@SuppressWarnings("unused") DataBindingComponent bindingComponent, @NonNull View root) {
    // 9 sizes the bindings array for the root, the four bound views and the four id-only views
    // that mapBindings fills.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  public ReachDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Each argument is a fixed slot of the mapped array: titleText comes from slot 3, subtitleText
    // from 4, valueText from 2 and labelText from 1.
    super(bindingComponent, root, 0
        , (android.widget.ImageButton) bindings[5]
        , (com.priridex.droid.common.ui.TextViewPlus) bindings[3]
        , (com.priridex.droid.common.ui.TextViewPlus) bindings[7]
        , (com.priridex.droid.common.ui.TextViewPlus) bindings[4]
        , (com.priridex.droid.common.ui.TextViewPlus) bindings[8]
        , (com.priridex.droid.common.ui.TextViewPlus) bindings[2]
        , (com.priridex.droid.common.ui.TextViewPlus) bindings[6]
        , (com.priridex.droid.common.ui.TextViewPlus) bindings[1]
        );
    this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
    // mapBindings locates bound views by their layout tags; clearing them afterwards leaves getTag
    // free for other use.
    this.mboundView0.setTag(null);
    this.titleText.setTag(null);
    this.subtitleText.setTag(null);
    this.valueText.setTag(null);
    this.labelText.setTag(null);
    // Tags the root with this binding so the binding can be looked up from the view.
    setRootTag(root);
    // Sets the full-invalidate bit so the first scheduled pass writes every text view, with nulls
    // if no view model has been set yet.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // True while any bit is set, including the starting value of -1 and any change that
      // executeBindings has not yet applied.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only the detailStats id is handled; under that id a value of another type fails the cast
    // with ClassCastException, and any other id returns false without touching state.
    if (BR.detailStats == variableId) {
      setViewModel((ReachDetailStats) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable ReachDetailStats ViewModel) {
    this.mViewModel = ViewModel;
    // The bit is ORed in under the lock, so a concurrent executeBindings either sees it or runs
    // again afterwards; it is never lost.
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.detailStats);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Reading and zeroing the flags in one locked step means a change marked while the views are
      // being written sets a fresh bit and triggers another pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String viewModelViews = null;
    java.lang.String viewModelClicks = null;
    java.lang.String viewModelImpressionTitle = null;
    java.lang.String viewModelCtr = null;
    ReachDetailStats viewModel = mViewModel;

    // 0x3 covers both a new view model (0x1) and a full invalidate (0x2); with neither set,
    // nothing is read or written.
    if ((dirtyFlags & 0x3L) != 0) {


      // With a null view model all four strings stay null, and null is passed to every text view.
      if (viewModel != null) {
        // read viewModel.clicks
        viewModelClicks = viewModel.getClicks();
        // read viewModel.views
        viewModelViews = viewModel.getViews();
        // read viewModel.ctr
        viewModelCtr = viewModel.getCtr();
        // read viewModel.impressionTitle
        viewModelImpressionTitle = viewModel.getImpressionTitle();
      }
    }
    if ((dirtyFlags & 0x3L) != 0) {

      // The mapping follows the getters, not the view names: titleText shows clicks, subtitleText
      // the CTR, valueText the views and labelText the impression title.
      TextViewBindingAdapter.setText(this.titleText, viewModelClicks);
      TextViewBindingAdapter.setText(this.subtitleText, viewModelCtr);
      TextViewBindingAdapter.setText(this.valueText, viewModelViews);
      TextViewBindingAdapter.setText(this.labelText, viewModelImpressionTitle);
    }
  }
}
