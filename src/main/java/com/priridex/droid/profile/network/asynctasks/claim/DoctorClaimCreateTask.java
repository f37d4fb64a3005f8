/*
 * Background task that posts a doctor claim built from a JSON object and, when the server returns
 * data, marks the claim in preferences and selects the claimed doctor. The request runs in
 * doInBackground using only the first parameter, while preference writes and the callback run in
 * onPostExecute on the main thread. The context is held weakly, so the callback is skipped once it
 * has been collected.
 */
package com.priridex.droid.profile.network.asynctasks.claim;

import android.content.Context;
import android.os.AsyncTask;

import com.priridex.droid.profile.network.ProfileRequestHelper;
import com.priridex.droid.profile.network.entity.GetDoctorClaimRequest;
import com.priridex.droid.profile.utils.ProfilePreferenceUtils;

import app.common.resource.ApiResponse;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

public class DoctorClaimCreateTask extends
        AsyncTask<JSONObject, ApiResponse<GetDoctorClaimRequest>, ApiResponse<GetDoctorClaimRequest>> {
    private WeakReference<Context> mContext = new WeakReference<>(null);
    private ProfileRequestHelper mProfileRequestHelper;
    private ProfilePreferenceUtils mProfilePreferenceUtils;
    private DoctorClaimCreationCompleteListener mOnClaimCreationComplete;

    public DoctorClaimCreateTask(Context context, DoctorClaimCreationCompleteListener listener) {
        mContext = new WeakReference<>(context);
        mOnClaimCreationComplete = listener;
        mProfileRequestHelper = new ProfileRequestHelper(context);
        mProfilePreferenceUtils = new ProfilePreferenceUtils(context);
    }

    @Override
    public ApiResponse<GetDoctorClaimRequest> doInBackground(JSONObject... params) {
        // Only the first JSON object is used; an empty parameter list throws
        // ArrayIndexOutOfBoundsException.
        final JSONObject reservedDoctorObject = params[0];
        return mProfileRequestHelper.postDoctorClaim(reservedDoctorObject);
    }

    @Override
    public void onPostExecute(ApiResponse<GetDoctorClaimRequest> apiResponse) {
        // On a response carrying data, the claim flag is saved and the claimed doctor becomes the
        // selected profile, before the listener is told.
        if (apiResponse != null && apiResponse.data != null) {
            mProfilePreferenceUtils.setProfileDoctorClaim(true);
            mProfilePreferenceUtils.setSelectedDoctorProfileId(apiResponse.data.reservedDoctor.id);
        }

        // The listener gets the raw response, including null or data-less ones, so it must handle
        // failure itself.
        if (mContext.get() != null) {
            mOnClaimCreationComplete.onDoctorClaimCreated(apiResponse, mContext.get());
        }
    }

    public interface DoctorClaimCreationCompleteListener {
        void onDoctorClaimCreated(ApiResponse<GetDoctorClaimRequest> getDoctorClaimRequestApiResponse, Context context);
    }
}
