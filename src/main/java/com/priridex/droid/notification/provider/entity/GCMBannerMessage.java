/*
 * Carries a banner's id and its text, image and target fields. It writes them to a Parcel and
 * reads them back in one fixed order, which lets it be passed wherever a Parcelable is accepted.
 */
package com.priridex.droid.notification.provider.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An in-app banner, from a push payload (parsed with Gson) or built by the app. Text fields
 * default to "" so an absent key reads as empty.
 */
public class GCMBannerMessage implements Parcelable {

    /**
     * Stays 0 when the payload does not include it.
     */
    public int bannerId;
    public String product = "";
    public String campaign = "";
    public String title = "";
    public String message = "";
    public String footer = "";
    public String imageUrl = "";
    public String primaryActionLabel = "";
    public String targetScreen = "";
    public String targetUrl = "";
    public String payLoad = "";

    public GCMBannerMessage() {
    }

    protected GCMBannerMessage(Parcel in) {
        // The reads must follow the order of writeToParcel exactly, the int first and then the ten
        // strings; reordering one would silently move values between fields.
        bannerId = in.readInt();
        product = in.readString();
        campaign = in.readString();
        title = in.readString();
        message = in.readString();
        footer = in.readString();
        imageUrl = in.readString();
        primaryActionLabel = in.readString();
        targetScreen = in.readString();
        targetUrl = in.readString();
        payLoad = in.readString();
    }

    public static final Creator<GCMBannerMessage> CREATOR = new Creator<GCMBannerMessage>() {
        @Override
        public GCMBannerMessage createFromParcel(Parcel in) {
            return new GCMBannerMessage(in);
        }

        @Override
        public GCMBannerMessage[] newArray(int size) {
            return new GCMBannerMessage[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(bannerId);
        dest.writeString(product);
        dest.writeString(campaign);
        dest.writeString(title);
        dest.writeString(message);
        dest.writeString(footer);
        dest.writeString(imageUrl);
        dest.writeString(primaryActionLabel);
        dest.writeString(targetScreen);
        dest.writeString(targetUrl);
        dest.writeString(payLoad);
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }
}
