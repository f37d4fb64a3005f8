/*
 * Runs a form screen for adding a practice or editing an existing one, together with the signed-in
 * doctor's fee, appointment duration and visit timings at that practice. The form is filled from
 * one of four sources: saved instance state, a content-provider cursor loaded through the
 * LoaderManager, a network fetch of a suggested practice, or an empty PracticeProfile. Picker
 * screens for address, specialities, facilities, timings and images return through
 * onActivityResult and update the selection maps and URIs the form shares. On save, the fields are
 * validated and turned into a practice JSON body and a relation JSON body. For a practice that
 * already has a server id, photos are uploaded first and their URLs are merged into the practice
 * body before the update task runs. For a new practice the update runs first, and a successful
 * create with pending photos stores the new ids and saves again, which then takes the photo path.
 */
package com.priridex.droid.profile.edit.practice;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.priridex.droid.common.activity.BaseAppCompatActivity;
import com.priridex.droid.common.gallery.GalleryActivity;
import com.priridex.droid.common.model.profile.BaseProfile;
import com.priridex.droid.common.model.profile.DoctorsContract;
import com.priridex.droid.common.model.profile.PracticeProfile;
import com.priridex.droid.common.network.NetworkImageView;
import com.priridex.droid.common.selection.PracticeFacilitySelectionActivity;
import com.priridex.droid.common.selection.PracticeSpecialitySelectionActivity;
import com.priridex.droid.common.ui.ButtonPlus;
import com.priridex.droid.common.ui.TextInputLayoutPlus;
import com.priridex.droid.common.ui.TextViewPlus;
import com.priridex.droid.common.ui.alertdialog.ProgressDialogPlus;
import com.priridex.droid.profile.ProfileEventTracker;
import com.priridex.droid.R;
import com.priridex.droid.profile.common.selection.address.PracticeAddressSelectionActivity;
import com.priridex.droid.profile.common.selection.timings.PracticeSessionTimingView;
import com.priridex.droid.profile.edit.practice.adapter.PracticeAppointmentDurationAdapter;
import com.priridex.droid.profile.network.asynctasks.practice.GetPracticeProfileTask;
import com.priridex.droid.profile.network.asynctasks.practice.GetRayPracticeProfileTask;
import com.priridex.droid.profile.network.asynctasks.practice.PracticePhotoUploadTask;
import com.priridex.droid.profile.network.asynctasks.practice.PracticeProfileUpdateTask;
import com.priridex.droid.profile.provider.entity.practiceprofile.RayPracticeProfile;
import com.priridex.droid.profile.utils.InputFilterMinMax;
import com.priridex.droid.profile.utils.OnPhotoUploadCompleteListener;
import com.priridex.droid.profile.utils.OnProfileUpdateCompleteListener;

import app.common.resource.ApiClient;
import app.common.resource.ApiResponse;
import androidx.appcompat.app.AlertDialog;
import g.n.a.h.s.extensions.ActivityExtensionsKt;
import app.util.AnalyticsTracker;
import app.util.AndroidUtils;
import app.util.BitmapUtils;
import app.util.CrashLogger;
import app.util.CursorUtils;
import app.util.DateHelper;
import app.util.KeyboardUtils;
import app.util.NetworkUtils;
import app.util.PhoneUtils;
import app.util.RateAppHelper;
import com.android.volley.Response;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every listener interface is implemented by the activity itself and registered as `this`. Click,
 * touch and text callbacks therefore arrive at one handler each, which tells views apart by id or
 * by which field has focus. Loader, fetch, upload and update results come back through the
 * callback methods further down.
 */
