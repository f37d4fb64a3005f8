package com.priridex.droid.profile.common.search;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.priridex.droid.R;
import com.priridex.droid.profile.claim.ClaimBaseFragment;
import com.priridex.droid.profile.claim.viewcontract.ClaimWebProfileViewContract;
import com.priridex.droid.profile.common.search.viewmodel.WebProfileViewModel;
import com.priridex.droid.profile.databinding.FragmentClaimWebProfileBinding;
import com.priridex.droid.profile.network.ProfileRequestHelper;
import com.priridex.droid.profile.network.asynctasks.claim.DoctorClaimCreateTask;
import com.priridex.droid.profile.network.asynctasks.claim.PracticeClaimCreateTask;

import app.webview.CustomWebViewClient;

import org.json.JSONObject;

/**
 * A found profile's public page, with the button that claims it (or adds the practice as
 * visiting); WebProfileViewModel reads the claim type and the profile from the arguments, and the
 * claim it builds is sent from here.
 */
public class WebProfileFragment extends ClaimBaseFragment implements ClaimWebProfileViewContract {

    private WebProfileViewModel mWebProfileViewModel;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mWebProfileViewModel == null) {
            mWebProfileViewModel = new WebProfileViewModel(new ProfileRequestHelper(getContext()),
                    getResources(), getArguments());
        }
        mWebProfileViewModel.setFragmentTag(getTag());

        FragmentClaimWebProfileBinding binding = DataBindingUtil.inflate(inflater,
                R.layout.fragment_claim_web_profile, null, false);
        binding.setWebProfileViewModel(mWebProfileViewModel);
        CustomWebViewClient webViewClient = new CustomWebViewClient();
        webViewClient.setListener(mWebProfileViewModel);
        binding.webView.setWebViewClient(webViewClient);
        return binding.getRoot();
    }

    @Override
    public void createDoctorClaim(JSONObject postClaimRequest) {
        new DoctorClaimCreateTask(getContext(), mWebProfileViewModel).execute(postClaimRequest);
    }

    @Override
    public void createPracticeClaim(JSONObject postClaimRequest) {
        new PracticeClaimCreateTask(getContext(), mWebProfileViewModel).execute(postClaimRequest);
    }

    /**
     * Leaving the page without claiming is reported; the host then goes back.
     */
    public void onBackPressed() {
        mWebProfileViewModel.trackCancelled();
    }
}
