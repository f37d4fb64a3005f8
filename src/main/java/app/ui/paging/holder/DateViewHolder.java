/*
 * Caches the TextView that shows a row's date so binding code can set it without a lookup.
 */
package app.ui.paging.holder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.res3.ResourceIds;

/**
 * Holder for a row showing a date label.
 */
public class DateViewHolder extends RecyclerView.ViewHolder {

    public TextView dateView;

    /**
     * Uses the default date view id. The second constructor lets a layout supply its own id.
     */
    public DateViewHolder(View itemView) {
        super(itemView);
        dateView = itemView.findViewById(ResourceIds.text_view_date);
    }

    public DateViewHolder(View itemView, int dateId) {
        super(itemView);
        dateView = itemView.findViewById(dateId);
    }
}
