/*
 * Receives only the what code of messages that SafeHandler dispatches.
 */
package app.util;

public interface MessageListener {
    void onMessage(int what);
}
