package com.priridex.droid.account.service;

import static com.priridex.droid.account.service.SeededSignIn.waitFor;
import static com.priridex.droid.testsupport.ViewTexts.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.test.core.app.ApplicationProvider;

import com.priridex.droid.R;
import com.priridex.droid.account.mobileverification.SignUpMobileVerificationActivity;
import com.priridex.droid.account.provider.entity.Session;
import com.priridex.droid.account.signup.SignUpActivity;
import com.priridex.droid.account.signin.SignInActivity;
import com.priridex.droid.account.utils.AccountUtils;
import com.priridex.droid.profile.claim.ClaimDoctorProfileActivity;
import com.priridex.droid.testsupport.ViewsApart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Map;

import replacement.server.ReplacementServer;

/**
 * Signing up with a new mobile number: the number gets a code, the verified number with a name and
 * an email makes the account on the server, and AccountService completes the sign-up: the doctor
 * is signed in; the claim's onboarding opens, and its "Find my profile" shows the doctor search alone,
 * Back the onboarding again.
 */
@RunWith(RobolectricTestRunner.class)
public class SignUpJourneyTest {

    private static final String MOBILE = "+919812345678";

    @Test
    public void aNewDoctorSignsUpAndIsSignedIn() throws Exception {
        ReplacementServer.ensureStarted();
        ReplacementServer.reset();
        Context context = ApplicationProvider.getApplicationContext();
        SeededSignIn.registerDevice();

        SignUpActivity screen = Robolectric.buildActivity(SignUpActivity.class).setup().get();
        ViewGroup root = (ViewGroup) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
        ViewGroup mobileStep = (ViewGroup) root.getChildAt(3);
        ViewGroup detailStep = (ViewGroup) root.getChildAt(4);
        type(mobileStep, R.id.et_username, "9812345678");
        type(mobileStep, R.id.et_password, "Clinic@2025");
        mobileStep.findViewById(R.id.btn_submit).performClick();

        // The number has no account: a code is sent and the code screen opens.
        waitFor(() -> shadowOf(screen).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult codeStep = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(SignUpMobileVerificationActivity.class.getName(), codeStep.intent.getComponent().getClassName());
        String code = ReplacementServer.lastOtp(MOBILE);
        assertNotNull(code);
        shadowOf(screen).receiveResult(codeStep.intent, Activity.RESULT_OK, new Intent().putExtra("bundle_extra_otp", code));

        type(detailStep, R.id.signup_et_full_name, "Asha Rao");
        type(detailStep, R.id.signup_et_primary_email, "asha.rao@mail.example");
        detailStep.findViewById(R.id.btn_submit).performClick();
        waitFor(() -> ReplacementServer.accountBy("mobile", MOBILE) != null && session(screen) != null);
        assertEquals("asha.rao@mail.example",
                ((Map<?, ?>) ReplacementServer.accountBy("mobile", MOBILE).get("account")).get("email"));

        // The platform runs the sign-up completion the screen enqueued.
        AccountService service = Robolectric.buildService(AccountService.class).create().get();
        Intent work = new Intent("com.priridex.droid.account.action.COMPLETE_SIGN_UP")
                .putExtra(SignInActivity.BUNDLE_EXTRA_SESSION, session(screen));
        Thread worker = new Thread(() -> service.onHandleWork(work));
        worker.start();
        waitFor(() -> !worker.isAlive());
        waitFor(screen::isFinishing);
        assertTrue(AccountUtils.newInstance(context).isLoggedIn());
        assertEquals("asha.rao@mail.example", AccountUtils.newInstance(context).getUserEmailAddress());
        // The new account's roles policy reached the app: Home offers its products.
        assertTrue(AccountUtils.newInstance(context).shouldShowTabSummary());

        // The claim's onboarding opens: its three steps, each a picture beside its words, and its two choices.
        Intent claimIntent = shadowOf(screen).getNextStartedActivity();
        assertEquals(ClaimDoctorProfileActivity.class.getName(), claimIntent.getComponent().getClassName());
        ClaimDoctorProfileActivity claim = Robolectric.buildActivity(ClaimDoctorProfileActivity.class, claimIntent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ViewsApart.assertShown(claim.findViewById(R.id.iv_one), claim.findViewById(R.id.tv_one),
                claim.findViewById(R.id.iv_two), claim.findViewById(R.id.tv_two),
                claim.findViewById(R.id.iv_three), claim.findViewById(R.id.tv_three));
        ViewsApart.assertApart(claim.findViewById(R.id.iv_one), claim.findViewById(R.id.iv_two), claim.findViewById(R.id.iv_three));

        // "Find my profile" opens the doctor search, the new doctor's name filled in.
        ArrayList<View> find = new ArrayList<>();
        claim.getWindow().getDecorView().findViewsWithText(find, "Find my profile", View.FIND_VIEWS_WITH_TEXT);
        find.get(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(texts(claim.findViewById(R.id.layout_claim)).startsWith("Asha Rao\n"));
        // The search shows alone, its fields with their words and Continue below them; Back shows the onboarding again.
        assertFalse(claim.findViewById(R.id.iv_one).isShown());
        EditText city = claim.findViewById(R.id.edit_city_et);
        EditText speciality = claim.findViewById(R.id.add_speciality_edittext);
        assertEquals("City", String.valueOf(city.getHint()));
        assertEquals("Speciality", String.valueOf(speciality.getHint()));
        ViewsApart.assertAbove(city, speciality, claim.findViewById(R.id.btn_submit));
        ViewsApart.assertShown(claim.findViewById(R.id.btn_submit));
        claim.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(claim.findViewById(R.id.iv_one).isShown());
    }

    private static Session session(SignUpActivity screen) {
        try {
            java.lang.reflect.Field field = SignUpActivity.class.getDeclaredField("mSession");
            field.setAccessible(true);
            return (Session) field.get(screen);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static void type(ViewGroup step, int id, String text) {
        ((EditText) step.findViewById(id)).setText(text);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
