/*
 * Edits a doctor's registration on its own screen, which a caller starts for a result. The
 * registration comes in through the intent extras, or through saved state after recreation.
 * Choosing a council hands off to the council picker and reads the chosen id and name back in
 * onActivityResult. The toolbar's save button checks all three fields at once and shows an error
 * on each bad one. Only when all pass are the number and year written into the registration, which
 * is then returned with RESULT_OK. mRegistration is the one piece of shared state: it is read on
 * create, changed by the picker result and by save, and written out in onSaveInstanceState.
 */
package com.priridex.droid.profile.common.selection.registration;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.priridex.droid.R;
import com.priridex.droid.common.activity.BaseAppCompatActivity;
import com.priridex.droid.common.model.profile.BaseProfile;
import com.priridex.droid.common.selection.RegistrationCouncilSelectionActivity;
import com.priridex.droid.profile.common.selection.qualification.databinding.DoctorEditQualificationViewModel;
import com.priridex.droid.profile.databinding.FragmentProfileRegistrationDetailBinding;

import app.common.ui.DrawableRes;
import app.util.AndroidUtils;
import g.n.a.h.s.extensions.ActivityExtensionsKt;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

/**
 * The doctor's registration: the council (picked from the councils list), the number and the
 * year. It opens with the registration under "bundle_extra_registration_data", and saving
 * returns it there once the council is chosen, the number is filled in and the year is a
 * four-digit year not after this one.
 */
public class DoctorRegistrationSelectionActivity extends BaseAppCompatActivity implements View.OnClickListener {

    public static final String EXTRA_REGISTRATION = "bundle_extra_registration_data";
    /**
     * Tags the council picker's result so onActivityResult can tell it from other results.
     */
    private static final int REQUEST_CODE_SELECT_COUNCIL = 5015;

    private FragmentProfileRegistrationDetailBinding mBinding;
    /**
     * Never null after onCreate: when no registration is passed in, an empty one is made.
     */
    private BaseProfile.Registrations mRegistration;

    /**
     * Copies the caller's bundle, which should hold the registration under EXTRA_REGISTRATION,
     * into the intent. The result arrives in the activity's onActivityResult under requestCode.
     */
    public static void startForResult(Activity activity, Bundle bundle, int requestCode) {
        Intent intent = new Intent(activity, DoctorRegistrationSelectionActivity.class);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Same as the Activity overload, but the result goes to the fragment's onActivityResult.
     */
    public static void startForResult(Fragment fragment, Bundle bundle, int requestCode) {
        Intent intent = new Intent(fragment.getContext(), DoctorRegistrationSelectionActivity.class);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        fragment.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doctor_registration_selection);
        // Binds to the included registration form in the activity's layout, not to a layout of its
        // own.
        mBinding = FragmentProfileRegistrationDetailBinding.bind(findViewById(R.id.registration_detail));
        ActivityExtensionsKt.getToolbarHelper(this).setupToolbarWithButton(
                getString(R.string.profile_title_registration), getString(R.string.button_label_save),
                this, true, DrawableRes.vc_back_color_white);

        // Saved state comes first, so a council picked before recreation is kept. On a first
        // launch the intent extras are used.
        Bundle source = savedInstanceState != null ? savedInstanceState : getIntent().getExtras();
        mRegistration = source != null ? source.getParcelable(EXTRA_REGISTRATION) : null;
        if (mRegistration == null) {
            mRegistration = new BaseProfile.Registrations();
        }
        // A council id of 0 stands for "none chosen", and the save check below relies on that.
        mBinding.editRegistrationCouncilEt.setText(mRegistration.registrationCouncil.name);
        mBinding.editRegistrationNumberEt.setText(mRegistration.registrationNumber);
        // A year of 0 means unset, so the field stays empty rather than showing "0".
        if (mRegistration.registrationYear != 0) {
            mBinding.editRegistrationYearEt.setText(String.valueOf(mRegistration.registrationYear));
        }
        mBinding.editRegistrationCouncilEt.setOnClickListener(v -> onCouncilClick());
    }

    private void onCouncilClick() {
        Bundle bundle = new Bundle();
        // Hands the current council to the picker as a one-entry id-to-name map under "selection".
        // When no council is chosen yet, no selection is passed.
        if (mRegistration.registrationCouncil.id != 0) {
            HashMap<Long, String> selection = new HashMap<>();
            selection.put((long) mRegistration.registrationCouncil.id, mRegistration.registrationCouncil.name);
            bundle.putSerializable("selection", selection);
        }
        RegistrationCouncilSelectionActivity.startForResult(this, bundle, REQUEST_CODE_SELECT_COUNCIL);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or a result with no data leaves the current council unchanged.
        if (requestCode == REQUEST_CODE_SELECT_COUNCIL && resultCode == RESULT_OK && data != null) {
            @SuppressWarnings("unchecked")
            HashMap<Long, String> selection = (HashMap<Long, String>) data.getSerializableExtra("selection");
            if (!AndroidUtils.isEmptyMap(selection)) {
                // Only the first entry is used. With more than one entry, which one comes first
                // depends on the HashMap's order.
                Map.Entry<Long, String> council = selection.entrySet().iterator().next();
                // The picker's Long id is narrowed to the registration's int id.
                mRegistration.registrationCouncil.id = council.getKey().intValue();
                mRegistration.registrationCouncil.name = council.getValue();
                mBinding.editRegistrationCouncilEt.setText(council.getValue());
                // The council error is cleared only here; save sets it but never clears it.
                mBinding.tilEditDoctorRegistrationCouncil.clearError();
            }
        }
    }

    /**
     * Save: each missing or wrong field shows its error; with none the registration goes back.
     */
    @Override
    public void onClick(View view) {
        // Only the toolbar save button, which was given this listener in onCreate, leads to a
        // save.
        if (view.getId() != R.id.toolbar_button) {
            return;
        }
        String number = mBinding.editRegistrationNumberEt.getText().toString().trim();
        String year = mBinding.editRegistrationYearEt.getText().toString().trim();
        boolean valid = true;
        // The check uses the stored id, not the council field's text, so typed text cannot count
        // as a choice.
        if (mRegistration.registrationCouncil.id == 0) {
            mBinding.tilEditDoctorRegistrationCouncil.setError(getString(R.string.profile_error_registration_council));
            valid = false;
        }
        if (number.isEmpty()) {
            mBinding.tilEditDoctorRegistrationNumber.setError(getString(R.string.profile_error_registration_number));
            valid = false;
        } else {
            mBinding.tilEditDoctorRegistrationNumber.clearError();
        }
        // The upper bound is the device's current calendar year.
        if (!DoctorEditQualificationViewModel.isValidYear(year, Calendar.getInstance().get(Calendar.YEAR))) {
            mBinding.tilEditDoctorRegistrationYear.setError(getString(R.string.profile_error_registration_year));
            valid = false;
        } else {
            mBinding.tilEditDoctorRegistrationYear.clearError();
        }
        if (!valid) {
            return;
        }
        mRegistration.registrationNumber = number;
        // Parsing cannot fail here, because a year that failed the check above has already
        // returned.
        mRegistration.registrationYear = Integer.parseInt(year);
        Intent data = new Intent();
        data.putExtra(EXTRA_REGISTRATION, mRegistration);
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the registration as it was last chosen or saved. Text typed but not yet saved is
        // not written into it here.
        outState.putParcelable(EXTRA_REGISTRATION, mRegistration);
    }
}
