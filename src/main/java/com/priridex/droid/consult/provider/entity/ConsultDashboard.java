/*
 * Gson model whose figures sit under "details"; without that key, details is null and must be
 * checked before any figure is read. Numeric keys absent from the JSON stay 0.
 */
package com.priridex.droid.consult.provider.entity;

import com.google.gson.annotations.SerializedName;

/** The consult dashboard's counts and money figures. */
public class ConsultDashboard {

    @SerializedName("details")
    public DashboardDetails details;

    /**
     * Every figure is an int except averageDoctorRating, kept as the server's string, and
     * totalPeopleHelped, a long.
     */
    public static class DashboardDetails {
        @SerializedName("assigned_count")
        public int assignedQuestionCount;

        @SerializedName("assigned_unanswered_count")
        public int assignedUnansweredQuestionCount;

        @SerializedName("unread_notification_count")
        public int unreadNotificationCount;

        @SerializedName("answered_count")
        public int answeredQuestionCount;

        @SerializedName("explore_answered_count")
        public int exploreAnsweredCount;

        @SerializedName("total_votes")
        public int voteCount;

        @SerializedName("answer_views")
        public int answerViews;

        /**
         * Each Variance field is read from the matching "_variance" key and sits next to the
         * figure it pairs with.
         */
        @SerializedName("answer_views_variance")
        public int answerViewsVariance;

        @SerializedName("average_rating")
        public String averageDoctorRating;

        @SerializedName("people_helped")
        public int peopleHelped;

        @SerializedName("people_helped_variance")
        public int peopleHelpedVariance;

        @SerializedName("total_people_helped")
        public long totalPeopleHelped;

        @SerializedName("last_settled_amount")
        public int lastSettledAmount;

        @SerializedName("last_settled_amount_variance")
        public int lastSettledAmountVariance;

        @SerializedName("pending_settlement")
        public int pendingSettlement;

        @SerializedName("pending_settlement_variance")
        public int pendingSettlementVariance;
    }
}
