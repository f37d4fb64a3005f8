/*
 * Holds a row with a single text message inside a layout that callers show with bindMessage or
 * hide with hide(). The holder reports no clicks and keeps no state beyond its two views.
 */
package app.consult.chatdetail.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.priridex.droid.consult.provider.entity.paid.firebase.FirebaseChatMessage;

import app.client.main.consult.ViewIds;

public class MessageTextViewHolder extends RecyclerView.ViewHolder {

    public final TextView messageTextView;
    public final View messageLayout;

    public MessageTextViewHolder(View itemView) {
        super(itemView);

        messageTextView = itemView.findViewById(ViewIds.custom_message_text_view);
        messageLayout = itemView.findViewById(ViewIds.custom_message_layout);
    }

    public static MessageTextViewHolder create(int layoutId, ViewGroup parent) {
        View customMessageView = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        return new MessageTextViewHolder(customMessageView);
    }

    public void hide() {
        // GONE hides only the inner layout; the item view itself stays in the list, and only
        // bindMessage makes the layout visible again.
        messageLayout.setVisibility(View.GONE);
    }

    public void bindMessage(FirebaseChatMessage chatMessage) {
        messageTextView.setText(chatMessage.message);
        messageLayout.setVisibility(View.VISIBLE);
    }
}
