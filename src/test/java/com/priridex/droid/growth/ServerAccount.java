package com.priridex.droid.growth;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import androidx.test.core.app.ApplicationProvider;

import com.priridex.droid.account.service.SeededSignIn;

import replacement.server.ReplacementServer;

/** Signs the server's seeded account in on the email screen (SeededSignIn), on a reset server. */
final class ServerAccount {

    static final String ACCOUNT_ID = "1001";

    private ServerAccount() {
    }

    /** Returns the screen the sign-in opens next (Home). */
    static Intent signIn() {
        ReplacementServer.ensureStarted();
        ReplacementServer.reset();
        Settings.Secure.putString(context().getContentResolver(), Settings.Secure.ANDROID_ID, "5f1c2a9b7e3d4c60");
        return SeededSignIn.signIn();
    }

    static Context context() {
        return ApplicationProvider.getApplicationContext();
    }
}
