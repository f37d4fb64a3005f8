/*
 * Recycler adapter for picking one patient group. The chosen group's id is kept in selectedId.
 * Binding marks the row whose id matches, and a click updates selectedId and passes the picked
 * group to the listener. The inner view holder is non-static, so it uses the adapter's tracker,
 * list, selectedId and listener directly.
 */
package patientgroup.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.recyclerview.widget.RecyclerView;

import com.priridex.mozart.entity.PatientGroups;

import selection.ActivatableViewHolder;
import selection.SingleSelectionTracker;
import app.res3.AppDrawables;
import app.res3.LayoutIds2;
import app.res3.ResourceIds;

import java.util.ArrayList;
import java.util.List;

public class PatientGroupSingleChoiceAdapter extends RecyclerView.Adapter<PatientGroupSingleChoiceAdapter.SingleChoiceViewHolder> {

    public SingleSelectionTracker selectionTracker;
    public List<PatientGroups.PatientGroup> groups = new ArrayList<>();
    public OnGroupSelectListener listener;
    /**
     * Id of the chosen group, compared with each group's id on bind. It is kept across
     * replaceGroups, so a new list holding the same id shows that group as selected again.
     */
    public int selectedId;

    public interface OnGroupSelectListener {
        void onGroupSelected(PatientGroups.PatientGroup patientGroup);
    }

    @Override
    public int getItemCount() {
        return groups.size();
    }

    public PatientGroupSingleChoiceAdapter(List<PatientGroups.PatientGroup> groups, int selectedId, OnGroupSelectListener listener) {
        this.groups.addAll(groups);
        this.listener = listener;
        // The tracker has to exist before any holder is created, because each holder passes it to
        // its superclass constructor.
        selectionTracker = new SingleSelectionTracker();
        this.selectedId = selectedId;
        selectionTracker.setSelectionMode(true);
    }

    public void replaceGroups(List<PatientGroups.PatientGroup> newGroups) {
        groups.clear();
        groups.addAll(newGroups);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(SingleChoiceViewHolder holder, int position) {
        PatientGroups.PatientGroup patientGroup = groups.get(position);
        holder.label.setText(patientGroup.name);

        if (selectedId == patientGroup.id) {
            selectionTracker.setSelected(holder, true);
        } else {
            // A row that does not match is unchecked directly on its label instead of through the
            // tracker.
            holder.label.setChecked(false);
        }
    }

    @Override
    public SingleChoiceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View initSelectorView = LayoutInflater.from(parent.getContext()).inflate(LayoutIds2.item_select_generic, parent, false);
        SingleChoiceViewHolder singleChoiceViewHolder = new SingleChoiceViewHolder(initSelectorView);
        // Each row gets a transparent drawable as its selected background.
        singleChoiceViewHolder.setSelectedBackground(
                androidx.core.content.ContextCompat.getDrawable(parent.getContext(), AppDrawables.btn_color_transparent_full));
        return singleChoiceViewHolder;
    }

    public class SingleChoiceViewHolder extends ActivatableViewHolder implements View.OnClickListener {
        public CheckedTextView label;

        public SingleChoiceViewHolder(View itemView) {
            super(itemView, selectionTracker);
            label = itemView.findViewById(ResourceIds.text_item);
            itemView.setOnClickListener(this);
        }

        @Override
        public void setHighlighted(boolean isHighlighted) {
            // Only the check mark changes here; unlike the multi-choice holder, this does not set
            // the selected flag or call the superclass method.
            label.setChecked(isHighlighted);
        }

        @Override
        public void onClick(View view) {
            selectionTracker.toggleItem(this);
            // The group is looked up by the tracker's selected position after the toggle; for
            // example, with groups of ids 4, 7 and 9, if the tracker reports position 2,
            // selectedId becomes 9 and that group goes to the listener.
            PatientGroups.PatientGroup picked = groups.get(selectionTracker.getSelectedPosition());
            selectedId = picked.id;
            listener.onGroupSelected(picked);
        }
    }
}
