/*
 * Runs consult-related server calls in the background, driven by work queued through
 * JobIntentService. Each static enqueue helper builds an intent with an action string, wraps its
 * Bundle under one shared extras key, and queues it. onHandleWork then routes the intent by action
 * to a handler. The handlers build JSON payloads, call ConsultApi synchronously, and save any
 * settings the server returns into ConsultPreferences. enableConsult and submitConsent also report
 * success or failure as local broadcasts. onCreate sets up the broadcast manager and preferences
 * that these handlers share, so it must run before any work is handled.
 */
package com.priridex.droid.consult.service;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.core.app.JobIntentService;
import androidx.core.app.IntentServicePlus;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.priridex.droid.account.utils.AccountUtils;
import com.priridex.droid.consult.provider.entity.ConsultSettings;
import com.priridex.droid.consult.provider.entity.Settings;

import app.util.AndroidUtils;
import app.util.CrashLogger;
import app.consult.api.ConsultPreferences;
import app.consult.api.ConsultUtils;
import app.consult.async.ConsultApi;
import app.notification.banner.BannerPayload;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ConsultService extends IntentServicePlus {

    /**
     * Sends the success and failure intents of enableConsult and submitConsent to receivers inside
     * the app.
     */
    public LocalBroadcastManager localBroadcastManager;
    /**
     * Settings returned by the server are saved here, and submitConsent reads stored values from
     * it.
     */
    public ConsultPreferences consultPreferences;

    /**
     * Leads to submitConsent with consent set to true; the bundle should carry the keys that
     * method reads.
     */
    public static void enqueuePostDefaultSettings(Context context, Bundle data) {
        final Intent intent = new Intent(context, ConsultService.class);
        intent.setAction("com.priridex.droid.consult.action.CONSULT_POST_DEFAULT_SETTINGS");
        intent.putExtra("com.priridex.droid.consultextra.Extras", data);
        // Every helper uses job id 103, because JobIntentService requires the same id for all work
        // queued to the same service class.
        JobIntentService.enqueueWork(context, ConsultService.class, 103, intent);
    }

    public static void enqueueRejectQuestion(Context context, Bundle data) {
        final Intent intent = new Intent(context, ConsultService.class);
        intent.setAction("com.priridex.droid.consult.action.REJECT_QUESTION");
        intent.putExtra("com.priridex.droid.consultextra.Extras", data);
        JobIntentService.enqueueWork(context, ConsultService.class, 103, intent);
    }

    public static void enqueueFlagAnswer(Context context, Bundle data) {
        final Intent intent = new Intent(context, ConsultService.class);
        intent.setAction("com.priridex.droid.consult.action.FLAG_ANSWER");
        intent.putExtra("com.priridex.droid.consultextra.Extras", data);
        JobIntentService.enqueueWork(context, ConsultService.class, 103, intent);
    }

    /**
     * No bundle is attached, since the sync handler reads no extras.
     */
    public static void enqueueSyncConsultSettings(Context context) {
        final Intent intent = new Intent(context, ConsultService.class);
        intent.setAction("com.priridex.droid.consult.action.SYNC_CONSULT_SETTINGS");
        JobIntentService.enqueueWork(context, ConsultService.class, 103, intent);
    }

    public static void enqueuePostBanner(Context context, Bundle data) {
        final Intent intent = new Intent(context, ConsultService.class);
        intent.setAction("com.priridex.droid.consult.action.POST_BANNER_ACTION");
        intent.putExtra("com.priridex.droid.consultextra.Extras", data);
        JobIntentService.enqueueWork(context, ConsultService.class, 103, intent);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        localBroadcastManager = LocalBroadcastManager.getInstance(this);
        localBroadcastManager = LocalBroadcastManager.getInstance(this);
        // Created after super.onCreate because it takes the service as its context.
        consultPreferences = new ConsultPreferences(this);
    }

    @Override
    public void onHandleWork(final Intent intent) {
        // A null intent is ignored, and an action that matches none of the branches does nothing.
        if (intent != null) {
            final String action = intent.getAction();
            if ("com.priridex.droid.consult.action.REJECT_QUESTION".equals(action)) {
                sendRejection(intent.getBundleExtra("com.priridex.droid.consultextra.Extras"));
            } else if ("com.priridex.droid.consult.action.FLAG_ANSWER".equals(action)) {
                sendFlagAnswer(intent.getBundleExtra("com.priridex.droid.consultextra.Extras"));
            } else if ("com.priridex.droid.consultaction.CONSULT_ENABLE".equals(action)) {
                enableConsult();
            } else if ("com.priridex.droid.consult.action.CONSULT_POST_DEFAULT_SETTINGS".equals(action)) {
                submitConsent(intent.getBundleExtra("com.priridex.droid.consultextra.Extras"), true);
            } else if ("com.priridex.droid.consult.action.PATCH_PRIVATE_THREAD".equals(action)) {
                patchPrivateThread(intent.getBundleExtra("com.priridex.droid.consultextra.Extras"));
            } else if ("com.priridex.droid.consult.action.POST_BANNER_ACTION".equals(action)) {
                postBannerAction(intent.getBundleExtra("com.priridex.droid.consultextra.Extras"));
            } else if ("com.priridex.droid.consult.action.SYNC_CONSULT_SETTINGS".equals(action)) {
                // The fetch runs synchronously on the worker thread. Settings are saved only when
                // both the response and its nested consultSettings are non-null, so a failed fetch
                // leaves the stored settings as they were.
                Settings settings = new ConsultApi(this).fetchSettings();
                if (settings != null && settings.consultSettings != null) {
                    consultPreferences.saveConsultSettings(settings.consultSettings);
                }
            }
        }
    }

    public final void enableConsult() {
        // The result starts as failure and is replaced only when the server returns settings, so
        // one broadcast goes out on success, on server failure, or on a JSON error.
        Intent result = new Intent("com.priridex.droid.consult.action.CONSULT_ENABLE_FAILURE");
        try {
            JSONObject settings = ConsultUtils.buildDoctorJson(this);

            // If buildDoctorJson returns null, putting that null under "consult" below leaves the
            // key out of the payload, because org.json's put removes a key when given a null
            // value.
            if (settings != null) {
                settings.put("activated", 1);
            }

            JSONObject notification = new JSONObject();
            notification.put("playerId", AccountUtils.newInstance(this)
                    .getOneSignalPlayerId());

            JSONObject data = new JSONObject();
            data.put("consult", settings);
            data.put("notification", notification);

            final ConsultApi consultApi = new ConsultApi(this);
            ConsultSettings dbData = consultApi.postSettings(data);
            if (dbData != null) {
                consultPreferences.saveConsultSettings(dbData);
                result = new Intent("com.priridex.droid.consult.action.CONSULT_ENABLE_SUCCESS");
            }
        } catch (JSONException e) {
            localBroadcastManager.sendBroadcast(result);
            CrashLogger.logThrowable(e);
            return;
        }
        localBroadcastManager.sendBroadcast(result);
    }

    /**
     * Flags a doctor reply on the server.
     *
     * @param extras data to pass to the server
     */
    public final void sendFlagAnswer(Bundle extras) {
        // doctorReply is nested into reply before "flag_code" is added. Since reply holds the same
        // object, the flag code still appears in the posted body. A missing "id" reads as 0 and is
        // used both in the body and as the call's id argument.
        JSONObject doctorReply = new JSONObject();
        JSONObject reply = new JSONObject();
        try {
            int id = extras.getInt("id");

            doctorReply.put("id", id);
            doctorReply.put("flag", true);

            reply.put("priridex_account_id", ConsultUtils.getPriridexAccountId(this));
            reply.put("doctor_reply", doctorReply);
            doctorReply.put("flag_code", extras.getString("flag_code"));

            new ConsultApi(this).postDoctorReply(id, reply);
        } catch (JSONException e) {
            CrashLogger.logThrowable(e);
        }
    }

    public final void patchPrivateThread(Bundle extras) {
        // The work is left entirely to ConsultApi, with the service as context and the extras
        // passed through.
        new ConsultApi(this).fetchPrivateThread(this, extras);
    }

    public final void postBannerAction(Bundle extras) {
        ConsultPreferences preferences = new ConsultPreferences(this);

        ConsultApi consultApi = new ConsultApi(this);
        // A missing banner id reads as 0 and a missing action as an empty string. An empty action
        // never equals "primary", so the follow-up block below is skipped.
        int bannerId = extras.getInt("banner_id", 0);
        String action = extras.getString("action", "");

        BannerPayload bannerPayload = consultApi.postBannerAction(bannerId, action);
        // Local follow-up details are written only when the action is "primary", the server
        // returned a payload, and that payload's bannerId is 5. The block stores fixed values: 15
        // follow-ups, 5 validity days, and all three flags on.
        if (bannerPayload != null && "primary".equals(action)
                && 5 == bannerPayload.bannerId) {

            ConsultSettings.FollowupDetails followupDetails
                    = new ConsultSettings.FollowupDetails();
            followupDetails.isEnabled = true;
            followupDetails.followupStatus = true;
            followupDetails.transactionSmsEnabled = true;
            followupDetails.numOfFollowups = 15;
            followupDetails.validityDays = 5;

            preferences.saveFollowupDetails(followupDetails);
            // Also stores the "is_owner_card_disabled" flag alongside the follow-up details.
            preferences.set("is_owner_card_disabled", Boolean.TRUE);

        }
    }

    /**
     * Submits the consult settings to the server and broadcasts the result.
     *
     * @param data    Consult extras
     * @param consent whether consult should be marked as activated
     */
    public final void submitConsent(Bundle data, boolean consent) {

        Intent result = new Intent("com.priridex.droid.consult.action.CONSENT_FAILURE");
        try {
            JSONObject consultSettings = ConsultUtils.buildDoctorJson(this);

            String speciality = data.getString("speciality");
            String dbSpeciality = consultPreferences.getStringPrefs("consult_speciality");
            boolean hasMultipleSpeciality = data.getBoolean("has_multiple_specialities");

            // Which speciality is sent follows a set order. A speciality passed in the bundle
            // wins. Otherwise the stored speciality is used, but only when
            // has_multiple_specialities is true. In every other case "General Physician" is sent.
            // For example, no bundle value, stored "Dermatology" and a flag of false gives
            // "General Physician".
            if (!AndroidUtils.isEmptyString(speciality)) {
                consultSettings.put("speciality", speciality);
            } else if (!AndroidUtils.isEmptyString(dbSpeciality) && hasMultipleSpeciality) {
                consultSettings.put("speciality", dbSpeciality);
            } else {
                consultSettings.put("speciality", "General Physician");
            }

            String numQuesDay = data.getString("num_ques_day");
            // An empty value is sent as an explicit JSON null, so the server sees the key with no
            // value rather than no key at all.
            if (AndroidUtils.isEmptyString(numQuesDay)) {
                consultSettings.put("num_ques_day", JSONObject.NULL);
            } else {
                consultSettings.put("num_ques_day", numQuesDay);
            }

            String perferredTime = data.getString("preferred_consultation_timings");
            if (AndroidUtils.isEmptyString(perferredTime)) {
                consultSettings.put("preferred_consultation_timings", JSONObject.NULL);
            } else {
                consultSettings.put("preferred_consultation_timings", perferredTime);
            }

            String days = data.getString("consultation_days");
            // All seven days of the week
            days = AndroidUtils.isEmptyString(days) ? "1111111" : days;
            consultSettings.put("consultation_days", days);

            ArrayList<ConsultSettings.SubSpecialization> subSpec
                    = data.getParcelableArrayList("sub_specialities");
            // The array is sent only when the bundle has a list; an empty list still sends an
            // empty array.
            if (subSpec != null) {
                JSONArray subSpecializationArr = new JSONArray();
                for (ConsultSettings.SubSpecialization subSpecialization : subSpec) {
                    JSONObject subSpecialization1 = new JSONObject();
                    subSpecialization1.put("id", subSpecialization.id);
                    subSpecialization1.put("name", subSpecialization.name);
                    subSpecialization1.put("is_activated", subSpecialization.isActivated);
                    subSpecializationArr.put(subSpecialization1);
                }
                consultSettings.put("sub_specialization", subSpecializationArr);
            }

            String fee = data.getString("fee");
            // paid_consultation is included only when a fee is given.
            if (!AndroidUtils.isEmptyString(fee)) {
                JSONObject paidConsultation = new JSONObject();
                paidConsultation.put("fee", fee);
                consultSettings.put("paid_consultation", paidConsultation);
            }

            // When consent is false, "activated" is not sent at all, rather than being sent as 0.
            if (consent) {
                consultSettings.put("activated", 1);
            }

            JSONObject notification = new JSONObject();
            notification.put("playerId", AccountUtils.newInstance(this)
                    .getOneSignalPlayerId());

            JSONObject syncConsultSettings = new JSONObject();
            syncConsultSettings.put("consult", consultSettings);
            syncConsultSettings.put("notification", notification);

            ConsultApi consultApi = new ConsultApi(this);
            ConsultSettings dbData;
            // With consent true, the call is always putSettings. postSettings is used only when
            // consent is false and consent was already stored as given. For example, consent false
            // with no stored consent still uses putSettings.
            if (!consent && consultPreferences.getBooleanPrefs("is_consult_consent_given")) {
                dbData = consultApi.postSettings(syncConsultSettings);
            } else {
                dbData = consultApi.putSettings(syncConsultSettings);
            }
            if (dbData != null) {
                consultPreferences.saveConsultSettings(dbData);
                result = new Intent("com.priridex.droid.consult.action.CONSENT_SUCCESS");
            }
        } catch (JSONException ex) {
            // On a JSON error the failure intent is broadcast before the exception is logged.
            localBroadcastManager.sendBroadcast(result);
            CrashLogger.logThrowable(ex);
            return;
        }
        localBroadcastManager.sendBroadcast(result);
    }

    /**
     * Submit the questions rejected
     *
     * @param data Consult extras
     */
    public final void sendRejection(Bundle data) {
        JSONObject question = new JSONObject();
        try {
            String rejectionReason = data.getString("rejection_reason");
            // Rejection reason and suggested speciality are added only when non-empty. The account
            // id, question id and reject value are always read as strings.
            if (!AndroidUtils.isEmptyString(rejectionReason)) {
                question.put("rejection_reason", rejectionReason);
            }

            String suggestedSpeciality = data.getString("suggested_speciality");
            if (!AndroidUtils.isEmptyString(suggestedSpeciality)) {
                question.put("suggested_speciality", suggestedSpeciality);
            }

            question.put("priridex_account_id", data.getString("priridex_account_id"));
            question.put("id", data.getString("id"));
            question.put("reject", data.getString("reject"));
        } catch (JSONException e) {
            CrashLogger.logThrowable(e);
        }
        new ConsultApi(this).postDoctorQuestion(question);
    }
}
