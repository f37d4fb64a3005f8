/*
 * Runs the sign-up screen: a SignUpViewModel bound to the layout holds the form state, and the
 * activity's handle methods send user actions such as username validation, the mobile OTP request,
 * detail form submit, country picking, support and switching to sign-in either to that view model
 * or to other activities. Mobile verification, country selection and support come back through
 * onActivityResult, keyed by request code. Completion of sign-up is handed to AccountService, and
 * the inner receiver reacts to the success, failure and settings-sync local broadcasts. The view
 * model and any Session from the detail form are saved with the instance state, so a recreated
 * activity resumes with both.
 */
package com.priridex.droid.account.signup;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.collection.ArrayMap;
import androidx.databinding.DataBindingUtil;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.priridex.droid.R;
import com.priridex.droid.account.databinding.ActivitySignUpBinding;
import com.priridex.droid.account.mobileverification.SignUpMobileVerificationActivity;
import com.priridex.droid.account.provider.entity.Session;
import com.priridex.droid.account.service.AccountService;
import com.priridex.droid.account.signin.MobileSignInActivity;
import com.priridex.droid.account.signup.databinding.SignUpViewModel;
import com.priridex.droid.account.utils.AccountEventTracker;
import com.priridex.droid.account.utils.AccountUtils;

import app.common.ui.AlertDialogHelper;
import app.common.ui.NoOpDialogHandler;
import g.n.a.h.s.extensions.ActivityExtensionsKt;
import app.util.AndroidUtils;
import app.util.CrashLogger;
import app.util.DeepLinks;
import app.util.KeyboardUtils;
import app.util.NetworkUtils;

import dagger.android.AndroidInjection;

import java.util.HashMap;

import javax.inject.Inject;

public class SignUpActivity extends AppCompatActivity {
    /**
     * Keys shared with the sign-in and verification screens. Username, password and country code
     * prefill the form, and the session key is reused both for saved state and for the bundle
     * given to AccountService.
     */
    public static final String BUNDLE_EXTRA_USERNAME = "bundle_extra_username";
    public static final String BUNDLE_EXTRA_PASSWORD = "bundle_extra_password";
    public static final String BUNDLE_EXTRA_COUNTRY_CODE = "bundle_extra_country_code";
    public static final String BUNDLE_EXTRA_SELECTED_COUNTRY_MAP = "bundle_extra_selected_country_map";
    public static final String BUNDLE_EXTRA_SESSION = "bundle_extra_session";
    /**
     * These request codes tell onActivityResult which started activity is returning.
     */
    private static final int REQUEST_CODE_MOBILE_VERIFICATION = 2;
    private static final int REQUEST_CODE_COUNTRY_SELECTION = 5;
    /**
     * The same key carries the country map to the country picker and reads it back from the
     * picker's result.
     */
    private static final String EXTRA_SELECTION = "selection";
    private static final int REQUEST_CODE_SUPPORT = 6;
    private static final String SIGN_UP_VIEW_MODEL = "sign_up_view_model";
    private SignUpViewModel mSignUpViewModel;
    /**
     * Set once the detail form succeeds. While it is non-null, submitting the form again skips the
     * server call and reuses this session.
     */
    private Session mSession;
    private LocalBroadcastManager localBroadcastManager;
    private BackgroundBroadcastReceiver backgroundBroadcastReceiver;

    /**
     * Maps a numeric dialing code to its text form with a plus sign, for example 44 to "+44". When
     * a selection returns, only the first key is read.
     */
    private HashMap<Long, String> mSelectedCountryMap;

    /**
     * Assigned in onCreate rather than injected, so it is null before onCreate runs.
     */
    public AccountUtils accountUtils;

    @Inject
    public SignUpManager signUpManager;

    public SignUpViewModel getViewModel() {
        return mSignUpViewModel;
    }

    @Override
    public void onCreate(Bundle savedInstanceBundle) {
        // Injection runs before super.onCreate so that signUpManager is already set when the
        // restored state and the rest of onCreate run.
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceBundle);

