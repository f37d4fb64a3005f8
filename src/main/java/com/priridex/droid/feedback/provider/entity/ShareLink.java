/*
 * Holds the short URL that Gson reads from short_url and parcels it as a single string; the only
 * constructor reads from a Parcel, and CREATOR calls it to rebuild instances.
 */
package com.priridex.droid.feedback.provider.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ShareLink implements Parcelable {

    @SerializedName("short_url")
    public String shortUrl;

    public static final Parcelable.Creator<ShareLink> CREATOR
            = new Parcelable.Creator<ShareLink>() {
        public ShareLink createFromParcel(Parcel in) {
            return new ShareLink(in);
        }

        public ShareLink[] newArray(int size) {
            return new ShareLink[size];
        }
    };

    public ShareLink(Parcel in){
        this.shortUrl = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Pairs with the single readString in the constructor, so a null URL survives the round
        // trip.
        dest.writeString(shortUrl);
    }
}
