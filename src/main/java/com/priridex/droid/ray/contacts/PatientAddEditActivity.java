/*
 * Hosts a PatientAddEditFragment under a toolbar whose Save button asks the fragment to validate
 * and save. The launch extras, or the saved state after recreation, become args: their request
 * code picks the toolbar title, and they are passed to the fragment as its arguments. Back asks
 * the fragment whether it has unsaved changes and shows a discard dialog if it does. A timestamp
 * file name is made once per screen and carried across recreation in the saved state.
 */
package com.priridex.droid.ray.contacts;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.priridex.droid.ray.activity.EditorActivity;
import com.priridex.droid.ray.home.RayHomeActivity;
import com.priridex.droid.ray.utils.RayUtils;

import dagger.android.AndroidInjection;
import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.HasAndroidInjector;

import com.priridex.droid.R;
import app.analytics.events.PrefsUtils;

import java.util.Calendar;

import javax.inject.Inject;

import app.ui.dialog.AlertDialogHelper;
import com.priridex.droid.common.ui.ToolbarHelper;

public class PatientAddEditActivity extends EditorActivity implements PatientAddEditFragment.PatientAddEditCallback,
        View.OnClickListener, HasAndroidInjector {

    /**
     * Holds the launch extras or the restored state; onSaveInstanceState writes all of it back, so
     * the extras survive any number of recreations.
     */
    public Bundle args;

    /**
     * Milliseconds as a string, made once and restored from saved state, so a recreated screen
     * keeps the same name.
     */
    public String patientFileName;
    @Inject
    public DispatchingAndroidInjector<Object> injector;
    /**
     * The bundle becomes the intent extras, which onCreate reads as args and passes on to the
     * fragment.
     */
    public static void start(Context context, Bundle bundle) {
        Intent intent = new Intent(context, PatientAddEditActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public PatientAddEditFragment fragment;

    public int requestCode;

    /**
     * Opens the appointments screen with empty arguments and closes this one.
     */
    @Override
    public void onNoPractice() {
        Bundle args = new Bundle();
        RayHomeActivity.startViewAppointments(this, args);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injection runs before super.onCreate, so the injector is set before restored fragments
        // ask this activity for it.
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);
        // On recreation the saved bundle already holds every original extra, because
        // onSaveInstanceState copied them all into it.
        if (savedInstanceState == null) {
            this.args = getIntent().getExtras();
        } else {
            this.args = savedInstanceState;
        }
        ToolbarHelper.from(this).setUpToolbarWithButton("",
                getString(R.string.save), this);

        // A missing key gives 0, which hits the default case and leaves the empty title set above.
        requestCode = args.getInt("bundle_request_code", 0);

        // The toolbar title depends on whether a patient is being added or edited
        switch (requestCode){
            // Codes 101 and 106 both use the add title and 102 the edit title; the label comes
            // from a stored preference and is empty if unset.
            case 101:
                ToolbarHelper.from(this).setToolbarTitle(getString(R.string.add_label,
                        PrefsUtils.getStringWithDefault(this, "current_patient_label", "")));
                break;
            case 102:
                ToolbarHelper.from(this).setToolbarTitle(getString(R.string.edit_label,
                        PrefsUtils.getStringWithDefault(this, "current_patient_label", "")));
                break;
            case 106:
                ToolbarHelper.from(this).setToolbarTitle(getString(R.string.add_label,
                        PrefsUtils.getStringWithDefault(this, "current_patient_label", "")));
                break;
            default:
                break;
        }

        // The fragment is created only on first launch; after recreation the fragment manager has
        // already restored it under the "fragment" tag.
        if (savedInstanceState == null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            fragment = (PatientAddEditFragment) Fragment.instantiate(this,
                    PatientAddEditFragment.class.getName(), args);
            transaction.replace(R.id.container, fragment, "fragment");
            transaction.commit();
        } else {
            fragment = (PatientAddEditFragment) getSupportFragmentManager()
                    .findFragmentByTag("fragment");
            patientFileName = savedInstanceState.getString("bundle_patient_file_name");
        }

        // Covers both first launch and a restored state that has no saved name.
        if (TextUtils.isEmpty(patientFileName)) {
            patientFileName = generateFileName();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The field is null if no fragment was found under the tag after recreation.
        if(fragment != null) {
            fragment.showPhoneTooltip(hasFocus, requestCode);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // All original extras go in first, then the file name, so both are restored together.
        outState.putAll(args);
        outState.putString("bundle_patient_file_name", patientFileName);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onClick(View v) {
        // Only the toolbar Save button is handled; the fragment is looked up in the container at
        // click time.
        if (v.getId() == R.id.toolbar_button) {
            Fragment frag = getSupportFragmentManager().findFragmentById(R.id.container);
            if (frag instanceof PatientAddEditFragment) {
                ((PatientAddEditFragment) frag).validateAndSave();
            }
        }
    }

    /**
     * The locale does not change the millisecond value; for example 1700000000000 ms becomes
     * "1700000000000".
     */
    public final String generateFileName() {
        Calendar now = Calendar.getInstance(RayUtils.defaultLocale());
        long timeInMillis = now.getTimeInMillis();
        return String.valueOf(timeInMillis);
    }

    @Override
    public void onBackPressed() {
        PatientAddEditFragment frag = (PatientAddEditFragment) getSupportFragmentManager()
                .findFragmentByTag("fragment");
        if (frag.hasUnsavedChanges()) {
            showDiscardDialog();
            return;
        } else {
            finish();
        }
    }

    /**
     * Discard closes the screen; Back only dismisses the dialog and keeps the edits.
     */
    public final void showDiscardDialog() {
        AlertDialogHelper.Builder builder = new AlertDialogHelper.Builder(this,
                R.style.AppTheme_Dialog_Alert);
        builder.setTitle(getString(R.string.discard_change));
        builder.setPositiveButtonResource(R.string.discard, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                PatientAddEditActivity.this.finish();
            }
        });
        builder.setNegativeButtonResource(R.string.back, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.show();
    }

    /**
     * Gives fragments that inject themselves through this activity the injected dispatcher.
     */
    @Override
    public AndroidInjector<Object> androidInjector() {
        return injector;
    }
}
