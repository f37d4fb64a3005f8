package com.priridex.droid.account.signup;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import com.priridex.droid.account.CodeStep;
import com.priridex.droid.account.mobileverification.SignUpMobileVerificationActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import replacement.server.ReplacementServer;

/**
 * The code step of signing up with a mobile number: the screen has the server send a code, a wrong
 * code is refused with the app's message, and the code sent is handed back to the sign-up.
 */
@RunWith(RobolectricTestRunner.class)
public class SignUpCodeScreenTest {

    private final Context context = ApplicationProvider.getApplicationContext();

    @BeforeClass
    public static void startServer() {
        ReplacementServer.ensureStarted();
    }

    @Before
    public void emptyServer() {
        ReplacementServer.reset();
    }

    @Test
    public void aNewNumberGetsACodeAndAWrongCodeIsRefused() {
        Activity screen = open("7700900999");
        String code = CodeStep.refuseAWrongCodeThenSubmitTheSentOne(screen, "+447700900999");
        assertEquals(code, shadowOf(screen).getResultIntent().getStringExtra("bundle_extra_otp"));
    }

    private Activity open(String mobile) {
        Intent intent = new Intent(context, SignUpMobileVerificationActivity.class)
                .putExtra("bundle_extra_country_code", "+44")
                .putExtra("bundle_extra_username", mobile)
                .putExtra("bundle_extra_password", "Clinic@2025");
        return Robolectric.buildActivity(SignUpMobileVerificationActivity.class, intent).setup().get();
    }
}
