/*
 * Backs a searchable multi-select list of sub-specializations limited to three selections, with
 * selected entries grouped under their own heading. setItems sorts by name and splits entries on
 * the shared id-to-name map. rebuildList then flattens the groups into filteredItems, with a null
 * heading row before each non-empty group. filter narrows by case-insensitive match or falls back
 * to setItems, and a deselection re-runs the current filter. onBindViewHolder disables unselected
 * rows at the limit, and getSelectedNamesText joins selected names needing registration into one
 * label.
 */
package app.selection.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.priridex.droid.common.selection.base.BaseSelectionActivity;
import com.priridex.droid.common.selection.entity.Specializations;

import app.res.LayoutIds;
import app.res.StringResources;
import app.selection.adapter2.SelectionAdapter;
import app.util.AndroidUtils;
import selection.SelectionTracker;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;

public class SubSpecializationAdapter extends SelectionAdapter<Specializations.SubSpecialization> implements FacilityViewHolder.FacilityClickListener{

    public BaseSelectionActivity activity;
    public ArrayList<Specializations.SubSpecialization> filteredItems;
    public HashMap<Long, String> selectedIds;
    /**
     * Last query that produced rows. It gates the scroll in filter and picks the heading text in
     * onBindViewHolder.
     */
    public String searchText = "";

    public SubSpecializationAdapter(ArrayList<Specializations.SubSpecialization> items, SelectionTracker selectionTracker, BaseSelectionActivity activity, HashMap<Long, String> selectedIds) {
        super(items, selectionTracker);
        filteredItems = new ArrayList<>(super.items);
        this.selectionTracker = selectionTracker;
        this.activity = activity;
        this.selectedIds = selectedIds;
        // setItems gets a copy, so its in-place sort reorders that copy instead of the caller's
        // list.
        setItems(new ArrayList<>(filteredItems));
    }

    @Override
    public void onItemToggled(int itemId, boolean selected) {
        // A deselection re-runs the current filter, whose notifyDataSetChanged rebinds every row
        // so the disabled state is recomputed from the map.
        if (!selected) {
            filter(searchText);
        }
    }

    @Override
    public void filter(String text) {
        if (!TextUtils.isEmpty(text)) {
            // clearing lists before searching
            ArrayList<Specializations.SubSpecialization> selectedList = new ArrayList<>();
            ArrayList<Specializations.SubSpecialization> nonSelectedList = new ArrayList<>();
            // With a query, all matches go to nonSelectedList, so results show as one group under
            // one heading in the order of items.
            for (Specializations.SubSpecialization subSpecialization : items) {
                if (subSpecialization.subSpecialization.toLowerCase().contains(text.toLowerCase())) {
                    nonSelectedList.add(subSpecialization);
                }
            }
            sortItems(selectedList);
            rebuildList(selectedList, nonSelectedList);
        } else {
            // rebuild list from items after clear search
            setItems(items);
        }
        // Scrolls only when rows exist and the query is new; a query with no results leaves
        // searchText unchanged.
        if (filteredItems.size() > 0) {
            if (null != text) {
                if (!searchText.equals(text)) {
                    searchText = text;
                    activity.recyclerView.scrollToPosition(0);
                }
            }
        }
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
        // and onBindViewHolder use.
        return !AndroidUtils.isEmptyList(filteredItems) ? filteredItems.size() : 0;
    }

    @Override
    public HashMap<Long, String> getIdToNameMap() {
        return selectedIds;
    }

    @Override
    public void setItems(ArrayList<Specializations.SubSpecialization> items) {
        this.items = items;
        sortItems(items);
        ArrayList<Specializations.SubSpecialization> selectedList = new ArrayList<>();
        ArrayList<Specializations.SubSpecialization> nonSelectedList = new ArrayList<>();
        // splitting list into 2 lists: for selected items and non selected elements
        for (Specializations.SubSpecialization specialization : this.items) {
            // The (long) cast makes the key a Long so it can match the map's Long keys.
            if (selectedIds.containsKey((long) specialization.id))
                selectedList.add(specialization);
            else
                nonSelectedList.add(specialization);
        }
        rebuildList(selectedList, nonSelectedList);
    }

