/*
 * Shows a feedback message along with a type and a timeout value.
 */
package app.feedback.listener;

public interface FeedbackMessageListener {
    void showFeedbackMessage(String message, int type,
                             int timeout);
}
