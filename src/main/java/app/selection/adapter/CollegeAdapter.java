/*
 * Backs a paged single-choice list of colleges that grows as pages arrive. setItems appends each
 * page to both items and the shown displayedColleges and reports only the inserted range.
 * addLoadingFooter and removeLoadingFooter put a null entry at the end of the shown list, which
 * getItemViewType maps to a progress row. Rows are bound from displayedColleges and checked when
 * their id is in selectedIds, a private copy of the caller's map shared by the adapter and its
 * holders.
 */
package app.selection.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.priridex.droid.common.selection.CollegeSelectionActivity;
import com.priridex.droid.common.selection.entity.Colleges;

import app.core.lib.common.selection.LayoutIds;
import app.util.AndroidUtils;
import app.selection.adapter2.SelectionAdapter;
import selection.SingleSelectionTracker;

import java.util.ArrayList;
import java.util.HashMap;

public class CollegeAdapter extends SelectionAdapter<Colleges.College> {

    public CollegeSelectionActivity activity;
    public HashMap<Long, String> selectedIds;
    public ArrayList<Colleges.College> displayedColleges;

    public CollegeAdapter(final ArrayList<Colleges.College> colleges,
                          final SingleSelectionTracker listener, final CollegeSelectionActivity activity, final HashMap<Long, String> selectedIds) {
        super(colleges, listener);

        this.displayedColleges = new ArrayList<>(items);
        this.activity = activity;
        // Because the map is copied, selections made in this list do not touch the caller's map;
        // getIdToNameMap hands back this copy.
        this.selectedIds = new HashMap<>(selectedIds);
    }

    @Override
    public void filter(String query) {

    }

    public void clear() {
        // Empties both the full and the shown list and redraws everything.
        items.clear();
        displayedColleges.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Type 1 is a college row and type 2 the null footer entry.
        return (displayedColleges.get(position) != null) ? 1 : 2;
    }

    @Override
    public int getDataSize() {
        int size = 0;
        if (!AndroidUtils.isEmptyList(displayedColleges)) {
            size = displayedColleges.size();
        }
        return size;
    }

    @Override
    public HashMap<Long, String> getIdToNameMap() {
        return selectedIds;
    }

    @Override
    public void setItems(final ArrayList<Colleges.College> colleges) {
        // An empty page changes nothing and sends no notification.
        if (!AndroidUtils.isEmptyList(colleges)) {
            final int currentPosition = items.size();
            // Worked numbers: with 20 items and a page of 10, currentPosition is 20 and
            // lastPosition is 29, so the range reported starts at 20 and spans 10 rows.
            final int lastPosition = currentPosition + colleges.size() - 1;
            this.items.addAll(colleges);
            this.displayedColleges.addAll(colleges);
            notifyItemRangeInserted(currentPosition, lastPosition - currentPosition + 1);
        }
    }

    public void addLoadingFooter() {
        // A null entry marks the footer; it goes only into the shown list, never into items.
        displayedColleges.add(null);
        notifyItemInserted(displayedColleges.size() - 1);
    }

    public void removeLoadingFooter() {
        final int position = displayedColleges.size() - 1;
        // Removes the last entry only when it is the null footer, so a second call or an empty
        // list does nothing.
        if (!displayedColleges.isEmpty() && null == displayedColleges.get(position)) {
            displayedColleges.remove(position);
            notifyItemRemoved(position);
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder,
                                 final int position) {

        // Footer rows have nothing to bind.
        if (1 == getItemViewType(position)) {
            final SingleChoiceViewHolder holder = (SingleChoiceViewHolder) viewHolder;
            final Colleges.College college = displayedColleges.get(position);

            holder.itemId = college.getId().intValue();
            holder.checkedView.setText(college.getCollegeName());

            if(selectedIds.containsKey(holder.itemId)) {
                selectionTracker.setSelected(holder, true);
                // The checked view is set directly as well as through the tracker, so a reused
                // holder shows the right state.
                holder.checkedView.setChecked(true);
            } else {
                selectionTracker.setSelected(holder, false);
                holder.checkedView.setChecked(false);
            }
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any type other than 1 gets the progress footer layout.
        if (1 == viewType) {
            View view =
                        LayoutInflater
                        .from(parent.getContext())
                        .inflate(LayoutIds.list_item_single_choice_selection, parent, false);

            return new SingleChoiceViewHolder(view, this.selectionTracker,
                    this.activity, this.selectedIds);
        } else {
            final View view =
                    LayoutInflater
                            .from(parent.getContext())
                            .inflate(LayoutIds.list_item_progress_footer, parent, false);

            return new ProgressViewHolder(view);
        }
    }

    /**
     * Holds the footer view; it needs no fields and no binding.
     */
    public static class ProgressViewHolder extends RecyclerView.ViewHolder {
        public ProgressViewHolder(View itemView) {
            super(itemView);
        }
    }
}
