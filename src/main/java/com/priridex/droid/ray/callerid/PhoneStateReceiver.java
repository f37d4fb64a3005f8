/*
 * Turns phone-state and outgoing-call broadcasts into CallerIdService starts. onReceive extracts
 * the call state and number. dispatchCallEvent starts the service only when the Ray service is
 * enabled for the account and the caller_id preference is on. On Marshmallow and later, the app
 * must also be allowed to draw overlays.
 */
package com.priridex.droid.ray.callerid;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.priridex.droid.account.utils.AccountUtils;

import app.util.DeviceInfo;
import app.analytics.events.PrefsUtils;

public class PhoneStateReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (TelephonyManager.ACTION_PHONE_STATE_CHANGED.equalsIgnoreCase(intent.getAction()) ||
                Intent.ACTION_NEW_OUTGOING_CALL.equalsIgnoreCase(intent.getAction())) {
            if (intent.getExtras() != null) {
                String state = intent.getExtras().getString(TelephonyManager.EXTRA_STATE);
                String number = intent.getExtras().getString(TelephonyManager.EXTRA_INCOMING_NUMBER);

                if (state == null) {
                    // outgoing call: no state extra, the number comes with EXTRA_PHONE_NUMBER
                    state = TelephonyManager.EXTRA_STATE_OFFHOOK;
                    number = intent.getStringExtra(Intent.EXTRA_PHONE_NUMBER);
                } else if (TextUtils.isEmpty(number) && !TelephonyManager.EXTRA_STATE_IDLE.equals(state)) {
                    return;
                }

                dispatchCallEvent(context, number, state);
            }
        }
    }

    public final void dispatchCallEvent(Context context, String phoneNumber, String callState) {
        if (AccountUtils.newInstance(context).isServiceEnabledRay() &&
                PrefsUtils.getBooleanWithDefault(context, "caller_id", false)) {
            // canDrawOverlays exists from Marshmallow on; earlier releases start the service
            // without this check.
            if (DeviceInfo.isAtLeastMarshmallow()) {
                if (Settings.canDrawOverlays(context)) {
                    CallerIdService.start(context, phoneNumber, callState);
                }
            } else {
                CallerIdService.start(context, phoneNumber, callState);
            }
        }
    }

}
