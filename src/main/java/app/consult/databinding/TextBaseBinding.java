/*
 * Abstract data binding that exposes one title text view, passed in by a subclass along with the
 * local field count for its observable slots.
 */
package app.consult.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.priridex.droid.common.ui.TextViewPlus;

public abstract class TextBaseBinding extends ViewDataBinding {
  // views
  @NonNull
  public final TextViewPlus titleView;

  public TextBaseBinding(@Nullable final Object bindingComponent, @NonNull final View root,
      final int localFieldCount
      , TextViewPlus titleView) {
    super(bindingComponent, root, localFieldCount);

    this.titleView = titleView;
  }

}
