/*
 * Click listener that ties a fixed position to a view. onClick forwards the stored position and
 * the clicked view to the Callback. Because position is final, a new listener is needed whenever
 * the position it should report changes.
 */
package app.view.click;

import android.view.View;

public final class PositionClickListener implements View.OnClickListener {

    public final Callback callback;
    public final int position;

    public interface Callback {
        void onItemClick(int position, View view);
    }

    public PositionClickListener(Callback callback, int position) {
        this.callback = callback;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        callback.onItemClick(position, view);
    }
}
