/*
 * Adapts a database Cursor to a RecyclerView that may also show one header row and one footer row,
 * mapping adapter positions to cursor rows. The cursor is registered with an inner DataSetObserver
 * whose change and invalidation callbacks set the shared dataValid flag and refresh the list.
 * While the data is invalid, getItemCount counts only the header and footer and getItemId returns
 * 0. swapCursor moves that observer from the old cursor to the new one and hands the old cursor
 * back to the caller.
 */
package app.ui.paging;

import android.database.Cursor;
import android.database.DataSetObserver;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Recycler version {@link CursorAdapter}
 */
public abstract class CursorRecyclerAdapter<VH extends RecyclerView.ViewHolder, H, T extends Cursor, F>
        extends com.karumi.headerrecyclerview.HeaderRecyclerViewAdapter<VH, H, T, F> {

    /**
     * dataValid gates every read of the cursor's rows. rowIdColumn is the index of the "_id"
     * column, or -1 when there is no cursor or, in the constructor, no such column.
     */
    private boolean dataValid;
    private int rowIdColumn;

    private Cursor cursor;
    private DataSetObserver changeObserver;

    public CursorRecyclerAdapter(Cursor cursor) {
        this.cursor = cursor;
        dataValid = cursor != null;
        rowIdColumn = dataValid ? cursor.getColumnIndex("_id") : -1;
        changeObserver = new CursorChangeObserver();

        if (cursor != null) {
            cursor.registerDataSetObserver(changeObserver);
        }
    }

    private boolean hasItems() {
        return getItemCount() > 0;
    }


    @Override
    public int getItemCount() {
        int count = 0;
        if (dataValid && cursor != null) {
            count += cursor.getCount();
        }
        if (hasHeader()) {
            count++;
        }
        if (hasFooter()) {
            count++;
        }
        return count;
    }

    @Override
    public long getItemId(int position) {
        // The header takes adapter position 0, so with a header, position 3 reads cursor row 2.
        // Position 0 becomes -1, moveToPosition fails and the id is 0.
        if (hasHeader()) {
            position -= 1;
        }
        if (dataValid && cursor != null && cursor.moveToPosition(position)) {
            return cursor.getLong(rowIdColumn);
        }
        return 0;
    }


    public T getItem(int position) {

        // Because getItemCount counts the header, hasItems is true whenever a header exists, so
        // this shift applies in every header case.
        if (hasHeader() && hasItems()) {
            position -= 1;
        }

        cursor.moveToPosition(position);
        //noinspection unchecked
        return (T) cursor;
    }

    @Override
    public void setHasStableIds(boolean hasStableIds) {
        // The argument is ignored and stable ids are always on, backed by the "_id" values from
        // getItemId.
        super.setHasStableIds(true);
    }

    public Cursor swapCursor(Cursor newCursor) {
        // Swapping in the current cursor returns null and sends no notification.
        if (newCursor == cursor) {
            return null;
        }
        Cursor oldCursor = cursor;
        if (oldCursor != null && changeObserver != null) {
            oldCursor.unregisterDataSetObserver(changeObserver);
        }
        cursor = newCursor;
        if (newCursor != null) {
            if (changeObserver != null) {
                newCursor.registerDataSetObserver(changeObserver);
            }
            // Unlike the constructor, this throws when the new cursor has no "_id" column.
            rowIdColumn = newCursor.getColumnIndexOrThrow("_id");
            dataValid = true;
            // notify the observers about the new cursor
            notifyDataSetChanged();
        } else {
            rowIdColumn = -1;
            dataValid = false;
            // notify the observers about the lack of a data set
            notifyDataSetChanged();
        }
        return oldCursor;
    }

    private class CursorChangeObserver extends DataSetObserver {

        CursorChangeObserver() {
        }

        @Override
        public void onChanged() {
            super.onChanged();
            dataValid = true;
            notifyDataSetChanged();
        }

        @Override
        public void onInvalidated() {
            super.onInvalidated();
            // Invalidation drops the count to the header and footer until onChanged or a swap
            // marks the data valid again.
            dataValid = false;
            notifyDataSetChanged();
        }
    }
}
