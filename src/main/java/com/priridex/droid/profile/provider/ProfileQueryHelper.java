/*
 * Turns doctor and practice profile objects into ContentProviderOperation batches for four local
 * tables: doctors, practices, relations and practice timings. Two private builders flatten a
 * profile into ContentValues: nested lists become aligned bracketed id strings and JSON name
 * arrays, one registration is picked, and the photo-proof columns are filled. Public methods wrap
 * these values in insert, update or delete operations and append them to a list the caller owns.
 * Nothing is run here, and order in the list matters: a relation insert takes its practice_id by
 * back reference from the operation just before it, so the list must be applied as one batch. The
 * stored Context supplies preferences and the current account id.
 */
package com.priridex.droid.profile.provider;

import android.content.ContentProviderOperation;
import android.content.ContentValues;
import android.content.Context;

import com.google.gson.Gson;
import com.priridex.droid.account.utils.AccountUtils;
import com.priridex.droid.common.model.profile.BaseProfile;
import com.priridex.droid.common.model.profile.DoctorProfile;
import com.priridex.droid.common.model.profile.DoctorsContract;
import com.priridex.droid.common.model.profile.PracticeProfile;
import com.priridex.droid.common.model.profile.PracticeTimingsContract;
import com.priridex.droid.common.model.profile.PracticesContract;
import com.priridex.droid.common.model.profile.RelationsContract;
import com.priridex.droid.profile.network.entity.GetClaim;
import com.priridex.droid.profile.network.entity.GetDoctorClaimRequest;
import com.priridex.droid.profile.network.entity.GetDoctorRelations;
import com.priridex.droid.profile.network.entity.GetPracticeClaimRequest;
import com.priridex.droid.profile.utils.FabricProfile;
import com.priridex.droid.profile.utils.ProfilePreferenceUtils;

import app.util.CrashLogger;
import app.util.AndroidUtils;
import app.util.PrefsHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Content provider insert/update operations are built here
 */
public class ProfileQueryHelper {

    /**
     * DO NOT change the order of this array, the code depends on the order to
     * map the days of week
     */
    private static final String WEEK_DAYS[] = new String[]{"Mon-Fri", "Monday", "Tuesday",
            "Wednesday", "Thursday", "Friday", "Saturday", "Sunday"};
    
    /**
     * Used to read the current user id preference, the user account id and the profile
     * preferences; never replaced after construction.
     */
    private Context mContext;

    /**
     * Values matched against PhotoProof.type in the switch in insertDoctorPhotoProofContentValues;
     * a proof whose type equals none of them is ignored there.
     */
    public static final class ProofType {
        public static final String IDENTIFICATION_PROOF = "ID_PROOF";
        public static final String EDUCATION_PROOF = "QUALIFICATION_PROOF";
        public static final String REGISTRATION_PROOF = "REGISTRATION_PROOF";

        /**
         * The private constructor means the class only holds constants and cannot be instantiated.
         */
        private ProofType() {
            //Dont allow instance init
        }
    }

    /**
     * The context is kept for the life of the helper and is read by the value builders and the
     * claim methods.
     */
    public ProfileQueryHelper(Context context) {
        this.mContext = context;
    }

