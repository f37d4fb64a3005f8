/*
 * Keeps the signed-in practice's state in the default shared preferences and offers formatting,
 * image, permission and navigation helpers around it. Role data flows from a session through
 * syncRoles into the practices content provider, and getRaySyncActionForInit or
 * getRaySyncActionForSync turn its status code into an account action string and start sync
 * scheduling through initRaySync. A practice row read back from the provider goes through
 * savePracticeDetails into saveCurrentPracticePrefs, which writes the "current_*" keys that the
 * getters, labels, currency formatting and appointment helpers read later. Instance methods share
 * one Context; the rest are static and hold no state of their own beyond those preferences and
 * provider rows.
 */
package com.priridex.droid.ray.utils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentProviderOperation;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.PermissionInfo;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;

import androidx.collection.ArrayMap;
import androidx.core.app.ActivityCompat;

import com.google.android.material.snackbar.Snackbar;
import com.priridex.droid.account.provider.entity.Session;
import com.priridex.droid.account.utils.AccountUtils;
import com.priridex.droid.common.model.account.RayConsultSettings;
import com.priridex.droid.common.model.account.Role;
import com.priridex.droid.common.model.ray.Practice;
import com.priridex.droid.common.ui.TextViewPlus;
import com.priridex.droid.notification.provider.entity.GCMBannerMessage;
import com.priridex.droid.ray.appointments.AppointmentAddEditActivity;
import com.priridex.droid.ray.activity.PromoActivity;
import com.priridex.droid.ray.entity.Patients;
import com.priridex.droid.ray.entity.Tax;
import com.priridex.droid.ray.entity.Treatments;

import app.session2.PrefStore;
import app.util.PhoneUtils;
import app.util.CrashLogger;
import app.util.AndroidUtils;
import app.util.CursorUtils;
import app.util.SqlUtils;
import app.util.DeviceInfo;
import app.util.BitmapUtils;
import app.util.DateHelper;
import app.ui.dialog.AlertDialogHelper;
import app.base.core.ray.LayoutIds;
import app.res3.LayoutIds2;
import app.res3.ResourceIds;
import app.res3.StringIds;
import app.res3.StringResources;
import app.consultation.data.SyncScheduler;
import app.analytics.events.AccountSettings;
import app.analytics.events.PracticeSubscriptionManager;
import app.analytics.events.PrefsUtils;
import app.data.provider.AppDataProvider;
import app.data.tables.ModulePracticeMappingTable;

import io.reactivex.Single;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.joda.time.LocalDate;
import org.joda.time.Period;
import org.joda.time.PeriodType;

public final class RayUtils {

    /**
     * Context used by every instance method; the static helpers take their own Context instead.
     */
    public Context context;

    public RayUtils(Context context) {
        this.context = context;
    }

    /**
     * Reads the first row of a practices cursor and copies it into preferences, so the caller's
     * cursor must hold the practice columns named below. It also sets the phone-number locale,
     * chooses the people labels, stores the practice's module set and hands the auth token to
     * prefStore when one is given.
     */
    public static void saveCurrentPracticePrefs(Context context, SharedPreferences.Editor editor, Cursor cursor,
                                                PrefStore prefStore) {
        // Moves to the first row itself; a caller that already positioned the cursor elsewhere
        // still gets row one saved.
        cursor.moveToFirst();

        boolean isTodayModuleEnabled = false;
        boolean isRayModuleEnabled = false;

        // Init sync counts as done only when both the patients flag and the appointments flag are
        // 1; any other value, including 0 for one of them, stores false.
        boolean initSyncDone =
                cursor.getInt(cursor.getColumnIndex("sync_initial_patients_done")) == 1 &&
                        cursor.getInt(cursor.getColumnIndex("sync_initial_appointments_done")) == 1;

        boolean fullSyncDone =
                cursor.getInt(cursor.getColumnIndex("full_patients_sync_done")) == 1 &&
                        cursor.getInt(cursor.getColumnIndex("full_appointments_sync_done")) == 1;

        editor.putBoolean("current_init_sync_done", initSyncDone);
        editor.putBoolean("current_full_sync_done", fullSyncDone);
        editor.putString("current_practice_id", cursor.getString(cursor.getColumnIndex("practice_id")));
        editor.putString("current_practice_local_id", cursor.getString(cursor.getColumnIndex("_id")));
        editor.putString("current_practice_name", cursor.getString(cursor.getColumnIndex("name")));
        editor.putString("current_practice_logo_id", cursor.getString(cursor.getColumnIndex("practice_logo_id")));
        editor.putString("current_role_name", cursor.getString(cursor.getColumnIndex("role_name")));
        editor.putString("current_user_id", cursor.getString(cursor.getColumnIndex("user_id")));
        String authToken = cursor.getString(cursor.getColumnIndex("auth_token"));
        editor.putString("current_auth_token", authToken);

        editor.putString("current_appointment_duration", cursor.getString(cursor.getColumnIndex("default_appointment_duration")));
        editor.putInt("current_auto_indexed", cursor.getInt(cursor.getColumnIndex("auto_indexed")));
        editor.putString("current_country_code", cursor.getString(cursor.getColumnIndex("practice_country_code")));
        editor.putString("current_national_id_label", cursor.getString(cursor.getColumnIndex("national_id_label")));
        editor.putInt("current_subscription_id", cursor.getInt(cursor.getColumnIndex("practice_subscription_id")));
        editor.putString("current_subscription_plan", cursor.getString(cursor.getColumnIndex("practice_subscription_plan")));
        editor.putString("current_subscription_start_date", cursor.getString(cursor.getColumnIndex("practice_subscription_start_date")));
        editor.putString("current_subscription_end_date", cursor.getString(cursor.getColumnIndex("practice_subscription_enddate")));
        editor.putString("current_sms_language", cursor.getString(cursor.getColumnIndex("sms_language")));
        editor.putBoolean("is_trial_practice", cursor.getInt(cursor.getColumnIndex("trial")) == 1);
        // Applied before the country code is read back through PrefsUtils, with the device
        // locale's country as the fallback when no code is stored.
        editor.apply();

        String countryCode = PrefsUtils.getStringWithDefault(context, "current_country_code",
                DeviceInfo.getLocale(context).getCountry());

        // Both the application context and the given context get the locale, so formatting through
        // either one uses the practice's country.
        PhoneUtils.setLocale(context.getApplicationContext(), countryCode);
        PhoneUtils.setLocale(context, countryCode);

        editor.putBoolean("cancellation_sms_enabled",
                cursor.getInt(cursor.getColumnIndex("cancellation_sms_enabled")) == 1);
        editor.putBoolean("cancellation_email_enabled",
                cursor.getInt(cursor.getColumnIndex("cancellation_email_enabled")) == 1);

        String plan = cursor.getString(cursor.getColumnIndex("practice_subscription_plan"));
        String subscriptionStatus = cursor.getString(cursor.getColumnIndex("practice_subscription_status"));
        String subscriptionEndDate = cursor.getString(cursor.getColumnIndex("practice_subscription_enddate"));

        // Active when the status is exactly "INFINITE" or the end date is not before today; an
        // empty or missing end date makes isDateBeforeToday return false, so such a practice also
        // counts as active.
        boolean isActive =
                (!TextUtils.isEmpty(subscriptionStatus) && subscriptionStatus.compareTo("INFINITE") == 0) ||
                        !RayUtils.isDateBeforeToday(subscriptionEndDate);

        // The free plan never enables Ray; paid plans enable it only while the subscription is active
        if (!TextUtils.isEmpty(plan)) {

            // A "Ray-Xpress" plan sets only the free flag and ignores isActive; a plan starting
            // with none of the four names leaves both flags false.
            if (plan.startsWith("Ray-Xpress")) {
                isTodayModuleEnabled = true;
            } else if (isActive &&
                    (plan.startsWith("Ray-Personal") ||
                            plan.startsWith("Ray-Professional") ||
                            plan.startsWith("Ray-Advanced"))) {
                isRayModuleEnabled = true;
            }
        }

        editor.putBoolean("current_has_free", isTodayModuleEnabled);
        editor.putBoolean("current_has_ray", isRayModuleEnabled);

        String customizedFor = cursor.getString(cursor.getColumnIndex("customized_for"));
        // A null customized_for is stored as an empty string so later reads of this key get text
        // rather than null.
        editor.putString("customized_for", customizedFor == null ? "" : customizedFor);

        // Only "GENERAL", in any letter case, switches to the client, therapist and center labels;
        // null or any other value gives patient, doctor and clinic.
        if ("GENERAL".equalsIgnoreCase(customizedFor)) {
            editor.putString("current_patient_label", context.getString(StringResources.client));
            editor.putString("current_doctor_label", context.getString(StringResources.therapist));
            editor.putString("practice_label", context.getString(StringResources.center));
        } else {
            editor.putString("current_patient_label", context.getString(StringResources.patient));
            editor.putString("current_doctor_label", context.getString(StringResources.doctor));
            editor.putString("practice_label", context.getString(StringResources.clinic));
        }

        // Second apply writes the flags and labels put after the first apply.
        editor.apply();

        // Reads practice_id as an int here, while it was stored above as a string; the module
        // lookup uses that numeric id.
        saveCurrentPracticeModules(context, cursor.getInt(cursor.getColumnIndex("practice_id")));

        if (prefStore != null)
            prefStore.setDeviceToken(authToken);
    }

