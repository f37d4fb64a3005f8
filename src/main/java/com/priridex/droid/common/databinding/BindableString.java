/*
 * Keeps a String in an observable, parcelable field whose get and set turn null into the empty
 * string, and whose blank checks ignore surrounding whitespace.
 */
package com.priridex.droid.common.databinding;

import android.os.Parcel;
import android.os.Parcelable;

public class BindableString extends BindableField<String> {
    public BindableString() {
        super("");
    }

    public int length() {
        return (this.mValue == null) ? 0 : this.mValue.length();
    }

    /**
     * Returns false if either side is empty. The other side is trimmed for that check and this
     * side is not, and the final comparison is exact: "a" and "a" match, "a" and "a " do not, and
     * " " never matches anything.
     */
    public boolean isEquals(BindableString other) {
        return !other.isEmpty() && !mValue.isEmpty() && get().equals(other.get());
    }

    /**
     * With includeWhitespace false the value is trimmed first, so "  ab " gives 2 instead of 5.
     */
    public int length(boolean includeWhitespace) {
        return (this.mValue == null) ? 0 : includeWhitespace ?
                this.mValue.length() : this.mValue.trim().length();
    }

    public boolean isEmpty() {
        return (mValue == null) || mValue.trim().isEmpty();
    }

    public boolean contains(String text) {
        return mValue != null && mValue.contains(text);
    }

    public void clear() {
        set("");
    }

    /**
     * Returns the raw field, which can be null after a Parcel round trip, where get would give the
     * empty string.
     */
    @Override
    public String toString() {
        return mValue;
    }

    @Override
    public String get() {
        String s = super.get();
        return s == null ? "" : s;
    }

    @Override
    public void set(String value) {
        String s = value == null ? "" : value;
        super.set(s);
    }

    public static final Parcelable.Creator<BindableString> CREATOR =
            new Parcelable.Creator<BindableString>() {
                @Override
                public BindableString createFromParcel(Parcel source) {
                    return new BindableString(source);
                }

                @Override
                public BindableString[] newArray(int size) {
                    return new BindableString[size];
                }
            };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString accepts null, so a null mValue survives the round trip through the Parcel
        // constructor.
        dest.writeString(this.mValue);
    }

    public BindableString(Parcel in) {
        this.mValue = in.readString();
    }
}