    /**
     * Method to build the doctor content values used while inserting in a batch via {@link ContentProviderOperation}
     *
     * @param doctorProfile
     * @return content values
     */
    private ContentValues getDoctorContentValues(final DoctorProfile doctorProfile) {

        // Starts from the values the profile itself produces for the full doctor projection; every
        // put below adds to or overwrites keys in this same object.
        final ContentValues doctorCv = doctorProfile.getContentValues(DoctorsContract.FULL_PROJECTION);

        // Read here but only used near the end, where the proofs fill the photo-proof columns.
        final ArrayList<BaseProfile.PhotoProof> proofURLs = doctorProfile.photoProofs;

        // These three id lists and the three JSON arrays below are parallel: position k in each
        // describes the same kept qualification, so a value must be added to all six or to none.
        final ArrayList<String> qualificationFabricIdArrList = new ArrayList<>();
        final ArrayList<String> qualificationMasterIdArrList = new ArrayList<>();
        final ArrayList<String> qualificationCollegeMasterIdArrList = new ArrayList<>();

        final JSONArray qualificationJsonArr = new JSONArray();
        final JSONArray qualificationCollegeJsonArr = new JSONArray();
        final JSONArray qualificationCompletionYearJsonArr = new JSONArray();
        final ArrayList<BaseProfile.Qualifications> qualificationArray = doctorProfile.qualifications;

        if (!AndroidUtils.isEmptyList(qualificationArray)) {
            final int qualificationSize = qualificationArray.size();

            for (int i = 0; i < qualificationSize; i++) {

                final BaseProfile.Qualifications currQualifications = qualificationArray.get(i);

                final BaseProfile.Qualifications.Qualification qualification = currQualifications.qualification;

                final int qualificationMaster = qualification.id;

                final String qualificationName = qualification.name;

                // An empty year is stored as "" rather than dropped, so the year array stays as
                // long as the name array.
                final String completionYear = AndroidUtils.isEmptyString(currQualifications.completionYear) ?
                        "" : currQualifications.completionYear;

                // The skip comes before any list is touched, which keeps all six lists aligned.
                // For example, with three qualifications where the second has an empty name, each
                // list ends up with two entries.
                if (AndroidUtils.isEmptyString(qualificationName)) continue;

                qualificationFabricIdArrList.add(String.valueOf(currQualifications.id));
                qualificationMasterIdArrList.add(String.valueOf(qualificationMaster));
                String collegeName = "";
                String collegeMaster = "";
                final BaseProfile.Qualifications.College college = currQualifications.college;
                if (college != null) {
                    // A college that is present but has no name still yields "", so the college
                    // name array keeps one entry per kept qualification.
                    collegeName = AndroidUtils.isEmptyString(college.name) ? "" : currQualifications.college.name;
                    collegeMaster = AndroidUtils.isEmptyString(currQualifications.college.id) ?
                            "" : currQualifications.college.id;
                }
                // When college is null, collegeMaster is still "" here, so this list stays aligned
                // with the others.
                qualificationCollegeMasterIdArrList.add(collegeMaster);
                try {
                    // Values are appended at each array's running length, so skipped entries leave
                    // no null slots and the names stay aligned with the id lists.
                    qualificationJsonArr.put(qualificationJsonArr.length(), qualificationName);
                    qualificationCompletionYearJsonArr.put(qualificationCompletionYearJsonArr.length(), completionYear);
                    qualificationCollegeJsonArr.put(qualificationCollegeJsonArr.length(), collegeName);
                } catch (JSONException e) {
                    CrashLogger.logThrowable(e);
                    // Returns early with only the projection values. None of the qualification,
                    // speciality, registration, proof or claim columns are added.
                    return doctorCv;
                }
            }
        }

        final ArrayList<BaseProfile.DoctorPhoto> photos = doctorProfile.photos;

        if (!AndroidUtils.isEmptyList(photos)) {
            for (BaseProfile.DoctorPhoto doctorPhoto : photos) {
                // Each default photo overwrites the column, so if several are marked default, the
                // last one in the list wins.
                if (doctorPhoto.photoDefault) {
                    doctorCv.remove("default_photo");
                    doctorCv.put("default_photo", doctorPhoto.photoUrl);
                }
            }
        }

        final ArrayList<BaseProfile.Specialities> specializations = doctorProfile.specializations;

        final ArrayList<String> specializationFabricIDArrList = new ArrayList<>();
        final ArrayList<String> specializationMasterIDArrList = new ArrayList<>();

        final JSONArray specialityJsonArr = new JSONArray();
        final JSONArray registrationRequiredJsonArr = new JSONArray();

        if (!AndroidUtils.isEmptyList(specializations)) {
            final int specializationsCount = specializations.size();
            for (int i = 0; i < specializationsCount; i++) {

                String subSpeciality;
 				
                final BaseProfile.Specialities currSpecializations = specializations.get(i);

                final BaseProfile.Specialities.SubSpecialization subSpecialization = currSpecializations.subSpecialization;
                subSpeciality = subSpecialization.subspecialization;
                boolean registrationRequired = subSpecialization.registrationRequired;

                // An empty sub-speciality name skips the entry before any list is touched, which
                // keeps the two id lists and the two JSON arrays the same length.
                if (AndroidUtils.isEmptyString(subSpeciality)) continue;

                specializationFabricIDArrList.add(String.valueOf(currSpecializations.id));
                specializationMasterIDArrList.add(String.valueOf(currSpecializations.subSpecialization.id));
                try {
                    specialityJsonArr.put(specialityJsonArr.length(), subSpeciality);
                    // Booleans go into the JSON array as literals, so two entries give a string
                    // like [true,false] rather than quoted text.
                    registrationRequiredJsonArr.put(registrationRequiredJsonArr.length(), registrationRequired);
                } catch (JSONException e) {
                    CrashLogger.logThrowable(e);
                    // Unlike the qualification loop above, this path returns null and not the
                    // partially built values.
                    return null;
                }
            }
        }

        // Registration details
        final ArrayList<BaseProfile.Registrations> registrationsArr = doctorProfile.registrations;

        // These defaults are what gets stored when there are no registrations. The verified flag
        // is stored as the text "true" or "false".
        String verified = String.valueOf(false);
        String registrationId = "";
        String registrationNumber = "";
        String registrationYear = "";
        String registrationCouncil = "";
        String registrationCouncilId = "";

        if (!AndroidUtils.isEmptyList(registrationsArr)) {
            int i = 0;
            for (BaseProfile.Registrations registrations : registrationsArr) {
                // Fields are taken from the first registration and then overwritten by the first
                // verified one, where the loop stops. For [A unverified, B unverified, C
                // verified]: A is copied at i=0, B is passed over, and C is copied with verified
                // "true". If none is verified, A's fields stay with verified "false".
                if (i == 0 || registrations.mIsVerified) {
                    registrationId = String.valueOf(registrations.id);
                    registrationNumber = String.valueOf(registrations.registrationNumber);
                    final int year = registrations.registrationYear;
                    // A year of zero or less is treated as unknown and stored as "".
                    registrationYear = year > 0 ? String.valueOf(year) : "";
                    final BaseProfile.RegistrationCouncil council = registrations.registrationCouncil;
                    if (council != null) {
                        registrationCouncil = String.valueOf(council.name);
                        registrationCouncilId = String.valueOf(council.id);
                    } else {
                        registrationCouncil = "";
                        registrationCouncilId = "";
                    }
                }

                if (registrations.mIsVerified) {
                    verified = String.valueOf(true);
                    break;
                }
                i = i + 1;
            }
        }

        // ArrayList.toString gives a bracketed, comma-separated form without quotes, such as "[12,
        // 15]". The JSONArray columns hold quoted JSON, such as ["MBBS","MD"]. Readers of these
        // columns must parse the two formats differently.
        doctorCv.put("qualifications_fabric", qualificationFabricIdArrList.toString());
        doctorCv.put("qualifications_master", qualificationMasterIdArrList.toString());
        doctorCv.put("qualifications_name", qualificationJsonArr.toString());
        doctorCv.put("qualifications_completion_year", qualificationCompletionYearJsonArr.toString());
        doctorCv.put("qualifications_college_master", qualificationCollegeMasterIdArrList.toString());
        doctorCv.put("qualifications_college_name", qualificationCollegeJsonArr.toString());

        doctorCv.put("specializations_fabric", specializationFabricIDArrList.toString());
        doctorCv.put("specializations_master", specializationMasterIDArrList.toString());
        doctorCv.put("specializations_name", specialityJsonArr.toString());
        doctorCv.put("specializations_registration_required", registrationRequiredJsonArr.toString());

        doctorCv.put("registration_verified", verified);
        doctorCv.put("registration_fabric_id", registrationId);
        doctorCv.put("registration_number", registrationNumber);
        doctorCv.put("registration_year", registrationYear);
        doctorCv.put("registration_council_fabric_id", registrationCouncilId);
        doctorCv.put("registration_council_name", registrationCouncil);
        // Runs after the registration puts and fills the identification, qualification and
        // registration photo columns from the proofs.
        insertDoctorPhotoProofContentValues(proofURLs, doctorCv);

        final String currentuserID = PrefsHelper.getString(mContext, "current_user_id");

        // The ray_id key is only written when the preference holds a non-empty id. Otherwise it
        // keeps whatever the projection values gave.
        if (!AndroidUtils.isEmptyString(currentuserID))
            doctorCv.put("ray_id", currentuserID);

        // The claim fields are always copied from the profile, so they overwrite any projection
        // values with the same keys.
        doctorCv.put("claim_request_id", doctorProfile.claimRequestId);
        doctorCv.put("claim_status", doctorProfile.claimStatus);

        return doctorCv;
    }

