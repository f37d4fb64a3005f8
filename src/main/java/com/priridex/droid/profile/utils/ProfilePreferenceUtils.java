/*
 * Wraps one named preference store with typed getters and setters for the signed-in user's cached
 * profile data. That data covers identity fields, the primary practice, publish and live flags,
 * selected claim ids and completion markers. Each accessor pairs a key constant with the inherited
 * getIntegerPrefs, getStringPrefs, getBooleanPrefs or set calls, and every instance is built on
 * the same store name. ProfileUtils fills most of these fields from a downloaded doctor profile.
 * ProfileStatusHelper reads the live, id and claim values to choose which screen to open.
 */
package com.priridex.droid.profile.utils;

import android.content.Context;

import app.util.PreferenceStore;

public class ProfilePreferenceUtils extends PreferenceStore {

    /**
     * Store name handed to the superclass; every instance opens this one store, so all keys below
     * live side by side in it.
     */
    private static final String PROFILE_PREFERENCES = "profile_preferences";
    /**
     * The string values of these keys are what is persisted, so changing one leaves values saved
     * under the old string unreadable through the new key.
     */
    private static final String PROFILE_FABRIC_ID = "profile_fabric_id";
    private static final String PROFILE_NAME = "profile_name";
    /**
     * This key holds the value written by setProfileContactNumber and read by
     * getProfileContactNumber.
     */
    private static final String PROFILE_CONTACT_NAME = "profile_contact_name";
    /**
     * Public so callers can use the key directly; getPrimaryPracticeId reads it with an
     * empty-string fallback.
     */
    public static final String PROFILE_PRIMARY_PRACTICE_ID = "profile_primary_practice_id";
    public static final String PROFILE_PRIMARY_PRACTICE_NAME = "profile_primary_practice_name";
    private static final String PROFILE_PHOTO_URL = "profile_photo_url";
    private static final String PROFILE_LOCATION = "profile_location";
    private static final String PROFILE_EXPERIENCE = "profile_experience";
    private static final String PROFILE_SPECIALITY = "profile_speciality";
    private static final String PROFILE_EMAIL_ADDRESS = "profile_email_address";
    private static final String PROFILE_COMPLETION_SCORE = "profile_completion_score";
    /**
     * Read with a default of true, so feedback counts as enabled until false is explicitly stored.
     */
    public static final String HAS_FEEDBACK_ENABLED_FOR_ALL_PRACTICES =
            "has_feedback_enabled_for_all_practices";
    public static final String PRACTICE_CREATED = "practice_created";
    /**
     * PROFILE_OWNER and PROFILE_DOCTOR are stored values, not keys: ProfileUtils writes one of
     * them under PROFILE_USER_TYPE, and PROFILE_OWNER is also matched case-insensitively as a role
     * name.
     */
    public static final String PROFILE_OWNER = "owner";
    public static final String PROFILE_DOCTOR = "doctor";

    private static final String PROFILE_USER_TYPE = "profile_user_type";
    private static final String PROFILE_DOCTOR_CLAIM = "profile_doctor_claim";
    /**
     * The publish-status, invalid and request-sent keys are written directly through set() by
     * ProfileUtils.saveDoctorProfileToPreference rather than through named accessors here.
     */
    public static final String DOCTOR_PROFILE_IS_LIVE = "doctor_profile_is_live";
    public static final String DOCTOR_PUBLISH_STATUS = "doctor_publish_status";
    public static final String DOCTOR_PROFILE_INVALID = "doctor_profile_invalid";
    public static final String PUBLISH_REQUEST_SENT = "publish_request_sent";
    public static final String PROFILE_REMINDER_TIME = "profile_reminder_time";
    public static final String PROFILE_REMINDER_STATUS = "profile_reminder_status";
    public static final String CLINIC_PROFILE_V3_COMPLETION = "clinic_profile_v3_completion";
    public static final String DOCTOR_PROFILE_V3_COMPLETION = "doctor_profile_v3_completion";
    public static final String CLINIC_PROOF_V3_COMPLETION = "clinic_proof_v3_completion";
    public static final String DOCTOR_PROOF_V3_COMPLETION = "doctor_proof_v3_completion";

    /**
     * The stored strings for the selected ids differ from the constant names; keep the strings as
     * they are so values already saved can still be read.
     */
    private static final String PROFILE_SELECTED_DOCTOR_ID = "profile_doctor_claim_id";
    private static final String PROFILE_SELECTED_PRACTICE_ID = "profile_practice_claim_id";

    public ProfilePreferenceUtils(Context context) {
        super(context, PROFILE_PREFERENCES);
    }

    /**
     * Defaults to 0 when nothing is stored; ProfileUtils.hasCompleteProfile treats exactly 100 as
     * complete.
     */
    public int getProfileCompletionScore() {
        return getIntegerPrefs(PROFILE_COMPLETION_SCORE, 0);
    }

    public void setProfileCompletionScore(int value) {
        set(PROFILE_COMPLETION_SCORE, value);
    }

    public int getProfileExperience() {
        return getIntegerPrefs(PROFILE_EXPERIENCE, 0);
    }

    public void setProfileExperience(int value) {
        set(PROFILE_EXPERIENCE, value);
    }

    public String getProfileSpeciality() {
        return getStringPrefs(PROFILE_SPECIALITY);
    }

    public void setProfileSpeciality(String value) {
        set(PROFILE_SPECIALITY, value);
    }

