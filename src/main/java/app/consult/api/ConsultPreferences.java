/*
 * Stores the doctor's consult state as separate keys in a PreferenceStore named
 * consult_preference, and serves the chat layer through the overridden ChatPreferences methods.
 * Server data arrives through saveConsultSettings, saveFollowupDetails and saveDashboardDetails,
 * which spread each response field across its own key. Getters then read single keys back, several
 * of them with an explicit default. Single-key setters share keys with the bulk savers, so a later
 * save may overwrite what they wrote. A few keys move together: the three prime online card keys
 * are always written as a group, and all cached quick questions share one sync timestamp.
 */
package app.consult.api;

import android.content.Context;
import android.text.format.DateUtils;

import com.google.gson.Gson;
import com.priridex.droid.consult.provider.entity.ConsultDashboard;
import com.priridex.droid.consult.provider.entity.ConsultSettings;

import app.util.AndroidUtils;
import app.util.PreferenceStore;
import app.consult.chat.attachment.ChatPreferences;

public class ConsultPreferences extends PreferenceStore implements ChatPreferences {

    public ConsultPreferences(Context ctx) {
        super(ctx, "consult_preference");
    }

    public static ConsultPreferences create(Context ctx) {
        return new ConsultPreferences(ctx);
    }

    public boolean isInstantConsultBannerShown() {
        return getBooleanPrefs("instant_consult_banner_shown", Boolean.FALSE);
    }

    public boolean shouldShowBatteryOptimizationDialog() {
        // Defaults to true, so the dialog is offered until setShowBatteryOptimizationDialog stores
        // false.
        return getBooleanPrefs("show_battery_optimization_dialog", Boolean.TRUE);
    }

    public void setShowBatteryOptimizationDialog(Boolean isShown) {
        set("show_battery_optimization_dialog", isShown);
    }

    public boolean hasVerifiedBankDetails() {
        // saveConsultSettings fills this key from the settings' nodalStatus field.
        return getBooleanPrefs("has_verified_bank_details");
    }

    public void setPrimeOnlineActivePractice(String practiceId, boolean isAnytimeMode) {
        // An id that AndroidUtils.isEmptyString rejects turns the card off: availability false,
        // stored practice blanked, anytime mode false. Any other id turns the card on. Both
        // branches write all three keys, so the keys agree with each other after every call.
        if (!AndroidUtils.isEmptyString(practiceId)) {
            set("is_prime_online_card_available", Boolean.TRUE);
            set("prime_online_active_practice", practiceId);
            set("prime_online_active_practice_is_anytime_mode", isAnytimeMode);
        } else {
            set("is_prime_online_card_available", Boolean.FALSE);
            set("prime_online_active_practice", "");
            set("prime_online_active_practice_is_anytime_mode", Boolean.FALSE);
        }
    }

    public boolean hasConsultStatus() {
        // Any stored value above zero counts; zero or a negative value reads as no status.
        return getIntegerPrefs("consult_status") > 0;
    }

    public void setPrimeOnlineCardAllowed(boolean isAllowed) {
        set("is_prime_online_card_allowed", isAllowed);
    }

    public boolean isConsultActivated() {
        return getBooleanPrefs("is_consult_activated");
    }

    public boolean isBankCardShown() {
        // Defaults to true, so the bank card shows until setBankCardShown stores false.
        return getBooleanPrefs("is_bank_card_shown", Boolean.TRUE);
    }

    public boolean isBankDetailsSubmitted() {
        return getBooleanPrefs("bank_details_submitted");
    }

    public boolean isBasicEnabled() {
        return getBooleanPrefs("is_basic_enabled");
    }

    public boolean isCertificationEnabled() {
        return getBooleanPrefs("is_certification_enabled");
    }

    public boolean isConsultCertified() {
        return getBooleanPrefs("consult_is_certified");
    }

    public boolean isConsultConsentGiven() {
        return getBooleanPrefs("is_consult_consent_given");
    }

    public boolean isConsultant() {
        return getBooleanPrefs("is_consultant", Boolean.FALSE);
    }

    public boolean isConsultDoctorBlocked() {
        return getBooleanPrefs("is_consult_doctor_blocked");
    }

    public boolean isDoctorDetailsConfirmed() {
        return getBooleanPrefs("doctor_details_confirmed", Boolean.FALSE);
    }

    public boolean isOwnerCardDisabled() {
        return getBooleanPrefs("is_owner_card_disabled", Boolean.FALSE);
    }

