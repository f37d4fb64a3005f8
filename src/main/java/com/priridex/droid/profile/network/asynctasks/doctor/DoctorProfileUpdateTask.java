/*
 * Sends a doctor profile change to the server off the main thread and reports the outcome to an
 * OnProfileUpdateCompleteListener on the main thread. The constructor settles which doctor id to
 * patch, and doInBackground adds a flag to the JSON body and issues the PATCH through
 * ProfileRequestHelper. On a successful response with data, doInBackground also caches the profile
 * and clears the profile dialog before returning. onPostExecute then either forwards the response
 * with an empty message or pulls the first error text out of the response message, and it skips
 * the callback entirely once the Context has been collected.
 */
package com.priridex.droid.profile.network.asynctasks.doctor;

import android.content.Context;
import android.os.AsyncTask;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.priridex.droid.common.model.profile.DoctorProfile;
import com.priridex.droid.profile.network.ProfileRequestHelper;
import com.priridex.droid.profile.provider.entity.doctorprofile.DoctorErrors;
import com.priridex.droid.profile.utils.OnProfileUpdateCompleteListener;
import com.priridex.droid.profile.utils.ProfilePreferenceUtils;
import com.priridex.droid.profile.utils.ProfileUtils;

import app.common.resource.ApiResponse;
import app.session2.ProfileDialogs;
import app.util.AndroidUtils;
import app.util.CrashLogger;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

public class DoctorProfileUpdateTask extends AsyncTask<JSONObject, Boolean, ApiResponse<DoctorProfile>> {
    /**
     * Held weakly so a finished Activity can be collected while the request runs; when get()
     * returns null, neither callback in onPostExecute fires.
     */
    private WeakReference<Context> mContext;
    private OnProfileUpdateCompleteListener<DoctorProfile> mOnProfileUpdateCompleteListener;
    private int mDoctorFabricId;
    private ProfileUtils mProfileUtils;
    private ProfileRequestHelper mProfileRequestHelper;
    private ProfileDialogs profileManager;

    public DoctorProfileUpdateTask(Context context,
                                   OnProfileUpdateCompleteListener<DoctorProfile> listener,
                                   int doctorFabricId,
                                   ProfileDialogs profileManager) {
        mContext = new WeakReference<>(context);
        mOnProfileUpdateCompleteListener = listener;
        mDoctorFabricId = doctorFabricId;
        // An id of 0 means the caller has none, so the id stored in profile preferences is used
        // instead.
        if (mDoctorFabricId == 0) {
            ProfilePreferenceUtils profilePreferenceUtils =
                    new ProfilePreferenceUtils(context);
            mDoctorFabricId = profilePreferenceUtils.getProfileFabricId();
        }
        mProfileUtils = new ProfileUtils(context);
        this.profileManager = profileManager;
        mProfileRequestHelper = new ProfileRequestHelper(context);
    }

    @Override
    public ApiResponse<DoctorProfile> doInBackground(JSONObject... jsonObjects) {
        final JSONObject body = jsonObjects[0];
        try {
            // This changes the caller's own JSONObject, so the "with_no_access" key, set to the
            // string "false", is still present in that object after the task runs.
            body.put("with_no_access", Boolean.toString(false));
        } catch (JSONException jse) {
            CrashLogger.logThrowable(jse);
            // shouldn't happen
        }
        ApiResponse<DoctorProfile> response =
                mProfileRequestHelper.patchDoctor(mDoctorFabricId, body.toString());
        // The preference cache and the dialog are touched only on a successful response with data,
        // so a failed or empty reply leaves the stored profile as it was.
        if (response.success && response.data != null) {
            mProfileUtils.saveDoctorProfileToPreference(response.data);
            profileManager.clearDialog();
        }
        return response;
    }

    @Override
    public void onPostExecute(ApiResponse<DoctorProfile> response) {
        if (response.success) {
            if (mContext.get() != null) {
                // A success always carries an empty message; the listener gets the full response
                // for the data.
                mOnProfileUpdateCompleteListener.onProfileUpdateComplete(response.success, "", response, mContext.get());
            }
        } else {
            // Handle failure cases
            String message = null;
            // The failure message is expected to be a JSON array of DoctorError; for example, an
            // array of two errors yields only the first one's mErrorMessage. Empty or malformed
            // text leaves message null, and malformed text is also logged.
            if (!AndroidUtils.isEmptyString(response.message)) {
                try {
                    DoctorErrors.DoctorError[] errors = new Gson()
                            .fromJson(response.message, DoctorErrors.DoctorError[].class);
                    if (errors != null && errors.length != 0) {
                        message = errors[0].mErrorMessage;
                    }
                } catch (JsonSyntaxException jse) {
                    CrashLogger.logThrowable(jse);
                }
            }
            // message may be null here when no error text could be extracted.
            if (mContext.get() != null) {
                mOnProfileUpdateCompleteListener.onProfileUpdateComplete(response.success, message, response, mContext.get());
            }
        }
    }
}
