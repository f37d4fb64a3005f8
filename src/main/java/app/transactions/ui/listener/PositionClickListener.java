package app.transactions.ui.listener;

import android.view.View;

/**
 * {@link View.OnClickListener} implementation to inform position of clicked item in list to a listener
 */
public final class PositionClickListener implements View.OnClickListener {

    /**
     * listener notified of clicks
     */
    public final Listener listener;

    /**
     * position in list of clickable item
     */
    public final int position;

    /**
     * Constructs a new instance with given listener and position
     *
     * @param listener {@link Listener} implementation for listening clicks
     * @param position position in list of clickable item
     */
    public PositionClickListener(Listener listener, int position) {
        this.listener = listener;
        // The position is captured once. Recreate the listener when the item moves, or clicks will
        // report the old index.
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Passes the stored position together with the clicked view.
        listener.onItemClick(position, v);
    }

    /**
     * listener interface to listen click events on item views
     */
    public interface Listener {
        /**
         * invoke when a item view is clicked
         *
         * @param position item position in list
         * @param view     view clicked
         */
        void onItemClick(int position, View view);
    }
}
