/*
 * Receives Firebase data messages and token updates. Messages that CleverTap recognises are
 * rendered by its SDK. Any other message has its custom, payload and sendbird entries copied into
 * a Bundle and enqueued to BaseNotificationListenerService. New tokens go to the injected handler.
 */
package com.priridex.droid.notification.firebase;

import android.os.Bundle;

import com.clevertap.android.sdk.CleverTapAPI;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.priridex.droid.notification.BaseNotificationListenerService;

import app.base.NotificationHandler;

import dagger.android.AndroidInjection;

import java.util.Map;

/**
 * A service that listens for FirebaseMessaging. Message contains data payload.
 */

public class PartnerFirebaseMessageService extends FirebaseMessagingService {
    public NotificationHandler tokenHandler;

    /**
     * The data map is copied into a Bundle because CleverTap inspects a Bundle. Returns false for
     * an empty map or a message not from CleverTap, which leaves it to onMessageReceived.
     */
    public final boolean handleCleverTapMessage(RemoteMessage message) {
        if (!message.getData().isEmpty()) {
            Bundle extras = new Bundle();
            for (Map.Entry<String, String> t : message.getData().entrySet()) {
                extras.putString(t.getKey(), t.getValue());
            }
            if (CleverTapAPI.getNotificationInfo(extras).fromCleverTap) {
                CleverTapAPI.createNotification(getApplicationContext(), extras);
                return true;
            }
        }

        return false;
    }

    @Override
    public void onCreate() {
        injectService();
        super.onCreate();
    }

    @Override
    public void onNewToken(String token) {
        tokenHandler.onTokenRefreshed(token);
    }

    @Override
    public void onMessageReceived(RemoteMessage message) {
        if (message == null || message.getData() == null) {
            return;
        }

        if (!handleCleverTapMessage(message)) {
            Bundle extras = new Bundle();
            // custom is read before payload, so when both keys arrive, the payload value
            // overwrites custom under the same key.
            if (message.getData().containsKey("custom")) {
                extras.putString("payload", message.getData().get("custom"));
            }

            if (message.getData().containsKey("payload")) {
                extras.putString("payload", message.getData().get("payload"));
            }

            if(message.getData().containsKey("sendbird")) {
                extras.putString("sendbird", message.getData().get("sendbird"));
            }

            BaseNotificationListenerService.enqueueWork(this, extras);
        }
    }

    private void injectService() {
        AndroidInjection.inject(this);
    }
}
