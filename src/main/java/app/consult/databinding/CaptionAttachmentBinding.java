/*
 * Binds the caption-entry bar shown with an attachment. bind checks that the icon, caption input,
 * inner bottom bar and send button exist under a LinearLayout root, and exposes most of them as
 * public fields. A missing view stops binding with a NullPointerException naming its resource.
 */
package app.consult.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.priridex.droid.common.ui.ButtonPlus;
import com.priridex.droid.common.ui.TextInputLayoutPlus;

import app.chat.ViewIds;

public final class CaptionAttachmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView captionAttachmentIcon;

  @NonNull
  public final LinearLayout chatBottomBar;

  @NonNull
  public final TextInputLayoutPlus captionLayout;

  @NonNull
  public final ButtonPlus sendAttachmentButton;

  /**
   * Parameter names differ from the field names: captionAttachmentIv becomes
   * captionAttachmentIcon, and captionTil becomes captionLayout.
   */
  public CaptionAttachmentBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView captionAttachmentIv, @NonNull LinearLayout chatBottomBar,
      @NonNull TextInputLayoutPlus captionTil, @NonNull RelativeLayout chatBottomBar_,
      @NonNull ButtonPlus sendAttachmentButton) {
    this.rootView = rootView;
    this.captionAttachmentIcon = captionAttachmentIv;
    this.chatBottomBar = chatBottomBar;
    this.captionLayout = captionTil;
    this.sendAttachmentButton = sendAttachmentButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CaptionAttachmentBinding bind(@NonNull View rootView) {
    int id;
    // As in the other bind methods, id is set before each lookup, so a break carries the missing
    // view's id out of the block to the error message.
    missingId: {
      id = ViewIds.caption_attachment_iv;
      ImageView captionAttachmentIv = rootView.findViewById(id);
      if (captionAttachmentIv == null) {
        break missingId;
      }
      // chatBottomBar is the root view itself, cast to LinearLayout, not the RelativeLayout found
      // under ViewIds.chat_bottom_bar; a root of another type fails here with ClassCastException.
      LinearLayout chatBottomBar = (LinearLayout) rootView;
      id = ViewIds.caption_til;
      TextInputLayoutPlus captionTil = rootView.findViewById(id);
      if (captionTil == null) {
        break missingId;
      }
      id = ViewIds.chat_bottom_bar;
      RelativeLayout chatBottomBar_ = rootView.findViewById(id);
      if (chatBottomBar_ == null) {
        break missingId;
      }
      id = ViewIds.send_attachment_button;
      ButtonPlus sendAttachmentButton = rootView.findViewById(id);
      if (sendAttachmentButton == null) {
        break missingId;
      }
      return new CaptionAttachmentBinding((LinearLayout) rootView, captionAttachmentIv,
          chatBottomBar, captionTil, chatBottomBar_, sendAttachmentButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
