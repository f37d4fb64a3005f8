package app.session2;

/**
 * Implemented by the application: whether the user is active in the app, and which activity is in
 * the foreground (its fully qualified class name).
 */
public interface AuthStatus {

    boolean isEnabled();

    String getForegroundActivity();
}
