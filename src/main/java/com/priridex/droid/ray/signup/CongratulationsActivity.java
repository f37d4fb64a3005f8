/*
 * Shows a paged list of mobile and web benefits after a trial account is created, then starts the
 * first sync and waits for a local broadcast saying whether it worked. onCreate binds the layout
 * and TrialViewModel, records the new trial in the view model, and then runs init, which registers
 * the receiver, prepares a progress dialog and builds the pager. The bottom button moves through
 * the pages until index 2, where onProceed shows progress and hands a SyncScheduler to the view
 * model. The receiver reports back through onInitSyncSuccess, which opens appointments and
 * finishes, or onSyncRolesFailed, which shows a failure dialog. onDestroy dismisses the dialog and
 * unregisters the receiver.
 */
package com.priridex.droid.ray.signup;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import com.priridex.droid.common.activity.BaseAppCompatActivity;
import com.priridex.droid.ray.home.RayHomeActivity;

import g.n.a.h.s.extensions.ActivityExtensionsKt;
import app.util.AndroidUtils;
import app.util.DeepLinks;
import app.util.NetworkUtils;
import app.res3.AppDrawables;
import app.res3.ArrayIds;
import app.res3.LayoutIds2;
import app.res3.StringResources;
import app.databinding.BenefitsBinding;
import message.model.RayNotificationReceiver;
import app.ray.signup.BenefitItem;
import app.ray.signup.SignUpPagerAdapter;
import app.ray.signup.TrialFailureDialog;
import app.ray.signup.TrialViewModel;
import app.consultation.data.SyncScheduler;
import app.analytics.events.AccountSettings;
import app.analytics.events.TrialAnalytics;

import java.util.List;

