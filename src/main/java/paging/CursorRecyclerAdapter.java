package paging;

import android.database.Cursor;

import androidx.recyclerview.widget.RecyclerView;

/**
 a {@link RecyclerView.Adapter} that exposes a {@link Cursor} to a {@link RecyclerView}.
 <p>
 The CursorRecyclerAdapter moves the cursor to the bound position before calling {@link #onBindViewHolder(RecyclerView.ViewHolder, Cursor)}.
 */
public abstract class CursorRecyclerAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    /**
     * mDataValid is true exactly when mCursor is non-null. mRowIdColumn is the "_id" column index,
     * or -1 without a cursor.
     */
    private Cursor mCursor;
    private boolean mDataValid;
    private int mRowIdColumn;

    /**
     * @param cursor The cursor from which to get the data.
     */
    public CursorRecyclerAdapter(Cursor cursor) {
        this.mCursor = cursor;
        this.mDataValid = cursor != null;
        // getColumnIndex yields -1 when "_id" is missing. swapCursor instead uses
        // getColumnIndexOrThrow, which throws for such a cursor.
        this.mRowIdColumn = mDataValid ? mCursor.getColumnIndex("_id") : -1;
    }

    /**
     * Called when the view holder's views need to be updated.
     * <b>NOTE:</b> This method will not be called if the cursor is <code>null</code>, so there is no need to check for this inside the child adapter.
     *
     * @param viewHolder The ViewHolder to bind the data.
     * @param cursor     The data source.
     */
    public abstract void onBindViewHolder(VH viewHolder, Cursor cursor);

    private static boolean isCursorClosed(Cursor old) {
        return old == null || old.isClosed();
    }

    private static boolean isCursorEmpty(Cursor old) {
        // A null or closed cursor counts as empty, so getCount is never called on a closed cursor.
        return isCursorClosed(old) || old.getCount() <= 0;
    }

    /**
     * Change the cursor and automatically close the existing cursor.
     * @param newCursor The new cursor.
     */
    public void changeCursor(Cursor newCursor) {
        // swapCursor returns null when the same cursor is passed again, so the cursor still in use
        // is never closed.
        Cursor old = swapCursor(newCursor);

        if (old != null) {
            old.close();
        }
    }

    /**
     * Swap in a new Cursor. This doesn't close the old cursor. Use {@link #changeCursor(Cursor)} if you wish the old cursor to close.
     *
     * @param newCursor The new cursor.
     * @return The old cursor.
     */
    public Cursor swapCursor(Cursor newCursor) {
        // Swapping in the current cursor changes nothing and sends no notification.
        if (newCursor == mCursor) {
            return null;
        }

        Cursor oldCursor = mCursor;
        mCursor = newCursor;

        if (newCursor != null) {
            mRowIdColumn = newCursor.getColumnIndexOrThrow("_id");
            mDataValid = true;
            // Every position is rebound after a swap, because no finer-grained change is known.
            notifyDataSetChanged();
        } else {
            mRowIdColumn = -1;
            mDataValid = false;
            notifyDataSetChanged();
        }

        return oldCursor;
    }

    @Override
    public int getItemCount() {
        if (mDataValid && !isCursorEmpty(mCursor)) {
            return mCursor.getCount();
        } else {
            return 0;
        }
    }

    @Override
    public void setHasStableIds(boolean hasStableIds) {
        // The argument is ignored, so stable ids are always on and come from the "_id" column.
        super.setHasStableIds(true);
    }

    @Override
    public long getItemId(int position) {
        if (mDataValid && !isCursorEmpty(mCursor) && mCursor.moveToPosition(position)) {
            return mCursor.getLong(mRowIdColumn);
        } else {
            // Returns 0 when there is no data or the cursor cannot move to the position.
            return 0;
        }
    }

    @Override
    public void onBindViewHolder(VH viewHolder, int position) {
        // If there is no cursor
        if (!mDataValid) return;
        // Only move the cursor when it is open and has data
        if (!isCursorEmpty(mCursor)) {
            // Move the cursor if possible. If not, return.
            if (!mCursor.moveToPosition(position)) return;
        }
        // Only a null cursor skips this call. A closed or empty cursor is passed through without
        // being moved.
        onBindViewHolder(viewHolder, mCursor);
    }

    /**
     * Gets the current cursor.
     *
     * @return The current cursor.
     */
    public Cursor getCursor() {
        return mCursor;
    }
}