    /**
     * Method to add the insert operations for the practice timings of a relation
     *
     * @param relations
     * @param cpo                Content provider operations list
     */
    private void getInsertPracticeTimingsOperations(final BaseProfile.Relations relations, final List<ContentProviderOperation> cpo) {

        // These are the only timing fields read from each Timing. The day and the three fabric ids
        // are added per row below.
        final String[] projection = new String[]{
                "session1_start_time", "session1_end_time",
                "session2_start_time", "session2_end_time",
                "session1_type", "session2_type"
        };

        ContentValues cv;

        BaseProfile.VisitTimings visitTimings = relations.visitTimings;
        if (visitTimings != null) {
            final ArrayList<BaseProfile.VisitTimings.Timing> timingsArr = visitTimings.getTimings();
            // Each Timing becomes one insert. Timing index i is labelled WEEK_DAYS[i + 1], which
            // skips "Mon-Fri": index 0 is "Monday" and index 6 is "Sunday". That means at most
            // seven timings fit, because index 7 would go past the end of the array.
            final int count = timingsArr.size();
            for (int i = 0; i < count; i++) {
                final BaseProfile.VisitTimings.Timing currTiming = timingsArr.get(i);

                cv = PracticeTimingsContract.getContentValues(currTiming, projection);
                cv.put("day", WEEK_DAYS[i + 1]);
                final DoctorProfile doctor = relations.doctor;
                // A missing doctor or practice is stored as fabric id 0 rather than leaving the
                // column unset.
                final int doctorFabricId = doctor != null ? doctor.id : 0;
                cv.put("doctor_fabric_id", doctorFabricId);
                final PracticeProfile practice = relations.practice;
                final int practiceFabricId = practice != null ? practice.id : 0;
                cv.put("practice_fabric_id", practiceFabricId);
                cv.put("relation_fabric_id", relations.id);
                cpo.add(ContentProviderOperation.newInsert(PracticeTimingsContract.CONTENT_URI).withValues(cv).build());
            }
        }
    }

