/*
 * Gson maps the JSON fields by their serialized names. The Parcelable form writes the first nine
 * fields in a fixed order that CREATOR reads back, and getFromCursor fills the table's columns
 * from a cursor row. exists, message and requestRecaptchaV2 are never parcelled, so after a parcel
 * round trip they return to false or null. blocked is also absent from the table, so an account
 * read from a cursor keeps whatever value it had.
 */
package com.priridex.droid.account.provider.entity.account;

import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * The user's account as the account endpoints answer it, and as the account table stores it
 * (AccountContract). The user checks answer exists/message in the same shape.
 */
public class Account implements Parcelable {

    @SerializedName("id")
    public String id;

    @SerializedName("name")
    public String name;

    @SerializedName("email")
    public String email;

    @SerializedName("unverified_email")
    public String unverifiedEmail;

    @SerializedName("mobile")
    public String mobile;

    @SerializedName("city")
    public String city;

    @SerializedName("country")
    public String country;

    @SerializedName("mobile_verified")
    public boolean mobileVerified;

    @SerializedName("blocked")
    public boolean blocked;

    @SerializedName("exists")
    public boolean exists;

    @SerializedName("message")
    public String message;

    @SerializedName("request_recaptcha_v2")
    public boolean requestRecaptchaV2;

    /**
     * Reads the fields in exactly the order writeToParcel writes them; changing one method means
     * changing the other.
     */
    public static final Creator<Account> CREATOR = new Creator<Account>() {
        @Override
        public Account createFromParcel(Parcel in) {
            Account account = new Account();
            account.id = in.readString();
            account.name = in.readString();
            account.email = in.readString();
            account.unverifiedEmail = in.readString();
            account.mobile = in.readString();
            account.city = in.readString();
            account.country = in.readString();
            // Booleans travel as ints: 1 means true, and any other value means false.
            account.mobileVerified = in.readInt() == 1;
            account.blocked = in.readInt() == 1;
            return account;
        }

        @Override
        public Account[] newArray(int size) {
            return new Account[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(email);
        dest.writeString(unverifiedEmail);
        dest.writeString(mobile);
        dest.writeString(city);
        dest.writeString(country);
        dest.writeInt(mobileVerified ? 1 : 0);
        dest.writeInt(blocked ? 1 : 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public boolean hasVerifiedMobile() {
        return mobileVerified;
    }

    /**
     * Only ever sets the flag to true; nothing here clears it.
     */
    public void setHasVerifiedMobile() {
        mobileVerified = true;
    }

    public boolean isBlockedAccount() {
        return blocked;
    }

    public boolean exists() {
        return exists;
    }

    /** Reads the account from the current row of a cursor over AccountContract.FULL_PROJECTION. */
    public Account getFromCursor(Cursor cursor) {
        id = cursor.getString(cursor.getColumnIndexOrThrow(AccountContract.ID));
        name = cursor.getString(cursor.getColumnIndexOrThrow(AccountContract.NAME));
        email = cursor.getString(cursor.getColumnIndexOrThrow(AccountContract.EMAIL));
        unverifiedEmail = cursor.getString(cursor.getColumnIndexOrThrow(AccountContract.UNVERIFIED_EMAIL));
        mobile = cursor.getString(cursor.getColumnIndexOrThrow(AccountContract.MOBILE));
        city = cursor.getString(cursor.getColumnIndexOrThrow(AccountContract.CITY));
        country = cursor.getString(cursor.getColumnIndexOrThrow(AccountContract.COUNTRY));
        // A stored 1 gives true; 0 or any other value gives false.
        mobileVerified = cursor.getInt(cursor.getColumnIndexOrThrow(AccountContract.MOBILE_VERIFIED)) == 1;
        return this;
    }
}
