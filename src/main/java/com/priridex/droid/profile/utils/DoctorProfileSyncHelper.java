package com.priridex.droid.profile.utils;

import android.content.Context;

import com.priridex.droid.common.model.profile.PracticeProfile;
import com.priridex.droid.profile.network.ProfileRequestHelper;

import app.common.resource.ApiResponse;
import app.session2.ProfileDialogs;
import app.session2.SessionManager;

import io.reactivex.Single;

import org.json.JSONObject;

/**
 * The doctor profile's sync and practice update as Singles (ProfileDialogs' observeProfileStatus
 * and postProfileStatus): the same requests and follow-up as DoctorProfileSyncTask, run on
 * subscription; each answers whether the server accepted it.
 */
public class DoctorProfileSyncHelper {
    private final Context context;
    private final ProfileDialogs profileManager;
    private final SessionManager sessionManager;

    private DoctorProfileSyncHelper(Context context, ProfileDialogs profileManager, SessionManager sessionManager) {
        this.context = context;
        this.profileManager = profileManager;
        this.sessionManager = sessionManager;
    }

    public static DoctorProfileSyncHelper newInstance(Context context, ProfileDialogs profileManager,
                                                      SessionManager sessionManager) {
        return new DoctorProfileSyncHelper(context, profileManager, sessionManager);
    }

    /** Fetches the doctor's profile, caches it and applies its live status and services. */
    public Single<Boolean> sync() {
        return Single.fromCallable(() -> {
            ProfileRequestHelper requestHelper = new ProfileRequestHelper(context);
            ProfilePreferenceUtils preferenceUtils = new ProfilePreferenceUtils(context);
            ApiResponse<FabricProfile> response = requestHelper.getDoctorProfile();
            ProfileUtils.updateLiveStatus(response, requestHelper, preferenceUtils);
            ProfileUtils.onDoctorSyncComplete(new ProfileUtils(context), profileManager, preferenceUtils,
                    response, sessionManager);
            return response.success;
        });
    }

    /** Sends the given practice fields (e.g. feedback_enable) for the practice with this fabric id. */
    public Single<Boolean> updatePractice(String practiceId, JSONObject params) {
        return Single.fromCallable(() -> {
            ApiResponse<PracticeProfile> response = new ProfileRequestHelper(context)
                    .patchPracticeAndRelation(Integer.parseInt(practiceId), params);
            return response != null && response.success;
        });
    }
}
