// Stand-in for the MaterialDateTimePicker 2.x fork the code is written against (com.wdullaer:materialdatetimepicker;
// served 2.5.0 is built on the support library, 4.2.3 has another listener and androidx fragments):
// a time of day (hour 0-23, minute, second).
package com.wdullaer.materialdatetimepicker.time;

import android.os.Parcel;
import android.os.Parcelable;

public class Timepoint implements Parcelable, Comparable<Timepoint> {

    private final int hour;
    private final int minute;
    private final int second;

    public Timepoint(int hour, int minute, int second) {
        this.hour = hour % 24;
        this.minute = minute % 60;
        this.second = second % 60;
    }

    public Timepoint(int hour, int minute) {
        this(hour, minute, 0);
    }

    public Timepoint(int hour) {
        this(hour, 0, 0);
    }

    public int getHour() {
        return hour;
    }

    public int getMinute() {
        return minute;
    }

    public int getSecond() {
        return second;
    }

    public boolean isAM() {
        return hour < 12;
    }

    public boolean isPM() {
        return hour >= 12;
    }

    private int seconds() {
        return hour * 3600 + minute * 60 + second;
    }

    @Override
    public int compareTo(Timepoint other) {
        return Integer.compare(seconds(), other.seconds());
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Timepoint && ((Timepoint) other).seconds() == seconds();
    }

    @Override
    public int hashCode() {
        return seconds();
    }

    @Override
    public String toString() {
        return hour + "h " + minute + "m " + second + "s";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(hour);
        out.writeInt(minute);
        out.writeInt(second);
    }

    public static final Creator<Timepoint> CREATOR = new Creator<Timepoint>() {
        @Override
        public Timepoint createFromParcel(Parcel in) {
            return new Timepoint(in.readInt(), in.readInt(), in.readInt());
        }

        @Override
        public Timepoint[] newArray(int size) {
            return new Timepoint[size];
        }
    };
}
