/*
 * Wraps one ShapeableImageView as a ViewBinding, with that same view serving as both root and
 * dpImage. bind rejects null, then casts.
 */
package app.chat.binding;

import android.view.View;

import com.google.android.material.imageview.ShapeableImageView;

public final class DpBinding implements androidx.viewbinding.ViewBinding {

  public final ShapeableImageView dpImage;

  private final ShapeableImageView rootView;

  @Override
  public ShapeableImageView getRoot() {
    return rootView;
  }

  public DpBinding(ShapeableImageView rootView,
      ShapeableImageView dpImage) {
    this.rootView = rootView;
    this.dpImage = dpImage;
  }

  public static DpBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException unless the view itself is a ShapeableImageView; there is no child
    // lookup.
    ShapeableImageView dpImage = (ShapeableImageView) rootView;

    return new DpBinding(dpImage, dpImage);
  }
}
