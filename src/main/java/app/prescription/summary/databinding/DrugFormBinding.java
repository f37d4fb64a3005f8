/*
 * Abstract data binding for a patient form. It holds final references to the name, age and weight
 * inputs, the height text, the unit spinners, the gender radio group, the per-field error texts,
 * and the included progress and error-with-retry layouts, plus a PatientViewModel slot. The
 * constructor forwards the binding component, root view and local field count to ViewDataBinding,
 * then stores the views it keeps. Binding the model to those views is left to a concrete subclass
 * through setViewModel.
 */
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

public abstract class DrugFormBinding extends ViewDataBinding {
  public final ButtonPlus btnUpdatePatientDetails;

  public final AppCompatEditText etAge;

  public final EditText etName;

  public final AppCompatEditText etWeight;

  public final AppCompatTextView labelAge;

  public final AppCompatTextView labelHeight;

  public final AppCompatTextView labelName;

  public final AppCompatTextView labelWeight;

  /**
   * Included layout for an error with a retry action, held as its own nested binding object rather
   * than as a View.
   */
  public final LayoutErrorWithRetryDataBindingBinding layoutError;

  public final ConstraintLayout layoutContent;

  /**
   * Included progress layout, also held as a nested binding rather than a View.
   */
  public final LayoutProgressDataBindingWhiteBinding layoutProgress;

  /**
   * Only the group is kept; the three RadioButtons passed to the constructor are not stored, so
   * the selection has to be read through this group.
   */
  public final RadioGroup rgGender;

  /**
   * The age, height and weight spinners pick units; the plain TextView unit labels below are
   * separate views.
   */
  public final AppCompatSpinner spinnerAgeUnit;

  public final AppCompatSpinner spinnerHeightUnit;

  public final AppCompatSpinner spinnerWeightUnit;

  /**
   * Height is shown in a text view, unlike age and weight, which use edit fields.
   */
  public final AppCompatTextView tvHeight;

  public final TextView tvAgeUnit;

  public final AppCompatTextView tvAgeError;

  public final TextView tvHeightUnit;

  public final AppCompatTextView tvHeightError;

  public final AppCompatTextView tvHeader;

  public final AppCompatTextView tvNameError;

  public final TextView tvWeightUnit;

  public final AppCompatTextView tvWeightError;

  public final AppCompatTextView labelGender;

  /**
   * Last model given to setViewModel; it stays null until then, and this abstract class never
   * reads it.
   */
  public PatientViewModel mViewModel;

  /**
   * The toolbar binding, the RadioButtons and constraintLayout4 to 7 are accepted but not kept, so
   * they cannot be reached from this binding.
   */
  public DrugFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ButtonPlus btnUpdatePatientDetails, AppCompatEditText etAge, EditText etName,
      AppCompatEditText etWeight, AppCompatTextView labelAge, AppCompatTextView labelHeight,
      AppCompatTextView labelName, AppCompatTextView labelWeight,
      LayoutErrorWithRetryDataBindingBinding layoutError, ConstraintLayout layoutContent,
      ConstraintLayout constraintLayout4, ConstraintLayout constraintLayout5,
      ConstraintLayout constraintLayout6, ConstraintLayout constraintLayout7,
      LayoutProgressDataBindingWhiteBinding layoutProgress, ToolbarWithActionBinding toolbar,
      RadioButton radioZero, RadioButton radioFirst, RadioButton radioSecond, RadioGroup rgGender,
      AppCompatSpinner spinnerAgeUnit, AppCompatSpinner spinnerHeightUnit,
      AppCompatSpinner spinnerWeightUnit, AppCompatTextView tvHeight, TextView tvAgeUnit,
      AppCompatTextView tvAgeError, TextView tvHeightUnit, AppCompatTextView tvHeightError, AppCompatTextView tvHeader,
      AppCompatTextView tvNameError, TextView tvWeightUnit, AppCompatTextView tvWeightError, AppCompatTextView labelGender
      ) {
    // _localFieldCount tells ViewDataBinding how many observable fields the subclass will register
    // listeners for.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnUpdatePatientDetails = btnUpdatePatientDetails;
    this.etAge = etAge;
    this.etName = etName;
    this.etWeight = etWeight;
    this.labelAge = labelAge;
    this.labelHeight = labelHeight;
    this.labelName = labelName;
    this.labelWeight = labelWeight;
    this.layoutError = layoutError;
    this.layoutContent = layoutContent;
    this.layoutProgress = layoutProgress;
    this.rgGender = rgGender;
    this.spinnerAgeUnit = spinnerAgeUnit;
    this.spinnerHeightUnit = spinnerHeightUnit;
    this.spinnerWeightUnit = spinnerWeightUnit;
    this.tvHeight = tvHeight;
    this.tvAgeUnit = tvAgeUnit;
    this.tvAgeError = tvAgeError;
    this.tvHeightUnit = tvHeightUnit;
    this.tvHeightError = tvHeightError;
    this.tvHeader = tvHeader;
    this.tvNameError = tvNameError;
    this.tvWeightUnit = tvWeightUnit;
    this.tvWeightError = tvWeightError;
    this.labelGender = labelGender;
  }

  /**
   * Left to the concrete subclass; the base only declares the mViewModel slot.
   */
  public abstract void setViewModel(PatientViewModel viewModel);
}
