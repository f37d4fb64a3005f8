/*
 * Binds a card that wraps a sticky layout containing four included sub-layouts. The constructor
 * maps six slots, casts slots 1 to 5 into the superclass fields, registers each nested binding as
 * contained and marks everything dirty. Changes reported by a nested binding reach onFieldChange,
 * which sets one dirty bit per child. invalidateAll, hasPendingBindings, setLifecycleOwner and
 * executeBindings each fan out to all four children, so the card and its parts refresh together.
 * The card has no variables of its own.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;

import app.resources3.BindingVariables;
import app.ui.binding.ProgressBinding;

public class BottomStickyCardBinding extends BottomStickyBinding {
  @Nullable
  public static final androidx.databinding.ViewDataBinding.IncludedLayouts includes;

  @Nullable
  public static final android.util.SparseIntArray viewsWithIds;

  static {
    // There are six slots: the card at 0, the sticky layout at 1, and the included layouts at 2 to
    // 5.
    includes = new androidx.databinding.ViewDataBinding.IncludedLayouts(6);
    // The includes are registered under slot 1, so the four sub-layouts are looked for inside the
    // sticky layout. Names, slot indexes and layout ids line up by position; for example, the
    // third entry puts layout_bottom_sticky_prime_state in slot 4.
    includes.setIncludes(1,
        new String[] {"layout_bottom_sticky", "layout_bottom_sticky_steps", "layout_bottom_sticky_prime_state", "layout_progress"},
        new int[] {2, 3, 4, 5},
        new int[] {app.resources3.LayoutIds.layout_bottom_sticky, app.resources3.LayoutIds.layout_bottom_sticky_steps, app.resources3.LayoutIds.layout_bottom_sticky_prime_state, app.common.ui.LayoutRes.layout_progress});
    // With no id map, every slot is filled either as a bound view or through the include table.
    viewsWithIds = null;
  }

  // views
  @NonNull
  public final CardView cardView;

  // System internal ID which holds dirty flags
  public long dirtyFlags = -1L;

  public BottomStickyCardBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includes, viewsWithIds));
  }


  public BottomStickyCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Four local fields, one per nested binding, matching cases 0 to 3 in onFieldChange.
    super(bindingComponent, root, 4
            , (app.ui.binding.ProgressBinding) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (app.databinding2.PrimeHeadingBinding) bindings[4]
            , (app.databinding2.PurchaseCtaBinding) bindings[2]
            , (app.databinding2.PurchaseStepsBaseBinding) bindings[3]
            );
    // Marks each nested binding as contained by this one, so its rebinds are driven from this
    // parent.
    this.setContainedBinding(this.progressBinding);
    this.stickyLayout.setTag(null);
    this.setContainedBinding(this.primeHeadingBinding);
    this.setContainedBinding(this.purchaseCtaBinding);
    this.setContainedBinding(this.stepsBinding);
    this.cardView = (androidx.cardview.widget.CardView) bindings[0];
    this.cardView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
            // 0x10 is the full-refresh bit, placed above the four per-child bits 0x1 to 0x8.
            dirtyFlags = 0x10L;
    }
    // Children are invalidated too; otherwise their own views would keep stale values after a full
    // refresh of the card.
    this.purchaseCtaBinding.invalidateAll();
    this.stepsBinding.invalidateAll();
    this.primeHeadingBinding.invalidateAll();
    this.progressBinding.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    // Pending work in any child counts as pending for the card.
    if (purchaseCtaBinding.hasPendingBindings()) {
      return true;
    }
    if (stepsBinding.hasPendingBindings()) {
      return true;
    }
    if (primeHeadingBinding.hasPendingBindings()) {
      return true;
    }
    if (progressBinding.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // There are no layout variables, yet every id is reported as set and nothing is stored.
    return true;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    // Each child gets the same owner, so the data it observes follows the card's lifecycle.
    super.setLifecycleOwner(lifecycleOwner);
    this.purchaseCtaBinding.setLifecycleOwner(lifecycleOwner);
    this.stepsBinding.setLifecycleOwner(lifecycleOwner);
    this.primeHeadingBinding.setLifecycleOwner(lifecycleOwner);
    this.progressBinding.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      // Local field ids map to children as 0 purchaseCta, 1 progress, 2 steps and 3 primeHeading.
      // The bit set is 1 << id; for example, id 2 sets 0x4.
      case 0 :
        return onPurchaseCtaChanged((app.databinding2.PurchaseCtaBinding) object, fieldId);
      case 1 :
        return onProgressChanged((app.ui.binding.ProgressBinding) object, fieldId);
      case 2 :
        return onStepsChanged((app.databinding2.PurchaseStepsBaseBinding) object, fieldId);
      case 3 :
        return onPrimeHeadingChanged((app.databinding2.PrimeHeadingBinding) object, fieldId);
    }
    return false;
  }
  public final boolean onPurchaseCtaChanged(PurchaseCtaBinding object, int fieldId) {
    // Only a whole-binding change (BindingVariables.all) marks the card dirty and returns true;
    // any other field id is ignored.
    if (fieldId == BindingVariables.all) {
      synchronized(this) {
        dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  public final boolean onProgressChanged(ProgressBinding object, int fieldId) {
    if (fieldId == BindingVariables.all) {
      synchronized(this) {
        dirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  public final boolean onStepsChanged(PurchaseStepsBaseBinding object, int fieldId) {
    if (fieldId == BindingVariables.all) {
      synchronized(this) {
        dirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  public final boolean onPrimeHeadingChanged(PrimeHeadingBinding object, int fieldId) {
    if (fieldId == BindingVariables.all) {
      synchronized(this) {
        dirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      // Flags are cleared without being read, because every pass runs all four children anyway.
      this.dirtyFlags = 0;
    }
    // Each child's pending bindings are run within this pass, in the same order that invalidateAll
    // uses.
    executeBindingsOn(purchaseCtaBinding);
    executeBindingsOn(stepsBinding);
    executeBindingsOn(primeHeadingBinding);
    executeBindingsOn(progressBinding);
  }
  /* flag mapping
      flag 0 (0x1L): purchaseCtaBinding
      flag 1 (0x2L): progressBinding
      flag 2 (0x4L): stepsBinding
      flag 3 (0x8L): primeHeadingBinding
      flag 4 (0x10L): null
  flag mapping end*/
}
