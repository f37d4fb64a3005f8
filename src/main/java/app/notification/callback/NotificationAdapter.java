/*
 * Binds rows of a notifications cursor to list items in a RecyclerView. For each row,
 * bindNotification reads a Notification from the cursor and works out how many notifications the
 * row stands for. It then either shows the single message as HTML or asks the NotificationHandler
 * for a grouped title and message. Finally it sets the relative time, the unread dot and an icon
 * chosen by service. The bound Notification is stored on the view holder so a tap can hand it to
 * the NotificationListener.
 */
package app.notification.callback;

import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.priridex.droid.common.ui.TextViewPlus;
import com.priridex.droid.notification.provider.entity.Notification;

import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import app.util.AndroidUtils;
import app.util.DateHelper;
import app.base.DrawableIds;
import app.base.IdIds;
import app.client.core.notification.LayoutIds;
import app.base.NotificationHandler;
import paging.CursorRecyclerAdapter;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The adapter to display Notifications.
 */
public class NotificationAdapter extends CursorRecyclerAdapter<RecyclerView.ViewHolder> {

    public Context context;
    public NotificationListener listener;
    /**
     * Used to build titles and messages only for rows whose count is not 1.
     */
    public NotificationHandler formatter;

    public NotificationAdapter(Context context, Cursor cursor,
                               NotificationListener listener, NotificationHandler formatter) {
        super(cursor);
        this.context = context;
        this.listener = listener;
        this.formatter = formatter;
    }

