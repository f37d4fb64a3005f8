package com.priridex.droid.feedback.provider.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The patient who gave a feedback, as the API sends it under "patient".
 */
public class Patient implements Parcelable {

    public static final Parcelable.Creator<Patient> CREATOR = new Parcelable.Creator<Patient>() {
        public Patient createFromParcel(Parcel in) {
            return new Patient();
        }

        public Patient[] newArray(int size) {
            return new Patient[size];
        }
    };

    @Override
    public void writeToParcel(Parcel p, int flags) {
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
