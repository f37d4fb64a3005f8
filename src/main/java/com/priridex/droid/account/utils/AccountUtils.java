/*
 * Wraps the account values kept through AccountPreferenceUtils, plus the account row in the
 * content provider, behind named getters and setters, so callers read and write flags, tokens,
 * status codes and service switches through one object. Server errors come in through
 * handleGlobalApiError. A 401 body is parsed as ForceLogout and becomes a logout, password-changed
 * or request-password flag. A 410 body is parsed as ForceUpgrade and stored as a deprecated flag
 * plus version code. handleForceUpdate later reads that stored pair and either resets it or shows
 * a blocking update dialog, while icon and module visibility questions go to a new
 * ModuleVisibilityHelper built around this instance.
 */
package com.priridex.droid.account.utils;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Typeface;
import android.net.Uri;
import android.text.SpannableString;
import android.text.style.ClickableSpan;
import android.text.style.StyleSpan;
import android.view.View;

import com.android.volley.plus.error.VolleyError;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.priridex.droid.R;
import com.priridex.droid.account.network.AccountRequestHelper;
import com.priridex.droid.account.provider.entity.ForceLogout;
import com.priridex.droid.account.provider.entity.ForceUpgrade;
import com.priridex.droid.account.provider.entity.account.Account;
import com.priridex.droid.account.provider.entity.account.AccountContract;

import androidx.collection.ArrayMap;

import com.android.volley.toolbox.VolleyTickle;
import app.common.ui.AlertDialogHelper;
import app.util.CrashLogger;
import app.util.AndroidUtils;
import app.util.CursorUtils;
import app.util.DateHelper;

import io.reactivex.Single;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.Map;
import java.util.regex.Pattern;

public class AccountUtils {
  public static final String ACCOUNT_ID = "account_id";
  public static final String ONENESS_TOKEN = "oneness-token";
  private static final String EMAIL_REGEX = "^[a-zA-Z0-9!#\\$%&'\\*\\+/=\\?\\^_`\\{\\|}~-]+(\\.[a-zA-Z0-9!#\\$%&'\\*\\+/=\\?\\^_`\\{\\|}~-]+)*@[a-zA-Z0-9-]+(\\.[a-zA-Z0-9-]+)*\\.([a-zA-Z]{2,})$";
  /**
   * Compiled once and shared by every isValidEmail call, since a compiled Pattern can be matched
   * from many threads.
   */
  private static final Pattern EMAIL_ADDRESS = Pattern.compile(EMAIL_REGEX);
  /**
   * The minimum count of days, as given by DateHelper.daysBetweenMillis, between roles-policy
   * syncs that isRolesPolicySyncRequired checks.
   */
  private static final int ROLES_POLICY_SYNC_THRESHOLD_DURATION = 1;
  /**
   * Looked for with a plain contains check by isPriridexEmail and isPriridexUser, so it matches
   * anywhere in the address.
   */
  private static final String PRIRIDEX_COM = "@vendor.example";
  private static final String PRIRIDEX_TNC = "https://www.vendor.example/terms";
  /**
   * Codes read from a ForceLogout body on a 401 response. handleForceLogout maps each one to a
   * single stored flag and ignores any other code.
   */
  private static final int FORCE_LOGOUT_ERROR_CODE_EXPIRED = 1002;
  private static final int FORCE_LOGOUT_CHANGE_PASSWORD_ERROR = 1003;
  private static final int FORCE_LOGOUT_REQUEST_PASSWORD_ERROR = 1004;
  /**
   * Both fields are set once in the constructor and used by every instance method; all preference
   * reads and writes go through mAccountPreferenceUtils.
   */
  private ContentResolver mContentResolver;
  private AccountPreferenceUtils mAccountPreferenceUtils;

  /**
   * Keeps only the ContentResolver and a preferences wrapper taken from the context, not the
   * context itself.
   */
  public AccountUtils(Context context) {
    mContentResolver = context.getContentResolver();
    mAccountPreferenceUtils = AccountPreferenceUtils.newInstance(context);
  }