    /**
     * Method to build the content values of the practice for the practices table
     *
     * @param practiceProfile
     * @return content values
     */
    private ContentValues getPracticeContentValues(final PracticeProfile practiceProfile) {

        // Like the doctor builder, it starts from the profile's own projection values and then
        // adds the flattened list columns.
        final ContentValues practiceCv = practiceProfile.getContentValues(PracticesContract.FULL_PROJECTION);
        final ArrayList<BaseProfile.PracticeSpecialities> specialityArr = practiceProfile.specialities;
        ArrayList<BaseProfile.Facilities> facilitiesArr = practiceProfile.facilities;
        final ArrayList<BaseProfile.PracticePhoto> photos = practiceProfile.photos;

        ArrayList<String> rolesList = practiceProfile.roles;

        final ArrayList<BaseProfile.UserPracticeRole> userPracticeRoles = practiceProfile.userPracticeRoles;

        final JSONArray specialitiesJsonArr = new JSONArray();

        final JSONArray facilitiesJsonArr = new JSONArray();
        // The specialities, facilities and photos columns are only written when their list is
        // non-empty. When every entry is skipped, the list columns are still written, as "[]".
        if (!AndroidUtils.isEmptyList(specialityArr)) {
            final ArrayList<String> specialitiesFabricIdArr = new ArrayList<>();

            final ArrayList<String> specialitiesMasterIdArr = new ArrayList<>();
            int index = 0;
            for (BaseProfile.PracticeSpecialities practiceSpecialities : specialityArr) {
                BaseProfile.PracticeSpecialities.PracticeSpeciality practiceSpeciality = practiceSpecialities.speciality;
                // Entries with no speciality object or an empty name are skipped before any list
                // is changed. The index only advances for kept entries, so it always equals the
                // JSON array's length.
                if (practiceSpeciality == null) continue;
                final int specialtyMaster = practiceSpeciality.id;
                final String specialityName = practiceSpeciality.name;

                if (AndroidUtils.isEmptyString(specialityName)) continue;

                specialitiesFabricIdArr.add(String.valueOf(practiceSpecialities.id));
                specialitiesMasterIdArr.add(String.valueOf(specialtyMaster));
                try {
                    specialitiesJsonArr.put(index, specialityName);
                } catch (JSONException | RuntimeException e) {
                    CrashLogger.logThrowable(e);
                    // Any JSON or runtime failure discards all the practice values and returns
                    // null.
                    return null;
                }
                index = index + 1;
            }
            practiceCv.put("specialities_fabric", specialitiesFabricIdArr.toString());
            practiceCv.put("specialities_master", specialitiesMasterIdArr.toString());
            practiceCv.put("specialities_name", specialitiesJsonArr.toString());

        }

        if (!AndroidUtils.isEmptyList(facilitiesArr)) {
            final ArrayList<String> facilitiesMasterIDArr = new ArrayList<>();
            final ArrayList<String> facilitiesFabricIDArr = new ArrayList<>();
            int index = 0;
            for (BaseProfile.Facilities facilities : facilitiesArr) {
                BaseProfile.Facilities.Facility currFacilities = facilities.facility;
                // The facility loop uses the same skip and index rules as the speciality loop,
                // which keeps the fabric id, master id and name lists aligned.
                if (currFacilities == null) continue;
                final int facilityMaster = currFacilities.id;
                final String facilityName = currFacilities.name;

                if (AndroidUtils.isEmptyString(facilityName)) continue;

                facilitiesFabricIDArr.add(String.valueOf(facilities.id));
                facilitiesMasterIDArr.add(String.valueOf(facilityMaster));
                try {
                    facilitiesJsonArr.put(index, facilityName);
                } catch (JSONException | RuntimeException e) {
                    CrashLogger.logThrowable(e);
                    return null;
                }
                index = index + 1;
            }

            practiceCv.put("facilities_fabric", facilitiesFabricIDArr.toString());
            practiceCv.put("facilities_master", facilitiesMasterIDArr.toString());
            practiceCv.put("facilities_name", facilitiesJsonArr.toString());
        }

        if (!AndroidUtils.isEmptyList(photos)) {
            final ArrayList<String> photoUrlArrList = new ArrayList<>();
            for (BaseProfile.PracticePhoto practicePhoto : photos) {
                // Logo photos go to the logo column, and a later logo overwrites an earlier one.
                // All other URLs are serialised by Gson as a JSON string array, for example
                // ["u1","u2"].
                if (practicePhoto.logo) {
                    practiceCv.put("logo", practicePhoto.url);
                } else {
                    photoUrlArrList.add(practicePhoto.url);
                }
            }
            practiceCv.put("photos", new Gson().toJson(photoUrlArrList));
        }

        // Roles are only derived when the profile has none. The current account's role is then
        // collected from each user-practice entry. For example, entries (account "7", ADMIN) and
        // (account "9", DOCTOR) with account id "7" give [ADMIN].
        if (AndroidUtils.isEmptyList(rolesList) && !AndroidUtils.isEmptyList(userPracticeRoles)) {
            String accountId = AccountUtils.newInstance(mContext).getUserAccountId();

            rolesList = new ArrayList<>();
            for (BaseProfile.UserPracticeRole currUserPracticeRole : userPracticeRoles) {
                BaseProfile.UserPracticeRole.PracticeUser user = currUserPracticeRole.practiceUser;
                if (user == null) continue;

                if (accountId.equals(user.accountId)) rolesList.add(currUserPracticeRole.role);
            }
        }

        // If no roles were given and none were derived, the roles key is left as the projection
        // produced it.
        if (!AndroidUtils.isEmptyList(rolesList)) {
            practiceCv.put("roles", rolesList.toString());
        }

        final ArrayList<BaseProfile.PhotoProof> photoProofs = practiceProfile.photoProofs;

        insertPracticePhotoProofs(photoProofs, practiceCv);

        practiceCv.put("claim_request_id", practiceProfile.claimRequestId);
        practiceCv.put("claim_status", practiceProfile.claimStatus);

        return practiceCv;
    }

