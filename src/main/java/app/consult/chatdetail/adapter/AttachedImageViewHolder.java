/*
 * Binds one chat message that may carry an image to a list row. The constructor finds the image,
 * text and time views, and onMessage fills them from a FirebaseChatMessage, loading the image
 * through Glide with two account headers. A click on the image is reported to a
 * ChatMessageClickListener with the row's current adapter position.
 */
package app.consult.chatdetail.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.priridex.droid.account.utils.AccountUtils;
import com.priridex.droid.common.network.ui.ImageView;
import com.priridex.droid.consult.provider.entity.paid.firebase.FirebaseChatMessage;

import app.util.AndroidUtils;
import app.util.DateHelper;
import app.util.TextFormatter;
import app.chat.DrawableIds;
import app.client.main.consult.ViewIds;

import java.util.Date;

public class AttachedImageViewHolder extends RecyclerView.ViewHolder
        implements View.OnClickListener, ChatMessageCallback {

    public final com.priridex.droid.common.ui.TextViewPlus messageTextView;
    public final ChatMessageClickListener listener;
    public final ImageView attachedImageView;
    public final TextView timeView;
    public final AccountUtils accountUtils;

    public AttachedImageViewHolder(View itemView, ChatMessageClickListener listener, AccountUtils accountUtils) {
        super(itemView);

        attachedImageView = itemView.findViewById(ViewIds.attached_file);
        messageTextView = (com.priridex.droid.common.ui.TextViewPlus) itemView
                .findViewById(ViewIds.text_message_tv);
        timeView = itemView.findViewById(ViewIds.time_tv);

        attachedImageView.setDefaultImageResId(DrawableIds.ic_image_placeholder);
        // Only the image view gets this holder as its click listener, so taps on the text or the
        // time do nothing here.
        attachedImageView.setOnClickListener(this);

        this.listener = listener;
        this.accountUtils = accountUtils;
    }

    /**
     * Inflates with attachToRoot false, as RecyclerView requires, so the adapter decides when the
     * row is added to the list.
     */
    public static AttachedImageViewHolder create(int layoutId, ViewGroup parent,
                                                 ChatMessageClickListener listener, AccountUtils accountUtils) {
        View attachedImageView = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        return new AttachedImageViewHolder(attachedImageView, listener, accountUtils);
    }

    @Override public void onMessage(FirebaseChatMessage chatMessage, int position) {
        long time = chatMessage.createdAt;
        String messageTime = DateHelper.formatShortTime(new Date(time));
        // Fall back to the legacy type field when messageType is not set
        int type = chatMessage.messageType != 0 ? chatMessage.messageType : chatMessage.type;
        if (!AndroidUtils.isEmptyString(chatMessage.message)) {
            messageTextView.setText(TextFormatter.formatNewlinesAsHtml(chatMessage.message));
            messageTextView.setVisibility(View.VISIBLE);
        } else {
            messageTextView.setVisibility(View.GONE);
        }
        timeView.setVisibility(View.VISIBLE);
        timeView.setText(messageTime);

        // Only type 2 shows an image. For example, messageType 0 with type 2 takes this branch,
        // while messageType 3 with type 2 takes the else branch because a non-zero messageType
        // wins.
        if (type == 2) {
            attachedImageView.setVisibility(View.VISIBLE);
            if (!AndroidUtils.isEmptyString(chatMessage.fileUrl)) {

                String urlStr = chatMessage.getUrl();

                // Both header values are read from accountUtils on every bind, so the next row
                // bound uses any changed token or account id.
                final LazyHeaders headerProvider = new LazyHeaders.Builder()
                        .addHeader("oneness-token", accountUtils.getOnenessToken())
                        .addHeader("account_id", accountUtils.getUserAccountId())
                        .build();

                GlideUrl url = new GlideUrl(urlStr, headerProvider);

                Glide.with(itemView.getContext())
                        .load(url)
                        .placeholder(DrawableIds.ic_image_placeholder)
                        .into(attachedImageView);
            } else {
                // A type 2 message with no fileUrl hides the image view entirely instead of
                // showing the placeholder.
                attachedImageView.setVisibility(View.GONE);
            }
        } else {
            // Non-image rows force the text view visible, even when the message was empty and the
            // view was hidden just above.
            messageTextView.setVisibility(View.VISIBLE);
            attachedImageView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        int position = getAdapterPosition();
        // NO_POSITION means the holder is no longer tied to an adapter item, for example during a
        // removal, so the click is dropped.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }

        if (listener != null) {
            // Always reports a short click; the false value fills the longClick argument.
            listener.onMessageClicked(position, false);
        }
    }
}
