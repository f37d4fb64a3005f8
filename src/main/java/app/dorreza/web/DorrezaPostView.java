/*
 * Screen contract for reporting post-loading status, checking connectivity and setting bookmark
 * state.
 */
package app.dorreza.web;

public interface DorrezaPostView {
    void showError(String error);

    void showProgress(int percentage);

    void showMessage(String message);

    boolean isConnected();

    void onRetry();

    boolean setBookmarked(boolean status);
}
