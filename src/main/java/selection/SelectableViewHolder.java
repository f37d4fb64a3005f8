/*
 * Registers itself with its SelectionTracker under its current position and id whenever onRebind
 * runs, so the tracker can apply selection state to it.
 */
package selection;

import android.view.View;

import androidx.recyclerview.widget.RebindReportingHolder;

public abstract class SelectableViewHolder extends RebindReportingHolder implements SelectableItem {
    public final SelectionTracker tracker;

    public SelectableViewHolder(View itemView, SelectionTracker tracker) {
        super(itemView);
        this.tracker = tracker;
    }

    @Override
    public void onRebind() {
        tracker.register(this, getPosition(), getItemId());
    }
}
