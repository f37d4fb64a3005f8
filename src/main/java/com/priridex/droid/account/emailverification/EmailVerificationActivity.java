/*
 * Hosts the email verification flow in one of two modes, chosen in onCreate. When a view intent's
 * data contains the verification path, it reads the email and token query parameters and sends
 * them through AccountRequestHelper. It then routes to account details or login, with the outcome
 * in extras. Otherwise it shows EmailVerificationDialogFragment, which calls back
 * onEditEmailCancel or onEditEmailSuccess so the activity finishes with a result for the caller of
 * start or startForRegistration. A BaseViewModel drives the progress view and is kept across
 * recreation through the saved-instance bundle.
 */
package com.priridex.droid.account.emailverification;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.PersistableBundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.collection.ArrayMap;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.priridex.droid.R;
import com.priridex.droid.account.accountdetail.AccountDetailsActivity;
import com.priridex.droid.account.databinding.ActivityEmailVerificationBinding;
import com.priridex.droid.account.network.AccountRequestHelper;
import com.priridex.droid.account.provider.entity.account.Account;
import com.priridex.droid.account.utils.AccountUtils;
import com.priridex.droid.common.databinding.BaseViewModel;

import app.common.resource.ApiResponse;
import app.common.resource.ResponseListener;
import app.util.DeepLinks;

public class EmailVerificationActivity extends AppCompatActivity {
    /**
     * Key under which mBaseViewModel is parcelled into the saved state; onCreate reads it back
     * with the same key.
     */
    private static final String BASE_VIEW = "base_view";
    /**
     * Tag that lets showEmailVerificationDialog find a dialog the fragment manager has already
     * restored.
     */
    private static final String TAG_DIALOG = "email_verification_dialog";

    /**
     * Bound to the layout in onCreate and holds the progress visibility and message, so it must
     * exist before handleActionVerifyEmail uses it.
     */
    private BaseViewModel mBaseViewModel;

    /**
     * Handles onClick of embedded verification url in email. This initiates the process of
     * verification against the input parameters.
     */
    private void handleActionVerifyEmail() {
        // Both values come from query parameters, e.g. ?email=E&verification_token=T gives E and
        // T; a missing parameter comes back as null and is still put into the map.
        final Uri uri = getIntent().getData();
        final String verificationEmail = uri.getQueryParameter("email");
        final String verificationToken = uri.getQueryParameter("verification_token");

        final ArrayMap<String, String> params = new ArrayMap<>();
        params.put("email", verificationEmail);
        params.put("verification_token", verificationToken);

        // Progress stays visible until the response arrives; the listener hides it before routing.
        mBaseViewModel.setProgressViewVisible(true);
        mBaseViewModel.setProgressMessage(getString(R.string.account_progress_message_email_verification));

        final AccountRequestHelper requestHelper = new AccountRequestHelper(this);
        requestHelper.getUserEmailVerification(params, new ResponseListener<Account>() {
            @Override
            public void onResponse(ApiResponse<Account> response) {
                mBaseViewModel.setProgressViewVisible(false);
                if (response.success) {
                    // The email taken from the link, not anything from the response, is passed on
                    // to the next screen.
                    handleEmailVerifiedSuccess(verificationEmail);
                } else {
                    handleEmailVerifiedFailure(verificationEmail);
                }
            }
        });
    }

    /**
     * Opens account details or login based on whether user is logged in or not.
     *
     * @param verifiedEmail verification / unverified email
     */
    private void handleEmailVerifiedFailure(final String verifiedEmail) {
        mBaseViewModel.setProgressViewVisible(false);

        // These extras tell AccountDetailsActivity that verification failed and for which email;
        // the login path starts without them.
        final Bundle extras = new Bundle();
        extras.putBoolean("bundle_email_verified", false);
        extras.putString("bundle_email", verifiedEmail);

        final AccountUtils accountUtils = AccountUtils.newInstance(this);
        if (accountUtils.isLoggedIn()) {
            AccountDetailsActivity.start(this, extras);
        } else {
            startActivity(DeepLinks.loginEmailIntent(this));
        }
        // Finishing removes this screen from the back stack, so going back does not return to the
        // link handler.
        finish();
    }

    /**
     * Opens account details or login based on whether user is logged in or not.
     *
     * @param verifiedEmail verification / unverified email
     */
    private void handleEmailVerifiedSuccess(final String verifiedEmail) {
        mBaseViewModel.setProgressViewVisible(false);

        final Bundle extras = new Bundle();
        // Same routing as the failure path; only bundle_email_verified differs, being true here.
        extras.putBoolean("bundle_email_verified", true);
        extras.putString("bundle_email", verifiedEmail);

        final AccountUtils accountUtils = AccountUtils.newInstance(this);
        if (accountUtils.isLoggedIn()) {
            AccountDetailsActivity.start(this, extras);
        } else {
            startActivity(DeepLinks.loginEmailIntent(this));
        }
        finish();
    }

