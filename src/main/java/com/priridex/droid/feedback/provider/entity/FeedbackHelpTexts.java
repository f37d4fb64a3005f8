/*
 * Holds the list of disputed-review help texts, each a key with a subject and a message, as Gson
 * reads them from disputed_texts. The outer class parcels the list as a typed list, and the nested
 * FeedbackHelpText parcels its own three strings. The outer Parcel constructor rebuilds each
 * element through FeedbackHelpText.CREATOR, so the nested class's write and read orders must
 * agree.
 */
package com.priridex.droid.feedback.provider.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class FeedbackHelpTexts implements Parcelable {

    @SerializedName("disputed_texts")
    public ArrayList<FeedbackHelpText> disputedTexts = new ArrayList<>();

    /**
     * One help entry, whose key, subject and message are written and read in that order.
     */
    public static class FeedbackHelpText implements Parcelable {
        @SerializedName("key")
        public String key;

        @SerializedName("subject")
        public String subject;

        @SerializedName("message")
        public String message;

        public static final Creator<FeedbackHelpText> CREATOR = new Creator<FeedbackHelpText>() {
            public FeedbackHelpText createFromParcel(Parcel in) {
                return new FeedbackHelpText(in);
            }

            public FeedbackHelpText[] newArray(int size) {
                return new FeedbackHelpText[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel p, int flags) {
            p.writeString(key);
            p.writeString(subject);
            p.writeString(message);
        }

        public FeedbackHelpText() {

        }

        public FeedbackHelpText(Parcel p) {
            this.key = p.readString();
            this.subject = p.readString();
            this.message = p.readString();
        }

    }

    public static final Parcelable.Creator<FeedbackHelpTexts> CREATOR
            = new Parcelable.Creator<FeedbackHelpTexts>() {
        public FeedbackHelpTexts createFromParcel(Parcel in) {
            return new FeedbackHelpTexts(in);
        }

        public FeedbackHelpTexts[] newArray(int size) {
            return new FeedbackHelpTexts[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel p, int flags) {
        // Writes the element count and then calls each element's own writeToParcel, or writes a
        // null marker when the list is null.
        p.writeTypedList(this.disputedTexts);
    }

    public FeedbackHelpTexts(Parcel p) {
        // Builds a fresh ArrayList, calling FeedbackHelpText.CREATOR once per written element.
        this.disputedTexts = p.createTypedArrayList(FeedbackHelpText.CREATOR);
    }
}
