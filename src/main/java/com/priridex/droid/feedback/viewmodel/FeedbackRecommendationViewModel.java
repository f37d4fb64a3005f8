/*
 * Loads the recommendation summary for one id as soon as it is built, and binds vote counts,
 * reason lines, percentages and a monthly bar chart. The constructor first sets "-" and zero-vote
 * defaults, then calls loadSummary. loadSummary shows progress, checks connectivity and asks the
 * API through an anonymous listener. That listener passes good data to bindSummary or shows the
 * fetch error. bindSummary puts positive totals into the primary fields and negative totals into
 * the secondary ones. It shows percentages and the chart only above 10 total votes, and clears
 * hasVotes only at zero. The three action clicks forward to the FeedbackViewClickListener.
 */
package com.priridex.droid.feedback.viewmodel;

import android.content.Context;
import android.view.View;

import androidx.core.content.res.ResourcesCompat;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.priridex.droid.common.databinding.BindableBarData;
import com.priridex.droid.common.databinding.BindableBoolean;
import com.priridex.droid.common.databinding.BindableString;
import com.priridex.droid.feedback.provider.entity.FeedBackRecommendationSummary;

import app.util.NetworkUtils;
import app.common.resource.ApiResponse;
import app.common.resource.ResponseListener;
import app.util.AndroidUtils;
import app.main.core.feedback.FeedbackColors;
import app.feedback.StringResourceIds;
import app.feedback.analytics.FeedbackUtils;
import app.feedback.api.FeedbackApi;
import app.feedback.listener.FeedbackViewClickListener;

import java.util.ArrayList;

public class FeedbackRecommendationViewModel extends BaseFeedbackViewModel {
    public BindableBoolean chartVisible = new BindableBoolean(false);
    public BindableBoolean hasSecondaryReasons = new BindableBoolean();
    public BindableBoolean hasPrimaryReasons = new BindableBoolean();
    public BindableString primaryReason = new BindableString();
    public BindableString secondaryReason = new BindableString();
    public BindableString primaryVotes = new BindableString();
    public BindableString primaryPercent = new BindableString();
    public BindableString secondaryVotes = new BindableString();
    public BindableString secondaryPercent = new BindableString();
    /**
     * Stays true until bindSummary builds the chart.
     */
    public BindableBoolean placeholderVisible = new BindableBoolean(true);
    public BindableBarData chartData = new BindableBarData();
    /**
     * Starts true; only a summary with zero total votes clears it.
     */
    public BindableBoolean hasVotes = new BindableBoolean(true);
    public FeedbackViewClickListener actions;
    public FeedbackApi repository;
    public String recommendationId;

    public FeedbackRecommendationViewModel(Context context,
                             FeedbackViewClickListener actions,
                             String recommendationId, FeedbackApi repository) {
        super(context);
        // These defaults are shown until a summary arrives, and stay in place when the total is 10
        // or fewer.
        secondaryPercent.set("-");
        primaryPercent.set("-");
        primaryVotes.set("0 " +
                mResources.getString(StringResourceIds.feedback_votes_number_label));
        secondaryVotes.set("0 " +
                mResources.getString(StringResourceIds.feedback_votes_number_label));
        this.actions = actions;
        this.recommendationId = recommendationId;
        this.repository = repository;
        // The request starts inside the constructor, so the listener, id and repository are
        // assigned before it.
        loadSummary();
    }

    public BindableString getPrimaryVotes() {
        return primaryVotes;
    }

    public BindableString getPrimaryReason() {
        return primaryReason;
    }

    public BindableBoolean getHasPrimaryReasons() {
        return hasPrimaryReasons;
    }

    public BindableString getPrimaryPercent() {
        return primaryPercent;
    }

    public BindableBoolean getHasVotes() {
        return hasVotes;
    }

    public final void hideProgressState() {
        setErrorVisible(false);
        setOnlyProgressViewVisible(false);
    }
    /**
     * Each action forwards to a different listener method: first to onItemLongClicked, second to
     * onViewClicked and third to onItemClicked.
     */
    public void onFirstActionClick(View view) {
        actions.onItemLongClicked(view);
    }

