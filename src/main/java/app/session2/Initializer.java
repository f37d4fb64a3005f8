package app.session2;

import android.content.Context;

/**
 * A start-up step that runs with a context.
 */
public interface Initializer {

    void initialize(Context context);
}
