/*
 * Lets a doctor fill in or change a profile form and sends it to the server as one JSON request.
 * onCreate reads the intent flags and wires up the views. It then either restores a saved bundle
 * or starts a cursor loader whose first row fills the form and a baseline copy in
 * mExistingDoctorProfile. Selection screens and the image picker report back through
 * onActivityResult into shared maps, lists and mPhotoUriMap. On save the form is validated and
 * mDoctorRequestParams is filled. Then a create task, an update task, or a chain of photo uploads
 * that ends in an update runs.
 */
package com.priridex.droid.profile.edit.doctor;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.collection.ArrayMap;
import androidx.fragment.app.Fragment;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.priridex.droid.bridge.Service;
import com.priridex.droid.common.activity.BaseAppCompatActivity;
import com.priridex.droid.common.gallery.GalleryActivity;
import com.priridex.droid.common.model.profile.BaseProfile;
import com.priridex.droid.common.model.profile.DoctorProfile;
import com.priridex.droid.common.model.profile.DoctorsContract;
import com.priridex.droid.common.network.NetworkImageView;
import com.priridex.droid.common.selection.CitySelectionActivity;
import com.priridex.droid.common.selection.SpecializationSelectionActivity;
import com.priridex.droid.common.ui.AutoCompleteTextViewPlus;
import com.priridex.droid.common.ui.ButtonPlus;
import com.priridex.droid.common.ui.TextInputLayoutPlus;
import com.priridex.droid.common.ui.alertdialog.ProgressDialogPlus;
import com.priridex.droid.profile.ProfileEventTracker;
import com.priridex.droid.R;
import com.priridex.droid.profile.common.selection.qualification.DoctorQualificationListActivity;
import com.priridex.droid.profile.common.selection.registration.DoctorRegistrationSelectionActivity;
import com.priridex.droid.profile.dashboard.DoctorProfileActivity;
import com.priridex.droid.profile.edit.doctor.adapter.ProfileTitleAutoCompleteAdapter;
import com.priridex.droid.profile.network.asynctasks.doctor.DoctorPhotoUploadTask;
import com.priridex.droid.profile.network.asynctasks.doctor.DoctorProfileCreateTask;
import com.priridex.droid.profile.network.asynctasks.doctor.DoctorProfileUpdateTask;
import com.priridex.droid.profile.provider.entity.doctorprofile.ExistingDoctorProfile;
import com.priridex.droid.profile.utils.InputFilterMinMax;
import com.priridex.droid.profile.utils.OnPhotoUploadCompleteListener;
import com.priridex.droid.profile.utils.OnProfileUpdateCompleteListener;
import com.priridex.droid.profile.utils.ProfileUtils;

import app.analytics.prefs.EventProperties;
import app.common.resource.ApiClient;
import app.common.resource.ApiResponse;
import app.ui.dialog.AlertDialogHelper;
import g.n.a.h.s.extensions.ActivityExtensionsKt;
import app.util.AnalyticsTracker;
import app.util.AndroidUtils;
import app.util.BitmapUtils;
import app.util.CrashLogger;
import app.util.CursorUtils;
import app.util.GalleryEventsKt;
import app.util.KeyboardUtils;
import app.util.NetworkUtils;
import app.util.RateAppHelper;
import app.session2.ProfileDialogs;
import app.session2.SessionManager;

import dagger.android.AndroidInjection;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * EditDoctorActivity is used to edit the Doctor profile
 * The Edit Doctor Profile basic information include Doctor Name,doctor picture,specialization,qualification,registration number etc
 */

