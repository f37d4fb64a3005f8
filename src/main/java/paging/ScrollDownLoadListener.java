package paging;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A variant of the {@link EndlessScrollListener} that only loads more items on paging down — if the user is just scrolling up then it doesn't load any more items.
 */
public abstract class ScrollDownLoadListener extends RecyclerView.OnScrollListener {
    // The minimum amount of items to have below your current scroll position before loading more.
    public int visibleThreshold;
    // The current offset index of data you have loaded
    public int currentPage = 1;
    /**
     * The item count recorded after the last finished load. loading starts true, so the first
     * scroll only records the initial count.
     */
    public int previousTotal;
    public boolean loading = true;
    public int firstVisibleItem;
    public int visibleCount;
    public int totalItemCount;
    public LinearLayoutManager layoutManager;

    public ScrollDownLoadListener(LinearLayoutManager layoutManager, int visibleThreshold) {
        this.visibleThreshold = visibleThreshold;
        this.layoutManager = layoutManager;
    }

    /**
     * Call this method to notify the scroll listener that you need to load more items via your network/cache and append them to your adapter.
     *
     * @param page Page number.
     */
    public abstract void onLoadMore(int page);

    /**
     * Clearing loading lets the next qualifying scroll request page 2 at once, without waiting for
     * the count to grow.
     */
    public void reset() {
        loading = false;
        previousTotal = 0;
        currentPage = 1;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        // Only scrolls with positive dy are checked.
        if(dy > 0) {
            visibleCount = recyclerView.getChildCount();
            totalItemCount = layoutManager.getItemCount();
            firstVisibleItem = layoutManager.findFirstVisibleItemPosition();

            if(loading) {
                // A load counts as finished only when the count grows past previousTotal. A load
                // that adds nothing leaves loading true, and no further page is requested until
                // reset.
                if(totalItemCount > previousTotal) {
                    loading = false;
                    previousTotal = totalItemCount;
                }
            }

            // With 50 items, 10 children and a threshold of 5, this fires once firstVisibleItem is
            // 35 or more (40 <= 35 + 5).
            if(!loading && (totalItemCount - visibleCount) <= (firstVisibleItem + visibleThreshold)) {
                // The page is incremented before the call, so the first request after construction
                // or reset is page 2.
                onLoadMore(++currentPage);
                previousTotal = totalItemCount;
                loading = true;
            }
        }
    }
}
