/*
 * Drives the feedback detail screen. It reads the review's ids and header values from the
 * launching Intent, fetches the review through FeedbackApi with itself as the listener, and fills
 * bindable fields that the layout observes for the review text, recommendation, reply and editor
 * state. The reply flow runs startEditing, then submitReply and postReply; on success
 * showDoctorReply replaces the editor with the posted reply. Help texts for disputing a review are
 * fetched once and cached. The model is Parcelable so its state survives recreation, and
 * attachView then binds it to the new screen.
 */
package com.priridex.droid.feedback.viewmodel;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.core.content.res.ResourcesCompat;

import com.priridex.droid.common.databinding.BindableBoolean;
import com.priridex.droid.common.databinding.BindableInteger;
import com.priridex.droid.common.databinding.BindableSpannableString;
import com.priridex.droid.common.databinding.BindableString;
import com.priridex.droid.feedback.provider.entity.DetailFeedback;
import com.priridex.droid.feedback.provider.entity.Feedback;
import com.priridex.droid.feedback.provider.entity.FeedbackDoctorReply;
import com.priridex.droid.feedback.provider.entity.FeedbackDoctorReplyPostResponse;
import com.priridex.droid.feedback.provider.entity.FeedbackHelpTexts;
import com.priridex.droid.feedback.provider.entity.Review;

import app.util.NetworkUtils;
import app.common.resource.ApiResponse;
import app.common.resource.ResponseListener;
import app.ui.pager.MenuItem2;
import app.util.AndroidUtils;
import app.util.DateHelper;
import app.feedback.FeedbackColors;
import app.feedback.FeedbackDrawables;
import app.feedback.FeedbackViewIds;
import app.feedback.StringResourceIds;
import app.feedback.analytics.FeedbackExperienceReplyAnalytics;
import app.feedback.analytics.FeedbackUtils;
import app.feedback.api.FeedbackApi;
import app.feedback.listener.FeedbackView;

import java.util.ArrayList;

public class FeedbackDetailViewModel extends BaseFeedbackViewModel implements ResponseListener<DetailFeedback> {
    /**
     * Review text with clickable alteration spans. It stays empty until bindFeedback runs, and
     * attachView relies on that to decide whether to fetch again.
     */
    public BindableSpannableString reviewText = new BindableSpannableString();
    public BindableInteger icon = new BindableInteger(0);
    public BindableString recommendationText = new BindableString();
    public BindableInteger textColor = new BindableInteger(0);
    public BindableString doctorNameBindable = new BindableString();
    public BindableString replyTime = new BindableString();
    public BindableString replyText = new BindableString();
    public BindableInteger badgeCount = new BindableInteger(0);
    public BindableBoolean replyShown = new BindableBoolean();
    public BindableBoolean loaded = new BindableBoolean();
    public BindableBoolean replyButtonVisible = new BindableBoolean();
    public BindableBoolean editVisible = new BindableBoolean();

    /**
     * Text typed in the reply editor. submitReply refuses it when empty, and discard sets it to
     * null.
     */
    public String replyDraft;
    public FeedbackApi repository;
    public String feedbackId;
    public String entityId;
    public String patientName;
    public String doctorName;
    public String timeAgo;
    public String surveyResponseId;
    public String doctorImage;
    /**
     * True while the reply editor is open. bindFeedback checks it so that a reload does not bring
     * the reply button back over an open editor.
     */
    public boolean editing;
    public FeedbackView view;
    public boolean markedRead;
    /**
     * Comes from the intent extra and defaults to true when the extra is absent. markAsRead calls
     * the server only while it is true.
     */
    public boolean readStatus;
    public int itemPosition;
    public boolean replyPosted;
    /**
     * Cache of dispute help texts. loadHelpTexts goes to the server only while this list is empty.
     */
    public ArrayList<FeedbackHelpTexts.FeedbackHelpText> helpTexts = new ArrayList<>();
    public boolean contested;
    public boolean reviewed;

