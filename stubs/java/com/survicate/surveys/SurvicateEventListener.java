// Stand-in for the Survicate surveys SDK (not served): callbacks of a shown survey.
package com.survicate.surveys;

public abstract class SurvicateEventListener {

    public void onSurveyDisplayed(String surveyId) {
    }

    public void onQuestionAnswered(String surveyId, long questionId, SurvicateAnswer answer) {
    }

    public void onSurveyClosed(String surveyId) {
    }

    public void onSurveyCompleted(String surveyId) {
    }
}
