package com.priridex.droid.account.forgotpassword;

import static com.priridex.droid.account.service.SeededSignIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.widget.EditText;

import androidx.test.core.app.ApplicationProvider;

import com.priridex.droid.R;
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
 * and the code the server sent is handed back for the new password. An email typed there after
 * the mobile is reset by email.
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

    @Test
    public void anEmailTypedAfterTheMobileIsResetByEmail() {
        ForgotPasswordActivity screen = Robolectric.buildActivity(ForgotPasswordActivity.class).setup().get();
        EditText userName = screen.findViewById(R.id.et_username);
        userName.setText("9876543210");
        shadowOf(Looper.getMainLooper()).idle();
        screen.findViewById(R.id.btn_submit_forgot_password).performClick();
        waitFor(() -> shadowOf(screen).peekNextStartedActivityForResult() != null);
        assertEquals(ResetPasswordMobileVerificationActivity.class.getName(),
                shadowOf(screen).getNextStartedActivityForResult().intent.getComponent().getClassName());

        // Back without a code, the user asks by email instead.
        userName.setText("maya.ellis@mail.example");
        shadowOf(Looper.getMainLooper()).idle();
        screen.findViewById(R.id.btn_submit_forgot_password).performClick();
        waitFor(screen::isFinishing);
        assertEquals(ForgotPasswordActivity.PasswordVerificationType.EMAIL, shadowOf(screen).getResultIntent()
                .getIntExtra(ForgotPasswordActivity.BUNDLE_VERIFICATION_TYPE, 0));
    }
}
