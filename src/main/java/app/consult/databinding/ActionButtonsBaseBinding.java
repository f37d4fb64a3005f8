/*
 * Holds the card, title, message and two buttons of an action-button layout for a data-binding
 * subclass, which finds those views and passes them up through this constructor to be kept as
 * public fields.
 */
package app.consult.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.priridex.droid.common.ui.ButtonPlus;
import com.priridex.droid.common.ui.TextViewPlus;

public abstract class ActionButtonsBaseBinding extends ViewDataBinding {
  // views
  @NonNull
  public final TextViewPlus titleView;
  @NonNull
  public final ButtonPlus primaryButton;
  @NonNull
  public final ButtonPlus secondaryButton;
  @NonNull
  public final CardView card;
  @NonNull
  public final TextViewPlus messageView;

  public ActionButtonsBaseBinding(@Nullable final Object bindingComponent,
      @NonNull final View root, final int localFieldCount
      , TextViewPlus titleView, ButtonPlus primaryButton, ButtonPlus secondaryButton
      , Guideline guidelineStart, Guideline guidelineMiddle, Guideline guidelineEnd
      , CardView card, TextViewPlus messageView) {
    // The parent constructor receives the local field count, which sizes the array of observable
    // slots a subclass can later register for change callbacks.
    super(bindingComponent, root, localFieldCount);

    this.titleView = titleView;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.card = card;
    this.messageView = messageView;
  }

}
