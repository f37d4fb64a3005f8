// Stand-in for Firebase JobDispatcher (com.firebase:firebase-jobdispatcher, not served): cancels through
// its driver, reporting "no driver" when the driver is unavailable.
package com.firebase.jobdispatcher;

public class FirebaseJobDispatcher {

    public static final int CANCEL_RESULT_SUCCESS = 0;
    public static final int CANCEL_RESULT_UNKNOWN_ERROR = 1;
    public static final int CANCEL_RESULT_NO_DRIVER_AVAILABLE = 2;

    private final Driver driver;

    public FirebaseJobDispatcher(Driver driver) {
        this.driver = driver;
    }

    public int cancel(String tag) {
        if (!driver.isAvailable()) {
            return CANCEL_RESULT_NO_DRIVER_AVAILABLE;
        }
        return driver.cancel(tag);
    }

    public int cancelAll() {
        if (!driver.isAvailable()) {
            return CANCEL_RESULT_NO_DRIVER_AVAILABLE;
        }
        return driver.cancelAll();
    }
}
