/*
 * Represents one feedback entry that Gson fills and Parcels carry: three object parts (review,
 * patient, doctor), two strings, a list of VisitedFor items and a boolean flag. The no-argument
 * constructor and the list's initializer make each of these objects non-null from the start. The
 * Parcel constructor reads the fields in exactly the order writeToParcel writes them.
 */
package com.priridex.droid.feedback.provider.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Feedback implements Parcelable {

    @SerializedName("review")
    public Review review;

    @SerializedName("patient")
    public Patient patient;

    @SerializedName("doctor")
    public FeedbackDoctor doctor;

    @SerializedName("entity")
    public String entity;

    @SerializedName("entity_id")
    public String entityId;

    @SerializedName("contexts")
    public ArrayList<VisitedFor> contexts = new ArrayList<>();

    @SerializedName("is_contested")
    public boolean isContested;

    /**
     * Gson calls a no-argument constructor when a class has one, so a JSON entry that lacks any of
     * these parts still yields non-null empty objects.
     */
    public Feedback() {
        this.review = new Review();
        this.patient = new Patient();
        this.doctor = new FeedbackDoctor();

    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(review, flags);
        dest.writeParcelable(patient, flags);
        dest.writeParcelable(doctor, flags);
        dest.writeString(entity);
        dest.writeString(entityId);
        dest.writeTypedList(this.contexts);
        // The boolean is written as one byte, 1 or 0; the reader treats any nonzero byte as true.
        dest.writeByte((byte) (isContested ? 1 : 0));
    }

    /**
     * Field initializers run before this body, so contexts is already an empty list when
     * readTypedList fills it in place. Each of the three parts comes back null if it was written
     * as null.
     */
    public Feedback(Parcel in) {
        review = in.readParcelable(Review.class.getClassLoader());
        patient = in.readParcelable(Patient.class.getClassLoader());
        doctor = in.readParcelable(FeedbackDoctor.class.getClassLoader());
        entity = in.readString();
        entityId = in.readString();
        in.readTypedList(this.contexts, VisitedFor.CREATOR);
        isContested = in.readByte() != 0;
    }

    public static final Creator<Feedback> CREATOR = new Creator<Feedback>() {
        @Override
        public Feedback createFromParcel(Parcel in) {
            return new Feedback(in);
        }

        @Override
        public Feedback[] newArray(int size) {
            return new Feedback[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Has only a Parcel constructor. Its parcel form is the int id followed by the two strings, in
     * the same order on both sides.
     */
    public static class VisitedFor implements Parcelable {
        @SerializedName("id")
        public int id;

        @SerializedName("type")
        public String type;

        @SerializedName("text")
        public String text;

        public VisitedFor(Parcel in) {
            this.id = in.readInt();
            this.type = in.readString();
            this.text = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.id);
            dest.writeString(this.type);
            dest.writeString(this.text);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<VisitedFor> CREATOR = new Creator<VisitedFor>() {
            @Override
            public VisitedFor createFromParcel(Parcel source) {
                return new VisitedFor(source);
            }

            @Override
            public VisitedFor[] newArray(int size) {
                return new VisitedFor[size];
            }
        };
    }

}
