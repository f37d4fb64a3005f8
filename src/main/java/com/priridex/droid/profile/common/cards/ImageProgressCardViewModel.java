/*
 * Runs a profile card where up to three proof images (photo ID, registration, practice ownership)
 * are picked, uploaded and shown as thumbnails with a completion tick. onUploadProof records which
 * proof is wanted in mPhotoTarget and opens the image picker. handlePhotoSelection turns the
 * picked file into a PhotoProof and sends an ownership proof to the practice upload task, or any
 * other proof to the doctor upload task. Each task reports back through a listener callback, which
 * stores the returned proof in ImageProgressCardData and rebuilds every bindable field through
 * setDefaultUi. setData must fill the card data before setDefaultUi(true) reads the proofs, and
 * every Context passed in must implement BaseClaimMessageViewContract because it is cast to show
 * dialogs and errors.
 */
package com.priridex.droid.profile.common.cards;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.collection.ArrayMap;

import com.google.gson.Gson;
import com.priridex.droid.common.databinding.BindableBoolean;
import com.priridex.droid.common.databinding.BindableInteger;
import com.priridex.droid.common.databinding.BindableString;
import com.priridex.droid.common.gallery.GalleryActivity;
import com.priridex.droid.common.model.profile.BaseProfile;
import com.priridex.droid.common.model.profile.DoctorProfile;
import com.priridex.droid.common.model.profile.PracticeProfile;
import com.priridex.droid.common.utils.FileUtils;
import com.priridex.droid.profile.ProfileEventTracker;
import com.priridex.droid.R;
import com.priridex.droid.profile.claim.viewcontract.BaseClaimMessageViewContract;
import com.priridex.droid.profile.common.ProfileBaseViewModel;
import com.priridex.droid.profile.dashboard.progress.viewmodel.ProfileProgressViewModel;
import com.priridex.droid.profile.network.asynctasks.doctor.DoctorPhotoUpdateTask;
import com.priridex.droid.profile.network.asynctasks.practice.PracticePhotoUpdateTask;
import com.priridex.droid.profile.network.entity.PostDoctor;
import com.priridex.droid.profile.network.entity.PostPractice;

import app.common.resource.ApiResponse;
import app.util.CrashLogger;
import app.util.AndroidUtils;
import app.util.GalleryEventsKt;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements both upload listener interfaces so one instance receives results from the doctor task
 * and the practice task alike.
 */