    public FeedbackDetailViewModel(final Context context, final FeedbackApi repository,
                                   final Intent intent) {
        super(context);
        // The context must implement FeedbackView, or this cast throws ClassCastException.
        // setContext repeats the same cast when the screen is recreated.
        this.view = (FeedbackView) context;
        this.repository = repository;
        setProgressMessage(mResources.getString(StringResourceIds.default_progress));
        feedbackId = intent.getStringExtra("feedback_id");
        entityId = intent.getStringExtra("entity_id");
        patientName = intent.getStringExtra("patient_name");
        timeAgo = intent.getStringExtra("time_ago");
        surveyResponseId = intent.getStringExtra("feedback_survey_response_id");
        readStatus = intent.getBooleanExtra("read_status", true);
        itemPosition = intent.getIntExtra("feedback_item_position", 0);
        doctorName = intent.getStringExtra("doctor_name");
        doctorImage = intent.getStringExtra("doctor_image");
    }

    public BindableInteger getTextColor() {
        return textColor;
    }

    // The "visited for" line and the header's date (the time ago the list showed).
    public BindableSpannableString complaintText = new BindableSpannableString();
    public BindableString dateText = new BindableString();

    /**
     * "Visited for" and the visit reasons, the last one joined with "and".
     */
    public void onAddComplaintData(ArrayList<Feedback.VisitedFor> contexts) {
        // With reasons A, B and C this builds the prefix, then " A", ", B", the "and" resource,
        // and "C". A single reason takes the i == 0 branch, so it gets a space and no "and". An
        // empty list leaves only the prefix.
        StringBuilder text = new StringBuilder(mResources.getString(StringResourceIds.feedback_visited_for));
        for (int i = 0; i < contexts.size(); i++) {
            text.append(i == 0 ? " " : i == contexts.size() - 1
                    ? mResources.getString(StringResourceIds.feedback_and) : ", ");
            text.append(contexts.get(i).text);
        }
        complaintText.set(new SpannableString(text));
    }

    // The header's text: the review, with its alterations clickable.
    public BindableSpannableString getTitle() {
        return reviewText;
    }

    public BindableString getDate() {
        dateText.set(timeAgo);
        return dateText;
    }

    public BindableInteger getIconRes() {
        return icon;
    }

    public BindableString getSubtitle() {
        return recommendationText;
    }

    public BindableBoolean getRecommendationVisible() {
        return loaded;
    }

    public BindableInteger getIcon() {
        return icon;
    }

    public BindableString getRecommendationText() {
        return recommendationText;
    }

    /**
     * Quotes at most the first 20 characters of the review. A 50-character review is cut to 20
     * characters plus "...", and an 8-character review appears whole before the "...". The patient
     * is taken from the toolbar title, so updateToolbar must have run first.
     */
    public String buildComplaintMessage(String text) {
        String review = reviewText.get().toString();
        return "Dear Acme Health,\n" +
                "My concern with the feedback " +
                " '" + review.substring(0, Math.min(20, review.length())) + "...' given by patient" +
                " '" + (bToolbarTitle.get()) + "'" +
                " " + "is that " + text;
    }

    public ArrayList<FeedbackHelpTexts.FeedbackHelpText> getHelpTextList() {
        return helpTexts;
    }

    public String getSurveyResponseId() {
        return surveyResponseId;
    }

    /**
     * Each item's id is its index in helpTexts, so a chosen item maps back to the help text at
     * that index.
     */
    public final ArrayList<MenuItem2> toHelpItems(ArrayList<FeedbackHelpTexts.FeedbackHelpText> helpTexts) {
        ArrayList<MenuItem2> items = new ArrayList<>();
        for(int i = 0; i < helpTexts.size(); i++) {
            items.add(new MenuItem2(helpTexts.get(i).subject,
                    i));
        }
        return items;
    }

    public void loadHelpTexts() {
        // Fetches only when nothing is cached. Otherwise the cached list is shown at once, with no
        // request.
        if (AndroidUtils.isEmptyList(helpTexts)) {
            repository.getHelpTexts(feedbackId, entityId, new ResponseListener<FeedbackHelpTexts>() {
                @Override
                public void onResponse(final ApiResponse<FeedbackHelpTexts> response) {
                    if (response != null && response.success) {
                        helpTexts = response.data.disputedTexts;
                        view.showFeedbackItems(toHelpItems(helpTexts));
                    } else {
                        // A null response or a failed one hands null to the view instead of an
                        // empty list.
                        view.showFeedbackItems(null);
                    }
                }
            });
        } else {
            view.showFeedbackItems(toHelpItems(helpTexts));
        }

    }

