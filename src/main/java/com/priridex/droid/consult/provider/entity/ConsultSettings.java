/*
 * Gson model of the doctor's consult settings, with nested groups for sub-specialities and for
 * paid, basic, follow-up and on-demand consults. Booleans and ints absent from the JSON read as
 * false and 0. numQuesDay and OnDemandConsultation.ondemandEnabled are boxed, so an absent or null
 * value stays null. getNumberOfQuestionPerDay turns that null into 0, and SubSpecialization is the
 * only nested type here that can go into a Parcel.
 */
package com.priridex.droid.consult.provider.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/** The doctor's consult settings as the server keeps them (the keys the settings screens post). */
public class ConsultSettings {

    @SerializedName("activated")
    public boolean activated;

    @SerializedName("consent_given")
    public boolean consentGiven;

    /** Whether the bank details are verified. */
    @SerializedName("nodal_status")
    public boolean nodalStatus;

    /**
     * Null when the key is absent; each item is Parcelable on its own.
     */
    @SerializedName("sub_specialization")
    public ArrayList<SubSpecialization> subSpecializationList;

    @SerializedName("is_direct_available")
    public boolean isDirectAvailable;

    @SerializedName("is_certified")
    public boolean isCertified;

    @SerializedName("is_certification_enabled")
    public boolean isCertificationEnabled;

    @SerializedName("speciality")
    public String speciality;

    @SerializedName("timezone")
    public String timezone;

    /** Greater than 0 once consult is valid for the doctor. */
    @SerializedName("status")
    public int status;

    @SerializedName("blocked")
    public boolean blocked;

    @SerializedName("paid_consultation")
    public PaidConsultation paidConsultationDetails;

    @SerializedName("is_paid_enabled")
    public boolean isPaidEnabled;

    @SerializedName("basic_subscription_details")
    public BasicConsultation basicSubscriptionDetails;

    @SerializedName("follow_up_details")
    public FollowupDetails followupDetails;

    /**
     * Read from "auto_allocation_details".
     */
    @SerializedName("auto_allocation_details")
    public OnDemandConsultation onDemandConsultationDetails;

    @SerializedName("is_call_enabled")
    public boolean isCallEnabled;

    @SerializedName("doctor_details_confirmed")
    public boolean doctorDetailsConfirmed;

    /** Null on the server means unlimited. */
    @SerializedName("num_ques_day")
    public Integer numQuesDay;

    @SerializedName("preferred_days")
    public String preferredConsultationDays;

    @SerializedName("preferred_timings")
    public String preferredConsultationTimings;

    /** Questions a day; 0 stands for unlimited. */
    public int getNumberOfQuestionPerDay() {
        // Unboxes with a null check: null or a missing key gives 0, and {"num_ques_day": 5} gives
        // 5. A server value of 0 also gives 0, so the getter cannot tell it apart from unlimited.
        return numQuesDay == null ? 0 : numQuesDay;
    }

    public String getPreferredConsultationDays() {
        return preferredConsultationDays;
    }

    public String getPreferredConsultationTimings() {
        return preferredConsultationTimings;
    }

    public static class SubSpecialization implements Parcelable {
        @SerializedName("id")
        public int id;

        @SerializedName("name")
        public String name;

        /** 1 when the doctor takes questions of this sub-speciality, else 0. */
        @SerializedName("is_activated")
        public int isActivated;

        public String getName() {
            return name;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Written as int, string, int; createFromParcel must read in that same order, or each
            // field would be read from the wrong slot.
            dest.writeInt(id);
            dest.writeString(name);
            dest.writeInt(isActivated);
        }

        public static final Creator<SubSpecialization> CREATOR = new Creator<SubSpecialization>() {
            @Override
            public SubSpecialization createFromParcel(Parcel in) {
                // Built with the implicit no-arg constructor, then filled field by field in write
                // order.
                SubSpecialization subSpecialization = new SubSpecialization();
                subSpecialization.id = in.readInt();
                subSpecialization.name = in.readString();
                subSpecialization.isActivated = in.readInt();
                return subSpecialization;
            }

            @Override
            public SubSpecialization[] newArray(int size) {
                return new SubSpecialization[size];
            }
        };
    }

    public static class FollowupDetails {
        @SerializedName("enabled")
        public boolean isEnabled;

        /**
         * A boolean under "status", unlike the outer class's int status.
         */
        @SerializedName("status")
        public boolean followupStatus;

        /**
         * The number of free follow-ups, read from "free_follow_ups".
         */
        @SerializedName("free_follow_ups")
        public int numOfFollowups;

        @SerializedName("validity_days")
        public int validityDays;

        @SerializedName("transaction_sms_enabled")
        public boolean transactionSmsEnabled;
    }

    public static class PaidConsultation {
        @SerializedName("fee")
        public int fee;

        @SerializedName("paid_status")
        public boolean paidStatus;

        @SerializedName("enabled")
        public boolean enabled;

        /** The platform's share of the fee, in percent. */
        @SerializedName("aggregator_share_percent")
        public int aggregatorSharePercent;

        @SerializedName("bank_details_submitted")
        public boolean bankDetailsSubmitted;

        @SerializedName("bank_details_status")
        public String bankDetailsStatus;
    }

    public static class BasicConsultation {
        @SerializedName("enabled")
        public boolean basicEnabled;
    }

    /** On-demand consults: 1 for day timings, 2 for night. */
    public static class OnDemandConsultation {
        /**
         * Boxed, so it is null when the key is absent or null, apart from false; unboxing it
         * unchecked throws a NullPointerException.
         */
        @SerializedName("enabled")
        public Boolean ondemandEnabled;

        /**
         * Reads 0 when absent, which is neither of the two values in the class comment.
         */
        @SerializedName("preferred_timings")
        public int preferredTimings;
    }
}
