/*
 * A view binding with no views; calling getRoot throws NullPointerException.
 */
package app.chat.binding;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class EmptyBinding implements androidx.viewbinding.ViewBinding {
  public ConstraintLayout getRoot() {
    throw null;
  }
}
