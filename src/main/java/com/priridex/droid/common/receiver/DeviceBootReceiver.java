package com.priridex.droid.common.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.priridex.droid.common.service.BootService;

import app.session2.ActionListener;

import dagger.android.AndroidInjection;

/**
 * After a reboot the alarms the app set are gone: the start-up alarms are set again and the boot
 * work (practice subscriptions) runs in BootService.
 */
public class DeviceBootReceiver extends BroadcastReceiver {

    public ActionListener actionListener;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!Intent.ACTION_BOOT_COMPLETED.equals(intent.getAction())) {
            return;
        }
        AndroidInjection.inject(this, context);
        actionListener.onStart();
        BootService.start(context);
    }
}
