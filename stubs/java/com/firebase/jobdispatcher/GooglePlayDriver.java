// Stand-in for Firebase JobDispatcher's GooglePlayDriver (firebase-jobdispatcher, not served): it is
// available only where the Google Play services package is installed; it holds no jobs of its own.
package com.firebase.jobdispatcher;

import android.content.Context;
import android.content.pm.PackageManager;

public class GooglePlayDriver implements Driver {

    private static final String GOOGLE_PLAY_SERVICES = "com.google.android.gms";

    private final Context context;

    public GooglePlayDriver(Context context) {
        this.context = context;
    }

    @Override
    public boolean isAvailable() {
        try {
            context.getPackageManager().getPackageInfo(GOOGLE_PLAY_SERVICES, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    @Override
    public int cancel(String tag) {
        return FirebaseJobDispatcher.CANCEL_RESULT_SUCCESS;
    }

    @Override
    public int cancelAll() {
        return FirebaseJobDispatcher.CANCEL_RESULT_SUCCESS;
    }
}
