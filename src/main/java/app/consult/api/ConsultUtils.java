/*
 * Static helpers for the consult feature that read and write consult preferences, build request
 * JSON and notification banners, load the doctor's profile from content providers, check free text
 * for phone numbers and emails, and route the user to the right consult screen or system settings
 * page. The methods share no state of their own; each one creates a fresh ConsultPreferences or
 * account helper from the given Context and reads stored values when called. Banner ids set by the
 * banner builders are the same numbers that updateBannerState checks, and navigateByAction acts on
 * some of the same numbers.
 */
package app.consult.api;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.google.i18n.phonenumbers.PhoneNumberMatch;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.priridex.droid.account.utils.AccountUtils;
import com.priridex.droid.common.model.profile.DoctorProfile;
import com.priridex.droid.common.model.profile.DoctorsContract;
import com.priridex.droid.common.model.ray.Practice;
import com.priridex.droid.consult.ConsultBlockedActivity;
import com.priridex.droid.consult.dashboard.ConsultDashboardTabsActivity;
import com.priridex.droid.consult.onboarding.ConsultDoctorDetailsConfirmationActivity;
import com.priridex.droid.consult.onboarding.ConsultOnBoardingSplashActivity;
import com.priridex.droid.consult.provider.entity.DoctorConsultProfile;
import com.priridex.droid.consult.provider.entity.Questions;
import com.priridex.droid.consult.provider.entity.Settings;
import com.priridex.droid.consult.settings.prime.worker.PrimeOnlineSettingUpdateWorker;
import com.priridex.droid.notification.provider.entity.GCMBannerMessage;
import com.priridex.droid.notification.utils.NotificationUtils;

