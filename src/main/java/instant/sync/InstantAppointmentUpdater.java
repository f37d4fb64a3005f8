/*
 * Sends an instant notification update to the server asynchronously and reports the outcome twice:
 * as a broadcast to InstantNotificationBroadcastReceiver and through the caller's
 * ResponseListener. The constructor builds the account request headers once, and every request
 * reuses them. Each response is sorted into success, a 400 carrying data, a retryable failure or
 * any other failure. Each case shapes both the broadcast and what the listener receives.
 */
package instant.sync;

import android.content.Context;
import android.content.Intent;

import com.priridex.droid.account.utils.AccountUtils;
import com.priridex.droid.ray.entity.InstantNotification;
import com.priridex.droid.ray.receiver.InstantNotificationBroadcastReceiver;

import app.common.resource.ApiClient;
import app.common.resource.ApiResponse;
import app.common.resource.ResponseListener;
import app.res3.StringResources;

import java.net.HttpURLConnection;

/**
 * Sends an instant notification update to the server and broadcasts the outcome.
 */
public class InstantAppointmentUpdater {

    public Context context;
    /**
     * Account request headers taken once in the constructor and sent with every request.
     */
    public androidx.collection.ArrayMap<String, String> headers;

    public InstantAppointmentUpdater(Context context) {
        this.context = context;
        context.getContentResolver();
        headers = AccountUtils.newInstance(this.context).getApiRequestHeader();
    }

    /**
     * Posts a notification update and broadcasts the outcome to InstantNotificationBroadcastReceiver before
     * calling the listener. notification_id is removed from the caller's params map, so it goes
     * into the URL path and not into the request params.
     */
    public void updateNotification(androidx.collection.ArrayMap<String, String> params, final ResponseListener<InstantNotification> listener) {
        String notificationId = params.remove("notification_id");
        // The id removed from params becomes the last path segment of the request URL.
        String url = "https://service.example/fabric/health/api/instant/notifications/" + notificationId;
        new ApiClient<InstantNotification>(context).fetchAsync(url, params, headers, InstantNotification.class,
                new ResponseListener<InstantNotification>() {
                    @Override
                    public void onResponse(ApiResponse<InstantNotification> response) {
                        // On success the broadcast carries Status Success plus the server's
                        // appointment id, notification status and appointment status.
                        if (response.success) {
                            Intent intent = new Intent();
                            intent.setAction("com.priridex.droid.ray.action.INSTANT_APPOINTMENT_UPDATE");
                            intent.setClass(context, InstantNotificationBroadcastReceiver.class);
                            intent.putExtra("Status", "Success");
                            intent.putExtra("appointment_id", response.data.appointmentId);
                            intent.putExtra("notification_status", response.data.notificationStatus);
                            intent.putExtra("appointment_status", response.data.appointmentStatus);
                            context.sendBroadcast(intent);

                        } else if (response.statusCode == HttpURLConnection.HTTP_BAD_REQUEST && response.data != null) {
                            Intent intent = new Intent();
                            intent.setAction("com.priridex.droid.ray.action.INSTANT_APPOINTMENT_UPDATE");
                            intent.setClass(context, InstantNotificationBroadcastReceiver.class);
                            intent.putExtra("Status", "Overwrite");
                            intent.putExtra("appointment_id", response.data.appointmentId);
                            intent.putExtra("notification_status", response.data.notificationStatus);
                            intent.putExtra("appointment_status", response.data.appointmentStatus);
                            context.sendBroadcast(intent);
                            response.message = null;

                        } else if (ApiClient.isRetryableStatus(response)) {
                            Intent intent = new Intent();
                            intent.setAction("com.priridex.droid.ray.action.INSTANT_APPOINTMENT_UPDATE");
                            intent.setClass(context, InstantNotificationBroadcastReceiver.class);
                            intent.putExtra("Status", "Fail");
                            context.sendBroadcast(intent);
                            response = null;
                        } else {
                            // Any other failure sends no broadcast and replaces the message with
                            // the localized failed_to_respond text.
                            response.message = context.getString(StringResources.failed_to_respond);
                        }
                        // Runs after every branch, so the listener is called exactly once and
                        // after any broadcast.
                        listener.onResponse(response);
                    }
                });
    }
}