public class EditDoctorActivity extends BaseAppCompatActivity implements
        LoaderManager.LoaderCallbacks<Cursor>,
        TextView.OnEditorActionListener,
        OnPhotoUploadCompleteListener,
        OnProfileUpdateCompleteListener<DoctorProfile>,
        TextWatcher,
        DoctorProfileCreateTask.OnProfileCreateCompleteListener,
        AdapterView.OnItemClickListener,
        CompoundButton.OnCheckedChangeListener,
        View.OnClickListener {
    public static final String TAG = EditDoctorActivity.class.getSimpleName();
    /**
     * Request codes for the selection screens that this activity opens. onActivityResult matches
     * on these values, so each one must stay distinct from the others and from the gallery code
     * handled there.
     */
    public static final int REQUEST_CODE_SELECT_SPECIALIZATION = 5009;
    public static final int REQUEST_CODE_SELECT_QUALIFICATION = 5010;
    public static final int REQUEST_CODE_SELECT_CITY = 5008;
    public static final char SPACE_CHAR = ' ';
    public static final int REQUEST_CODE_SELECT_REGISTRATION = 5013;
    /**
     * Id of the single cursor loader that onCreate starts when there is no saved state to restore.
     */
    private static final int LOADER_ID = 5006;
    /**
     * Bounds for the experience field. initViews hands 0 and 75 to InputFilterMinMax and caps the
     * text at two characters with a LengthFilter. Three-digit input such as 100 therefore cannot
     * be typed at all.
     */
    private static final int MAXIMUM_YEAR_DIGITS = 2;
    private static final int MAXIMUM_EXPERIENCE = 75;
    private static final int MINIMUM_EXPERIENCE = 0;
    /**
     * The bundle keys below are written in onSaveInstanceState and read back in
     * initDataFromSavedInstanceState. A key renamed in one place and not the other comes back as
     * null, false or 0 after recreation.
     */
    private static final String EXTRAS_CITY_MAP = "city_map";
    private static final String EXTRAS_DOCTOR_CITY = "doctor_city";
    private static final String EXTRAS_FABRIC_DOCTOR_SPECIALIZATION = "fabric_doctor_specialization";
    private static final String EXTRAS_MASTER_FABRIC_DOCTOR_SPECIALIZATION
            = "master_fabric_doctor_specialization";
    private static final String EXTRAS_FABRIC_DOCTOR_QUALIFICATION = "fabric_doctor_qualification";
    private static final String EXTRAS_MASTER_DOCTOR_QUALIFICATION
            = "master_fabric_doctor_qualification";
    private static final String EXTRAS_FABRIC_DOCTOR_REGISTRATION = "fabric_doctor_registration";
    private static final String EXTRAS_DOCTOR_FABRIC_ID = "doctor_fabric_id";
    private static final String EXTRAS_DOCTOR_PHOTO_OLD_URL = "doctor_photo_old_url";
    private static final String EXTRAS_DOCTOR_REGISTRATION_PHOTO_OLD_URL
            = "doctor_registration_photo_old_url";
    private static final String EXTRAS_DOCTOR_REGISTRATION_PHOTO_ID
            = "doctor_registration_photo_id";
    private static final String EXTRAS_DOCTOR_QUALIFICATION_PHOTO_OLD_URL
            = "doctor_qualification_photo_old_url";
    private static final String EXTRAS_DOCTOR_QUALIFICATION_PHOTO_ID
            = "doctor_qualification_photo_id";
    private static final String EXTRAS_DOCTOR_IDENTIFICATION_PHOTO_OLD_URL
            = "doctor_identification_photo_old_url";
    private static final String EXTRAS_DOCTOR_IDENTIFICATION_PHOTO_ID
            = "doctor_identification_photo_id";
    private static final String EXTRAS_HAS_REGISTRATIONS = "has_registrations";
    private static final String EXTRAS_IS_REGISTRATION_VERIFIED = "is_registration_verified";
    private static final String EXTRAS_DOCTOR_REGISTRATION_NUMBER = "doctor_registration_number";
    private static final String EXTRAS_DOCTOR_REGISTRATION_COUNCIL = "doctor_registration_council";
    private static final String EXTRAS_DOCTOR_REGISTRATION_YEAR = "doctor_registration_year";
    private static final String EXTRAS_DOCTOR_TITLE = "doctor_title";
    private static final String EXTRAS_DOCTOR_NAME = "doctor_name";
    private static final String EXTRAS_YEARS_OF_EXPERIENCE = "years_of_experience";
    private static final String EXTRAS_DOCTOR_SPECIALIZATION = "doctor_specialization";
    private static final String EXTRAS_SPECIALIZATION_MAP = "specialization_map";
    private static final String EXTRAS_DOCTOR_EXPERIENCE = "doctor_experience";
    private static final String EXTRAS_DOCTOR_QUALIFICATION = "doctor_qualification";
    private static final String EXTRAS_DOCTOR_GENDER = "doctor_gender";
    private static final String EXTRAS_DOCTOR_REGISTRATION = "doctor_registration";
    private static final String EXTRAS_QUALIFICATION_MAP = "qualification_map";
    private static final String EXTRAS_QUALIFICATION_LIST = "qualification_list";
    private static final String EXTRAS_PHOTO_URI_MAP = "photo_uri_map";
    private static final String EXTRAS_PHOTO_TARGET = "photo_target";
    private static final String EXTRAS_REGISTRATION_COUNCIL_MAP = "registration_council_map";
    private static final String EXTRAS_IS_ALL_FIELD_MANDATORY = "is_all_field_mandatory";
    private static final String EXTRA_EXISTING_DOCTOR_PROFILE = "extra_existing_doctor_profile";
    /**
     * Retry kinds passed to showRetryMessageBar. retryProfileFailure switches on them to decide
     * whether to rerun the photo upload, the update or the create.
     */
    private static final int RETRY_PHOTO_UPLOAD = 0;
    private static final int RETRY_DOCTOR_UPDATE = 1;
    private static final int RETRY_DOCTOR_CREATE = 2;
    /**
     * Upper bound for the trimmed full name. isValidDoctorDetails rejects names shorter than 3 or
     * longer than 50 characters.
     */
    private static final int DOCTOR_NAME_MAX_LENGTH = 50;
    /**
     * Actions compared with mAction. Either add action makes handleOnSave create instead of
     * update, and makes the success handlers finish the screen at once. ACTION_ADD_DOCTOR also
     * opens the profile dashboard first.
     */
    public static final String ACTION_EDIT_DOCTOR = "com.priridex.droid.profile.action.EDIT_DOCTOR";
    public static final String ACTION_ADD_DOCTOR = "com.priridex.droid.profile.action.ADD_DOCTOR";
    public static final String ACTION_ADD_DOCTOR_WITH_RESULT
            = "com.priridex.droid.profile.action.ADD_DOCTOR_WITH_RESULT";
    /**
     * Intent extra keys read by getExtrasFromBundle and written by the start helpers below. The
     * same IS_REG_PROOF_MANDATORY key is also used as the bundle key for the restored flag.
     */
    public static final String IS_ALL_FIELDS_MANDATORY = "is_all_fields_mandatory";
    public static final String IS_REG_PROOF_MANDATORY = "is_reg_proof_mandatory";
    /**
     * Created lazily by showProgressDialog and reused for every request. The failure paths dismiss
     * it. onDestroy dismisses it when a success path finishes the activity while it is still
     * showing.
     */
    public ProgressDialogPlus mProgressDialogPlus;
    @Inject
    public ProfileDialogs profileManager;
    @Inject
    public SessionManager sessionManager;
    /**
     * Set by onCheckedChanged to "M", "F" or "" and saved with the instance state.
     * isValidPostParams reads the radios directly instead of this field.
     */
    private String mSelectedGender;
    /**
     * PhotoType key of the slot the image picker was opened for. It is set before the picker
     * starts and read, then reset to "", by handlePhotoSelection, because the picker's result does
     * not say which slot it belongs to.
     */
    private String mPhotoTarget;
    /**
     * Request body for create or update. handleOnSave replaces it with an empty object and
     * isValidPostParams fills in the profile fields. onPhotoUploadComplete then adds photo and
     * proof URLs before the update task receives it.
     */
    private JSONObject mDoctorRequestParams;
    private LinearLayout mContentLl;
    private NetworkImageView mDoctorPhotoIv;
    private ButtonPlus mEditDoctorPicButton;
    private AutoCompleteTextViewPlus mDoctorTitleEt;
    private TextView mGenderErrorTv, mIdProofErrorTv, mRegistrationProofErrorTv, mQualificationProofErrorTv;
    private EditText mDoctorFullNameEt, mDoctorCityEt, mDoctorSpecializationEt;
    private TextInputLayoutPlus mDoctorTitleTil, mDoctorFullNameTil, mDoctorCityTil,
            mDoctorSpecializationTil;
    private EditText mDoctorNoOfYearsExperienceEt, mDoctorQualificationEt, mRegistrationNumberEt;
    private TextInputLayoutPlus mDoctorNoOfYearsExperienceTil, mDoctorQualificationTil,
            mRegistrationNumberTil;
    private RadioButton mRadioMale, mRadioFemale;
    private View mProgressRl;
    /**
     * Selected city as id to name. Only the first key is sent, and an empty or null map fails the
     * mandatory city check.
     */
    private HashMap<Long, String> mSelectedCityMap;
    /**
     * Specialization master id to display name, taken from the cursor or from the selection
     * screen. setUpdatedDoctorSpecializations compares its keys against
     * mDoctorSpecializationMasterList.
     */
    private HashMap<Long, String> mSelectedSpecializationMap;
    /**
     * Degree id to degree name. Validation only checks whether it is empty. The per-qualification
     * details live in mSelectedDoctorEducationList.
     */
    private HashMap<String, String> mSelectedQualificationMap;
    /**
     * Registration council id to name, kept at a single entry. Its key becomes
     * registration_council_id in the request.
     */
    private HashMap<Long, String> mSelectedRegistrationCouncilMap;
    /**
     * Local images picked but not yet uploaded, keyed by PhotoType. An empty map lets an update go
     * straight to DoctorProfileUpdateTask. Otherwise uploads run first, and each finished upload
     * removes its key. The map is created in initListeners.
     */
    private ArrayMap<String, Uri> mPhotoUriMap;
    private ProfileTitleAutoCompleteAdapter mProfileTitleAutoCompleteAdapter;
    /**
     * Qualifications currently selected, each with degree, college, completion year and fabric id.
     * The list is rebuilt from the cursor or replaced by the result of the qualification screen.
     */
    private ArrayList<BaseProfile.Qualifications> mSelectedDoctorEducationList;
    /**
     * Parallel lists from the cursor: index i of a fabric list and index i of the matching master
     * list describe the same stored entry. The request builders look both up by that shared index,
     * so the lists must stay the same length.
     */
    private ArrayList<String> mDoctorSpecializationFabricList;
    private ArrayList<String> mDoctorSpecializationMasterList;
    private ArrayList<String> mDoctorQualificationFabricList;
    private ArrayList<String> mDoctorQualificationMasterList;
    private ArrayList<String> mDoctorRegistrationFabricList;
    /**
     * Fabric id of the loaded profile. Zero makes each request builder send every field as new. A
     * positive value makes isValidPostParams and the set builders compare against
     * mExistingDoctorProfile and send mostly changes.
     */
    private int mDoctorFabricId;
    private NetworkImageView mRegistrationProofIv, mQualificationProofIv, mPhotoIdProofIv;
    private ScrollView mScrollView;
    private View mTextRegistrationProofView, mTextQualificationProofView, mTextPhotoIdProofView;
    private View mAddDegreeProofView, mAddRegistrationProofView, mAddPhotoIdProofView;
    private View mRegistrationProofEditView, mPhotoIdProofEditView, mQualificationProofEditView;
    private View mLabelRegistrationProofView, mLabelQualificationProofView, mLabelPhotoIdProofView;
    /**
     * mHasRegistrations is set when the cursor held a registration. mIsRegistrationVerified hides
     * the title and keeps it out of the request. mIsAllFieldsMandatory turns on the full checks.
     * mIsProfileEdited makes Back ask for confirmation.
     */
    private boolean mHasRegistrations, mIsRegistrationVerified, mIsAllFieldsMandatory,
            mIsProfileEdited;
    /**
     * Registration number, council and year as plain strings, set from the cursor or from the
     * registration screen. setDoctorRegistrationDetails sends the number and year, and
     * handleRegistrationDetailEditClick passes them back to the screen.
     */
    private String mDoctorRegistrationNumber, mDoctorExperience, mDoctorRegistrationCouncil,
            mDoctorRegistrationYear, mDoctorPhotoOldUrl, mDoctorIdentificationPhotoOldUrl,
            mDoctorQualificationPhotoOldUrl, mDoctorRegistrationPhotoOldUrl;
    /**
     * Server ids of the stored proofs. When an old proof URL exists, a newly uploaded proof of
     * that kind goes under "updated" with this id instead of under "added".
     */
    private int mDoctorRegistrationPhotoId, mDoctorQualificationPhotoId,
            mDoctorIdentificationPhotoId;
    /**
     * These collect the uploads until an update carrying them succeeds, and are reset then. Each
     * proof upload appends one entry, and the object is put under "photo_proofs".
     */
    private JSONObject mPhotoProofObject = new JSONObject();
    private JSONArray mAddedPhotoProofJSONArray = new JSONArray();
    private JSONArray mUpdatedPhotoProofJSONArray = new JSONArray();
    /**
     * Baseline of the loaded values plus has-edit flags that the selection and photo handlers set.
     * The request builders compare against the values and leave out whole sections whose flag is
     * still false on a saved profile.
     */
    private ExistingDoctorProfile mExistingDoctorProfile = new ExistingDoctorProfile();
    /**
     * Defaults to required. getExtrasFromBundle overrides it from the intent, and the restore path
     * overrides it from the bundle.
     */
    private boolean mIsRegProofRequired = true;
    /**
     * Intent action. The start helpers in this class set none, so it is null for them and saving
     * from those screens takes the update path.
     */
    private String mAction;

    /**
     * Looks up every view, sets the experience filters and registers click, check and item
     * listeners, then calls initListeners. It has to run before any restore or loader callback,
     * because those write into these views and into mPhotoUriMap.
     */
    private void initViews() {
        mDoctorPhotoIv = findViewById(R.id.edit_doctor_iv_photo);
        mDoctorPhotoIv.setImageResource(R.drawable.vc_person_placeholder);
        mEditDoctorPicButton = findViewById(R.id.edit_doctor_btn_photo);

        mDoctorTitleTil = findViewById(R.id.til_edit_doctor_title);
        mDoctorTitleEt = findViewById(R.id.edit_title_et);
        mDoctorTitleEt.setTouchProperties();
        mProfileTitleAutoCompleteAdapter = new ProfileTitleAutoCompleteAdapter(
                this, R.layout.list_item_profile_title);
        mDoctorTitleEt.setAdapter(mProfileTitleAutoCompleteAdapter);
        mDoctorTitleEt.setOnItemClickListener(this);

        mDoctorFullNameTil = findViewById(R.id.til_edit_doctor_full_name);
        if (mDoctorFullNameTil != null) {
            mDoctorFullNameEt = mDoctorFullNameTil.getEditText();
        }

        mRadioMale = findViewById(R.id.profile_radio_male);
        mRadioFemale = findViewById(R.id.profile_radio_female);

        mDoctorCityTil = findViewById(R.id.til_edit_city);
        if (mDoctorCityTil != null) {
            mDoctorCityEt = mDoctorCityTil.getEditText();
        }

        mDoctorSpecializationTil = findViewById(R.id.til_edit_doctor_specialisation);
        if (mDoctorSpecializationTil != null) {
            mDoctorSpecializationEt = mDoctorSpecializationTil.getEditText();
        }

        mDoctorQualificationTil = findViewById(R.id.til_edit_doctor_edu_qualification);
        if (mDoctorQualificationTil != null) {
            mDoctorQualificationEt = mDoctorQualificationTil.getEditText();
        }

        mDoctorNoOfYearsExperienceTil = findViewById(R.id.til_edit_doctor_year_of_experience);
        if (mDoctorNoOfYearsExperienceTil != null) {
            mDoctorNoOfYearsExperienceEt = mDoctorNoOfYearsExperienceTil.getEditText();
        }


        mRegistrationNumberTil = findViewById(R.id.til_edit_registration_number);
        if (mRegistrationNumberTil != null) {
            mRegistrationNumberEt = mRegistrationNumberTil.getEditText();
        }

        // The length filter limits the text to two characters, and the min-max filter receives the
        // 0 and 75 bounds. For example, 80 passes the length filter but lies outside the range
        // handed to InputFilterMinMax.
        mDoctorNoOfYearsExperienceEt.setFilters(new InputFilter[]{new InputFilterMinMax(MINIMUM_EXPERIENCE, MAXIMUM_EXPERIENCE), new InputFilter.LengthFilter(MAXIMUM_YEAR_DIGITS)});

        mRegistrationProofIv = findViewById(R.id.iv_thumbnail_registration_proof);
        mQualificationProofIv = findViewById(R.id.iv_thumbnail_qualification_proof);
        mPhotoIdProofIv = findViewById(R.id.iv_thumbnail_id_proof);

        mDoctorPhotoIv.setOnClickListener(this);
        mDoctorQualificationTil.setOnClickListener(this);
        mDoctorSpecializationTil.setOnClickListener(this);
        mDoctorCityTil.getEditText().setOnClickListener(this);
        mDoctorSpecializationTil.getEditText().setOnClickListener(this);
        mDoctorQualificationTil.getEditText().setOnClickListener(this);
        mRegistrationNumberTil.getEditText().setOnClickListener(this);
        mRadioMale.setOnCheckedChangeListener(this);
        mRadioFemale.setOnCheckedChangeListener(this);

        mContentLl = findViewById(R.id.edit_doctor_ll_content);
        mProgressRl = findViewById(R.id.layout_progress);

        mScrollView = findViewById(R.id.scroll_view);
        mTextRegistrationProofView = findViewById(R.id.registration_proof_text_view);
        mTextQualificationProofView = findViewById(R.id.qualification_proof_text_view);
        mTextPhotoIdProofView = findViewById(R.id.photo_id_proof_text_view);
        mLabelRegistrationProofView = findViewById(R.id.label_registration_proof_text_view);
        mLabelQualificationProofView = findViewById(R.id.label_qualification_proof_text_view);
        mLabelPhotoIdProofView = findViewById(R.id.label_id_proof_text_view);
        mAddRegistrationProofView = findViewById(R.id.profile_edit_doctor_btn_add_registration_proof);
        mAddDegreeProofView = findViewById(R.id.profile_edit_doctor_btn_add_qualification_proof);
        mAddPhotoIdProofView = findViewById(R.id.profile_edit_doctor_btn_add_id_proof);
        mRegistrationProofEditView = findViewById(R.id.profile_edit_doctor_rl_registration_proof);
        mPhotoIdProofEditView = findViewById(R.id.profile_edit_doctor_rl_id_proof);
        mQualificationProofEditView = findViewById(R.id.profile_edit_doctor_rl_qualification_proof);

        mGenderErrorTv = findViewById(R.id.gender_error_message_tv);
        mRegistrationProofErrorTv = findViewById(R.id.registration_proof_error_message_tv);
        mQualificationProofErrorTv = findViewById(R.id.degree_proof_error_message_tv);
        mIdProofErrorTv = findViewById(R.id.id_proof_error_message_tv);
        // initListeners comes last because it dereferences the text fields found above and adds
        // the proof button listeners.
        initListeners();
    }

    private void initListeners() {
        mDoctorPhotoIv.setOnClickListener(this);
        mDoctorQualificationTil.setOnClickListener(this);
        mDoctorSpecializationTil.setOnClickListener(this);
        View photoEdit = findViewById(R.id.edit_doctor_btn_photo);
        if (photoEdit != null) {
            photoEdit.setOnClickListener(this);
        }
        mDoctorCityEt.setOnClickListener(this);
        mDoctorSpecializationEt.setOnClickListener(this);
        mDoctorQualificationEt.setOnClickListener(this);
        mRegistrationNumberEt.setOnClickListener(this);

        // Only the name and experience fields watch text from the start. The other watchers are
        // attached in addTextChangeListener once the loader has filled the form.
        mDoctorFullNameEt.addTextChangedListener(this);
        mDoctorNoOfYearsExperienceEt.addTextChangedListener(this);

        View registrationProofEdit = findViewById(R.id.profile_edit_doctor_btn_edit_registration_proof);
        if (registrationProofEdit != null) {
            registrationProofEdit.setOnClickListener(this);
        }
        View qualificationProofEdit = findViewById(R.id.profile_edit_doctor_btn_edit_qualification_proof);
        if (qualificationProofEdit != null) {
            qualificationProofEdit.setOnClickListener(this);
        }
        View idProofEdit = findViewById(R.id.profile_edit_doctor_btn_edit_id_proof);
        if (idProofEdit != null) {
            idProofEdit.setOnClickListener(this);
        }
        // Created here rather than at its declaration, so initDoctorPhotosFromDatabase and
        // initProofsFromSavedInstanceState rely on this method having run first. onCreate ensures
        // that by calling initViews before either path.
        mPhotoUriMap = new ArrayMap<>();
        mPhotoIdProofIv.setOnClickListener(this);
        mQualificationProofIv.setOnClickListener(this);
        mRegistrationProofIv.setOnClickListener(this);
        mAddRegistrationProofView.setOnClickListener(this);
        mAddDegreeProofView.setOnClickListener(this);
        mAddPhotoIdProofView.setOnClickListener(this);
    }


    /**
     * If Doctor already has Registration details will be there so load details to views.
     * @param cursor
     */
    private void initRegistrationCouncilFromCursor(Cursor cursor) {
        // These columns hold list-like strings such as "[12, 15]". Each one is stripped of its
        // brackets below and split on commas.
        String registrationCouncilFabricId = cursor.getString(cursor.getColumnIndex("registration_council_fabric_id"));
        String registrationCouncilName = cursor.getString(cursor.getColumnIndex("registration_council_name"));
        String registrationFabricId = cursor.getString(cursor.getColumnIndex("registration_fabric_id"));
        String registrationNumber = cursor.getString(cursor.getColumnIndex("registration_number"));
        String registrationYear = cursor.getString(cursor.getColumnIndex("registration_year"));

        // Registration fields are filled only when isEmptyArrayString reports a non-empty number
        // column. Otherwise mHasRegistrations stays false, and a registration entered later is
        // sent as added rather than updated.
        if (!AndroidUtils.isEmptyArrayString(registrationNumber)) {
            mHasRegistrations = true;
            // Strip the array brackets from the registration number
            registrationNumber = registrationNumber.replace("[", "").replace("]", "");
            // Strip the array brackets and spaces from the registration council fabric ids
            registrationCouncilFabricId = registrationCouncilFabricId.replace("[", "").replace("]", "").replace(" ", "");
            // Strip the array brackets from the registration council names
            registrationCouncilName = registrationCouncilName.replace("[", "").replace("]", "");
            // Strip the array brackets from the registration year
            registrationYear = registrationYear.replace("[", "").replace("]", "");
            // Strip the array brackets and spaces from the registration ids
            registrationFabricId = registrationFabricId.replace("[", "").replace("]", "").replace(" ", "");

            // Example: council ids "[12, 15]" become "12,15" and split into ["12", "15"]. Names
            // keep their inner spaces and are trimmed where they are used. Only the first council
            // goes into the council map below.
            List<String> mDoctorRegistrationFabricIdList = new ArrayList<>(Arrays.asList(registrationCouncilFabricId.split(",")));
            List<String> mDoctorRegistrationNameList = new ArrayList<>(Arrays.asList(registrationCouncilName.split(",")));
            mDoctorRegistrationFabricList = new ArrayList<>(Arrays.asList(registrationFabricId.split(",")));

            // Number, council and year keep any inner commas. With several registrations the field
            // therefore shows the joined values while only the first council id is selected.
            mDoctorRegistrationNumber = registrationNumber;
            mDoctorRegistrationCouncil = registrationCouncilName;
            mDoctorRegistrationYear = registrationYear;

            mRegistrationNumberTil.setHintAnimationEnabled(false);
            mRegistrationNumberEt.setText(getString(R.string.profile_registration_hyphenated, mDoctorRegistrationNumber, mDoctorRegistrationCouncil, mDoctorRegistrationYear));

            mSelectedRegistrationCouncilMap = new HashMap<>();
            // Long.valueOf throws NumberFormatException if the first council id is not numeric,
            // which ends the load at this point.
            mSelectedRegistrationCouncilMap.put(Long.valueOf(mDoctorRegistrationFabricIdList.get(0).trim()), mDoctorRegistrationNameList.get(0).trim());
        }
    }

    /**
     * If Doctor is having Specializations load those details from cursor to views
     * @param cursor
     */
    private void initSpecializationFromDatabase(Cursor cursor) {
        // Specialization names arrive as a JSON array. Master and fabric ids arrive as bracketed
        // lists, which are stripped of brackets and spaces and then split on commas.
        String specializationName = cursor.getString(cursor.getColumnIndex("specializations_name"));
        String specializationMaster = cursor.getString(cursor.getColumnIndex("specializations_master"));
        String specializationFabric = cursor.getString(cursor.getColumnIndex("specializations_fabric"));

        if (!AndroidUtils.isEmptyArrayString(specializationName)) {
            specializationMaster = specializationMaster.replace("[", "").replace("]", "").replace(" ", "");
            specializationFabric = specializationFabric.replace("[", "").replace("]", "").replace(" ", "");

            JSONArray specialization = null;
            // If the names do not parse, specialization stays null. Every map value below then
            // becomes null, while the master ids are still loaded as keys.
            try {
                specialization = new JSONArray(specializationName);
            } catch (JSONException e) {
                CrashLogger.logThrowable(e);
            }
            mDoctorSpecializationFabricList = new ArrayList<>(Arrays.asList(specializationFabric.split(",")));
            mDoctorSpecializationMasterList = new ArrayList<>(Arrays.asList(specializationMaster.split(",")));
            mSelectedSpecializationMap = new HashMap<>();
            String finalObject = "";
            int len = mDoctorSpecializationFabricList.size();
            // The loop walks the fabric list and reads the master list and the name array at the
            // same index. Example: names ["Cardiology","Pediatrics"], master "[3, 7]" and fabric
            // "[101, 102]" give the map {3: Cardiology, 7: Pediatrics} and the field text
            // "Cardiology, Pediatrics".
            for (int i = 0; i < len; i++) {
                String object = null;
                if (specialization != null) {
                    try {
                        object = specialization.get(i).toString().trim();
                    } catch (JSONException e) {
                        CrashLogger.logThrowable(e);
                    }
                }
                if (object != null) {
                    object = object.replace("\"", "");
                }
                long id = Long.valueOf(mDoctorSpecializationMasterList.get(i).trim());
                mSelectedSpecializationMap.put(id, object);
                if (!TextUtils.isEmpty(object)) {
                    finalObject += object + ", ";
                }
            }
            // Drops the trailing ", " left after the last name that the loop appended.
            String degreeName = finalObject.substring(0, finalObject.length() - 2);
            mDoctorSpecializationTil.setHintAnimationEnabled(false);
            mDoctorSpecializationEt.setText(degreeName);
        }
    }

    /**
     * If Doctor is having qualifications I show in Qualification field load those details from cursor to views
     * @param cursor
     */
    private void initQualificationFromDatabase(Cursor cursor) {
        // Degree names, college names and completion years arrive as JSON arrays. Degree master
        // ids, fabric ids and college master ids arrive as bracketed comma lists.
        String qualificationName = cursor.getString(cursor.getColumnIndex("qualifications_name"));
        String qualificationFabric = cursor.getString(cursor.getColumnIndex("qualifications_fabric"));
        String qualificationMaster = cursor.getString(cursor.getColumnIndex("qualifications_master"));
        String college = cursor.getString(cursor.getColumnIndex("qualifications_college_master"));
        String collegeName = cursor.getString(cursor.getColumnIndex("qualifications_college_name"));
        String completionYear = cursor.getString(cursor.getColumnIndex("qualifications_completion_year"));

        if (!AndroidUtils.isEmptyArrayString(qualificationName)) {
            qualificationMaster = qualificationMaster.replace("[", "").replace("]", "").replace(" ", "");
            qualificationFabric = qualificationFabric.replace("[", "").replace("]", "").replace(" ", "");
            // The college column can be empty, so it is stripped only when present. The college
            // arrays may then stay null, and every college field in the loop becomes "".
            if (!AndroidUtils.isEmptyString(college)) {
                college = college.replace("[", "").replace("]", "").replace(" ", "");
            }

            JSONArray degree = null;
            JSONArray collegeJSONArray = null;
            JSONArray yearOfCompletionJSONArray = null;
            try {
                degree = new JSONArray(qualificationName); // Json array of degree names

                if (!AndroidUtils.isEmptyString(collegeName)) {
                    collegeJSONArray = new JSONArray(collegeName); // Json array of college names
                }
                if (!AndroidUtils.isEmptyString(completionYear)) {
                    yearOfCompletionJSONArray = new JSONArray(completionYear); // Json array of completion year
                }
            } catch (JSONException e) {
                CrashLogger.logThrowable(e);
            }
            mDoctorQualificationFabricList = new ArrayList<>(Arrays.asList(qualificationFabric.split(",")));
            mDoctorQualificationMasterList = new ArrayList<>(Arrays.asList(qualificationMaster.split(",")));
            List<String> collegeMasterList = null;
            if (!AndroidUtils.isEmptyString(college)) {
                // The -1 limit keeps trailing empty entries, so college ids stay aligned with
                // degrees by index. "5,," splits into ["5", "", ""] instead of ["5"], which keeps
                // a slot for a degree with no college.
                collegeMasterList = new ArrayList<>(Arrays.asList(college.split(",", -1)));
            }
            mSelectedQualificationMap = new HashMap<>();
            mSelectedDoctorEducationList = new ArrayList<>();

            String finalObject = "";
            String name;
            String collegeId;
            String collegeString;
            String completionYearString;
            int len = mDoctorQualificationFabricList.size();

            for (int i = 0; i < len; i++) {

                BaseProfile.Qualifications education = new BaseProfile.Qualifications();

                // Each field restarts at "" for every row. If one JSON read throws, the fields
                // read before it keep their values and the rest stay empty for that qualification
                // only.
                collegeId = collegeString = name = completionYearString = "";

                try {
                    // Bounds check because the college list can be shorter than the degree list.
                    if (!AndroidUtils.isEmptyList(collegeMasterList) && collegeMasterList.size() > i) {
                        collegeId = collegeMasterList.get(i).trim();
                    }
                    if (degree != null) {
                        name = degree.get(i).toString().trim();
                    }
                    name = name.replace("\"", "");

                    if (collegeJSONArray != null) {
                        collegeString = collegeJSONArray.get(i).toString().trim();
                    }
                    collegeString = collegeString.replace("\"", "");

                    if (yearOfCompletionJSONArray != null) {
                        completionYearString = yearOfCompletionJSONArray.get(i).toString().trim();
                    }
                    completionYearString = completionYearString.replace("\"", "");

                } catch (JSONException e) {
                    CrashLogger.logThrowable(e);
                }

                // Each education object goes both into the working list and into the baseline
                // list. setUpdatedDoctorQualifications later treats a selected qualification that
                // the baseline still contains as unchanged and leaves it out.
                mSelectedQualificationMap.put(mDoctorQualificationMasterList.get(i).trim(), name);

                // Integer.parseInt needs a numeric master id here. A non-numeric one throws and
                // ends the load.
                education.setDegree(Integer.parseInt(mDoctorQualificationMasterList.get(i).trim()), name);
                education.setCollege(collegeId, collegeString);
                education.setCompletionYear(completionYearString);
                education.setFabricId(mDoctorQualificationFabricList.get(i).trim());
                mSelectedDoctorEducationList.add(education);
                mExistingDoctorProfile.qualificationList.add(education);
                if (!TextUtils.isEmpty(name)) {
                    finalObject += name + ", ";
                }
            }
            // As with specializations, the text lists only non-empty degree names, and the final
            // separator is cut off.
            String qualification = finalObject.substring(0, finalObject.length() - 2);
            mDoctorQualificationTil.setHintAnimationEnabled(false);
            mDoctorQualificationEt.setText(qualification);
        }
    }

    /**
     * If Doctor is having City I show in City field load those details from cursor to views
     * @param cursor
     */
    private void initCityFromDatabase(Cursor cursor) {
        // The city id is stored in the baseline even when it is zero. isValidPostParams later
        // compares a picked city against it to decide whether city_id is sent.
        String cityName = cursor.getString(cursor.getColumnIndex("city"));
        String cityId = cursor.getString(cursor.getColumnIndex("city_id"));
        mExistingDoctorProfile.cityId = Long.valueOf(cityId);
        long id = 0;
        mSelectedCityMap = new HashMap<>();
        id = Long.valueOf(cityId);
        // An id of 0 means no city. The map stays empty, so the mandatory check reports the city
        // as missing even though a stored name is still shown.
        if (id != 0) {
            mSelectedCityMap.put(id, cityName);
        }
        if (!AndroidUtils.isEmptyString(cityName)) {
            mDoctorCityTil.setHintAnimationEnabled(false);
            mDoctorCityEt.setText(cityName);
        }
    }

    /**
     * Initialise the form from the existing Doctor profile in the cursor
     * @param cursor
     */
    private void initDoctorEdit(final Cursor cursor) {
        // Only the first row is used. An empty cursor never reaches here, because onLoadFinished
        // checks for that first.
        if (cursor.moveToFirst()) {
            mDoctorFabricId = cursor.getInt(cursor.getColumnIndex("fabric_id"));
            // The column is read as text, and Boolean.valueOf gives true only for "true" in any
            // letter case. Anything else, including null, counts as unverified.
            mIsRegistrationVerified = Boolean.valueOf(cursor.getString(cursor.getColumnIndex("registration_verified")));
            mExistingDoctorProfile.hasVerifiedRegistration = mIsRegistrationVerified;
            String doctorName = cursor.getString(cursor.getColumnIndex("name"));
            mExistingDoctorProfile.name = doctorName;
            mDoctorFullNameTil.setHintAnimationEnabled(false);
            // A verified name is shown whole with the title field hidden, matching
            // isValidPostParams, which sends no title for verified doctors.
            if (mIsRegistrationVerified) {
                mDoctorTitleTil.setVisibility(View.GONE);
                mDoctorFullNameEt.setText(doctorName);
            } else {
                mDoctorTitleTil.setVisibility(View.VISIBLE);
                // For unverified names, the first word plus a space is tested against the
                // adapter's titles. Example: "Dr. Name Surname" gives the prefix "Dr. ". If the
                // adapter contains it, the title field gets "Dr. " and the name field gets "Name
                // Surname".
                String[] nameSplit = doctorName.split(" ");
                if (nameSplit.length > 0) {
                    String prefix = nameSplit[0] + " "; //add space
                    if (mProfileTitleAutoCompleteAdapter.contains(this, prefix)) {
                        mDoctorTitleTil.setHintAnimationEnabled(false);
                        mDoctorTitleEt.setText(prefix);
                        doctorName = doctorName.replace(prefix, "");
                        mDoctorFullNameEt.setText(doctorName);
                    } else {
                        mDoctorFullNameEt.setText(doctorName);
                    }
                } else {
                    mDoctorFullNameEt.setText(doctorName);
                }
            }
            // Radio listeners are detached before the stored gender is checked, so loading does
            // not run onCheckedChanged and mark the profile as edited. addTextChangeListener
            // reattaches them after loading.
            mRadioMale.setOnCheckedChangeListener(null);
            mRadioFemale.setOnCheckedChangeListener(null);

            String gender = cursor.getString(cursor.getColumnIndex("gender"));
            setDoctorGender(gender);
            mExistingDoctorProfile.gender = gender;
            // The experience goes into the baseline as read. The field is filled only for zero or
            // more, so zero shows as "0" and a negative value leaves the field empty.
            int experience = cursor.getInt(cursor.getColumnIndex("experience"));
            mExistingDoctorProfile.experienceYears = experience;
            if (experience >= 0) {
                mDoctorNoOfYearsExperienceTil.setHintAnimationEnabled(false);
                mDoctorNoOfYearsExperienceEt.setText(String.valueOf(experience));
            }
            // Each helper reads its own columns from the same row. Photos go last because
            // initDoctorPhotosFromDatabase needs mDoctorFabricId, which was read above.
            initCityFromDatabase(cursor);
            initSpecializationFromDatabase(cursor);
            initQualificationFromDatabase(cursor);
            initRegistrationCouncilFromCursor(cursor);
            initDoctorPhotosFromDatabase(cursor);
        }
    }

    /**
     * load doctor photos proof from cursor to views
     * @param cursor
     */
    private void initDoctorPhotosFromDatabase(Cursor cursor) {
        mDoctorPhotoOldUrl = cursor.getString(cursor.getColumnIndex("default_photo"));
        mDoctorRegistrationPhotoOldUrl = cursor.getString(cursor.getColumnIndex("registration_photo"));
        mDoctorRegistrationPhotoId = cursor.getInt(cursor.getColumnIndex("registration_photo_id"));
        mDoctorQualificationPhotoOldUrl = cursor.getString(cursor.getColumnIndex("qualification_photo"));
        mDoctorQualificationPhotoId = cursor.getInt(cursor.getColumnIndex("qualification_photo_id"));
        mDoctorIdentificationPhotoOldUrl = cursor.getString(cursor.getColumnIndex("identification_photo_proof"));
        mDoctorIdentificationPhotoId = cursor.getInt(cursor.getColumnIndex("identification_photo_proof_id"));
        // Without a fabric id, the stored photo URLs are put into mPhotoUriMap. The save path then
        // sees them as pending and uploads them before the profile is updated.
        if (mDoctorFabricId == 0) {
            if (!AndroidUtils.isEmptyString(mDoctorRegistrationPhotoOldUrl)) {
                mPhotoUriMap.put(PhotoType.REGISTRATION_COUNCIL_PHOTO_PROOF, Uri.parse(mDoctorRegistrationPhotoOldUrl));
            }
            if (!AndroidUtils.isEmptyString(mDoctorQualificationPhotoOldUrl)) {
                mPhotoUriMap.put(PhotoType.QUALIFICATION_PHOTO_PROOF, Uri.parse(mDoctorQualificationPhotoOldUrl));
            }
            if (!AndroidUtils.isEmptyString(mDoctorIdentificationPhotoOldUrl)) {
                mPhotoUriMap.put(PhotoType.IDENTIFICATION_PHOTO_PROOF, Uri.parse(mDoctorIdentificationPhotoOldUrl));
            }
            if (!AndroidUtils.isEmptyString(mDoctorPhotoOldUrl)) {
                mPhotoUriMap.put(PhotoType.PROFILE_PHOTO, Uri.parse(mDoctorPhotoOldUrl));
            }
        }
        // Draws the profile photo and every proof, preferring images in the map over the old URLs
        // just read.
        setSelectedImage();
    }

    /**
     * Set Doctor gender to UI based on M with 0 index and F with 1 index
     * @param gender
     */
    private void setDoctorGender(String gender) {
        if (!AndroidUtils.isEmptyString(gender)) {
            // Any non-empty value other than "M" checks the female radio. For example, both "F"
            // and "X" map to 1.
            int gen = gender.equals("M") ? 0 : 1;
            initGender(gen);
        }
    }

    /**
     * M to male radio button checked and F female checked
     * @param gender
     */
    private void initGender(int gender) {
        // Values other than 0 and 1 leave both radios unchanged.
        switch (gender) {
            case 0:
                mRadioMale.setChecked(true);
                break;
            case 1:
                mRadioFemale.setChecked(true);
                break;
        }
    }

    /**
     * mIsProfileEdited is stay as true if any fields of profile is changed
     */
    private void setProfileEdited() {
        mIsProfileEdited = true;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Text changes count as edits only while the name, experience or title field has focus.
        // Text set by code while loading, restoring or applying a selection therefore does not
        // trigger the exit dialog.
        if (mDoctorFullNameTil.getEditText().hasFocus() ||
                mDoctorNoOfYearsExperienceTil.getEditText().hasFocus() ||
                mDoctorTitleEt.hasFocus()) {
            setProfileEdited();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        boolean isNonEmpty = !AndroidUtils.isEmptyString(s.toString());
        // Clears the error of the focused field as soon as that field holds text. The title error
        // is cleared on any watched text change while the title is non-empty.
        if (mDoctorFullNameEt.hasFocus()) {
            if (isNonEmpty) {
                mDoctorFullNameTil.setError("");
                mDoctorFullNameTil.clearError();
            }
        } else if (mDoctorNoOfYearsExperienceEt.hasFocus()) {
            if (isNonEmpty) {
                mDoctorNoOfYearsExperienceTil.setError("");
                mDoctorNoOfYearsExperienceTil.clearError();
            }
        }

        if (!AndroidUtils.isEmptyString(mDoctorTitleEt.getText().toString())) {
            mDoctorTitleTil.setError("");
            mDoctorTitleTil.clearError();
        }
    }

    /**
     * On Selection of each title it shows with correct gender
     * @param parent
     * @param view
     * @param position
     * @param id
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        setProfileEdited();
        // Setting the title text and then checking a radio both fire listeners. The radio's
        // onCheckedChanged updates mSelectedGender and hides the gender error.
        mDoctorTitleEt.setText(mProfileTitleAutoCompleteAdapter.getItem(position).getName());
        initGender(mProfileTitleAutoCompleteAdapter.getItem(position).getGender());
    }

    /**
     * Saves the profile when the keyboard's done action is pressed
     * @param v
     * @param actionId
     * @param event
     * @return
     */
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // The keyboard's Done action runs the same save as the toolbar button. Returning true
        // reports the action as handled, and other actions are left to default handling.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            handleOnSave();
            return true;
        }
        return false;
    }
    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putString(EXTRAS_PHOTO_TARGET, mPhotoTarget);
        // The ArrayMap is copied into a HashMap so it can be stored with putSerializable and cast
        // back to a HashMap in initProofsFromSavedInstanceState.
        HashMap<String, Uri> photoUriMap = new HashMap<>();
        if (!AndroidUtils.isEmptyArrayMap(mPhotoUriMap)) {
            for (Map.Entry<String, Uri> entry : mPhotoUriMap.entrySet()) {
                String photoType = entry.getKey();
                photoUriMap.put(photoType, entry.getValue());
            }
        }
        // Field texts are saved separately from the maps, because restoring sets each field from
        // its saved text rather than rebuilding the text from the selections.
        outState.putString(EXTRAS_DOCTOR_TITLE, mDoctorTitleEt.getText().toString());
        outState.putString(EXTRAS_DOCTOR_NAME, mDoctorFullNameEt.getText().toString());
        outState.putString(EXTRAS_DOCTOR_GENDER, mSelectedGender);
        outState.putString(EXTRAS_YEARS_OF_EXPERIENCE, mDoctorNoOfYearsExperienceEt.getText().toString());
        outState.putString(EXTRAS_DOCTOR_REGISTRATION, mRegistrationNumberEt.getText().toString());

        outState.putString(EXTRAS_DOCTOR_CITY, mDoctorCityEt.getText().toString());
        outState.putString(EXTRAS_DOCTOR_SPECIALIZATION, mDoctorSpecializationEt.getText().toString());
        outState.putString(EXTRAS_DOCTOR_QUALIFICATION, mDoctorQualificationEt.getText().toString());

        // Maps and lists are saved as they are, including null ones for a profile that never had
        // them. The restore casts them back to the same types.
        outState.putSerializable(EXTRAS_CITY_MAP, mSelectedCityMap);
        outState.putSerializable(EXTRAS_SPECIALIZATION_MAP, mSelectedSpecializationMap);
        outState.putSerializable(EXTRAS_QUALIFICATION_MAP, mSelectedQualificationMap);
        outState.putParcelableArrayList(EXTRAS_QUALIFICATION_LIST, mSelectedDoctorEducationList);
        outState.putSerializable(EXTRAS_REGISTRATION_COUNCIL_MAP, mSelectedRegistrationCouncilMap);
        outState.putSerializable(EXTRAS_PHOTO_URI_MAP, photoUriMap);
        outState.putInt(EXTRAS_DOCTOR_FABRIC_ID, mDoctorFabricId);
        outState.putSerializable(EXTRAS_FABRIC_DOCTOR_SPECIALIZATION, mDoctorSpecializationFabricList);
        outState.putSerializable(EXTRAS_MASTER_FABRIC_DOCTOR_SPECIALIZATION, mDoctorSpecializationMasterList);
        outState.putSerializable(EXTRAS_FABRIC_DOCTOR_QUALIFICATION, mDoctorQualificationFabricList);
        outState.putSerializable(EXTRAS_MASTER_DOCTOR_QUALIFICATION, mDoctorQualificationMasterList);
        outState.putSerializable(EXTRAS_FABRIC_DOCTOR_REGISTRATION, mDoctorRegistrationFabricList);
        outState.putString(EXTRAS_DOCTOR_PHOTO_OLD_URL, mDoctorPhotoOldUrl);
        outState.putString(EXTRAS_DOCTOR_REGISTRATION_PHOTO_OLD_URL, mDoctorRegistrationPhotoOldUrl);
        outState.putInt(EXTRAS_DOCTOR_REGISTRATION_PHOTO_ID, mDoctorRegistrationPhotoId);
        outState.putString(EXTRAS_DOCTOR_QUALIFICATION_PHOTO_OLD_URL, mDoctorQualificationPhotoOldUrl);
        outState.putInt(EXTRAS_DOCTOR_QUALIFICATION_PHOTO_ID, mDoctorQualificationPhotoId);
        outState.putString(EXTRAS_DOCTOR_IDENTIFICATION_PHOTO_OLD_URL, mDoctorIdentificationPhotoOldUrl);
        outState.putInt(EXTRAS_DOCTOR_IDENTIFICATION_PHOTO_ID, mDoctorIdentificationPhotoId);
        outState.putBoolean(EXTRAS_HAS_REGISTRATIONS, mHasRegistrations);
        outState.putString(EXTRAS_DOCTOR_REGISTRATION_NUMBER, mDoctorRegistrationNumber);
        outState.putString(EXTRAS_DOCTOR_EXPERIENCE, mDoctorExperience);
        outState.putString(EXTRAS_DOCTOR_REGISTRATION_COUNCIL, mDoctorRegistrationCouncil);
        outState.putString(EXTRAS_DOCTOR_REGISTRATION_YEAR, mDoctorRegistrationYear);
        outState.putBoolean(EXTRAS_IS_ALL_FIELD_MANDATORY, mIsAllFieldsMandatory);
        outState.putBoolean(EXTRAS_IS_REGISTRATION_VERIFIED, mIsRegistrationVerified);
        outState.putBoolean(EXTRAS_IS_ALL_FIELD_MANDATORY, mIsAllFieldsMandatory);
        outState.putBoolean(IS_REG_PROOF_MANDATORY, mIsRegProofRequired);
        outState.putParcelable(EXTRA_EXISTING_DOCTOR_PROFILE, mExistingDoctorProfile);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent comes first so that getExtrasFromBundle reads the new intent's action and
        // flags. The form itself is not reloaded.
        setIntent(intent);
        getExtrasFromBundle();
    }

    /**
     * if is All Fields Mandatory is true it checks for doctor details else it will not check For Mandatory fields
     *
     * @return isvalid doctor details or not
     */
    private boolean isValidDoctorDetails() {
        // With false, only the name is checked unless the screen was opened with all fields
        // mandatory.
        return isValidDoctorDetails(false);
    }

    /**
     * It validates each doctor profile fields are filled properly or not.Here we use
     * isMandatoryFieldFilled to check if the field is mandatory and this field is empty or not..
     *
     * @param isMandatoryFieldFilled true to check the mandatory fields even when the screen does not require all fields.
     * @return If the doctor details are correct it will return true or else false.
     */
    private boolean isValidDoctorDetails(boolean isMandatoryFieldFilled) {
        // errorView collects the first field that failed; that field gets focus and is scrolled to
        // at the end. isValidDetails stays true only if every check that ran passed.
        View errorView = null;
        boolean isValidDetails = true;
        KeyboardUtils.hideKeyboardForActivity(this);
        // Creating the params object here lets validation run before handleOnSave has built a
        // request, as it does from onLoadFinished.
        if (mDoctorRequestParams == null) {
            mDoctorRequestParams = new JSONObject();
        }
        // The name is always checked. Empty text fails, and so does a trimmed length below 3 or
        // above 50. Example: "Al" fails and "Ali" passes.
        String doctorName = mDoctorFullNameEt.getText().toString().trim();
        if (AndroidUtils.isEmptyString(doctorName)) {
            mDoctorFullNameTil.setError(getString(R.string.edit_doctor_error_name));
            errorView = mDoctorFullNameTil.getEditText();
            isValidDetails = false;
        } else if (doctorName.trim().length() < 3 || doctorName.trim().length() > DOCTOR_NAME_MAX_LENGTH) {
            mDoctorFullNameTil.setError(getString(R.string.edit_name_error_length));
            errorView = mDoctorFullNameTil.getEditText();
            isValidDetails = false;
        }

        // The remaining checks run when the screen demands all fields or the caller forces them,
        // as onLoadFinished and onProfileUpdateComplete do.
        if (mIsAllFieldsMandatory || isMandatoryFieldFilled) {

            // Besides checking, this fills an empty title with the profile_title_dr string, so an
            // unverified doctor sends a title once these checks have run.
            if (!mIsRegistrationVerified) {
                String title = mDoctorTitleEt.getText().toString();
                if (AndroidUtils.isEmptyString(title)) {
                    title = getString(R.string.profile_title_dr);
                    mDoctorTitleEt.setText(title);
                }
            }

            // Each check below marks its own field and claims errorView only if no earlier check
            // already did.
            if (!mRadioMale.isChecked() && !mRadioFemale.isChecked()) {
                mGenderErrorTv.setVisibility(View.VISIBLE);
                if (errorView == null) {
                    errorView = mGenderErrorTv;
                }
                isValidDetails = false;
            } else {
                mGenderErrorTv.setVisibility(View.GONE);
            }

            if (AndroidUtils.isEmptyMap(mSelectedCityMap)) {
                mDoctorCityTil.setError(getString(R.string.edit_doctor_error_city));
                if (errorView == null) {
                    errorView = mDoctorCityTil.getEditText();
                }
                isValidDetails = false;
            } else {
                mDoctorCityTil.clearError();
            }

            if (AndroidUtils.isEmptyMap(mSelectedSpecializationMap)) {
                mDoctorSpecializationTil.setError(getString(R.string.edit_doctor_error_specialization));
                if (errorView == null) {
                    errorView = mDoctorSpecializationEt;
                }
                isValidDetails = false;
            } else {
                mDoctorSpecializationTil.clearError();
            }


            // Also stores the experience text in mDoctorExperience, trimmed just below, whether or
            // not it is empty.
            String noOfYearsExperience = mDoctorNoOfYearsExperienceEt.getText().toString();
            mDoctorExperience = noOfYearsExperience;
            if (AndroidUtils.isEmptyString(noOfYearsExperience)) {
                mDoctorNoOfYearsExperienceTil.setError(getString(R.string.edit_doctor_error_registration_year_of_exp));
                if (errorView == null) {
                    errorView = mDoctorNoOfYearsExperienceTil.getEditText();
                }
                isValidDetails = false;
            } else {
                mDoctorNoOfYearsExperienceTil.clearError();
            }
            mDoctorExperience = noOfYearsExperience.trim();


            // Qualifications fail if the map is empty or if isEducationComplete is false for any
            // selected entry.
            boolean qualificationComplete = true;
            if (AndroidUtils.isEmptyMap(mSelectedQualificationMap)) {
                qualificationComplete = false;
            } else {
                for (BaseProfile.Qualifications edu : mSelectedDoctorEducationList) {
                    if (!edu.isEducationComplete()) {
                        qualificationComplete = false;
                        break;
                    }
                }
            }

            if (!qualificationComplete) {
                mDoctorQualificationTil.setError(getString(R.string.edit_doctor_error_qualification));
                if (errorView == null) {
                    errorView = mDoctorQualificationEt;
                }
                isValidDetails = false;
            } else {
                mDoctorQualificationTil.clearError();
            }

            String registrationNumberName = mRegistrationNumberEt.getText().toString();
            // Needs both a selected council and text in the field. errorView is replaced only when
            // every earlier check passed, so an earlier failure keeps the focus.
            if (AndroidUtils.isEmptyMap(mSelectedRegistrationCouncilMap) || AndroidUtils.isEmptyString(registrationNumberName)) {
                mRegistrationNumberTil.setError(getString(R.string.edit_doctor_error_registration_details));
                if (isValidDetails) {
                    errorView = mRegistrationNumberTil.getEditText();
                }
                isValidDetails = false;
            } else {
                mRegistrationNumberTil.clearError();
            }

            // A proof counts as present if a new image waits in mPhotoUriMap or an old URL was
            // loaded. The proofs sit at the bottom of the form. When a proof is the first failure,
            // the form scrolls down instead of focusing a field.
            if (mIsRegProofRequired) {
                if (mPhotoUriMap.get(PhotoType.REGISTRATION_COUNCIL_PHOTO_PROOF) == null
                        && TextUtils.isEmpty(mDoctorRegistrationPhotoOldUrl)) {
                    mRegistrationProofErrorTv.setVisibility(View.VISIBLE);
                    if (isValidDetails) {
                        scrollDown();
                    }
                    isValidDetails = false;
                } else {
                    mRegistrationProofErrorTv.setVisibility(View.GONE);
                }
            }

            // The identity proof is checked under the mandatory rules regardless of
            // mIsRegProofRequired. The qualification proof is not checked here.
            if (mPhotoUriMap.get(PhotoType.IDENTIFICATION_PHOTO_PROOF) == null && TextUtils.isEmpty(mDoctorIdentificationPhotoOldUrl)) {
                mIdProofErrorTv.setVisibility(View.VISIBLE);
                if (isValidDetails) {
                    scrollDown();
                }
                isValidDetails = false;
            } else {
                mIdProofErrorTv.setVisibility(View.GONE);
            }
        }

        // Focus and scrolling happen once, for the earliest failing field recorded above.
        if (errorView != null) {
            errorView.requestFocus();
            focusOnView(errorView);
        }
        return isValidDetails;
    }

    /**
     * It will focus on the view
     * @param errorView
     */
    private void focusOnView(final View errorView) {
        // Returns early if any part of the view is already on screen. Otherwise the scroll is
        // posted, so it runs after pending layout when the offsets are final.
        if (isViewVisible(errorView)) return;

        new Handler().post(new Runnable() {
            @Override
            public void run() {
                Point point = new Point();
                getDeepChildOffset(mScrollView, errorView.getParent(), errorView, point);
                mScrollView.scrollTo(0, point.y);
            }
        });
    }

    private boolean isViewVisible(View v) {
        // getLocalVisibleRect fills the rectangle and returns true when any part of the view is
        // visible. The hit rect written just before only serves as that buffer.
        Rect scrollBounds = new Rect();
        mScrollView.getHitRect(scrollBounds);
        return v.getLocalVisibleRect(scrollBounds);
    }

    private void getDeepChildOffset(final ViewGroup mainParent, final ViewParent parent, final View child, final Point accumulatedOffset) {
        // Adds the child's left and top to the running offset and climbs one parent per call until
        // it reaches the scroll view. Example: a field at top 40, inside a group at top 300,
        // inside content at top 0, gives y = 340, which focusOnView scrolls to.
        ViewGroup parentGroup = (ViewGroup) parent;
        accumulatedOffset.x += child.getLeft();
        accumulatedOffset.y += child.getTop();
        if (parentGroup.equals(mainParent)) {
            return;
        }
        getDeepChildOffset(mainParent, parentGroup.getParent(), parentGroup, accumulatedOffset);
    }

    /**
     * * Check the profile details before creating the post params.
     * if the details are wrong it will return false else will set the post params and returns true;
     * @return Check the profile details before creating the post params.
     */
    private boolean isValidPostParams() {
        // Uses the non-forced validation, so here the mandatory fields are enforced only when the
        // screen was opened with all fields mandatory.
        if (!isValidDoctorDetails()) {
            return false;
        }

        try {
            // The title goes out only for unverified doctors, and setStringParam leaves it out
            // when empty.
            if (!mIsRegistrationVerified) {
                String doctorTitle = mDoctorTitleEt.getText().toString();
                setStringParam(mDoctorRequestParams, "title", doctorTitle);
            }

            // The session's name value is sent as the primary contact number, but only when a city
            // is selected. The email is sent whenever the session has one.
            String contactNumber = sessionManager.getName();
            if (!AndroidUtils.isEmptyString(contactNumber) && !AndroidUtils.isEmptyMap(mSelectedCityMap)) {
                mDoctorRequestParams.put("primary_contact_number", contactNumber);
            }
            String email = sessionManager.getEmail();
            if (!AndroidUtils.isEmptyString(email)) {
                mDoctorRequestParams.put("primary_email_address", email);
            }

            // For a saved profile, name, gender, experience and city are sent only when they
            // differ from the baseline; with a fabric id of 0 they are always sent. Example:
            // baseline experience 12 and field "12" send nothing, while "13" sends
            // experience_years 13.
            String doctorName = mDoctorFullNameEt.getText().toString().trim();
            if (mDoctorFabricId == 0 || !mExistingDoctorProfile.name.equals(doctorName)) {
                setStringParam(mDoctorRequestParams, "name", doctorName);
            }

            String gender = "";
            if (mRadioMale.isChecked()) {
                gender = "M";
            } else if (mRadioFemale.isChecked()) {
                gender = "F";
            }

            // Gender is compared ignoring case, and setStringParam leaves out an empty gender.
            if (mDoctorFabricId == 0 || !gender.equalsIgnoreCase(mExistingDoctorProfile.gender)) {
                setStringParam(mDoctorRequestParams, "gender", gender);
            }

            mDoctorExperience = mDoctorNoOfYearsExperienceEt.getText().toString().trim();
            if (!AndroidUtils.isEmptyString(mDoctorExperience)) {
                if (mDoctorFabricId == 0 || mExistingDoctorProfile.experienceYears != Integer.parseInt(mDoctorExperience)) {
                    mDoctorRequestParams.put("experience_years", Integer.parseInt(mDoctorExperience));
                }
            }
            if (!AndroidUtils.isEmptyMap(mSelectedCityMap)) {
                // Only the first key of the city map is sent.
                long cityId = (Long) mSelectedCityMap.keySet().toArray()[0];
                if (mDoctorFabricId == 0 || mExistingDoctorProfile.cityId != cityId) {
                    mDoctorRequestParams.put("city_id", cityId);
                }
            }
            // Specializations are built only for a non-empty selection. The qualification and
            // registration builders always run and decide for themselves whether to attach their
            // set.
            if (!AndroidUtils.isEmptyMap(mSelectedSpecializationMap)) {
                setUpdatedDoctorSpecializations(mDoctorRequestParams);
            }
            setUpdatedDoctorQualifications(mDoctorRequestParams);
            setUpdatedDoctorRegistrationCouncils(mDoctorRequestParams);
            return true;
        } catch (JSONException e) {
            CrashLogger.logThrowable(e);
            // A JSON failure is logged and stops the save, just as a failed validation would.
            return false;
        }
    }

    /**
     * Sets the added, updated and soft deleted qualifications to the json post params
     * @param param
     * @throws JSONException
     */
    private void setUpdatedDoctorQualifications(JSONObject param) throws JSONException {
        JSONObject qualificationSetObject;
        JSONArray addedJSONArray;
        JSONArray softdeletedJSONArray;
        JSONArray updatedJSONArray;
        JSONObject qualification;

        // Builds the added, updated and soft_deleted arrays. Updated entries carry the stored id;
        // added entries have none.
        qualificationSetObject = new JSONObject();
        addedJSONArray = new JSONArray();
        softdeletedJSONArray = new JSONArray();
        updatedJSONArray = new JSONArray();

        // Comparing needs both a saved profile and the master ids loaded from the cursor.
        // Otherwise every selected qualification is sent as added.
        if (mDoctorFabricId > 0 && !AndroidUtils.isEmptyList(mDoctorQualificationMasterList)) {

            // Example: loaded fabric ids ["11", "12"]. A selection with 11 as loaded, 12 with a
            // changed year and one new degree gives added [new], updated [12] and soft_deleted [].
            // "As loaded" means the baseline list contains the object, so equality of
            // Qualifications decides.
            for (BaseProfile.Qualifications qualification2 : mSelectedDoctorEducationList) {
                if (!mDoctorQualificationFabricList.contains(String.valueOf(qualification2.getFabricId()))) {
                    //add added to json array
                    qualification = new JSONObject();
                    qualification.put("qualification", String.valueOf(qualification2.getDegreeId()));
                    qualification.put("college", String.valueOf(qualification2.getCollegeId()));
                    qualification.put("completion_year", String.valueOf(qualification2.getCompletionYear()));
                    addedJSONArray.put(qualification);
                } else if (mDoctorFabricId == 0 || mExistingDoctorProfile.qualificationList.contains(qualification2)) {
                    // unchanged qualification, nothing to send
                } else {
                    qualification = new JSONObject();
                    qualification.put("id", String.valueOf(qualification2.getFabricId()));
                    qualification.put("qualification", String.valueOf(qualification2.getDegreeId()));
                    qualification.put("college", String.valueOf(qualification2.getCollegeId()));
                    qualification.put("completion_year", String.valueOf(qualification2.getCompletionYear()));

                    updatedJSONArray.put(qualification);
                }
            }

            // Each loaded fabric id that no selected qualification carries is sent as soft
            // deleted. Dropping 12 in the example above gives soft_deleted [{"id": "12"}].
            for (String doctorQualificationFabricId : mDoctorQualificationFabricList) {
                boolean isDeleted = true;
                for (BaseProfile.Qualifications qualification2 : mSelectedDoctorEducationList) {
                    if (!AndroidUtils.isEmptyString((qualification2.getFabricId()))
                            && String.valueOf(qualification2.getFabricId()).equals(doctorQualificationFabricId)) {
                        isDeleted = false;
                    }
                }
                if (isDeleted) {
                    qualification = new JSONObject();
                    qualification.put("id", doctorQualificationFabricId);
                    softdeletedJSONArray.put(qualification);
                }
            }
        } else {
            // With no diffing, every selected qualification is sent as added, and an empty or null
            // list leaves all three arrays empty.
            if (!AndroidUtils.isEmptyList(mSelectedDoctorEducationList)) {
                for (BaseProfile.Qualifications qualification2 : mSelectedDoctorEducationList) {
                    qualification = new JSONObject();
                    qualification.put("qualification", String.valueOf(qualification2.getDegreeId()));
                    qualification.put("college", String.valueOf(qualification2.getCollegeId()));
                    qualification.put("completion_year", String.valueOf(qualification2.getCompletionYear()));
                    addedJSONArray.put(qualification);
                }
            }
        }
        qualificationSetObject.put("added", addedJSONArray);
        qualificationSetObject.put("updated", updatedJSONArray);
        qualificationSetObject.put("soft_deleted", softdeletedJSONArray);

        // The set is attached only for a new profile or after the qualification screen returned
        // OK, so an untouched section leaves the stored qualifications as they are.
        if ((mDoctorFabricId == 0 || mExistingDoctorProfile.hasEditQualification)) {
            setJsonParam(param, "qualifications", qualificationSetObject);
        }
    }

    /**
     * Sets the added or updated registration to the json post params
     * @param params
     * @throws JSONException
     */
    private void setUpdatedDoctorRegistrationCouncils(JSONObject params) throws JSONException {
        JSONObject latestRegistration;
        JSONObject verifiedRegistration = new JSONObject();
        JSONObject registrationSetObject;
        JSONArray addedRegistrationJSONArray = new JSONArray();
        JSONArray updatedRegistrationJSONArray = new JSONArray();

        registrationSetObject = new JSONObject();
        latestRegistration = new JSONObject();
        verifiedRegistration = new JSONObject();
        // With loaded registrations on a saved profile, the details go into an updated entry
        // carrying the first loaded registration id. Otherwise they go into an added entry.
        if (mHasRegistrations && mDoctorFabricId > 0) {
            verifiedRegistration.put("id", mDoctorRegistrationFabricList.get(0));
            setDoctorRegistrationDetails(verifiedRegistration);
        } else {
            setDoctorRegistrationDetails(latestRegistration);
        }
        // An added entry is sent only when setDoctorRegistrationDetails put at least one field in
        // it. Example for a new profile: number "A123", year "2010" and council {4: X} give added
        // [{registration_number: A123, registration_year: 2010, registration_council_id: 4}] and
        // updated [].
        if (latestRegistration.length() > 0) {
            addedRegistrationJSONArray.put(latestRegistration);
        }
        if ((verifiedRegistration.length() > 0) && (mDoctorFabricId == 0 || mExistingDoctorProfile.isHasEditRegistration)) {
            updatedRegistrationJSONArray.put(verifiedRegistration);
        }

        registrationSetObject.put("added", addedRegistrationJSONArray);
        registrationSetObject.put("updated", updatedRegistrationJSONArray);
        registrationSetObject.put("soft_deleted", new JSONArray());
        // As with qualifications, the set is attached only for a new profile or after the
        // registration screen returned OK.
        if (mDoctorFabricId == 0 || mExistingDoctorProfile.isHasEditRegistration) {
            setJsonParam(params, "registrations", registrationSetObject);
        }
    }

    /**
     * Sets the added and soft deleted specializations to the json post params
     * @param params
     * @throws JSONException
     */
    private void setUpdatedDoctorSpecializations(JSONObject params) throws JSONException {
        JSONObject specializationsSetObject;
        JSONArray addedJSONArray;
        JSONArray updatedJSONArray;
        JSONArray softdeletedJSONArray;

        specializationsSetObject = new JSONObject();
        addedJSONArray = new JSONArray();
        updatedJSONArray = new JSONArray();
        softdeletedJSONArray = new JSONArray();
        // Selected ids are Longs while the loaded master ids are Strings, so each comparison below
        // converts one side.
        List<Long> specializationMasterNewIdList = new ArrayList<>(mSelectedSpecializationMap.keySet());

        // Example: loaded master ["3", "7"], fabric ["101", "102"] and selection {3, 9}. 9 is
        // added as subspecialization_id 9, and index 1 (master 7) is soft deleted with id "102".
        // Specializations never go under updated.
        if (mDoctorFabricId != 0 && !AndroidUtils.isEmptyList(mDoctorSpecializationMasterList)) {
            for (Long specializationMasterNewId : specializationMasterNewIdList) {
                if (!mDoctorSpecializationMasterList.contains(String.valueOf(specializationMasterNewId))) {
                    //add added to json array
                    JSONObject specialization = new JSONObject();
                    specialization.put("subspecialization_id", specializationMasterNewId);
                    addedJSONArray.put(specialization);
                }
            }

            // Soft deletes use the fabric id at the same index as the missing master id, so the
            // two loaded lists must be parallel.
            for (int i = 0, len = mDoctorSpecializationFabricList.size(); i < len; i++) {
                if (!specializationMasterNewIdList
                        .contains(Long.valueOf(mDoctorSpecializationMasterList.get(i).trim()))) {
                    JSONObject softDeletedSpecialization = new JSONObject();
                    softDeletedSpecialization.put("id", mDoctorSpecializationFabricList.get(i));
                    softdeletedJSONArray.put(softDeletedSpecialization);
                }
            }
        } else {
            // With no saved profile or no loaded master ids, every selected specialization is sent
            // as added.
            for (Long specializationMasterNewId : specializationMasterNewIdList) {
                JSONObject specialization = new JSONObject();
                specialization.put("subspecialization_id", specializationMasterNewId);
                addedJSONArray.put(specialization);
            }
        }

        specializationsSetObject.put("added", addedJSONArray);
        specializationsSetObject.put("updated", updatedJSONArray);
        specializationsSetObject.put("soft_deleted", softdeletedJSONArray);
        // Attached only for a new profile or after the specialization screen returned OK.
        if (mDoctorFabricId == 0 || mExistingDoctorProfile.hasEditSpecialization) {
            setJsonParam(params, "specializations", specializationsSetObject);
        }
    }

    /**
     * Puts the registration number, year and council that are set to the given json object
     * @param params
     * @throws JSONException
     */
    private void setDoctorRegistrationDetails(JSONObject params) throws JSONException {
        // Each field is written only when set. The council id is the first key of the council map,
        // and its value stays a Long.
        if (!AndroidUtils.isEmptyString(mDoctorRegistrationNumber)) {
            params.put("registration_number", mDoctorRegistrationNumber);
        }
        if (!AndroidUtils.isEmptyString(mDoctorRegistrationYear)) {
            params.put("registration_year", mDoctorRegistrationYear);
        }
        if (!AndroidUtils.isEmptyMap(mSelectedRegistrationCouncilMap)) {
            params.put("registration_council_id", mSelectedRegistrationCouncilMap.keySet().toArray()[0]);
        }
    }

    /**
     * Puts the value to the json object when it is not null
     * @param to
     * @param paramName
     * @param value
     * @throws JSONException
     */
    private void setJsonParam(JSONObject to, String paramName, JSONObject value) throws JSONException {
        // A null set is skipped rather than written as a null value.
        if (value != null) {
            to.put(paramName, value);
        }
    }

    /**
     * if param value is not empty it will set the value to json object
     * @param to
     * @param paramName
     * @param value
     * @throws JSONException
     */
    private void setStringParam(JSONObject to, String paramName, String value) throws JSONException {
        // Empty values are left out rather than sent as "", so an empty string field adds nothing
        // to the request.
        if (!AndroidUtils.isEmptyString(value)) {
            to.put(paramName, value);
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Both radios share this listener, so it can run for the unchecked radio and for the
        // checked one. The gender is read from both radios' current state, not from isChecked, so
        // the result is the same whichever call comes last.
        setProfileEdited();
        if (mGenderErrorTv.getVisibility() == View.VISIBLE) {
            mGenderErrorTv.setVisibility(View.GONE);
        }
        mSelectedGender = "";
        if (mRadioMale.isChecked()) {
            mSelectedGender = "M";
        } else if (mRadioFemale.isChecked()) {
            mSelectedGender = "F";
        }
    }

    /**
     * Here we will get the arguments from the intent
     */
    private void getExtrasFromBundle() {
        Intent extras = getIntent();
        // Missing extras default to "not all fields mandatory" and "registration proof required".
        mAction = extras.getAction();
        mIsAllFieldsMandatory = extras.getBooleanExtra(IS_ALL_FIELDS_MANDATORY, false);
        mIsRegProofRequired = extras.getBooleanExtra(IS_REG_PROOF_MANDATORY, true);
    }

    /**
     * Starts the activity.
     * @param context
     */
    public static void start(final Context context) {
        // Opens with no extras, so all fields are optional and the registration proof counts as
        // required whenever the mandatory checks run.
        Intent intent = new Intent(context, EditDoctorActivity.class);
        context.startActivity(intent);
    }

    /**
     * Starts the activity for a result from the fragment.
     * @param fragment
     * @param isAllFieldsMandatory
     * @param requestCode
     * @param isRegProofRequired
     */
    public static void startForResult(Fragment fragment, final boolean isAllFieldsMandatory, final int requestCode, boolean isRegProofRequired) {
        // Puts both flags. The fragment receives the result under the given request code, with
        // RESULT_OK after a successful save.
        Intent intent = new Intent(fragment.getContext(), EditDoctorActivity.class);
        intent.putExtra(IS_ALL_FIELDS_MANDATORY, isAllFieldsMandatory);
        intent.putExtra(IS_REG_PROOF_MANDATORY, isRegProofRequired);
        fragment.startActivityForResult(intent, requestCode);
    }

    /**
     * Starts the activity with the given mandatory field settings.
     * @param context
     * @param isAllFieldsMandatory
     * @param isRegProofRequired
     */
    public static void start(final Context context, boolean isAllFieldsMandatory, boolean isRegProofRequired) {
        // Same two flags, started without waiting for a result.
        Intent intent = new Intent(context, EditDoctorActivity.class);
        intent.putExtra(IS_ALL_FIELDS_MANDATORY, isAllFieldsMandatory);
        intent.putExtra(IS_REG_PROOF_MANDATORY, isRegProofRequired);
        context.startActivity(intent);
    }

    /**
     * Starts the activity for a result from the activity.
     * @param activity
     * @param requestCode
     */
    public static void start(final Activity activity, final int requestCode) {
        // Opens for a result with no extras, so the defaults from getExtrasFromBundle apply.
        Intent intent = new Intent(activity, EditDoctorActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Starts the activity for a result from the activity.
     * @param activity
     * @param isAllFieldsMandatory
     * @param requestCode
     * @param isRegProofRequired
     */
    public static void startForResult(Activity activity, final boolean isAllFieldsMandatory, final int requestCode, boolean isRegProofRequired) {
        Intent intent = new Intent(activity, EditDoctorActivity.class);
        intent.putExtra(IS_ALL_FIELDS_MANDATORY, isAllFieldsMandatory);
        intent.putExtra(IS_REG_PROOF_MANDATORY, isRegProofRequired);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Starts the activity for a result from the fragment.
     * @param fragment
     * @param isAllFieldsMandatory
     * @param requestCode
     */
    public static void startForResult(Fragment fragment, final boolean isAllFieldsMandatory, final int requestCode) {
        // No registration proof flag is put, so it defaults to required.
        Intent intent = new Intent(fragment.getContext(), EditDoctorActivity.class);
        intent.putExtra(IS_ALL_FIELDS_MANDATORY, isAllFieldsMandatory);
        fragment.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injection comes before super.onCreate, so profileManager and sessionManager are set
        // before anything later in the lifecycle uses them.
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile_edit_doctor);
        ActivityExtensionsKt.getToolbarHelper(this).setUpToolbarWithButton(getString(R.string.edit_basic_profile), getString(R.string.button_label_save), this);

        // Order matters: extras first, then initViews, which also creates mPhotoUriMap. Only then
        // do the restore or the loader run, and both write into those views and that map.
        getExtrasFromBundle();
        initViews();

        // After recreation the form comes from the bundle and the loader is not started, so
        // unsaved edits survive. setSelectedImage redraws the old-URL photos, which the bundle
        // stores only as strings.
        if (savedInstanceState != null) {
            initDataFromSavedInstanceState(savedInstanceState);
            setSelectedImage();
            mProgressRl.setVisibility(View.GONE);
            mContentLl.setVisibility(View.VISIBLE);
            mDoctorTitleTil.setVisibility(mIsRegistrationVerified ? View.GONE : View.VISIBLE);
        } else {
            // On a fresh start, the loader's result in onLoadFinished is what hides the progress
            // layout and shows the content.
            getSupportLoaderManager().initLoader(LOADER_ID, null, this);
        }
        // The screen view is tracked on every creation, including recreation from saved state.
        ProfileEventTracker.ProfileEditor.trackViewed("Doctor");
    }

    /**
     *  Here we loads all doctor details again from old saved instance state
     * @param savedInstanceState
     */
    private void initDataFromSavedInstanceState(Bundle savedInstanceState) {
        mPhotoTarget = savedInstanceState.getString(EXTRAS_PHOTO_TARGET);
        mDoctorTitleEt.setText(savedInstanceState.getString(EXTRAS_DOCTOR_TITLE));
        mDoctorFullNameEt.setText(savedInstanceState.getString(EXTRAS_DOCTOR_NAME));
        // The radio listeners are already attached from initViews, so restoring a gender also runs
        // onCheckedChanged. That sets mSelectedGender and marks the profile as edited.
        setDoctorGender(savedInstanceState.getString(EXTRAS_DOCTOR_GENDER));
        mDoctorCityEt.setText(savedInstanceState.getString(EXTRAS_DOCTOR_CITY));
        mDoctorSpecializationEt.setText(savedInstanceState.getString(EXTRAS_DOCTOR_SPECIALIZATION));
        mDoctorNoOfYearsExperienceEt.setText(savedInstanceState.getString(EXTRAS_YEARS_OF_EXPERIENCE));
        mDoctorQualificationEt.setText(savedInstanceState.getString(EXTRAS_DOCTOR_QUALIFICATION));
        mRegistrationNumberEt.setText(savedInstanceState.getString(EXTRAS_DOCTOR_REGISTRATION));
        // Unchecked casts. The types must match what onSaveInstanceState stored under each key.
        mSelectedCityMap = (HashMap<Long, String>) savedInstanceState.getSerializable(EXTRAS_CITY_MAP);
        mSelectedSpecializationMap = (HashMap<Long, String>) savedInstanceState.getSerializable(EXTRAS_SPECIALIZATION_MAP);
        mSelectedQualificationMap = (HashMap<String, String>) savedInstanceState.getSerializable(EXTRAS_QUALIFICATION_MAP);
        mSelectedDoctorEducationList = savedInstanceState.getParcelableArrayList(EXTRAS_QUALIFICATION_LIST);
        mSelectedRegistrationCouncilMap = (HashMap<Long, String>) savedInstanceState.getSerializable(EXTRAS_REGISTRATION_COUNCIL_MAP);
        mDoctorFabricId = savedInstanceState.getInt(EXTRAS_DOCTOR_FABRIC_ID);
        mDoctorSpecializationFabricList = (ArrayList<String>) savedInstanceState.getSerializable(EXTRAS_FABRIC_DOCTOR_SPECIALIZATION);
        mDoctorSpecializationMasterList = (ArrayList<String>) savedInstanceState.getSerializable(EXTRAS_MASTER_FABRIC_DOCTOR_SPECIALIZATION);
        mDoctorQualificationFabricList = (ArrayList<String>) savedInstanceState.getSerializable(EXTRAS_FABRIC_DOCTOR_QUALIFICATION);
        mDoctorQualificationMasterList = (ArrayList<String>) savedInstanceState.getSerializable(EXTRAS_MASTER_DOCTOR_QUALIFICATION);
        mDoctorRegistrationFabricList = (ArrayList<String>) savedInstanceState.getSerializable(EXTRAS_FABRIC_DOCTOR_REGISTRATION);
        mDoctorPhotoOldUrl = savedInstanceState.getString(EXTRAS_DOCTOR_PHOTO_OLD_URL);
        mDoctorRegistrationPhotoOldUrl = savedInstanceState.getString(EXTRAS_DOCTOR_REGISTRATION_PHOTO_OLD_URL);
        mDoctorRegistrationPhotoId = savedInstanceState.getInt(EXTRAS_DOCTOR_REGISTRATION_PHOTO_ID);
        mDoctorQualificationPhotoOldUrl = savedInstanceState.getString(EXTRAS_DOCTOR_QUALIFICATION_PHOTO_OLD_URL);
        mDoctorQualificationPhotoId = savedInstanceState.getInt(EXTRAS_DOCTOR_QUALIFICATION_PHOTO_ID);
        mDoctorIdentificationPhotoOldUrl = savedInstanceState.getString(EXTRAS_DOCTOR_IDENTIFICATION_PHOTO_OLD_URL);
        mDoctorIdentificationPhotoId = savedInstanceState.getInt(EXTRAS_DOCTOR_IDENTIFICATION_PHOTO_ID);
        mHasRegistrations = savedInstanceState.getBoolean(EXTRAS_HAS_REGISTRATIONS);
        mDoctorRegistrationNumber = savedInstanceState.getString(EXTRAS_DOCTOR_REGISTRATION_NUMBER);
        mDoctorExperience = savedInstanceState.getString(EXTRAS_DOCTOR_EXPERIENCE);
        mDoctorRegistrationCouncil = savedInstanceState.getString(EXTRAS_DOCTOR_REGISTRATION_COUNCIL);
        mDoctorRegistrationYear = savedInstanceState.getString(EXTRAS_DOCTOR_REGISTRATION_YEAR);
        // Bundle values override what getExtrasFromBundle read from the intent earlier in
        // onCreate.
        mIsAllFieldsMandatory = savedInstanceState.getBoolean(EXTRAS_IS_ALL_FIELD_MANDATORY);
        mExistingDoctorProfile = savedInstanceState.getParcelable(EXTRA_EXISTING_DOCTOR_PROFILE);
        mIsRegistrationVerified = savedInstanceState.getBoolean(EXTRAS_IS_REGISTRATION_VERIFIED);
        mIsRegProofRequired = savedInstanceState.getBoolean(IS_REG_PROOF_MANDATORY);
        // Proofs are restored last, after the old URLs above. The setSelectedImage call that
        // follows in onCreate prefers these restored Uris over the URLs.
        initProofsFromSavedInstanceState(savedInstanceState);
    }

    private void initProofsFromSavedInstanceState(Bundle outState) {
        // Each saved Uri goes back into mPhotoUriMap and its slot is redrawn from it. The proof
        // error texts are hidden because the slot now holds an image.
        HashMap<String, Uri> photoUriMap = (HashMap<String, Uri>) outState
                .getSerializable(EXTRAS_PHOTO_URI_MAP);
        if (photoUriMap != null && !photoUriMap.isEmpty()) {
            for (Map.Entry<String, Uri> entry : photoUriMap.entrySet()) {
                String photoType = entry.getKey();
                mPhotoUriMap.put(photoType, entry.getValue());
                switch (photoType) {
                    case PhotoType.PROFILE_PHOTO:
                        setPhoto(PhotoType.PROFILE_PHOTO, "");
                        break;
                    case PhotoType.REGISTRATION_COUNCIL_PHOTO_PROOF:
                        mRegistrationProofErrorTv.setVisibility(View.GONE);
                        setPhoto(PhotoType.REGISTRATION_COUNCIL_PHOTO_PROOF, "");
                        break;
                    case PhotoType.QUALIFICATION_PHOTO_PROOF:
                        mQualificationProofErrorTv.setVisibility(View.GONE);
                        setPhoto(PhotoType.QUALIFICATION_PHOTO_PROOF, "");
                        break;
                    case PhotoType.IDENTIFICATION_PHOTO_PROOF:
                        mIdProofErrorTv.setVisibility(View.GONE);
                        setPhoto(PhotoType.IDENTIFICATION_PHOTO_PROOF, "");
                        break;
                }
            }
        }
    }


    /**
     * It inits the cursor Doctor profile with its details
     * @param id
     * @param args
     * @return
     */
    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // No selection, arguments or sort order are passed, so the loader returns every row at
        // DoctorsContract.CONTENT_URI. initDoctorEdit reads only the first row.
        return CursorUtils.createLoader(this, DoctorsContract.CONTENT_URI, DoctorsContract.FULL_PROJECTION, null, null, null);
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        // A filled cursor shows the form and fills it and the baseline. Only then are the
        // remaining listeners attached, so loading does not count as editing.
        if (!CursorUtils.isEmptyCursor(data)) {
            mProgressRl.setVisibility(View.GONE);
            mContentLl.setVisibility(View.VISIBLE);
            initDoctorEdit(data);
            addTextChangeListener();
            // For any action other than the two add actions, including none, the forced validation
            // marks missing fields right away. Adding a doctor starts without error marks.
            if (mAction == null || !(ACTION_ADD_DOCTOR_WITH_RESULT.equalsIgnoreCase(mAction) || ACTION_ADD_DOCTOR.equalsIgnoreCase(mAction))) {
                isValidDoctorDetails(true);
            }
        } else {
            // With no row, a message is shown if the profile service is enabled. Otherwise only
            // the progress layout is hidden.
            if (sessionManager.hasService(Service.PROFILE)) {
                ActivityExtensionsKt.getActivityHelper(this).showMessage(getString(R.string.no_data));
            } else {
                mProgressRl.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {

    }

    private void addTextChangeListener() {
        // Watchers and radio listeners go on here, after the fill. Name and experience already had
        // watchers from initListeners.
        mDoctorTitleEt.addTextChangedListener(this);
        mDoctorFullNameTil.getEditText().addTextChangedListener(this);
        mDoctorCityTil.getEditText().addTextChangedListener(this);
        mDoctorSpecializationTil.getEditText().addTextChangedListener(this);
        mDoctorQualificationTil.getEditText().addTextChangedListener(this);
        mRegistrationNumberTil.getEditText().addTextChangedListener(this);
        mDoctorNoOfYearsExperienceTil.getEditText().addTextChangedListener(this);
        mRadioMale.setOnCheckedChangeListener(this);
        mRadioFemale.setOnCheckedChangeListener(this);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // onCreate gave the toolbar button this activity as its listener, so saving from the
        // toolbar arrives here.
        if (id == R.id.toolbar_button) {
            handleOnSave();
        } else if (id == R.id.edit_doctor_btn_photo
                || id == R.id.edit_doctor_iv_photo
                || id == R.id.profile_edit_doctor_btn_add_registration_proof
                || id == R.id.profile_edit_doctor_btn_edit_registration_proof
                || id == R.id.profile_edit_doctor_btn_add_qualification_proof
                || id == R.id.profile_edit_doctor_btn_edit_qualification_proof
                || id == R.id.profile_edit_doctor_btn_edit_id_proof
                || id == R.id.profile_edit_doctor_btn_add_id_proof) {
            // Picker buttons and the profile photo open the gallery for the matching slot, while
            // the thumbnails open the viewer. Focus is cleared afterwards in both cases.
            handleDoctorPhotoEditClick(view.getId());
            clearFieldFocuses();
            ProfileEventTracker.ProfileEditor.trackInteracted("Doctor", "Proofs");
        } else if (id == R.id.iv_thumbnail_registration_proof
                || id == R.id.iv_thumbnail_qualification_proof
                || id == R.id.iv_thumbnail_id_proof) {
            handleProofPhotoViewClick(view.getId());
            ProfileEventTracker.ProfileEditor.trackInteracted("Doctor", "Proofs");
            clearFieldFocuses();
        } else if (id == R.id.edit_specialisation_et) {
            // The text fields open selection screens, whose results come back through
            // onActivityResult.
            handleSpecializationEditClick();
            ProfileEventTracker.ProfileEditor.trackInteracted("Doctor", "Specialisations");
        } else if (id == R.id.edit_qualification_et) {
            handleQualificationEditClick();
            ProfileEventTracker.ProfileEditor.trackInteracted("Doctor", "Education");
        } else if (id == R.id.edit_city_et) {
            handleCityEditClick();
            ProfileEventTracker.ProfileEditor.trackInteracted("Doctor", "City");
        } else if (id == R.id.registration_number_et) {
            handleRegistrationDetailEditClick();
            ProfileEventTracker.ProfileEditor.trackInteracted("Doctor", "Registration");
        }
    }

    /**
     * Opens the gallery to pick the profile photo or the proof whose button was clicked
     * @param viewId
     */
    private void handleDoctorPhotoEditClick(int viewId) {
        // mPhotoTarget is set before the picker opens, because handlePhotoSelection learns the
        // slot only from it.
        if (viewId == R.id.edit_doctor_btn_photo || viewId == R.id.edit_doctor_iv_photo) {
            mPhotoTarget = PhotoType.PROFILE_PHOTO;
            GalleryActivity.openImagePicker(this, false);
            ProfileEventTracker.ProfileEditor.trackInteracted("Doctor", "Photo");
        } else if (viewId == R.id.profile_edit_doctor_btn_add_registration_proof
                || viewId == R.id.profile_edit_doctor_btn_edit_registration_proof) {
            mPhotoTarget = PhotoType.REGISTRATION_COUNCIL_PHOTO_PROOF;
            GalleryActivity.openImagePickerWithSource(this, false, "Registration");
            ProfileEventTracker.Document.trackInteracted("Registration", true);
            ProfileEventTracker.ProfileEditor.trackInteracted("Doctor", "Proofs");
        } else if (viewId == R.id.profile_edit_doctor_btn_add_qualification_proof
                || viewId == R.id.profile_edit_doctor_btn_edit_qualification_proof) {
            mPhotoTarget = PhotoType.QUALIFICATION_PHOTO_PROOF;
            GalleryActivity.openImagePickerWithSource(this, false, "Qualification");
            ProfileEventTracker.Document.trackInteracted("Degree", true);
            ProfileEventTracker.ProfileEditor.trackInteracted("Doctor", "Proofs");
        } else if (viewId == R.id.profile_edit_doctor_btn_edit_id_proof
                || viewId == R.id.profile_edit_doctor_btn_add_id_proof) {
            mPhotoTarget = PhotoType.IDENTIFICATION_PHOTO_PROOF;
            GalleryActivity.openImagePickerWithSource(this, false, "Photo Id");
            ProfileEventTracker.Document.trackInteracted("Photo Id", true);
            ProfileEventTracker.ProfileEditor.trackInteracted("Doctor", "Proofs");
        }
    }

    /**
     * Shows the picked proof photo, or the uploaded one when none was picked
     * @param viewId
     */
    private void handleProofPhotoViewClick(int viewId) {
        if (viewId == R.id.iv_thumbnail_registration_proof) {
            // A picked image that is not yet uploaded is shown in preference to the stored URL.
            if (mPhotoUriMap.get(PhotoType.REGISTRATION_COUNCIL_PHOTO_PROOF) != null) {
                GalleryActivity.openGalleryWithUri(this, mPhotoUriMap.get(PhotoType.REGISTRATION_COUNCIL_PHOTO_PROOF));
            } else {
                GalleryActivity.openGalleryWithUrl(this, mDoctorRegistrationPhotoOldUrl);
            }
        } else if (viewId == R.id.iv_thumbnail_qualification_proof) {
            if (mPhotoUriMap.get(PhotoType.QUALIFICATION_PHOTO_PROOF) != null) {
                GalleryActivity.openGalleryWithUri(this, mPhotoUriMap.get(PhotoType.QUALIFICATION_PHOTO_PROOF));
            } else {
                GalleryActivity.openGalleryWithUrl(this, mDoctorQualificationPhotoOldUrl);
            }
        } else if (viewId == R.id.iv_thumbnail_id_proof) {
            if (mPhotoUriMap.get(PhotoType.IDENTIFICATION_PHOTO_PROOF) != null) {
                GalleryActivity.openGalleryWithUri(this, mPhotoUriMap.get(PhotoType.IDENTIFICATION_PHOTO_PROOF));
            } else {
                GalleryActivity.openGalleryWithUrl(this, mDoctorIdentificationPhotoOldUrl);
            }
        }
    }

    /**
     * Clears the focus from the input fields
     */
    private void clearFieldFocuses() {
        // afterTextChanged and onTextChanged decide by focus. Clearing it keeps text set later by
        // code from being taken as an edit of these fields.
        mDoctorFullNameEt.clearFocus();
        mDoctorCityEt.clearFocus();
        mDoctorSpecializationEt.clearFocus();
        mDoctorQualificationEt.clearFocus();
        mDoctorNoOfYearsExperienceEt.clearFocus();
        mRegistrationNumberEt.clearFocus();
    }

    /**
     * It shows an alert on the screen for notifying the user that his changes will go live only after all fields are completed
     */
    private void showChangesWontGoLiveAlert() {
        // Shown only after a successful update of a published profile that still fails the forced
        // checks. The positive button keeps the form open for completion; cancel finishes without
        // setting a result.
        AlertDialogHelper.Builder builder = new AlertDialogHelper.Builder(
                this, R.style.AppTheme_Dialog_Alert);
        builder.setTitle(getString(R.string.profile_changes_wont_go_live));
        builder.setMessage(getString(R.string.profile_changes_wont_go_live_message));
        builder.setPositiveButtonResource(R.string.profile_fill_required_info,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        builder.setNegativeButtonResource(android.R.string.cancel,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        finish();
                    }
                });
        builder.create().show();

    }

    @Override
    public void onDestroy() {
        // The success paths can finish while the dialog is still showing, so it is dismissed here
        // to keep it from outliving the activity window.
        super.onDestroy();
        if (mProgressDialogPlus != null && mProgressDialogPlus.isShowing()) {
            mProgressDialogPlus.dismiss();
        }
    }

    /**
     * Passes the results of the selection screens to their handlers
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Codes not matched here go to super, so other results still reach their default handling.
        switch (requestCode) {
            case REQUEST_CODE_SELECT_CITY:
                handleCitySelection(resultCode, data);
                break;

            case REQUEST_CODE_SELECT_SPECIALIZATION:
                handleSpecializationSelection(resultCode, data);
                break;
            case REQUEST_CODE_SELECT_QUALIFICATION:
                handleQualificationSelection(resultCode, data);
                break;

            case 5012: // photo picked in the gallery
                handlePhotoSelection(resultCode, data);
                break;

            case REQUEST_CODE_SELECT_REGISTRATION:
                onRegistrationDetailChange(resultCode, data);
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    /**
     * here we set the registration details which are entered to views
     * @param resultCode
     * @param data
     */
    public void onRegistrationDetailChange(final int resultCode, Intent data) {
        // Requires both OK and data. It then flags the registration as edited so its set is
        // attached, stores the three values, shows them joined and resets the council map to one
        // entry.
        if (resultCode == RESULT_OK && data != null) {
            mExistingDoctorProfile.isHasEditRegistration = true;
            setProfileEdited();
            mRegistrationNumberTil.clearError();
            Bundle bundle = data.getExtras();
            BaseProfile.Registrations registrations = bundle.getParcelable("bundle_extra_registration_data");
            mDoctorRegistrationNumber = registrations.registrationNumber;
            mDoctorRegistrationCouncil = registrations.registrationCouncil.name;
            mDoctorRegistrationYear = String.valueOf(registrations.registrationYear);
            mRegistrationNumberEt.setText(getString(R.string.profile_registration_hyphenated, mDoctorRegistrationNumber, mDoctorRegistrationCouncil, mDoctorRegistrationYear));
            if (mSelectedRegistrationCouncilMap == null) {
                mSelectedRegistrationCouncilMap = new HashMap<>();
            } else {
                mSelectedRegistrationCouncilMap.clear();
            }
            // The council id in the result is widened to long for the map key.
            mSelectedRegistrationCouncilMap.put((long) registrations.registrationCouncil.id, mDoctorRegistrationCouncil);
        }
    }

    /**
     *  here we set the qualification details which are entered to views
     * @param resultCode
     * @param data
     */
    private void handleQualificationSelection(int resultCode, Intent data) {
        // An OK result sets the edit flag even without data, so the qualification set is attached
        // on the next save.
        if (resultCode == RESULT_OK) {
            mExistingDoctorProfile.hasEditQualification = true;
            if (data != null) {
                setProfileEdited();
                // The returned list replaces the working list, and the map is rebuilt from it
                // keyed by degree id. An empty list clears the text, which the mandatory check
                // then rejects.
                mSelectedDoctorEducationList = data.getParcelableArrayListExtra("selection");
                mSelectedQualificationMap = new HashMap<>();
                String finalObject = "";
                if (!AndroidUtils.isEmptyList(mSelectedDoctorEducationList)) {
                    for (BaseProfile.Qualifications educationView : mSelectedDoctorEducationList) {
                        finalObject += educationView.getDegreeName() + ", ";
                        mSelectedQualificationMap.put(educationView.getDegreeId(), educationView.getDegreeName());
                    }
                    String name = finalObject.substring(0, finalObject.length() - 2);
                    mDoctorQualificationEt.setText(name);
                    mDoctorQualificationTil.clearError();
                } else {
                    mDoctorQualificationEt.setText("");
                    mDoctorQualificationTil.clearError();
                }
            }
        }
    }

    /**
     * here we set the specialization details which are entered to views
     * @param resultCode
     * @param data
     */
    private void handleSpecializationSelection(int resultCode, Intent data) {
        // An OK result sets the edit flag. With data, the returned map replaces the selection, but
        // the field text is rewritten only when that map is non-empty.
        if (resultCode == RESULT_OK) {
            mExistingDoctorProfile.hasEditSpecialization = true;
            if (data != null) {
                setProfileEdited();
                mSelectedSpecializationMap = (HashMap<Long, String>) data
                        .getSerializableExtra("selection");
                if (!AndroidUtils.isEmptyMap(mSelectedSpecializationMap)) {
                    String finalObject = "";
                    // Names are joined in the map's iteration order, and the last ", " is cut off
                    // below.
                    for (String element : mSelectedSpecializationMap.values()) {
                        finalObject += element + ", ";
                    }
                    String value = finalObject.substring(0, finalObject.length() - 2);
                    mDoctorSpecializationEt.setText(value);
                    mDoctorSpecializationTil.clearError();
                }
            }
        }
    }

    /**
     * here we set the city details which are entered to views
     * @param resultCode
     * @param data
     */
    private void handleCitySelection(int resultCode, Intent data) {
        // The returned map replaces the city selection. An empty map clears the field.
        if (resultCode == RESULT_OK) {
            if (data != null) {
                setProfileEdited();
                mSelectedCityMap = (HashMap<Long, String>) data
                        .getSerializableExtra("selection");
                String cityName = "";
                if (!AndroidUtils.isEmptyMap(mSelectedCityMap)) {
                    cityName = (String) mSelectedCityMap.values()
                            .toArray()[0];
                }
                mDoctorCityEt.setText(cityName);
                mDoctorCityTil.clearError();
            }
        }
    }

    /**
     * here we set the photo picked in the gallery to the photo target
     * @param resultCode
     * @param data holds the path of the picked photo
     */
    private void handlePhotoSelection(int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            // Only the first returned path is used. It is wrapped as a file Uri and stored under
            // the slot chosen before the picker opened.
            if (data != null && data.hasExtra("result_image_url")) {
                ArrayList<String> image = data.getStringArrayListExtra("result_image_url");
                // Shows a failure message if the list is empty, the first path is empty or no slot
                // was recorded.
                if (!AndroidUtils.isEmptyList(image) && !TextUtils.isEmpty(image.get(0)) && !AndroidUtils.isEmptyString(mPhotoTarget)) {
                    setProfileEdited();
                    Uri uri = Uri.fromFile(new File(image.get(0)));
                    mPhotoUriMap.put(mPhotoTarget, uri);
                    setPhotoByTarget(mPhotoTarget);
                    if (PhotoType.IDENTIFICATION_PHOTO_PROOF.equals(mPhotoTarget)) {
                        GalleryEventsKt.trackSuccess("Photo Id");
                    } else if (PhotoType.REGISTRATION_COUNCIL_PHOTO_PROOF.equals(mPhotoTarget)) {
                        GalleryEventsKt.trackSuccess("Registration");
                    } else if (PhotoType.QUALIFICATION_PHOTO_PROOF.equals(mPhotoTarget)) {
                        GalleryEventsKt.trackSuccess("Qualification");
                    }
                    // Resetting the slot means a later result without a new button press is
                    // rejected instead of overwriting the last slot.
                    mPhotoTarget = "";
                } else {
                    ActivityExtensionsKt.getActivityHelper(this).showMessage(getString(R.string.profile_image_set_fail));
                }
            }
        }
    }

    /**
     * here we set the photo details which are entered to views
     * @param target
     */
    private void setPhotoByTarget(String target) {
        // Hides the slot's error text, redraws the slot from its new Uri and sets the matching
        // has-edit flag on the baseline.
        switch (target) {
            case PhotoType.IDENTIFICATION_PHOTO_PROOF:
                mIdProofErrorTv.setVisibility(View.GONE);
                setPhoto(PhotoType.IDENTIFICATION_PHOTO_PROOF, "");
                mExistingDoctorProfile.hasEditIdentificationProof = true;
                break;
            case PhotoType.QUALIFICATION_PHOTO_PROOF:
                mQualificationProofErrorTv.setVisibility(View.GONE);
                setPhoto(PhotoType.QUALIFICATION_PHOTO_PROOF, "");
                mExistingDoctorProfile.hasEditQualificationProof = true;
                break;
            case PhotoType.PROFILE_PHOTO:
                setPhoto(PhotoType.PROFILE_PHOTO, "");
                mExistingDoctorProfile.hasEditProfilePhoto = true;
                break;
            case PhotoType.REGISTRATION_COUNCIL_PHOTO_PROOF:
                mRegistrationProofErrorTv.setVisibility(View.GONE);
                setPhoto(PhotoType.REGISTRATION_COUNCIL_PHOTO_PROOF, "");
                mExistingDoctorProfile.hasEditRegistrationProof = true;
                break;
            default:
                break;
        }
    }

    /**
     * here we set the photo details path which are entered to views
     * @param target
     * @param photoUrl user select the photo url which is loaded to ImageView
     */
    private void setPhoto(String target, String photoUrl) {
        // In each slot method a local Uri, when present, wins over photoUrl.
        Uri localUri = mPhotoUriMap.get(target);
        switch (target) {
            case PhotoType.REGISTRATION_COUNCIL_PHOTO_PROOF:
                setRegistrationCouncilProofPhoto(localUri, photoUrl);
                break;
            case PhotoType.IDENTIFICATION_PHOTO_PROOF:
                setIdentificationProofPhoto(localUri, photoUrl);
                break;
            case PhotoType.QUALIFICATION_PHOTO_PROOF:
                setQualificationProofPhoto(localUri, photoUrl);
                break;
            case PhotoType.PROFILE_PHOTO:
                setProfilePhoto(localUri, photoUrl);
                break;
            default:
                break;
        }
    }

    /**
     * here we set the photo details which are showed to views
     */
    private void setSelectedImage() {
        // The profile photo shows the picked Uri or else the old URL. The proofs are given their
        // old URLs, and setPhoto still prefers any picked Uri.
        Uri photoUri = mPhotoUriMap.get(PhotoType.PROFILE_PHOTO);
        if (photoUri != null) {
            mEditDoctorPicButton.setText(R.string.profile_edit_photo);
            setSelectedImageFromUri(photoUri, mDoctorPhotoIv);
        } else if (!AndroidUtils.isEmptyString(mDoctorPhotoOldUrl)) {
            mEditDoctorPicButton.setText(R.string.profile_edit_photo);
            new ApiClient<>(this).loadImage(mDoctorPhotoOldUrl, mDoctorPhotoIv, R.drawable.vc_person_placeholder);
        }
        setPhoto(PhotoType.REGISTRATION_COUNCIL_PHOTO_PROOF, mDoctorRegistrationPhotoOldUrl);
        setPhoto(PhotoType.QUALIFICATION_PHOTO_PROOF, mDoctorQualificationPhotoOldUrl);
        setPhoto(PhotoType.IDENTIFICATION_PHOTO_PROOF, mDoctorIdentificationPhotoOldUrl);
    }

    /**
     * here we set the user profile photo which showed to views
     * @param photoUri
     * @param photoUrl
     */
    private void setProfilePhoto(Uri photoUri, String photoUrl) {
        // Changes the button text only when there is an image to show. Otherwise the placeholder
        // set in initViews stays.
        if (photoUri != null) {
            mEditDoctorPicButton.setText(R.string.profile_edit_photo);
            setSelectedImageFromUri(photoUri, mDoctorPhotoIv);
        } else if (!TextUtils.isEmpty(photoUrl)) {
            mEditDoctorPicButton.setText(R.string.profile_edit_photo);
            new ApiClient<>(this).loadImage(photoUrl, mDoctorPhotoIv, R.drawable.vc_person_placeholder);
        }
    }

    /**
     * here we set the registration council proof details which showed to views
     * @param photoUri
     * @param photoUrl
     */
    private void setRegistrationCouncilProofPhoto(Uri photoUri, String photoUrl) {
        if (photoUri != null) {
            setSelectedImageFromUri(photoUri, mRegistrationProofIv);
        } else if (!TextUtils.isEmpty(photoUrl)) {
            new ApiClient<>(this).loadImage(photoUrl, mRegistrationProofIv, R.drawable.vc_image_placeholder);
        }
        // Once the slot has any image, the placeholder text and add button give way to the
        // thumbnail, its label and the edit control. Nothing here switches back.
        if (photoUri != null || !TextUtils.isEmpty(photoUrl)) {
            mRegistrationProofIv.setVisibility(View.VISIBLE);
            mLabelRegistrationProofView.setVisibility(View.VISIBLE);
            mTextRegistrationProofView.setVisibility(View.GONE);
            mRegistrationProofEditView.setVisibility(View.VISIBLE);
            mAddRegistrationProofView.setVisibility(View.GONE);
        }
    }

    /**
     * here we set the qualification proof details which showed to views
     * @param photoUri
     * @param photoUrl
     */
    private void setQualificationProofPhoto(Uri photoUri, String photoUrl) {
        // Same display switch as the registration proof, using the qualification views.
        if (photoUri != null) {
            setSelectedImageFromUri(photoUri, mQualificationProofIv);
        } else if (!TextUtils.isEmpty(photoUrl)) {
            new ApiClient<>(this).loadImage(photoUrl, mQualificationProofIv, R.drawable.vc_image_placeholder);
        }
        if (photoUri != null || !TextUtils.isEmpty(photoUrl)) {
            mQualificationProofIv.setVisibility(View.VISIBLE);
            mLabelQualificationProofView.setVisibility(View.VISIBLE);
            mTextQualificationProofView.setVisibility(View.GONE);
            mQualificationProofEditView.setVisibility(View.VISIBLE);
            mAddDegreeProofView.setVisibility(View.GONE);
        }
    }

    /**
     * here we set the Identification proof details which showed to views
     * @param photoUri
     * @param photoUrl
     */
    private void setIdentificationProofPhoto(Uri photoUri, String photoUrl) {
        // Same display switch as the registration proof, using the identity proof views.
        if (photoUri != null) {
            setSelectedImageFromUri(photoUri, mPhotoIdProofIv);
        } else if (!TextUtils.isEmpty(photoUrl)) {
            new ApiClient<>(this).loadImage(photoUrl, mPhotoIdProofIv, R.drawable.vc_image_placeholder);
        }
        if (photoUri != null || !TextUtils.isEmpty(photoUrl)) {
            mPhotoIdProofIv.setVisibility(View.VISIBLE);
            mLabelPhotoIdProofView.setVisibility(View.VISIBLE);
            mTextPhotoIdProofView.setVisibility(View.GONE);
            mPhotoIdProofEditView.setVisibility(View.VISIBLE);
            mAddPhotoIdProofView.setVisibility(View.GONE);
        }
    }

    /**
     * here we set the selected image details after decoded views
     * @param uri
     * @param imageView
     */
    private void setSelectedImageFromUri(Uri uri, ImageView imageView) {
        // The picked image is decoded scaled to the IMAGE_DIMENSION by IMAGE_DIMENSION bounds given
        // to BitmapUtils rather than at full size.
        Bitmap bitmap = BitmapUtils.decodeScaledUri(this, uri, ProfileUtils.IMAGE_DIMENSION,
                ProfileUtils.IMAGE_DIMENSION);
        imageView.setImageDrawable(new BitmapDrawable(getResources(), bitmap));
    }

    /**
     * Opens the specialization selection with the selected specializations
     */
    private void handleSpecializationEditClick() {
        // The current map is passed so the selection screen starts with it selected. The result
        // comes back under REQUEST_CODE_SELECT_SPECIALIZATION.
        Bundle bundle = new Bundle();
        bundle.putSerializable("selection", mSelectedSpecializationMap);
        SpecializationSelectionActivity.startForMultiSelectResult(this, bundle, REQUEST_CODE_SELECT_SPECIALIZATION);
        // The event is tracked twice: once plain and once with the Profile Type property.
        AnalyticsTracker.trackEvent("Speciality", "Viewed");
        EventProperties eventProperties = new EventProperties();
        eventProperties.putString("Profile Type", "Doctor");
        AnalyticsTracker.trackEventWithProperties("Speciality", "Viewed", eventProperties);
    }

    /**
     * Opens the qualification list with the selected qualifications
     */
    private void handleQualificationEditClick() {
        // Both the detailed list and the id-to-name map are handed over. The returned list
        // replaces them in handleQualificationSelection.
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("selection",
                mSelectedDoctorEducationList);
        bundle.putSerializable("selected_degrees",
                mSelectedQualificationMap);
        DoctorQualificationListActivity.startForResult(this, bundle,
                REQUEST_CODE_SELECT_QUALIFICATION);
    }

    /**
     * Opens the city selection with the selected city
     */
    private void handleCityEditClick() {
        Bundle bundle = new Bundle();
        bundle.putSerializable("selection", mSelectedCityMap);
        CitySelectionActivity.startForResult(this, bundle, REQUEST_CODE_SELECT_CITY);
    }

    /**
     * Opens the registration selection with the current registration details
     */
    private void handleRegistrationDetailEditClick() {
        // Also stores the current experience text in mDoctorExperience.
        final String experience = mDoctorNoOfYearsExperienceEt.getText().toString();
        mDoctorExperience = experience;

        Bundle bundle = new Bundle();
        BaseProfile.Registrations registration = new BaseProfile.Registrations();
        registration.registrationNumber = mDoctorRegistrationNumber;
        // A null or non-numeric year is logged, and the registration keeps its default year.
        try {
            registration.registrationYear = Integer.parseInt(mDoctorRegistrationYear);
        } catch (NumberFormatException e) {
            CrashLogger.logThrowable(e);
        }
        if (!AndroidUtils.isEmptyMap(mSelectedRegistrationCouncilMap)) {
            // The long council key is narrowed to int for the registration object.
            registration.registrationCouncil.id = (int) mSelectedRegistrationCouncilMap.keySet().iterator().next().longValue();
            registration.registrationCouncil.name = mSelectedRegistrationCouncilMap.values().iterator().next();
        }
        bundle.putParcelable("bundle_extra_registration_data", registration);
        DoctorRegistrationSelectionActivity.startForResult(this, bundle, REQUEST_CODE_SELECT_REGISTRATION);
    }

    /**
     * Validates the details and creates or updates the doctor profile
     */
    public void handleOnSave() {
        // A new params object for each save, so keys from an earlier attempt do not linger. The
        // proof accumulators are kept across attempts until an update succeeds.
        mDoctorRequestParams = new JSONObject();
        if (isValidPostParams()) {
            if (NetworkUtils.isConnected(this)) {
                // The add actions create the profile; any other action, including none, updates
                // it. Offline, a message is shown and nothing is sent.
                if (ACTION_ADD_DOCTOR.equalsIgnoreCase(mAction) || ACTION_ADD_DOCTOR_WITH_RESULT.equals(mAction)) {
                    doDoctorCreate();
                } else {
                    doDoctorUpdate();
                }
            } else {
                ActivityExtensionsKt.getActivityHelper(this).showMessage(getString(R.string.no_internet));
            }
        }
    }

    private void doDoctorCreate() {
        // The create task reports to onProfileCreateComplete, which uploads pending photos
        // afterwards.
        showProgressDialog(getString(R.string.edit_profile_create_progress));
        new DoctorProfileCreateTask(this,
                this,
                profileManager,
                sessionManager).execute(mDoctorRequestParams);
    }

    /**
     *  Updates the doctor profile, or uploads the pending doctor photos first when there are any
     */
    private void doDoctorUpdate() {
        showProgressDialog(getString(R.string.edit_profile_update_progress));
        // Without pending photos the update goes out now. Otherwise uploads run first, and
        // onPhotoUploadComplete starts the update once the map is empty.
        if (AndroidUtils.isEmptyArrayMap(mPhotoUriMap)) {
            new DoctorProfileUpdateTask(
                    this,
                    this,
                    mDoctorFabricId,
                    profileManager).execute(mDoctorRequestParams);
        } else {
            new DoctorPhotoUploadTask(this,
                    mDoctorFabricId,
                    mPhotoUriMap).execute();
        }
    }

    @Override
    public void onProfileUpdateComplete(boolean status, String message, ApiResponse<DoctorProfile> apiResponse, Context context) {

        if (status) {
            // The proofs just sent are stored now, so a later save does not send them again.
            mPhotoProofObject = new JSONObject();
            mAddedPhotoProofJSONArray = new JSONArray();
            mUpdatedPhotoProofJSONArray = new JSONArray();
            // For the add actions, handleOnCreateProfileCreateSuccess finishes the screen and
            // returns false, so nothing further happens here.
            if (handleOnCreateProfileCreateSuccess()) {
                // After an edit, a published profile that still fails the forced mandatory checks
                // gets the alert instead of closing. Otherwise the screen returns RESULT_OK.
                boolean isGoLive = new ProfileUtils(this).isDoctorPublished();
                if (!isValidDoctorDetails(true) && isGoLive) {
                    mProgressDialogPlus.dismiss();
                    showChangesWontGoLiveAlert();
                } else {
                    setResult(RESULT_OK);
                    finish();
                }
                ProfileEventTracker.ProfileEditor.trackSaved("Doctor");
            }
        } else {
            // Failure keeps the form open and offers a retry of the update, with the server
            // message or a default text.
            mProgressDialogPlus.dismiss();
            showRetryMessageBar(RETRY_DOCTOR_UPDATE, message);
        }
    }

    @Override
    public void onProfileUpdateCompleteNowUploadPhoto(boolean isSuccessful,
                                                      String message,
                                                      ApiResponse<DoctorProfile> response,
                                                      Context context) {
        // Handled exactly like a normal update result.
        onProfileUpdateComplete(isSuccessful, message, response, context);
    }

    @Override
    public void onProfileCreateComplete(boolean isSuccessful, Context context) {
        // After a create, pending photos are uploaded, and that chain ends in an update task. With
        // none pending, the success handler finishes the screen at once.
        if (isSuccessful) {
            if (AndroidUtils.isEmptyArrayMap(mPhotoUriMap)) {
                handleOnCreateProfileCreateSuccess();
            } else {
                new DoctorPhotoUploadTask(this,
                        mDoctorFabricId,
                        mPhotoUriMap).execute();
            }
        } else {
            // Create failures show the default message with a create retry.
            mProgressDialogPlus.dismiss();
            showRetryMessageBar(RETRY_DOCTOR_CREATE);
        }
    }

    /**
     * Here we check the action status if the profile successfully created or updated the result will be produced whether to go back to calling activity or change the existing activity.
     */
    public boolean handleOnCreateProfileCreateSuccess() {
        // For an add, this enables the profile service in the session and sets a pending rate
        // request. It opens the dashboard only for ACTION_ADD_DOCTOR, then returns RESULT_OK.
        if (((ACTION_ADD_DOCTOR.equals(mAction)) || ACTION_ADD_DOCTOR_WITH_RESULT.equals(mAction))) {
            this.sessionManager.setServiceEnabled(Service.PROFILE, true);
            RateAppHelper.setPendingRequestCode(1001);
            if (ACTION_ADD_DOCTOR.equals(mAction)) {
                DoctorProfileActivity.start(this, null);
            }
            setResult(RESULT_OK);
            finish();
            // false tells the caller that the screen is already finishing.
            return false;
        }
        return true;
    }

    private void showProgressDialog(String message) {
        // One dialog instance is reused. It is made non-cancelable, so it stays up until a
        // callback dismisses it or the activity finishes.
        if (mProgressDialogPlus == null) {
            mProgressDialogPlus = new ProgressDialogPlus(this);
        }

        if (!AndroidUtils.isEmptyString(message)) {
            mProgressDialogPlus.setMessage(message);
        }
        mProgressDialogPlus.setCancelable(false);
        mProgressDialogPlus.show();
    }

    /**
     * Adds the uploaded photo url to the post params and goes on with the next upload or the profile update.
     * @param parts photo type and uploaded url
     * @param context
     */
    @Override
    public void onPhotoUploadComplete(String[] parts, Context context) {
        // A null result dismisses the progress dialog and shows a message.
        if (parts == null) {
            // parts[0] is the PhotoType key and parts[1] is the uploaded URL.
            mProgressDialogPlus.dismiss();
            ActivityExtensionsKt.getActivityHelper(this).showMessage(getString(R.string.profile_image_set_fail));
            CrashLogger.logThrowable(new Exception("Profile photo or proof upload result null or failed"));
            return;
        }
        // An empty URL stops the chain and offers a retry of the upload. The picked images stay in
        // the map for that retry.
        if (AndroidUtils.isEmptyString(parts[1])) {
            CrashLogger.logThrowable(new Exception("Profile photo or proof upload result empty"));
            mProgressDialogPlus.dismiss();
            showRetryMessageBar(RETRY_PHOTO_UPLOAD);
        } else {
            // Removing the key first means the next upload task and any retry see only images not
            // yet uploaded. Example: with the profile photo and ID proof pending, the first
            // callback leaves one entry and starts another upload. The second callback empties the
            // map and starts the update.
            mPhotoUriMap.remove(parts[0]);
            try {
                addPhotoUrlToDoctorParam(parts);
                if (AndroidUtils.isEmptyArrayMap(mPhotoUriMap)) {

                    // After a create, the update needs mainly the photo data, so fields the create
                    // already sent are removed.
                    if (ACTION_ADD_DOCTOR.equals(mAction) || ACTION_ADD_DOCTOR_WITH_RESULT.equals(mAction)) {
                        removeOtherParamsFromJsonExceptPhotos(mDoctorRequestParams);
                    }

                    new DoctorProfileUpdateTask(
                            this,
                            this,
                            mDoctorFabricId,
                            profileManager).execute(mDoctorRequestParams);
                } else {
                    new DoctorPhotoUploadTask(this,
                            mDoctorFabricId,
                            mPhotoUriMap).execute();
                }
            } catch (JSONException e) {
                // A JSON failure offers an upload retry.
                CrashLogger.logThrowable(e);
                showRetryMessageBar(RETRY_PHOTO_UPLOAD);
            }
        }
    }

    private void removeOtherParamsFromJsonExceptPhotos(JSONObject doctorRequestParams) {
        // Removes only these six keys. Title, gender, the contact fields and the photo data stay
        // in the request.
        doctorRequestParams.remove("specializations");
        doctorRequestParams.remove("registrations");
        doctorRequestParams.remove("qualifications");
        doctorRequestParams.remove("city_id");
        doctorRequestParams.remove("experience_years");
        doctorRequestParams.remove("name");

    }

    /**
     * This will set upload the doctor uri link which we get from the server through photo network post param
     * @param params
     * @throws JSONException
     */
    private void addPhotoUrlToDoctorParam(String[] params) throws JSONException {
        // Dispatches on the PhotoType key, then attaches the shared proof object every time. The
        // request carries every proof collected since the last successful update, even after a
        // profile photo upload.
        String photoUrl = params[1];
        switch (params[0]) {
            case PhotoType.IDENTIFICATION_PHOTO_PROOF:
                addDoctorIdentificationProofUrlToPostParam(photoUrl);
                break;
            case PhotoType.REGISTRATION_COUNCIL_PHOTO_PROOF:
                addDoctorRegistrationCouncilProofUrlToPostParam(photoUrl);
                break;
            case PhotoType.QUALIFICATION_PHOTO_PROOF:
                addDoctorQualificationProofUrlToPostParam(photoUrl);
                break;
            case PhotoType.PROFILE_PHOTO:
                addDoctorPhotoUrlToPostParam(photoUrl);
                break;
            default:
                break;
        }
        mDoctorRequestParams.put("photo_proofs", mPhotoProofObject);

    }

    /**
     * This will set the doctor identification proof Url To post param
     * @param photoUrl
     * @throws JSONException
     */
    private void addDoctorIdentificationProofUrlToPostParam(String photoUrl) throws JSONException {
        // An ID proof goes under added when none was stored, and under updated with the stored
        // proof id otherwise. Example: an old URL with id 42 gives updated [{url, type ID_PROOF,
        // description "", id 42}].
        JSONObject photoObject = new JSONObject();
        photoObject.put("url", photoUrl);
        photoObject.put("type", "ID_PROOF");
        photoObject.put("description", "");
        if (AndroidUtils.isEmptyString(mDoctorIdentificationPhotoOldUrl)) {
            mAddedPhotoProofJSONArray.put(photoObject);
        } else {
            photoObject.put("id", mDoctorIdentificationPhotoId);
            mUpdatedPhotoProofJSONArray.put(photoObject);
        }
        // The same arrays are put again each time, so earlier entries remain. soft_deleted is
        // always empty.
        mPhotoProofObject.put("added", mAddedPhotoProofJSONArray)
                .put("updated", mUpdatedPhotoProofJSONArray)
                .put("soft_deleted", new JSONArray());
    }

    /**
     * here we will add doctor qualification proof Url To post param
     * @param photoUrl
     * @throws JSONException
     */
    private void addDoctorQualificationProofUrlToPostParam(String photoUrl) throws JSONException {
        // Same rule as the ID proof, keyed on the stored qualification proof URL and id.
        JSONObject photoObject = new JSONObject();
        photoObject.put("url", photoUrl);
        photoObject.put("type", "QUALIFICATION_PROOF");
        photoObject.put("description", "");
        if (AndroidUtils.isEmptyString(mDoctorQualificationPhotoOldUrl)) {
            mAddedPhotoProofJSONArray.put(photoObject);
        } else {
            photoObject.put("id", mDoctorQualificationPhotoId);
            mUpdatedPhotoProofJSONArray.put(photoObject);
        }
        mPhotoProofObject.put("added", mAddedPhotoProofJSONArray)
                .put("updated", mUpdatedPhotoProofJSONArray)
                .put("soft_deleted", new JSONArray());
    }

    /**
     * This will set the doctor registration council Url To post param
     * @param photoUrl
     * @throws JSONException
     */
    private void addDoctorRegistrationCouncilProofUrlToPostParam(String photoUrl) throws JSONException {
        // Same rule as the ID proof, keyed on the stored registration proof URL and id.
        JSONObject photoObject = new JSONObject();
        photoObject.put("url", photoUrl);
        photoObject.put("type", "REGISTRATION_PROOF");
        photoObject.put("description", "");
        if (AndroidUtils.isEmptyString(mDoctorRegistrationPhotoOldUrl)) {
            mAddedPhotoProofJSONArray.put(photoObject);
        } else {
            photoObject.put("id", mDoctorRegistrationPhotoId);
            mUpdatedPhotoProofJSONArray.put(photoObject);
        }
        mPhotoProofObject.put("added", mAddedPhotoProofJSONArray)
                .put("updated", mUpdatedPhotoProofJSONArray)
                .put("soft_deleted", new JSONArray());
    }

    /**
     * This will set the doctor photo Url To post param
     * @param photoUrl
     * @throws JSONException
     */
    private void addDoctorPhotoUrlToPostParam(String photoUrl) throws JSONException {
        // The profile photo replaces "photos" with a single added entry marked as default. Unlike
        // the proofs nothing accumulates, so a later profile photo upload overwrites it.
        JSONObject photoObject = new JSONObject();
        photoObject.put("photo_url", photoUrl);
        photoObject.put("photo_default", true);
        JSONArray photoArray = new JSONArray();
        photoArray.put(photoObject);
        JSONObject addedObject = new JSONObject();
        addedObject.put("added", photoArray);
        mDoctorRequestParams.put("photos", addedObject);
    }

    /**
     * Retries the failed photo upload, profile update or profile create
     * @param requestType
     */
    private void retryProfileFailure(int requestType) {
        // Each retry reruns isValidPostParams, which writes the profile fields into the existing
        // params again. Photo and proof entries added earlier stay in place.
        switch (requestType) {
            case RETRY_PHOTO_UPLOAD:
                if (isValidPostParams()) {
                    showProgressDialog(getString(R.string.edit_profile_update_progress));
                    // The upload retry starts from the images still in mPhotoUriMap.
                    new DoctorPhotoUploadTask(this,
                            mDoctorFabricId,
                            mPhotoUriMap).execute();
                }
                break;
            case RETRY_DOCTOR_UPDATE:
                if (isValidPostParams()) {
                    showProgressDialog(getString(R.string.edit_profile_update_progress));
                    doDoctorUpdate();
                }
                break;
            case RETRY_DOCTOR_CREATE:
                if (isValidPostParams()) {
                    showProgressDialog(getString(R.string.edit_profile_create_progress));
                    doDoctorCreate();
                }

                break;
            default:
                break;
        }
    }

    /**
     * It will show the error message with a retry button
     * @param requestCode
     * @param message
     */
    private void showRetryMessageBar(int requestCode, String message) {
        // An empty message falls back to the default update error text.
        if (TextUtils.isEmpty(message)) {
            message = getString(R.string.profile_error_update_profile);
        }
        ActivityExtensionsKt.getActivityHelper(this).showMessageWithAction(message, getString(R.string.button_label_retry),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The retry action reruns the step given by requestCode.
                        retryProfileFailure(requestCode);
                    }
                }, true);
    }

    /**
     * Shows the default error message with a retry button
     * @param requestCode
     */
    private void showRetryMessageBar(int requestCode) {
        showRetryMessageBar(requestCode, "");
    }

    private void scrollDown() {
        // Posted so the scroll happens after the error text just made visible has been laid out.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                mScrollView.fullScroll(ScrollView.FOCUS_DOWN);
            }
        });
    }

    public void handleBackPressed() {
        // Goes back without the edit check. onBackPressed uses it when nothing was edited.
        super.onBackPressed();
    }

    /**
     * Asks for confirmation before leaving when the profile was edited
     */
    @Override
    public void onBackPressed() {
        KeyboardUtils.hideKeyboardForActivity(this);
        // mIsProfileEdited is set by typing in a focused field, by gender and title picks, by
        // selection results and by picked photos.
        if (mIsProfileEdited) {
            showExitConformationDialog();
        } else {
            handleBackPressed();
        }
    }

    /**
     * shows an dialog for notifying the user that his/her data will be not be saved
     */
    public void showExitConformationDialog() {
        AlertDialogHelper.Builder builder = new AlertDialogHelper.Builder(
                this, R.style.AppTheme_Dialog_Alert);
        builder.setTitle(getString(R.string.quit_screen_title));
        builder.setMessage(getString(R.string.quit_screen));
        builder.setPositiveButtonResource(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // Calls super directly, so leaving does not pass through the overridden
                // onBackPressed and show this dialog again.
                EditDoctorActivity.super.onBackPressed();
            }
        });
        builder.setNegativeButtonResource(android.R.string.cancel,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        builder.create().show();
    }

    /**
     * String keys for mPhotoUriMap and mPhotoTarget, compared with the first element that the
     * upload callback reports. The three proof values equal the type strings put into the
     * photo_proofs entries. The private constructor keeps it a holder of constants only.
     */
    public static final class PhotoType {
        public static final String PROFILE_PHOTO = "profile_photo";
        public static final String REGISTRATION_COUNCIL_PHOTO_PROOF = "REGISTRATION_PROOF";
        public static final String QUALIFICATION_PHOTO_PROOF = "QUALIFICATION_PROOF";
        public static final String IDENTIFICATION_PHOTO_PROOF = "ID_PROOF";

        private PhotoType() {

        }
    }
}
