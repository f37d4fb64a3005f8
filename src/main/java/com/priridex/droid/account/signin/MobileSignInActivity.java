/*
 * Runs the phone-number variant of the sign-in screen on top of SignInActivity, binding a
 * MobileSignInViewModel to the activity_sign_in layout. A user name, country code and
 * selected-country map can arrive as Intent extras, in onCreate or onNewIntent, and prefill the
 * view model. Country choice is a round trip: handleOnCountrySelection sends the current selection
 * map to a country picker started for a result, and onActivityResult feeds the returned map back
 * into the view model's country code. The view model survives recreation through the saved Bundle,
 * and a submit moves on to OTP sign-in only when the network is connected.
 */
package com.priridex.droid.account.signin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;

import com.priridex.droid.R;
import com.priridex.droid.account.databinding.ActivitySignInBinding;
import com.priridex.droid.account.signin.databinding.MobileSignInViewModel;
import com.priridex.droid.account.signin.databinding.SignInViewModel;
import com.priridex.droid.account.utils.AccountEventTracker;

import androidx.databinding.DataBindingUtil;

import g.n.a.h.s.extensions.ActivityExtensionsKt;
import app.util.AndroidUtils;
import app.util.CrashLogger;
import app.util.DeepLinks;
import app.util.KeyboardUtils;

import dagger.android.AndroidInjection;

import java.util.HashMap;

public class MobileSignInActivity extends SignInActivity {
    private static final String MOBILE_SIGN_IN_VIEW_MODEL = "mobile_sign_in_view_model";
    /**
     * Lets onActivityResult pick out the country picker's result after every result has been
     * passed to super.
     */
    private static final int REQUEST_CODE_COUNTRY_SELECTION = 5;
    /**
     * These extra keys are read in onCreate and onNewIntent. They are public, so callers can build
     * the extras Bundle passed to start.
     */
    public static final String BUNDLE_EXTRA_USERNAME = "bundle_extra_username";
    public static final String BUNDLE_EXTRA_COUNTRY_CODE = "bundle_extra_country_code";
    public static final String BUNDLE_EXTRA_SELECTED_COUNTRY_MAP = "bundle_extra_selected_country_map";

    private MobileSignInViewModel mobileSignInViewModel;

    /**
     * Only RESULT_OK with non-null data replaces mSelectedCountryMap, and it does so even when the
     * returned map is null or empty; the country code changes only for a non-empty map. For a
     * one-entry map such as {91="+91"}, the key 91 becomes the string "91" before it reaches the
     * view model. With several entries, the key used depends on HashMap iteration order.
     */
    private void onCountrySelectResult(int resultCode, Intent data) {
        if (Activity.RESULT_OK == resultCode) {
            if (data != null) {
                @SuppressWarnings("unchecked")
                HashMap<Long, String> selection = (HashMap<Long, String>) data.getSerializableExtra("selection");
                mSelectedCountryMap = selection;
                if (!AndroidUtils.isEmptyMap(selection)) {
                    String code = String.valueOf(mSelectedCountryMap.keySet().toArray()[0]);
                    mobileSignInViewModel.setCountryCodeWithPlusPrefix(code);
                }
            }
        }
    }

