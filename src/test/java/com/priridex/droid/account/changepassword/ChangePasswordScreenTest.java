/*
 * Runs the change-password screen against the replacement server, with the seeded doctor signed in
 * before each test. A submission with a wrong current password must show the server's message and
 * leave the stored password unchanged. A second submission on the same screen with the right
 * password must store the new one and finish with RESULT_OK. waitFor polls the main looper because
 * each answer arrives asynchronously.
 */
package com.priridex.droid.account.changepassword;

import static com.priridex.droid.account.service.SeededSignIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.widget.EditText;

import androidx.test.core.app.ApplicationProvider;

import com.google.android.material.textfield.TextInputLayout;
import com.priridex.droid.R;
import com.priridex.droid.account.service.SeededDoctor;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import replacement.server.ReplacementServer;

/**
 * Changing the password of the signed-in account: a wrong current password is refused with the
 * server's message on the current password's field; the right one changes it on the server and
 * the screen closes with success.
 */
@RunWith(RobolectricTestRunner.class)
public class ChangePasswordScreenTest {

    /**
     * The application context, which is what SeededDoctor receives to check the signed-in account.
     */
    private final Context context = ApplicationProvider.getApplicationContext();

    @BeforeClass
    public static void startServer() {
        ReplacementServer.ensureStarted();
    }

    /**
     * The seeded account's server id, set before each test. It is the key for reading the stored
     * password back from the server.
     */
    private String accountId;

    @Before
    public void signIn() {
        // signIn also resets the server, so each test starts from the seeded password.
        accountId = SeededDoctor.signIn(context);
    }

    @Test
    public void aWrongCurrentPasswordIsRefusedAndTheRightOneChangesIt() {
        Activity screen = Robolectric.buildActivity(ChangePasswordActivity.class).setup().get();

        submit(screen, "Wrong@2024", "Surgery@2025");
        TextInputLayout currentPassword = screen.findViewById(R.id.til_password);
        // The error appears only after the server answers, so the test polls for it.
        waitFor(() -> currentPassword.getError() != null);
        assertEquals("The current password is incorrect", currentPassword.getError().toString());
        // Checked after the refusal to show the wrong attempt changed nothing on the server.
        assertEquals("Clinic@2024", ReplacementServer.get("accounts", accountId).get("password"));

        // The same screen is reused; submit overwrites all three fields before clicking.
        submit(screen, "Clinic@2024", "Surgery@2025");
        waitFor(screen::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals("Surgery@2025", ReplacementServer.get("accounts", accountId).get("password"));
    }

    /**
     * Types the current password, then the new password into both the new and confirm fields so
     * they match. It idles before clicking so work posted by the text changes runs first.
     */
    private static void submit(Activity screen, String current, String newPassword) {
        ((EditText) screen.findViewById(R.id.et_password)).setText(current);
        ((EditText) screen.findViewById(R.id.et_new_password)).setText(newPassword);
        ((EditText) screen.findViewById(R.id.et_confirm_password)).setText(newPassword);
        shadowOf(Looper.getMainLooper()).idle();
        screen.findViewById(R.id.btn_submit_change_password).performClick();
    }
}
