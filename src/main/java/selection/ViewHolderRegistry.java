/*
 * Maps adapter positions to weakly held selectable items, so the registry does not keep recycled
 * view holders alive. Lookups drop entries whose item was collected or now reports another
 * position.
 */
package selection;

import android.util.SparseArray;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class ViewHolderRegistry {
    public SparseArray<WeakReference<SelectableItem>> viewHolders;

    public ViewHolderRegistry() {
        viewHolders = new SparseArray<>();
    }

    public void register(SelectableItem item, int position) {
        final WeakReference<SelectableItem> viewHolderWeakReference = new WeakReference<>(item);
        viewHolders.put(position, viewHolderWeakReference);
    }

    public SelectableItem getViewHolder(int position) {
        WeakReference<SelectableItem> weakRef = viewHolders.get(position);
        if (weakRef == null) return null;

        SelectableItem item = weakRef.get();
        // A recycled holder may now report a different position; returning it would restyle the
        // wrong row.
        if (item == null || item.getPosition() != position) {
            viewHolders.remove(position);
            item = null;
        }

        return item;
    }

    public List<SelectableItem> getAliveItems() {
        List<SelectableItem> currentItems = new ArrayList<>();
        // Walking backwards keeps removals inside getViewHolder from shifting unvisited indices,
        // and inserting at index 0 keeps ascending position order.
        for (int i = viewHolders.size() - 1; i >= 0; i--) {
            SelectableItem item = getViewHolder(viewHolders.keyAt(i));
            if (item != null) currentItems.add(0, item);
        }
        return currentItems;
    }
}