    public String getProfileEmailAddress() {
        return getStringPrefs(PROFILE_EMAIL_ADDRESS);
    }

    public void setProfileEmailAddress(String value) {
        set(PROFILE_EMAIL_ADDRESS, value);
    }

    /**
     * Callers compare the result with 0 to decide whether a doctor profile is cached, e.g.
     * getDoctorProfileFromPreference then returns null and handleCreateProfileClick routes to the
     * claim or onboarding screens.
     */
    public int getProfileFabricId() {
        return getIntegerPrefs(PROFILE_FABRIC_ID);
    }

    public void setProfileFabricId(int fabricId) {
        set(PROFILE_FABRIC_ID, fabricId);
    }

    public String getProfileName() {
        return getStringPrefs(PROFILE_NAME);
    }

    public void setProfileName(String profileName) {
        set(PROFILE_NAME, profileName);
    }

    public void setFeedbackEnabledForAllPractices(boolean value) {
        set(HAS_FEEDBACK_ENABLED_FOR_ALL_PRACTICES, value);
    }

    public boolean hasFeedbackEnabledForAllPractices() {
        return getBooleanPrefs(HAS_FEEDBACK_ENABLED_FOR_ALL_PRACTICES, Boolean.TRUE);
    }

    public void setProfilePhotoUrl(String photoUrl) {
        set(PROFILE_PHOTO_URL, photoUrl);
    }

    public String getProfilePhotoUrl() {
        return getStringPrefs(PROFILE_PHOTO_URL);
    }

    public void setProfileLocation(String location) {
        set(PROFILE_LOCATION, location);
    }

    public String getProfileLocation() {
        return getStringPrefs(PROFILE_LOCATION);
    }

    public void setProfileContactNumber(String contactNumber) {
        set(PROFILE_CONTACT_NAME, contactNumber);
    }

    public String getProfileContactNumber() {
        return getStringPrefs(PROFILE_CONTACT_NAME);
    }

    public void setPrimaryPracticeName(String practiceName) {
        set(PROFILE_PRIMARY_PRACTICE_NAME, practiceName);
    }

    /**
     * Returns an empty string when no primary practice was saved, e.g. when no relation in the
     * saved doctor profile was a published relation to a published practice.
     */
    public String getPrimaryPracticeName() {
        return getStringPrefs(PROFILE_PRIMARY_PRACTICE_NAME, "");
    }

    public void setPrimaryPracticeId(String practicId) {
        set(PROFILE_PRIMARY_PRACTICE_ID, practicId);
    }

    public String getPrimaryPracticeId() {
        return getStringPrefs(PROFILE_PRIMARY_PRACTICE_ID, "");
    }

    public void setProfileUserType(String type) {
        set(PROFILE_USER_TYPE, type);
    }

    public String getProfileUserType() {
        return getStringPrefs(PROFILE_USER_TYPE);
    }

    public void setProfileDoctorClaim(boolean status) {
        set(PROFILE_DOCTOR_CLAIM, status);
    }

    /**
     * ProfileStatusHelper reads this to choose between the dashboard or progress screen and the
     * claim screen.
     */
    public boolean getProfileDoctorClaim() {
        return getBooleanPrefs(PROFILE_DOCTOR_CLAIM);
    }

    public void setIsLive(boolean isLive) {
        set(DOCTOR_PROFILE_IS_LIVE, isLive);
    }

    /**
     * Set by ProfileUtils.updateLiveStatus from the server's live-status response;
     * handleCreateProfileClick combines it with the fabric id to pick the next screen.
     */
    public boolean getIsLive() {
        return getBooleanPrefs(DOCTOR_PROFILE_IS_LIVE);
    }

    public void setSelectedDoctorProfileId(int id) {
        set(PROFILE_SELECTED_DOCTOR_ID, id);
    }

    public int getSelectedDoctorProfileId() {
        return getIntegerPrefs(PROFILE_SELECTED_DOCTOR_ID);
    }

    public void setSelectedPracticeProfileId(int id) {
        set(PROFILE_SELECTED_PRACTICE_ID, id);
    }

    public int getSelectedPracticeProfileId() {
        return getIntegerPrefs(PROFILE_SELECTED_PRACTICE_ID);
    }

    /**
     * The V3 completion markers are plain strings; this class stores whatever status text it is
     * given and gives it no meaning.
     */
    public void setClinicProofV3Completion(String status) {
        set(CLINIC_PROOF_V3_COMPLETION, status);
    }

    public String getClinicProofV3Completion() {
        return getStringPrefs(CLINIC_PROOF_V3_COMPLETION);
    }

    public void setDoctorProofV3Completion(String status) {
        set(DOCTOR_PROOF_V3_COMPLETION, status);
    }

    public String getDoctorProofV3Completion() {
        return getStringPrefs(DOCTOR_PROOF_V3_COMPLETION);
    }

    public void setClinicProfileV3Completion(String status) {
        set(CLINIC_PROFILE_V3_COMPLETION, status);
    }

    public String getClinicProfileV3Completion() {
        return getStringPrefs(CLINIC_PROFILE_V3_COMPLETION);
    }

    public void setDoctorProfileV3Completion(String status) {
        set(DOCTOR_PROFILE_V3_COMPLETION, status);
    }

    public String getDoctorProfileV3Completion() {
        return getStringPrefs(DOCTOR_PROFILE_V3_COMPLETION);
    }
}
