package com.priridex.droid.profile.claim.viewcontract;

import android.view.View;

/**
 * A claim screen that shows error messages and a blocking progress dialog.
 */
public interface BaseClaimMessageViewContract {

    void showClaimErrorMessage(String message, String btnText, View.OnClickListener onClickListener, boolean cancellable);

    void hideClaimErrorMessage();

    void showProgressDialog(String message);

    void hideProgressDialog();
}
