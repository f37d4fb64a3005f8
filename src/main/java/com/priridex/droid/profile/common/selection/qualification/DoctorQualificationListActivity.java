/*
 * Shows the doctor's list of qualifications and applies add, edit and remove results coming back
 * from EditQualificationActivity. The starting list arrives in the intent under the "selection"
 * key and is drawn through DoctorQualificationAdapter. handleAddEducation and handleEducationEdit
 * launch the edit screen, passing a degree-id-to-name map of degrees already in the list.
 * onActivityResult updates mEducationList and that map together, re-sets the adapter, and marks
 * the list as modified. A modified list is returned as RESULT_OK on back, removing the last entry
 * returns at once, and an empty starting list opens the add screen automatically.
 */
package com.priridex.droid.profile.common.selection.qualification;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.priridex.droid.common.activity.BaseAppCompatActivity;
import com.priridex.droid.common.model.profile.BaseProfile;
import com.priridex.droid.common.ui.RecyclerPlusView;
import com.priridex.droid.R;
import com.priridex.droid.profile.common.selection.qualification.databinding.DoctorQualificationListViewContract;
import com.priridex.droid.profile.common.selection.qualification.databinding.DoctorQualificationListViewModel;
import com.priridex.droid.profile.common.selection.qualification.databinding.DoctorQualificationViewModel;
import com.priridex.droid.profile.databinding.ActivityDoctorQualificationListBinding;

import g.n.a.h.s.extensions.ActivityExtensionsKt;
import app.common.ui.DividerItemDecoration;
import app.util.AndroidUtils;
import app.util.EducationEventsKt;

import java.util.ArrayList;
import java.util.HashMap;

