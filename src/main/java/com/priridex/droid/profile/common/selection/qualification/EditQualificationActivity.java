/*
 * Form for adding one qualification or editing an existing one, opened with an action that selects
 * the mode. In edit mode, onCreate fills the view model from the qualification and list position
 * passed in. Degree and college are chosen in separate selection activities, and their "selection"
 * map results fill the view model in onActivityResult. Submit returns a newly built Qualifications
 * with an add or edit action, and a confirmed remove returns the remove action with the position.
 * Back always returns RESULT_CANCELED.
 */
package com.priridex.droid.profile.common.selection.qualification;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.widget.EditText;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.priridex.droid.common.activity.BaseAppCompatActivity;
import com.priridex.droid.common.model.profile.BaseProfile;
import com.priridex.droid.common.selection.CollegeSelectionActivity;
import com.priridex.droid.common.selection.QualificationSelectionActivity;
import com.priridex.droid.R;
import com.priridex.droid.profile.common.selection.qualification.databinding.DoctorEditQualificationViewModel;
import com.priridex.droid.profile.common.selection.qualification.databinding.EditQualificationContract;
import com.priridex.droid.profile.databinding.ActivityEditDoctorQualificationBinding;

import g.n.a.h.s.extensions.ActivityExtensionsKt;
import androidx.appcompat.app.AlertDialog;
import app.util.AndroidUtils;
import app.util.EducationEventsKt;

import java.util.HashMap;
import java.util.Map;

public class EditQualificationActivity extends BaseAppCompatActivity implements EditQualificationContract {

    public static final String EXTRAS_QUALIFICATION = "qualification";
    /**
     * These action strings are set on the launch intent and copied onto the result intent.
     * DoctorQualificationListActivity dispatches on them.
     */
    public static final String ACTION_ADD_QUALIFICATION = "com.priridex.droid.profile.action.ADD_QUALIFICATION";
    public static final String ACTION_EDIT_QUALIFICATION = "com.priridex.droid.profile.action.ACTION_EDIT_QUALIFICATION";
    public static final String ACTION_REMOVE_QUALIFICATION = "com.priridex.droid.profile.action.ACTION_REMOVE_QUALIFICATION";
    public static final String EXTRAS_LIST_POSITION = "education_list_position";

    /**
     * The list screen launches this activity with REQUEST_CODE_EDUCATION; the other two codes are
     * for the degree and college pickers.
     */
    public static final int REQUEST_CODE_EDUCATION = 5012;
    public static final int REQUEST_CODE_SELECT_QUALIFICATION = 5010;
    public static final int REQUEST_CODE_SELECT_COLLEGE = 5011;
    public static final String EDIT_QUALIFICATION_VIEW_MODEL = "edit_qualification_view_model";
    /**
     * Used as a length filter on the year field: "2019" fits, and a fifth digit is rejected.
     */
    public static final int MAXIMUM_YEAR_DIGITS = 4;

    private DoctorEditQualificationViewModel mDoctorEditQualificationViewModel;
    /**
     * Index of the entry in the caller's list. It is only set in edit mode, so an add keeps the
     * default 0.
     */
    private int mListPosition;
    /**
     * Degree id to name for the caller's whole list, taken from the launch intent. In edit mode it
     * includes this entry's own degree.
     */
    private HashMap<String, String> mSelectedQualificationItems;


