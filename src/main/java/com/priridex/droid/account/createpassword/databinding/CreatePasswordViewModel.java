/*
 * Holds the create-password screen's state as bindable fields, checks the new and confirm
 * passwords, and sends the request through the inherited request helper. Text-change callbacks
 * from the layout clear stale errors and store the typed text. The button and the IME GO action
 * both run the same validation before asking the activity to submit, and the activity then calls
 * postCreatePassword back. The inner listener sends success to the activity, turns a 400 body into
 * field errors and reports every other failure generically. Parcelling writes the fields in a
 * fixed order that the Parcel constructor must read back identically.
 */
package com.priridex.droid.account.createpassword.databinding;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.android.volley.plus.error.VolleyError;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.priridex.droid.R;
import com.priridex.droid.account.createpassword.CreatePasswordActivity;
import com.priridex.droid.account.databinding.BaseAccountViewModel;
import com.priridex.droid.account.provider.entity.account.Account;
import com.priridex.droid.account.provider.entity.account.AccountChangePasswordErrors;
import com.priridex.droid.common.databinding.BindableBoolean;
import com.priridex.droid.common.databinding.BindableString;

import app.common.resource.ApiResponse;
import app.common.resource.ResponseListener;
import app.util.AndroidUtils;
import app.util.CrashLogger;
import app.util.KeyboardUtils;

import java.net.HttpURLConnection;
import java.nio.charset.Charset;
import java.util.ArrayList;

public class CreatePasswordViewModel extends BaseAccountViewModel {

    /**
     * Used when the activity's saved Bundle is read. It rebuilds the object through the private
     * Parcel constructor.
     */
    public static final Parcelable.Creator<CreatePasswordViewModel> CREATOR =
            new Parcelable.Creator<CreatePasswordViewModel>() {

                @Override
                public CreatePasswordViewModel createFromParcel(final Parcel source) {
                    return new CreatePasswordViewModel(source);
                }

                @Override
                public CreatePasswordViewModel[] newArray(final int size) {
                    return new CreatePasswordViewModel[size];
                }
            };

    public BindableString mHeader = new BindableString();

    public BindableString mNewPassword = new BindableString();
    public BindableString mNewPasswordError = new BindableString();
    public BindableBoolean mIsNewPasswordMasked = new BindableBoolean(true);
    public BindableString mNewPasswordMaskButtonLabel = new BindableString();

    public BindableString mConfirmPassword = new BindableString();
    public BindableString mConfirmPasswordError = new BindableString();
    public BindableBoolean mIsConfirmPasswordMasked = new BindableBoolean(true);

    /**
     * Set by a cast in the public constructor and in setContext, so the context passed in must be
     * a CreatePasswordActivity or a ClassCastException follows. The Parcel constructor leaves it
     * null.
     */
    private CreatePasswordActivity mCreatePasswordActivity;

    public CreatePasswordViewModel(Context context) {
        super(context);
        mCreatePasswordActivity = (CreatePasswordActivity) context;

        initDefaultLabels();
    }

    /**
     * Reads the fields after super in exactly the order writeToParcel writes them; any change in
     * order shifts every value that follows. mHeader is not read, so it keeps its fresh empty
     * instance until the activity sets it again.
     */
    private CreatePasswordViewModel(Parcel source) {
        super(source);
        mNewPassword = source.readParcelable(BindableString.class.getClassLoader());
        mNewPasswordError = source.readParcelable(BindableString.class.getClassLoader());
        mConfirmPassword = source.readParcelable(BindableString.class.getClassLoader());
        mConfirmPasswordError = source.readParcelable(BindableString.class.getClassLoader());
        mIsConfirmPasswordMasked = source.readParcelable(BindableBoolean.class.getClassLoader());
        mIsNewPasswordMasked = source.readParcelable(BindableBoolean.class.getClassLoader());
        mNewPasswordMaskButtonLabel = source.readParcelable(BindableString.class.getClassLoader());
    }

    /**
     * A null Editable is ignored. Any confirm error is cleared as soon as the user edits the
     * field.
     */
    public void afterConfirmPasswordTextChange(Editable s) {
        if (s != null) {
            if (!mConfirmPasswordError.isEmpty()) {
                mConfirmPasswordError.set("");
            }
            setConfirmPassword(s.toString());
        }
    }

    /**
     * The new-password error is cleared only when it is the "same as current" message, because
     * changing the current password may resolve that conflict while a length error would still
     * apply. For example, if the new password equals the current one, editing the current password
     * removes that error.
     */
    public void afterCurrentPasswordTextChange(Editable s) {
        if (s != null) {
            if (!mPasswordError.isEmpty()) {
                mPasswordError.clear();
            }

            if (!mNewPasswordError.isEmpty() &&
                    mNewPasswordError.get().equalsIgnoreCase(mResources.getString(
                            R.string.forgot_password_error_new_password_match))) {
                mNewPasswordError.clear();
            }

            setPassword(s.toString());
        }
    }

