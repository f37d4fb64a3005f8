/*
 * Wraps the view tree of the layout_view_practice layout, whose root is a NestedScrollView, and
 * keeps a typed final reference to eighteen of its descendant views so callers can reach them
 * without repeated lookups. A caller either inflates the layout through one of the two inflate
 * overloads or passes an already inflated tree to bind. Both paths end in bind, which finds every
 * view by id and is the only caller of the private constructor. A binding is therefore built only
 * when all eighteen views were found, so no public field is ever null.
 */
package com.priridex.droid.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.priridex.droid.common.network.NetworkImageView;
import com.priridex.droid.common.ui.TextViewPlus;
import com.priridex.droid.R;

public final class LayoutViewPracticeBinding implements ViewBinding {
  /**
   * Root of the inflated tree. It is private and reachable only through getRoot, and it is the
   * same object bind received, cast to NestedScrollView.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Each public view field is final and set once by the constructor. The fields hold references
   * into the tree under rootView, not copies, so changes made through them appear in that tree.
   */
  @NonNull
  public final NetworkImageView editPracticePhotoIv;

  @NonNull
  public final LinearLayout editPracticeSessionTimeFilledLayout;

  @NonNull
  public final RecyclerView editPracticeSessionTimingsRecyclerView;

  @NonNull
  public final LinearLayout layoutOwnershipProof;

  @NonNull
  public final LinearLayout layoutPracticeFees;

  @NonNull
  public final LinearLayout layoutPracticeTimings;

  @NonNull
  public final TextViewPlus ownershipProofTextView;

  @NonNull
  public final RecyclerView rvDocumentProof;

  @NonNull
  public final LinearLayout viewPracticeEmail;

  @NonNull
  public final LinearLayout viewPracticeNumber;

  @NonNull
  public final TextViewPlus viewPracticeTvPracticeAddress;

  @NonNull
  public final TextViewPlus viewPracticeTvPracticeAppointmentDuration;

  @NonNull
  public final TextViewPlus viewPracticeTvPracticeEmail;

  @NonNull
  public final TextViewPlus viewPracticeTvPracticeFees;

  @NonNull
  public final TextViewPlus viewPracticeTvPracticeName;

  @NonNull
  public final TextViewPlus viewPracticeTvPracticeNumber;

  @NonNull
  public final TextViewPlus viewPracticeTvPracticeServices;

  @NonNull
  public final TextViewPlus viewPracticeTvPracticeSpeciality;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   * The constructor only stores the references and does no checking of its own.
   */
  private LayoutViewPracticeBinding(@NonNull NestedScrollView rootView,
      @NonNull NetworkImageView editPracticePhotoIv,
      @NonNull LinearLayout editPracticeSessionTimeFilledLayout,
      @NonNull RecyclerView editPracticeSessionTimingsRecyclerView,
      @NonNull LinearLayout layoutOwnershipProof, @NonNull LinearLayout layoutPracticeFees,
      @NonNull LinearLayout layoutPracticeTimings, @NonNull TextViewPlus ownershipProofTextView,
      @NonNull RecyclerView rvDocumentProof, @NonNull LinearLayout viewPracticeEmail,
      @NonNull LinearLayout viewPracticeNumber,
      @NonNull TextViewPlus viewPracticeTvPracticeAddress,
      @NonNull TextViewPlus viewPracticeTvPracticeAppointmentDuration,
      @NonNull TextViewPlus viewPracticeTvPracticeEmail,
      @NonNull TextViewPlus viewPracticeTvPracticeFees,
      @NonNull TextViewPlus viewPracticeTvPracticeName,
      @NonNull TextViewPlus viewPracticeTvPracticeNumber,
      @NonNull TextViewPlus viewPracticeTvPracticeServices,
      @NonNull TextViewPlus viewPracticeTvPracticeSpeciality) {
    this.rootView = rootView;
    this.editPracticePhotoIv = editPracticePhotoIv;
    this.editPracticeSessionTimeFilledLayout = editPracticeSessionTimeFilledLayout;
    this.editPracticeSessionTimingsRecyclerView = editPracticeSessionTimingsRecyclerView;
    this.layoutOwnershipProof = layoutOwnershipProof;
    this.layoutPracticeFees = layoutPracticeFees;
    this.layoutPracticeTimings = layoutPracticeTimings;
    this.ownershipProofTextView = ownershipProofTextView;
    this.rvDocumentProof = rvDocumentProof;
    this.viewPracticeEmail = viewPracticeEmail;
    this.viewPracticeNumber = viewPracticeNumber;
    this.viewPracticeTvPracticeAddress = viewPracticeTvPracticeAddress;
    this.viewPracticeTvPracticeAppointmentDuration = viewPracticeTvPracticeAppointmentDuration;
    this.viewPracticeTvPracticeEmail = viewPracticeTvPracticeEmail;
    this.viewPracticeTvPracticeFees = viewPracticeTvPracticeFees;
    this.viewPracticeTvPracticeName = viewPracticeTvPracticeName;
    this.viewPracticeTvPracticeNumber = viewPracticeTvPracticeNumber;
    this.viewPracticeTvPracticeServices = viewPracticeTvPracticeServices;
    this.viewPracticeTvPracticeSpeciality = viewPracticeTvPracticeSpeciality;
  }

