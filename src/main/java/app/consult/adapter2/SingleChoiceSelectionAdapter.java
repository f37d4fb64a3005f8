/*
 * Single-choice list of strings with search, built on SelectionAdapter. It keeps the full item
 * list plus a sorted filtered copy that drives binding and the data size. After each search it
 * asks the activity to scroll to the top or show a no-results message. Selection state lives in
 * the shared selectedItems map, keyed by an item's index in the sorted full list; the tracker and
 * each SingleChoiceViewHolder receive the same map.
 */
package app.consult.adapter2;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.priridex.droid.common.selection.base.BaseSelectionActivity;

import app.selection.adapter.SingleChoiceViewHolder;
import app.selection.adapter2.SelectionAdapter;
import selection.SelectionTracker;
import app.util.AndroidUtils;
import app.consult.LayoutIds;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

public class SingleChoiceSelectionAdapter extends SelectionAdapter<String> {

  public SelectionTracker tracker;
  public ArrayList<String> filteredItems;
  public BaseSelectionActivity activity;
  public HashMap<Long, String> selectedItems;

  public SingleChoiceSelectionAdapter(ArrayList<String> items, SelectionTracker tracker,
                                      BaseSelectionActivity activity,
                                      HashMap<Long, String> selectedItems) {
    super(items, tracker);

    this.tracker = tracker;
    // A copy, so that filtering can clear and refill it without touching items.
    this.filteredItems = new ArrayList<>(this.items);
    this.activity = activity;
    this.selectedItems = selectedItems;
    sortItems(this.filteredItems);
  }

  @Override
  public void filter(String query) {
    filteredItems.clear();

    if (!TextUtils.isEmpty(query)) {
      for (String item : items) {
        // Case-insensitive substring match; an empty or null query restores all items.
        if (item.toLowerCase().contains(query.toLowerCase())) {
          filteredItems.add(item);
        }
      }
    } else {
      filteredItems.addAll(items);
    }

    sortItems(filteredItems);
    notifyDataSetChanged();
    // Scrolls only when there are results; an empty result hands the query to the activity
    // instead.
    if (!filteredItems.isEmpty()) {
      activity.recyclerView.scrollToPosition(0);
    } else {
      activity.showNoResults(query);
    }
  }

  @Override
  public int getDataSize() {
    return AndroidUtils.isEmptyList(filteredItems) ? 0 : filteredItems.size();
  }

  @Override
  public HashMap<Long, String> getIdToNameMap() {
    return selectedItems;
  }

  @Override
  public void setItems(ArrayList<String> items) {
    // Replaces items by reference and rebuilds the sorted copy, which drops any active filter.
    this.items = items;
    this.filteredItems = new ArrayList<>(this.items);
    sortItems(this.filteredItems);
    notifyDataSetChanged();
  }

  @Override
  public SingleChoiceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(parent.getContext())
        .inflate(LayoutIds.list_item_single_choice_selection, parent, false);
    return new SingleChoiceViewHolder(view, tracker, activity, selectedItems);
  }

  public void sortItems(ArrayList<String> items) {
    Collections.sort(items);
  }

  /**
   * Counts the items that sort before the given one, which is its index in sorted order without
   * sorting. Example: items [pear, apple, fig] give fig index 1. Equal strings share an index.
   */
  private int sortedIndexOf(String item) {
    int index = 0;
    for (String other : items) {
      if (other.compareTo(item) < 0) {
        index++;
      }
    }
    return index;
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    SingleChoiceViewHolder choiceViewHolder = (SingleChoiceViewHolder) holder;
    final String item = filteredItems.get(position);

    // itemId is the item's position in the full, sorted list, so it stays the same while filtering,
    // and selectedItems is looked up by that same position.
    choiceViewHolder.itemId = sortedIndexOf(item);
    choiceViewHolder.checkedView.setText(item);
    // Both the tracker and the checkbox are set on every bind because holders are reused.
    if (selectedItems.containsKey(choiceViewHolder.itemId)) {
      tracker.setSelected(choiceViewHolder, true);
      choiceViewHolder.checkedView.setChecked(true);
    } else {
      tracker.setSelected(choiceViewHolder, false);
      choiceViewHolder.checkedView.setChecked(false);
    }
  }
}
