package com.priridex.droid.account.signin.databinding;

import android.app.Activity;
import android.content.Context;
import android.os.Parcel;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.priridex.droid.R;
import com.priridex.droid.account.databinding.BaseAccountViewModel;
import com.priridex.droid.account.provider.entity.Session;
import com.priridex.droid.account.provider.entity.account.Account;

import app.common.resource.ApiResponse;
import app.common.resource.ResponseListener;

/**
 * Data-bound state shared by the sign-in screens: the user name and password typed, the session
 * the server answered, and the requests of a sign-in (the user check, a sign-in code by SMS, the
 * session). Its context is the screen, a SignInViewContract.
 */
public abstract class SignInViewModel extends BaseAccountViewModel {

    /** The session the server answered, kept for the steps that follow (mobile check, password). */
    public Session session;

    public SignInViewContract mSignInViewContract;

    public SignInViewModel(Context context) {
        super(context);
        mSignInViewContract = (SignInViewContract) context;
        mPasswordMaskButtonLabel.set(mResources.getString(R.string.button_label_show));
    }

    public SignInViewModel(Parcel in) {
        super(in);
    }

    @Override
    public void setContext(Context context) {
        super.setContext(context);
        mSignInViewContract = (SignInViewContract) context;
    }

    /** Whether the user name typed can be signed in with; shows why not on the field. */
    public abstract boolean isValidUserName();

    /** What the check of a user name that has no account shows. */
    public abstract void handleUserNotExists();

    public void onSubmitButtonClick(View view) {
        if (isValidUserName()) {
            mSignInViewContract.handleValidateUserName();
        }
    }

    public boolean onSignInDoneImeAction(TextView v, int actionId, KeyEvent event) {
        if (EditorInfo.IME_ACTION_GO == actionId || EditorInfo.IME_ACTION_DONE == actionId) {
            onSubmitButtonClick(v);
            return true;
        }
        return false;
    }

    @Override
    public void onCountrySelect(View view) {
        mSignInViewContract.handleOnCountrySelection();
    }

    public void onCountrySelectButtonClick(View view) {
        mSignInViewContract.handleOnCountrySelection();
    }

    public void onForgotPasswordButtonClick(View view) {
        mSignInViewContract.handleOnForgotPassword();
    }

    public void onSupportButtonClick(View view) {
        mSignInViewContract.handleOnSupport();
    }

    public void onSignInEmailButtonClick(View view) {
        mSignInViewContract.handleOnEmailSignIn();
    }

    public void onOtpSignInButtonClick(View view) {
        mSignInViewContract.handleOnOtpSignIn();
    }

    public void onDifferentUserSignInButtonClick(View view) {
        mSignInViewContract.handleOnDifferentUserSignIn();
    }

    public void onPasswordVisibilityToggleButtonClick(View view) {
        mIsPasswordMasked.toggle();
        mPasswordMaskButtonLabel.set(mResources.getString(mIsPasswordMasked.get()
                ? R.string.button_label_show : R.string.button_label_hide));
    }

    /** Asks whether the user name has an account: if so the sign-in goes on, else the user is told. */
    public void postValidateUserName() {
        mAccountRequestHelper.getValidateUserName(this, new ResponseListener<Account>() {
            @Override
            public void onResponse(ApiResponse<Account> response) {
                setProgressViewVisible(false);
                if (response.success && response.data != null) {
                    verifyOtpHelper.setRequestReCaptcha(response.data.requestRecaptchaV2);
                    if (response.data.exists()) {
                        mSignInViewContract.handleSignInSubmit();
                    } else {
                        handleUserNotExists();
                    }
                } else {
                    mSignInViewContract.handleSignInSubmitFailure();
                }
            }
        });
    }

    /** Asks the server to send a sign-in code by SMS to the mobile number typed. */
    public void postCreateSessionByOtp(Activity activity) {
        verifyOtpHelper.createOtpForSignIn(activity, this, response -> {
            setProgressViewVisible(false);
            if (response.success) {
                mSignInViewContract.handleOtpSignInOtpCreationSuccessful();
            } else if (!handleAccountError(response)) {
                mSignInViewContract.handleOtpSignInOtpCreationFailure();
            }
        }, () -> {
            setProgressViewVisible(false);
            mSignInViewContract.handleOtpSignInOtpCreationFailure();
        });
    }

    /** Signs in with the user name and password typed. */
    public void postCreateSession() {
        setProgressViewVisible(true);
        mAccountRequestHelper.postCreateSession(this, new ResponseListener<Session>() {
            @Override
            public void onResponse(ApiResponse<Session> response) {
                if (response.success) {
                    session = response.data;
                    mSignInViewContract.handleSessionCreateSuccess(session);
                } else if (!handleAccountError(response)) {
                    mSignInViewContract.handleSignInSubmitFailure();
                }
            }
        });
    }
}
