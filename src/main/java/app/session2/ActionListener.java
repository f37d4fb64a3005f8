package app.session2;

/**
 * Started when the user signs in and stopped when the user signs out (the alarms of a feature).
 */
public interface ActionListener {

    void onStart();

    void onStop();
}
