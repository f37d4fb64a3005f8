/*
 * Binds a static follow-up card whose title, description, two buttons and guidelines come from the
 * layout alone. It has no variables or observed fields, so executeBindings only clears the pending
 * flag that invalidateAll sets.
 */
package app.consult.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.chat.ViewIds;

import com.priridex.droid.common.ui.ButtonPlus;

public class PrimeOnlineCardBinding extends CardFollowupBaseBinding {

  /**
   * There are no included layouts; the eight mapped slots are the card root at 0 and the seven
   * id-mapped views at 1 to 7.
   */
  public static final ViewDataBinding.IncludedLayouts includes = null;

  public static final SparseIntArray viewIdToIndex;

  static {
    viewIdToIndex = new SparseIntArray();
    viewIdToIndex.put(ViewIds.guideline_start, 1);
    viewIdToIndex.put(ViewIds.guideline_top, 2);
    viewIdToIndex.put(ViewIds.guideline_end, 3);
    viewIdToIndex.put(ViewIds.cardPrimeOnlineTitle, 4);
    viewIdToIndex.put(ViewIds.cardPrimeOnlineDescription, 5);
    viewIdToIndex.put(ViewIds.cardPrimeOnlineButtonDone, 6);
    viewIdToIndex.put(ViewIds.cardPrimeOnlineButtonSettings, 7);
  }

  public long dirtyFlags = -1L;

  public PrimeOnlineCardBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, includes, viewIdToIndex));
  }

  public PrimeOnlineCardBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Zero local fields are passed since nothing is observed; the views are cast from their slots
    // into the base class fields.
    super(bindingComponent, root, 0, ((ButtonPlus) bindings[6]),
        ((ButtonPlus) bindings[7]), ((AppCompatTextView) bindings[5]),
        ((AppCompatTextView) bindings[4]), ((Guideline) bindings[3]),
        ((Guideline) bindings[1]), ((Guideline) bindings[2]), ((CardView) bindings[0]));
    this.card.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Accepts any variable id and reports it as set, though nothing is stored.
    return true;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized (this) {
      // Clearing the flag makes hasPendingBindings return false after the first pass.
      this.dirtyFlags = 0;
    }
  }
}
