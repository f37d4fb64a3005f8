/*
 * Base binding for one splash pager page. It holds the SplashPagerItemViewModel being shown, plus
 * final references to four buttons, an image and two text views, all set once by the constructor.
 * The subclass implements setViewModel to replace the model and refresh the page.
 */
package app.dashboard.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.priridex.droid.common.ui.ButtonPlus;
import com.priridex.droid.common.ui.TextViewPlus;
import com.priridex.droid.splash.view.SplashPagerItemViewModel;

public abstract class SplashPagerItemBinding extends ViewDataBinding {
  // variables
  public SplashPagerItemViewModel viewModel;
  // views
  @NonNull
  public final ButtonPlus leftButton;
  @NonNull
  public final ButtonPlus rightButton;
  @NonNull
  public final ButtonPlus topButton;
  @NonNull
  public final ButtonPlus bottomButton;
  @NonNull
  public final ImageView imageView;
  @NonNull
  public final TextViewPlus titleText;
  @NonNull
  public final TextViewPlus subtitleText;

  /**
   * The view order is left, right, top and bottom buttons, then image, title and subtitle. A
   * subclass must pass them from its bindings array in exactly this order.
   */
  public SplashPagerItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                ButtonPlus leftButton, ButtonPlus rightButton,
                                ButtonPlus topButton, ButtonPlus bottomButton,
                                ImageView imageView, TextViewPlus titleText, TextViewPlus subtitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.leftButton = leftButton;
    this.rightButton = rightButton;
    this.topButton = topButton;
    this.bottomButton = bottomButton;
    this.imageView = imageView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  public abstract void setViewModel(@Nullable SplashPagerItemViewModel viewModel);
}
