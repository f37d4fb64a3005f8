package app.session2;

import android.content.Context;

/**
 * Told of screens shown and events counted for the app-rating prompt.
 */
public interface ResultCallback {

    void onEvent(Context ctx, String screen);

    void onResult(Context ctx, int event);
}
