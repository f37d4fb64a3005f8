/*
 * Holds one draft answer, built either empty and filled through setters or whole through the
 * five-argument constructor. It goes into a Parcel as questionId followed by the four strings, and
 * CREATOR rebuilds it by passing the reads straight to that constructor.
 */
package com.priridex.droid.consult.provider.entity.consultanswerdraft;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A doctor's unsent answer to a question, as kept in the consult_answer_drafts table (question_id,
 * answer, next_steps, caution, modified_at).
 */
public class ConsultAnswerDraft implements Parcelable {

    private int questionId;
    private String draftAnswer;
    private String nextSteps;
    private String cautionSteps;
    private String modifiedAt;

    /**
     * Leaves questionId 0 and every string null until set.
     */
    public ConsultAnswerDraft() {
    }

    public ConsultAnswerDraft(int questionId, String draftAnswer, String nextSteps, String cautionSteps,
            String modifiedAt) {
        this.questionId = questionId;
        this.draftAnswer = draftAnswer;
        this.nextSteps = nextSteps;
        this.cautionSteps = cautionSteps;
        this.modifiedAt = modifiedAt;
    }

    public void setQuestionId(int questionId) {
        this.questionId = questionId;
    }

    public String getDraftAnswer() {
        return draftAnswer;
    }

    public void setDraftAnswer(String draftAnswer) {
        this.draftAnswer = draftAnswer;
    }

    public String getNextSteps() {
        return nextSteps;
    }

    public void setNextSteps(String nextSteps) {
        this.nextSteps = nextSteps;
    }

    public String getCautionSteps() {
        return cautionSteps;
    }

    public void setCautionSteps(String cautionSteps) {
        this.cautionSteps = cautionSteps;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order (the int, then answer, next steps, caution and modifiedAt) must match
        // the constructor's parameter order used on reading; swapping two strings here would swap
        // those fields silently.
        dest.writeInt(questionId);
        dest.writeString(draftAnswer);
        dest.writeString(nextSteps);
        dest.writeString(cautionSteps);
        dest.writeString(modifiedAt);
    }

    public static final Creator<ConsultAnswerDraft> CREATOR = new Creator<ConsultAnswerDraft>() {
        @Override
        public ConsultAnswerDraft createFromParcel(Parcel in) {
            // Java evaluates arguments left to right, so the reads happen in the order written
            // above.
            return new ConsultAnswerDraft(in.readInt(), in.readString(), in.readString(),
                    in.readString(), in.readString());
        }

        @Override
        public ConsultAnswerDraft[] newArray(int size) {
            return new ConsultAnswerDraft[size];
        }
    };
}
