package com.priridex.droid.account;

import static com.priridex.droid.account.service.SeededSignIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;
import com.priridex.droid.R;

import replacement.server.ReplacementServer;

/**
 * The code step of the mobile verification screens, as the user goes through it: the screen has the
 * server send a code, a wrong code is refused with the app's message on the code field, and the code
 * sent, submitted, closes the screen with success. Answers the code the server sent.
 */
public final class CodeStep {

    private CodeStep() {
    }

    public static String refuseAWrongCodeThenSubmitTheSentOne(Activity screen, String mobile) {
        screen.findViewById(R.id.btn_resend_otp).performClick();
        waitFor(() -> ReplacementServer.lastOtp(mobile) != null);
        String code = ReplacementServer.lastOtp(mobile);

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
        return code;
    }

    private static void type(Activity screen, String text) {
        ((EditText) screen.findViewById(R.id.mobile_verification_et_otp)).setText(text);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
