/*
 * Holds a discount as a mode and a value, compared by both fields and passed between components as
 * a Parcelable. writeToParcel writes mode and then value, and the Parcel constructor reads them
 * back in the same order. CREATOR uses that constructor to rebuild instances.
 */
package com.priridex.droid.ray.invoices;

import android.os.Parcel;
import android.os.Parcelable;

public class Discount implements Parcelable {
    public int mode;
    public double value;

    public int getMode() {
        return mode;
    }

    public double getValue() {
        return value;
    }

    public Discount(Parcel in) {
        // The read order has to match writeToParcel: int first, then double.
        mode = in.readInt();
        value = in.readDouble();
    }

    public Discount(int mode, double value) {
        this.mode = mode;
        this.value = value;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Discount)) return false;
        Discount discount = (Discount) o;
        return mode == discount.mode &&
                value == discount.value;
    }

    @Override
    public int hashCode() {
        int result = 17;
        result = 31 * result + mode;
        // The 64-bit pattern of value is folded into an int by XORing its high and low halves.
        long temp = Double.doubleToLongBits(value);
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        return result;
    }

    @Override
    public String toString() {
        return "Discount [" +
                "mode =" + mode +
                ", value =" + value +
                ']';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mode);
        dest.writeDouble(value);
    }

    /**
     * CREATOR is the static field Android looks up to rebuild a Discount from a Parcel.
     */
    public static final Parcelable.Creator<Discount> CREATOR = new Parcelable.Creator<Discount>() {
        @Override
        public Discount createFromParcel(Parcel in) {
            return new Discount(in);
        }

        @Override
        public Discount[] newArray(int size) {
            return new Discount[size];
        }
    };
}
