/*
 * Lets callers check a Service synchronously or watch its status as a Single, and send events with
 * string parameters, with success reported as a Single<Boolean>.
 */
package app.session2;

import android.content.Context;

import com.priridex.droid.bridge.Service;

import io.reactivex.Single;

import java.util.Map;

/**
 * Subscription requests for the account's services.
 */
public interface ServiceClient {

    boolean isServiceAvailable(Service service);

    Single<Boolean> observeServiceStatus(Context context, Service service);

    void logEvent(String city);

    Single<Boolean> sendEvent(Context context, String service, Map<String, String> params);
}
