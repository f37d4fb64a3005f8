/*
 * RecyclerView adapter over a cursor with a name column that shows each name as a checkable row,
 * checked when it equals the selected name ignoring case. Tapping a row reports that row's name to
 * the SelectionListener.
 */
package app.contact.ui;

import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.priridex.droid.common.ui.CheckedTextViewPlus;

import paging.CursorRecyclerAdapter;
import app.res.LayoutIds;
import app.res3.ResourceIds;

public class ContactSelectAdapter extends
        CursorRecyclerAdapter<ContactSelectAdapter.ItemViewHolder> {

    public interface SelectionListener {
        void onSelected(String name);
    }

    public SelectionListener listener;
    /**
     * Index of the name column, recomputed whenever a cursor is set and kept unchanged when the
     * new cursor is null.
     */
    public int nameColumn;
    public String selected;

    public ContactSelectAdapter(Cursor cursor, SelectionListener listener, String selected) {
        super(cursor);
        this.listener = listener;
        this.selected = selected;

        setNameColumn(cursor);
    }

    public final void setNameColumn(Cursor cursor) {
        if (cursor != null) {
            nameColumn = cursor.getColumnIndex("name");
        }
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, Cursor cursor) {
        String name = cursor.getString(nameColumn);
        holder.textView.setText(name);
        // The holder keeps the bound name, so a click reports the value of whichever row it
        // currently shows.
        holder.selectedValue = name;
        // With no selected name, no row is checked.
        holder.textView.setChecked(selected != null && name.equalsIgnoreCase(selected));
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(LayoutIds.item_select_generic, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public Cursor swapCursor(Cursor cursor) {
        // The index is updated before the base class swaps, so later binding reads the new
        // cursor's column.
        setNameColumn(cursor);
        return super.swapCursor(cursor);
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener {
        public CheckedTextViewPlus textView;
        public String selectedValue;

        public ItemViewHolder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(ResourceIds.text_item);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            listener.onSelected(selectedValue);
        }

    }

}
