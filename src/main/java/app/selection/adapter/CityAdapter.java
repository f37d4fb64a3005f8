/*
 * Drives a searchable single-choice list of cities in a RecyclerView. The base class keeps the
 * full list in items, and filteredCities is the copy that is actually shown. The constructor,
 * filter and setItems each rebuild that copy from items, sort it by name with selected cities
 * pinned first, and (except the constructor) notify the view. onBindViewHolder reads rows from
 * filteredCities and marks each one through the single-selection tracker when its id is a key of
 * selectedIds, a map shared by reference with the caller and with every holder created here.
 */
package app.selection.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.priridex.droid.common.selection.base.BaseSelectionActivity;
import com.priridex.droid.common.selection.entity.Cities;

import app.core.lib.common.selection.LayoutIds;
import app.util.AndroidUtils;
import app.selection.adapter2.SelectionAdapter;
import selection.SelectionTracker;
import selection.SingleSelectionTracker;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;

public class CityAdapter extends SelectionAdapter<Cities.City> {
    public SingleSelectionTracker selectionListener;
    public BaseSelectionActivity activity;
    public HashMap<Long, String> selectedIds;
    public ArrayList<Cities.City> filteredCities;

    public CityAdapter(final ArrayList<Cities.City> cities,
                       final SelectionTracker listener, final BaseSelectionActivity activity, final HashMap<Long, String> selectedIds) {
        super(cities, listener);

        // The cast requires a SingleSelectionTracker; passing any other tracker throws
        // ClassCastException here.
        this.selectionListener = (SingleSelectionTracker) listener;
        // The shown list is a copy, so filtering and sorting never reorder or shrink items.
        this.filteredCities = new ArrayList<>(items);
        this.activity = activity;
        this.selectedIds = selectedIds;
        sortAndPinSelected(filteredCities);
    }

    /**
     * Shows only the cities whose name contains the query. The full item list
     * is kept so the filter can be cleared again.
     */
    @Override
    public void filter(String query) {

        // Clearing and refilling from items lets each query, narrower, wider or empty, start from
        // the full list.
        filteredCities.clear();

        if (!TextUtils.isEmpty(query)) {
            for (Cities.City city : items) {
                // Matching is a case-insensitive substring test on lowercased name and query, so
                // "par" matches "Paris"; an empty or null query skips this loop and shows every
                // city.
                if (city.name.toLowerCase().contains(query.toLowerCase())) {
                    filteredCities.add(city);
                }
            }
        } else {
            filteredCities.addAll(items);
        }

        sortAndPinSelected(filteredCities);
        notifyDataSetChanged();
        // With results the list jumps back to its first row; with none the activity shows its
        // no-results state for the query.
        if (filteredCities.size() > 0) {
            activity.recyclerView.scrollToPosition(0);
        } else {
            activity.showNoResults(query);
        }
    }

    @Override
    public int getDataSize() {
        int size = 0;
        if (!AndroidUtils.isEmptyList(filteredCities)) {
            size = filteredCities.size();
        }
        return size;
    }

    @Override
    public HashMap<Long, String> getIdToNameMap() {
        return selectedIds;
    }

    @Override
    public void setItems(final ArrayList<Cities.City> categories) {
        // Replaces the source list by reference and rebuilds the shown copy, so any active filter
        // is dropped until filter runs again.
        this.items = categories;
        filteredCities = new ArrayList<>(items);
        sortAndPinSelected(filteredCities);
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
     * sorts the cities by name & pins the selected ones to the top of list.
     */
    public void sortAndPinSelected(ArrayList<Cities.City> items) {
        Collections.sort(items, new Comparator<Cities.City>() {
            public int compare(Cities.City city1, Cities.City city2) {
                return city1.name.compareToIgnoreCase(city2.name);
            }
        });

        // Pin selected to the top of list
        int pivotPoint = 0;
        for (int i = 0; i < items.size(); i++) {
            // Each selected city moves to pivotPoint, just after those already pinned. The element
            // now at i was at i-1 and was already checked, so none is skipped. For sorted [A, B,
            // C] with B and C selected, i=1 gives [B, A, C] and i=2 gives [B, C, A], keeping name
            // order inside both groups.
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
        final Cities.City city = filteredCities.get(position);

        // The id is widened to long to match the keys of selectedIds.
        holder.itemId = (long) city.id;
        holder.checkedView.setText(city.name);

        // The state is set either way because holders are reused and may still carry a previous
        // row's selection.
        if(selectedIds.containsKey(holder.itemId)) {
            selectionListener.setSelected(holder, true);
        } else {
            selectionListener.setSelected(holder, false);
        }
    }
}
