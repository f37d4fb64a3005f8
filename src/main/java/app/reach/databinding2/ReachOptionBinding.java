/*
 * Declares the state and views for a checkable option row: a title label and a checked text view,
 * plus title, subtitle, checked and position values held in plain fields. Only abstract setters
 * for the four values are declared here, and how those values reach the views is left to a
 * subclass.
 */
package app.reach.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.priridex.droid.common.ui.CheckedTextViewPlus;
import com.priridex.droid.common.ui.TextViewPlus;

public abstract class ReachOptionBinding extends ViewDataBinding {
  public String mSubtitle;

  public boolean mChecked;

  public String mTitle;

  public int mPosition;

  @NonNull
  public final CheckedTextViewPlus checkBox;

  @NonNull
  public final TextViewPlus titleLabel;

  public ReachOptionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextViewPlus titleLabel, CheckedTextViewPlus checkBox) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleLabel = titleLabel;
    this.checkBox = checkBox;
  }

  public abstract void setSubtitle(@Nullable String subtitle);

  public abstract void setPosition(int position);

  public abstract void setChecked(boolean checked);

  public abstract void setTitle(@Nullable String title);

}
