/*
 * Binds the activity_profile_doctor layout, a LinearLayout root holding one RecyclerView. inflate
 * builds the tree and calls bind, which finds the list by id and throws a NullPointerException
 * naming the id if it is absent.
 */
package com.priridex.droid.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.priridex.droid.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityProfileDoctorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found by view_profile_practice_rv beneath the root; bind casts it, so the view with that id
   * must be a RecyclerView.
   */
  @NonNull
  public final RecyclerView viewProfilePracticeRv;

  private ActivityProfileDoctorBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView viewProfilePracticeRv) {
    this.rootView = rootView;
    this.viewProfilePracticeRv = viewProfilePracticeRv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProfileDoctorBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent means the root's own layout attributes are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProfileDoctorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, because the view is added here only through
    // parent.addView.
    View root = inflater.inflate(R.layout.activity_profile_doctor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProfileDoctorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.view_profile_practice_rv;
      RecyclerView viewProfilePracticeRv = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (viewProfilePracticeRv == null) {
        break missingId;
      }

      return new ActivityProfileDoctorBinding((LinearLayout) rootView, viewProfilePracticeRv);
    }
    // Reached only when the single lookup returns null, and id then always holds
    // view_profile_practice_rv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
