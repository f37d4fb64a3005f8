/*
 * Abstract binding for the congratulate layout: it exposes the message text view and a bindable
 * practice name, and leaves setPracticeName to CongratulateBindingImpl. The static inflate
 * overloads inflate LayoutIds.layout_congratulate through ViewDataBinding.inflateInternal; the
 * three-argument form supplies DataBindingUtil's default component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.LayoutIds;

import com.priridex.droid.common.ui.TextViewPlus;

public abstract class CongratulateBinding extends ViewDataBinding {
  @NonNull
  public final TextViewPlus messageView;

  @Bindable
  public String mPracticeName;

  public CongratulateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextViewPlus messageView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.messageView = messageView;
  }

  public abstract void setPracticeName(@Nullable String practiceName);

  @NonNull
  public static CongratulateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot follows LayoutInflater's rule: when true and root is non-null, the inflated
    // view is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CongratulateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The explicit type argument makes inflateInternal return a CongratulateBinding, so no cast is
    // needed here.
    return ViewDataBinding.<CongratulateBinding>inflateInternal(inflater, LayoutIds.layout_congratulate, root, attachToRoot, component)
    ;
  }
}
