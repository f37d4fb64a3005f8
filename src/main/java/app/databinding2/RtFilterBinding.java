/*
 * Abstract binding base for a filter card: it keeps eleven of the twenty-one views it receives as
 * public fields and declares a bindable FilterViewModel that concrete subclasses set through
 * setViewModel.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.priridex.droid.common.ui.ButtonPlus;
import com.priridex.droid.common.ui.TextViewPlus;

import app.filters.injection.FilterViewModel;

public abstract class RtFilterBinding extends ViewDataBinding {
  @NonNull
  public final TextViewPlus titleView;

  @NonNull
  public final TextViewPlus subtitleView;

  @NonNull
  public final View dividerOne;

  @NonNull
  public final View dividerTwo;

  @NonNull
  public final View dividerThree;

  @NonNull
  public final View iconOne;

  @NonNull
  public final TextViewPlus labelOne;

  @NonNull
  public final View dividerFour;

  @NonNull
  public final View iconTwo;

  @NonNull
  public final View iconThree;

  @NonNull
  public final TextViewPlus labelTwo;

  @Bindable
  public FilterViewModel viewModel;

  public RtFilterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardView1, ImageView rightIcon1, ImageView rightIcon2, ImageView rightIcon4,
      ImageView rightIcon5, ButtonPlus rtBtnFilterSubmit, TextViewPlus titleView,
      TextViewPlus subtitleView, View rtClickCenter, View rtClickCity, View rtClickConnection,
      View rtClickStatus, TextViewPlus labelOne, View rtDivider1, View rtDivider2, View rtDivider3,
      TextViewPlus rtLabelCenterFilter, TextViewPlus rtLabelCityFilter,
      TextViewPlus rtLabelConnectionFilter, TextViewPlus rtLabelStatusFilter,
      TextViewPlus labelTwo) {
    super(_bindingComponent, _root, _localFieldCount);
    // titleView, subtitleView, labelOne and labelTwo keep their matching arguments; the card, the
    // right icons, the submit button and the four filter labels are not kept.
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    // Fields are filled by position, not by name: dividerOne, dividerTwo, dividerThree and iconOne
    // get the center, city, connection and status click views, and dividerFour, iconTwo and
    // iconThree get the three divider views.
    this.dividerOne = rtClickCenter;
    this.dividerTwo = rtClickCity;
    this.dividerThree = rtClickConnection;
    this.iconOne = rtClickStatus;
    this.labelOne = labelOne;
    this.dividerFour = rtDivider1;
    this.iconTwo = rtDivider2;
    this.iconThree = rtDivider3;
    this.labelTwo = labelTwo;
  }

  public abstract void setViewModel(@Nullable FilterViewModel viewModel);
}
