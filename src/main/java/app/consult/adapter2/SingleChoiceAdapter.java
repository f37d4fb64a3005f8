/*
 * Binds a list of strings as single-choice rows whose selected look is kept by a
 * SingleSelectionTracker. Each view holder it creates reports picks back through onItemSelected,
 * which forwards the item and position to the SelectionListener and records the item as
 * selectedValue. onBindViewHolder then marks a row selected only when its text equals that value.
 * setItems swaps the whole list and rebinds every row.
 */
package app.consult.adapter2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.priridex.droid.common.activity.BaseAppCompatActivity;

import app.chat.LayoutIds;
import app.selection.adapter.SingleChoiceViewHolder;
import app.selection.adapter2.SelectionAdapter;
import app.util.AndroidUtils;
import selection.SelectionTracker;
import selection.SingleSelectionTracker;

import java.util.ArrayList;
import java.util.HashMap;

public class SingleChoiceAdapter extends SelectionAdapter<String> implements SingleChoiceViewHolder.OnItemSelectedListener {
    /**
     * The adapter's own copy of the items; binding and getDataSize read this list, and setItems
     * replaces it.
     */
    public ArrayList<String> choices;
    public SelectionListener listener;
    public String selectedValue;
    /**
     * Shared by reference with every view holder and returned by getIdToNameMap; the adapter
     * itself adds no entries.
     */
    public HashMap<Long, String> valueMap;
    public BaseAppCompatActivity activity;
    public SingleSelectionTracker selectionHelper;

    public SingleChoiceAdapter(ArrayList<String> items,
                               SelectionTracker selectionHelper,
                               BaseAppCompatActivity activity,
                               SelectionListener listener) {
        super(items, selectionHelper);
        // The cast throws ClassCastException if the tracker passed in is not a
        // SingleSelectionTracker.
        this.selectionHelper = (SingleSelectionTracker) selectionHelper;
        this.choices = new ArrayList<String>(items);
        this.activity = activity;
        valueMap = new HashMap<Long, String>();
        this.listener = listener;
    }

    @Override
    public int getDataSize() {
        if (AndroidUtils.isEmptyList(choices)) return 0;
        return choices.size();
    }


    @Override
    public SingleChoiceViewHolder onCreateViewHolder(ViewGroup parent,
                                                     int viewType) {
        View view = LayoutInflater.from(parent.getContext()).
                inflate(LayoutIds.list_item_single_choice_selection,
                        parent, false);
        SingleChoiceViewHolder insideHolder = new SingleChoiceViewHolder(view,
                selectionHelper,
                activity, valueMap);
        insideHolder.setOnItemSelectedListener(this);
        return insideHolder;

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SingleChoiceViewHolder singleHolder = (SingleChoiceViewHolder) holder;
        String text = choices.get(position);
        singleHolder.checkedView.setText(text);
        // Unselected rows are set explicitly because a recycled holder may still show an earlier
        // selection. With selectedValue null no row matches, and if the list holds the same string
        // twice, both rows show as selected.
        if (text.equals(selectedValue)) {
            selectionHelper.setSelected(singleHolder, true);
        } else {
            selectionHelper.setSelected(singleHolder, false);
        }
    }

    @Override
    public void filter(String text) {

    }

    @Override
    public HashMap<Long, String> getIdToNameMap() {
        return valueMap;
    }

    @Override
    public void onItemSelected(int position, String item) {
        if (listener != null) {
            listener.onSelected(item, position);
            // The value is stored only inside the listener check, so with a null listener a pick
            // is neither reported nor remembered for later binds.
            selectedValue = item;
        }
    }

    @Override
    public void setItems(ArrayList<String> modifiedItems) {
        // The list passed in is stored as is, not copied, so later changes the caller makes to it
        // show up on the next bind.
        choices = modifiedItems;
        notifyDataSetChanged();
    }


    public interface SelectionListener {
        void onSelected(String itemName, int position);
    }
}