    /**
     * True only for a view intent whose data string differs from the consult path resource and
     * contains the verification address built from a fixed host prefix plus the
     * path_email_verification string.
     */
    private boolean isValidatingEmail() {
        final String action = getIntent().getAction();
        final String dataString = getIntent().getDataString();
        final String verificationUrl =
                "https://accounts.example" + getString(R.string.path_email_verification);
        return Intent.ACTION_VIEW.equals(action) &&
                !getString(R.string.path_consult_for_doctors).equals(dataString) &&
                dataString.contains(verificationUrl);
    }

    private void showEmailVerificationDialog() {
        final Intent intent = getIntent();
        final Bundle extras = intent.getExtras();

        final EmailVerificationDialogFragment dialogFragment =
                EmailVerificationDialogFragment.newInstance(extras);
        final FragmentManager fm = getSupportFragmentManager();
        // After recreation the fragment manager restores the dialog itself, so this check keeps a
        // second dialog from being stacked on top; the instance created above is then not used.
        if (fm.findFragmentByTag(TAG_DIALOG) != null) {
            return;
        }
        final FragmentTransaction ft = fm.beginTransaction();
        ft.add(dialogFragment, TAG_DIALOG);
        ft.commit();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Restoring first lets the progress state survive recreation; the null check also covers a
        // bundle without the key.
        if (savedInstanceState != null) {
            mBaseViewModel = savedInstanceState.getParcelable(BASE_VIEW);
        }
        if (mBaseViewModel == null) {
            mBaseViewModel = new BaseViewModel();
        }

        final ActivityEmailVerificationBinding binding = DataBindingUtil
                .setContentView(this, R.layout.activity_email_verification);
        binding.setBaseViewModel(mBaseViewModel);

        // Link handling runs for verification links; every other launch gets the edit dialog.
        if (isValidatingEmail()) {
            handleActionVerifyEmail();
        } else {
            showEmailVerificationDialog();
        }
    }

    /**
     * Called from the @link{EmailVerificationDialogFragment} to indicate email verification failed
     */
    public void onEditEmailCancel() {
        // Both callbacks end the activity, and the result code goes to the caller that used start
        // or startForRegistration.
        setResult(RESULT_CANCELED);
        finish();
    }

    /**
     * Called from the @link{EmailVerificationDialogFragment} to indicate email verification
     * succeeded
     */
    public void onEditEmailSuccess() {
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Both overloads store the view model, so the progress state is saved whichever one the
        // framework invokes.
        outState.putParcelable(BASE_VIEW, mBaseViewModel);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        outState.putParcelable(BASE_VIEW, mBaseViewModel);
        super.onSaveInstanceState(outState, outPersistentState);
    }

    /**
     * Open to start dialog for email verification from Activity
     *
     * @param activity caller
     * @param extras   additional parameters
     */
    public static void start(final Activity activity, final Bundle extras,
                             final int requestCode) {
        // Null extras leave the intent without extras, so the dialog has no arguments and shows
        // the verification wording, not the registration wording.
        final Intent intent = new Intent(activity, EmailVerificationActivity.class);
        if (extras != null) {
            intent.putExtras(extras);
        }
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Open to generate email verification for registration from Activity
     *
     * @param activity caller
     * @param extras   additional parameters
     */
    public static void startForRegistration(final Activity activity, final Bundle extras,
                                            final int requestCode) {
        final Intent intent = new Intent(activity, EmailVerificationActivity.class);
        if (extras != null) {
            // The flag is written into the caller's own bundle before putExtras copies it, so the
            // caller's bundle keeps the added key afterwards.
            extras.putBoolean(EmailVerificationDialogFragment.BUNDLE_EXTRA_PROMPT_REGISTRATION,
                    true);
            intent.putExtras(extras);
        } else {
            final Bundle bundle = new Bundle();
            bundle.putBoolean(EmailVerificationDialogFragment.BUNDLE_EXTRA_PROMPT_REGISTRATION,
                    true);
            intent.putExtras(bundle);
        }
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Open to generate email verification for registration from Fragment
     *
     * @param fragment caller
     * @param extras   additional parameters
     */
    public static void startForRegistration(final Fragment fragment, final Bundle extras,
                                            final int requestCode) {
        // Same as the Activity overload, except the result is delivered to the fragment's
        // onActivityResult.
        final Intent intent = new Intent(fragment.getContext(), EmailVerificationActivity.class);
        if (extras != null) {
            extras.putBoolean(EmailVerificationDialogFragment.BUNDLE_EXTRA_PROMPT_REGISTRATION,
                    true);
            intent.putExtras(extras);
        } else {
            final Bundle bundle = new Bundle();
            bundle.putBoolean(EmailVerificationDialogFragment.BUNDLE_EXTRA_PROMPT_REGISTRATION,
                    true);
            intent.putExtras(bundle);
        }
        fragment.startActivityForResult(intent, requestCode);
    }
}
