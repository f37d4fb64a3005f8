package com.priridex.droid.account.forgotpassword;

import static com.priridex.droid.account.service.SeededSignIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.widget.EditText;

import androidx.test.core.app.ApplicationProvider;

import com.google.android.material.textfield.TextInputLayout;
import com.priridex.droid.R;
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

        screen.findViewById(R.id.btn_resend_otp).performClick();
        waitFor(() -> ReplacementServer.lastOtp(MOBILE) != null);
        String code = ReplacementServer.lastOtp(MOBILE);

        type(screen, "000000".equals(code) ? "111111" : "000000");
        screen.findViewById(R.id.btn_otp_submit).performClick();
        TextInputLayout codeField = screen.findViewById(R.id.mobile_verification_til_otp);
        waitFor(() -> codeField.getError() != null);
        assertEquals(screen.getString(R.string.mobile_verification_error_otp_invalid),
                codeField.getError().toString());
        assertFalse(screen.isFinishing());

        type(screen, code);
        screen.findViewById(R.id.btn_otp_submit).performClick();
        waitFor(screen::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals(code, shadowOf(screen).getResultIntent()
                .getStringExtra(ResetPasswordMobileVerificationActivity.BUNDLE_EXTRA_OTP));
    }

    private static void type(Activity screen, String text) {
        ((EditText) screen.findViewById(R.id.mobile_verification_et_otp)).setText(text);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
