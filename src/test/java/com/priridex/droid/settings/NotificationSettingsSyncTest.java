/*
 * Starts the replacement server once for the class and empties it before each test. The first test
 * signs the seeded doctor in and stores two settings on the server under the returned account id.
 * getNotificationSettings must then report true and write each flag into the settings preferences.
 * The second test sets an unknown token, and the fetch must report false and store no key.
 */
package com.priridex.droid.settings;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import androidx.test.core.app.ApplicationProvider;

import com.priridex.droid.account.service.SeededDoctor;
import com.priridex.droid.account.utils.AccountPreferenceUtils;
import com.priridex.droid.settings.network.SettingsRequestHelper;

import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import replacement.server.ReplacementServer;

/**
 * What device registration ends with: the doctor's notification settings are fetched from the
 * server and mirrored into the settings preferences; a signed-out device keeps what it had.
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationSettingsSyncTest {

    /**
     * Every helper and preference store in these tests reads this application context.
     */
    private final Context context = ApplicationProvider.getApplicationContext();

    @BeforeClass
    public static void startServer() {
        ReplacementServer.ensureStarted();
    }

    @Before
    public void emptyServer() {
        // Clears the data an earlier test put on the server, so only this test's records are
        // fetched.
        ReplacementServer.reset();
    }

    @Test
    public void theServersSettingsAreStored() {
        String accountId = SeededDoctor.signIn(context);
        Map<String, Object> settings = new LinkedHashMap<>();
        settings.put("consult", false);
        settings.put("ray", true);
        // Keyed by the id that signIn returned, so the fetch finds them for the signed-in account.
        ReplacementServer.put("notification_settings", accountId, settings);
        assertTrue(new SettingsRequestHelper(context).getNotificationSettings());
        SettingsPreferenceUtils preferences = new SettingsPreferenceUtils(context);
        // Each default is the opposite of the expected value: consult defaults to true but must
        // read false, and ray defaults to false but must read true. A key that was never written
        // therefore fails here.
        assertFalse(preferences.getBooleanPrefs(SettingsPreferenceUtils.NOTIFICATION_SETTINGS_CONSULT, true));
        assertTrue(preferences.getBooleanPrefs(SettingsPreferenceUtils.NOTIFICATION_SETTINGS_RAY, false));
    }

    @Test
    public void aSignedOutFetchFailsAndStoresNothing() {
        AccountPreferenceUtils.newInstance(context).setOnenessToken("unknown");
        assertFalse(new SettingsRequestHelper(context).getNotificationSettings());
        // Checks that the key is absent rather than reading a default, so any stored value fails
        // the test.
        assertFalse(new SettingsPreferenceUtils(context).contains(SettingsPreferenceUtils.NOTIFICATION_SETTINGS_RAY));
    }
}
