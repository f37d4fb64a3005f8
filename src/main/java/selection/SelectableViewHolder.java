package selection;

import android.view.View;

import e.w.e.v;

public abstract class SelectableViewHolder extends v implements SelectableItem {
    public final SelectionTracker tracker;

    public SelectableViewHolder(View itemView, SelectionTracker tracker) {
        super(itemView);
        this.tracker = tracker;
    }

    @Override
    public void g() {
        // Each call registers this holder under the position it reports at that moment, replacing
        // any earlier holder at that position.
        tracker.register(this, getPosition(), getItemId());
    }
}
