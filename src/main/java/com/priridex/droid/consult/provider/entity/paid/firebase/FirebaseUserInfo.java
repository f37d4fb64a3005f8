/*
 * Patient details as kept under a user's node, with a Parcel form and a conversion to the
 * prescription model. The Parcel order (name, age, gender, firebaseId, lastUpdated) matches the
 * order FirebaseChat uses when it writes its own userInfo inline.
 */
package com.priridex.droid.consult.provider.entity.paid.firebase;

import android.os.Parcel;
import android.os.Parcelable;

import com.priridex.droid.prescription.model.PrescriptionUserInfo;

/**
 * The patient of a chat as the chat database keeps it (fields named as its children).
 */
public class FirebaseUserInfo implements Parcelable {
    public String name;
    public int age;
    public String gender;
    public String firebaseId;
    public long lastUpdated;

    /**
     * The chat database's SDK maps a snapshot into this class through this constructor.
     */
    public FirebaseUserInfo() {
    }

    protected FirebaseUserInfo(Parcel in) {
        name = in.readString();
        age = in.readInt();
        gender = in.readString();
        firebaseId = in.readString();
        lastUpdated = in.readLong();
    }

    public static final Creator<FirebaseUserInfo> CREATOR = new Creator<FirebaseUserInfo>() {
        @Override
        public FirebaseUserInfo createFromParcel(Parcel in) {
            return new FirebaseUserInfo(in);
        }

        @Override
        public FirebaseUserInfo[] newArray(int size) {
            return new FirebaseUserInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeInt(age);
        dest.writeString(gender);
        dest.writeString(firebaseId);
        dest.writeLong(lastUpdated);
    }

    /** The patient as the prescription screens take it. */
    public PrescriptionUserInfo toPrescriptionUser() {
        // The arguments go in as age, gender, then name, unlike the field order; age becomes its
        // decimal string (42 gives "42", a missing age gives "0"), and the remaining five
        // arguments are null.
        return new PrescriptionUserInfo(String.valueOf(age), gender, name, null, null, null, null, null);
    }
}
