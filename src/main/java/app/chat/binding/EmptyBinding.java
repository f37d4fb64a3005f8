package app.chat.binding;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Holds no views; getRoot always ends in a NullPointerException.
 */
public final class EmptyBinding implements e.f0.a {
  public ConstraintLayout getRoot() {
    throw null;
  }
}
