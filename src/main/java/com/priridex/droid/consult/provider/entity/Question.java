package com.priridex.droid.consult.provider.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

/** One question as the answer flow loads it; serverTime is stamped from the response. */
public class Question implements Parcelable {

    @SerializedName("question")
    public Questions.DoctorQuestion question;

    public transient long serverTime;

    @Override
    public int describeContents() {
        return 0;
    }

    /** Written as its JSON, then the server time. */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(new Gson().toJson(this));
        dest.writeLong(serverTime);
    }

    public static final Creator<Question> CREATOR = new Creator<Question>() {
        @Override
        public Question createFromParcel(Parcel in) {
            Question question = new Gson().fromJson(in.readString(), Question.class);
            question.serverTime = in.readLong();
            return question;
        }

        @Override
        public Question[] newArray(int size) {
            return new Question[size];
        }
    };
}