  /**
   * Narrows the View return type of ViewBinding.getRoot to NestedScrollView, so callers can use
   * scroll-view methods on the root without a cast.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root gets no layout params from a
   * container. Use the three-argument overload when a container is known.
   */
  @NonNull
  public static LayoutViewPracticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent, when given, only supplies layout params during inflation. The inflater is always
   * told not to attach, and the root is added by hand when asked, so bind receives the layout's
   * own root rather than the parent.
   */
  @NonNull
  public static LayoutViewPracticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_view_practice, parent, false);
    // With attachToParent true, parent must be non-null, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Finds each required view under rootView by id in a fixed order, then builds the binding. If
   * any lookup returns null, the method throws instead of returning. The first missing id in that
   * order is the one reported: if both the photo view and the name text view are absent, the
   * message names edit_practice_photo_iv.
   */
  @NonNull
  public static LayoutViewPracticeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores the id it is about to look up before doing the lookup. When a null result
    // breaks out of this block, id still holds the missing view's id for the error message below.
    missingId: {
      id = R.id.edit_practice_photo_iv;
      NetworkImageView editPracticePhotoIv = ViewBindings.findChildViewById(rootView, id);
      if (editPracticePhotoIv == null) {
        break missingId;
      }

      id = R.id.edit_practice_session_time_filled_layout;
      LinearLayout editPracticeSessionTimeFilledLayout = ViewBindings.findChildViewById(rootView, id);
      if (editPracticeSessionTimeFilledLayout == null) {
        break missingId;
      }

      id = R.id.edit_practice_session_timings_recycler_view;
      RecyclerView editPracticeSessionTimingsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (editPracticeSessionTimingsRecyclerView == null) {
        break missingId;
      }

      id = R.id.layout_ownership_proof;
      LinearLayout layoutOwnershipProof = ViewBindings.findChildViewById(rootView, id);
      if (layoutOwnershipProof == null) {
        break missingId;
      }

      id = R.id.layout_practice_fees;
      LinearLayout layoutPracticeFees = ViewBindings.findChildViewById(rootView, id);
      if (layoutPracticeFees == null) {
        break missingId;
      }

      id = R.id.layout_practice_timings;
      LinearLayout layoutPracticeTimings = ViewBindings.findChildViewById(rootView, id);
      if (layoutPracticeTimings == null) {
        break missingId;
      }

      id = R.id.ownership_proof_text_view;
      TextViewPlus ownershipProofTextView = ViewBindings.findChildViewById(rootView, id);
      if (ownershipProofTextView == null) {
        break missingId;
      }

      id = R.id.rv_document_proof;
      RecyclerView rvDocumentProof = ViewBindings.findChildViewById(rootView, id);
      if (rvDocumentProof == null) {
        break missingId;
      }

      id = R.id.view_practice_email;
      LinearLayout viewPracticeEmail = ViewBindings.findChildViewById(rootView, id);
      if (viewPracticeEmail == null) {
        break missingId;
      }

      id = R.id.view_practice_number;
      LinearLayout viewPracticeNumber = ViewBindings.findChildViewById(rootView, id);
      if (viewPracticeNumber == null) {
        break missingId;
      }

      id = R.id.view_practice_tv_practice_address;
      TextViewPlus viewPracticeTvPracticeAddress = ViewBindings.findChildViewById(rootView, id);
      if (viewPracticeTvPracticeAddress == null) {
        break missingId;
      }

      id = R.id.view_practice_tv_practice_appointment_duration;
      TextViewPlus viewPracticeTvPracticeAppointmentDuration = ViewBindings.findChildViewById(rootView, id);
      if (viewPracticeTvPracticeAppointmentDuration == null) {
        break missingId;
      }

      id = R.id.view_practice_tv_practice_email;
      TextViewPlus viewPracticeTvPracticeEmail = ViewBindings.findChildViewById(rootView, id);
      if (viewPracticeTvPracticeEmail == null) {
        break missingId;
      }

      id = R.id.view_practice_tv_practice_fees;
      TextViewPlus viewPracticeTvPracticeFees = ViewBindings.findChildViewById(rootView, id);
      if (viewPracticeTvPracticeFees == null) {
        break missingId;
      }

      id = R.id.view_practice_tv_practice_name;
      TextViewPlus viewPracticeTvPracticeName = ViewBindings.findChildViewById(rootView, id);
      if (viewPracticeTvPracticeName == null) {
        break missingId;
      }

      id = R.id.view_practice_tv_practice_number;
      TextViewPlus viewPracticeTvPracticeNumber = ViewBindings.findChildViewById(rootView, id);
      if (viewPracticeTvPracticeNumber == null) {
        break missingId;
      }

      id = R.id.view_practice_tv_practice_services;
      TextViewPlus viewPracticeTvPracticeServices = ViewBindings.findChildViewById(rootView, id);
      if (viewPracticeTvPracticeServices == null) {
        break missingId;
      }

      id = R.id.view_practice_tv_practice_speciality;
      TextViewPlus viewPracticeTvPracticeSpeciality = ViewBindings.findChildViewById(rootView, id);
      if (viewPracticeTvPracticeSpeciality == null) {
        break missingId;
      }

      // The cast requires the layout root to be a NestedScrollView. A root of any other type ends
      // in a ClassCastException, but only after all eighteen lookups have succeeded.
      return new LayoutViewPracticeBinding((NestedScrollView) rootView, editPracticePhotoIv,
          editPracticeSessionTimeFilledLayout, editPracticeSessionTimingsRecyclerView,
          layoutOwnershipProof, layoutPracticeFees, layoutPracticeTimings,
          ownershipProofTextView, rvDocumentProof, viewPracticeEmail, viewPracticeNumber,
          viewPracticeTvPracticeAddress, viewPracticeTvPracticeAppointmentDuration,
          viewPracticeTvPracticeEmail, viewPracticeTvPracticeFees, viewPracticeTvPracticeName,
          viewPracticeTvPracticeNumber, viewPracticeTvPracticeServices,
          viewPracticeTvPracticeSpeciality);
    }
    // Reached only by a break from the block above. getResourceName turns the numeric id into its
    // package:type/entry name, so the exception identifies the view by its layout id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