    /**
     * An empty list clears both ownership columns to "". Otherwise only OWNERSHIP_PROOF entries
     * are written, the last such entry wins, and if there is none the columns are not touched
     * here.
     */
    private void insertPracticePhotoProofs(final ArrayList<BaseProfile.PhotoProof> proofArr, final ContentValues cv) {
        if (AndroidUtils.isEmptyList(proofArr)) {
            cv.put("ownership_proof", "");
            cv.put("ownership_proof_id", "");
        } else {
            for (BaseProfile.PhotoProof proof : proofArr) {
                if (proof.type.equals("OWNERSHIP_PROOF")) {
                    cv.put("ownership_proof", proof.url);
                    cv.put("ownership_proof_id", proof.id);
                }
            }
        }
    }

    /**
     * Method to update into the practices for profile and selection views
     *
     * @param practiceFabricId fabric id of the practice
     * @param values           content values of the practice
     * @return Content provider operation to update
     */
    public ContentProviderOperation getUpdatePracticeOperation(final int practiceFabricId,
                                                                ContentValues values) {
        // The update matches rows by fabric_id, so it affects only the practice whose server id
        // equals practiceFabricId, and it does nothing if there is no such row.
        return ContentProviderOperation.newUpdate(PracticesContract.CONTENT_URI).withValues(values)
                .withSelection("fabric_id = ?", new String[]{String.valueOf(practiceFabricId)})
                .build();
    }

