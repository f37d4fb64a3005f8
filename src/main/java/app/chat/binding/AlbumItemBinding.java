/*
 * Wraps the album item layout: inflate builds the view tree and passes its root to bind, which
 * looks up the image and time views and stores them with the root in final fields. If either view
 * is absent, bind throws a NullPointerException naming that view's resource, so a binding that is
 * returned always holds non-null views.
 */
package app.chat.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.resources.strings.ChatResourceIds;
import app.resources.strings.ChatResourceLayouts;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

public final class AlbumItemBinding implements androidx.viewbinding.ViewBinding {
  public final ConstraintLayout rootView;

  public final ShapeableImageView imageView;

  public final MaterialTextView timeView;

  public AlbumItemBinding(ConstraintLayout rootView,
      ShapeableImageView imageView, MaterialTextView timeView) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.timeView = timeView;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static AlbumItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToParent false lets the parent supply layout params
    // without attaching; addView attaches only on request, so parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(ChatResourceLayouts.layout_album_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static AlbumItemBinding bind(View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = ChatResourceIds.image;
      ShapeableImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = ChatResourceIds.time;
      MaterialTextView timeView = rootView.findViewById(id);
      if (timeView == null) {
        break missingId;
      }

      // The layout root must be a ConstraintLayout or this cast throws ClassCastException.
      return new AlbumItemBinding((ConstraintLayout) rootView, imageView, timeView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
