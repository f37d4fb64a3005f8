/*
 * Holds the account screen's three bindable strings and forwards its four click handlers to the
 * contract. It travels in the activity's saved state as a Parcelable: the strings are written
 * after the base class's fields and read back in the same order. The contract is left out of the
 * parcel, so a restored model has none until setViewContract is called.
 */
package com.priridex.droid.account.accountdetail.databinding;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import com.priridex.droid.common.databinding.BaseViewModel;
import com.priridex.droid.common.databinding.BindableString;

/**
 * Data-bound state of the account details screen: the account's mobile number, its primary email
 * and an email still waiting for verification; its buttons go to the screen, an
 * AccountDetailViewContract, set with setViewContract.
 */
public class AccountDetailViewModel extends BaseViewModel {

    public static final Parcelable.Creator<AccountDetailViewModel> CREATOR =
            new Parcelable.Creator<AccountDetailViewModel>() {
                @Override
                public AccountDetailViewModel createFromParcel(Parcel source) {
                    return new AccountDetailViewModel(source);
                }

                @Override
                public AccountDetailViewModel[] newArray(int size) {
                    return new AccountDetailViewModel[size];
                }
            };

    /**
     * Public so the layout's bindings reach them directly; the activity sets them on each resume.
     */
    public BindableString mMobileNumber = new BindableString();
    public BindableString mPrimaryEmail = new BindableString();
    public BindableString mUnverifiedPrimaryEmail = new BindableString();

    private AccountDetailViewContract mViewContract;

    public AccountDetailViewModel(AccountDetailViewContract viewContract) {
        mViewContract = viewContract;
    }

    /**
     * Reads the base fields and then the three strings in the order writeToParcel wrote them;
     * another order would put values in the wrong fields.
     */
    public AccountDetailViewModel(Parcel source) {
        super(source);
        mMobileNumber = source.readParcelable(BindableString.class.getClassLoader());
        mPrimaryEmail = source.readParcelable(BindableString.class.getClassLoader());
        mUnverifiedPrimaryEmail = source.readParcelable(BindableString.class.getClassLoader());
    }

    /** A restored view model is given the recreated screen. */
    public void setViewContract(AccountDetailViewContract viewContract) {
        mViewContract = viewContract;
    }

    /**
     * Needs a contract: on a model restored from a parcel, setViewContract must come first, or the
     * call meets a null field.
     */
    public void onEditEmailClick(View view) {
        mViewContract.handleEditEmail();
    }

    public void onEditMobileClick(View view) {
        mViewContract.handleEditMobile();
    }

    public void onEditPasswordClick(View view) {
        mViewContract.handleChangePassword();
    }

    public void onSignOutClick(View view) {
        mViewContract.handleSignOut();
    }

    /**
     * The order here has to match the Parcel constructor's reads.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(mMobileNumber, flags);
        dest.writeParcelable(mPrimaryEmail, flags);
        dest.writeParcelable(mUnverifiedPrimaryEmail, flags);
    }
}
