/*
 * View binding for a media playback controls layout. inflate creates the layout and delegates to
 * bind. bind checks that the duration and position labels, the loading indicator, the pause and
 * play buttons and the time bar exist under a ConstraintLayout root. Only the loading indicator
 * and the two buttons are kept as public fields, and getRoot returns the root.
 */
package app.consult.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.exoplayer2.ui.DefaultTimeBar;
import com.priridex.droid.common.ui.TextViewPlus;

import app.chat.LayoutIds;
import app.chat.ViewIds;

public final class PlaybackControlsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar loadingIndicator;

  @NonNull
  public final ImageButton pauseButton;

  @NonNull
  public final ImageButton playButton;

  public PlaybackControlsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout rootView_, @NonNull TextViewPlus exoDuration,
      @NonNull ProgressBar exoLoading, @NonNull ImageButton exoPause,
      @NonNull ImageButton exoPlay, @NonNull TextViewPlus exoPosition,
      @NonNull DefaultTimeBar exoProgress) {
    this.rootView = rootView;
    this.loadingIndicator = exoLoading;
    this.pauseButton = exoPause;
    this.playButton = exoPlay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlaybackControlsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the view detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlaybackControlsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false, so the layout params come from it while
    // attaching stays under the flag; attachToParent true with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(LayoutIds.layout_playback_controls_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlaybackControlsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException before the missing-view checks run.
      ConstraintLayout rootView_ = (ConstraintLayout) rootView;
      id = ViewIds.exo_duration;
      TextViewPlus exoDuration = rootView.findViewById(id);
      if (exoDuration == null) {
        break missingId;
      }
      id = ViewIds.exo_loading;
      ProgressBar exoLoading = rootView.findViewById(id);
      if (exoLoading == null) {
        break missingId;
      }
      id = ViewIds.exo_pause;
      ImageButton exoPause = rootView.findViewById(id);
      if (exoPause == null) {
        break missingId;
      }
      id = ViewIds.exo_play;
      ImageButton exoPlay = rootView.findViewById(id);
      if (exoPlay == null) {
        break missingId;
      }
      id = ViewIds.exo_position;
      TextViewPlus exoPosition = rootView.findViewById(id);
      if (exoPosition == null) {
        break missingId;
      }
      id = ViewIds.exo_progress;
      DefaultTimeBar exoProgress = rootView.findViewById(id);
      if (exoProgress == null) {
        break missingId;
      }
      return new PlaybackControlsBinding((ConstraintLayout) rootView, rootView_, exoDuration,
          exoLoading, exoPause, exoPlay, exoPosition, exoProgress);
    }
    // id still holds the last id looked up, which is the missing one, so the message names that
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
