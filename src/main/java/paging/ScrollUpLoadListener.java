package paging;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Like the {@link ScrollDownLoadListener}, but loads up instead.
 */
public abstract class ScrollUpLoadListener extends RecyclerView.OnScrollListener {
    // The minimum amount of items to have below your current scroll position before loading more.
    public int visibleThreshold;
    // The current offset index of data you have loaded
    public int currentPage = 1;
    /**
     * The item count recorded after the last finished load. Because loading starts true, the first
     * upward scroll only records the count.
     */
    public int previousTotal;
    public boolean loading = true;
    public int firstVisibleItem;
    public int visibleCount;
    public int totalItemCount;
    public LinearLayoutManager layoutManager;

    public ScrollUpLoadListener(LinearLayoutManager layoutManager, int visibleThreshold) {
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
     * Clearing loading lets the next qualifying upward scroll request page 2 at once.
     */
    public void reset() {
        loading = false;
        previousTotal = 0;
        currentPage = 1;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        // Only scrolls with negative dy are checked. The trigger condition is the same as in
        // ScrollDownLoadListener.
        if(dy < 0) {
            visibleCount = recyclerView.getChildCount();
            totalItemCount = layoutManager.getItemCount();
            firstVisibleItem = layoutManager.findFirstVisibleItemPosition();

            if(loading) {
                // A load that adds no items leaves loading true, which blocks further requests
                // until reset.
                if(totalItemCount > previousTotal) {
                    loading = false;
                    previousTotal = totalItemCount;
                }
            }

            if(!loading && (totalItemCount - visibleCount) <= (firstVisibleItem + visibleThreshold)) {
                // The page is incremented before the call, so the first request is page 2.
                onLoadMore(++currentPage);
                loading = true;
            }
        }
    }
}
