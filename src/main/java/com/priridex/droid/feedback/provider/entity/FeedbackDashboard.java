/*
 * Carries a feedback dashboard summary that Gson fills from the JSON keys named in each
 * @SerializedName, and that Android can pass between components as a Parcelable. writeToParcel and
 * the Parcel constructor handle the seven fields in one fixed order, because a Parcel stores
 * values without names. CREATOR rebuilds an instance through that constructor. getTotalCount gives
 * callers "0" in place of an unusable total.
 */
package com.priridex.droid.feedback.provider.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import app.util.AndroidUtils;

import java.util.ArrayList;

public class FeedbackDashboard implements Parcelable {

    @SerializedName("reviews")
    public ArrayList<Feedback> reviews;

    @SerializedName("vote")
    public int vote;

    /**
     * Returns the raw total_count string unless the helper reports it empty or it equals "null" in
     * any letter case; for example "12" comes back as "12", while "NULL" becomes "0".
     */
    public String getTotalCount() {
        /*
         * In some case the API returns the total count as
         * empty string or null - in such case consider the
         * total review count as 0
         */
        return !AndroidUtils.isEmptyString(totalCount) && !"null".equalsIgnoreCase(totalCount)? totalCount : "0";
    }

    @SerializedName("reviews_count")
    private String reviewsCount;

    @SerializedName("recommendation")
    public Integer recommendation;

    @SerializedName("total_count")
    public String totalCount;

    @SerializedName("positive_reviews_count")
    public int positiveReviewsCount;

    @SerializedName("negative_reviews_count")
    public int negativeReviewsCount;

    public static final Parcelable.Creator<FeedbackDashboard> CREATOR = new Parcelable.Creator<FeedbackDashboard>() {
        public FeedbackDashboard createFromParcel(Parcel in) {
            return new FeedbackDashboard(in);
        }

        public FeedbackDashboard[] newArray(int size) {
            return new FeedbackDashboard[size];
        }
    };

    public FeedbackDashboard(Parcel in) {
        // The read order must mirror writeToParcel exactly, since reordering either side shifts
        // every later field.
        this.reviews = in.createTypedArrayList(Feedback.CREATOR);
        this.vote = in.readInt();
        this.reviewsCount = in.readString();
        // readValue pairs with writeValue, so a missing recommendation comes back as null rather
        // than 0.
        this.recommendation = (Integer) in.readValue(Integer.class.getClassLoader());
        this.totalCount = in.readString();
        this.positiveReviewsCount = in.readInt();
        this.negativeReviewsCount = in.readInt();
    }

    @Override
    public int describeContents() {
        // Returning 0 declares that the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeTypedList records the list size, or a null marker, and then each Feedback;
        // createTypedArrayList reads them back with Feedback.CREATOR.
        dest.writeTypedList(this.reviews);
        dest.writeInt(this.vote);
        dest.writeString(this.reviewsCount);
        dest.writeValue(this.recommendation);
        dest.writeString(this.totalCount);
        dest.writeInt(this.positiveReviewsCount);
        dest.writeInt(this.negativeReviewsCount);
    }
}
