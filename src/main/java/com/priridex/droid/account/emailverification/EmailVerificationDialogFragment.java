/*
 * Shows a dialog that collects an email address and drives the verification-email requests through
 * EmailVerificationViewModel. Submit leads to handleValidateEmailAvailable, and an address with no
 * existing account leads to handleCreateVerificationEmail. The request outcome reaches the sent
 * success or failure handlers, which finish the host EmailVerificationActivity through
 * onEditEmailSuccess or onEditEmailCancel. The view model is parcelled into the saved state and
 * rebound to the new activity and fragment on recreation. Arguments may carry
 * BUNDLE_EXTRA_PROMPT_REGISTRATION to switch the dialog to registration wording.
 */
package com.priridex.droid.account.emailverification;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.databinding.DataBindingUtil;

import com.priridex.droid.R;
import com.priridex.droid.account.databinding.FragmentEmailVerificationBinding;
import com.priridex.droid.account.emailverification.databinding.EmailVerificationViewModel;
import com.priridex.droid.account.utils.AccountUtils;

import g.n.a.h.s.extensions.FragmentExtensionsKt;
import app.util.AndroidUtils;
import app.util.KeyboardUtils;
import app.util.NetworkUtils;

public class EmailVerificationDialogFragment extends AppCompatDialogFragment {
    /**
     * Read in onCreateView with a false default, so missing arguments mean plain verification.
     */
    public static final String BUNDLE_EXTRA_PROMPT_REGISTRATION = "bundle_extra_prompt_registration";

    private static final String EMAIL_VERIFICATION_VIEW = "email_verification_view";

    /**
     * Set in onAttach; the callbacks below skip their work while it is null.
     */
    private EmailVerificationActivity mEmailVerificationActivity;
    private EmailVerificationViewModel mEmailVerificationViewModel;

    public static EmailVerificationDialogFragment newInstance(Bundle bundle) {
        final EmailVerificationDialogFragment dialogFragment = new EmailVerificationDialogFragment();
        // A null bundle leaves the fragment without arguments; onCreateView guards for that.
        if (bundle != null) {
            dialogFragment.setArguments(bundle);
        }
        return dialogFragment;
    }

    /**
     * Requests a verification email for the entered address when the network is connected.
     */
    public void handleCreateVerificationEmail() {
        // Called by the view model once the address has no existing account; the request is posted
        // only when NetworkUtils reports a connection.
        final NetworkUtils networkUtils = new NetworkUtils(getActivity());
        if (networkUtils.isConnected()) {
            mEmailVerificationViewModel.postCreateVerificationEmail();
        }
    }

    public void handleEmailVerificationCancel() {
        // Dismissing runs onDismiss, which also cancels the host activity.
        getDialog().dismiss();
    }

    public void handleEmailVerificationSentFailure() {
        // Both guards keep an async response from calling into an activity that is detached or no
        // longer alive.
        if (mEmailVerificationActivity == null) {
            return;
        }

        if (!AndroidUtils.isActivityAlive(getActivity())) {
            return;
        }
        mEmailVerificationActivity.onEditEmailCancel();
    }

    public void handleEmailVerificationSentSuccess() {
        if (mEmailVerificationActivity == null) {
            return;
        }

        if (!AndroidUtils.isActivityAlive(getActivity())) {
            return;
        }

        // The entered address is stored as the unverified email before the activity finishes with
        // RESULT_OK.
        final AccountUtils accountUtils = AccountUtils.newInstance(mEmailVerificationActivity);
        accountUtils.setUnverifiedEmailAddress(mEmailVerificationViewModel.getUserName());
        mEmailVerificationActivity.onEditEmailSuccess();
    }

    public void handleValidateEmailAvailable() {
        // The keyboard is hidden and progress shown before the availability check; offline, only a
        // message appears and no request is sent.
        if (NetworkUtils.isNetworkAvailable(getActivity())) {
            KeyboardUtils.hideKeyboardForActivity(getActivity());
            mEmailVerificationViewModel.setProgressViewVisibleForCreateEmailVerification(true);
            mEmailVerificationViewModel.postValidateUserName();
        } else {
            FragmentExtensionsKt.getFragmentHelper(this)
                    .showMessage(getString(R.string.no_internet));
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast requires the host to be EmailVerificationActivity; any other host throws
        // ClassCastException here.
        mEmailVerificationActivity = (EmailVerificationActivity) activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Removes the dialog title bar; requestFeature has to run before content is added to the
        // window.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        if (savedInstanceState != null) {
            mEmailVerificationViewModel =
                    savedInstanceState.getParcelable(EMAIL_VERIFICATION_VIEW);
        }

        // The Parcel constructor does not restore the fragment reference, so a restored view model
        // is rebound by setContext together with the current activity.
        if (mEmailVerificationViewModel == null) {
            mEmailVerificationViewModel =
                    new EmailVerificationViewModel(getActivity(), this);
        } else {
            mEmailVerificationViewModel.setContext(getActivity(), this);
        }

        boolean promptRegistration = false;
        if (getArguments() != null) {
            promptRegistration = getArguments().getBoolean(BUNDLE_EXTRA_PROMPT_REGISTRATION, false);
        }
        // Applied on every creation, restores included, because the flag is not part of the
        // parcelled state.
        mEmailVerificationViewModel.setPromptRegistration(promptRegistration);

        final AccountUtils accountUtils = AccountUtils.newInstance(getContext());
        final String userEmail = accountUtils.getUserEmailAddress();
        final String userVerifiedEmail = accountUtils.getUserVerifiedEmailAddress();
        // Prefills only when the account has an email that is not yet verified. This is skipped on
        // restore, so the restored entry is kept.
        if (savedInstanceState == null && !AndroidUtils.isEmptyString(userEmail) &&
                AndroidUtils.isEmptyString(userVerifiedEmail)) {
            mEmailVerificationViewModel.setUserName(userEmail);
        }

        final FragmentEmailVerificationBinding binding = DataBindingUtil
                .inflate(inflater, R.layout.fragment_email_verification, null, false);
        // Inflated without a parent because the dialog window hosts the returned view.
        binding.setEmailVerificationViewModel(mEmailVerificationViewModel);
        getDialog().setTitle("");
        return binding.getRoot();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Progress is cleared on every dismissal; the host is then finished with RESULT_CANCELED
        // unless a guard below stops it.
        mEmailVerificationViewModel.setProgressViewVisibleForCreateEmailVerification(false);
        if (mEmailVerificationActivity == null) {
            return;
        }

        if (!AndroidUtils.isActivityAlive(getActivity())) {
            return;
        }
        mEmailVerificationActivity.onEditEmailCancel();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The view model stored here is what onCreateView reads back from savedInstanceState.
        outState.putParcelable(EMAIL_VERIFICATION_VIEW, mEmailVerificationViewModel);
    }
}
