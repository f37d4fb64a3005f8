package app.session2;

/**
 * Keeps the tokens and the foreground flag that requests are sent with.
 */
public interface PrefStore {

    void setValidated(boolean validated);

    void setDeviceToken(String rayAuthToken);

    void setApiToken(String apiToken);

    void clear();
}