    public final int getPlaceholderRes(String repliedBy) {
        // A replier of "DOCTOR", in any letter case, gets the person placeholder. Every other
        // value gets the clinic placeholder.
        return (repliedBy.equalsIgnoreCase("DOCTOR")) ?
                FeedbackDrawables.vc_person_placeholder : FeedbackDrawables.vc_clinic_placeholder_small;
    }

    public BindableBoolean getReplyButtonVisible() {
        return replyButtonVisible;
    }

    public BindableBoolean getEditVisible() {
        return editVisible;
    }

    public String getFeedbackId() {
        return feedbackId;
    }

    public BindableSpannableString getReviewText() {
        return reviewText;
    }

    public final void onFeedbackLoaded(final DetailFeedback data) {
        // A null payload or a missing review counts as a failure. Without a connection the offline
        // error shows, and otherwise the fetch error shows; both offer retry.
        if (data != null && data.review != null) {
            bindFeedback(data.review);
            // The reply is read from the nested review, so showReply runs only when that object
            // exists.
            if (data.review.review != null) {
                showReply(data.review.review.reviewReply);
            }
            loaded.set(true);
            view.hideEmptyState();
            // Uses the entityId carried by the loaded review, not the one taken from the intent.
            markAsRead(data.review.entityId);
        } else {
            if (!NetworkUtils.isConnected(context)) {
                showNoInternet();
            } else {
                showFetchError();
            }
        }
    }

    /**
     * Shows the reply that was just posted. It takes the doctor name and image from the launching
     * intent rather than from the response, then closes the editor and hides both reply controls.
     */
    public final void showDoctorReply(final FeedbackDoctorReplyPostResponse data) {
        if (data != null && data.reviewResponse != null) {
            replyText.set(data.reviewResponse.replyText);
            doctorNameBindable.set(doctorName);
            // A missing or unparsable repliedAt yields 0, and replyTime then keeps its previous
            // text.
            long repliedTime = DateHelper.parseGmtDateOrDefault(data.reviewResponse.repliedAt,
                    0L);
            if (repliedTime > 0) {
                long currentTime = System.currentTimeMillis();
                replyTime.set(DateHelper.relativeTimeSpanResources(repliedTime,
                        currentTime,
                        mResources));
            }
            view.showSnackbarMessage(doctorImage, FeedbackViewIds.feedback_detail_doctor_reply_image,
                    FeedbackDrawables.vc_person_placeholder);
            if (FeedbackUtils.isPending(data.reviewResponse.replyStatus)) {
                view.showMessage(mResources.getString(StringResourceIds.feedback_doctor_reply_not_published),
                        true);
            }
            editVisible.set(false);
            replyButtonVisible.set(false);
            replyShown.set(true);
            editing = false;
            // Set together with replyShown so that the rest of the screen can tell that a reply
            // was posted during this visit.
            replyPosted = true;
        }
    }

    public void cancelEditing() {
        editVisible.set(false);
        editing = false;
    }

    /**
     * Rebinds a restored model to a new screen. The review is fetched again only if reviewText is
     * still empty; otherwise the bound fields are reused, and only the reply image is shown again
     * and the progress view hidden.
     */
    public void attachView(final Context context, final FeedbackView listener,
                           final FeedbackApi repository) {
        this.setContext(context);
        this.view = listener;
        this.repository = repository;
        if (AndroidUtils.isEmptyString(reviewText.get().toString())) {
            loadFeedback();
        } else {
            view.showSnackbarMessage(doctorImage, FeedbackViewIds.feedback_detail_doctor_reply_image,
                    FeedbackDrawables.vc_person_placeholder);
            setOnlyProgressViewVisible(false);
        }
    }

