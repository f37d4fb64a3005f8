/*
 * Wraps the reply object found under review_response in the response to posting a reply, and
 * parcels it as a single nested Parcelable.
 */
package com.priridex.droid.feedback.provider.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class FeedbackDoctorReplyPostResponse implements Parcelable {

    @SerializedName("review_response")
    public FeedbackDoctorReply reviewResponse;

    public static final Parcelable.Creator<FeedbackDoctorReplyPostResponse> CREATOR
            = new Parcelable.Creator<FeedbackDoctorReplyPostResponse>() {
        public FeedbackDoctorReplyPostResponse createFromParcel(Parcel in) {
            return new FeedbackDoctorReplyPostResponse(in);
        }

        public FeedbackDoctorReplyPostResponse[] newArray(int size) {
            return new FeedbackDoctorReplyPostResponse[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel p, int flags) {
        // writeParcelable stores the class name ahead of the reply's own fields, and it also
        // accepts a null reply.
        p.writeParcelable(this.reviewResponse, flags);
    }

    public FeedbackDoctorReplyPostResponse(Parcel p) {
        // The class loader lets the Parcel find FeedbackDoctorReply by the stored name; a null
        // written by writeToParcel is read back as null.
        this.reviewResponse = p.readParcelable(FeedbackDoctorReply.class.getClassLoader());
    }
}
