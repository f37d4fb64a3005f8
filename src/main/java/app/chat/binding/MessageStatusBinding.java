/*
 * Exposes a message status view and a text view as public, reassignable fields behind the
 * ViewBinding interface, with no constructor or lookup of its own to fill them.
 */
package app.chat.binding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;
import com.priridex.feature.chats.sendbird.view.MessageStatusView;

public final class MessageStatusBinding implements ViewBinding {
  public MessageStatusView messageStatus;

  public MaterialTextView text;

  @Override
  public ConstraintLayout getRoot() {
    // Always fails with a NullPointerException.
    throw null;
  }
}
