/*
 * Pages through recommendation details for one entity into a list shown by an adapter. loadItems
 * either resets to page 1 behind the full progress view, or adds a null placeholder row and moves
 * to the next page. onResponse removes the placeholder or the progress state, then replaces or
 * appends items and decides whether the end is reached. The loading flag blocks overlapping
 * requests. A failure on a later page steps the page back and reports through the navigator, while
 * a first-page failure shows the error view. The adapter must be set before any load, because
 * every list change is announced to it.
 */
package com.priridex.droid.feedback.viewmodel;

import android.content.Context;
import android.view.View;

import com.priridex.droid.feedback.provider.entity.FeedBackRecommendtionDetail;

import app.util.NetworkUtils;
import app.common.resource.ApiResponse;
import app.common.resource.ResponseListener;
import app.util.AndroidUtils;
import app.feedback.StringResourceIds;
import app.feedback.api.FeedbackApi;
import feedback.databinding.FeedbackDashboardListBinding;
import app.feedback.listener.FeedbackAdapterNotifier;
import app.feedback.listener.FeedbackInputListener;

import java.util.ArrayList;

public class FeedbackRecommendationDetailViewModel extends BaseFeedbackViewModel
        implements ResponseListener<FeedBackRecommendtionDetail> {

    public String entityId;
    public String entityType;
    /**
     * Number of the last requested page, starting at 1.
     */
    public int page = 1;
    /**
     * Once true, loadItems returns without a request; no code here clears it, so even a non-append
     * reload is skipped.
     */
    public boolean reachedEnd;
    public FeedbackInputListener navigator;
    public FeedbackApi repository;
    public FeedbackAdapterNotifier adapter;
    public ArrayList<FeedBackRecommendtionDetail.FeedbackRecommendationDetails> items =
            new ArrayList<>();
    /**
     * Set when a request is sent and cleared at the end of onResponse in every branch.
     */
    public boolean loading;
    /**
     * Remembered so that retry repeats the same kind of load, either append or reset.
     */
    public boolean appendMode;

    public FeedbackRecommendationDetailViewModel(Context context,
                                                 String entityId,
                                                 String entityType,
                                                 FeedbackInputListener navigator,
                                                 FeedbackApi repository) {
        super(context);
        this.entityId = entityId;
        this.entityType = entityType;
        this.navigator = navigator;
        this.repository = repository;
    }

    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onResponse(ApiResponse<FeedBackRecommendtionDetail> response) {
        // A page above 1 was an append request, so its placeholder row must go before new rows are
        // added.
        if (page > 1) {
            removeLoadingItem();
        } else {
            hideProgressState();
        }
        if (response.data != null) {
            if (!AndroidUtils.isEmptyList(response.data.details)) {
                FeedBackRecommendtionDetail detail = new FeedBackRecommendtionDetail();
                detail.details = response.data.details;
                showItems(detail.details);
                setErrorVisible(false);
                // Every available item has been loaded
                if (items.size() == (response.data.responseCount * response.data.pageCount)) {
                    reachedEnd = true;
                }
            } else if (page == 1) {
                setErrorVisible(true);
            } else {
                reachedEnd = true;
            }
        } else if (response.statusCode != -1 &&
                NetworkUtils.isConnected(context)) {
            if (page == 1) {
                setErrorVisible(true);
                setErrorMessage(mResources.getString(
                    StringResourceIds.feedback_reco_fetch_error));
                setOnlyProgressViewVisible(false);
            } else {
                navigator.showInputError(mResources.getString(
                        StringResourceIds.feedback_reco_fetch_error));
                // Stepping the page back makes the next append request the same page again.
                page--;
            }
        } else {
            if (page == 1) {
                setErrorVisible(true);
                setErrorMessage(mResources.getString(
                        StringResourceIds.no_internet));
                setOnlyProgressViewVisible(false);
            } else {
                navigator.showInputError(mResources.getString(
                        StringResourceIds.no_internet));
                page--;
            }
        }
        loading = false;
    }

    @Override
    public void onRetryClick(View view) {
        loadItems(appendMode);
    }

    /**
     * The null entry is the loading row; getItemViewType and removeLoadingItem both rely on that
     * marker.
     */
    public final void addLoadingItem() {
        items.add(null);
        adapter.notifyItemInserted(items.size() - 1);
    }

    /**
     * Returns type 1 for a real item and 2 for the placeholder.
     */
    public int getItemViewType(int position) {
        // A null entry is the loading placeholder
        return (items.get(position) != null) ? 1 : 2;
    }

    public final void hideProgressState() {
        setErrorVisible(false);
        setOnlyProgressViewVisible(false);
    }

    public final void replaceItems(ArrayList<FeedBackRecommendtionDetail.FeedbackRecommendationDetails>
                                      itemsList) {
        items.clear();
        if (!AndroidUtils.isEmptyList(itemsList)) {
            items.addAll(itemsList);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Does nothing while a request is pending or after the end is reached. When offline, the page
     * is left unchanged and the current page decides how the error is shown.
     */
    public void loadItems(boolean appendItems) {
        appendMode = appendItems;
        if (!reachedEnd && !loading) {
            if (NetworkUtils.isConnected(context)) {
                loading = true;
                if (appendItems) {
                    addLoadingItem();
                    // The page is raised only after the placeholder is added, so onResponse sees
                    // page > 1 and removes that row.
                    page++;
                } else {
                    setOnlyProgressViewVisible(true);
                    page = 1;
                }
                repository.getRecommendationDetail(
                        entityId, entityType, page,
                        FeedbackRecommendationDetailViewModel.this);
            } else {
                if (page == 1) {
                    hideProgressState();
                    setErrorVisible(true);
                    setErrorMessage(mResources.getString(
                            StringResourceIds.no_internet));
                } else {
                    navigator.showInputError(mResources.getString(
                            StringResourceIds.no_internet));
                }
            }
        }
    }

    public final void appendItems(ArrayList<FeedBackRecommendtionDetail.FeedbackRecommendationDetails>
                                     rateReviewList) {
        if (!AndroidUtils.isEmptyList(rateReviewList)) {
            int startPosition = items.size();
            items.addAll(rateReviewList);
            // Each new index is announced separately. For example, appending 3 items to 10
            // notifies positions 10, 11 and 12.
            for (int i = startPosition; i < items.size(); i++) {
                adapter.notifyItemInserted(i);
            }
        }
    }

    /**
     * Removes only a trailing null row. On an empty list nothing happens, because isEmpty is
     * checked before get.
     */
    public final void removeLoadingItem() {
        int position = items.size() - 1;
        if (!items.isEmpty() && items.get(position) == null) {
            items.remove(position);
            adapter.notifyItemRemoved(position);
        }
    }

    public void setAdapter(FeedbackAdapterNotifier adapter) {
        this.adapter = adapter;
    }

    /**
     * Hands the clicked item, its position and id to the view model held by the row binding.
     */
    public void onItemClick(FeedbackDashboardListBinding binding, int position, long id) {
        binding.getViewModel().onRecommendationClick(items.get(position), position, id);
    }

    /**
     * Page 1 replaces the whole list, and later pages append to it.
     */
    public final void showItems(ArrayList<FeedBackRecommendtionDetail.FeedbackRecommendationDetails>
                                   itemsList) {
        if (page == 1) {
            replaceItems(itemsList);
        } else {
            appendItems(itemsList);
        }
    }
}
