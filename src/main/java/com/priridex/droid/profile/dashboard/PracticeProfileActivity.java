/*
 * Shows a read-only profile of one practice, loaded through a loader from a content-provider join,
 * and offers an Edit button when a doctor id was supplied. onCreate reads four ids from the intent
 * extras, binds the views, sets up the toolbar and starts loader 0. onCreateLoader filters the
 * join by the practice fabric id. onLoadFinished passes a non-empty cursor to
 * setEditDataFromCursor, which fills the text fields and applies the role rules. It also gathers
 * every row's per-day timings into mPracticeTimings and shows days with identical timings as one
 * grouped row in a RecyclerView. The Edit button sends the stored ids, with mRelationFabricId
 * refreshed from the cursor, to EditPracticeActivity.
 */
package com.priridex.droid.profile.dashboard;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.priridex.droid.common.activity.BaseAppCompatActivity;
import com.priridex.droid.common.model.profile.BaseProfile;
import com.priridex.droid.common.model.profile.DoctorsContract;
import com.priridex.droid.common.model.profile.PracticeProfile;
import com.priridex.droid.common.network.NetworkImageView;
import com.priridex.droid.profile.ProfileEventTracker;
import com.priridex.droid.R;
import com.priridex.droid.profile.common.selection.timings.PracticeSessionTimesFilledData;
import com.priridex.droid.profile.common.selection.timings.PracticeTimingsAdapter;
import com.priridex.droid.profile.common.selection.timings.PracticeTimingsFilledAdapter;
import com.priridex.droid.profile.common.selection.timings.TimingsViewModel;
import com.priridex.droid.profile.edit.practice.EditPracticeActivity;

import app.common.resource.ApiClient;
import com.priridex.droid.common.ui.ToolbarHelper;
import app.util.PhoneUtils;
import app.util.CrashLogger;
import app.util.AndroidUtils;
import app.util.CursorUtils;
import app.util.DateHelper;
import app.shared.core.time.SyncLogger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;

public class PracticeProfileActivity extends BaseAppCompatActivity implements LoaderManager.LoaderCallbacks<Cursor>, View.OnClickListener {

    /**
     * Request code that startForResult passes to startActivityForResult, so the caller can match
     * the result in its onActivityResult.
     */
    public final static int REQUEST_CODE = 11;

    private TextView mPracticeNameTextView;
    private TextView mPracticeAddressTextView;
    private TextView mPracticeNumberTextView;
    private TextView mPracticeEmailTextView;
    private View mPracticeNumberLay, mPracticeEmailLay;
    private TextView mPracticeSpecialityTextView;
    private TextView mPracticeFacilitiesTextView;
    private View mProgressView;
    private NetworkImageView mPracticePhotoIv;
    /**
     * Remembers the last non-empty photo URL, so a later load with no photo keeps showing the
     * earlier image instead of the placeholder.
     */
    private String mPracticePhotoOldUrl;
    private PracticeTimingsFilledAdapter mAdapter;
    private RecyclerView mPracticeSessionTimesRecyclerView;
    private TextView mPracticeFeeTextView;
    private TextView mPracticeAppointmentDurationTextView;
    private View mPracticeSessionTimeFilledLayout;
    private NetworkImageView mPracticeOwnershipProof;
    private View mOwnershipProofLayout;

    /**
     * These ids come from the intent extras and default to 0 when missing; a doctor id of 0 hides
     * fees, timings and the Edit button.
     */
    private int mPracticeLocalId;
    private int mDoctorFabricId;
    /**
     * The relation id is overwritten from the cursor on each load, so handleEditPractice sends the
     * stored value rather than the one from the intent.
     */
    private int mRelationFabricId;
    private int mPracticeFabricId;
    /**
     * Timings build up across loads, because setTimingsFromCursor only assigns days it finds and
     * never clears the rest.
     */
    private BaseProfile.VisitTimings mPracticeTimings = new BaseProfile.VisitTimings();
    /**
     * Only ever set to true, by initPracticeRoleFromCursor, and never reset, so one owner role
     * seen on any load keeps the owner-only sections visible.
     */
    private boolean mIsPracticeOwner;
    private PhoneUtils mLocaleUtils;

