/*
 * Binds the fragment_practice_address layout, a LinearLayout root holding four EditTextPlus
 * fields, four TextInputLayoutPlus wrappers, an image and a MapView. inflate creates the tree and
 * passes it to bind, which resolves the ten children in a fixed order and casts each to its
 * declared type. The binding is built only after every lookup succeeds; the first missing child
 * ends the search and is named in a NullPointerException.
 */
package com.priridex.droid.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.maps.MapView;
import com.priridex.droid.common.ui.EditTextPlus;
import com.priridex.droid.common.ui.TextInputLayoutPlus;
import com.priridex.droid.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentPracticeAddressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * bind looks up each EditTextPlus and TextInputLayoutPlus independently by id and does not check
   * that a field sits inside a wrapper.
   */
  @NonNull
  public final EditTextPlus clinicAddressEt;

  @NonNull
  public final EditTextPlus editPracticeEtLatlng;

  @NonNull
  public final TextInputLayoutPlus editPracticeTilLatlng;

  @NonNull
  public final EditTextPlus etPracticeCity;

  @NonNull
  public final EditTextPlus etPracticeLocality;

  @NonNull
  public final ImageView imageMapLatlng;

  /**
   * The MapView is only found and cast here; bind calls none of its lifecycle methods, so the
   * owner has to forward them as the Maps library requires.
   */
  @NonNull
  public final MapView map;

  @NonNull
  public final TextInputLayoutPlus tilEditPracticeAddress;

  @NonNull
  public final TextInputLayoutPlus tilEditPracticeLocality;

  @NonNull
  public final TextInputLayoutPlus tilPracticeCity;

  private FragmentPracticeAddressBinding(@NonNull LinearLayout rootView,
      @NonNull EditTextPlus clinicAddressEt, @NonNull EditTextPlus editPracticeEtLatlng,
      @NonNull TextInputLayoutPlus editPracticeTilLatlng, @NonNull EditTextPlus etPracticeCity,
      @NonNull EditTextPlus etPracticeLocality, @NonNull ImageView imageMapLatlng,
      @NonNull MapView map, @NonNull TextInputLayoutPlus tilEditPracticeAddress,
      @NonNull TextInputLayoutPlus tilEditPracticeLocality,
      @NonNull TextInputLayoutPlus tilPracticeCity) {
    this.rootView = rootView;
    this.clinicAddressEt = clinicAddressEt;
    this.editPracticeEtLatlng = editPracticeEtLatlng;
    this.editPracticeTilLatlng = editPracticeTilLatlng;
    this.etPracticeCity = etPracticeCity;
    this.etPracticeLocality = etPracticeLocality;
    this.imageMapLatlng = imageMapLatlng;
    this.map = map;
    this.tilEditPracticeAddress = tilEditPracticeAddress;
    this.tilEditPracticeLocality = tilEditPracticeLocality;
    this.tilPracticeCity = tilPracticeCity;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPracticeAddressBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, root-level layout attributes in the layout are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPracticeAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets layout params be generated for it, while the
    // explicit addView below keeps the inflated view as the returned root.
    View root = inflater.inflate(R.layout.fragment_practice_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPracticeAddressBinding bind(@NonNull View rootView) {
    // id is reassigned before each of the ten lookups so the error path can name whichever child
    // was missing.
    int id;
    missingId: {
      id = R.id.clinic_address_et;
      EditTextPlus clinicAddressEt = (EditTextPlus) ViewBindings.findChildViewById(rootView, id);
      if (clinicAddressEt == null) {
        break missingId;
      }

      id = R.id.edit_practice_et_latlng;
      EditTextPlus editPracticeEtLatlng = (EditTextPlus) ViewBindings.findChildViewById(rootView, id);
      if (editPracticeEtLatlng == null) {
        break missingId;
      }

      id = R.id.edit_practice_til_latlng;
      TextInputLayoutPlus editPracticeTilLatlng = (TextInputLayoutPlus) ViewBindings.findChildViewById(rootView, id);
      if (editPracticeTilLatlng == null) {
        break missingId;
      }

      id = R.id.et_practice_city;
      EditTextPlus etPracticeCity = (EditTextPlus) ViewBindings.findChildViewById(rootView, id);
      if (etPracticeCity == null) {
        break missingId;
      }

      id = R.id.et_practice_locality;
      EditTextPlus etPracticeLocality = (EditTextPlus) ViewBindings.findChildViewById(rootView, id);
      if (etPracticeLocality == null) {
        break missingId;
      }

      id = R.id.image_map_latlng;
      ImageView imageMapLatlng = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageMapLatlng == null) {
        break missingId;
      }

      // R.id.map must resolve to a MapView; a view of another type ends bind with
      // ClassCastException instead of the missing-view message.
      id = R.id.map;
      MapView map = (MapView) ViewBindings.findChildViewById(rootView, id);
      if (map == null) {
        break missingId;
      }

      id = R.id.til_edit_practice_address;
      TextInputLayoutPlus tilEditPracticeAddress = (TextInputLayoutPlus) ViewBindings.findChildViewById(rootView, id);
      if (tilEditPracticeAddress == null) {
        break missingId;
      }

      id = R.id.til_edit_practice_locality;
      TextInputLayoutPlus tilEditPracticeLocality = (TextInputLayoutPlus) ViewBindings.findChildViewById(rootView, id);
      if (tilEditPracticeLocality == null) {
        break missingId;
      }

      id = R.id.til_practice_city;
      TextInputLayoutPlus tilPracticeCity = (TextInputLayoutPlus) ViewBindings.findChildViewById(rootView, id);
      if (tilPracticeCity == null) {
        break missingId;
      }

      // All ten children are known to be non-null here, matching the @NonNull fields; the root
      // cast requires a LinearLayout.
      return new FragmentPracticeAddressBinding((LinearLayout) rootView, clinicAddressEt,
          editPracticeEtLatlng, editPracticeTilLatlng, etPracticeCity, etPracticeLocality,
          imageMapLatlng, map, tilEditPracticeAddress, tilEditPracticeLocality, tilPracticeCity);
    }
    // For example, if et_practice_city is absent, the first three lookups succeed, id is left at
    // et_practice_city, and the message reads "Missing required view with ID: " followed by its
    // full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
