/*
 * Runs the record-sharing settings screen for one practice and connects it to
 * DriveSharingViewModel. onCreate injects dependencies and requires a practice id. It then
 * restores the view model from saved state or creates it with a repository, binds the layout and
 * registers itself for switch changes. Each change is routed by view id to the matching view model
 * handler. The Callback2 methods answer the view model with connectivity checks, messages and the
 * permission dialog, and after a successful save they set RESULT_OK and finish. Back presses with
 * unsaved changes go through a confirmation dialog.
 */
package com.priridex.droid.ray.settings;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.widget.CompoundButton;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.priridex.droid.common.activity.BaseAppCompatActivity;

import app.session2.HeaderProvider;
import g.n.a.h.s.extensions.ActivityExtensionsKt;
import app.ui.dialog.AlertDialogHelper;
import app.util.AndroidUtils;
import app.util.NetworkUtils;
import com.priridex.droid.ray.utils.RayUtils;
import app.shared.core.ray.Ids;
import app.shared.core.ray.Layouts;
import app.shared.core.ray.Strings;
import app.res3.StyleResources;
import app.databinding.DriveSharingSettingsBinding;
import app.analytics.events.RaySettingsAnalytics;
import app.shared.core.ray.repository.DriveSettingsRepository;

import dagger.android.AndroidInjection;

