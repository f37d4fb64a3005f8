/*
 * Carries an article and its author together as a Parcelable, each nested object written with its
 * class name.
 */
package com.priridex.droid.dorreza.provider.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An article in a list: its details and its author (null for the doctor's own articles).
 */
public class DorrezaPost implements Parcelable {

    public DetailPost postDetails;
    public DorrezaAuthor author;

    public DorrezaPost() {
    }

    public DorrezaPost(DetailPost postDetails, DorrezaAuthor author) {
        this.postDetails = postDetails;
        this.author = author;
    }

    public DorrezaPost(Parcel in) {
        // readParcelable needs a class loader that can find the written class; a null written by
        // writeParcelable comes back null, as with a missing author.
        postDetails = in.readParcelable(DetailPost.class.getClassLoader());
        author = in.readParcelable(DorrezaAuthor.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(postDetails, flags);
        dest.writeParcelable(author, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<DorrezaPost> CREATOR = new Creator<DorrezaPost>() {
        @Override
        public DorrezaPost createFromParcel(Parcel in) {
            return new DorrezaPost(in);
        }

        @Override
        public DorrezaPost[] newArray(int size) {
            return new DorrezaPost[size];
        }
    };
}
