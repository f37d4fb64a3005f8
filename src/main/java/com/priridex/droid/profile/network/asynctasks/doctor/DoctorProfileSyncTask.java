/*
 * Background task that fetches the doctor profile, updates its live status and applies the sync
 * result to local state, all off the main thread, then hands the response to an optional listener.
 * The three steps in doInBackground run in order on the same response, so updateLiveStatus runs on
 * the fetched profile before onDoctorSyncComplete processes it. The context is used only to build
 * the helpers and is not kept afterwards.
 */
package com.priridex.droid.profile.network.asynctasks.doctor;

import android.content.Context;
import android.os.AsyncTask;

import com.priridex.droid.profile.network.ProfileRequestHelper;
import com.priridex.droid.profile.utils.FabricProfile;
import com.priridex.droid.profile.utils.OnProfileSyncCompleteListener;
import com.priridex.droid.profile.utils.ProfilePreferenceUtils;
import com.priridex.droid.profile.utils.ProfileUtils;

import app.session2.ProfileDialogs;
import app.session2.SessionManager;
import app.common.resource.ApiResponse;

public class DoctorProfileSyncTask extends AsyncTask<Void, Void, ApiResponse<FabricProfile>> {
    private ProfileRequestHelper mProfileRequestHelper;
    private ProfilePreferenceUtils mProfilePreferenceUtils;
    private ProfileUtils mProfileUtils;
    private OnProfileSyncCompleteListener mOnProfileSyncCompleteListener;
    private ProfileDialogs profileManager;
    private SessionManager sessionManager;

    public DoctorProfileSyncTask(Context context,
            OnProfileSyncCompleteListener onProfileSyncCompleteListener, ProfileDialogs profileManager
            , SessionManager sessionManager) {
        mOnProfileSyncCompleteListener = onProfileSyncCompleteListener;
        mProfileRequestHelper = new ProfileRequestHelper(context);
        mProfileUtils = new ProfileUtils(context);
        this.profileManager = profileManager;
        this.mProfilePreferenceUtils = new ProfilePreferenceUtils(context);
        this.sessionManager = sessionManager;
    }

    @Override
    public ApiResponse<FabricProfile> doInBackground(Void... params) {
        // The response goes to both static helpers whether or not the fetch succeeded; how failure
        // is handled lies in those helpers.
        final ApiResponse<FabricProfile> response = mProfileRequestHelper.getDoctorProfile();
        ProfileUtils.updateLiveStatus(response, mProfileRequestHelper, mProfilePreferenceUtils);
        ProfileUtils.onDoctorSyncComplete(mProfileUtils, profileManager, mProfilePreferenceUtils, response
                , sessionManager);
        return response;
    }

    @Override
    public void onPostExecute(ApiResponse<FabricProfile> fabricProfileApiResponse) {
        // A null listener is allowed: the sync and its local updates still run, and only the
        // callback is skipped.
        if (mOnProfileSyncCompleteListener != null) {
            mOnProfileSyncCompleteListener.onProfileSyncComplete(fabricProfileApiResponse);
        }
    }
}
