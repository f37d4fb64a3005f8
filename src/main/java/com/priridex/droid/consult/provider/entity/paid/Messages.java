package com.priridex.droid.consult.provider.entity.paid;

import com.google.gson.annotations.SerializedName;
import com.priridex.droid.consult.provider.entity.ChatThreads;

/** Paid private chat messages. */
public class Messages {

    /** One private chat thread. */
    public static class MessageThread {
        /** Whether the consultation on this thread was cancelled. */
        @SerializedName("is_cancelled")
        public boolean isCancelled;

        /** The Ray appointment the chat follows up, if any. */
        @SerializedName("appointment")
        public ChatThreads.Appointment mAppointment;

        @SerializedName("followups_left")
        public int mFollowupsLeft;

        @SerializedName("subscription_plan_id")
        public int mSubscriptionPlanId;

        @SerializedName("longitude")
        public double longitude;

        @SerializedName("latitude")
        public double latitude;

        @SerializedName("is_ray_followup")
        public boolean rayFollowUp;

        @SerializedName("transaction_status")
        public String transactionStatus;

        public boolean isRayFollowUp() {
            return rayFollowUp;
        }

        public String getTransactionStatus() {
            return transactionStatus;
        }
    }
}