public class ImageProgressCardViewModel extends ProfileBaseViewModel implements DoctorPhotoUpdateTask.DoctorPhotoUpdateListener,
        PracticePhotoUpdateTask.PracticePhotoUpdateListener {

    /**
     * Proof type chosen by the last upload button: "ID_PROOF", "REGISTRATION_PROOF" or
     * "OWNERSHIP_PROOF". It is read when the picker result arrives and is the only field written
     * to the parcel.
     */
    private String mPhotoTarget;
    private BindableBoolean proofEmptyViewVisible = new BindableBoolean();
    private BindableBoolean proofCompleteVisible = new BindableBoolean();
    /**
     * Starts true, so the card shows until hideCard is called.
     */
    private BindableBoolean proofProgressVisible = new BindableBoolean(true);

    private BindableBoolean registrationProofLayout = new BindableBoolean();
    private BindableBoolean practiceProofLayout = new BindableBoolean();

    /**
     * Shared by all three thumbnails; each proof setter writes the same placeholder drawable here.
     */
    private BindableInteger proofPlaceHolder = new BindableInteger();

    private BindableString photoProofHeader = new BindableString();
    private BindableString photoProofButtonText = new BindableString();
    private BindableString photoProofUrl = new BindableString();
    private BindableBoolean photoProofThumbnailVisible = new BindableBoolean();
    private BindableString registrationProofButtonText = new BindableString();
    private BindableString registrationProofUrl = new BindableString();
    private BindableBoolean registrationProofThumbnailVisible = new BindableBoolean();
    private BindableString practiceProofHeader = new BindableString();
    private BindableString practiceProofButtonText = new BindableString();
    private BindableString practiceProofUrl = new BindableString();
    private BindableBoolean practiceProofThumbnailVisible = new BindableBoolean();

    /**
     * Holds a drawable resource id, either the empty or the blue check.
     */
    private BindableInteger proofProgressImage = new BindableInteger();
    /**
     * Holds an android.view.View visibility constant (VISIBLE or INVISIBLE) rather than a boolean.
     */
    private BindableInteger proofProgressBarVisible = new BindableInteger();

    private BindableBoolean practiceProofLoaderVisible = new BindableBoolean();
    private BindableBoolean registrationProofLoaderVisible = new BindableBoolean();
    private BindableBoolean photoProofLoaderVisible = new BindableBoolean();
    private BindableBoolean idProofLayout = new BindableBoolean();

    /**
     * Proof flags, ids, names and current proofs; its proof fields are filled only by setData.
     */
    private ImageProgressCardData mImageProgressCardData = new ImageProgressCardData();
    private ProfileProgressViewModel profileProgressViewModel;

    public ImageProgressCardViewModel() {
    }

    /**
     * The returned map has the single key "incomplete fields", whose value is a JSON array string
     * of the proof types that still lack a url.
     */
    public ArrayMap<String, String> getFieldCompleteDetails() {
        return mImageProgressCardData.getFieldCompleteDetails();
    }

    public BindableBoolean getIdProofLayout() {
        return idProofLayout;
    }

    public BindableString getPhotoProofButtonText() {
        return photoProofButtonText;
    }

    public BindableString getPhotoProofHeader() {
        return photoProofHeader;
    }

    public BindableBoolean getPhotoProofLoaderVisible() {
        return photoProofLoaderVisible;
    }

    public BindableBoolean getPhotoProofThumbnailVisible() {
        return photoProofThumbnailVisible;
    }

    public BindableString getPhotoProofUrl() {
        return photoProofUrl;
    }

    public BindableString getPracticeProofButtonText() {
        return practiceProofButtonText;
    }

    public BindableString getPracticeProofHeader() {
        return practiceProofHeader;
    }

    public BindableBoolean getPracticeProofLayout() {
        return practiceProofLayout;
    }

    public BindableBoolean getPracticeProofLoaderVisible() {
        return practiceProofLoaderVisible;
    }

    public BindableBoolean getPracticeProofThumbnailVisible() {
        return practiceProofThumbnailVisible;
    }

    public BindableString getPracticeProofUrl() {
        return practiceProofUrl;
    }

    public BindableBoolean getProofCompleteVisible() {
        return proofCompleteVisible;
    }

    public BindableBoolean getProofEmptyViewVisible() {
        return proofEmptyViewVisible;
    }

    public BindableInteger getProofPlaceHolder() {
        return proofPlaceHolder;
    }

    public BindableInteger getProofProgressBarVisible() {
        return proofProgressBarVisible;
    }

    public BindableInteger getProofProgressImage() {
        return proofProgressImage;
    }

    public BindableBoolean getProofProgressVisible() {
        return proofProgressVisible;
    }

    public BindableString getRegistrationProofButtonText() {
        return registrationProofButtonText;
    }

    public BindableBoolean getRegistrationProofLayout() {
        return registrationProofLayout;
    }

    public BindableBoolean getRegistrationProofLoaderVisible() {
        return registrationProofLoaderVisible;
    }

    public BindableBoolean getRegistrationProofThumbnailVisible() {
        return registrationProofThumbnailVisible;
    }

    public BindableString getRegistrationProofUrl() {
        return registrationProofUrl;
    }

    /**
     * The picker result must carry a "result_image_url" string list, and only its first entry is
     * used. The method returns without uploading if the extra is missing, the list or first path
     * is empty, or no upload button set a target first.
     */
    public void handlePhotoSelection(Intent data, Context ctx) {
        if (data == null
                || !data.hasExtra("result_image_url")) {
            return;
        }
        ArrayList<String> imageList = data.getStringArrayListExtra("result_image_url");
        if (AndroidUtils.isEmptyList(imageList) || TextUtils.isEmpty(imageList.get(0))
                || AndroidUtils.isEmptyString(mPhotoTarget)) {
            return;
        }
        //post the photoList
        BaseProfile.PhotoProof photoProof = new BaseProfile.PhotoProof();
        // The picked path is wrapped in a file Uri and passed through FileUtils.getFilePath; the
        // result becomes the url of the proof that is sent.
        photoProof.url = FileUtils.getFilePath(ctx, Uri.fromFile(new File(imageList.get(0))));
        photoProof.type = mPhotoTarget;
        // Only an ownership proof goes to the practice endpoint. ID and registration proofs both
        // take the doctor path, where mPhotoTarget picks between them.
        if ("OWNERSHIP_PROOF".equals(photoProof.type)) {
            handleClinicPhotoSelection(ctx, photoProof);
            // The ownership success event is tracked here, while the doctor path tracks its own
            // events inside handleDoctorPhotoSelection.
            GalleryEventsKt.trackSuccess("Ownership");
        } else {
            handleDoctorPhotoSelection(ctx, photoProof);
        }

    }

    /**
     * Shows the upload dialog and swaps the practice thumbnail for a loader until
     * onPracticePhotoUpdateComplete runs.
     */
    private void handleClinicPhotoSelection(Context ctx, BaseProfile.PhotoProof photoProof) {
        PracticePhotoUpdateTask practicePhotoUpdateTask;
        PostPractice practices = new PostPractice();
        ((BaseClaimMessageViewContract) ctx).showProgressDialog(
                mResources.getString(R.string.uploading_label));
        practiceProofLoaderVisible.set(true);
        practiceProofThumbnailVisible.set(false);
        BaseProfile.PhotoProof practiceProof = mImageProgressCardData.mPracticeProof;
        // With no stored practice proof url the photo is sent as a new proof. Otherwise it takes
        // the stored proof's id and goes in the update list, so the request names the existing
        // proof.
        if (AndroidUtils.isEmptyString(practiceProof.url)) {
            practices.proofs.added.add(photoProof);
        } else {
            photoProof.id = practiceProof.id;
            practices.proofs.update.add(photoProof);
        }

        practicePhotoUpdateTask =
                new PracticePhotoUpdateTask(ctx,
                        mImageProgressCardData.mPracticeId,
                        this);
        try {
            // The body is the PostPractice object serialized by Gson and reparsed as a JSONObject.
            // A JSONException is only logged and the task is not started.
            practicePhotoUpdateTask.execute(new JSONObject(new Gson().toJson(practices)));
        } catch (JSONException jsonException) {
            CrashLogger.logThrowable(jsonException);
        }
    }

    public void hideCard() {
        proofProgressVisible.set(false);
    }

    /**
     * True when every required proof has a non-empty url, and also when no proof is required.
     */
    public boolean isComplete() {
        return mImageProgressCardData.isComplete();
    }

    /**
     * Hides the dialog and both doctor loaders whichever proof was uploading. On a null or
     * unsuccessful response an error is shown, and each thumbnail comes back only if its bound url
     * still holds the earlier proof.
     */
    @Override
    public void onDoctorPhotoUpdateComplete(Context ctx, ApiResponse<DoctorProfile> doctorProfileApiResponse, String verificationStatus) {
        ((BaseClaimMessageViewContract) ctx).hideProgressDialog();
        photoProofLoaderVisible.set(false);
        registrationProofLoaderVisible.set(false);
        if (doctorProfileApiResponse == null || !doctorProfileApiResponse.success) {
            ((BaseClaimMessageViewContract) ctx)
                    .showClaimErrorMessage(mResources.getString(R.string.failed_upload_proof), null, null, true);
            photoProofThumbnailVisible.set(!AndroidUtils.isEmptyString(photoProofUrl.get()));
            registrationProofThumbnailVisible.set(!AndroidUtils.isEmptyString(registrationProofUrl.get()));
            return;
        }

        // Only the first returned photo proof is read. An "ID_PROOF" type, matched
        // case-insensitively, replaces the ID proof, and any other type replaces the registration
        // proof.
        if ("ID_PROOF".equalsIgnoreCase(doctorProfileApiResponse.data.photoProofs.get(0).type)) {
            mImageProgressCardData.mIdProof = doctorProfileApiResponse.data.photoProofs.get(0);
        } else {
            mImageProgressCardData.mRegistrationProof = doctorProfileApiResponse.data.photoProofs.get(0);
        }
        // Rebuilds the whole card so headers, button texts, thumbnails and the tick reflect the
        // new proof.
        setDefaultUi(true);
    }

    /**
     * Opens the stored url of the tapped thumbnail in the gallery; views with any other id do
     * nothing.
     */
    public void onImageClick(View view) {
        int id = view.getId();
        if (id == R.id.thumbnail_photo_id_proof) {
            GalleryActivity.openGalleryWithUrl(AndroidUtils.getActivityFromContextWrapper(
                    view.getContext()), mImageProgressCardData.mIdProof.url);
        } else if (id == R.id.thumbnail_registration_proof) {
            GalleryActivity.openGalleryWithUrl(AndroidUtils.getActivityFromContextWrapper(
                    view.getContext()), mImageProgressCardData.mRegistrationProof.url);
        } else if (id == R.id.thumbnail_clinic_proof) {
            GalleryActivity.openGalleryWithUrl(AndroidUtils.getActivityFromContextWrapper(
                    view.getContext()), mImageProgressCardData.mPracticeProof.url);
        }
    }

    /**
     * Success stores the first returned proof as the practice proof and redraws the card. Failure
     * shows the error and restores the thumbnail only if a practice url is still bound.
     */
    @Override
    public void onPracticePhotoUpdateComplete(Context ctx, ApiResponse<PracticeProfile> apiResponse, String verificationStatus) {
        ((BaseClaimMessageViewContract) ctx).hideProgressDialog();
        practiceProofLoaderVisible.set(false);
        if (apiResponse != null && apiResponse.success) {
            mImageProgressCardData.mPracticeProof = apiResponse.data.photoProofs.get(0);
            setDefaultUi(true);
        } else {
            ((BaseClaimMessageViewContract) ctx).showClaimErrorMessage(mResources.getString(R.string.failed_upload_proof), null, null, true);
            practiceProofThumbnailVisible.set(!AndroidUtils.isEmptyString(practiceProofUrl.get()));
        }
    }

    /**
     * Each button sets mPhotoTarget before the picker opens, because handlePhotoSelection later
     * reads it to route the chosen image. The string passed to the picker matches the label used
     * in the tracking events.
     */
    public void onUploadProof(View view) {
        int id = view.getId();
        if (id == R.id.button_upload_photo_id) {
            mPhotoTarget = "ID_PROOF";
            ProfileEventTracker.Document.trackInteracted("Photo Id", false);
            GalleryActivity.openImagePickerWithSource((AppCompatActivity)
                            AndroidUtils.getActivityFromContextWrapper(view.getContext()),
                    false, "Photo Id");
        } else if (id == R.id.button_upload_registration) {
            mPhotoTarget = "REGISTRATION_PROOF";
            ProfileEventTracker.Document.trackInteracted("Registration", false);
            GalleryActivity.openImagePickerWithSource((AppCompatActivity)
                            AndroidUtils.getActivityFromContextWrapper(view.getContext()),
                    false, "Registration");
        } else if (id == R.id.button_upload_clinic) {
            mPhotoTarget = "OWNERSHIP_PROOF";
            ProfileEventTracker.Document.trackInteracted("Ownership", false);
            GalleryActivity.openImagePickerWithSource((AppCompatActivity)
                            AndroidUtils.getActivityFromContextWrapper(view.getContext()),
                    false, "Ownership");
        }
        // Logged for every click that reaches here, including ids matched by no branch, as long as
        // a progress view model has been supplied. The step label comes from the completed-step
        // count.
        if (profileProgressViewModel != null) {
            ProfileEventTracker.ProfileDashboard.trackInteracted(
                    "Upload Documents",
                    profileProgressViewModel.getReadableStep(profileProgressViewModel.getStepsCompleted()),
                    "Onboarding");
        }
    }

    /**
     * Only copies the data; call setDefaultUi afterwards to push it to the bound fields.
     */
    public void setData(DoctorProgressCardViewModel.DoctorProgressCardData doctorProgressCardData,
                        PracticeProgressCardViewModel.PracticeProgressCardData practiceProgressCardData) {
        mImageProgressCardData.setData(doctorProgressCardData, practiceProgressCardData);
    }

    /**
     * Resets to the empty view first, so a failed load shows only the empty state and an empty
     * tick. On success it switches to the complete view and shows each required proof section with
     * its current url, hiding sections that are not required.
     */
    public void setDefaultUi(boolean isLoadSuccess) {
        proofEmptyViewVisible.set(true);
        proofCompleteVisible.set(false);
        if (isLoadSuccess) {
            proofEmptyViewVisible.set(false);
            proofCompleteVisible.set(true);


            if (mImageProgressCardData.mIsIdProofRequired) {
                idProofLayout.set(true);
                setPhotoIdProof(mImageProgressCardData.mDoctorName,
                        mImageProgressCardData.mIdProof.url);
            } else {
                idProofLayout.set(false);
            }
            if (mImageProgressCardData.mIsRegistrationProofRequired) {
                registrationProofLayout.set(true);
                setRegistrationProof(mImageProgressCardData.mRegistrationProof.url);
            } else {
                registrationProofLayout.set(false);
            }
            if (mImageProgressCardData.mIsPracticeProofRequired) {
                practiceProofLayout.set(true);
                setPracticeProof(mImageProgressCardData.mPracticeName,
                        mImageProgressCardData.mPracticeProof.url);
            } else {
                practiceProofLayout.set(false);
            }
        }
        setProgressBar(isLoadSuccess);
    }

    /**
     * ID_PROOF, matched case-insensitively, selects the photo ID loader and stored proof; every
     * other target is treated as registration.
     */
    private void handleDoctorPhotoSelection(Context ctx, BaseProfile.PhotoProof photoProof) {
        DoctorPhotoUpdateTask doctorPhotoUpdateTask;
        BaseProfile.PhotoProof proof;
        ((BaseClaimMessageViewContract) ctx).showProgressDialog(
                mResources.getString(R.string.uploading_label));
        if (mPhotoTarget.equalsIgnoreCase("ID_PROOF")) {
            photoProofLoaderVisible.set(true);
            photoProofThumbnailVisible.set(false);
            proof = mImageProgressCardData.mIdProof;
            GalleryEventsKt.trackSuccess("Photo Id");
        } else {
            registrationProofLoaderVisible.set(true);
            registrationProofThumbnailVisible.set(false);
            proof = mImageProgressCardData.mRegistrationProof;
            GalleryEventsKt.trackSuccess("Registration");
        }
        PostDoctor doctors = new PostDoctor();
        // The doctor id is sent as a string in fabricId, and the proofs container is created here
        // before the proof is added.
        doctors.fabricId = String.valueOf(mImageProgressCardData.mDoctorId);
        doctors.proofs = new PostDoctor.PhotoProofs();
        // Same rule as the practice path: a proof with no stored url is added, otherwise the new
        // photo reuses the stored id and goes in the update list.
        if (AndroidUtils.isEmptyString(proof.url)) {
            doctors.proofs.added.add(photoProof);
        } else {
            photoProof.id = proof.id;
            doctors.proofs.update.add(photoProof);
        }
        doctorPhotoUpdateTask =
                new DoctorPhotoUpdateTask(ctx,
                        this, mImageProgressCardData.mDoctorId);
        try {
            // Gson output reparsed as a JSONObject is the task input. On a JSONException the error
            // is logged and no request is made.
            doctorPhotoUpdateTask.execute(new JSONObject(new Gson().toJson(doctors)));
        } catch (JSONException jsonException) {
            CrashLogger.logThrowable(jsonException);
        }
    }

    /**
     * The header is a formatted string that includes the doctor name. A non-empty url shows the
     * thumbnail with a change label, and an empty url shows the upload label with no thumbnail.
     */
    private void setPhotoIdProof(String doctorName, String url) {
        photoProofHeader.set(mResources.getString(R.string.profile_submit_photo_id, doctorName));
        photoProofUrl.set(url);
        proofPlaceHolder.set(R.drawable.vc_image_placeholder);
        if (!AndroidUtils.isEmptyString(photoProofUrl.get())) {
            photoProofButtonText.set(mResources.getString(R.string.profile_change_proof));
            photoProofThumbnailVisible.set(true);
        } else {
            photoProofButtonText.set(mResources.getString(R.string.profile_upload));
            photoProofThumbnailVisible.set(false);
        }
    }

    /**
     * Same pattern as the photo ID setter, with the practice name in the header.
     */
    private void setPracticeProof(String practiceName, String url) {
        practiceProofHeader.set(mResources.getString(R.string.profile_submit_clinic_proof, practiceName));
        practiceProofUrl.set(url);
        proofPlaceHolder.set(R.drawable.vc_image_placeholder);
        if (!AndroidUtils.isEmptyString(practiceProofUrl.get())) {
            practiceProofButtonText.set(mResources.getString(R.string.profile_change_proof));
            practiceProofThumbnailVisible.set(true);
        } else {
            practiceProofButtonText.set(mResources.getString(R.string.profile_upload));
            practiceProofThumbnailVisible.set(false);
        }
    }

    /**
     * On success the bar is visible and the tick is blue only when isComplete holds. On failure
     * the tick is empty and the bar is INVISIBLE, which keeps its layout space.
     */
    private void setProgressBar(boolean isLoadSuccess) {
        if (isLoadSuccess) {
            proofProgressBarVisible.set(View.VISIBLE);
            if (mImageProgressCardData.isComplete()) {
                setProofProgressImage(false);
            } else {
                setProofProgressImage(true);
            }
        } else {
            setProofProgressImage(true);
            proofProgressBarVisible.set(View.INVISIBLE);
        }
    }

    private void setProofProgressImage(boolean isEmptyProgressImage) {
        if (isEmptyProgressImage) {
            proofProgressImage.set(R.drawable.vc_check_empty);
        } else {
            proofProgressImage.set(R.drawable.vc_check_blue);
        }
    }

    /**
     * Registration has no header to fill; only the url, button label and thumbnail change.
     */
    private void setRegistrationProof(String url) {
        registrationProofUrl.set(url);
        proofPlaceHolder.set(R.drawable.vc_image_placeholder);
        if (!AndroidUtils.isEmptyString(registrationProofUrl.get())) {
            registrationProofButtonText.set(mResources.getString(R.string.profile_change_proof));
            registrationProofThumbnailVisible.set(true);
        } else {
            registrationProofButtonText.set(mResources.getString(R.string.profile_upload));
            registrationProofThumbnailVisible.set(false);
        }
    }

    public void setProfileProgressViewModel(ProfileProgressViewModel profileProgressViewModel) {
        this.profileProgressViewModel = profileProgressViewModel;
    }

    public void showCard() {
        proofProgressVisible.set(true);
    }

    /**
     * Writes only mPhotoTarget. The Parcel constructor must read fields in this same order, and
     * every bindable and the card data start fresh after restore.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.mPhotoTarget);
    }

    /**
     * Restores the pending target so a picker result arriving after recreation is still routed
     * correctly.
     */
    public ImageProgressCardViewModel(Parcel in) {
        this.mPhotoTarget = in.readString();
    }

    public static final Parcelable.Creator<ImageProgressCardViewModel> CREATOR = new Parcelable.Creator<ImageProgressCardViewModel>() {
        @Override
        public ImageProgressCardViewModel createFromParcel(Parcel source) {
            return new ImageProgressCardViewModel(source);
        }

        @Override
        public ImageProgressCardViewModel[] newArray(int size) {
            return new ImageProgressCardViewModel[size];
        }
    };

    /**
     * Plain holder of which proofs are required and their current values. It is filled by setData
     * and replaced proof by proof by the upload callbacks.
     */
    public static final class ImageProgressCardData {
        public boolean mIsRegistrationProofRequired;
        public boolean mIsIdProofRequired;
        public boolean mIsPracticeProofRequired;
        public int mDoctorId;
        public String mDoctorName;
        public int mPracticeId;
        public String mPracticeName;

        public BaseProfile.PhotoProof mRegistrationProof;
        public BaseProfile.PhotoProof mIdProof;
        public BaseProfile.PhotoProof mPracticeProof;

        public ImageProgressCardData() {
        }

        /**
         * Each required proof type is checked in order: registration, then ID, then ownership. For
         * example, with registration and ID required and only the ID url empty, the value is
         * ["ID_PROOF"].
         */
        public ArrayMap<String, String> getFieldCompleteDetails() {
            ArrayMap<String, String> fieldCompleteDetails = new ArrayMap<>();
            JSONArray requiredArray = new JSONArray();
            JSONArray incompleteArray = new JSONArray();
            if (mIsRegistrationProofRequired) {
                requiredArray.put("REGISTRATION_PROOF");
                if (AndroidUtils.isEmptyString(mRegistrationProof.url)) {
                    incompleteArray.put("REGISTRATION_PROOF");
                }
            }

            if (mIsIdProofRequired) {
                requiredArray.put("ID_PROOF");
                if (AndroidUtils.isEmptyString(mIdProof.url)) {
                    incompleteArray.put("ID_PROOF");
                }
            }
            if (mIsPracticeProofRequired) {
                requiredArray.put("OWNERSHIP_PROOF");
                if (AndroidUtils.isEmptyString(mPracticeProof.url)) {
                    incompleteArray.put("OWNERSHIP_PROOF");
                }
            }
            fieldCompleteDetails.put("incomplete fields", incompleteArray.toString());
            return fieldCompleteDetails;
        }

        /**
         * Recovers the result by parsing the "incomplete fields" string: an empty array gives
         * true, and any parse failure gives false. With nothing required the string is "[]", so
         * the result is true.
         */
        public boolean isComplete() {
            boolean isComplete = false;
            try {
                JSONArray jsonArray = new JSONArray(getFieldCompleteDetails().get("incomplete fields"));
                if (jsonArray.length() == 0) {
                    isComplete = true;
                }
                return isComplete;
            } catch (JSONException e) {
                return isComplete;
            }
        }

        /**
         * Each part is filled only when its condition holds; otherwise its earlier values stay as
         * they were.
         */
        public void setData(DoctorProgressCardViewModel.DoctorProgressCardData doctorProgressCardData,
                     PracticeProgressCardViewModel.PracticeProgressCardData practiceProgressCardData) {
            if (doctorProgressCardData.mSelectedDoctorProfile != null) {
                mDoctorId = doctorProgressCardData.mSelectedDoctorProfile.id;
                mDoctorName = doctorProgressCardData.mSelectedDoctorProfile.name;
                // A doctor profile in the "claim_submitted" or "claimed" state always needs a
                // registration proof. Any other state defers to the profile's own
                // isRegistrationRequired.
                if ("claim_submitted".equals(doctorProgressCardData.mDoctorProfileState)
                        || "claimed".equals(doctorProgressCardData.mDoctorProfileState)) {
                    mIsRegistrationProofRequired = true;
                } else {
                    mIsRegistrationProofRequired = doctorProgressCardData.mSelectedDoctorProfile.isRegistrationRequired();
                }
                // Whenever a doctor profile is selected, a photo ID proof is required.
                mIsIdProofRequired = true;
                mRegistrationProof = doctorProgressCardData.mSelectedDoctorProfile.getProof(
                        "REGISTRATION_PROOF");
                mIdProof = doctorProgressCardData.mSelectedDoctorProfile.getProof(
                        "ID_PROOF");
            }
            // A practice proof is required unless the practice state is "visiting" or
            // "claim_relations", or no relation is selected. Only the first selected relation's
            // practice supplies the id, name and ownership proof.
            if (!"visiting".equals(practiceProgressCardData.mPracticeCompleteState) &&
                    !"claim_relations".equals(practiceProgressCardData.mPracticeCompleteState) &&
                    !AndroidUtils.isEmptyList(practiceProgressCardData.mSelectedRelations)) {

                mPracticeId = practiceProgressCardData.mSelectedRelations.get(0).practice.id;
                mPracticeName = practiceProgressCardData.mSelectedRelations.get(0).practice.name;
                mIsPracticeProofRequired = true;
                mPracticeProof = practiceProgressCardData.mSelectedRelations.get(0)
                        .practice.getProof("OWNERSHIP_PROOF");
            }

        }
    }
}
