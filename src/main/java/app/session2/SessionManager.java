/*
 * Gives feature code the signed-in user's profile, tokens, launch counters and enabled services
 * through getters; setServiceEnabled is the only method that changes state.
 */
package app.session2;

import com.priridex.droid.bridge.Service;

import java.util.HashSet;

/**
 * The signed-in user's session as the features see it (implemented in app.account.bridge).
 */
public interface SessionManager {

    /**
     * Takes a Service value, while getServices returns a set of plain strings.
     */
    boolean hasService(Service service);

    void setServiceEnabled(Service service, boolean enabled);

    HashSet<String> getServices();

    String getProfileToken();

    boolean isLoggedIn();

    long getCreatedAt();

    String getCurrentPracticeName();

    boolean isFirstLaunch();

    boolean isSurveyDone();

    String getCountry();

    String getFirstName();

    String getLastName();

    String getCity();

    String getAvatarUrl();

    String getEmail();

    String getPhone();

    String getDeviceToken();

    String getApiToken();

    String getUserId();

    String getName();

    String getRayToken();

    int getLoginCount();

    String getAppVersion();

    int getVersionCode();

    boolean isVerified();

    boolean isPremium();

    boolean isForeground();

    boolean isTermsAccepted();

    int getRetryCount();

    // Other names callers use for getEmail and getApiToken (the account id).
    default String getUserEmailAddress() {
        // Forwards to getEmail, so an implementation supplies the value once.
        return getEmail();
    }

    default String getUserAccountId() {
        // Forwards to getApiToken, not getUserId, so this and getUserId can return different
        // values.
        return getApiToken();
    }
}
