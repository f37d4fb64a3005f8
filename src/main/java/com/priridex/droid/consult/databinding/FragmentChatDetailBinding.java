/*
 * Holds typed references to the chat thread's views, all found once in bind. bind casts the given
 * root to FrameLayout and looks up each child by id. The typing indicator and chat bar are
 * included layouts, so their roots are wrapped by their own binding classes' bind methods. Callers
 * keep the instance and read its fields instead of calling findViewById again.
 */
package com.priridex.droid.consult.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import app.chat.binding.ChatBottomBarBinding;
import app.chat.binding.ChatTypingIndicatorBinding;
import com.priridex.droid.R;

/** The view binding of fragment_chat_detail, the chat thread: its list, typing row, chat bar and unread tip. */
public final class FragmentChatDetailBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final FrameLayout root;
  @NonNull
  public final RecyclerView channelList;
  @NonNull
  public final ChatTypingIndicatorBinding layoutTypingIndicator;
  @NonNull
  public final ChatBottomBarBinding layoutChatBar;
  @NonNull
  public final View toolTip;
  @NonNull
  public final TextView unreadCountView;
  @NonNull
  public final View scrollButton;

  /**
   * Private, so instances come only from bind.
   */
  private FragmentChatDetailBinding(FrameLayout root, RecyclerView channelList,
      ChatTypingIndicatorBinding layoutTypingIndicator, ChatBottomBarBinding layoutChatBar, View toolTip,
      TextView unreadCountView, View scrollButton) {
    this.root = root;
    this.channelList = channelList;
    this.layoutTypingIndicator = layoutTypingIndicator;
    this.layoutChatBar = layoutChatBar;
    this.toolTip = toolTip;
    this.unreadCountView = unreadCountView;
    this.scrollButton = scrollButton;
  }

  /**
   * Returns the same FrameLayout that bind was given.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentChatDetailBinding bind(@NonNull View rootView) {
    // rootView must be the FrameLayout at the top of fragment_chat_detail, or the cast throws
    // ClassCastException.
    return new FragmentChatDetailBinding((FrameLayout) rootView,
        rootView.findViewById(R.id.channel_list),
        ChatTypingIndicatorBinding.bind(rootView.findViewById(R.id.layout_typing_indicator)),
        ChatBottomBarBinding.bind(rootView.findViewById(R.id.layout_chat_bar)),
        rootView.findViewById(R.id.tool_tip),
        rootView.findViewById(R.id.unread_count_view),
        rootView.findViewById(R.id.scroll_button));
  }
}
