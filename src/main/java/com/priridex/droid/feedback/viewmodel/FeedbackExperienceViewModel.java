/*
 * Backs the paged feedback list on the dashboard. fetchFeedbacks calls FeedbackApi.getDashboard
 * with this model as the listener, and onResponse fills or extends the feedbacks list, updates the
 * stats model and tells the adapter which rows changed. The page, loading and allLoaded fields
 * carry paging state between those two calls. While a next page loads, a null entry sits at the
 * end of the list as a footer. handleUpdateResult applies changes that the detail screen reports
 * back. An adapter must be set before any response arrives.
 */
package com.priridex.droid.feedback.viewmodel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import com.priridex.droid.feedback.provider.entity.Feedback;
import com.priridex.droid.feedback.provider.entity.FeedbackDashboard;
import com.priridex.droid.feedback.provider.entity.FeedbackDoctorReply;
import com.priridex.droid.feedback.view.FeedbackShareActivity;

import app.util.NetworkUtils;
import app.common.resource.ApiResponse;
import app.common.resource.ResponseListener;
import app.util.AndroidUtils;
import app.feedback.StringResourceIds;
import app.feedback.analytics.FeedbackAnalytics;
import app.feedback.api.FeedbackApi;
import feedback.databinding.FeedbackDashboardListBinding;
import app.feedback.listener.FeedbackAdapterNotifier;
import app.feedback.listener.FeedbackDashboardListener;

import java.util.ArrayList;

public class FeedbackExperienceViewModel extends BaseFeedbackViewModel implements ResponseListener<FeedbackDashboard> {
    /**
     * Rows in display order. A null entry at the end is the loading footer shown while the next
     * page is requested.
     */
    public ArrayList<Feedback> feedbacks = new ArrayList<>();
    public String entityId;
    public FeedbackApi repository;
    public FeedbackDashboardStatsViewModel statsViewModel;

    public FeedbackAdapterNotifier adapter;
    public FeedbackDashboardListener errorHandler;
    /**
     * Set once every row the server reports has been loaded. fetchFeedbacks then does nothing.
     */
    public boolean allLoaded;
    /**
     * Guards against overlapping requests. It is set before the request and cleared at the end of
     * every onResponse.
     */
    public boolean loading;
    /**
     * The page being requested or last loaded. It starts at 1, a refresh resets it to 1, and
     * pagination raises it by one.
     */
    public int page = 1;
    public boolean noFeedback;

    public FeedbackExperienceViewModel(final Context context,
                                       final FeedbackDashboardListener errorHandler,
                                       final FeedbackDashboardStatsViewModel statsViewModel,
                                       final String entityId,
                                       final FeedbackApi repository) {
        super(context);
        this.errorHandler = errorHandler;
        this.statsViewModel = statsViewModel;
        this.entityId = entityId;
        this.repository = repository;
        setProgressMessage(mResources.getString(StringResourceIds.default_progress));
    }

    public int getItemCount() {
        return feedbacks.size();
    }

    public final void updateStats(final FeedbackDashboard data) {
        // The total count arrives as a String. A value that is not a number makes Integer.parseInt
        // throw NumberFormatException.
        statsViewModel.setStats(Integer.parseInt(data.getTotalCount()),
                data.positiveReviewsCount,
                data.negativeReviewsCount,
                true);
    }

    /**
     * The retry button is relabelled, and noFeedback makes onRetryClick open the share screen
     * instead of refetching. The flag is cleared once a response brings feedback.
     */
    public final void showNoFeedbackState() {
        retryLabel(mResources.getString(StringResourceIds.feedback_get_more_feedback));
        error(mResources.getString(StringResourceIds.feedback_no_feedback));
        retry(true);
        noFeedback = true;
    }

    public void bindFeedbackItem(final FeedbackDashboardListBinding binding,
                                 final int position,
                                 final long id) {
        // Passes the row's data, position and id on to the row's own view model.
        binding.getViewModel().setFeedback(feedbacks.get(position), position, id);
    }