    /**
     * Collects the module names mapped to the practice through a joined query and stores them as
     * one string set, replacing any earlier set for the current practice.
     */
    public static void saveCurrentPracticeModules(Context context, int practiceId) {
        String[] jointProjection = {"modules.name"};
        String jointWhereClause = "modules_practice_mapping.practice_id = ? ";
        String[] jointSelectionArgs = {String.valueOf(practiceId)};
        Cursor moduleCursor = context.getContentResolver()
                .query(ModulePracticeMappingTable.contentUri, jointProjection, jointWhereClause, jointSelectionArgs, null);

        HashSet<String> moduleSet = new HashSet<>();
        if (moduleCursor != null) {
            // A cursor with no rows still reaches the write below, so a practice without modules
            // stores an empty set.
            if (moduleCursor.moveToFirst()) {

                int nameColumnIndex = moduleCursor.getColumnIndex("name");
                do {
                    moduleSet.add(String.valueOf(moduleCursor.getString(nameColumnIndex)));
                } while (moduleCursor.moveToNext());
            }
            moduleCursor.close();
        }
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();

        // commit writes synchronously, so the module set is on disk before this method returns,
        // unlike the apply calls in saveCurrentPracticePrefs.
        editor.putStringSet("current_practice_modules", moduleSet)
                .commit();
    }

    /**
     * Empty string when no practice has been saved yet.
     */
    public static String getAuthToken(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString("current_auth_token", "");
    }

    /**
     * Synchronized on the class, so concurrent callers save one practice at a time and their
     * preference writes do not interleave. With saveIfCurrent false it saves unconditionally and
     * role is ignored; with true it saves only when role equals the stored current_practice_id,
     * ignoring case.
     */
    public static synchronized void savePracticeDetails(Context context, String role, Cursor cursor,
                                                        boolean saveIfCurrent, PrefStore prefStore) {
        // A null context makes the whole call a no-op.
        if (context == null) {
            return;
        }

        AccountSettings accountSettings = new AccountSettings(context);
        String currentPractice = accountSettings.getStringPrefs("current_practice_id");
        if (!saveIfCurrent || role.equalsIgnoreCase(currentPractice)) {

            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
            RayUtils.saveCurrentPracticePrefs(context, preferences.edit(), cursor, prefStore);
        }
    }

    public static String getCurrentPracticeId(Context context) {
        return PrefsUtils.getStringWithDefault(context, "current_practice_id", "");
    }

    public static String getCurrentPracticeName(Context context) {
        return PrefsUtils.getStringWithDefault(context, "current_practice_name", "");
    }

    public static String getCurrentRoleName(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString("current_role_name", "");
    }

    /**
     * True for the free "Ray-Xpress" plan (plan names start with the plan's name), which never
     * enables the Ray module.
     */
    public static boolean isRayXpressPlan(String plan) {
        return !TextUtils.isEmpty(plan) && plan.startsWith("Ray-Xpress");
    }

    /**
     * The practice's name for a patient (e.g. "Client"), or "Patient" where the practice has none.
     */
    public static String patientLabel(Context context) {
        return PrefsUtils.getStringWithDefault(context, "current_patient_label",
                context.getString(StringResources.patient));
    }

    /**
     * Falls back to the plural tile text when no patient label is stored; otherwise the stored
     * label is passed as the format argument of the plural string.
     */
    public static String getPatientLabelPlural(Context context) {
        String patientLabel = PrefsUtils.getString(context, "current_patient_label");
        if (TextUtils.isEmpty(patientLabel)) {
            return context.getString(StringResources.tile_patient);
        }
        return context.getString(StringResources.patient_label_plural, patientLabel);
    }

    /**
     * Fills headers in place and returns the same map. An empty authToken is replaced by the
     * stored token, and each header is added only when its value is non-empty, so a missing token
     * and empty practiceId leave the map unchanged.
     */
    @Deprecated
    public static ArrayMap<String, String> addAuthHeaders(Context context, String practiceId, String authToken,
                                                          ArrayMap<String, String> headers) {
        String currentAuthToken = getAuthToken(context);
        if (AndroidUtils.isEmptyString(authToken)) {
            authToken = currentAuthToken;
        }
        if (!AndroidUtils.isEmptyString(authToken)) {
            headers.put("X-AUTH-TOKEN", authToken);
        }
        if (!AndroidUtils.isEmptyString(practiceId)) {
            headers.put("practice-id", practiceId);
        }
        return headers;
    }

    /**
     * Puts the stored token even when it is empty, unlike addAuthHeaders.
     */
    @Deprecated
    public static ArrayMap<String, String> addAuthTokenHeader(Context context, ArrayMap<String, String> headers) {
        headers.put("X-AUTH-TOKEN", getAuthToken(context));
        return headers;
    }

    public static ArrayMap<String, String> addAuthHeader(Context context, ArrayMap<String, String> headers) {
        return addAuthTokenHeader(context, headers);
    }

    public static String getFileUrl(String filename) {
        return "https://app.example/files/" + filename;
    }

    public static String getThumbnailUrl(String filename) {
        return "https://app.example/files/" + filename + "?size=medium_thumbnail";
    }

    /**
     * Devices with a large memory heap get the medium thumbnail size, others the small one.
     */
    public static String getPatientPhotoUrl(String patientId) {
        boolean hiRes = DeviceInfo.hasLargeMemoryHeap();
        return "https://app.example/patients/" + patientId + "/photo?size="
                + (hiRes ? "medium_thumbnail" : "small_thumbnail");
    }

