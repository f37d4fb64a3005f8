package com.priridex.droid.account.accountdetail;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.priridex.droid.R;
import com.priridex.droid.account.changepassword.ChangePasswordActivity;
import com.priridex.droid.account.provider.entity.account.Account;
import com.priridex.droid.account.utils.AccountUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The account details of the signed-in doctor (injected through the app's Dagger root): the
 * mobile number and email kept at sign-in show, and "change password" opens its screen.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountDetailsScreenTest {

    @Test
    public void theAccountShowsAndChangePasswordOpens() {
        Context context = ApplicationProvider.getApplicationContext();
        AccountUtils accountUtils = AccountUtils.newInstance(context);
        Account account = new Account();
        account.mobile = "+447700900123";
        accountUtils.setMobile(account);
        accountUtils.setEmailAddress("maya.ellis@mail.example");

        Activity screen = Robolectric.buildActivity(AccountDetailsActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("+447700900123",
                ((TextView) screen.findViewById(R.id.account_detail_body_mobile)).getText().toString());
        assertEquals("maya.ellis@mail.example",
                ((TextView) screen.findViewById(R.id.account_detail_body_email)).getText().toString());

        screen.findViewById(R.id.account_detail_btn_change_password).performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(ChangePasswordActivity.class.getName(), next.getComponent().getClassName());
    }
}
