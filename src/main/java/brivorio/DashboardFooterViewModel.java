/*
 * Configures the loading row at the end of the post list. refresh chooses progress, a load-more
 * button, or neither, plus a background colour. It decides from the adapter's loadingMore flag and
 * from whether total exceeds count. A new instance is made on each bind and refreshes at once. The
 * callback is told every time the button is shown.
 */
package brivorio;

import android.view.View;

import com.priridex.droid.common.databinding.BindableBoolean;
import com.priridex.droid.common.databinding.BindableInteger;

import app.mobile.core.dorreza.ColorIds;

public class DashboardFooterViewModel {
  public BindableBoolean showLoadMore = new BindableBoolean();
  public BindableBoolean showProgress = new BindableBoolean();
  public BindableInteger backgroundColor = new BindableInteger();

  public BrivoRioCallback callback;
  public int count, total;
  public BrivoRioAdapter adapter;

  public DashboardFooterViewModel(BrivoRioCallback callback,
                                  int total, int count, BrivoRioAdapter adapter) {
    this.callback = callback;
    this.count = count;
    this.total = total;
    this.adapter = adapter;

    refresh();
  }

  public final void refresh() {
    // Progress takes priority over the counts: while loading, the button is hidden whatever total
    // and count are.
    if (adapter.isLoadingMore()) {
      setBackgroundColor(ColorIds.transparent);
      setShowLoadMore(false);
      setShowProgress(true);
    } else {
      // Example: a total of 30 with 20 loaded shows the button on a transparent background. A
      // total of 20 with 20 loaded hides both and uses the window background.
      if (total > count) {
        setBackgroundColor(ColorIds.transparent);
        setShowLoadMore(true);
        setShowProgress(false);
        callback.showMoreFooter();
      } else {
        setBackgroundColor(ColorIds.colorWindowBackground);
        setShowLoadMore(false);
        setShowProgress(false);
      }
    }
  }

  public void onClick(View view) {
    // Clears the adapter's flag and then refreshes only this model. If total still exceeds count,
    // the button reappears.
    adapter.setLoadingMore(false);
    refresh();
  }

  public final void setBackgroundColor(int id) {
    backgroundColor.set(id);
  }

  public final void setShowLoadMore(boolean show) {
    showLoadMore.set(show);
  }

  public final void setShowProgress(boolean show) {
    showProgress.set(show);
  }
}
