package com.priridex.droid.ray.signup;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.priridex.droid.R;
import com.priridex.droid.account.utils.AccountUtils;
import com.priridex.droid.common.activity.BaseAppCompatActivity;
import com.priridex.droid.ray.entity.CityWithDetails;

import java.util.HashMap;

import app.analytics.events.AccountSettings;
import app.calendar.adapter.CitySelectionAdapter;
import app.ray.signup.TrialFailureDialog;
import app.ray.signup.TrialPresenter;
import app.session2.HeaderProvider;
import app.session2.PrefStore;
import app.util.NetworkUtils;
import dagger.android.AndroidInjection;
import g.n.a.h.s.extensions.ActivityExtensionsKt;

/**
 * Trial sign-up: the practice's name and phone number, for the city picked before (the
 * "selection" extra of the city screen). With a verified account email the trial practice is
 * created at once; otherwise a verification mail goes out first and the email screen follows.
 */
public class RaySignUpActivity extends BaseAppCompatActivity
        implements TrialPresenter.TrialCallback, TrialFailureDialog.TrialFailureListener {

    public PrefStore configuration;
    public HeaderProvider practiceSource;

    public TrialPresenter presenter;
    public TrialFailureDialog failureDialog;
    public EditText practiceNameView;
    public EditText phoneView;
    public View progressView;

    public static void start(Context context) {
        start(context, null);
    }

    public static void start(Context context, Bundle extras) {
        Intent intent = new Intent(context, RaySignUpActivity.class);
        if (extras != null) {
            intent.putExtras(extras);
        }
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ray_sign_up);
        presenter = new TrialPresenter(this, this, practiceSource);
        failureDialog = new TrialFailureDialog(this, this, false);

        AccountSettings settings = new AccountSettings(this);
        HashMap<Long, CityWithDetails> selection = getIntent().getExtras() == null ? null
                : (HashMap<Long, CityWithDetails>) getIntent().getExtras().getSerializable("selection");
        if (selection != null && selection.get(CitySelectionAdapter.DEFAULT_SELECTION_KEY) != null) {
            CityWithDetails city = selection.get(CitySelectionAdapter.DEFAULT_SELECTION_KEY);
            settings.set("trial_practice_city", city.city);
            settings.set("trial_practice_state", city.state);
        }
        ((TextView) findViewById(R.id.text_view_trial_city)).setText(settings.getStringPrefs("trial_practice_city"));
        practiceNameView = findViewById(R.id.edit_text_practice_name);
        practiceNameView.setText(settings.getStringPrefs("trial_practice_name"));
        phoneView = findViewById(R.id.edit_text_practice_phone);
        phoneView.setText(settings.getStringPrefs("trial_practice_phone_number"));
        progressView = findViewById(R.id.progress_bar);
        findViewById(R.id.button_start_trial).setOnClickListener(v -> onStartTrialClick());
    }

    /**
     * Both fields are required. The details are kept in the settings, where TrialPresenter reads
     * them when it creates the practice.
     */
    public void onStartTrialClick() {
        String name = practiceNameView.getText().toString().trim();
        String phone = phoneView.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            practiceNameView.setError(getString(R.string.required_field));
            return;
        }
        if (TextUtils.isEmpty(phone)) {
            phoneView.setError(getString(R.string.required_field));
            return;
        }
        if (!NetworkUtils.isNetworkAvailable(this)) {
            ActivityExtensionsKt.getActivityHelper(this).showError(getString(R.string.no_internet));
            return;
        }
        AccountSettings settings = new AccountSettings(this);
        settings.set("trial_practice_name", name);
        settings.set("trial_practice_phone_number", phone);

        progressView.setVisibility(View.VISIBLE);
        AccountUtils accountUtils = AccountUtils.newInstance(this);
        if (!TextUtils.isEmpty(accountUtils.getUserVerifiedEmailAddress())) {
            presenter.createTrialPractice();
        } else {
            presenter.sendVerificationEmail(accountUtils.getUserEmailAddress());
        }
    }

    @Override
    public void onSuccess() {
        progressView.setVisibility(View.GONE);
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

    /** The verification mail went out: the email screen waits for the user to confirm it. */
    @Override
    public void onEmailVerified() {
        progressView.setVisibility(View.GONE);
        new AccountSettings(this).set("trial_email_verification_sent", true);
        TrialEmailVerificationActivity.start(this);
        finish();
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

    @Override
    public void onRetry() {
        onStartTrialClick();
    }

    /** The practice already has a subscription: its roles are synced and the home opens on them. */
    @Override
    public void onProceed() {
        presenter.launchEmailVerification();
        finish();
    }
}
