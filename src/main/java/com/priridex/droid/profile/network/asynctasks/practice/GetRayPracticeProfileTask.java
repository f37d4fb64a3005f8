/*
 * Fetches a practice profile by its ray practice id off the main thread and passes the response to
 * the onRayPracticeProfileFetch callback of an OnPracticeProfileFetchListener.
 */
package com.priridex.droid.profile.network.asynctasks.practice;

import android.content.Context;
import android.os.AsyncTask;

import com.priridex.droid.profile.edit.practice.OnPracticeProfileFetchListener;
import com.priridex.droid.profile.network.ProfileRequestHelper;
import com.priridex.droid.profile.provider.entity.practiceprofile.RayPracticeProfile;

import app.common.resource.ApiResponse;

import androidx.collection.ArrayMap;

public class GetRayPracticeProfileTask extends AsyncTask<Void, Void, ApiResponse<RayPracticeProfile>> {
    private ProfileRequestHelper mProfileRequestHelper;
    private OnPracticeProfileFetchListener mProfileFetchListener;
    private int mPracticeRayId;

    public GetRayPracticeProfileTask(Context context,
                                     OnPracticeProfileFetchListener fetchListener,
                                     int practiceRayId) {
        mPracticeRayId = practiceRayId;
        mProfileFetchListener = fetchListener;
        mProfileRequestHelper = new ProfileRequestHelper(context);
    }

    @Override
    public ApiResponse<RayPracticeProfile> doInBackground(Void... aVoid) {
        ArrayMap<String, String> queryParams = new ArrayMap<>();
        // A single id is sent as the value of "ray_practice_ids".
        queryParams.put("ray_practice_ids", String.valueOf(mPracticeRayId));
        return mProfileRequestHelper.getRayPracticeProfile(queryParams);
    }

    @Override
    public void onPostExecute(ApiResponse<RayPracticeProfile> response) {
        // No Context is held, so the callback runs without any liveness check.
        mProfileFetchListener.onRayPracticeProfileFetch(response);
    }
}
