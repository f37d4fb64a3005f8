/*
 * Adapter for a searchable single-choice list of strings. The full list stays in the inherited
 * items and a working copy in filteredItems; filter and setItems rebuild that copy, and each
 * rebuild is sorted case-insensitively with the entries of selectedItems moved to the front.
 * Binding marks rows from selectedItems, and the holders it creates share that same set, so their
 * clicks change what the next sort and getIdToNameMap see.
 */
package app.ui.selection;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.priridex.droid.common.selection.base.BaseSelectionActivity;

import app.res3.LayoutIds2;
import app.selection.adapter2.SelectionAdapter;
import app.util.AndroidUtils;
import selection.SelectionTracker;
import selection.SingleSelectionTracker;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;

public class SingleChoiceAdapter extends SelectionAdapter<String> {
    public SingleSelectionTracker selectionMode;

    public BaseSelectionActivity activity;
    public HashSet<String> selectedItems;


    /**
     * Fixed key under which getIdToNameMap reports the chosen string.
     */
    public static final Long SELECTED_KEY = 1L;

    public ArrayList<String> filteredItems;

    public SingleChoiceAdapter(
                               ArrayList<String> data, SelectionTracker selectionMode,
                               BaseSelectionActivity baseSelectionActivity,
                               HashSet<String> selectedItems) {
        super(data, selectionMode);
        // The tracker must be a SingleSelectionTracker; this cast throws ClassCastException
        // otherwise.
        this.selectionMode = (SingleSelectionTracker)selectionMode;
        // items is set by the superclass constructor; the copy lets filtering change what is shown
        // without touching the full list.
        this.filteredItems = new ArrayList<>(items);

        this.activity = baseSelectionActivity;
        this.selectedItems = selectedItems;
        sortWithSelectedFirst(this.filteredItems);
    }

    @Override
    public void filter(String query) {
        filteredItems.clear();
        // Matching is a case-insensitive substring test: query "ber" keeps "Berlin" and "Alberta".
        // A null or empty query restores the full list.
        if (!TextUtils.isEmpty(query)) {
            for (String item : items) {
                if (item.toLowerCase().contains(query.toLowerCase())) {
                    filteredItems.add(item);
                }
            }
        } else {
            filteredItems.addAll(items);
        }

        sortWithSelectedFirst(filteredItems);
        notifyDataSetChanged();

        // After a non-empty result the list scrolls back to the top; otherwise the activity shows
        // its no-results state for the query.
        if (!filteredItems.isEmpty())  {
            activity.recyclerView.scrollToPosition(0);
        } else {
            activity.showNoResults(query);
        }
    }


    @Override
    public int getDataSize() {
        // Counts the filtered list, not the full one, so only matching rows are shown.
        if (AndroidUtils.isEmptyList(filteredItems)) {
            return 0;
        }
        return filteredItems.size();
    }

    @SuppressLint("UseSparseArrays")
    @Override
    public HashMap<Long, String> getIdToNameMap() {
        HashMap<Long, String> idToSpecialization = new HashMap<>();
        // Holds at most one entry; with several selected strings, the HashSet's iteration order
        // decides which one is reported.
        if (!this.selectedItems.isEmpty()) {
            idToSpecialization.put(SELECTED_KEY, this.selectedItems.iterator().next());
        }
        return idToSpecialization;
    }

    @Override
    public void setItems(ArrayList<String> data) {
        // Replaces the full list by reference and resets the filtered copy, so an active query no
        // longer applies until filter runs again.
        this.items = data;
        this.filteredItems = new ArrayList<>(data);
        sortWithSelectedFirst(this.filteredItems);
        notifyDataSetChanged();
    }

    @Override
            public SingleChoiceViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

        LayoutInflater layoutInflater = LayoutInflater.from(viewGroup.getContext());
        View view = layoutInflater.inflate(
                LayoutIds2.list_item_single_choice_selection, viewGroup, false);

        return new SingleChoiceViewHolder(view, selectionMode, activity, selectedItems);
    }

    /**
     * Sorts the list alphabetically, ignoring case, and moves the selected items to the top.
     *
     * @param list list to be sorted
     */
    public final void sortWithSelectedFirst(ArrayList<String> list) {
        Collections.sort(list, new Comparator<String>() {
            @Override
            public int compare(String lhs, String rhs) {
                return lhs.compareToIgnoreCase(rhs);
            }
        });
        // Moves selected entries to the front while keeping them in alphabetical order: with
        // [Austin, Boston, Chicago] and Chicago selected, Chicago is removed at 2 and inserted at
        // 0, giving [Chicago, Austin, Boston]. Removing at n and inserting at swapPoint, which is
        // never past n, shifts the entries in between right by one, so the next index is still the
        // next unchecked entry.
        int swapPoint = 0;
        for (int n = 0; n < list.size(); n++) {
            if (selectedItems.contains(list.get(n))) {
                list.add(swapPoint++, list.remove(n));
            }
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        SingleChoiceViewHolder selectionViewHolder = ((SingleChoiceViewHolder) holder);

        selectionViewHolder.value = filteredItems.get(position);
        selectionViewHolder.label.setText(selectionViewHolder.value);
        // The selection state is set on every bind because RecyclerView reuses holders, which
        // would otherwise keep a previous row's state.
        if (selectedItems.contains(selectionViewHolder.value)) {
            selectionMode.setSelected(selectionViewHolder, true);
        } else {
            selectionMode.setSelected(selectionViewHolder, false);
        }
    }
}