  /**
   * Puts the given text into the force_update_message resource and shows a two-button dialog. The
   * first button only calls AndroidUtils.launchPlayStore and does not dismiss the dialog here. The
   * second button dismisses the dialog and finishes the activity. handleForceUpdate passes its
   * accountId argument as the text.
   */
  private void displayForceUpdateDialog(final Activity activity, String message) {
    message = String.format(activity.getString(R.string.force_update_message), message);

    AlertDialogHelper.showSimpleDialog(activity, activity.getString(R.string.update_available_app),
        message,
        activity.getString(R.string.button_update),
        activity.getString(R.string.button_exit),
        new AlertDialogHelper.DialogCallback() {
          @Override
          public void onButtonOneClick(DialogInterface dialogInterface) {
            AndroidUtils.launchPlayStore(activity);
          }

          @Override
          public void onButtonTwoClick(DialogInterface dialogInterface) {
            dialogInterface.dismiss();

            activity.finish();
          }

          @Override
          public void onButtonThreeClick(DialogInterface dialogInterface) {
            // Not used
          }

          @Override
          public void onDismissListener(DialogInterface dialog) {
            // Not used
          }
        });
  }

  /**
   * A null input does nothing. Code 1002 sets the remote-logout flag, 1003 the password-changed
   * flag and 1004 the request-password flag. hasRemoteLoggedOut, hasPasswordChanged and
   * shouldRequestPassword read these flags back.
   */
  private void handleForceLogout(ForceLogout forceLogout) {
    if (forceLogout != null) {
      int code = forceLogout.code;
      if (code == FORCE_LOGOUT_ERROR_CODE_EXPIRED) {
        setRemoteLoggedOut(true);
      } else if (code == FORCE_LOGOUT_CHANGE_PASSWORD_ERROR) {
        setPasswordChanged(true);
      } else if (code == FORCE_LOGOUT_REQUEST_PASSWORD_ERROR) {
        setRequestPassword();
      }
    }
  }

  /**
   * Stores an upgrade only when none is stored yet (flag false and code 0), the body has errors,
   * and the running version is at or below errors.minVersion. For example, appVersion 40 with
   * minVersion 42 stores true and 42, while appVersion 43 changes nothing. While a stored pair
   * exists, a later higher minVersion is not written until handleForceUpdate resets the pair.
   */
  private void handleForceUpgrade(ForceUpgrade forceUpgrade, int appVersion) {
    if (!mAccountPreferenceUtils.isVersionDeprecated()
        && mAccountPreferenceUtils.getVersionDeprecatedCode() == 0
        && forceUpgrade != null && forceUpgrade.errors != null
        && appVersion <= forceUpgrade.errors.minVersion) {
      setIsForceUpgradeRequired(true, forceUpgrade.errors.minVersion);
    }
  }

  /**
   * Only ever set to true; no method in this class writes false to this key.
   */
  private void setRequestPassword() {
    mAccountPreferenceUtils.set("account_request_password", Boolean.TRUE);
  }

  /**
   * Each call returns a new instance; the state it reports lives in preferences and the provider,
   * not in the object.
   */
  public static AccountUtils newInstance(Context context) {
    return new AccountUtils(context);
  }

  /**
   * The whole string must match EMAIL_ADDRESS, so leading or trailing spaces make it fail.
   */
  public static boolean isValidEmail(String emailAddress) {
    return EMAIL_ADDRESS.matcher(emailAddress).matches();
  }

  /**
   * Creates a new AccountRequestHelper for each call and returns its Single as is.
   */
  public Single<Boolean> createSubscriptionRequest(
      Context context, String accountId, Map<String, String> subscriptionInfo) {
    return new AccountRequestHelper(context).postNewSubscriptionRequest(accountId, subscriptionInfo);
  }

  /**
   * A utility method to build and return oneness token header.
   *
   * @deprecated Use {@link AccountUtils#getOnenessToken()} instead.
   *
   * @see AccountUtils#getOnenessToken()
   * @return Map of key and oneness token.
   */
  @Deprecated
  public ArrayMap<String, String> getApiRequestHeader() {
    // Builds a new one-entry map on each call, keyed by ONENESS_TOKEN, holding whatever token is
    // stored.
    String onenessToken = mAccountPreferenceUtils.getOnenessToken();
    ArrayMap<String, String> map = new ArrayMap<>();
    map.put(ONENESS_TOKEN, onenessToken);

    return map;
  }

