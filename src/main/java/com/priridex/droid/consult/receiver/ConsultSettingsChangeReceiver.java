/*
 * A BroadcastReceiver that hands one action to the SettingsChangeListener given at construction.
 * ChangeListener and Listener add nothing to that interface, so either kind can be passed in.
 */
package com.priridex.droid.consult.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Local receiver for CONSULT_SETTINGS_CHANGED: the screen that registered it fetches its consult
 * settings again.
 */
public class ConsultSettingsChangeReceiver extends BroadcastReceiver {

    public interface SettingsChangeListener {
        void getSettings();
    }

    public interface ChangeListener extends SettingsChangeListener {
    }

    public interface Listener extends SettingsChangeListener {
    }

    private final SettingsChangeListener listener;

    public ConsultSettingsChangeReceiver(SettingsChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Any other action is ignored, and because the literal is compared first, a null action is
        // ignored too.
        if ("com.priridex.droid.consult.action.CONSULT_SETTINGS_CHANGED".equals(intent.getAction())) {
            listener.getSettings();
        }
    }
}