    public void onSecondActionClick(View view) {
        actions.onViewClicked(view);
    }

    public void onThirdActionClick(View view) {
        actions.onItemClicked(view);
    }
    /**
     * Builds the chart only when labels and values have equal length; otherwise chartData keeps
     * its previous value. Each value becomes a bar at its list index, so bar i lines up with label
     * i. Value drawing is turned off, so no numbers are drawn over the bars.
     */
    public final void setupChart(ArrayList<String> xLabels, ArrayList<Float> values) {
        if (xLabels.size() == values.size()) {
            xLabels = cleanLabels(xLabels);

            ArrayList<BarEntry> valsComp = new ArrayList<>();
            for (int i = 0; i < values.size(); i++) {
                BarEntry barEntry = new BarEntry(values.get(i), i);
                valsComp.add(barEntry);
            }

            BarDataSet setComp2 = new BarDataSet(valsComp,
                    mResources.getString(StringResourceIds.feedback_reco_tab));
            setComp2.setColor(ResourcesCompat.getColor(mResources,
                    FeedbackColors.graph_color_1, null));
            ArrayList<IBarDataSet> dataSets = new ArrayList<>();
            dataSets.add(setComp2);
            BarData data = new BarData(xLabels, dataSets);
            data.setDrawValues(false);
            chartData.set(data);
        }
    }
    public final void bindSummary(FeedBackRecommendationSummary summary) {
        FeedBackRecommendationSummary.FeedbackRecoSummary feedbackRecoSummary = summary.summary;
        FeedBackRecommendationSummary.FeedbackRecoSummaryDetail summaryDetail =
                summary.summaryDetails;
        int totalPositiveCount = feedbackRecoSummary.total.overallPositive;
        int totalNegativeCount = feedbackRecoSummary.total.overallNegative;
        // The formatted count is joined straight onto the label, with no space added here, unlike
        // the constructor's "0 " default.
        primaryVotes.set(FeedbackUtils.formatCount(totalPositiveCount)
                + mResources.
                getString(StringResourceIds.feedback_votes_number_label));
        secondaryVotes.set(FeedbackUtils.formatCount(totalNegativeCount)
                + mResources.
                getString(StringResourceIds.feedback_votes_number_label));
        // hasPrimaryReasons changes only when positive details exist, and a count of zero or less
        // then hides it again. For example, first name "Ann" with 5 positive votes gives "Ann" +
        // and-label + the formatted 4 + others-label.
        if (!AndroidUtils.isEmptyList(summaryDetail.positive.details)) {
            hasPrimaryReasons.set(true);
            if (totalPositiveCount <= 0) {
                hasPrimaryReasons.set(false);
            } else if (totalPositiveCount == 1) {
                primaryReason.set(summaryDetail.positive.details.get(0).respondeeName);
            } else {
                primaryReason.set(summaryDetail.positive.details.get(0).respondeeName +
                        mResources.getString(StringResourceIds.feedback_and) +
                        FeedbackUtils.formatCount(totalPositiveCount - 1) +
                        mResources.getString(StringResourceIds.feedback_others));
            }
        }
        // Mirrors the positive case for negative votes and the secondary fields.
        if (!AndroidUtils.isEmptyList(summaryDetail.negative.details)) {
            hasSecondaryReasons.set(true);
            if (totalNegativeCount <= 0) {
                hasSecondaryReasons.set(false);
            } else if (totalNegativeCount == 1) {
                secondaryReason.set(summaryDetail.negative.details.get(0).respondeeName);
            } else {
                secondaryReason.set(summaryDetail.negative.details.get(0).respondeeName +
                        mResources.getString(StringResourceIds.feedback_and) +
                        FeedbackUtils.formatCount(totalNegativeCount - 1) +
                        mResources.getString(StringResourceIds.feedback_others));
            }
        }
        // Progress is hidden before the percentage and chart step, so a summary with few votes
        // still ends the loading state.
        hideProgressState();
        int sum = feedbackRecoSummary.total.overallPositive
                + feedbackRecoSummary.total.overallNegative;
        // The chart is only shown once there are more than 10 votes
        if (sum > 10) {
            // For example, 8 positive of 12 gives 800/12 = 66.67, rounded to 67, with 33 on the
            // secondary side. The two percentages therefore always add up to 100.
            int percent = Math.round(feedbackRecoSummary.total.overallPositive * 100.0f / sum);
            primaryPercent.set(FeedbackUtils.formatPercent(percent));
            secondaryPercent.set(FeedbackUtils.formatPercent(100 - percent));
            ArrayList<String> xAxisLabel = new ArrayList<>();
            ArrayList<Float> yAxisLabel = new ArrayList<>();
            // Months are read from last to first, so the chart shows them in reverse of the order
            // received.
            for (int i = feedbackRecoSummary.months.size() - 1; i >= 0; i--) {
                FeedBackRecommendationSummary.FeedbackRecoSummary.FeedbackGraphMonth data =
                        feedbackRecoSummary.months.get(i);
                xAxisLabel.add(data.dataFor);
                int total = data.overallNegative + data.overallPositive;
                // A month with no votes plots 0, which avoids a NaN from dividing by zero. For
                // example, 3 positive and 1 negative plot 75.0.
                if (total == 0) {
                    yAxisLabel.add(0.0f);
                } else {
                    float value = ((float) data.overallPositive / total) * 100;
                    yAxisLabel.add(value);
                }
            }
            chartVisible.set(true);
            placeholderVisible.set(false);
            setupChart(xAxisLabel, yAxisLabel);
        } else if (sum == 0) {
            hasVotes.set(false);
        }
    }

