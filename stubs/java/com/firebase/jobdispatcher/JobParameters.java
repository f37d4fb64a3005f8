// Stand-in for Firebase JobDispatcher's JobParameters (firebase-jobdispatcher, not served).
package com.firebase.jobdispatcher;

import android.os.Bundle;

public interface JobParameters {

    String getService();

    String getTag();

    Bundle getExtras();
}
