/*
 * Carries an article's editor feedback as a Parcelable. The count and the list of points are
 * written and read in the same order, and each point parcels its own five fields.
 */
package com.priridex.droid.dorreza.provider.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * The editors' feedback on one article: each point with its rating, and how many there are.
 */
public class DorrezaEditorFeedback implements Parcelable {

    /**
     * Stored apart from the list; nothing here sets it from the list's size.
     */
    public int feedbackCount;
    public ArrayList<EditorFeedback> editorFeedback;

    public DorrezaEditorFeedback() {
    }

    public DorrezaEditorFeedback(Parcel in) {
        feedbackCount = in.readInt();
        // createTypedArrayList reads back what writeTypedList wrote, building each point through
        // EditorFeedback.CREATOR; a null list is written as -1 and comes back null.
        editorFeedback = in.createTypedArrayList(EditorFeedback.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(feedbackCount);
        dest.writeTypedList(editorFeedback);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<DorrezaEditorFeedback> CREATOR = new Creator<DorrezaEditorFeedback>() {
        @Override
        public DorrezaEditorFeedback createFromParcel(Parcel in) {
            return new DorrezaEditorFeedback(in);
        }

        @Override
        public DorrezaEditorFeedback[] newArray(int size) {
            return new DorrezaEditorFeedback[size];
        }
    };

    /**
     * One feedback point with when it was written and last changed; a rating of 3 or more counts as
     * positive.
     */
    public static class EditorFeedback implements Parcelable {

        public String title;
        public String feedback;
        public int rating;
        public String createdAt;
        public String modifiedAt;

        public EditorFeedback() {
        }

        /**
         * The order must match writeToParcel below: title, feedback, rating, created, modified.
         */
        public EditorFeedback(Parcel in) {
            title = in.readString();
            feedback = in.readString();
            rating = in.readInt();
            createdAt = in.readString();
            modifiedAt = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(title);
            dest.writeString(feedback);
            dest.writeInt(rating);
            dest.writeString(createdAt);
            dest.writeString(modifiedAt);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Used by the outer class's createTypedArrayList to rebuild each point.
         */
        public static final Creator<EditorFeedback> CREATOR = new Creator<EditorFeedback>() {
            @Override
            public EditorFeedback createFromParcel(Parcel in) {
                return new EditorFeedback(in);
            }

            @Override
            public EditorFeedback[] newArray(int size) {
                return new EditorFeedback[size];
            }
        };
    }
}
