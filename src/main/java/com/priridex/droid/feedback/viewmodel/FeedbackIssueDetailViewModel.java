/*
 * Shows the detail of one feedback issue, taken from the launch Bundle. For most issues the body
 * is the issue's HTML message, rendered once in the constructor. When the issue key is
 * "pns_feedback", the constructor shows the progress view and asks the FeedbackApi for no-show
 * details. onResponse then fills the body, subtitle and visibility flags according to the returned
 * type. Retry repeats that same request with the stored review and source ids. Close finishes the
 * hosting activity, and dispute opens the support screen prefilled from the issue.
 */
package com.priridex.droid.feedback.viewmodel;

import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;

import com.priridex.droid.common.databinding.BindableBoolean;
import com.priridex.droid.common.databinding.BindableSpannableString;
import com.priridex.droid.common.support.SupportActivity;
import com.priridex.droid.feedback.provider.entity.FeedbackHelpTexts;
import com.priridex.droid.feedback.provider.entity.PatientNoShow;

import app.common.resource.ApiResponse;
import app.common.resource.ResponseListener;
import app.util.AndroidUtils;
import app.feedback.FeedbackDrawables;
import app.feedback.FeedbackViewIds;
import app.feedback.StringResourceIds;
import app.feedback.api.FeedbackApi;
import app.feedback.listener.FeedbackMessageListener;