public class DoctorQualificationListActivity extends BaseAppCompatActivity
        implements DoctorQualificationListViewContract {

    /**
     * One key serves both the incoming intent list and the list sent back in the result.
     */
    public static final String BUNDLE_EXTRA_QUALIFICATION_SELECTION = "selection";
    public static final String BUNDLE_SAVE_EDUCATION_LIST = "education_list";
    public static final String BUNDLE_SAVE_IS_EDIT_OPEN = "is_edit_open";
    public static final String BUNDLE_SAVE_QUALIFICATION_VIEW_MODEL = "DOCTOR_QUALIFICATION_VIEW_MODEL";
    public static final String BUNDLE_SAVE_IS_LIST_MODIFIED = "is_list_modified";
    public static final String BUNDLE_EXTRA_SELECTED_DEGREES = "selected_degrees";

    private DoctorQualificationAdapter mDoctorQualificationAdapter;
    /**
     * Set when the edit screen is launched and saved across recreation. This stops onCreate from
     * launching the add screen a second time while one is already open.
     */
    private boolean mIsEditFragmentOpen;
    private DoctorQualificationViewModel mDoctorQualificationViewModel;
    private ArrayList<BaseProfile.Qualifications> mEducationList;
    /**
     * Degree id (as a String) to degree name for the entries in mEducationList. The add, edit and
     * remove handlers keep it in step with the list, and it is forwarded to the edit screen.
     */
    private HashMap<String, String> mSelectedQualificationItems = new HashMap<>();
    /**
     * Decides in onBackPressed whether the list is returned as a result.
     */
    private boolean mIsListModified;

    /**
     * Launches EditQualificationActivity in add mode with only the selected-degree map. The new
     * entry comes back through onActivityResult.
     */
    private void initAddFragment() {
        mIsEditFragmentOpen = true;
        Bundle bundle = new Bundle();
        bundle.putSerializable(BUNDLE_EXTRA_SELECTED_DEGREES,
                mSelectedQualificationItems);
        EditQualificationActivity.startForResult(this, bundle,
                EditQualificationActivity.REQUEST_CODE_EDUCATION, EditQualificationActivity.ACTION_ADD_QUALIFICATION);
    }

    /**
     * Edit mode also sends the entry and its index. The edit screen returns the same index, so
     * onEducationDetailsEdited or onRemoveEducation can act on the right slot.
     */
    private void initEditFragment(int position) {
        mIsEditFragmentOpen = true;
        Bundle bundle = new Bundle();
        bundle.putSerializable(BUNDLE_EXTRA_SELECTED_DEGREES,
                mSelectedQualificationItems);
        bundle.putParcelable(EditQualificationActivity.EXTRAS_QUALIFICATION, mEducationList.get(position));
        bundle.putInt(EditQualificationActivity.EXTRAS_LIST_POSITION, position);
        EditQualificationActivity.startForResult(this, bundle,
                EditQualificationActivity.REQUEST_CODE_EDUCATION, EditQualificationActivity.ACTION_EDIT_QUALIFICATION);
    }

    private void initViews() {
        ActivityExtensionsKt.getToolbarHelper(this)
                .setUpToolbarWithTitle(getString(R.string.profile_education_qualification_label));

        RecyclerPlusView recyclerView = findViewById(R.id.doctor_qualification_rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setHasFixedSize(true);
        recyclerView.addItemDecoration(new DividerItemDecoration(this));

        mDoctorQualificationAdapter = new DoctorQualificationAdapter(this);
        recyclerView.setAdapter(mDoctorQualificationAdapter);
        // The adapter copies this list, so every later change to mEducationList is followed by
        // another setData call.
        mDoctorQualificationAdapter.setData(mEducationList);
    }

    /**
     * Appends the returned entry, redraws the list, and records its degree as taken.
     */
    private void onEducationDetailsAdded(BaseProfile.Qualifications educationQualification) {

        mEducationList.add(educationQualification);
        mDoctorQualificationAdapter.setData(mEducationList);
        mSelectedQualificationItems.put(educationQualification.getDegreeId(),
                educationQualification.getDegreeName());
        mIsListModified = true;
    }

    private void onEducationDetailsEdited(BaseProfile.Qualifications educationQualification,
                                          int listPosition) {
        // Drops the old degree before storing the new one. Example: entry 1 changes from degree
        // "7" to "9", so the map loses "7" and gains "9"; with an unchanged degree the put below
        // restores the same key.
        mSelectedQualificationItems.remove(mEducationList.get(listPosition).getDegreeId());
        mEducationList.set(listPosition, educationQualification);
        mDoctorQualificationAdapter.setData(mEducationList);
        mSelectedQualificationItems.put(educationQualification.getDegreeId(),
                educationQualification.getDegreeName());
        mIsListModified = true;
    }

    /**
     * Removes both the entry and its degree, then redraws the list.
     */
    private void onRemoveEducation(int listPosition) {
        mSelectedQualificationItems.remove(mEducationList.get(listPosition).getDegreeId());
        mEducationList.remove(listPosition);
        mDoctorQualificationAdapter.setData(mEducationList);
        mIsListModified = true;

        // With nothing left to show, the empty list goes straight back as RESULT_OK and the screen
        // closes.
        if (AndroidUtils.isEmptyList(mEducationList)) {
            Intent data = new Intent();
            data.putParcelableArrayListExtra(BUNDLE_EXTRA_QUALIFICATION_SELECTION, mEducationList);
            setResult(Activity.RESULT_OK, data);
            finish();
        }
    }

    /**
     * The bundle is forwarded as intent extras. onCreate looks for the starting list under
     * BUNDLE_EXTRA_QUALIFICATION_SELECTION.
     */
    public static void startForResult(Activity activity, Bundle bundle, int requestCode) {
        Intent intent = new Intent(activity, DoctorQualificationListActivity.class);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        activity.startActivityForResult(intent, requestCode);
    }

    public static void startForResult(Fragment fragment, Bundle bundle, int requestCode) {
        Intent intent = new Intent(fragment.getContext(), DoctorQualificationListActivity.class);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        fragment.startActivityForResult(intent, requestCode);
    }

    @Override
    public void handleAddEducation() {
        initAddFragment();

        // Analytics
        EducationEventsKt.trackInteraction("Interacted", "Add");
    }

    @Override
    public void handleEducationEdit(DoctorQualificationListViewModel viewModel) {
        // position was written into this view model by the adapter's onBindViewHolder.
        initEditFragment(viewModel.position);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The edit screen reports what happened through the action of the result intent; the list
        // index travels in its extras.
        if (requestCode == EditQualificationActivity.REQUEST_CODE_EDUCATION) {
            if (resultCode == Activity.RESULT_OK) {
                Bundle bundle = data.getExtras();
                String action = data.getAction();
                if (EditQualificationActivity.ACTION_ADD_QUALIFICATION.equals(action)) {
                    onEducationDetailsAdded((BaseProfile.Qualifications)
                            bundle.getParcelable(EditQualificationActivity.EXTRAS_QUALIFICATION));
                } else if (EditQualificationActivity.ACTION_EDIT_QUALIFICATION.equals(action)) {
                    onEducationDetailsEdited((BaseProfile.Qualifications)
                                    bundle.getParcelable(EditQualificationActivity.EXTRAS_QUALIFICATION),
                            bundle.getInt(EditQualificationActivity.EXTRAS_LIST_POSITION));
                } else if (EditQualificationActivity.ACTION_REMOVE_QUALIFICATION.equals(action)) {
                    onRemoveEducation(bundle.getInt(EditQualificationActivity.EXTRAS_LIST_POSITION));
                }
            } else if (AndroidUtils.isEmptyList(mEducationList)) {
                finish();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // An unmodified list sets no result, so the caller receives the activity's default result.
        if (mIsListModified) {
            Intent data = new Intent();
            data.putParcelableArrayListExtra(BUNDLE_EXTRA_QUALIFICATION_SELECTION, mEducationList);
            setResult(Activity.RESULT_OK, data);
        }
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getIntent().getExtras();
        // Restores flags, the view model and the degree map. The list itself is restored further
        // down, after the intent list has been read.
        if (savedInstanceState != null) {
            mIsListModified = savedInstanceState.getBoolean(BUNDLE_SAVE_IS_LIST_MODIFIED);
            mDoctorQualificationViewModel = savedInstanceState.getParcelable(
                    BUNDLE_SAVE_QUALIFICATION_VIEW_MODEL);
            mSelectedQualificationItems = (HashMap<String, String>)
                    savedInstanceState.get(BUNDLE_EXTRA_SELECTED_DEGREES);
        }
        // Reads the list from the launching intent on every creation; a missing or empty list
        // becomes a new empty list.
        mEducationList = bundle != null
                ? bundle.<BaseProfile.Qualifications>getParcelableArrayList(BUNDLE_EXTRA_QUALIFICATION_SELECTION)
                : null;
        if (AndroidUtils.isEmptyList(mEducationList)) {
            mEducationList = new ArrayList<>();
        }

        // Builds the degree map from the list when none was restored, keyed by the string form of
        // each qualification id.
        if (!AndroidUtils.isEmptyList(mEducationList) &&
                AndroidUtils.isEmptyMap(mSelectedQualificationItems)) {
            mSelectedQualificationItems = new HashMap<>();
            for (BaseProfile.Qualifications item : mEducationList) {
                mSelectedQualificationItems.put(String.valueOf(item.qualification.id), item.qualification.name);
            }
        }
        // A view model is created only when none came back from saved state.
        if (mDoctorQualificationViewModel == null) {
            mDoctorQualificationViewModel = new DoctorQualificationViewModel();
        }
        ActivityDoctorQualificationListBinding doctorQualificationListBinding =
                DataBindingUtil.setContentView(this, R.layout.activity_doctor_qualification_list);
        doctorQualificationListBinding.setQualificationViewModel(mDoctorQualificationViewModel);

        // The saved list replaces the intent list, so edits made before recreation survive.
        if (savedInstanceState != null) {
            mIsEditFragmentOpen = savedInstanceState.getBoolean(BUNDLE_SAVE_IS_EDIT_OPEN, false);
            mEducationList = savedInstanceState.getParcelableArrayList(BUNDLE_SAVE_EDUCATION_LIST);
        }

        // Runs only after mEducationList holds its final value, because initViews hands it to the
        // adapter.
        initViews();

        // Example: a first start with an empty list opens the add screen. A recreation while that
        // screen is open restores the flag as true, so it is not launched again.
        if (!mIsEditFragmentOpen && AndroidUtils.isEmptyList(mEducationList)) {
            initAddFragment();
        }

        // Analytics
        EducationEventsKt.trackAction("Viewed");
    }

    /**
     * Saves every piece of state that onCreate restores, under the same keys.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(BUNDLE_SAVE_IS_EDIT_OPEN, mIsEditFragmentOpen);
        outState.putParcelableArrayList(BUNDLE_SAVE_EDUCATION_LIST, mEducationList);
        outState.putParcelable(BUNDLE_SAVE_QUALIFICATION_VIEW_MODEL, mDoctorQualificationViewModel);
        outState.putSerializable(BUNDLE_EXTRA_SELECTED_DEGREES,
                mSelectedQualificationItems);
        outState.putBoolean(BUNDLE_SAVE_IS_LIST_MODIFIED, mIsListModified);
    }
}
