/*
 * Walks a user's first screens in Robolectric against the replacement server, with Play services
 * shadowed as present. Before each test the server is reset, a fixed device id is written to
 * secure settings, and WorkManager is initialized if no instance exists yet. Each test then either
 * lets the splash register the device or registers it through SeededSignIn, opens a screen, types
 * into it, and polls the main looper with waitFor until the server's answer shows up on screen, in
 * storage, or on the server. Full sign-ins go through SeededSignIn.signIn. screenOf turns a
 * started intent into the activity it opens, whether explicit or implicit.
 */
package com.priridex.droid.account.service;

import static com.priridex.droid.account.service.SeededSignIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;
import androidx.work.Configuration;
import androidx.work.WorkManager;

import com.google.android.material.textfield.TextInputLayout;
import com.priridex.droid.R;
import com.priridex.droid.account.provider.entity.account.AccountContract;
import com.priridex.droid.account.signin.EmailSignInActivity;
import com.priridex.droid.account.signin.MobileSignInActivity;
import com.priridex.droid.account.mobileverification.SignInMobileVerificationActivity;
import com.priridex.droid.common.model.profile.BaseProfile;
import com.priridex.droid.common.model.profile.DoctorsContract;
import com.priridex.droid.common.model.profile.PracticeProfile;
import com.priridex.droid.account.utils.AccountUtils;
import com.priridex.droid.common.ui.ViewPagerPlus;
import com.priridex.droid.home.HomeActivity;
import com.priridex.droid.splash.view.SplashActivity;
import com.priridex.droid.testsupport.PlayServicesPresent;

import app.clinic.address.ClinicAddressAdapter;
import app.util.SqlUtils;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import replacement.server.ReplacementServer;