    /**
     * Builds one display row for a group of days from that group's first model. A start of "A" and
     * an end of "B" become the text "A- B".
     */
    private PracticeSessionTimesFilledData createSessionTimeDataFromTimingsViewModel(
            String day, TimingsViewModel timingsViewModel) {

        PracticeSessionTimesFilledData practiceTimingsFilledData = new PracticeSessionTimesFilledData();
        practiceTimingsFilledData.setDayHeader(day);

        String session1StartTime = SyncLogger.formatTime(timingsViewModel.getSession1Start(), false);
        String session1EndTime = SyncLogger.formatTime(timingsViewModel.getSession1End(), false);
        String session2StartTime = SyncLogger.formatTime(timingsViewModel.getSession2Start(), false);
        String session2EndTime = SyncLogger.formatTime(timingsViewModel.getSession2End(), false);

        // When neither session has a start time, both session texts are null and no session types
        // are set.
        if (TextUtils.isEmpty(session1StartTime) && TextUtils.isEmpty(session2StartTime)) {
            practiceTimingsFilledData.setFirstSessionTime(null);
            practiceTimingsFilledData.setSecondSessionTime(null);
            return practiceTimingsFilledData;
        }

        practiceTimingsFilledData.setFirstSessionTime(session1StartTime + "- " + session1EndTime);
        practiceTimingsFilledData.firstSessionType = timingsViewModel.getSession1Type();

        // The second session is filled only when its start time exists, so days with one session
        // leave its text and type unset.
        if (!TextUtils.isEmpty(session2StartTime)) {
            practiceTimingsFilledData.setSecondSessionTime(session2StartTime + "- " + session2EndTime);
            practiceTimingsFilledData.secondSessionType = timingsViewModel.getSession2Type();
        }
        return practiceTimingsFilledData;
    }

    /**
     * Uses the same four extra keys that onCreate reads, so the edit screen gets the same ids that
     * opened this one.
     */
    private void handleEditPractice() {
        Bundle bundle = new Bundle();
        bundle.putInt("doctor_fabric_id", mDoctorFabricId);
        bundle.putInt("relation_fabric_id", mRelationFabricId);
        bundle.putInt("practice_local_id", mPracticeLocalId);
        bundle.putInt("practice_fabric_id", mPracticeFabricId);
        EditPracticeActivity.start(PracticeProfileActivity.this, bundle);
        ProfileEventTracker.ProfileDashboard.trackInteracted("Edit Clinic", "", "Clinic Profile");
    }

    /**
     * The roles column holds a list written with brackets. Removing the brackets and spaces and
     * splitting on commas turns "[OWNER, staff]" into OWNER and staff. Any role equal to OWNER or
     * administrator, ignoring case, marks the user as practice owner.
     */
    private void initPracticeRoleFromCursor(Cursor cursor) {
        String practiceRoles = cursor.getString(cursor.getColumnIndex("practice_roles"));
        // Returns early on an empty list, which leaves mIsPracticeOwner as it was.
        if (AndroidUtils.isEmptyArrayString(practiceRoles)) {
            return;
        }

        practiceRoles = practiceRoles.replace("[", "").replace("]", "").replace(" ", "");
        ArrayList<String> rolesList = new ArrayList<>(Arrays.asList(practiceRoles.split(",")));
        if (AndroidUtils.isEmptyList(rolesList)) {
            return;
        }

        for (String role : rolesList) {
            if ("OWNER".equalsIgnoreCase(role)
                    || "administrator".equalsIgnoreCase(role)) {
                mIsPracticeOwner = true;
                break;
            }
        }
    }