        // A saved view model and session take priority over a new one. A fresh view model is built
        // only when none was saved.
        if (null != savedInstanceBundle) {
            mSignUpViewModel = savedInstanceBundle.getParcelable(SIGN_UP_VIEW_MODEL);
            mSession = savedInstanceBundle.getParcelable(BUNDLE_EXTRA_SESSION);
        }

        if (null == mSignUpViewModel) {
            mSignUpViewModel = new SignUpViewModel(this);
        } else {
            // The restored view model still refers to the destroyed activity, so it is pointed at
            // this instance.
            mSignUpViewModel.setContext(this);
        }

        final Bundle bundle = getIntent().getExtras();
        if (null != bundle) {
            final String userName = bundle.getString(BUNDLE_EXTRA_USERNAME);
            final String password = bundle.getString((BUNDLE_EXTRA_PASSWORD));
            final String cc = bundle.getString(BUNDLE_EXTRA_COUNTRY_CODE);
            // This is an unchecked cast and gives null when the extra is absent.
            // handleOnCountrySelection then builds the map from the current code.
            mSelectedCountryMap = (HashMap<Long, String>) bundle.getSerializable(BUNDLE_EXTRA_SELECTED_COUNTRY_MAP);

            // The form is prefilled only when a username was passed. The password and country code
            // are copied along with it even if they are null.
            if (!AndroidUtils.isEmptyString(userName)) {
                mSignUpViewModel.setUserName(userName);
                mSignUpViewModel.setPassword(password);
                mSignUpViewModel.setCountryCode(cc);
            }
        }

        // The view model must exist before binding, which is why the restore or create step comes
        // first.
        final ActivitySignUpBinding binding = DataBindingUtil.setContentView(SignUpActivity.this, R.layout.activity_sign_up);
        // bind the presenter class to this XML
        binding.setSignUpViewModel(mSignUpViewModel);

        // show back navigation in the toolbar
        ActivityExtensionsKt.getToolbarHelper(this).resetToolbar();
        mSignUpViewModel.setToolbarTitle(getString(R.string.account_title_sign_up));

        // register handling for broadcast request
        registerBackgroundBroadcastReceiver();

        // track view event
        trackViewedEvent();

