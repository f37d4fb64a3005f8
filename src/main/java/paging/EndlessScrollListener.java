package paging;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A listener class for a {@link androidx.recyclerview.widget.RecyclerView} that allows for loading more data
 * when a user reaches the end of a list. It calls {@link #onLoadMore(int)}, which does the work of getting the next page of data
 * and appending it to the adapter.
 */
public abstract class EndlessScrollListener extends RecyclerView.OnScrollListener {
    // The minimum amount of items to have below your current scroll position before loading more.
    public int visibleThreshold;
    // The current offset index of data you have loaded
    public int currentPage = 1;
    // The total number of items in the dataset after the last load
    public int previousTotal;
    // True if we are still waiting for the last set of data to load.
    public boolean loading = true;

    public LinearLayoutManager layoutManager;
    // Whether it loads by counting visible items or by the last visible position.
    public boolean alternateCheck;

    public EndlessScrollListener(LinearLayoutManager layoutManager, int visibleThreshold) {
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
     * Setting loading makes the listener wait for the first page to raise the count before
     * page 2 can be requested.
     */
    public void reset() {
        loading = true;
        previousTotal = 0;
        currentPage = 1;
    }

    /**
     * Lets the same page be requested again. For example, currentPage 3 becomes 2, and the next
     * trigger asks for 3 again.
     */
    public void decrementPage() {
        currentPage -= 1;
        loading = false;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // Checked on every scroll in either direction, including a dy of 0.
        super.onScrolled(recyclerView, dx, dy);

        int visibleItemCount = recyclerView.getChildCount();
        int totalItemCount = layoutManager.getItemCount();
        int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
        int lastVisibleItem = layoutManager.findLastVisibleItemPosition();

        // The pending load counts as finished only when the item count has grown past the last
        // recorded total.
        if (loading && totalItemCount > previousTotal) {
            loading = false;
            previousTotal = totalItemCount;
        }

        if(alternateCheck) {
            // Math.max keeps the limit non-negative when there are fewer items than the threshold.
            // Total 50 with threshold 5 fires at lastVisibleItem >= 45, and total 3 fires at >= 0.
            if(!loading && lastVisibleItem >= Math.max(0, totalItemCount - visibleThreshold)) {
                // The page and the flag are updated before onLoadMore, so a scroll event raised
                // during the call cannot request the same page again.
                int nextPage = currentPage += 1;
                loading = true;
                onLoadMore(nextPage);
            }
        } else {
            // If it isn't currently loading, we check to see if we have breached
            // the visibleThreshold and need to reload more data.
            // If we do need to reload some more data, we execute onLoadMore to fetch the data.
            if (!loading && (totalItemCount - visibleItemCount) <= (firstVisibleItem + visibleThreshold)) {
                int nextPage = currentPage += 1;
                loading = true;
                onLoadMore(nextPage);
            }
        }
    }
}
