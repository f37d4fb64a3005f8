/*
 * Inflates and binds the chat details screen, a ConstraintLayout with an app bar, toolbar, header
 * texts and images, two fragment containers and two included layouts. Both inflate overloads end
 * in bind, which looks up every required child by ID in a fixed order and stops at the first
 * missing one by throwing a NullPointerException with that view's resource name. Included layouts
 * are wrapped in their own bindings, which run their own checks. Only the back button, header
 * views, toolbar and video nudge binding are kept as fields, alongside the root.
 */
package app.consult.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import app.chat.LayoutIds;
import app.chat.ViewIds;
import app.ui.binding.ErrorStateBinding;

public final class ChatDetailsBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ShapeableImageView back;

  /**
   * Nested binding over the included video nudge layout, built by VideoCallBinding.bind on the
   * view found under the nudge ID.
   */
  @NonNull
  public final VideoCallBinding nudgeVideo;

  @NonNull
  public final ShapeableImageView profilePicture;

  @NonNull
  public final ShapeableImageView status;

  @NonNull
  public final MaterialTextView subtitle;

  @NonNull
  public final MaterialTextView title;

  @NonNull
  public final MaterialToolbar toolbar;

  public ChatDetailsBinding(@NonNull ConstraintLayout root, @NonNull AppBarLayout appBarLayout,
      @NonNull ShapeableImageView back, @NonNull FragmentContainerView cancelFragment,
      @NonNull VideoCallBinding nudgeVideo, @NonNull ShapeableImageView profilePicture,
      @NonNull ErrorStateBinding retry, @NonNull FragmentContainerView sendbirdFragmentContainer,
      @NonNull ShapeableImageView status, @NonNull MaterialTextView subtitle,
      @NonNull MaterialTextView title, @NonNull MaterialToolbar toolbar) {
    this.root = root;
    this.back = back;
    this.nudgeVideo = nudgeVideo;
    this.profilePicture = profilePicture;
    this.status = status;
    this.subtitle = subtitle;
    this.title = title;
    this.toolbar = toolbar;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ChatDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the layout gets no parent layout params and is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached and attaches afterwards, so the returned root is the layout's own
    // root rather than the parent; passing attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(LayoutIds.activity_sendbird_chat_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatDetailsBinding bind(@NonNull View rootView) {
    // Each missing child view breaks out to the exception below.
    int id;
    missingId: {
      id = ViewIds.app_bar_layout;
      AppBarLayout appBarLayout = (AppBarLayout) rootView.findViewById(id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = ViewIds.back;
      ShapeableImageView back = (ShapeableImageView) rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = ViewIds.cancel_fragment;
      FragmentContainerView cancelFragment = (FragmentContainerView) rootView.findViewById(id);
      if (cancelFragment == null) {
        break missingId;
      }

      // Included layouts are looked up as plain Views and null-checked here, then handed to their
      // own bind, which may throw for their own missing children.
      id = ViewIds.nudge_video_view;
      View nudgeVideo = rootView.findViewById(id);
      if (nudgeVideo == null) {
        break missingId;
      }
      VideoCallBinding binding_nudgeVideo = VideoCallBinding.bind(nudgeVideo);

      id = ViewIds.profile_picture;
      ShapeableImageView profilePicture = (ShapeableImageView) rootView.findViewById(id);
      if (profilePicture == null) {
        break missingId;
      }

      id = ViewIds.retry;
      View retry = rootView.findViewById(id);
      if (retry == null) {
        break missingId;
      }
      ErrorStateBinding binding_retry = ErrorStateBinding.bind(retry);

      id = ViewIds.sendbird_fragment_container;
      FragmentContainerView sendbirdFragmentContainer = (FragmentContainerView) rootView.findViewById(id);
      if (sendbirdFragmentContainer == null) {
        break missingId;
      }

      id = ViewIds.status;
      ShapeableImageView status = (ShapeableImageView) rootView.findViewById(id);
      if (status == null) {
        break missingId;
      }

      id = ViewIds.subtitle;
      MaterialTextView subtitle = (MaterialTextView) rootView.findViewById(id);
      if (subtitle == null) {
        break missingId;
      }

      id = ViewIds.title;
      MaterialTextView title = (MaterialTextView) rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = ViewIds.toolbar;
      MaterialToolbar toolbar = (MaterialToolbar) rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws ClassCastException, even after
      // every child check has passed.
      return new ChatDetailsBinding((ConstraintLayout) rootView, appBarLayout, back, cancelFragment,
          binding_nudgeVideo, profilePicture, binding_retry, sendbirdFragmentContainer, status,
          subtitle, title, toolbar);
    }
    // id names the last lookup tried, which is the one that returned null; e.g. if only the
    // toolbar is absent, the message names the toolbar ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
