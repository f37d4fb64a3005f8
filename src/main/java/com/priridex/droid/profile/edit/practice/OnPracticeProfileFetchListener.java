/*
 * Callback contract for practice profile loads: one method receives a practice profile response
 * together with a context, and the other receives a RayPracticeProfile response.
 */
package com.priridex.droid.profile.edit.practice;

import android.content.Context;

import app.common.resource.ApiResponse;
import com.priridex.droid.common.model.profile.PracticeProfile;
import com.priridex.droid.profile.provider.entity.practiceprofile.RayPracticeProfile;

public interface OnPracticeProfileFetchListener {

    void onPracticeProfileFetch(ApiResponse<PracticeProfile> practiceProfileApiReponse, Context context);

    void onRayPracticeProfileFetch(ApiResponse<RayPracticeProfile> rayPracticeProfileApiReponse);
}