        accountUtils = AccountUtils.newInstance(this);
        // LinkMovementMethod makes the links inside the terms text clickable.
        TextView tncTv = findViewById(R.id.tv_terms_and_condition);
        tncTv.setText(accountUtils.getTnCText(this));
        tncTv.setMovementMethod(new LinkMovementMethod());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The receiver is unregistered only if registration happened, so it does not outlive the
        // activity.
        if (null != backgroundBroadcastReceiver) {
            localBroadcastManager.unregisterReceiver(backgroundBroadcastReceiver);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Saving both values lets onCreate restore the form and skip the server call for a session
        // that was already created.
        outState.putParcelable(SIGN_UP_VIEW_MODEL, mSignUpViewModel);
        outState.putParcelable(BUNDLE_EXTRA_SESSION, mSession);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent imageReturnedIntent) {
        super.onActivityResult(requestCode, resultCode, imageReturnedIntent);

        // Unknown request codes fall through to default and are ignored.
        switch (requestCode) {
            case REQUEST_CODE_MOBILE_VERIFICATION:
                onMobileVerificationResult(resultCode, imageReturnedIntent);
                break;

            case REQUEST_CODE_COUNTRY_SELECTION:
                onCountrySelectResult(resultCode, imageReturnedIntent);
                break;

            case REQUEST_CODE_SUPPORT:
                if (Activity.RESULT_OK == resultCode) {
                    ActivityExtensionsKt.getMessageHelper(this).showMessage(getString(R.string.post_issue_successful));
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back presses are swallowed while the progress view shows, so the user cannot leave in
        // the middle of a request.
        if (!mSignUpViewModel.isProgressViewVisible()) {
            super.onBackPressed();
        }
    }

    public void handleSignUpDetailFormSubmit() {
        if (!isNetConnected()) {
            return;
        }

        // If a session already exists from an earlier success, such as on a retry after a failure
        // broadcast, the flow goes straight to completion.
        if (null != mSession) {
            handleSignUpDetailFormSubmitSuccess(mSession);
        } else {
            mSignUpViewModel.postCreateDoctor();
        }
    }

    public void handleValidateUserName() {
        if (!isNetConnected()) {
            return;
        }

        KeyboardUtils.hideKeyboardForActivity(this);
        doValidateUserName();
    }

    public void handleValidateUserNameForEmail() {
        if (!isNetConnected()) {
            return;
        }

        KeyboardUtils.hideKeyboardForActivity(this);
        // Unlike the plain username check, this shows the sign-up-complete progress message before
        // posting.
        mSignUpViewModel.setProgressMessage(getString(R.string.account_progress_message_signup_complete));
        mSignUpViewModel.setProgressViewVisible(true);

        mSignUpViewModel.postValidateUserNameForEmail();
    }

    public void handleSignUpSubmit() {
        if (!isNetConnected()) {
            return;
        }

        KeyboardUtils.hideKeyboardForActivity(this);
        mSignUpViewModel.postDoctorSignUpByMobile(this);
    }

    public void handleOnSignIn() {
        final Bundle bundle = new Bundle();
        final String userName = mSignUpViewModel.getUserName();
        final String countryCode = mSignUpViewModel.getCountryCode();

        // The sign-in screen gets the username, country code and country map only when the
        // username is non-empty and valid. Otherwise it opens with an empty bundle.
        if (!mSignUpViewModel.mUserName.isEmpty() && mSignUpViewModel.isValidUserName()) {
            bundle.putString(BUNDLE_EXTRA_USERNAME, userName);
            bundle.putString(BUNDLE_EXTRA_COUNTRY_CODE, countryCode);
            bundle.putSerializable(BUNDLE_EXTRA_SELECTED_COUNTRY_MAP,
                    mSelectedCountryMap);
        }

        MobileSignInActivity.start(this, bundle);
    }

    public void handleSignUpDetailFormSubmitFailure() {
        mSignUpViewModel.setProgressViewVisible(false);
        showErrorMessageWithRetry(getString(R.string.account_error_sign_up));
    }

    public void handleSignUpSubmitFailure() {
        mSignUpViewModel.setProgressViewVisible(false);
        ActivityExtensionsKt.getMessageHelper(this).showError(getString(R.string.mobile_verification_error_otp_create_failure));
    }

    public void handleSignUpDetailFormSubmitSuccess(final Session session) {
        mSession = session;
        // The username from the form is copied into the session before the session is stored in
        // the bundle that AccountService receives for completing sign-up.
        mSession.userName = mSignUpViewModel.mUserName.get();

        final Bundle bundle = new Bundle();
        bundle.putParcelable(BUNDLE_EXTRA_SESSION, mSession);
        AccountService.startActionCompleteSignUp(this, bundle);
    }

    public void handleSignUpSubmitSuccess() {
        // track register interacted event
        trackRegisterInteractedEvent();

        // otp has been sent, go for verification
        final Bundle b = new Bundle();
        b.putString(BUNDLE_EXTRA_USERNAME, mSignUpViewModel.getUserName());
        b.putString(BUNDLE_EXTRA_PASSWORD, mSignUpViewModel.getPassword());
        b.putString(BUNDLE_EXTRA_COUNTRY_CODE, mSignUpViewModel.getCountryCode());
        // The view model's reCAPTCHA flag is passed on to the verification screen.
        b.putBoolean("bundle_should_request_recaptcha", mSignUpViewModel.getShouldRequestReCaptcha());

        // The verification result returns through onActivityResult under
        // REQUEST_CODE_MOBILE_VERIFICATION.
        SignUpMobileVerificationActivity.start(this, b,
                REQUEST_CODE_MOBILE_VERIFICATION);
    }

    /**
     * Called from the SIGN_UP_SUCCESS broadcast. It marks the user logged in locally, lets
     * signUpManager take over, then closes this screen.
     */
    public void handleSignUpSuccess() {
        accountUtils.setIsLoggedIn();
        accountUtils.setApplicationStatusNa();
        signUpManager.onSignUpSuccess(this);
        finish();
    }

    public void handleUserExistsByMobile() {
        AlertDialogHelper.showSimpleDialog(this,
                getString(R.string.sign_up_error_dialog_title_user_exists),
                getString(R.string.sign_up_error_dialog_message_user_exists_mobile),
                getString(R.string.sign_up_error_dialog_button_user_sign_in_mobile),
                null,
                getErrorAlertDialogButtonClickListener());
    }

    public void handleUserExistsByEmail() {
        AlertDialogHelper.showSimpleDialog(this,
                getString(R.string.sign_up_error_dialog_title_user_exists),
                getString(R.string.sign_up_error_dialog_message_user_exists_email),
                getString(R.string.sign_up_error_dialog_button_user_sign_in_email),
                null,
                getErrorAlertDialogButtonClickListener());
    }

    /**
     * Only button one acts: it dismisses the dialog and opens sign-in, carrying the typed username
     * when it is valid. The other buttons do nothing.
     */
    private AlertDialogHelper.DialogCallback getErrorAlertDialogButtonClickListener() {
        return new AlertDialogHelper.DialogCallback() {
            @Override
            public void onButtonOneClick(DialogInterface dialog) {
                dialog.dismiss();
                handleOnSignIn();
            }

            @Override
            public void onButtonTwoClick(DialogInterface dialog) {

            }

            @Override
            public void onButtonThreeClick(DialogInterface dialog) {

            }

            @Override
            public void onDismissListener(DialogInterface dialog) {
                NoOpDialogHandler.handleDialogClick(this, dialog);
            }
        };
    }

    public void handleSettingsSyncInProgress() {
        mSignUpViewModel.setProgressMessage(getString(R.string.account_progress_message_signup_notification_settings));
        mSignUpViewModel.setProgressViewVisible(true);
    }

    public void handleOnCountrySelection() {
        final Bundle bundle = new Bundle();

        // When no country is selected yet, the map is seeded from the current code. For example,
        // "+44" becomes key 44 with value "+44". If the code is not numeric once "+" is removed,
        // the exception is logged and the map stays empty.
        if (AndroidUtils.isEmptyMap(mSelectedCountryMap)) {
            mSelectedCountryMap = new HashMap<>();

            try {
                final long lCountryCode = Long.parseLong(mSignUpViewModel.mCountryCode.get().replace("+", ""));
                mSelectedCountryMap.put(lCountryCode, mSignUpViewModel.mCountryCode.get());
            } catch (NumberFormatException e) {
                CrashLogger.logThrowable(e);
            }
        }

        bundle.putSerializable(EXTRA_SELECTION, mSelectedCountryMap);

        Intent intent = DeepLinks.countrySelectionIntent(this, bundle);
        startActivityForResult(intent, REQUEST_CODE_COUNTRY_SELECTION);
    }

    public void handleOnSupport() {
        // track support interacted event
        trackSupportInteractedEvent();

        final ArrayMap<String, String> bundle = new ArrayMap<>();
        Intent intent = DeepLinks.supportIntent(this);

        startActivityForResult(intent, REQUEST_CODE_SUPPORT);
    }

    private void onCountrySelectResult(int resultCode, Intent imageReturnedIntent) {
        if (Activity.RESULT_OK == resultCode) {
            if (null != imageReturnedIntent) {
                // The returned map replaces the stored one. Its first key is turned into text, for
                // example 44 becomes "44", and given to setCountryCodeWithPlusPrefix. An empty or
                // missing map leaves the code unchanged.
                mSelectedCountryMap = (HashMap<Long, String>) imageReturnedIntent.getSerializableExtra(EXTRA_SELECTION);

                if (!AndroidUtils.isEmptyMap(mSelectedCountryMap)) {
                    mSignUpViewModel.setCountryCodeWithPlusPrefix(String.valueOf(mSelectedCountryMap.keySet().toArray()[0]));
                }
            }
        }
    }

    private void doValidateUserName() {
        mSignUpViewModel.setProgressMessage(getString(R.string.account_progress_message_signup));
        mSignUpViewModel.setProgressViewVisible(true);

        mSignUpViewModel.postValidateUserName();
    }

    private void onMobileVerificationResult(int resultCode, Intent imageReturnedIntent) {
        // The progress view is hidden whatever the outcome.
        if (mSignUpViewModel.isProgressViewVisible()) {
            mSignUpViewModel.setProgressViewVisible(false);
        }

        if (Activity.RESULT_OK == resultCode) {
            //Successfully validated
            AccountEventTracker.Account.trackDetailsViewed();
            mSignUpViewModel.setIsMobileVerified(true);
            // The OTP from the verification screen is kept in the view model for the later sign-up
            // steps.
            mSignUpViewModel.setOtpCode(imageReturnedIntent.getStringExtra("bundle_extra_otp"));
        } else {
            mSignUpViewModel.setIsMobileVerified(false);
            ActivityExtensionsKt.getMessageHelper(this).showError(getString(R.string.mobile_verification_error_otp_verify_failure));
        }
    }

    private void registerBackgroundBroadcastReceiver() {
        localBroadcastManager = LocalBroadcastManager.getInstance(this);
        final IntentFilter intentFilter = new IntentFilter();
        // These three actions match the cases handled in BackgroundBroadcastReceiver.onReceive.
        intentFilter.addAction("com.priridex.droid.account.action.SIGN_UP_SUCCESS");
        intentFilter.addAction("com.priridex.droid.account.action.SIGN_UP_FAILURE");
        intentFilter.addAction("com.priridex.droid.account.action.SETTINGS_SYNC_IN_PROGRESS");

        backgroundBroadcastReceiver = new BackgroundBroadcastReceiver();
        localBroadcastManager.registerReceiver(backgroundBroadcastReceiver, intentFilter);
    }

    private void showErrorMessageWithRetry(String message) {
        ActivityExtensionsKt.getMessageHelper(this).showMessage(message, getString(R.string.retry),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The retry reruns the whole form submit, including the network check and
                        // the reuse of mSession.
                        handleSignUpDetailFormSubmit();
                    }
                }, true);
    }