    public static void startForResult(Activity activity, Bundle bundle,
                                      int requestCode, String action) {
        Intent intent = new Intent(activity, EditQualificationActivity.class);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // The action is read again in onCreate and handleQualificationSubmit to choose between add
        // and edit.
        intent.setAction(action);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void startForResult(Fragment fragment, Bundle bundle,
                                      int requestCode, String action) {
        Intent intent = new Intent(fragment.getContext(), EditQualificationActivity.class);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        intent.setAction(action);
        fragment.startActivityForResult(intent, requestCode);
    }

    @Override
    public void handleCollegeSelectionClick() {
        Bundle bundle = new Bundle();
        HashMap<Long, String> selectedCollegeItems = new HashMap<>();
        // The current college is passed only when one has been chosen. Its id must be numeric
        // text, because Long.parseLong throws NumberFormatException otherwise.
        if (!AndroidUtils.isEmptyString(mDoctorEditQualificationViewModel.getCollegeId())) {
            selectedCollegeItems.put(Long.parseLong(mDoctorEditQualificationViewModel.getCollegeId()),
                    mDoctorEditQualificationViewModel.getCollegeName());
            // Same "selection" key that onActivityResult reads back from the picker.
            bundle.putSerializable("selection", selectedCollegeItems);
        }
        CollegeSelectionActivity.startForResult(this, bundle,
                EditQualificationActivity.REQUEST_CODE_SELECT_COLLEGE);

        // Analytics
        EducationEventsKt.trackInteraction("Interacted", "College");
    }

    @Override
    public void handleDegreeSelectionClick() {
        Bundle bundle = new Bundle();
        HashMap<String, String> selectedDegreeItems;
        // Copies the map so that removing the current degree below does not change the map
        // received from the intent.
        if (!AndroidUtils.isEmptyMap(mSelectedQualificationItems)) {
            selectedDegreeItems = new HashMap<>(mSelectedQualificationItems);
        } else {
            selectedDegreeItems = new HashMap<>();
        }
        // Example: the list holds degrees "3" and "5" and entry "5" is being edited. Then
        // "selection" is {5L} and "pre_selected_items" is {"3"}, so the current degree is not
        // among the pre-selected entries.
        if (!AndroidUtils.isEmptyString(mDoctorEditQualificationViewModel.getDegreeId())) {
            HashMap<Long, String> selectedQualificationItems = new HashMap<>();
            selectedQualificationItems.put(Long.parseLong(mDoctorEditQualificationViewModel.getDegreeId()),
                    mDoctorEditQualificationViewModel.getDegreeName());

            selectedDegreeItems.remove(mDoctorEditQualificationViewModel.getDegreeId());
            bundle.putSerializable("selection", selectedQualificationItems);
        }
        // Keys here stay Strings, while the "selection" map above uses Long keys.
        bundle.putSerializable("pre_selected_items", selectedDegreeItems);
        QualificationSelectionActivity.startForResult(this, bundle,
                EditQualificationActivity.REQUEST_CODE_SELECT_QUALIFICATION);

        // Analytics
        EducationEventsKt.trackInteraction("Interacted", "Degree");
    }

    @Override
    public void handleQualificationSubmit() {
        Intent data = new Intent();
        Bundle bundle = new Bundle();
        // A new Qualifications is built from the form rather than editing the one that was passed
        // in. The degree id must be numeric text, because Integer.parseInt throws otherwise; the
        // college id is passed as a String.
        BaseProfile.Qualifications qualification = new BaseProfile.Qualifications();
        qualification.setCompletionYear(mDoctorEditQualificationViewModel.getCompletionYear());
        qualification.setCollege(mDoctorEditQualificationViewModel.getCollegeId(),
                mDoctorEditQualificationViewModel.getCollegeName());
        qualification.setDegree(Integer.parseInt(mDoctorEditQualificationViewModel.getDegreeId()),
                mDoctorEditQualificationViewModel.getDegreeName());

        bundle.putParcelable(EXTRAS_QUALIFICATION, qualification);

        // Any launch action other than add is answered as an edit, and only an edit carries the
        // list position.
        if (ACTION_ADD_QUALIFICATION.equals(getIntent().getAction())) {
            data.setAction(ACTION_ADD_QUALIFICATION);
        } else {
            data.setAction(ACTION_EDIT_QUALIFICATION);
            bundle.putInt(EXTRAS_LIST_POSITION, mListPosition);
        }

        data.putExtras(bundle);
        setResult(Activity.RESULT_OK, data);
        // finish() does not end this method, so the analytics call below still runs.
        finish();

        // Analytics
        EducationEventsKt.trackAction("Completed");
    }

    @Override
    public void handleRemoveEducationClick() {
        // Removal needs confirmation. Only the positive button returns a result; cancel just
        // closes the dialog and keeps the form open.
        AlertDialog.Builder builder = new AlertDialog.Builder(this,
                R.style.AppTheme_Dialog_Alert);

        builder.setTitle(getString(R.string.profile_remove_education));
        builder.setMessage(getString(R.string.profile_remove_education_message));

        builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                Intent data = new Intent();
                Bundle extras = new Bundle();
                data.setAction(ACTION_REMOVE_QUALIFICATION);
                // Only the position is returned; the list screen removes the entry by index.
                extras.putInt(EXTRAS_LIST_POSITION, mListPosition);
                data.putExtras(extras);
                setResult(Activity.RESULT_OK, data);
                finish();
            }
        });

        builder.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        builder.create().show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Both pickers return a Long-to-name map under "selection". The first entry its iterator
        // yields is used, and an empty map would throw NoSuchElementException.
        if (resultCode == Activity.RESULT_OK) {
            HashMap<Long, String> selectedItems;
            Map.Entry<Long, String> selectedItem;
            if (requestCode == REQUEST_CODE_SELECT_QUALIFICATION) {
                selectedItems = (HashMap<Long, String>)
                        data.getSerializableExtra("selection");
                selectedItem = selectedItems.entrySet().iterator().next();

                mDoctorEditQualificationViewModel.setDegreeName(selectedItem.getValue());
                // Ids are kept as Strings in the view model and parsed again on submit or on the
                // next picker launch.
                mDoctorEditQualificationViewModel.setDegreeId(String.valueOf(selectedItem.getKey()));
            } else if (requestCode == REQUEST_CODE_SELECT_COLLEGE) {
                selectedItems = (HashMap<Long, String>)
                        data.getSerializableExtra("selection");
                selectedItem = selectedItems.entrySet().iterator().next();

                mDoctorEditQualificationViewModel.setCollegeName(selectedItem.getValue());
                mDoctorEditQualificationViewModel.setCollegeId(String.valueOf(selectedItem.getKey()));
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Any edits are discarded. If the list screen's list is empty, it then closes as well.
        setResult(RESULT_CANCELED);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getIntent().getExtras();

        // Restores the in-progress form and position from saved state.
        if (savedInstanceState != null) {
            mDoctorEditQualificationViewModel = savedInstanceState.getParcelable(EDIT_QUALIFICATION_VIEW_MODEL);
            mListPosition = savedInstanceState.getInt(EXTRAS_LIST_POSITION);
        }

        // A restored view model is given this new activity instance through setContext; a new one
        // receives it in its constructor.
        if (mDoctorEditQualificationViewModel == null) {
            mDoctorEditQualificationViewModel = new DoctorEditQualificationViewModel(this, this);
        } else {
            mDoctorEditQualificationViewModel.setContext(this, this);
        }

        // Read from the launch intent on every creation rather than from saved state.
        mSelectedQualificationItems = (HashMap<String, String>)
                getIntent().getSerializableExtra(DoctorQualificationListActivity.BUNDLE_EXTRA_SELECTED_DEGREES);
        // Fills the form only on first creation in edit mode. After recreation the restored view
        // model already holds the user's changes, which a refill would overwrite. The extras
        // bundle must then carry the qualification.
        if (!ACTION_ADD_QUALIFICATION.equals(getIntent().getAction()) && savedInstanceState == null) {
            BaseProfile.Qualifications listQualification =
                    bundle.getParcelable(EditQualificationActivity.EXTRAS_QUALIFICATION);
            mDoctorEditQualificationViewModel.setCompletionYear(listQualification.getCompletionYear());
            mDoctorEditQualificationViewModel.setCollegeName(listQualification.getCollegeName());
            mDoctorEditQualificationViewModel.setCollegeId(listQualification.getCollegeId());
            mDoctorEditQualificationViewModel.setDegreeName(listQualification.getDegreeName());
            mDoctorEditQualificationViewModel.setDegreeId(listQualification.getDegreeId());
            mDoctorEditQualificationViewModel.setIsEdit(true);
            mListPosition = bundle.getInt(EXTRAS_LIST_POSITION);
        }

        ActivityEditDoctorQualificationBinding doctorQualificationBinding =
                DataBindingUtil.setContentView(this, R.layout.activity_edit_doctor_qualification);
        doctorQualificationBinding.setEditQualificationViewModel(mDoctorEditQualificationViewModel);

        EditText yearEt = doctorQualificationBinding.editYearEt;
        // The filter is applied only when the binding exposes the year field.
        if (yearEt != null) {
            yearEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(MAXIMUM_YEAR_DIGITS)});
        }

        ActivityExtensionsKt.getToolbarHelper(this).setUpToolbar();

        // The toolbar title follows the same add-or-edit choice made from the launch action.
        int stringResId = ACTION_ADD_QUALIFICATION.equals(getIntent().getAction()) ? R.string.profile_add_education
                : R.string.profile_edit_education;

        mDoctorEditQualificationViewModel.setToolbarTitle(getString(stringResId));
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Saves the form and position that onCreate restores; the degree map is not saved because
        // onCreate reads it from the intent again.
        super.onSaveInstanceState(outState);
        outState.putParcelable(EDIT_QUALIFICATION_VIEW_MODEL, mDoctorEditQualificationViewModel);
        outState.putInt(EXTRAS_LIST_POSITION, mListPosition);
    }
}
