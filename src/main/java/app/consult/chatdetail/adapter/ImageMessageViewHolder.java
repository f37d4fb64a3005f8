/*
 * Binds a chat message row that can show an attached image, an upload spinner, a retry button and
 * a delivery icon. onMessage sets the text, time and image from a FirebaseChatMessage, loads any
 * image through Glide with account headers, then always calls updateStatusIcon. Clicks on the
 * image or the retry button go through onClick to a ChatMessageClickListener, identified by
 * adapter position.
 */
package app.consult.chatdetail.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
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

public final class ImageMessageViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, ChatMessageCallback {

    public final com.priridex.droid.common.network.ui.ImageView attachedImageView;
    public final TextView messageTextView;
    public final TextView timeView;
    public final View uploadProgressBar;
    public final View retryButton;
    public final AppCompatImageView statusIcon;

    public final ChatMessageClickListener listener;
    public final AccountUtils accountUtils;

    public ImageMessageViewHolder(View itemView, ChatMessageClickListener listener, AccountUtils accountUtils) {
        super(itemView);

        attachedImageView = itemView.findViewById(ViewIds.attached_file);
        messageTextView = itemView.findViewById(ViewIds.text_message_tv);
        timeView = itemView.findViewById(ViewIds.time_tv);
        uploadProgressBar = itemView.findViewById(ViewIds.media_upload_progress_bar);
        retryButton = itemView.findViewById(ViewIds.message_retry_ib);
        statusIcon = itemView.findViewById(ViewIds.status_iv);

        // The holder is the click listener for both the retry button and the image; onClick tells
        // them apart by view id.
        retryButton.setOnClickListener(this);
        attachedImageView.setDefaultImageResId(DrawableIds.ic_image_placeholder);
        attachedImageView.setOnClickListener(this);

        this.listener = listener;
        this.accountUtils = accountUtils;
    }

    public static ImageMessageViewHolder create(int layoutId, ViewGroup parent,
            ChatMessageClickListener listener, AccountUtils accountUtils) {
        View attachedImageView = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        return new ImageMessageViewHolder(attachedImageView, listener, accountUtils);
    }

    @Override public void onMessage(FirebaseChatMessage chatMessage, int position) {
        long time = chatMessage.createdAt;
        String messageTime = DateHelper.formatShortTime(new Date(time));

        if (!AndroidUtils.isEmptyString(chatMessage.message)) {
            messageTextView.setText(TextFormatter.formatNewlinesAsHtml(chatMessage.message));
            messageTextView.setVisibility(View.VISIBLE);
        } else {
            messageTextView.setVisibility(View.GONE);
        }
        timeView.setVisibility(View.VISIBLE);
        timeView.setText(messageTime);

        // Unlike AttachedImageViewHolder, this branch is chosen by the message's isTypeImage()
        // rather than a numeric type field.
        if (chatMessage.isTypeImage()) {
            attachedImageView.setVisibility(View.VISIBLE);

            // The spinner follows isLoading on every bind, so a recycled holder does not keep the
            // previous row's spinner state.
            if (chatMessage.isLoading) {
                uploadProgressBar.setVisibility(View.VISIBLE);
            } else {
                uploadProgressBar.setVisibility(View.GONE);
            }

            if (!AndroidUtils.isEmptyString(chatMessage.fileUrl)) {

                String urlStr = chatMessage.getUrl();

                // The two header values are read from accountUtils at bind time and sent with the
                // image request through GlideUrl.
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
                // An image message without a fileUrl hides the image view but keeps the spinner
                // state chosen above, so a message with isLoading set still shows progress.
                attachedImageView.setVisibility(View.GONE);
            }
        } else {
            // Non-image rows show the text view even if the message was empty, and hide both the
            // image and the spinner.
            messageTextView.setVisibility(View.VISIBLE);
            attachedImageView.setVisibility(View.GONE);
            uploadProgressBar.setVisibility(View.GONE);
        }

        updateStatusIcon(chatMessage);
    }

    public final void updateStatusIcon(FirebaseChatMessage chatMessage) {
        // isDelivered() picks between two icons: ic_done_all for delivered messages and ic_done
        // otherwise. onMessage resets the icon on every bind, so a recycled row never keeps a
        // stale status.
        if (chatMessage.isDelivered()) {
            statusIcon.setImageDrawable(ContextCompat.getDrawable(itemView.getContext(), DrawableIds.ic_done_all));
        } else {
            statusIcon.setImageDrawable(ContextCompat.getDrawable(itemView.getContext(), DrawableIds.ic_done));
        }
    }

    @Override
    public void onClick(View v) {
        int position = getAdapterPosition();
        // Clicks that arrive after the row has left the adapter report NO_POSITION and are
        // ignored.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }

        final int id = v.getId();
        if (id == ViewIds.attached_file) {
            listener.onMessageClicked(position, false);
        } else if (id == ViewIds.message_retry_ib) {
            // The spinner and retry button are hidden before the listener runs, so the row looks
            // reset even if onRetryClicked rebinds it later.
            uploadProgressBar.setVisibility(View.GONE);
            retryButton.setVisibility(View.GONE);
            listener.onRetryClicked(position);
        }
    }
}
