/*
 * Drives ConsultService's consent work on a plain thread, then reads back what the replacement
 * server stored, what the service broadcast and what it kept in the consult preferences. A local
 * receiver records each consent result action in arrival order, so the one-element list check
 * proves a single success and no failure. The order matters: sign in first, register the receiver
 * before the work runs, and idle the main looper after the join so any queued broadcast reaches
 * the receiver before the asserts.
 */
package com.priridex.droid.consult.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.test.core.app.ApplicationProvider;

import com.priridex.droid.account.service.SeededDoctor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.consult.api.ConsultPreferences;
import replacement.server.ReplacementServer;

/**
 * ConsultService's consent work (queued by the onboarding's last screen): the doctor's default
 * consult settings (the chosen speciality, every day of the week) go to the server activated, the
 * server's answer is kept, and the onboarding is told the consent succeeded.
 */
@RunWith(RobolectricTestRunner.class)
public class ConsultServiceConsentTest {

    private final Context context = ApplicationProvider.getApplicationContext();

    @Test
    public void theConsentSendsTheDefaultSettingsActivated() throws Exception {
        // The returned account id keys the consult settings the server stores, which are read back
        // after the work ends.
        String accountId = SeededDoctor.signIn(context);
        List<String> told = new ArrayList<>();
        // Listening for both outcomes means a failure broadcast would land in the list and fail
        // the final check, rather than going unnoticed.
        IntentFilter results = new IntentFilter("com.priridex.droid.consult.action.CONSENT_SUCCESS");
        results.addAction("com.priridex.droid.consult.action.CONSENT_FAILURE");
        LocalBroadcastManager.getInstance(context).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                told.add(intent.getAction());
            }
        }, results);

        // The platform runs the queued work on the service's worker thread.
        ConsultService service = Robolectric.buildService(ConsultService.class).create().get();
        Bundle extras = new Bundle();
        extras.putString("speciality", "Dermatology");
        Intent work = new Intent("com.priridex.droid.consult.action.CONSULT_POST_DEFAULT_SETTINGS")
                .putExtra("com.priridex.droid.consultextra.Extras", extras);
        // onHandleWork runs on its own thread, off the main thread as the platform would run it,
        // and join waits up to ten seconds for it to return.
        Thread worker = new Thread(() -> service.onHandleWork(work));
        worker.start();
        worker.join(10_000);
        // Local broadcasts are handed out through the main looper, so it is idled once the work is
        // done; without this the told list would still be empty.
        shadowOf(Looper.getMainLooper()).idle();

        Map<String, Object> settings = ReplacementServer.get("consultsettings", accountId);
        assertEquals("Dermatology", settings.get("speciality"));
        // Seven ones, one for each day of the week, the every-day default.
        assertEquals("1111111", settings.get("consultation_days"));
        assertEquals(true, settings.get("activated"));
        assertEquals(List.of("com.priridex.droid.consult.action.CONSENT_SUCCESS"), told);
        // The activated state is checked in the local consult preferences too, not only on the
        // server.
        assertTrue(new ConsultPreferences(context).isConsultActivated());
    }
}
