package com.priridex.droid.account;

import static com.priridex.droid.account.service.SeededSignIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import androidx.test.core.app.ApplicationProvider;

import com.priridex.droid.account.databinding.BaseAccountViewModel;
import com.priridex.droid.account.mobileverification.databinding.BaseOtpValidationViewModel;
import com.priridex.droid.account.mobileverification.databinding.OtpValidationViewContract;
import com.priridex.droid.account.provider.entity.Session;
import com.priridex.droid.account.utils.AccountPreferenceUtils;

import app.common.resource.ApiResponse;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import replacement.server.ReplacementServer;

/**
 * Sign-in as the sign-in screens do it (their view model and the account requests), against the
 * replacement server's account: a password sign-in gives a session, a wrong password is refused
 * with the server's message on the password field; a sign-in code sent by SMS signs in, a wrong
 * one is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    private static final String EMAIL = "maya.ellis@mail.example";

    @BeforeClass
    public static void startServer() {
        ReplacementServer.ensureStarted();
    }

    @Before
    public void registerDevice() {
        ReplacementServer.reset();
        // What the splash leaves behind: a device subscription the server knows.
        Map<String, Object> subscription = new LinkedHashMap<>();
        subscription.put("auth_token", "device-token-1");
        ReplacementServer.put("devicesubscriptions", "device-token-1", subscription);
        AccountPreferenceUtils.newInstance(context()).setDeviceAuthToken("device-token-1");
    }

    @Test
    public void passwordSignInGivesTheAccountsSession() {
        BaseAccountViewModel viewModel = new BaseAccountViewModel(context());
        viewModel.setUserName(EMAIL);
        viewModel.setPassword("Clinic@2024");

        ApiResponse<Session> response = signIn(viewModel);

        assertTrue(response.success);
        assertTrue(response.data.isValid());
        assertEquals("Dr. Maya Ellis", response.data.accounts.name);
    }

    @Test
    public void wrongPasswordIsRefusedOnThePasswordField() {
        BaseAccountViewModel viewModel = new BaseAccountViewModel(context());
        viewModel.setUserName(EMAIL);
        viewModel.setPassword("Wrong@2024");

        ApiResponse<Session> response = signIn(viewModel);

        assertFalse(response.success);
        assertTrue(viewModel.handleAccountError(response));
        assertEquals("The password is incorrect", viewModel.mPasswordError.get());
    }

    @Test
    public void smsCodeSignsInAndAWrongCodeIsRefused() {
        BaseOtpValidationViewModel viewModel = new BaseOtpValidationViewModel(new OtpScreen(context()));
        viewModel.setCountryCode("+91");
        viewModel.setUserName("9876543210");

        AtomicReference<ApiResponse<Session>> codeSent = new AtomicReference<>();
        Activity screen = Robolectric.buildActivity(Activity.class).get();
        viewModel.verifyOtpHelper.createOtpForSignIn(screen, viewModel, codeSent::set, () -> { });
        assertTrue(await(codeSent).success);

        viewModel.setOtp("000000".equals(ReplacementServer.lastOtp("+919876543210")) ? "111111" : "000000");
        AtomicReference<ApiResponse<Session>> refused = new AtomicReference<>();
        viewModel.mAccountRequestHelper.postCreateSessionByOtp(viewModel, refused::set);
        assertFalse(await(refused).success);

        viewModel.setOtp(ReplacementServer.lastOtp("+919876543210"));
        AtomicReference<ApiResponse<Session>> signedIn = new AtomicReference<>();
        viewModel.mAccountRequestHelper.postCreateSessionByOtp(viewModel, signedIn::set);
        ApiResponse<Session> response = await(signedIn);
        assertTrue(response.success);
        assertEquals("+919876543210", response.data.accounts.mobile);
    }

    private static ApiResponse<Session> signIn(BaseAccountViewModel viewModel) {
        AtomicReference<ApiResponse<Session>> result = new AtomicReference<>();
        viewModel.mAccountRequestHelper.postCreateSession(viewModel, result::set);
        return await(result);
    }

    private static <T> ApiResponse<T> await(AtomicReference<ApiResponse<T>> result) {
        waitFor(() -> result.get() != null);
        return result.get();
    }

    private static Context context() {
        return ApplicationProvider.getApplicationContext();
    }

    /** The OTP screen as the view model talks to it (the screen itself needs data binding). */
    private static final class OtpScreen extends ContextWrapper implements OtpValidationViewContract {
        OtpScreen(Context base) {
            super(base);
        }

        @Override public void handleCreateOtp() { }
        @Override public void handleCreateOtpFailure() { }
        @Override public void handleValidateOtp(String otp) { }
        @Override public void handleValidateOtpFailure() { }
        @Override public void handleValidateOtpSuccess(Session session) { }
        @Override public void handlePlayReceiverTimeout() { }
        @Override public void restartPlayRetriever() { }
        @Override public void handleOnSupport() { }
    }
}
