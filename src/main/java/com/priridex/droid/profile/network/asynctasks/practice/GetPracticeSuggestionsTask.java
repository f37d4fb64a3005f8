/*
 * Searches for practices matching a name off the main thread and passes the response to an
 * OnSuggestionsFetchListener; only the first string given to execute is used as the search term.
 */
package com.priridex.droid.profile.network.asynctasks.practice;

import android.content.Context;
import android.os.AsyncTask;

import com.priridex.droid.profile.network.ProfileRequestHelper;
import com.priridex.droid.profile.provider.entity.PracticeSuggestions;

import app.common.resource.ApiResponse;

import androidx.collection.ArrayMap;

public class GetPracticeSuggestionsTask extends AsyncTask<String, Void, ApiResponse<PracticeSuggestions>> {
    private OnSuggestionsFetchListener mSuggestionsFetchListener;
    private ProfileRequestHelper mProfileRequestHelper;

    public GetPracticeSuggestionsTask(Context context,
                                      OnSuggestionsFetchListener listener) {
        mSuggestionsFetchListener = listener;
        mProfileRequestHelper = new ProfileRequestHelper(context);
    }

    @Override
    public ApiResponse<PracticeSuggestions> doInBackground(String... searchTerms) {
        ArrayMap<String, String> params = new ArrayMap<>();
        // execute must be given at least one string; with none, indexing searchTerms[0] throws.
        params.put("name", searchTerms[0]);
        params.put("published", "1");
        // Boolean flags are sent as the text "true", while published uses "1".
        params.put("fuzzy", String.valueOf(true));
        params.put("discard_ray_practices", String.valueOf(true));
        params.put("with_results", String.valueOf(true));
        return mProfileRequestHelper.getPracticeSuggestions(params);
    }

    @Override
    public void onPostExecute(ApiResponse<PracticeSuggestions> response) {
        // This task holds no Context, so the listener is called unconditionally, even if its host
        // has gone away.
        mSuggestionsFetchListener.onSuggestionsFetched(response);
    }

    /**
     * Receives the raw response on the main thread, including failed ones.
     */
    public interface OnSuggestionsFetchListener {
        void onSuggestionsFetched(ApiResponse<PracticeSuggestions> response);
    }
}
