/*
 * Notified by RaySyncTask when a sync pass ends, whether or not it ran.
 */
package app.sync;

public interface SyncCallback {
    void onComplete();
}
