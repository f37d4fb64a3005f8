/*
 * Runs the email variant of the sign-in screen on top of SignInActivity, binding an
 * EmailSignInViewModel to the activity_sign_in_email layout and overriding base hooks to add login
 * tracking and email-specific behaviour. The view model is the screen's shared state: it is
 * restored from the saved Bundle in onCreate, rebound to the new activity as its context, and
 * written back in onSaveInstanceState. Submits and user-name checks reach the view model only when
 * the base class reports a network connection. When another activity started this one for a
 * result, a created session is handed back in the result Intent rather than passed to the base
 * handler.
 */
package com.priridex.droid.account.signin;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import com.priridex.droid.R;
import com.priridex.droid.account.databinding.ActivitySignInEmailBinding;
import com.priridex.droid.account.provider.entity.Session;
import com.priridex.droid.account.signin.databinding.EmailSignInViewModel;
import com.priridex.droid.account.signin.databinding.SignInViewModel;
import com.priridex.droid.account.utils.AccountEventTracker;

import androidx.databinding.DataBindingUtil;

import app.common.ui.AlertDialogHelper;
import app.common.ui.NoOpDialogHandler;
import g.n.a.h.s.extensions.ActivityExtensionsKt;
import app.util.KeyboardUtils;

import dagger.android.AndroidInjection;

public class EmailSignInActivity extends SignInActivity {
    /**
     * Bundle key under which the view model, as a Parcelable, survives activity recreation.
     */
    private static final String EMAIL_SIGN_IN_VIEW_MODEL = "email_sign_in_view_model";
    private EmailSignInViewModel mEmailSignInViewModel;

    /**
     * Called with the launching Intent from onCreate and with a redelivered Intent from
     * onNewIntent. Nothing is shown when the Intent is null or lacks the extra. When the extra is
     * present, true shows a success message and false shows an error.
     */
    private void handleEmailVerificationResult(Intent data) {
        if (data == null) return;
        if (data.hasExtra("bundle_email_verified")) {
            boolean verificationResult = data.getBooleanExtra("bundle_email_verified", false);
            if (verificationResult) {
                ActivityExtensionsKt.getActivityHelper(this).showMessage(getString(R.string.account_message_email_verification_success));
            } else {
                ActivityExtensionsKt.getActivityHelper(this).showError(getString(R.string.account_message_email_verification_failure));
            }
        }
    }

    public static void startEmailSignInForResult(Activity activity, int requestCode, Bundle extras) {
        Intent intent = new Intent(activity, EmailSignInActivity.class);
        // CLEAR_TOP with SINGLE_TOP clears activities above an existing instance and delivers the
        // Intent to it through onNewIntent instead of creating a second one. Null extras are
        // simply skipped.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        if (extras != null) {
            intent.putExtras(extras);
        }
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void doValidateUserName() {
        // The progress view and its verify-account message are set before the validation request
        // is posted, so they show while it runs.
        mEmailSignInViewModel.setProgressViewVisible(true);
        mEmailSignInViewModel.setProgressMessage(getString(R.string.account_progress_message_verify_account));
        mEmailSignInViewModel.postValidateUserName();
    }

    @Override
    public AlertDialogHelper.DialogCallback getErrorAlertDialogButtonClickListener() {
        // Used by handleUserNotExistsByEmail. Button one records a Register interaction and moves
        // to sign up, and button two closes this screen. Both dismiss the dialog before acting,
        // and button three does nothing.
        return new AlertDialogHelper.DialogCallback() {
            @Override
            public void onButtonOneClick(DialogInterface dialog) {
                AccountEventTracker.Login.trackInteracted("Email", "Register");
                dialog.dismiss();
                handleOnSignUp();
            }

            @Override
            public void onButtonTwoClick(DialogInterface dialog) {
                dialog.dismiss();
                new androidx.collection.ArrayMap<>();
                finish();
            }

            @Override
            public void onButtonThreeClick(DialogInterface dialog) {
                // Do nothing
            }

            @Override
            public void onDismissListener(DialogInterface dialog) {
                // Inside the anonymous class, this is the callback object itself, not the
                // activity.
                NoOpDialogHandler.handleDialogClick(this, dialog);
            }
        };
    }

