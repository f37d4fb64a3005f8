/*
 * Maps an inflated incoming video chat row onto typed references, so callers reach its date and
 * avatar sub-bindings and its two text views without searching the tree again. inflate builds the
 * row from its layout resource, may add it to a parent, and then hands the root to bind. bind
 * looks up each expected child by id in a fixed order. It then either constructs the binding or
 * throws an exception naming the first id it could not find. Of the views found, only the root,
 * the two nested bindings and the two text views are kept on the instance.
 */
package app.chat.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import com.priridex.droid.R;

public final class InVideoMessageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final DateBinding date;

  @NonNull
  public final DpBinding dp;

  @NonNull
  public final MaterialTextView textMessageTv;

  @NonNull
  public final MaterialTextView timeTv;

  /**
   * Of the thirteen arguments, five are stored. chatItem, the four guidelines, playButton,
   * videoMessage and videoTimestamp are accepted but not kept, so their only effect is that bind
   * must find each of them before it can reach this constructor.
   */
  public InVideoMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView chatItem, @NonNull DateBinding date, @NonNull DpBinding dp,
      @NonNull Guideline guidelineBottom, @NonNull Guideline guidelineLeft,
      @NonNull Guideline guidelineRight, @NonNull Guideline guidelineTop,
      @NonNull AppCompatImageView playButton, @NonNull MaterialTextView textMessageTv,
      @NonNull MaterialTextView timeTv, @NonNull ShapeableImageView videoMessage,
      @NonNull MaterialTextView videoTimestamp) {
    this.rootView = rootView;
    this.date = date;
    this.dp = dp;
    this.textMessageTv = textMessageTv;
    this.timeTv = timeTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InVideoMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false still lets the root take layout params from parent,
    // but leaves attaching to the next step. parent must be non-null whenever attachToParent is
    // true, because addView is called on it.
    View root = inflater.inflate(R.layout.layout_chat_in_video_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a layout missing a child still throws even though the root
    // may already sit inside parent.
    return bind(root);
  }

  @NonNull
  public static InVideoMessageBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id set, for the error below.
    int id;
    missingId: {
      // Lookups run in this fixed order, and the first one that returns null decides the id in the
      // error. For example, if chat_item and date are found but dp is not, id holds R.id.dp when
      // the block is left.
      id = R.id.chat_item;
      MaterialCardView chatItem = (MaterialCardView) rootView.findViewById(id);
      if (chatItem == null) {
        break missingId;
      }

      id = R.id.date;
      View date = rootView.findViewById(id);
      if (date == null) {
        break missingId;
      }
      // The included date layout gets its own binding here, built from the found view, before the
      // next lookup starts.
      DateBinding binding_date = DateBinding.bind(date);

      id = R.id.dp;
      View dp = rootView.findViewById(id);
      if (dp == null) {
        break missingId;
      }
      DpBinding binding_dp = DpBinding.bind(dp);

      id = R.id.guideline_bottom;
      Guideline guidelineBottom = (Guideline) rootView.findViewById(id);
      if (guidelineBottom == null) {
        break missingId;
      }

      id = R.id.guideline_left;
      Guideline guidelineLeft = (Guideline) rootView.findViewById(id);
      if (guidelineLeft == null) {
        break missingId;
      }

      id = R.id.guideline_right;
      Guideline guidelineRight = (Guideline) rootView.findViewById(id);
      if (guidelineRight == null) {
        break missingId;
      }

      id = R.id.guideline_top;
      Guideline guidelineTop = (Guideline) rootView.findViewById(id);
      if (guidelineTop == null) {
        break missingId;
      }

      id = R.id.play_button;
      AppCompatImageView playButton = (AppCompatImageView) rootView.findViewById(id);
      if (playButton == null) {
        break missingId;
      }

      id = R.id.text_message_tv;
      MaterialTextView textMessageTv = (MaterialTextView) rootView.findViewById(id);
      if (textMessageTv == null) {
        break missingId;
      }

      id = R.id.time_tv;
      MaterialTextView timeTv = (MaterialTextView) rootView.findViewById(id);
      if (timeTv == null) {
        break missingId;
      }

      id = R.id.video_message;
      ShapeableImageView videoMessage = (ShapeableImageView) rootView.findViewById(id);
      if (videoMessage == null) {
        break missingId;
      }

      id = R.id.video_timestamp;
      MaterialTextView videoTimestamp = (MaterialTextView) rootView.findViewById(id);
      if (videoTimestamp == null) {
        break missingId;
      }

      // Reached only when all twelve lookups found a view. The cast of rootView throws
      // ClassCastException if the root is not a ConstraintLayout.
      return new InVideoMessageBinding((ConstraintLayout) rootView, chatItem, binding_date,
          binding_dp, guidelineBottom, guidelineLeft, guidelineRight, guidelineTop, playButton,
          textMessageTv, timeTv, videoMessage, videoTimestamp);
    }
    // getResourceName turns the numeric id into its full resource name, so the message names the
    // view instead of a number. A child of the wrong class never gets here, because the cast at
    // its lookup throws ClassCastException first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
