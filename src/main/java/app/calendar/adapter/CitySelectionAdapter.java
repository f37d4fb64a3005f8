/*
 * Backs a single-choice city picker. items holds every city and filteredCities holds the rows on
 * screen, sorted by cityWithState ignoring case with the selected city moved to the top. filter
 * rebuilds filteredCities from items by case-insensitive substring match, then scrolls the host
 * activity's list to the top or asks it to show its empty state. Only the first element of
 * selectedCities counts as the selection, both for ordering and for marking rows through the
 * SingleSelectionTracker.
 */
package app.calendar.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.priridex.droid.common.selection.base.BaseSelectionActivity;
import com.priridex.droid.ray.entity.CityWithDetails;

import app.res3.LayoutIds2;
import selection.SelectionTracker;
import selection.SingleSelectionTracker;
import app.selection.adapter2.SelectionAdapter;
import app.ui.selection.CityItemHolder;
import app.util.AndroidUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

public class CitySelectionAdapter extends SelectionAdapter<CityWithDetails> {

    public ArrayList<CityWithDetails> filteredCities;
    public SingleSelectionTracker selectionCallback;
    public BaseSelectionActivity activity;
    public HashSet<CityWithDetails> selectedCities;
    /**
     * Fixed key under which getSelectedMap returns the single selected city.
     */
    public static final Long DEFAULT_SELECTION_KEY = 1L;

    public CitySelectionAdapter(final ArrayList<CityWithDetails> items, SelectionTracker selectionCallback,
                                BaseSelectionActivity baseSelectionActivity, HashSet<CityWithDetails> selectedCities) {
        super(items, selectionCallback);
        // The tracker must be a SingleSelectionTracker, or this cast throws ClassCastException.
        this.selectionCallback = (SingleSelectionTracker) selectionCallback;
        filteredCities = new ArrayList<>(this.items);
        this.activity = baseSelectionActivity;
        this.selectedCities = selectedCities;

        sortWithSelectionFirst(filteredCities);
    }

    @Override
    public HashMap<Long, String> getIdToNameMap() {
        return null;
    }

    @Override
    public void setItems(ArrayList<CityWithDetails> items) {
        // The given list is kept by reference as the full list, while filteredCities gets its own
        // copy, so sorting never reorders items.
        this.items = items;
        filteredCities = new ArrayList<>(items);

        sortWithSelectionFirst(filteredCities);
        notifyDataSetChanged();
    }

    public HashMap<Long, CityWithDetails> getSelectedMap() {
        HashMap<Long, CityWithDetails> selectedMap = new HashMap<>();
        // Holds at most one entry, the first city the set's iterator yields, under
        // DEFAULT_SELECTION_KEY; an empty set gives an empty map.
        if (!selectedCities.isEmpty()) {
            Iterator<CityWithDetails> iterator = selectedCities.iterator();
            selectedMap.put(DEFAULT_SELECTION_KEY, iterator.next());
        }
        return selectedMap;
    }

    @Override
    public int getDataSize() {
        if (!AndroidUtils.isEmptyList(filteredCities)) {
            return filteredCities.size();
        }
        return 0;
    }

    @Override
    public void filter(String query) {
        // A null or empty query restores every city; otherwise a city stays when its cityWithState
        // contains the query ignoring case, so "ville" matches "Greenville".
        filteredCities.clear();
        if (!TextUtils.isEmpty(query)) {
            for (CityWithDetails city : items) {
                if (city.cityWithState.toLowerCase().contains(query.toLowerCase())) {
                    filteredCities.add(city);
                }
            }
        } else {
            filteredCities.addAll(items);
        }

        sortWithSelectionFirst(filteredCities);
        notifyDataSetChanged();

        // Scrolling happens only when something matched; otherwise the activity gets the query to
        // show its empty state.
        if (!filteredCities.isEmpty()) {
            activity.recyclerView.scrollToPosition(0);
        } else {
            activity.showEmptyState(query);
        }
    }

    @Override
    public CityItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(LayoutIds2.list_item_single_choice_selection, parent, false);
        return new CityItemHolder(view, selectionCallback, activity, selectedCities);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CityItemHolder itemHolder = (CityItemHolder) holder;
        itemHolder.city = filteredCities.get(position);
        itemHolder.label.setText(itemHolder.city.cityWithState);

        // When a selection exists, exactly the rows whose cityWithState equals the selected one,
        // ignoring case, are marked selected and the rest are unmarked.
        if (!selectedCities.isEmpty()) {
            if (selectedCities.iterator().next().cityWithState.equalsIgnoreCase(itemHolder.city.cityWithState)) {
                selectionCallback.setSelected(itemHolder, true);
            } else {
                selectionCallback.setSelected(itemHolder, false);
            }
        }
    }

    /**
     * Sorts in place, then moves each entry that matches the selected city to the front, keeping
     * their order. For example, in [Aden, Baku, Cairo] with Cairo selected, at i = 2 Cairo is
     * removed and inserted at 0, giving [Cairo, Aden, Baku]. Only the positions below i shift, so
     * the scan still reaches every later entry.
     */
    public void sortWithSelectionFirst(ArrayList<CityWithDetails> items) {
        Collections.sort(items, new Comparator<CityWithDetails>() {
            @Override
            public int compare(CityWithDetails medicine1,
                               CityWithDetails medicine2) {
                return medicine1.cityWithState.compareToIgnoreCase(medicine2.cityWithState);
            }
        });

        // move the selected city to the top of the list
        if (!selectedCities.isEmpty()) {
            String cityWithState = selectedCities.iterator().next().cityWithState;
            int newItemsIndex = 0;
            for (int i = 0; i < items.size(); i++) {
                if (cityWithState.equalsIgnoreCase(items.get(i).cityWithState)) {
                    items.add(newItemsIndex, items.remove(i));
                    newItemsIndex++;
                }
            }
        }
    }
}
