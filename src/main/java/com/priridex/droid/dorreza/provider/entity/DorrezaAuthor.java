/*
 * Carries an article's author across screens as a Parcelable, with its three strings written and
 * read in one fixed order.
 */
package com.priridex.droid.dorreza.provider.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The doctor who wrote an article: name, specialization and photo.
 */
public class DorrezaAuthor implements Parcelable {

    public String name;
    public String specialization;
    public String imageUrl;

    public DorrezaAuthor() {
    }

    /**
     * Same order as writeToParcel: name, then specialization, then image URL; a null string is
     * written and read back as null.
     */
    public DorrezaAuthor(Parcel in) {
        name = in.readString();
        specialization = in.readString();
        imageUrl = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(specialization);
        dest.writeString(imageUrl);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<DorrezaAuthor> CREATOR = new Creator<DorrezaAuthor>() {
        @Override
        public DorrezaAuthor createFromParcel(Parcel in) {
            return new DorrezaAuthor(in);
        }

        @Override
        public DorrezaAuthor[] newArray(int size) {
            return new DorrezaAuthor[size];
        }
    };
}
