/*
 * Background task that uploads one doctor photo, chosen from a map of proof type to file URI, and
 * reports the proof type together with the resulting URL. The constructor copies the map, resolves
 * the doctor id and picks the single entry to upload. doInBackground uploads that file's path, and
 * onPostExecute passes a two-element array, type then URL, back to the context.
 */
package com.priridex.droid.profile.network.asynctasks.doctor;

import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;

import com.priridex.droid.common.utils.FileUtils;
import com.priridex.droid.profile.network.ProfileRequestHelper;
import com.priridex.droid.profile.utils.OnPhotoUploadCompleteListener;
import com.priridex.droid.profile.utils.ProfilePreferenceUtils;

import androidx.collection.ArrayMap;

import app.util.CrashLogger;

import java.io.FileNotFoundException;
import java.lang.ref.WeakReference;
import java.util.Map;

public class DoctorPhotoUploadTask extends AsyncTask<Void, Void, String> {
    private WeakReference<Context> mContext = new WeakReference<>(null);
    private OnPhotoUploadCompleteListener mOnPhotoUploadCompleteListener;
    private int mDoctorFabricId;
    private ArrayMap<String, Uri> mPhotoUriMap;
    private String mProofPath;
    private String mProofType;
    private ProfileRequestHelper mProfileRequestHelper;

    public DoctorPhotoUploadTask(Context context, int doctorId, Map<String, Uri> photoUriMap) {
        mContext = new WeakReference<>(context);
        mDoctorFabricId = doctorId;
        // The context itself must implement the listener; any other context throws
        // ClassCastException here, at construction.
        mOnPhotoUploadCompleteListener = (OnPhotoUploadCompleteListener) context;
        // The entries are copied into a new map, so later changes to the caller's map do not
        // affect which photo is chosen.
        mPhotoUriMap = new ArrayMap<>();
        mPhotoUriMap.putAll(photoUriMap);

        // A zero id falls back to the saved profile fabric id.
        if (mDoctorFabricId == 0) {
            final ProfilePreferenceUtils profilePreferenceUtils
                    = new ProfilePreferenceUtils(context);
            mDoctorFabricId = profilePreferenceUtils.getProfileFabricId();
        }

        mProfileRequestHelper = new ProfileRequestHelper(context);
        setProofTypeAndPath(context);
    }

    /**
     * Keys are checked in a fixed order: profile photo, qualification, registration, then ID
     * proof, and only the first one present is taken. For a map holding both QUALIFICATION_PROOF
     * and ID_PROOF, only the qualification is uploaded. With none present, path and type stay
     * null.
     */
    private void setProofTypeAndPath(Context context) {
        if (mPhotoUriMap.get("profile_photo") != null) {
            mProofPath = FileUtils.getFilePath(context,
                    mPhotoUriMap.get("profile_photo"));
            mProofType = "profile_photo";
        } else if (mPhotoUriMap.get("QUALIFICATION_PROOF") != null) {
            mProofPath = FileUtils.getFilePath(context,
                    mPhotoUriMap.get("QUALIFICATION_PROOF"));
            mProofType = "QUALIFICATION_PROOF";
        } else if (mPhotoUriMap.get("REGISTRATION_PROOF") != null) {
            mProofPath = FileUtils.getFilePath(context,
                    mPhotoUriMap.get("REGISTRATION_PROOF"));
            mProofType = "REGISTRATION_PROOF";
        } else if (mPhotoUriMap.get("ID_PROOF") != null) {
            mProofPath = FileUtils.getFilePath(context,
                    mPhotoUriMap.get("ID_PROOF"));
            mProofType = "ID_PROOF";
        }
    }

    @Override
    public String doInBackground(Void... params) {
        String proofUrl;

        try {
            proofUrl = mProfileRequestHelper.uploadPhotoDoctor(mProofPath, mDoctorFabricId);
        } catch (FileNotFoundException e) {
            CrashLogger.logThrowable(e);
            // A missing file yields a null URL for the callback.
            return null;
        }

        return proofUrl;
    }

    @Override
    public void onPostExecute(String proofUrl) {
        // The array is always built, so on failure the listener still gets the proof type, paired
        // with a null URL.
        final String[] proof = {mProofType, proofUrl};

        if (mContext.get() != null) {
            mOnPhotoUploadCompleteListener.onPhotoUploadComplete(proof, mContext.get());
        }
    }
}
