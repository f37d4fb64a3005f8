/*
 * Base RecyclerView adapter for selection lists: it keeps the item list and a SelectionTracker,
 * and leaves filtering, sizing, id-to-name mapping and item replacement to subclasses.
 */
package app.selection.adapter2;

import androidx.recyclerview.widget.RecyclerView;

import selection.SelectionTracker;
import app.util.AndroidUtils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * RecyclerView Adapter for use with Selection model implementations.
 */
public abstract class SelectionAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public ArrayList<T> items;
    public SelectionTracker selectionTracker;

    public SelectionAdapter(ArrayList<T> items, SelectionTracker selectionTracker) {
        this.items = items;

        // When AndroidUtils reports the given list empty, a fresh list replaces it so subclasses
        // can add to items.
        if (AndroidUtils.isEmptyList(items)) {
            this.items = new ArrayList<>();
        }

        this.selectionTracker = selectionTracker;
        // selectionTracker must be non-null; the constructor switches it into selection mode
        // before any binding happens.
        this.selectionTracker.setSelectionMode(true);
    }

    public abstract void filter(String text);

    public abstract int getDataSize();

    public abstract HashMap<Long, String> getIdToNameMap();

    public abstract void setItems(ArrayList<T> items);

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so recycled holders only match the same position.
        return position;
    }

    @Override
    public int getItemCount() {
        // The count comes from the subclass, so a filtered view can report fewer than
        // items.size().
        return getDataSize();
    }
}
