/*
 * Models a summary response that Gson fills and that travels through Parcels. The outer object has
 * two parts. FeedbackRecoSummary holds a total entry plus a list of entries of the same
 * FeedbackGraphMonth shape, each with two int counters and two strings. FeedbackRecoSummaryDetail
 * holds a positive and a negative FeedBackRecommendtionDetail. Every class writes its fields in a
 * fixed order, and its Parcel constructor reads them back in that same order.
 */
package com.priridex.droid.feedback.provider.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class FeedBackRecommendationSummary implements Parcelable {

    @SerializedName("summary")
    public FeedbackRecoSummary summary;

    @SerializedName("summaryDetails")
    public FeedbackRecoSummaryDetail summaryDetails;

    /**
     * Reads summary and then summaryDetails, the order writeToParcel writes them. Changing the
     * order on only one side would hand one part's data to the wrong field.
     */
    public FeedBackRecommendationSummary(Parcel in) {
        summary = in.readParcelable(FeedbackRecoSummary.class.getClassLoader());
        summaryDetails = in.readParcelable(FeedbackRecoSummaryDetail.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(summary, flags);
        dest.writeParcelable(summaryDetails, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android rebuilds instances through this static CREATOR field, including when an enclosing
     * object reads this class with readParcelable.
     */
    public static final Creator<FeedBackRecommendationSummary> CREATOR = new Creator<FeedBackRecommendationSummary>() {
        @Override
        public FeedBackRecommendationSummary createFromParcel(Parcel in) {
            return new FeedBackRecommendationSummary(in);
        }

        @Override
        public FeedBackRecommendationSummary[] newArray(int size) {
            return new FeedBackRecommendationSummary[size];
        }
    };

    /**
     * The total uses the same FeedbackGraphMonth type as each list element, so one type carries
     * both the overall numbers and each entry.
     */
    public static class FeedbackRecoSummary implements Parcelable {

        @SerializedName("total")
        public FeedbackGraphMonth total;

        @SerializedName("months")
        public ArrayList<FeedbackGraphMonth> months;

        /**
         * The list is rebuilt directly with FeedbackGraphMonth.CREATOR, so no class loader is
         * needed. A list written as null comes back null, and an empty list comes back empty.
         */
        public FeedbackRecoSummary(Parcel in) {
            total = in.readParcelable(FeedbackGraphMonth.class.getClassLoader());
            months = in.createTypedArrayList(FeedbackGraphMonth.CREATOR);
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeParcelable(total, flags);
            // writeTypedList writes each element without its class name. The reader therefore has
            // to name the element type itself, which the constructor does by passing
            // FeedbackGraphMonth.CREATOR.
            dest.writeTypedList(months);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<FeedbackRecoSummary> CREATOR = new Creator<FeedbackRecoSummary>() {
            @Override
            public FeedbackRecoSummary createFromParcel(Parcel in) {
                return new FeedbackRecoSummary(in);
            }

            @Override
            public FeedbackRecoSummary[] newArray(int size) {
                return new FeedbackRecoSummary[size];
            }
        };

        /**
         * The parcel form is exactly four values in field order: the two ints, then the two
         * strings, either of which may be null.
         */
        public static class FeedbackGraphMonth implements Parcelable {

            @SerializedName("overall_positive")
            public int overallPositive;

            @SerializedName("overall_negative")
            public int overallNegative;

            @SerializedName("last_updated")
            public String lastUpdated;

            @SerializedName("data_for")
            public String dataFor;

            public FeedbackGraphMonth(Parcel in) {
                overallPositive = in.readInt();
                overallNegative = in.readInt();
                lastUpdated = in.readString();
                dataFor = in.readString();

            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(overallPositive);
                dest.writeInt(overallNegative);
                dest.writeString(lastUpdated);
                dest.writeString(dataFor);
            }

            @Override
            public int describeContents() {
                return 0;
            }

            public static final Creator<FeedbackGraphMonth> CREATOR = new Creator<FeedbackGraphMonth>() {
                @Override
                public FeedbackGraphMonth createFromParcel(Parcel in) {
                    return new FeedbackGraphMonth(in);
                }

                @Override
                public FeedbackGraphMonth[] newArray(int size) {
                    return new FeedbackGraphMonth[size];
                }
            };

        }
    }

    /**
     * Both sides share one type, and each is written with writeParcelable, which records the class
     * name. That is why each read passes that type's class loader.
     */
    public static class FeedbackRecoSummaryDetail implements Parcelable {

        @SerializedName("positive")
        public FeedBackRecommendtionDetail positive;

        @SerializedName("negative")
        public FeedBackRecommendtionDetail negative;

        /**
         * positive is read first because it is written first. The two reads are identical in form,
         * so swapping them on one side only would quietly exchange positive and negative without
         * any error.
         */
        public FeedbackRecoSummaryDetail(Parcel in) {
            positive = in.readParcelable(FeedBackRecommendtionDetail.class.getClassLoader());
            negative = in.readParcelable(FeedBackRecommendtionDetail.class.getClassLoader());
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeParcelable(positive, flags);
            dest.writeParcelable(negative, flags);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<FeedbackRecoSummaryDetail> CREATOR = new Creator<FeedbackRecoSummaryDetail>() {
            @Override
            public FeedbackRecoSummaryDetail createFromParcel(Parcel in) {
                return new FeedbackRecoSummaryDetail(in);
            }

            @Override
            public FeedbackRecoSummaryDetail[] newArray(int size) {
                return new FeedbackRecoSummaryDetail[size];
            }
        };

    }

}
