/*
 * Runs the final steps of a sign-in or sign-up on the JobIntentService worker after the server has
 * returned a session. The static start methods put the session bundle into an intent and enqueue
 * it. onHandleWork reads the session back and calls completeSignIn, which stores the session and
 * API token, updates the account rows, runs the session helper's sign-in and waits for the roles
 * sync. Each outcome goes out as a local broadcast whose action is the result string.
 */
package com.priridex.droid.account.service;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.core.app.JobIntentService;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.priridex.droid.account.provider.AccountQueryHelper;
import com.priridex.droid.account.provider.entity.Session;
import com.priridex.droid.account.roles.entity.RolesPolicy;
import com.priridex.droid.account.signin.SignInActivity;
import com.priridex.droid.account.utils.AccountUtils;

import app.session2.PrefStore;
import app.session2.RolesRepository2;
import app.util.CrashLogger;

import dagger.android.AndroidInjection;

import javax.inject.Inject;

/**
 * Completes a sign-in or sign-up in the background once the server has answered with a session:
 * the session and its tokens are stored, the signed-in set-up runs and the roles policy is synced;
 * the screen is told by a
 * local broadcast (SIGN_IN_SUCCESS / SIGN_IN_FAILURE, or the Ray sync states, and SIGN_UP_*).
 */
public class AccountService extends JobIntentService {

    /**
     * Both actions enqueue under this one id, so they are handed to the same job.
     */
    private static final int JOB_ID = 102;

    private static final String ACTION_COMPLETE_SIGN_IN = "com.priridex.droid.account.action.COMPLETE_SIGN_IN";
    private static final String ACTION_COMPLETE_SIGN_UP = "com.priridex.droid.account.action.COMPLETE_SIGN_UP";
    private static final String EXTRA_PASSWORD_CHANGED = "extra_password_changed";

    public static final String ACTION_SIGN_IN_FAILURE = "com.priridex.droid.account.action.SIGN_IN_FAILURE";
    public static final String ACTION_SIGN_UP_SUCCESS = "com.priridex.droid.account.action.SIGN_UP_SUCCESS";
    public static final String ACTION_SIGN_UP_FAILURE = "com.priridex.droid.account.action.SIGN_UP_FAILURE";

    @Inject
    public AccountUtils accountUtils;

    @Inject
    public PrefStore authInterceptor;

    @Inject
    public SessionHelper sessionHelper;

    @Inject
    public AccountQueryHelper accountQueryHelper;

    @Inject
    public RolesRepository2<RolesPolicy> rolesManager;

    /** Completes the sign-in with the session under SignInActivity.BUNDLE_EXTRA_SESSION. */
    public static void startActionCompleteSignIn(Context context, Bundle bundle, boolean hasPasswordChanged) {
        Intent intent = new Intent(context, AccountService.class);
        intent.setAction(ACTION_COMPLETE_SIGN_IN);
        intent.putExtras(bundle);
        intent.putExtra(EXTRA_PASSWORD_CHANGED, hasPasswordChanged);
        enqueueWork(context, AccountService.class, JOB_ID, intent);
    }

    /** Completes the sign-up with the session under SignInActivity.BUNDLE_EXTRA_SESSION. */
    public static void startActionCompleteSignUp(Context context, Bundle bundle) {
        Intent intent = new Intent(context, AccountService.class);
        intent.setAction(ACTION_COMPLETE_SIGN_UP);
        intent.putExtras(bundle);
        enqueueWork(context, AccountService.class, JOB_ID, intent);
    }

    @Override
    public void onCreate() {
        // Injection happens before super.onCreate so the injected helpers are set before any work
        // is handled.
        AndroidInjection.inject(this);
        super.onCreate();
    }

    @Override
    protected void onHandleWork(@NonNull Intent intent) {
        Session session = intent.getParcelableExtra(SignInActivity.BUNDLE_EXTRA_SESSION);
        if (ACTION_COMPLETE_SIGN_IN.equals(intent.getAction())) {
            broadcast(completeSignIn(session, intent.getBooleanExtra(EXTRA_PASSWORD_CHANGED, false)));
        } else if (ACTION_COMPLETE_SIGN_UP.equals(intent.getAction())) {
            // A sign-up counts only when the session is present and valid and completeSignIn
            // answers anything other than SIGN_IN_FAILURE. Otherwise the short-circuit skips
            // completeSignIn entirely.
            boolean signedIn = session != null && session.isValid()
                    && !ACTION_SIGN_IN_FAILURE.equals(completeSignIn(session, false));
            if (signedIn) {
                // onSignUp runs only after every sign-in step has succeeded.
                sessionHelper.onSignUp();
            }
            broadcast(signedIn ? ACTION_SIGN_UP_SUCCESS : ACTION_SIGN_UP_FAILURE);
        }
    }

    /** Stores the session and runs the signed-in set-up; answers the action to broadcast. */
    private String completeSignIn(Session session, boolean hasPasswordChanged) {
        if (session == null || !session.isValid()) {
            return ACTION_SIGN_IN_FAILURE;
        }
        try {
            accountUtils.getPreferences().saveSession(session);
            authInterceptor.setApiToken(session.onenessToken);
            // Only a sign-in started with hasPasswordChanged true calls onRemoteChangePassword;
            // the sign-up path always passes false.
            if (hasPasswordChanged) {
                sessionHelper.onRemoteChangePassword(session);
            }
            accountQueryHelper.updateAccount(session.accounts);
            // The action returned by onSignIn is held until the roles sync ends, so the screen is
            // told only after the policy is stored.
            String action = sessionHelper.onSignIn(session);
            // The roles policy decides which products Home offers.
            rolesManager.getSyncTask().blockingAwait();
            return action;
        } catch (RuntimeException e) {
            CrashLogger.logThrowable(e);
            return ACTION_SIGN_IN_FAILURE;
        }
    }

    private void broadcast(String action) {
        // A local broadcast reaches only receivers registered inside this app's process.
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent(action));
    }
}
