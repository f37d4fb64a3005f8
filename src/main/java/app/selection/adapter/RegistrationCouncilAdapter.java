/*
 * Backs a searchable single-choice list of registration councils, driven by the shared id-to-name
 * map. filter and setItems rebuild filteredItems from items. sortAndPinSelected then orders the
 * list by name with every selected council moved to the front, and the caller notifies the view.
 * filter then scrolls to the top when rows remain, or asks the activity for its empty state.
 */
package app.selection.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.priridex.droid.common.selection.base.BaseSelectionActivity;
import com.priridex.droid.common.selection.entity.RegistrationCouncils;

import app.res.LayoutIds;
import app.selection.adapter2.SelectionAdapter;
import app.util.AndroidUtils;
import selection.SelectionTracker;
import selection.SingleSelectionTracker;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;

public class RegistrationCouncilAdapter extends SelectionAdapter<RegistrationCouncils.RegistrationCouncil> {

    public BaseSelectionActivity activity;
    public ArrayList<RegistrationCouncils.RegistrationCouncil> filteredItems;
    public HashMap<Long, String> selectedIds;
    /**
     * Same tracker the superclass receives, held with its single-selection type for the holders
     * and bindings here.
     */
    public SingleSelectionTracker selectionHost;

    public RegistrationCouncilAdapter(ArrayList<RegistrationCouncils.RegistrationCouncil> regCouncilItems, SelectionTracker selectionHost,
                                      BaseSelectionActivity activity, HashMap<Long, String> selectedIds) {
        super(regCouncilItems, selectionHost);
        // The cast requires a SingleSelectionTracker; passing any other SelectionTracker throws
        // ClassCastException here.
        this.selectionHost = (SingleSelectionTracker) selectionHost;
        filteredItems = new ArrayList<>(super.items);
        this.activity = activity;
        this.selectedIds = selectedIds;
        // sortAndPinSelected does not notify by itself; filter and setItems call
        // notifyDataSetChanged after it.
        sortAndPinSelected(filteredItems);
    }

    @Override
    public void filter(String text) {
        filteredItems.clear();
        // Case-insensitive substring match collected from the full items list on each call; empty
        // or null text keeps every council.
        if (!TextUtils.isEmpty(text)) {
            for (RegistrationCouncils.RegistrationCouncil city : items) {
                if (city.name.toLowerCase().contains(text.toLowerCase())) {
                    filteredItems.add(city);
                }
            }
        } else {
            filteredItems.addAll(items);
        }
        sortAndPinSelected(filteredItems);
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
    public void setItems(ArrayList<RegistrationCouncils.RegistrationCouncil> items) {
        this.items = items;
        this.filteredItems = new ArrayList<>(items);
        sortAndPinSelected(filteredItems);
        notifyDataSetChanged();
    }

    @Override
    public SingleChoiceViewHolder onCreateViewHolder(ViewGroup viewGroup, int itemType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(LayoutIds.list_item_single_choice_selection, viewGroup, false);
        return new SingleChoiceViewHolder(view, selectionHost, activity, selectedIds);
    }

    public void sortAndPinSelected(ArrayList<RegistrationCouncils.RegistrationCouncil> items) {
        Collections.sort(items, new Comparator<RegistrationCouncils.RegistrationCouncil>() {
            @Override
            public int compare(RegistrationCouncils.RegistrationCouncil item, RegistrationCouncils.RegistrationCouncil item2) {
                return item.name.compareToIgnoreCase(item2.name);
            }
        });

        // index marks the slot for the next selected council, so selected entries stay in name
        // order at the front. Because index never passes i, entries after i are not shifted before
        // the loop reaches them. Example: [A, B*, C, D*] becomes [B, A, C, D] at i=1, then [B, D,
        // A, C] at i=3.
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
        RegistrationCouncils.RegistrationCouncil eachRegCouncil = filteredItems.get(position);

        holder.itemId = eachRegCouncil.id;
        holder.checkedView.setText(eachRegCouncil.name);

        // Selection is reapplied from the map on every bind, so a recycled holder matches its new
        // council.
        if (selectedIds.containsKey(holder.itemId)) {
            selectionHost.setSelected(holder,true);
        } else {
            selectionHost.setSelected(holder,false);
        }

    }

}
