package com.priridex.droid.ray.signup;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.viewpager.widget.ViewPager;

import com.priridex.droid.R;
import com.priridex.droid.account.utils.AccountUtils;
import com.priridex.droid.common.activity.BaseAppCompatActivity;

import java.util.List;

import app.analytics.events.AccountSettings;
import app.ray.signup.PracticeItem2;
import app.ray.signup.PracticeLoader;
import app.ray.signup.SignUpFragmentAdapter;
import app.ray.signup.TrialFailureDialog;
import app.ray.signup.TrialPresenter;
import app.session2.HeaderProvider;
import app.session2.PrefStore;
import app.util.NetworkUtils;
import dagger.android.AndroidInjection;
import g.n.a.h.s.extensions.ActivityExtensionsKt;

/**
 * Trial sign-up: the practices the user owns (when PracticeLoader finds any) to pick one or add a
 * practice, then the practice's details, with the city picked before (the "selection" extra of
 * the city screen). With a verified account email the trial practice is created at once;
 * otherwise a verification mail goes out first and the email screen follows.
 */
public class RaySignUpActivity extends BaseAppCompatActivity
        implements TrialPresenter.TrialCallback, TrialFailureDialog.TrialFailureListener,
        PracticeSelectionFragment.OnStartNewTrial,
        LoaderManager.LoaderCallbacks<List<PracticeItem2>> {

    public PrefStore configuration;
    public HeaderProvider practiceSource;

    public TrialPresenter presenter;
    public TrialFailureDialog failureDialog;
    public ViewPager viewPager;
    public SignUpFragmentAdapter adapter;
    public PracticeSelectionFragment selectionFragment;
    public PracticeDetailsFragment detailsFragment;
    public View continueButton;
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
        viewPager = findViewById(R.id.view_pager);
        progressView = findViewById(R.id.progress_bar);
        continueButton = findViewById(R.id.button_continue);
        continueButton.setOnClickListener(v -> onStartTrialClick());
        getSupportLoaderManager().initLoader(0, null, this);
    }

    @Override
    public Loader<List<PracticeItem2>> onCreateLoader(int id, Bundle args) {
        return new PracticeLoader(this);
    }

    /**
     * The practice list comes first when the user has practices, else the details page stands
     * alone. The details page gets the city picked before as its "selection" argument.
     */
    @Override
    public void onLoadFinished(Loader<List<PracticeItem2>> loader, List<PracticeItem2> practices) {
        if (adapter != null) {
            return;
        }
        adapter = new SignUpFragmentAdapter(getSupportFragmentManager());
        if (!practices.isEmpty()) {
            selectionFragment = new PracticeSelectionFragment();
            selectionFragment.setItems(practices);
            adapter.addFragment(selectionFragment);
        }
        // Continue waits for the pages, and on the practice list for a practice picked.
        setContinueEnabled(practices.isEmpty());
        detailsFragment = new PracticeDetailsFragment();
        detailsFragment.setArguments(getIntent().getExtras());
        adapter.addFragment(detailsFragment);
        viewPager.setAdapter(adapter);
    }

    @Override
    public void onLoaderReset(Loader<List<PracticeItem2>> loader) {
    }

    @Override
    public void setContinueEnabled(boolean enabled) {
        continueButton.setEnabled(enabled);
    }

    /** "Add a practice": the details page, empty. */
    @Override
    public void onNewTrialRequested() {
        detailsFragment.applySelection(new PracticeItem2());
        setContinueEnabled(true);
        viewPager.setCurrentItem(adapter.getCount() - 1);
    }

    /**
     * On the practice list, Continue fills the details page with the practice picked. On the
     * details page the form must pass its own rules; the practice it builds is kept in the
     * settings, where TrialPresenter reads it when it creates the practice.
     */
    public void onStartTrialClick() {
        if (viewPager.getCurrentItem() < adapter.getCount() - 1) {
            detailsFragment.applySelection(selectionFragment.getSelectedItem());
            viewPager.setCurrentItem(adapter.getCount() - 1);
            return;
        }
        if (!detailsFragment.isValid()) {
            return;
        }
        if (!NetworkUtils.isNetworkAvailable(this)) {
            ActivityExtensionsKt.getActivityHelper(this).showError(getString(R.string.no_internet));
            return;
        }
        PracticeItem2 practice = detailsFragment.getViewModel().buildPractice();
        AccountSettings settings = new AccountSettings(this);
        settings.set("trial_practice_name", practice.name);
        settings.set("trial_practice_phone_number", practice.primaryContact);
        settings.set("trial_practice_specialty", practice.notes);
        settings.set("trial_practice_city", practice.city);
        settings.set("trial_practice_state", practice.state);
        settings.set("trial_practice_fabric_id", practice.fabricId);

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
