/*
 * Gives typed access to a banner layout whose root is a ConstraintLayout holding a description
 * text and a warning icon. bind looks each child up once by ID and either returns a binding
 * holding all of them or throws a NullPointerException naming the first missing view's resource.
 */
package app.consult.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.chat.ViewIds;

public final class BannerBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView description;

  @NonNull
  public final ImageView warningIcon;

  public BannerBinding(@NonNull ConstraintLayout root, @NonNull ConstraintLayout container,
      @NonNull TextView description, @NonNull ImageView warningIcon) {
    this.root = root;
    this.container = container;
    this.description = description;
    this.warningIcon = warningIcon;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static BannerBinding bind(@NonNull View rootView) {
    // Each missing child view breaks out to the exception below.
    int id;
    missingId: {
      // The root view doubles as the container, so root and container hold the same object; a root
      // of any other type fails this cast with ClassCastException.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = ViewIds.banner_text_desc;
      TextView description = (TextView) rootView.findViewById(id);
      if (description == null) {
        break missingId;
      }

      id = ViewIds.ic_warning;
      ImageView warningIcon = (ImageView) rootView.findViewById(id);
      if (warningIcon == null) {
        break missingId;
      }

      return new BannerBinding(container, container, description, warningIcon);
    }
    // Reached only through a break, so id still holds the lookup that returned null, e.g. the
    // warning icon's ID when the description was found but the icon was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
