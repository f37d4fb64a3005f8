/*
 * Holds the fields of a password change for two-way binding and checks them in a fixed order:
 * current, then new, then confirmation. It stops at the first field that fails and puts a message
 * on that field. The screen passes valid input on through handleNewPasswordSubmit, and
 * postChangePassword sends the request with this object, then maps the reply to success, a field
 * error or a generic failure. Typing in a field clears that field's error. The state survives
 * being parcelled, but the screen reference does not, so setContext must be called on a restored
 * instance.
 */
package com.priridex.droid.account.changepassword.databinding;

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
import com.priridex.droid.account.databinding.BaseAccountViewModel;
import com.priridex.droid.account.provider.entity.account.Account;
import com.priridex.droid.account.provider.entity.account.AccountChangePasswordErrors;
import com.priridex.droid.common.databinding.BindableBoolean;
import com.priridex.droid.common.databinding.BindableString;

import app.common.resource.ApiResponse;
import app.common.resource.ResponseListener;
import app.util.AndroidUtils;
import app.util.CrashLogger;

import java.nio.charset.Charset;
import java.util.ArrayList;

/**
 * Data-bound state of changing a password: the current one, the new one and its confirmation,
 * their errors and mask states. The new password must have 6 to 20 characters, differ from the
 * current one and match its confirmation; the change is then posted, and the server's refusals
 * are shown on their fields. Its context is the screen, a ChangePasswordViewContract.
 */
public class ChangePasswordViewModel extends BaseAccountViewModel {

    /**
     * Rebuilds an instance through the Parcel constructor, which must read the fields in the same
     * order writeToParcel writes them.
     */
    public static final Parcelable.Creator<ChangePasswordViewModel> CREATOR =
            new Parcelable.Creator<ChangePasswordViewModel>() {
                @Override
                public ChangePasswordViewModel createFromParcel(Parcel source) {
                    return new ChangePasswordViewModel(source);
                }

                @Override
                public ChangePasswordViewModel[] newArray(int size) {
                    return new ChangePasswordViewModel[size];
                }
            };

    public BindableString mNewPassword = new BindableString();
    public BindableString mNewPasswordError = new BindableString();
    /**
     * Starts masked; each toggle copies this value to mIsConfirmPasswordMasked, so the
     * confirmation field is masked and unmasked along with it.
     */
    public BindableBoolean mIsNewPasswordMasked = new BindableBoolean(true);
    /**
     * Holds the show label while the new password is masked and the hide label while it is
     * unmasked; getNewPasswordMaskButtonLabel sets it.
     */
    public BindableString mNewPasswordMaskButtonLabel = new BindableString();

    public BindableString mConfirmPassword = new BindableString();
    public BindableString mConfirmPasswordError = new BindableString();
    public BindableBoolean mIsConfirmPasswordMasked = new BindableBoolean(true);

    /**
     * Comes from the context, which must implement ChangePasswordViewContract; it is not written
     * to the parcel.
     */
    private ChangePasswordViewContract mChangePasswordViewContract;

    public ChangePasswordViewModel(Context context) {
        super(context);
        // The cast throws ClassCastException if the context does not implement
        // ChangePasswordViewContract.
        mChangePasswordViewContract = (ChangePasswordViewContract) context;
        // Sets both button labels from the initial mask states, so the labels match the masks
        // before any toggle happens.
        getPasswordMaskButtonLabel(mIsPasswordMasked.get());
        getNewPasswordMaskButtonLabel(mIsNewPasswordMasked.get());
    }

