/*
 * Holds the root layout and two text views of a profile name row, plus the SelectorDetails it
 * displays. The subclass's setProfileItem stores new details and schedules the text update.
 */
package app.dashboard.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.reports.di.SelectorDetails;
import com.priridex.droid.common.ui.TextViewPlus;

public abstract class ProfileNameBindingBase extends ViewDataBinding {
  /**
   * Read during each binding pass. A null value clears both text views.
   */
  public SelectorDetails profileItem;
  @NonNull
  public final ConstraintLayout rootLayout;
  @NonNull
  public final TextViewPlus firstNameText;
  @NonNull
  public final TextViewPlus lastNameText;

  public ProfileNameBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
                                ConstraintLayout rootLayout, TextViewPlus firstNameText,
                                TextViewPlus lastNameText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.firstNameText = firstNameText;
    this.lastNameText = lastNameText;
  }

  /**
   * The implementation also marks the binding dirty, so the new details reach the views on the
   * next pass.
   */
  public abstract void setProfileItem(@Nullable SelectorDetails profileItem);
}
