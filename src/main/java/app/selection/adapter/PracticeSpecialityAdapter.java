/*
 * Backs a searchable multi-select list of practice specialities, where a shared map of selected
 * ids drives both the layout and the check state. setItems sorts entries by name and splits them
 * into a selected group and an unselected group. rebuildList then flattens the groups into
 * filteredItems, with a null heading row before each non-empty group. filter narrows the list by a
 * case-insensitive substring match, or falls back to setItems when the text is empty. It then
 * scrolls to the top on a new query, or asks the activity for its empty state. getItemViewType
 * tells headings from items by the null, and onBindViewHolder fills each kind.
 */
package app.selection.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.priridex.droid.common.selection.base.BaseSelectionActivity;
import com.priridex.droid.common.selection.entity.PracticeSpeciality;

import app.res.LayoutIds;
import app.res.StringResources;
import app.selection.adapter2.SelectionAdapter;
import app.util.AndroidUtils;
import selection.SelectionTracker;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;

public class PracticeSpecialityAdapter extends SelectionAdapter<PracticeSpeciality> implements FacilityViewHolder.FacilityClickListener{

    public BaseSelectionActivity activity;
    public ArrayList<PracticeSpeciality> filteredItems;
    /**
     * Selected id-to-name map handed to every FacilityViewHolder made here and returned by
     * getIdToNameMap. Membership in this map is what the grouping and every binding treat as
     * selected.
     */
    public HashMap<Long, String> selectedIds;
    /**
     * Last query that produced rows. filter compares against it to decide whether to scroll, and
     * onBindViewHolder uses it to pick the heading text.
     */
    public String searchText = "";

    public PracticeSpecialityAdapter(ArrayList<PracticeSpeciality> items, SelectionTracker selectionHost, BaseSelectionActivity activity, HashMap<Long, String> selectedIds) {
        super(items, selectionHost);
        filteredItems = new ArrayList<>(super.items);
        this.selectionTracker = selectionHost;
        this.activity = activity;
        this.selectedIds = selectedIds;
        // setItems receives a fresh copy, so its in-place sort reorders that copy rather than the
        // list passed to super.
        setItems(new ArrayList<>(super.items));
    }

    @Override
    public void onItemToggled(int itemId, boolean selected) {
        // Only a deselection re-runs the current filter, which rebuilds the rows from the map. A
        // new selection leaves the order as it is until the next filter or setItems.
        if (!selected) {
            filter(searchText);
        }
    }

