package app.sync;

import android.os.Bundle;

/**
 * Holds a sync action and its parameters.
 */

public class SyncRequest {

    public String action;
    public Bundle params;

    /**
     * Stores both references as given. The Bundle is not copied, so later changes to it show here.
     */
    public SyncRequest(String action, Bundle params) {
        this.action = action;
        this.params = params;
    }
}
