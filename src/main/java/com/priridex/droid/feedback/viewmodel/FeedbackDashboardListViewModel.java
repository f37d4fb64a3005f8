/*
 * Holds the bindable texts, flags and icon of one list row, filled either by setFeedback for a
 * patient's feedback or by onRecommendationClick for an answer. Both setters store the row's
 * position and timestamp, but only setFeedback keeps the Feedback object, and both onClick and
 * getSummary depend on it. A row can be filled again, and each setter overwrites the fields it
 * sets.
 */
package com.priridex.droid.feedback.viewmodel;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.BaseObservable;

import com.priridex.droid.common.databinding.BindableBoolean;
import com.priridex.droid.common.databinding.BindableInteger;
import com.priridex.droid.common.databinding.BindableString;
import com.priridex.droid.feedback.provider.entity.FeedBackRecommendtionDetail;
import com.priridex.droid.feedback.provider.entity.Feedback;

import app.feedback.FeedbackDrawables;
import app.feedback.StringResourceIds;
import app.feedback.listener.FeedbackDashboardListener;
import app.util.AndroidUtils;

/**
 * One row of the feedback lists: a patient's feedback (experience tab) or a recommendation answer
 * (recommendation detail). A click on a feedback row hands this row to the listener, which opens
 * the detail screen with getSummary().
 */
public class FeedbackDashboardListViewModel extends BaseObservable {
    public Context context;
    public FeedbackDashboardListener listener;

    // The row's feedback, null for a recommendation row.
    public Feedback feedback;
    /**
     * Index of the row in its list, handed back to the detail screen by getSummary as
     * feedback_item_position.
     */
    public int position;
    public long timestamp;

    public BindableString subjectName = new BindableString();
    public BindableString subtitle = new BindableString();
    public BindableString description = new BindableString();
    public BindableString title = new BindableString();
    public BindableBoolean highlight = new BindableBoolean();
    public BindableBoolean visibleFlag = new BindableBoolean();
    /**
     * Starts true; each setter then sets it from whether the row's date text is non-empty.
     */
    public BindableBoolean loading = new BindableBoolean(true);
    public BindableInteger rating = new BindableInteger();
    public BindableInteger count = new BindableInteger();

    public FeedbackDashboardListViewModel(Context context, FeedbackDashboardListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * The reviewer's text, when it was given, whether it is unread (marked by visibleFlag) and a
     * "replied" tag once the doctor has replied. The icon shows the recommendation.
     */
    public void setFeedback(Feedback feedback, int position, long timestamp) {
        // Needs feedback.review to be non-null; surveyResponse and reviewReply may each be null.
        this.feedback = feedback;
        this.position = position;
        this.timestamp = timestamp;
        subjectName.set(feedback.entity);
        // A missing survey response gives an empty date, so loading ends up false, and the
        // description below is empty as well.
        String reviewedOn = feedback.review.surveyResponse == null ? "" : feedback.review.surveyResponse.reviewedOn;
        subtitle.set(reviewedOn);
        loading.set(!AndroidUtils.isEmptyString(reviewedOn));
        description.set(feedback.review.surveyResponse == null ? "" : feedback.review.surveyResponse.reviewText);
        visibleFlag.set(feedback.review.unread);
        // A reply counts only when it exists and its text is non-empty, so a reply whose text is
        // "" leaves highlight false.
        boolean replied = feedback.review.reviewReply != null
                && !AndroidUtils.isEmptyString(feedback.review.reviewReply.replyText);
        // The tag text is set on every row; highlight carries whether this row has a reply.
        title.set(context.getString(StringResourceIds.feedback_dashboard_list_replied_tag));
        highlight.set(replied);
        // rating holds a drawable id, not a score. "yes" in any letter case, for example "YES",
        // picks vc_like; "no", any other text or null picks vc_dislike.
        rating.set("yes".equalsIgnoreCase(feedback.review.recommendation)
                ? FeedbackDrawables.vc_like : FeedbackDrawables.vc_dislike);
    }

    /**
     * A recommendation answer: who answered, what and when. These rows open nothing.
     */
    public void onRecommendationClick(FeedBackRecommendtionDetail.FeedbackRecommendationDetails details,
                                      int position, long timestamp) {
        // Clearing feedback makes onClick ignore this row and leaves getSummary without the data
        // it reads.
        this.feedback = null;
        this.position = position;
        this.timestamp = timestamp;
        subjectName.set(details.respondeeName);
        description.set(details.answer);
        subtitle.set(details.submittedOn);
        loading.set(!AndroidUtils.isEmptyString(details.submittedOn));
        visibleFlag.set(false);
        highlight.set(false);
    }

    public void onClick(View view) {
        // Both checks apply: a row with no listener does nothing, and neither does a
        // recommendation row.
        if (listener != null && feedback != null) {
            listener.bindDashboardViewModel(this);
        }
    }

    /**
     * The extras the detail screen reads for this row.
     */
    public Bundle getSummary() {
        // Call this only on a feedback row: every value except the position comes from feedback or
        // from fields that setFeedback filled from it.
        Bundle bundle = new Bundle();
        bundle.putString("feedback_id", String.valueOf(feedback.review.id));
        bundle.putString("entity_id", feedback.entityId);
        bundle.putString("patient_name", subjectName.get());
        bundle.putString("time_ago", subtitle.get());
        // When there is no survey response, an empty string is sent instead of an id.
        bundle.putString("feedback_survey_response_id",
                feedback.review.surveyResponse == null ? "" : String.valueOf(feedback.review.surveyResponse.id));
        bundle.putBoolean("read_status", feedback.review.unread);
        bundle.putInt("feedback_item_position", position);
        return bundle;
    }

    public BindableString getSubjectName() {
        return subjectName;
    }

    public BindableString getSubtitle() {
        return subtitle;
    }

    public BindableString getDescription() {
        return description;
    }

    public BindableString getTitle() {
        return title;
    }

    public BindableBoolean getHighlight() {
        return highlight;
    }

    public BindableBoolean getVisibleFlag() {
        return visibleFlag;
    }

    public BindableBoolean getLoading() {
        return loading;
    }

    public BindableInteger getRating() {
        return rating;
    }

    public BindableInteger getCount() {
        return count;
    }
}