    @Override
    public void filter(String text) {
        if (!TextUtils.isEmpty(text)) {
            // clearing lists before searching
            ArrayList<PracticeSpeciality> selectedList = new ArrayList<>();
            ArrayList<PracticeSpeciality> nonSelectedList = new ArrayList<>();
            // With a query, every match goes to nonSelectedList and selectedList stays empty. The
            // result is one heading followed by the matches in the order of items, which setItems
            // left sorted by name.
            for (PracticeSpeciality pps : items) {
                if (pps.name.toLowerCase().contains(text.toLowerCase())) {
                    nonSelectedList.add(pps);
                }
            }
            rebuildList(selectedList, nonSelectedList);
        } else {
            // rebuild list from items after clear search
            setItems(items);
        }
        // Scrolling happens only when rows exist and the query differs from searchText. searchText
        // changes only here, so a query with no results keeps the previous value.
        if (filteredItems.size() > 0) {
            if (null != text) {
                if (!searchText.equals(text)) {
                    searchText = text;
                    activity.recyclerView.scrollToPosition(0);
                }
            }
        }
        // Headings are added only for non-empty groups, so zero rows means nothing matched or
        // items is empty.
        if (filteredItems.size() == 0) {
            activity.showEmptyState(text);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // null entries are section headings (2), the rest selectable items (1)
        return (filteredItems.get(position) != null) ? 1 : 2;
    }

    @Override
    public int getDataSize() {
        // The count includes the null heading rows, matching the positions that getItemViewType
        // and onBindViewHolder index into.
        return !AndroidUtils.isEmptyList(filteredItems) ? filteredItems.size() : 0;
    }

    @Override
    public HashMap<Long, String> getIdToNameMap() {
        return selectedIds;
    }

    @Override
    public void setItems(ArrayList<PracticeSpeciality> items) {
        this.items = items;
        // Sorts in place by name, ignoring case, so the list passed in is reordered and both
        // groups below inherit that order.
        sortItems(items);
        ArrayList<PracticeSpeciality> selectedList = new ArrayList<>();
        ArrayList<PracticeSpeciality> nonSelectedList = new ArrayList<>();
        // splitting list into 2 lists: for selected items and non selected elements
        for (PracticeSpeciality pps : this.items) {
            // The (long) cast makes the lookup key a Long so it can match the map's Long keys.
            if (selectedIds.containsKey((long) pps.id))
                selectedList.add(pps);
            else
                nonSelectedList.add(pps);
        }
        rebuildList(selectedList, nonSelectedList);
    }

    /**
     * rebuild list with selectedList on top for tags and non-selected list below
     *
     * @param selectedList
     * @param nonSelectedList
     */
    public final void rebuildList(ArrayList<PracticeSpeciality> selectedList, ArrayList<PracticeSpeciality> nonSelectedList) {
        // Example: items A, B, C with only B selected give [null, B, null, A, C], five rows with
        // headings at positions 0 and 2.
        filteredItems.clear();
        if (!selectedList.isEmpty()) {
            // For selected Tag
            filteredItems.add(null);
            filteredItems.addAll(selectedList);
        }
        if (!nonSelectedList.isEmpty()) {
            // for un-selected tag
            filteredItems.add(null);
            filteredItems.addAll(nonSelectedList);
        }
        notifyDataSetChanged();
    }

    @Override
    public FacilityViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(viewGroup.getContext());
        View view = viewType == 1
                ? layoutInflater.inflate(LayoutIds.list_item_multi_selection, viewGroup, false)
                : layoutInflater.inflate(LayoutIds.list_item_multi_selection_tag, viewGroup, false);
        return new FacilityViewHolder(view, viewType, selectionTracker, activity, selectedIds, this);
    }

    public void sortItems(ArrayList<PracticeSpeciality> items) {
        Collections.sort(items, new Comparator<PracticeSpeciality>() {
            @Override
            public int compare(PracticeSpeciality item, PracticeSpeciality item2) {
                return item.name.compareToIgnoreCase(item2.name);
            }
        });
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FacilityViewHolder viewHolder = (FacilityViewHolder) holder;
        if (1 == getItemViewType(position)) {
            // Speciality rows always hide the overlay; no selection limit is applied in this
            // adapter.
            viewHolder.disableOverlay.setVisibility(View.GONE);
            PracticeSpeciality practiceSpeciality = filteredItems.get(position);
            viewHolder.facilityId = practiceSpeciality.id;
            viewHolder.nameView.setText(practiceSpeciality.name);
            // Check state is reapplied from the map on every bind, so a recycled holder shows its
            // new item's state.
            if (selectedIds.containsKey(viewHolder.facilityId)) {
                selectionTracker.setSelected(viewHolder,true);
            } else {
                selectionTracker.setSelected(viewHolder,false);
            }
        } else {
            String selDocCount = "";
            // The selected-count heading appears only on row 0, while something is selected and no
            // query is active; every other heading shows the choose prompt. Example: three
            // selected ids give the plural title and the count "3".
            if (position == 0 && !selectedIds.isEmpty() && TextUtils.isEmpty(searchText)) {
                if (!selectedIds.isEmpty()) {
                    int selectedCount = selectedIds.size();
                    selDocCount = String.valueOf(selectedCount);
                }
                int textId;
                if (selectedIds.size() > 1) textId = StringResources.selected_specialities;
                else textId = StringResources.selected_speciality;
                viewHolder.tagTitle.setText(activity.getString(textId));
                viewHolder.tagCount.setText(selDocCount);
            } else {
                viewHolder.tagTitle.setText(activity.getString(StringResources.choose_practice_specialty));
                viewHolder.tagCount.setText("");
            }
        }
    }


}
