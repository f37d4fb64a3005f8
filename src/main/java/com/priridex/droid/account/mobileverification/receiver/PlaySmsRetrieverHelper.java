/*
 * Starts the Play SMS Retriever for a context; the helper registers itself as the failure
 * listener, so a failed start reaches onFailure and goes to the crash logger.
 */
package com.priridex.droid.account.mobileverification.receiver;

import android.content.Context;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.tasks.OnFailureListener;

import app.util.CrashLogger;

public class PlaySmsRetrieverHelper implements OnFailureListener {
    private void startClient(Context context) {
        SmsRetriever.getClient(context).startSmsRetriever().addOnFailureListener(this);
    }

    @Override
    public void onFailure(final Exception exception) {
        CrashLogger.logThrowable(exception);
    }

    public void startFromContext(Context context) {
        startClient(context);
    }
}
