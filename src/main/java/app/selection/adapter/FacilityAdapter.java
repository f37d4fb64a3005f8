/*
 * Drives a multi-select list of facilities split into sections, each introduced by a null entry
 * that renders as a header row. setItems sorts the full list by name and splits it into selected
 * and unselected groups. filter either restores that split or, with a query, shows all matches
 * under one header. Holders report each tap through onItemToggled, which reapplies the current
 * search so a facility moves into or out of the selected section. searchQuery remembers the last
 * applied query, so the list scrolls to the top only when the query changes.
 */
package app.selection.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.priridex.droid.common.selection.base.BaseSelectionActivity;
import com.priridex.droid.common.selection.entity.Facility;

import app.core.lib.common.selection.LayoutIds;
import app.core.lib.common.selection.StringIds;
import app.util.AndroidUtils;
import app.selection.adapter2.SelectionAdapter;
import selection.SelectionTracker;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;

public class FacilityAdapter extends SelectionAdapter<Facility> implements FacilityViewHolder.FacilityClickListener {

    public BaseSelectionActivity activity;
    public HashMap<Long, String> selectedIds;

    public ArrayList<Facility> displayedFacilities;
    public String searchQuery = "";

    public FacilityAdapter(final ArrayList<Facility> facilities,
                           final SelectionTracker listener, final BaseSelectionActivity activity,
                           final HashMap<Long, String> selectedIds) {
        super(facilities, listener);

        // Created before setItems runs because setSectionedItems clears and refills this list.
        displayedFacilities = new ArrayList<>(items);

        this.selectionTracker = listener;
        this.activity = activity;
        this.selectedIds = selectedIds;
        // Passing a copy makes items the sorted copy, leaving the caller's list in its own order.
        setItems(new ArrayList<>(items));
    }

    @Override
    public void onItemToggled(int position, boolean isDeleted) {
        // isDeleted is true only when the holder refused an add past maxSelection; nothing changed
        // then, so the list is left alone.
        if (!isDeleted) {
            filter(searchQuery);
        }
    }

    /**
     * Shows only the facilities whose name contains the query. The full item list
     * is kept so the filter can be cleared again.
     */
    @Override
    public void filter(String query) {

        if (!TextUtils.isEmpty(query)) {
            // selectedItems stays empty, so all matches, selected or not, appear under a single
            // header.
            final ArrayList<Facility> selectedItems = new ArrayList<>();
            final ArrayList<Facility> filteredItems = new ArrayList<>();

            for (Facility facility : items) {
                if (facility.name.toLowerCase().contains(query.toLowerCase())) {
                    filteredItems.add(facility);
                }
            }
            setSectionedItems(selectedItems, filteredItems);
        } else {
            // An empty or null query brings back the full sectioned view.
            setItems(items);
        }

        // searchQuery is stored only here. A query with no results is therefore not remembered,
        // and repeating it later still counts as a change.
        if(!displayedFacilities.isEmpty() &&
                query != null && !searchQuery.equals(query)) {
            searchQuery = query;
            activity.recyclerView.scrollToPosition(0);
        }

        if (displayedFacilities.isEmpty()) {
            activity.showNoResults(query);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // 1 is a facility row; 2 is a null section header.
        return (displayedFacilities.get(position) != null) ? 1 : 2;
    }

    @Override
    public int getDataSize() {
        int size = 0;
        if (!AndroidUtils.isEmptyList(displayedFacilities)) {
            size = displayedFacilities.size();
        }
        return size;
    }

    @Override
    public HashMap<Long, String> getIdToNameMap() {
        return selectedIds;
    }

    @Override
    public void setItems(final ArrayList<Facility> facilities) {
        this.items = facilities;
        // The sort is in place, so it reorders the list passed in, which has just become items.
        sortByName(facilities);

        ArrayList<Facility> selectedItems = new ArrayList<>();
        ArrayList<Facility> filteredItems = new ArrayList<>();

        for (Facility facility : items) {
            // The id is widened to long to match the map's keys.
            if (selectedIds.containsKey((long) facility.id)) {
                selectedItems.add(facility);
            } else {
                filteredItems.add(facility);
            }
        }

        setSectionedItems(selectedItems, filteredItems);
    }

    public final void setSectionedItems(final ArrayList<Facility> selectedItems,
                                   final ArrayList<Facility> filteredItems) {
        displayedFacilities.clear();
        // A header is added only before a non-empty group. For example, 2 selected out of 5 gives
        // [null, S1, S2, null, U1, U2, U3], seven rows.
        if (!selectedItems.isEmpty()) {
            displayedFacilities.add(null); // Section header
            displayedFacilities.addAll(selectedItems);
        }
        if (!filteredItems.isEmpty()) {
            displayedFacilities.add(null); // Section header
            displayedFacilities.addAll(filteredItems);
        }
        notifyDataSetChanged();
    }

    @Override
    public FacilityViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {

        // Type 1 gets the facility row layout; headers get the tag layout.
        final View view = (viewType == 1) ?
                    LayoutInflater
                    .from(parent.getContext())
                    .inflate(LayoutIds.list_item_multi_selection, parent, false) :
                    LayoutInflater
                            .from(parent.getContext())
                            .inflate(LayoutIds.list_item_multi_selection_tag, parent, false);

        // The adapter passes itself as the click listener, so holder taps come back to
        // onItemToggled.
        return new FacilityViewHolder(view, viewType, this.selectionTracker,
                this.activity, this.selectedIds, this);
    }

    public void sortByName(ArrayList<Facility> items) {
        Collections.sort(items, new Comparator<Facility>() {
            public int compare(Facility facility1, Facility facility2) {
                return facility1.name.compareToIgnoreCase(facility2.name);
            }
        });
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder,
                                 final int position) {

        final FacilityViewHolder holder = (FacilityViewHolder) viewHolder;

        if (getItemViewType(position) == 1) {
            // The disable overlay is hidden on every facility row bind.
            holder.disableOverlay.setVisibility(View.GONE);
            final Facility facility = displayedFacilities.get(position);

            holder.facilityId = (long) facility.id;
            holder.nameView.setText(facility.name);

            // The state is set either way because holders are reused.
            if(selectedIds.containsKey(holder.facilityId)) {
                selectionTracker.setSelected(holder, true);
            } else {
                selectionTracker.setSelected(holder, false);
            }
        } else {
            String count = "";

            // The count title appears only on the first header, when something is selected and no
            // search is active, which is the header over the selected group. Every other header,
            // including the single one shown during a search, shows the choose prompt. With 3
            // selected and no query, the title is the plural string and the count is "3"; with 1
            // selected it is the singular string.
            if (position == 0 && !selectedIds.isEmpty() && TextUtils.isEmpty(searchQuery)) {
                count = (!selectedIds.isEmpty()) ? String.valueOf(selectedIds.size()) : count;
                holder.tagTitle.setText(activity.getString(selectedIds.size() > 1 ?
                        StringIds.selected_facilities : StringIds.selected_facility));
                holder.tagCount.setText(count);
            } else {
                holder.tagTitle.setText(activity.getString(StringIds.choose_practice_facility));
                holder.tagCount.setText("");
            }
        }
    }
}
