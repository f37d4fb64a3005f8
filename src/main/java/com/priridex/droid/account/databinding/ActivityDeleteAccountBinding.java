/*
 * Binds the activity_delete_account layout to typed fields. inflate builds the view tree, then
 * bind looks up one button and five text views by id under the root. The binding is built only
 * when all six are found. The root is cast to LinearLayoutCompat, so the layout's root must be
 * that type or bind throws ClassCastException.
 */
package com.priridex.droid.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.priridex.droid.R;

public final class ActivityDeleteAccountBinding implements ViewBinding {
  private final LinearLayoutCompat rootView;

  public final MaterialButton deleteAccount;

  public final MaterialTextView text1;

  public final MaterialTextView text2;

  public final MaterialTextView text3;

  public final MaterialTextView text4;

  public final MaterialTextView text5;

  private ActivityDeleteAccountBinding(LinearLayoutCompat rootView,
      MaterialButton deleteAccount, MaterialTextView text1,
      MaterialTextView text2, MaterialTextView text3,
      MaterialTextView text4, MaterialTextView text5) {
    this.rootView = rootView;
    this.deleteAccount = deleteAccount;
    this.text1 = text1;
    this.text2 = text2;
    this.text3 = text3;
    this.text4 = text4;
    this.text5 = text5;
  }

  @Override
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  public static ActivityDeleteAccountBinding inflate(LayoutInflater inflater) {
    // With no parent and no attaching, the root is inflated without layout params taken from a
    // parent.
    return inflate(inflater, null, false);
  }

  public static ActivityDeleteAccountBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false makes LayoutInflater return the new root rather than the
    // parent, so bind gets the right view; attaching is then done by hand. A null parent with
    // attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.activity_delete_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityDeleteAccountBinding bind(View rootView) {
    // Leaves the block at the first missing view; its id is reported below.
    int id;
    // id is set before each lookup, so when control leaves the block it holds the id of the view
    // that was not found.
    missingId: {
      id = R.id.delete_account;
      // findChildViewById returns null when no matching view exists under rootView, which sends
      // control to the throw below.
      MaterialButton deleteAccount = ViewBindings.findChildViewById(rootView, id);
      if (deleteAccount == null) {
        break missingId;
      }

      id = R.id.text1;
      MaterialTextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      id = R.id.text2;
      MaterialTextView text2 = ViewBindings.findChildViewById(rootView, id);
      if (text2 == null) {
        break missingId;
      }

      id = R.id.text3;
      MaterialTextView text3 = ViewBindings.findChildViewById(rootView, id);
      if (text3 == null) {
        break missingId;
      }

      id = R.id.text4;
      MaterialTextView text4 = ViewBindings.findChildViewById(rootView, id);
      if (text4 == null) {
        break missingId;
      }

      id = R.id.text5;
      MaterialTextView text5 = ViewBindings.findChildViewById(rootView, id);
      if (text5 == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the inflated root is not a LinearLayoutCompat.
      return new ActivityDeleteAccountBinding((LinearLayoutCompat) rootView, deleteAccount, text1,
          text2, text3, text4, text5);
    }
    // For example, if only text3 is absent, id still holds R.id.text3, and the message carries its
    // resource name as returned by getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
