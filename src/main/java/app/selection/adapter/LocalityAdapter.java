/*
 * Shows a searchable single-choice list of localities. The full list stays in items, while
 * filteredLocalities holds the shown copy. The constructor, filter and setItems refill that copy,
 * sort it by name ignoring case, move selected localities to the top and, except in the
 * constructor, notify the view. Rows are bound from filteredLocalities and marked through the
 * single-selection tracker by looking up their id in selectedIds, the caller's map, which is
 * shared with each holder.
 */
package app.selection.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.priridex.droid.common.selection.base.BaseSelectionActivity;
import com.priridex.droid.common.selection.entity.Localities;

import app.core.lib.common.selection.LayoutIds;
import app.util.AndroidUtils;
import app.selection.adapter2.SelectionAdapter;
import selection.SelectionTracker;
import selection.SingleSelectionTracker;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;

public class LocalityAdapter extends SelectionAdapter<Localities.Locality> {
    public SingleSelectionTracker selectionListener;
    public BaseSelectionActivity activity;
    public HashMap<Long, String> selectedIds;
    public ArrayList<Localities.Locality> filteredLocalities;

    public LocalityAdapter(final ArrayList<Localities.Locality> localities,
                       final SelectionTracker listener, final BaseSelectionActivity activity,
                       final HashMap<Long, String> selectedIds) {
        super(localities, listener);

        // The cast requires a SingleSelectionTracker; any other tracker throws ClassCastException.
        this.selectionListener = (SingleSelectionTracker) listener;
        // The shown list is a separate copy, so filtering and sorting leave items whole.
        this.filteredLocalities = new ArrayList<>(items);
        this.activity = activity;
        this.selectedIds = selectedIds;
        sortAndPinSelected(filteredLocalities);
    }

    /**
     * Shows only the localities whose name contains the query. The full item list
     * is kept so the filter can be cleared again.
     */
    @Override
    public void filter(String query) {

        // Refilling from items on every call lets any query, or clearing it, start again from the
        // full list.
        filteredLocalities.clear();

        if (!TextUtils.isEmpty(query)) {
            for (Localities.Locality locality : items) {
                // Both sides are lowercased for a substring test, so "hill" matches "Green Hills";
                // an empty or null query keeps every locality.
                if (locality.name.toLowerCase().contains(query.toLowerCase())) {
                    filteredLocalities.add(locality);
                }
            }
        } else {
            filteredLocalities.addAll(items);
        }

        sortAndPinSelected(filteredLocalities);
        notifyDataSetChanged();
        // With results the list scrolls to its first row; with none the activity shows its
        // no-results state for the query.
        if (filteredLocalities.size() > 0) {
            activity.recyclerView.scrollToPosition(0);
        } else {
            activity.showNoResults(query);
        }
    }

    @Override
    public int getDataSize() {
        int size = 0;
        if (!AndroidUtils.isEmptyList(filteredLocalities)) {
            size = filteredLocalities.size();
        }
        return size;
    }

    @Override
    public HashMap<Long, String> getIdToNameMap() {
        return selectedIds;
    }

    @Override
    public void setItems(final ArrayList<Localities.Locality> localities) {
        // Replaces the source list by reference and rebuilds the shown copy, so a filter in effect
        // is dropped.
        this.items = localities;
        filteredLocalities = new ArrayList<>(items);
        sortAndPinSelected(filteredLocalities);
        notifyDataSetChanged();
    }

    @Override
    public SingleChoiceViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {

        View view =
                LayoutInflater
                        .from(parent.getContext())
                        .inflate(LayoutIds.list_item_single_choice_selection, parent, false);

        return new SingleChoiceViewHolder(view, this.selectionListener,
                this.activity, this.selectedIds);
    }

    /**
     * sorts the localities by name & pins the selected ones to the top of list.
     */
    public void sortAndPinSelected(ArrayList<Localities.Locality> items) {
        Collections.sort(items, new Comparator<Localities.Locality>() {
            public int compare(Localities.Locality locality1, Localities.Locality locality2) {
                return locality1.name.compareToIgnoreCase(locality2.name);
            }
        });

        // Pin selected to the top of list
        int pivotPoint = 0;
        for (int i = 0; i < items.size(); i++) {
            // Each selected locality is moved to pivotPoint, after those already pinned, keeping
            // name order within both groups. For sorted [A, B, C, D] with C selected, i=2 gives
            // [C, A, B, D] and pivotPoint becomes 1 for any further selected locality.
            if (selectedIds.containsKey((long) items.get(i).id)) {
                items.add(pivotPoint, items.remove(i));
                pivotPoint++;
            }
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder,
                                 final int position) {

        final SingleChoiceViewHolder holder = (SingleChoiceViewHolder) viewHolder;
        final Localities.Locality locality = filteredLocalities.get(position);

        // The id is widened to long to match the keys of selectedIds.
        holder.itemId = (long) locality.id;
        holder.checkedView.setText(locality.name);

        // The state is set either way because holders are reused across rows.
        if(selectedIds.containsKey(holder.itemId)) {
            selectionListener.setSelected(holder, true);
        } else {
            selectionListener.setSelected(holder, false);
        }
    }
}
