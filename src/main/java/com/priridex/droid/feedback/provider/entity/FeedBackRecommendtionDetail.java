/*
 * Holds a list of answer entries together with three int counters; Gson fills it from the keys
 * pageCount, response_count, page and details, and Parcels carry it. Each answer is a
 * FeedbackRecommendationDetails of four strings. The parcel form puts the answer list first and
 * the three ints after it, in the same order on both sides.
 */
package com.priridex.droid.feedback.provider.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.priridex.droid.common.provider.entity.BaseEntity;

import java.util.ArrayList;

public class FeedBackRecommendtionDetail extends BaseEntity implements Parcelable {

    @SerializedName("pageCount")
    public int pageCount;

    @SerializedName("response_count")
    public int responseCount;

    @SerializedName("page")
    public int page;

    @SerializedName("details")
    public ArrayList<FeedbackRecommendationDetails> details;

    /**
     * Leaves every field at its default: details is null and the three ints are 0.
     */
    public FeedBackRecommendtionDetail() {

    }

    /**
     * The list is read before the ints, unlike the field order above, because writeToParcel writes
     * it first; the two methods must change together. A list written as null comes back null.
     */
    public FeedBackRecommendtionDetail(Parcel in) {
        details = in.createTypedArrayList(FeedbackRecommendationDetails.CREATOR);
        pageCount = in.readInt();
        responseCount = in.readInt();
        page = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(details);
        dest.writeInt(pageCount);
        dest.writeInt(responseCount);
        dest.writeInt(page);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<FeedBackRecommendtionDetail> CREATOR = new Creator<FeedBackRecommendtionDetail>() {
        @Override
        public FeedBackRecommendtionDetail createFromParcel(Parcel in) {
            return new FeedBackRecommendtionDetail(in);
        }

        @Override
        public FeedBackRecommendtionDetail[] newArray(int size) {
            return new FeedBackRecommendtionDetail[size];
        }
    };



    /**
     * Returns null for every key, so a lookup through BaseEntity.get finds no value on this type.
     */
    @Override
    public Object get(String key) {
        return null;
    }

    public static class FeedbackRecommendationDetails implements Parcelable {

        @SerializedName("submitted_on")
        public String submittedOn;

        @SerializedName("source")
        public String source;

        @SerializedName("respondee_name")
        public String respondeeName;

        @SerializedName("answer")
        public String answer;

        /**
         * Reads four strings in field order, matching writeToParcel; each may be null.
         */
        public FeedbackRecommendationDetails(Parcel in) {
            submittedOn = in.readString();
            source = in.readString();
            respondeeName = in.readString();
            answer = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(submittedOn);
            dest.writeString(source);
            dest.writeString(respondeeName);
            dest.writeString(answer);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<FeedbackRecommendationDetails> CREATOR = new Creator<FeedbackRecommendationDetails>() {
            @Override
            public FeedbackRecommendationDetails createFromParcel(Parcel in) {
                return new FeedbackRecommendationDetails(in);
            }

            @Override
            public FeedbackRecommendationDetails[] newArray(int size) {
                return new FeedbackRecommendationDetails[size];
            }
        };
    }

}
