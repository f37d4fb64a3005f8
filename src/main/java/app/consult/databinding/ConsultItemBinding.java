/*
 * Binds one consult list row, a layout with no data variables or observed fields, so the class
 * only locates its views once and exposes them. mapBindings walks the row's root into an 18-slot
 * array, and sViewsWithIds places views by ID. The array constructor casts each slot and passes it
 * to ConsultItemBindingBase in the base's parameter order, which differs from slot order. The
 * dirty state is a single bit that invalidateAll sets and executeBindings clears.
 */
package app.consult.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.chat.ViewIds;

public class ConsultItemBinding extends ConsultItemBindingBase {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Maps each view ID to its slot. IDs fill slots 1 to 17, and slot 0 is the root
    // ConstraintLayout read in the constructor.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(ViewIds.left_guideline, 1);
    sViewsWithIds.put(ViewIds.right_guideline, 2);
    sViewsWithIds.put(ViewIds.top_guideline, 3);
    sViewsWithIds.put(ViewIds.bottom_guideline, 4);
    sViewsWithIds.put(ViewIds.redBar, 5);
    sViewsWithIds.put(ViewIds.txt_name_init_letter, 6);
    sViewsWithIds.put(ViewIds.start_group, 7);
    sViewsWithIds.put(ViewIds.txt_name, 8);
    sViewsWithIds.put(ViewIds.txt_date, 9);
    sViewsWithIds.put(ViewIds.txt_days_left, 10);
    sViewsWithIds.put(ViewIds.txt_message, 11);
    sViewsWithIds.put(ViewIds.new_tag_container, 12);
    sViewsWithIds.put(ViewIds.txt_label, 13);
    sViewsWithIds.put(ViewIds.txt_label_unread_new, 14);
    sViewsWithIds.put(ViewIds.txt_label_unread, 15);
    sViewsWithIds.put(ViewIds.img_red_dot, 16);
    sViewsWithIds.put(ViewIds.bottom_view, 17);
  }

  /**
   * Every bit is set at the start, so the row counts as pending until its first binding pass.
   */
  public long mDirtyFlags = -1L;

  @NonNull
  public final ConstraintLayout mboundView0;

  @Override
  public void executeBindings() {
    synchronized(this) {
      // Nothing is bound from data, so a pass only resets the flags.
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
    // Reports true for every variableId and stores nothing.
    boolean variableSet = true;
    return variableSet;
  }

  public ConsultItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // 18 is the number of slots, indices 0 to 17.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
  }
  public ConsultItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero observed fields. Slot order is not argument order: slot 16 (img_red_dot) goes in the
    // third position, which the base keeps as circleView, and slot 11 (txt_message) becomes
    // txtMassage.
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.Guideline) bindings[4]  /* bottomGuideline */
        , (android.view.View) bindings[17]  /* bottomView */
        , (android.widget.ImageView) bindings[16]  /* img_red_dot */
        , (androidx.constraintlayout.widget.Guideline) bindings[1]  /* left_guideline */
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]  /* new_tag_container */
        , (android.view.View) bindings[5]  /* redBar */
        , (androidx.constraintlayout.widget.Guideline) bindings[2]  /* right_guideline */
        , (androidx.constraintlayout.widget.Group) bindings[7]  /* start_group */
        , (androidx.constraintlayout.widget.Guideline) bindings[3]  /* top_guideline */
        , (androidx.appcompat.widget.AppCompatTextView) bindings[9]  /* txt_date */
        , (androidx.appcompat.widget.AppCompatTextView) bindings[10]  /* txt_days_left */
        , (androidx.appcompat.widget.AppCompatTextView) bindings[13]  /* txt_label */
        , (androidx.appcompat.widget.AppCompatTextView) bindings[15]  /* txt_label_unread */
        , (androidx.appcompat.widget.AppCompatTextView) bindings[14]  /* txt_label_unread_new */
        , (androidx.appcompat.widget.AppCompatTextView) bindings[11]  /* txt_message */
        , (androidx.appcompat.widget.AppCompatTextView) bindings[8]  /* txt_name */
        , (androidx.appcompat.widget.AppCompatTextView) bindings[6]  /* txt_name_init_letter */
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Tags the root with this binding before invalidateAll schedules the first pass.
    setRootTag(root);
    invalidateAll();
  }

}