  /**
   * Passes this instance both to the helper's constructor and to getAvailableIcons, so the helper
   * reads service flags through this object.
   */
  public HashSet<String> getAvailableIconsWithRolesPolicy() {
    ModuleVisibilityHelper moduleVisibilityHelper = new ModuleVisibilityHelper(this);
    return moduleVisibilityHelper.getAvailableIcons(this);
  }

  public String getDeeplinkData() {
    return mAccountPreferenceUtils.getStringPrefs("deeplink_data");
  }

  public String getDeviceAuthToken() {
    return mAccountPreferenceUtils.getDeviceAuthToken();
  }

  /**
   * A utility method to build and return device token header.
   *
   * @return Map of key and device token.
   * @deprecated Use {@link AccountUtils#getDeviceAuthToken()} instead.
   */
  @Deprecated
  public ArrayMap<String, String> getDeviceSessionRequestHeader() {
    // Builds a new one-entry map on each call under the device-token key, with the stored device
    // auth token as its value.
    String deviceToken = mAccountPreferenceUtils.getDeviceAuthToken();
    ArrayMap<String, String> map = new ArrayMap<>();
    map.put("device-token", deviceToken);

    return map;
  }

  public String getFcmToken() {
    return mAccountPreferenceUtils.getFcmToken();
  }

  public String getInstallReferrerShareUrl() {
    return mAccountPreferenceUtils.getStringPrefs("referrer_url");
  }

  public long getLogInTime() {
    return mAccountPreferenceUtils.getLogInTime();
  }

  public int getMigrationVersionCode() {
    return mAccountPreferenceUtils.getMigratedVersionCode();
  }

  public String getName() {
    return mAccountPreferenceUtils.getName();
  }

  /**
   * Falls back to the stored FCM token when the stored player id is empty.
   */
  public String getOneSignalPlayerId() {
    String playerId = mAccountPreferenceUtils.getOneSignalPlayerId();
    if (playerId.isEmpty()) {
      playerId = mAccountPreferenceUtils.getFcmToken();
    }

    return playerId;
  }

  public String getOnenessToken() {
    return mAccountPreferenceUtils.getOnenessToken();
  }

  public AccountPreferenceUtils getPreferences() {
    return mAccountPreferenceUtils;
  }

  /**
   * The label and link are joined, and both spans cover only the trailing link part. For example,
   * a 20-char label and a 5-char link give spans 20..25. A tap opens PRIRIDEX_TNC through an
   * ACTION_VIEW intent.
   */
  public SpannableString getTnCText(final Activity activity) {
    String labelTnc = activity.getString(R.string.label_tnc);
    String linkTnc = activity.getString(R.string.link_tnc);
    SpannableString tnCText = new SpannableString(labelTnc + linkTnc);

    ClickableSpan clickableSpan = new ClickableSpan() {
      @Override
      public void onClick(View widget) {
        // startActivity throws ActivityNotFoundException if no installed app handles ACTION_VIEW
        // for this address.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(PRIRIDEX_TNC));
        activity.startActivity(intent);
      }
    };

    // The start index is the total length minus the link length, so the spans stay on the link
    // even if the label text changes length. The clickable span only responds to taps when the
    // showing TextView has a LinkMovementMethod set.
    tnCText.setSpan(clickableSpan, tnCText.length() - linkTnc.length(),
        tnCText.length(), 0);
    tnCText.setSpan(new StyleSpan(Typeface.BOLD), tnCText.length() - linkTnc.length(),
        tnCText.length(), 0);

    return tnCText;
  }

  public String getToolTipPrefs() {
    return mAccountPreferenceUtils.getToolTipPrefs();
  }