    /**
     * Likewise, only the confirm field's mismatch error is cleared, since editing the new password
     * can fix a mismatch but not a length error on the confirm field.
     */
    public void afterNewPasswordTextChange(Editable s) {
        if (s != null) {
            if (!mNewPasswordError.isEmpty()) {
                mNewPasswordError.set("");
            }

            if (!mConfirmPasswordError.isEmpty() &&
                    mConfirmPasswordError.get().equalsIgnoreCase(mResources.getString(
                            R.string.forgot_password_error_confirm_password_match))) {
                mConfirmPasswordError.clear();
            }

            setNewPassword(s.toString());
        }
    }

    public String getConfirmPassword() {
        return mConfirmPassword.get();
    }

    public String getNewPassword() {
        return mNewPassword.get();
    }

    /**
     * When validation fails, the errors are already set on the fields and nothing is submitted.
     */
    public void onChangePasswordClick(final View view) {
        KeyboardUtils.hideKeyboardForActivity(mCreatePasswordActivity);

        if (isValidPasswordInput()) {
            mCreatePasswordActivity.handleNewPasswordSubmit();
        }
    }

    /**
     * Returns true for IME_ACTION_GO even when the input is invalid, so the action is treated as
     * handled. Any other action returns false and gets the default handling.
     */
    public boolean onChangePasswordDoneImeAction(TextView textView,
                                                 int actionId,
                                                 KeyEvent event) {
        boolean result = false;

        if (EditorInfo.IME_ACTION_GO == actionId) {
            if (isValidPasswordInput()) {
                mCreatePasswordActivity.handleNewPasswordSubmit();
            }
            result = true;
        }

        return result;
    }

    /**
     * After the toggle, the label follows the new state: "show" while masked and "hide" while
     * visible.
     */
    public void onNewPasswordVisibilityToggle(final View view) {
        mIsNewPasswordMasked.toggle();
        getNewPasswordMaskButtonLabel(mIsNewPasswordMasked.get());
    }

    public void onPasswordVisibilityToggle(final View view) {
        mIsPasswordMasked.toggle();
        getPasswordMaskButtonLabel(mIsPasswordMasked.get());
    }

    public void onSupportButtonClick(final View view) {
        mCreatePasswordActivity.handleOnSupport();
    }

    /**
     * The result is delivered to CreatePasswordResponseListener.
     */
    public void postCreatePassword() {
        mAccountRequestHelper.postCreatePassword(this,
                new CreatePasswordResponseListener());
    }

    @Override
    public void setContext(Context context) {
        super.setContext(context);
        this.mCreatePasswordActivity = (CreatePasswordActivity) context;
    }

    /**
     * Fills the name into the header format string.
     */
    public void setHeaderWithName(String name) {
        mHeader.set(mResources.getString(R.string.sign_in_create_password_header, name));
    }

    /**
     * Must keep the same order as the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(mNewPassword, flags);
        dest.writeParcelable(mNewPasswordError, flags);
        dest.writeParcelable(mConfirmPassword, flags);
        dest.writeParcelable(mConfirmPasswordError, flags);
        dest.writeParcelable(mIsConfirmPasswordMasked, flags);
        dest.writeParcelable(mIsNewPasswordMasked, flags);
        dest.writeParcelable(mNewPasswordMaskButtonLabel, flags);
    }

    // Shows the first field error from a 400 response; returns false when none could be parsed
    private boolean handleCreatePasswordAccountError(final ApiResponse<Account> response) {
        boolean result = false;

        VolleyError error = response.error;
        if (null != error && null != error.networkResponse) {
            // The body is decoded with the platform default charset. An empty body skips parsing,
            // so the method returns false.
            String responseBody = new String(error.networkResponse.data, Charset.defaultCharset());

            if (!AndroidUtils.isEmptyString(responseBody)) {
                Gson gson = new Gson();
                try {
                    AccountChangePasswordErrors changePasswordErrors = gson.fromJson(responseBody,
                            AccountChangePasswordErrors.class);

                    if (null != changePasswordErrors) {
                        ArrayList<String> currentPasswordErrors = changePasswordErrors.currentPassword;
                        ArrayList<String> newPasswordErrors = changePasswordErrors.newPassword;

                        // Errors for the current password win over errors for the new password,
                        // and only the first message of the chosen list is shown. If both lists
                        // have entries, only the current-password field shows an error.
                        if (!AndroidUtils.isEmptyList(currentPasswordErrors)) {
                            setProgressViewVisible(false);
                            mPasswordError.set(currentPasswordErrors.get(0));
                            result = true;
                        } else if (!AndroidUtils.isEmptyList(newPasswordErrors)) {
                            setProgressViewVisible(false);
                            mNewPasswordError.set(newPasswordErrors.get(0));
                            result = true;
                        }
                    }

                } catch (JsonSyntaxException e) {
                    // Malformed JSON is logged and the result stays false, so the listener falls
                    // back to the generic failure.
                    CrashLogger.logThrowable(e);
                }
            }
        }

        return result;
    }

    private void getCurrentPasswordMaskButtonLabel(boolean isCurrentPasswordMasked) {
        if (isCurrentPasswordMasked) {
            mPasswordMaskButtonLabel.set(mResources.getString(R.string.button_label_show));
        } else {
            mPasswordMaskButtonLabel.set(mResources.getString(R.string.button_label_hide));
        }
    }

    private void getNewPasswordMaskButtonLabel(boolean isNewPasswordMasked) {
        if (isNewPasswordMasked) {
            mNewPasswordMaskButtonLabel.set(mResources.getString(R.string.button_label_show));
        } else {
            mNewPasswordMaskButtonLabel.set(mResources.getString(R.string.button_label_hide));
        }
    }

    private void getPasswordMaskButtonLabel(boolean isPasswordMasked) {
        if (isPasswordMasked) {
            mPasswordMaskButtonLabel.set(mResources.getString(R.string.button_label_show));
        } else {
            mPasswordMaskButtonLabel.set(mResources.getString(R.string.button_label_hide));
        }
    }

    /**
     * Runs only from the public constructor. A restored instance gets its new-password label from
     * the parcel instead.
     */
    private void initDefaultLabels() {
        boolean isCurrentPasswordMasked = mIsPasswordMasked.get();
        boolean isNewPasswordMasked = mIsConfirmPasswordMasked.get();
        boolean isConfirmPasswordMasked = mIsPasswordMasked.get();

        getPasswordMaskButtonLabel(isCurrentPasswordMasked);
        getNewPasswordMaskButtonLabel(isNewPasswordMasked);
        getCurrentPasswordMaskButtonLabel(isConfirmPasswordMasked);
    }

