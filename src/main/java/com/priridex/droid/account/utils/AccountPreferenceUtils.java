/*
 * Stores account and app state in a preference file named account_preferences through
 * PreferenceStore, with a typed getter or setter for each key. saveSession and setAccount write a
 * whole login's values in one call. clear wipes the file but carries the device auth token,
 * install referrer URL and deeplink data over into the fresh state. Instances come from
 * newInstance, and each call creates a new object over the same file name.
 */
package com.priridex.droid.account.utils;

import android.content.Context;

import com.priridex.droid.account.provider.entity.Session;
import com.priridex.droid.account.provider.entity.account.Account;

import app.util.PreferenceStore;

public class AccountPreferenceUtils extends PreferenceStore {
    public static final String TOOL_TIP = "tool_tip";
    public static final String COMMON_SPECIALITY = "common_speciality";
    public static final String FCM_TOKEN = "fcm_token";
    /**
     * Used as a key prefix: setSubscriptionRequestSuccessful appends a category id, so id 42
     * becomes "subscription_requested_42".
     */
    public static final String SUBSCRIPTION_REQUESTED = "subscription_requested_";
    /**
     * Written by setAccount from account.hasVerifiedMobile() rather than from a raw field.
     */
    public static final String MOBILE_VERIFIED = "mobile_verified";
    public static final String MOBILE = "mobile";
    public static final String USER_COUNTRY = "user_country";
    public static final String IS_LOGGED_IN = "is_logged_in";

    public static final String DEEPLINK_DATA = "deeplink_data";
    public static final String TRANSACTION_SYNC_ENABLED = "sync_enabled_transaction";
    public static final String TRANSACTION_SYNC_ENABLED_PER_DAY = "sync_enabled_transaction_per_day";
    public static final String APPLICATION_STATUS = "application_status";
    public static final String INSTALL_REFERRER_SHARE_URL = "referrer_url";
    public static final String SHOW_TRANSACTIONS_NEW_TAG = "show_transactions_new_tag";
    public static final String APPLICATION_INITIALIZATION_STATUS = "application_initialization_status";
    public static final String HAS_PASSWORD_CHANGED = "has_password_changed";
    public static final String SERVICE_ENABLED_DORREZA = "service_enabled_dorreza";
    public static final String SERVICE_ENABLED_RAY = "service_enabled_ray";
    public static final String SERVICE_ENABLED_FABRIC = "service_enabled_fabric";
    public static final String SERVICE_ENABLED_TRANSACTIONS = "service_enabled_transactions";
    public static final String SERVICE_ENABLED_PROFILE = "service_enabled_profile";
    public static final String SERVICE_ENABLED_REACH = "service_enabled_reach";
    public static final String SERVICE_ENABLED_CONSULT = "service_enabled_consult";
    public static final String ONESIGNAL_PLAYER_ID = "onesignal_player_id";
    public static final String VERSION_DEPRECATED = "version_deprecated";
    public static final String VERSION_DEPRECATED_CODE = "version_deprecated_code";
    public static final String SIGN_IN_INITIATED = "sign_in_initiated";
    public static final String HAS_REMOTE_LOGGED_OUT = "has_remote_logged_out";
    public static final String IS_REMOTE_LOGIN = "is_remote_login";
    public static final String ACCOUNT_REQUEST_PASSWORD = "account_request_password";
    private static final String NAME = "name";
    private static final String EMAIL_ID = "email_id";
    private static final String UNVERIFIED_EMAIL_ID = "unverified_email_id";
    private static final String ACCOUNT_ID = "account_id";
    private static final String DEVICE_AUTH_TOKEN = "device_auth_token";
    private static final String USERNAME = "username";
    private static final String HAS_UPGRADED = "has_upgraded";
    private static final String LOGIN_TIME = "login_time";
    /**
     * Name of the preference file that every instance reads and writes.
     */
    private static final String PREFERENCE_FILE_NAME = "account_preferences";
    private static final String PROMO_CARD_POSITION = "promo_card_position";
    private static final String ONENESS_TOKEN = "oneness_api_token";
    /**
     * Stored under a key name that differs from the constant; getMigratedVersionCode and
     * setPreferenceVersionCode read and write it.
     */
    private static final String MIGRATED_VERSION_CODE = "preference_version_code";
    private static final String NOTIFICATION_INITIALISED = "notification_initialised";
    private static final String NOTIFICATION_UPGRADED = "notification_upgraded";
    private static final String NOTIFICATION_V2_UPGRADED = "notification_v2_upgraded";
    private static final String NOTIFICATION_V3_UPGRADED = "notification_v3_upgraded";
    private static final String CITY = "city";
    private static final String ROLES_POLICY_LAST_SYNC_TIME = "roles_policy_last_sync_time";

    /**
     * Private so that callers go through newInstance.
     */
    private AccountPreferenceUtils(Context context) {
        super(context, PREFERENCE_FILE_NAME);
    }

