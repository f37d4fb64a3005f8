/*
 * Screen operations a feedback view offers its caller: a network check, switching between content
 * and empty states, showing a list of menu items, several kinds of messages, and toggles for the
 * keyboard, retry button and progress dialog.
 */
package app.feedback.listener;

import java.util.ArrayList;

import app.ui.pager.MenuItem2;

public interface FeedbackView {
    boolean isNetworkConnected();

    void showContent();

    void showEmptyState();

    void hideEmptyState();

    void showFeedbackItems(ArrayList<MenuItem2> items);

    void handleOnSupport();

    void showSnackbarMessage(String message, int type,
                             int timeout);

    void showErrorMessage(String message);

    void showMessage(String message, boolean persistent);

    void hideKeyboard();

    void showRetryButton();

    void showProgressDialog();

    void hideProgressDialog();
}
