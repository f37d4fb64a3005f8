/*
 * Lets the user pick a college from a server-side list that is paged while browsing and searched
 * on the server once the query has at least two characters. A query change resets the paging state
 * and schedules loadItems after a 500 ms pause. Scrolling near the end calls loadItems for the
 * next page through the endless scroll listener. Each request remembers the query it was made for,
 * and applyCollegeResult drops replies whose query no longer matches. It then either replaces or
 * extends the list and advances offset. The fields offset, hasMore, requestIdle and searchQuery
 * are shared by all these paths.
 */
package com.priridex.droid.common.selection;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.MenuItem;

import androidx.collection.ArrayMap;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.priridex.droid.common.selection.base.BaseSelectionActivity;
import com.priridex.droid.common.selection.entity.Colleges;

import app.common.resource.ApiResponse;
import app.common.resource.ResponseListener;
import app.res.StringResources;
import app.selection.adapter.CollegeAdapter;
import g.n.a.h.s.extensions.ActivityExtensionsKt;
import paging.EndlessScrollListener;
import selection.SingleSelectionTracker;
import app.util.AndroidUtils;
import app.util.AnalyticsTracker;
import app.util.NetworkUtils;
import app.util.SearchEventsKt;
import app.session2.HeaderProvider;

import dagger.android.AndroidInjection;

import java.util.ArrayList;
import java.util.HashMap;

import javax.inject.Inject;

public class CollegeSelectionActivity extends BaseSelectionActivity<Colleges> {

    public CollegeAdapter adapter;
    public SingleSelectionTracker progress;

    @Inject
    public HeaderProvider headerProvider;

