/*
 * Carries one feed article between screens as a Parcelable, writing its fields to a parcel and
 * reading them back in the same order.
 */
package com.priridex.droid.dorreza.provider.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One article of the health feed as the feed API sends it: its text, picture, share link and counts.
 * isLiked is 1 when the doctor likes it, else 0.
 */
public class DetailPost implements Parcelable {

    public int postId;
    public String title;
    public String contentTxt;
    public String shareUrl;
    public String postImageUrl;
    public int viewCount;
    public int likeCount;
    public int isLiked;
    public boolean hasEditorFeedback;
    public boolean readEditorFeedback;

    public DetailPost() {
    }

    /**
     * Reads in exactly the order writeToParcel writes; adding or moving a field in one without the
     * other shifts every later value.
     */
    public DetailPost(Parcel in) {
        postId = in.readInt();
        title = in.readString();
        contentTxt = in.readString();
        shareUrl = in.readString();
        postImageUrl = in.readString();
        viewCount = in.readInt();
        likeCount = in.readInt();
        isLiked = in.readInt();
        // Booleans travel as one byte each, 1 for true and 0 for false, and any non-zero byte
        // reads back as true.
        hasEditorFeedback = in.readByte() != 0;
        readEditorFeedback = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(postId);
        dest.writeString(title);
        dest.writeString(contentTxt);
        dest.writeString(shareUrl);
        dest.writeString(postImageUrl);
        dest.writeInt(viewCount);
        dest.writeInt(likeCount);
        dest.writeInt(isLiked);
        dest.writeByte((byte) (hasEditorFeedback ? 1 : 0));
        dest.writeByte((byte) (readEditorFeedback ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Required by Parcelable; newArray(3) gives an array of three nulls.
     */
    public static final Creator<DetailPost> CREATOR = new Creator<DetailPost>() {
        @Override
        public DetailPost createFromParcel(Parcel in) {
            return new DetailPost(in);
        }

        @Override
        public DetailPost[] newArray(int size) {
            return new DetailPost[size];
        }
    };
}