    /**
     * A null replyStatus means there is no reply, so the reply area is left untouched and the
     * reply button keeps the state bindFeedback gave it. The progress view is hidden in both
     * cases.
     */
    public final void showReply(FeedbackDoctorReply reviewReply) {
        if (reviewReply.replyStatus != null) {
            replyButtonVisible.set(false);
            replyText.set(reviewReply.replyText);
            doctorNameBindable.set(reviewReply.replierName);
            long repliedTime = DateHelper.parseGmtDateOrDefault(reviewReply.repliedAt,
                    0L);
            if (repliedTime > 0) {
                long currentTime = System.currentTimeMillis();
                replyTime.set(DateHelper.relativeTimeSpanResources(repliedTime,
                        currentTime,
                        mResources));
            }
            // The image comes from the replier's logo, with a placeholder chosen by who replied.
            view.showSnackbarMessage(reviewReply.replierLogo,
                    FeedbackViewIds.feedback_detail_doctor_reply_image,
                    getPlaceholderRes(reviewReply.repliedBy));
            if (FeedbackUtils.isPending(reviewReply.replyStatus)) {
                view.showMessage(mResources.getString(StringResourceIds.feedback_doctor_reply_not_published),
                        true);
            }
            replyShown.set(true);
        }
        setOnlyProgressViewVisible(false);
    }

    public final void bindFeedback(final Feedback review) {
        if (review.review != null) {
            // Any value that isYes does not accept gets the dislike icon, the negative text and
            // the negative colour.
            if (FeedbackUtils.isYes(review.review.recommendation)) {
                icon.set(FeedbackDrawables.vc_like);
                recommendationText.set(mResources.getString(StringResourceIds.feedback_recommended));
                textColor.set(FeedbackColors.colorTextPositive);
            } else {
                icon.set(FeedbackDrawables.vc_dislike);
                recommendationText.set(mResources.getString(StringResourceIds.feedback_not_recommended));
                textColor.set(FeedbackColors.colorTextNegative);
            }
            // Builds the review text from the survey response, with a clickable span for each
            // alteration.
            applyAlterationSpans(review.review.surveyResponse.reviewText,
                    review.review.surveyResponse.reviewAlterations);
        }

        if (!AndroidUtils.isEmptyList(review.contexts)) {
            onAddComplaintData(review.contexts);
        }

        // While the editor is open the reply button stays hidden, because startEditing hid it.
        if (!editing) {
            replyButtonVisible.set(true);
        }
        reviewed = true;
        setOnlyProgressViewVisible(false);
    }

    public void updateToolbar() {
        bToolbarTitle.set(patientName);
        bToolbarSubTitle.set(timeAgo);
    }

    public boolean isContested() {
        return contested;
    }

    /**
     * True only when a help text matches the given subject, ignoring case, and also has the key
     * "others".
     */
    public boolean hasOthersHelpText(String contextName) {
        for (FeedbackHelpTexts.FeedbackHelpText helpText : helpTexts) {
            if(helpText.subject.equalsIgnoreCase(contextName)
                    && helpText.key.equalsIgnoreCase("others")) {
                return true;
            }
        }
        return false;
    }

    public void onEditClick(final View view) {
        // A second tap while the editor is already open neither restarts editing nor logs the
        // analytics event again.
        if (!editing) {
            startEditing();
            FeedbackExperienceReplyAnalytics.trackExperienceReplyInitiated();
        }
    }


    public void onSubmitClick(final View view) {
        submitReply();
    }

    public final void markAsRead(final String reviewId) {
        // Skipped when offline or when the intent marked the review as already read. markedRead is
        // set on any response, whether it succeeded or not.
        if (NetworkUtils.isConnected(context) && readStatus) {
            repository.markReviewRead(feedbackId, reviewId, new ResponseListener() {
                @Override
                public void onResponse(final ApiResponse response) {
                    markedRead = true;
                }
            });
        }
    }

    public void submitReply() {
        // Checks run in order: a blank draft shows an error even when offline, and only a
        // non-blank draft leads to the connection check.
        if (AndroidUtils.isEmptyString(replyDraft)) {
            view.showErrorMessage(mResources.getString(StringResourceIds.feedback_edit_reply_error_blank));
        } else if (NetworkUtils.isConnected(context)) {
            view.hideKeyboard();
            postReply(replyDraft);
        } else {
            view.showErrorMessage(mResources.getString(StringResourceIds.feedback_internet_error));
        }
    }

