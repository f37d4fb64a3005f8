/*
 * Gson model of a page of consult questions: a count and a list of DoctorQuestion, each with its
 * replies, images and patient info. serverTime and DoctorQuestion.type are transient, so Gson
 * neither reads nor writes them, and they stay 0 until code sets them. DoctorReply is Parcelable
 * through its own JSON, while DoctorQuestion is not Parcelable and travels inside Question as
 * JSON. Both DoctorReply and DoctorQuestion take their "id" from BaseConsultEntity.
 */
package com.priridex.droid.consult.provider.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/** A page of consult questions; serverTime is stamped from the response. */
public class Questions {

    /**
     * Read from "count"; nothing here ties it to the size of questions.
     */
    @SerializedName("count")
    public int count;

    /**
     * Null when the key is absent, not an empty list.
     */
    @SerializedName("questions")
    public ArrayList<DoctorQuestion> questions;

    public transient long serverTime;

    /** A doctor's answer to a question. */
    public static class DoctorReply extends BaseConsultEntity implements Parcelable {
        @SerializedName("text")
        public String text;

        @SerializedName("extra_text")
        public String extraText;

        @SerializedName("caution_text")
        public String cautionText;

        @SerializedName("created_at")
        public String createdAt;

        @SerializedName("priridex_account_id")
        public int priridexAccountId;

        @SerializedName("flag_code")
        public String flagCode;

        @SerializedName("doctor")
        public DoctorDetail doctor;

        @SerializedName("vote_count")
        public int voteCount;

        public int getVoteCount() {
            return voteCount;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /** Written as its JSON. */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Gson writes the whole reply, including the inherited id and the nested doctor, and
            // createFromParcel must parse it back as the same class.
            dest.writeString(new Gson().toJson(this));
        }

        public static final Creator<DoctorReply> CREATOR = new Creator<DoctorReply>() {
            @Override
            public DoctorReply createFromParcel(Parcel in) {
                // Parses back to a new DoctorReply; fields absent from the string keep their
                // defaults.
                return new Gson().fromJson(in.readString(), DoctorReply.class);
            }

            @Override
            public DoctorReply[] newArray(int size) {
                return new DoctorReply[size];
            }
        };
    }

    public static class DoctorQuestion extends BaseConsultEntity {
        @SerializedName("subject")
        public String subject;

        @SerializedName("text")
        public String text;

        @SerializedName("speciality")
        public String speciality;

        @SerializedName("created_at")
        public String createdAt;

        /** "ASSIGNED" for questions assigned to this doctor; other values come from explore. */
        @SerializedName("assignment_channel")
        public String assignmentChannel;

        @SerializedName("patient_info")
        public Patient patientInfo;

        @SerializedName("replies")
        public ArrayList<DoctorReply> replies;

        @SerializedName("images")
        public ArrayList<File> images;

        @SerializedName("view_count")
        public int viewCount;

        @SerializedName("bookmark_count")
        public int bookmarkCount;

        @SerializedName("vote_count")
        public int voteCount;

        /** Row kind set by the lists: 1 explore, -1 or 0 assigned. */
        public transient int type;

        public int getViewCount() {
            return viewCount;
        }

        public int getBookmarkCount() {
            return bookmarkCount;
        }

        public int getVoteCount() {
            return voteCount;
        }

        /**
         * Sets the transient row kind; because it is transient, it is left out when a Question
         * writes its JSON into a Parcel.
         */
        public void setType(int type) {
            this.type = type;
        }

        /**
         * Substring match: any channel containing "ASSIGNED", e.g. "ASSIGNED" or "AUTO_ASSIGNED",
         * counts. A null channel returns false.
         */
        public boolean isAssigned() {
            return assignmentChannel != null && assignmentChannel.contains("ASSIGNED");
        }

        /** Answered from the explore list: any channel other than an assignment. */
        public boolean isAnsweredFromExplore() {
            // For a non-null channel, exactly one of this and isAssigned is true; for a null
            // channel, both are false.
            return assignmentChannel != null && !assignmentChannel.contains("ASSIGNED");
        }
    }

    public static class Patient {
        @SerializedName("gender")
        public String gender;

        /** Years, as a numeric string. */
        @SerializedName("age")
        public String age;

        /**
         * An absent weight or height reads as 0.0.
         */
        @SerializedName("weight")
        public double weight;

        @SerializedName("height")
        public double height;

        @SerializedName("location")
        public String location;

        @SerializedName("occupation")
        public String occupation;

        /**
         * Boxed flag: null when absent, apart from false; the text field beside it holds the
         * details.
         */
        @SerializedName("allergy_status")
        public Boolean allergyStatus;

        @SerializedName("allergies")
        public String allergies;

        @SerializedName("medication_status")
        public Boolean medicationStatus;

        @SerializedName("medications")
        public String medications;

        @SerializedName("prev_diagnosed_conditions_status")
        public Boolean prevDiagnosedConditionsStatus;

        @SerializedName("prev_diagnosed_conditions")
        public String prevDiagnosedConditions;

        public int getAge() {
            // A null age gives 0 and "34" gives 34; an empty or non-numeric string throws
            // NumberFormatException.
            return age == null ? 0 : Integer.parseInt(age);
        }

        public double getWeight() {
            return weight;
        }

        public double getHeight() {
            return height;
        }
    }

    public static class DoctorDetail {
        @SerializedName("name")
        public String name;

        @SerializedName("speciality")
        public String speciality;

        @SerializedName("profile_picture")
        public String profilePicture;
    }

    /**
     * Inside Questions this name hides java.io.File; images holds these url wrappers.
     */
    public static class File {
        @SerializedName("url")
        public String url;
    }
}
