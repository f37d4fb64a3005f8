/*
 * Wraps the fragment_profile_registration_detail layout, a LinearLayout holding three EditTextPlus
 * fields and three TextInputLayoutPlus wrappers for the registration council, number and year.
 * inflate builds the view tree and delegates to bind. bind fetches the six children one by one and
 * either returns a binding with every field set or throws on the first one it cannot find. Callers
 * reach the fields directly through the public final references and reach the whole tree through
 * getRoot.
 */
package com.priridex.droid.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.priridex.droid.common.ui.EditTextPlus;
import com.priridex.droid.common.ui.TextInputLayoutPlus;
import com.priridex.droid.R;

public final class FragmentProfileRegistrationDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditTextPlus editRegistrationCouncilEt;

  @NonNull
  public final EditTextPlus editRegistrationNumberEt;

  @NonNull
  public final EditTextPlus editRegistrationYearEt;

  @NonNull
  public final TextInputLayoutPlus tilEditDoctorRegistrationCouncil;

  @NonNull
  public final TextInputLayoutPlus tilEditDoctorRegistrationNumber;

  @NonNull
  public final TextInputLayoutPlus tilEditDoctorRegistrationYear;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null.
   */
  private FragmentProfileRegistrationDetailBinding(@NonNull LinearLayout rootView,
      @NonNull EditTextPlus editRegistrationCouncilEt,
      @NonNull EditTextPlus editRegistrationNumberEt,
      @NonNull EditTextPlus editRegistrationYearEt,
      @NonNull TextInputLayoutPlus tilEditDoctorRegistrationCouncil,
      @NonNull TextInputLayoutPlus tilEditDoctorRegistrationNumber,
      @NonNull TextInputLayoutPlus tilEditDoctorRegistrationYear) {
    this.rootView = rootView;
    this.editRegistrationCouncilEt = editRegistrationCouncilEt;
    this.editRegistrationNumberEt = editRegistrationNumberEt;
    this.editRegistrationYearEt = editRegistrationYearEt;
    this.tilEditDoctorRegistrationCouncil = tilEditDoctorRegistrationCouncil;
    this.tilEditDoctorRegistrationNumber = tilEditDoctorRegistrationNumber;
    this.tilEditDoctorRegistrationYear = tilEditDoctorRegistrationYear;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileRegistrationDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout params from the XML are not applied and the tree
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileRegistrationDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent argument only supplies layout params here. The root is added to the parent
    // afterwards, and only when attachToParent is true, which then needs a non-null parent or
    // addView throws.
    View root = inflater.inflate(R.layout.fragment_profile_registration_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileRegistrationDetailBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Checks run in declaration order, the three edit texts first and then the three layouts. For
    // example, if both edit_registration_year_et and til_edit_doctor_registration_council are
    // absent, the exception names edit_registration_year_et because it is checked earlier.
    missingId: {
      id = R.id.edit_registration_council_et;
      // The result reaches the declared type through a generic cast. A view that has this id but a
      // different class fails here with ClassCastException, not with the missing-view exception.
      EditTextPlus editRegistrationCouncilEt = ViewBindings.findChildViewById(rootView, id);
      if (editRegistrationCouncilEt == null) {
        break missingId;
      }

      id = R.id.edit_registration_number_et;
      EditTextPlus editRegistrationNumberEt = ViewBindings.findChildViewById(rootView, id);
      if (editRegistrationNumberEt == null) {
        break missingId;
      }

      id = R.id.edit_registration_year_et;
      EditTextPlus editRegistrationYearEt = ViewBindings.findChildViewById(rootView, id);
      if (editRegistrationYearEt == null) {
        break missingId;
      }

      id = R.id.til_edit_doctor_registration_council;
      TextInputLayoutPlus tilEditDoctorRegistrationCouncil = ViewBindings.findChildViewById(rootView, id);
      if (tilEditDoctorRegistrationCouncil == null) {
        break missingId;
      }

      id = R.id.til_edit_doctor_registration_number;
      TextInputLayoutPlus tilEditDoctorRegistrationNumber = ViewBindings.findChildViewById(rootView, id);
      if (tilEditDoctorRegistrationNumber == null) {
        break missingId;
      }

      id = R.id.til_edit_doctor_registration_year;
      TextInputLayoutPlus tilEditDoctorRegistrationYear = ViewBindings.findChildViewById(rootView, id);
      if (tilEditDoctorRegistrationYear == null) {
        break missingId;
      }

      // A root other than a LinearLayout fails this cast.
      return new FragmentProfileRegistrationDetailBinding((LinearLayout) rootView,
          editRegistrationCouncilEt, editRegistrationNumberEt, editRegistrationYearEt,
          tilEditDoctorRegistrationCouncil, tilEditDoctorRegistrationNumber,
          tilEditDoctorRegistrationYear);
    }
    // id still holds the failed lookup, so the name given is that of the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
