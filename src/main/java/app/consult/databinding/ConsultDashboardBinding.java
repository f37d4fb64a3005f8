/*
 * Binds the consult dashboard screen, a layout with no data variables or observed fields, so the
 * class only resolves and exposes its views. The two-argument constructor has mapBindings walk the
 * root view into a 13-slot array, using sViewsWithIds to place views that carry plain IDs. The
 * array constructor then hands the typed slots to the base class. Binding state is a single dirty
 * bit: invalidateAll sets it and schedules a rebind, and executeBindings just clears it because
 * nothing needs writing.
 */
package app.consult.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.chat.ViewIds;
import app.ui.binding.ToolbarMessageBinding;

public class ConsultDashboardBinding extends ConsultDashboardBindingBase {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Slots 3 to 12 are placed by view ID; slots 0 to 2 are not in this table.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(ViewIds.toolbar, 3);
    sViewsWithIds.put(ViewIds.toolbar_title, 4);
    sViewsWithIds.put(ViewIds.toolbar_settings_layout, 5);
    sViewsWithIds.put(ViewIds.toolbar_settings, 6);
    sViewsWithIds.put(ViewIds.toolbar_settings_new, 7);
    sViewsWithIds.put(ViewIds.toolbar_search, 8);
    sViewsWithIds.put(ViewIds.consult_dashboard_tabs_tl, 9);
    sViewsWithIds.put(ViewIds.consult_dashboard_viewpager, 10);
    sViewsWithIds.put(ViewIds.consult_dashboard_ll, 11);
    sViewsWithIds.put(ViewIds.consult_dashboard_fl, 12);
  }

  /**
   * Starting at -1 sets every bit, so hasPendingBindings reports true until the first
   * executeBindings.
   */
  public long mDirtyFlags = -1L;

  @NonNull
  public final RelativeLayout mboundView0;

  @Override
  public void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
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
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Returns true for any variableId without storing the value.
    boolean variableSet = true;
    return variableSet;
  }

  public ConsultDashboardBinding(@NonNull DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 13 is the array length, covering slots 0 to 12.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }
  public ConsultDashboardBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.google.android.material.appbar.AppBarLayout) bindings[1]  /* appBar */
        , (android.widget.FrameLayout) bindings[12]  /* consult_dashboard_fl */
        , (android.widget.LinearLayout) bindings[11]  /* consult_dashboard_ll */
        , (com.priridex.droid.common.ui.TabLayoutPlus) bindings[9]  /* consult_dashboard_tabs_tl */
        , (androidx.viewpager.widget.ViewPager) bindings[10]  /* consult_dashboard_viewpager */
        , (androidx.appcompat.widget.Toolbar) bindings[3]  /* toolbar */
        , (android.widget.ImageButton) bindings[8]  /* toolbar_search */
        , (android.widget.ImageButton) bindings[6]  /* toolbar_settings */
        , (android.widget.FrameLayout) bindings[5]  /* toolbar_settings_layout */
        , (android.widget.ImageView) bindings[7]  /* toolbar_settings_new */
        , (com.priridex.droid.common.ui.TextViewPlus) bindings[4]  /* toolbar_title */
        );
    this.appBar.setTag(null);
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Slot 2 can be null. When it is present it is bound, but the resulting binding object is not
    // kept.
    if (bindings[2] != null) {
      ToolbarMessageBinding.bind((android.view.View) bindings[2]);
    }
    // Tags the root with this binding; invalidateAll then schedules the first binding pass.
    setRootTag(root);
    invalidateAll();
  }

}
