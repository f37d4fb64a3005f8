package com.priridex.droid.account.signup;

import static com.priridex.droid.account.service.SeededSignIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import androidx.test.core.app.ApplicationProvider;

import com.google.android.material.textfield.TextInputLayout;
import com.priridex.droid.R;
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
        screen.findViewById(R.id.btn_resend_otp).performClick();
        waitFor(() -> ReplacementServer.lastOtp("+447700900999") != null);
        String code = ReplacementServer.lastOtp("+447700900999");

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
        assertEquals(code, shadowOf(screen).getResultIntent().getStringExtra("bundle_extra_otp"));
    }

    private Activity open(String mobile) {
        Intent intent = new Intent(context, SignUpMobileVerificationActivity.class)
                .putExtra("bundle_extra_country_code", "+44")
                .putExtra("bundle_extra_username", mobile)
                .putExtra("bundle_extra_password", "Clinic@2025");
        return Robolectric.buildActivity(SignUpMobileVerificationActivity.class, intent).setup().get();
    }

    private static void type(Activity screen, String text) {
        ((EditText) screen.findViewById(R.id.mobile_verification_et_otp)).setText(text);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