    /**
     * Extras from a non-null bundle are copied onto the intent, and the result comes back to the
     * activity under requestCode.
     */
    public static void startForResult(Activity activity, Bundle bundle, int requestCode) {
        Intent intent = new Intent(activity, CollegeSelectionActivity.class);

        if (bundle != null) {
            intent.putExtras(bundle);
        }

        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public HashMap<Long, String> getSelectedItems() {
        return adapter.getIdToNameMap();
    }

    @Override
    public void onSearchQueryChanged(String query) {
        // One-character queries are ignored entirely, leaving searchQuery and the paging state as
        // they were. An empty query does pass through and returns the screen to paged browsing
        // from offset 0.
        if (query.length() == 1) {
            return;
        }

        searchQuery = query;
        offset = 0;
        hasMore = true;
        endlessScrollListener.reset();
        // Removing the pending runnable before posting restarts the 500 ms delay on each change,
        // so typing "abc" quickly sends one request for "abc" instead of one request per
        // character.
        searchHandler.removeCallbacks(searchRunnable);
        searchHandler.postDelayed(searchRunnable, 500);
        SearchEventsKt.logObjectAction(
                "College",
                "Searched",
                getSearchText(),
                getSelectedCollegeName(),
                adapter.getItemCount()
        );
    }

    @Override
    public void logSelection() {
        SearchEventsKt.logObjectInteraction(
                "College",
                "Interacted",
                getSearchText(),
                getSelectedCollegeName(),
                adapter.getItemCount(),
                "Select"
        );
    }

    @Override
    public void loadItems() {
        if (NetworkUtils.isConnected(this)) {
            // Marks a request as in flight so onLoadMore starts no other page until
            // applyCollegeResult sets the flag back.
            requestIdle = false;
            ArrayMap<String, String> params = new ArrayMap<>();
            params.put("published", "1");

            // A valid search sends the query with no limit or offset, so a search reply is not
            // paged.
            if (isValidSearch(searchQuery)) {
                params.put("searchOn", "college_name");
                params.put("searchString", searchQuery);
            } else {
                // The page size is LIMIT and offset advances by LIMIT per result, so pages are
                // requested at 0, 15, 30 and so on.
                params.put("limit", String.valueOf(LIMIT));
                params.put("offset", String.valueOf(offset));
            }

            // The response is matched against the query it was requested for
            final String filterText = searchQuery;
            apiClient.fetchColleges("https://directory.example", params, headerProvider.getHeaders(),
                    new ResponseListener<Colleges>() {
                        @Override
                        public void onResponse(ApiResponse<Colleges> response) {
                            applyCollegeResult(response, filterText);
                        }
            });

            // Only the first page shows the full loading state; later pages rely on the footer
            // added in onLoadMore.
            if (offset == 0) {
                setLoading(true);
            }
        } else {
            // When offline on the first page, the list is cleared and the error is shown. On a
            // later page, the footer is removed and the scroll listener's page is stepped back so
            // that the same page can be requested again.
            if (offset == 0) {
                adapter.clear();
                showError(getString(StringResources.no_internet));
            } else {
                adapter.removeLoadingFooter();
                endlessScrollListener.decrementPage();
            }
        }
    }

    @Override
    public void initSelectionMode() {
        progress = new SingleSelectionTracker();
        progress.setCanDeselect(true);
    }

    @Override
    public void showEmptyState(String searchQuery) {
        if (TextUtils.isEmpty(searchQuery)) {
            emptyText.setText(getString(StringResources.selection_error_no_college));
        } else {
            String text = String.format(getString(StringResources.selection_error_search), searchQuery);
            emptyText.setText(text);
        }
    }

    @Override
    public void setSearchHint() {
        searchView.setHint(getString(StringResources.sel_search_college));
    }

    @Override
    public void initTitle() {
        title = getString(StringResources.sel_profile_college);
    }

    @Override
    public void setActionBarTitle() {
        ActivityExtensionsKt.getToolbarHelper(this).setToolbarTitle(getString(StringResources.select_college));
    }

    public final String getSelectedCollegeName() {
        String collegeName = "";
        HashMap<Long, String> selectedItems = getSelectedItems();
        if (selectedItems != null && !selectedItems.isEmpty()) {
            collegeName = selectedItems.entrySet().iterator().next().getValue();
        }
        return collegeName;
    }

    public final void logCancel() {
        SearchEventsKt.logObjectInteraction(
                "College",
                "Interacted",
                getSearchText(),
                getSelectedCollegeName(),
                adapter.getItemCount(),
                "Cancel"
        );
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        logCancel();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);

        showList(true);
        // The list is shown before any reply, and the adapter starts from an empty list so footers
        // and pages can be added to it.
        adapter = new CollegeAdapter(new ArrayList<Colleges.College>(), progress, this, selectedIds);
        recyclerView.setAdapter(adapter);
        // The layout manager must be a LinearLayoutManager, or this cast throws.
        recyclerView.addOnScrollListener(createEndlessScroll((LinearLayoutManager) recyclerView.getLayoutManager()));
        loadItems();
        AnalyticsTracker.trackEvent(
                "College",
                "Viewed"
        );
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            logCancel();
        }
        return super.onOptionsItemSelected(item);
    }

    // Pagination logic

    private static final int LIMIT = 15;

    public EndlessScrollListener endlessScrollListener;

    /**
     * Offset of the next page to request. It is set to 0 on each query change and by each
     * replacing reply, then grows by LIMIT per successful reply.
     */
    public int offset;

    /**
     * Set to false after any search reply or any failed reply, which stops onLoadMore until the
     * next query change sets it true again.
     */
    public boolean hasMore = true;

    /**
     * False from the moment loadItems sends a request until a matching reply has been applied.
     */
    public boolean requestIdle = true;

    public final Handler searchHandler = new Handler();

    /**
     * The query that the current results belong to; replies are compared with it so that stale
     * ones can be discarded.
     */
    public String searchQuery = "";

    /**
     * These static accessors give the anonymous scroll listener below access to the activity's
     * paging state and adapter.
     */
    public static boolean getHasMore(CollegeSelectionActivity activity) {
        return activity.hasMore;
    }

    public static boolean isRequestIdle(CollegeSelectionActivity activity) {
        return activity.requestIdle;
    }

    public static CollegeAdapter getAdapter(CollegeSelectionActivity activity) {
        return activity.adapter;
    }

    /**
     * Forwards a reply to applyCollegeResult, with the same stale-query check.
     */
    public static void handleCollegeResponse(CollegeSelectionActivity activity, ApiResponse<Colleges> response, String filterText) {
        activity.applyCollegeResult(response, filterText);
    }

    public final EndlessScrollListener createEndlessScroll(LinearLayoutManager layoutManager) {
        // LIMIT is given to the listener as its page size, which matches the limit sent with each
        // browsing request.
        endlessScrollListener = new EndlessScrollListener(layoutManager, LIMIT) {
            @Override
            public void onLoadMore(int page) {
                // Both checks are needed: hasMore stops requests after the last page or a search,
                // and requestIdle stops a second page request while one is still pending.
                if (getHasMore(CollegeSelectionActivity.this) && isRequestIdle(CollegeSelectionActivity.this)) {
                    getAdapter(CollegeSelectionActivity.this).addLoadingFooter();
                    loadItems();
                }
            }
        };
        return endlessScrollListener;
    }

    public Runnable searchRunnable = new Runnable() {
        @Override
        public void run() {
            loadItems();
        }
    };

    public final boolean isValidSearch(String searchText) {
        return !AndroidUtils.isEmptyString(searchText) && searchText.length() >= 2;
    }

    public final boolean isResetRequired(String searchText) {
        // A reply replaces the list when it is for the first page or for a search; only later
        // browsing pages keep the current items.
        return offset == 0 || isValidSearch(searchText);
    }

    public final void applyCollegeResult(ApiResponse<Colleges> response, String filterText) {
        // A reply for a query the user has since changed is dropped without touching requestIdle
        // or the loading state, which the newer request's reply will reset.
        if (!TextUtils.equals(filterText, searchQuery)) {
            return;
        }
        onResponse(response);

        // For example, the first browsing reply arrives with offset 0, so the list is cleared and
        // offset ends at 15. The next scroll then requests offset 15, which is not a reset, so
        // only the footer is removed before setItems, and offset ends at 30.
        if (isResetRequired(filterText)) {
            offset = 0;
            adapter.clear();
        } else {
            adapter.removeLoadingFooter();
        }

        if (response.success) {
            isLoaded = true;
            ArrayList<Colleges.College> colleges = response.data.getCollege();
            adapter.setItems(colleges);
            // After a replacing reply, a non-empty list scrolls back to the top and an empty one
            // shows the empty-state text for the query.
            if (isResetRequired(filterText)) {
                if (!AndroidUtils.isEmptyList(colleges)) {
                    recyclerView.scrollToPosition(0);
                } else {
                    // Uses the current searchQuery, which equals filterText here since replies
                    // for an older query are dropped.
                    showEmptyState(searchQuery);
                }
            }
            if (isValidSearch(filterText)) {
                hasMore = false;
            }
            offset += LIMIT;
        } else {
            // A failed reply stops further paging until the query changes, and shows the empty
            // state if it would have replaced the list.
            hasMore = false;
            if (isResetRequired(filterText)) {
                showEmptyState(searchQuery);
            }
        }
        // This runs for every reply that matched the current query, success or failure, so
        // scrolling can request again.
        requestIdle = true;
        setLoading(false);
    }
}
