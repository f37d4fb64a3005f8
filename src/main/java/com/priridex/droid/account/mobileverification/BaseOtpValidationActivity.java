/*
 * Holds the lifecycle wiring shared by the OTP screens. onCreate creates and registers the
 * auto-validate helper and creates the retriever helper. onResume, the timeout callback and the
 * restart callback each start the retriever again, and onDestroy unregisters the auto-validate
 * helper. The class also opens the support screen for a result and shows a message when it returns
 * RESULT_OK, while subclasses supply the view model through getViewModel.
 */
package com.priridex.droid.account.mobileverification;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.priridex.droid.R;
import com.priridex.droid.account.databinding.BaseAccountViewModel;
import com.priridex.droid.account.mobileverification.databinding.OtpValidationViewContract;
import com.priridex.droid.account.mobileverification.receiver.AutoValidateOtpHelper;
import com.priridex.droid.account.mobileverification.receiver.PlaySmsRetrieverHelper;

import app.util.AndroidUtils;
import app.util.DeepLinks;
import app.util.NetworkUtils;
import g.n.a.h.s.extensions.ActivityExtensionsKt;

public abstract class BaseOtpValidationActivity extends AppCompatActivity implements OtpValidationViewContract {

    /**
     * onActivityResult here matches on this value, so subclasses that start other activities for a
     * result need different request codes.
     */
    public static final int REQUEST_CODE_SUPPORT = 1;

    private AutoValidateOtpHelper mAutoValidateOtpHelper;
    /**
     * Created in onCreate, which the platform runs before onResume and before any contract
     * callback uses this field.
     */
    public PlaySmsRetrieverHelper mPlaySmsRetrieverHelper;

    public void handleOnSupport() {
        startActivityForResult(DeepLinks.supportIntent(this), REQUEST_CODE_SUPPORT);
    }

    @Override
    public void handlePlayReceiverTimeout() {
        // Restarts the retriever only while AndroidUtils reports the activity alive, so a timeout
        // that arrives after the screen closes does not start it again.
        if (AndroidUtils.isActivityAlive(this)) {
            mPlaySmsRetrieverHelper.startFromContext(this);
        }
    }

    /**
     * Returns true when a network is available; otherwise shows the no-internet error and returns
     * false, so each caller guards its request with a single check.
     */
    public boolean isNetConnected() {
        if (NetworkUtils.isNetworkAvailable(this)) {
            return true;
        }
        ActivityExtensionsKt.getActivityHelper(this).showError(getString(R.string.no_internet));
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (REQUEST_CODE_SUPPORT == requestCode
                && RESULT_OK == resultCode) {
            ActivityExtensionsKt.getActivityHelper(this).showMessage(getString(R.string.post_issue_successful));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mAutoValidateOtpHelper = new AutoValidateOtpHelper();
        mAutoValidateOtpHelper.registerReceiver(this);

        mPlaySmsRetrieverHelper = new PlaySmsRetrieverHelper();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registerReceiver call in onCreate, so the helper stays registered for
        // exactly the activity's lifetime.
        mAutoValidateOtpHelper.unregisterReceiver(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        mPlaySmsRetrieverHelper.startFromContext(this);
    }

    @Override
    public void restartPlayRetriever() {
        mPlaySmsRetrieverHelper.startFromContext(BaseOtpValidationActivity.this);
    }

    public abstract BaseAccountViewModel getViewModel();
}
