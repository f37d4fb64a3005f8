/*
 * Holds the practice details form used during sign-up and writes the user's radio choices and
 * picked specialty and city into RaySignUpViewModel. onCreateView inflates the binding, gets the
 * view model, restores it from the arguments, default shared preferences and AccountUtils, and
 * attaches the radio listeners. onClick, reached through the binding's fragment variable, opens
 * specialty or city selection with the current value preselected. Results come back in
 * onActivityResult and are routed by request code. isValid runs Validator over the whole view, and
 * applySelection loads a chosen practice together with any city map passed in the arguments.
 */
package com.priridex.droid.ray.signup;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import com.priridex.droid.account.utils.AccountUtils;
import com.priridex.droid.ray.entity.CityWithDetails;
import com.priridex.droid.ray.selection.RayCitySelectionActivity;
import com.priridex.droid.ray.selection.RaySpecializationSelectionActivity;

import app.util.AndroidUtils;
import app.validation.Validator;
import app.res3.LayoutIds2;
import app.res3.ResourceIds;
import app.calendar.adapter.CitySelectionAdapter;
import app.databinding.PracticeDetailsBinding;
import app.ui.selection.SingleChoiceAdapter;
import app.ray.signup.PracticeItem2;
import app.ray.signup.RaySignUpViewModel;

import java.util.HashMap;

public class PracticeDetailsFragment extends Fragment {
    /**
     * The request codes tell onActivityResult which selection screen a result came from.
     */
    private static final int PRACTICE_SPECIALTY_REQUEST_CODE = 5001;
    private static final int CITY_SELECTION_REQUEST_CODE = 5002;

    public PracticeDetailsBinding binding;
    public RaySignUpViewModel viewModel;

    /**
     * The checked button's label text is what gets stored, passed through setPhone.
     */
    private void onPracticeTypeChecked(RadioGroup radioGroup, int radioButtonId) {
        RadioButton practiceType = radioGroup.findViewById(radioButtonId);
        String phone = practiceType.getText().toString();

        viewModel.setPhone(phone);
    }

    private void onPracticeOwnershipChecked(RadioGroup radioGroup, int radioButtonId) {
        RadioButton practiceOwnership = radioGroup.findViewById(radioButtonId);
        String email = practiceOwnership.getText().toString();

        // The form is marked valid only when the checked ownership button is practice_own_yes; any
        // other choice sets it invalid.
        viewModel.setOwnerEmail(email);
        viewModel.setFormValid(radioButtonId == ResourceIds.practice_own_yes);
    }

    private void onPracticeSizeChecked(RadioGroup radioGroup, int radioButtonId) {
        RadioButton practiceSize = radioGroup.findViewById(radioButtonId);
        String userName = practiceSize.getText().toString();

        viewModel.setUserName(userName);
    }