    public final void postReply(final String reply) {
        // The progress dialog stays up until the callback runs. On failure the screen shows its
        // empty state and the editor keeps the draft.
        view.showProgressDialog();
        repository.postDoctorReply(surveyResponseId, reply, new ResponseListener<FeedbackDoctorReplyPostResponse>() {
            @Override
            public void onResponse(final ApiResponse<FeedbackDoctorReplyPostResponse> response) {

                // isNetworkConnected answers whether the screen is still alive, so a response
                // arriving after it is gone touches no view.
                if (!view.isNetworkConnected()) {
                    return;
                }
                view.hideKeyboard();
                view.hideProgressDialog();
                if (response.success) {
                    showDoctorReply(response.data);
                    FeedbackExperienceReplyAnalytics.trackExperienceReplySubmitted();
                } else {
                    view.showEmptyState();
                }
            }
        });
    }

    public void markContested() {
        // Replaces the toolbar subtitle, which held the time ago, with the contested label.
        bToolbarSubTitle.set(mResources.getString(StringResourceIds.feedback_contested));
        contested = true;
    }

    public void loadFeedback() {
        if (NetworkUtils.isConnected(context)) {
            setOnlyProgressViewVisible(true);
            loaded.set(false);
            // This model is the listener, so the result arrives in onResponse and then goes to
            // onFeedbackLoaded.
            repository.getReviewDetail(this, feedbackId, entityId);
        } else {
            showNoInternet();
        }
    }

    public final void applyAlterationSpans(String text,
                                           final ArrayList<Review.ReviewAlterations> contexts) {
        // Each alteration makes the range from startIndex to endIndex clickable. setSpan throws
        // IndexOutOfBoundsException if a range falls outside the text or ends before it starts.
        SpannableString spannable = new SpannableString(text);
        for (Review.ReviewAlterations alteration : contexts) {
            spannable.setSpan(new ClickableSpan() {
                          @Override
                          public void onClick(final View view) {
                              // The click uses the outer model's view field, not the clicked View
                              // passed in.
                              FeedbackDetailViewModel.this.view.showContent();
                          }
                          @Override
                          public void updateDrawState(final TextPaint ds) {
                              // Sets a background colour on the altered range instead of the
                              // default link styling.
                              ds.bgColor = ResourcesCompat.getColor(mResources, FeedbackColors
                                      .transparent_pressed, null);
                          }
                      },
                    alteration.startIndex,
                    alteration.endIndex,
                    0);
        }
        reviewText.set(spannable);
    }

    public BindableString getDoctorName() {
        return doctorNameBindable;
    }


    public final void showFetchError() {
        // Shows the message, hides the progress view and shows the retry button. onRetryClick
        // undoes these steps in the reverse order.
        error(mResources.getString(StringResourceIds.feedback_fetch_error));
        setOnlyProgressViewVisible(false);
        retry(true);
    }

    public final void showNoInternet() {
        error(mResources.getString(StringResourceIds.no_internet));
        setOnlyProgressViewVisible(false);
        retry(true);
    }

    /**
     * Drops the reply draft and closes the editor; the caller brings the reply button back.
     */
    public void discard() {
        replyDraft = null;
        editVisible.set(false);
        editing = false;
    }

    public void showReplyButton() {
        replyButtonVisible.set(true);
    }

