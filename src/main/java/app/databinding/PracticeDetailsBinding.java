/*
 * Declares the holder for the practice details form. It keeps final references to the form's edit
 * fields, radio groups, input layouts and header texts, plus slots for the hosting
 * PracticeDetailsFragment and the RaySignUpViewModel, which subclasses fill through the two
 * abstract setters. The constructor supplies the views once and they are never reassigned.
 */
package app.databinding;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.ray.signup.RaySignUpViewModel;

import com.priridex.droid.common.ui.EditTextPlus;
import com.priridex.droid.common.ui.TextInputLayoutPlus;
import com.priridex.droid.common.ui.TextViewPlus;
import com.priridex.droid.ray.signup.PracticeDetailsFragment;

public abstract class PracticeDetailsBinding extends ViewDataBinding {

  @NonNull
  public final EditTextPlus clinicCity;

  @NonNull
  public final EditTextPlus clinicName;

  @NonNull
  public final EditTextPlus clinicPhone;

  @NonNull
  public final EditTextPlus clinicSpeciality;

  @NonNull
  public final EditTextPlus email;

  @NonNull
  public final TextViewPlus titleText;

  @NonNull
  public final TextViewPlus headerText;

  @NonNull
  public final RadioGroup ownershipGroup;

  @NonNull
  public final RadioGroup platformGroup;

  @NonNull
  public final RadioGroup staffCountGroup;

  @NonNull
  public final TextInputLayoutPlus tilSpeciality;

  @NonNull
  public final TextInputLayoutPlus tilEmail;

  @NonNull
  public final TextInputLayoutPlus tilCity;

  /**
   * Subclasses read this when a click happens, and it may be null at that point.
   */
  public PracticeDetailsFragment mFragment;

  public RaySignUpViewModel mViewModel;

  /**
   * Views arrive by position, and the parameter order differs from the field order (clinicCity,
   * then email, then clinicName). A subclass must therefore pass each view in exactly this slot; a
   * swap between two views of the same type compiles and binds the wrong field.
   */
  public PracticeDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditTextPlus clinicCity, EditTextPlus email, EditTextPlus clinicName,
      EditTextPlus clinicPhone, EditTextPlus clinicSpeciality, RadioGroup platformGroup,
      RadioGroup ownershipGroup, RadioButton practiceOwnNo, RadioButton practiceOwnYes,
      RadioButton rayRadioMobile, RadioButton rayRadioWeb, RadioButton staffCount1,
      RadioButton staffCount2To5, RadioButton staffCount5Plus, RadioGroup staffCountGroup,
      TextViewPlus headerText, TextInputLayoutPlus tilCity,
      TextInputLayoutPlus tilEmail, TextInputLayoutPlus tilPracticeName,
      TextInputLayoutPlus tilPhoneNumber, TextInputLayoutPlus tilSpeciality, TextViewPlus titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clinicCity = clinicCity;
    this.email = email;
    this.clinicName = clinicName;
    this.clinicPhone = clinicPhone;
    this.clinicSpeciality = clinicSpeciality;
    this.platformGroup = platformGroup;
    this.ownershipGroup = ownershipGroup;
    this.staffCountGroup = staffCountGroup;
    this.headerText = headerText;
    this.tilCity = tilCity;
    this.tilEmail = tilEmail;
    this.tilSpeciality = tilSpeciality;
    this.titleText = titleText;
  }

  /**
   * Implementations store the value and schedule a rebind, and they accept null.
   */
  public abstract void setFragment(@Nullable PracticeDetailsFragment fragment);

  public abstract void setViewModel(@Nullable RaySignUpViewModel viewModel);
}