/**
 * The first journey of a user, from the launcher: the splash registers the device and its intro
 * leads to sign-in; the account's mobile number leads to its sign-in code; a wrong password is refused with the app's message; an email with
 * a capital after a dot signs in; the account the server holds signs in and reaches Home; signing out returns to sign-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PlayServicesPresent.class, instrumentedPackages = "com.google.android.gms.common")
public class StartJourneyTest {

    /**
     * Same address as SeededSignIn.EMAIL, the account the server seeds.
     */
    private static final String EMAIL = "maya.ellis@mail.example";

    /**
     * Runs once before any test of the class, so all tests share one server.
     */
    @BeforeClass
    public static void startServer() {
        ReplacementServer.ensureStarted();
    }

    @Before
    public void reset() {
        // Cleared first so subscriptions and sessions from an earlier test do not count; the
        // splash test expects exactly one subscription.
        ReplacementServer.reset();
        // The device's id, which the splash registers the device under.
        Settings.Secure.putString(context().getContentResolver(), Settings.Secure.ANDROID_ID, "5f1c2a9b7e3d4c60");
        // What androidx.startup's WorkManager initializer does in the packaged app (Robolectric
        // leaves the process name unset).
        try {
            // getInstance throws IllegalStateException when nothing has initialized WorkManager,
            // so the first test initializes it and later tests find the existing instance.
            WorkManager.getInstance(context());
        } catch (IllegalStateException notInitialized) {
            WorkManager.initialize(context(), new Configuration.Builder()
                    .setDefaultProcessName(context().getPackageName()).build());
        }
    }

    @Test
    public void theSplashRegistersTheDeviceAndItsIntroLeadsToSignIn() {
        // No device is registered beforehand, so the subscription checked below can only be the
        // splash's own.
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        // The splash registers asynchronously; the account utilities reporting initialized is the
        // signal that it finished.
        waitFor(() -> AccountUtils.newInstance(context()).isInitialized());
        // Exactly one subscription: reset cleared the others, so this one is the splash's.
        assertEquals(1, ReplacementServer.all("devicesubscriptions").size());
        ViewPagerPlus intro = splash.get().findViewById(R.id.viewPager);
        assertEquals(View.VISIBLE, intro.getVisibility());

        // The user swipes past the last intro page.
        intro.swipeOutListener.onSwipeOut();

        // The sign-in screen must be the next start once the intro's swipe-out listener fires.
        assertEquals(MobileSignInActivity.class.getName(), screenOf(shadowOf(splash.get()).getNextStartedActivity()));
    }

    @Test
    public void theAccountsMobileLeadsToItsSignInCode() {
        // Gives the server and device a subscription directly, without going through the splash.
        SeededSignIn.registerDevice();
        Activity screen = Robolectric.buildActivity(MobileSignInActivity.class).setup().get();
        type(screen, R.id.et_username, "9876543210");
        // The submit button reads Continue for a mobile number.
        assertEquals("Continue", ((TextView) screen.findViewById(R.id.btn_submit)).getText().toString());
        screen.findViewById(R.id.btn_submit).performClick();

        // The next screen opens only after the server answers. peek leaves the intent in place for
        // getNextStartedActivity to take.
        waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(SignInMobileVerificationActivity.class.getName(), next.getComponent().getClassName());
        // The local number, without its country code, is passed on under the literal extra key.
        assertEquals("9876543210", next.getStringExtra("bundle_extra_username"));
    }

    @Test
    public void aWrongPasswordIsRefusedWithTheAppsMessage() {
        SeededSignIn.registerDevice();
        Activity screen = Robolectric.buildActivity(EmailSignInActivity.class).setup().get();
        type(screen, R.id.et_username, EMAIL);
        type(screen, R.id.et_password, "Wrong@2024");
        screen.findViewById(R.id.btn_submit).performClick();

        // The refusal is the app's own text on the password's TextInputLayout, and the device
        // stays signed out.
        TextInputLayout passwordField = screen.findViewById(R.id.til_password);
        waitFor(() -> passwordField.getError() != null);
        assertEquals("The password is incorrect", passwordField.getError().toString());
        assertFalse(AccountUtils.newInstance(context()).isLoggedIn());
    }

    @Test
    public void anEmailWithACapitalAfterADotSignsIn() {
        SeededSignIn.registerDevice();
        Activity screen = Robolectric.buildActivity(EmailSignInActivity.class).setup().get();
        // Capitals start both dot-separated parts of the local part.
        type(screen, R.id.et_username, "Maya.Ellis@mail.example");
        type(screen, R.id.et_password, "Clinic@2024");
        screen.findViewById(R.id.btn_submit).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // No error on the user name field means the screen accepted the mixed-case address without
        // a local check refusing it.
        assertNull(((TextInputLayout) screen.findViewById(R.id.til_username)).getError());
        // A session on the server shows the request went out. The test does not wait for the
        // device to finish signing in.
        waitFor(() -> !ReplacementServer.all("sessions").isEmpty());
    }

    @Test
    public void theServersAccountSignsInAndReachesHome() {
        // signIn returns the intent the email sign-in screen started after the completion work
        // ran.
        Intent next = SeededSignIn.signIn();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        // Built from that intent, so Home gets whatever extras the sign-in screen passed.
        Activity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
        assertNotNull(home.findViewById(R.id.home_viewpager));
        assertTrue(AccountUtils.newInstance(context()).isLoggedIn());
        // The account is in India with every product: Home offers its summary tab.
        assertEquals(View.VISIBLE, home.findViewById(R.id.home_tabs).getVisibility());
        // Tabs are ordered with Apps first and Summary second.
        com.google.android.material.tabs.TabLayout tabs = home.findViewById(R.id.home_tabs);
        assertEquals("Apps", tabs.getTabAt(0).getText().toString());
        assertEquals("Summary", tabs.getTabAt(1).getText().toString());
        // The account row, as the transaction screens read it (no selection).
        try (Cursor account = context().getContentResolver().query(AccountContract.CONTENT_URI,
                AccountContract.FULL_PROJECTION, null, null, null)) {
            assertTrue(account.moveToFirst());
            // The column is read by name, so the full projection has to include it.
            assertEquals("Maya Ellis", account.getString(account.getColumnIndex("name")));
        }
        // The sign-in's profile sync brought in the account's practice, whose address the
        // prescription reads as DrugActivity does.
        try (Cursor practices = context().getContentResolver().query(
                SqlUtils.groupBy(DoctorsContract.JOIN_URI_ALL, "practices_fabric._id"),
                DoctorsContract.JOIN_PROJECTION, null, null, "practice_fabric_id DESC ")) {
            // The join is grouped per practice and sorted by practice_fabric_id descending, so the
            // first row is the practice with the highest id.
            assertTrue(practices.moveToFirst());
            BaseProfile.Relations relation = BaseProfile.Relations.getRelationsFromCursor(practices);
            // The practice is set on the relations before formatting, because formatAddress takes
            // the relations rather than the practice.
            relation.practice = PracticeProfile.getPracticeProfileFromCursor(practices);
            assertEquals("Ellis Family Clinic", relation.practice.name);
            assertEquals("12 MG Road, Indiranagar, Bengaluru", ClinicAddressAdapter.formatAddress(relation));
        }

        // Opening the app again goes straight to Home.
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Read straight after setup with no polling, so a signed-in splash starts Home during
        // setup itself.
        assertEquals(HomeActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void signingOutReturnsToSignIn() {
        // The session token stored on the device is the server's session key. It is checked
        // present first, so the later null shows sign-out removed it.
        SeededSignIn.signIn();
        assertTrue(AccountUtils.newInstance(context()).isLoggedIn());
        String session = com.priridex.droid.account.utils.AccountPreferenceUtils.newInstance(context()).getOnenessToken();
        assertNotNull(ReplacementServer.get("sessions", session));

        // An implicit browsable view intent limited to the app's own package, as a tapped link
        // arrives. Resolving it through the package manager shows the sign-out screen claims the
        // logout link.
        Intent logout = new Intent(Intent.ACTION_VIEW, Uri.parse("https://app.example.com/logout/"))
                .setPackage(context().getPackageName()).addCategory(Intent.CATEGORY_BROWSABLE);
        assertEquals("com.priridex.droid.account.signout.SignOutActivity", screenOf(logout));
        Activity signOut = Robolectric.buildActivity(
                com.priridex.droid.account.signout.SignOutActivity.class, logout).setup().get();
        // Sign-out finishes only after its work completes, so the test polls for it.
        waitFor(signOut::isFinishing);

        assertFalse(AccountUtils.newInstance(context()).isLoggedIn());
        // The sign-out screen hands the user to mobile sign-in.
        assertEquals(MobileSignInActivity.class.getName(), screenOf(shadowOf(signOut).getNextStartedActivity()));
        assertNull("the session ended on the server", ReplacementServer.get("sessions", session));
    }

    /**
     * Returns the class name of the screen an intent opens: the component when explicit, otherwise
     * the activity the package manager resolves. It fails with a message when nothing was started
     * or nothing handles the intent.
     */
    private static String screenOf(Intent intent) {
        assertNotNull("no screen opened", intent);
        if (intent.getComponent() != null) {
            return intent.getComponent().getClassName();
        }
        ResolveInfo info = context().getPackageManager().resolveActivity(intent, 0);
        assertNotNull("nothing handles " + intent, info);
        return info.activityInfo.name;
    }

    /**
     * Sets the text and idles the main looper, so anything the change posts runs before the next
     * step.
     */
    private static void type(Activity screen, int id, String text) {
        EditText input = screen.findViewById(id);
        input.setText(text);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Static so the static helpers and the setup code can share it.
     */
    private static Context context() {
        return ApplicationProvider.getApplicationContext();
    }
}
