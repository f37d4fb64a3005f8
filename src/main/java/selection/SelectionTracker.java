package selection;

import android.util.SparseBooleanArray;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps track of selected items. When activated, items can be selected and deselected.
 * <p>
 * Allows the registration of new items with {@link #register(SelectableItem, int, long)}
 */
public class SelectionTracker {
    /**
     * Keyed by adapter position. A deselect stores false instead of removing the key, so readers
     * must check the value and not just whether the key is present.
     */
    public SparseBooleanArray selectedStates = new SparseBooleanArray();
    public ViewHolderRegistry registry = new ViewHolderRegistry();
    public boolean inSelectionMode;

    /**
     * Registers a new {@link SelectableItem} in the tracker to be managed.
     * @param item the {@link SelectableItem} to manage.
     * @param position the position of the item in the adapter. This should be the exact value returned from {@link androidx.recyclerview.widget.RecyclerView.ViewHolder#getPosition()} when the view
     *                 holder is bound to the data set.
     * @param itemId The stable ID of the item in the adapter. This should be the exact value returned from {@link androidx.recyclerview.widget.RecyclerView.ViewHolder#getItemId()} when the view
     *               holder is bound to the data set.
     */
    public void register(SelectableItem item, int position, long itemId) {
        // The holder may have been showing another position's state, so the current mode and
        // selection are applied right after it is registered. itemId is not stored.
        this.registry.register(item, position);
        updateItem(item);
    }

    /**
     * Gets a list of all the selected positions.
     * @return A list of all selected positions as gleaned from the selected positions stored in the tracker.
     */
    public List<Integer> getSelectedPositions() {
        List<Integer> selectedPositions = new ArrayList<>();

        // SparseBooleanArray keeps its keys in ascending order, so the list comes out sorted by
        // position. Entries holding false are skipped.
        for (int i = 0; i < selectedStates.size(); i++) {
            if (selectedStates.valueAt(i)) {
                int key = selectedStates.keyAt(i);
                selectedPositions.add(key);
            }
        }

        return selectedPositions;
    }

    public boolean isSelected(int position, long itemId) {
        // Selection is looked up by position only and itemId is ignored. A position never stored
        // reads as false.
        return selectedStates.get(position);
    }

    /**
     * Updates all of the registered items to reflect the current selection mode and selection state.
     */
    public void refreshAll() {
        // Collecting live items also drops registry entries whose holder was collected or now
        // reports another position.
        List<SelectableItem> currentItems = registry.getAliveItems();

        for (SelectableItem item : currentItems) {
            updateItem(item);
        }
    }

    public final void updateItem(SelectableItem item) {
        // Null when no live holder is registered at the position, which happens for positions that
        // are off screen.
        if (item == null) return;

        // setSelected carries the tracker's selection mode. The item's own selected state goes to
        // setActivated and setHighlighted.
        item.setSelected(inSelectionMode);

        boolean selected = selectedStates.get(item.getPosition());
        item.setActivated(selected);
        item.setHighlighted(selected);
    }

    /**
     * Toggle selection mode on the tracker.
     *
     * @param on If <code>true</code>, tracker will be activated for selection; if <code>false</code>, the tracker will be deactivated.
     */
    public void setSelectionMode(boolean on) {
        // Only live registered items are refreshed here. Other holders pick up the new mode when
        // they next register.
        this.inSelectionMode = on;
        refreshAll();
    }

    /**
     * Allows controlled selection of a specific position.
     *
     * @param position The position of the item in the adapter.
     * @param itemId   The stable ID of the item in the adapter.
     * @param selected <code>true</code> to select, <code>false</code> to deselect.
     */
    public void putSelected(int position, long itemId, boolean selected) {
        // The state is stored even when no holder is registered at this position, and it is
        // applied when one registers there.
        selectedStates.put(position, selected);
        SelectableItem item = registry.getViewHolder(position);
        updateItem(item);
    }

    /**
     * Selects or deselects the given item.
     *
     * @param item     The item to change.
     * @param selected <code>true</code> to select, <code>false</code> to deselect.
     */
    public void setSelected(SelectableItem item, boolean selected) {
        putSelected(item.getPosition(), item.getItemId(), selected);
    }

    /**
     * Toggles the selection of a specific item. If the item is already selected, it will be deselected and vice versa.
     *
     * @param position The position of the item in the adapter.
     * @param itemId   The stable ID of the item in the adapter.
     * @return <code>true</code> if the toggle action was executed, <code>false</code> otherwise.
     */
    public boolean toggleSelected(int position, long itemId) {
        // Outside selection mode a toggle does nothing and returns false. putSelected has no such
        // guard.
        if (inSelectionMode) {
            boolean selected = isSelected(position, itemId);
            putSelected(position, itemId, !selected);
            return true;
        }

        return false;
    }

    /**
     * Toggles the selection of the given item.
     *
     * @param item The item to toggle.
     * @return <code>true</code> if the toggle action was executed, <code>false</code> otherwise.
     */
    public boolean toggleItem(SelectableItem item) {
        return toggleSelected(item.getPosition(), item.getItemId());
    }
}