  /**
   * Returns an empty Account, never null, when the provider gives no rows; otherwise the Account
   * fills itself from the cursor. The finally block closes the cursor on both paths, after
   * getFromCursor has read it.
   */
  public Account getUserAccount() {
    Account account = new Account();

    // Queries with FULL_PROJECTION and no selection or sort order, so which row is read is left to
    // Account.getFromCursor.
    Cursor cursor = mContentResolver.query(AccountContract.CONTENT_URI, AccountContract.FULL_PROJECTION,
        null, null, null);

    try {
      return !CursorUtils.isEmptyCursor(cursor) ? account.getFromCursor(cursor) : account;
    } finally {
      if (cursor != null) {
        cursor.close();
      }
    }
  }

  public String getUserAccountId() {
    return mAccountPreferenceUtils.getAccountId();
  }

  public String getUserCity() {
    return mAccountPreferenceUtils.getCity();
  }

  public String getUserCountry() {
    return mAccountPreferenceUtils.getCountry();
  }

  /**
   * Prefers the verified address and falls back to the unverified one when the verified one is
   * empty; getUserVerifiedEmailAddress never falls back.
   */
  public String getUserEmailAddress() {
    String emailAddress = mAccountPreferenceUtils.getEmailAddress();

    return AndroidUtils.isEmptyString(emailAddress)
        ? mAccountPreferenceUtils.getUnverifiedEmailAddress() : emailAddress;
  }

  public String getUserMobileNumber() {
    return mAccountPreferenceUtils.getMobile();
  }

  public String getUserVerifiedEmailAddress() {
    return mAccountPreferenceUtils.getEmailAddress();
  }

  public int getVersionDeprecatedCode() {
    return mAccountPreferenceUtils.getVersionDeprecatedCode();
  }

  /**
   * Acts only when the deprecated flag is stored. A stored code of 0, or an app version above the
   * stored code, counts as satisfied, so both values are reset; otherwise the dialog is shown. For
   * example, code 42 with appVersion 43 resets the pair, while appVersion 42 shows the dialog.
   */
  public void handleForceUpdate(Activity activity, String accountId, int appVersion) {
    if (mAccountPreferenceUtils.isVersionDeprecated()) {
      int versionDeprecatedCode = mAccountPreferenceUtils.getVersionDeprecatedCode();
      if (versionDeprecatedCode == 0 || appVersion > versionDeprecatedCode) {
        setIsForceUpgradeRequired(false, 0);
      } else {
        displayForceUpdateDialog(activity, accountId);
      }
    }
  }

  /**
   * Ignores an error with no response, headers or body. Otherwise VolleyTickle turns the body into
   * a string, which goes with the HTTP status to the string overload below.
   */
  public void handleGlobalApiError(VolleyError error, int appVersion) {
    if (error != null && error.networkResponse != null
        && error.networkResponse.headers != null && error.networkResponse.data != null) {
      handleGlobalApiError(VolleyTickle.parseResponse(error.networkResponse), // String Body
          error.networkResponse.statusCode, appVersion);          // Error-Code
    }
  }

  public boolean hasPasswordChanged() {
    return mAccountPreferenceUtils.getBooleanPrefs("has_password_changed");
  }

  public boolean hasRemoteLoggedOut() {
    return mAccountPreferenceUtils.getBooleanPrefs("has_remote_logged_out");
  }

  /**
   * All five status checks compare the one integer stored under application_status, and the
   * constants differ, so at most one check is true at a time.
   */
  public boolean isInitSyncInProgress() {
    return ApplicationStatus.RAY_INIT_SYNC_IN_PROGRESS
        == mAccountPreferenceUtils.getIntegerPrefs("application_status");
  }

  public boolean isInitSyncSuccess() {
    return ApplicationStatus.SYNC_CHANGED
        == mAccountPreferenceUtils.getIntegerPrefs("application_status");
  }

  /**
   * Uses a key separate from application_status; setInitialized stores SUCCESS there and setFailed
   * stores FAILURE.
   */
  public boolean isInitialized() {
    return ApplicationInitializationStatus.SUCCESS
        == mAccountPreferenceUtils.getIntegerPrefs("application_initialization_status");
  }

  public boolean isLoggedIn() {
    return mAccountPreferenceUtils.getBooleanPrefs("is_logged_in");
  }