    /**
     * Must run after the extras are read, since it checks mDoctorFabricId to hide the fee and
     * timing sections.
     */
    private void initViews() {
        mPracticeNameTextView = findViewById(R.id.view_practice_tv_practice_name);
        mPracticeAddressTextView = findViewById(R.id.view_practice_tv_practice_address);
        mPracticeNumberLay = findViewById(R.id.view_practice_number);
        mPracticeEmailLay = findViewById(R.id.view_practice_email);
        mPracticeNumberTextView = findViewById(R.id.view_practice_tv_practice_number);
        mPracticeEmailTextView = findViewById(R.id.view_practice_tv_practice_email);
        mPracticeFeeTextView = findViewById(R.id.view_practice_tv_practice_fees);
        mPracticeAppointmentDurationTextView = findViewById(R.id.view_practice_tv_practice_appointment_duration);
        mPracticeSpecialityTextView = findViewById(R.id.view_practice_tv_practice_speciality);
        mPracticeFacilitiesTextView = findViewById(R.id.view_practice_tv_practice_services);
        mPracticePhotoIv = findViewById(R.id.edit_practice_photo_iv);
        mPracticeSessionTimeFilledLayout = findViewById(R.id.edit_practice_session_time_filled_layout);
        mProgressView = findViewById(R.id.layout_progress);

        mPracticeSessionTimesRecyclerView = findViewById(R.id.edit_practice_session_timings_recycler_view);
        mPracticeSessionTimesRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mPracticeSessionTimesRecyclerView.setNestedScrollingEnabled(false);

        mOwnershipProofLayout = findViewById(R.id.layout_ownership_proof);
        mPracticeOwnershipProof = findViewById(R.id.iv_thumbnail_ownership_proof);

        if (mDoctorFabricId == 0) {
            findViewById(R.id.layout_practice_fees).setVisibility(View.GONE);
            findViewById(R.id.layout_practice_timings).setVisibility(View.GONE);
        }
    }

