/*
 * Holds the strings for a patient no-show item: type, text, name, phone, datetime, clinic, url and
 * footer, filled by Gson from keys of the same names. All eight fields are plain strings, so the
 * Parcel form is just eight writeString calls, and the Parcel constructor reads them in the
 * identical order. Any field added must go at the same position in both.
 */
package com.priridex.droid.feedback.provider.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class PatientNoShow implements Parcelable {

    @SerializedName("type")
    public String type;

    @SerializedName("text")
    public String text;

    @SerializedName("name")
    public String name;

    @SerializedName("phone")
    public String phone;

    @SerializedName("datetime")
    public String datetime;

    @SerializedName("clinic")
    public String clinic;

    @SerializedName("url")
    public String url;

    @SerializedName("footer")
    public String footer;

    public static final Creator<PatientNoShow> CREATOR = new Creator<PatientNoShow>() {
        @Override
        public PatientNoShow createFromParcel(Parcel in) {
            return new PatientNoShow(in);
        }

        @Override
        public PatientNoShow[] newArray(int size) {
            return new PatientNoShow[size];
        }
    };

    /**
     * Reads in the order writeToParcel writes: type, text, name, phone, datetime, clinic, url,
     * footer.
     */
    public PatientNoShow(Parcel in) {
        this.type = in.readString();
        this.text = in.readString();
        this.name = in.readString();
        this.phone = in.readString();
        this.datetime = in.readString();
        this.clinic = in.readString();
        this.url = in.readString();
        this.footer = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Any of these may be null, and writeString and readString carry a null through unchanged.
        dest.writeString(type);
        dest.writeString(text);
        dest.writeString(name);
        dest.writeString(phone);
        dest.writeString(datetime);
        dest.writeString(clinic);
        dest.writeString(url);
        dest.writeString(footer);
    }
}