  public boolean isMobileVerified() {
    return mAccountPreferenceUtils.getBooleanPrefs("mobile_verified");
  }

  public boolean isNotificationInitialised() {
    return mAccountPreferenceUtils.isNotificationInitSuccessful();
  }

  public boolean isNotificationUpgraded() {
    return mAccountPreferenceUtils.isNotificationUpgradeSuccessful();
  }

  public boolean isNotificationV2Upgraded() {
    return mAccountPreferenceUtils.isNotificationV2UpgradeSuccessful();
  }

  public boolean isNotificationV3Upgraded() {
    return mAccountPreferenceUtils.isNotificationV3UpgradeSuccessful();
  }

  /**
   * True when either the RAY or the REACH service flag is set, read through the deprecated string
   * dispatcher.
   */
  public boolean isPaidUser() {
    return isServiceEnabled(Service.RAY) || isServiceEnabled(Service.REACH);
  }

  /**
   * An empty address counts as a match, so the result is true when there is nothing to check.
   */
  public boolean isPriridexEmail(String emailId) {
    return AndroidUtils.isEmptyString(emailId) || emailId.contains(PRIRIDEX_COM);
  }

  /**
   * Uses the same rule as isPriridexEmail, applied to getUserEmailAddress, so no stored address
   * means true.
   */
  public boolean isPriridexUser() {
    String emailId = getUserEmailAddress();

    return AndroidUtils.isEmptyString(emailId) || emailId.contains(PRIRIDEX_COM);
  }

  /**
   * True when no sync time has been stored (0) or at least ROLES_POLICY_SYNC_THRESHOLD_DURATION
   * days have passed. A stored 0 returns true without calling DateHelper, because of short-circuit
   * evaluation.
   */
  public boolean isRolesPolicySyncRequired() {
    long currentTime = Calendar.getInstance().getTimeInMillis();
    long lastSyncTime = mAccountPreferenceUtils.getRolesPolicyLastSyncTime();

    return (lastSyncTime == 0
        || DateHelper.daysBetweenMillis(lastSyncTime, currentTime)
        >= ROLES_POLICY_SYNC_THRESHOLD_DURATION);
  }

  /**
   * A utility method to check if service is enabled/disabled.
   *
   * @param serviceName Name of the service which is to be checked.
   *
   * @deprecated Use {@link AccountUtils#isServiceEnabledProfile()}
   * @deprecated Use {@link AccountUtils#isServiceEnabledRay()}
   * @deprecated Use {@link AccountUtils#isServiceEnabledDorreZa()}
   * @deprecated Use {@link AccountUtils#isServiceEnabledConsult()}
   * @deprecated Use {@link AccountUtils#isServiceEnabledReach()}
   * @deprecated Use {@link AccountUtils#isServiceEnabledTransactions()}
   *
   * @return True if service is enabled else false.
   */
  @Deprecated
  public boolean isServiceEnabled(String serviceName) {
    // serviceName must not be null, because a switch on a null String throws NullPointerException.
    // FABRIC reads its key directly, the other known names go to their own method, and unknown
    // names return false.
    switch (serviceName) {
      case Service.FABRIC:
        return mAccountPreferenceUtils.getBooleanPrefs("service_enabled_fabric");
      case Service.PROFILE:
        return isServiceEnabledProfile();
      case Service.RAY:
        return isServiceEnabledRay();
      case Service.DORREZA:
        return isServiceEnabledDorreZa();
      case Service.CONSULT:
        return isServiceEnabledConsult();
      case Service.REACH:
        return isServiceEnabledReach();
      case Service.TRANSACTIONS:
        return isServiceEnabledTransactions();
      default:
        return false;
    }
  }

  public boolean isServiceEnabledConsult() {
    return mAccountPreferenceUtils.getBooleanPrefs("service_enabled_consult");
  }

  public boolean isServiceEnabledDorreZa() {
    return mAccountPreferenceUtils.getBooleanPrefs("service_enabled_dorreza");
  }

  public boolean isServiceEnabledProfile() {
    return mAccountPreferenceUtils.getBooleanPrefs("service_enabled_profile");
  }

