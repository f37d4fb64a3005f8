package com.priridex.droid.account.service;

import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.priridex.droid.account.utils.AccountUtils;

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
}