    public static AccountPreferenceUtils newInstance(Context context) {
        return new AccountPreferenceUtils(context);
    }

    /**
     * Reads the values to keep before super.clear() erases them, then writes them back; reversing
     * that order would save only cleared values. After the reset,
     * APPLICATION_INITIALIZATION_STATUS is set to 1 and both the transactions service flag and its
     * new tag are set to false.
     */
    @Override
    public void clear() {
        String deviceToken = getDeviceAuthToken();
        String referrerUrl = getStringPrefs(INSTALL_REFERRER_SHARE_URL);
        String deeplinkData = getStringPrefs(DEEPLINK_DATA);
        super.clear();
        setDeviceAuthToken(deviceToken);
        set(APPLICATION_INITIALIZATION_STATUS, 1);
        // Keep the referrer and deeplink data across the reset
        set(INSTALL_REFERRER_SHARE_URL, referrerUrl);
        set(DEEPLINK_DATA, deeplinkData);
        setServiceEnabledTransactions(false);
        setTransactionsNewTag(false);
    }

    public String getAccountId() {
        return getStringPrefs(ACCOUNT_ID);
    }

    public String getCity() {
        return getStringPrefs(CITY);
    }

    /**
     * Falls back to "IN" when no country is stored, for example before setAccount runs or after
     * clear.
     */
    public String getCountry() {
        return getStringPrefs(USER_COUNTRY, "IN");
    }

    public String getDeviceAuthToken() {
        return getStringPrefs(DEVICE_AUTH_TOKEN);
    }

    /**
     * Email, mobile and unverified email pass an explicit "" fallback, so an absent key gives an
     * empty string; the other string getters use PreferenceStore's one-argument lookup.
     */
    public String getEmailAddress() {
        return getStringPrefs(EMAIL_ID, "");
    }

    public String getFcmToken() {
        return getStringPrefs(FCM_TOKEN);
    }

    /**
     * Holds the System.currentTimeMillis() value stamped by the last saveSession call.
     */
    public long getLogInTime() {
        return getLongPrefs(LOGIN_TIME);
    }

    public int getMigratedVersionCode() {
        return getIntegerPrefs(MIGRATED_VERSION_CODE);
    }

    public String getMobile() {
        return getStringPrefs(MOBILE, "");
    }

    public String getName() {
        return getStringPrefs(NAME);
    }

    @Deprecated
    public String getOneSignalPlayerId() {
        return getStringPrefs(ONESIGNAL_PLAYER_ID, "");
    }

    public String getOnenessToken() {
        return getStringPrefs(ONENESS_TOKEN);
    }

    public int getPromoCardPosition() {
        return getIntegerPrefs(PROMO_CARD_POSITION);
    }

    public long getRolesPolicyLastSyncTime() {
        return getLongPrefs(ROLES_POLICY_LAST_SYNC_TIME);
    }

    public String getToolTipPrefs() {
        return getStringPrefs(TOOL_TIP);
    }

    public String getUnverifiedEmailAddress() {
        return getStringPrefs(UNVERIFIED_EMAIL_ID, "");
    }

    public String getUsername() {
        return getStringPrefs(USERNAME);
    }

    public int getVersionDeprecatedCode() {
        return getIntegerPrefs(VERSION_DEPRECATED_CODE);
    }

    public boolean hasUpgraded() {
        return getBooleanPrefs(HAS_UPGRADED);
    }

    /**
     * The four notification flags read false until the matching setter stores true.
     */
    public boolean isNotificationInitSuccessful() {
        return getBooleanPrefs(NOTIFICATION_INITIALISED, Boolean.FALSE);
    }

    public boolean isNotificationUpgradeSuccessful() {
        return getBooleanPrefs(NOTIFICATION_UPGRADED, Boolean.FALSE);
    }

    public boolean isNotificationV2UpgradeSuccessful() {
        return getBooleanPrefs(NOTIFICATION_V2_UPGRADED, Boolean.FALSE);
    }

    public boolean isNotificationV3UpgradeSuccessful() {
        return getBooleanPrefs(NOTIFICATION_V3_UPGRADED, Boolean.FALSE);
    }

    /**
     * Tests whether the key is present at all, apart from whatever position is stored.
     */
    public boolean isPromoCardPositionKeyExists() {
        return contains(PROMO_CARD_POSITION);
    }

    public boolean isVersionDeprecated() {
        return getBooleanPrefs(VERSION_DEPRECATED);
    }

    /**
     * A null session writes nothing. Otherwise session.services must be non-null, because its
     * fabric and consult flags are read directly. The login time is stamped with the current
     * clock, and the account part goes to setAccount, which ignores a null account.
     */
    public void saveSession(Session session) {
        if (session != null) {
            setOnenessToken(session.onenessToken);
            set(SERVICE_ENABLED_FABRIC, session.services.fabric);
            set(SERVICE_ENABLED_CONSULT, session.services.consult);
            set(LOGIN_TIME, System.currentTimeMillis());
            setAccount(session.accounts);
            set(USERNAME, session.userName);
        }
    }