    public boolean isFollowupNoResponseViewedPopup() {
        return getBooleanPrefs("is_followup_no_response_viewed_popup", Boolean.FALSE);
    }

    public boolean isFollowupNoResponsePopupViewed() {
        // This is a different key from isFollowupNoResponseViewedPopup despite the near name. It
        // has no explicit false default, and each of the two keys has its own setter.
        return getBooleanPrefs("is_followup_no_response_popup_viewed");
    }

    public boolean isOwner() {
        return getBooleanPrefs("is_owner", Boolean.FALSE);
    }

    public boolean isPaidPriridexEnabled() {
        return getBooleanPrefs("is_paid_priridex_enabled");
    }

    public boolean isDoctorEnabled() {
        return getBooleanPrefs("doctor_enabled");
    }

    public boolean isPrimeOnlineActivePracticeAnytimeMode() {
        return getBooleanPrefs("prime_online_active_practice_is_anytime_mode");
    }

    public boolean isPrimeOnlineCardAllowed() {
        // Defaults to true until setPrimeOnlineCardAllowed stores otherwise.
        return getBooleanPrefs("is_prime_online_card_allowed", Boolean.TRUE);
    }

    public boolean isPrimeOnlineCardAvailable() {
        return getBooleanPrefs("is_prime_online_card_available");
    }

    public boolean isQnaCardShown() {
        return getBooleanPrefs("is_qna_card_shown", Boolean.TRUE);
    }

    public boolean isRayFollowupAllowed() {
        return getBooleanPrefs("is_ray_followup_allowed");
    }

    public boolean isRayFollowupEnabled() {
        return getBooleanPrefs("is_ray_followup_enabled");
    }

    public boolean isDirectConsultEnabled() {
        // Backed by is_direct_available, which saveConsultSettings fills from isDirectAvailable.
        return getBooleanPrefs("is_direct_available");
    }

    /** Basic (free) consult is offered to this doctor: the server sent basic subscription details. */
    public boolean hasBasicSubscription() {
        // This checks that the key exists, not its value. Once a save has carried basic details,
        // the result stays true even if basicEnabled was false, unlike isBasicEnabled.
        return contains("is_basic_enabled");
    }

    public boolean isBasicConsultAvailable() {
        // Needs the basic key to exist and the doctor not to be blocked. saveConsultSettings
        // writes both, and setConsultDoctorBlocked can change the second.
        return hasBasicSubscription() && !isConsultDoctorBlocked();
    }

    /** Prime online is on for one of the doctor's practices. */
    public boolean isPrimeEnabled() {
        // Mirrors the availability flag that setPrimeOnlineActivePractice derives from whether a
        // usable practice id was given.
        return isPrimeOnlineCardAvailable();
    }

    public boolean isPrimeOnlineOnboarded() {
        // Follows the same setter as isPrimeEnabled, but through the stored practice id rather
        // than the availability flag.
        return !AndroidUtils.isEmptyString(getPrimeOnlineActivePractice());
    }

    public boolean isExploreAnimationShown() {
        return getBooleanPrefs("is_explore_animation_shown");
    }

    /** Onboarding is shown again from its start. */
    public void resetOnBoarding() {
        set("consult_onboarding_shown", Boolean.FALSE);
    }

    public boolean isConsultSearchHintShown() {
        return getBooleanPrefs("is_consult_search_hint_shown");
    }

    @Override
    public boolean isVideoCallEnabled() {
        // Reads the key setIsVideoCallEnabled writes, not the "is_call_enabled" key that
        // saveConsultSettings fills.
        return getBooleanPrefs("is_call_dialog_shown", Boolean.FALSE);
    }

    public boolean isStatus() {
        return getBooleanPrefs("is_status", Boolean.FALSE);
    }

    @Override
    public String getUserId() {
        return getProfileName();
    }

    public boolean isValidConsult() {
        return getBooleanPrefs("is_valid_consult");
    }

    @Override
    public int getRetryCount() {
        // Shares its key with setRetryCount and yields 0 until a count has been stored.
        return getIntegerPrefs("current_chat_thread_id", 0);
    }

