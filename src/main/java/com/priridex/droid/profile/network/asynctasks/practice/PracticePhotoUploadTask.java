/*
 * Uploads up to two practice images, a practice photo and an optional ownership proof, and returns
 * the server's results for each to the host. The constructor resolves the Uris to file paths, and
 * doInBackground uploads each non-empty path in turn. onPostExecute hands the two results to the
 * host as long as its Context is still alive.
 */
package com.priridex.droid.profile.network.asynctasks.practice;

import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;

import com.priridex.droid.common.utils.FileUtils;
import com.priridex.droid.profile.network.ProfileRequestHelper;
import com.priridex.droid.profile.utils.OnPhotoUploadCompleteListener;

import app.util.AndroidUtils;
import app.util.CrashLogger;

import java.io.FileNotFoundException;
import java.lang.ref.WeakReference;

public class PracticePhotoUploadTask extends AsyncTask<Void, Void, String[]> {
    private int mPracticeFabricId;
    private OnPhotoUploadCompleteListener mOnPhotoUploadCompleteListener;
    private String mPracticePhotoPath;
    private String mPracticeOwnerProofPath;
    private ProfileRequestHelper mProfileRequestHelper;
    private WeakReference<Context> mContext = new WeakReference<>(null);

    public PracticePhotoUploadTask(Context context,
                                   int practiceFabricId,
                                   Uri... files) {
        // The Context must implement OnPhotoUploadCompleteListener, or this cast throws
        // ClassCastException.
        mOnPhotoUploadCompleteListener = (OnPhotoUploadCompleteListener) context;
        mPracticeFabricId = practiceFabricId;
        mContext = new WeakReference<>(context);
        mProfileRequestHelper = new ProfileRequestHelper(context);
        setParams(context, files);
    }

    private void setParams(Context context, Uri... files) {
        // At least one Uri must be passed, since files[0] is read directly; a null first Uri just
        // leaves the photo path unset.
        final Uri practicePhoto = files[0];
        if (practicePhoto != null) {
            mPracticePhotoPath = FileUtils.getFilePath(context, practicePhoto);
        }
        // Only the first two Uris are used; any further ones are ignored.
        if (files.length > 1) {
            final Uri practiceOwnerProof = files[1];
            if (practiceOwnerProof != null) {
                mPracticeOwnerProofPath = FileUtils.getFilePath(context, practiceOwnerProof);
            }
        }
    }

    @Override
    public String[] doInBackground(Void... params) {
        String practicePhotoId = "";
        String practiceOwnerProofId = "";
        try {
            // A practice id of 0 or below skips both uploads, so the result is two empty strings.
            if (mPracticeFabricId > 0) {
                if (!AndroidUtils.isEmptyString(mPracticePhotoPath)) {
                    practicePhotoId =
                            mProfileRequestHelper.uploadPhotoPractice(mPracticePhotoPath, mPracticeFabricId);
                }
                if (!AndroidUtils.isEmptyString(mPracticeOwnerProofPath)) {
                    practiceOwnerProofId =
                            mProfileRequestHelper.uploadPhotoPractice(mPracticeOwnerProofPath, mPracticeFabricId);
                }
            }
        } catch (FileNotFoundException fe) {
            CrashLogger.logThrowable(fe);
            // A missing file returns null, even if the photo was already uploaded before the proof
            // upload failed.
            return null;
        }

        // Index 0 holds the photo result and index 1 the proof result; either is "" when its path
        // was empty.
        return new String[]{practicePhotoId, practiceOwnerProofId};
    }

    @Override
    public void onPostExecute(String[] photoIds) {
        if (mContext.get() != null) {
            mOnPhotoUploadCompleteListener.onPhotoUploadComplete(photoIds, mContext.get());
        }
    }
}