    /**
     * Method to parse the GetDoctorRelations object to return a list of operations needed for insert
     *
     * @param getDoctorRelations
     */
    public ArrayList<ContentProviderOperation> getClaimRelationOperations(final GetDoctorRelations getDoctorRelations) {
        final ArrayList<ContentProviderOperation> cpo = new ArrayList<>();
        // Each result becomes a PracticeProfile holding only id, name and locality name. Each is
        // inserted without the owner role. An empty result list gives an empty operation list.
        if (!AndroidUtils.isEmptyList(getDoctorRelations.mResults)) {
            for (GetDoctorRelations.PracticeResults practiceResults : getDoctorRelations.mResults) {
                PracticeProfile practice = new PracticeProfile();
                practice.id = practiceResults.id;
                practice.name = practiceResults.name;
                practice.locality = new BaseProfile.Locality();
                practice.locality.name = practiceResults.locality;
                cpo.add(getInsertPracticeOperation(practice, false));
            }
        }
        return cpo;
    }

    /**
     * Method to insert practice operations for doctor for claiming
     * @param practiceProfile
     * @param canClaim true to mark the user as owner of the practice
     * @return
     */
    public ContentProviderOperation getInsertPracticeOperation(final PracticeProfile practiceProfile,
                                                               final boolean canClaim) {
        // Builds the practice values first. canClaim then replaces any roles with the single-entry
        // text "[OWNER]".
        ContentValues cv = getPracticeContentValues(practiceProfile);
        if (canClaim) {
            final ArrayList<String> rolesArrList = new ArrayList<>();
            rolesArrList.add("OWNER");
            cv.put("roles", rolesArrList.toString());
        }
        return ContentProviderOperation.newInsert(PracticesContract.CONTENT_URI).withValues(cv).build();
    }

    /**
     * Method to insert the doctor operations in a batch operation
     *
     * @param doctorProfile
     * @param cpo Content provider operations list
     * @param claimPractice true to also replace the practices and relations of the doctor
     */
    public void getInsertDoctorOperation(final DoctorProfile doctorProfile,
                                         final List<ContentProviderOperation> cpo, final boolean claimPractice) {

        final ArrayList<BaseProfile.Relations> requestResultsArr;

        // This delete has no selection, so it removes every row in the doctors table. Only the
        // insert that follows survives, and a later call in the same batch clears it again.
        cpo.add(ContentProviderOperation.newDelete(DoctorsContract.CONTENT_URI).build());

        requestResultsArr = doctorProfile.relations;
        final ContentValues doctorCv = getDoctorContentValues(doctorProfile);
        final ContentProviderOperation cpoInsertDoctor = ContentProviderOperation.newInsert(DoctorsContract.CONTENT_URI)
                .withValues(doctorCv)
                .build();
        cpo.add(cpoInsertDoctor);

        // With claimPractice, both the practices and the relations tables are cleared. Then, for
        // each relation in turn, the list gets a practice insert, a relation insert that
        // back-references it, a timings delete and the timing inserts.
        if (claimPractice) {
            //delete practice details
            cpo.add(ContentProviderOperation.newDelete(PracticesContract.CONTENT_URI).build());

            //delete relation details
            cpo.add(ContentProviderOperation.newDelete(RelationsContract.CONTENT_URI).build());

            if (!AndroidUtils.isEmptyList(requestResultsArr)) {
                for (BaseProfile.Relations results : requestResultsArr) {
                    getInsertRelationOperationsWithPracticeOperation(results, cpo, doctorProfile.id);
                }
            }
        }
    }

    /**
     * Method to insert the doctor operations along with its practices and relations
     *
     * @param doctorProfile
     * @param cpo Content provider operations list
     */
    public void getInsertDoctorOperation(final DoctorProfile doctorProfile,
                                         final List<ContentProviderOperation> cpo) {
        // Defaults to replacing the practices and relations together with the doctor.
        getInsertDoctorOperation(doctorProfile, cpo, true);
    }

    /**
     * Method to get the content provider operations for update the practice in the database
     *
     * @param practiceProfile
     * @return
     */
    public ContentProviderOperation getUpdatePracticeOperation(final PracticeProfile practiceProfile) {
        // The practice's own id becomes the fabric_id selection for the update.
        final int practiceFabricId = practiceProfile.id;
        final ContentValues cv = getPracticeContentValues(practiceProfile);
        return getUpdatePracticeOperation(practiceFabricId, cv);
    }

