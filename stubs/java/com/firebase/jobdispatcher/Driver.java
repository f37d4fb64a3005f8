// Stand-in for Firebase JobDispatcher (com.firebase:firebase-jobdispatcher, not served): the scheduler
// a dispatcher hands its work to.
package com.firebase.jobdispatcher;

public interface Driver {

    boolean isAvailable();

    /** One of FirebaseJobDispatcher.CANCEL_RESULT_*. */
    int cancel(String tag);

    /** One of FirebaseJobDispatcher.CANCEL_RESULT_*. */
    int cancelAll();
}
