/*
 * Creates or updates a practice, or the doctor's relation to it, off the main thread and reports
 * the outcome to an OnProfileUpdateCompleteListener. doInBackground chooses one of four requests:
 * post a new practice when the practice id is 0, patch the practice and relation when the doctor
 * is the owner, post a visiting relation when there is no relation id, and otherwise patch the
 * relation. Each path leaves an ApiResponse<PracticeProfile> in mUpdatedPracticeProfile and
 * returns a success flag. onPostExecute reads that field. After a new practice is created it saves
 * the practice id and asks the listener to upload photos; in every other case it calls the plain
 * completion callback.
 */
package com.priridex.droid.profile.network.asynctasks.practice;

import android.content.Context;
import android.os.AsyncTask;

import com.priridex.droid.common.model.profile.BaseProfile;
import com.priridex.droid.common.model.profile.PracticeProfile;
import com.priridex.droid.profile.network.ProfileRequestHelper;
import com.priridex.droid.profile.utils.OnProfileUpdateCompleteListener;
import com.priridex.droid.profile.utils.ProfilePreferenceUtils;

import app.common.resource.ApiResponse;
import app.util.CrashLogger;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class PracticeProfileUpdateTask extends AsyncTask<JSONObject, Boolean, Boolean> {
    private ProfileRequestHelper mProfileRequestHelper;
    private OnProfileUpdateCompleteListener<PracticeProfile> mOnProfileUpdateCompleteListener;
    private WeakReference<Context> mContext = new WeakReference<>(null);
    private ProfilePreferenceUtils mProfilePreferenceUtils;
    /**
     * Written on the background thread and read in onPostExecute; the relation paths wrap the
     * returned relation inside a PracticeProfile so every path delivers the same type.
     */
    private ApiResponse<PracticeProfile> mUpdatedPracticeProfile;
    private int mPracticeFabricId;
    private int mRelationFabricId;
    private int mDoctorFabricId;
    private PracticeProfile mPracticeProfile;
    private boolean mIsOwner;

    @Deprecated
    public PracticeProfileUpdateTask(Context context,
                                     int practiceFabricId,
                                     int relationFabricId,
                                     int doctorFabricId,
                                     PracticeProfile practiceProfile,
                                     boolean isOwner) {
        // The Context itself is cast to the listener, so it must implement
        // OnProfileUpdateCompleteListener.
        this(context, practiceFabricId, relationFabricId, doctorFabricId,
                practiceProfile, isOwner, (OnProfileUpdateCompleteListener) context);
    }

    public PracticeProfileUpdateTask(Context context,
                                     int practiceFabricId,
                                     int relationFabricId,
                                     int doctorFabricId,
                                     PracticeProfile practiceProfile,
                                     boolean isOwner,
                                     OnProfileUpdateCompleteListener<PracticeProfile> listener) {
        mProfileRequestHelper = new ProfileRequestHelper(context);
        mProfilePreferenceUtils = new ProfilePreferenceUtils(context);
        mOnProfileUpdateCompleteListener = listener;
        mPracticeFabricId = practiceFabricId;
        mRelationFabricId = relationFabricId;
        mDoctorFabricId = doctorFabricId;
        mPracticeProfile = practiceProfile;
        mIsOwner = isOwner;
        mContext = new WeakReference<>(context);
    }

    @Override
    public Boolean doInBackground(JSONObject... objects) {
        // execute must be given two arguments, the body and the headers object; the headers may be
        // null, and each use of them below checks for that.
        final JSONObject body = objects[0];
        final JSONObject headers = objects[1];


        ApiResponse response;
        try {
            if (headers != null) {
                // The overflow flag defaults to false; only the insert and owner paths turn it on.
                headers.put("extend_clinic_timings_on_overflow", false);
            }
            // A practice id of 0 means the practice does not yet exist on the server, so a new
            // practice is posted with a source marker added to the body.
            if (mPracticeFabricId == 0) { // Insert
                if (headers != null) {
                    headers.put("extend_clinic_timings_on_overflow", true);
                }
                // Construct request object for posting a new practice
                body.put("source", "PARTNER_APP_ANDROID");
                response = mProfileRequestHelper
                        .postPractice(body, headers, mDoctorFabricId);
                // Save the response for the practice just created
                mUpdatedPracticeProfile = response;
                // A null response counts as failure here and on the owner path.
                return (response != null && response.success);
            }
            if (mIsOwner) {
                if (headers != null) {
                    headers.put("extend_clinic_timings_on_overflow", true);
                    // On the owner path the practice id travels in the headers as well as in the
                    // call arguments.
                    headers.put("practice_id", mPracticeFabricId);
                }
                // Practice owner - patch practice and relation
                response = mProfileRequestHelper.patchPracticeAndRelation(mPracticeFabricId, body,
                        mDoctorFabricId, mRelationFabricId, headers);

                mUpdatedPracticeProfile = response;
                return (response != null && response.success);
            }
            // The visiting path runs only when there is no relation id and headers exist; a
            // missing relation id with null headers falls to the patchRelation call with id 0.
            if (mRelationFabricId == 0 && headers != null) {
                headers.put("practice_id", mPracticeFabricId);
                headers.put("is_consultant", true);
                headers.put("is_visiting", true);
                response = mProfileRequestHelper
                        .postRelationForVisiting(headers, mDoctorFabricId, mPracticeProfile);
                // The response is rebuilt around the PracticeProfile passed in, and that
                // caller-owned object's relations list is replaced by a list holding only the new
                // relation.
                mUpdatedPracticeProfile = new ApiResponse<>();

                if (response != null) {
                    mUpdatedPracticeProfile.statusCode = response.statusCode;
                    mUpdatedPracticeProfile.message = response.message;
                    mUpdatedPracticeProfile.success = response.success;

                    mUpdatedPracticeProfile.data = mPracticeProfile;
                    mUpdatedPracticeProfile.data.relations = new ArrayList<>();
                    mUpdatedPracticeProfile.data.relations
                            .add((BaseProfile.Relations) response.data);
                } else {
                    // A null response yields success false with no data.
                    mUpdatedPracticeProfile.success = false;
                }
                return mUpdatedPracticeProfile.success;

            } else {
                response = mProfileRequestHelper
                        .patchRelation(mRelationFabricId, headers, mPracticeFabricId);

                if (response != null) {
                    // Here the data is a new, empty PracticeProfile carrying only the relation,
                    // and the message is not copied; a null response leaves the field null.
                    mUpdatedPracticeProfile = new ApiResponse<>();
                    mUpdatedPracticeProfile.statusCode = response.statusCode;
                    mUpdatedPracticeProfile.success = response.success;
                    mUpdatedPracticeProfile.headers = response.headers;
                    mUpdatedPracticeProfile.data = new PracticeProfile();
                    mUpdatedPracticeProfile.data.relations = new ArrayList<>();
                    mUpdatedPracticeProfile.data.relations.add((BaseProfile.Relations) response.data);
                }

                // Same as requiring a non-null result whose success is true.
                return !(mUpdatedPracticeProfile == null || !mUpdatedPracticeProfile.success);
            }
        } catch (JSONException e) {
            CrashLogger.logThrowable(e);
        }
        // Reached only after a JSONException, in which case mUpdatedPracticeProfile may still be
        // null.
        return false;
    }

    @Override
    public void onPostExecute(Boolean isSuccess) {
        // Unboxing is safe here because every path in doInBackground returns a non-null Boolean.
        if (isSuccess) {
            // Successfully updated fabric
            PracticeProfile practiceProfile = mUpdatedPracticeProfile.data;
            // The photo step follows only a new practice created by its owner; a new practice for
            // a non-owner goes to the plain callback.
            if (mPracticeFabricId == 0 && mIsOwner) {
                // Stores the id the server assigned to the new practice so it becomes the selected
                // practice.
                mProfilePreferenceUtils.setSelectedPracticeProfileId(practiceProfile.id);

                // Now try uploading the photo(s)
                if (mContext.get() != null) {
                    mOnProfileUpdateCompleteListener.
                            onProfileUpdateCompleteNowUploadPhoto(isSuccess, "",
                                    mUpdatedPracticeProfile, mContext.get());
                }
            } else {
                if (mContext.get() != null) {
                    mOnProfileUpdateCompleteListener.
                            onProfileUpdateComplete(isSuccess, "", mUpdatedPracticeProfile, mContext.get());
                }
            }

        } else {
            // Handle failure cases
            if (mContext.get() != null) {
                // On failure the listener can receive a null response, for example after a
                // JSONException or a null reply from patchRelation.
                mOnProfileUpdateCompleteListener.
                        onProfileUpdateComplete(isSuccess, "", mUpdatedPracticeProfile, mContext.get());
            }
        }
    }
}
