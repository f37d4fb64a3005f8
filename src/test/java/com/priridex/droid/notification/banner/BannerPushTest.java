/*
 * Tests banner and upgrade pushes. handler() builds a GcmNotificationHandler from a
 * NotificationHandler proxy that does nothing and a SessionManager proxy whose isVerified returns
 * the flag it is given. The banner test reads what NotificationUtils stored, the parcel test
 * writes a banner and reads it back, and the upgrade test sends a push through a created
 * BaseNotificationListenerService after SeededDoctor signs in. The upgrade test then reads the
 * posted notification from the shadow NotificationManager.
 */
package com.priridex.droid.notification.banner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;

import androidx.test.core.app.ApplicationProvider;

import app.base.GcmNotificationHandler;
import app.base.NotificationHandler;
import app.session2.SessionManager;

import com.google.gson.Gson;
import com.priridex.droid.account.service.SeededDoctor;
import com.priridex.droid.notification.BaseNotificationListenerService;
import com.priridex.droid.notification.provider.entity.GCMBannerMessage;
import com.priridex.droid.notification.utils.NotificationUtils;

import java.lang.reflect.Proxy;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A "banner" push is kept for the app to show (as the banner's JSON) only for a verified session,
 * and a banner survives the parcel that carries it to BannerFragment. An "upgrade_required" push
 * reaching the notification service shows the store notice with the push's own text.
 */
@RunWith(RobolectricTestRunner.class)
public class BannerPushTest {

    /**
     * Every proxy method except isVerified returns null.
     */
    private static GcmNotificationHandler handler(boolean verified) {
        NotificationHandler notificationHandler = (NotificationHandler) Proxy.newProxyInstance(
                BannerPushTest.class.getClassLoader(), new Class<?>[] {NotificationHandler.class},
                (proxy, method, args) -> null);
        SessionManager session = (SessionManager) Proxy.newProxyInstance(
                BannerPushTest.class.getClassLoader(), new Class<?>[] {SessionManager.class},
                (proxy, method, args) -> "isVerified".equals(method.getName()) ? verified : null);
        return new GcmNotificationHandler(notificationHandler, session);
    }

    private static JSONObject bannerPush() throws Exception {
        // The banner's fields are a JSON string nested inside the push's own JSON.
        return new JSONObject().put("type", "banner")
                .put("message", "{\"bannerId\":5,\"title\":\"New plan\",\"targetUrl\":\"https://example.org/p\"}");
    }

    @Test
    public void aBannerPushIsStoredOnlyForAVerifiedSession() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        NotificationUtils utils = NotificationUtils.newInstance(context);

        // The unverified push goes first: once a banner is stored, a later check could not show
        // that the unverified push was dropped.
        handler(false).onReceive(context, bannerPush());
        assertFalse(utils.isAppBannerAvailable());

        handler(true).onReceive(context, bannerPush());
        assertTrue(utils.isAppBannerAvailable());
        // The banner is stored as JSON, so it is parsed back with Gson to check its fields.
        GCMBannerMessage stored = new Gson().fromJson(utils.getBannerMessage(), GCMBannerMessage.class);
        assertEquals(5, stored.bannerId);
        assertEquals("New plan", stored.title);
        assertEquals("https://example.org/p", stored.targetUrl);
        // A footer the push never sent reads back as an empty string, not null.
        assertEquals("", stored.footer);
    }

    @Test
    public void aBannerSurvivesItsParcel() {
        GCMBannerMessage banner = new GCMBannerMessage();
        banner.bannerId = 3;
        banner.title = "Title";
        banner.primaryActionLabel = "Open";
        banner.payLoad = "{}";
        // The parcel is written, then rewound to position 0; reading without the rewind would
        // start past the data.
        Parcel parcel = Parcel.obtain();
        banner.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        GCMBannerMessage copy = GCMBannerMessage.CREATOR.createFromParcel(parcel);
        // The parcel is recycled only after the copy has been read from it.
        parcel.recycle();
        assertEquals(3, copy.bannerId);
        assertEquals("Title", copy.title);
        assertEquals("Open", copy.primaryActionLabel);
        assertEquals("{}", copy.payLoad);
        // The campaign was never set, and it comes back from the parcel as an empty string.
        assertEquals("", copy.campaign);
    }

    @Test
    public void anUpgradeRequiredPushShowsItsOwnText() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        SeededDoctor.signIn(context);
        Bundle push = new Bundle();
        push.putString("payload", new JSONObject().put("type", "upgrade_required").put("message_id", 61)
                .put("app_version_code", 400).put("message", "Update to keep consulting").toString());
        // create() runs the service's onCreate, and the push goes through handlePayload under the
        // "payload" key.
        Robolectric.buildService(BaseNotificationListenerService.class).create().get().handlePayload(push);

        // The store notice is posted under id 12341.
        Notification notice = shadowOf(context.getSystemService(NotificationManager.class)).getNotification(12341);
        // String.valueOf turns missing text into "null", so the assertion fails with a clear
        // message instead of throwing.
        assertEquals("Update to keep consulting", String.valueOf(notice.extras.getCharSequence(Notification.EXTRA_TEXT)));
    }
}
