/*
 * Row holder for a single-choice string list that keeps a set of chosen strings in step with taps.
 * setHighlighted copies the highlight onto the label's checked and selected states. onClick
 * toggles the row through the SelectionTracker, updates the set from the label's selected state
 * and then reports the tap to an optional listener.
 */
package app.ui.selection;

import android.app.Activity;
import android.view.View;
import android.widget.CheckedTextView;

import app.util.KeyboardUtils;
import selection.ActivatableViewHolder;
import selection.SelectionTracker;
import selection.SingleSelectionTracker;

import java.util.HashSet;

public class SingleChoiceViewHolder extends ActivatableViewHolder
        implements View.OnClickListener {

    public CheckedTextView label;
    public Activity activity;
    public SelectionTracker selectionHelper;
    public HashSet<String> selectedItems;
    public StringSelectionListener clickListener;
    /**
     * The row's string, set by SingleChoiceAdapter.onBindViewHolder, which also writes it into
     * label.
     */
    public String value;

    public SingleChoiceViewHolder(View view, SelectionTracker selectionHelper, Activity activity,
                                  HashSet<String> selectedItems) {
        super(view, selectionHelper);
        this.activity = activity;
        this.selectionHelper = selectionHelper;
        this.selectedItems = selectedItems;
        label = view.findViewById(android.R.id.text1);
        label.setOnClickListener(this);
    }

    @Override
    public void setHighlighted(boolean isHighlighted) {
        super.setHighlighted(isHighlighted);
        label.setChecked(isHighlighted);
        label.setSelected(isHighlighted);
    }

    @Override public void onClick(View v) {
        KeyboardUtils.hideKeyboardForActivity(activity);
        selectionHelper.toggleItem(this);
        if (SingleSelectionTracker.class.isInstance(selectionHelper)) {
            // With single selection the set is emptied first, so after the tap it holds at most
            // this row's string.
            selectedItems.clear();
        }

        // Removes by value but adds the label text; the two are equal because binding sets the
        // label from value.
        if (!label.isSelected()) {
            selectedItems.remove(value);
        } else {
            selectedItems.add(label.getText().toString());
        }

        StringSelectionListener listener = this.clickListener;
        if (listener != null) {
            listener.onItemClicked(getAdapterPosition(), label.getText().toString());
        }
    }

    public interface StringSelectionListener {
        void onItemClicked(int position, String item);
    }
}