    /**
     * Spreads one server ConsultSettings across flat keys. consultSettings must be non-null,
     * because its fields are read without a check. Every save sets is_consult_allowed to true, and
     * the whole sub-specialization list is kept as Gson JSON.
     */
    public void saveConsultSettings(ConsultSettings consultSettings) {
        set("is_consult_allowed", Boolean.TRUE);
        set("is_consult_activated", consultSettings.activated);
        set("is_consult_consent_given", consultSettings.consentGiven);
        set("consult_consultation_days", consultSettings.getPreferredConsultationDays());
        set("has_verified_bank_details", consultSettings.nodalStatus);
        set("consult_consultation_timings", consultSettings.getPreferredConsultationTimings());
        set("consult_sub_specialization", new Gson().toJson(consultSettings.subSpecializationList));
        set("is_direct_available", consultSettings.isDirectAvailable);
        set("consult_is_certified", consultSettings.isCertified);
        set("is_certification_enabled", consultSettings.isCertificationEnabled);
        if (!AndroidUtils.isEmptyList(consultSettings.subSpecializationList)) {
            StringBuilder specialization = new StringBuilder();
            for (ConsultSettings.SubSpecialization subspecialization : consultSettings.subSpecializationList) {
                if (subspecialization != null && subspecialization.isActivated > 0) {
                    specialization.append(subspecialization.name).append(", ");
                }
            }
        }
        // A null speciality leaves the previously stored value in place.
        if (consultSettings.speciality != null) {
            set("consult_speciality", consultSettings.speciality);
        }
        set("consult_question_count", consultSettings.getNumberOfQuestionPerDay());
        set("consult_timezone", consultSettings.timezone);
        set("consult_status", consultSettings.status);
        set("is_consult_doctor_blocked", consultSettings.blocked);
        // The paid keys are written only when paid details came back, so their last values survive
        // a response without them. is_paid_priridex_enabled below comes from the top-level
        // isPaidEnabled and is written either way.
        ConsultSettings.PaidConsultation paidDetails = consultSettings.paidConsultationDetails;
        if (paidDetails != null) {
            set("fee", paidDetails.fee);
            set("paid_status", consultSettings.paidConsultationDetails.paidStatus);
            set("doctor_enabled", consultSettings.paidConsultationDetails.enabled);
            set("aggregator_share_percent", consultSettings.paidConsultationDetails.aggregatorSharePercent);
            set("bank_details_submitted", consultSettings.paidConsultationDetails.bankDetailsSubmitted);
            set("bank_details_status", consultSettings.paidConsultationDetails.bankDetailsStatus);
        }
        set("is_paid_priridex_enabled", consultSettings.isPaidEnabled);

        // Writing is_basic_enabled here is also what makes hasBasicSubscription true. A response
        // without basic details neither sets nor removes the key.
        ConsultSettings.BasicConsultation basicDetails = consultSettings.basicSubscriptionDetails;
        if (basicDetails != null) {
            set("is_basic_enabled", basicDetails.basicEnabled);
        }
        // Uses the same keys as saveFollowupDetails. Without follow-up details only the allowed
        // flag drops to false; status, counts and validity keep their previous values.
        if (consultSettings.followupDetails != null) {
            set("is_ray_followup_allowed", Boolean.TRUE);
            set("is_ray_followup_enabled", consultSettings.followupDetails.isEnabled);
            set("followup_status", consultSettings.followupDetails.followupStatus);
            set("followup_free_followups", consultSettings.followupDetails.numOfFollowups);
            set("followup_validity_days", consultSettings.followupDetails.validityDays);
            set("followup_transaction_sms_enabled", consultSettings.followupDetails.transactionSmsEnabled);
        } else {
            set("is_ray_followup_allowed", Boolean.FALSE);
        }
        set("is_call_enabled", consultSettings.isCallEnabled);
        set("doctor_details_confirmed", consultSettings.doctorDetailsConfirmed);
    }

    @Override
    public void setIsVideoCallEnabled(boolean isEnabled) {
        set("is_call_dialog_shown", isEnabled);
    }

    /**
     * followupDetails must be non-null. It marks follow-ups allowed, matching the non-null branch
     * in saveConsultSettings.
     */
    public void saveFollowupDetails(ConsultSettings.FollowupDetails followupDetails) {
        set("is_ray_followup_allowed", Boolean.TRUE);
        set("is_ray_followup_enabled", followupDetails.isEnabled);
        set("followup_status", followupDetails.followupStatus);
        set("followup_free_followups", followupDetails.numOfFollowups);
        set("followup_validity_days", followupDetails.validityDays);
        set("followup_transaction_sms_enabled", followupDetails.transactionSmsEnabled);
    }

    @Override
    public long getLastSyncTime() {
        // Reads the key setServerTimeDifferenceMillis writes, with 0 when nothing was stored.
        return getLongPrefs("server_time_and_device_time_difference_in_millisecond", 0L);
    }

