/*
 * Background task that uploads a doctor's proof photo, patches the doctor record with the returned
 * URL, and mirrors the server's photo proofs into the local content provider. doInBackground
 * parses the JSON into PostDoctor, replaces the path in the first added proof, or if none was
 * added the first updated proof, with the uploaded URL, then sends the whole object back as a
 * patch. onPostExecute splits on success: success calls the listener with an empty message, and
 * anything else first tries to pull the first error text out of the response message. The doctor
 * id comes from the constructor or, when zero, from saved preferences.
 */
package com.priridex.droid.profile.network.asynctasks.doctor;

import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.OperationApplicationException;
import android.os.AsyncTask;
import android.os.RemoteException;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.priridex.droid.common.model.profile.DoctorProfile;
import com.priridex.droid.profile.network.ProfileRequestHelper;
import com.priridex.droid.profile.network.entity.PostDoctor;
import com.priridex.droid.profile.provider.ProfileQueryHelper;
import com.priridex.droid.profile.provider.entity.doctorprofile.DoctorErrors;
import com.priridex.droid.profile.utils.ProfilePreferenceUtils;

import app.common.resource.ApiResponse;
import app.util.CrashLogger;
import app.util.AndroidUtils;

import java.io.FileNotFoundException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class DoctorPhotoUpdateTask extends
        AsyncTask<JSONObject, ApiResponse<DoctorProfile>, ApiResponse<DoctorProfile>> {
    private WeakReference<Context> mContext = new WeakReference<>(null);
    private int mDoctorFabricId;
    private ProfileQueryHelper mProfileQueryHelper;
    private ProfileRequestHelper mProfileRequestHelper;
    private ContentResolver mContentResolver;
    private ProfilePreferenceUtils mProfilePreferenceUtils;
    private DoctorPhotoUpdateListener mDoctorPhotoUpdateListener;

    public interface DoctorPhotoUpdateListener {
        void onDoctorPhotoUpdateComplete(Context context,
                ApiResponse<DoctorProfile> doctorProfileApiResponse, String errorMessage);
    }

    public DoctorPhotoUpdateTask(Context context,
            DoctorPhotoUpdateListener doctorPhotoUpdateListener, int doctorFabricId) {
        mContext = new WeakReference<>(context);
        mDoctorFabricId = doctorFabricId;
        mDoctorPhotoUpdateListener = doctorPhotoUpdateListener;
        mProfileRequestHelper = new ProfileRequestHelper(context);
        mProfileQueryHelper = new ProfileQueryHelper(context);
        mContentResolver = context.getContentResolver();

        // A zero id falls back to the saved profile fabric id; the preference helper is created
        // only in that case.
        if (mDoctorFabricId == 0) {
            mProfilePreferenceUtils = new ProfilePreferenceUtils(context);
            mDoctorFabricId = mProfilePreferenceUtils.getProfileFabricId();
        }
    }

    @Override
    public ApiResponse<DoctorProfile> doInBackground(JSONObject... params) {
        final JSONObject doctorObject = params[0];
        final Gson gson = new Gson();
        // Gson maps the JSON onto PostDoctor by field name; proofs must be present, or the reads
        // below throw NullPointerException.
        final PostDoctor postDoctor = gson.fromJson(doctorObject.toString(), PostDoctor.class);

        try {
            // The added list wins, and the update list is used only when nothing was added; in
            // that case it must hold at least one entry, or get(0) throws
            // IndexOutOfBoundsException.
            if (!AndroidUtils.isEmptyList(postDoctor.proofs.added)) {
                final String response = mProfileRequestHelper.uploadPhotoDoctor(
                        postDoctor.proofs.added.get(0).url, mDoctorFabricId);
                // The local path in url is overwritten with the string the upload returns, so the
                // patch carries the uploaded location instead of the device path.
                postDoctor.proofs.added.get(0).url = response;
            } else {
                final String response = mProfileRequestHelper.uploadPhotoDoctor(
                        postDoctor.proofs.update.get(0).url, mDoctorFabricId);
                postDoctor.proofs.update.get(0).url = response;
            }
        } catch (FileNotFoundException e) {
            CrashLogger.logThrowable(e);
            // A missing file returns null, which onPostExecute treats as failure with a null error
            // message.
            return null;
        }

        ApiResponse<DoctorProfile> doctorProfileApiResponse = new ApiResponse<>();

        try {
            // The body is re-serialized from PostDoctor, so any fields of the incoming JSON that
            // PostDoctor does not declare are not sent.
            JSONObject doctor = new JSONObject(new Gson().toJson(postDoctor));
            // with_no_access is sent as the string "false", not as a JSON boolean.
            doctor.put("with_no_access", Boolean.toString(false));
            doctorProfileApiResponse = mProfileRequestHelper.patchDoctorResponse
                    (mDoctorFabricId, doctor.toString());

            // Local storage changes only on success: the response's photoProofs fill
            // ContentValues, which a single update operation for this doctor applies as a batch
            // under the provider authority.
            if (doctorProfileApiResponse.success) {
                ContentValues contentValues = new ContentValues();

                mProfileQueryHelper.insertDoctorPhotoProofContentValues
                        (doctorProfileApiResponse.data.photoProofs, contentValues);

                ArrayList<ContentProviderOperation> operations = new ArrayList<>();
                operations.add(mProfileQueryHelper.getUpdateDoctorOperation(mDoctorFabricId,
                        contentValues));
                mContentResolver.applyBatch("com.priridex.droid.ray.provider.data", operations);
            }
        } catch (JSONException | RemoteException | OperationApplicationException e) {
            CrashLogger.logThrowable(e);
        }

        return doctorProfileApiResponse;
    }

    @Override
    public void onPostExecute(ApiResponse<DoctorProfile> apiResponse) {
        if (apiResponse != null && apiResponse.success) {
            if (mContext.get() != null) {
                mDoctorPhotoUpdateListener.onDoctorPhotoUpdateComplete(mContext.get(),
                        apiResponse, "");
            }
        } else {
            String errorMessage = null;

            // A non-success response with a non-empty message is parsed as DoctorErrors JSON, and
            // only the first error's text is kept. A message that is not valid JSON is logged and
            // leaves the message null.
            if (apiResponse != null && !AndroidUtils.isEmptyString(apiResponse.message)) {
                try {
                    final DoctorErrors error = new Gson().fromJson(apiResponse.message,
                            DoctorErrors.class);

                    if (error != null && !AndroidUtils.isEmptyList(error.mDoctorErrors)) {
                        errorMessage = error.mDoctorErrors.get(0).mErrorMessage;
                    }
                } catch (JsonSyntaxException e) {
                    CrashLogger.logThrowable(e);
                }
            }

            // The listener receives null as the message when nothing could be extracted, compared
            // with an empty string on success.
            if (mContext.get() != null) {
                mDoctorPhotoUpdateListener.onDoctorPhotoUpdateComplete(mContext.get(),
                        apiResponse, errorMessage);
            }
        }
    }
}
