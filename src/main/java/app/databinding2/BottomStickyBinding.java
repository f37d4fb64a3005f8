/*
 * Abstract base holding the views shared by bottom sticky card layouts: a constraint layout plus
 * four nested bindings for the purchaseCta, steps, primeHeading and progress sections. The
 * constructor only stores the references it is given; subclasses find them in the inflated tree
 * and drive their rebinding.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.ui.binding.ProgressBinding;

public abstract class BottomStickyBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final ConstraintLayout stickyLayout;

  @NonNull
  public final PurchaseCtaBinding purchaseCtaBinding;

  @NonNull
  public final PurchaseStepsBaseBinding stepsBinding;

  @NonNull
  public final PrimeHeadingBinding primeHeadingBinding;

  @NonNull
  public final ProgressBinding progressBinding;

  public BottomStickyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBinding progressBinding, ConstraintLayout stickyLayout,
      PrimeHeadingBinding primeHeadingBinding, PurchaseCtaBinding purchaseCtaBinding,
      PurchaseStepsBaseBinding stepsBinding) {
    // The superclass receives the number of observed local fields; BottomStickyCardBinding passes
    // 4, one per nested binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.progressBinding = progressBinding;
    this.stickyLayout = stickyLayout;
    this.primeHeadingBinding = primeHeadingBinding;
    this.purchaseCtaBinding = purchaseCtaBinding;
    this.stepsBinding = stepsBinding;
  }
}
