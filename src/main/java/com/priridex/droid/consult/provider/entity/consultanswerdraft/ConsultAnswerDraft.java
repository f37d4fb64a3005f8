package com.priridex.droid.consult.provider.entity.consultanswerdraft;

/**
 * A doctor's unsent answer to a question, as kept in the consult_answer_drafts table (question_id,
 * answer, next_steps, caution, modified_at).
 */
public class ConsultAnswerDraft {

    private int questionId;
    private String draftAnswer;
    private String nextSteps;
    private String cautionSteps;
    private String modifiedAt;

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
}