    /**
     * Country "IN" formats with the en-IN locale, any other code with defaultLocale. Clearing both
     * prefixes removes the text that normally leads the number, so the result carries no leading
     * currency symbol and a negative amount prints without its leading sign text.
     */
    public static String formatCurrency(double amount, Context context) {
        String countryCode = PrefsUtils.getString(context, "current_country_code");
        DecimalFormat numberFormat;
        if (countryCode.equalsIgnoreCase("IN")) {

            numberFormat = (DecimalFormat) NumberFormat
                    .getCurrencyInstance(new Locale("en", "IN"));
        } else {

            numberFormat = (DecimalFormat) NumberFormat
                    .getCurrencyInstance(RayUtils.defaultLocale());
        }

        numberFormat.setPositivePrefix("");
        numberFormat.setNegativePrefix("");
        return numberFormat.format(amount);
    }

    /**
     * Pattern "#.##" keeps at most two decimals and drops trailing zeros: 12.5 gives "12.5", 7.0
     * gives "7" and 1.239 gives "1.24". Using one fixed locale keeps the decimal point the same on
     * every device.
     */
    public static String formatAmount(double amount) {
        DecimalFormat numberFormat = (DecimalFormat) NumberFormat
                .getInstance(PhoneUtils.getUsLocale());

        numberFormat.applyPattern("#.##");
        return numberFormat.format(amount);
    }

    /**
     * Any parse failure, including a null or non-numeric string, is logged and yields "0"; "4.50"
     * yields "4.5".
     */
    public static String formatAmountString(String amountString) {
        String amount = "0";
        try {
            amount = formatAmount(Double.valueOf(amountString));
        } catch (Exception e) {
            CrashLogger.logThrowable(e);
        }

        return amount;
    }

    /**
     * Builds a sorted summary from three parallel strings split on the same multi-character
     * separator, where entry i of each list belongs together. Entries sharing an id are merged:
     * ids 1, 2, 1 with counts 2, 3, 1 become id 1 with count 3 and id 2 with count 3, keeping the
     * name first seen for each id. An empty servIds returns defaultString unchanged.
     */
    public static String describeCounts(Context context, String servIds, String names, String counts,
                                        String defaultString) {
        String retval = defaultString;

        if (!TextUtils.isEmpty(servIds)) {
            // Limit -1 keeps empty trailing entries, so the three arrays stay aligned by index;
            // names and counts must have at least as many entries as servIds, and every id and
            // count must parse as an integer.
            String[] servIdArray = servIds.trim().split("\\`\\<\\|\\~", -1);
            String[] nameArray = names.trim().split("\\`\\<\\|\\~", -1);
            String[] countArray = counts.trim().split("\\`\\<\\|\\~", -1);

            if (servIdArray.length > 0) {
                Map<Integer, NamedCount> namedCounts = new HashMap<>();
                namedCounts.clear();

                for (int i = 0, length = servIdArray.length; i < length; i++) {
                    int id = Integer.valueOf(servIdArray[i]);
                    if (namedCounts.containsKey(id)) {
                        namedCounts.get(id).count += Integer.valueOf(countArray[i]);
                    } else {
                        NamedCount namedCount = new NamedCount(nameArray[i], Integer.valueOf(countArray[i]));
                        namedCounts.put(id, namedCount);
                    }
                }

                StringBuilder builder = new StringBuilder("");
                List<NamedCount> namedCountList = new ArrayList<>(namedCounts.values());
                // Sorted by name, so the output order does not depend on the hash map's order.
                Collections.sort(namedCountList, new NamedCountComparator());
                for (NamedCount namedCount : namedCountList) {
                    // The plural form is picked by the count, and both the name and the count are
                    // format arguments.
                    builder.append(context.getResources().getQuantityString(
                            StringIds.multiple, namedCount.count, namedCount.name, namedCount.count));
                    builder.append(", ");
                }
                // Deletes the comma of the last ", " separator that the loop appended.
                builder.deleteCharAt(builder.length() - 2);
                retval = builder.toString();
            } else {
                retval = "";
            }
        }
        return retval;
    }

    /**
     * Matches "F" or "M" in any case; any other value or null returns null rather than an empty
     * label.
     */
    public static String genderLabel(Context context, String gender) {
        Resources resources = context.getResources();
        if (gender != null) {
            if (gender.equalsIgnoreCase("F")) {
                return resources.getString(StringResources.female);
            } else if (gender.equalsIgnoreCase("M")) {
                return resources.getString(StringResources.male);
            }
        }
        return null;
    }

    /**
     * Joins the gender label and an age text with ", "; either part may be missing and the result
     * is empty when both are.
     */
    public static String describePatient(Context context, String gender, Date dob, String age) {
        Resources resources = context.getResources();

        StringBuilder builder = new StringBuilder();
        if (gender != null) {

            if (gender.equalsIgnoreCase("F")) {
                builder.append(resources.getString(StringResources.female));
            } else if (gender.equalsIgnoreCase("M")) {
                builder.append(resources.getString(StringResources.male));
            }
        }

        // Age from the birth date takes precedence; the stored age string is used only when dob is
        // null.
        String ageString = RayUtils.describeAge(context, dob);

        if (TextUtils.isEmpty(ageString)) {

            // A stored age of "0" is treated as unknown, so no "0 years" text appears.
            if (!AndroidUtils.isEmptyString(age) && !"0".equalsIgnoreCase(age)) {
                ageString = context.getResources().getQuantityString(
                        StringIds.years, Integer.parseInt(age),
                        Integer.parseInt(age));
            }
        }

        // The separator is added only when both parts exist, so a missing gender never leaves a
        // leading comma.
        if (!TextUtils.isEmpty(ageString) && !TextUtils.isEmpty(builder)) {
            builder.append(", ");
            builder.append(ageString);
        } else if (TextUtils.isEmpty(builder) && !TextUtils.isEmpty(ageString)) {
            builder.append(ageString);
        }

        return builder.toString();
    }

    /**
     * A null or empty line yields an empty list. The separator is a regex and limit -1 keeps empty
     * pieces: "a,,b," split on "," gives "a", "", "b", "".
     */
    public static ArrayList<String> splitToList(String line, String separator) {
        ArrayList<String> array = new ArrayList<>();
        if (!TextUtils.isEmpty(line)) {
            Collections.addAll(array, line.split(separator, -1));
        }
        return array;
    }

    /**
     * Single locale used for the number and date formatting in this class, so output does not
     * follow the device language.
     */
    public static Locale defaultLocale() {
        return PhoneUtils.getUsLocale();
    }

    public static Locale getLocale() {
        return defaultLocale();
    }

    /**
     * Reads the EXIF orientation from the file at path and turns the bitmap by 90, 180 or 270
     * degrees to match it. Any other orientation, or an IOException while reading the EXIF data,
     * returns the given bitmap untouched.
     */
    public static Bitmap rotateBitmapByExif(String path, Bitmap bitmap) {
        Bitmap rotatedBitmap = bitmap;
        try {
            ExifInterface exif = new ExifInterface(path);
            int rotation = 0;
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);

            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    rotation = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    rotation = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    rotation = 270;
                    break;
                default:
                    return rotatedBitmap;
            }

