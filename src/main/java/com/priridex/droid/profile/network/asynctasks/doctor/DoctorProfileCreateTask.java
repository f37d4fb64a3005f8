/*
 * Background task that creates a new doctor profile on the server and, on success, makes it the
 * active profile locally. doInBackground stamps the JSON with the session token as account id and
 * fixed signup fields before posting. onPostExecute saves the returned profile, clears the profile
 * dialog, enables the profile service, selects the new id and sets the user type to doctor, then
 * reports a boolean to the listener. The token is read once in the constructor, so a token that
 * changes later is not used for the request.
 */
package com.priridex.droid.profile.network.asynctasks.doctor;

import android.content.Context;
import android.os.AsyncTask;

import com.priridex.droid.bridge.Service;
import com.priridex.droid.common.model.profile.DoctorProfile;
import com.priridex.droid.profile.network.ProfileRequestHelper;
import com.priridex.droid.profile.utils.ProfilePreferenceUtils;
import com.priridex.droid.profile.utils.ProfileUtils;

import app.session2.ProfileDialogs;
import app.session2.SessionManager;
import app.common.resource.ApiResponse;
import app.util.CrashLogger;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

public class DoctorProfileCreateTask extends
        AsyncTask<JSONObject, ApiResponse<DoctorProfile>, ApiResponse<DoctorProfile>> {

    private String mAccountId;
    private WeakReference<Context> mContext;
    private ProfileRequestHelper mProfileRequestHelper;
    private ProfileUtils mProfileUtils;
    private ProfilePreferenceUtils mProfilePreferenceUtils;
    private OnProfileCreateCompleteListener mOnProfileCreateCompleteListener;
    private ProfileDialogs profileManager;
    private SessionManager sessionManager;

    public interface OnProfileCreateCompleteListener {
        void onProfileCreateComplete(boolean status, Context context);
    }

    public DoctorProfileCreateTask(Context context,
            OnProfileCreateCompleteListener onProfileCreateCompleteListener
            , ProfileDialogs profileManager, SessionManager sessionManager) {

        mContext = new WeakReference<>(context);
        mOnProfileCreateCompleteListener = onProfileCreateCompleteListener;
        mProfileRequestHelper = new ProfileRequestHelper(context);
        mAccountId = sessionManager.getApiToken();
        mProfileUtils = new ProfileUtils(context);
        mProfilePreferenceUtils = new ProfilePreferenceUtils(context);
        this.profileManager = profileManager;
        this.sessionManager = sessionManager;
    }

    @Override
    public ApiResponse<DoctorProfile> doInBackground(JSONObject... params) {
        // The caller's JSONObject is modified in place, so the added fields stay on it after the
        // task runs.
        final JSONObject doctor = params[0];

        // A JSONException from put is only logged, and the request is still sent with the fields
        // added before it.
        try {
            doctor.put("account_id", mAccountId);
            doctor.put("verification_status", "NEW_SIGNUP");
            doctor.put("source", "PARTNER_APP_ANDROID");

            // Send published as true
            doctor.put("published", true ? 1 : 0);
        } catch (JSONException e) {
            CrashLogger.logThrowable(e);
        }

        // The helper's response is returned unchanged, and it may be null or carry no data.
        return mProfileRequestHelper.postDoctor(doctor.toString());
    }

    @Override
    public void onPostExecute(ApiResponse<DoctorProfile> doctorProfileApiResponse) {
        // Status means a response came back carrying data. Local state below is updated only when the
        // response carries data.
        boolean status = doctorProfileApiResponse != null && doctorProfileApiResponse.data != null;

        // These steps run on the main thread before the listener is called, so by the time the
        // listener runs the new profile is already saved and selected.
        if (doctorProfileApiResponse != null && doctorProfileApiResponse.data != null) {
            mProfileUtils.saveDoctorProfileToPreference(doctorProfileApiResponse.data);
            profileManager.clearDialog();
            sessionManager.setServiceEnabled(Service.PROFILE, true);
            mProfilePreferenceUtils.setSelectedDoctorProfileId(doctorProfileApiResponse.data.id);
            mProfilePreferenceUtils.setProfileUserType("doctor");
        }

        // A false status is reported as well, but only while the context is alive.
        if (mContext.get() != null) {
            mOnProfileCreateCompleteListener.onProfileCreateComplete(status, mContext.get());
        }
    }

}
