package com.priridex.droid.common.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.deeplink.DeeplinkHandler;

import dagger.android.AndroidInjection;

/**
 * The install referrer broadcast (com.android.vending.INSTALL_REFERRER): the referrer the store
 * hands over is kept as the install share url, whose app link HomeActivity opens later.
 */
public class CustomReferrerReceiver extends BroadcastReceiver {

    public DeeplinkHandler deeplinkHandler;

    @Override
    public void onReceive(Context context, Intent intent) {
        AndroidInjection.inject(this, context);
        deeplinkHandler.saveInstallReferrerShareUrl(intent.getStringExtra("referrer"));
    }
}
