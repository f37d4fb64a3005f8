/*
 * Abstract binding for the enable-feedback layout. It declares no bindable variables, and of the
 * many views its constructor receives it keeps only title as a field.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.priridex.droid.common.ui.TextViewPlus;

public abstract class EnableRayFeedbackBinding extends ViewDataBinding {
  @NonNull
  public final TextViewPlus title;

  /**
   * The parameter order must match the positional call in EnableRayFeedbackBindingImpl; title is
   * the eleventh parameter, so it receives whatever view that caller passes in eleventh place.
   */
  public EnableRayFeedbackBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextViewPlus benefit1, TextViewPlus benefit2, TextViewPlus benefit3,
      AppCompatImageView benefitIcon1, AppCompatImageView benefitIcon2,
      AppCompatImageView benefitIcon3, TextViewPlus benefitTitle, TextViewPlus benefitTitle1,
      TextViewPlus benefitTitle2, TextViewPlus benefitTitle3, TextViewPlus title,
      TextViewPlus howItWorks1, TextViewPlus howItWorks1Body, TextViewPlus howItWorks2,
      TextViewPlus howItWorks2Body, TextViewPlus howItWorks3, TextViewPlus howItWorks3Body,
      TextViewPlus howItWorksTitle, Guideline guidelineBottom, Guideline guidelineEnd,
      Guideline guidelineStart, Guideline guidelineTop) {
    super(_bindingComponent, _root, _localFieldCount);
    this.title = title;
  }
}
