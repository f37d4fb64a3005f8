/*
 * Edits the doctor profile through EditDoctorProfileViewModel, which this fragment creates, keeps
 * and restores. onCreateView takes the view model from saved state, keeps an existing instance, or
 * builds a new one. A new one is filled from the arguments and the session's name and email. Every
 * view model then gets the resources, the fragment tag and the injected managers before the layout
 * is bound. Clicks on the city, speciality, qualification and registration fields go to that
 * field's view model and log an interaction. Activity results are passed on to the view model, and
 * it is parcelled on save.
 */
package com.priridex.droid.profile.edit.doctormvvm;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.priridex.droid.R;
import com.priridex.droid.profile.ProfileEventTracker;
import com.priridex.droid.profile.claim.ClaimBaseFragment;
import com.priridex.droid.profile.databinding.FragmentClaimDoctorEditBinding;
import com.priridex.droid.profile.edit.doctormvvm.viewmodel.EditDoctorProfileViewModel;

import app.session2.ProfileDialogs;
import app.session2.SessionManager;
import dagger.android.support.AndroidSupportInjection;
import g.n.a.h.s.extensions.FragmentExtensionsKt;

import javax.inject.Inject;

/**
 * The doctor's basic profile in the claim flow (name, city, specialities, gender, qualifications,
 * registration, experience): a new profile from the searched details, or the claimed one to
 * complete. EditDoctorProfileViewModel checks and sends it; the account's number and email go
 * with a new profile.
 */
public class EditDoctorProfileFragment extends ClaimBaseFragment {
    /**
     * Key under which the view model is saved and restored.
     */
    private static final String BUNDLE_SAVE_VIEW_MODEL = "save_view_model";

    /**
     * Public for field injection.
     */
    @Inject
    public ProfileDialogs profileManager;
    /**
     * Set in onAttach, together with profileManager, then handed to the view model on each view
     * creation.
     */
    @Inject
    public SessionManager sessionManager;

    /**
     * Null until the first onCreateView; it outlives the view, so a view recreated from the back
     * stack keeps its edits.
     */
    private EditDoctorProfileViewModel mEditDoctorProfileViewModel;

    @Override
    public void onAttach(@NonNull Context context) {
        // Injection runs before super.onAttach, so both managers are set before onCreateView uses
        // them.
        AndroidSupportInjection.inject(this);
        super.onAttach(context);
    }

    /**
     * Each field click handler below forwards the clicked view to its field view model and logs
     * the field by name.
     */
    private void onCityClick(View view) {
        mEditDoctorProfileViewModel.getCityFieldViewModel().onCitySelectionClick(view);
        ProfileEventTracker.Profile.trackInteracted("City");
    }

    private void onSpecialityClick(View view) {
        mEditDoctorProfileViewModel.getMultiSpecialityFieldViewModel().onSpecialisationSelectionClick(view);
        ProfileEventTracker.Profile.trackInteracted("Speciality");
    }

    private void onQualificationClick(View view) {
        mEditDoctorProfileViewModel.getQualificationFieldViewModel().onEducationDetailsClick(view);
        ProfileEventTracker.Profile.trackInteracted("Qualification");
    }

    private void onRegistrationClick(View view) {
        mEditDoctorProfileViewModel.getRegistrationFieldViewModel().onRegistrationDetailsClick(view);
        ProfileEventTracker.Profile.trackInteracted("Registration");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results that arrive before onCreateView has built the view model are dropped.
        if (mEditDoctorProfileViewModel != null) {
            mEditDoctorProfileViewModel.handleActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        boolean isNew = false;
        // A restored model is not marked new, so setData does not overwrite the fields it saved.
        if (savedInstanceState != null) {
            mEditDoctorProfileViewModel = savedInstanceState.getParcelable(BUNDLE_SAVE_VIEW_MODEL);
        } else if (mEditDoctorProfileViewModel == null) {
            mEditDoctorProfileViewModel = new EditDoctorProfileViewModel();
            isNew = true;
        }
        // Resources are attached on every view creation; a new view model then takes the
        // arguments' profile (it needs the resources for its title).
        mEditDoctorProfileViewModel.init(getResources());
        if (isNew) {
            mEditDoctorProfileViewModel.setData(getArguments(), sessionManager.getName(), sessionManager.getEmail());
        }
        mEditDoctorProfileViewModel.setFragmentTag(getTag());
        mEditDoctorProfileViewModel.setProfileManager(profileManager);
        mEditDoctorProfileViewModel.setSessionManager(sessionManager);

        FragmentClaimDoctorEditBinding binding = DataBindingUtil.inflate(inflater,
                R.layout.fragment_claim_doctor_edit, null, false);
        binding.setEditDoctorProfileViewModel(mEditDoctorProfileViewModel);
        binding.layoutFieldCity.editCityEt.setOnClickListener(this::onCityClick);
        binding.layoutFieldSpeciality.addSpecialityEdittext.setOnClickListener(this::onSpecialityClick);
        binding.layoutFieldQualification.etEducation.setOnClickListener(this::onQualificationClick);
        binding.layoutFieldRegistration.etRegistration.setOnClickListener(this::onRegistrationClick);
        // Logged on every view creation, including recreation from saved state or from the back
        // stack.
        ProfileEventTracker.Profile.trackInitiated();
        return binding.getRoot();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable(BUNDLE_SAVE_VIEW_MODEL, mEditDoctorProfileViewModel);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The title comes from the view model, which received the resources in init during
        // onCreateView.
        FragmentExtensionsKt.getToolbarHelper(this).setTitle(mEditDoctorProfileViewModel.getToolbarTitle());
    }
}