public class EditPracticeActivity extends BaseAppCompatActivity implements LoaderManager.LoaderCallbacks<Cursor>,
        OnPhotoUploadCompleteListener, OnProfileUpdateCompleteListener<PracticeProfile>, OnPracticeProfileFetchListener,
        TextWatcher , View.OnTouchListener, View.OnClickListener {
    /**
     * When the launching Intent carries this action, initData skips the database loader and either
     * fetches a suggested practice or starts from an empty profile; setPracticePicture also uses
     * it to pick the placeholder icon.
     */
    public static final String ACTION_ADD_PRACTICE = "com.priridex.droid.profile.action.ADD_PRACTICE";
    /**
     * When the Intent carries this action, onLoadFinished scrolls the form to its end after a
     * short delay once the cursor has been applied.
     */
    public static final String ACTION_EDIT_PRACTICE_TIMINGS_NOTIFICATION =
            "com.priridex.droid.profile.action.PROFILE_EDIT_PRACTICE_TIMINGS_FROM_NOTIFICATION";
    private static final char DOT = '.';
    /**
     * These keys serve both as incoming Intent extras and as saved-instance-state keys, so
     * initIdDataFromBundle can read the ids from either bundle with the same code.
     */
    public static final String EXTRAS_OWNERSHIP_PHOTO_OLD_URL = "practice_ownership_url";
    private static final String EXTRAS_PHOTO_PROOF_URI = "photo_uri_map";
    /**
     * A non-zero doctor id switches on the relation part of the form: the fee, appointment
     * duration and timings are validated and sent in the relation body, and the cursor path hides
     * those fields when it is zero.
     */
    public static final String EXTRA_DOCTOR_FABRIC_ID = "doctor_fabric_id";
    public static final String EXTRA_IS_OWNERSHIP_PROOF = "is_practice_ownership_proof";

    public static final String EXTRA_IS_PRACTICE_EDITABLE = "is_practice_editable";
    public static final String EXTRA_IS_RAY_PRACTICE = "is_ray_practice";
    public static final String EXTRA_PRACTICE_FABRIC_ID = "practice_fabric_id";
    public static final String EXTRA_RELATION_FABRIC_ID = "relation_fabric_id";
    public static final String EXTRA_RAY_PRACTICE_ID = "ray_practice_id";

    /**
     * Id passed to CursorUtils.startLoader; onCreateLoader builds the query for it and
     * onLoadFinished receives the cursor.
     */
    public static final int LOADER_ID = 711;
    public static final String EXTRA_PRACTICE_LOCAL_ID = "practice_local_id";
    public static final String EXTRA_PRACTICE_NAME = "practice_name";
    public static final String EXTRA_PRACTICE_TIMINGS = "practice_timings";
    public static final int REQUEST_CODE = 911;
    /**
     * Request codes handled in onActivityResult; each picker is started with its own code so the
     * result can be routed to the matching handler.
     */
    public static final int REQUEST_CODE_SELECT_TIMING = 1040;
    public static final int REQUEST_CODE_LOCATION = 5000;

    public static final int REQUEST_CODE_SELECT_PRACTICE_SPECIALITY = 2001;
    public static final int REQUEST_CODE_SELECT_PRACTICE_FACILITY = 2002;
    /**
     * Used as both the width and the height bound when a picked image is decoded, for the practice
     * photo and the ownership proof alike.
     */
    public static final int IMAGE_DIMENSION = 780;

    /**
     * Private keys used only between onSaveInstanceState and initDataFromSavedState.
     */
    private static final String EXTRA_FACILITY_MAP = "facility_map";
    private static final String EXTRA_SPECIALITY_MAP = "specialization_map";
    private static final String EXTRA_PRACTICE_IMAGE_URI = "practice_image_uri";
    private static final String EXTRA_PRACTICE_PHOTO_URL = "practice_image_url";
    private static final String EXTRA_PRACTICE_FEE = "practice_fee";
    private static final String EXTRA_PRACTICE_NUMBER = "practice_number";

    private static final String EXTRA_PRACTICE_EMAIL = "practice_email";
    private static final String EXTRA_PRACTICE_APPOINTMENT_DURATION = "practice_appointment_duration";
    private static final String EXTRA_PRACTICE_FACILITY = "practice_facility";
    public static final String EXTRA_PRACTICE_FABRIC_ID_LIST = "practice_id_list";
    private static final String EXTRA_MASTER_FABRIC_PRACTICE_FACILITY = "master_fabric_practice_facility";
    private static final String EXTRA_FABRIC_PRACTICE_FACILITY = "fabric_practice_facility";
    private static final String EXTRA_PRACTICE_SPECIALITY = "practice_specialization";
    private static final String EXTRA_MASTER_FABRIC_PRACTICE_SPECIALITY = "master_fabric_practice_specialization";
    private static final String EXTRA_FABRIC_PRACTICE_SPECIALITY = "fabric_practice_specialization";

    private static final String EXTRA_INITIAL_PRACTICE = "intial_practice";
    private static final String EXTRA_INITIAL_RELATIONS = "intial_relations";
    /**
     * Holds a duration in minutes that was appended to the resource list because the stored
     * relation used a value the list lacked, so a recreated screen can append it again.
     */
    private static final String EXTRA_PRACTICE_APPOINTMENT_DURATION_NOT_IN_ARRAY =
            "practice_appointment_duration_not_in_array";

    /**
     * The name is checked untrimmed against this length: "ab" fails, "abc" passes, and "ab " also
     * passes because the trailing space counts.
     */
    private static final int MIN_PRACTICE_NAME_LENGTH = 3;
    /**
     * Role strings are matched case-insensitively in evaluateRole, so "Owner" and "owner" both
     * make the practice editable.
     */
    public static final String ROLE_ADMINISTRATOR = "administrator";
    public static final String ROLE_OWNER = "OWNER";

    /**
     * Bounds given to InputFilterMinMax on the fee field.
     */
    private static final int MINIMUM_FEE = 0;
    private static final int MAXIMUM_FEE = 999999;
    /**
     * Passed to showRetryMessagebar to choose what the retry button reruns: the photo upload path
     * or the direct profile update.
     */
    private static final int RETRY_PHOTO_UPLOAD = 0;
    private static final int RETRY_PRACTICE_UPDATE = 1;
    /**
     * Parallel lists: minutes at an index and the formatted label for the same minutes at the same
     * index. mAppointmentDurationIndex points into both, and -1 means nothing is chosen.
     */
    private List<Integer> mAppointmentDurationIntList;
    private List<String> mAppointmentDurationStrList;
    private int mAppointmentDurationIndex = -1;
    /**
     * Stays -1 unless a stored duration was missing from the resource list and had to be appended.
     */
    private int mAppointmentDurationNotInArray = -1;
    private BottomSheetDialog mBottomSheetDialog;
    /**
     * Created in onCreate. formatNational is used both to display stored numbers and to validate
     * typed ones; an empty result counts as an invalid number.
     */
    private PhoneUtils mLocaleUtils;

    /**
     * Starts false and is turned on by evaluateRole when the roles include owner or administrator.
     * It decides which fields are enabled, shown and validated, and whether the ownership proof is
     * sent.
     */
    private boolean mIsPracticeEditable;
    /**
     * Zero means "not on the server yet". A zero practice id selects add mode (create_owner true,
     * "add" title and progress message), and a zero doctor id leaves out the relation body.
     */
    public int mDoctorFabricId;
    private int mPracticeRayId;

    private int mRelationFabricId;
    private int mPracticeFabricId;
    /**
     * Street part of the address as returned by the address picker; it is sent as street_address
     * and shown before locality and city.
     */
    private String mSelectedAddress;
    private String mPracticePhotoOldUrl;
    private BaseProfile.VisitTimings mPracticeTimings;
    private BaseProfile.Relations mRelations;
    /**
     * Local file URI of a newly picked practice photo. A non-null value means an upload is
     * pending.
     */
    private Uri mSelectedPictureUri;

    /**
     * Server URL of the existing ownership proof, shown when no new proof has been picked.
     */
    private String mOwnershipPhotoOldUrl;
    /**
     * Selection maps keyed by speciality or facility id, holding display names. The master lists
     * hold the ids present when the practice was loaded, and the fabric lists hold the
     * practice-level entry id at the same index. Together they are the baseline that save compares
     * against to find additions and removals.
     */
    private HashMap<Long, String> mSelectedPracticeSpecialityMap;
    private HashMap<Long, String> mSelectedFacilityMap;
    private ArrayList<String> mDoctorPracticeSpecialityMasterList;
    private ArrayList<String> mDoctorPracticeSpecialityFabricList;
    private ArrayList<String> mDoctorPracticeFacilityMasterList;
    private ArrayList<String> mDoctorPracticeFacilityFabricList;
    /**
     * Address maps each hold one entry from the picker. The lat/long map uses key 1 for latitude
     * and key 2 for longitude.
     */
    private HashMap<Long, String> mSelectedLocalityMap;
    private HashMap<Long, String> mSelectedCityMap;
    private HashMap<Long, String> mSelectedLatLngMap;
    /**
     * Kept so onDestroy can cancel a fetch that is still running.
     */
    private GetPracticeProfileTask mGetPracticeProfileTask;
    private GetRayPracticeProfileTask mGetRayPracticeProfileTask;

    private EditText mPracticeNameEt;
    private EditText mPracticeNumberEt;
    private EditText mPracticeEmailEt;
    private EditText mPracticeFeeEt;
    private EditText mPracticeAppointmentDurationEt;
    private EditText mPracticeSpecialisationEt;
    private EditText mPracticeFacilitiesEt;
    private EditText mPracticeAddressEt;
    private TextInputLayoutPlus mPracticeSpecialisationTil;
    private TextInputLayoutPlus mPracticeNumberTil;
    private TextInputLayoutPlus mPracticeEmailTil;
    private TextInputLayoutPlus mPracticeFeeTil;
    private TextInputLayoutPlus mPracticeAppointmentDurationTil;
    private TextInputLayoutPlus mPracticeAddressTil;
    private TextInputLayoutPlus mPracticeFacilitiesTil;

    private TextInputLayoutPlus mPracticeNameTil;
    private TextView mPracticeEmailHintTv;
    private TextView mPracticeNumberHintTv;
    /**
     * The practice body is replaced on each handleOnSave. The relation body is rebuilt only when a
     * doctor id is present, so it can stay null.
     */
    private JSONObject mPracticeRequestParams;
    private JSONObject mRelationRequestParams;
    private PracticeSessionTimingView mPracticeSessionTimingView;
    private NetworkImageView mPracticePhotoIv;
    private View mEditPracticePhotoBtn;
    private View mAddPracticePhotoBtn;
    private PracticeProfile mPracticeProfile;

    /**
     * Two progress dialogs: mProgressDialog comes from showDialog for fetches, and
     * mProgressDialogPlus from showProgressDialog for saves. The fetch callbacks dismiss both.
     */
    private ProgressDialogPlus mProgressDialog;
    private ProgressDialogPlus mProgressDialogPlus;
    private ButtonPlus mToolbarSaveButton;
    /**
     * Once true, back press asks for confirmation; it is set together with enabling the save
     * button.
     */
    private boolean mIsProfileEdited;
    private NetworkImageView mOwnershipProofIv;
    private ButtonPlus mOwnershipProofEditView;
    private ButtonPlus mAddOwnershipProofView;
    /**
     * Tells the shared image-picker result which target it is for: true means ownership proof,
     * false means practice photo. It is reset after a proof result.
     */
    private boolean mIsProofUpload;
    private View mProgressView;
    private View mEditOwnershipLayout;
    private TextViewPlus mTextLabelOwnershipProofView;
    private View mLayoutOwnershipProofView;

    /**
     * Local URI of a newly picked ownership proof; a non-null value is passed to the photo upload
     * task.
     */
    private Uri mPhotoProofUri;
    private NestedScrollView mPracticeParentSv;

    /**
     * Background resource 0 removes the field's underline drawable, so a disabled field reads as
     * plain text.
     */
    private void clearBackground(EditText editText) {
        editText.setBackgroundResource(0);
    }

    /**
     * An existing practice (id above zero) uploads photos first, and onPhotoUploadComplete then
     * runs the update task with the merged URLs. A new practice runs the update directly. If it
     * was created while photos were pending, onProfileUpdateCompleteNowUploadPhoto stores the new
     * id and saves again, so the second pass takes the upload branch. Example: new practice with a
     * picked photo, server returns id 57, mPracticeFabricId becomes 57, handleOnSave runs again
     * and PracticePhotoUploadTask starts.
     */
    private void doPracticeUpdate() {
        showProgressDialog();
        if (mPracticeFabricId > 0) {
            Uri photoUri = mPhotoProofUri != null ? mPhotoProofUri : null;
            new PracticePhotoUploadTask(this, mPracticeFabricId, mSelectedPictureUri, photoUri)
                    .execute();
        } else {
            // The two bodies are passed in fixed order, practice then relation; the relation body
            // is null when no doctor id was given.
            new PracticeProfileUpdateTask(this, mPracticeFabricId, mRelationFabricId,
                    mDoctorFabricId, mPracticeProfile, mIsPracticeEditable)
                    .execute(mPracticeRequestParams, mRelationRequestParams);
        }
    }

    /**
     * Can only switch the flag on and stops at the first match. For example ["DOCTOR", "Owner"]
     * sets it true, while ["DOCTOR"] leaves any earlier value as it was. An empty list changes
     * nothing.
     */
    private void evaluateRole(ArrayList<String> listForRole) {
        if (!AndroidUtils.isEmptyList(listForRole)) {
            for (String role : listForRole) {
                if (ROLE_OWNER.equalsIgnoreCase(role) || ROLE_ADMINISTRATOR.equalsIgnoreCase(role)) {
                    mIsPracticeEditable = true;
                    break;
                }
            }
        }
    }

    /**
     * Builds the added/updated/soft_deleted change set by comparing the current selection with the
     * baseline from load time. Example: master ["4","9"], fabric ["101","102"], selection {9, 12}
     * gives added [{facility_id:12}] and soft_deleted [{id:101}]. With no baseline, every selected
     * id is added. "updated" is always empty.
     */
    private JSONObject getUpdatedPracticeFacilities() throws JSONException {
        JSONObject jsonObjectFacilities = new JSONObject();
        JSONArray jsonArrayFacilitiesForAdded = new JSONArray();
        JSONArray jsonArrayFacilitiesForSoftDeleted = new JSONArray();

        ArrayList<Long> listOfSelectedItems = new ArrayList<Long>(mSelectedFacilityMap.keySet());
        if (AndroidUtils.isEmptyList(mDoctorPracticeFacilityMasterList)) {
            for (Long item : listOfSelectedItems) {
                JSONObject innerJsonObject = new JSONObject();
                innerJsonObject.put("facility_id", item);
                jsonArrayFacilitiesForAdded.put(innerJsonObject);
            }
        } else {
            for (Long item : listOfSelectedItems) {
                // The baseline holds ids as decimal strings, so each selected id is compared
                // through String.valueOf.
                if (!mDoctorPracticeFacilityMasterList.contains(String.valueOf(item))) {
                    JSONObject innerJsonObject = new JSONObject();
                    innerJsonObject.put("facility_id", item);
                    jsonArrayFacilitiesForAdded.put(innerJsonObject);
                }
            }

            // Loops over the fabric list's length and reads the master list at the same index, so
            // the two lists must be parallel and equal in length. Both must hold numeric strings
            // for Long.valueOf; the master entry is trimmed first.
            int fabricServiceSize = mDoctorPracticeFacilityFabricList.size();
            for (int i = 0; i < fabricServiceSize; i++) {
                if (!listOfSelectedItems.contains(Long.valueOf(mDoctorPracticeFacilityMasterList.get(i).trim()))) {
                    JSONObject innerJsonObject = new JSONObject();
                    innerJsonObject.put("id", Long.valueOf(mDoctorPracticeFacilityFabricList.get(i)));
                    jsonArrayFacilitiesForSoftDeleted.put(innerJsonObject);
                }
            }
        }

        // All three keys are always present, even when an array is empty.
        jsonObjectFacilities.put("added", jsonArrayFacilitiesForAdded);
        jsonObjectFacilities.put("updated", new JSONArray());
        jsonObjectFacilities.put("soft_deleted", jsonArrayFacilitiesForSoftDeleted);
        return jsonObjectFacilities;
    }

    /**
     * Builds the same change set as the facility method, for specialities. A selected id missing
     * from the master list goes into added as speciality_id. A baseline id missing from the
     * selection goes into soft_deleted using the practice-level id from the fabric list at the
     * same index.
     */
    private JSONObject getUpdatedPracticeSpecialities() throws JSONException {
        JSONObject jsonObjectSpecialities = new JSONObject();
        JSONArray jsonArraySpecialitiesForAdded = new JSONArray();
        JSONArray jsonArraySpecialitiesForSoftDeleted = new JSONArray();

        ArrayList<Long> listOfSelectedItems = new ArrayList<Long>(mSelectedPracticeSpecialityMap.keySet());
        if (AndroidUtils.isEmptyList(mDoctorPracticeSpecialityMasterList)) {
            for (Long item : listOfSelectedItems) {
                JSONObject innerJsonObject = new JSONObject();
                innerJsonObject.put("speciality_id", item);
                jsonArraySpecialitiesForAdded.put(innerJsonObject);
            }
        } else {
            for (Long item : listOfSelectedItems) {
                if (!mDoctorPracticeSpecialityMasterList.contains(String.valueOf(item))) {
                    JSONObject innerJsonObject = new JSONObject();
                    innerJsonObject.put("speciality_id", item);
                    jsonArraySpecialitiesForAdded.put(innerJsonObject);
                }
            }

            int fabricServiceSize = mDoctorPracticeSpecialityFabricList.size();
            for (int i = 0; i < fabricServiceSize; i++) {
                if (!listOfSelectedItems.contains(Long.valueOf(mDoctorPracticeSpecialityMasterList.get(i).trim()))) {
                    JSONObject innerJsonObject = new JSONObject();
                    innerJsonObject.put("id", Long.valueOf(mDoctorPracticeSpecialityFabricList.get(i)));
                    jsonArraySpecialitiesForSoftDeleted.put(innerJsonObject);
                }
            }
        }

        jsonObjectSpecialities.put("added", jsonArraySpecialitiesForAdded);
        jsonObjectSpecialities.put("updated", new JSONArray());
        jsonObjectSpecialities.put("soft_deleted", jsonArraySpecialitiesForSoftDeleted);
        return jsonObjectSpecialities;
    }

    /**
     * A new bottom sheet and adapter are built on each tap. initBottomSheetData runs first so both
     * duration lists exist, and the adapter receives the labels and the current index.
     */
    private void handleAppointmentDurationClick() {
        initBottomSheetData();

        mBottomSheetDialog = new BottomSheetDialog(this);
        View sheetView = getLayoutInflater().inflate(R.layout.layout_bottomsheet, null);
        RecyclerView recyclerView = sheetView.findViewById(R.id.recyclerView);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        PracticeAppointmentDurationAdapter.PracticeAppointmentDurationOnClickListener listener =
                new PracticeAppointmentDurationAdapter.PracticeAppointmentDurationOnClickListener() {

            @Override
            public void onAppointmentDurationItemClick(int position) {
                // Positions outside the list are ignored and the current choice is kept.
                if (position < 0 || position >= mAppointmentDurationIntList.size()) {
                    return;
                }

                // Only the index is stored; isComposePostParams and onSaveInstanceState read the
                // minutes from the int list through it.
                mAppointmentDurationIndex = position;

                mBottomSheetDialog.dismiss();
                // The label is taken from the string list at the same index, which relies on the
                // two lists being the same length.
                mPracticeAppointmentDurationEt.setText(mAppointmentDurationStrList.get(mAppointmentDurationIndex));
                mPracticeAppointmentDurationTil.clearError();
                setProfileEdited();
            }
        };

        recyclerView.setAdapter(new PracticeAppointmentDurationAdapter(
                mAppointmentDurationStrList, mAppointmentDurationIndex, listener));
        mBottomSheetDialog.setContentView(sheetView);
        mBottomSheetDialog.show();
    }

    /**
     * Only the first returned path is used. A non-OK result or a missing extra is ignored
     * silently, while an empty list or empty first path shows the failure message.
     */
    private void handleAttachImage(int resultCode, Intent data) {
        if (RESULT_OK == resultCode && data != null && data.hasExtra("result_image_url")) {
            ArrayList<String> parcelableImageList = data.getStringArrayListExtra("result_image_url");

            if (AndroidUtils.isEmptyList(parcelableImageList)) {
                ActivityExtensionsKt.getActivityHelper(this).showMessage(getString(R.string.profile_image_set_fail));
            } else {
                if (!TextUtils.isEmpty(parcelableImageList.get(0))) {
                    setProfileEdited();
                    mSelectedPictureUri = Uri.fromFile(new File(parcelableImageList.get(0)));
                    setPhotoFromUri(mSelectedPictureUri);
                } else {
                    ActivityExtensionsKt.getActivityHelper(this).showMessage(getString(R.string.profile_image_set_fail));
                }
            }
        }
    }

    /**
     * The returned map replaces the current selection, and the screen counts as edited even if the
     * map is empty. An empty selection leaves the text field unchanged but empties the map, so the
     * next validation reports a missing facility.
     */
    private void handleFacilitySelection(int resultCode, Intent data) {
        if (resultCode == RESULT_OK && data != null) {
            setProfileEdited();
            mSelectedFacilityMap = (HashMap<Long, String>) data.getSerializableExtra("selection");
            if (!AndroidUtils.isEmptyMap(mSelectedFacilityMap)) {
                String result = "";
                // Joins names with ", " and then cuts the last two characters. Example:
                // {"Parking","Lab"} gives "Parking, Lab, " and then "Parking, Lab". The order
                // follows HashMap iteration.
                for (String item : mSelectedFacilityMap.values()) {
                    result += item + ", ";
                }
                mPracticeFacilitiesEt.setText(result.substring(0, result.length() - 2));
                mPracticeFacilitiesTil.clearError();
            }
        }
    }

    /**
     * Sends the current city, locality, street and lat/long so the picker can start prefilled. The
     * result comes back under the same keys, which onPracticeAddressChange reads.
     */
    private void handlePracticeAddressClick() {
        Bundle data = new Bundle();
        data.putSerializable("practice_city", mSelectedCityMap);
        data.putSerializable("practice_locality", mSelectedLocalityMap);
        data.putString("bundle_extra_address", mSelectedAddress);
        data.putSerializable("practice_latlng", mSelectedLatLngMap);

        PracticeAddressSelectionActivity.startForResult(this, data, REQUEST_CODE_LOCATION);
    }

    /**
     * The current selection goes out under "selection", the same key handleFacilitySelection reads
     * back.
     */
    private void handlePracticeFacilitiesClick() {
        Bundle data = new Bundle();
        data.putSerializable("selection", mSelectedFacilityMap);
        PracticeFacilitySelectionActivity.startForResult(this, data, REQUEST_CODE_SELECT_PRACTICE_FACILITY);
    }

    /**
     * Same handoff as for facilities; the result returns to handleSpecialitySelection.
     */
    private void handlePracticeSpecialisationClick() {
        Bundle data = new Bundle();
        data.putSerializable("selection", mSelectedPracticeSpecialityMap);
        PracticeSpecialitySelectionActivity.startForResult(this, data, REQUEST_CODE_SELECT_PRACTICE_SPECIALITY);
    }

    /**
     * Same rules as handleFacilitySelection: the returned map replaces the selection, and the text
     * changes only when the map is non-empty.
     */
    private void handleSpecialitySelection(int resultCode, Intent data) {
        if (resultCode == RESULT_OK && data != null) {
            setProfileEdited();
            mSelectedPracticeSpecialityMap = (HashMap<Long, String>) data.getSerializableExtra("selection");

            if (!AndroidUtils.isEmptyMap(mSelectedPracticeSpecialityMap)) {
                String result = "";
                for (String item : mSelectedPracticeSpecialityMap.values()) {
                    result += item + ", ";
                }
                mPracticeSpecialisationEt.setText(result.substring(0, result.length() - 2));
                mPracticeSpecialisationTil.clearError();
            }
        }
    }

    /**
     * Hides the hint that does not belong to the touched view. Touching the number field hides the
     * email hint, touching the email field hides the number hint, and any other view hides both.
     * onTouch then shows the touched field's hint on release.
     */
    private void hideAllHintTv(int id) {
        if (id == R.id.edit_practice_et_practice_number) {
            mPracticeEmailHintTv.setVisibility(View.GONE);
        } else if (id == R.id.edit_practice_et_email) {
            mPracticeNumberHintTv.setVisibility(View.GONE);
        } else {
            mPracticeNumberHintTv.setVisibility(View.GONE);
            mPracticeEmailHintTv.setVisibility(View.GONE);
        }
    }

    /**
     * Dismisses only the fetch dialog; the save dialog is dismissed separately.
     */
    private void hideDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    /**
     * Fills each list only while it is null, so durations appended later are kept. Each entry is
     * converted from minutes to milliseconds before DateHelper formats it; for example 15 becomes
     * 900000 ms.
     */
    private void initBottomSheetData() {
        if (mAppointmentDurationIntList == null) {
            mAppointmentDurationIntList = AndroidUtils.buildListFromIntArray(
                    getResources().getIntArray(R.array.practice_appointment_duration_int_values));
        }

        if (mAppointmentDurationStrList == null) {
            mAppointmentDurationStrList = new ArrayList<>();
            for (int appointmentDurationItem : mAppointmentDurationIntList) {
                mAppointmentDurationStrList.add(
                        DateHelper.formatDuration(
                                this,
                                TimeUnit.MINUTES.toMillis(appointmentDurationItem)
                        )
                );
            }
        }
    }

    /**
     * Ids come from the Intent extras first. The add action with a suggestion id fetches that
     * practice, the add action without one starts an empty profile, and any other action, or none,
     * loads the practice from the local database.
     */
    private void initData(Bundle initialData) {
        initIdDataFromBundle(initialData);
        String action = getIntent().getAction();
        if (!AndroidUtils.isEmptyString(action) && ACTION_ADD_PRACTICE.equalsIgnoreCase(action)) {
            if (mPracticeRayId > 0) {
                setSuggestion();
            } else {
                mPracticeProfile = new PracticeProfile();
            }
        } else {
            initPracticeFromDb();
        }
    }

    /**
     * Ids are restored first because later steps, such as the duration lookup and editability,
     * depend on them.
     */
    private void initDataFromSavedState(Bundle savedInstanceState) {
        initIdDataFromBundle(savedInstanceState);

        String practiceName = savedInstanceState.getString(EXTRA_PRACTICE_NAME);
        String practiceNumber = savedInstanceState.getString(EXTRA_PRACTICE_NUMBER);
        String practiceEmail = savedInstanceState.getString(EXTRA_PRACTICE_EMAIL);
        String practiceFee = savedInstanceState.getString(EXTRA_PRACTICE_FEE);

        mPracticeNameEt.setText(practiceName);
        mPracticeFeeEt.setText(practiceFee);

        // The duration is saved in minutes, not as an index, and the index is recomputed here.
        // Example: with a resource list of [15, 30] and a saved 45, 45 is appended and the index
        // becomes 2. With a saved 30 and a not-in-array 20, 20 is appended after lookup, giving
        // [15, 30, 20] with index 1, the same as before recreation.
        int practiceAppointmentDurationMinutes =
                savedInstanceState.getInt(EXTRA_PRACTICE_APPOINTMENT_DURATION, 0);
        mAppointmentDurationNotInArray =
                savedInstanceState.getInt(EXTRA_PRACTICE_APPOINTMENT_DURATION_NOT_IN_ARRAY, -1);

        if (practiceAppointmentDurationMinutes > 0) {
            mAppointmentDurationIndex =
                    mAppointmentDurationIntList.indexOf(practiceAppointmentDurationMinutes);
            if (mAppointmentDurationIndex == -1) {
                mAppointmentDurationIntList.add(practiceAppointmentDurationMinutes);
                mAppointmentDurationIndex =
                        mAppointmentDurationIntList.indexOf(practiceAppointmentDurationMinutes);
            }

            if (mAppointmentDurationNotInArray > 0 &&
                    mAppointmentDurationNotInArray != practiceAppointmentDurationMinutes) {
                mAppointmentDurationIntList.add(mAppointmentDurationNotInArray);
            }

            // The labels are rebuilt whenever their count differs from the int list, so the index
            // stays valid for both lists.
            if (mAppointmentDurationStrList == null ||
                    mAppointmentDurationStrList.size() != mAppointmentDurationIntList.size()) {
                mAppointmentDurationStrList = new ArrayList<>();
                for (int appointmentDurationItem : mAppointmentDurationIntList) {
                    mAppointmentDurationStrList.add(
                            DateHelper.formatDuration(
                                    this,
                                    TimeUnit.MINUTES.toMillis(appointmentDurationItem)
                            )
                    );
                }
            }

            mPracticeAppointmentDurationEt.setText(mAppointmentDurationStrList.get(mAppointmentDurationIndex));
        }

        // A newly picked local photo takes precedence over the server URL.
        mSelectedPictureUri = savedInstanceState.getParcelable(EXTRA_PRACTICE_IMAGE_URI);
        mPracticePhotoOldUrl = savedInstanceState.getString(EXTRA_PRACTICE_PHOTO_URL);

        mIsPracticeEditable = savedInstanceState.getBoolean(EXTRA_IS_PRACTICE_EDITABLE);

        if (mSelectedPictureUri != null) {
            setPhotoFromUri(mSelectedPictureUri);
        } else if (!AndroidUtils.isEmptyString(mPracticePhotoOldUrl)) {
            setPracticeImageFromUrl(mPracticePhotoOldUrl);
        }

        // Reuses the picker-result handler because the same address keys were saved. Since the
        // bundle is non-null, this also marks the screen as edited and enables save.
        onPracticeAddressChange(savedInstanceState);

        mPracticeTimings = savedInstanceState.getParcelable(EXTRA_PRACTICE_TIMINGS);
        mPracticeSessionTimingView.setPracticeSessionTimeAdapterData(mPracticeTimings);

        mPracticeNumberEt.setText(AndroidUtils.isEmptyString(practiceNumber) ? " " : practiceNumber);
        mPracticeEmailTil.setHintAnimationEnabled(false);
        mPracticeEmailEt.setText(AndroidUtils.isEmptyString(practiceEmail) ? " " : practiceEmail);
        // Runs after mIsPracticeEditable has been restored, so visibility follows the restored
        // role.
        setEditablePracticeViews();

        String practiceSpecialities = savedInstanceState.getString(EXTRA_PRACTICE_SPECIALITY);
        // The baseline lists are restored along with the selections, so a save after recreation
        // finds the same additions and removals as before.
        mSelectedPracticeSpecialityMap = (HashMap<Long, String>) savedInstanceState.getSerializable(EXTRA_SPECIALITY_MAP);
        mDoctorPracticeSpecialityFabricList = (ArrayList<String>)
                savedInstanceState.getSerializable(EXTRA_FABRIC_PRACTICE_SPECIALITY);
        mDoctorPracticeSpecialityMasterList = (ArrayList<String>)
                savedInstanceState.getSerializable(EXTRA_MASTER_FABRIC_PRACTICE_SPECIALITY);
        setSpeciality(practiceSpecialities);

        String practiceFacility = savedInstanceState.getString(EXTRA_PRACTICE_FACILITY);
        mSelectedFacilityMap = (HashMap<Long, String>) savedInstanceState.getSerializable(EXTRA_FACILITY_MAP);
        mDoctorPracticeFacilityFabricList = (ArrayList<String>)
                savedInstanceState.getSerializable(EXTRA_FABRIC_PRACTICE_FACILITY);
        mDoctorPracticeFacilityMasterList = (ArrayList<String>)
                savedInstanceState.getSerializable(EXTRA_MASTER_FABRIC_PRACTICE_FACILITY);
        setFacilities(practiceFacility);

        mIsProofUpload = savedInstanceState.getBoolean(EXTRA_IS_OWNERSHIP_PROOF);
        mOwnershipPhotoOldUrl = savedInstanceState.getString(EXTRAS_OWNERSHIP_PHOTO_OLD_URL);

        mPhotoProofUri = savedInstanceState.getParcelable(EXTRAS_PHOTO_PROOF_URI);
        // A picked proof URI takes precedence over the old server URL. When both are absent, the
        // add-proof button is shown.
        if (mPhotoProofUri != null) {
            setOwnershipProofPhoto(mPhotoProofUri, "");
        } else {
            setOwnershipProofPhoto(null, mOwnershipPhotoOldUrl);
        }

        // Editability is applied last. setAllEditable(false) re-enables fields and listeners
        // without clearing the restored text.
        if (!mIsPracticeEditable) {
            setNonEditable();
        } else {
            setAllEditable(false);
        }
        // Restored because isComposePostParams compares the typed number and email with this
        // profile's stored values.
        mPracticeProfile = savedInstanceState.getParcelable(EXTRA_INITIAL_PRACTICE);
        mRelations = savedInstanceState.getParcelable(EXTRA_INITIAL_RELATIONS);
        mProgressView.setVisibility(View.GONE);
    }

    /**
     * A null bundle leaves the ids unchanged, and missing keys default to 0.
     */
    private void initIdDataFromBundle(Bundle data) {
        if (data != null) {
            mDoctorFabricId = data.getInt(EXTRA_DOCTOR_FABRIC_ID, 0);
            mRelationFabricId = data.getInt(EXTRA_RELATION_FABRIC_ID, 0);
            mPracticeFabricId = data.getInt(EXTRA_PRACTICE_FABRIC_ID, 0);
            mPracticeRayId = data.getInt(EXTRA_RAY_PRACTICE_ID, 0);
        }
    }

    /**
     * The cursor arrives asynchronously in onLoadFinished; the query is built in onCreateLoader
     * from mPracticeFabricId.
     */
    private void initPracticeFromDb() {
        CursorUtils.startLoader(this, LOADER_ID, false, this);
    }

    /**
     * Binds every view and registers `this` as click, text and touch listener. The save button
     * starts disabled at half opacity until setProfileEdited.
     */
    private void initViews() {
        mAddPracticePhotoBtn = findViewById(R.id.edit_practice_btn_add_photo);
        mEditPracticePhotoBtn = findViewById(R.id.edit_practice_btn_edit_photo);
        mPracticeParentSv = findViewById(R.id.practice_parent_sv);
        mPracticeNameEt = findViewById(R.id.edit_practice_et_practice_name);
        mPracticeAddressTil = findViewById(R.id.edit_practice_til_address);
        mPracticeNumberEt = findViewById(R.id.edit_practice_et_practice_number);
        mPracticeEmailEt = findViewById(R.id.edit_practice_et_email);
        mPracticeAddressEt = findViewById(R.id.edit_practice_et_practice_address);
        mPracticeFeeEt = findViewById(R.id.edit_practice_et_doctor_fee);
        mPracticeAppointmentDurationEt =
                findViewById(R.id.edit_practice_et_appointment_duration);
        mPracticeSpecialisationTil =
                findViewById(R.id.edit_practice_til_speciality);
        mPracticeSpecialisationEt =
                findViewById(R.id.edit_practice_et_practice_speciality);
        mPracticeFacilitiesTil =
                findViewById(R.id.edit_practice_til_services);
        mPracticeFacilitiesEt =
                findViewById(R.id.edit_practice_et_practice_services);
        mPracticePhotoIv = findViewById(R.id.edit_practice_photo_iv);
        mPracticeFeeTil =
                findViewById(R.id.edit_clinic_til_fee);
        mPracticeAppointmentDurationTil =
                findViewById(R.id.edit_practice_til_appointment_duration);
        mPracticeNameTil = findViewById(R.id.edit_practice_til_name);
        mPracticeNumberTil = findViewById(R.id.edit_practice_til_primary_number);
        mPracticeEmailTil = findViewById(R.id.edit_practice_til_email);

        mProgressView = findViewById(R.id.layout_progress);
        mAddPracticePhotoBtn.setOnClickListener(this);
        mEditPracticePhotoBtn.setOnClickListener(this);
        mPracticeNameEt.addTextChangedListener(this);
        mPracticeSpecialisationEt.addTextChangedListener(this);
        mPracticeFacilitiesEt.addTextChangedListener(this);
        mPracticeNumberEt.addTextChangedListener(this);
        mPracticeEmailEt.addTextChangedListener(this);
        mPracticeAppointmentDurationEt.addTextChangedListener(this);
        mPracticeFeeEt.addTextChangedListener(this);

        mPracticeAppointmentDurationEt.setOnClickListener(this);
        mPracticeAddressEt.setOnClickListener(this);
        mPracticeFacilitiesEt.setOnClickListener(this);
        mPracticeSpecialisationEt.setOnClickListener(this);
        // The fee field accepts only values from 0 to 999999, through InputFilterMinMax.
        mPracticeFeeEt.setFilters(new InputFilter[]{new InputFilterMinMax(MINIMUM_FEE, MAXIMUM_FEE)});
        mPracticePhotoIv.setOnClickListener(this);

        mPracticeNumberHintTv = findViewById(R.id.edit_practice_phone_hint_tv);
        mPracticeEmailHintTv = findViewById(R.id.edit_practice_email_hint_tv);

        // Touch listeners drive the contextual hints under the number and email fields.
        mPracticeAppointmentDurationEt.setOnTouchListener(this);
        mPracticeFeeEt.setOnTouchListener(this);
        mPracticeNumberEt.setOnTouchListener(this);
        mPracticeEmailEt.setOnTouchListener(this);

        mPracticeSessionTimingView = findViewById(R.id.main_edit_timings);
        mPracticeSessionTimingView.setOnClickListener(this);
        mOwnershipProofIv = findViewById(R.id.iv_thumbnail_ownership_proof);
        mTextLabelOwnershipProofView = findViewById(R.id.ownership_proof_label);
        mLayoutOwnershipProofView = findViewById(R.id.layout_ownership_proof);
        mOwnershipProofEditView = findViewById(R.id.btn_edit_ownership_proof);
        mAddOwnershipProofView = findViewById(R.id.btn_add_ownership_proof);

        mEditOwnershipLayout = findViewById(R.id.profile_edit_ownership_proof_layout);
        mOwnershipProofEditView.setOnClickListener(this);
        mAddOwnershipProofView.setOnClickListener(this);
        mOwnershipProofIv.setOnClickListener(this);

        mToolbarSaveButton = findViewById(R.id.toolbar_button);
        mToolbarSaveButton.setEnabled(false);
        mToolbarSaveButton.setAlpha(0.5F);
    }

    /**
     * Returns false when validation fails or JSON building throws. It fills mPracticeRequestParams
     * in place, creating it if null, and replaces mRelationRequestParams only when a doctor id is
     * set. A retry calls it without first resetting the practice body, so keys added earlier, such
     * as photos, stay.
     */
    private boolean isComposePostParams() {
        if (!isValidPracticeDetails()) {
            return false;
        }

        if (mPracticeRequestParams == null) {
            mPracticeRequestParams = new JSONObject();
        }
        try {
            mPracticeRequestParams.put("name", mPracticeNameEt.getText().toString().trim());

            if (!AndroidUtils.isEmptyMap(mSelectedLocalityMap)) {
                // Each address map holds one entry, so its first key is the chosen id.
                mPracticeRequestParams.put("locality_id", mSelectedLocalityMap.keySet().toArray()[0]);
            }
            if (!AndroidUtils.isEmptyMap(mSelectedCityMap)) {
                mPracticeRequestParams.put("city_id", mSelectedCityMap.keySet().toArray()[0]);
            }
            if (!AndroidUtils.isEmptyMap(mSelectedLatLngMap)) {
                // The picker's map stores latitude under key 1 and longitude under key 2.
                String latitude = mSelectedLatLngMap.get(1L);
                if (!AndroidUtils.isEmptyString(latitude)) {
                    mPracticeRequestParams.put("latitude", latitude);
                }
                String longitude = mSelectedLatLngMap.get(2L);
                if (!AndroidUtils.isEmptyString(longitude)) {
                    mPracticeRequestParams.put("longitude", longitude);
                }
            }

            // The number is sent when the profile has none stored. Otherwise it is sent only if it
            // differs from the stored number as formatted by formatNational, with spaces removed.
            // Example: stored formatted "98123 45678" and typed "9812345678" match, so no key is
            // sent.
            if (AndroidUtils.isEmptyString(mPracticeProfile.primaryContactNumber)) {
                mPracticeRequestParams.put("primary_contact_number", mPracticeNumberEt.getText().toString().trim());
            } else {
                TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
                String phone = mLocaleUtils.formatNational(mPracticeProfile.primaryContactNumber, tm);
                if (AndroidUtils.isEmptyString(phone) ||
                        !phone.replace(" ", "").equals(mPracticeNumberEt.getText().toString()
                                .replace(" ", ""))) {
                    mPracticeRequestParams.put("primary_contact_number", mPracticeNumberEt.getText().toString().trim());
                }
            }

            // JSONObject.put with a null value removes the key, so a missing street address is
            // left out rather than sent as null.
            mPracticeRequestParams.put("street_address", mSelectedAddress);

            // The email is sent for a new practice, or when the trimmed field differs from the
            // stored address. For an existing practice the stored address must be non-null for
            // this comparison.
            if (mPracticeFabricId == 0 || !mPracticeProfile.primaryEmailAddress.equals(mPracticeEmailEt.getText().toString().trim())) {
                mPracticeRequestParams.put("primary_email_address", mPracticeEmailEt.getText().toString().trim());
            }
            // The change sets are added only when something is selected; validation already
            // requires both selections when the practice is editable.
            if (!AndroidUtils.isEmptyMap(mSelectedPracticeSpecialityMap)) {
                mPracticeRequestParams.put("specialities", getUpdatedPracticeSpecialities());
            }
            if (!AndroidUtils.isEmptyMap(mSelectedFacilityMap)) {
                mPracticeRequestParams.put("facilities", getUpdatedPracticeFacilities());
            }
            // Asks the server to create an owner only when the practice is new.
            if (mPracticeFabricId == 0) {
                mPracticeRequestParams.put("create_owner", true);
            } else {
                mPracticeRequestParams.put("create_owner", false);
            }

            // A non-zero suggestion id links the saved practice to that suggested entry.
            if (mPracticeRayId != 0) {
                mPracticeRequestParams.put("ray_practice_id", mPracticeRayId);
            }

            // The relation body exists only when a doctor id was given; otherwise the update task
            // receives null for it.
            if (mDoctorFabricId != 0) {
                mRelationRequestParams = new JSONObject();

                String fee = mPracticeFeeEt.getText().toString().trim();
                // "0" sends free_consultation true and fee 0. An empty field sends
                // consultation_fee as JSON null with no free flag. Any other value, such as "500",
                // sends it as a string with free_consultation false.
                if ("0".equalsIgnoreCase(fee)) {
                    mRelationRequestParams.put("free_consultation", true);
                    mRelationRequestParams.put("consultation_fee", 0);
                } else if (AndroidUtils.isEmptyString(fee)) {
                    mRelationRequestParams.putOpt("consultation_fee", JSONObject.NULL);
                } else {
                    mRelationRequestParams.put("free_consultation", false);
                    mRelationRequestParams.put("consultation_fee", fee);
                }

                // Sent only when a valid index points to a positive value; the minutes are sent as
                // a string.
                if (mAppointmentDurationIndex != -1 &&
                        mAppointmentDurationIndex < mAppointmentDurationIntList.size()) {
                    int appointmentDuration = mAppointmentDurationIntList.get(mAppointmentDurationIndex);
                    if (appointmentDuration > 0) {
                        mRelationRequestParams.put("appointment_duration", String.valueOf(appointmentDuration));
                    }
                }
                mRelationRequestParams.put("doctor_id", mDoctorFabricId);

                // Gson serialises the timings and the JSON text is parsed back, so the timings
                // appear as a nested object rather than a string.
                if (mPracticeTimings != null) {
                    mRelationRequestParams.put("visit_timings",
                            new JSONObject(new Gson().toJson(mPracticeTimings)));
                }
            }
        } catch (JSONException exception) {
            CrashLogger.logThrowable(exception);
            return false;
        }
        return true;
    }

    /**
     * Reverses setNonEditable by enabling the fields, reattaching listeners, chevrons and
     * underline backgrounds. With clearData true it also empties the fields, the timing view and
     * the photo.
     */
    private void setAllEditable(boolean clearData) {
        mPracticeNameEt.setEnabled(true);
        mPracticeNumberEt.setEnabled(true);
        mPracticeEmailEt.setEnabled(true);
        mPracticeAddressEt.setEnabled(true);
        mPracticeSpecialisationEt.setEnabled(true);
        mPracticeFacilitiesEt.setEnabled(true); // re enable

        mPracticeAddressEt.setOnClickListener(this);
        mPracticePhotoIv.setOnClickListener(this);
        mPracticeFacilitiesEt.setOnClickListener(this);
        mPracticeSpecialisationEt.setOnClickListener(this);
        mPracticeFeeEt.setOnTouchListener(this);
        mPracticeNameEt.setOnTouchListener(this);
        mPracticeNumberEt.setOnTouchListener(this);
        mPracticeEmailEt.setOnTouchListener(this);

        // setAlpha(70) on the 0–255 scale gives roughly 27% opacity. The same drawable instance is
        // set on all three fields, so they share it.
        Drawable d = getResources().getDrawable(R.drawable.abc_material_edittext);
        d.setAlpha(70);
        mPracticeAddressEt.setBackgroundDrawable(d);
        mPracticeFacilitiesEt.setBackgroundDrawable(d);
        mPracticeSpecialisationEt.setBackgroundDrawable(d);

        mPracticeAddressEt.setCompoundDrawablesWithIntrinsicBounds(null, null,
                ContextCompat.getDrawable(this, R.drawable.ic_next_cheveron), null);
        mPracticeSpecialisationEt.setCompoundDrawablesWithIntrinsicBounds(null, null,
                ContextCompat.getDrawable(this, R.drawable.ic_next_cheveron), null);
        mPracticeFacilitiesEt.setCompoundDrawablesWithIntrinsicBounds(null, null,
                ContextCompat.getDrawable(this, R.drawable.ic_next_cheveron), null);

        // The add-photo button appears only when there is neither an old URL nor a picked photo;
        // otherwise the edit button follows editability.
        if (AndroidUtils.isEmptyString(mPracticePhotoOldUrl) && (mSelectedPictureUri == null)) {
            mAddPracticePhotoBtn.setVisibility(View.VISIBLE);
            mAddPracticePhotoBtn.setOnClickListener(this);
            mAddPracticePhotoBtn.setEnabled(true);
        } else {
            setEditPhotoBtnVisible();
        }

        if (clearData) {
            mPracticeNumberEt.setText("");
            mPracticeEmailEt.setText("");
            mPracticeAddressEt.setText("");
            mPracticeSpecialisationEt.setText("");
            mPracticeFacilitiesEt.setText("");
            mPracticeFeeEt.setText("");
            mPracticeSessionTimingView.clearData();
            mPracticePhotoIv.setImageDrawable(null);
        }
    }

    /**
     * The joined query returns one row per timing day, and each row repeats the practice columns.
     * Practice fields are read from the first row, and all rows are then walked for timings. Roles
     * arrive as text such as "[OWNER, DOCTOR]"; brackets and spaces are removed before splitting
     * on commas.
     */
    private void setEditDataFromCursor(Cursor data) {
        if (data.moveToFirst()) {
            String practiceRoleList = data
                    .getString(data.getColumnIndex("practice_roles"));
            String practiceRolesNew;
            if (!AndroidUtils.isEmptyArrayString(practiceRoleList)) {
                practiceRolesNew = practiceRoleList
                        .replace("[", "")
                        .replace("]", "")
                        .replace(" ", "");
                ArrayList<String> practiceRolesListNew = new ArrayList<>(Arrays
                        .asList(practiceRolesNew.split(",")));
                evaluateRole(practiceRolesListNew);
            }

            // Only switches the form to read-only; an editable practice keeps the state it got
            // from initViews.
            if (!mIsPracticeEditable) {
                setNonEditable();
            }

            // Without a doctor id there is no relation to edit, so the fee, duration and timings
            // are hidden.
            if (mDoctorFabricId == 0) {
                mPracticeAppointmentDurationTil.setVisibility(View.GONE);
                mPracticeFeeTil.setVisibility(View.GONE);
                mPracticeSessionTimingView.setVisibility(View.GONE);
            }
            mPracticeProfile = new PracticeProfile();
            mRelations = new BaseProfile.Relations();

            mPracticeProfile.name = data.getString(
                    data.getColumnIndex("practice_name"));
            mPracticeProfile.primaryContactNumber = data.getString(
                    data.getColumnIndex("practice_primary_contact_number"));
            mPracticeProfile.primaryEmailAddress = data.getString(
                    data.getColumnIndex("practice_primary_email"));
            mPracticeProfile.locality.city.name = data.getString(
                    data.getColumnIndex("practice_city"));
            mPracticeProfile.latitude = data.getString(
                    data.getColumnIndex("latitude"));
            mPracticeProfile.longitude = data.getString(
                    data.getColumnIndex("longitude"));
            // Ids are read as long and narrowed to int to fit the model.
            mPracticeProfile.locality.city.id = (int) data.getLong(
                    data.getColumnIndex("practice_city_id"));

            mPracticeProfile.locality.name = data.getString(
                    data.getColumnIndex("practice_locality"));
            mPracticeProfile.locality.id = (int) data.getLong(
                    data.getColumnIndex("practice_locality_id"));
            mPracticeProfile.streetAddress = data.getString(
                    data.getColumnIndex("practice_street_address"));
            mRelations.consultationFee = data.getString(
                    data.getColumnIndex("relation_consultation_fee"));
            mRelations.appointmentDuration = data.getInt(
                    data.getColumnIndex("relation_appointment_duration"));
            mPracticeFabricId = data.getInt(
                    data.getColumnIndex("practice_fabric_id"));
            mRelationFabricId = data.getInt(
                    data.getColumnIndex("relation_fabric_id"));
            mOwnershipPhotoOldUrl = data.getString(
                    data.getColumnIndex("ownership_proof"));

            mPracticeNameTil.setHintAnimationEnabled(false);
            mPracticeNameEt.setText(mPracticeProfile.name);

            setSpecialityFromDatabase(data);
            setFacilitiesFromDatabase(data);

            int columnDay = data.getColumnIndex("day");
            int columnTime1 = data.getColumnIndex("session1_start_time");
            int columnTime2 = data.getColumnIndex("session2_start_time");
            int columnTime3 = data.getColumnIndex("session1_end_time");
            int columnTime4 = data.getColumnIndex("session2_end_time");
            int columnType1 = data.getColumnIndex("session1_type");
            int columnType2 = data.getColumnIndex("session2_type");

            // Starts on the first row, where moveToFirst left the cursor; the two helper calls
            // above read that row without moving. A later row for the same day replaces an earlier
            // one.
            do {
                BaseProfile.VisitTimings.Timing timing = new BaseProfile.VisitTimings.Timing();

                timing.session1StartTime = data.getString(columnTime1);
                timing.session2StartTime = data.getString(columnTime2);
                timing.session1EndTime = data.getString(columnTime3);
                timing.session2EndTime = data.getString(columnTime4);
                timing.session1Type = data.getString(columnType1);
                timing.session2Type = data.getString(columnType2);

                String day = data.getString(columnDay);

                if (mPracticeTimings == null) {
                    mPracticeTimings = new BaseProfile.VisitTimings();
                }

                if (day != null) {
                    // Days are matched by a case-insensitive three-letter prefix, so "Monday" and
                    // "MON" both match. Any other non-null day, for example "Sunday" or "Holiday",
                    // fills the Sunday slot, and a null day is skipped.
                    if (day.toLowerCase().startsWith("Mon".toLowerCase())) {
                        mPracticeTimings.mondayTimings = timing;
                    } else if (day.toLowerCase().startsWith("Tue".toLowerCase())) {
                        mPracticeTimings.tuesdayTimings = timing;
                    } else if (day.toLowerCase().startsWith("Wed".toLowerCase())) {
                        mPracticeTimings.wednesdayTimings = timing;
                    } else if (day.toLowerCase().startsWith("Thu".toLowerCase())) {
                        mPracticeTimings.thursdayTimings = timing;
                    } else if (day.toLowerCase().startsWith("Fri".toLowerCase())) {
                        mPracticeTimings.fridayTimings = timing;
                    } else if (day.toLowerCase().startsWith("Sat".toLowerCase())) {
                        mPracticeTimings.saturdayTimings = timing;
                    } else {
                        mPracticeTimings.sundayTimings = timing;
                    }
                }

            } while (data.moveToNext());

            if (mPracticeTimings != null) {
                mPracticeSessionTimingView.setPracticeSessionTimeAdapterData(mPracticeTimings);
            }

            // The stored number is shown in national format with spaces removed. If formatting
            // gives an empty result, the field stays blank.
            if (!AndroidUtils.isEmptyString(mPracticeProfile.primaryContactNumber)) {
                TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
                String phone = mLocaleUtils.formatNational(mPracticeProfile.primaryContactNumber, tm);

                if (!AndroidUtils.isEmptyString(phone)) {
                    mPracticeNumberTil.setHintAnimationEnabled(false);
                    mPracticeNumberEt.setText(phone.replace(" ", ""));
                }
            }

            if (!AndroidUtils.isEmptyString(mPracticeProfile.primaryEmailAddress)) {
                mPracticeEmailTil.setHintAnimationEnabled(false);
                mPracticeEmailEt.setText(mPracticeProfile.primaryEmailAddress);
            }
            setEditablePracticeViews();

            // Builds "street, locality, city", and the city is added only when a locality exists.
            // Example: "12 Main St", "Old Town", "Springfield" gives "12 Main St, Old Town,
            // Springfield"; with no locality only "12 Main St, " remains.
            String address = "";
            if (!AndroidUtils.isEmptyString(mPracticeProfile.streetAddress)) {
                address = address + mPracticeProfile.streetAddress + ", ";
            }
            if (!AndroidUtils.isEmptyString(mPracticeProfile.locality.name)) {
                address = address + mPracticeProfile.locality.name;

                if (!AndroidUtils.isEmptyString(mPracticeProfile.locality.city.name)) {
                    address = address + ", " + mPracticeProfile.locality.city.name;
                }
            }

            mSelectedCityMap = new HashMap<Long, String>(1);
            mSelectedLocalityMap = new HashMap<Long, String>(1);
            mSelectedLatLngMap = new HashMap<Long, String>(2);

            // The address maps are filled only when some address text exists. A city id of 0 is
            // not stored, while the locality and lat/long are stored even if empty.
            if (!AndroidUtils.isEmptyString(address)) {
                if (0L != mPracticeProfile.locality.city.id) {
                    mSelectedCityMap.put((long) mPracticeProfile.locality.city.id,
                            mPracticeProfile.locality.city.name);
                }
                mSelectedLatLngMap.put(1L,
                        mPracticeProfile.latitude);
                mSelectedLatLngMap.put(2L,
                        mPracticeProfile.longitude);
                mSelectedLocalityMap.put((long) mPracticeProfile.locality.id,
                        mPracticeProfile.locality.name);

                mPracticeAddressTil.setHintAnimationEnabled(false);
                mPracticeAddressEt.setText(address);
            }

            // A stored duration missing from the resource list is appended to both lists and
            // remembered in mAppointmentDurationNotInArray, so state saving can rebuild the same
            // list. Example: 25 minutes not listed is appended, and the index points at the new
            // last entry.
            if (mRelations.appointmentDuration > 0) {
                mAppointmentDurationIndex =
                        mAppointmentDurationIntList.indexOf(mRelations.appointmentDuration);
                if (mAppointmentDurationIndex == -1) {
                    mAppointmentDurationIntList.add(mRelations.appointmentDuration);
                    mAppointmentDurationStrList.add(
                            DateHelper.formatDuration(this,
                                    TimeUnit.MINUTES.toMillis(mRelations.appointmentDuration))
                    );
                    mAppointmentDurationIndex = mAppointmentDurationIntList.indexOf(mRelations.appointmentDuration);
                    mAppointmentDurationNotInArray = mRelations.appointmentDuration;
                }

                // Builds the labels from scratch if initBottomSheetData has not created them yet.
                if (mAppointmentDurationStrList == null) {
                    mAppointmentDurationStrList = new ArrayList<>();
                    for (int appointmentDurationItem : mAppointmentDurationIntList) {
                        mAppointmentDurationStrList.add(
                                DateHelper.formatDuration(
                                        this,
                                        TimeUnit.MINUTES.toMillis(appointmentDurationItem))
                        );
                    }
                }

                mPracticeAppointmentDurationEt.setText(mAppointmentDurationStrList.get(mAppointmentDurationIndex));
            }

            if (!AndroidUtils.isEmptyString(mRelations.consultationFee)) {
                mPracticeFeeTil.setHintAnimationEnabled(false);
                mPracticeFeeEt.setText(mRelations.consultationFee);
            }

            // Only the street part is kept; locality and city go through their maps.
            mSelectedAddress = mPracticeProfile.streetAddress;
            setOwnershipProofPhoto(null, mOwnershipPhotoOldUrl);

            // Rewinds to the first row because the timing loop left the cursor past the end.
            // Picture JSON that fails to parse is logged and the photo is left as it was.
            try {
                if (data.moveToFirst()) {
                    String picture = PracticeProfile.getPracticePicture(data).url;
                    setPracticePicture(picture);
                }
            } catch (JSONException exception) {
                CrashLogger.logThrowable(exception);
            }
        }
    }

    private void setEditPhotoBtnVisible() {
        if (!mIsPracticeEditable) {
            mEditPracticePhotoBtn.setVisibility(View.GONE);
        } else {
            mEditPracticePhotoBtn.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Read-only mode hides the number, email, ownership proof and add-photo views, detaches the
     * photo click and shows the placeholder clinic icon centred.
     */
    private void setEditablePracticeViews() {
        if (mIsPracticeEditable) {
            mPracticeNumberTil.setVisibility(View.VISIBLE);
            mPracticeEmailTil.setVisibility(View.VISIBLE);
        } else {
            mLayoutOwnershipProofView.setVisibility(View.GONE);
            mTextLabelOwnershipProofView.setVisibility(View.GONE);
            mPracticeNumberTil.setVisibility(View.GONE);
            mPracticeEmailTil.setVisibility(View.GONE);
            mAddPracticePhotoBtn.setVisibility(View.GONE);
            mPracticePhotoIv.setOnClickListener(null);
            mPracticePhotoIv.setImageResource(R.drawable.vc_profiles_clinic_color_steel);
            mPracticePhotoIv.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        }
    }

    /**
     * With hint animation off, setting text moves the floating label straight into place.
     */
    private void setFacilities(String practiceFacility) {
        mPracticeFacilitiesTil.setHintAnimationEnabled(false);
        mPracticeFacilitiesEt.setText(practiceFacility);
    }

    /**
     * Reads three columns: names as a JSON array, and master and fabric ids as bracketed comma
     * lists. Example: names ["Parking","Lab"], master "[4, 9]", fabric "[101, 102]" give the map
     * {4:Parking, 9:Lab} and the text "Parking, Lab". The loop runs over the fabric count and
     * pairs entries by index.
     */
    private void setFacilitiesFromDatabase(Cursor data) {
        String practiceFacility;
        String practiceFacilityMasterListClean;
        String practiceFacilityFabricListNew;
        String practiceFacilityNameList = data.getString(data
                .getColumnIndex("practice_facilities_name"));

        String practiceFacilityMasterList = data.getString(data
                .getColumnIndex("practice_facilities_master"));

        String practiceFacilityFabricList = data.getString(data
                .getColumnIndex("practice_facilities_fabric"));

        if (!AndroidUtils.isEmptyArrayString(practiceFacilityNameList)) {

            practiceFacilityMasterListClean = practiceFacilityMasterList
                    .replace("[", "")
                    .replace("]", "")
                    .replace(" ", "");
            practiceFacilityFabricListNew = practiceFacilityFabricList
                    .replace("[", "")
                    .replace("]", "")
                    .replace(" ", "");

            JSONArray facilityArray = null;
            try {
                // A names array that fails to parse is logged and treated as absent; ids are still
                // put into the map, with null names.
                facilityArray = new JSONArray(practiceFacilityNameList);
            } catch (JSONException ex) {
                CrashLogger.logThrowable(ex);
            }

            mDoctorPracticeFacilityFabricList = new ArrayList<String>(Arrays.asList(practiceFacilityFabricListNew.split(",")));
            mDoctorPracticeFacilityMasterList = new ArrayList<String>(Arrays.asList(practiceFacilityMasterListClean.split(",")));
            mSelectedFacilityMap = new HashMap<>();

            String facilityName;
            practiceFacility = "";
            int fabricServiceSize = mDoctorPracticeFacilityFabricList.size();
            for (int i = 0; i < fabricServiceSize; i++) {
                if (facilityArray != null) {
                    try {
                        facilityName = facilityArray.get(i).toString().trim();
                    } catch (JSONException e) {
                        CrashLogger.logThrowable(e);
                        facilityName = null;
                    }
                } else {
                    facilityName = null;
                }

                if (facilityName != null) {
                    // Strips double quotes from each name.
                    facilityName = facilityName.replace("\"", "");
                }

                // Every id gets a map entry even when its name is null or empty, but only
                // non-empty names appear in the text.
                mSelectedFacilityMap.put(Long.valueOf(mDoctorPracticeFacilityMasterList.get(i).trim()), facilityName);
                if (!TextUtils.isEmpty(facilityName)) {
                    practiceFacility = practiceFacility + facilityName + ", ";
                }
            }

            practiceFacility = practiceFacility.substring(0, practiceFacility.length() - 2);
        } else {
            practiceFacility = "";
        }

        setFacilities(practiceFacility);
    }

    /**
     * Disables the practice fields and removes their click handlers, backgrounds and chevrons. The
     * fee, duration and timing views are left untouched, so a doctor can still edit the relation
     * part of a read-only practice.
     */
    private void setNonEditable() {
        mPracticeNameEt.setEnabled(false);
        mPracticeNumberEt.setEnabled(false);
        mPracticeEmailEt.setEnabled(false);
        mPracticeAddressEt.setEnabled(false);
        mPracticeSpecialisationEt.setEnabled(false);
        mPracticeFacilitiesEt.setEnabled(false);

        clearBackground(mPracticeNameEt);
        clearBackground(mPracticeAddressEt);
        clearBackground(mPracticeSpecialisationEt);
        clearBackground(mPracticeFacilitiesEt);
        mPracticeNumberEt.setEnabled(false);
        mPracticeEmailEt.setEnabled(false);
        mPracticeAddressEt.setOnClickListener(null);
        mPracticeAddressEt.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        mPracticePhotoIv.setOnClickListener(null);
        mAddPracticePhotoBtn.setOnClickListener(null);
        mAddPracticePhotoBtn.setEnabled(false);
        mPracticeNumberEt.setOnClickListener(null);
        mPracticeEmailEt.setOnClickListener(null);

        mPracticeSpecialisationEt.setOnClickListener(null);
        mPracticeSpecialisationEt.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);

        mPracticeFacilitiesEt.setOnClickListener(null);
        mPracticeFacilitiesEt.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);

        setEditPhotoBtnVisible();
    }

    /**
     * A URI is decoded locally; a URL is loaded through ApiClient with a placeholder.
     * mPhotoProofUri is set only when something is shown, to the passed URI, so showing an old URL
     * leaves it null. With neither, the add-proof button is shown.
     */
    private void setOwnershipProofPhoto(Uri photoUri, String photoUrl) {

        if (photoUri != null) {
            setSelectedImageFromUri(photoUri, mOwnershipProofIv);
        } else if (!TextUtils.isEmpty(photoUrl)) {
            new ApiClient<>(this).loadImage(photoUrl, mOwnershipProofIv, R.drawable.vc_image_placeholder);
        }

        if ((photoUri != null) || !TextUtils.isEmpty(photoUrl)) {
            mOwnershipProofIv.setVisibility(View.VISIBLE);
            mTextLabelOwnershipProofView.setVisibility(View.VISIBLE);
            mOwnershipProofEditView.setVisibility(View.VISIBLE);
            mEditOwnershipLayout.setVisibility(View.VISIBLE);
            mAddOwnershipProofView.setVisibility(View.GONE);
            mPhotoProofUri = photoUri;
        } else if (photoUri == null && AndroidUtils.isEmptyString(photoUrl)) {
            mEditOwnershipLayout.setVisibility(View.GONE);
            mAddOwnershipProofView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The image is decoded at no more than 780 by 780 and shown centre-cropped. The add button is
     * hidden and the edit button follows editability.
     */
    private void setPhotoFromUri(final Uri pictureUri) {

        Bitmap bitmap = BitmapUtils.decodeScaledUri(EditPracticeActivity.this, pictureUri, IMAGE_DIMENSION, IMAGE_DIMENSION);
        Drawable d = new BitmapDrawable(getResources(), bitmap);

        mPracticePhotoIv.setBackgroundResource(0);
        mPracticePhotoIv.setScaleType(ImageView.ScaleType.CENTER_CROP);
        mPracticePhotoIv.setImageDrawable(d);

        mPracticePhotoIv.setImageListener(new Response.Listener<Bitmap>() {
            @Override
            public void onResponse(Bitmap entry) {
                if (pictureUri == null && mIsPracticeEditable) {
                    mPracticePhotoIv.setImageResource(R.color.colorWindowBackground);
                }
            }
        });

        mAddPracticePhotoBtn.setVisibility(View.GONE);
        setEditPhotoBtnVisible();
    }

    /**
     * Fills the form from a fetched profile and resets the speciality and facility baselines.
     * Master lists get the speciality or facility id, fabric lists get the practice-level entry
     * id, and the selection maps are keyed by the speciality or facility id.
     */
    private void setPracticeDataFromProfile() {
        // evaluateRole can only turn editability on, so a flag forced to false earlier stays false
        // unless the roles include owner or administrator.
        evaluateRole(mPracticeProfile.roles);

        if (!mIsPracticeEditable) {
            setNonEditable();
        }

        mPracticeNameEt.setText(mPracticeProfile.name);
        String practicePrimaryNumber = mPracticeProfile.primaryContactNumber;
        String practiceEmail =  mPracticeProfile.primaryEmailAddress;

        mPracticeEmailTil.setHintAnimationEnabled(false);
        // An empty number or email is written as a single space rather than an empty string.
        mPracticeNumberEt.setText(AndroidUtils.isEmptyString(practicePrimaryNumber) ? " " : practicePrimaryNumber);
        mPracticeEmailEt.setText(AndroidUtils.isEmptyString(practiceEmail) ? " " : practiceEmail);
        setEditablePracticeViews();

        String cityName = "";
        String localityName = "";

        // The display address is guarded against a missing locality or city. The maps built at the
        // end of this method read both without those guards, so they must be present by then.
        if (mPracticeProfile.locality != null) {
            localityName = mPracticeProfile.locality.name;
            if (mPracticeProfile.locality.city != null) {
                cityName = mPracticeProfile.locality.city.name;
            }
        }

        // Unlike the cursor path, a locality is always followed by ", ", so a profile with a
        // locality and no city shows "Old Town, ".
        String address = "";
        if (!AndroidUtils.isEmptyString(mPracticeProfile.streetAddress)) {
            address = address + mPracticeProfile.streetAddress + ", ";
        }
        if (!AndroidUtils.isEmptyString(localityName)) {
            address = address + localityName + ", ";
        }
        if (!AndroidUtils.isEmptyString(cityName)) {
            address = address + cityName;
        }

        address = AndroidUtils.isEmptyString(address) ? "" : address;
        mPracticeAddressEt.setText(address);

        // The baselines are reset from the fetched profile, so the next save compares against this
        // fetch.
        mSelectedPracticeSpecialityMap = new HashMap<>();
        mDoctorPracticeSpecialityMasterList = new ArrayList<>();
        mDoctorPracticeSpecialityFabricList = new ArrayList<>();
        String specialityName;

        ArrayList<BaseProfile.PracticeSpecialities> specialities = mPracticeProfile.specialities;
        if (!AndroidUtils.isEmptyList(specialities)) {
            String practiceSpecialities = "";
            int specialitiesSize = specialities.size();

            for (int i = 0; i < specialitiesSize; i++) {
                BaseProfile.PracticeSpecialities item = specialities.get(i);
                int specialityId = item.speciality.id;
                specialityName = item.speciality.name;

                // An entry with an empty name is left out of both the baseline and the selection,
                // so a save neither keeps nor soft-deletes it.
                if (!AndroidUtils.isEmptyString(specialityName)) {
                    mDoctorPracticeSpecialityMasterList.add(String.valueOf(specialityId));
                    mDoctorPracticeSpecialityFabricList.add(String.valueOf(item.id));
                    mSelectedPracticeSpecialityMap.put((long) specialityId, specialityName);
                    practiceSpecialities = practiceSpecialities + specialityName + ", ";
                }
            }
            practiceSpecialities = practiceSpecialities.substring(0, practiceSpecialities.length() - 2);
            setSpeciality(practiceSpecialities);
        } else {
            setSpeciality("");
        }

        mSelectedFacilityMap = new HashMap<>();
        mDoctorPracticeFacilityMasterList = new ArrayList<>();
        mDoctorPracticeFacilityFabricList = new ArrayList<>();

        ArrayList<BaseProfile.Facilities> facilities = mPracticeProfile.facilities;
        String facilityName;

        if (!AndroidUtils.isEmptyList(facilities)) {
            String practiceFacility = "";
            int facilitiesSize = facilities.size();

            for (int i = 0; i < facilitiesSize; i++) {
                BaseProfile.Facilities item = facilities.get(i);
                int facilityId = item.facility.id;
                facilityName = item.facility.name;

                if (!AndroidUtils.isEmptyString(facilityName)) {
                    mDoctorPracticeFacilityMasterList.add(String.valueOf(facilityId));
                    mDoctorPracticeFacilityFabricList.add(String.valueOf(item.id));
                    mSelectedFacilityMap.put((long) facilityId, facilityName);
                    practiceFacility = practiceFacility + facilityName + ", ";
                }
            }

            practiceFacility = practiceFacility.substring(0, practiceFacility.length() - 2);
            setFacilities(practiceFacility);
        } else {
            setFacilities("");
        }

        // Walks the photos from the end and takes the last one that is not a logo. Example: [A
        // photo, B logo, C photo] picks C. If C's URL is empty, nothing is loaded and the walk
        // still stops.
        if (!AndroidUtils.isEmptyList(mPracticeProfile.photos)) {
            int photoSize = mPracticeProfile.photos.size();

            for (int i = photoSize - 1; i >= 0; i--) {
                if (!mPracticeProfile.photos.get(i).logo) {
                    mPracticePhotoOldUrl = mPracticeProfile.photos.get(i).url;
                    if (!AndroidUtils.isEmptyString(mPracticePhotoOldUrl)) {
                        setPracticeImageFromUrl(mPracticePhotoOldUrl);
                    }
                    break;
                }
            }
        } else {
            // With no photos, any old URL or picked URI is cleared, and the view shows the
            // placeholder icon when read-only or a plain background colour when editable.
            mPracticePhotoOldUrl = "";
            mSelectedPictureUri = null;
            mPracticePhotoIv.setImageDrawable(null);
            if (!mIsPracticeEditable) {
                mPracticePhotoIv.setImageResource(R.drawable.vc_profiles_clinic_color_steel);
                mPracticePhotoIv.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            } else {
                mPracticePhotoIv.setImageResource(R.color.colorWindowBackground);
            }
        }

        mProgressView.setVisibility(View.GONE);
        if (!mIsPracticeEditable) {
            mAddPracticePhotoBtn.setVisibility(View.GONE);
        }
        // The lat/long here comes from the locality, not from the profile's own latitude and
        // longitude fields.
        mSelectedLocalityMap = new HashMap<>(1);
        mSelectedLocalityMap.put((long) mPracticeProfile.locality.id, mPracticeProfile.locality.name);

        mSelectedCityMap = new HashMap<>(1);
        mSelectedCityMap.put((long) mPracticeProfile.locality.city.id, mPracticeProfile.locality.city.name);

        mSelectedLatLngMap = new HashMap<>(2);
        mSelectedLatLngMap.put(1L, mPracticeProfile.locality.latitude);
        mSelectedLatLngMap.put(2L, mPracticeProfile.locality.longitude);
    }

    /**
     * Hides the add button and loads the URL through ApiClient with the clinic placeholder. When
     * the loaded bitmap arrives, the listener switches to centre-crop, or to a plain background
     * when editable with no photo.
     */
    private void setPracticeImageFromUrl(String imageUrl) {
        mAddPracticePhotoBtn.setVisibility(View.GONE);
        mPracticePhotoIv.setBackgroundResource(0);

        if (!AndroidUtils.isEmptyString(imageUrl)) {
            mPracticePhotoIv.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            mPracticePhotoIv.setImageListener(new Response.Listener<Bitmap>() {
                @Override
                public void onResponse(Bitmap entry) {
                    if (mIsPracticeEditable && AndroidUtils.isEmptyString(mPracticePhotoOldUrl) &&
                            mSelectedPictureUri == null) {
                        mPracticePhotoIv.setImageResource(R.color.colorWindowBackground);
                    } else {
                        mPracticePhotoIv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    }
                }
            });
            setEditPhotoBtnVisible();
        }
        new ApiClient<>(this).loadImage(imageUrl,
                mPracticePhotoIv, R.drawable.vc_profiles_clinic_color_steel);
    }

    /**
     * A non-empty URL becomes the new old URL. If there is still no URL afterwards, the add action
     * shows the placeholder icon and other actions leave the view as it was.
     */
    private void setPracticePicture(String pictureUrl) {
        if (!AndroidUtils.isEmptyString(pictureUrl)) {
            mPracticePhotoOldUrl = pictureUrl;
            mAddPracticePhotoBtn.setVisibility(View.GONE);
            setEditPhotoBtnVisible();
        }

        String action = getIntent().getAction();
        if (!AndroidUtils.isEmptyString(mPracticePhotoOldUrl)) {
            mPracticePhotoIv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            mPracticePhotoIv.setBackgroundResource(0);
            setPracticeImageFromUrl(mPracticePhotoOldUrl);
        } else if (!AndroidUtils.isEmptyString(action) &&
                action.equalsIgnoreCase(ACTION_ADD_PRACTICE)) {
            mPracticePhotoIv.setImageResource(R.drawable.vc_profiles_clinic_color_steel);
            mPracticePhotoIv.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        }
    }

    /**
     * The single place that enables the save button and arms the exit confirmation.
     */
    private void setProfileEdited() {
        mIsProfileEdited = true;
        mToolbarSaveButton.setEnabled(true);
        mToolbarSaveButton.setAlpha(1.0F);
    }

    /**
     * Decodes at the same 780 bound as the practice photo and sets the result on the given view.
     */
    private void setSelectedImageFromUri(Uri photoUri, ImageView imageView) {
        Drawable d = new BitmapDrawable(getResources(), BitmapUtils.decodeScaledUri(this, photoUri, IMAGE_DIMENSION,
                IMAGE_DIMENSION));
        imageView.setImageDrawable(d);
    }

    private void setSpeciality(String practiceSpecialities) {
        mPracticeSpecialisationTil.setHintAnimationEnabled(false);
        mPracticeSpecialisationEt.setText(practiceSpecialities);
    }

    /**
     * Same column format and index pairing as setFacilitiesFromDatabase, applied to the speciality
     * name, master and fabric columns.
     */
    private void setSpecialityFromDatabase(Cursor data) {
        String practiceSpecialities;
        String practiceSpecialitiesMasterListClean;
        String practiceSpecialitiesFabricListNew;
        String practiceSpecialityNameList = data.getString(data
                .getColumnIndex("practice_specialities_name"));

        String practiceSpecialitiesMasterList = data.getString(data
                .getColumnIndex("practice_specialities_master"));

        String practiceSpecialitiesFabricList = data.getString(data
                .getColumnIndex("practice_specialities_fabric"));

        if (!AndroidUtils.isEmptyArrayString(practiceSpecialityNameList)) {

            practiceSpecialitiesMasterListClean = practiceSpecialitiesMasterList
                    .replace("[", "")
                    .replace("]", "")
                    .replace(" ", "");
            practiceSpecialitiesFabricListNew = practiceSpecialitiesFabricList
                    .replace("[", "")
                    .replace("]", "")
                    .replace(" ", "");

            JSONArray specialityArray = null;
            try {
                specialityArray = new JSONArray(practiceSpecialityNameList);
            } catch (JSONException ex) {
                CrashLogger.logThrowable(ex);
            }

            mDoctorPracticeSpecialityFabricList = new ArrayList<String>(Arrays.asList(practiceSpecialitiesFabricListNew.split(",")));
            mDoctorPracticeSpecialityMasterList = new ArrayList<String>(Arrays.asList(practiceSpecialitiesMasterListClean.split(",")));
            mSelectedPracticeSpecialityMap = new HashMap<>();

            String specialityName;
            practiceSpecialities = "";
            int fabricSpecialitiesSize = mDoctorPracticeSpecialityFabricList.size();
            for (int i = 0; i < fabricSpecialitiesSize; i++) {
                if (specialityArray != null) {
                    try {
                        specialityName = specialityArray.get(i).toString().trim();
                    } catch (JSONException e) {
                        CrashLogger.logThrowable(e);
                        specialityName = null;
                    }
                } else {
                    specialityName = null;
                }

                if (specialityName != null) {
                    specialityName = specialityName.replace("\"", "");
                }
                // Every master id gets a map entry even when its name cannot be read, so the
                // baseline and the selection keep the same ids.
                mSelectedPracticeSpecialityMap.put(Long.valueOf(mDoctorPracticeSpecialityMasterList.get(i).trim()), specialityName);

                if (!TextUtils.isEmpty(specialityName)) {
                    practiceSpecialities = practiceSpecialities + specialityName + ", ";
                }
            }

            practiceSpecialities = practiceSpecialities.substring(0, practiceSpecialities.length() - 2);
        } else {
            practiceSpecialities = "";
        }

        setSpeciality(practiceSpecialities);
    }

    /**
     * A known practice id takes precedence over the suggestion id. Results arrive in
     * onPracticeProfileFetch or onRayPracticeProfileFetch, which dismiss the dialog shown here.
     */
    private void setSuggestion() {
        mProgressView.setVisibility(View.GONE);

        if (mProgressDialogPlus == null) {
            mProgressDialogPlus = new ProgressDialogPlus(this);
        }
        showDialog();

        if (mPracticeFabricId > 0) {
            mGetPracticeProfileTask = new GetPracticeProfileTask(this, mPracticeFabricId);
            mGetPracticeProfileTask.execute();
        } else if (mPracticeRayId > 0) {
            mGetRayPracticeProfileTask = new GetRayPracticeProfileTask(this, this, mPracticeRayId);
            mGetRayPracticeProfileTask.execute();
        }
    }

    /**
     * A new non-cancelable dialog is created on each call; only the most recent one is kept for
     * hideDialog.
     */
    private void showDialog() {
        mProgressDialog = new ProgressDialogPlus(this);
        mProgressDialog.setMessage(this.getString(R.string.default_progress));
        mProgressDialog.setCancelable(false);
        mProgressDialog.show();
    }

    /**
     * OK calls handleBackPress, which goes straight to the superclass and skips this class's
     * confirmation check; Cancel only closes the dialog.
     */
    private void showExitConformationDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this,
                R.style.AppTheme_Dialog_Alert);
        builder.setTitle(getString(R.string.quit_screen_title));
        builder.setMessage(getString(R.string.quit_screen));
        builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
                handleBackPress();
            }
        });

        builder.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });

        builder.create().show();
    }

    /**
     * Shows the "update" message, or the "add" message when the practice has no id yet.
     */
    private void showProgressDialog() {
        if (mProgressDialogPlus == null) {
            mProgressDialogPlus = new ProgressDialogPlus(this);
        }
        mProgressDialogPlus.setCancelable(false);
        mProgressDialogPlus.setMessage(getString(R.string.edit_profile_update_practice));
        if (mPracticeFabricId == 0) {
            mProgressDialogPlus.setMessage(getString(R.string.edit_profile_add_clinic));
        }
        mProgressDialogPlus.show();
    }

    /**
     * The retry reruns isComposePostParams without resetting the practice body, so URLs merged by
     * an earlier upload stay. RETRY_PHOTO_UPLOAD uploads again, while RETRY_PRACTICE_UPDATE sends
     * the update directly.
     */
    private void showRetryMessagebar(final int forWhat) {
        ActivityExtensionsKt.getActivityHelper(this).showErrorMessage(getString(R.string.profile_error_update_practice),
                getString(R.string.button_label_retry), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showProgressDialog();
                        if (forWhat == RETRY_PHOTO_UPLOAD) {
                            if (isComposePostParams()) {
                                new PracticePhotoUploadTask(EditPracticeActivity.this, mPracticeFabricId,
                                        mSelectedPictureUri, mPhotoProofUri).execute();
                            }
                        } else if (forWhat == RETRY_PRACTICE_UPDATE) {
                            if (isComposePostParams()) {
                                new PracticeProfileUpdateTask(EditPracticeActivity.this,
                                        mPracticeFabricId, mRelationFabricId, mDoctorFabricId,
                                        mPracticeProfile, mIsPracticeEditable)
                                        .execute(mPracticeRequestParams, mRelationRequestParams);
                            }
                        }
                    }
                }, true);
    }

    public static void start(Context context, Bundle data) {
        Intent intent = new Intent(context, EditPracticeActivity.class);
        if (data != null) {
            intent.putExtras(data);
        }
        context.startActivity(intent);
    }

    /**
     * Sets the add action, which initData checks to skip the database load.
     */
    public static void startAddPracticeForResult(Activity activity, Bundle data, int requestCode) {
        Intent intent = new Intent(activity, EditPracticeActivity.class);
        intent.setAction(ACTION_ADD_PRACTICE);

        if (data != null) {
            intent.putExtras(data);
        }
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Marks the screen as edited only while a typed field has focus, so text set during loading
     * does not enable save. Speciality and facility changes mark it through their picker handlers
     * instead.
     */
    @Override
    public void afterTextChanged(Editable editable) {
        if (mPracticeNameEt.hasFocus() || mPracticeNumberEt.hasFocus() ||
                mPracticeEmailEt.hasFocus() || mPracticeFeeEt.hasFocus() ||
                mPracticeAppointmentDurationEt.hasFocus()) {
            setProfileEdited();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * Calls the superclass back handling directly, bypassing the fragment and edited checks in
     * onBackPressed.
     */
    public void handleBackPress() {
        super.onBackPressed();
    }

    /**
     * Starts each save with an empty practice body. When offline, a message is shown and no
     * progress dialog appears.
     */
    public void handleOnSave() {
        mPracticeRequestParams = new JSONObject();
        if (isComposePostParams()) {
            if (NetworkUtils.isOnline(this)) {
                doPracticeUpdate();
            } else {
                ActivityExtensionsKt.getActivityHelper(this).showMessage(
                        getString(R.string.no_internet));
            }
        }
    }

    /**
     * Hides the keyboard and runs every check so all errors appear together. The name is always
     * checked; the address, number, email, specialities and facilities only when editable; the
     * timings, duration and fee only with a doctor id. The first failing field is remembered, but
     * it is focused only inside the doctor branch.
     */
    public boolean isValidPracticeDetails() {
        KeyboardUtils.hideKeyboardForActivity(this);
        boolean valid = true;
        boolean isScrollRequired = false;
        View focusView = null;

        final String practiceName = mPracticeNameEt.getText().toString();
        if (AndroidUtils.isEmptyString(practiceName)) {
            mPracticeNameTil.setError(getString(R.string.profile_error_edit_practice_name_empty));
            valid = false;
            isScrollRequired = true;
            mPracticeNameEt.requestFocus();
            focusView = mPracticeNameEt;
        } else if (practiceName.length() < MIN_PRACTICE_NAME_LENGTH) {
            mPracticeNameTil.setError(getString(R.string.profile_error_edit_practice_name,
                    String.valueOf(MIN_PRACTICE_NAME_LENGTH)));
            valid = false;
            isScrollRequired = true;
            mPracticeNameEt.requestFocus();
            focusView = mPracticeNameEt;
        }

        if (mIsPracticeEditable && (AndroidUtils.isEmptyString(mPracticeAddressEt.getText().toString()))) {
            mPracticeAddressTil.setError(getString(R.string.profile_error_practice_address));
            valid = false;
            if (!isScrollRequired) {
                isScrollRequired = true;
                mPracticeAddressEt.requestFocus();
            }
            if (focusView == null) {
                focusView = mPracticeAddressEt;
            }
        }

        if (mIsPracticeEditable) {
            final String practicePhone = mPracticeNumberEt.getText().toString();
            if (!AndroidUtils.isEmptyString(practicePhone)) {
                TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
                // A number that formatNational cannot format, giving an empty result, is reported
                // as invalid.
                String processedNumber = mLocaleUtils.formatNational(practicePhone, tm);
                if (AndroidUtils.isEmptyString(processedNumber)) {
                    mPracticeNumberTil.setError(getString(R.string.profile_error_phone_invalid));
                    valid = false;
                    if (!isScrollRequired) {
                        mPracticeNumberEt.requestFocus();
                    }
                }
            } else {
                mPracticeNumberTil.setError(getString(R.string.edit_doctor_error_primary_phone));
                valid = false;

                if (focusView == null) {
                    focusView = mPracticeNumberEt;
                }
            }
        }

        if (mIsPracticeEditable) {
            final String practiceEmail = mPracticeEmailEt.getText().toString();
            if (!AndroidUtils.isEmptyString(practiceEmail)) {
                if (!AndroidUtils.isValidEmail(practiceEmail)) {
                    mPracticeEmailTil.setError(getString(R.string.profile_error_email_invalid));
                    valid = false;
                    if (!isScrollRequired) {
                        mPracticeEmailEt.requestFocus();
                    }
                }
            } else {
                mPracticeEmailTil.setError(getString(R.string.edit_doctor_error_primary_email));
                valid = false;

                if (focusView == null) {
                    focusView = mPracticeEmailEt;
                }
            }
        }

        if (mIsPracticeEditable && AndroidUtils.isEmptyMap(mSelectedPracticeSpecialityMap)) {
            mPracticeSpecialisationTil.setError(getString(R.string.edit_practice_error_speciality));
            valid = false;
            if (focusView == null) {
                focusView = mPracticeSpecialisationEt;
            }
        }

        if (mIsPracticeEditable && AndroidUtils.isEmptyMap(mSelectedFacilityMap)) {
            mPracticeFacilitiesTil.setError(getString(R.string.edit_doctor_error_service));
            valid = false;
            if (focusView == null) {
                focusView = mPracticeFacilitiesEt;
            }
        }

        if (mDoctorFabricId != 0) {
            // A null fill adapter from the timing view means no timings have been entered.
            if (mPracticeSessionTimingView.getFillTimingAdapter() == null) {
                mPracticeSessionTimingView.setError(getString(R.string.profile_error_practice_timings));
                valid = false;
            }

            if (mAppointmentDurationIndex == -1) {
                mPracticeAppointmentDurationTil.setError(getString(R.string.profile_error_practice_appointment_duration));
                valid = false;
                if (focusView == null) {
                    focusView = mPracticeAppointmentDurationEt;
                }
            }

            if (AndroidUtils.isEmptyString(mPracticeFeeEt.getText().toString())) {
                mPracticeFeeTil.setError(getString(R.string.profile_error_practice_fee));
                valid = false;
                if (focusView == null) {
                    focusView = mPracticeFeeEt;
                }
            }

            if (focusView != null) {
                focusView.requestFocus();
            }
        }

        return valid;
    }

    /**
     * Results from the image picker arrive under request code 5012 and go to the proof or the
     * photo according to mIsProofUpload. The location result is applied whenever data is present,
     * regardless of result code, and the timings handler accepts null data.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        switch (requestCode) {
            case 5012:
                if (!mIsProofUpload) {
                    handleAttachImage(resultCode, data);
                } else {
                    // This branch does not check the result code and uses only the first returned
                    // path; mIsProofUpload is cleared whatever happens.
                    if (data != null && data.hasExtra("result_image_url")) {
                        ArrayList<String> selectionList = data.getStringArrayListExtra("result_image_url");
                        Uri uri = Uri.fromFile(new File(selectionList.get(0)));
                        setOwnershipProofPhoto(uri, null);
                        setProfileEdited();
                    }
                    mIsProofUpload = false;
                }
                break;

            case REQUEST_CODE_LOCATION:
                if (data != null) {
                    onPracticeAddressChange(data.getExtras());
                }
                break;

            case REQUEST_CODE_SELECT_PRACTICE_SPECIALITY:
                handleSpecialitySelection(resultCode, data);
                break;

            case REQUEST_CODE_SELECT_PRACTICE_FACILITY:
                handleFacilitySelection(resultCode, data);
                break;

            case REQUEST_CODE_SELECT_TIMING:
                onPracticeTimingsChange(data);
                break;

            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    /**
     * Pops a fragment first if any are on the back stack; otherwise an edited form asks before
     * leaving.
     */
    @Override
    public void onBackPressed() {
        KeyboardUtils.hideKeyboardForActivity(this);
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStack();
        } else {
            if (mIsProfileEdited) {
                showExitConformationDialog();
            } else {
                handleBackPress();
            }
        }
    }

    /**
     * Hides the keyboard and hints before branching on the view id. The toolbar save button
     * reaches this handler because `this` is passed to setUpToolbarWithButton in onCreate.
     */
    @Override
    public void onClick(View view) {
        KeyboardUtils.hideKeyboardForActivity(this);
        hideAllHintTv(view.getId());
        int id = view.getId();
        if (id == R.id.btn_edit_ownership_proof || id == R.id.btn_add_ownership_proof) {
            // Set before opening the shared picker so onActivityResult routes the returned image
            // to the ownership proof.
            mIsProofUpload = true;
            GalleryActivity.openImagePicker(this, false);
            ProfileEventTracker.Document.trackInteracted("Ownership", true);
            ProfileEventTracker.ProfileEditor.trackInteracted("Clinic",
                    "Proofs");
        } else if (id == R.id.edit_practice_photo_iv ||
                id == R.id.edit_practice_btn_add_photo ||
                id == R.id.edit_practice_btn_edit_photo) {
            GalleryActivity.openImagePicker(this, false);
            ProfileEventTracker.ProfileEditor.trackInteracted("Clinic",
                    "Photo");
        } else if (id == R.id.edit_practice_et_practice_address) {
            ProfileEventTracker.ProfileEditor.trackInteracted("Clinic",
                    "Address");
            handlePracticeAddressClick();
        } else if (id == R.id.edit_practice_et_practice_speciality) {
            ProfileEventTracker.ProfileEditor.trackInteracted("Clinic",
                    "Specialisations");
            handlePracticeSpecialisationClick();
        } else if (id == R.id.edit_practice_et_practice_services) {
            ProfileEventTracker.ProfileEditor.trackInteracted("Clinic",
                    "Services");
            handlePracticeFacilitiesClick();
        } else if (id == R.id.toolbar_button) {
            handleOnSave();
        } else if (id == R.id.edit_practice_et_appointment_duration) {
            ProfileEventTracker.ProfileEditor.trackInteracted("Clinic",
                    "Appointment Duration");
            handleAppointmentDurationClick();
        } else if (id == R.id.main_edit_timings) {
            ProfileEventTracker.ProfileEditor.trackInteracted("Clinic",
                    "Timings");
            // The timing view starts its own editor with the current timings; the result comes
            // back under REQUEST_CODE_SELECT_TIMING.
            mPracticeSessionTimingView
                    .handleClick(this, mPracticeTimings, REQUEST_CODE_SELECT_TIMING);
        } else if (id == R.id.iv_thumbnail_ownership_proof) {
            ProfileEventTracker.ProfileEditor.trackInteracted("Clinic",
                    "Proofs");
            AnalyticsTracker.trackEvent("Ownership", "Gallery");
            // Opens the full viewer on a newly picked proof if there is one, otherwise on the
            // server copy.
            if (mPhotoProofUri != null) {
                GalleryActivity.openGalleryWithUri(this, mPhotoProofUri);
            } else {
                GalleryActivity.openGalleryWithUrl(this, mOwnershipPhotoOldUrl);
            }
        }
    }

    /**
     * Views are bound before any data is applied. The label list is built first, and the int list
     * is then rebuilt from the same resource, so both start with matching entries. The title is
     * chosen after the ids are initialised; in the loader path the id comes from the extras,
     * because the cursor has not arrived yet.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile_edit_practice);
        mLocaleUtils = PhoneUtils.create();
        initViews();

        initBottomSheetData();
        mAppointmentDurationIntList = AndroidUtils.buildListFromIntArray(
                getResources().getIntArray(R.array.practice_appointment_duration_int_values));

        if (savedInstanceState != null) {
            initDataFromSavedState(savedInstanceState);
        } else {
            initData(getIntent().getExtras());
        }
        String name = (mPracticeFabricId == 0) ? getString(R.string.profile_title_add_practice) :
                getString(R.string.profile_title_edit_practice);

        ActivityExtensionsKt.getToolbarHelper(this).setUpToolbarWithButton(name,
                getString(R.string.button_label_save), this);
        ProfileEventTracker.ProfileEditor.trackViewed("Clinic");
    }

    @Override
    public Loader<Cursor> onCreateLoader(int i, Bundle bundle) {
        // The id is an int concatenated into the selection, so only digits reach the query.
        String selection = "practices_fabric.fabric_id = " + mPracticeFabricId;
        return CursorUtils.createLoader(this, DoctorsContract.JOIN_URI_ALL,
                DoctorsContract.JOIN_PROJECTION_WITH_TIMINGS, selection, null, null);
    }

    /**
     * Cancels pending fetches so their callbacks have no work left once the screen is gone.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mGetPracticeProfileTask != null) {
            mGetPracticeProfileTask.cancel(true);
        }
        if (mGetRayPracticeProfileTask != null) {
            mGetRayPracticeProfileTask.cancel(true);
        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {

    }

    /**
     * A null array is a total failure. Otherwise index 0 holds the practice photo URL and index 1
     * the proof URL. For an existing practice, an empty URL for something that was picked stops
     * with a retry; otherwise the URLs are merged and the update runs. A new practice goes
     * straight to the update.
     */
    @Override
    public void onPhotoUploadComplete(String[] photoUrlArray, Context context) {
        if (photoUrlArray == null) {
            mProgressDialogPlus.dismiss();
            ActivityExtensionsKt.getActivityHelper(this).showMessage(getString(R.string.profile_image_set_fail));
            return;
        }
        String photoUrl = photoUrlArray[0];
        String proofUrl = photoUrlArray[1];

        if (mPracticeFabricId > 0) {
            if (AndroidUtils.isEmptyString(photoUrl) && mSelectedPictureUri != null) {
                mProgressDialogPlus.dismiss();
                // With no old URL, this resets the view to the add-action placeholder.
                if (AndroidUtils.isEmptyString(mPracticePhotoOldUrl)) {
                    setPracticePicture(mPracticePhotoOldUrl);
                }
                showRetryMessagebar(RETRY_PHOTO_UPLOAD);
            } else if (AndroidUtils.isEmptyString(proofUrl) && mIsPracticeEditable &&
                    mPhotoProofUri != null) {
                mProgressDialogPlus.dismiss();
                if (AndroidUtils.isEmptyString(mOwnershipPhotoOldUrl)) {
                    setOwnershipProofPhoto(null, mOwnershipPhotoOldUrl);
                }
                showRetryMessagebar(RETRY_PHOTO_UPLOAD);
            } else {
                try {
                    // The photo is sent as a single added entry with logo false and empty updated
                    // and soft_deleted arrays.
                    if (!AndroidUtils.isEmptyString(photoUrl)) {
                        JSONObject singlePhotoJsonObject = new JSONObject();
                        singlePhotoJsonObject.put("url", photoUrl);
                        singlePhotoJsonObject.put("logo", false);
                        JSONArray allPhotoJsonArrays = new JSONArray();

                        allPhotoJsonArrays.put(singlePhotoJsonObject);
                        if (!AndroidUtils.isEmptyString(photoUrl)) {
                            JSONArray updatedJsonArray = new JSONArray();
                            JSONArray deletedJsonArray = new JSONArray();
                            JSONObject photoJsonObject = new JSONObject();

                            photoJsonObject.put("added", allPhotoJsonArrays);
                            photoJsonObject.put("updated", updatedJsonArray);
                            photoJsonObject.put("soft_deleted", deletedJsonArray);
                            mPracticeRequestParams.put("photos", photoJsonObject);
                        }
                    }

                    // The proof is sent only for editable practices and is tagged with type
                    // OWNERSHIP_PROOF.
                    if (!AndroidUtils.isEmptyString(proofUrl) && mIsPracticeEditable) {
                        JSONObject singlePhotoProofJsonObject = new JSONObject();
                        singlePhotoProofJsonObject.put("url", proofUrl);
                        singlePhotoProofJsonObject.put("logo", false);
                        singlePhotoProofJsonObject.put("type", "OWNERSHIP_PROOF");
                        JSONArray allPhotoProofJsonArrays = new JSONArray();

                        allPhotoProofJsonArrays.put(singlePhotoProofJsonObject);
                        if (!AndroidUtils.isEmptyString(proofUrl)) {
                            JSONArray updatedJsonArray = new JSONArray();
                            JSONArray deletedJsonArray = new JSONArray();

                            JSONObject photoProofJsonObject = new JSONObject();
                            photoProofJsonObject.put("added", allPhotoProofJsonArrays);
                            photoProofJsonObject.put("updated", updatedJsonArray);
                            photoProofJsonObject.put("soft_deleted", deletedJsonArray);
                            mPracticeRequestParams.put("photo_proofs", photoProofJsonObject);
                        }
                    }

                } catch (JSONException exception) {
                    // A JSON error is logged and the update is still sent with whatever the body
                    // holds.
                    CrashLogger.logThrowable(exception);
                }

                new PracticeProfileUpdateTask(this, mPracticeFabricId, mRelationFabricId,
                        mDoctorFabricId, mPracticeProfile, mIsPracticeEditable)
                        .execute(mPracticeRequestParams, mRelationRequestParams);
            }
        } else {
            new PracticeProfileUpdateTask(this, mPracticeFabricId, mRelationFabricId,
                    mDoctorFabricId, mPracticeProfile, mIsPracticeEditable)
                    .execute(mPracticeRequestParams, mRelationRequestParams);
        }
    }

    /**
     * Replaces all address state with the bundle's values. Text is shown only when the city,
     * locality and street are all present, e.g. "12 Main St, Old Town, Springfield"; otherwise the
     * field is emptied. Picker results and saved state both use these keys.
     */
    public void onPracticeAddressChange(Bundle data) {
        if (data != null) {
            setProfileEdited();

            mSelectedCityMap = (HashMap<Long, String>) data.getSerializable("practice_city");
            mSelectedLocalityMap = (HashMap<Long, String>) data.getSerializable("practice_locality");
            mSelectedAddress = data.getString("bundle_extra_address");
            mSelectedLatLngMap = (HashMap<Long, String>) data.getSerializable("practice_latlng");

            String address = "";
            if (!AndroidUtils.isEmptyMap(mSelectedCityMap) && !AndroidUtils.isEmptyMap(mSelectedLocalityMap)
                    && mSelectedAddress != null) {
                address = address + mSelectedAddress + ", " + mSelectedLocalityMap.values().toArray()[0] +
                        ", " + mSelectedCityMap.values().toArray()[0];
            }

            mPracticeAddressEt.setText(address);
            mPracticeAddressTil.clearError();
        }
    }

    /**
     * Returns early when the activity is no longer alive. Both dialogs are dismissed before the
     * profile is applied or the failure message is shown.
     */
    @Override
    public void onPracticeProfileFetch(ApiResponse<PracticeProfile> response, Context context) {
        if (!AndroidUtils.isActivityAlive(this)) {
            return;
        }
        hideDialog();
        mProgressDialogPlus.dismiss();

        if (response.success && response.data != null) {
            mPracticeProfile = response.data;
            setPracticeDataFromProfile();
        } else {
            ActivityExtensionsKt.getActivityHelper(this).showMessage(getString(R.string.practice_suggestion_fail));
        }
    }

    /**
     * A bundle without timings clears the view but does not mark the form as edited.
     */
    public void onPracticeTimingsChange(Intent data) {
        if (data != null && data.getExtras() != null) {
            mPracticeTimings = data.getExtras().getParcelable(EXTRA_PRACTICE_TIMINGS);
            if (mPracticeTimings != null) {
                setProfileEdited();
                mPracticeSessionTimingView
                        .setPracticeSessionTimeAdapterData(mPracticeTimings);
                mPracticeSessionTimingView.removeError();
            } else {
                mPracticeSessionTimingView.setPracticeSessionTimeAdapterData(null);
            }
        }
    }

    /**
     * Success sets RESULT_OK and finishes; failure offers a retry of the update only. The saved
     * event is tracked even when the activity is gone or the save failed.
     */
    @Override
    public void onProfileUpdateComplete(boolean success, String errorString, ApiResponse<PracticeProfile> response,
                                        Context requestedContext) {
        // Dismiss the progress bar and show error/success
        if (AndroidUtils.isActivityAlive(this)) {
            mProgressDialogPlus.dismiss();
            if (!success) {
                showRetryMessagebar(RETRY_PRACTICE_UPDATE);
            } else {
                onSuccessfulProfileUpdate();
            }
        }
        ProfileEventTracker.ProfileEditor.trackSaved("Clinic");
    }

    /**
     * When a new practice was created while a photo or proof is pending, the new ids are stored
     * and the save runs again, which now takes the upload branch. All other cases are forwarded to
     * onProfileUpdateComplete with a null response.
     */
    @Override
    public void onProfileUpdateCompleteNowUploadPhoto(boolean success, String errorString, ApiResponse<PracticeProfile> response,
                                                      Context requestedContext) {
        if (AndroidUtils.isActivityAlive(this)) {
            if (success) {
                // A positive id is required, since the upload path in doPracticeUpdate depends on
                // it.
                if (response.data.id > 0 && (mSelectedPictureUri != null || mPhotoProofUri != null)) {
                    mPracticeFabricId = response.data.id;
                    if (!AndroidUtils.isEmptyList(response.data.relations)) {
                        // The first relation's id is used for the relation update on the second
                        // pass.
                        mRelationFabricId = response.data.relations.get(0).id;
                    }
                    RateAppHelper.setPendingRequestCode(1002);
                    handleOnSave();
                    return;
                }
            }
        }
        onProfileUpdateComplete(success, errorString, null, requestedContext);
    }

    /**
     * If the server already knows the suggested practice, its id is adopted and the form is filled
     * read-only. Otherwise the form becomes editable with only the name from the extras and an
     * empty profile.
     */
    @Override
    public void onRayPracticeProfileFetch(ApiResponse<RayPracticeProfile> response) {
        if (!AndroidUtils.isActivityAlive(this)) {
            return;
        }
        hideDialog();
        mProgressDialogPlus.dismiss();
        if (response.success && response.data != null) {
            if (response.data.mPracticeProfile != null) {
                mPracticeProfile = response.data.mPracticeProfile;
                mPracticeFabricId = mPracticeProfile.id;
                // Forced false here; setPracticeDataFromProfile can turn it back on only through
                // owner or administrator roles.
                mIsPracticeEditable = false;
                if (AndroidUtils.isEmptyString(mPracticeProfile.rayPracticeId)) {
                    mPracticeProfile.rayPracticeId = String.valueOf(mPracticeRayId);
                }
                setPracticeDataFromProfile();
            } else {
                mIsPracticeEditable = true;
                String practiceName = getIntent().getExtras().getString(EXTRA_PRACTICE_NAME);
                mPracticeNameEt.setText(practiceName);

                mProgressView.setVisibility(View.GONE);
                mAddOwnershipProofView.setVisibility(View.VISIBLE);
                mEditOwnershipLayout.setVisibility(View.GONE);

                mPracticeProfile = new PracticeProfile();
                mPracticeProfile.name = practiceName;
            }
        } else {
            ActivityExtensionsKt.getActivityHelper(this).showMessage(getString(R.string.practice_profile_not_found));
        }
    }

    /**
     * Saves the typed text, the selections, the baselines, the ids, the picked URIs and the
     * profile objects so that initDataFromSavedState can rebuild the form and the save comparison
     * exactly.
     */
    @Override
    public void onSaveInstanceState(Bundle onOutState) {
        onOutState.putString(EXTRA_PRACTICE_NAME, mPracticeNameEt.getText().toString());

        onOutState.putString(EXTRA_PRACTICE_NUMBER, mPracticeNumberEt.getText().toString());

        onOutState.putString(EXTRA_PRACTICE_EMAIL, mPracticeEmailEt.getText().toString());

        onOutState.putParcelable(EXTRA_PRACTICE_TIMINGS, mPracticeTimings);

        onOutState.putString(EXTRA_PRACTICE_FEE, mPracticeFeeEt.getText().toString());

        // The duration is saved as minutes, not as an index, and only when one is chosen; a
        // missing key restores as 0, which skips the duration.
        if (mAppointmentDurationIndex >= 0) {
            onOutState.putInt(EXTRA_PRACTICE_APPOINTMENT_DURATION,
                    mAppointmentDurationIntList.get(mAppointmentDurationIndex));

            if (mAppointmentDurationNotInArray > 0) {
                onOutState.putInt(EXTRA_PRACTICE_APPOINTMENT_DURATION_NOT_IN_ARRAY,
                        mAppointmentDurationNotInArray);
            }
        }

        onOutState.putString(EXTRA_PRACTICE_SPECIALITY,
                mPracticeSpecialisationEt.getText().toString());

        onOutState.putString(EXTRA_PRACTICE_FACILITY, mPracticeFacilitiesEt.getText().toString());

        onOutState.putParcelable(EXTRA_PRACTICE_IMAGE_URI, mSelectedPictureUri);

        onOutState.putString(EXTRA_PRACTICE_PHOTO_URL, mPracticePhotoOldUrl);

        onOutState.putInt(EXTRA_DOCTOR_FABRIC_ID, mDoctorFabricId);
        onOutState.putInt(EXTRA_RELATION_FABRIC_ID, mRelationFabricId);
        onOutState.putInt(EXTRA_PRACTICE_FABRIC_ID, mPracticeFabricId);

        onOutState.putSerializable(EXTRA_SPECIALITY_MAP, mSelectedPracticeSpecialityMap);
        onOutState.putSerializable(EXTRA_FACILITY_MAP, mSelectedFacilityMap);

        onOutState.putSerializable(EXTRA_FABRIC_PRACTICE_SPECIALITY,
                mDoctorPracticeSpecialityFabricList);
        onOutState.putSerializable(EXTRA_MASTER_FABRIC_PRACTICE_SPECIALITY,
                mDoctorPracticeSpecialityMasterList);

        onOutState.putSerializable(EXTRA_FABRIC_PRACTICE_FACILITY,
                mDoctorPracticeFacilityFabricList);
        onOutState.putSerializable(EXTRA_MASTER_FABRIC_PRACTICE_FACILITY,
                mDoctorPracticeFacilityMasterList);

        onOutState.putSerializable("practice_city", mSelectedCityMap);
        onOutState.putSerializable("practice_locality", mSelectedLocalityMap);
        onOutState.putString("bundle_extra_address", mSelectedAddress);
        onOutState.putBoolean(EXTRA_IS_PRACTICE_EDITABLE, mIsPracticeEditable);
        onOutState.putSerializable("practice_latlng", mSelectedLatLngMap);
        onOutState.putInt(EXTRA_RAY_PRACTICE_ID, mPracticeRayId);
        onOutState.putParcelable(EXTRAS_PHOTO_PROOF_URI, mPhotoProofUri);
        onOutState.putString(EXTRAS_OWNERSHIP_PHOTO_OLD_URL, mOwnershipPhotoOldUrl);
        onOutState.putBoolean(EXTRA_IS_OWNERSHIP_PROOF, mIsProofUpload);
        onOutState.putParcelable(EXTRA_INITIAL_PRACTICE, mPracticeProfile);
        onOutState.putParcelable(EXTRA_INITIAL_RELATIONS, mRelations);

        super.onSaveInstanceState(onOutState);
    }

    public void onSuccessfulProfileUpdate() {
        setResult(RESULT_OK, null);
        finish();
    }

    /**
     * Clears the error only on the layout of the focused field; fields changed through pickers
     * clear their own errors in the result handlers.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (mPracticeNameEt.hasFocus()) {
            mPracticeNameTil.clearError();
        } else if (mPracticeNumberEt.hasFocus()) {
            mPracticeNumberTil.clearError();
        } else if (mPracticeEmailEt.hasFocus()) {
            mPracticeEmailTil.clearError();
        } else if (mPracticeFeeEt.hasFocus()) {
            mPracticeFeeTil.clearError();
        } else if (mPracticeFacilitiesEt.hasFocus()) {
            mPracticeFacilitiesTil.clearError();
        } else if (mPracticeSpecialisationEt.hasFocus()) {
            mPracticeSpecialisationTil.clearError();
        } else if (mPracticeAppointmentDurationEt.hasFocus()) {
            mPracticeAppointmentDurationTil.clearError();
        }
    }

    /**
     * A hint appears only when the touch ends (ACTION_UP or ACTION_CANCEL). Returning false lets
     * the field still take focus and handle the touch normally.
     */
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Hides the other field's hint on every touch event, before deciding whether to show this
        // field's hint.
        hideAllHintTv(view.getId());
        final boolean up = MotionEvent.ACTION_UP == event.getAction() || MotionEvent.ACTION_CANCEL == event.getAction();

        if (up && view.getId() == R.id.edit_practice_et_practice_number) {
            mPracticeNumberHintTv.setVisibility(View.VISIBLE);
        } else if (up && view.getId() == R.id.edit_practice_et_email) {
            mPracticeEmailHintTv.setVisibility(View.VISIBLE);
        }
        return false;
    }

    /**
     * An empty cursor leaves the defaults in place. Validation runs straight away, so missing
     * required fields show errors as soon as the form opens. The notification action scrolls after
     * a 350 ms delay via postDelayed.
     */
    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        if (!CursorUtils.isEmptyCursor(data)) {
            setEditDataFromCursor(data);
        }

        mProgressView.setVisibility(View.GONE);
        isValidPracticeDetails();

        if (ACTION_EDIT_PRACTICE_TIMINGS_NOTIFICATION.equalsIgnoreCase(getIntent().getAction())) {
            mPracticeParentSv.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mPracticeParentSv.fullScroll(View.FOCUS_DOWN);
                }
            }, 350L);
        }
    }
}
