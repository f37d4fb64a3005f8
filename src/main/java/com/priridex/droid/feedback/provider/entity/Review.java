/*
 * Models one patient review with its survey response, optional doctor reply, status and moderation
 * note, as Gson reads it from JSON, and lets it move through a Parcel. The survey response is a
 * nested ReviewDetail holding a list of ReviewAlterations, and the reply is a FeedbackDoctorReply.
 * Each nested type writes and reads its own fields, while Review's writeToParcel and Parcel
 * constructor handle the top-level fields in one shared order. getCronFrequency turns the stored
 * frequency text into a minute count.
 */
package com.priridex.droid.feedback.provider.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import app.util.CrashLogger;

import java.util.ArrayList;

public class Review implements Parcelable {

    @SerializedName("unread")
    public boolean unread;

    @SerializedName("id")
    public int id;

    @SerializedName("recommendation")
    public String recommendation;

    @SerializedName("survey_response")
    public ReviewDetail surveyResponse;

    @SerializedName("practice_id")
    public int practiceId;

    @SerializedName("review_reply")
    public FeedbackDoctorReply reviewReply;

    @SerializedName("status")
    public String status;

    @SerializedName("status_modified_at")
    public String statusModifiedAt;

    @SerializedName("note")
    public String note;

    /**
     * Kept as text such as "15min"; outside code reads it only through getCronFrequency.
     */
    @SerializedName("cron_frequency")
    private String cronFrequency;

    /**
     * Starts with empty nested objects, so code that reads surveyResponse or reviewReply on a
     * hand-built review does not meet null; Gson leaves them in place when a payload omits those
     * keys.
     */
    public Review() {
        surveyResponse = new ReviewDetail();
        reviewReply = new FeedbackDoctorReply();
    }

    /** Parses the cron frequency (e.g. "15min") into its number of minutes, or 0 if it can't be read. */
    public int getCronFrequency() {
        try {
            // replace strips every "min", so "15min" gives "15" and then 15; "15 min" leaves "15 "
            // and throws NumberFormatException, and a null cronFrequency throws
            // NullPointerException.
            return Integer.parseInt(cronFrequency.replace("min", ""));
        } catch (NumberFormatException e) {
            CrashLogger.logThrowable(e);
        } catch (NullPointerException e) {
            CrashLogger.logThrowable(e);
        }
        // Both failures are logged and fall through to here, so 0 also stands for a missing or
        // malformed value.
        return 0;
    }

    /**
     * Holds the review text, its date and a list of alteration spans; the list is written as a
     * typed list and rebuilt through ReviewAlterations.CREATOR.
     */
    public static class ReviewDetail implements Parcelable {
        @SerializedName("id")
        public int id;

        @SerializedName("reviewed_on")
        public String reviewedOn;

        @SerializedName("review_text")
        public String reviewText;

        @SerializedName("review_alterations")
        public ArrayList<ReviewAlterations> reviewAlterations;

        public static final Creator<ReviewDetail> CREATOR = new Creator<ReviewDetail>() {
            @Override
            public ReviewDetail createFromParcel(Parcel in) {
                return new ReviewDetail(in);
            }

            @Override
            public ReviewDetail[] newArray(int size) {
                return new ReviewDetail[size];
            }
        };

        public ReviewDetail() {
        }

        public ReviewDetail(Parcel in) {
            this.id = in.readInt();
            this.reviewedOn = in.readString();
            this.reviewText = in.readString();
            // A null list written by writeTypedList comes back as null here, not as an empty list.
            reviewAlterations = in.createTypedArrayList(ReviewAlterations.CREATOR);

        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(id);
            dest.writeString(reviewedOn);
            dest.writeString(reviewText);
            dest.writeTypedList(reviewAlterations);
        }
    }

    /**
     * A span of the review text bounded by startIndex and endIndex, with a reason; id, startIndex,
     * endIndex and reason are parcelled in that order.
     */
    public static class ReviewAlterations implements Parcelable {
        @SerializedName("id")
        public int id;

        @SerializedName("start_index")
        public int startIndex;

        @SerializedName("end_index")
        public int endIndex;

        @SerializedName("reason")
        public String reason;

        public static final Creator<ReviewAlterations> CREATOR = new Creator<ReviewAlterations>() {
            @Override
            public ReviewAlterations createFromParcel(Parcel in) {
                return new ReviewAlterations(in);
            }

            @Override
            public ReviewAlterations[] newArray(int size) {
                return new ReviewAlterations[size];
            }
        };

        public ReviewAlterations(Parcel in) {
            this.id = in.readInt();
            this.startIndex = in.readInt();
            this.endIndex = in.readInt();
            this.reason = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(id);
            dest.writeInt(startIndex);
            dest.writeInt(endIndex);
            dest.writeString(reason);
        }
    }

    public static final Creator<Review> CREATOR
            = new Creator<Review>() {

        public Review createFromParcel(Parcel in) {
            return new Review(in);
        }

        public Review[] newArray(int size) {
            return new Review[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel p, int flags) {
        // A boolean is sent as one byte, 1 or 0, and the constructor treats any nonzero byte as
        // true.
        p.writeByte((byte) (this.unread ? 1 : 0));
        p.writeInt(this.id);
        p.writeString(this.recommendation);
        // Nested objects are written with their class names, and a null survey response or reply
        // is written as null and read back as null.
        p.writeParcelable(this.surveyResponse, flags);
        p.writeInt(this.practiceId);
        p.writeParcelable(this.reviewReply, flags);
        p.writeString(this.status);
        // note, cronFrequency and statusModifiedAt go last in this order, which differs from
        // declaration order, and the constructor must read them the same way.
        p.writeString(this.note);
        p.writeString(this.cronFrequency);
        p.writeString(this.statusModifiedAt);
    }

    /**
     * Does not call the no-argument constructor, so the nested objects are exactly what was
     * parcelled, null included.
     */
    public Review(Parcel p) {
        this.unread = p.readByte() != 0;
        this.id = p.readInt();
        this.recommendation = p.readString();
        // Each class loader lets readParcelable resolve the nested class recorded by
        // writeParcelable.
        this.surveyResponse = p.readParcelable(ReviewDetail.class.getClassLoader());
        this.practiceId = p.readInt();
        this.reviewReply = p.readParcelable(FeedbackDoctorReply.class.getClassLoader());
        this.status = p.readString();
        this.note = p.readString();
        this.cronFrequency = p.readString();
        this.statusModifiedAt = p.readString();
    }
}