    public void startEditing() {
        replyButtonVisible.set(false);
        editVisible.set(true);
        editing = true;
        // The Handler binds to the calling thread's Looper, so this must run on the main thread.
        // After 100 ms it asks the view to show its retry button.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                view.showRetryButton();
            }
        }, 100L);
    }


    @Override
    public void onResponse(final ApiResponse<DetailFeedback> response) {
        // Hides the dialog before the result is handled, so the result paths do not need to hide
        // it themselves.
        view.hideProgressDialog();
        onFeedbackLoaded(response.data);
    }

    @Override
    public void onRetryClick(final View view) {
        // Hides the error, shows the progress view and fetches again. loadFeedback falls back to
        // the offline error if there is still no connection.
        retry(false);
        setOnlyProgressViewVisible(true);
        loadFeedback();
    }

    public void onSupportButtonClick(View view) {
        this.view.handleOnSupport();
    }

    @Override
    public void setContext(final Context context) {
        super.setContext(context);
        this.view = (FeedbackView) context;
    }


    public BindableBoolean getFeedbackLoaded() {
        return loaded;
    }

    public BindableInteger getBadgeCount() {
        return badgeCount;
    }

    /**
     * The Parcel constructor must read the fields in exactly this order and with these types.
     * Adding, removing or reordering a field here means changing that constructor the same way.
     */
    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(this.reviewText, flags);
        dest.writeParcelable(this.icon, flags);
        dest.writeParcelable(this.recommendationText, flags);
        dest.writeParcelable(this.textColor, flags);
        dest.writeParcelable(this.doctorNameBindable, flags);
        dest.writeParcelable(this.replyTime, flags);
        dest.writeParcelable(this.replyText, flags);
        dest.writeParcelable(this.badgeCount, flags);
        dest.writeParcelable(this.replyShown, flags);
        dest.writeParcelable(this.loaded, flags);
        dest.writeParcelable(this.replyButtonVisible, flags);
        dest.writeParcelable(this.editVisible, flags);
        dest.writeString(this.replyDraft);
        dest.writeString(this.feedbackId);
        dest.writeString(this.entityId);
        dest.writeString(this.surveyResponseId);
        dest.writeByte(this.editing ? (byte) 1 : (byte) 0);
        dest.writeByte(this.readStatus ? (byte) 1 : (byte) 0);
        dest.writeInt(this.itemPosition);
        dest.writeParcelable(this.bToolbarSubTitle, flags);
        dest.writeTypedList(this.helpTexts);
        dest.writeByte(this.contested ? (byte) 1 : (byte) 0);
        dest.writeByte(this.reviewed ? (byte) 1 : (byte) 0);
    }

    public FeedbackDetailViewModel(Parcel in) {
        super(in);
        this.reviewText = in.readParcelable(BindableSpannableString.class.getClassLoader());
        this.icon = in.readParcelable(BindableInteger.class.getClassLoader());
        this.recommendationText = in.readParcelable(BindableString.class.getClassLoader());
        this.textColor = in.readParcelable(BindableInteger.class.getClassLoader());
        this.doctorNameBindable = in.readParcelable(BindableString.class.getClassLoader());
        this.replyTime = in.readParcelable(BindableString.class.getClassLoader());
        this.replyText = in.readParcelable(BindableString.class.getClassLoader());
        this.badgeCount = in.readParcelable(BindableInteger.class.getClassLoader());
        this.replyShown = in.readParcelable(BindableBoolean.class.getClassLoader());
        this.loaded = in.readParcelable(BindableBoolean.class.getClassLoader());
        this.replyButtonVisible = in.readParcelable(BindableBoolean.class.getClassLoader());
        this.editVisible = in.readParcelable(BindableBoolean.class.getClassLoader());
        this.replyDraft = in.readString();
        this.feedbackId = in.readString();
        this.entityId = in.readString();
        this.surveyResponseId = in.readString();
        this.editing = in.readByte() != 0;
        this.readStatus = in.readByte() != 0;
        this.itemPosition = in.readInt();
        this.bToolbarSubTitle = in.readParcelable(BindableString.class.getClassLoader());
        // Fills the list created by the field initializer, which runs before this constructor
        // body.
        in.readTypedList(this.helpTexts, FeedbackHelpTexts.FeedbackHelpText.CREATOR);
        this.contested = in.readByte() != 0;
        this.reviewed = in.readByte() != 0;
    }

    public static final Parcelable.Creator<FeedbackDetailViewModel> CREATOR = new Parcelable.Creator<FeedbackDetailViewModel>() {
        @Override
        public FeedbackDetailViewModel createFromParcel(Parcel source) {
            return new FeedbackDetailViewModel(source);
        }

        @Override
        public FeedbackDetailViewModel[] newArray(int size) {
            return new FeedbackDetailViewModel[size];
        }
    };

    public BindableString getReplyText() {
        return replyText;
    }

    public BindableString getReplyTime() {
        return replyTime;
    }

    public BindableBoolean getReplyShown() {
        return replyShown;
    }
}
