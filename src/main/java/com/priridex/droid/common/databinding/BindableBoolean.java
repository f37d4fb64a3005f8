/*
 * Holds a Boolean in an observable field that reads null as false and writes to a Parcel as a
 * single byte.
 */
package com.priridex.droid.common.databinding;

import android.os.Parcel;
import android.os.Parcelable;

public class BindableBoolean extends BindableField<Boolean> {
    public BindableBoolean() {
        super(false);
    }

    public BindableBoolean(boolean bVal) {
        super(bVal);
    }

    /**
     * Flips the value through get, so a null value becomes true, and set then notifies observers.
     */
    public void toggle() {
        set(!get());
    }

    @Override
    public Boolean get() {
        Boolean b = super.get();
        return b != null ? b : false;
    }

    @Override
    public void set(Boolean value) {
        // Unlike get, set stores null as given instead of replacing it with false.
        super.set(value);
    }

    public static final Parcelable.Creator<BindableBoolean> CREATOR =
            new Parcelable.Creator<BindableBoolean>() {
                @Override
                public BindableBoolean createFromParcel(Parcel source) {
                    return new BindableBoolean(source);
                }

                @Override
                public BindableBoolean[] newArray(int size) {
                    return new BindableBoolean[size];
                }
            };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes 1 for true and 0 for false, reading mValue directly rather than through get.
        dest.writeByte(mValue ? (byte) 1 : (byte) 0);
    }

    public BindableBoolean(Parcel in) {
        // Any non-zero byte reads back as true.
        this.mValue = in.readByte() != 0;
    }
}
