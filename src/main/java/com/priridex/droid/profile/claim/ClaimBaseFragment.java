/*
 * Shared behaviour for claim screens: it shows and hides error and success messages through the
 * fragment helper, and owns a progress dialog that is built in onCreate and dismissed in
 * onDestroy. It also hooks an optional toolbar support button that opens a support deep link for a
 * result. When that result comes back as RESULT_OK under REQUEST_CODE_SUPPORT, a success message
 * is shown. showProgressDialog and hideProgressDialog rely on onCreate having already created the
 * dialog.
 */
package com.priridex.droid.profile.claim;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.priridex.droid.common.fragment.BaseFragment;
import com.priridex.droid.common.ui.alertdialog.ProgressDialogPlus;
import com.priridex.droid.R;
import com.priridex.droid.profile.claim.viewcontract.BaseClaimMessageViewContract;

import g.n.a.h.s.extensions.FragmentExtensionsKt;
import app.util.DeepLinks;

public class ClaimBaseFragment extends BaseFragment implements BaseClaimMessageViewContract, View.OnClickListener {

    /**
     * onActivityResult matches returning support requests against this code and ignores results
     * sent for any other code.
     */
    private static final int REQUEST_CODE_SUPPORT = 9009;

    private ProgressDialogPlus mProgressDialogPlus;

    @Override
    public void showClaimErrorMessage(String message, String btnText, View.OnClickListener onClickListener, boolean cancellable) {
        FragmentExtensionsKt.getFragmentHelper(this).showErrorMessage(message, btnText, onClickListener, cancellable);
    }

    @Override
    public void hideClaimErrorMessage() {
        FragmentExtensionsKt.getFragmentHelper(this).hideErrorMessage();
    }

    /**
     * The dialog field is set in onCreate, so this must not be called before onCreate has run.
     */
    @Override
    public void showProgressDialog(String message) {
        mProgressDialogPlus.setMessage(message);
        mProgressDialogPlus.show();
    }

    @Override
    public void hideProgressDialog() {
        // Checking isShowing first means a hide without an earlier show does nothing instead of
        // dismissing a dialog that is not on screen.
        if (mProgressDialogPlus.isShowing()) {
            mProgressDialogPlus.dismiss();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both conditions must hold. A cancelled support screen or any other request code produces
        // no message.
        if (requestCode == REQUEST_CODE_SUPPORT && resultCode == Activity.RESULT_OK) {
            FragmentExtensionsKt.getFragmentHelper(this).showSuccessMessage(getString(R.string.post_issue_successful));
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.toolbar_support) {
            final Intent intent = DeepLinks.supportIntent(getActivity());
            // supportIntent can return null. In that case the click does nothing and no result is
            // expected.
            if (intent != null) {
                // Labels the support request so the support screen can tell it comes from the
                // profiles area.
                intent.putExtra("for_product", "support_for_profiles");
                startActivityForResult(intent, REQUEST_CODE_SUPPORT);
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mProgressDialogPlus = new ProgressDialogPlus(getContext());
        // Because the dialog is not cancelable, back presses and outside touches do not cancel it.
        // The listener below runs only if cancel() is called on the dialog, and then it also sends
        // the activity back.
        mProgressDialogPlus.setCancelable(false);
        mProgressDialogPlus.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                dialog.dismiss();
                getActivity().onBackPressed();
            }
        });
    }

    @Override
    public void onDestroy() {
        // The null check covers a fragment destroyed before onCreate set the field. Dismissing a
        // showing dialog here avoids leaving it attached to a window that is going away.
        if (mProgressDialogPlus != null && mProgressDialogPlus.isShowing()) {
            mProgressDialogPlus.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        View supportButton = view.findViewById(R.id.toolbar_support);
        // Layouts without a toolbar_support view are allowed, and in them the click wiring is
        // simply skipped.
        if (supportButton != null) {
            supportButton.setOnClickListener(this);
        }
    }
}
