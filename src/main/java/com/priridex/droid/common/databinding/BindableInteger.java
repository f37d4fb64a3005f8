/*
 * An integer BindableField that can also travel in a Parcel: it starts at 0, reads a null value as
 * 0, and is written and read back as a single int through CREATOR.
 */
package com.priridex.droid.common.databinding;

import android.os.Parcel;
import android.os.Parcelable;

public class BindableInteger extends BindableField<Integer> {
    public BindableInteger() {
        super(0);
    }

    /**
     * An int argument can never be null, so this field starts with a value either way.
     */
    public BindableInteger(int value) {
        super(value);
    }

    /**
     * A null value reads as 0.
     */
    @Override
    public Integer get() {
        Integer value = super.get();
        return value != null ? value : 0;
    }

    @Override
    public void set(Integer value) {
        super.set(value);
    }

    public static final Parcelable.Creator<BindableInteger> CREATOR =
            new Parcelable.Creator<BindableInteger>() {
                @Override
                public BindableInteger createFromParcel(Parcel source) {
                    return new BindableInteger(source);
                }

                @Override
                public BindableInteger[] newArray(int size) {
                    return new BindableInteger[size];
                }
            };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writing get() rather than the raw field turns a stored null into 0 instead of failing
        // when it is unboxed.
        dest.writeInt(get());
    }

    public BindableInteger(Parcel in) {
        // This reads back the single int that writeToParcel wrote, assigning the field directly
        // rather than going through set.
        this.mValue = in.readInt();
    }
}
