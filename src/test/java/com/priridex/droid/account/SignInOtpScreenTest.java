/*
 * Drives the sign-in code screen against the replacement server under Robolectric. One test opens
 * the screen with the number split into a local part and a country code, runs the code step, and
 * checks the session the screen returns. The other test installs fake Play services packages at
 * two versions and counts the SMS-retrieval receivers the screen registers for each. The server
 * starts once for the class. Before each test it is reset and the device is registered again, so
 * each test starts from a known device subscription.
 */
package com.priridex.droid.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;

import androidx.test.core.app.ApplicationProvider;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.GoogleApiAvailability;
import com.priridex.droid.account.mobileverification.SignInMobileVerificationActivity;
import com.priridex.droid.account.provider.entity.Session;
import com.priridex.droid.account.service.SeededSignIn;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import replacement.server.ReplacementServer;

/**
 * The sign-in code step as the user meets it after typing a mobile number: the screen asks the
 * server for a code, a wrong code is refused with the app's message on the code field, and the
 * code the server sent signs the account in (the screen returns its session).
 */
@RunWith(RobolectricTestRunner.class)
public class SignInOtpScreenTest {

    /**
     * The full number as the session stores it: the country code extra joined to the local number.
     * The final assertion compares against it.
     */
    private static final String MOBILE = "+919876543210";

    /**
     * Runs once before any test, so both tests share one server.
     */
    @BeforeClass
    public static void startServer() {
        ReplacementServer.ensureStarted();
    }

    /**
     * Clears the server before writing the device subscription again, so nothing an earlier test
     * stored is left behind.
     */
    @Before
    public void registerDevice() {
        ReplacementServer.reset();
        SeededSignIn.registerDevice();
    }

    @Test
    public void theCodeSentByTheServerSignsInAndAWrongOneIsRefused() {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(),
                SignInMobileVerificationActivity.class);
        intent.putExtra(SignInMobileVerificationActivity.BUNDLE_EXTRA_USERNAME, "9876543210");
        intent.putExtra(SignInMobileVerificationActivity.BUNDLE_EXTRA_COUNTRY_CODE, "+91");
        // setup() takes the screen through create, start, resume and visible, so anything it
        // requests on opening has already started before the code step runs.
        ActivityController<SignInMobileVerificationActivity> controller =
                Robolectric.buildActivity(SignInMobileVerificationActivity.class, intent).setup();
        Activity screen = controller.get();

        // The helper gets the full number and returns the code, which is unused here. By the time
        // it returns, the screen has set its result.
        CodeStep.refuseAWrongCodeThenSubmitTheSentOne(screen, MOBILE);
        // The extra key is written out rather than taken from a constant. If the screen's key
        // changes, the session here comes back null and the assertion below fails.
        Session session = shadowOf(screen).getResultIntent().getParcelableExtra("bundle_extra_session");
        assertNotNull(session);
        assertTrue(session.isValid());
        assertEquals(MOBILE, session.accounts.mobile);
    }

    /** The screen listens for the code's SMS only when the installed Play services can retrieve it. */
    @Test
    public void theSmsIsAwaitedOnlyWhenTheInstalledPlayServicesAreRecentEnough() {
        // The lower version code yields no receiver and the higher one yields exactly one, so the
        // screen's version check falls between them.
        assertEquals(0, smsReceiversOnOpening(9000000));
        assertEquals(1, smsReceiversOnOpening(240000000));
    }

    /**
     * Installs a fake Play services package with the given version code, opens the screen, and
     * counts the receivers whose filter has the SMS-retrieved action. Filtering on that action
     * keeps other receivers from being counted.
     */
    private long smsReceiversOnOpening(int playServicesVersion) {
        Application app = ApplicationProvider.getApplicationContext();
        PackageInfo playServices = new PackageInfo();
        playServices.packageName = GoogleApiAvailability.GOOGLE_PLAY_SERVICES_PACKAGE;
        playServices.versionCode = playServicesVersion;
        shadowOf(app.getPackageManager()).installPackage(playServices);
        Intent intent = new Intent(app, SignInMobileVerificationActivity.class)
                .putExtra(SignInMobileVerificationActivity.BUNDLE_EXTRA_USERNAME, "9876543210")
                .putExtra(SignInMobileVerificationActivity.BUNDLE_EXTRA_COUNTRY_CODE, "+91");
        ActivityController<SignInMobileVerificationActivity> controller =
                Robolectric.buildActivity(SignInMobileVerificationActivity.class, intent).setup();
        // Counted before the screen is destroyed, while anything it registered on opening is still
        // recorded.
        long receivers = shadowOf(app).getRegisteredReceivers().stream()
                .filter(receiver -> receiver.intentFilter.hasAction(SmsRetriever.SMS_RETRIEVED_ACTION)).count();
        // Destroying the screen after counting means the next call does not open a second screen
        // alongside this one.
        controller.destroy();
        return receivers;
    }
}