    /**
     * Must run after initPracticeRoleFromCursor: owners see contact number, email and ownership
     * proof, everyone else has them hidden.
     */
    private void setEditablePracticeViews() {
        if (mIsPracticeOwner) {
            mPracticeNumberLay.setVisibility(View.VISIBLE);
            mPracticeEmailLay.setVisibility(View.VISIBLE);
            mOwnershipProofLayout.setVisibility(View.VISIBLE);

        } else {
            mPracticeNumberLay.setVisibility(View.GONE);
            mPracticeEmailLay.setVisibility(View.GONE);
            mOwnershipProofLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Parses a JSON array of names, trims each element and strips double quotes, skips empty ones
     * and joins the rest with ", ". For example, ["Parking"," X-ray ",""] gives "Parking, X-ray".
     * A parse failure is logged and the field is set to empty text.
     */
    private void setFacilities(String facilities) {
        String facility;
        JSONArray jsonArray = null;
        String facilityString = "";

        if (!AndroidUtils.isEmptyArrayString(facilities)) {
            try {
                jsonArray = new JSONArray(facilities);
            } catch (JSONException e) {
                CrashLogger.logThrowable(e);
            }

            int jsonArraySize = jsonArray != null ? jsonArray.length() : 0;
            for (int i = 0; i < jsonArraySize; i++) {
                facility = null;
                try {
                    if (jsonArray != null) {
                        facility = jsonArray.get(i).toString().trim();
                    }
                } catch (JSONException e) {
                    CrashLogger.logThrowable(e);
                }
                if (facility != null) {
                    facility = facility.replace("\"", "");
                }
                if (!TextUtils.isEmpty(facility)) {
                    facilityString = facilityString + facility + ", ";
                }
            }
            if (!TextUtils.isEmpty(facilityString)) {
                // Removes the trailing ", " that the loop adds after every name.
                facilityString = facilityString.substring(0, facilityString.length() - 2);
            }
        }
        mPracticeFacilitiesTextView.setText(facilityString);

    }

    /**
     * A null or empty URL falls back to the remembered one. The placeholder drawable appears only
     * when no URL has ever been seen.
     */
    private void setPracticePicture(String photo) {

        if (!AndroidUtils.isEmptyString(photo)) {
            this.mPracticePhotoOldUrl = photo;
        }

        if (!AndroidUtils.isEmptyString(mPracticePhotoOldUrl)) {
            mPracticePhotoIv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Clears the background before the remote image is loaded into the view.
            mPracticePhotoIv.setBackgroundResource(0);
            new ApiClient<>(this).loadImage(mPracticePhotoOldUrl, mPracticePhotoIv, 0);
        } else {
            mPracticePhotoIv.setImageResource(R.drawable.vc_profiles_clinic_color_steel);
            mPracticePhotoIv.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        }
    }

    /**
     * Hidden when there are no timings or no doctor id. Otherwise the seven weekdays are compared
     * pairwise using Timing.equals. If Monday, Tuesday and Friday match and Wednesday differs, the
     * rows read "MON,TUE,FRI" and "WED", with the remaining days following in the same way.
     */
    private void setPracticeSessionTimeAdapterData(BaseProfile.VisitTimings visitTimings) {

        if (visitTimings == null || mDoctorFabricId == 0) {
            mPracticeSessionTimeFilledLayout.setVisibility(View.GONE);
            return;
        }

        List<PracticeSessionTimesFilledData> adapterData = new ArrayList<>();
        List<TimingsViewModel> mTimingsModelList = new ArrayList<>();

        // Index i pairs the label DIFFERENT_WEEKDAYS[i] with a fixed field, so that array must
        // list Monday to Sunday in order; any index past 6 adds nothing.
        for (int i = 0; i < PracticeTimingsAdapter.DIFFERENT_WEEKDAYS.length; i++) {
            switch (i) {
                case 0:
                    mTimingsModelList.add(TimingsViewModel.fromPracticeTiming(PracticeTimingsAdapter
                            .DIFFERENT_WEEKDAYS[i], visitTimings.mondayTimings));
                    break;
                case 1:
                    mTimingsModelList.add(TimingsViewModel.fromPracticeTiming(PracticeTimingsAdapter
                            .DIFFERENT_WEEKDAYS[i], visitTimings.tuesdayTimings));
                    break;
                case 2:
                    mTimingsModelList.add(TimingsViewModel.fromPracticeTiming(PracticeTimingsAdapter
                            .DIFFERENT_WEEKDAYS[i], visitTimings.wednesdayTimings));
                    break;
                case 3:
                    mTimingsModelList.add(TimingsViewModel.fromPracticeTiming(PracticeTimingsAdapter
                            .DIFFERENT_WEEKDAYS[i], visitTimings.thursdayTimings));
                    break;
                case 4:
                    mTimingsModelList.add(TimingsViewModel.fromPracticeTiming(PracticeTimingsAdapter
                            .DIFFERENT_WEEKDAYS[i], visitTimings.fridayTimings));
                    break;
                case 5:
                    mTimingsModelList.add(TimingsViewModel.fromPracticeTiming(PracticeTimingsAdapter
                            .DIFFERENT_WEEKDAYS[i], visitTimings.saturdayTimings));
                    break;
                case 6:
                    mTimingsModelList.add(TimingsViewModel.fromPracticeTiming(PracticeTimingsAdapter
                            .DIFFERENT_WEEKDAYS[i], visitTimings.sundayTimings));
                    break;
                default:
                    break;
            }
        }

        // Days sharing identical timings are merged into a single row
        boolean[] isGrouped = new boolean[mTimingsModelList.size()];
        int mTimingsModelListSize = mTimingsModelList.size();
        for (int i = 0; i < mTimingsModelListSize; i++) {
            // Days already merged into an earlier row are skipped, so each day appears in exactly
            // one row.
            if (isGrouped[i])
                continue;

            TimingsViewModel timingsViewModel = mTimingsModelList.get(i);
            StringBuilder days = new StringBuilder(timingsViewModel.getDay().toUpperCase());
            BaseProfile.VisitTimings.Timing sourceTimings = timingsViewModel.toPracticeTiming();

            // Only days after i are checked, so a row's label lists its days in weekday order,
            // beginning with the earliest.
            for (int j = i + 1; j < mTimingsModelListSize; j++) {
                BaseProfile.VisitTimings.Timing subTimings = mTimingsModelList.get(j).toPracticeTiming();
                if (!isGrouped[j] && sourceTimings.equals(subTimings)) {
                    days.append(",");
                    days.append(mTimingsModelList.get(j).getDay().toUpperCase());
                    isGrouped[j] = true;
                }
            }
            PracticeSessionTimesFilledData data = createSessionTimeDataFromTimingsViewModel(days.toString(), timingsViewModel);
            adapterData.add(data);
        }

        mPracticeSessionTimeFilledLayout.setVisibility(View.VISIBLE);

        // On reloads the existing adapter gets new data; this assumes whatever adapter is attached
        // is mAdapter, which only the else branch sets.
        if (mPracticeSessionTimesRecyclerView.getAdapter() != null) {
            mAdapter.setAdapterData(adapterData);
        } else {
            mAdapter = new PracticeTimingsFilledAdapter(adapterData);
            mPracticeSessionTimesRecyclerView.setAdapter(mAdapter);
        }
    }

    /**
     * Same parsing and joining as setFacilities, applied to the specialities column, with the same
     * empty result when parsing fails.
     */
    private void setSpecialities(String specialities) {
        String speciality;
        JSONArray mSpecialitiesJsonArray = null;
        String specialityString = "";

        if (!AndroidUtils.isEmptyArrayString(specialities)) {
            try {
                mSpecialitiesJsonArray = new JSONArray(specialities);
            } catch (JSONException e) {
                CrashLogger.logThrowable(e);
            }

            int jsonArraySize = mSpecialitiesJsonArray != null ? mSpecialitiesJsonArray.length() : 0;
            for (int i = 0; i < jsonArraySize; i++) {
                speciality = null;
                try {
                    if (mSpecialitiesJsonArray != null) {
                        speciality = mSpecialitiesJsonArray.get(i).toString().trim();
                    }
                } catch (JSONException e) {
                    CrashLogger.logThrowable(e);
                }
                if (speciality != null) {
                    speciality = speciality.replace("\"", "");
                }
                if (!TextUtils.isEmpty(speciality)) {
                    specialityString = specialityString + speciality + ", ";
                }
            }
            if (!TextUtils.isEmpty(specialityString)) {
                specialityString = specialityString.substring(0, specialityString.length() - 2);
            }
        }
        mPracticeSpecialityTextView.setText(specialityString);
    }

    /**
     * Each joined row carries one day's timing. The caller must place the cursor on the first row,
     * and the loop leaves it past the last row.
     */
    private void setTimingsFromCursor(Cursor cursor) {
        int dayIndex = cursor.getColumnIndex("day");
        int session1StartTimeIndex = cursor.getColumnIndex("session1_start_time");
        int session2StartTimeIndex = cursor.getColumnIndex("session2_start_time");
        int session1EndTimeIndex = cursor.getColumnIndex("session1_end_time");
        int session2EndTimeIndex = cursor.getColumnIndex("session2_end_time");
        int sessionType1Index = cursor.getColumnIndex("session1_type");
        int sessionType2Index = cursor.getColumnIndex("session2_type");

        // A do-while loop, so the row the cursor already points at is read before moving on.
        do {
            BaseProfile.VisitTimings.Timing timing = new BaseProfile.VisitTimings.Timing();
            timing.session1StartTime = cursor.getString(session1StartTimeIndex);
            timing.session2StartTime = cursor.getString(session2StartTimeIndex);
            timing.session1EndTime = cursor.getString(session1EndTimeIndex);
            timing.session2EndTime = cursor.getString(session2EndTimeIndex);
            timing.session1Type = cursor.getString(sessionType1Index);
            timing.session2Type = cursor.getString(sessionType2Index);

            String day = cursor.getString(dayIndex);

            // Days are matched by their first three letters, ignoring case. Any non-null day that
            // is not Monday to Saturday is stored as Sunday, and a later row for the same day
            // replaces an earlier one.
            if (day != null) {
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
        } while (cursor.moveToNext());


        if (mPracticeTimings != null) {
            setPracticeSessionTimeAdapterData(mPracticeTimings);
        }
    }

    /**
     * Any extras in the bundle are copied to the intent; onCreate reads the practice_local_id,
     * doctor_fabric_id, relation_fabric_id and practice_fabric_id keys.
     */
    public static void start(Context context, Bundle bundle) {
        final Intent intent = new Intent(context, PracticeProfileActivity.class);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        context.startActivity(intent);
    }

    /**
     * Same as start, but the caller receives a result under REQUEST_CODE.
     */
    public static void startForResult(Activity activity, Bundle bundle) {
        final Intent intent = new Intent(activity, PracticeProfileActivity.class);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    /**
     * The toolbar button is added only when mDoctorFabricId is non-zero, so edit is reachable only
     * in that case.
     */
    @Override
    public void onClick(View v) {
        if (R.id.toolbar_button == v.getId()) {
            handleEditPractice();
        }
    }

    /**
     * The order matters: extras before initViews and the toolbar choice, both of which depend on
     * mDoctorFabricId, and views before the loader, whose results are written into them.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile_view_practice);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mPracticeLocalId = bundle.getInt("practice_local_id", 0);
            mDoctorFabricId = bundle.getInt("doctor_fabric_id", 0);
            mRelationFabricId = bundle.getInt("relation_fabric_id", 0);
            mPracticeFabricId = bundle.getInt("practice_fabric_id", 0);
        }

        initViews();

        if (mDoctorFabricId != 0) {
            ToolbarHelper.from(this).initToolbarWithButton(getString(R.string.profile_title_view_practice),
                    getString(R.string.button_label_edit), this
            );
        } else {
            ToolbarHelper.from(this).initToolbar(getString(R.string.profile_title_view_practice));
        }

        // Loader 0 with no arguments; its cursor arrives in onLoadFinished.
        getSupportLoaderManager().initLoader(0, null, this);
        mLocaleUtils = PhoneUtils.create();
        ProfileEventTracker.ProfileDashboard.trackViewed("", "Clinic Profile");
    }

    /**
     * Filters the join on the practice fabric id. An id of 42 gives "practices_fabric.fabric_id =
     * 42", and a missing extra gives a filter on 0.
     */
    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        final String selectionClause = "practices_fabric.fabric_id = " + mPracticeFabricId;

        return CursorUtils.createLoader(this,
                DoctorsContract.JOIN_URI_ALL,
                DoctorsContract.JOIN_PROJECTION_WITH_TIMINGS,
                selectionClause, null, null);
    }

    /**
     * Reads every column from the first row before setTimingsFromCursor, because that call moves
     * the cursor past the last row.
     */
    public void setEditDataFromCursor(Cursor cursor) {
        if (cursor.moveToFirst()) {
            initPracticeRoleFromCursor(cursor);
            String practiceName = cursor.getString(cursor.getColumnIndex("practice_name"));
            String contactNumber = cursor.getString(cursor.getColumnIndex("practice_primary_contact_number"));
            String primaryEmail = cursor.getString(cursor.getColumnIndex("practice_primary_email"));
            String city = cursor.getString(cursor.getColumnIndex("practice_city"));
            String locality = cursor.getString(cursor.getColumnIndex("practice_locality"));
            String address = cursor.getString(cursor.getColumnIndex("practice_street_address"));
            String fees = cursor.getString(cursor.getColumnIndex("relation_consultation_fee"));
            int appointmentDuration = cursor.getInt(cursor.getColumnIndex("relation_appointment_duration"));
            String specialities = cursor.getString(cursor.getColumnIndex("practice_specialities_name"));
            String facilities = cursor.getString(cursor.getColumnIndex("practice_facilities_name"));
            // Replaces the intent's relation id with the stored one for later edits.
            mRelationFabricId = cursor.getInt(cursor.getColumnIndex("relation_fabric_id"));
            String imageUrl = cursor.getString(cursor.getColumnIndex("ownership_proof"));

            setTimingsFromCursor(cursor);
            mPracticeNameTextView.setText(practiceName);
            setSpecialities(specialities);
            setFacilities(facilities);
            if (!AndroidUtils.isEmptyString(contactNumber)) {
                TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
                // Formats the stored number in national style, using the device's telephony
                // service as context.
                String formattedNumber = mLocaleUtils.formatNational(contactNumber, telephonyManager);
                mPracticeNumberTextView.setText(formattedNumber);
            }
            if (!AndroidUtils.isEmptyString(primaryEmail)) {
                mPracticeEmailTextView.setText(primaryEmail);
            }

            setEditablePracticeViews();

            // Joins street, locality and city in that order, skipping empty parts. The list text
            // "[12 Main St, Lakeside]" loses its brackets, which leaves "12 Main St, Lakeside".
            ArrayList<String> addressList = new ArrayList<>(3);

            if (!AndroidUtils.isEmptyString(address)) {
                addressList.add(address);
            }
            if (!AndroidUtils.isEmptyString(locality)) {
                addressList.add(locality);
            }
            if (!AndroidUtils.isEmptyString(city)) {
                addressList.add(city);
            }

            if (!AndroidUtils.isEmptyList(addressList)) {
                address = addressList.toString();
                address = address.replace("[", "").replace("]", "");
                mPracticeAddressTextView.setText(address);
            }
            if (!AndroidUtils.isEmptyString(fees)) {
                mPracticeFeeTextView.setText(fees);
            }
            // The duration is stored in minutes and converted to milliseconds for formatting, so
            // 30 becomes 1,800,000 ms; zero or less leaves the view unchanged.
            if (appointmentDuration > 0) {
                mPracticeAppointmentDurationTextView.setText(DateHelper.formatDuration(this,
                        TimeUnit.MINUTES.toMillis(appointmentDuration)));
            }

            try {
                // Moves back to the first row because the timings loop left the cursor after the
                // last one. A JSONException from reading the picture is logged, and the photo is
                // left as it was.
                if (cursor.moveToFirst()) {
                    setPracticePicture(PracticeProfile.getPracticePicture(cursor).url);
                }
            } catch (JSONException e) {
                CrashLogger.logThrowable(e);
            }

            // Uses the same load-or-placeholder logic as the practice photo, but does not remember
            // earlier URLs.
            if (!AndroidUtils.isEmptyString(imageUrl)) {
                mPracticeOwnershipProof.setScaleType(ImageView.ScaleType.CENTER_CROP);
                mPracticeOwnershipProof.setBackgroundResource(0);
                new ApiClient<>(this).loadImage(imageUrl, mPracticeOwnershipProof, 0);
            } else {
                mPracticeOwnershipProof.setImageResource(R.drawable.vc_profiles_clinic_color_steel);
                mPracticeOwnershipProof.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            }
        }
    }

    /**
     * An empty cursor leaves the views untouched. The progress view is hidden in both cases so the
     * screen never stays on the spinner.
     */
    @Override
    public void onLoadFinished(Loader<Cursor> cursorLoader, Cursor cursor) {
        if (!CursorUtils.isEmptyCursor(cursor)) {
            setEditDataFromCursor(cursor);
        }
        mProgressView.setVisibility(View.GONE);
    }

    /**
     * Only values copied out of the cursor are kept, never the cursor itself, so there is nothing
     * to release here.
     */
    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
    }
}
