/*
 * Backs a searchable single-choice list of sub-specializations keyed by the shared id-to-name map,
 * and reports the first selected entry that needs registration. filter and setItems rebuild
 * filteredItems from items. sortSelectedFirst orders it by name with the selected entries moved to
 * the front, and the view is notified afterwards. filter then scrolls to the top when rows remain,
 * or asks the activity for its empty state.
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
import app.selection.adapter2.SelectionAdapter;
import app.util.AndroidUtils;
import selection.SelectionTracker;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;

public class SingleChoiceSubSpecializationAdapter extends SelectionAdapter<Specializations.SubSpecialization> {

    public ArrayList<Specializations.SubSpecialization> filteredItems;

    public HashMap<Long, String> selectedIds;
    public BaseSelectionActivity activity;
    /**
     * Same tracker the superclass receives; the holders created here and the bindings use this
     * reference.
     */
    public SelectionTracker selectionHost;

    public SingleChoiceSubSpecializationAdapter(ArrayList<Specializations.SubSpecialization> items, SelectionTracker selectionTracker, BaseSelectionActivity activity, HashMap<Long, String> selectedIds) {
        super(items, selectionTracker);
        this.selectionHost = selectionTracker;
        filteredItems = new ArrayList<>(super.items);
        this.activity = activity;
        this.selectedIds = selectedIds;
        // Pinning happens without a notify here; filter and setItems call notifyDataSetChanged
        // after sortSelectedFirst.
        sortSelectedFirst(filteredItems);
    }

    @Override
    public void filter(String text) {
        filteredItems.clear();
        // Matches on the subSpecialization text, ignoring case, collected from the full items list
        // on each call. Empty or null text keeps every entry.
        if (!TextUtils.isEmpty(text)) {
            for (Specializations.SubSpecialization eachQualification : items) {
                if (eachQualification.subSpecialization.toLowerCase().contains(text.toLowerCase())) {
                    filteredItems.add(eachQualification);
                }
            }
        } else {
            filteredItems.addAll(items);
        }
        sortSelectedFirst(filteredItems);
        notifyDataSetChanged();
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
    public void setItems(ArrayList<Specializations.SubSpecialization> items) {
        this.items = items;
        this.filteredItems = new ArrayList<>(items);
        sortSelectedFirst(filteredItems);
        notifyDataSetChanged();
    }

    @Override
    public SingleChoiceViewHolder onCreateViewHolder(ViewGroup viewGroup, int itemType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(LayoutIds.list_item_single_choice_selection, viewGroup, false);
        return new SingleChoiceViewHolder(view, selectionHost, activity, selectedIds);
    }

    /**
     * To get the first selected item that requires registration
     *
     * @return
     */
    public String getFirstRequiredSelection() {
        String requiredSpecName = "";
        // Scans filteredItems in display order, so with selected entries pinned first, the
        // earliest qualifying one by name wins. During a search, only the visible entries are
        // considered. The result stays empty when no selected entry has registrationRequired set.
        for (int i = 0; i < filteredItems.size(); i++) {
            // The (long) cast makes the key a Long so it can match the map's Long keys.
            if (selectedIds.containsKey((long) filteredItems.get(i).id)) {
                if (filteredItems.get(i).registrationRequired) {
                    requiredSpecName = filteredItems.get(i).subSpecialization;
                    break;
                }
            }
        }
        return requiredSpecName;
    }

    /**
     * selected speciality inserts on the top
     *
     * @param items
     */
    public void sortSelectedFirst(ArrayList<Specializations.SubSpecialization> items) {
        Collections.sort(items, new Comparator<Specializations.SubSpecialization>() {
            @Override
            public int compare(Specializations.SubSpecialization subSpec, Specializations.SubSpecialization subSpec2) {
                return subSpec.subSpecialization.compareToIgnoreCase(subSpec2.subSpecialization);
            }
        });

        // index marks the slot for the next selected entry, keeping the selected ones in name
        // order at the front. Since index never passes i, later entries are not shifted before the
        // loop reaches them. Example: [A*, B, C*] stays [A, B, C] at i=0, then becomes [A, C, B]
        // at i=2.
        int index = 0;
        for (int i = 0; i < items.size(); i++) {
            if (selectedIds.containsKey((long) items.get(i).id)) {
                items.add(index, items.remove(i));
                index++;
            }
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        SingleChoiceViewHolder holder = (SingleChoiceViewHolder) viewHolder;
        Specializations.SubSpecialization eachSpecialization = filteredItems.get(position);

        holder.itemId = eachSpecialization.id;
        holder.checkedView.setText(eachSpecialization.subSpecialization);

        // Tracker state and the CheckedTextView are both reset from the map on each bind, so a
        // recycled holder shows its new item's state.
        if (selectedIds.containsKey(holder.itemId)) {
            selectionHost.setSelected(holder,true);
            holder.checkedView.setChecked(true);
        } else {
            selectionHost.setSelected(holder,false);
            holder.checkedView.setChecked(false);
        }

    }

}
