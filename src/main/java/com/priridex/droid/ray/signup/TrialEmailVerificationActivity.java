package com.priridex.droid.ray.signup;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.priridex.droid.R;
import com.priridex.droid.account.utils.AccountUtils;
import com.priridex.droid.common.activity.BaseAppCompatActivity;

import app.session2.HeaderProvider;
import app.session2.PrefStore;
import app.sync.RayAccountRepository;

import dagger.android.AndroidInjection;

/**
 * Shown while the trial practice waits for the doctor's email address to be verified (the
 * "trial_email_verification_sent" state): names the address the link went to and sends the link
 * again on request.
 */
public class TrialEmailVerificationActivity extends BaseAppCompatActivity {

    public HeaderProvider session;

    public PrefStore settings;

    public static void start(Context context) {
        context.startActivity(new Intent(context, TrialEmailVerificationActivity.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trial_email_verification);

        String email = AccountUtils.newInstance(this).getUserEmailAddress();
        TextView message = findViewById(R.id.trial_email_message);
        message.setText(getString(R.string.trial_email_verification_message, email));
        findViewById(R.id.trial_email_resend).setOnClickListener(v -> resend(email, message));
        findViewById(R.id.trial_email_done).setOnClickListener(v -> finish());
    }

    private void resend(String email, TextView message) {
        new RayAccountRepository(this, session).changeEmail(email, response -> {
            if (!isFinishing()) {
                message.setText(response.success
                        ? getString(R.string.trial_email_verification_message, email)
                        : getString(R.string.trial_email_verification_failed));
            }
        });
    }
}
