/*
 * Recycler adapter that shows each patient group as a checkable row and records the chosen ones in
 * a map keyed by group id. The same map object is passed to every view holder it creates, and
 * their clicks add or remove entries in it. getSelectedGroups therefore returns the selection as
 * changed by clicks in the list.
 */
package patientgroup.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.priridex.mozart.entity.PatientGroups;

import app.util.AndroidUtils;
import app.res3.LayoutIds2;
import selection.SelectionTracker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PatientGroupMultiChoiceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public List<PatientGroups.PatientGroup> groups;
    /**
     * Keyed by group id, so if the initial selection holds two groups with the same id, only the
     * last one given is kept.
     */
    public HashMap<Integer, PatientGroups.PatientGroup> selectedGroups = new HashMap<>();
    public SelectionTracker selectionTracker = new SelectionTracker();

    public PatientGroupMultiChoiceAdapter(List<PatientGroups.PatientGroup> allGroups, List<PatientGroups.PatientGroup> selectedGroups) {
        selectionTracker.setSelectionMode(true);
        // The groups are copied into a new list, so later changes to the caller's list do not show
        // in this adapter.
        groups = new ArrayList<>(allGroups);

        for (PatientGroups.PatientGroup group : selectedGroups) {
            this.selectedGroups.put(group.id, group);
        }
    }

    public HashMap<Integer, PatientGroups.PatientGroup> getSelectedGroups() {
        return this.selectedGroups;
    }

    @Override
    public int getItemCount() {
        return (AndroidUtils.isEmptyList(groups)) ? 0 : groups.size();
    }

    @Override
    public PatientGroupMultiChoiceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(LayoutIds2.list_item_multi_choice_selection, parent, false);

        return new PatientGroupMultiChoiceViewHolder(itemView, selectionTracker, selectedGroups);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PatientGroupMultiChoiceViewHolder vh = (PatientGroupMultiChoiceViewHolder) holder;
        vh.patientGroup = groups.get(position);
        vh.label.setText(vh.patientGroup.name);

        // On bind, the check state comes from the map and not from the tracker, so a recycled
        // holder shows the state of the group it now displays.
        if (selectedGroups.containsKey(vh.patientGroup.id)) {
            selectionTracker.setSelected(vh, true);
        } else {
            selectionTracker.setSelected(vh, false);
        }
    }
}