    /**
     * Reads after super and in exactly the order writeToParcel writes; reordering either side
     * would put values into the wrong fields. The screen contract stays unset here until
     * setContext.
     */
    public ChangePasswordViewModel(Parcel source) {
        super(source);
        mNewPassword = source.readParcelable(BindableString.class.getClassLoader());
        mNewPasswordError = source.readParcelable(BindableString.class.getClassLoader());
        mConfirmPassword = source.readParcelable(BindableString.class.getClassLoader());
        mConfirmPasswordError = source.readParcelable(BindableString.class.getClassLoader());
        mIsConfirmPasswordMasked = source.readParcelable(BindableBoolean.class.getClassLoader());
        mIsNewPasswordMasked = source.readParcelable(BindableBoolean.class.getClassLoader());
        mNewPasswordMaskButtonLabel = source.readParcelable(BindableString.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Base fields go first, matching the super(source) call in the Parcel constructor.
        super.writeToParcel(dest, flags);
        dest.writeParcelable(mNewPassword, flags);
        dest.writeParcelable(mNewPasswordError, flags);
        dest.writeParcelable(mConfirmPassword, flags);
        dest.writeParcelable(mConfirmPasswordError, flags);
        dest.writeParcelable(mIsConfirmPasswordMasked, flags);
        dest.writeParcelable(mIsNewPasswordMasked, flags);
        dest.writeParcelable(mNewPasswordMaskButtonLabel, flags);
    }

    @Override
    public void setContext(Context context) {
        super.setContext(context);
        // Reattaches the screen after a restore or recreation, with the same cast rule as the
        // constructor.
        mChangePasswordViewContract = (ChangePasswordViewContract) context;
    }

    /**
     * Runs after each edit; a null Editable changes nothing. The stale error is cleared as soon as
     * the user types.
     */
    public void afterConfirmPasswordTextChange(Editable s) {
        if (s != null) {
            if (!mConfirmPasswordError.isEmpty()) {
                mConfirmPasswordError.set("");
            }
            mConfirmPassword.set(s.toString());
        }
    }

    /**
     * Same pattern for the current password, which is stored in the base class through
     * setPassword, so isValidCurrentPassword and the equality check in isValidNewPassword see the
     * typed value.
     */
    public void afterCurrentPasswordTextChange(Editable s) {
        if (s != null) {
            if (!mPasswordError.isEmpty()) {
                mPasswordError.clear();
            }
            setPassword(s.toString());
        }
    }

    public void afterNewPasswordTextChange(Editable s) {
        if (s != null) {
            if (!mNewPasswordError.isEmpty()) {
                mNewPasswordError.set("");
            }
            mNewPassword.set(s.toString());
        }
    }

    public String getConfirmPassword() {
        return mConfirmPassword.get();
    }

    public String getNewPassword() {
        return mNewPassword.get();
    }

    public void onChangePasswordClick(View view) {
        // The keyboard is hidden even when validation then fails.
        mChangePasswordViewContract.hideKeyboard();
        if (isValidPasswordInput()) {
            mChangePasswordViewContract.handleNewPasswordSubmit();
        }
    }

    /**
     * Only the Go action is handled. It returns true even when the input is invalid, which
     * consumes the action, and false for any other action so the editor's default handling runs.
     * Unlike the button path, it does not hide the keyboard.
     */
    public boolean onChangePasswordDoneImeAction(TextView v, int actionId, KeyEvent event) {
        if (EditorInfo.IME_ACTION_GO == actionId) {
            if (isValidPasswordInput()) {
                mChangePasswordViewContract.handleNewPasswordSubmit();
            }
            return true;
        }
        return false;
    }

    public void onNewPasswordVisibilityToggle(View view) {
        mIsNewPasswordMasked.toggle();
        // Copies the value instead of toggling, so the confirmation field always ends in the same
        // state as the new password field.
        mIsConfirmPasswordMasked.set(mIsNewPasswordMasked.get());
        // Only the new password field's label is refreshed; there is no label field for the
        // confirmation.
        getNewPasswordMaskButtonLabel(mIsNewPasswordMasked.get());
    }

    public void onPasswordVisibilityToggle(View view) {
        mIsPasswordMasked.toggle();
        getPasswordMaskButtonLabel(mIsPasswordMasked.get());
    }

    /**
     * Shows progress, sends the request with this view model, and hides progress first on any
     * response. Success calls handleChangePasswordSuccess with false. A refusal that
     * handleChangePasswordError can place on a field stops there, and anything else goes to
     * handleChangePasswordFailure.
     */
    public void postChangePassword() {
        setProgressViewVisible(true);
        mAccountRequestHelper.postChangePassword(this, new ResponseListener<Account>() {
            @Override
            public void onResponse(ApiResponse<Account> response) {
                setProgressViewVisible(false);
                if (response.success) {
                    mChangePasswordViewContract.handleChangePasswordSuccess(false);
                } else if (!handleChangePasswordError(response.error)) {
                    mChangePasswordViewContract.handleChangePasswordFailure();
                }
            }
        });
    }

    public void setProgressViewVisibleForChangePassword(boolean visible) {
        if (visible) {
            // The message is set only when showing progress; hiding it leaves the last message in
            // place.
            bProgressMessage.set(mResources.getString(R.string.change_password_progress));
        }
        setProgressViewVisible(visible);
    }

    /**
     * Short-circuits: if the current password fails, the new and confirmation checks do not run,
     * and their error fields keep whatever they held. Example: with a current password that
     * isValidPassword rejects and a mismatched confirmation, only the current password's error is
     * set on this submit.
     */
    public boolean isValidPasswordInput() {
        return isValidCurrentPassword() && isValidNewPassword() && isValidConfirmPassword();
    }

    /**
     * Applies the base rule first, so a rejected new password reports the length message; only
     * then is it compared with the current password.
     */
    public boolean isValidNewPassword() {
        if (!isValidPassword(mNewPassword)) {
            mNewPasswordError.set(mResources.getString(R.string.account_error_password_length));
            return false;
        }
        // Compares against mPassword, the current password held by the base class, so reusing the
        // current password is refused.
        if (mNewPassword.isEquals(mPassword)) {
            mNewPasswordError.set(mResources.getString(R.string.forgot_password_error_new_password_match));
            return false;
        }
        return true;
    }

    /**
     * The confirmation gets its own length check before the match check, so a rejected
     * confirmation reports length, not mismatch.
     */
    public boolean isValidConfirmPassword() {
        if (!isValidPassword(mConfirmPassword)) {
            mConfirmPasswordError.set(mResources.getString(R.string.account_error_password_length));
            return false;
        }
        // Compared against the new password; in isValidPasswordInput the new password has already
        // passed at this point, so a match means the confirmation meets the same rules.
        if (!mNewPassword.isEquals(mConfirmPassword)) {
            mConfirmPasswordError.set(mResources.getString(R.string.forgot_password_error_confirm_password_match));
            return false;
        }
        return true;
    }

    private boolean isValidCurrentPassword() {
        if (!isValidPassword(mPassword)) {
            mPasswordError.set(mResources.getString(R.string.account_error_password_length));
            return false;
        }
        return true;
    }

    /** Shows the first refusal of the current or else the new password on its field. */
    private boolean handleChangePasswordError(VolleyError error) {
        // Without a response body there is nothing to place on a field, so the caller falls back
        // to the generic failure.
        if (error == null || error.networkResponse == null || error.networkResponse.data == null) {
            return false;
        }
        // Decoded with the platform default charset.
        String body = new String(error.networkResponse.data, Charset.defaultCharset());
        if (AndroidUtils.isEmptyString(body)) {
            return false;
        }
        try {
            // A malformed body throws JsonSyntaxException, which is caught below, logged, and ends
            // in false.
            AccountChangePasswordErrors errors = new Gson().fromJson(body, AccountChangePasswordErrors.class);
            if (errors != null) {
                ArrayList<String> currentPasswordErrors = errors.currentPassword;
                ArrayList<String> newPasswordErrors = errors.newPassword;
                if (!AndroidUtils.isEmptyList(currentPasswordErrors)) {
                    mPasswordError.set(currentPasswordErrors.get(0));
                    // Returning true tells postChangePassword that the error is shown on a field,
                    // so no generic failure is raised.
                    return true;
                } else if (!AndroidUtils.isEmptyList(newPasswordErrors)) {
                    mNewPasswordError.set(newPasswordErrors.get(0));
                    return true;
                }
            }
        } catch (JsonSyntaxException e) {
            CrashLogger.logThrowable(e);
        }
        // Reached for a null parse result, two empty lists, or a syntax error.
        return false;
    }

    /**
     * Despite its name, this sets the label: the show text while masked and the hide text while
     * unmasked.
     */
    private void getNewPasswordMaskButtonLabel(boolean isNewPasswordMasked) {
        mNewPasswordMaskButtonLabel.set(mResources.getString(
                isNewPasswordMasked ? R.string.button_label_show : R.string.button_label_hide));
    }

    private void getPasswordMaskButtonLabel(boolean isPasswordMasked) {
        mPasswordMaskButtonLabel.set(mResources.getString(
                isPasswordMasked ? R.string.button_label_show : R.string.button_label_hide));
    }
}
