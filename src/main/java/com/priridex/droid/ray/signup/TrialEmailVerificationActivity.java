/*
 * Two buttons drive one TrialPresenter. Resend asks it to mail the account email again, and
 * Continue asks it to create the trial practice. Both first check the network and show the
 * progress bar, and every presenter callback hides the bar again. On success the
 * "trial_email_verification_sent" flag is cleared and the congratulations screen opens. A failure
 * goes to TrialFailureDialog: retrying there repeats Continue, and proceeding launches email
 * verification and closes this screen.
 */
package com.priridex.droid.ray.signup;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.priridex.droid.R;
import com.priridex.droid.account.utils.AccountUtils;
import com.priridex.droid.common.activity.BaseAppCompatActivity;

import app.analytics.events.AccountSettings;
import app.ray.signup.TrialFailureDialog;
import app.ray.signup.TrialPresenter;
import app.session2.HeaderProvider;
import app.session2.PrefStore;
import app.util.NetworkUtils;
import dagger.android.AndroidInjection;
import g.n.a.h.s.extensions.ActivityExtensionsKt;

/**
 * Shown while the trial waits for the account email to be verified. The user can have the mail
 * sent again, or go on once verified: the trial practice is then created.
 */
public class TrialEmailVerificationActivity extends BaseAppCompatActivity
        implements TrialPresenter.TrialCallback, TrialFailureDialog.TrialFailureListener {

    /**
     * Passed to the TrialPresenter that onCreate builds.
     */
    public HeaderProvider session;
    public PrefStore settings;

    public TrialPresenter presenter;
    public TrialFailureDialog failureDialog;
    public View progressView;

    public static void start(Context context) {
        context.startActivity(new Intent(context, TrialEmailVerificationActivity.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trial_email_verification);
        // The presenter's results come back through the TrialCallback methods below.
        presenter = new TrialPresenter(this, this, session);
        failureDialog = new TrialFailureDialog(this, this, false);
        ((TextView) findViewById(R.id.text_view_email)).setText(
                AccountUtils.newInstance(this).getUserEmailAddress());
        progressView = findViewById(R.id.progress_bar);
        findViewById(R.id.button_resend_email).setOnClickListener(v -> onResendClick());
        findViewById(R.id.button_continue).setOnClickListener(v -> onContinueClick());
    }

    public void onResendClick() {
        if (isOffline()) {
            return;
        }
        // The bar is shown before the presenter call, and each presenter callback hides it again.
        progressView.setVisibility(View.VISIBLE);
        presenter.sendVerificationEmail(AccountUtils.newInstance(this).getUserEmailAddress());
    }

    public void onContinueClick() {
        if (isOffline()) {
            return;
        }
        progressView.setVisibility(View.VISIBLE);
        // The practice fields come from the "trial_practice_*" settings that the sign-up screen
        // saved before it opened this screen.
        presenter.createTrialPractice();
    }

    /**
     * Returns true when there is no network and shows the no-internet error as a side effect, so
     * callers only have to return.
     */
    private boolean isOffline() {
        if (NetworkUtils.isNetworkAvailable(this)) {
            return false;
        }
        ActivityExtensionsKt.getActivityHelper(this).showError(getString(R.string.no_internet));
        return true;
    }

    @Override
    public void onSuccess() {
        progressView.setVisibility(View.GONE);
        // Clears the flag that the sign-up screen set to true when it sent the first mail.
        new AccountSettings(this).set("trial_email_verification_sent", false);
        CongratulationsActivity.start(this);
        finish();
    }

    @Override
    public void onFailure() {
        progressView.setVisibility(View.GONE);
        failureDialog.showFailure();
    }

    @Override
    public void onSyncRolesFailed() {
        progressView.setVisibility(View.GONE);
        failureDialog.showSubscriptionExistsFailure();
    }

    /**
     * The mail went out again; only a confirmation message is shown, and the screen stays open.
     */
    @Override
    public void onEmailVerified() {
        progressView.setVisibility(View.GONE);
        ActivityExtensionsKt.getActivityHelper(this).showMessage(getString(R.string.email_verification_sent));
    }

    @Override
    public void onEmailUnverified() {
        progressView.setVisibility(View.GONE);
        ActivityExtensionsKt.getActivityHelper(this).showError(getString(R.string.something_went_wrong));
    }

    @Override
    public void onContactUs() {
        startActivity(app.util.DeepLinks.supportIntent(this));
    }

    /**
     * Retry runs Continue again, including its network check and progress bar.
     */
    @Override
    public void onRetry() {
        onContinueClick();
    }

    @Override
    public void onProceed() {
        // This screen closes once the presenter has launched email verification.
        presenter.launchEmailVerification();
        finish();
    }
}
