/*
 * Fetches one practice profile, including its relations, off the main thread and hands the raw
 * response, success or failure, to an OnPracticeProfileFetchListener together with the still-live
 * Context.
 */
package com.priridex.droid.profile.network.asynctasks.practice;

import android.content.Context;
import android.os.AsyncTask;

import com.priridex.droid.common.model.profile.PracticeProfile;
import com.priridex.droid.profile.edit.practice.OnPracticeProfileFetchListener;
import com.priridex.droid.profile.network.ProfileRequestHelper;

import app.common.resource.ApiResponse;

import androidx.collection.ArrayMap;

import java.lang.ref.WeakReference;

public class GetPracticeProfileTask extends AsyncTask<Void, Void, ApiResponse<PracticeProfile>> {
    private ProfileRequestHelper mProfileRequestHelper;
    private OnPracticeProfileFetchListener mProfileFetchListener;
    private static final String TRUE = "true";
    /**
     * Both constructors replace this empty reference, so onPostExecute always checks a reference
     * to the Context that was passed in.
     */
    private WeakReference<Context> mContext = new WeakReference<>(null);
    private int mPracticeFabricId;

    @Deprecated
    public GetPracticeProfileTask(Context context, int practiceFabricId) {
        // The Context itself is cast to the listener, so it must implement
        // OnPracticeProfileFetchListener or construction throws ClassCastException.
        this(context, practiceFabricId, (OnPracticeProfileFetchListener) context);
    }

    public GetPracticeProfileTask(Context context,
                                  int practiceFabricId,
                                  OnPracticeProfileFetchListener fetchListener) {
        mContext = new WeakReference<>(context);
        mPracticeFabricId = practiceFabricId;
        mProfileFetchListener = fetchListener;
        mProfileRequestHelper = new ProfileRequestHelper(context);
    }

    @Override
    public ApiResponse<PracticeProfile> doInBackground(Void... aVoid) {
        ArrayMap<String, String> queryParams = new ArrayMap<String, String>();
        queryParams.put("practice_id", String.valueOf(mPracticeFabricId));
        // Asks the server to include the practice's relations in the same response.
        queryParams.put("with_relations", TRUE);
        return mProfileRequestHelper.getPracticeProfile(queryParams);
    }

    @Override
    public void onPostExecute(ApiResponse<PracticeProfile> response) {
        // If the Context has been collected, the response is dropped and the listener is not
        // called.
        if (mContext.get() != null) {
            mProfileFetchListener.onPracticeProfileFetch(response, mContext.get());
        }
    }
}
