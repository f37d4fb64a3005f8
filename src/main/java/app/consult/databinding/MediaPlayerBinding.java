package app.consult.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import app.chat.ViewIds;

import com.priridex.coco.ui.MediaPlayerView;

/**
 * View binding whose root is a LinearLayout that contains the media player view.
 */
public final class MediaPlayerBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootLayout;
  @NonNull
  public final MediaPlayerView mediaPlayer;

  /**
   * bind passes the same object as rootView and rootLayout. Only rootLayout is kept, and getRoot
   * returns it.
   */
  public MediaPlayerBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout rootLayout,
      @NonNull MediaPlayerView mediaPlayer) {
    this.rootLayout = rootLayout;
    this.mediaPlayer = mediaPlayer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static MediaPlayerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId:
    {
      // Throws ClassCastException if the root is not a LinearLayout.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = ViewIds.mediaPlayerView;
      MediaPlayerView mediaPlayer = rootView.findViewById(id);
      if (mediaPlayer == null) {
        break missingId;
      }

      return new MediaPlayerBinding(rootLayout, rootLayout, mediaPlayer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
