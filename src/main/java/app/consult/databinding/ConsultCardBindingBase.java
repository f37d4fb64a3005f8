/*
 * Holds direct references to the views of a doctor card together with a slot for its
 * DoctorCardViewModel, and leaves the binding logic to a concrete subclass. The constructor
 * receives views that are already resolved. It forwards the binding component, the root view and
 * the count of observed fields to ViewDataBinding, and keeps each view in a public final field for
 * callers to read. setViewModel is abstract, so each subclass decides how assigning a model marks
 * its bindings for refresh.
 */
package app.consult.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.consult.dashboard.viewmodel.DoctorCardViewModel;

import com.priridex.droid.common.ui.ButtonPlus;
import com.priridex.droid.common.ui.TextViewPlus;

public abstract class ConsultCardBindingBase extends ViewDataBinding {
  /**
   * Not assigned by this class's constructor, so it starts out null and readers must handle a
   * missing model.
   */
  public DoctorCardViewModel viewModel;

  public final View dividerOne;

  public final View dividerTwo;

  public final View dividerThree;

  public final View dividerFour;

  public final TextViewPlus headerText;

  public final TextView expiryMessage;

  public final ButtonPlus actionButton;

  public final TextViewPlus firstLabelTitle;

  public final TextViewPlus firstLabelItem;

  public final TextViewPlus secondLabelTitle;

  public final TextViewPlus secondLabelItem;

  public final ImageView logoIcon;

  public final TextViewPlus thirdLabelTitle;

  public final TextViewPlus thirdLabelItem;

  public final TextViewPlus fourthLabelTitle;

  public final TextViewPlus fourthLabelItem;

  public final ImageView closeIcon;

  public final CardView card;

  public final ImageView actionIcon;

  public final TextView secondaryData;

  /**
   * Views arrive already resolved. _localFieldCount is passed on so ViewDataBinding can size its
   * table of observed fields, and cardContent is accepted without being kept in a field.
   */
  public ConsultCardBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      View dividerOne, View dividerTwo, View dividerThree, View dividerFour,
      TextViewPlus headerText, TextView expiryMessage, ButtonPlus actionButton,
      TextViewPlus firstLabelTitle, TextViewPlus firstLabelItem, TextViewPlus secondLabelTitle,
      TextViewPlus secondLabelItem, ImageView logoIcon, TextViewPlus thirdLabelTitle,
      TextViewPlus thirdLabelItem, TextViewPlus fourthLabelTitle, TextViewPlus fourthLabelItem,
      ImageView closeIcon, CardView card, ConstraintLayout cardContent, ImageView actionIcon,
      TextView secondaryData) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dividerOne = dividerOne;
    this.dividerTwo = dividerTwo;
    this.dividerThree = dividerThree;
    this.dividerFour = dividerFour;
    this.headerText = headerText;
    this.expiryMessage = expiryMessage;
    this.actionButton = actionButton;
    this.firstLabelTitle = firstLabelTitle;
    this.firstLabelItem = firstLabelItem;
    this.secondLabelTitle = secondLabelTitle;
    this.secondLabelItem = secondLabelItem;
    this.logoIcon = logoIcon;
    this.thirdLabelTitle = thirdLabelTitle;
    this.thirdLabelItem = thirdLabelItem;
    this.fourthLabelTitle = fourthLabelTitle;
    this.fourthLabelItem = fourthLabelItem;
    this.closeIcon = closeIcon;
    this.card = card;
    this.actionIcon = actionIcon;
    this.secondaryData = secondaryData;
  }

  public abstract void setViewModel(@Nullable DoctorCardViewModel viewModel);
}
