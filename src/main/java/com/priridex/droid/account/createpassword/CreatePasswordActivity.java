/*
 * Runs the screen where a user creates a new password and returns it to the caller as the activity
 * result. The activity owns a parcelable view model that is bound to the layout and calls back
 * into the activity. The view model validates the input, then calls handleNewPasswordSubmit; that
 * method checks connectivity, shows progress and asks the view model to post the request. The view
 * model's response listener then calls handleCreatePasswordSuccess or handleCreatePasswordFailure.
 * The view model is saved in onSaveInstanceState and restored in onCreate, where it is given the
 * new activity instance.
 */
package com.priridex.droid.account.createpassword;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.priridex.droid.R;
import com.priridex.droid.account.createpassword.databinding.CreatePasswordViewModel;
import com.priridex.droid.account.databinding.ActivityCreatePasswordBinding;

import app.util.AndroidUtils;
import app.util.CrashLogger;
import app.util.DeepLinks;
import app.util.KeyboardUtils;
import app.util.NetworkUtils;
import g.n.a.h.s.extensions.ActivityExtensionsKt;

public class CreatePasswordActivity extends AppCompatActivity {

    public static final String BUNDLE_EXTRA_PASSWORD = "bundle_extra_password";
    public static final String BUNDLE_EXTRA_USERNAME = "bundle_extra_username";
    public static final String BUNDLE_EXTRA_NAME = "bundle_extra_name";
    public static final int REQUEST_CODE_SUPPORT = 1;

    private static final String CREATE_PASSWORD_VIEW_MODEL = "create_password_view_model";

    private CreatePasswordViewModel mCreatePasswordViewModel;

    /**
     * Copies the caller's extras into the intent; these should include BUNDLE_EXTRA_NAME for the
     * header. With null extras the screen still opens, but onCreate logs the missing name.
     */
    public static void startForResult(Activity activity,
                                      Bundle extras,
                                      int requestCode) {
        Intent intent = new Intent(activity, CreatePasswordActivity.class);
        if (extras != null) {
            intent.putExtras(extras);
        }
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Called from the view model's response listener for non-400 failures, and for 400 responses
     * whose body yields no field error to show.
     */
    public void handleCreatePasswordFailure() {
        mCreatePasswordViewModel.setProgressViewVisible(false);
        ActivityExtensionsKt.getActivityHelper(this).showError(getString(R.string.create_password_error));
    }

    /**
     * Puts the new password under BUNDLE_EXTRA_PASSWORD so the caller gets it from the result
     * intent, then closes the screen.
     */
    public void handleCreatePasswordSuccess() {
        Intent intent = new Intent();
        intent.putExtra(CreatePasswordActivity.BUNDLE_EXTRA_PASSWORD,
                mCreatePasswordViewModel.getNewPassword());
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * Reached only after the view model has validated the input. When offline, no progress view is
     * shown and no request is sent; only the error message appears.
     */
    public void handleNewPasswordSubmit() {
        KeyboardUtils.hideKeyboardForActivity(this);

        if (NetworkUtils.isOnline(this)) {
            mCreatePasswordViewModel.setProgressMessage(getString(R.string.create_password_progress));
            mCreatePasswordViewModel.setProgressViewVisible(true);
            mCreatePasswordViewModel.postCreatePassword();
        } else {
            ActivityExtensionsKt.getActivityHelper(this).showError(getString(R.string.no_internet));
        }
    }

    public void handleOnSupport() {
        startActivityForResult(DeepLinks.supportIntent(this), REQUEST_CODE_SUPPORT);
    }

    @Override
    public void onActivityResult(int requestCode,
                                 int resultCode,
                                 Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the support request is handled here. Other request codes go no further than super.
        if (requestCode == REQUEST_CODE_SUPPORT) {
            if (Activity.RESULT_OK == resultCode) {
                ActivityExtensionsKt.getActivityHelper(this).showMessage(getString(R.string.post_issue_successful));
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back presses are ignored while the progress view is visible, so the screen cannot close
        // during a pending request.
        if (!mCreatePasswordViewModel.isProgressViewVisible()) {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Restoring the parcelled view model keeps the typed passwords, errors and mask state
        // across recreation. The restored object's activity reference is null until setContext
        // gives it this instance.
        if (savedInstanceState != null) {
            mCreatePasswordViewModel = savedInstanceState.getParcelable(CREATE_PASSWORD_VIEW_MODEL);
        }

        if (mCreatePasswordViewModel == null) {
            mCreatePasswordViewModel = new CreatePasswordViewModel(this);
        } else {
            mCreatePasswordViewModel.setContext(this);
        }

        // A missing or empty name is logged rather than thrown, and the header is simply left
        // unset.
        String name = "";
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            name = extras.getString(BUNDLE_EXTRA_NAME);
        }

        if (AndroidUtils.isEmptyString(name)) {
            CrashLogger.logThrowable(new IllegalStateException("Activity started without name!"));
        } else {
            mCreatePasswordViewModel.setHeaderWithName(name);
        }

        ActivityCreatePasswordBinding binding = DataBindingUtil.setContentView(this,
                R.layout.activity_create_password);
        binding.setCreatePasswordViewModel(mCreatePasswordViewModel);

        ActivityExtensionsKt.getToolbarHelper(this).resetToolbar();
        mCreatePasswordViewModel.setToolbarTitle(getString(R.string.account_title_create_password));
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved under the same key that onCreate reads on recreation.
        outState.putParcelable(CREATE_PASSWORD_VIEW_MODEL, mCreatePasswordViewModel);
    }
}