import app.session2.HeaderProvider;
import app.common.resource.ApiResponse;
import app.common.resource.ResponseListener;
import app.util.PhoneUtils;
import app.util.CrashLogger;
import app.util.AndroidUtils;
import app.util.PermissionHelper;
import app.util.NotificationPermissionUtils;
import app.util.PreferenceStore;
import app.util.CursorUtils;
import app.util.SqlUtils;
import app.util.DateHelper;
import app.util.DeviceInfo;
import com.priridex.droid.R;
import app.consult.async.ConsultApi;
import app.consult.settings.ConsultSettingsManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ConsultUtils {

    public static final Pattern emailPattern = Pattern.compile(
            "([a-zA-Z0-9,!#\\$%&'\\*\\+/=\\?\\^_`\\{\\|}~-]+(\\.[a-zA-Z0-9,!#\\$%&'\\*\\+/=\\?\\^_`\\{\\|}~-]+)*" +
                    "@[a-zA-Z0-9-]+(\\.[a-zA-Z0-9-]+)*\\.([a-zA-Z]{2,}))");
    /**
     * Projection for the doctors query in getDoctorConsultProfile; each column read there by
     * getColumnIndex must be listed here, or the lookup returns -1 and the cursor read fails.
     */
    public static final String profileColumns[] = new String[]{
            "_id",
            "fabric_id",
            "name",
            "default_photo",
            "specializations_fabric",
            "specializations_name",
            "city",
            "registration_council_name",
            "registration_year",
            "registration_number",
            "registration_photo",
            "qualification_photo",
            "identification_photo_proof"};

    /**
     * @param consultSettingsJson consult settings json
     */
    public static void syncSettings(Context context, JSONObject consultSettingsJson,
                                    ResponseListener<Settings> actionListener) {
        // The request body takes the shape {"notification":{"playerId":...},"consult":{...}}, with
        // the caller's settings nested unchanged under "consult".
        JSONObject settingsJson = new JSONObject();

        try {
            JSONObject notificationSettingsJson = new JSONObject();
            notificationSettingsJson.put("playerId",
                    AccountUtils.newInstance(context).getOneSignalPlayerId());
            settingsJson.put("notification", notificationSettingsJson);
            settingsJson.put("consult", consultSettingsJson);
            ConsultApi api = new ConsultApi(context);
            // If building the JSON throws, the error is only logged and actionListener is never
            // called, so callers get no reply in that case.
            api.postSettingsAsync(settingsJson, actionListener);
        } catch (JSONException e) {
            CrashLogger.logThrowable(e);
        }
    }

    public static void setConsultStatus(Context context, boolean status) {
        // The status is stored through the battery-optimization dialog setter, and
        // hasConsultAccess reads it back through the matching getter.
        ConsultPreferences preferences = new ConsultPreferences(context);
        preferences.setShowBatteryOptimizationDialog(status);
    }

    public static void callHelpline(Context context) {
        try {
            ConsultPreferences preferences = new ConsultPreferences(context);
            // The default number applies only when no helpline has been chosen and saved under
            // "selected_helpline".
            String helpline = preferences.getStringPrefs("selected_helpline",
                    "+910000000000");
            // ACTION_DIAL only opens the dialer with the number filled in; the user still has to
            // place the call, so no call permission is needed.
            Intent callHelplineIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + helpline));
            context.startActivity(callHelplineIntent);
        } catch (ActivityNotFoundException e) {
            // Thrown when the device has no app that handles dial intents.
            CrashLogger.logThrowable(e);
        }
    }

    public static boolean hasConsultAccess(Context context) {
        ConsultPreferences preferences = new ConsultPreferences(context);
        return preferences.shouldShowBatteryOptimizationDialog();
    }

    /**
     * Three checks run in order and the first hit returns true: libphonenumber matching for region
     * IN, then a mobile check on each run of digits, then a trailing dash-separated number check.
     */
    public static boolean isPhoneNumber(String message) {
        if (AndroidUtils.isEmptyString(message)) {
            return false;
        }

        PhoneUtils phoneUtils = PhoneUtils.create();
        String countryCode = phoneUtils.getCountryForName("IN");

        PhoneNumberUtil phoneNumberUtil = PhoneNumberUtil.getInstance();

        Iterable<PhoneNumberMatch> phoneNumbers = phoneNumberUtil.findNumbers(message, countryCode);
        Iterator phoneIterator = phoneNumbers.iterator();
        if (phoneIterator.hasNext()) {
            return true;
        }

        // Every run of characters other than digits, '-' and '?' becomes one space, so "call 98765
        // 43210 now" becomes "98765 43210" and each part is checked on its own.
        String digitsOnly = message.replaceAll("[^-?0-9]+", " ").trim();
        String[] numbers = digitsOnly.split(" ");
        for (String number : numbers) {
            if (phoneUtils.isIndianMobile(number, countryCode)) {
                return true;
            }
        }

        //To cover numbers without country code and containing dash.
        Pattern dashSeparatedPhoneNumberPattern = Pattern.compile("((\\d+[\\-]+\\d+))$");
        // Anchored with $, so only a number at the very end matches: "ref 12-34" is true, "12-34
        // ref" is not.
        Matcher dashSeparatedPhoneNumberMatcher = dashSeparatedPhoneNumberPattern.matcher(message);
        if (dashSeparatedPhoneNumberMatcher.find()) {
            return true;
        }

        return false;
    }

    public static boolean isValidEmail(String email) {
        boolean validEmail = false;
        // A null email returns false instead of throwing.
        if (email != null && emailPattern.matcher(email).find()) {
            validEmail = true;
        }
        return validEmail;
    }

    public static void sendSupportEmail(Context context) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto",
                context.getResources().getString(R.string.consult_support_email), null));
        intent.putExtra(Intent.EXTRA_SUBJECT, context.getResources()
                .getString(R.string.consult_support_email_subject));

        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            CrashLogger.logThrowable(e);
        }
    }

    /**
     * Codes 0, 1 and 2 index the resource array directly and any other code maps to entry 3, so
     * the array must hold at least four entries; for example code 7 returns answerFlagArray[3].
     */
    public static String getAnswerFlag(Context context, int flagCode) {
        String[] answerFlagArray = context.getResources().getStringArray(R.array.answer_flag_code);
        if (flagCode != 0 && flagCode != 1 && flagCode != 2) {
            return answerFlagArray[3];
        }

        return answerFlagArray[flagCode];
    }

    /**
     * Banner id 10; the target screen is the value of the platform action for the app details
     * settings page.
     */
    public static GCMBannerMessage batteryOptimizationBanner(Resources resources) {
        GCMBannerMessage bannerMessage = new GCMBannerMessage();
        bannerMessage.bannerId = 10;
        bannerMessage.imageUrl = "https://www.clinic.example/consult/bundles/cwipage/images/ic_followup-min.png";
        bannerMessage.title = resources.getString(R.string.battery_optimization_banner_title);
        bannerMessage.message = resources.getString(R.string.battery_optimization_banner_message);
        bannerMessage.primaryActionLabel = resources.getString(R.string.battery_optimization_banner_action);
        bannerMessage.targetScreen = "android.settings.APPLICATION_DETAILS_SETTINGS";
        bannerMessage.product = "consult";
        return bannerMessage;
    }

    /**
     * The speciality key is left out when the stored value is empty; every other key is written
     * even if its value is null.
     */
    public static JSONObject buildDoctorJson(Context context) throws JSONException, NullPointerException {
        ConsultPreferences preferences = new ConsultPreferences(context);

        JSONObject doctorJson = new JSONObject();

        doctorJson.put("consent_given", SqlUtils.boolToString(true));
        doctorJson.put("doctor_fabric_id", preferences.getProfileFabricId());
        doctorJson.put("name", preferences.getProfileName());

        String speciality = preferences.getProfileSpeciality();

        if (!AndroidUtils.isEmptyString(speciality)) {
            doctorJson.put("speciality", speciality);
        }
        doctorJson.put("location", preferences.getProfileLocation());
        doctorJson.put("profile_picture", preferences.getProfilePhotoUrl());
        // Sends the device time zone id, such as "Asia/Kolkata", so the server can relate times to
        // the doctor's local clock.
        doctorJson.put("timezone", TimeZone.getDefault().getID());
        doctorJson.put("priridex_account_id", getPriridexAccountId(context));
        return doctorJson;
    }

    /**
     * Returns the same value as getPriridexAccountId.
     */
    public static String getAccountId(Context context) {
        return getPriridexAccountId(context);
    }

    public static String getPriridexAccountId(Context context) {
        return AccountUtils.newInstance(context).getUserAccountId();
    }

    /**
     * Reads only the first row of the doctors provider and returns null when the cursor is empty,
     * has no first row, or a JSON or number parse fails; the cursor is closed in every case by the
     * finally block.
     */
    @Nullable
    public static DoctorConsultProfile getDoctorConsultProfile(Context context) {
        DoctorConsultProfile profile = new DoctorConsultProfile();
        Cursor cursor = null;

        try {
            Uri uri = SqlUtils.contentUri("com.priridex.droid.ray.provider.data", "doctors_fabric");
            cursor = context.getContentResolver().query(uri, profileColumns, null, null, null);

            if (CursorUtils.isEmptyCursor(cursor)) {
                return null;
            }

            if (cursor.moveToFirst()) {
                profile.fabricId = cursor.getInt(cursor.getColumnIndex("fabric_id"));
                profile.id = cursor.getInt(cursor.getColumnIndex("_id"));
                profile.name = cursor.getString(cursor.getColumnIndex("name"));
                profile.photoUrl = cursor.getString(cursor.getColumnIndex("default_photo"));
                profile.location = cursor.getString(cursor.getColumnIndex("city"));
                profile.registrationCouncilName = cursor.getString(cursor
                        .getColumnIndex("registration_council_name"));
                profile.registrationYear = cursor.getString(cursor
                        .getColumnIndex("registration_year"));
                profile.registrationNumber = cursor.getString(cursor
                        .getColumnIndex("registration_number"));
                profile.registrationProof = cursor.getString(cursor
                        .getColumnIndex("registration_photo"));
                profile.identificationProof = cursor.getString(cursor
                        .getColumnIndex("identification_photo_proof"));
                profile.qualificationProof = cursor.getString(cursor
                        .getColumnIndex("qualification_photo"));
                // The account id string must parse as an integer; if not, the
                // NumberFormatException is caught below and the method returns null.
                profile.accountId = Integer.valueOf(getPriridexAccountId(context));

                String speciality = cursor.getString(cursor
                        .getColumnIndex("specializations_name"));

                // The column holds a JSON array as text; only its first entry is kept, trimmed and
                // stripped of quotes, so ["Dermatology","Skin"] gives "Dermatology".
                if (!AndroidUtils.isEmptyArrayString(speciality)) {
                    JSONArray specializationsArray = new JSONArray(speciality);
                    profile.speciality = specializationsArray.get(0).toString().trim().replace("\"", "");
                }
            } else {
                return null;
            }
            return profile;
        } catch (JSONException | NumberFormatException e) {
            CrashLogger.logThrowable(e);
        } finally {
            CursorUtils.closeCursor(cursor);
        }

        return null;
    }

    @Nullable
    public static DoctorProfile getFabricDoctorProfile(Context context) {
        // Scans rows in order and returns the profile from the first row whose fabric_id is not 0;
        // returning from inside the loop still closes the cursor through finally.
        Cursor cursor = context.getContentResolver().query(DoctorsContract.CONTENT_URI,
                DoctorsContract.FULL_PROJECTION, null, null, null);

        try {
            if (!CursorUtils.isEmptyCursor(cursor) && cursor.moveToFirst()) {
                do {
                    int fabricId = cursor.getInt(cursor.getColumnIndex("fabric_id"));
                    if (fabricId != 0) {
                        return DoctorProfile.getFabricDoctorProfile(cursor);
                    }
                } while (cursor.moveToNext());
            }
        } finally {
            CursorUtils.closeCursor(cursor);
        }
        return null;
    }

    /**
     * Banner id 5; unlike the others it sets a footer and no target screen.
     */
    public static GCMBannerMessage followupBanner(Resources resources) {
        GCMBannerMessage bannerMessage = new GCMBannerMessage();
        bannerMessage.bannerId = 5;
        bannerMessage.imageUrl = "https://www.clinic.example/consult/bundles/cwipage/images/ic_followup-min.png";
        bannerMessage.title = resources.getString(R.string.followup_banner_title);
        bannerMessage.message = resources.getString(R.string.followup_banner_body);
        bannerMessage.footer = resources.getString(R.string.followup_banner_footer);
        bannerMessage.primaryActionLabel = resources.getString(R.string.followup_banner_primary_action_label);
        bannerMessage.product = "consult";
        return bannerMessage;
    }

    /**
     * "male" or "m" in any case gives "Male", any other non-empty value gives "Female", and an
     * empty value gives "".
     */
    public static String formatGender(String gender) {
        String patientGender;
        if (!AndroidUtils.isEmptyString(gender)) {
            if (gender.equalsIgnoreCase("male")
                    || gender.equalsIgnoreCase("m")) {
                patientGender = "m".toUpperCase() +
                        "ale";
            } else {
                patientGender = "f".toUpperCase() +
                        "emale";
            }
        } else {
            patientGender = "";
        }
        return patientGender;
    }

    /**
     * Banner id 8; the target screen is the value of the platform action for the
     * draw-over-other-apps permission page.
     */
    public static GCMBannerMessage consultPermissionBanner(Resources resources) {
        GCMBannerMessage bannerMessage = new GCMBannerMessage();
        bannerMessage.bannerId = 8;
        bannerMessage.imageUrl = "https://www.clinic.example/consult/bundles/cwipage/images/ic_followup-min.png";
        bannerMessage.title = resources.getString(R.string.consult_permission_banner);
        bannerMessage.message = resources.getString(R.string.consult_permission_message);
        bannerMessage.primaryActionLabel = resources.getString(R.string.button_label_allow);
        bannerMessage.targetScreen = "android.settings.action.MANAGE_OVERLAY_PERMISSION";
        bannerMessage.product = "consult";
        return bannerMessage;
    }

    public static String getEmailUsername(String email) {
        String[] emailArr = email.split("@");
        if (emailArr.length > 0 && emailArr[0] != null) {
            return emailArr[0].trim();
        } else {
            return "";
        }
    }

    /**
     * Banner id 9; the target screen is the value of the platform action for the app's
     * notification settings.
     */
    public static GCMBannerMessage chatPermissionBanner(Resources resources) {
        GCMBannerMessage bannerMessage = new GCMBannerMessage();
        bannerMessage.bannerId = 9;
        bannerMessage.imageUrl = "https://www.clinic.example/consult/bundles/cwipage/images/ic_followup-min.png";
        bannerMessage.title = resources.getString(R.string.consult_chat_permission_banner);
        bannerMessage.message = resources.getString(R.string.consult_chat_permission_message);
        bannerMessage.primaryActionLabel = resources.getString(R.string.button_label_allow);
        bannerMessage.targetScreen = "android.settings.APP_NOTIFICATION_SETTINGS";
        bannerMessage.product = "consult";
        return bannerMessage;
    }

    public static void syncRequiredSettings(Context context, int accountId, HeaderProvider headerProvider) {
        ConsultPreferences preferences = new ConsultPreferences(context);

        // The key is per account, such as "ray_consult_settings_get_required-42", and defaults to
        // true, so settings are fetched on every call until false is stored for that account.
        if (preferences.getBooleanPrefs("ray_consult_settings_get_required-" +
                        accountId, Boolean.TRUE)) {
            ConsultSettingsManager consultSettingsManager =
                    new ConsultSettingsManager(context, String.valueOf(accountId), headerProvider);
            consultSettingsManager.fetchSettings();
        }
    }

    /**
     * A response with headers but no usable Date header gives 0, while a response with no header
     * map at all falls back to the device clock.
     */
    public static long getServerTime(ApiResponse<Questions> response) {
        Map<String, String> headers = response.headers;
        if (headers != null) {
            String serverTime = headers.get("Date");
            return DateHelper.parseGmtDateOrDefault(serverTime, 0L);
        } else {
            return System.currentTimeMillis();
        }
    }

    /**
     * Keeps the text before the first '/', lowercases it and looks up a drawable named
     * ic_consult_<name>, so "Cardio/Heart" looks up ic_consult_cardio; a null name or a name with
     * no matching drawable gives the default onboarding icon.
     */
    public static int getConsultIconResId(Context context, String iconXXhdpi) {
        int iconRes = R.drawable.vc_onboarding_consult;
        if (iconXXhdpi != null) {
            if (iconXXhdpi.contains("/")) {
                String[] iconList = iconXXhdpi.split("/");
                // When the text starts with '/', the first part is empty and the whole string is
                // kept as the name.
                if (!TextUtils.isEmpty(iconList[0])) {
                    iconXXhdpi = iconList[0];
                }
            }

            iconRes = context.getResources().getIdentifier(
                    "ic_consult_" + iconXXhdpi.toLowerCase(), "drawable",
                    context.getPackageName());

            if (iconRes == 0) {
                iconRes = R.drawable.vc_onboarding_consult;
            }
        }

        return iconRes;
    }

    /**
     * Only banner ids 5 (follow-up) and 8 (consult permission) store a flag; other ids change
     * nothing.
     */
    public static void updateBannerState(Context context, int bannerId) {
        ConsultPreferences preferences = new ConsultPreferences(context);
        if (5 == bannerId) {
            preferences.setOwnerCardDisabled(true);
        } else if (8 == bannerId) {
            preferences.setInstantConsultBannerShown(true);
        }
    }

    public static void syncPrimeSettings(Context context) {
        PrimeOnlineSettingUpdateWorker.sync(context);
    }

    /**
     * True when any one of the three fields passes isPhoneNumber.
     */
    public static boolean hasAnyPhoneNumber(String speciality, String location, String experience) {
        return ConsultUtils.isPhoneNumber(speciality) || ConsultUtils.isPhoneNumber(location) ||
                ConsultUtils.isPhoneNumber(experience);
    }

    /**
     * When the text holds "<p dir=", it returns what lies between the first '>' and the last '<',
     * so "<p dir=\"ltr\">Ten years</p>" gives "Ten years"; other non-empty text comes back
     * unchanged and empty text gives "".
     */
    public static String unwrapParagraph(String experienceText) {
        if (!TextUtils.isEmpty(experienceText)) {
            if (experienceText.contains("<p dir=")) {
                String paragraphStartMarker = ">";
                int paragraphStart = experienceText.indexOf(paragraphStartMarker) + 1;
                int paragraphEnd = experienceText.lastIndexOf("<");
                experienceText = experienceText.substring(paragraphStart, paragraphEnd);
            }
            return experienceText;
        }
        return "";
    }

    /**
     * Any stored value above 0 counts as a status; a missing key gives the default 0 and so false.
     */
    public static boolean hasConsultStatus(Context context) {
        PreferenceStore preferences = new ConsultPreferences(context);
        try {
            int status = preferences.getIntegerPrefs("consult_status", 0);
            return status > 0;
        } catch (ClassCastException e) {
            // stored value is not an integer; treated as no status
        }
        return false;
    }

    /**
     * True as soon as one practice is not a consultant; an empty list gives false.
     */
    public static boolean hasNonConsultantPractice(ArrayList<Practice> practiceList) {
        for (Practice practice : practiceList) {
            if (!practice.isConsultant) {
                return true;
            }
        }
        return false;
    }

    /**
     * Action 6 routes into the consult screens, 8 opens the overlay permission page, 9 opens
     * notification settings and 10 asks for the notification permission; any other action does
     * nothing.
     */
    public static void navigateByAction(Context context, int action) {
        ConsultPreferences preferences = new ConsultPreferences(context);
        if (action == 6) {
            // Without both consent and a consult status the user goes to onboarding; otherwise
            // confirmation of details comes first, then the blocked screen, then the dashboard.
            if (preferences.isConsultConsentGiven() && preferences.hasConsultStatus()) {
                if (!preferences.isDoctorDetailsConfirmed()) {
                    // FLAG_ACTIVITY_NEW_TASK lets the screen start when the given Context is not
                    // an Activity, which the platform otherwise rejects.
                    ConsultDoctorDetailsConfirmationActivity.startWithFlags(context, Intent.FLAG_ACTIVITY_NEW_TASK);
                } else if (preferences.getBooleanPrefs("is_consult_doctor_blocked")) {
                    ConsultBlockedActivity.startWithFlags(context, Intent.FLAG_ACTIVITY_NEW_TASK);
                } else if (preferences.hasConsultStatus()) {
                    ConsultDashboardTabsActivity.startWithFlags(context, Intent.FLAG_ACTIVITY_NEW_TASK);
                }
            } else {
                ConsultOnBoardingSplashActivity.launchWithFlags(context, Intent.FLAG_ACTIVITY_NEW_TASK);
            }
        } else if (action == 8) {
            PermissionHelper.openOverlaySettings(context);
            // Marks the instant consult banner as shown, the same flag updateBannerState sets for
            // banner 8.
            preferences.setInstantConsultBannerShown(true);
        } else if (action == 9) {
            // Notification channels exist only from Android 8.0 on, so older devices get the
            // general app settings page.
            if (!DeviceInfo.isAtLeastOreo()) {
                PermissionHelper.openAppSettingsFromContext(context);
            } else {
                boolean notificationsEnabled = NotificationUtils.isNotificationEnabled(context);

                if (!notificationsEnabled) {
                    NotificationUtils.openAppNotificationSettings(context);
                } else {
                    // Reached only when app notifications are on; the chat channel settings open
                    // only if that channel alone is turned off.
                    boolean channelEnabled = NotificationUtils.isChatChannelEnabled(context);

                    if (!channelEnabled) {
                        NotificationUtils.openChatChannelSettings(context);
                    }
                }
            }
        } else if (action == 10) {
            // The permission request is made only when NotificationPermissionUtils reports that it
            // is required.
            if (NotificationPermissionUtils.isPermissionRequired(context)) {
                NotificationPermissionUtils.requestPermission(context);
            }
        }
    }
}
