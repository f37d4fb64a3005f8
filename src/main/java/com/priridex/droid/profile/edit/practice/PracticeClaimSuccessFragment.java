package com.priridex.droid.profile.edit.practice;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.priridex.droid.profile.claim.viewcontract.BaseClaimViewContract;
import com.priridex.droid.profile.databinding.FragmentPracticeClaimSuccessBinding;

/**
 * Shown once a visited practice was added from the profile dashboard; "go to profiles" ends the
 * flow, back on the dashboard.
 */
public class PracticeClaimSuccessFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentPracticeClaimSuccessBinding binding = FragmentPracticeClaimSuccessBinding.inflate(inflater, container, false);
        binding.goToProfilesBtn.setOnClickListener(
                v -> ((BaseClaimViewContract) requireActivity()).finishCurrentFlow(false, null));
        return binding.getRoot();
    }
}