    /**
     * rebuild list with selectedList on top for tags and non-selected list below
     *
     * @param selectedList
     * @param nonSelectedList
     */
    public final void rebuildList(ArrayList<Specializations.SubSpecialization> selectedList, ArrayList<Specializations.SubSpecialization> nonSelectedList) {
        // Example: A, B, C with B selected give [null, B, null, A, C]; with nothing selected,
        // [null, A, B, C].
        filteredItems.clear();
        if (selectedList.size() > 0) {
            // For selected Tag
            filteredItems.add(null);
            filteredItems.addAll(selectedList);
        }
        if (nonSelectedList.size() > 0) {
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
        FacilityViewHolder holder = new FacilityViewHolder(view, viewType, selectionTracker, activity, selectedIds, this);
        // Three matches the limit onBindViewHolder enforces with selectedIds.size() >= 3 and the
        // "/3" shown in the heading.
        holder.setMaxSelection(3);
        return holder;
    }

    /**
     * To get the preferred spec Text list
     *
     * @return
     */
    public String getSelectedNamesText() {
        // Collects only non-null rows that are both selected and flagged registrationRequired, in
        // display order, so entries hidden by a search are left out.
        if (AndroidUtils.isEmptyList(filteredItems)) {
            return "";
        }
        ArrayList<String> selectedItems = new ArrayList<>();
        for (int i = 0; i < filteredItems.size(); i++) {
            if (filteredItems.get(i) != null) {
                if (selectedIds.containsKey((long) filteredItems.get(i).id)) {
                    if (filteredItems.get(i).registrationRequired) {
                        selectedItems.add(filteredItems.get(i).subSpecialization);
                    }
                }
            }
        }
        StringBuilder label = new StringBuilder("");
        int selectedItemCount = selectedItems.size();
        // The last of two or more names is preceded by the and_label string instead of a comma,
        // and every other name after the first gets ", ". Example: A, B, C give "A, B" + and_label
        // + "C". A single name is returned alone, and none gives "".
        for (int i = 0; i < selectedItemCount; i++) {
            if (selectedItemCount > 1 && i == selectedItemCount -1) {
                label.append(activity.getString(StringResources.and_label));
            }else if (i!= 0){
                label.append(", ");
            }
            label.append(selectedItems.get(i));
        }
        return label.toString();
    }

    public void sortItems(ArrayList<Specializations.SubSpecialization> items) {
        Collections.sort(items, new Comparator<Specializations.SubSpecialization>() {
            @Override
            public int compare(Specializations.SubSpecialization item, Specializations.SubSpecialization item2) {
                return item.subSpecialization.compareToIgnoreCase(item2.subSpecialization);
            }
        });

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FacilityViewHolder viewHolder = (FacilityViewHolder) holder;
        if (1 == getItemViewType(position)) {
            Specializations.SubSpecialization subSpecialization = filteredItems.get(position);
            viewHolder.facilityId = subSpecialization.id;
            viewHolder.nameView.setText(subSpecialization.subSpecialization);
            // Selected rows stay clickable even at the limit, so they can still be deselected.
            // Unselected rows are disabled and overlaid once three ids are in the map.
            if (selectedIds.containsKey(viewHolder.facilityId)) {
                holder.itemView.setClickable(true);
                viewHolder.disableOverlay.setVisibility(View.GONE);
                selectionTracker.setSelected(viewHolder,true);
            } else {
                if (selectedIds.size() >= 3) {
                    holder.itemView.setClickable(false);
                    viewHolder.disableOverlay.setVisibility(View.VISIBLE);
                } else {
                    holder.itemView.setClickable(true);
                    viewHolder.disableOverlay.setVisibility(View.GONE);
                }
                selectionTracker.setSelected(viewHolder,false);
            }
        } else {
            // Example: two selected ids with no query show the plural title and "2/3". During a
            // search, every heading shows the choose prompt.
            if (position == 0 && selectedIds.size() > 0 && TextUtils.isEmpty(searchText)) {
                String selDocCount = selectedIds.size() + "/3";
                int textId;
                if (selectedIds.size() > 1) textId = StringResources.selected_specialities;
                else textId = StringResources.selected_speciality;
                viewHolder.tagTitle.setText(activity.getString(textId));
                viewHolder.tagCount.setText(selDocCount);
            } else {
                viewHolder.tagTitle.setText(activity.getString(StringResources.choose_speciality));
                viewHolder.tagCount.setText("");
            }
        }
    }

}
