/*
 * Fetches a short share link for one feedback item, caches it, and builds the share message from
 * it. loadShareLink shows a cached link at once and refreshes it in the background. Without a
 * cached link, fetchLink shows progress and sends the request. onResponse always stores a new
 * link, but shows and caches it only while the host reports its keyword as valid. A failure shows
 * the error only when no link is known. The host context must implement FeedbackKeywordListener,
 * and a share click hands it the built message.
 */
package com.priridex.droid.feedback.viewmodel;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;

import com.priridex.droid.common.databinding.BindableString;
import com.priridex.droid.feedback.provider.entity.ShareLink;

import app.util.NetworkUtils;
import app.common.resource.ApiResponse;
import app.common.resource.ResponseListener;
import app.feedback.StringResourceIds;
import app.feedback.analytics.FeedbackAnalytics;
import app.feedback.analytics.FeedbackPreferences;
import app.feedback.api.FeedbackApi;
import app.feedback.listener.FeedbackKeywordListener;

public class FeedbackShareViewModel extends BaseFeedbackViewModel
        implements ResponseListener<ShareLink> {
    public BindableString linkText = new BindableString();
    public String shareLink;
    public FeedbackKeywordListener hostActivity;
    public String footer;
    public String feedbackId;
    public FeedbackApi repository;
    /**
     * Holds the last link shown, so a later screen can show it before the network answers.
     */
    public FeedbackPreferences linkCache;

    @SuppressWarnings("unused")
    public FeedbackShareViewModel(Parcel input) {
        super(input);
    }

    @Override
    public void onResponse(ApiResponse<ShareLink> response) {
        // Progress is cleared on every response, including background refreshes that never showed
        // it.
        setProgressViewVisible(false);
        if (response.success) {
            // The link is kept even when the keyword is invalid, so a later share message still
            // contains it.
            shareLink = response.data.shortUrl;
            if (hostActivity.isKeywordValid()) {
                setLinkText(shareLink);
                linkCache.setShareLink(shareLink);
            }

        } else {
            // If a link is already known, a failed refresh keeps it on screen without an error.
            if (TextUtils.isEmpty(shareLink)) {
                showLinkError();
            }
        }
    }

    @Override
    public void onRetryClick(View view) {
        fetchLink();
    }

    /**
     * Joins the share message, the link and the footer, each on its own line. A link that was
     * never loaded appears as "null".
     */
    public final String buildShareMessage() {
        return mResources.getString(StringResourceIds.feedback_share_message) + "\n" + shareLink +
                "\n" +
                footer;
    }

    public BindableString getLinkText() {
        return linkText;
    }

    /**
     * Any earlier error is hidden before progress is shown, so a retry starts from a clean state.
     */
    public final void fetchLink() {
        setErrorVisible(false);
        setOnlyProgressViewVisible(true);
        if (NetworkUtils.isConnected(context)) {
            repository.getShareLink(feedbackId, this);
        } else {
            showNoInternet();
        }
    }

    public void loadShareLink() {
        // Show the cached link right away and refresh it in the background
        shareLink = linkCache.getShareLink();
        if (!TextUtils.isEmpty(shareLink)) {
            setLinkText(shareLink);
            // This refresh shows no progress and no error on failure, because a link is already
            // displayed.
            repository.getShareLink(feedbackId, this);
        } else {
            fetchLink();
        }
    }

    public void onShareClick(View view) {
        hostActivity.setKeyword(buildShareMessage());
        FeedbackAnalytics.trackFeedbackInteraction("Share Feedback Link");
    }

    public final void setLinkText(String shareLink) {
        linkText.set(shareLink);
    }

    public final void showLinkError() {
        setErrorMessage(mResources.getString(StringResourceIds.feedback_share_link_fetch_error));
        setOnlyProgressViewVisible(false);
        setErrorVisible(true);
    }

    public final void showNoInternet() {
        setErrorMessage(mResources.getString(StringResourceIds.no_internet));
        setOnlyProgressViewVisible(false);
        setErrorVisible(true);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }

    public FeedbackShareViewModel(Context context, FeedbackApi repository,
                                  FeedbackPreferences preferences,
                                  String feedbackId,
                                  String footer) {
        super(context);
        // The context must implement FeedbackKeywordListener; any other context fails with a
        // ClassCastException here.
        hostActivity = (FeedbackKeywordListener) context;
        this.footer = footer;
        this.feedbackId = feedbackId;
        this.repository = repository;
        linkCache = preferences;
    }

    public static final Parcelable.Creator<FeedbackShareViewModel> CREATOR =
            new Parcelable.Creator<FeedbackShareViewModel>() {
        @Override
        public FeedbackShareViewModel createFromParcel(Parcel source) {
            return new FeedbackShareViewModel(source);
        }

        @Override
        public FeedbackShareViewModel[] newArray(int size) {
            return new FeedbackShareViewModel[size];
        }
    };
}
