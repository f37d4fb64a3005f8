/*
 * Backs a bottom sheet's choice list with a list of titles, a selected position and a checkable
 * flag. The view type is the row's layout id. Checkable rows get the holder with a check mark, the
 * others the plain holder, and each holder reports taps back to onClick with its layout position.
 * onClick stores the tapped position as selected, redraws every row and forwards the position to
 * the listener. Every setter redraws the whole list.
 */
package com.priridex.droid.common.databinding;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.priridex.droid.R;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

/**
 * The list of a bottom sheet of choices: one row per title. While checkable (the default) the row
 * at the selected position shows a check mark; a tap selects the row and reports its position.
 */
public class BaseBottomSheetAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface OnItemClick {
        void onItemClick(int position);
    }

    private List<String> itemList = new ArrayList<>();
    /**
     * -1 matches no row, so no check mark shows until a position is set or a row is tapped.
     */
    private int selectedPosition = -1;
    private boolean checkable = true;
    private OnItemClick onItemClick;

    public List<String> getItemList() {
        return itemList;
    }

    public void setItemList(List<String> itemList) {
        // A null list becomes an empty one, so getItemCount never meets null. A non-null list is
        // kept by reference, so the caller's later changes to it show only after a redraw.
        this.itemList = itemList != null ? itemList : new ArrayList<>();
        notifyDataSetChanged();
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    public boolean isCheckable() {
        return checkable;
    }

    public void setCheckable(boolean checkable) {
        this.checkable = checkable;
        notifyDataSetChanged();
    }

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    @Override
    public int getItemCount() {
        return itemList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // All rows share one type at a time. Because the type is the layout id, onCreateViewHolder
        // can pick the holder by comparing it with the layout directly, and setCheckable's redraw
        // swaps every row's holder.
        return checkable ? R.layout.list_item_bottom_sheet_checkable : R.layout.list_item_bottom_sheet;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == R.layout.list_item_bottom_sheet_checkable) {
            return CheckableBottomSheetItemViewHolder.create(parent, this::onClick);
        }
        return BottomSheetItemViewHolder.create(parent, this::onClick);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The holder's class, set by onCreateViewHolder from the view type, decides whether the
        // selection is passed to bindTo.
        if (holder instanceof CheckableBottomSheetItemViewHolder) {
            ((CheckableBottomSheetItemViewHolder) holder).bindTo(itemList.get(position), position == selectedPosition);
        } else {
            ((BottomSheetItemViewHolder) holder).bindTo(itemList.get(position));
        }
    }

    /**
     * Returning Unit lets this::onClick stand for the Kotlin (Int) -> Unit callback that both
     * holders take.
     */
    private Unit onClick(Integer position) {
        // A holder reports NO_POSITION when the tapped row is not currently laid out. Such taps
        // are ignored.
        if (position == RecyclerView.NO_POSITION) {
            return Unit.INSTANCE;
        }
        // The selection is stored before the listener runs, so a listener reading
        // getSelectedPosition sees the tapped row. It is stored even when the list is not
        // checkable.
        setSelectedPosition(position);
        if (onItemClick != null) {
            onItemClick.onItemClick(position);
        }
        return Unit.INSTANCE;
    }
}
