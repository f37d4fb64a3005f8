/*
 * Wraps one Feedback, which Gson reads from the JSON key "review", and passes it between Android
 * components as a Parcelable. The parcel holds only that nested object, written with
 * writeParcelable and read back with Feedback's class loader, so a null review comes back as null.
 */
package com.priridex.droid.feedback.provider.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class DetailFeedback implements Parcelable {

    @SerializedName("review")
    public Feedback review;

    public DetailFeedback(Parcel in) {
        review = in.readParcelable(Feedback.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(review, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<DetailFeedback> CREATOR = new Creator<DetailFeedback>() {
        @Override
        public DetailFeedback createFromParcel(Parcel in) {
            return new DetailFeedback(in);
        }

        @Override
        public DetailFeedback[] newArray(int size) {
            return new DetailFeedback[size];
        }
    };

}
