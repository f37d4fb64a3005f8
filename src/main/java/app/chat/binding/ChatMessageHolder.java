/*
 * A ViewBinding carrying a mutable dp binding field but no root view of its own.
 */
package app.chat.binding;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ChatMessageHolder implements androidx.viewbinding.ViewBinding {

  public DpBinding dp;

  // Always throws a NullPointerException.
  public ConstraintLayout getRoot() {
    throw null;
  }
}
