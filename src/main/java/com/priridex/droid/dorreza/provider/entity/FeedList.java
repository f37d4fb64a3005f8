/*
 * Carries a page of articles and the total as a Parcelable; the list is written before the count
 * and read back in that order.
 */
package com.priridex.droid.dorreza.provider.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * A page of articles and the total count of articles the list has on the server.
 */
public class FeedList implements Parcelable {

    /**
     * Starts empty so a new FeedList never holds a null list; after unparcelling it holds whatever
     * was written.
     */
    public ArrayList<DorrezaPost> postlist = new ArrayList<>();
    public int count;

    public FeedList() {
    }

    public FeedList(Parcel in) {
        postlist = in.createTypedArrayList(DorrezaPost.CREATOR);
        count = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(postlist);
        dest.writeInt(count);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<FeedList> CREATOR = new Creator<FeedList>() {
        @Override
        public FeedList createFromParcel(Parcel in) {
            return new FeedList(in);
        }

        @Override
        public FeedList[] newArray(int size) {
            return new FeedList[size];
        }
    };
}
