/*
 * Receives push data as intent extras and hands it to NotificationHandler. enqueueWork packs a
 * Bundle into a work intent, and onHandleWork passes its extras to handlePayload. Bundles without
 * a payload, custom or sendbird key go to handleUnsignedPayload; the rest are parsed as JSON. A
 * parsed message is dropped when validateAccount finds another account; otherwise it is handled
 * and reported by id and channel through NotificationSyncer. A JSONException anywhere in parsing
 * is logged and the message is dropped.
 */
package com.priridex.droid.notification;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.core.app.JobIntentService;
import androidx.core.app.IntentServicePlus;

import app.util.CrashLogger;
import app.base.NotificationHandler;
import app.base.NotificationParser;
import app.notification.sync.NotificationSyncer;
import app.session2.SessionManager;

import com.priridex.droid.common.utils.NotificationException;

import dagger.android.AndroidInjection;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

public class BaseNotificationListenerService extends IntentServicePlus {

  /**
   * Every enqueueWork call for this class must use this same id, as JobIntentService requires of
   * work for one service class.
   */
  private static final int JOB_ID = 104;

  @Inject
  public NotificationHandler notificationHandler;
  @Inject
  public SessionManager session;
  @Inject
  public NotificationParser notificationTracker;

  public static void enqueueWork(Context context, Bundle data) {
    Intent intent = new Intent(context, BaseNotificationListenerService.class);
    if (data != null) {
      intent.putExtras(data);
    }
    JobIntentService.enqueueWork(context, BaseNotificationListenerService.class, JOB_ID, intent);
  }

  @Override
  public void onCreate() {
    // Fields are injected before super.onCreate so they are set before any work is handled.
    AndroidInjection.inject(this);
    super.onCreate();
  }

  @Override
  public void onHandleWork(Intent intent) {
    if (intent != null) {
      handlePayload(intent.getExtras());
    }
  }

  public final void handlePayload(Bundle bundle) {
    if (bundle == null) {
      return;
    }

    // A bundle holding none of the three JSON keys is treated as a plain key-value notification.
    if (!bundle.containsKey("payload") && !bundle.containsKey("custom") && !bundle.containsKey("sendbird")) {
      handleUnsignedPayload(bundle);
      return;
    }

    try {
      // Priority is payload, then sendbird, then custom; a bundle holding both sendbird and custom
      // is parsed from sendbird.
      String payloadKey = bundle.containsKey("payload") ? "payload" : bundle.containsKey("sendbird") ? "sendbird" : "custom";
      JSONObject payload = new JSONObject(bundle.getString(payloadKey));
      // some payloads nest the message under `a`
      if (payload.has("a")) {
        payload = payload.getJSONObject("a");
      }

      String type = payload.getString("type");

      // sendbird messages are dispatched under the sendbird type
      if ("sendbird".equals(payloadKey)) {
        // Example: a sendbird payload whose JSON type is "chat" is handled as "sendbird", but it
        // is still tracked under channel "chat", because channel_id reads the JSON again.
        type = payloadKey;
      }

      if (type == null) {
        return;
      }

      // validateAccount also reads message_id as an int, so a payload without it throws here and
      // is logged rather than handled.
      if (!validateAccount(payload)) {
        return;
      }

      notificationHandler.handleCustomPayload(this, type, payload);
      String message_id = String.valueOf(payload.getInt("message_id"));
      String channel_id = payload.has("sub_type") ? payload.getString("sub_type") : payload.getString("type");
      trackMessage(message_id, channel_id);
    } catch (JSONException payloadParsingException) {
      CrashLogger.logException(payloadParsingException);
    }
  }

  public final void handleUnsignedPayload(Bundle bundle) {
    // Plain bundles are handled only while the session is verified; otherwise they are dropped
    // silently.
    if (!session.isVerified()) {
      return;
    }

    String type = bundle.getString("type");

    if (type == null) {
      return;
    }

    notificationHandler.handleBundle(this, type, bundle);
  }

  /**
   * Returns false only when account_id is present and differs, ignoring case, from the session's
   * API token. A missing account_id is logged but accepted. The keys map is attached to the logged
   * exception as context.
   */
  public final boolean validateAccount(final JSONObject payload) throws JSONException {
    final androidx.collection.ArrayMap<String, String> keys = new androidx.collection.ArrayMap<>();
    keys.put("type", payload.getString("type"));
    if (payload.has("sub_type")) {
      keys.put("sub_type", payload.getString("sub_type"));
    }
    keys.put("account_id", session.getApiToken());
    keys.put("message_id", String.valueOf(payload.getInt("message_id")));
    if (payload.has("account_id")) {
      final String accountId = payload.getString("account_id");
      if (!session.getApiToken().equalsIgnoreCase(accountId)) {
        keys.put("message_account_id", accountId);
        CrashLogger.logExceptionWithKeys(new NotificationException("Notification error: Mismatch account_id"), keys);
        return false;
      }
    } else {
      CrashLogger.logExceptionWithKeys(new NotificationException("Notification error: without account_id"), keys);
    }
    return true;
  }

  public final void trackMessage(final String id, final String channel) {
    final NotificationSyncer notificationSyncer = new NotificationSyncer(this, false, notificationTracker);
    notificationSyncer.postReceivedId(id, channel);
  }
}
