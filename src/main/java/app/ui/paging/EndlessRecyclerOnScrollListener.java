/*
 * Calls loadMore with the next page number when a LinearLayoutManager-backed list scrolls near its
 * end, and blocks further calls until the item count grows.
 */
package app.ui.paging;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public abstract class EndlessRecyclerOnScrollListener extends RecyclerView.OnScrollListener {

    // The minimum amount of items to have below your current scroll position
    // before loading more.
    public int visibleThreshold;
    public LinearLayoutManager layoutManager;
    /**
     * loading starts true so the first scroll only records the initial item count. previousTotal
     * is the count seen when the last load finished, and currentPage is the last page requested.
     */
    boolean loading = true;
    int previousTotal;
    int currentPage = 1;
    boolean isGrid;


    public EndlessRecyclerOnScrollListener(LinearLayoutManager layoutManager) {
        this(layoutManager, 50);
    }

    public EndlessRecyclerOnScrollListener(LinearLayoutManager layoutManager, int visibleThreshold) {
        this.visibleThreshold = visibleThreshold;
        this.layoutManager = layoutManager;
    }

    /**
     * Call this when the list is refilled from scratch, so page counting restarts at 1.
     */
    public void reset() {
        loading = true;
        previousTotal = 0;
        currentPage = 1;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        int visibleItemCount = recyclerView.getChildCount();
        int totalItemCount = layoutManager.getItemCount();
        int firstvisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
        int lastvisibleItemPosition = layoutManager.findLastVisibleItemPosition();

        // A load counts as finished only once the total exceeds the last recorded total. A load
        // that adds nothing keeps loading true and stops further calls.
        if (loading) {
            if (totalItemCount > previousTotal) {
                loading = false;
                previousTotal = totalItemCount;
            }
        }

        if (!isGrid) {
            // With 100 items, 10 attached children, threshold 50 and first visible position 40, 90
            // <= 90, so page 2 is requested.
            if (!loading && (totalItemCount - visibleItemCount)
                    <= (firstvisibleItemPosition + visibleThreshold)) {
                currentPage++;
                loading = true;
                loadMore(currentPage);
            }
        } else {
            // The grid branch compares the last visible position instead, with the start clamped
            // at 0 so lists shorter than the threshold still trigger.
            if (!loading && (lastvisibleItemPosition >= Math.max(0, totalItemCount - visibleThreshold))) {
                currentPage++;
                loading = true;
                loadMore(currentPage);
            }
        }
    }

    public abstract void loadMore(int page);
}
