/*
 * Validates the typed user name as a mobile number only. A number with no account is routed to the
 * screen's mobile handling through the base class's contract.
 */
package com.priridex.droid.account.signin.databinding;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.priridex.droid.R;

/**
 * Sign-in with a mobile number: the number must be valid for its country; a number without an
 * account is offered sign-up.
 */
public class MobileSignInViewModel extends SignInViewModel {

    public static final Parcelable.Creator<MobileSignInViewModel> CREATOR =
            new Parcelable.Creator<MobileSignInViewModel>() {
                @Override
                public MobileSignInViewModel createFromParcel(Parcel source) {
                    return new MobileSignInViewModel(source);
                }

                @Override
                public MobileSignInViewModel[] newArray(int size) {
                    return new MobileSignInViewModel[size];
                }
            };

    public MobileSignInViewModel(Context context) {
        super(context);
    }

    private MobileSignInViewModel(Parcel in) {
        super(in);
    }

    @Override
    public boolean isValidUserName() {
        // Stops at the first failure, so an empty number shows only the empty message. The
        // password is not checked here, unlike the email model.
        if (mUserName.isEmpty()) {
            mUserNameError.set(mResources.getString(R.string.account_error_mobile_empty));
            return false;
        }
        if (!isValidMobile(mUserName.get(), telephonyManager)) {
            mUserNameError.set(mResources.getString(R.string.account_error_mobile_invalid));
            return false;
        }
        return true;
    }

    @Override
    public void handleUserNotExists() {
        // Goes through the contract field, so it works on a restored model once setContext has
        // run.
        mSignInViewContract.handleUserNotExistsByMobile();
    }
}
