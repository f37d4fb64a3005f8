/*
 * Connects the doctor's server profile, the local doctor content provider and the profile
 * preference store. After a sync, onDoctorSyncComplete and saveProfileToPreference classify the
 * user type. They then copy a doctor profile's identity, publish status, completion score and
 * first published practice into ProfilePreferenceUtils, where getDoctorProfileFromPreference and
 * the other getters read them back. Completion and publish checks query the content provider, with
 * isDoctorPublished preferring the cached status. getDiff sorts two lists of DiffInterface items,
 * matched by getId, into added, updated and deleted lists.
 */
package com.priridex.droid.profile.utils;

import android.content.Context;
import android.database.Cursor;

import com.priridex.droid.bridge.Service;
import com.priridex.droid.common.model.profile.BaseProfile;
import com.priridex.droid.common.model.profile.DiffInterface;
import com.priridex.droid.common.model.profile.DoctorProfile;
import com.priridex.droid.common.model.profile.DoctorsContract;
import com.priridex.droid.common.model.profile.PracticeProfile;
import com.priridex.droid.profile.network.ProfileRequestHelper;
import com.priridex.droid.profile.network.entity.GetLive;

import app.common.resource.ApiResponse;
import app.session2.ProfileDialogs;
import app.session2.SessionManager;
import app.util.AndroidUtils;
import app.util.CursorUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ProfileUtils extends AndroidUtils {

    /**
     * Status strings are compared case-insensitively: VERIFIED and PROFILE_PUBLISHED both count as
     * published, and PROFILE_INVALID marks the cached profile invalid.
     */
    public static final String VERIFIED = "VERIFIED";
    public static final String PROFILE_INVALID = "INVALID";
    public static final String PROFILE_PUBLISHED = "1";
    public static final int IMAGE_DIMENSION = 780;
    private Context mContext;
    private ProfilePreferenceUtils mProfilePreferenceUtils;

    /**
     * Leaves mContext and mProfilePreferenceUtils null, so instance methods that touch preferences
     * or the content resolver throw NullPointerException on an instance built this way.
     */
    public ProfileUtils() {
    }

    public ProfileUtils(Context context) {
        mContext = context;
        mProfilePreferenceUtils = new ProfilePreferenceUtils(mContext);
    }

    public static ProfileUtils newInstance(Context context) {
        return new ProfileUtils(context);
    }

    public int getProfileFabricId() {
        return mProfilePreferenceUtils.getProfileFabricId();
    }

    public String getProfileName() {
        return mProfilePreferenceUtils.getProfileName();
    }

    public int getDoctorProfileCompletionScore() {
        return mProfilePreferenceUtils.getProfileCompletionScore();
    }

    /**
     * Rebuilds a partial DoctorProfile from the cached fields, or returns null when the cached
     * fabric id is 0, meaning no doctor profile was saved. Specializations, relations and
     * verification are not filled in.
     */
    public DoctorProfile getDoctorProfileFromPreference() {
        int doctorId = mProfilePreferenceUtils.getProfileFabricId();
        if (doctorId != 0) {
            DoctorProfile doctorProfile = new DoctorProfile();
            doctorProfile.id = doctorId;
            doctorProfile.name = mProfilePreferenceUtils.getProfileName();
            doctorProfile.primaryContactNumber = mProfilePreferenceUtils.getProfileContactNumber();
            doctorProfile.primaryEmailAddress = mProfilePreferenceUtils.getProfileEmailAddress();
            doctorProfile.defaultPhotoUrl = mProfilePreferenceUtils.getProfilePhotoUrl();
            doctorProfile.city.name = mProfilePreferenceUtils.getProfileLocation();
            doctorProfile.experienceYears = mProfilePreferenceUtils.getProfileExperience();
            return doctorProfile;
        }
        return null;
    }

    public boolean hasCompleteProfile() {
        // Needs an exact 100. The stored score is the percentage score times 100, truncated to
        // int, so a score of 0.996 is stored as 99 and does not count as complete.
        return mProfilePreferenceUtils.getProfileCompletionScore() == 100;
    }

    @Deprecated
    public DoctorProfile getDoctorProfileFromCursor() {
        // Only the first provider row is read; a row whose fabric_id is 0 is treated as no
        // profile.
        Cursor cursor = mContext.getContentResolver()
                .query(DoctorsContract.CONTENT_URI, DoctorsContract.FULL_PROJECTION, null, null,
                        null);

        if (!CursorUtils.isEmptyCursor(cursor) && cursor.moveToFirst()) {

            int doctorId = cursor.getInt(cursor.getColumnIndex("fabric_id"));

            if (doctorId != 0) {
                DoctorProfile doctor = DoctorProfile.getFabricDoctorProfile(cursor);
                // A found row also refreshes all cached preference fields and the completion
                // score.
                saveDoctorProfileToPreference(doctor);
                mProfilePreferenceUtils.setProfileCompletionScore((int) (ProfileCompletion
                        .getDoctorScore(doctor).getPercentageScore() * 100));
                // The cursor is closed on both return paths.
                CursorUtils.closeCursor(cursor);
                return doctor;
            }
        }

        CursorUtils.closeCursor(cursor);
        return null;
    }

    /**
     * Result holder for getDiff; all three lists start empty, not null.
     */
    public static final class DiffObject<T> {
        public ArrayList<T> added;
        public ArrayList<T> updated;
        public ArrayList<T> deleted;

        public DiffObject() {
            added = new ArrayList<>();
            updated = new ArrayList<>();
            deleted = new ArrayList<>();
        }

        /**
         * True when any of the three lists has an entry.
         */
        public boolean hasDiff() {
            return !isEmptyList(added)
                    || !isEmptyList(updated)
                    || !isEmptyList(deleted);
        }
    }

    /**
     * Case-insensitive match on owner or administrator. An empty list gives false, and a null role
     * throws on equalsIgnoreCase.
     */
    public boolean isOwnerOrAdmin(List<String> roles) {
        for (String role: roles) {
            if (role.equalsIgnoreCase(ProfilePreferenceUtils.PROFILE_OWNER)
                    || role.equalsIgnoreCase("administrator")) {
                return true;
            }
        }
        return false;
    }

    public void saveProfileToPreference(FabricProfile fabricProfile, SessionManager sessionManager) {
        // A doctor profile with a non-zero id takes precedence over owner status: the user type
        // becomes doctor and the PROFILE service is enabled in the session. Otherwise owner or an
        // empty type is stored.
        if (fabricProfile.doctorProfile != null && fabricProfile.doctorProfile.id != 0) {
            mProfilePreferenceUtils.setProfileUserType(
                    ProfilePreferenceUtils.PROFILE_DOCTOR);
            sessionManager.setServiceEnabled(Service.PROFILE, true);
        } else if (fabricProfile.checkIsOwnerType()) {
            mProfilePreferenceUtils.setProfileUserType(
                    ProfilePreferenceUtils.PROFILE_OWNER);
        } else {
            mProfilePreferenceUtils.setProfileUserType(
                    "");
        }
        // Runs for every branch but does nothing when doctorProfile is null or has id 0, so an
        // owner-only user keeps any previously cached doctor fields.
        saveDoctorProfileToPreference(fabricProfile.doctorProfile);
    }

    public void saveDoctorProfileToPreference(DoctorProfile doctorProfile) {
        if (doctorProfile != null && doctorProfile.id != 0) {
            String doctorPublishStatus = doctorProfile.verification.verificationStatus;
            // The invalid flag is reset first and set again only for an INVALID status, so it
            // reflects the profile being saved.
            mProfilePreferenceUtils.set(ProfilePreferenceUtils.DOCTOR_PROFILE_INVALID, Boolean.FALSE);
            // For VERIFIED or 1, the publish-request flag is cleared and the status cached, which
            // lets isDoctorPublished skip the provider query. Other statuses leave any earlier
            // cached status in place.
            if (!isEmptyString(doctorPublishStatus)
                    && (VERIFIED.equalsIgnoreCase(doctorPublishStatus)
                    || PROFILE_PUBLISHED.equalsIgnoreCase(doctorPublishStatus))) {
                //Remove publish request sent info from preference
                mProfilePreferenceUtils.set(ProfilePreferenceUtils
                        .PUBLISH_REQUEST_SENT, Boolean.FALSE);
                mProfilePreferenceUtils.set(ProfilePreferenceUtils
                        .DOCTOR_PUBLISH_STATUS, doctorPublishStatus);
            } else if (PROFILE_INVALID.equalsIgnoreCase(doctorPublishStatus)) {
                mProfilePreferenceUtils.set(ProfilePreferenceUtils.DOCTOR_PROFILE_INVALID, Boolean.TRUE);
            }
            mProfilePreferenceUtils.setProfileName(doctorProfile.name);
            // Only the first specialization's subspecialization name is cached; with no
            // specializations the earlier speciality stays.
            if (!isEmptyList(doctorProfile.specializations)) {
                mProfilePreferenceUtils.setProfileSpeciality(
                        doctorProfile.specializations
                                .get(0)
                                .subSpecialization
                                .subspecialization
                );
            }
            mProfilePreferenceUtils.setProfilePhotoUrl(doctorProfile.defaultPhotoUrl);
            mProfilePreferenceUtils.setProfileLocation(doctorProfile.city.name);
            mProfilePreferenceUtils.setProfileFabricId(doctorProfile.id);
            mProfilePreferenceUtils.setProfileContactNumber(doctorProfile.primaryContactNumber);
            mProfilePreferenceUtils.setProfileEmailAddress(doctorProfile.primaryEmailAddress);
            mProfilePreferenceUtils.setProfileExperience(doctorProfile.experienceYears);
            // The percentage score is scaled by 100 and truncated by the int cast before storing.
            mProfilePreferenceUtils.setProfileCompletionScore((int) (ProfileCompletion
                    .getDoctorScore(doctorProfile).getPercentageScore() * 100));

            List<BaseProfile.Relations> relations = doctorProfile.relations;
            // Without relations, the primary practice fields keep their earlier values.
            if (relations == null || relations.isEmpty()) {
                return;
            }
            // The first relation that is itself published and points at a published practice
            // becomes the primary practice; later relations are ignored.
            for (BaseProfile.Relations relation : relations) {
                if (relation != null && relation.published) {
                    PracticeProfile practiceProfile = relation.practice;
                    if (practiceProfile != null && practiceProfile.published) {
                        mProfilePreferenceUtils.setPrimaryPracticeName(practiceProfile.name);
                        mProfilePreferenceUtils.setPrimaryPracticeId(
                                String.valueOf(relation.practice.id));
                        return;
                    }
                }
            }
        }
    }

    /**
     * Builds one Specialities per map entry, with the key as the id (narrowed from long to int)
     * and the value as the name. values() and keySet() of the same unmodified HashMap iterate in
     * matching order, so index i pairs each key with its own value. Each loop pass copies both
     * collections to arrays again.
     */
    public static ArrayList<BaseProfile.Specialities> getSpecialitiesFromMap(
            HashMap<Long, String> mHashMap) {
        ArrayList<BaseProfile.Specialities> specialities = new ArrayList<>();
        for (int index = 0; index < mHashMap.size(); index++) {
            BaseProfile.Specialities speciality = new BaseProfile.Specialities();
            speciality.subSpecialization.subspecialization =
                    (String) mHashMap.values().toArray()[index];
            speciality.subSpecialization.id = (int) ((long) mHashMap.keySet()
                    .toArray()[index]);
            specialities.add(speciality);
        }
        return specialities;
    }

    public boolean isDoctorInvalid() {
        // Defaults to false when the flag was never written.
        return mProfilePreferenceUtils.getBooleanPrefs(ProfilePreferenceUtils
                .DOCTOR_PROFILE_INVALID, Boolean.FALSE);
    }

    /**
     * Unlike hasCompleteProfile, this parses the first provider row and asks ProfileCompletion
     * directly, so it does not depend on the cached score.
     */
    public boolean isDoctorProfileComplete() {
        boolean isComplete = false;
        Cursor cursor = mContext.getContentResolver().query(DoctorsContract.CONTENT_URI,
                DoctorsContract.FULL_PROJECTION, null, null, null);
        if (!CursorUtils.isEmptyCursor(cursor) && cursor.moveToFirst()) {
            DoctorProfile doctorProfile = DoctorProfile.getFabricDoctorProfile(cursor);
            if (doctorProfile != null && ProfileCompletion
                    .getDoctorScore(doctorProfile).isComplete()) {
                isComplete = true;
            }
        }
        CursorUtils.closeCursor(cursor);
        return isComplete;
    }

    public boolean isDoctorPublished() {
        String doctorPublishStatus = mProfilePreferenceUtils.getStringPrefs(
                ProfilePreferenceUtils.DOCTOR_PUBLISH_STATUS);
        // Falls back to the status column of the first provider row only when no status is cached;
        // saveDoctorProfileToPreference caches only VERIFIED or 1.
        if (AndroidUtils.isEmptyString(doctorPublishStatus)) {
            Cursor cursor = mContext.getContentResolver().query(DoctorsContract.CONTENT_URI,
                    new String[]{"status"}, null, null, null);
            if (!CursorUtils.isEmptyCursor(cursor) && cursor.moveToFirst()) {
                doctorPublishStatus = cursor.getString(cursor.getColumnIndex("status"));
            }
            CursorUtils.closeCursor(cursor);
        }

        return !AndroidUtils.isEmptyString(doctorPublishStatus)
                && (VERIFIED.equalsIgnoreCase(doctorPublishStatus)
                || PROFILE_PUBLISHED.equalsIgnoreCase(doctorPublishStatus));
    }

    public boolean isProfileLive() {
        return mProfilePreferenceUtils.getIsLive();
    }

    public static String getPrimaryPracticeId(Context context) {
        return new ProfilePreferenceUtils(context).getPrimaryPracticeId();
    }

    public static String getPrimaryPracticeName(Context context) {
        ProfilePreferenceUtils profilePreferenceUtils = new ProfilePreferenceUtils(context);
        return profilePreferenceUtils.getPrimaryPracticeName();
    }

    public static boolean hasFeedbackEnabledForAllPractices(Context context) {
        return new ProfilePreferenceUtils(context).hasFeedbackEnabledForAllPractices();
    }

    public static void onDoctorSyncComplete(ProfileUtils profileUtils,
                                            ProfileDialogs profileDialogs,
                                            ProfilePreferenceUtils preferenceUtils,
                                            ApiResponse<FabricProfile> response,
                                            SessionManager sessionManager) {
        // Failed responses, null responses and responses without data are ignored.
        if (response != null && response.data != null && response.success) {
            profileUtils.saveProfileToPreference(response.data, sessionManager);

            if (response.data.doctorProfile != null && response.data.doctorProfile.id != 0) {
                // Pending profile dialogs are cleared only once a doctor profile with a non-zero
                // id arrives.
                profileDialogs.clearDialog();
            }
            // Called for every successful response, including owner-only ones without a doctor
            // profile.
            ProfileCompletion.setProfileCompletionFlags(preferenceUtils, response.data);
        }
    }

    public static void updateLiveStatus(ApiResponse<FabricProfile> response,
                                        ProfileRequestHelper requestHelper,
                                        ProfilePreferenceUtils utils) {
        if (response != null && response.data != null && response.success) {
            // With no doctor profile, the live status is requested for id 0.
            int doctorId = 0;
            if (response.data.doctorProfile != null) {
                doctorId = response.data.doctorProfile.id;
            }
            ApiResponse<GetLive> apiResponse = requestHelper.getLiveStatus(doctorId);
            // When the request fails, the cached live flag is left unchanged.
            if (apiResponse != null && apiResponse.success) {
                utils.setIsLive(apiResponse.data.isLive);
            }
        }
    }

    /**
     * One index range walks the old list and then the new one: indices below oldList.size() read
     * oldList, and the rest read newList at index minus that size. Ids collect into one set and
     * each list into a map keyed by getId, so a repeated id within one list keeps its last item.
     * For example, old [a,b] and new [b',c] give added c, deleted a, and updated b' when
     * b.equals(b') is false.
     */
    public static <T extends DiffInterface> DiffObject<T> getDiff(ArrayList<T> oldList,
                                                                  ArrayList<T> newList) {
        DiffObject<T> diff = new DiffObject<>();
        HashMap<String, T> oldMap = new HashMap<>();
        HashMap<String, T> newMap = new HashMap<>();
        Set<String> ids = new HashSet<>();
        for (int index = 0; index < newList.size() + oldList.size(); index++) {
            if (index < oldList.size()) {
                ids.add(oldList.get(index).getId());
                oldMap.put(oldList.get(index).getId(), oldList.get(index));
            } else {
                ids.add(newList.get(index - oldList.size()).getId());
                newMap.put(newList.get(index - oldList.size()).getId(),
                        newList.get(index - oldList.size()));
            }
        }

        // Output order follows HashSet iteration, not the order of either list.
        for (String id : ids) {
            if (!oldMap.containsKey(id)) {
                diff.added.add(newMap.get(id));
            } else if (!newMap.containsKey(id)) {
                diff.deleted.add(oldMap.get(id));
            } else {
                // An id present in both lists counts as updated only when equals differs, so a
                // DiffInterface type needs a content-based equals for changes to be detected.
                if (!oldMap.get(id).equals(newMap.get(id))) {
                    diff.updated.add(newMap.get(id));
                }
            }
        }
        return diff;
    }
}
