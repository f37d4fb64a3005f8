/*
 * Shows the password sign-in form for a mobile number, backed by a MobileSignInViewModel that
 * survives recreation by being parcelled into the saved state. onCreate restores or creates the
 * model, fills it from the intent extras, binds the layout and hands the progress view to the base
 * SignInActivity. Submitting the form posts the session request through the model.
 */
package com.priridex.droid.account.signin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.priridex.droid.R;
import com.priridex.droid.account.databinding.ActivitySignInPasswordBinding;
import com.priridex.droid.account.signin.databinding.MobileSignInViewModel;
import com.priridex.droid.account.signin.databinding.SignInViewModel;

import app.util.KeyboardUtils;
import dagger.android.AndroidInjection;
import g.n.a.h.s.extensions.ActivityExtensionsKt;

/**
 * Sign-in with the mobile number's password: opened from the OTP step ("sign in with password")
 * with the user name and country code, or after the account was signed out remotely because its
 * password changed (extra_password_changed), when the user signs in again with the new password.
 */
public class SignInPasswordActivity extends SignInActivity {

    private static final String SIGN_IN_PASSWORD_VIEW_MODEL = "sign_in_password_view_model";
    /**
     * The same key string AccountService uses for its password-changed extra.
     */
    private static final String EXTRA_PASSWORD_CHANGED = "extra_password_changed";

    private MobileSignInViewModel mSignInViewModel;

    public static void start(Activity activity, Bundle extras) {
        Intent intent = new Intent(activity, SignInPasswordActivity.class);
        // Null extras leave the intent with none, and onCreate then skips all the extra-based
        // set-up.
        if (extras != null) {
            intent.putExtras(extras);
        }
        activity.startActivity(intent);
    }

    @Override
    public SignInViewModel getViewModel() {
        return mSignInViewModel;
    }

    @Override
    public void handleOnCountrySelection() {
        // The number was chosen on the previous screen.
    }

    @Override
    public void handleSignInSubmit() {
        // Without a connection nothing is sent. With one, the keyboard is hidden and the model
        // posts the typed user name and password.
        if (isNetConnected()) {
            KeyboardUtils.hideKeyboardForActivity(this);
            mSignInViewModel.postCreateSession();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injection happens before super.onCreate so injected fields such as accountUtils, read
        // below, are set.
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);

        if (savedInstanceState != null) {
            mSignInViewModel = savedInstanceState.getParcelable(SIGN_IN_PASSWORD_VIEW_MODEL);
        }
        // A model read back from the bundle gets this new activity as its context; a fresh model
        // takes it in its constructor.
        if (mSignInViewModel == null) {
            mSignInViewModel = new MobileSignInViewModel(this);
        } else {
            mSignInViewModel.setContext(this);
        }

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // Without a user name extra, the mobile number stored in accountUtils is used. A
            // present country code replaces the model's code; an absent one leaves it unchanged.
            mSignInViewModel.setUserName(extras.getString(MobileSignInActivity.BUNDLE_EXTRA_USERNAME,
                    accountUtils.getUserMobileNumber()));
            String countryCode = extras.getString(MobileSignInActivity.BUNDLE_EXTRA_COUNTRY_CODE);
            if (countryCode != null) {
                mSignInViewModel.setCountryCode(countryCode);
            }
            // This is read from the extras on every create, so it also overrides the value a
            // restored model carried.
            mSignInViewModel.mIsRemoteSignedOut.set(extras.getBoolean(EXTRA_PASSWORD_CHANGED, false));
        }
        // Set on every create, including after a restore.
        mSignInViewModel.mIsUserNameMobileNumber.set(true);

        ActivitySignInPasswordBinding binding =
                DataBindingUtil.setContentView(this, R.layout.activity_sign_in_password);
        binding.setSignInViewModel(mSignInViewModel);
        ActivityExtensionsKt.getToolbarHelper(this).resetToolbar();
        mSignInViewModel.setToolbarTitle(getString(R.string.account_title_sign_in));
        // Assigned from the bound layout, so it is only available after setContentView.
        sessionProgressController = binding.loginProgressView;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Written after super so the model's key is added to the bundle the base class has already
        // filled.
        outState.putParcelable(SIGN_IN_PASSWORD_VIEW_MODEL, mSignInViewModel);
    }
}