    public void setBankCardShown(boolean isShown) {
        set("is_bank_card_shown", isShown);
    }

    /**
     * Stores value under quick_questions plus the doctor id, so doctorId 42 gives key
     * quick_questions42. It then restamps the single shared quick_questions_sync_time with the
     * device clock, which restarts the freshness window for every doctor's cached entry, not just
     * this one.
     */
    @Override
    public void putInt(String value, int doctorId) {
        set("quick_questions" + doctorId, value);
        set("quick_questions_sync_time", System.currentTimeMillis());
    }

    /**
     * Each saveConsultSettings that carries paid details writes this key again.
     */
    public void setBankDetailsSubmitted(boolean isSubmitted) {
        set("bank_details_submitted", isSubmitted);
    }

    @Override
    public String getLabelForCode(int code) {
        // Age is measured from the shared stamp that putInt writes.
        long timeElapsed = System.currentTimeMillis() - getLongPrefs("quick_questions_sync_time");
        // An entry older than one day gives null instead of stale text: saved at 10:00 and read
        // one day and one millisecond later, it returns null. The test is strictly greater, so an
        // entry exactly one day old still reads. A device clock moved backwards gives a negative
        // age, which reads as fresh.
        if (timeElapsed > DateUtils.DAY_IN_MILLIS) {
            return null;
        }
        // code here plays the role of the doctor id suffix used by putInt.
        return getStringPrefs("quick_questions" + code);
    }

    /**
     * dashboard must be non-null. Every key is copied without guards, so each call overwrites all
     * of them.
     */
    public void saveDashboardDetails(ConsultDashboard.DashboardDetails dashboard) {
        set("consult_doctor_assigned_count", dashboard.assignedQuestionCount);
        set("consult_doctor_assigned_unanswered_count", dashboard.assignedUnansweredQuestionCount);
        set("consult_doctor_notification_count", dashboard.unreadNotificationCount);

        set("consult_doctor_answered_count", dashboard.answeredQuestionCount);
        set("consult_doctor_explore_answered_count", dashboard.exploreAnsweredCount);
        set("consult_doctor_votes_count", dashboard.voteCount);
        set("answer_views", dashboard.answerViews);
        set("answer_views_variance", dashboard.answerViewsVariance);
        set("consult_doctor_rating", dashboard.averageDoctorRating);

        set("people_helped", dashboard.peopleHelped);
        set("people_helped_variance", dashboard.peopleHelpedVariance);
        set("total_people_helped", dashboard.totalPeopleHelped);

        set("last_settled_amount", dashboard.lastSettledAmount);
        set("last_settled_amount_variance", dashboard.lastSettledAmountVariance);
        set("pending_settlement", dashboard.pendingSettlement);
        set("pending_settlement_variance", dashboard.pendingSettlementVariance);
    }

    public int getProfileFabricId() {
        return getIntegerPrefs("profile_fabric_id");
    }

    public String getProfileLocation() {
        return getStringPrefs("profile_location");
    }

    public String getProfileName() {
        return getStringPrefs("profile_name");
    }

    public String getProfilePhotoUrl() {
        return getStringPrefs("profile_photo_url");
    }

    public String getProfileSpeciality() {
        return getStringPrefs("profile_speciality");
    }

    @Override
    public void setRetryCount(int retryCount) {
        set("current_chat_thread_id", retryCount);
    }

    /**
     * saveConsultSettings writes fee again whenever paid details are present.
     */
    public void setFee(int fee) {
        set("fee", fee);
    }

    /**
     * Raw read of any key in this store. Callers share one namespace with the named keys of this
     * class.
     */
    @Override
    public String getString(String preferenceName) {
        return getStringPrefs(preferenceName);
    }

    public void setConsultOnboardingShown() {
        set("consult_onboarding_shown", Boolean.TRUE);
    }

    /**
     * Writes any key directly, so a caller can overwrite a key that the named getters here read.
     */
    @Override
    public void putString(String key, String value) {
        set(key, value);
    }

    /**
     * saveConsultSettings also writes this key on every call, and whichever runs last wins.
     */
    public void setConsultDoctorBlocked(boolean isBlocked) {
        set("is_consult_doctor_blocked", isBlocked);
    }

