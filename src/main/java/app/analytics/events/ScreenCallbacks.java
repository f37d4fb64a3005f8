/*
 * Callbacks a screen implements for retrying, dismissing and restoring saved state.
 */
package app.analytics.events;

import android.os.Bundle;

public interface ScreenCallbacks {

    void onRetry();

    void onDismiss();

    void onRestore(Bundle savedInstanceState);


}
