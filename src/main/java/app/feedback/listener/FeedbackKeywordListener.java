/*
 * Takes a keyword and reports whether the current one is valid.
 */
package app.feedback.listener;

public interface FeedbackKeywordListener {

    void setKeyword(String keyword);

    boolean isKeywordValid();
}
