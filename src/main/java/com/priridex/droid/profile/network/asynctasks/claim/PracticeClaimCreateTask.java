/*
 * Background task that posts a clinic claim from a JSON object and hands the raw response to a
 * listener, writing no local state. The request runs in doInBackground; the callback runs in
 * onPostExecute only while the weakly held context is still alive.
 */
package com.priridex.droid.profile.network.asynctasks.claim;

import android.content.Context;
import android.os.AsyncTask;

import com.priridex.droid.profile.network.ProfileRequestHelper;
import com.priridex.droid.profile.network.entity.GetPracticeClaimRequest;

import app.common.resource.ApiResponse;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

public class PracticeClaimCreateTask extends
        AsyncTask<JSONObject, ApiResponse<GetPracticeClaimRequest>, ApiResponse<GetPracticeClaimRequest>> {
    private WeakReference<Context> mContext = new WeakReference<>(null);
    private ProfileRequestHelper mProfileRequestHelper;
    private ClinicClaimCreationCompleteListener mOnClaimCreationComplete;

    public PracticeClaimCreateTask(Context context, ClinicClaimCreationCompleteListener listener) {
        mContext = new WeakReference<>(context);
        mOnClaimCreationComplete = listener;
        mProfileRequestHelper = new ProfileRequestHelper(context);
    }

    @Override
    public ApiResponse<GetPracticeClaimRequest> doInBackground(JSONObject... params) {
        // Only the first parameter is sent; although the local is named for a doctor, it is passed
        // unchanged to the clinic claim request.
        final JSONObject reservedDoctorObject = params[0];
        return mProfileRequestHelper.postClinicClaim(reservedDoctorObject);
    }

    @Override
    public void onPostExecute(ApiResponse<GetPracticeClaimRequest> apiResponse) {
        // A null or failed response is passed on unchanged, leaving the listener to decide how to
        // handle it.
        if (mContext.get() != null) {
            mOnClaimCreationComplete.onClinicClaimCreated(apiResponse, mContext.get());
        }
    }

    public interface ClinicClaimCreationCompleteListener {
        void onClinicClaimCreated(ApiResponse<GetPracticeClaimRequest> apiResponse, Context context);
    }
}
