/*
 * Hosts the appointment editor and picks the screen from the "appointment_mode" value in its
 * working bundle. Mode 3 shows the AppointmentViewCancelFragment details with no save button, and
 * every other mode shows AppointmentAddEditFragment with a save button that forwards to
 * saveAppointment. The bundle comes from the intent extras or the saved state and is written back
 * in onSaveInstanceState, so the mode and the two screen flags survive recreation. onRestore swaps
 * the fragment or leaves the screen according to a new bundle, and every finish plays a slide-out
 * animation.
 */
package com.priridex.droid.ray.appointments;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.priridex.droid.common.ui.ButtonPlus;
import com.priridex.droid.ray.activity.EditorActivity;
import com.priridex.droid.ray.home.RayHomeActivity;

import app.res2.TextValue;
import app.res2.Tooltip;
import app.ui.dialog.AlertDialogHelper;
import com.priridex.droid.common.ui.ToolbarHelper;
import app.shared.core.ray.AnimResources;
import app.res3.ResourceIds;
import app.res3.StringResources;
import app.res3.StyleResources;
import app.analytics.events.ScreenCallbacks;

import dagger.android.AndroidInjection;
import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.HasAndroidInjector;

import androidx.fragment.app.FragmentTransaction;

import javax.inject.Inject;

