package app.prescription.summary.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.priridex.droid.common.databinding.databinding.LayoutErrorWithRetryDataBindingBinding;
import com.priridex.droid.common.databinding.databinding.LayoutProgressDataBindingWhiteBinding;
import com.priridex.droid.common.ui.ButtonPlus;

import app.ui.binding.ToolbarWithActionBinding;
import app.prescription.injection.patient.PatientViewModel;

/**
 * Abstract binding for the drug form layout; a subclass supplies setViewModel. Each view field is
 * final and set once in the constructor.
 */
public abstract class DrugFormBinding extends ViewDataBinding {
  public final ButtonPlus submitButton;

  public final AppCompatEditText firstNameEdit;

  public final EditText secondNameEdit;

  public final AppCompatEditText thirdNameEdit;

  public final AppCompatTextView firstCaption;

  public final AppCompatTextView secondCaption;

  public final AppCompatTextView thirdCaption;

  public final AppCompatTextView fourthCaption;

  public final LayoutErrorWithRetryDataBindingBinding errorLayout;

  public final ConstraintLayout rootLayout;

  public final LayoutProgressDataBindingWhiteBinding progressLayout;

  public final RadioGroup radioGroup;

  public final AppCompatSpinner spinnerFirst;

  public final AppCompatSpinner spinnerSecond;

  public final AppCompatSpinner spinnerThird;

  public final AppCompatTextView firstLabel;

  public final TextView secondLabel;

  public final AppCompatTextView thirdLabel;

  public final TextView fourthLabel;

  public final AppCompatTextView fifthLabel;

  public final AppCompatTextView sixthLabel;

  public final AppCompatTextView seventhLabel;

  public final TextView eighthLabel;

  public final AppCompatTextView ninthLabel;

  public final AppCompatTextView tenthLabel;

  /**
   * Holds the current view model; it is public and not final so the subclass setter can write it.
   */
  public PatientViewModel mViewModel;

  /**
   * _localFieldCount goes to ViewDataBinding as the number of observed slots. The three radio
   * buttons, the toolbar binding and the four numbered constraint layouts are taken here but not
   * stored, so no field exposes them. Only their radio group is kept.
   */
  public DrugFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ButtonPlus submitButton, AppCompatEditText firstNameEdit, EditText secondNameEdit,
      AppCompatEditText thirdNameEdit, AppCompatTextView firstCaption, AppCompatTextView secondCaption,
      AppCompatTextView thirdCaption, AppCompatTextView fourthCaption,
      LayoutErrorWithRetryDataBindingBinding errorLayout, ConstraintLayout rootLayout,
      ConstraintLayout constraintLayout4, ConstraintLayout constraintLayout5,
      ConstraintLayout constraintLayout6, ConstraintLayout constraintLayout7,
      LayoutProgressDataBindingWhiteBinding progressLayout, ToolbarWithActionBinding toolbar,
      RadioButton radioZero, RadioButton radioFirst, RadioButton radioSecond, RadioGroup radioGroup,
      AppCompatSpinner spinnerFirst, AppCompatSpinner spinnerSecond,
      AppCompatSpinner spinnerThird, AppCompatTextView firstLabel, TextView secondLabel,
      AppCompatTextView thirdLabel, TextView fourthLabel, AppCompatTextView fifthLabel, AppCompatTextView sixthLabel,
      AppCompatTextView seventhLabel, TextView eighthLabel, AppCompatTextView ninthLabel, AppCompatTextView tenthLabel
      ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.submitButton = submitButton;
    this.firstNameEdit = firstNameEdit;
    this.secondNameEdit = secondNameEdit;
    this.thirdNameEdit = thirdNameEdit;
    this.firstCaption = firstCaption;
    this.secondCaption = secondCaption;
    this.thirdCaption = thirdCaption;
    this.fourthCaption = fourthCaption;
    this.errorLayout = errorLayout;
    this.rootLayout = rootLayout;
    this.progressLayout = progressLayout;
    this.radioGroup = radioGroup;
    this.spinnerFirst = spinnerFirst;
    this.spinnerSecond = spinnerSecond;
    this.spinnerThird = spinnerThird;
    this.firstLabel = firstLabel;
    this.secondLabel = secondLabel;
    this.thirdLabel = thirdLabel;
    this.fourthLabel = fourthLabel;
    this.fifthLabel = fifthLabel;
    this.sixthLabel = sixthLabel;
    this.seventhLabel = seventhLabel;
    this.eighthLabel = eighthLabel;
    this.ninthLabel = ninthLabel;
    this.tenthLabel = tenthLabel;
  }

  /**
   * Implementations should keep mViewModel in step with this call so the bound expressions see the
   * same model.
   */
  public abstract void setViewModel(PatientViewModel viewModel);
}
