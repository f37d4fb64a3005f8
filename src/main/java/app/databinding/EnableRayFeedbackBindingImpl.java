/*
 * Concrete binding for a layout with no variables and no observed fields, so after construction
 * its only work is clearing one dirty flag. The constructor maps 24 view slots and hands 22 of
 * them, slots 2 to 23, to the base class in the order its constructor expects. It also binds the
 * included toolbar from slot 1 when present and clears the root's tag. invalidateAll only sets the
 * single flag, and executeBindings only clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.res3.ResourceIds;
import app.ui.binding.ToolbarTitleBinding;

public class EnableRayFeedbackBindingImpl extends EnableRayFeedbackBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    // Only slots 2 to 23 come from this id map; slot 0 is the root layout and slot 1 the included
    // toolbar view.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(ResourceIds.guideline_top, 2);
        sViewsWithIds.put(ResourceIds.guideline_start, 3);
        sViewsWithIds.put(ResourceIds.guideline_end, 4);
        sViewsWithIds.put(ResourceIds.guideline_bottom, 5);
        sViewsWithIds.put(ResourceIds.enable_ray_feedback_know_more_description, 6);
        sViewsWithIds.put(ResourceIds.enable_ray_feedback_benefit_title, 7);
        sViewsWithIds.put(ResourceIds.enable_ray_feedback_benefit_icon_1, 8);
        sViewsWithIds.put(ResourceIds.enable_ray_feedback_benefit_title_1, 9);
        sViewsWithIds.put(ResourceIds.enable_ray_feedback_benefit_1, 10);
        sViewsWithIds.put(ResourceIds.enable_ray_feedback_benefit_icon_2, 11);
        sViewsWithIds.put(ResourceIds.enable_ray_feedback_benefit_title_2, 12);
        sViewsWithIds.put(ResourceIds.enable_ray_feedback_benefit_2, 13);
        sViewsWithIds.put(ResourceIds.enable_ray_feedback_benefit_icon_3, 14);
        sViewsWithIds.put(ResourceIds.enable_ray_feedback_benefit_title_3, 15);
        sViewsWithIds.put(ResourceIds.enable_ray_feedback_benefit_3, 16);
        sViewsWithIds.put(ResourceIds.enable_ray_how_it_works_title, 17);
        sViewsWithIds.put(ResourceIds.enable_ray_how_it_works_1, 18);
        sViewsWithIds.put(ResourceIds.enable_ray_how_it_works_1_body, 19);
        sViewsWithIds.put(ResourceIds.enable_ray_how_it_works_2, 20);
        sViewsWithIds.put(ResourceIds.enable_ray_how_it_works_2_body, 21);
        sViewsWithIds.put(ResourceIds.enable_ray_how_it_works_3, 22);
        sViewsWithIds.put(ResourceIds.enable_ray_how_it_works_3_body, 23);
      }
  // views
  @NonNull
  public final LinearLayout rootLayout;

  public EnableRayFeedbackBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 24 is the highest slot, 23, plus one.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
  }
  public EnableRayFeedbackBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The arguments are in the base constructor's order, not slot order. For example, benefit1 to
    // benefit3 are bindings[10], [13] and [16], the guidelines run backward from bindings[5] for
    // guidelineBottom to bindings[2] for guidelineTop, and title (eleventh) is bindings[6], the
    // view mapped from enable_ray_feedback_know_more_description.
    super(bindingComponent, root, 0
        , (com.priridex.droid.common.ui.TextViewPlus) bindings[10]
        , (com.priridex.droid.common.ui.TextViewPlus) bindings[13]
        , (com.priridex.droid.common.ui.TextViewPlus) bindings[16]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[14]
        , (com.priridex.droid.common.ui.TextViewPlus) bindings[7]
        , (com.priridex.droid.common.ui.TextViewPlus) bindings[9]
        , (com.priridex.droid.common.ui.TextViewPlus) bindings[12]
        , (com.priridex.droid.common.ui.TextViewPlus) bindings[15]
        , (com.priridex.droid.common.ui.TextViewPlus) bindings[6]
        , (com.priridex.droid.common.ui.TextViewPlus) bindings[18]
        , (com.priridex.droid.common.ui.TextViewPlus) bindings[19]
        , (com.priridex.droid.common.ui.TextViewPlus) bindings[20]
        , (com.priridex.droid.common.ui.TextViewPlus) bindings[21]
        , (com.priridex.droid.common.ui.TextViewPlus) bindings[22]
        , (com.priridex.droid.common.ui.TextViewPlus) bindings[23]
        , (com.priridex.droid.common.ui.TextViewPlus) bindings[17]
        , (androidx.constraintlayout.widget.Guideline) bindings[5]
        , (androidx.constraintlayout.widget.Guideline) bindings[4]
        , (androidx.constraintlayout.widget.Guideline) bindings[3]
        , (androidx.constraintlayout.widget.Guideline) bindings[2]
        );
    // included toolbar layout
    if (bindings[1] != null) {
      // Slot 1 may be null, in which case no toolbar binding is made.
      ToolbarTitleBinding.bind((View) bindings[1]);
    }
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Sets the single flag; the rebind it requests only clears it again.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x1 is the only flag this binding has, so hasPendingBindings stays true until
        // executeBindings runs.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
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
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Returns true for every variable id and stores nothing.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // There are no observable slots, so this always returns false.
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  public void executeBindings() {
    // With no expressions to evaluate, a pass only zeroes the flags under the lock, which makes
    // hasPendingBindings false until the next invalidateAll.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  public  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): null
    flag mapping end*/
}
