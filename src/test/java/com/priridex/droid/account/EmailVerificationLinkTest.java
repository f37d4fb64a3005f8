/*
 * Drives email verification end to end against the replacement server. After a seeded sign-in, the
 * dialog of the verification screen submits a new address, and the server stores a verification
 * record with a token. A browsable link carrying the address and that token is resolved to the
 * same activity and opened. That activity finishes and starts account details, whose screen and
 * the server's account record both show the new, verified address.
 */
package com.priridex.droid.account;

import static com.priridex.droid.account.service.SeededSignIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.test.core.app.ApplicationProvider;

import com.priridex.droid.R;
import com.priridex.droid.account.accountdetail.AccountDetailsActivity;
import com.priridex.droid.account.emailverification.EmailVerificationActivity;
import com.priridex.droid.account.service.SeededSignIn;

import app.util.DeepLinks;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import replacement.server.ReplacementServer;

/**
 * Verifying the doctor's email as the app's screens start it (DeepLinks.emailVerificationIntent):
 * the address typed is sent to the server, and the link the server mails back opens the app, which
 * checks it with the link's email and token: the account's email is changed and verified, and the
 * account details it opens show the new address.
 */
@RunWith(RobolectricTestRunner.class)
public class EmailVerificationLinkTest {

    @Test
    public void theMailedLinkVerifiesTheNewEmail() {
        // Resetting first leaves no earlier verification record, so the count of one awaited later
        // belongs to this submit.
        ReplacementServer.ensureStarted();
        ReplacementServer.reset();
        Context context = ApplicationProvider.getApplicationContext();
        SeededSignIn.signIn();

        // A plain activity to build the intent from, since emailVerificationIntent needs a caller.
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        Intent intent = DeepLinks.emailVerificationIntent(caller);
        // A null intent means the app link matched no activity.
        assertNotNull("the app link resolves", intent);
        EmailVerificationActivity screen = Robolectric.buildActivity(EmailVerificationActivity.class, intent).setup().get();
        // Runs the main looper so the screen's dialog fragment is added before the fragments are
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment dialog = null;
        // The last fragment in the manager is taken as the email dialog.
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            dialog = (DialogFragment) fragment;
        }
        assertNotNull(dialog);
        ((EditText) dialog.getDialog().findViewById(R.id.email_verification_et_primary_email))
                .setText("maya.rao@mail.example");
        dialog.getDialog().findViewById(R.id.email_verification_btn_submit).performClick();
        // The submit reaches the server off the main thread, so the test waits for its single
        // stored record.
        waitFor(() -> ReplacementServer.all("email_verifications").size() == 1);
        // The token is read from the server's record, as the mailed link would carry it.
        Object token = ReplacementServer.all("email_verifications").get(0).get("verification_token");

        // The address is percent-encoded in the query, with @ written as %40.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://accounts.example/verify-email?email="
                + "maya.rao%40mail.example&verification_token=" + token))
                .setPackage(context.getPackageName()).addCategory(Intent.CATEGORY_BROWSABLE);
        // Resolving through the package manager proves the manifest's intent filter sends this
        // link to the verification screen.
        assertEquals(EmailVerificationActivity.class.getName(),
                context.getPackageManager().resolveActivity(link, 0).activityInfo.name);
        // A second instance, opened with the link, checks the email and token and then finishes on
        // its own.
        Activity opened = Robolectric.buildActivity(EmailVerificationActivity.class, link).setup().get();
        waitFor(opened::isFinishing);
        // The account details it opens show the new address as the verified email.
        Intent details = shadowOf(opened).getNextStartedActivity();
        assertEquals(AccountDetailsActivity.class.getName(), details.getComponent().getClassName());
        Activity shown = Robolectric.buildActivity(AccountDetailsActivity.class, details).setup().get();
        assertEquals("maya.rao@mail.example",
                ((TextView) shown.findViewById(R.id.account_detail_body_email)).getText().toString());

        // The server's copy changes too: the account's email is replaced and marked verified.
        Map<?, ?> account = (Map<?, ?>) ReplacementServer.get("accounts", "1001").get("account");
        assertEquals("maya.rao@mail.example", account.get("email"));
        assertEquals(Boolean.TRUE, account.get("email_verified"));
    }
}
