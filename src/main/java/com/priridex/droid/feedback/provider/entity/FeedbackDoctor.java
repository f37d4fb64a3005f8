/*
 * Holds a doctor's name and photo link parsed by Gson, and moves them through a Parcel as two
 * strings, name first; the no-argument constructor leaves both null for code that builds one by
 * hand, while CREATOR rebuilds one from a Parcel.
 */
package com.priridex.droid.feedback.provider.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class FeedbackDoctor implements Parcelable {

    @SerializedName("name")
    public String name;

    @SerializedName("photoLink")
    public String photoLink;

    public static final Parcelable.Creator<FeedbackDoctor> CREATOR = new Parcelable.Creator<FeedbackDoctor>() {
        public FeedbackDoctor createFromParcel(Parcel in) {
            return new FeedbackDoctor(in);
        }

        public FeedbackDoctor[] newArray(int size) {
            return new FeedbackDoctor[size];
        }
    };

    public FeedbackDoctor(){

    }

    @Override
    public void writeToParcel(Parcel p, int flags) {
        // This order must match the Parcel constructor, which reads name and then photoLink.
        p.writeString(this.name);
        p.writeString(this.photoLink);
    }

    public FeedbackDoctor(Parcel p) {
        this.name = p.readString();
        this.photoLink = p.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
