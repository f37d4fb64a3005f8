package com.priridex.droid.common;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.priridex.droid.account.utils.AccountUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * The store's install referrer reaches the app's receiver, which keeps the app link it names (the
 * provider link rewritten to the app's internal one) for Home to open later.
 */
@RunWith(RobolectricTestRunner.class)
public class InstallReferrerTest {

    @Test
    public void theReferrersAppLinkIsKeptForHome() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        Intent referrer = new Intent("com.android.vending.INSTALL_REFERRER")
                .setPackage(context.getPackageName())
                .putExtra("referrer", "utm_source=share&af_dp=provider/doctor/42");

        // Delivered as the platform delivers a manifest broadcast: the receiver the package
        // manager resolves for the intent gets it.
        List<ResolveInfo> receivers = context.getPackageManager().queryBroadcastReceivers(referrer, 0);
        assertEquals(1, receivers.size());
        BroadcastReceiver receiver = (BroadcastReceiver) Class.forName(receivers.get(0).activityInfo.name)
                .getDeclaredConstructor().newInstance();
        receiver.onReceive(context, referrer);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("provider-internal/doctor/42",
                new AccountUtils(context).getInstallReferrerShareUrl());
    }
}
