/*
 * Holds the dashboard's statistics as observable values; the dashboard binding hands this object
 * to its included stats layout. The constructor fills every count text with a zero string and the
 * period text with a this-week string. bindDashboard then copies counts from a DorrezaDashboard
 * entity, formatting each through DorrezaUtils.formatCount, and the thin setters write each value
 * into its bindable.
 */
package dorreza.dashboard.di;

import android.content.Context;

import com.priridex.droid.common.databinding.BindableBoolean;
import com.priridex.droid.common.databinding.BindableString;
import com.priridex.droid.dorreza.provider.entity.DorrezaDashboard;

import app.util.AndroidUtils;
import app.feedback.resources.StringResources;
import app.dorreza.analytics.DorrezaUtils;

public class DorrezaDashboardState {

    public BindableBoolean loading = new BindableBoolean();

    /**
     * bindDashboard switches these three flags on together, and only when performance stats are
     * present.
     */
    public BindableBoolean performanceDetailsVisible = new BindableBoolean();
    public BindableBoolean performanceVisible = new BindableBoolean();
    public BindableBoolean summaryVisible = new BindableBoolean();

    public BindableString likeCountText = new BindableString();
    public BindableString viewCountText = new BindableString();
    public BindableString impressionsCountText = new BindableString();

    public BindableString performanceLikesText = new BindableString();
    public BindableString performanceViewsText = new BindableString();
    public BindableString performanceImpressionsText = new BindableString();

    /**
     * Defaults to the this-week string and changes only when the dashboard supplies a non-null
     * period.
     */
    public BindableString timePeriodText = new BindableString();

    /**
     * Used to resolve string resources; it must be set before resetCounts runs, which the
     * constructor ensures by assigning it first.
     */
    public Context context;

    public DorrezaDashboardState(Context context) {
        this.context = context;
        // Gives every text a starting value, so the views show zero counts before any dashboard
        // arrives.
        resetCounts();
    }

    /**
     * Resets only the texts; loading and the visibility flags keep their current values.
     */
    public final void resetCounts() {
        setViewCountText(context.getString(StringResources.dorreza_dashboard_zero_count));
        setLikeCountText(context.getString(StringResources.dorreza_dashboard_zero_count));
        setImpressionsCountText(context.getString(StringResources.dorreza_dashboard_zero_count));

        setPerformanceViewsText(context.getString(StringResources.dorreza_dashboard_zero_count));
        setPerformanceLikesText(context.getString(StringResources.dorreza_dashboard_zero_count));
        setPerformanceImpressionsText(context.getString(StringResources.dorreza_dashboard_zero_count));

        setTimePeriodText(context.getString(StringResources.dorreza_this_week));
    }

    public void bindDashboard(DorrezaDashboard dashboard) {
        // Loading is raised before any value is copied.
        setLoading(true);
        // Performance stats are only shown once there are published posts
        if (!AndroidUtils.isEmptyList(dashboard.publishedPosts)) {
            // The summary and its stats must both be non-null; otherwise the performance texts and
            // flags keep the values they already held, which are zero on a fresh instance.
            if (dashboard.dorrezaPerformanceSummary != null
                    && dashboard.dorrezaPerformanceSummary.dashboardStats != null) {
                setPerformanceVisible(true);
                setSummaryVisible(true);
                setPerformanceDetailsVisible(true);
                setPerformanceLikesText(DorrezaUtils.formatCount(dashboard.dorrezaPerformanceSummary.dashboardStats.likeCount));
                setPerformanceViewsText(DorrezaUtils.formatCount(dashboard.dorrezaPerformanceSummary.dashboardStats.viewCount));
                setPerformanceImpressionsText(DorrezaUtils.formatCount(dashboard.dorrezaPerformanceSummary.dashboardStats.totalDoctorImpressionsCount));
                // A null period leaves the previous text in place, which starts as the this-week
                // string.
                String timePeriod = dashboard.dorrezaPerformanceSummary.dashboardStats.timePeriodText;
                if (timePeriod != null) {
                    setTimePeriodText(timePeriod);
                }
            }
        }

        // Status counts are copied on every call, even with no published posts, so
        // dashboard.statusCounts must not be null.
        setLikeCountText(DorrezaUtils.formatCount(dashboard.statusCounts.likeCount));
        setViewCountText(DorrezaUtils.formatCount(dashboard.statusCounts.viewCount));
        setImpressionsCountText(DorrezaUtils.formatCount(dashboard.statusCounts.totalDoctorImpressionsCount));
    }

    /**
     * Each setter writes straight into its bindable, so anything observing that field sees the new
     * value.
     */
    public final void setLikeCountText(String likeCountText) {
        this.likeCountText.set(likeCountText);
    }

    public final void setPerformanceLikesText(String performanceLikesText) {
        this.performanceLikesText.set(performanceLikesText);
    }

    public final void setPerformanceVisible(boolean performanceVisible) {
        this.performanceVisible.set(performanceVisible);
    }

    public final void setPerformanceImpressionsText(String performanceImpressionsText) {
        this.performanceImpressionsText.set(performanceImpressionsText);
    }

    public final void setImpressionsCountText(String impressionsCountText) {
        this.impressionsCountText.set(impressionsCountText);
    }

    public final void setPerformanceDetailsVisible(boolean performanceDetailsVisible) {
        this.performanceDetailsVisible.set(performanceDetailsVisible);
    }

    /**
     * Unlike the other setters, this one is not final, so a subclass can override how loading is
     * set.
     */
    public void setLoading(boolean loading) {
        this.loading.set(loading);
    }

    public final void setTimePeriodText(String timePeriodText) {
        this.timePeriodText.set(timePeriodText);
    }

    public final void setViewCountText(String viewCountText) {
        this.viewCountText.set(viewCountText);
    }

    public final void setPerformanceViewsText(String performanceViewsText) {
        this.performanceViewsText.set(performanceViewsText);
    }

    public final void setSummaryVisible(boolean summaryVisible) {
        this.summaryVisible.set(summaryVisible);
    }

}
