/*
 * Holds either a facility row or a section header of the facility list, chosen by the view type
 * the adapter passes in. A row holder handles its own taps: it flips its state through the
 * tracker, then reads the plus button's selected state to decide whether to add or remove the
 * facility in the shared selectedIds map, within the maxSelection limit. It then reports the
 * result to the adapter. Header holders only hold the title and count views that the adapter
 * fills.
 */
package app.selection.adapter;

import android.view.View;
import android.widget.ImageButton;

import androidx.appcompat.app.AppCompatActivity;

import com.priridex.droid.common.ui.TextViewPlus;

import app.core.lib.common.selection.ViewIds;
import app.util.KeyboardUtils;
import selection.ActivatableViewHolder;
import selection.SelectionTracker;
import selection.SingleSelectionTracker;

import java.util.HashMap;

public class FacilityViewHolder extends ActivatableViewHolder implements
        View.OnClickListener {

    public SelectionTracker selectionListener;

    public FacilityClickListener clickListener;

    /**
     * -1 means no limit; any other value caps how many ids the map may hold.
     */
    public int maxSelection = -1;

    public TextViewPlus nameView;
    public TextViewPlus tagTitle;
    public TextViewPlus tagCount;

    public int viewType;

    public ImageButton plusButton;

    public View disableOverlay;

    public long facilityId;

    public AppCompatActivity activity;
    public HashMap<Long, String> selectedIds;

    /**
     * The default constructor.
     *
     * @param itemView The {@link View} being hosted in this ViewHolder
     * @param selectionListener The tracker this ViewHolder uses to update the selection
     */
    public FacilityViewHolder(View itemView, int viewType, SelectionTracker selectionListener,
                              AppCompatActivity activity, HashMap<Long, String> selectedIds,
                              FacilityClickListener clickListener) {
        super(itemView, selectionListener);

        this.viewType = viewType;
        this.selectionListener = selectionListener;
        this.activity = activity;
        this.selectedIds = selectedIds;
        this.clickListener = clickListener;

        // Type 1 is a facility row. Only rows get the plus button, overlay and click handling, so
        // those fields stay null in header holders.
        if (viewType == 1) {
            nameView = itemView.findViewById(android.R.id.text1);
            plusButton = itemView.findViewById(ViewIds.plus_button);
            disableOverlay = itemView.findViewById(ViewIds.disable_overlay);
            itemView.setOnClickListener(this);
        } else {
            tagTitle = itemView.findViewById(ViewIds.tag_title);
            tagCount = itemView.findViewById(ViewIds.tag_count);
        }
    }

    @Override
    public void setHighlighted(final boolean highlighted) {
        super.setHighlighted(highlighted);

        if (viewType == 1) {
            // The plus button mirrors the highlight, and onClick later reads it as the row's
            // selected state.
            plusButton.setSelected(highlighted);
        }
    }

    public void setMaxSelection(int maxSelection) {
        this.maxSelection = maxSelection;
    }

    @Override
    public void onClick(View view) {

        KeyboardUtils.hideKeyboardForActivity(activity);

        selectionListener.toggleItem(this);

        // With a single-selection tracker the map is emptied first, so at most this facility stays
        // selected.
        if (SingleSelectionTracker.class.isInstance(selectionListener)) {
            selectedIds.clear();
        }

        boolean isDeleted = true;
        // The button state is read after the toggle, so "not selected" means this tap deselected
        // the facility.
        if (!plusButton.isSelected()) {
            //If deleting facility refresh the view
            selectedIds.remove(this.facilityId);
            isDeleted = false;
        } else {
            // Example: with maxSelection 3 and three ids already stored, the add is refused, the
            // row is toggled back, and isDeleted stays true.
            if (maxSelection == -1 || selectedIds.size() < maxSelection) {
                selectedIds.put(this.facilityId, nameView.getText().toString());
                isDeleted = false;
            } else {
                // Disallow
                selectionListener.toggleItem(this);
            }
        }

        if (clickListener != null) {
            // isDeleted is true here only for that refused add.
            clickListener.onItemToggled(getAdapterPosition(), isDeleted);
        }
    }

    public interface FacilityClickListener {
        void onItemToggled(int position, boolean isDeleted);
    }
}