    /**
     * Method to update the relations and timings
     * @param relations
     * @param cpo
     * @param fabricPracticeId fabric id of the practice
     */
    public void getUpdateRelationOperations(final BaseProfile.Relations relations,
                                            final List<ContentProviderOperation> cpo,
                                            final int fabricPracticeId) {

        ContentValues cv;

        cv = relations.getContentValues(RelationsContract.FULL_PROJECTION);

        // Unlike the insert path, practice_id is set here directly from the given fabric id
        // instead of through a back reference.
        cv.put("practice_id", fabricPracticeId);

        // The relation row is matched by its own fabric id.
        cpo.add(ContentProviderOperation.newUpdate(RelationsContract.CONTENT_URI).withValues(cv)
                .withSelection("fabric_id = ?",
                        new String[]{String.valueOf(relations.id)})
                .build());

        // All existing timings of this relation are deleted before the new ones are inserted.
        // Running the update again replaces the timings instead of duplicating them.
        cpo.add(ContentProviderOperation.newDelete(PracticeTimingsContract.CONTENT_URI)
                .withSelection("relation_fabric_id=?",
                        new String[]{String.valueOf(relations.id)}).build());

        getInsertPracticeTimingsOperations(relations, cpo);
    }

    /**
     * Method to add the insert operations for a relation and its timings
     * @param relations
     * @param cpo
     * @param fabricDoctorId fabric id of the doctor
     * @param preInsertPractice true to add the practice insert operation first
     */
    public void getInsertRelationOperations(final BaseProfile.Relations relations,
                                            final List<ContentProviderOperation> cpo,
                                            final int fabricDoctorId,
                                            final boolean preInsertPractice) {
        ContentProviderOperation cpoPractice;

        ContentValues cv;

        int backRefForRelations = -1;
        if (preInsertPractice) {
            //insert operation for the practice
            cpoPractice = getInsertPracticeOperation(relations.practice, false);
            cpo.add(cpoPractice);
        }
        //insert operation for the relations with dependency on the previous operation
        cv = relations.getContentValues(RelationsContract.FULL_PROJECTION);
        // The doctor fabric id comes from the caller, not from the relation's own doctor.
        cv.put("doctor_fabric_id", fabricDoctorId);

        // The back reference uses the index of the operation just before this one. With
        // preInsertPractice set, that is the practice insert, and when the batch runs, practice_id
        // receives the row id parsed from the URI that insert returned.
        cpo.add(ContentProviderOperation.newInsert(RelationsContract.CONTENT_URI).withValues(cv)
                .withValueBackReference("practice_id", cpo.size() - 1)
                .build());

        backRefForRelations = cpo.size() - 1;

        // Clearing this relation's timings before inserting them again keeps repeated batches from
        // adding duplicate timing rows.
        cpo.add(ContentProviderOperation.newDelete(PracticeTimingsContract.CONTENT_URI)
                .withSelection("relation_fabric_id=?",
                        new String[]{String.valueOf(relations.id)})
                .build());

        // Insert the practice timings relevant to this relation/practice combination

        getInsertPracticeTimingsOperations(relations, cpo);

    }

    /**
     * Method to insert as a batch operation with the dependencies on relations for a doctor
     * @param relations
     * @param cpo
     * @param fabricDoctorId fabric id of the doctor
     */
    public void getInsertRelationOperationsWithPracticeOperation(final BaseProfile.Relations relations,
                                                                 final List<ContentProviderOperation> cpo,
                                                                 final int fabricDoctorId) {
        // Always asks for the practice insert, so every relation gets its own practice row in the
        // same batch.
        getInsertRelationOperations(relations, cpo, fabricDoctorId, true);
    }

    /**
     * Method to get the content provider operation to update the doctor
     * @param doctorFabricId fabric id of the doctor
     * @param cv content values of the doctor
     * @return
     */
    public ContentProviderOperation getUpdateDoctorOperation(final int doctorFabricId,
                                                          ContentValues cv) {
        // The values replace the matching columns in the doctor row whose fabric_id equals
        // doctorFabricId.
        return ContentProviderOperation.newUpdate(DoctorsContract.CONTENT_URI)
                .withSelection("fabric_id = ?",
                        new String[]{String.valueOf(doctorFabricId)})
                .withValues(cv)
                .build();
    }

    /**
     * Method to add the update operation for the doctor
     * @param doctorProfile
     */
    public void getUpdateDoctorOperations(final DoctorProfile doctorProfile,
                                            List<ContentProviderOperation> cpo) {
        // Uses the same flattening as the insert path, so the update writes all list,
        // registration, proof and claim columns.
        final ContentValues doctorCv = getDoctorContentValues(doctorProfile);
        cpo.add(getUpdateDoctorOperation(doctorProfile.id, doctorCv));
    }