  public boolean isServiceEnabledRay() {
    return mAccountPreferenceUtils.getBooleanPrefs("service_enabled_ray");
  }

  public boolean isServiceEnabledReach() {
    return mAccountPreferenceUtils.getBooleanPrefs("service_enabled_reach");
  }

  public boolean isServiceEnabledTransactions() {
    return mAccountPreferenceUtils.getBooleanPrefs("service_enabled_transactions");
  }

  public boolean isSessionCreated() {
    return ApplicationStatus.SESSION_CREATED
        == mAccountPreferenceUtils.getIntegerPrefs("application_status");
  }

  public boolean isSignInFailure() {
    return ApplicationStatus.SIGN_IN_FAILURE
        == mAccountPreferenceUtils.getIntegerPrefs("application_status");
  }

  public boolean isSignInSuccess() {
    return ApplicationStatus.SIGN_IN_SUCCESS
        == mAccountPreferenceUtils.getIntegerPrefs("application_status");
  }

  /**
   * The key is built per account; for example, accountId 7 reads subscription_requested_7. No
   * method in this class writes it.
   */
  public boolean isSubscriptionRequested(String accountId) {
    return mAccountPreferenceUtils.getBooleanPrefs("subscription_requested_" + accountId);
  }

  @SuppressWarnings("WeakerAccess")
  public boolean isVersionDeprecated() {
    return mAccountPreferenceUtils.isVersionDeprecated();
  }

  /**
   * Passes this instance to the helper both ways, as getAvailableIconsWithRolesPolicy does.
   */
  public void setAppIconVisibility(ArrayList<String> availableIcons) {
    ModuleVisibilityHelper moduleVisibilityHelper = new ModuleVisibilityHelper(this);
    moduleVisibilityHelper.setAppIconVisibility(availableIcons, this);
  }

  public void setApplicationStatusNa() {
    mAccountPreferenceUtils.set("application_status", ApplicationStatus.NAN);
  }

  public void setCommonSpeciality(String commonSpeciality) {
    mAccountPreferenceUtils.set("common_speciality", commonSpeciality);
  }

  public void setDeeplinkData(String data) {
    mAccountPreferenceUtils.set("deeplink_data", data);
  }

  public void setEmailAddress(String emailAddress) {
    mAccountPreferenceUtils.setEmailAddress(emailAddress);
  }

  public void setFailed() {
    mAccountPreferenceUtils.set("application_initialization_status",
        ApplicationInitializationStatus.FAILURE);
  }

  public void setFcmToken(String fcmToken) {
    mAccountPreferenceUtils.set("fcm_token", fcmToken);
  }

  public void setInitSyncSuccess() {
    mAccountPreferenceUtils.set("application_status", ApplicationStatus.SYNC_CHANGED);
  }

  /**
   * Writes the device token first and then the SUCCESS status that isInitialized reads.
   */
  public void setInitialized(String deviceToken) {
    mAccountPreferenceUtils.setDeviceAuthToken(deviceToken);
    mAccountPreferenceUtils.set("application_initialization_status",
        ApplicationInitializationStatus.SUCCESS);
  }

  public void setInstallReferrerShareUrl(String url) {
    mAccountPreferenceUtils.set("referrer_url", url);
  }

  /**
   * Writes the flag and the code together. handleForceUpgrade and handleForceUpdate both read the
   * pair, and (false, 0) is the reset state they test for.
   */
  public void setIsForceUpgradeRequired(boolean status, int versionCode) {
    mAccountPreferenceUtils.set("version_deprecated", status);
    mAccountPreferenceUtils.set("version_deprecated_code", versionCode);
  }

  public void setIsLoggedIn() {
    mAccountPreferenceUtils.set("is_logged_in", Boolean.TRUE);
  }

  /**
   * Stores the verified state from account.hasVerifiedMobile and the raw number from
   * account.mobile; account must not be null.
   */
  public void setMobile(Account account) {
    mAccountPreferenceUtils.set("mobile_verified", account.hasVerifiedMobile());
    mAccountPreferenceUtils.set("mobile", account.mobile);
  }

