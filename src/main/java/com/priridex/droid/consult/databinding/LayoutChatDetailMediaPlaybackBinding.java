/*
 * bind finds the audio layout and the media player under the given root and wraps them together
 * with the root, throwing at once if either view is absent.
 */
package com.priridex.droid.consult.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.priridex.coco.ui.MediaPlayerView;
import com.priridex.droid.R;

/** The view binding of layout_chat_detail_media_playback: the audio panel and its player. */
public final class LayoutChatDetailMediaPlaybackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout audioLayout;

  @NonNull
  public final MediaPlayerView mediaPlayerView;

  private LayoutChatDetailMediaPlaybackBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout audioLayout, @NonNull MediaPlayerView mediaPlayerView) {
    this.rootView = rootView;
    this.audioLayout = audioLayout;
    this.mediaPlayerView = mediaPlayerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChatDetailMediaPlaybackBinding bind(@NonNull View rootView) {
    // id always holds the id currently being looked up, so the error names the first missing view:
    // if audio_layout is absent, media_player_view is never searched.
    int id = R.id.audio_layout;
    LinearLayout audioLayout = rootView.findViewById(id);
    if (audioLayout != null) {
      id = R.id.media_player_view;
      MediaPlayerView mediaPlayerView = rootView.findViewById(id);
      if (mediaPlayerView != null) {
        // The root itself must be a LinearLayout, or this cast throws.
        return new LayoutChatDetailMediaPlaybackBinding((LinearLayout) rootView, audioLayout,
            mediaPlayerView);
      }
    }
    // getResourceName gives the full name, such as package:id/audio_layout, for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
