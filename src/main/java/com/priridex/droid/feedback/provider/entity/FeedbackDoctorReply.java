/*
 * Represents a reply to a review, with its id, text, time, replier details, status and who
 * replied, parsed by Gson from snake_case keys. It is written to a Parcel as one int and six
 * strings, and the Parcel constructor reads them back in the same sequence. The no-argument
 * constructor gives an empty reply whose id is 0 and whose strings are null.
 */
package com.priridex.droid.feedback.provider.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class FeedbackDoctorReply implements Parcelable {

    @SerializedName("id")
    public int id;

    @SerializedName("reply_text")
    public String replyText;

    @SerializedName("replied_at")
    public String repliedAt;

    @SerializedName("replier_name")
    public String replierName;

    @SerializedName("replier_logo")
    public String replierLogo;

    @SerializedName("reply_status")
    public String replyStatus;

    @SerializedName("replied_by")
    public String repliedBy;

    public static final Parcelable.Creator<FeedbackDoctorReply> CREATOR = new Parcelable.Creator<FeedbackDoctorReply>() {
        public FeedbackDoctorReply createFromParcel(Parcel in) {
            return new FeedbackDoctorReply(in);
        }

        public FeedbackDoctorReply[] newArray(int size) {
            return new FeedbackDoctorReply[size];
        }
    };

    public FeedbackDoctorReply() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel p, int flags) {
        // The write order is id, replyStatus, then the rest; because replyStatus is out of
        // declaration order, any change here needs the same change in the Parcel constructor.
        p.writeInt(this.id);
        p.writeString(this.replyStatus);
        p.writeString(this.replyText);
        p.writeString(this.repliedAt);
        p.writeString(this.replierName);
        p.writeString(this.replierLogo);
        p.writeString(this.repliedBy);
    }

    public FeedbackDoctorReply(Parcel p) {
        // Mirrors writeToParcel step by step; reading replyText before replyStatus would swap the
        // two values.
        this.id = p.readInt();
        this.replyStatus = p.readString();
        this.replyText = p.readString();
        this.repliedAt = p.readString();
        this.replierName = p.readString();
        this.replierLogo = p.readString();
        this.repliedBy = p.readString();
    }

}