public class CongratulationsActivity extends BaseAppCompatActivity implements TrialFailureDialog.TrialFailureListener,
        RaySignUpBroadcastReceiver.SyncListener, ViewPager.OnPageChangeListener {
    /**
     * Drawable ids handed to viewModel.buildOptions together with the mobile benefit text and
     * subtext arrays, so their order and count go with those arrays.
     */
    public int[] mobileBenefitIds = {
            AppDrawables.vc_manage_appointments,
            AppDrawables.vc_offline_access,
            AppDrawables.vc_patient_callerid,
            AppDrawables.vc_premium_access};

    /**
     * Three web benefit drawables, combined in the same way with the web text and subtext arrays.
     */
    public int[] webBenefitIds = {
            AppDrawables.vc_treatment_reminder,
            AppDrawables.vc_digital_billing,
            AppDrawables.vc_sms_communication};

    public BenefitsBinding binding;
    public TrialViewModel viewModel;

    public BroadcastReceiver syncReceiver;
    public LocalBroadcastManager localBroadcastManager;
    public TrialFailureDialog presenter;
    public ProgressDialog progressDialog;

    public static void start(Context context) {
        Intent intent = new Intent(context, CongratulationsActivity.class);
        context.startActivity(intent);
    }

    /**
     * Runs from onCreate only after binding and viewModel are assigned, because setupBenefitsPager
     * and the click listener use both.
     */
    public final void init() {
        RayNotificationReceiver.cancelTrialNotification(this);

        // The receiver is registered before the button can start a sync, so a result broadcast
        // cannot arrive with no listener.
        registerBackgroundBroadcastReceiver();
        ActivityExtensionsKt.getToolbarHelper(this).initToolbar(null, AppDrawables.vc_apps_color_steel);

        // The dialog cannot be cancelled by back or an outside touch, so it stays up until
        // hideProgress or onDestroy closes it.
        progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);

        binding.button.setOnClickListener(view -> onNextClick(view));

        setupBenefitsPager();
        // Keeps up to three neighbouring pages built so that swiping back does not rebuild them.
        binding.benefitsViewPager.setOffscreenPageLimit(3);
        binding.pagerIndicator.setOnPageChangeListener(this);
        // The adapter must already be set by setupBenefitsPager when the indicator is attached to
        // the pager.
        binding.pagerIndicator.setViewPager(binding.benefitsViewPager);
    }

    private void onNextClick(View view) {
        int index = binding.benefitsViewPager.getCurrentItem();

        // Page index 2 acts as the last page: from page 0 a click goes to 1, from 1 to 2, and a
        // click on 2 starts the sync instead.
        if (index == 2) {
            // track if proceed button clicked.
            AccountSettings accountSettings = new AccountSettings(this);
            // With no stored fabric id the default 0 gives account type "New"; any other value
            // gives "Fabric".
            int fabricId = accountSettings.getIntegerPrefs("trial_practice_fabric_id", 0);
            String accType = (fabricId == 0) ? "New" : "Fabric";
            TrialAnalytics.trackInteraction(accType, "Calendar");

            onProceed();
        } else {
            binding.benefitsViewPager.setCurrentItem(++index);
        }
    }

    @Override
    public void onProceed() {
        // The network check comes before showProgress, so the non-cancellable dialog is never
        // shown without a connection.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            ActivityExtensionsKt.getActivityHelper(this).showError(getString(StringResources.no_internet));
            return;
        }

        showProgress(getString(StringResources.account_progress_message_signin_ray_complete));
        viewModel.setupDialog(new SyncScheduler(CongratulationsActivity.this));
    }

    @Override
    public void onRetry() {
    }

    @Override
    public void onContactUs() {
        // Request code 1 is the one onActivityResult checks before showing the success message.
        startActivityForResult(DeepLinks.supportIntent(this), 1);
    }

    @Override
    public void onInitSyncSuccess() {
        // The sync result may arrive after the activity has ended; in that case nothing is shown
        // or started.
        if (!AndroidUtils.isActivityAlive(this)) {
            return;
        }

        hideProgress();
        TrialAnalytics.trackStarted();

        RayHomeActivity.startViewAppointments(this, null);
        // Finishing removes this screen, so back from appointments does not return here.
        finish();
    }

    @Override
    public void onSyncRolesFailed() {
        if (!AndroidUtils.isActivityAlive(this)) {
            return;
        }

        hideProgress();
        // The failure dialog is built once and shown again on later failures.
        if (presenter == null) {
            presenter = new TrialFailureDialog(this, this, true);
        }

        presenter.showSubscriptionExistsFailure();
    }

    public void showProgress(String message) {
        // Does nothing when the activity is no longer alive or the dialog has not been created
        // yet.
        if (AndroidUtils.isActivityAlive(this)) {
            if (null != progressDialog) {
                progressDialog.setMessage(message);
                progressDialog.show();
            }
        }
    }

    public void hideProgress() {
        if (AndroidUtils.isActivityAlive(this)) {
            if (null != progressDialog && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a RESULT_OK from the support screen started with code 1 shows the message.
        if (resultCode == RESULT_OK && requestCode == 1) {
            ActivityExtensionsKt.getActivityHelper(this).showMessage(getString(StringResources.post_issue_successful));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = (BenefitsBinding) DataBindingUtil.setContentView(this, LayoutIds2.activity_congratulations);

        viewModel = ViewModelProviders.of(this).get(TrialViewModel.class);
        binding.setViewModel(viewModel);

        AccountSettings accountSettings = new AccountSettings(getApplicationContext());
        viewModel.onTrialCreated(accountSettings);
        init();

        TrialAnalytics.trackViewed("Onboarding");
    }

    @Override
    public void onDestroy() {
        // The dialog is dismissed before super.onDestroy so its window is not left attached to a
        // destroyed activity.
        if (null != progressDialog && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        super.onDestroy();
        // syncReceiver is null only when init never ran, and then there is nothing to unregister.
        if (null != syncReceiver) {
            localBroadcastManager.unregisterReceiver(syncReceiver);
        }
    }

    /**
     * Builds two BenefitItem lists, one mobile and one web, from drawable ids and matching string
     * arrays, then gives both to a SignUpPagerAdapter along with AccountSettings.
     */
    public final void setupBenefitsPager() {
        Resources resources = getApplicationContext().getResources();
        String[] mobileTexts = resources.getStringArray(ArrayIds.mobile_benefits_text);
        String[] mSubtexts = resources.getStringArray(ArrayIds.mobile_benefits_subtext);
        List<BenefitItem> mobileBenefits = viewModel.buildOptions(mobileBenefitIds, mobileTexts, mSubtexts);

        String[] webTexts = resources.getStringArray(ArrayIds.web_benefits_text);
        String[] webSubtexts = resources.getStringArray(ArrayIds.web_benefits_subtext);
        List<BenefitItem> webBenefits = viewModel.buildOptions(webBenefitIds, webTexts, webSubtexts);

        AccountSettings accountSettings = new AccountSettings(getApplicationContext());

        SignUpPagerAdapter adapter = new SignUpPagerAdapter(
                getApplication(), mobileBenefits, webBenefits, accountSettings);
        binding.benefitsViewPager.setAdapter(adapter);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // The view model chooses the button label from the selected page index.
        viewModel.updateButtonText(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /**
     * Register the broadcast receiver that will receive notifications when the init sync
     * succeeds or the roles sync fails.
     */
    public final void registerBackgroundBroadcastReceiver() {
        localBroadcastManager = LocalBroadcastManager.getInstance(this);
        syncReceiver = new RaySignUpBroadcastReceiver(this);

        IntentFilter intentFilter = new IntentFilter();
        // These two actions are the ones the receiver is registered for: init sync success and
        // roles sync failure.
        intentFilter.addAction("com.priridex.droid.account.action.RAY_INIT_SYNC_SUCCESS");
        intentFilter.addAction("sync_roles_failed");

        localBroadcastManager.registerReceiver(syncReceiver, intentFilter);
    }
}
