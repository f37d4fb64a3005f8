/*
 * Shows a doctor or clinic profile's public web page and turns its footer button into a claim or
 * visiting-clinic request. The constructor reads the claim type, profile id and URL from the
 * bundle, fills the request fields for that type, and logs the view. A footer click then either
 * serializes a doctor or practice claim to JSON for the fragment to send, or asks the activity to
 * open the visiting-clinic flow. The claim-created callbacks hide the progress view and either
 * finish the flow with the reserved profile or show an error on the fragment. The WebView
 * callbacks hide the initial progress view when the page loads or disable the submit button when
 * it fails.
 */
package com.priridex.droid.profile.common.search.viewmodel;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import com.google.gson.Gson;
import com.priridex.droid.common.databinding.BindableString;
import com.priridex.droid.common.model.profile.BaseProfile;
import com.priridex.droid.common.model.profile.DoctorProfile;
import com.priridex.droid.common.model.profile.PracticeProfile;
import com.priridex.droid.profile.ProfileEventTracker;
import com.priridex.droid.R;
import com.priridex.droid.profile.claim.viewcontract.BaseClaimClinicViewContract;
import com.priridex.droid.profile.claim.viewcontract.BaseClaimMessageViewContract;
import com.priridex.droid.profile.claim.viewcontract.BaseClaimViewContract;
import com.priridex.droid.profile.claim.viewcontract.ClaimWebProfileViewContract;
import com.priridex.droid.profile.common.ProfileBaseViewModel;
import com.priridex.droid.profile.network.ProfileRequestHelper;
import com.priridex.droid.profile.network.asynctasks.claim.DoctorClaimCreateTask;
import com.priridex.droid.profile.network.asynctasks.claim.PracticeClaimCreateTask;
import com.priridex.droid.profile.network.entity.GetDoctorClaimRequest;
import com.priridex.droid.profile.network.entity.GetPracticeClaimRequest;
import com.priridex.droid.profile.network.entity.PostDoctorClaim;
import com.priridex.droid.profile.network.entity.PostPracticeClaim;

