/*
 * Holds the email field state for the verification dialog and runs its two requests in order.
 * onSubmit checks the entry locally, then the fragment calls postValidateUserName. If an account
 * already exists, an error is set on the field; otherwise the fragment triggers
 * postCreateVerificationEmail, whose outcome is reported back to the fragment. The fragment
 * reference comes from the constructor or setContext and is not parcelled, so it must be rebound
 * after a restore before any callback runs.
 */
package com.priridex.droid.account.emailverification.databinding;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import com.priridex.droid.R;
import com.priridex.droid.account.databinding.BaseAccountViewModel;
import com.priridex.droid.account.emailverification.EmailVerificationDialogFragment;
import com.priridex.droid.account.provider.entity.account.Account;
import com.priridex.droid.common.databinding.BindableBoolean;

import app.common.resource.ApiResponse;
import app.common.resource.ResponseListener;

/**
 * Binding ViewModel for EmailVerification
 */
public class EmailVerificationViewModel extends BaseAccountViewModel {
    /**
     * Used by getParcelable when the dialog restores its saved state; the Parcel constructor only
     * passes the parcel to the base class.
     */
    public static final Parcelable.Creator<EmailVerificationViewModel> CREATOR =
            new Parcelable.Creator<EmailVerificationViewModel>() {
                @Override
                public EmailVerificationViewModel createFromParcel(Parcel in) {
                    return new EmailVerificationViewModel(in);
                }

                @Override
                public EmailVerificationViewModel[] newArray(int size) {
                    return new EmailVerificationViewModel[size];
                }
            };

    private EmailVerificationDialogFragment mEmailVerificationDialogFragment;
    /**
     * Bound by the layout; it is not read from the parcel, so after a restore it stays false until
     * setPromptRegistration runs.
     */
    public BindableBoolean mPromptRegistration = new BindableBoolean(false);

    private EmailVerificationViewModel(Parcel in) {
        super(in);
    }

    public EmailVerificationViewModel(Context context,
                                      EmailVerificationDialogFragment emailVerificationDialogFragment) {
        super(context);
        mEmailVerificationDialogFragment = emailVerificationDialogFragment;
    }

    /**
     * An existing account hides progress and shows the exists error on the field; otherwise the
     * flow continues to the create request through the fragment, with progress still visible.
     */
    private void setIsUserNameAvailable(boolean isAccountExists) {
        if (isAccountExists) {
            setProgressViewVisible(false);
            mUserNameError.set(mResources.getString(R.string.account_error_email_exists));
        } else {
            mEmailVerificationDialogFragment.handleCreateVerificationEmail();
        }
    }

    private void setToolbarTitle(boolean promptRegistration) {
        // Registration mode picks the registration title, e.g. true selects
        // account_email_registration_dialog_title.
        final String toolbarTitle = promptRegistration ?
                mResources.getString(R.string.account_email_registration_dialog_title) :
                mResources.getString(R.string.account_email_verification_dialog_title);
        setToolbarTitle(toolbarTitle);
    }

    public boolean isValidEmail() {
        final String userName = mUserName.get();
        // Emptiness is checked before format, so an empty entry shows the mandatory message rather
        // than the invalid one; either failure stops onSubmit from going further.
        if (mUserName.isEmpty()) {
            final String emailMandatory = mResources.getString(R.string.sign_up_error_email_empty);
            mUserNameError.set(emailMandatory);
            return false;
        } else if (!isValidEmail(userName)) {
            final String emailNotValid = mResources.getString(R.string.account_error_email_invalid);
            mUserNameError.set(emailNotValid);
            return false;
        }
        return true;
    }

    public void onCancel(View view) {
        mEmailVerificationDialogFragment.handleEmailVerificationCancel();
    }

    public void onSubmit(View view) {
        if (isValidEmail()) {
            mEmailVerificationDialogFragment.handleValidateEmailAvailable();
        }
    }

    public void postCreateVerificationEmail() {
        // Sent only after the availability check found no existing account; both outcomes hand
        // control back to the fragment.
        mAccountRequestHelper.postChangeEmail(this, new ResponseListener<Account>() {
            @Override
            public void onResponse(ApiResponse<Account> response) {
                if (response.success) {
                    mEmailVerificationDialogFragment.handleEmailVerificationSentSuccess();
                } else {
                    mEmailVerificationDialogFragment.handleEmailVerificationSentFailure();
                }
            }
        });
    }

    public void postValidateUserName() {
        mAccountRequestHelper.getValidateUserName(this, new ResponseListener<Account>() {
            @Override
            public void onResponse(ApiResponse<Account> response) {
                // A failed availability request is handled like a failed send and cancels the
                // activity; a success with null data triggers nothing.
                if (response.success) {
                    final Account account = response.data;
                    if (account != null) {
                        setIsUserNameAvailable(account.exists());
                    }
                } else {
                    mEmailVerificationDialogFragment.handleEmailVerificationSentFailure();
                }
            }
        });
    }

    public void setContext(final Context context,
                           final EmailVerificationDialogFragment emailVerificationDialogFragment) {
        // The base overload takes the context, then the fragment reference is replaced.
        setContext(context);
        mEmailVerificationDialogFragment = emailVerificationDialogFragment;
    }

    public void setPromptRegistration(boolean promptRegistration) {
        mPromptRegistration.set(promptRegistration);
        setToolbarTitle(promptRegistration);
    }

    /**
     * Hiding resets the message to an empty string, so no old progress text is left for the next
     * time progress is shown.
     */
    public void setProgressViewVisibleForCreateEmailVerification(boolean isVisible) {
        setProgressViewVisible(isVisible);
        if (isVisible) {
            setProgressMessage(mResources.getString(R.string.account_progress_verification_email));
        } else {
            setProgressMessage("");
        }
    }
}