    /**
     * As a side effect, this shows a no-internet error before returning false, so callers simply
     * return.
     */
    private boolean isNetConnected() {
        if (!NetworkUtils.isNetworkConnected(SignUpActivity.this)) {
            ActivityExtensionsKt.getMessageHelper(this).showError(getString(R.string.no_internet));
            return false;
        }
        return true;
    }

    public static void start(Activity from, Bundle extras) {
        Intent i = new Intent(from, SignUpActivity.class);
        // With CLEAR_TOP and SINGLE_TOP, an instance already in the task is brought forward and
        // the activities above it are cleared, instead of a second copy being stacked.
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        if (null != extras) {
            i.putExtras(extras);
        }

        from.startActivity(i);
    }

    private void trackViewedEvent() {
        // View and interaction events are tracked only when the launching intent names a
        // "pel_source".
        final String screen = getIntent().getStringExtra("pel_source");
        if (!TextUtils.isEmpty(screen)) {
            AccountEventTracker.Register.trackViewed(screen);
        }
    }

    private void trackRegisterInteractedEvent() {
        final String screen = getIntent().getStringExtra("pel_source");
        final String target = "Phone Login";
        if (!TextUtils.isEmpty(screen)) {
            AccountEventTracker.Register.trackInteracted(screen, target);
        }
    }

    private void trackSupportInteractedEvent() {
        // After mobile verification, support taps count as details interactions. Before it, they
        // count as register interactions, and only when a source is known.
        if (mSignUpViewModel.isMobileVerified()) {
            AccountEventTracker.Account.trackDetailsInteracted("Support");
        } else if (!TextUtils.isEmpty(getIntent().getStringExtra("pel_source"))) {
            AccountEventTracker.Register.trackInteracted(
                    getIntent().getStringExtra("pel_source"), "Support");
        }
    }

    public class BackgroundBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Any other action is ignored.
            switch (intent.getAction()) {
                case "com.priridex.droid.account.action.SIGN_UP_SUCCESS":
                    handleSignUpSuccess();
                    break;

                case "com.priridex.droid.account.action.SIGN_UP_FAILURE":
                    handleSignUpDetailFormSubmitFailure();
                    break;

                case "com.priridex.droid.account.action.SETTINGS_SYNC_IN_PROGRESS":
                    handleSettingsSyncInProgress();
                    break;
                default:
                    break;
            }
        }
    }
}