    /**
     * Method to get the insert operations for the doctor with the claim details
     * @param fabricProfile
     * @return
     */
    public ArrayList<ContentProviderOperation> insertClaimDoctorContentValues(final FabricProfile fabricProfile) {
        // Validation to check if claim request object is returned in a get profile to set the indicator
        final ArrayList<ContentProviderOperation> cpo = new ArrayList<>();
        // A null profile gives an empty list and leaves the claim preference untouched.
        if (fabricProfile != null) {
            final GetClaim claim = fabricProfile.claim;
            if ((claim != null) && (!AndroidUtils.isEmptyList(claim.claimDoctorRequests))) {
                final ProfilePreferenceUtils profilePreferenceUtils = new ProfilePreferenceUtils(mContext);
                // The flag is set as soon as any doctor claim requests exist, even if every one of
                // them is skipped below as accepted.
                profilePreferenceUtils.setProfileDoctorClaim(true);

                for (GetDoctorClaimRequest currRequest : fabricProfile.claim.claimDoctorRequests) {
                    //We are not interested in claims that are accepted
                    if (("CLAIM_REQUEST_STATUS_ACCEPTED".equalsIgnoreCase(currRequest.status))) continue;
                    final DoctorProfile doctorProfile = currRequest.getDoctorProfileFromClaimRequest();
                    // The built profile is kept on the request object so callers can read it after
                    // this method returns.
                    currRequest.reservedDoctor = doctorProfile;
                    //Skip the practice and relation operations
                    getInsertDoctorOperation(doctorProfile, cpo, false);
                }
            }
        }

        return cpo;
    }

    /**
     * Method to get the insert operations for the practice with the claim details
     * @param fabricProfile
     * @return
     */
    public ArrayList<ContentProviderOperation> insertClaimPracticeContentValues(final FabricProfile fabricProfile) {
        final ArrayList<ContentProviderOperation> cpo = new ArrayList<>();
        // The claim is read directly from fabricProfile, so this method needs a non-null profile,
        // unlike the doctor claim method.
        final GetClaim claim = fabricProfile.claim;
        if((claim != null) &&
                (!AndroidUtils.isEmptyList(claim.claimClinicRequests))) {

            for (GetPracticeClaimRequest currRequest : fabricProfile.claim.claimClinicRequests) {
                //We are not interested in claims that are accepted
                if (("CLAIM_REQUEST_STATUS_ACCEPTED".equalsIgnoreCase(currRequest.status))) continue;
                final PracticeProfile practice = currRequest.getPracticeFromClaimRequest();
                // As with doctor claims, the built practice is stored on the request. It is then
                // inserted without the owner role.
                currRequest.reservedPractice = practice;
                cpo.add(getInsertPracticeOperation(practice, false));
            }
        }

        return cpo;
    }

    /**
     * Method to insert the photo proofs into the content values
     * @param proofArr proof of the doctor
     * @param cv content values
     */
    public void insertDoctorPhotoProofContentValues(final ArrayList<BaseProfile.PhotoProof> proofArr, final ContentValues cv) {
        // An empty list clears all six proof columns to "". This makes sure the doctor row does
        // not keep proofs from earlier values.
        if (AndroidUtils.isEmptyList(proofArr)) {
            cv.put("qualification_photo", "");
            cv.put("qualification_photo_id", "");

            cv.put("registration_photo", "");
            cv.put("registration_photo_id", "");

            cv.put("identification_photo_proof", "");
            cv.put("identification_photo_proof_id", "");
        } else {
            for (BaseProfile.PhotoProof proof : proofArr) {
                // Each matching proof overwrites its pair of columns, so the last proof of a given
                // type wins. Types that are not listed, and columns with no matching proof, are
                // left untouched.
                switch (proof.type) {
                    case ProofType.IDENTIFICATION_PROOF:
                        cv.put("identification_photo_proof", proof.url);
                        cv.put("identification_photo_proof_id", proof.id);
                        break;

                    case ProofType.EDUCATION_PROOF:
                        cv.put("qualification_photo", proof.url);
                        cv.put("qualification_photo_id", proof.id);
                        break;

                    case ProofType.REGISTRATION_PROOF:
                        cv.put("registration_photo", proof.url);
                        cv.put("registration_photo_id", proof.id);
                        break;
                }
            }
        }
    }
}