    /**
     * Keeps at most four comma-separated queries, newest first, in one string.
     */
    public void addRecentlySearched(String query) {
        String recentlySearched = getStringPrefs("recently_searched");
        // Below four entries the query is just prepended: "a,b,c" splits into 3 and becomes
        // "q,a,b,c". String.split drops trailing empty entries, so a trailing comma adds no count.
        // There is no duplicate check, and a query that contains a comma counts as several
        // entries.
        if (recentlySearched.split(",").length < 4) {
            set("recently_searched", query + "," + recentlySearched);
        } else {
            // Cutting at the last comma drops the oldest entry: "a,b,c,d" becomes "a,b,c", and
            // prepending q gives "q,a,b,c".
            int uptoIndex = recentlySearched.lastIndexOf(",");
            set("recently_searched", query + "," + recentlySearched.substring(0, uptoIndex));
        }
    }

    public void setDoctorInitData(String doctorInitData) {
        set("doctor_init_data", doctorInitData);
    }

    public void setDoctorInitLastSync(long lastSyncTime) {
        set("doctor_init_last_sync", lastSyncTime);
    }

    public void setEndConsultPromptShowTime(long millis) {
        set("end_consult_prompt_show", millis);
    }

    public String getBankDetailsStatus() {
        return getStringPrefs("bank_details_status");
    }

    public void setOwnerCardDisabled(boolean isDisabled) {
        set("is_owner_card_disabled", isDisabled);
    }

    public boolean isConsultOnboardingShown() {
        return getBooleanPrefs("consult_onboarding_shown");
    }

    public void setFollowupNoResponseViewedPopup(boolean isViewed) {
        set("is_followup_no_response_viewed_popup", isViewed);
    }

    public int getConsultStatus() {
        return getIntegerPrefs("consult_status");
    }

    public void setFollowupNoResponsePopupViewed(boolean isViewed) {
        set("is_followup_no_response_popup_viewed", isViewed);
    }

    public String getDoctorInitData() {
        return getStringPrefs("doctor_init_data");
    }

    public void setQnaCardShown(boolean isShown) {
        set("is_qna_card_shown", isShown);
    }

    public long getDoctorInitLastSync() {
        return getLongPrefs("doctor_init_last_sync");
    }

    public void setValidConsult(boolean isValid) {
        set("is_valid_consult", isValid);
    }

    public long getEndConsultPromptShowTime() {
        return getLongPrefs("end_consult_prompt_show");
    }

    public void setPublicQuestionResponded(boolean responded) {
        set("public_question_responded", responded);
    }

    public void setProfileFabricId(int fabricId) {
        set("profile_fabric_id", fabricId);
    }

    public void setProfileLocation(String location) {
        set("profile_location", location);
    }

    public void setProfileName(String name) {
        set("profile_name", name);
    }

    public void setProfilePhotoUrl(String photoUrl) {
        set("profile_photo_url", photoUrl);
    }

    public void setProfileSpeciality(String speciality) {
        set("profile_speciality", speciality);
    }

    public boolean isFollowupStatus() {
        return getBooleanPrefs("followup_status");
    }

    public void setConsultDashboardReload(boolean reload) {
        set("consult_dashboard_reload", reload);
    }

    public boolean isPaidStatus() {
        return getBooleanPrefs("paid_status");
    }

    public void setConsultant(boolean isConsultant) {
        set("is_consultant", isConsultant);
    }

    public String getPrimeOnlineActivePractice() {
        return getStringPrefs("prime_online_active_practice");
    }

    public void setOwner(boolean isOwner) {
        set("is_owner", isOwner);
    }

    public boolean isPublicQuestionResponded() {
        return getBooleanPrefs("public_question_responded");
    }

    public void setConsultSearchHintShown(boolean isShown) {
        set("is_consult_search_hint_shown", isShown);
    }

    public String getRecentlySearched() {
        return getStringPrefs("recently_searched");
    }

    public void setServerTimeDifferenceMillis(long time) {
        set("server_time_and_device_time_difference_in_millisecond", time);
    }

    public long getTimeSkewDialogShownTime() {
        return getLongPrefs("time_skew_dialog_shown_time");
    }

    public void setStatus(boolean isEnabled) {
        set("is_status", isEnabled);
    }

    public void setInstantConsultBannerShown(boolean isShown) {
        set("instant_consult_banner_shown", isShown);
    }

    /**
     * Stamps the current device time, which getTimeSkewDialogShownTime reads back.
     */
    public void setTimeSkewDialogShownTime() {
        set("time_skew_dialog_shown_time", System.currentTimeMillis());
    }
}
