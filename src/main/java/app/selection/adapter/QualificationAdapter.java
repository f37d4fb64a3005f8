/*
 * Backs a searchable single-choice list of qualifications, using the shared id-to-name map as the
 * selection. The constructor, setItems and filter all end in sortAndPinSelected. That method sorts
 * filteredItems by name, moves a selected entry to the front and notifies the view. filter
 * rebuilds filteredItems from items on each call, then either scrolls to the top or asks the
 * activity for its empty state.
 */
package app.selection.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.priridex.droid.common.selection.QualificationSelectionActivity;
import com.priridex.droid.common.selection.entity.Qualifications;

import app.res.LayoutIds;
import app.selection.adapter2.SelectionAdapter;
import app.util.AndroidUtils;
import selection.SingleSelectionTracker;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;

public class QualificationAdapter extends SelectionAdapter<Qualifications.Qualification> {

    public ArrayList<Qualifications.Qualification> filteredItems;

    public HashMap<Long, String> selectedIds;
    public QualificationSelectionActivity activity;

    public QualificationAdapter(ArrayList<Qualifications.Qualification> items, SingleSelectionTracker selectionTracker,
                                QualificationSelectionActivity activity, HashMap<Long, String> selectedIds) {
        super(items, selectionTracker);
        // filteredItems starts as its own copy, so sorting and pinning reorder it without touching
        // items.
        filteredItems = new ArrayList<>(super.items);
        this.activity = activity;
        this.selectedIds = selectedIds;
        sortAndPinSelected(filteredItems);
    }

    @Override
    public void filter(String text) {
        // Rebuilt from the full items list each time, so successive queries do not narrow earlier
        // results. Empty or null text restores every item.
        filteredItems.clear();
        if (!TextUtils.isEmpty(text)) {
            for (Qualifications.Qualification eachCity : items) {
                if (eachCity.name.toLowerCase().contains(text.toLowerCase())) {
                    filteredItems.add(eachCity);
                }
            }
        } else {
            filteredItems.addAll(items);
        }
        // Pinning also calls notifyDataSetChanged, so filter needs no separate notify.
        sortAndPinSelected(filteredItems);
        if (filteredItems.size() > 0) {
            activity.recyclerView.scrollToPosition(0);
        } else {
            activity.showEmptyState(text);
        }
    }

    @Override
    public int getDataSize() {
        return !AndroidUtils.isEmptyList(filteredItems) ? filteredItems.size() : 0;
    }

    @Override
    public HashMap<Long, String> getIdToNameMap() {
        return selectedIds;
    }

    @Override
    public void setItems(ArrayList<Qualifications.Qualification> items) {
        this.items = items;
        // A new list replaces filteredItems rather than the old one being cleared and refilled.
        this.filteredItems = new ArrayList<>(this.items);
        sortAndPinSelected(filteredItems);
    }

    @Override
    public SingleChoiceViewHolder onCreateViewHolder(ViewGroup viewGroup, int itemType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(LayoutIds.list_item_single_choice_selection, viewGroup, false);
        return new SingleChoiceViewHolder(view, selectionTracker, activity, selectedIds);
    }

    /**
     * pinning selected item at the top
     *
     * @param items
     */
    public final void sortAndPinSelected(ArrayList<Qualifications.Qualification> items) {
        Collections.sort(items, new Comparator<Qualifications.Qualification>() {
            @Override
            public int compare(Qualifications.Qualification item, Qualifications.Qualification item2) {
                return item.name.compareToIgnoreCase(item2.name);
            }
        });

        // Only the first selected entry in name order is moved to index 0, then the method
        // returns; any other selected entries keep their sorted place. Example: [Diploma, MBBS,
        // MD] with MBBS selected becomes [MBBS, Diploma, MD].
        for (int i = 0; i < items.size(); i++) {
            if (selectedIds.containsKey((long) items.get(i).id)) {
                items.add(0, items.remove(i));
                notifyDataSetChanged();
                return;
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        SingleChoiceViewHolder holder = (SingleChoiceViewHolder) viewHolder;
        Qualifications.Qualification eachQualification = filteredItems.get(position);

        holder.itemId = eachQualification.id;
        holder.checkedView.setText(eachQualification.name);

        // Both the tracker state and the CheckedTextView are set from the map in each branch, so a
        // recycled holder shows its new item's check.
        if (selectedIds.containsKey(holder.itemId)) {
            selectionTracker.setSelected(holder,true);
            holder.checkedView.setChecked(true);
        } else {
            selectionTracker.setSelected(holder,false);
            holder.checkedView.setChecked(false);
        }

    }
}