public class AppointmentAddEditActivity extends EditorActivity implements ScreenCallbacks, View.OnClickListener,
        HasAndroidInjector {

    @Inject public DispatchingAndroidInjector<Object> injector;
    /**
     * Supplies the starting value for the onboarding tooltip and receives its new value through
     * setValue.
     */
    @Inject public TextValue appointmentPresenter;

    public Bundle bundle;
    /**
     * Read from "should_show_detail_screen", defaulting to true. It decides whether mode 3 shows
     * the details fragment and whether discarding goes back to the fragment instead of closing.
     */
    public boolean showDetailScreen = true;
    public boolean showCalendar;
    public ButtonPlus toolbarButton;

    public static void start(Context context, Bundle args) {
        Intent intent = new Intent(context, AppointmentAddEditActivity.class);
        intent.putExtras(args);
        context.startActivity(intent);
    }

    @Override
    public void onRetry() {
        finish();
    }

    @Override
    public void onDismiss() {
        // The tooltip is anchored on the toolbar save button and is shown as an onboarding step
        // that the user cannot cancel.
        final Tooltip tooltip = new Tooltip(this, getString(StringResources.tooltip_add_appointment_heading),
                getString(StringResources.tooltip_add_appointment_message), toolbarButton, toolbarButton);
        tooltip.setStepMessage(getString(StringResources.step_five));
        tooltip.setOnBoarding(true);
        tooltip.setCancelable(false);
        tooltip.showOnboarding(0, 0, appointmentPresenter.getValue(), appointmentPresenter::setValue);
    }

    /**
     * Modes 0, 1 and 4 all share the add title. Mode 3 has no save button, and any other value
     * leaves the toolbar as it is.
     */
    public final void updateToolbar(int mode) {
        switch (mode) {
            case 0:
            case 1:
            case 4:
                ToolbarHelper.getToolbarHelper(this).setUpWithButton(getString(StringResources.add_appointment), getString(StringResources.save), this);
                break;

            case 2:
                ToolbarHelper.getToolbarHelper(this).setUpWithButton(getString(StringResources.edit_appointment), getString(StringResources.save), this);
                break;

            case 3:
                ToolbarHelper.getToolbarHelper(this).setUpWithMessage(getString(StringResources.appointment_details), "", this);
                toolbarButton.setVisibility(View.GONE);
                break;

            default:
                break;
        }
    }

    public final void confirmDiscard() {
        final AlertDialogHelper.Builder builder = new AlertDialogHelper.Builder(this, StyleResources.AppTheme_Dialog_Alert);
        builder.setTitle(getString(StringResources.discard_change));
        builder.setPositiveButtonResource(StringResources.discard, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                final Fragment viewFragment = getSupportFragmentManager().findFragmentById(ResourceIds.container);
                // While the detail screen is wanted, discarding reverts the editing fragment in
                // place; otherwise, or when another fragment is showing, the activity closes.
                if (showDetailScreen && viewFragment instanceof AppointmentAddEditFragment) {
                    ((AppointmentAddEditFragment) viewFragment).discardChanges();
                } else {
                    finish();
                }
            }
        });
        builder.setNegativeButtonResource(StringResources.back, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.show();
    }

    @Override
    public AndroidInjector<Object> androidInjector() {
        return injector;
    }

    @Override
    public void onRestore(Bundle bundle) {
        this.bundle = bundle;
        // Replaces the working bundle first, so later back presses and saved state use the new
        // mode.
        final int mode = bundle.getInt("appointment_mode", 0);
        if (mode != 3) {
            toolbarButton.setVisibility(View.VISIBLE);
            if (mode == 2) {
                ToolbarHelper.getToolbarHelper(this).setUpWithButton(getString(StringResources.edit_appointment), getString(StringResources.save), this);
            } else {
                ToolbarHelper.getToolbarHelper(this).setUpWithButton(getString(StringResources.add_appointment), getString(StringResources.save), this);
            }
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.replace(ResourceIds.container, Fragment.instantiate(this,
                    AppointmentAddEditFragment.class.getName(), this.bundle));
            fragmentTransaction.commit();
        } else {
            // With mode 3 there are three exits: show the details fragment, return to an existing
            // home screen carrying this bundle, or close.
            if (showDetailScreen) {
                toolbarButton.setVisibility(View.GONE);
                ToolbarHelper.getToolbarHelper(this).setUpWithTitle(getString(StringResources.appointment_details));
                getSupportActionBar().setElevation(0);
                FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                fragmentTransaction.replace(ResourceIds.container, Fragment.instantiate(this,
                        AppointmentViewCancelFragment.class.getName(), this.bundle));
                fragmentTransaction.commit();
            } else if (showCalendar){
                // CLEAR_TOP with SINGLE_TOP reuses a home activity already in the task instead of
                // stacking a new one on top.
                RayHomeActivity.startWithFlags(this, this.bundle,
                        Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            } else {
                this.finish();
            }
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Runs after every finish, including the ones from onRetry, confirmDiscard and onRestore,
        // so all exits slide out to the right.
        overridePendingTransition(AnimResources.slide_in_left, AnimResources.slide_out_right);
    }

    @Override
    public void onBackPressed() {
        final int mode = bundle.getInt("appointment_mode", 0);
        // Only the editing modes ask before leaving, since only they hold unsaved changes; mode 3
        // goes back at once.
        if (mode != 3) {
            confirmDiscard();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Called when a toolbar button/message is clicked
     */
    @Override
    public void onClick(View v) {
        // Only the toolbar button saves. It does so only while the editing fragment is in the
        // container, which is never the case in mode 3.
        if (v.getId() == ResourceIds.toolbar_button) {
            Fragment addAppointmentFragment = getSupportFragmentManager().findFragmentById(ResourceIds.container);
            if (addAppointmentFragment instanceof AppointmentAddEditFragment) {
                ((AppointmentAddEditFragment)addAppointmentFragment).saveAppointment();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            bundle = getIntent().getExtras();
        } else {
            bundle = savedInstanceState;
        }
        toolbarButton = findViewById(ResourceIds.toolbar_button);
        // The bundle must be non-null here; a start without extras and without saved state leaves
        // it null.
        final int mode = bundle.getInt("appointment_mode", 0);
        showDetailScreen = bundle.getBoolean("should_show_detail_screen", true);
        showCalendar = bundle.getBoolean("should_show_calendar", false);
        updateToolbar(mode);
        // The fragment is added only on first creation; after recreation the FragmentManager
        // restores the fragment that was showing.
        if (savedInstanceState == null) {
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            if (mode != 3) {
                fragmentTransaction.replace(ResourceIds.container, Fragment.instantiate(this, AppointmentAddEditFragment.class.getName(), bundle));
            } else {
                fragmentTransaction.replace(ResourceIds.container, Fragment.instantiate(this, AppointmentViewCancelFragment.class.getName(), bundle));
            }
            fragmentTransaction.commitAllowingStateLoss();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Copies the whole working bundle, so the mode and screen flags survive recreation. The
        // framework's state is saved after it, so it replaces the older copy that the bundle holds
        // after a recreation.
        outState.putAll(bundle);
        super.onSaveInstanceState(outState);
    }


}
