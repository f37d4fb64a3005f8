/*
 * Looks up a toolbar with avatar, title and subtitle under a given root and exposes them as a view
 * binding. It throws a named error for the first required id that is not found. getRoot returns
 * the root passed to bind, which may be any view type.
 */
package app.consult.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import app.chat.ViewIds;

import com.priridex.droid.common.network.ui.BezelImageView;
import com.priridex.droid.common.ui.TextViewPlus;

public final class ToolbarBinding implements ViewBinding {
  @NonNull
  public final View rootView;
  @NonNull
  public final BezelImageView avatar;
  @NonNull
  public final TextViewPlus subtitle;
  @NonNull
  public final TextViewPlus title;

  public ToolbarBinding(@NonNull View rootView, @NonNull Toolbar toolbar,
      @NonNull BezelImageView avatar, @NonNull TextViewPlus subtitle, @NonNull TextViewPlus title) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run in the order toolbar, photo, subtitle, title, and id keeps the failing one when
    // the block is left early; a missing subtitle, for example, leaves id at toolbar_subtitle.
    missingId:
    {
      id = ViewIds.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = ViewIds.toolbar_photo;
      BezelImageView toolbar_photo = rootView.findViewById(id);
      if (toolbar_photo == null) {
        break missingId;
      }

      id = ViewIds.toolbar_subtitle;
      TextViewPlus toolbar_subtitle = rootView.findViewById(id);
      if (toolbar_subtitle == null) {
        break missingId;
      }

      id = ViewIds.toolbar_title;
      TextViewPlus toolbar_title = rootView.findViewById(id);
      if (toolbar_title == null) {
        break missingId;
      }

      return new ToolbarBinding(rootView, toolbar, toolbar_photo, toolbar_subtitle, toolbar_title);
    }
    // getResourceName turns the id into its resource name for the message; an id with no resource
    // would make this call throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