public class FeedbackIssueDetailViewModel extends BaseFeedbackViewModel
        implements ResponseListener<PatientNoShow> {
    public BindableSpannableString bodyText = new BindableSpannableString();
    public BindableBoolean imageVisible = new BindableBoolean(false);
    public BindableBoolean buttonVisible = new BindableBoolean(true);
    public FeedbackApi feedbackRepository;
    public String reviewId;
    public boolean pnaSelected;
    public BindableSpannableString subtitleText = new BindableSpannableString();
    public BindableBoolean detailsVisible = new BindableBoolean(false);
    public String sourceId;
    public FeedbackMessageListener imageLoader;
    public String emailText;
    public FeedbackHelpTexts.FeedbackHelpText helpText;
    public String reviewResponseId;

    public FeedbackIssueDetailViewModel(Context context,
                                        Bundle args,
                                        String sourceId,
                                        FeedbackApi feedbackRepository,
                                        FeedbackMessageListener imageLoader) {
        super(context);
        this.imageLoader = imageLoader;
        this.feedbackRepository = feedbackRepository;
        this.sourceId = sourceId;
        // With a null Bundle nothing is read or fetched, and every bound text stays empty. A
        // non-null Bundle must carry an "issue_detail" parcelable, because its key is read
        // straight after.
        if (args != null) {
            reviewId = args.getString("review_id");
            emailText = args.getString("email_text");
            helpText = args.getParcelable("issue_detail");
            reviewResponseId = args.getString("review_response_id");
            // Patient no-show issues need extra details fetched from the server
            if ("pns_feedback".equals(helpText.key)) {
                // Only the progress view is shown until onResponse either shows the content or
                // calls showFetchError.
                setOnlyProgressViewVisible(true);
                feedbackRepository.getPatientNoShow(reviewId, this.sourceId, this);
            } else {
                bodyText.set(new SpannableString(
                        AndroidUtils.fromHtml(helpText.message)));
            }
        }
    }

    /**
     * A null payload or an unsuccessful flag gives the error state; otherwise the payload type
     * picks the layout. For example, "pna" sets body and subtitle, hides the button and marks
     * pnaSelected. "appointment" appends the patient details to the body. "image" also loads the
     * returned url into the image view. Any other type is handled as a failed fetch.
     */
    @Override
    public void onResponse(ApiResponse<PatientNoShow> response) {
        if (response.data == null || !response.success) {
            showFetchError();
            return;
        }
        switch (response.data.type) {
            case "pna":
                bodyText.set(new SpannableString(
                        AndroidUtils.fromHtml(response.data.text)));
                subtitleText.set(new SpannableString(
                        AndroidUtils.fromHtml(response.data.footer)));
                detailsVisible.set(true);
                // The "pna" branch is the only one that sets pnaSelected and hides the button.
                pnaSelected = true;
                buttonVisible.set(false);
                showContent();
                break;
            case "appointment":
                // TextUtils.concat keeps the spans of the rendered HTML while appending the plain
                // patient-details string.
                bodyText.set(new SpannableString(
                        TextUtils.concat(AndroidUtils.fromHtml(response.data.text),
                                buildPatientDetails(response.data))));
                detailsVisible.set(true);
                subtitleText.set(new SpannableString(
                        AndroidUtils.fromHtml(response.data.footer)));
                showContent();
                break;
            case "image":
                bodyText.set(new SpannableString(
                        AndroidUtils.fromHtml(response.data.text)));
                subtitleText.set(new SpannableString(
                        AndroidUtils.fromHtml(response.data.footer)));
                detailsVisible.set(true);
                // The loader is given the image view id and a placeholder drawable before the
                // image view is made visible.
                imageLoader.showFeedbackMessage(response.data.url, FeedbackViewIds.feedback_pns_image,
                        FeedbackDrawables.ic_image_placeholder);
                imageVisible.set(true);
                showContent();
                break;
            default:
                showFetchError();
                break;
        }
    }

    /**
     * Retry only reissues the no-show request, so it has an effect only in the "pns_feedback"
     * flow.
     */
    @Override
    public void onRetryClick(View view) {
        setOnlyProgressViewVisible(true);
        feedbackRepository.getPatientNoShow(reviewId, sourceId, this);
    }

    /**
     * Each value follows its resource label. Any separators or line breaks therefore come from
     * those label strings, not from this method.
     */
    public final String buildPatientDetails(PatientNoShow data) {
        return mResources.getString(StringResourceIds.feedback_pns_name)
                + data.name
                + mResources.getString(StringResourceIds.feedback_pns_phone)
                + data.phone
                + mResources.getString(StringResourceIds.feedback_pns_date_time)
                + data.datetime
                + mResources.getString(StringResourceIds.feedback_pns_clinic)
                + data.clinic;
    }

    public BindableSpannableString getSubtitleText() {
        return subtitleText;
    }

    public BindableBoolean getDetailsVisible() {
        return detailsVisible;
    }

    public BindableSpannableString getBodyText() {
        return bodyText;
    }

    public BindableBoolean getImageVisible() {
        return imageVisible;
    }

    public BindableBoolean getButtonVisible() {
        return buttonVisible;
    }

    public String getSummary() {
        return helpText.subject;
    }

    /**
     * True only after a "pna" response has been bound.
     */
    public boolean isPnaSelected() {
        return pnaSelected;
    }

    /**
     * Resolves the activity through the view's context wrapper and finishes it.
     */
    public void onCloseClick(View view) {
        AndroidUtils.getActivityFromContextWrapper(view.getContext()).finish();
    }

    /**
     * Opens the support screen for result with request code 1001, passing the issue subject as
     * summary and tagging it "dispute_feedback". The review response id is appended to the message
     * body.
     */
    public void onDisputeClick(View view) {
        Bundle args = new Bundle();
        args.putBoolean("bundle_show_product_list", true);
        args.putString("summary", helpText.subject);
        args.putString("email_text", emailText);
        args.putString("bundle_append_to_body",
                " Feedback Id : " + reviewResponseId);
        args.putString("tags", "dispute_feedback");
        SupportActivity.startForResultWithExtras(AndroidUtils.getActivityFromContextWrapper(
                view.getContext()), 1001, args);
    }

    /**
     * The progress view is hidden first so the error view is not covered by it.
     */
    public final void showFetchError() {
        setOnlyProgressViewVisible(false);
        setErrorVisible(true);
        setErrorMessage(mResources.getString(StringResourceIds.feedback_pns_fetch_error));
    }
}