  public void setPasswordChanged(boolean isPasswordChanged) {
    mAccountPreferenceUtils.set("has_password_changed", isPasswordChanged);
  }

  public void setRayInitSyncInProgress() {
    mAccountPreferenceUtils.set("application_status", ApplicationStatus.RAY_INIT_SYNC_IN_PROGRESS);
  }

  public void setRemoteLoggedOut(boolean isRemoteLoggedOut) {
    mAccountPreferenceUtils.set("has_remote_logged_out", isRemoteLoggedOut);
  }

  /**
   * The stored time is the lastSyncTime that isRolesPolicySyncRequired compares against the
   * current time.
   */
  public void setRolesPolicyLastSyncTime(Long timeInMillis) {
    mAccountPreferenceUtils.setRolesPolicyLastSyncTime(timeInMillis);
  }

  public void setServiceEnabledDorreZa(boolean isServiceEnabled) {
    mAccountPreferenceUtils.set("service_enabled_dorreza", isServiceEnabled);
  }

  /**
   * Always writes true; no method here turns the profile service off.
   */
  public void setServiceEnabledProfile() {
    mAccountPreferenceUtils.setServiceEnabledProfile(true);
  }

  public void setServiceEnabledRay(boolean isServiceEnabled) {
    mAccountPreferenceUtils.setServiceEnabledRay(isServiceEnabled);
  }

  /**
   * Always writes true; no method here turns the reach service off.
   */
  public void setServiceEnabledReach() {
    mAccountPreferenceUtils.set("service_enabled_reach", Boolean.TRUE);
  }

  public void setServiceEnabledTransactions(Boolean isPaidUser) {
    mAccountPreferenceUtils.setServiceEnabledTransactions(isPaidUser);
  }

  public void setSessionCreated() {
    mAccountPreferenceUtils.set("application_status", ApplicationStatus.SESSION_CREATED);
  }

  public void setSignInFailure() {
    mAccountPreferenceUtils.set("application_status", ApplicationStatus.SIGN_IN_FAILURE);
  }

  public void setSignInSuccess() {
    mAccountPreferenceUtils.set("application_status", ApplicationStatus.SIGN_IN_SUCCESS);
  }

  /**
   * false leaves application_status as it is rather than recording a failure.
   */
  public void setSignInSuccess(boolean isSuccess) {
    if (isSuccess) {
      setSignInSuccess();
    }
  }

  public void setToolTipPrefs(String serializedToolTipPrefs) {
    mAccountPreferenceUtils.setToolTipPrefs(serializedToolTipPrefs);
  }

  public void setTransactionsNewTag(boolean isRequired) {
    mAccountPreferenceUtils.setTransactionsNewTag(isRequired);
  }

  public void setUnverifiedEmailAddress(String emailAddress) {
    mAccountPreferenceUtils.setUnverifiedEmailAddress(emailAddress);
  }

  public void setUserCity(String city) {
    mAccountPreferenceUtils.setCity(city);
  }

  public boolean shouldRequestPassword() {
    return mAccountPreferenceUtils.getBooleanPrefs("account_request_password");
  }

  public boolean shouldShowConsult() {
    // Every shouldShow method builds a new helper, so no visibility result is cached between
    // calls.
    ModuleVisibilityHelper moduleVisibilityHelper = new ModuleVisibilityHelper(this);
    return moduleVisibilityHelper.shouldShowIconConsult();
  }

  public boolean shouldShowFeedback() {
    ModuleVisibilityHelper moduleVisibilityHelper = new ModuleVisibilityHelper(this);
    return moduleVisibilityHelper.shouldShowIconFeedback();
  }

  public boolean shouldShowDorreza() {
    ModuleVisibilityHelper moduleVisibilityHelper = new ModuleVisibilityHelper(this);
    return moduleVisibilityHelper.shouldShowIconDorreza();
  }

  public boolean shouldShowProfile() {
    ModuleVisibilityHelper moduleVisibilityHelper = new ModuleVisibilityHelper(this);
    return moduleVisibilityHelper.shouldShowIconProfile();
  }