    /**
     * Records the input as the view model error, then runs the validation rules on the email
     * field.
     */
    public void onDialogInput(String input) {
        Validator validator = new Validator();
        viewModel.setError(input);
        validator.validateRules(binding.email);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // A "selection" city map in the arguments is applied here, after onCreateView has already
        // created viewModel.
        Bundle args = getArguments();
        if (null != args) {
            HashMap<Long, CityWithDetails> selection =
                    (HashMap<Long, CityWithDetails>) args.getSerializable("selection");
            viewModel.selectCity(selection);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled results and results without data are ignored.
        if (Activity.RESULT_OK == resultCode
                && null != data) {
            if (PRACTICE_SPECIALTY_REQUEST_CODE == requestCode) {
                HashMap<String, String> selection =
                        (HashMap<String, String>) data.getSerializableExtra("selection");

                // Only the first value of the returned map is used as the specialty; a map that
                // AndroidUtils.isEmptyMap reports as empty leaves the current value unchanged.
                if (!AndroidUtils.isEmptyMap(selection)) {
                    String specialty = (String) selection.values().toArray()[0];
                    viewModel.setOwnerName(specialty);
                }

            } else if (CITY_SELECTION_REQUEST_CODE == requestCode) {
                HashMap<Long, CityWithDetails> selection =
                        (HashMap<Long, CityWithDetails>) data.getSerializableExtra("selection");

                // The city map is passed on without an emptiness check.
                viewModel.selectCity(selection);
            }
        }
    }

    public void onClick(View view) {
        view.requestFocus();
        Bundle args = new Bundle();

        int id = view.getId();
        // Both the text field and its surrounding layout open the same specialty picker.
        if (id == ResourceIds.et_practice_specialty || id == ResourceIds.til_practice_specialty) {
            String specialty = viewModel.getOwnerName();
            if (!TextUtils.isEmpty(specialty)) {
                HashMap<Long, String> selection = new HashMap<>();
                // The current specialty is passed under SingleChoiceAdapter.SELECTED_KEY so the
                // picker can preselect it; with no specialty, null args are sent.
                selection.put(SingleChoiceAdapter.SELECTED_KEY, specialty);
                args.putSerializable("selection", selection);

                RaySpecializationSelectionActivity.startForResult(this, args, PRACTICE_SPECIALTY_REQUEST_CODE);
            } else {
                RaySpecializationSelectionActivity.startForResult(this, null, PRACTICE_SPECIALTY_REQUEST_CODE);
            }

        } else if (id == ResourceIds.til_practice_city || id == ResourceIds.et_practice_city) {

            CityWithDetails city = viewModel.getCity();
            if (null != city) {
                HashMap<Long, CityWithDetails> selection = new HashMap<>();
                selection.put(CitySelectionAdapter.DEFAULT_SELECTION_KEY, city);
                // The current city goes out under "object_selection", but the result is read back
                // from the "selection" extra.
                args.putSerializable("object_selection", selection);

                RayCitySelectionActivity.startForResult(this, args, CITY_SELECTION_REQUEST_CODE);
            } else {
                RayCitySelectionActivity.startForResult(this, null, CITY_SELECTION_REQUEST_CODE);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToParent is false because the fragment returns the root view and the container
        // adds it.
        binding = (PracticeDetailsBinding) DataBindingUtil.inflate(inflater, LayoutIds2.fragment_practice_details, container, false);

        Context appContext = getActivity().getApplicationContext();
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(appContext);
        AccountUtils accountUtils = AccountUtils.newInstance(appContext);

        // The view model is scoped to this fragment, so each instance of the fragment gets its
        // own.
        viewModel = ViewModelProviders.of(this).get(RaySignUpViewModel.class);
        viewModel.restoreState(getArguments(), pref, accountUtils);

        binding.setViewModel(viewModel);
        binding.setFragment(this);
        bindRadioListeners();

        return binding.getRoot();
    }

    public RaySignUpViewModel getViewModel() {
        return viewModel;
    }

    /**
     * Each group writes its checked label into a different view model field; ownership also sets
     * form validity.
     */
    public final void bindRadioListeners() {
        binding.platformGroup.setOnCheckedChangeListener(
                (group, checkedId) -> onPracticeTypeChecked(group, checkedId));

        binding.ownershipGroup.setOnCheckedChangeListener(
                (group, checkedId) -> onPracticeOwnershipChecked(group, checkedId));

        binding.staffCountGroup.setOnCheckedChangeListener(
                (group, checkedId) -> onPracticeSizeChecked(group, checkedId));
    }

    public boolean isValid() {
        Validator validator = new Validator();
        return validator.isViewValid(binding.getRoot());
    }

    public void applySelection(PracticeItem2 practiceItem) {
        // Arguments and their "selection" entry are optional, so loadPractice may receive a null
        // map.
        Bundle args = getArguments();
        HashMap<Long, CityWithDetails> selection = null;

        if (null != args) {
            selection = (HashMap<Long, CityWithDetails>) args.getSerializable("selection");
        }

        viewModel.loadPractice(practiceItem, selection);
    }
}
