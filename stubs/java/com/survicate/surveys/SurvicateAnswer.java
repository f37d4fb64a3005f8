// Stand-in for the Survicate surveys SDK (not served): an answer to a survey question.
package com.survicate.surveys;

public class SurvicateAnswer {

    private final String type;
    private final String value;

    public SurvicateAnswer(String type, String value) {
        this.type = type;
        this.value = value;
    }

    public String getType() {
        return type;
    }

    public String getValue() {
        return value;
    }
}
