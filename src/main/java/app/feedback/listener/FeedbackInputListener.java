/*
 * A single callback for showing an input error text.
 */
package app.feedback.listener;

public interface FeedbackInputListener {

    void showInputError(String error);
}
