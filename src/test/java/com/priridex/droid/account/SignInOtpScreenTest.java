package com.priridex.droid.account;

import static com.priridex.droid.account.service.SeededSignIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import androidx.test.core.app.ApplicationProvider;

import com.google.android.material.textfield.TextInputLayout;
import com.priridex.droid.R;
import com.priridex.droid.account.mobileverification.SignInMobileVerificationActivity;
import com.priridex.droid.account.provider.entity.Session;
import com.priridex.droid.account.utils.AccountPreferenceUtils;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.LinkedHashMap;
import java.util.Map;

import replacement.server.ReplacementServer;

/**
 * The sign-in code step as the user meets it after typing a mobile number: the screen asks the
 * server for a code, a wrong code is refused with the app's message on the code field, and the
 * code the server sent signs the account in (the screen returns its session).
 */
@RunWith(RobolectricTestRunner.class)
public class SignInOtpScreenTest {

    private static final String MOBILE = "+919876543210";

    @BeforeClass
    public static void startServer() {
        ReplacementServer.ensureStarted();
    }

    @Before
    public void registerDevice() {
        ReplacementServer.reset();
        Map<String, Object> subscription = new LinkedHashMap<>();
        subscription.put("auth_token", "device-token-1");
        ReplacementServer.put("devicesubscriptions", "device-token-1", subscription);
        AccountPreferenceUtils.newInstance(ApplicationProvider.getApplicationContext())
                .setDeviceAuthToken("device-token-1");
    }

    @Test
    public void theCodeSentByTheServerSignsInAndAWrongOneIsRefused() {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(),
                SignInMobileVerificationActivity.class);
        intent.putExtra(SignInMobileVerificationActivity.BUNDLE_EXTRA_USERNAME, "9876543210");
        intent.putExtra(SignInMobileVerificationActivity.BUNDLE_EXTRA_COUNTRY_CODE, "+91");
        ActivityController<SignInMobileVerificationActivity> controller =
                Robolectric.buildActivity(SignInMobileVerificationActivity.class, intent).setup();
        Activity screen = controller.get();

        screen.findViewById(R.id.btn_resend_otp).performClick();
        waitFor(() -> ReplacementServer.lastOtp(MOBILE) != null);
        String otp = ReplacementServer.lastOtp(MOBILE);

        type(screen, "000000".equals(otp) ? "111111" : "000000");
        screen.findViewById(R.id.btn_otp_submit).performClick();
        TextInputLayout otpField = screen.findViewById(R.id.mobile_verification_til_otp);
        waitFor(() -> otpField.getError() != null);
        assertEquals(screen.getString(R.string.mobile_verification_error_otp_invalid),
                otpField.getError().toString());
        assertFalse(screen.isFinishing());

        type(screen, otp);
        screen.findViewById(R.id.btn_otp_submit).performClick();
        waitFor(screen::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        Session session = shadowOf(screen).getResultIntent().getParcelableExtra("bundle_extra_session");
        assertNotNull(session);
        assertTrue(session.isValid());
        assertEquals(MOBILE, session.accounts.mobile);
    }

    private static void type(Activity screen, String text) {
        EditText otpInput = screen.findViewById(R.id.mobile_verification_et_otp);
        otpInput.setText(text);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
