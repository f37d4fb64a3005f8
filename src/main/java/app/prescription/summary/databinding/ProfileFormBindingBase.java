/*
 * Base class for a large form binding that exposes its buttons, cards, selectors, pickers, lists,
 * texts and edit fields as public final fields. Two included layouts are held as binding objects.
 * The constructor copies each view it receives into a field. Some parameters are accepted and not
 * stored: the two extra pickers, the toolbar binding, the linear layout and the bottom text view.
 * A subclass supplies setViewModel for a DrugDetailViewModel, and the constructor leaves
 * mViewModel null.
 */
package app.prescription.summary.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.priridex.droid.common.databinding.databinding.LayoutErrorWithRetryDataBindingBinding;
import com.priridex.droid.common.databinding.databinding.LayoutProgressDataBindingWhiteBinding;
import com.priridex.droid.common.ui.CircleSelector;
import com.priridex.droid.common.ui.HorizontalPicker;
import com.priridex.droid.common.ui.TextViewPlus;

import app.prescription.injection.drug.viewmodel.DrugDetailViewModel;
import app.ui.binding.ToolbarWithActionBinding;

public abstract class ProfileFormBindingBase extends ViewDataBinding {

  public final Button cancelButton;

  public final Button confirmButton;

  public final CardView attachmentsCard;

  public final CardView allergiesCard;

  public final CardView diagnosesCard;

  public final CardView medicinesCard;

  public final CardView vitalsCard;

  public final CardView notesCard;

  public final CircleSelector firstSelector;

  public final CircleSelector secondSelector;

  public final CircleSelector thirdSelector;

  public final View divider;

  public final AppCompatEditText searchEdit;

  public final HorizontalPicker dosagePicker;

  public final TextView headerText;

  public final ConstraintLayout rootLayout;

  /**
   * Held as a binding object for an included layout, so its inner views are reached through it
   * rather than looked up directly.
   */
  public final LayoutErrorWithRetryDataBindingBinding errorLayout;

  /**
   * Also a binding object, here for the included white progress layout.
   */
  public final LayoutProgressDataBindingWhiteBinding progressLayout;

  public final RecyclerView firstList;

  public final RecyclerView secondList;

  public final RecyclerView thirdList;

  public final RecyclerView fourthList;

  public final RecyclerView fifthList;

  public final Switch enableSwitch;

  public final TextViewPlus titleText;

  public final TextViewPlus footerText;

  public final TextViewPlus subheaderText;

  public final TextViewPlus helperText;

  public final TextViewPlus hintText;

  public final EditText notesEdit;

  /**
   * The constructor does not set this field, so it stays null until some code assigns it.
   */
  public DrugDetailViewModel mViewModel;

  /**
   * Argument order must match the order in which the subclass passes views. Many parameters share
   * a type, such as five RecyclerViews, three CircleSelectors and five TextViewPlus views, so a
   * swapped argument still compiles but wires the wrong view to a field.
   */
  public ProfileFormBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      Button cancelButton, Button confirmButton, CardView attachmentsCard, CardView allergiesCard,
      CardView diagnosesCard, CardView medicinesCard, CardView vitalsCard, CardView notesCard,
      CircleSelector firstSelector, CircleSelector secondSelector, CircleSelector thirdSelector, View divider,
      AppCompatEditText searchEdit, HorizontalPicker hpDose, HorizontalPicker dosagePicker,
      HorizontalPicker hpTimes, TextView headerText, ConstraintLayout rootLayout,
      LayoutErrorWithRetryDataBindingBinding errorLayout,
      LayoutProgressDataBindingWhiteBinding progressLayout,
      ToolbarWithActionBinding layoutToolbar, LinearLayout linearLayout, RecyclerView firstList,
      RecyclerView secondList, RecyclerView thirdList, RecyclerView fourthList,
      RecyclerView fifthList, Switch enableSwitch, TextView tvFormBottom,
      TextViewPlus titleText, TextViewPlus footerText, TextViewPlus subheaderText,
      TextViewPlus helperText, TextViewPlus hintText, EditText notesEdit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
    this.attachmentsCard = attachmentsCard;
    this.allergiesCard = allergiesCard;
    this.diagnosesCard = diagnosesCard;
    this.medicinesCard = medicinesCard;
    this.vitalsCard = vitalsCard;
    this.notesCard = notesCard;
    this.firstSelector = firstSelector;
    this.secondSelector = secondSelector;
    this.thirdSelector = thirdSelector;
    this.divider = divider;
    this.searchEdit = searchEdit;
    this.dosagePicker = dosagePicker;
    this.headerText = headerText;
    this.rootLayout = rootLayout;
    this.errorLayout = errorLayout;
    this.progressLayout = progressLayout;
    this.firstList = firstList;
    this.secondList = secondList;
    this.thirdList = thirdList;
    this.fourthList = fourthList;
    this.fifthList = fifthList;
    this.enableSwitch = enableSwitch;
    this.titleText = titleText;
    this.footerText = footerText;
    this.subheaderText = subheaderText;
    this.helperText = helperText;
    this.hintText = hintText;
    this.notesEdit = notesEdit;
  }

  public abstract void setViewModel(DrugDetailViewModel viewModel);
}
