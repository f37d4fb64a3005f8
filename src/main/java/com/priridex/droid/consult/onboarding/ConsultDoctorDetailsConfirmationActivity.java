/*
 * Shows the stored doctor profile for confirmation and posts the confirmation to the server.
 * onCreate reads the profile through ConsultUtils and fills the name, speciality, location,
 * registration and photo views; with no profile they keep the layout's content. A click builds the
 * doctor JSON, adds doctor_details_confirmed = true, disables the button, shows the progress view
 * and hands the JSON to ConsultUtils.syncSettings with this activity as the listener. onResponse
 * hides the progress, re-enables the button and saves any returned consult settings. The screen
 * moves on only when the server's settings say the details are confirmed, and any other outcome
 * ends in a "something went wrong" toast.
 */
package com.priridex.droid.consult.onboarding;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.priridex.droid.R;
import com.priridex.droid.common.activity.BaseAppCompatActivity;
import com.priridex.droid.common.network.ImageLoaderType;
import com.priridex.droid.consult.dashboard.ConsultDashboardTabsActivity;
import com.priridex.droid.consult.provider.entity.DoctorConsultProfile;
import com.priridex.droid.consult.provider.entity.Settings;

import org.json.JSONException;
import org.json.JSONObject;

import app.common.resource.ApiResponse;
import app.common.resource.ImageRequestFactory;
import app.common.resource.ResponseListener;
import app.consult.api.ConsultPreferences;
import app.consult.api.ConsultUtils;
import app.util.AndroidUtils;
import app.util.CrashLogger;
import dagger.android.AndroidInjection;

/**
 * Shows the doctor's profile details (name, speciality, city, registration) as consult will show
 * them to patients. Confirming saves doctor_details_confirmed with the settings and opens the
 * consult dashboard.
 */
public class ConsultDoctorDetailsConfirmationActivity extends BaseAppCompatActivity
        implements View.OnClickListener, ResponseListener<Settings> {

    /**
     * Builds the image loader for the doctor's photo; set by the injection in onCreate.
     */
    public ImageRequestFactory detailsRepository;

    private Button confirmButton;
    private View progressView;

    public static void start(Context context) {
        context.startActivity(new Intent(context, ConsultDoctorDetailsConfirmationActivity.class));
    }

    /**
     * Same as start, but with caller-chosen Intent flags added.
     */
    public static void startWithFlags(Context context, int flags) {
        Intent intent = new Intent(context, ConsultDoctorDetailsConfirmationActivity.class);
        intent.addFlags(flags);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injects before super.onCreate, so detailsRepository is set by the time the photo is
        // loaded below.
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_consult_doctor_details_confirmation);
        setSupportActionBar(findViewById(R.id.toolbar));
        setTitle(R.string.consult_confirm_details_title);

        confirmButton = findViewById(R.id.consult_confirm_details_button);
        progressView = findViewById(R.id.consult_confirm_details_progress);
        confirmButton.setOnClickListener(this);

        // A null profile leaves every detail view with its layout text.
        DoctorConsultProfile profile = ConsultUtils.getDoctorConsultProfile(this);
        if (profile != null) {
            ((TextView) findViewById(R.id.consult_doctor_name_tv)).setText(profile.name);
            ((TextView) findViewById(R.id.consult_doctor_speciality_tv)).setText(profile.speciality);
            ((TextView) findViewById(R.id.consult_doctor_location_tv)).setText(profile.location);
            ((TextView) findViewById(R.id.consult_doctor_registration_tv)).setText(
                    getString(R.string.consult_confirm_details_registration,
                            AndroidUtils.isEmptyString(profile.registrationNumber)
                                    ? "-" : profile.registrationNumber));
            // With no photo url, e.g. null or "", the load is skipped and the ImageView keeps its
            // layout image.
            if (!AndroidUtils.isEmptyString(profile.photoUrl)) {
                detailsRepository.createDefaultLoader(ImageLoaderType.CONSULT)
                        .get(profile.photoUrl, (ImageView) findViewById(R.id.consult_doctor_photo_iv));
            }
        }
    }

    @Override
    public void onClick(View v) {
        try {
            // Building the JSON comes first, so if it throws, the button stays enabled and the
            // progress view hidden.
            JSONObject consultJson = ConsultUtils.buildDoctorJson(this);
            consultJson.put("doctor_details_confirmed", true);
            confirmButton.setEnabled(false);
            progressView.setVisibility(View.VISIBLE);
            ConsultUtils.syncSettings(this, consultJson, this);
        } catch (JSONException | NullPointerException e) {
            // The failure is logged and shown as a toast, and nothing is sent.
            CrashLogger.logThrowable(e);
            Toast.makeText(this, R.string.something_went_wrong, Toast.LENGTH_SHORT).show();
        }
    }

    /** Saved settings go to the preferences; the dashboard opens once the details are confirmed. */
    @Override
    public void onResponse(ApiResponse<Settings> response) {
        // The reply can come after the activity is finishing or destroyed; then the views are left
        // alone.
        if (!AndroidUtils.isActivityAlive(this)) {
            return;
        }
        progressView.setVisibility(View.GONE);
        confirmButton.setEnabled(true);
        // A missing response, success false, missing data or missing consult settings all fall
        // through to the toast.
        if (response != null && response.success && response.data != null
                && response.data.consultSettings != null) {
            // Settings are stored even when the flag comes back false; the toast then still shows.
            new ConsultPreferences(this).saveConsultSettings(response.data.consultSettings);
            if (response.data.consultSettings.doctorDetailsConfirmed) {
                // finish() removes this screen, so going back from the dashboard does not return
                // here.
                ConsultDashboardTabsActivity.start(this, null);
                finish();
                return;
            }
        }
        Toast.makeText(this, R.string.something_went_wrong, Toast.LENGTH_SHORT).show();
    }
}
