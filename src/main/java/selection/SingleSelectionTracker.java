package selection;

import java.util.List;

public class SingleSelectionTracker extends SelectionTracker {
    public boolean canDeselect;

    /**
     * Deselects all currently selected items when selecting a new item.
     * @param position The position of the item in the adapter.
     * @param itemId   The stable ID of the item in the adapter.
     * @param selected <code>true</code> to select, <code>false</code> to deselect.
     */
    @Override
    public void putSelected(int position, long itemId, boolean selected) {
        if (selected) {
            // Every other selected position is cleared first, so at most one position holds true.
            // The itemId 0 is harmless because ids are never stored.
            for (int pos : getSelectedPositions()) {
                if (pos != position) {
                    super.putSelected(pos, 0, false);
                }
            }
            super.putSelected(position, itemId, selected);
        } else {
            if (getSelectedPositions().contains(position)) {
                // Deselecting the selected position keeps it selected unless canDeselect is true.
                super.putSelected(position, itemId, !canDeselect);
            } else {
                super.putSelected(position, itemId, selected);
            }
        }
    }

    public int getSelectedPosition() {
        List<Integer> selectedPositions = this.getSelectedPositions();
        // Returns -1 when nothing is selected. Otherwise it returns the lowest selected position.
        return selectedPositions.size() > 0 ? selectedPositions.get(0) : -1;
    }

    /**
     * Sets whether the currently selected item can deselect itself.
     * @param canDeselect Whether the currently selected item should be able to deselect itself if selected again.
     */
    public void setCanDeselect(boolean canDeselect) {
        this.canDeselect = canDeselect;
    }
}
