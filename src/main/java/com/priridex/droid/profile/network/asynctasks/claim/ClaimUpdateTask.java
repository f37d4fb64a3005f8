/*
 * Background task that updates claim status for a doctor, a clinic or both, then records
 * completion in preferences and reports to a listener. doInBackground takes the doctor id and
 * clinic id as its two parameters, stores them in fields, and calls the request helper once for
 * each non-zero id. onPostExecute reads those fields on the main thread to decide which completion
 * flags to set. The context is held weakly, so the listener is skipped once it has been collected.
 */
package com.priridex.droid.profile.network.asynctasks.claim;

import android.content.Context;
import android.os.AsyncTask;

import com.priridex.droid.profile.network.ProfileRequestHelper;
import com.priridex.droid.profile.network.entity.GetClaim;
import com.priridex.droid.profile.network.entity.GetDoctorClaimRequest;
import com.priridex.droid.profile.network.entity.GetPracticeClaimRequest;
import com.priridex.droid.profile.utils.ProfilePreferenceUtils;

import app.common.resource.ApiResponse;

import java.lang.ref.WeakReference;

public class ClaimUpdateTask extends AsyncTask<Integer, GetClaim, GetClaim> {
    private WeakReference<Context> mContext = new WeakReference<>(null);
    private ProfileRequestHelper mProfileRequestHelper;
    private ProfilePreferenceUtils mProfilePreferenceUtils;
    private ClaimUpdateCompleteListener mOnClaimCreationComplete;
    private int mDoctorId;
    private int mClinicId;

    public ClaimUpdateTask(Context context, ClaimUpdateCompleteListener listener) {
        mContext = new WeakReference<>(context);
        mOnClaimCreationComplete = listener;
        mProfileRequestHelper = new ProfileRequestHelper(context);
        mProfilePreferenceUtils = new ProfilePreferenceUtils(context);
    }

    @Override
    public GetClaim doInBackground(Integer... params) {
        // Needs at least two parameters, doctor id then clinic id; fewer throws
        // ArrayIndexOutOfBoundsException, and a null element throws on unboxing.
        final int doctorId = params[0];
        mDoctorId = doctorId;
        final int clinicId = params[1];
        mClinicId = clinicId;

        // A zero id skips its request, leaving a freshly built response object whose data is still
        // added to the result below.
        ApiResponse<GetDoctorClaimRequest> doctorClaimResponse = new ApiResponse<>();

        if (doctorId != 0) {
            doctorClaimResponse = mProfileRequestHelper.updateDoctorClaimStatus(doctorId);
        }

        ApiResponse<GetPracticeClaimRequest> clinicClaimResponse = new ApiResponse<>();

        if (clinicId != 0) {
            clinicClaimResponse = mProfileRequestHelper.updateClinicClaimStatus(clinicId);
        }

        // Fails as a whole if any request that was actually made reports no success; for doctor 5
        // and clinic 0, only the doctor response is checked.
        if ((doctorId != 0 && !doctorClaimResponse.success)
                || (clinicId != 0 && !clinicClaimResponse.success)) {
            return null;
        }

        final GetClaim getClaim = new GetClaim();
        // Each list gets exactly one entry, even for a skipped id, in which case it is the data of
        // the response object that was never sent.
        getClaim.claimDoctorRequests.add(doctorClaimResponse.data);
        getClaim.claimClinicRequests.add(clinicClaimResponse.data);

        return getClaim;
    }

    @Override
    public void onPostExecute(GetClaim getClaim) {
        // Completion flags are written only after a non-null result, and only for the ids that
        // were non-zero.
        if (getClaim != null) {
            if (mDoctorId != 0) {
                mProfilePreferenceUtils.setDoctorProfileV3Completion("claim_submitted");
            }
            if (mClinicId != 0) {
                mProfilePreferenceUtils.setClinicProofV3Completion("claim_submitted");
            }
        }

        // On failure the listener still runs, with a null result, as long as the context is alive.
        if (mContext.get() != null) {
            mOnClaimCreationComplete.onClaimUpdate(getClaim, mContext.get());
        }
    }

    public interface ClaimUpdateCompleteListener {
        void onClaimUpdate(GetClaim getClaim, Context context);
    }
}
