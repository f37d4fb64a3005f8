/*
 * Abstract data binding whose only view is an included content binding, handed in by a subclass
 * constructor and kept for the subclass to observe and rebind.
 */
package app.consult.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class PaidHomeBaseBinding extends ViewDataBinding {
  // views
  @NonNull
  public final PrimeLayoutBaseBinding contentBinding;

  public PaidHomeBaseBinding(@Nullable final Object bindingComponent, @NonNull final View root,
      final int localFieldCount
      , PrimeLayoutBaseBinding contentBinding) {
    super(bindingComponent, root, localFieldCount);

    this.contentBinding = contentBinding;
  }

}
