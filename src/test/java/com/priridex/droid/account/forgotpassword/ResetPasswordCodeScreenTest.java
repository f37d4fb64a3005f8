package com.priridex.droid.account.forgotpassword;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

import androidx.test.core.app.ApplicationProvider;

import com.priridex.droid.account.CodeStep;
import com.priridex.droid.account.mobileverification.ResetPasswordMobileVerificationActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import replacement.server.ReplacementServer;

/**
 * The code step of a forgotten password, as the forgot-password screen opens it for a mobile
 * number: the screen has the server send a code, a wrong code is refused with the app's message,
 * and the code the server sent is handed back for the new password.
 */
@RunWith(RobolectricTestRunner.class)
public class ResetPasswordCodeScreenTest {

    private static final String MOBILE = "+919876543210";

    private final Context context = ApplicationProvider.getApplicationContext();

    @BeforeClass
    public static void startServer() {
        ReplacementServer.ensureStarted();
    }

    @Before
    public void aPhoneInIndia() {
        ReplacementServer.reset();
        TelephonyManager telephony = context.getSystemService(TelephonyManager.class);
        shadowOf(telephony).setSimCountryIso("in");
        shadowOf(telephony).setNetworkCountryIso("in");
    }

    @Test
    public void aWrongCodeIsRefusedAndTheSentCodeIsHandedBack() {
        Intent intent = new Intent(context, ResetPasswordMobileVerificationActivity.class)
                .putExtra(ResetPasswordMobileVerificationActivity.BUNDLE_EXTRA_USERNAME, "9876543210");
        Activity screen = Robolectric.buildActivity(ResetPasswordMobileVerificationActivity.class, intent)
                .setup().get();

        String code = CodeStep.refuseAWrongCodeThenSubmitTheSentOne(screen, MOBILE);
        assertEquals(code, shadowOf(screen).getResultIntent()
                .getStringExtra(ResetPasswordMobileVerificationActivity.BUNDLE_EXTRA_OTP));
    }
}