    // Applies the change reported back by the detail screen to the item at the given position.
    public void handleUpdateResult(final int resultCode, final Intent result) {
        if (resultCode == Activity.RESULT_OK && result != null) {
            final int updateType = result.getIntExtra("feedback_update_result_type", 0);
            final int itemPosition = result.getIntExtra("feedback_item_position", 0);

            // Every branch marks the item as read. Type 5 also clears the reply, blanks its status
            // and marks the item contested. Type 4 does the same but leaves the status as the new
            // reply object has it. Type 3 resets the reply with a blank status. Type 2 only marks
            // the item as read. Any other value changes nothing, but the row is still redrawn.
            if (updateType == 5) {
                clearReply(itemPosition, true, true);
                setFeedbackFlag(itemPosition);
            }

            if (updateType == 4) {
                clearReply(itemPosition, true, false);
                setFeedbackFlag(itemPosition);
            }

            if (updateType == 3) {
                resetReply(itemPosition);
                setFeedbackFlag(itemPosition);
            }

            if (updateType == 2) {
                setFeedbackFlag(itemPosition);
            }

            // The position falls back to 0 when the extra is missing.
            if (adapter != null && !feedbacks.isEmpty()) {
                adapter.notifyItemChanged(itemPosition);
            }
        }
    }

    public final void clearReply(final int itemPosition,
                                 final boolean complaint,
                                 final boolean resetText) {
        if (!AndroidUtils.isEmptyList(feedbacks)) {
            // Replaces the item's reply with a fresh, empty object instead of editing the old one.
            feedbacks.get(itemPosition).review.reviewReply = new FeedbackDoctorReply();
            if (resetText) {
                feedbacks.get(itemPosition).review.reviewReply.replyStatus = "";
            }
            if (complaint) {
                feedbacks.get(itemPosition).isContested = true;
            }
        }
    }

    public final void setFeedbacks(final ArrayList<Feedback> data) {
        // Page 1 replaces all rows; later pages are appended.
        if (page == 1) {
            fillFeedbacks(data);
        } else {
            addFeedbacks(data);
        }
    }

    public final void setFeedbackFlag(final int itemPosition) {
        if (!AndroidUtils.isEmptyList(feedbacks)) {
            // Does nothing while the list is empty, but a position beyond the list still throws.
            feedbacks.get(itemPosition).review.unread = false;
        }
    }

    public final void resetReply(final int itemPosition) {
        if (!AndroidUtils.isEmptyList(feedbacks)) {
            feedbacks.get(itemPosition).review.reviewReply = new FeedbackDoctorReply();
            feedbacks.get(itemPosition).review.reviewReply.replyStatus = "";
        }
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(this.bSavedState, flags);
    }

    public FeedbackExperienceViewModel(final Parcel in) {
        super(in);
    }

    public static final Parcelable.Creator<FeedbackExperienceViewModel> CREATOR =
            new Parcelable.Creator<FeedbackExperienceViewModel>() {
                @Override
                public FeedbackExperienceViewModel createFromParcel(final Parcel source) {
                    return new FeedbackExperienceViewModel(source);
                }

                @Override
                public FeedbackExperienceViewModel[] newArray(final int size) {
                    return new FeedbackExperienceViewModel[size];
                }
            };

    // 1 for a feedback row, 2 for the loading footer (a null entry).
    public int getItemViewType(final int position) {
        return feedbacks.get(position) != null ?
                1 : 2;
    }

    public void fetchFeedbacks(final boolean pagination) {
        // Offline, the page counter is left unchanged, so the next attempt asks for the same page.
        if (!allLoaded && !loading) {
            if (NetworkUtils.isConnected(context)) {
                loading = true;
                if (pagination) {
                    // The footer is added and the page raised before the request. onResponse
                    // removes the footer, and on failure it lowers the page again.
                    addLoadingItem();
                    page += 1;
                } else {
                    showRefreshing();
                    page = 1;
                }
                repository.getDashboard(this, entityId, page);
            } else {
                // Offline on the first page gives the full-screen error with retry. On later pages
                // only a list message appears, so the rows already loaded stay visible.
                if (page == 1) {
                    hideProgress();
                    retry(true);
                    error(mResources.getString(StringResourceIds.no_internet));
                } else {
                    errorHandler.showListErrorMessage(mResources.getString(StringResourceIds.no_internet));
                }
            }
        }
    }

