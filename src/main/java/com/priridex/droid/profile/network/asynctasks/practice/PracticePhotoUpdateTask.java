/*
 * Uploads a practice proof photo, patches the practice so it points at the uploaded file, and
 * mirrors the returned ownership proof into the local content provider. doInBackground parses the
 * JSON body into PostPractice and uploads the file named by the first added proof, or by the first
 * updated proof when none was added. It swaps that proof's url for the upload result,
 * re-serializes the object and patches the practice. After a successful patch it writes
 * ownership_proof and ownership_proof_id in one batch. onPostExecute forwards the response, or
 * null after any failure, with an empty message.
 */
package com.priridex.droid.profile.network.asynctasks.practice;

import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.OperationApplicationException;
import android.os.AsyncTask;
import android.os.RemoteException;

import com.google.gson.Gson;
import com.priridex.droid.common.model.profile.PracticeProfile;
import com.priridex.droid.profile.network.ProfileRequestHelper;
import com.priridex.droid.profile.network.entity.PostPractice;
import com.priridex.droid.profile.provider.ProfileQueryHelper;

import app.common.resource.ApiResponse;
import app.util.AndroidUtils;
import app.util.CrashLogger;

import java.io.FileNotFoundException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class PracticePhotoUpdateTask extends AsyncTask<JSONObject, ApiResponse<PracticeProfile>, ApiResponse<PracticeProfile>> {
    private ProfileRequestHelper mProfileRequestHelper;
    private int mPracticeFabricId;
    private PracticePhotoUpdateListener mOnProfileUpdateCompleteListener;
    private WeakReference<Context> mContext;
    private ProfileQueryHelper mProfileQueryHelper;
    private ContentResolver mContentResolver;

    public PracticePhotoUpdateTask(Context context, int practiceFabricId,
                                   PracticePhotoUpdateListener listener) {
        mProfileRequestHelper = new ProfileRequestHelper(context);
        mOnProfileUpdateCompleteListener = listener;
        mPracticeFabricId = practiceFabricId;
        mContext = new WeakReference<>(context);
        mProfileRequestHelper = new ProfileRequestHelper(context);
        mProfileQueryHelper = new ProfileQueryHelper(context);
        mContentResolver = context.getContentResolver();
    }

    @Override
    public ApiResponse<PracticeProfile> doInBackground(JSONObject... jsonObjects) {
        // Before upload, the proof's url field holds a local file path; uploadPhotoPractice's
        // return value replaces it.
        final String body = jsonObjects[0].toString();
        // Upload the photo first
        PostPractice postPractice =
                new Gson().fromJson(body, PostPractice.class);
        try {
            // When no proof was added, the update list must contain at least one entry, because
            // its first item is read without a check.
            if (!AndroidUtils.isEmptyList(postPractice.proofs.added)) {
                postPractice.proofs.added.get(0).url = mProfileRequestHelper
                        .uploadPhotoPractice(postPractice.proofs.added.get(0).url, mPracticeFabricId);
            } else {
                postPractice.proofs.update.get(0).url = mProfileRequestHelper
                        .uploadPhotoPractice(postPractice.proofs.update.get(0).url, mPracticeFabricId);
            }
        } catch (FileNotFoundException e) {
            CrashLogger.logThrowable(e);
            // A missing file stops the task before any patch is sent, and the listener receives
            // null.
            return null;
        }
        try {
            JSONObject object = new JSONObject(new Gson().toJson(postPractice));
            // Compose data
            ApiResponse<PracticeProfile> practiceProfileResponse = mProfileRequestHelper
                    .patchPracticeAndRelation(mPracticeFabricId, object);
            if (practiceProfileResponse.success && practiceProfileResponse.data != null) {
                // Update in practice table
                PracticeProfile practiceProfile = practiceProfileResponse.data;

                // Mark the last photo as not being the logo
                if (!practiceProfile.photos.isEmpty()) {
                    // This changes only the in-memory response; the logo flag is not written to
                    // the provider below.
                    practiceProfile.photos.get(practiceProfile.photos.size()-1).logo = false;
                }

                ContentValues contentValues = new ContentValues();
                // A successful response is expected to contain at least one photo proof; the first
                // one supplies both the url and the id stored locally.
                contentValues.put("ownership_proof", practiceProfile.photoProofs.get(0).url);
                contentValues.put("ownership_proof_id", practiceProfile.photoProofs.get(0).id);

                ArrayList<ContentProviderOperation> operations = new ArrayList<>();
                operations.add(mProfileQueryHelper
                        .getUpdatePracticeOperation(mPracticeFabricId, contentValues));

                // A provider failure here is logged and the method returns null, although the
                // server patch has already succeeded.
                mContentResolver.applyBatch("com.priridex.droid.ray.provider.data", operations);
            }
            return practiceProfileResponse;
        } catch (JSONException | RemoteException | OperationApplicationException e) {
            CrashLogger.logThrowable(e);
        }
        return null;
    }

    @Override
    public void onPostExecute(ApiResponse<PracticeProfile> response) {
        if (mContext.get() != null) {
            mOnProfileUpdateCompleteListener.onPracticePhotoUpdateComplete(mContext.get(), response, "");
        }
    }

    /**
     * Called on the main thread; response is null when the upload, JSON handling or provider write
     * failed.
     */
    public interface PracticePhotoUpdateListener {
        void onPracticePhotoUpdateComplete(Context context, ApiResponse<PracticeProfile> response, String message);
    }
}