    @Override
    public void onRetryClick(View view) {
        loadSummary();
    }

    /**
     * Turns commas into spaces and removes every "20"; a null or empty label becomes "", so each
     * label stays beside its bar. For example, "Jan,2019" becomes "Jan 19".
     */
    public final ArrayList<String> cleanLabels(ArrayList<String> xAxisLabels) {
        ArrayList<String> cleanedValues = new ArrayList<>();
        for (String date : xAxisLabels) {
            if (!AndroidUtils.isEmptyString(date)) {
                date = date.replace(",", " ").
                        replace("20", "");
                cleanedValues.add(date);
            } else {
                cleanedValues.add("");
            }
        }
        return cleanedValues;
    }

    /**
     * Each call sends a new request with nothing guarding against one already pending. Offline,
     * the progress view is hidden again at once and the no-internet message is shown.
     */
    public final void loadSummary() {
        setOnlyProgressViewVisible(true);
        if (NetworkUtils.isConnected(context)) {
            repository.getRecommendationSummary(String.valueOf(recommendationId),
                    new ResponseListener<FeedBackRecommendationSummary>() {
                        @Override
                        public void onResponse(ApiResponse<FeedBackRecommendationSummary> response)
                        {
                            // Both a non-null payload and the success flag are required; anything
                            // else shows the fetch error.
                            if (response.data != null && response.success) {
                                bindSummary(response.data);
                            } else {
                                setErrorVisible(true);
                                setErrorMessage(mResources.getString(
                                        StringResourceIds.feedback_reco_fetch_error));
                                setOnlyProgressViewVisible(false);
                            }
                        }
                    }
            );
        } else {
            setErrorVisible(true);
            setErrorMessage(mResources.getString(StringResourceIds.no_internet));
            setOnlyProgressViewVisible(false);
        }
    }

    public BindableBarData getChartData() {
        return chartData;
    }

    public BindableBoolean getChartVisible() {
        return chartVisible;
    }

    public BindableString getSecondaryVotes() {
        return secondaryVotes;
    }

    public BindableString getSecondaryReason() {
        return secondaryReason;
    }

    public BindableBoolean getHasSecondaryReasons() {
        return hasSecondaryReasons;
    }

    public BindableString getSecondaryPercent() {
        return secondaryPercent;
    }

    public BindableBoolean getPlaceholderVisible() {
        return placeholderVisible;
    }
}