import app.common.resource.ApiResponse;
import app.webview.PageLoadListener;
import app.util.CrashLogger;
import app.util.AndroidUtils;
import app.util.NetworkUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class WebProfileViewModel extends ProfileBaseViewModel implements
        PracticeClaimCreateTask.ClinicClaimCreationCompleteListener,
        DoctorClaimCreateTask.DoctorClaimCreationCompleteListener,
        PageLoadListener {
    public static final String PRACTICE_CLAIM = "practice_claim";
    public static final String PRACTICE_VISITING = "practice_visiting";
    public static final String DOCTOR_CLAIM = "doctor_claim";
    public static final String BUNDLE_EXTRA_ID = "bundle_id";
    public static final String BUNDLE_EXTRA_PUBLIC_URL = "bundle_public_url";
    public static final String BUNDLE_EXTRA_CLAIM_TYPE = "is_owner_claim";
    /**
     * Query string added to every public URL so the page hides its own header, footer, booking and
     * claim controls.
     */
    public static final String HIDE_HEADER_FOOTER_BOOK = "?hide=header,footer,book,claim,upload_proof";
    private static final String BUNDLE_EXTRA_PROFILE_NAME = "bundle_profile_name";
    /**
     * Both stay empty when the claim type matches no case, and both are sent to every tracking
     * call.
     */
    private String mTrackingClaimType = "";
    private String mName = "";
    private String mClaimType;
    private long mProfileId;
    /**
     * The city, locality and specialization ids are filled only by the claim cases and stay 0
     * otherwise.
     */
    private long mSpecializationId;
    private BindableString webViewUrl = new BindableString();
    private long mCityId;
    private long mLocalityId;

    public WebProfileViewModel(ProfileRequestHelper profileRequestHelper, Resources resources, Bundle bundle) {
        super(profileRequestHelper, resources);
        String previousFragment = "";
        // The progress view starts visible with the checking label and stays visible until
        // onPageFinished hides it.
        bProgressMessage.set(mResources.getString(R.string.checking_label));
        setProgressViewVisible(true);

        mClaimType = bundle.getString(BUNDLE_EXTRA_CLAIM_TYPE);
        mProfileId = bundle.getLong(BUNDLE_EXTRA_ID);

        // The suffix is appended to the URL exactly as it comes from the bundle.
        String publicWebUrl = bundle.getString(BUNDLE_EXTRA_PUBLIC_URL) + HIDE_HEADER_FOOTER_BOOK;
        webViewUrl.set(publicWebUrl);
        int position = bundle.getInt("position");

        // Switches on a string, so the claim type must be present in the bundle.
        switch (mClaimType) {
            case PRACTICE_CLAIM:
                // The claim type decides what is read: a practice claim reads the practice's city,
                // locality and name from the parcelled relations; a visiting claim reads only the
                // name; a doctor claim reads city, name and the sub-specialization of the first
                // listed specialization.
                BaseProfile.Relations relations = bundle.getParcelable("bundle_clinic_model");
                PracticeProfile practiceProfile = relations.practice;
                mCityId = practiceProfile.locality.city.id;
                mLocalityId = practiceProfile.locality.id;
                mName = practiceProfile.name;
                bottomNavigationButtonText.set(mResources.getString(R.string.claim_this_profile));
                mTrackingClaimType = "Clinic";
                previousFragment = "Owned";
                break;
            case PRACTICE_VISITING:
                mName = bundle.getString(BUNDLE_EXTRA_PROFILE_NAME);
                bottomNavigationButtonText.set(mResources.getString(R.string.add_as_visiting));
                mTrackingClaimType = "Clinic";
                // previousFragment stays empty for a doctor claim.
                previousFragment = "Visiting";
                break;
            case DOCTOR_CLAIM:
                DoctorProfile doctorProfile = bundle.getParcelable("bundle_extra_doctor_data");
                mCityId = doctorProfile.city.id;
                mSpecializationId = doctorProfile.specializations.get(0).subSpecialization.id;
                mName = doctorProfile.name;
                bottomNavigationButtonText.set(mResources.getString(R.string.claim_this_profile));
                mTrackingClaimType = "Doctor";
                break;
            default:
                break;
        }
        // The list position is zero-based, so the row at index 0 is tracked as 1.
        ProfileEventTracker.Claim.trackInteracted(
                mTrackingClaimType, mName, position + 1,
                previousFragment, "Claim Detail");
        ProfileEventTracker.ClaimDetail.trackViewed(mTrackingClaimType, mName);
    }

    /**
     * Builds the doctor claim body from the fields set in the constructor and claims the single
     * profile id.
     */
    private PostDoctorClaim getDoctorClaimFormData() {
        PostDoctorClaim postDoctorClaim = new PostDoctorClaim();
        postDoctorClaim.reservedDoctor.specialisationId = mSpecializationId;
        postDoctorClaim.reservedDoctor.cityId = mCityId;
        postDoctorClaim.reservedDoctor.name = mName;
        postDoctorClaim.claimedDoctorIds.add(mProfileId);
        return postDoctorClaim;
    }

    /**
     * Builds the practice claim body the same way, using locality instead of specialization.
     */
    private PostPracticeClaim getClinicFormData() {
        PostPracticeClaim postPracticeClaim = new PostPracticeClaim();
        postPracticeClaim.reservedPractice.localityId = mLocalityId;
        postPracticeClaim.reservedPractice.cityId = mCityId;
        postPracticeClaim.reservedPractice.name = mName;
        postPracticeClaim.claimedPracticeIds.add(mProfileId);
        return postPracticeClaim;
    }

    /**
     * Uses the same profile-name key that the PRACTICE_VISITING case reads, so the visiting flow
     * can read the name back.
     */
    private Bundle getVisitingClinicBundle() {
        Bundle bundle = new Bundle();
        bundle.putString(BUNDLE_EXTRA_PROFILE_NAME, mName);
        bundle.putLong("bundle_profile_id", mProfileId);
        return bundle;
    }

    public BindableString getWebViewUrl() {
        return webViewUrl;
    }

    /**
     * Clears any earlier claim error on the fragment found by mFragmentTag before starting the
     * footer action again.
     */
    @Override
    public void onClick(View view) {
        ((BaseClaimMessageViewContract) AndroidUtils.getFragmentFromContextWrapper(
                view.getContext(), mFragmentTag)).hideClaimErrorMessage();
        onFooterButtonClick(view);
    }

    /**
     * Any null or unsuccessful response shows the generic claim error. On success the reserved
     * practice is wrapped in relations, stamped with the claim request id and status, and returned
     * under the same "bundle_clinic_model" key the constructor reads.
     */
    @Override
    public void onClinicClaimCreated(ApiResponse<GetPracticeClaimRequest> response, Context context) {
        setProgressViewVisible(false);
        if (response != null && response.success) {
            Bundle bundle = new Bundle();
            BaseProfile.Relations relations = new BaseProfile.Relations();
            PracticeProfile practiceProfile = response.data.reservedPractice;
            relations.practice = practiceProfile;
            relations.practice.claimRequestId = response.data.id;
            relations.practice.claimStatus = response.data.status;
            bundle.putParcelable("bundle_clinic_model", relations);

            BaseClaimViewContract baseClaimViewContract = (BaseClaimViewContract) AndroidUtils
                    .getActivityFromContextWrapper(context);
            baseClaimViewContract.finishCurrentFlow(true, bundle);
        } else {
            ((BaseClaimMessageViewContract) AndroidUtils.getFragmentFromContextWrapper(
                    context, mFragmentTag)).showClaimErrorMessage(
                    mResources.getString(R.string.profile_claim_error), null, null, true);
        }
    }

    /**
     * Same pattern for doctors: on success the reserved doctor is passed back under the key the
     * constructor reads for doctor claims.
     */
    @Override
    public void onDoctorClaimCreated(ApiResponse<GetDoctorClaimRequest> response, Context context) {
        setProgressViewVisible(false);
        if (response != null && response.success) {
            Bundle bundle = new Bundle();
            bundle.putParcelable("bundle_extra_doctor_data", response.data.reservedDoctor);

            BaseClaimViewContract baseClaimViewContract = (BaseClaimViewContract) AndroidUtils
                    .getActivityFromContextWrapper(context);
            baseClaimViewContract.finishCurrentFlow(true, bundle);
        } else {
            ((BaseClaimMessageViewContract) AndroidUtils.getFragmentFromContextWrapper(context,
                    mFragmentTag)).showClaimErrorMessage(
                    mResources.getString(R.string.profile_claim_error), null, null, true);
        }
    }

    /**
     * Without a network connection only the retry bar is shown and nothing is tracked. When
     * online, every branch tracks a save, including a visiting request and a claim whose JSON
     * building failed.
     */
    @Override
    public void onFooterButtonClick(View view) {
        boolean isActive = NetworkUtils.isNetworkConnected(view.getContext());
        if (isActive) {
            if (DOCTOR_CLAIM.equals(mClaimType)) {
                bProgressMessage.set(mResources.getString(R.string.loading));
                setProgressViewVisible(true);
                try {
                    // Gson output is parsed back into a JSONObject because the fragment contract
                    // takes a JSONObject. The request is sent by the fragment, and its result
                    // arrives in onDoctorClaimCreated.
                    JSONObject postClaimRequest = new JSONObject(new Gson().toJson(getDoctorClaimFormData()));
                    ClaimWebProfileViewContract claimWebProfileViewContract = (ClaimWebProfileViewContract)
                            AndroidUtils.getFragmentFromContextWrapper(view.getContext(), mFragmentTag);
                    claimWebProfileViewContract.createDoctorClaim(postClaimRequest);
                } catch (JSONException exception) {
                    CrashLogger.logThrowable(exception);
                }

            } else if (PRACTICE_CLAIM.equals(mClaimType)) {
                bProgressMessage.set(mResources.getString(R.string.loading));
                setProgressViewVisible(true);
                try {
                    JSONObject postClaimRequest = new JSONObject(new Gson().toJson(getClinicFormData()));
                    ClaimWebProfileViewContract claimWebProfileViewContract = (ClaimWebProfileViewContract)
                            AndroidUtils.getFragmentFromContextWrapper(view.getContext(), mFragmentTag);
                    claimWebProfileViewContract.createPracticeClaim(postClaimRequest);
                } catch (JSONException exception) {
                    CrashLogger.logThrowable(exception);
                }
            } else {
                Bundle bundle = getVisitingClinicBundle();
                BaseClaimClinicViewContract baseClaimClinicViewContract = (BaseClaimClinicViewContract)
                        AndroidUtils.getActivityFromContextWrapper(view.getContext());
                baseClaimClinicViewContract.showVisitingClaim(bundle);
            }
            ProfileEventTracker.ClaimDetail.trackSaved(mTrackingClaimType, mName);
        } else {
            showRetryMessageBar(view);
        }
    }

    @Override
    public void onPageFinished(WebView webView, String url) {
        setProgressViewVisible(false);
    }

    @Override
    public void onPageStarted() {
        // Not required
    }

    /**
     * All three error callbacks only disable submission; the progress view is left to
     * onPageFinished.
     */
    public void onReceivedError(WebView view, WebResourceRequest request,
                                WebResourceError error) {
        submitButtonEnabled.set(Boolean.FALSE);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description,
                                String failingUrl) {
        submitButtonEnabled.set(Boolean.FALSE);
    }

    @Override
    public void onReceivedHttpError(WebView view, WebResourceRequest request,
                                    WebResourceResponse errorResponse) {
        submitButtonEnabled.set(Boolean.FALSE);
    }

    /**
     * Reports a cancel with the same type and name used for the view and save events.
     */
    public void trackCancelled() {
        ProfileEventTracker.ClaimDetail.trackCancelled(mTrackingClaimType, mName);
    }
}
