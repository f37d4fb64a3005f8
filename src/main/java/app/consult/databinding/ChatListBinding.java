/*
 * Collects the views of a chat list screen from an inflated FrameLayout tree into final fields,
 * and wraps the bottom bar, error view and typing indicator in their own binding objects. bind
 * looks up each required child by ID in a fixed order and builds the binding only when every
 * lookup succeeds. The first missing view stops the chain and raises a NullPointerException naming
 * that view's resource. getRoot returns the view that was passed to bind.
 */
package app.consult.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.chat.binding.ChatBottomBarBinding;
import app.chat.binding.ErrorViewBinding;
import app.chat.binding.ChatTypingIndicatorBinding;
import app.chat.ViewIds;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.textview.MaterialTextView;

public final class ChatListBinding implements ViewBinding {
    @NonNull
    public final FrameLayout contentLayout;

    @NonNull
    public final FrameLayout toolTipLayout;

    @NonNull
    public final MaterialTextView unreadCountView;

    @NonNull
    public final ChatTypingIndicatorBinding layoutTypingIndicator;

    @NonNull
    public final LinearProgressIndicator loader;

    @NonNull
    public final RecyclerView recyclerviewChannelList;

    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final FloatingActionButton chatScroller;

    @NonNull
    public final ChatBottomBarBinding layoutChatBar;

    @NonNull
    public final ErrorViewBinding layoutError;

    /**
     * Arguments are stored by position, not by name: indicatorBarrier becomes
     * layoutTypingIndicator, recyclerViewLayout becomes contentLayout and externalView becomes
     * unreadCountView.
     */
    public ChatListBinding(
        @NonNull FrameLayout rootView,
        @NonNull FloatingActionButton button,
        @NonNull ChatBottomBarBinding barBinding,
        @NonNull ErrorViewBinding errorView,
        @NonNull ChatTypingIndicatorBinding indicatorBarrier,
        @NonNull LinearProgressIndicator progressIndicator,
        @NonNull RecyclerView recyclerView,
        @NonNull FrameLayout recyclerViewLayout,
        @NonNull FrameLayout toolTipView,
        @NonNull MaterialTextView externalView
    ) {
        this.rootView = rootView;
				this.chatScroller = button;
				this.layoutChatBar = barBinding;
				this.layoutError = errorView;
				this.layoutTypingIndicator = indicatorBarrier;
				this.loader = progressIndicator;
				this.recyclerviewChannelList = recyclerView;
				this.contentLayout = recyclerViewLayout;
				this.toolTipLayout = toolTipView;

        this.unreadCountView = externalView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ChatListBinding bind(
			@NonNull final View view
		) {
        // id always holds the ID of the view being looked up, so when a lookup fails the code
        // after the nested checks can still name it.
        int id = ViewIds.chat_scroller;
        FloatingActionButton button = view.findViewById(id);

        if (button != null) {
            id = ViewIds.layout_chat_bar;
            View chatBarBinding = view.findViewById(id);

            if (chatBarBinding != null) {
                // Included layouts are found as plain Views first and then wrapped by their own
                // bind methods; a null from findViewById skips the wrap and ends the chain.
                ChatBottomBarBinding barBinding = ChatBottomBarBinding.bind(chatBarBinding);

                id = ViewIds.layoutError;
                View errorView = view.findViewById(id);

                if (errorView != null) {
                    ErrorViewBinding errorViewBinding = ErrorViewBinding.bind(errorView);

                    id = ViewIds.layout_typing_indicator;
                    View typingIndicatorBinding = view.findViewById(id);

                    if (typingIndicatorBinding != null) {
                        ChatTypingIndicatorBinding indicatorBinding =
                            ChatTypingIndicatorBinding.bind(typingIndicatorBinding);

                        id = ViewIds.loader;
                        LinearProgressIndicator progressIndicator = view.findViewById(id);

                        if (progressIndicator != null) {
                            id = ViewIds.recyclerview_channel_list;
                            RecyclerView recyclerView = view.findViewById(id);

                            if (recyclerView != null) {
                                // The root itself is cast to FrameLayout, so bind needs a
                                // FrameLayout root or the cast throws ClassCastException; this one
                                // view becomes both rootView and contentLayout.
                                FrameLayout contentLayout = (FrameLayout) view;

                                id = ViewIds.tool_tip;
                                FrameLayout toolTipView = view.findViewById(id);

                                if (toolTipView != null) {
                                    id = ViewIds.unread_message_count;
                                    MaterialTextView externalView = view.findViewById(id);

                                    if (externalView != null) {
                                        // Reached only after all eight lookups succeed;
                                        // contentLayout is passed twice, once as the root and once
                                        // as the content frame.
                                        return new ChatListBinding(
                                            contentLayout,
                                            button,
                                            barBinding,
                                            errorViewBinding,
                                            indicatorBinding,
                                            progressIndicator,
                                            recyclerView,
                                            contentLayout,
                                            toolTipView,
                                            externalView
                                        );
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Reached only when a lookup returned null. Example: if every view up to loader is found
        // but recyclerview_channel_list is missing, id still equals
        // ViewIds.recyclerview_channel_list, and the message ends with that resource name.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
