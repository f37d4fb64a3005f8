/*
 * Shows a day header row in a chat list. onMessage formats the message's createdAt time with
 * DateHelper.formatRelativeDayDate and writes the result into the single date view.
 */
package app.consult.chatdetail.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.priridex.droid.consult.provider.entity.paid.firebase.FirebaseChatMessage;

import app.util.AndroidUtils;
import app.util.DateHelper;
import app.client.main.consult.ViewIds;

public class DateViewHolder extends RecyclerView.ViewHolder implements ChatMessageCallback {

    public final TextView dateView;

    public DateViewHolder(View itemView) {
        super(itemView);

        // The layout passed to create must contain a view with id date_view, or findViewById
        // returns null and onMessage fails.
        dateView = itemView.findViewById(ViewIds.date_view);
    }

    public static DateViewHolder create(int layoutId, ViewGroup parent) {
        View dateViewItem = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        return new DateViewHolder(dateViewItem);
    }

    @Override public void onMessage(FirebaseChatMessage chatMessage, int currentPosition) {
        Context context = itemView.getContext();
        // Only a non-empty result reaches setText; an empty one leaves the view's current text as
        // it is.
        if (!AndroidUtils.isEmptyString(DateHelper.formatRelativeDayDate(context, chatMessage.createdAt))) {
            dateView.setText(DateHelper.formatRelativeDayDate(context, chatMessage.createdAt));
        }
    }
}
