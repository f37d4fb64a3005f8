/*
 * Shows the signed-in account and routes its buttons to other screens. The view model is parcelled
 * into saved state and restored in onCreate, then given this activity as its contract. onResume
 * refills it from AccountUtils each time, so values changed on the edit screens show on return.
 * The email, mobile and password screens are started for a result with the codes here, but only
 * the password result is acted on, with a success message. A verification result passed in the
 * launch extras is handled once, on first creation.
 */
package com.priridex.droid.account.accountdetail;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.priridex.droid.R;
import com.priridex.droid.account.accountdetail.databinding.AccountDetailViewContract;
import com.priridex.droid.account.accountdetail.databinding.AccountDetailViewModel;
import com.priridex.droid.account.changepassword.ChangePasswordActivity;
import com.priridex.droid.account.databinding.ActivityAccountDetailsBinding;
import com.priridex.droid.account.emailverification.EmailVerificationActivity;
import com.priridex.droid.account.mobileverification.MobileVerificationActivity;
import com.priridex.droid.account.network.AccountRequestHelper;
import com.priridex.droid.account.signout.SignOutActivity;
import com.priridex.droid.account.utils.AccountUtils;

import g.n.a.h.s.extensions.ActivityExtensionsKt;

import dagger.android.AndroidInjection;
import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.HasAndroidInjector;

import javax.inject.Inject;

/**
 * The signed-in account: its mobile number, its email (and one waiting for verification), with
 * buttons to change each, to change the password and to sign out. Opened after an email
 * verification with "bundle_email_verified" (and "bundle_email"), it says how that went; a verified
 * email is kept as the account's.
 */
public class AccountDetailsActivity extends AppCompatActivity implements HasAndroidInjector,
        AccountDetailViewContract {
    /**
     * Key of the parcelled view model in the saved state; onCreate reads it back under the same
     * key.
     */
    private static final String ACCOUNT_DETAIL_VIEW_MODEL = "account_detail_view_model";
    /**
     * onActivityResult tells the request codes apart, but it only checks the password one.
     */
    private static final int REQUEST_CODE_EDIT_EMAIL = 1;
    private static final int REQUEST_CODE_EDIT_MOBILE = 2;
    private static final int REQUEST_CODE_CHANGE_PASSWORD = 3;

    @Inject
    public DispatchingAndroidInjector<Object> dispatchingAndroidInjector;

    @Inject
    public AccountRequestHelper accountRequestHelper;

    @Inject
    public AccountUtils accountUtils;

    private AccountDetailViewModel mAccountDetailViewModel;

    /**
     * Copies the caller's extras into the intent, such as the email verification result; with null
     * extras the screen starts plain.
     */
    public static void start(Activity activity, Bundle extras) {
        Intent intent = new Intent(activity, AccountDetailsActivity.class);
        if (extras != null) {
            intent.putExtras(extras);
        }
        activity.startActivity(intent);
    }

    @Override
    public AndroidInjector<Object> androidInjector() {
        return dispatchingAndroidInjector;
    }

    @Override
    public void handleEditEmail() {
        EmailVerificationActivity.start(this, null, REQUEST_CODE_EDIT_EMAIL);
    }

    @Override
    public void handleEditMobile() {
        MobileVerificationActivity.start(this, new Bundle(), REQUEST_CODE_EDIT_MOBILE);
    }

    @Override
    public void handleChangePassword() {
        ChangePasswordActivity.start(this, REQUEST_CODE_CHANGE_PASSWORD);
    }

    @Override
    public void handleSignOut() {
        // Finishes after starting sign-out so this screen is not left behind it.
        SignOutActivity.start(this);
        finish();
    }

    /** The account as stored on the device at sign-in and after each change. */
    private void showAccount() {
        mAccountDetailViewModel.mMobileNumber.set(accountUtils.getUserMobileNumber());
        mAccountDetailViewModel.mPrimaryEmail.set(accountUtils.getUserEmailAddress());
        mAccountDetailViewModel.mUnverifiedPrimaryEmail.set(
                accountUtils.getPreferences().getUnverifiedEmailAddress());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK, such as a cancelled password change, shows nothing.
        if (RESULT_OK == resultCode && REQUEST_CODE_CHANGE_PASSWORD == requestCode) {
            ActivityExtensionsKt.getActivityHelper(this).showMessage(
                    getString(R.string.forgot_password_progress_change_password_success));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injected before super.onCreate, as dagger-android expects, so accountUtils is set before
        // anything below reads it.
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);
        // A restored model keeps its three strings; if none was saved, a new model is made below.
        if (savedInstanceState != null) {
            mAccountDetailViewModel = savedInstanceState.getParcelable(ACCOUNT_DETAIL_VIEW_MODEL);
        }
        if (mAccountDetailViewModel == null) {
            mAccountDetailViewModel = new AccountDetailViewModel(this);
        } else {
            // The parcel holds only the strings, so the recreated activity is set as the contract
            // again before any click reaches it.
            mAccountDetailViewModel.setViewContract(this);
        }

        ActivityAccountDetailsBinding binding = DataBindingUtil.setContentView(this,
                R.layout.activity_account_details);
        binding.setAccountDetailViewModel(mAccountDetailViewModel);
        ActivityExtensionsKt.getToolbarHelper(this).setToolbarTitle(getString(R.string.account_title_account_details));

        Bundle extras = getIntent().getExtras();
        // Runs only on first creation: after a rotation savedInstanceState is non-null, so the
        // message does not repeat and the email is not stored again.
        if (savedInstanceState == null && extras != null && extras.containsKey("bundle_email_verified")) {
            if (extras.getBoolean("bundle_email_verified")) {
                // The verified address is stored before onResume reads it back, so the screen
                // shows it at once.
                accountUtils.setEmailAddress(extras.getString("bundle_email"));
                ActivityExtensionsKt.getActivityHelper(this).showMessage(
                        getString(R.string.account_message_email_verification_success));
            } else {
                // A failed verification stores nothing and only shows the error.
                ActivityExtensionsKt.getActivityHelper(this).showError(
                        getString(R.string.account_message_email_verification_failure));
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Changes made on the screens opened from here are stored on the device before they return.
        showAccount();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the three shown values, though onResume overwrites them from AccountUtils.
        outState.putParcelable(ACCOUNT_DETAIL_VIEW_MODEL, mAccountDetailViewModel);
    }
}
