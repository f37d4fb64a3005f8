/*
 * Hosts the password change form; its view model does the request and calls back through the
 * contract. Submit hides the keyboard, and only with a connected network shows progress and posts.
 * Success sets RESULT_OK and finishes, which the account screen turns into a message. The view
 * model is parcelled into saved state and, when restored, given this activity again.
 */
package com.priridex.droid.account.changepassword;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.priridex.droid.R;
import com.priridex.droid.account.changepassword.databinding.ChangePasswordViewContract;
import com.priridex.droid.account.changepassword.databinding.ChangePasswordViewModel;
import com.priridex.droid.account.databinding.ActivityChangePasswordBinding;

import g.n.a.h.s.extensions.ActivityExtensionsKt;
import app.util.KeyboardUtils;
import app.util.NetworkUtils;

/**
 * Changes the signed-in account's password: the current one, a new one and its confirmation are
 * checked by the view model and posted; RESULT_OK tells the caller the password was changed.
 */
public class ChangePasswordActivity extends AppCompatActivity implements ChangePasswordViewContract {
    private static final String CHANGE_PASSWORD_VIEW_MODEL = "change_password_view_model";

    private ChangePasswordViewModel mChangePasswordViewModel;

    public static void start(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, ChangePasswordActivity.class), requestCode);
    }

    @Override
    public void handleChangePasswordSuccess(boolean isMobileVerification) {
        // The flag is ignored, so every success ends the screen with RESULT_OK.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void handleError(String message) {
        ActivityExtensionsKt.getActivityHelper(this).showError(message);
    }

    @Override
    public void handleChangePasswordFailure() {
        // Shows a fixed message, unlike handleError, which shows the text it is given.
        ActivityExtensionsKt.getActivityHelper(this).showError(getString(R.string.forgot_password_error_change_password));
    }

    @Override
    public void handleNewPasswordSubmit() {
        KeyboardUtils.hideKeyboardForActivity(this);
        // When offline, nothing is posted and no progress shows, so the user can submit again.
        if (NetworkUtils.isConnected(this)) {
            mChangePasswordViewModel.setProgressViewVisibleForChangePassword(true);
            mChangePasswordViewModel.postChangePassword();
        } else {
            ActivityExtensionsKt.getActivityHelper(this).showError(getString(R.string.no_internet));
        }
    }

    @Override
    public void hideKeyboard() {
        KeyboardUtils.hideKeyboardForActivity(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            mChangePasswordViewModel = savedInstanceState.getParcelable(CHANGE_PASSWORD_VIEW_MODEL);
        }
        if (mChangePasswordViewModel == null) {
            mChangePasswordViewModel = new ChangePasswordViewModel(this);
        } else {
            // A restored model is handed the recreated activity in place of the one that saved it.
            mChangePasswordViewModel.setContext(this);
        }

        ActivityChangePasswordBinding binding = DataBindingUtil.setContentView(this,
                R.layout.activity_change_password);
        binding.setChangePasswordViewModel(mChangePasswordViewModel);

        ActivityExtensionsKt.getToolbarHelper(this).setToolbarTitle(getString(R.string.account_title_change_password));
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the view model under the key that onCreate reads.
        outState.putParcelable(CHANGE_PASSWORD_VIEW_MODEL, mChangePasswordViewModel);
    }
}
