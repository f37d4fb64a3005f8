/*
 * Bound to the footer button row. A click asks the callback to load more posts.
 */
package brivorio;

import android.view.View;

public class LoadMoreViewModel {

  public BrivoRioCallback callback;

  public LoadMoreViewModel(BrivoRioCallback callback) {
    this.callback = callback;
  }

  public void onClick(View view) {
    this.callback.loadMore();
  }
}
