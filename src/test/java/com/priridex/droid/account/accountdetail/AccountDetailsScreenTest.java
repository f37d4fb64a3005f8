/*
 * Checks the account details screen against values written directly into the app's stored account
 * rather than produced by a sign-in. The test stores a mobile and an email, opens the screen and
 * reads both back. It then clicks change password and edit mobile, and builds each started screen
 * from its intent to read the toolbar title. The title helper idles the main looper first, so work
 * a screen posted before showing its title has run.
 */
package com.priridex.droid.account.accountdetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.priridex.droid.R;
import com.priridex.droid.account.changepassword.ChangePasswordActivity;
import com.priridex.droid.account.mobileverification.MobileVerificationActivity;
import com.priridex.droid.account.provider.entity.account.Account;
import com.priridex.droid.account.utils.AccountUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The account details of the signed-in doctor (injected through the app's Dagger root), titled in
 * its toolbar: the mobile number and email kept at sign-in show, "change password" opens its
 * screen and the mobile's "edit" the mobile verification, each titled in its toolbar.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountDetailsScreenTest {

    @Test
    public void theAccountShowsAndChangePasswordOpens() {
        Context context = ApplicationProvider.getApplicationContext();
        // The mobile is stored from an Account object and the email as a plain string. Both are
        // stored before the screen is built, so the texts it shows can only come from them.
        AccountUtils accountUtils = AccountUtils.newInstance(context);
        Account account = new Account();
        account.mobile = "+447700900123";
        accountUtils.setMobile(account);
        accountUtils.setEmailAddress("maya.ellis@mail.example");

        Activity screen = Robolectric.buildActivity(AccountDetailsActivity.class).setup().get();
        // Lets work the screen posted to the main looper run before its views are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Account details", title(screen));

        assertEquals("+447700900123",
                ((TextView) screen.findViewById(R.id.account_detail_body_mobile)).getText().toString());
        assertEquals("maya.ellis@mail.example",
                ((TextView) screen.findViewById(R.id.account_detail_body_email)).getText().toString());

        // getNextStartedActivity removes the intent it returns, so the later click's intent is the
        // next one it hands back.
        screen.findViewById(R.id.account_detail_btn_change_password).performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(ChangePasswordActivity.class.getName(), next.getComponent().getClassName());
        // The recorded intent is replayed into a real build of the target screen, so the title is
        // checked with the extras the details screen passed.
        assertEquals("Change password", title(Robolectric.buildActivity(ChangePasswordActivity.class, next).setup().get()));

        screen.findViewById(R.id.account_detail_btn_edit_mobile).performClick();
        next = shadowOf(screen).getNextStartedActivity();
        assertEquals(MobileVerificationActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Verify mobile number", title(Robolectric.buildActivity(MobileVerificationActivity.class, next).setup().get()));
    }

    /** The title a screen shows in its toolbar. */
    private static String title(Activity screen) {
        // Idles, finds the title view inside the toolbar, and asserts it is shown before returning
        // its text. A title set on a hidden view fails here instead of passing.
        shadowOf(Looper.getMainLooper()).idle();
        TextView title = screen.findViewById(R.id.toolbar).findViewById(R.id.toolbar_title);
        assertTrue(title.isShown());
        return title.getText().toString();
    }
}
