/*
 * Holds typed references to the views of the practice-editing layout, so callers can reach each
 * field, button and list without repeated id lookups. Either inflate overload builds the tree from
 * R.layout.layout_edit_practice and passes its root to bind. bind looks up 28 child ids in a fixed
 * order and stops at the first one it cannot find, throwing a NullPointerException that names that
 * id. bind can also be called on a tree inflated elsewhere, as long as its root is a
 * NestedScrollView holding all those ids.
 */
package com.priridex.droid.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.priridex.droid.common.network.NetworkImageView;
import com.priridex.droid.common.ui.ButtonPlus;
import com.priridex.droid.common.ui.EditTextPlus;
import com.priridex.droid.common.ui.TextInputLayoutPlus;
import com.priridex.droid.common.ui.TextViewPlus;
import com.priridex.droid.R;
import com.priridex.droid.profile.common.selection.timings.PracticeSessionTimingView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Instances come only from bind, so an existing binding always has every view present. The fields
 * are final and are set once, so a binding stays tied to the one view tree it was built from.
 */
public final class LayoutEditPracticeBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it as a NestedScrollView instead of a
   * plain View.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ButtonPlus btnAddOwnershipProof;

  @NonNull
  public final TextInputLayoutPlus editClinicTilFee;

  @NonNull
  public final ButtonPlus editPracticeBtnAddPhoto;

  @NonNull
  public final ButtonPlus editPracticeBtnEditPhoto;

  @NonNull
  public final TextView editPracticeEmailHintTv;

  @NonNull
  public final EditTextPlus editPracticeEtAppointmentDuration;

  @NonNull
  public final EditTextPlus editPracticeEtDoctorFee;

  @NonNull
  public final EditTextPlus editPracticeEtEmail;

  @NonNull
  public final EditTextPlus editPracticeEtPracticeAddress;

  @NonNull
  public final EditTextPlus editPracticeEtPracticeName;

  @NonNull
  public final EditTextPlus editPracticeEtPracticeNumber;

  @NonNull
  public final EditTextPlus editPracticeEtPracticeServices;

  @NonNull
  public final EditTextPlus editPracticeEtPracticeSpeciality;

  @NonNull
  public final TextView editPracticePhoneHintTv;

  @NonNull
  public final NetworkImageView editPracticePhotoIv;

  @NonNull
  public final TextInputLayoutPlus editPracticeTilAddress;

  @NonNull
  public final TextInputLayoutPlus editPracticeTilAppointmentDuration;

  @NonNull
  public final TextInputLayoutPlus editPracticeTilEmail;

  @NonNull
  public final TextInputLayoutPlus editPracticeTilName;

  @NonNull
  public final TextInputLayoutPlus editPracticeTilPrimaryNumber;

  @NonNull
  public final TextInputLayoutPlus editPracticeTilServices;

  @NonNull
  public final TextInputLayoutPlus editPracticeTilSpeciality;

  /**
   * The ownership-proof fields below are separate views; hiding the card or the RelativeLayout is
   * the caller's job, since nothing here changes visibility.
   */
  @NonNull
  public final CardView layoutOwnershipProof;

  @NonNull
  public final PracticeSessionTimingView mainEditTimings;

  @NonNull
  public final TextViewPlus ownershipProofLabel;

  @NonNull
  public final TextViewPlus ownershipProofTextView;

  /**
   * Refers to the same object as rootView, because bind fills it by casting the root rather than
   * by searching for a child.
   */
  @NonNull
  public final NestedScrollView practiceParentSv;

  @NonNull
  public final RelativeLayout profileEditOwnershipProofLayout;

  /**
   * Only the reference is stored; no adapter or layout manager is attached here, so the caller
   * must set both before the list shows anything.
   */
  @NonNull
  public final RecyclerView rvDocumentProof;

  /**
   * Private, so bind is the only way in, and bind calls it only after every lookup has returned a
   * non-null view.
   */
  private LayoutEditPracticeBinding(@NonNull NestedScrollView rootView,
      @NonNull ButtonPlus btnAddOwnershipProof, @NonNull TextInputLayoutPlus editClinicTilFee,
      @NonNull ButtonPlus editPracticeBtnAddPhoto, @NonNull ButtonPlus editPracticeBtnEditPhoto,
      @NonNull TextView editPracticeEmailHintTv,
      @NonNull EditTextPlus editPracticeEtAppointmentDuration,
      @NonNull EditTextPlus editPracticeEtDoctorFee, @NonNull EditTextPlus editPracticeEtEmail,
      @NonNull EditTextPlus editPracticeEtPracticeAddress,
      @NonNull EditTextPlus editPracticeEtPracticeName,
      @NonNull EditTextPlus editPracticeEtPracticeNumber,
      @NonNull EditTextPlus editPracticeEtPracticeServices,
      @NonNull EditTextPlus editPracticeEtPracticeSpeciality,
      @NonNull TextView editPracticePhoneHintTv, @NonNull NetworkImageView editPracticePhotoIv,
      @NonNull TextInputLayoutPlus editPracticeTilAddress,
      @NonNull TextInputLayoutPlus editPracticeTilAppointmentDuration,
      @NonNull TextInputLayoutPlus editPracticeTilEmail,
      @NonNull TextInputLayoutPlus editPracticeTilName,
      @NonNull TextInputLayoutPlus editPracticeTilPrimaryNumber,
      @NonNull TextInputLayoutPlus editPracticeTilServices,
      @NonNull TextInputLayoutPlus editPracticeTilSpeciality,
      @NonNull CardView layoutOwnershipProof, @NonNull PracticeSessionTimingView mainEditTimings,
      @NonNull TextViewPlus ownershipProofLabel, @NonNull TextViewPlus ownershipProofTextView,
      @NonNull NestedScrollView practiceParentSv,
      @NonNull RelativeLayout profileEditOwnershipProofLayout,
      @NonNull RecyclerView rvDocumentProof) {
    this.rootView = rootView;
    this.btnAddOwnershipProof = btnAddOwnershipProof;
    this.editClinicTilFee = editClinicTilFee;
    this.editPracticeBtnAddPhoto = editPracticeBtnAddPhoto;
    this.editPracticeBtnEditPhoto = editPracticeBtnEditPhoto;
    this.editPracticeEmailHintTv = editPracticeEmailHintTv;
    this.editPracticeEtAppointmentDuration = editPracticeEtAppointmentDuration;
    this.editPracticeEtDoctorFee = editPracticeEtDoctorFee;
    this.editPracticeEtEmail = editPracticeEtEmail;
    this.editPracticeEtPracticeAddress = editPracticeEtPracticeAddress;
    this.editPracticeEtPracticeName = editPracticeEtPracticeName;
    this.editPracticeEtPracticeNumber = editPracticeEtPracticeNumber;
    this.editPracticeEtPracticeServices = editPracticeEtPracticeServices;
    this.editPracticeEtPracticeSpeciality = editPracticeEtPracticeSpeciality;
    this.editPracticePhoneHintTv = editPracticePhoneHintTv;
    this.editPracticePhotoIv = editPracticePhotoIv;
    this.editPracticeTilAddress = editPracticeTilAddress;
    this.editPracticeTilAppointmentDuration = editPracticeTilAppointmentDuration;
    this.editPracticeTilEmail = editPracticeTilEmail;
    this.editPracticeTilName = editPracticeTilName;
    this.editPracticeTilPrimaryNumber = editPracticeTilPrimaryNumber;
    this.editPracticeTilServices = editPracticeTilServices;
    this.editPracticeTilSpeciality = editPracticeTilSpeciality;
    this.layoutOwnershipProof = layoutOwnershipProof;
    this.mainEditTimings = mainEditTimings;
    this.ownershipProofLabel = ownershipProofLabel;
    this.ownershipProofTextView = ownershipProofTextView;
    this.practiceParentSv = practiceParentSv;
    this.profileEditOwnershipProofLayout = profileEditOwnershipProofLayout;
    this.rvDocumentProof = rvDocumentProof;
  }

  /**
   * Returns the top of the inflated tree, which is what a fragment or activity adds to the screen.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Passing a null parent with no attaching means the root's layout params in the XML get no
   * parent to be resolved against, so the caller sizes the view when adding it.
   */
  @NonNull
  public static LayoutEditPracticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEditPracticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and adding the view afterwards gives the root the parent's
    // layout params while still returning the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.layout_edit_practice, parent, false);
    // When attachToParent is true the parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks each id in turn and builds the binding only when all of them are present; any missing
   * view fails fast here, so later code never sees a null field.
   */
  @NonNull
  public static LayoutEditPracticeBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the error below can name the missing one.
    int id;
    // break missingId jumps past the return to the error path below, so the success path and the
    // failure path share one throw site instead of one per view.
    missingId: {
      id = R.id.btn_add_ownership_proof;
      // findChildViewById searches the views below rootView for the id; the declared type is
      // applied on assignment, so a view of an unrelated class under this id throws
      // ClassCastException instead of returning null.
      ButtonPlus btnAddOwnershipProof = ViewBindings.findChildViewById(rootView, id);
      if (btnAddOwnershipProof == null) {
        break missingId;
      }

      id = R.id.edit_clinic_til_fee;
      TextInputLayoutPlus editClinicTilFee = ViewBindings.findChildViewById(rootView, id);
      if (editClinicTilFee == null) {
        break missingId;
      }

      id = R.id.edit_practice_btn_add_photo;
      ButtonPlus editPracticeBtnAddPhoto = ViewBindings.findChildViewById(rootView, id);
      if (editPracticeBtnAddPhoto == null) {
        break missingId;
      }

      id = R.id.edit_practice_btn_edit_photo;
      ButtonPlus editPracticeBtnEditPhoto = ViewBindings.findChildViewById(rootView, id);
      if (editPracticeBtnEditPhoto == null) {
        break missingId;
      }

      id = R.id.edit_practice_email_hint_tv;
      TextView editPracticeEmailHintTv = ViewBindings.findChildViewById(rootView, id);
      if (editPracticeEmailHintTv == null) {
        break missingId;
      }

      id = R.id.edit_practice_et_appointment_duration;
      EditTextPlus editPracticeEtAppointmentDuration = ViewBindings.findChildViewById(rootView, id);
      if (editPracticeEtAppointmentDuration == null) {
        break missingId;
      }

      id = R.id.edit_practice_et_doctor_fee;
      EditTextPlus editPracticeEtDoctorFee = ViewBindings.findChildViewById(rootView, id);
      if (editPracticeEtDoctorFee == null) {
        break missingId;
      }

      id = R.id.edit_practice_et_email;
      EditTextPlus editPracticeEtEmail = ViewBindings.findChildViewById(rootView, id);
      if (editPracticeEtEmail == null) {
        break missingId;
      }

      id = R.id.edit_practice_et_practice_address;
      EditTextPlus editPracticeEtPracticeAddress = ViewBindings.findChildViewById(rootView, id);
      if (editPracticeEtPracticeAddress == null) {
        break missingId;
      }

      id = R.id.edit_practice_et_practice_name;
      EditTextPlus editPracticeEtPracticeName = ViewBindings.findChildViewById(rootView, id);
      if (editPracticeEtPracticeName == null) {
        break missingId;
      }

      id = R.id.edit_practice_et_practice_number;
      EditTextPlus editPracticeEtPracticeNumber = ViewBindings.findChildViewById(rootView, id);
      if (editPracticeEtPracticeNumber == null) {
        break missingId;
      }

      id = R.id.edit_practice_et_practice_services;
      EditTextPlus editPracticeEtPracticeServices = ViewBindings.findChildViewById(rootView, id);
      if (editPracticeEtPracticeServices == null) {
        break missingId;
      }

      id = R.id.edit_practice_et_practice_speciality;
      EditTextPlus editPracticeEtPracticeSpeciality = ViewBindings.findChildViewById(rootView, id);
      if (editPracticeEtPracticeSpeciality == null) {
        break missingId;
      }

      id = R.id.edit_practice_phone_hint_tv;
      TextView editPracticePhoneHintTv = ViewBindings.findChildViewById(rootView, id);
      if (editPracticePhoneHintTv == null) {
        break missingId;
      }

      id = R.id.edit_practice_photo_iv;
      NetworkImageView editPracticePhotoIv = ViewBindings.findChildViewById(rootView, id);
      if (editPracticePhotoIv == null) {
        break missingId;
      }

      id = R.id.edit_practice_til_address;
      TextInputLayoutPlus editPracticeTilAddress = ViewBindings.findChildViewById(rootView, id);
      if (editPracticeTilAddress == null) {
        break missingId;
      }

      id = R.id.edit_practice_til_appointment_duration;
      TextInputLayoutPlus editPracticeTilAppointmentDuration = ViewBindings.findChildViewById(rootView, id);
      if (editPracticeTilAppointmentDuration == null) {
        break missingId;
      }

      id = R.id.edit_practice_til_email;
      TextInputLayoutPlus editPracticeTilEmail = ViewBindings.findChildViewById(rootView, id);
      if (editPracticeTilEmail == null) {
        break missingId;
      }

      id = R.id.edit_practice_til_name;
      TextInputLayoutPlus editPracticeTilName = ViewBindings.findChildViewById(rootView, id);
      if (editPracticeTilName == null) {
        break missingId;
      }

      id = R.id.edit_practice_til_primary_number;
      TextInputLayoutPlus editPracticeTilPrimaryNumber = ViewBindings.findChildViewById(rootView, id);
      if (editPracticeTilPrimaryNumber == null) {
        break missingId;
      }

      id = R.id.edit_practice_til_services;
      TextInputLayoutPlus editPracticeTilServices = ViewBindings.findChildViewById(rootView, id);
      if (editPracticeTilServices == null) {
        break missingId;
      }

      id = R.id.edit_practice_til_speciality;
      TextInputLayoutPlus editPracticeTilSpeciality = ViewBindings.findChildViewById(rootView, id);
      if (editPracticeTilSpeciality == null) {
        break missingId;
      }

      id = R.id.layout_ownership_proof;
      CardView layoutOwnershipProof = ViewBindings.findChildViewById(rootView, id);
      if (layoutOwnershipProof == null) {
        break missingId;
      }

      id = R.id.main_edit_timings;
      PracticeSessionTimingView mainEditTimings = ViewBindings.findChildViewById(rootView, id);
      if (mainEditTimings == null) {
        break missingId;
      }

      id = R.id.ownership_proof_label;
      TextViewPlus ownershipProofLabel = ViewBindings.findChildViewById(rootView, id);
      if (ownershipProofLabel == null) {
        break missingId;
      }

      id = R.id.ownership_proof_text_view;
      TextViewPlus ownershipProofTextView = ViewBindings.findChildViewById(rootView, id);
      if (ownershipProofTextView == null) {
        break missingId;
      }

      // The root is not looked up by id; it is cast directly. If the tree's root is not a
      // NestedScrollView this throws ClassCastException at this point, after the earlier lookups
      // have succeeded and before the last two run.
      NestedScrollView practiceParentSv = (NestedScrollView) rootView;

      id = R.id.profile_edit_ownership_proof_layout;
      RelativeLayout profileEditOwnershipProofLayout = ViewBindings.findChildViewById(rootView, id);
      if (profileEditOwnershipProofLayout == null) {
        break missingId;
      }

      id = R.id.rv_document_proof;
      RecyclerView rvDocumentProof = ViewBindings.findChildViewById(rootView, id);
      if (rvDocumentProof == null) {
        break missingId;
      }

      // The root is cast again for the rootView parameter, so rootView and practiceParentSv end up
      // as the same instance.
      return new LayoutEditPracticeBinding((NestedScrollView) rootView, btnAddOwnershipProof,
          editClinicTilFee, editPracticeBtnAddPhoto, editPracticeBtnEditPhoto,
          editPracticeEmailHintTv, editPracticeEtAppointmentDuration, editPracticeEtDoctorFee,
          editPracticeEtEmail, editPracticeEtPracticeAddress, editPracticeEtPracticeName,
          editPracticeEtPracticeNumber, editPracticeEtPracticeServices,
          editPracticeEtPracticeSpeciality, editPracticePhoneHintTv, editPracticePhotoIv,
          editPracticeTilAddress, editPracticeTilAppointmentDuration, editPracticeTilEmail,
          editPracticeTilName, editPracticeTilPrimaryNumber, editPracticeTilServices,
          editPracticeTilSpeciality, layoutOwnershipProof, mainEditTimings, ownershipProofLabel,
          ownershipProofTextView, practiceParentSv, profileEditOwnershipProofLayout,
          rvDocumentProof);
    }
    // Reached only through a break; id still holds the failing lookup, and getResourceName turns
    // it into a readable package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown rather than returning null, so callers of bind never need a
    // null check.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