  /**
   * Ray counts as shown when either its calendar icon or its patient icon is shown.
   */
  public boolean shouldShowRay() {
    ModuleVisibilityHelper moduleVisibilityHelper = new ModuleVisibilityHelper(this);
    return moduleVisibilityHelper.shouldShowIconRayCalendar()
        || moduleVisibilityHelper.shouldShowIconRayPatient();
  }

  public boolean shouldShowReach() {
    ModuleVisibilityHelper moduleVisibilityHelper = new ModuleVisibilityHelper(this);
    return moduleVisibilityHelper.shouldShowIconReach();
  }

  public boolean shouldShowTabSummary() {
    ModuleVisibilityHelper moduleVisibilityHelper = new ModuleVisibilityHelper(this);
    return moduleVisibilityHelper.shouldShowTabSummary();
  }

  public boolean shouldShowTransaction() {
    ModuleVisibilityHelper moduleVisibilityHelper = new ModuleVisibilityHelper(this);
    return moduleVisibilityHelper.shouldShowIconTransaction();
  }

  public boolean shouldShowTransactionsNewTag() {
    return mAccountPreferenceUtils.getBooleanPrefs("show_transactions_new_tag");
  }

  /**
   * True for every ApplicationStatus constant except NAN, so setApplicationStatusNa or any value
   * outside the constants makes it false.
   */
  public boolean shouldStartSignIn() {
    return isSessionCreated() || isSignInSuccess()
        || isSignInFailure() || isInitSyncInProgress() || isInitSyncSuccess();
  }

  /**
   * A null body is ignored, and only 401 and 410 are handled; any other status does nothing. Each
   * branch parses with a new Gson. A JsonSyntaxException is sent to CrashLogger with the raw body
   * and the parser message instead of being rethrown.
   */
  public void handleGlobalApiError(String response, int statusCode, int appVersion) {
    if (response != null) {
      if (statusCode == HttpURLConnection.HTTP_UNAUTHORIZED) {
        try {
          // Gson returns null for an empty body, and handleForceLogout treats null as nothing to
          // do.
          ForceLogout forceLogout = new Gson().fromJson(response, ForceLogout.class);
          handleForceLogout(forceLogout);
        } catch (JsonSyntaxException e) {
          CrashLogger.logThrowable(new IllegalArgumentException(
              "Wrong json format remote logout " + response + " " + e.getMessage()));
        }
      } else if (statusCode == HttpURLConnection.HTTP_GONE) {
        try {
          // This is the only place appVersion is used, for the comparison against the body's
          // minimum version.
          ForceUpgrade forceUpgrade = new Gson().fromJson(response, ForceUpgrade.class);
          handleForceUpgrade(forceUpgrade, appVersion);
        } catch (JsonSyntaxException e) {
          CrashLogger.logThrowable(new IllegalArgumentException(
              "Wrong json format force upgrade " + response + " " + e.getMessage()));
        }
      }
    }
  }

  /**
   * Distinct integers persisted under application_status, so changing a value would misread
   * statuses already stored.
   */
  @SuppressWarnings("WeakerAccess")
  public static final class ApplicationStatus {
    public static final int SIGN_IN_SUCCESS = 1;
    public static final int RAY_INIT_SYNC_IN_PROGRESS = 2;
    public static final int SYNC_CHANGED = 3;
    public static final int SIGN_IN_FAILURE = 4;
    public static final int NAN = 5;
    public static final int SESSION_CREATED = 6;

    private ApplicationStatus() {
    }
  }

  /**
   * Values stored under application_initialization_status; only SUCCESS makes isInitialized true.
   */
  public static final class ApplicationInitializationStatus {
    public static final int SUCCESS = 1;
    public static final int FAILURE = -1;

    private ApplicationInitializationStatus() {
    }
  }

  /**
   * Names accepted by isServiceEnabled; any other string returns false there.
   */
  public static final class Service {
    public static final String FABRIC = "fabric";
    public static final String PROFILE = "profile";
    public static final String RAY = "ray";
    public static final String DORREZA = "dorreza";
    public static final String CONSULT = "consult";
    public static final String REACH = "reach";
    public static final String TRANSACTIONS = "transactions";

    private Service() {
    }
  }
}