    /**
     * Writes eight account fields in one pass. A null account leaves every stored value unchanged,
     * including those from an earlier login.
     */
    public void setAccount(Account account) {
        if (account != null) {
            set(NAME, account.name);
            set(ACCOUNT_ID, account.id);
            set(EMAIL_ID, account.email);
            set(UNVERIFIED_EMAIL_ID, account.unverifiedEmail);
            set(MOBILE_VERIFIED, account.hasVerifiedMobile());
            set(MOBILE, account.mobile);
            set(CITY, account.city);
            set(USER_COUNTRY, account.country);
        }
    }

    public void setCity(String city) {
        set(CITY, city);
    }

    /**
     * Kept across clear(), which writes it back after the reset.
     */
    public void setDeviceAuthToken(String deviceAuthToken) {
        set(DEVICE_AUTH_TOKEN, deviceAuthToken);
    }

    public void setEmailAddress(String email) {
        set(EMAIL_ID, email);
    }

    public void setName(String name) {
        set(NAME, name);
    }

    public void setNotificationInitSuccessful(boolean state) {
        set(NOTIFICATION_INITIALISED, state);
    }

    public void setNotificationUpgradeSuccessful(boolean state) {
        set(NOTIFICATION_UPGRADED, state);
    }

    public void setNotificationV2UpgradeSuccessful(boolean state) {
        set(NOTIFICATION_V2_UPGRADED, state);
    }

    public void setNotificationV3UpgradeSuccessful(boolean state) {
        set(NOTIFICATION_V3_UPGRADED, state);
    }

    @Deprecated
    public void setOneSignalPlayerId(String playerId) {
        set(ONESIGNAL_PLAYER_ID, playerId);
    }

    public void setOnenessToken(String onenessToken) {
        set(ONENESS_TOKEN, onenessToken);
    }

    /**
     * Writes the key that getMigratedVersionCode reads.
     */
    public void setPreferenceVersionCode(int versionCode) {
        set(MIGRATED_VERSION_CODE, versionCode);
    }

    public void setPromoCardPosition(int promoCardPosition) {
        set(PROMO_CARD_POSITION, promoCardPosition);
    }

    public void setRolesPolicyLastSyncTime(Long rolesPolicyLastSyncTime) {
        set(ROLES_POLICY_LAST_SYNC_TIME, rolesPolicyLastSyncTime);
    }

    public void setServiceEnabledProfile(boolean serviceEnabledProfile) {
        set(SERVICE_ENABLED_PROFILE, serviceEnabledProfile);
    }

    public void setServiceEnabledRay(boolean serviceEnabledRay) {
        set(SERVICE_ENABLED_RAY, serviceEnabledRay);
    }

    public void setServiceEnabledReach(boolean serviceEnabledReach) {
        set(SERVICE_ENABLED_REACH, serviceEnabledReach);
    }

    /**
     * This overload stores true; the boolean overload above can also turn the flag off.
     */
    public void setServiceEnabledReach() {
        set(SERVICE_ENABLED_REACH, Boolean.TRUE);
    }

    /**
     * clear() calls this with false, so the flag is off after each reset.
     */
    public void setServiceEnabledTransactions(Boolean serviceEnabledTransactions) {
        set(SERVICE_ENABLED_TRANSACTIONS, serviceEnabledTransactions);
    }

    /**
     * Sets the flag for one category to true; nothing in this class stores false for it.
     */
    public void setSubscriptionRequestSuccessful(String categoryId) {
        set(SUBSCRIPTION_REQUESTED + categoryId, Boolean.TRUE);
    }

    /**
     * A null JSON string is ignored, so any tooltip data already stored is kept rather than
     * overwritten.
     */
    public void setToolTipPrefs(String tooltipJson) {
        if (tooltipJson == null) {
            return;
        }
        set(TOOL_TIP, tooltipJson);
    }

    /**
     * clear() also resets this to false.
     */
    public void setTransactionsNewTag(boolean transactionsNewTag) {
        set(SHOW_TRANSACTIONS_NEW_TAG, transactionsNewTag);
    }

    public void setUnverifiedEmailAddress(String unverifiedEmail) {
        set(UNVERIFIED_EMAIL_ID, unverifiedEmail);
    }

    /**
     * Stores true; hasUpgraded reads it back.
     */
    public void setUpgraded() {
        set(HAS_UPGRADED, Boolean.TRUE);
    }

    /**
     * saveSession also writes USERNAME, from session.userName.
     */
    public void setUsername(String username) {
        set(USERNAME, username);
    }
}
