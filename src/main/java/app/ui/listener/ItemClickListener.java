/*
 * Forwards a view click to the callback together with the position fixed at construction, so the
 * reported position does not follow later changes to the list.
 */
package app.ui.listener;

import android.view.View;

public final class ItemClickListener implements View.OnClickListener {
  public final ItemClickCallback callback;

  public final int position;

  public ItemClickListener(ItemClickCallback callback, int position) {
    this.callback = callback;
    this.position = position;
  }

  @Override
  public void onClick(View view) {
    callback.onItemClick(position, view);
  }

  /**
   * Callback to return item click
   */
  public interface ItemClickCallback {
    void onItemClick(int position, View view);
  }
}
