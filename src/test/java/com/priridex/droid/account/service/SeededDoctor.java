package com.priridex.droid.account.service;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.priridex.droid.account.utils.AccountUtils;

import java.util.function.BooleanSupplier;

import replacement.server.ReplacementServer;

/**
 * Signs in the doctor the replacement server seeds (accounts.json) on the email sign-in screen: the
 * server's session for the account's user name and password, completed by AccountService.
 */
public final class SeededDoctor {

    private SeededDoctor() {
    }

    /** Resets the server, signs its seeded doctor in on the device and answers the account id. */
    public static String signIn(Context context) {
        ReplacementServer.ensureStarted();
        ReplacementServer.reset();
        SeededSignIn.signIn();
        assertTrue(String.valueOf(ReplacementServer.requests()), AccountUtils.newInstance(context).isLoggedIn());
        return String.valueOf(ReplacementServer.map(ReplacementServer.accountBy("email", SeededSignIn.EMAIL).get("account")).get("id"));
    }

    /** Runs the main looper until the condition holds (15 seconds at most). */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