    @Override
    public int getItemCount() {
        return super.getItemCount();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        // attachToRoot is false because RecyclerView adds the item view itself. parent is still
        // passed so the root's layout params are kept.
        return new NotificationViewHolder(
                inflater.inflate(LayoutIds.list_item_notification_list, parent, false), listener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, Cursor cursor) {
        bindNotification((NotificationViewHolder) holder, cursor);
    }

    /**
     * Holds the row views, found once at creation, plus the Notification from the latest bind,
     * which the click handler reads. That field is null before the first bind.
     */
    public final class NotificationViewHolder extends RecyclerView.ViewHolder {

        public LinearLayout itemLayout;
        public ImageView iconView, unreadIndicator;
        public TextViewPlus subjectText, messageText, actionText, timeText;
        public Notification notification;

        public NotificationViewHolder(View itemView, final NotificationListener listener) {
            super(itemView);
            itemLayout = itemView.findViewById(IdIds.notification_item_view);
            subjectText = itemView.findViewById(IdIds.notification_subject_text_view);
            messageText = itemView.findViewById(IdIds.notification_message_text_view);
            actionText = itemView.findViewById(IdIds.notification_message_action_text_view);
            timeText = itemView.findViewById(IdIds.notification_time_text_view);
            iconView = itemView.findViewById(IdIds.notification_image_view);
            unreadIndicator = itemView.findViewById(IdIds.iv_unread_indicator);
            // The lambda captures the constructor argument, not the adapter field, so replacing
            // adapter.listener later does not affect holders that already exist.
            itemLayout.setOnClickListener(v -> onItemClick(listener, v));
        }

        private void onItemClick(NotificationListener listener, View v) {
            listener.onNotification(notification);
        }
    }

    public final void bindNotification(NotificationViewHolder holder, Cursor cursor) {
        Notification notification = new Notification().getFromCursor(cursor, new String[]{
                "_id_list",
                "notification_id_list",
                "notification_redirect_id_list",
                "notification_service",
                "notification_type",
                "notification_message",
                "notification_subject",
                "notification_redirect_id",
                "modified_at",
                "notification_unread_status",
                "notification_action",
                "notification_group_action",
                "notification_count",
                "notification_time",
                "notification_entity_count_list"
        });

        String service = notification.service;
        String type = notification.type;
        String subject = notification.subject;
        String message = notification.message;
        String action = "";
        String time = notification.time;
        int count = notification.count;

        // grouped consult notifications count distinct redirect ids
        if (count > 1 && "consult".equals(service)) {
            // The redirect id list is comma-separated and may repeat ids, and the set collapses
            // duplicates. Example: count 3 with "7,9,7" gives a set of 2, so count becomes 2.
            String notificationEntityRedirectIdList = notification.notificationRedirectIdList;
            String[] redirectarray = notificationEntityRedirectIdList.split(",");
            Set<String> set = new HashSet<>(Arrays.asList(redirectarray));
            count = set.size();

            // For assigned public questions, the last entry of the entity count list decides the
            // count, so "1,4" gives 4. A last entry of 0 falls back to the distinct redirect
            // count. A non-numeric entry makes parseInt throw NumberFormatException.
            if (count > 1 &&
                    "consult_public_question_assigned".equals(type)) {
                String notificationEntityCountList = notification.notificationEntityCountList;
                String[] countarray = notificationEntityCountList.split(",");
                List<String> redirectarraylist = Arrays.asList(countarray);
                count = Integer.parseInt(redirectarraylist.get(redirectarraylist.size() - 1));
                if (count == 0)
                    count = set.size();
            }
        }

        // The adjusted count is written back so the Notification handed to the click listener
        // matches what the row shows.
        notification.count = count;
        // Only a count of exactly 1 takes this branch. A count of 0 or below goes to the grouped
        // branch, like any count above 1.
        if (count == 1) {
            // Subject and message are parsed as HTML. An empty message hides its view with GONE so
            // the row collapses.
            getSubjectText(holder).setText(Html.fromHtml(subject));

            if (!TextUtils.isEmpty(message)) {
                getMessageText(holder).setText(Html.fromHtml(message));
                getMessageText(holder).setVisibility(View.VISIBLE);
            } else {
                getMessageText(holder).setVisibility(View.GONE);
            }
            getActionText(holder).setVisibility(View.GONE);

        } else {
            // The handler receives the final count plus the raw subject and message. Its formatted
            // message is hidden when AndroidUtils.isEmptyString reports it empty.
            getSubjectText(holder).setText(formatter.buildTitle(count, service,
                    type, subject, message));

            String formattedMessage = formatter.formatMessage(service, type, message);
            if (!AndroidUtils.isEmptyString(formattedMessage)) {
                getMessageText(holder).setText(Html.fromHtml(formattedMessage));
                getMessageText(holder).setVisibility(View.VISIBLE);
            } else {
                getMessageText(holder).setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(action)) {
                getActionText(holder).setText(action);
                getActionText(holder).setVisibility(View.VISIBLE);
            } else {
                getActionText(holder).setVisibility(View.GONE);
            }
        }

        // parseDateTimeOrDefault is given 0L as its fallback, and timeAgo turns the resulting
        // timestamp into relative text.
        getTimeText(holder).setText(DateHelper.timeAgo(DateHelper.parseDateTimeOrDefault(time, 0L),
                context));

        // keep the notification on this view holder for clicks
        setNotification(holder, notification);

        // A status below 1 hides the dot. INVISIBLE, unlike GONE, keeps the dot's space so the row
        // text does not shift.
        if (notification.status < 1) {
            getUnreadIndicator(holder).setVisibility(View.INVISIBLE);
        } else {
            getUnreadIndicator(holder).setVisibility(View.VISIBLE);
        }
        getIconView(holder).setImageDrawable(getIconDrawable(service, type));
    }

    /**
     * Returns its argument only for chaining, and the call site ignores the result.
     */
    private Notification setNotification(NotificationViewHolder holder, Notification notification) {
        holder.notification = notification;
        return notification;
    }

    /**
     * Picks a vector drawable by service, and by type as well when the service is "ray". Unknown
     * services get the dorreZa icon and unknown ray types get the reports icon. "ray_calendar" and
     * "instant" both map to the calendar icon. service must not be null, nor type when service is
     * "ray", because switching on a null String throws NullPointerException.
     */
    public final Drawable getIconDrawable(String service, String type) {
        Resources res = context.getResources();
        Drawable drawable;

        switch (service) {
            case "ray":

                switch (type) {
                    case "ray_patients":
                        drawable = VectorDrawableCompat.create(res,
                                DrawableIds.vc_home_patients, null);
                        break;
                    case "ray_calendar":
                        drawable = VectorDrawableCompat.create(res,
                                DrawableIds.vc_home_calendar, null);
                        break;
                    default:
                        drawable = VectorDrawableCompat.create(res, DrawableIds.vc_home_reports, null);
                }
                break;
            case "profile":
                drawable = VectorDrawableCompat.create(res, DrawableIds.vc_home_profiles, null);
                break;
            case "consult":
                drawable = VectorDrawableCompat.create(res, DrawableIds.vc_home_consult, null);
                break;
            case "reach":
                drawable = VectorDrawableCompat.create(res, DrawableIds.vc_home_reach, null);
                break;
            case "dorreZa":
                drawable = VectorDrawableCompat.create(res, DrawableIds.vc_home_dorreza, null);
                break;
            case "instant":
                drawable = VectorDrawableCompat.create(res, DrawableIds.vc_home_calendar, null);
                break;
            default:
                drawable = VectorDrawableCompat.create(res, DrawableIds.vc_home_dorreza, null);
        }

        return drawable;
    }

    /**
     * These accessors read holder fields directly and add no checks.
     */
    private TextViewPlus getSubjectText(NotificationViewHolder holder) {
        return holder.subjectText;
    }

    private TextViewPlus getMessageText(NotificationViewHolder holder) {
        return holder.messageText;
    }

    private TextViewPlus getTimeText(NotificationViewHolder holder) {
        return holder.timeText;
    }

    private TextViewPlus getActionText(NotificationViewHolder holder) {
        return holder.actionText;
    }

    private ImageView getIconView(NotificationViewHolder holder) {
        return holder.iconView;
    }

    private ImageView getUnreadIndicator(NotificationViewHolder holder) {
        return holder.unreadIndicator;
    }
}