    public final void fillFeedbacks(final ArrayList<Feedback> data) {
        feedbacks.clear();
        if (!AndroidUtils.isEmptyList(data)) {
            feedbacks.addAll(data);
        }
        // The adapter is used without a null check, so setAdapter must run before the first page
        // arrives.
        adapter.notifyDataSetChanged();
    }

    public final void addFeedbacks(final ArrayList<Feedback> data) {
        if (!AndroidUtils.isEmptyList(data)) {
            int previousSize = feedbacks.size();
            feedbacks.addAll(data);
            // Announces each new row one by one. For example, with 20 rows and 10 more added,
            // positions 20 to 29 are inserted.
            for (int i = previousSize; i < feedbacks.size(); i++) {
                adapter.notifyItemInserted(i);
            }
        }
    }

    public final void removeLoadingItem() {
        // Removes the last row only when it is the null footer, so a real row is never removed.
        int lastIndex = feedbacks.size() - 1;
        if (!feedbacks.isEmpty() && feedbacks.get(lastIndex) == null) {
            feedbacks.remove(lastIndex);
            adapter.notifyItemRemoved(lastIndex);
        }
    }

    public final void hideProgress() {
        setOnlyProgressViewVisible(false);
    }

    public final void showRefreshing() {
        retry(false);
        setProgressViewVisible(true);
    }

    public final void addLoadingItem() {
        feedbacks.add(null);
        adapter.notifyItemInserted(feedbacks.size() - 1);
    }


    @Override
    public void onResponse(final ApiResponse<FeedbackDashboard> response) {
        // The footer exists only for pages after the first. The first page shows the progress view
        // instead.
        if (page > 1) {
            removeLoadingItem();
        } else {
            hideProgress();
        }

        if (response.data != null) {
            if (!AndroidUtils.isEmptyList(response.data.reviews)) {
                setFeedbacks(response.data.reviews);
                updateStats(response.data);
                noFeedback = false;
                // For example, with a total count of "45", allLoaded becomes true once the rows
                // reach 45. A footer still in the list would make this count too high.
                if (feedbacks.size() == Integer.parseInt(response.data.getTotalCount())) {
                    allLoaded = true;
                }
            } else {
                // An empty first page is treated as having no feedback. An empty later page just
                // ends the paging.
                if (page == 1) {
                    showNoFeedbackState();
                } else {
                    allLoaded = true;
                }
            }
        } else {
            // A status code of -1 or a lost connection counts as offline. Any other failure counts
            // as a fetch error.
            if (response.statusCode != -1
                    && NetworkUtils.isConnected(context)) {
                if (page == 1) {
                    retry(true);
                    error(mResources.getString(StringResourceIds.feedback_fetch_error));
                    hideProgress();
                } else {
                    errorHandler.showListErrorMessage(mResources.getString(StringResourceIds.feedback_fetch_error));
                }
            } else {
                if (page == 1) {
                    retry(true);
                    error(mResources.getString(StringResourceIds.no_internet));
                    hideProgress();
                } else {
                    errorHandler.showListErrorMessage(mResources.getString(StringResourceIds.no_internet));
                }
            }
            if (page > 1) {
                // Lowers the page again so that the next pagination asks for the page that failed.
                page -= 1;
            }
        }
        loading = false;
    }

    @Override
    public void onRetryClick(final View view) {
        if (noFeedback) {
            FeedbackShareActivity.start(view.getContext());
            FeedbackAnalytics.trackFeedbackInteraction("Collect Feedback");
        } else {
            fetchFeedbacks(false);
        }
    }

    public void setAdapter(FeedbackAdapterNotifier adapter) {
        this.adapter = adapter;
    }

    public void attach(final Context context, final FeedbackDashboardListener listener) {
        // setContext comes from the base class. The adapter is kept, so the rows stay bound across
        // a new screen.
        this.setContext(context);
        this.errorHandler = listener;
    }
}