    /**
     * Starts the screen without expecting a result. If an instance already exists, CLEAR_TOP with
     * SINGLE_TOP sends the extras of a repeated start to its onNewIntent.
     */
    public static void start(Activity activity, Bundle extras) {
        Intent intent = new Intent(activity, MobileSignInActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        if (extras != null) {
            intent.putExtras(extras);
        }
        activity.startActivity(intent);
    }

    @Override
    public SignInViewModel getViewModel() {
        return mobileSignInViewModel;
    }

    @Override
    public void handleOnCountrySelection() {
        Bundle extras = new Bundle();
        // When no selection exists yet, one is seeded from the view model's current code: "+91"
        // loses its plus, parses to 91 and is stored as 91 mapped to "+91". A code that does not
        // parse is logged, and the picker still opens with the new empty map.
        if (AndroidUtils.isEmptyMap(mSelectedCountryMap)) {
            mSelectedCountryMap = new HashMap<>();
            long countryCodeWithoutPlus;
            try {
                String selectedCountryCode = mobileSignInViewModel.mCountryCode.get().replace("+", "");
                countryCodeWithoutPlus = Long.parseLong(selectedCountryCode);
                mSelectedCountryMap.put(countryCodeWithoutPlus, mobileSignInViewModel.mCountryCode.get());
            } catch (NumberFormatException e) {
                CrashLogger.logThrowable(e);
            }
        }
        // Sent under the same "selection" key that onCountrySelectResult reads back from the
        // picker's result.
        extras.putSerializable("selection", mSelectedCountryMap);
        startActivityForResult(DeepLinks.countrySelectionIntent(this, extras),
                REQUEST_CODE_COUNTRY_SELECTION);
    }

    @Override
    public void handleOnSupport() {
        AccountEventTracker.Login.trackInteracted("Phone", "Support");
        super.handleOnSupport();
    }

    @Override
    public void handleSignInSubmit() {
        // Tracking comes before the connectivity check, so a tap is recorded even when offline,
        // though nothing else happens then.
        AccountEventTracker.Login.trackInteracted("Phone", "Phone Login");
        if (isNetConnected()) {
            KeyboardUtils.hideKeyboardForActivity(this);
            Bundle nextBundle = new Bundle();
            String userName = mobileSignInViewModel.getUserName();
            String countryCode = mobileSignInViewModel.getCountryCode();
            if (!mobileSignInViewModel.mUserName.isEmpty() && mobileSignInViewModel.isValidUserName()) {
                nextBundle.putString(BUNDLE_EXTRA_USERNAME, userName);
                nextBundle.putString(BUNDLE_EXTRA_COUNTRY_CODE, countryCode);
            }
            // The progress view is hidden before control passes to the base class's OTP sign-in
            // flow.
            mobileSignInViewModel.setProgressViewVisible(false);
            handleOnOtpSignIn();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_COUNTRY_SELECTION) {
            onCountrySelectResult(resultCode, data);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injection precedes super.onCreate so accountUtils is set when the terms text is built
        // below.
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);

        if (savedInstanceState != null) {
            mobileSignInViewModel = savedInstanceState.getParcelable(MOBILE_SIGN_IN_VIEW_MODEL);
        }

        // Same restore-or-create pattern as the email screen: a restored view model only needs
        // this activity set as its new context.
        if (mobileSignInViewModel == null) {
            mobileSignInViewModel = new MobileSignInViewModel(this);
        } else {
            mobileSignInViewModel.setContext(this);
        }

        Bundle bundle = getIntent().getExtras();
        // Extras are optional. When a Bundle is present, each missing key yields null, which is
        // passed to the view model setters as is, and mSelectedCountryMap is replaced even if the
        // map extra is absent.
        if (bundle != null) {
            String userName = bundle.getString(BUNDLE_EXTRA_USERNAME);
            String countryCode = bundle.getString(BUNDLE_EXTRA_COUNTRY_CODE);
            //noinspection unchecked
            mSelectedCountryMap = (HashMap) bundle.getSerializable(BUNDLE_EXTRA_SELECTED_COUNTRY_MAP);
            mobileSignInViewModel.setUserName(userName);
            mobileSignInViewModel.setCountryCode(countryCode);
        }

        ActivitySignInBinding mobileSignInBinding =
                DataBindingUtil.setContentView(this, R.layout.activity_sign_in);
        mobileSignInBinding.setSignInViewModel(mobileSignInViewModel);

        // The terms view is reached through the included layout's binding rather than
        // findViewById, and LinkMovementMethod makes its links clickable.
        mobileSignInBinding.layoutSignIn.tvTermsAndCondition.setText(accountUtils.getTnCText(this));
        mobileSignInBinding.layoutSignIn.tvTermsAndCondition.setMovementMethod(new LinkMovementMethod());
        ActivityExtensionsKt.getToolbarHelper(this).resetToolbar();
        mobileSignInViewModel.setToolbarTitle(getString(R.string.account_title_sign_in));
        AccountEventTracker.Login.trackViewed("Phone");
        // Looked up after setContentView, since findViewById returns null before a layout is set.
        sessionProgressController = findViewById(R.id.loginProgressView);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Applies the same prefill as onCreate to the reused instance before replacing the stored
        // Intent.
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            String userName = bundle.getString(BUNDLE_EXTRA_USERNAME);
            String countryCode = bundle.getString(BUNDLE_EXTRA_COUNTRY_CODE);
            //noinspection unchecked
            mSelectedCountryMap = (HashMap) bundle.getSerializable(BUNDLE_EXTRA_SELECTED_COUNTRY_MAP);
            mobileSignInViewModel.setUserName(userName);
            mobileSignInViewModel.setCountryCode(countryCode);
        }
        setIntent(intent);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Pairs with the restore in onCreate under the same key.
        outState.putParcelable(MOBILE_SIGN_IN_VIEW_MODEL, mobileSignInViewModel);
    }
}