    /**
     * Country selection has no effect on the email screen, so the base hook is left empty.
     */
    @Override
    public void handleOnCountrySelection() {
        // do nothing
    }

    @Override
    public void handleOnForgotPassword() {
        AccountEventTracker.Login.trackInteracted("Email", "Forgot Password");
        super.handleOnForgotPassword();
    }

    @Override
    public void handleOnSupport() {
        AccountEventTracker.Login.trackInteracted("Email", "Support");
        super.handleOnSupport();
    }

    @Override
    public void handleSessionCreateSuccess(Session session) {
        // If started for result, simply return the session to the caller.
        if (getCallingActivity() == null) {
            // getCallingActivity is null when the screen was opened with startActivity rather than
            // startActivityForResult, so the base class handles the session in that case.
            super.handleSessionCreateSuccess(session);
        } else {
            Intent intent = new Intent();
            // The caller reads the session back under the key bundle_extra_session.
            intent.putExtra("bundle_extra_session", session);
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    }

    @Override
    public SignInViewModel getViewModel() {
        return mEmailSignInViewModel;
    }

    @Override
    public void handleSignInSubmit() {
        // Tracking happens before the connectivity check, so a login tap is recorded even when
        // offline, though no session request is then sent.
        AccountEventTracker.Login.trackInteracted("Email", "Email Login");
        if (isNetConnected()) {
            KeyboardUtils.hideKeyboardForActivity(this);
            mEmailSignInViewModel.postCreateSession();
        }
    }

    public void handleUserNotExistsByEmail() {
        // The dialog's buttons route through getErrorAlertDialogButtonClickListener: the first
        // leads to sign up and the second finishes this screen.
        AlertDialogHelper.showSimpleDialog(this,
                getString(R.string.sign_up_error_dialog_title_user_not_exists),
                getString(R.string.sign_up_error_dialog_message_user_not_exists_email),
                getString(R.string.sign_up_error_dialog_button_user_sign_up_mobile),
                getString(R.string.sign_up_error_dialog_button_user_sign_in_mobile),
                getErrorAlertDialogButtonClickListener());
    }

    @Override
    public void handleValidateUserName() {
        if (isNetConnected()) {
            KeyboardUtils.hideKeyboardForActivity(this);
            doValidateUserName();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injection runs before super.onCreate, as dagger.android requires, so accountUtils is
        // already set when the terms text is built below.
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);

        if (savedInstanceState != null) {
            mEmailSignInViewModel = savedInstanceState.getParcelable(EMAIL_SIGN_IN_VIEW_MODEL);
        }

        // A restored view model keeps its values but needs this new activity as its context. A
        // fresh one is created when there was no saved state or nothing was stored under the key.
        if (mEmailSignInViewModel == null) {
            mEmailSignInViewModel = new EmailSignInViewModel(this);
        } else {
            mEmailSignInViewModel.setContext(this);
        }
        ActivitySignInEmailBinding emailSignInBinding =
                DataBindingUtil.setContentView(this, R.layout.activity_sign_in_email);
        emailSignInBinding.setEmailSignInViewModel(mEmailSignInViewModel);
        ActivityExtensionsKt.getToolbarHelper(this).resetToolbar();
        mEmailSignInViewModel.setToolbarTitle(getString(R.string.account_title_sign_in));
        // Only the launching Intent is checked here; Intents delivered to a reused instance are
        // checked in onNewIntent.
        handleEmailVerificationResult(getIntent());
        AccountEventTracker.Login.trackViewed("Email");
        // sessionProgressController is an inherited field. It is looked up only after
        // setContentView, since findViewById returns null before a layout is set.
        sessionProgressController = findViewById(R.id.loginProgressView);
        TextView tvTermsAndCondition = findViewById(R.id.tv_terms_and_condition);
        tvTermsAndCondition.setText(accountUtils.getTnCText(this));
        // LinkMovementMethod makes the links inside the terms text clickable.
        tvTermsAndCondition.setMovementMethod(new LinkMovementMethod());
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleEmailVerificationResult(intent);
        // Makes later getIntent calls return this Intent instead of the one that first created the
        // activity.
        setIntent(intent);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Pairs with the restore in onCreate, which reads the view model back under the same key.
        outState.putParcelable(EMAIL_SIGN_IN_VIEW_MODEL, mEmailSignInViewModel);
    }
}
