/*
 * Binds a ReachWidgetStats object to six text views of the stats block. setViewModel sets bit 0x1
 * and invalidateAll sets 0x2; whenever either bit is set, executeBindings reads six getters and
 * writes each result to its view. No fields are observed. When this block is an include of the
 * reach widget binding, the outer binding refreshes it by calling setViewModel with the current
 * stats value.
 */
package app.reach.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.reach.BR;
import com.priridex.droid.R;
import app.reach.ui.widget.ReachWidgetStats;

public class ReachStatsBindingImpl extends ReachStatsBinding  {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Six id-only views take slots 7 to 12, after the root (0) and the six bound text views (1 to
   * 6).
   */
  @Nullable
  public static final SparseIntArray sViewsWithIds;

  // 0x1: view model changed, 0x2: invalidate all
  public long mDirtyFlags = -1L;

  @NonNull
  public final LinearLayout mboundView0;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.reach_widget_container, 7);
    sViewsWithIds.put(R.id.reach_detail_stats_views_label, 8);
    sViewsWithIds.put(R.id.reach_detail_stats_clicks_label, 9);
    sViewsWithIds.put(R.id.reach_detail_stats_ctr_label, 10);
    sViewsWithIds.put(R.id.divider2, 11);
    sViewsWithIds.put(R.id.view_all_subscription_button, 12);
  }

  public ReachStatsBindingImpl(@SuppressWarnings("unused") DataBindingComponent bindingComponent, @NonNull View root) {
    // 13 slots: the root, six bound text views and six id-only views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }
  public ReachStatsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots feed the constructor by position; for example, bindings[5] becomes titleText and
    // bindings[1] becomes viewsText.
    super(bindingComponent, root, 0
        , (android.view.View) bindings[11]
        , (com.priridex.droid.common.ui.TextViewPlus) bindings[5]
        , (com.priridex.droid.common.ui.TextViewPlus) bindings[9]
        , (com.priridex.droid.common.ui.TextViewPlus) bindings[6]
        , (com.priridex.droid.common.ui.TextViewPlus) bindings[10]
        , (com.priridex.droid.common.ui.TextViewPlus) bindings[4]
        , (com.priridex.droid.common.ui.TextViewPlus) bindings[8]
        , (com.priridex.droid.common.ui.TextViewPlus) bindings[2]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
        , (com.priridex.droid.common.ui.TextViewPlus) bindings[3]
        , (com.priridex.droid.common.ui.TextViewPlus) bindings[1]
        , (com.priridex.droid.common.ui.ButtonPlus) bindings[12]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    // The layout tags of the six bound text views are cleared after mapping, leaving their tags
    // free.
    this.titleText.setTag(null);
    this.viewRequested.setTag(null);
    this.subscriptionsCount.setTag(null);
    this.clicksText.setTag(null);
    this.summaryText.setTag(null);
    this.viewsText.setTag(null);
    setRootTag(root);
    // Schedules the first pass with 0x2, so all six views are written even before any view model
    // is set, in that case with null values.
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
      // Also non-zero right after construction, because the field starts at -1 and invalidateAll
      // then replaces it with 0x2.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only the widgetStats id is handled. ReachWidgetBindingImpl calls setViewModel directly
    // instead of going through this method.
    if (BR.widgetStats == variableId) {
      setViewModel((ReachWidgetStats) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable ReachWidgetStats ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // The bit is ORed in under the lock so that a concurrent executeBindings cannot drop it.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.widgetStats);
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
      dirtyFlags = mDirtyFlags;
      // Reading and zeroing in one locked step means a bit set during the pass schedules a fresh
      // pass instead of being cleared unseen.
      mDirtyFlags = 0;
    }
    java.lang.String viewModelSpecialityZone = null;
    java.lang.String viewModelViews = null;
    java.lang.String viewModelPracticeName = null;
    java.lang.String viewModelCtr = null;
    java.lang.String viewModelClicks = null;
    java.lang.String viewModelImpressionTitle = null;
    ReachWidgetStats viewModel = mViewModel;

    if ((dirtyFlags & 0x3L) != 0) {


      // A null view model leaves all six strings null, and each text view then receives null.
      if (viewModel != null) {
        // read viewModel.specialityZone
        viewModelSpecialityZone = viewModel.getSpecialityZone();
        // read viewModel.views
        viewModelViews = viewModel.getViews();
        // read viewModel.practiceName
        viewModelPracticeName = viewModel.getPracticeName();
        // read viewModel.ctr
        viewModelCtr = viewModel.getCtr();
        // read viewModel.clicks
        viewModelClicks = viewModel.getClicks();
        // read viewModel.impressionTitle
        viewModelImpressionTitle = viewModel.getImpressionTitle();
      }
    }
    if ((dirtyFlags & 0x3L) != 0) {

      // Getter-to-view mapping: specialityZone goes to titleText, ctr to viewRequested,
      // practiceName to subscriptionsCount, clicks to clicksText, impressionTitle to summaryText
      // and views to viewsText.
      TextViewBindingAdapter.setText(this.titleText, viewModelSpecialityZone);
      TextViewBindingAdapter.setText(this.viewRequested, viewModelCtr);
      TextViewBindingAdapter.setText(this.subscriptionsCount, viewModelPracticeName);
      TextViewBindingAdapter.setText(this.clicksText, viewModelClicks);
      TextViewBindingAdapter.setText(this.summaryText, viewModelImpressionTitle);
      TextViewBindingAdapter.setText(this.viewsText, viewModelViews);
    }
  }
}