            Matrix matrix = new Matrix();
            matrix.postRotate(rotation);
            // When rotation happens, rotateBitmap recycles the input, so only the returned bitmap
            // is usable afterwards.
            rotatedBitmap = rotateBitmap(bitmap, rotation);
        } catch (IOException e) {
            CrashLogger.logThrowable(e);
        }
        return rotatedBitmap;
    }

    /**
     * Returns a new rotated bitmap and recycles source on success, so callers must stop using
     * source. On OutOfMemoryError it retries from an RGB_565 copy, which needs two bytes per pixel
     * instead of four for ARGB_8888; if that also fails the result is null.
     */
    public static Bitmap rotateBitmap(Bitmap source, float angle) {
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);

        Bitmap rotatedBitmap = null;
        try {
            rotatedBitmap = Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
            source.recycle();
        } catch (OutOfMemoryError oomException) {
            try {

                // The copy keeps source's width and height, so the dimensions passed below still
                // match.
                Bitmap sourceCopy = source.copy(Bitmap.Config.RGB_565, false);
                rotatedBitmap = Bitmap.createBitmap(sourceCopy, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
                source.recycle();
                sourceCopy.recycle();
            } catch (Exception e) {
                CrashLogger.logThrowable(e);
            } catch (OutOfMemoryError oomException2) {
                CrashLogger.logError(oomException2);
            }
        }
        return rotatedBitmap;
    }

    /**
     * Loads src scaled to fit maxWidth by maxHeight, optionally turns it by its EXIF orientation,
     * and writes it to dest as JPEG at quality 70. Returns dest on success and an empty string on
     * any failure, after closing the stream if it was opened.
     */
    public static String compressImageToFile(Context context, String src,
                                             String dest, int maxWidth, int maxHeight, final boolean retainExif) {

        FileOutputStream file = null;
        try {
            Bitmap bitmap = BitmapUtils.loadScaledBitmap(context, Uri.fromFile(new File(src)),
                    maxWidth, maxHeight);

            if (retainExif) {
                file = new FileOutputStream(dest);
                // Rotation reads EXIF from src, not dest, because the scaled bitmap written to
                // dest carries no EXIF data.
                bitmap = rotateBitmapByExif(src, bitmap);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 70, file);
                file.close();
            } else {

                file = new FileOutputStream(dest);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 70, file);
                file.close();
            }
        } catch (Exception e) {
            dest = "";
            CrashLogger.logThrowable(e);
            if (file != null) {
                try {
                    file.close();
                } catch (IOException closeException) {
                    CrashLogger.logThrowable(closeException);
                }
            }
        }

        return dest;
    }

    /**
     * Wraps BitmapUtils with a file path; any failure is logged and gives null, so callers must
     * check the result.
     */
    public static Bitmap loadScaledBitmap(Context context, String filePath, int maxWidth,
                                          int maxHeight) {
        try {
            return BitmapUtils.loadScaledBitmap(context, Uri.fromFile(new File(filePath)),
                    maxWidth, maxHeight);
        } catch (Exception e) {
            CrashLogger.logThrowable(e);
            return null;
        }
    }

    /**
     * Only result code 5 marks the banner as shown; any other code leaves it eligible to appear
     * again.
     */
    public static void handleFeedbackBannerResult(Context context, int resultCode) {
        if (resultCode == 5) {
            markFeedbackBannerShown(context);
        }
    }

    public static void markFeedbackBannerShown(Context context) {
        final AccountSettings accountSettings = new AccountSettings(context);
        accountSettings.set("is_feedback_banner_shown", true);
    }

    /**
     * Defaults to false, so a fresh install counts the banner as not yet shown.
     */
    public static boolean isFeedbackBannerShown(Context context) {
        final AccountSettings accountSettings = new AccountSettings(context);
        return accountSettings.getBooleanPrefs("is_feedback_banner_shown",
                false);
    }

    /**
     * bannerId 5 matches the result code checked in handleFeedbackBannerResult, and the payload
     * and target screen tie the banner's action to the settings screen.
     */
    public static GCMBannerMessage buildFeedbackBanner(Resources resources) {
        GCMBannerMessage bannerMessage = new GCMBannerMessage();
        bannerMessage.bannerId = 5;
        bannerMessage.title = resources.getString(StringResources.ray_feedback_banner_title);
        bannerMessage.message = resources.getString(StringResources.ray_feedback_banner_body);
        bannerMessage.primaryActionLabel = resources.getString(StringResources.ray_feedback_banner_primary_action);
        bannerMessage.imageUrl = "https://static.example/partner-assets/images/ray_feedback.png";
        bannerMessage.product = "ray";
        bannerMessage.targetScreen = "priridex://provider-internal/ray/settings";
        bannerMessage.payLoad = "enable_feedback_banner";
        return bannerMessage;
    }

    /**
     * Both storage permissions share one rationale text. A null context, or a constant with no
     * case here, returns null, which requestPermission treats as no rationale.
     */
    public static String getPermissionRationale(Context context, Permissions requiredPermission) {
        if (context != null) {
            switch (requiredPermission) {
                case CALL_PHONE:
                    return context.getString(StringResources.permission_call_phone_rationale);
                case READ_PHONE_STATE:
                    return context.getString(StringResources.permission_read_phone_state_rationale);
                case READ_EXTERNAL_STORAGE:
                    return context.getString(StringResources.permission_read_write_storage_rationale);
                case WRITE_EXTERNAL_STORAGE:
                    return context.getString(StringResources.permission_read_write_storage_rationale);
                case SYSTEM_ALERT_WINDOW:
                    return context.getString(StringResources.enable_overlay_permissions);

                default:
                    break;
            }
        }
        return null;
    }

    // A single permission gets its own request code; several permissions get the code of their group
    public static int getPermissionRequestCode(Context context, String... allRequestedPermissions) {
        // For one permission the code comes from its Permissions constant: CALL_PHONE 0,
        // READ_PHONE_STATE 5, READ_EXTERNAL_STORAGE 4, WRITE_EXTERNAL_STORAGE 3, and -1 for
        // SYSTEM_ALERT_WINDOW.
        if (allRequestedPermissions.length == 1) {
            Permissions permissionType = Permissions.getPermissionTypeFromPermissionString(allRequestedPermissions[0]);
            switch (permissionType) {
                case CALL_PHONE:
                    return 0;
                case READ_PHONE_STATE:
                    return 5;
                case READ_EXTERNAL_STORAGE:
                    return 4;
                case WRITE_EXTERNAL_STORAGE:
                    return 3;
                default:
                    return -1;
            }
        }

        // For several permissions only the first is looked up; the others are assumed to share its
        // group.
        PermissionGroup permissionGroupEnum;
        try {
            PackageManager packageManager = context.getPackageManager();
            PermissionInfo permissionInfo = packageManager.getPermissionInfo(allRequestedPermissions[0], PackageManager.GET_META_DATA);
            String permissionGroup = permissionInfo.group;
            // Keeps the text after the last dot, upper-cased, to match a PermissionGroup constant:
            // the platform group "android.permission-group.PHONE" becomes "PHONE", giving 6, and a
            // STORAGE group gives 7.
            String permissionGroupEnumString = permissionGroup.substring(permissionGroup.lastIndexOf(".") + 1).toUpperCase();
            permissionGroupEnum = PermissionGroup.valueOf(permissionGroupEnumString);
        } catch (PackageManager.NameNotFoundException e) {
            CrashLogger.logThrowable(e);
            return -1;
        }
        switch (permissionGroupEnum) {
            case PHONE:
                return 6;
            case STORAGE:
                return 7;
            default:
                return -1;
        }
    }

    /**
     * Builds a group-specific message from the first permission and shows it in the settings
     * dialog. If the lookup fails the dialog is still shown with an empty message.
     */
    public static void showPermissionRationale(Activity context, String... allPermissions) {
        String message = "";
        try {
            PackageManager packageManager = context.getPackageManager();
            PermissionInfo permissionInfo = packageManager.getPermissionInfo(allPermissions[0], PackageManager.GET_META_DATA);
            String permissionGroup = permissionInfo.group;
            String permissionGroupEnumString = permissionGroup.substring(permissionGroup.lastIndexOf(".") + 1).toUpperCase();
            PermissionGroup permissionGroupEnum = PermissionGroup.valueOf(permissionGroupEnumString);
            // The lower-cased group name is the default message and also the format argument, so
            // the STORAGE group inserts "storage" into the storage text.
            message = permissionGroupEnum.toString().toLowerCase();
            switch (permissionGroupEnum) {
                case PHONE:
                    message = context.getString(StringResources.enable_permissions_call, message);
                    break;
                case STORAGE:
                    message = context.getString(StringResources.enable_permissions_storage, message);
                    break;
                case OVERLAY_WINDOW:
                    message = context.getString(StringResources.enable_overlay_permissions);
                    break;
                case UNDEFINED:
                    // For an undefined group the permission string itself is searched for a group
                    // word, ignoring case, to pick the message.
                    if (allPermissions[0].toLowerCase().contains("phone")) {
                        message = context.getString(StringResources.enable_permissions_call, message);
                    } else if (allPermissions[0].toLowerCase().contains("storage")) {
                        message = context.getString(StringResources.enable_permissions_storage, message);
                    } else if (allPermissions[0].toLowerCase().contains("overlay_window")) {
                        message = context.getString(StringResources.enable_overlay_permissions);
                    }
                    break;
                default:
                    break;
            }
        } catch (PackageManager.NameNotFoundException e) {
            CrashLogger.logThrowable(e);
        }
        showPermissionDialog(context, message);
    }

    /**
     * OK opens this app's system details page, where the user can grant permissions by hand;
     * Cancel has no listener and only closes the dialog.
     */
    public static void showPermissionDialog(final Activity context, String message) {
        DialogInterface.OnClickListener okOnClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                openAppSettings(context);
            }
        };
        View view = context.getLayoutInflater()
                .inflate(LayoutIds2.disable_permission_dialog_view, null, false);
        TextViewPlus messageView = view.findViewById(ResourceIds.disable_permission_txt_view);
        messageView.setText(message);

        new AlertDialogHelper().createBuilderWithView(context,
                null,
                null,
                context.getString(StringResources.ok).toUpperCase(defaultLocale()),
                okOnClickListener,
                context.getString(StringResources.cancel).toUpperCase(defaultLocale()),
                null,
                view)
                .showDialog();
    }

    public static void openAppSettings(Activity context) {
        startAppDetailsSettings(context);
    }

    /**
     * The "package" URI built from this app's package name makes the settings screen open for this
     * app rather than a general list.
     */
    public static void startAppDetailsSettings(Activity context) {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", context.getPackageName(), null);
        intent.setData(uri);
        context.startActivity(intent);
    }

    /**
     * Opens the appointment editor for a placeholder patient carrying only the two ids and the
     * current practice id. The stored current_practice_id must be numeric, since it is parsed as
     * an integer here. The given bundle is filled in place and passed as the intent's extras.
     */
    public static void openAddAppointment(int patientId, int patientPriridexId, Context context, Bundle bundle) {
        Intent intent = new Intent(context, AppointmentAddEditActivity.class);
        Patients.Patient patient = Patients.Patient.newEmptyPatient();
        patient.id = patientId;
        patient.priridex_id = patientPriridexId;
        patient.practice_id = Integer.valueOf(getCurrentPracticeId(context));
        bundle.putParcelable("patient", patient);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Mode 1 with an initial date opens the editor on that day with the calendar shown and no
     * detail screen.
     */
    public static void startAddAppointmentOnDate(int patientId, int patientPriridexId, Context context, Calendar date) {
        Bundle bundle = new Bundle();
        bundle.putInt("appointment_mode", 1);
        bundle.putSerializable("add_edit_initial_date", date);
        bundle.putBoolean("should_show_detail_screen", false);
        bundle.putBoolean("should_show_calendar", true);
        openAddAppointment(patientId, patientPriridexId, context, bundle);
    }

    /**
     * Same mode as startAddAppointmentOnDate but without an initial date; the caller decides
     * whether the detail screen and calendar appear.
     */
    public static void startAppointmentDetail(int patientId, int patientPriridexId, Context context,
                                      boolean showDetailScreen, boolean showCalendar) {
        Bundle bundle = new Bundle();
        bundle.putInt("appointment_mode", 1);
        bundle.putBoolean("should_show_detail_screen", showDetailScreen);
        bundle.putBoolean("should_show_calendar", showCalendar);
        openAddAppointment(patientId, patientPriridexId, context, bundle);
    }

    /**
     * A practice with no stored country code counts as Indian, since the default here is "IN".
     */
    public static boolean isIndianPractice(Context context) {
        return PrefsUtils.getStringWithDefault(context, "current_country_code", "IN").equalsIgnoreCase("IN");
    }

    /**
     * Same test as isRayXpressPlan.
     */
    public static boolean isFreePlan(String plan) {
        return !TextUtils.isEmpty(plan) && plan.startsWith("Ray-Xpress");
    }

    /**
     * True only for -1, the code syncRoles returns when a saved role has a Ray subscription.
     * Calling it also writes role data to the provider and updates the sync preferences on
     * success.
     */
    public static boolean needsRaySync(Context context, ArrayList<Role> roles, boolean isAppInit) {
        int result = syncRoles(context, roles, isAppInit);
        return (result == -1);
    }

    /**
     * With isAppInit true, syncRoles only updates auth tokens of existing practice rows. A -2
     * result still starts the sync and reports sign-in success, a -1 result also enables the Ray
     * service first, and -3 or an empty role list keeps the failure action.
     */
    public static String getRaySyncActionForInit(Context context, Session session) {

        String mAction = "com.priridex.droid.account.action.RAY_INIT_SYNC_FAILURE";
        AccountUtils accountUtils = AccountUtils.newInstance(context);

        ArrayList<Role> roles = session.roles;
        if (!AndroidUtils.isEmptyList(roles)) {
            int retval = syncRoles(context, roles, true);
            if (retval == -2) {
                initRaySync(context);
                mAction = "com.priridex.droid.account.action.SIGN_IN_SUCCESS";
            } else if (retval == -1) {
                accountUtils.setServiceEnabledRay(true);
                initRaySync(context);
                mAction = "com.priridex.droid.account.action.RAY_INIT_SYNC_IN_PROGRESS";
            }
        }
        return mAction;
    }

    /**
     * Differs from getRaySyncActionForInit only in passing false to syncRoles, which inserts full
     * practice rows instead of updating tokens.
     */
    public static String getRaySyncActionForSync(Context context, Session session) {

        String mAction = "com.priridex.droid.account.action.RAY_INIT_SYNC_FAILURE";
        AccountUtils accountUtils = AccountUtils.newInstance(context);

        ArrayList<Role> roles = session.roles;
        if (!AndroidUtils.isEmptyList(roles)) {
            int retval = syncRoles(context, roles, false);
            if (retval == -2) {
                initRaySync(context);
                mAction = "com.priridex.droid.account.action.SIGN_IN_SUCCESS";
            } else if (retval == -1) {
                accountUtils.setServiceEnabledRay(true);
                initRaySync(context);
                mAction = "com.priridex.droid.account.action.RAY_INIT_SYNC_IN_PROGRESS";
            }
        }
        return mAction;
    }

    // Returns -1 when a saved role has a Ray subscription, -2 when none has or nothing was saved,
    // -3 when saving the roles failed
    public static int syncRoles(Context context, ArrayList<Role> roles, boolean isAppInit) {
        // Builds one provider operation per role whose practice access is allowed and applies them
        // in a single batch. Roles without access are skipped and do not affect hasProPlan.
        ArrayList<ContentProviderOperation> operations = new ArrayList<>(roles.size());
        boolean hasProPlan = false;
        String[] rolesProjections = new String[]{
                "practice_id",
                "name",
                "role_ray_subscription_active",
                "has_ray_subscription",
                "account_type"};

        PracticeSubscriptionManager practiceSubscriptionManager = new PracticeSubscriptionManager(context);
        // Stays -2 when no operation was built, and in that case no preference below is touched.
        int syncStatus = -2;
        for (Role role : roles) {
            String roleName = role.roleName;
            if (practiceSubscriptionManager.isPracticeAccessAllowed(role)) {
                if (role.practice.hasRaySubscription) {
                    hasProPlan = true;
                }

                // At app init only the auth token of the row matching the role's id is refreshed;
                // other columns keep their stored values.
                if (isAppInit) {

                    ContentValues cv = new ContentValues();
                    cv.put("auth_token", role.rayAuthToken);
                    operations.add(ContentProviderOperation
                            .newUpdate(AppDataProvider.PRACTICES_URI)
                            .withSelection(
                                    "user_role_id =  ? ",
                                    new String[]{String.valueOf(role.id)})
                            .withValues(cv)
                            .build());

                } else {
                    // Outside init a full practice row is built from the role's practice, user and
                    // subscription data and inserted; the provider decides what happens when such
                    // a row already exists.
                    ContentValues cv = role.practice.getContentValues(rolesProjections);
                    cv.put("role_name", roleName);

                    cv.put("user_id", role.userId);
                    cv.put("user_role_id", role.id);
                    cv.put("auth_token", role.rayAuthToken);
                    cv.put("practice_subscription_status", role.practice.subscription.status);
                    cv.put("trial", SqlUtils.boolToString(role.practice.trial));
                    RayConsultSettings rayConsultSettings = role.rayConsultSettings;
                    // online_follow_up is written only when consult settings exist; otherwise the
                    // column is left out of the values.
                    if (rayConsultSettings != null) {
                        cv.put("online_follow_up",
                                rayConsultSettings.isAppointmentShareEnabled ? 1 : 0);
                    }

                    operations.add(ContentProviderOperation
                            .newInsert(AppDataProvider.PRACTICES_URI)
                            .withValues(cv)
                            .build());
                }
            }
        }

        if (!operations.isEmpty()) {
            // Set before the batch so a thrown exception leaves -3.
            syncStatus = -3;
            try {
                context.getContentResolver().applyBatch("com.priridex.droid.ray.provider.data", operations);
                syncStatus = hasProPlan ? -1 : -2;
                AccountSettings accountSettings = new AccountSettings(context);
                // These flags and the roles-sync time are saved only after the batch succeeds,
                // which is what isRolesSyncStale measures against.
                accountSettings.set("last_roles_sync", Calendar.getInstance().getTimeInMillis());
                accountSettings.set("drive_sync_added", true);
                accountSettings.set("auth_token_updated", true);
            } catch (Exception e) {
                CrashLogger.logThrowable(e);
            }
        }
        return syncStatus;
    }

    /**
     * A stored sync time of 0 or less counts as never synced and returns false; otherwise 30 or
     * more days since the last sync makes it stale.
     */
    public boolean isSyncStale() {
        long lastSyncTimeMillis = PrefsUtils.getLong(context, "sync_last");
        if (lastSyncTimeMillis > 0) {
            long daysSinceLastSync = DateHelper.daysBetweenMillis(lastSyncTimeMillis, Calendar.getInstance().getTimeInMillis());
            if (daysSinceLastSync >= 30) {
                return true;
            }
        }
        return false;
    }

    /**
     * Stale once at least one day has passed since the last successful syncRoles batch.
     */
    public boolean isRolesSyncStale() {
        AccountSettings accountSettings = new AccountSettings(context);
        long lastRolesSyncTimeMillis = accountSettings.getLongPrefs("last_roles_sync");
        long daysSinceLastSync = DateHelper.daysBetweenMillis(lastRolesSyncTimeMillis,
                Calendar.getInstance().getTimeInMillis());
        return daysSinceLastSync >= 1;
    }

    /**
     * Resets the sync state to 0, turns caller id on, marks the doctor-filter migration done and
     * records the login time.
     */
    public void saveSyncDefaults() {
        SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(context);

        SharedPreferences.Editor editor = sharedPrefs.edit();
        editor.putInt("sync_state", 0);
        editor.putBoolean("caller_id", true);
        editor.putBoolean("is_filter_doctor_migration_done", true);
        editor.putLong("login_timestamp", System.currentTimeMillis());
        editor.apply();
    }

    /**
     * Ensures the periodic sync first and then requests the initial sync, then stores the sync
     * defaults and sets the flag for updating event modification times.
     */
    public static void initRaySync(Context context) {
        SyncScheduler scheduler = new SyncScheduler(context);
        RayUtils rayUtils = new RayUtils(context);
        scheduler.ensurePeriodicSync();
        scheduler.requestInitSync();
        rayUtils.saveSyncDefaults();
        AccountSettings accountSettings = new AccountSettings(context);
        accountSettings.set("update_event_modified_at", true);
    }

    /**
     * A missing downloads package or any other lookup error is logged and reported as disabled.
     */
    public static boolean isDownloadsAppEnabled(Context context) {
        try {
            return context.getPackageManager().getApplicationInfo("com.android.providers.downloads", 0).enabled;
        } catch (Exception e) {
            CrashLogger.logThrowable(e);
        }
        return false;
    }

    /**
     * Parses a "yyyy-MM-dd" date in defaultLocale and compares it with the current moment. An
     * empty or null string returns false.
     */
    public static boolean isDateBeforeToday(String dateString) {
        if (TextUtils.isEmpty(dateString)) {
            return false;
        }

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", defaultLocale());
        Calendar today = Calendar.getInstance(defaultLocale());
        Calendar date = Calendar.getInstance(defaultLocale());

        try {
            // On a parse error date keeps the time it was created with, which is not before today,
            // so the method returns false.
            date.setTime(simpleDateFormat.parse(dateString));
        } catch (ParseException e) {
            CrashLogger.logThrowable(e);
        }

        return date.before(today);
    }

    /**
     * Reloads the current practice's row from the provider and saves it to preferences.
     * saveIfCurrent is false, so the empty role argument is never compared.
     */
    public static void syncCurrentPractice(Context context, PrefStore prefStore) {
        AccountSettings accountSettings = new AccountSettings(context);
        String currentPractice = accountSettings.getStringPrefs("current_practice_id");
        Cursor cursor = context.getContentResolver().query(AppDataProvider.PRACTICES_URI, null,
                "practice_id =  ? ", new String[]{currentPractice}, null);
        if (!CursorUtils.isEmptyCursor(cursor) && cursor.moveToFirst()) {
            RayUtils.savePracticeDetails(context, "", cursor, false, prefStore);
        }
        CursorUtils.closeCursor(cursor);
    }

    /**
     * Runs on whichever thread the Single subscribes on. Saves the practice only when the first
     * row is not soft-deleted, and throws so that provider errors reach the Single's error path.
     */
    private Boolean queryAndSyncCursor(String[] projection, String selection, String[] selectionArgs,
                                       PrefStore prefStore) throws Exception {
        Cursor cursor = context.getContentResolver().query(AppDataProvider.PATIENTS_PRACTICES_URI,
                projection, selection, selectionArgs, null);
        boolean result = hasActiveRow(cursor);
        if (result) {
            savePracticeDetails(context, "", cursor, false, prefStore);
        }
        CursorUtils.closeCursor(cursor);
        return result;
    }

    /**
     * Moves the cursor to its first row as a side effect, which savePracticeDetails then reads.
     * The cursor must include the soft_deleted column.
     */
    public final boolean hasActiveRow(final Cursor cursor) {
        return !CursorUtils.isEmptyCursor(cursor)
                && cursor.moveToFirst()
                && (cursor.getInt(cursor.getColumnIndex("soft_deleted")) == 0);
    }

    /**
     * Builds a projection with soft_deleted first, followed by every practice column, so
     * hasActiveRow and saveCurrentPracticePrefs both find their columns. Nothing is queried until
     * the returned Single is subscribed.
     */
    public Single<Boolean> observePractice(int remoteId, PrefStore prefStore) {
        final String[] selectionArgs = new String[]{String.valueOf(remoteId)};
        final String[] projection = new String[Practice.PracticeColumns.ALL_COLUMNS.length + 1];
        projection[0] = "soft_deleted";
        System.arraycopy(Practice.PracticeColumns.ALL_COLUMNS, 0, projection, 1,
                Practice.PracticeColumns.ALL_COLUMNS.length);
        final String query = "priridex_id =  ? ";
        return Single.fromCallable(
                () -> queryAndSyncCursor(projection, query, selectionArgs, prefStore));
    }

    /**
     * Boxes each value in order; an empty array gives an empty list.
     */
    public static List<Integer> toIntegerList(int[] list) {
        List<Integer> ints = new ArrayList<>();
        for (int i : list) {
            ints.add(i);
        }
        return ints;
    }

    @SuppressLint("NewApi")
    public static boolean isExternalStorageRemovable() {
        return Environment.isExternalStorageRemovable();
    }

    /**
     * Uses the public downloads folder when storage is mounted or built in; otherwise returns
     * null, so callers must check for it.
     */
    public static File getDownloadFile(String name) {
        String state = Environment.getExternalStorageState();
        String basePath = "";
        if (Environment.MEDIA_MOUNTED.equals(state) || !isExternalStorageRemovable()) {
            basePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath();
        }
        return basePath.isEmpty() ? null : new File(basePath + File.separator + name);
    }

    /**
     * Each entry of the string array holds a key and a value separated by "|", and the value's
     * parts are separated by "-". The first entry whose key matches frequencyStr, ignoring case,
     * returns those parts; no match or a null context returns null.
     */
    public static String[] lookupDosageFrequencies(Context context, String frequencyStr) {
        if (context != null) {
            String[] frequencies = context.getResources().getStringArray(LayoutIds.customizable_dosage_frequency);
            for (String frequency : frequencies) {
                String[] dosageRecord = frequency.split("\\|");
                if (dosageRecord[0].equalsIgnoreCase(frequencyStr)) {
                    return dosageRecord[1].split("\\-");
                }
            }
        }

        return null;
    }

    /**
     * Needs at least one element; three items give "a - b - c" and a single item gives just that
     * item.
     */
    public static String joinWithDashes(String[] list) {
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < list.length - 1; i++) {
            stringBuilder.append(list[i]).append(" - ");
        }
        stringBuilder.append(list[list.length - 1]);
        return stringBuilder.toString();
    }

    public static void startPromoActivity(Context context, String promoMode) {
        Intent promoIntent = new Intent(context, PromoActivity.class);
        promoIntent.putExtra("bundle_promo_mode", promoMode);
        context.startActivity(promoIntent);
    }

    /**
     * Instance form of getAuthToken, reading the same key.
     */
    public String getAuthTokenPref() {
        return PreferenceManager.getDefaultSharedPreferences(context).getString("current_auth_token", "");
    }

    public String getRoleNamePref() {
        return PrefsUtils.getStringWithDefault(context, "current_role_name", "");
    }

    /**
     * When the system says a rationale should be shown, the request waits for the user to tap OK
     * on a snackbar; without a rationale text or with request code -1 nothing is requested.
     * Otherwise the permission is requested at once.
     */
    public static void requestPermission(final Activity context, final Permissions reqPermission) {
        String permission = reqPermission.getPermissionName();

        if (ActivityCompat.shouldShowRequestPermissionRationale(context, permission)) {
            String message = getPermissionRationale(context, reqPermission);
            final int requestCode = getPermissionRequestCode(context, permission);
            if (TextUtils.isEmpty(message) || requestCode == -1) {
                return;
            }
            Snackbar snackbar = Snackbar.make(context.findViewById(android.R.id.content), message, Snackbar.LENGTH_LONG);
            snackbar.setAction(StringResources.ok, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ActivityCompat.requestPermissions(context, new String[]{permission}, requestCode);
                }
            });
            snackbar.show();
        } else {
            ActivityCompat.requestPermissions(context, new String[]{permission}, getPermissionRequestCode(context, permission));
        }
    }

    /**
     * Turns a birth date into a year, month and day period up to today. With years, only months
     * are added: 2 years, 3 months and 5 days gives the years text, a space and the months text.
     * Without years: months and days, months alone, days alone, or the born-today text when all
     * three are zero. A null dob gives an empty string.
     */
    public static String describeAge(Context context, Date dob) {
        String retval = "";
        if (dob == null) {
            return retval;
        }

        LocalDate birthdate = new LocalDate(dob), now = new LocalDate();
        Period period = new Period(birthdate, now, PeriodType.yearMonthDay());

        int days = period.getDays(), months = period.getMonths(), years = period.getYears();

        Resources resources = context.getResources();
        retval = resources.getQuantityString(StringIds.years, years, years);
        String monthString = resources.getQuantityString(StringIds.months, months, months);
        String dayString = resources.getQuantityString(StringIds.day, days, days);

        if (years != 0) {
            if (months != 0) {
                retval += " " + monthString;
            }
        } else {
            if (months != 0) {
                if (days != 0) {
                    retval = monthString + " " + dayString;
                } else {
                    retval = monthString;
                }
            } else {
                if (days == 0) {
                    retval = resources.getString(StringResources.born_today);
                } else {
                    retval = dayString;
                }
            }
        }
        return retval;
    }

    /**
     * Null and empty lists both give an empty string; "a", "b" gives "a, b".
     */
    public static String joinWithCommas(ArrayList<String> list) {
        if (list == null) {
            return "";
        }
        if (list.isEmpty()) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        int i = 0;
        sb.append(list.get(i));
        for (i = 1; i < list.size(); i++) {
            sb.append(", ");
            sb.append(list.get(i));
        }
        return sb.toString();
    }

    /**
     * Ids and values are split on commas, names on the same separator as describeCounts, and entry
     * i of each list forms one tax. The names and values lists must have at least as many entries
     * as the ids list, and ids and values must parse as numbers. An empty taxIds gives an empty
     * list.
     */
    public static ArrayList<Tax> parseTaxes(String taxIds, String taxNames, String taxValues) {
        ArrayList<Tax> retval = new ArrayList<>();
        List<String> idsList = splitToList(taxIds, ",");
        List<String> namesList = splitToList(taxNames, "\\`\\<\\|\\~");
        List<String> valuesList = splitToList(taxValues, ",");
        for (int i = 0; i < idsList.size(); i++) {
            Tax tax = new Tax();
            tax.priridexId = Integer.parseInt(idsList.get(i));
            tax.name = namesList.get(i);
            tax.value = Double.valueOf(valuesList.get(i));
            retval.add(tax);
        }
        return retval;
    }

    /**
     * Always shows two decimals and at least one integer digit: 0.5 gives "0.50" and 7 gives
     * "7.00".
     */
    public static String formatDecimalTwoPlaces(double amount) {
        DecimalFormat numberFormat = (DecimalFormat) NumberFormat.getInstance(PhoneUtils.getUsLocale());

        numberFormat.applyPattern("#0.00");
        return numberFormat.format(amount);
    }

    /**
     * A treatment with priridex_id 0 and no plan detail uses unit cost times quantity; any other
     * treatment uses its stored cost. Tax values are percentages: unit cost 200, quantity 3 and
     * taxes 5 and 12 give 30 + 72 = 102.
     */
    public static double computeTaxTotal(Treatments.Treatment treatment) {
        double taxTotal = 0;
        if (treatment.priridex_id == 0 && treatment.treatment_plan_detail_id == 0) {
            for (Tax tax : treatment.taxes) {
                taxTotal += treatment.unit_cost * treatment.quantity * tax.value / 100;
            }
        } else {
            for (Tax tax : treatment.taxes) {
                taxTotal += treatment.cost * tax.value / 100;
            }
        }

        return taxTotal;
    }

    public static class LabelledCount {

        public String name;
        public int count;

        public LabelledCount(String name, int count) {
            this.name = name;
            this.count = count;
        }
    }

    /**
     * Name and running total used by describeCounts; count is mutable because duplicate ids add
     * into it.
     */
    public static class NamedCount {

        public String name;
        public int count;

        public NamedCount(String name, int count) {
            this.name = name;
            this.count = count;
        }
    }

    /**
     * Orders by name with case-sensitive String order, so "Zinc" sorts before "apple"; names must
     * not be null.
     */
    public static class NamedCountComparator implements Comparator<NamedCount> {

        @Override
        public int compare(NamedCount a, NamedCount b) {
            return a.name.compareTo(b.name);
        }
    }

    public static enum FragmentMode {
        NONE, VIEW, ADD, EDIT, ADD_FROM_GLOBAL_SEARCH
    }

    public enum AppointmentType {
        FUTURE, WALKIN, PAST, FABRIC
    }

    public enum SYNC_TYPE {
        INIT, FULL, PERIODIC, SPECIAL, APPOINTMENT_NOTIFICATION,
        NONE;

        /**
         * Code 3 has no type here, and it and any other unmapped code map to NONE.
         */
        public static SYNC_TYPE getEnum(int value) {
            switch (value) {
                case 0:
                    return INIT;
                case 1:
                    return FULL;
                case 2:
                    return PERIODIC;
                case 4:
                    return APPOINTMENT_NOTIFICATION;
                default:
                    return NONE;
            }
        }

        /**
         * SPECIAL and NONE both return -1, so only INIT, FULL, PERIODIC and
         * APPOINTMENT_NOTIFICATION survive a round trip through getEnum.
         */
        public static int getValue(SYNC_TYPE SYNC_TYPE) {
            switch (SYNC_TYPE) {
                case INIT:
                    return 0;
                case FULL:
                    return 1;
                case PERIODIC:
                    return 2;
                case APPOINTMENT_NOTIFICATION:
                    return 4;
                default:
                    return -1;
            }
        }
    }

    public enum SPECIAL_SYNC_COMMAND {
        POST_APPOINTMENTS, POST_PATIENTS, DELETE_PATIENTS,
        PATIENT_FILES_UPLOAD, PATIENT_FILES_UPDATE, PATIENT_FILES_DELETE,
        TREATMENT_PLAN_PROCEDURE,
        INVOICE,
        CALENDAR, GET_PATIENTS, GET_PUSH_APPOINTMENTS, GET_PUSH_EVENTS,
        PATIENT_SYNC;
    }

    /**
     * Ties each manifest permission string to its PermissionGroup; the constant's toString returns
     * the permission string rather than the constant name.
     */
    public enum Permissions {
        CALL_PHONE(Manifest.permission.CALL_PHONE, PermissionGroup.PHONE),
        READ_PHONE_STATE(android.Manifest.permission.READ_PHONE_STATE, PermissionGroup.PHONE),
        READ_EXTERNAL_STORAGE(Manifest.permission.READ_EXTERNAL_STORAGE, PermissionGroup.STORAGE),
        WRITE_EXTERNAL_STORAGE(Manifest.permission.WRITE_EXTERNAL_STORAGE, PermissionGroup.STORAGE),
        SYSTEM_ALERT_WINDOW(Manifest.permission.SYSTEM_ALERT_WINDOW, PermissionGroup.OVERLAY_WINDOW);

        private final String permission;
        private final PermissionGroup permissionGroup;

        Permissions(String permission, PermissionGroup permissionGroup) {
            this.permission = permission;
            this.permissionGroup = permissionGroup;
        }

        /**
         * Matches the manifest string ignoring case; a null or unknown string returns null.
         */
        public static Permissions getPermissionTypeFromPermissionString(String permissionString) {
            Permissions requiredPermission = null;

            if (permissionString != null) {
                for (Permissions permission : Permissions.values()) {
                    if (permission.getPermissionName().equalsIgnoreCase(permissionString)) {
                        requiredPermission = permission;
                        break;
                    }
                }
            }

            return requiredPermission;
        }

        public PermissionGroup getPermissionGroup() {
            return permissionGroup;
        }

        public String getPermissionName() {
            return permission;
        }

        @Override
        public String toString() {
            return getPermissionName();
        }
    }

    /**
     * Each toString returns the constant's own name, so PermissionGroup.valueOf on that text gives
     * back the constant; showPermissionRationale lower-cases it for its messages.
     */
    public enum PermissionGroup {
        PHONE {
            @Override
            public String toString() {
                return "PHONE";
            }
        }, OVERLAY_WINDOW {
            @Override
            public String toString() {
                return "OVERLAY_WINDOW";
            }
        }, STORAGE {
            @Override
            public String toString() {
                return "STORAGE";
            }
        }, UNDEFINED {
            @Override
            public String toString() {
                return "UNDEFINED";
            }
        }
    }
}
