/*
 * Binds one chat row of a RecyclerView list from a FirebaseChat. create inflates the row layout,
 * and the constructor looks up its views once and registers the holder as click handler on the
 * direct-chat area. bind then runs the bind helpers in a fixed order. bindTimeLeft runs after
 * bindUnreadCount and can hide chatIcon again for finished chats, so swapping them would let the
 * unread badge reappear. onClick forwards the current adapter position to whichever listener the
 * last bind stored.
 */
package app.chat.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.priridex.droid.account.utils.AccountUtils;
import com.priridex.droid.common.network.ui.BezelImageView;
import com.priridex.droid.consult.provider.entity.paid.firebase.FirebaseChats;

import app.consult.api.ConsultUtils;
import app.chat.ColorRes;
import app.chat.LayoutIds;
import app.chat.StringIds;
import app.chat.StringIds2;
import app.chat.ViewIds;
import app.util.AndroidUtils;
import app.util.BitmapUtils;
import app.util.DateHelper;
import app.util.TextFormatter;

import java.util.Date;
import java.util.concurrent.TimeUnit;

public final class ChatListViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    public final TextView questionText;
    public final TextView chatIcon;
    public final BezelImageView userPhoto;
    public final TextView timeLeft;
    public final TextView userName;
    public final TextView time;
    public final View paidLegend;
    public final View followUpLegend;
    public final View divider;
    public final View directChatView;
    /**
     * Stored by bind and read by onClick; each bind replaces the listener left by the row's
     * previous chat.
     */
    public OnItemClickListener listener;

    /**
     * Inflates with attachToRoot false so the parent's layout params apply while RecyclerView
     * itself adds the row.
     */
    public static ChatListViewHolder create(ViewGroup parent) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.list_item_direct, parent, false);
        return new ChatListViewHolder(itemView);
    }

    public ChatListViewHolder(View itemView) {
        super(itemView);
        this.questionText = itemView.findViewById(ViewIds.list_item_question_text_tv);
        this.chatIcon = itemView.findViewById(ViewIds.list_item_chat_icon_tv);
        this.userPhoto = itemView.findViewById(ViewIds.list_item_user_photo_iv);
        this.timeLeft = itemView.findViewById(ViewIds.list_item_time_left);
        this.userName = itemView.findViewById(ViewIds.list_item_user_name_tv);
        this.time = itemView.findViewById(ViewIds.list_item_time_tv);
        this.divider = itemView.findViewById(ViewIds.divider);
        this.directChatView = itemView.findViewById(ViewIds.layout_direct_chat_view);
        // Only the direct-chat area gets the click handler, so taps elsewhere in the row never
        // reach onClick.
        directChatView.setOnClickListener(this);
        this.followUpLegend = itemView.findViewById(ViewIds.list_item_legend_followup);
        this.paidLegend = itemView.findViewById(ViewIds.list_item_legend_paid);
    }

    public void bind(final FirebaseChats.FirebaseChat chat, boolean enablePaidView, boolean isLast,
                     OnItemClickListener listener) {
        bindUserInfo(itemView.getContext(), chat);
        bindUnreadCount(itemView.getContext(), chat);
        bindModifiedTime(itemView.getContext(), chat);
        bindTimeLeft(itemView.getContext(), chat);
        bindLastMessage(itemView.getContext(), chat);
        bindPlanLegends(chat, enablePaidView);
        setDividerVisible(isLast);
        this.listener = listener;
    }

    /**
     * Both branches set visibility explicitly because a recycled holder keeps whatever the
     * previous row left; only the last row hides its divider.
     */
    public final void setDividerVisible(boolean isLast) {
        if (isLast) {
            divider.setVisibility(View.GONE);
        } else {
            divider.setVisibility(View.VISIBLE);
        }
    }

    public final void bindModifiedTime(Context context, FirebaseChats.FirebaseChat chat) {
        long modifiedAt = chat.modifiedAt;

        // Starts with a relative-day label and swaps in a short clock time when modifiedAt, in
        // epoch milliseconds, falls on today.
        String dateString = DateHelper.formatRelativeDay(context, modifiedAt);
        if (DateHelper.isToday(modifiedAt)) {
            dateString = DateHelper.formatShortTime(new Date(modifiedAt));
        }

        time.setText(dateString);
    }

    public final void bindPlanLegends(FirebaseChats.FirebaseChat chat, boolean enablePaidView) {

        // With the paid view off, the method returns without touching either legend.
        if (!enablePaidView) {
            return;
        }
        // Plan 2 shows the follow-up legend, plans 1 and 4 the paid legend, any other plan neither.
        if (2 == chat.subscriptionPlanId) {
            setLegendVisibility(false);
        } else if (1 == chat.subscriptionPlanId ||
                4 == chat.subscriptionPlanId) {
            setLegendVisibility(true);
        } else {
            setLegendVisibility(null);
        }

    }

    /**
     * Image messages take priority over text, an empty lastMessage gets a generic placeholder, and
     * any other text is converted from HTML.
     */
    public final void bindLastMessage(Context context, FirebaseChats.FirebaseChat chat) {
        if (chat.isImageType()) {
            questionText.setText(context.getString(StringIds2.image));
        } else if (AndroidUtils.isEmptyString(chat.lastMessage)) {
            questionText.setText(context.getString(StringIds2.message));
        } else {
            questionText.setText(TextFormatter.htmlToText(chat.lastMessage));
        }
    }

    public final void bindTimeLeft(Context context, FirebaseChats.FirebaseChat chat) {
        // Made visible up front because only the empty-status branch below hides it, so a row
        // recycled from a hidden state shows again.
        timeLeft.setVisibility(View.VISIBLE);

        if (chat.isActive()) {
            // The chat counts as finished when createdAt is not positive or now is past createdAt
            // plus validity hours. For example, validity 48 gives 48 * 3600000 = 172800000 ms. The
            // long cast keeps validity above 596 hours from overflowing int.
            long createdAt = chat.createdAt;

            // validity is given in hours
            if (!(createdAt > 0 && System.currentTimeMillis() <= createdAt + (((long)chat.validity) * 3600000))) {
                timeLeft.setText((context.getString(StringIds2.consultation_complete)));
            } else {
                long oldValidityInMillis = createdAt + ((long)chat.validity) * 3600000;

                TimeUnit milliseconds = TimeUnit.MILLISECONDS;
                // toHours truncates, so 30 h 45 min remaining gives 30, and anything under one
                // hour gives 0.
                int hours = (int) milliseconds.toHours((new Date(oldValidityInMillis)).getTime() - (new Date()).getTime());
                String lastReply = String.format(context.getResources().getQuantityString(StringIds.consult_plurals_hour, hours), hours);
                // Past 24 hours the label switches to whole days, so 30 hours becomes toDays = 1;
                // exactly 24 hours stays in hours.
                if (hours > 24) {
                    int days = (int) milliseconds.toDays((new Date(oldValidityInMillis)).getTime() - (new Date()).getTime());
                    lastReply = String.format(context.getResources().getQuantityString(StringIds.consult_list_value_followup_period_days, days), days);
                }
                // Plan 2 removes every literal "ago" from the period text and embeds it, with
                // messagesLeft, in the follow-up string. Other plans wrap it in the "left" string
                // and get a white label background.
                if (2 == chat.subscriptionPlanId) {
                    lastReply = lastReply.replace("ago", "");
                    String secondaryText = String.format(context.getResources().getQuantityString(StringIds.consult_list_value_followup_period, chat.messagesLeft), chat.messagesLeft, lastReply);
                    timeLeft.setText(secondaryText);
                } else {
                    timeLeft.setText(context.getString(StringIds2.left, lastReply));
                    timeLeft.setBackgroundColor(ContextCompat.getColor(context, ColorRes.white));
                }
                timeLeft.setTextColor(ContextCompat.getColor(context, ColorRes.colorTextSecondary));
            }
            // Active and finished rows get a white row background; the queued and empty-status
            // branches leave it unchanged.
            directChatView.setBackgroundColor(ContextCompat.getColor(context, ColorRes.white));
        } else if (chat.isQueued()) {
            timeLeft.setText(context.getString(StringIds2.consultation_queued));
        } else if (AndroidUtils.isEmptyString(chat.status)) {
            timeLeft.setVisibility(View.GONE);
        } else {
            if (chat.isCancelled()) {
                timeLeft.setText(context.getString(StringIds2.consultation_cancelled));
            } else {
                timeLeft.setText(context.getString(StringIds2.consultation_complete));
            }
            directChatView.setBackgroundColor(ContextCompat.getColor(context, ColorRes.white));
            // Finished chats hide the unread badge even when bindUnreadCount just showed it.
            chatIcon.setVisibility(View.GONE);
        }
    }

    public final void bindUnreadCount(Context context, FirebaseChats.FirebaseChat chat) {
        // The unread count is kept per user and looked up by the signed-in account id.
        int unreadCount = chat.getUserUnreadCount(AccountUtils.newInstance(context).getUserAccountId());
        if (unreadCount == 0) {
            chatIcon.setVisibility(View.GONE);
        } else {
            chatIcon.setText(String.valueOf(unreadCount));
            chatIcon.setVisibility(View.VISIBLE);
        }
    }

    public final void bindUserInfo(Context context, FirebaseChats.FirebaseChat chat) {
        // A null userInfo or empty name blanks the name and shows a text drawable built from empty
        // strings, then stops.
        if (chat.userInfo == null || AndroidUtils.isEmptyString(chat.userInfo.name)) {
            userName.setText("");
            userPhoto.setImageDrawable(BitmapUtils.createTextDrawable(context, "", ""));
            return;
        }

        String name = chat.userInfo.name;

        if (AndroidUtils.isEmptyString(name)) {
            return;
        }

        // The avatar gets the whole name upper-cased plus its first character upper-cased, e.g.
        // "anna" gives "ANNA" and "A".
        userPhoto.setImageDrawable(BitmapUtils.createTextDrawable(context,
                name.toUpperCase(),
                name.substring(0, 1).toUpperCase()));
        userName.setText(ConsultUtils.getEmailUsername(name));
    }

    /**
     * Three states: true shows only the paid legend, false only the follow-up legend, and null
     * hides both.
     */
    public final void setLegendVisibility(Boolean isPaid) {
        if (isPaid != null) {
            paidLegend.setVisibility(isPaid ? View.VISIBLE : View.GONE);
            followUpLegend.setVisibility(isPaid ? View.GONE : View.VISIBLE);
        } else {
            paidLegend.setVisibility(View.GONE);
            followUpLegend.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        int position = getAdapterPosition();
        // getAdapterPosition returns NO_POSITION when the row is no longer bound to an adapter
        // item, for example after removal, so such clicks are dropped.
        if (position != RecyclerView.NO_POSITION) {
            listener.onItemClick(position);
        }
    }
}