    /**
     * A mismatch puts its error on the confirm field, not on the new-password field.
     */
    private boolean isNewPasswordEqualConfirmPassword() {
        final String error = mResources.getString(R.string.forgot_password_error_confirm_password_match);
        boolean isEqual = mNewPassword.isEquals(mConfirmPassword);

        if (!isEqual) {
            mConfirmPasswordError.set(error);
            return false;
        }

        return true;
    }

    /**
     * Here equality is the failure case: the new password must differ from the current one.
     */
    private boolean isNewPasswordEqualCurrentPassword() {
        final String error = mResources.getString(R.string.forgot_password_error_new_password_match);
        boolean isEqual = mNewPassword.isEquals(mPassword);

        if (isEqual) {
            mNewPasswordError.set(error);
            return false;
        }

        return true;
    }

    /**
     * The length check comes first, and the match is checked only when the length passes, so at
     * most one error is set on this field.
     */
    private boolean isValidConfirmPassword() {
        if (!isValidPassword(mConfirmPassword)) {
            String error = mResources.getString(R.string.account_error_password_length);
            mConfirmPasswordError.set(error);
            return false;
        }

        return isNewPasswordEqualConfirmPassword();
    }

    private boolean isValidNewPassword() {
        if (!isValidPassword(mNewPassword)) {
            String error = mResources.getString(R.string.account_error_password_length);
            mNewPasswordError.set(error);
            return false;
        }

        return isNewPasswordEqualCurrentPassword();
    }

    /**
     * Short-circuits, so the confirm field is not checked while the new password is invalid. For
     * example, if the new password is too short and the confirm field does not match, only the new
     * field shows its length error.
     */
    private boolean isValidPasswordInput() {
        return isValidNewPassword() && isValidConfirmPassword();
    }

    private void setConfirmPassword(final String confirmPassword) {
        mConfirmPassword.set(confirmPassword);
    }

    private void setNewPassword(final String newPassword) {
        mNewPassword.set(newPassword);
    }

    /**
     * An inner class, so it can reach the view model's fields and activity reference directly.
     */
    public class CreatePasswordResponseListener implements
            ResponseListener<Account> {

        private CreatePasswordResponseListener() {
        }

        @Override
        public void onResponse(final ApiResponse<Account> response) {
            if (response.success) {
                mCreatePasswordActivity.handleCreatePasswordSuccess();
            } else {
                // Only a 400 response is parsed for field errors; every other status gets the
                // generic error.
                if (HttpURLConnection.HTTP_BAD_REQUEST == response.statusCode) {
                    if (!handleCreatePasswordAccountError(response)) {
                        mCreatePasswordActivity.handleCreatePasswordFailure();
                    }
                } else {
                    mCreatePasswordActivity.handleCreatePasswordFailure();
                }

                // Hides the progress view on every failure path, including after a parsed field
                // error that already hid it. On success it stays visible because the activity
                // finishes.
                setProgressViewVisible(false);
            }
        }
    }
}
