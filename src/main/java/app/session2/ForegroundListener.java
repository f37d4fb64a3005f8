package app.session2;

/**
 * Gets the result of a request together with whether the app was in the foreground.
 */
public interface ForegroundListener {

    void onForegroundChanged(boolean foregroundActivity);
}
