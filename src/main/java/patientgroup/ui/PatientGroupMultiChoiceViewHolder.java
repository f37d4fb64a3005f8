/*
 * View holder for one row of the multi-choice patient group list. setHighlighted sets both the
 * label's check mark and its selected flag. A click toggles the row through the tracker, then
 * copies the row's new state into the selectedGroups map shared with the adapter.
 */
package patientgroup.ui;

import android.view.View;
import android.widget.CheckedTextView;

import com.priridex.mozart.entity.PatientGroups;

import selection.ActivatableViewHolder;
import selection.SingleSelectionTracker;
import selection.SelectionTracker;

import java.util.HashMap;

public final class PatientGroupMultiChoiceViewHolder extends ActivatableViewHolder implements View.OnClickListener {
    public PatientGroups.PatientGroup patientGroup;
    public CheckedTextView label;
    public SelectionTracker selectionTracker;
    public HashMap<Integer, PatientGroups.PatientGroup> selectedGroups;

    public PatientGroupMultiChoiceViewHolder(View itemView, SelectionTracker selectionTracker, HashMap<Integer, PatientGroups.PatientGroup> selectedGroups) {
        super(itemView, selectionTracker);
        label = itemView.findViewById(android.R.id.text1);
        itemView.setOnClickListener(this);
        this.selectionTracker = selectionTracker;
        this.selectedGroups = selectedGroups;
    }

    @Override
    public void setHighlighted(boolean isHighlighted) {
        super.setHighlighted(isHighlighted);
        label.setChecked(isHighlighted);
        label.setSelected(isHighlighted);
    }

    @Override
    public void onClick(View view) {
        selectionTracker.toggleItem(this);

        // With a single-selection tracker the map is emptied first, so it holds at most the group
        // that was just clicked.
        if (SingleSelectionTracker.class.isInstance(selectionTracker)) {
            selectedGroups.clear();
        }

        // The label's selected flag, set in setHighlighted, decides whether the group is added or
        // removed; for example, clicking a checked row whose group id is 5 removes key 5.
        if (!label.isSelected()) {
            selectedGroups.remove(patientGroup.id);
        } else {
            selectedGroups.put(patientGroup.id, patientGroup);
        }
    }
}