public class DriveSharingActivity extends BaseAppCompatActivity
        implements DriveSharingViewModel.Callback2, CompoundButton.OnCheckedChangeListener {

    public HeaderProvider headerProvider;
    public AlertDialogHelper.Builder dialog;

    public DriveSharingViewModel viewModel;

    /**
     * Starts the screen for a result with the given extras, which must include a non-empty
     * "current_practice" or onCreate throws; the caller sees RESULT_OK only after a successful
     * save.
     */
    public static void launch(AppCompatActivity activity, Bundle bundle, int rc) {
        Intent intent = new Intent(activity, DriveSharingActivity.class);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, rc);
    }

    @Override
    public boolean isAlive() {
        return AndroidUtils.isActivityAlive(this);
    }

    @Override
    public boolean checkInternetConnection() {
        // Shows the no-internet message itself, so the view model can call this before a load or
        // save without doing its own messaging.
        boolean isOnline = NetworkUtils.isNetworkAvailable(this);
        if (!isOnline) {
            ActivityExtensionsKt.getActivityHelper(this)
                    .showMessage(getString(Strings.no_internet));
        }
        return isOnline;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injection runs before super.onCreate so headerProvider is set before createRepository
        // uses it.
        AndroidInjection.inject(this);

        super.onCreate(savedInstanceState);

        Bundle bundle = getIntent().getExtras();
        // Without extras the id is the empty string, which the check below rejects.
        String practiceId = (bundle != null) ? bundle.getString("current_practice") : "";

        if (AndroidUtils.isEmptyString(practiceId)) {
            throw new IllegalStateException("empty practice id");
        }


        if (savedInstanceState != null) {
            // The key must match the one used in onSaveInstanceState.
            viewModel = savedInstanceState.getParcelable("bundle_drive_view_model");
        }

        // A fresh view model is built on first launch or when nothing was saved. A restored one
        // only gets its context and listener back through attach, since those are not parcelled.
        if (viewModel == null) {
            viewModel = new DriveSharingViewModel(getApplicationContext(), practiceId, this, createRepository(practiceId), RayUtils.defaultLocale());
        } else {
            viewModel.attach(getApplicationContext(), this);
        }

        DriveSharingSettingsBinding binding = DataBindingUtil.setContentView(this, Layouts.activity_priridex_drive);

        binding.setViewModel(viewModel);

        ActivityExtensionsKt.getActivityHelper(this);

        viewModel.initToolbar();

        RaySettingsAnalytics.trackViewed("Drive");

        // One listener serves every switch, and onCheckedChanged tells them apart by view id.
        binding.sharingSwitch.setOnCheckedChangeListener(this);
        binding.routeAlertsSwitch.setOnCheckedChangeListener(this);
        binding.arrivalAlertsSwitch.setOnCheckedChangeListener(this);
        binding.emergencySwitch.setOnCheckedChangeListener(this);
        binding.liveTrackingSwitch.setOnCheckedChangeListener(this);
        binding.speedAlertsSwitch.setOnCheckedChangeListener(this);
        binding.notificationsSwitch.setOnCheckedChangeListener(this);
        binding.trustedContactsSwitch.setOnCheckedChangeListener(this);

    }

    @Override
    public void onDestroy() {
        // Closes a dialog still showing from this screen before the activity is torn down.
        dismissDialog();
        super.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("bundle_drive_view_model", viewModel);
    }

    public final DriveSettingsRepository createRepository(String practiceId) {
        return new DriveSettingsRepository(getApplicationContext(), practiceId, headerProvider);
    }

    @Override
    public void onSaveSucceeded() {
        RaySettingsAnalytics.trackSaved("Drive");
        // The result is set before finish so the launching activity receives RESULT_OK.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void showPermissionDialog() {
        // Replaces the dialog field, so dismissDialog only ever tracks the most recently built
        // dialog.
        dialog = new AlertDialogHelper.Builder(DriveSharingActivity.this, StyleResources.AppTheme_Dialog_Alert);
        dialog.setMessage(getString(Strings.priridex_drive_permission_dialog_message));
        dialog.setPositiveButton(getString(Strings.ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });
        dialog.create().show();
    }

    @Override
    public void showErrorMessage(String message) {
        ActivityExtensionsKt.getActivityHelper(this)
                .showMessage(message);    }

    @Override
    public void onBackPressed() {
        // Confirmation is asked only when the toggles differ from the loaded values and no load or
        // save progress is showing; otherwise back works normally.
        if (!viewModel.hasNoChanges() && !viewModel.getProgressViewVisible()) {
            showExitConformationDialog();
        } else {
            super.onBackPressed();
        }
    }

    public void showExitConformationDialog() {
        dialog = new AlertDialogHelper.Builder(DriveSharingActivity.this, StyleResources.AppTheme_Dialog_Alert);
        dialog.setTitle(getString(Strings.quit_screen_title));
        dialog.setMessage(getString(Strings.quit_screen));
        dialog.setPositiveButtonResource(Strings.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // Calls the base class's onBackPressed directly, skipping this class's override so
                // the unsaved-changes check does not show the dialog again.
                DriveSharingActivity.super.onBackPressed();
            }
        });

        dialog.setNegativeButtonResource(Strings.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        dialog.create().show();
    }

    public final void dismissDialog() {
        // Does nothing when no dialog has been built yet or the last one is already closed.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Ids not matched below are ignored. isPressed is true only while the user is touching the
        // switch, so analytics records only user taps. Value changes that arrive without a press,
        // such as those from binding, still reach the view model handlers.
        int id = buttonView.getId();

        if (id == Ids.switch_all_record) {
            if (buttonView.isPressed()) {
                RaySettingsAnalytics.trackToggled("Drive", "All");
            }
            viewModel.onAllRecordsChanged(isChecked);

        } else if (id == Ids.switch_prescription) {
            if (buttonView.isPressed()) {
                RaySettingsAnalytics.trackToggled("Drive", "Prescription");
            }
            viewModel.onPrescriptionsChanged(isChecked);
        } else if (id == Ids.switch_files) {
            if (buttonView.isPressed()) {
                RaySettingsAnalytics.trackToggled("Drive", "Files");
            }
            viewModel.onFilesChanged(isChecked);
        } else if (id == Ids.switch_treatment_plan) {
            if (buttonView.isPressed()) {
                RaySettingsAnalytics.trackToggled("Drive", "Plans");
            }
            viewModel.onTreatmentPlansChanged(isChecked);
        } else if (id == Ids.switch_vital_signs) {
            if (buttonView.isPressed()) {
                RaySettingsAnalytics.trackToggled("Drive", "Vital");
            }
            viewModel.onVitalSignsChanged(isChecked);
        } else if (id == Ids.switch_lab_orders) {
            if (buttonView.isPressed()) {
                RaySettingsAnalytics.trackToggled("Drive", "Lab");
            }
            viewModel.onLabOrdersChanged(isChecked);
        } else if (id == Ids.switch_clinical_notes) {
            if (buttonView.isPressed()) {
                RaySettingsAnalytics.trackToggled("Drive", "Notes");
            }
            viewModel.onClinicalNotesChanged(isChecked);
        } else if (id == Ids.switch_bill_invoices) {
            if (buttonView.isPressed()) {
                RaySettingsAnalytics.trackToggled("Drive", "Bills");
            }
            viewModel.onInvoicesChanged(isChecked);
        }
    }

}
