/*
 * A refresh call plus readiness checks a caller can consult before refreshing.
 */
package app.feedback.listener;

public interface FeedbackFragmentView {

    void refreshView();

    boolean isViewReady();

    boolean isAdded();
}
