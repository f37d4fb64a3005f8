/*
 * Talks to the profile web service about doctor and practice records, and copies each successful
 * answer into the local content provider. Public methods build a URL from the fixed host plus one
 * of two API prefixes. They send the request through ApiClient with the account headers captured
 * at construction, either as a call that returns the response directly or through getAsync with a
 * listener. On success, ProfileQueryHelper turns the returned models into ContentProviderOperation
 * lists, which are written in a single applyBatch call. Private helpers such as postRelation and
 * getAttachedClinics add to a caller's operation list instead of applying it, so related rows land
 * in the caller's batch.
 */
package com.priridex.droid.profile.network;

import android.content.ContentProviderOperation;
import android.content.Context;
import android.content.OperationApplicationException;
import android.os.RemoteException;
import android.text.TextUtils;

import androidx.collection.ArrayMap;

import com.google.gson.Gson;
import com.priridex.droid.account.utils.AccountUtils;
import com.priridex.droid.common.model.profile.BaseProfile;
import com.priridex.droid.common.model.profile.BaseProfile.PracticePhoto;
import com.priridex.droid.common.model.profile.BaseProfile.Relations;
import com.priridex.droid.common.model.profile.DoctorProfile;
import com.priridex.droid.common.model.profile.PracticeProfile;
import com.priridex.droid.profile.network.entity.GetDoctorClaimRequest;
import com.priridex.droid.profile.network.entity.GetDoctorRelations;
import com.priridex.droid.profile.network.entity.GetLive;
import com.priridex.droid.profile.network.entity.GetOwningPractices;
import com.priridex.droid.profile.network.entity.GetPhotoProofs;
import com.priridex.droid.profile.network.entity.GetPracticeClaimRequest;
import com.priridex.droid.profile.network.entity.PatchClaim;
import com.priridex.droid.profile.provider.ProfileQueryHelper;
import com.priridex.droid.profile.provider.entity.PracticeSuggestions;
import com.priridex.droid.profile.provider.entity.Upload;
import com.priridex.droid.profile.provider.entity.practiceprofile.RayPracticeProfile;
import com.priridex.droid.profile.search.entity.ClinicSearchModel;
import com.priridex.droid.profile.search.entity.DoctorSearchModel;
import com.priridex.droid.profile.utils.FabricProfile;
import com.priridex.droid.profile.utils.ProfilePreferenceUtils;
import com.priridex.droid.profile.utils.ProfileUtils;

import app.common.resource.ApiResponse;
import app.common.resource.ApiClient;
import app.common.resource.ResponseListener;
import app.util.CrashLogger;
import app.util.AndroidUtils;

import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One instance holds the context, the header map and the helper objects. Every request it sends
 * shares the same header map, so a header added by one method reaches all later requests from that
 * instance.
 */
public class ProfileRequestHelper {

    /**
     * Header name and value that patchDoctorResponse writes into the shared header map before it
     * sends the doctor request.
     */
    private static final String REGISTRATION_V1_HEADER = "X-RFMTDSGN-VER";
    private static final String REGISTRATION_V1_VALUE = "V1";
    /**
     * Every use appends it after a String, so it joins as the text character '/'. If it were
     * placed before an int with no String on its left, Java would add the two as numbers instead.
     */
    private static final char SLASH = '/';
    private Context mContext;
    /**
     * Account request headers, obtained once in the constructor and passed to every call.
     * patchDoctorResponse writes into this same map rather than into a copy.
     */
    private ArrayMap<String, String> headers;
    /**
     * Builds the provider operations for doctors, practices, relations and claims from the server
     * models.
     */
    private ProfileQueryHelper mProfileQueryHelper;
    /**
     * Stores the practice_created flags and the feedback flag after successful calls.
     */
    private ProfilePreferenceUtils mProfilePreferenceUtils;

    public ProfileRequestHelper(Context context) {
        this.mContext = context;
        // The header map is fetched only here, and every request method reuses it.
        this.headers = AccountUtils.newInstance(mContext).getApiRequestHeader();
        mProfileQueryHelper = new ProfileQueryHelper(mContext);
        mProfilePreferenceUtils = new ProfilePreferenceUtils(mContext);
    }

    /**
     * Fetches the practice relations for the given doctor ids as a single doctor_ids query value.
     * For example, "15" gives doctor_ids=15 on /fabric/health/api/doctor/relations. It writes
     * nothing locally; callers add the results to their own batch.
     */
    private ApiResponse<GetDoctorRelations> getAttachedClinics(String doctorIds) {
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put(Param.DOCTOR_IDS, doctorIds);
        String url = getRequestUrlWithFabricBase(Url.DOCTOR_RELATIONS_SEARCH);
        return new ApiClient<GetDoctorRelations>(mContext).getSync(url, params, headers,
                GetDoctorRelations.class);
    }

    /**
     * Fetches the photo proofs of one practice with an empty query map. For example, id 9 gives
     * the path /fabric/health/api/practices/9/photoproofs. getDoctorProfile copies the results
     * onto the practice before storing it.
     */
    private ApiResponse<GetPhotoProofs> getPracticePhotoProofs(int practiceId) {

        String url = getRequestUrlWithFabricBase(Url.PRACTICES + "/" + practiceId + Url.PHOTO_PROOFS);

        ArrayMap<String, String> params = new ArrayMap<>();

        return new ApiClient<GetPhotoProofs>(mContext).getSync(url, params, headers,
                GetPhotoProofs.class);
    }

    /**
     * Core API URL: the fixed host, then /fabric/health/core-api, then path. For example, /doctors
     * ends in /fabric/health/core-api/doctors, so path must start with a slash.
     */
    private String getRequestUrlWithBaseUrl(String path) {
        return "https://profile-api.example" + Url.BASE_URL + Url.CORE_API + path;
    }

    /**
     * Same as getRequestUrlWithBaseUrl but with the /fabric/health/api prefix. The claim, search,
     * live, relation and photo-proof endpoints use it.
     */
    private String getRequestUrlWithFabricBase(String path) {
        return "https://profile-api.example" + Url.BASE_URL + Url.FABRIC_API + path;
    }

    /**
     * Posts a new doctor–practice relation to /practicedoctors on the core API. On success it
     * appends the relation rows, plus an insert of the returned practice with the second argument
     * true, to the caller's list without applying it, so the caller's batch writes the practice
     * and the relation together. On failure it returns null rather than the failed response, so
     * callers test for null before success.
     */
    private ApiResponse<Relations> postRelation(JSONObject postParams,
                                                List<ContentProviderOperation> operations, int relationId) {
        String postUrl = getRequestUrlWithBaseUrl(Url.PRACTICE_DOCTOR);
        // Every backslash-quote pair is removed from the JSON text before sending, so a string
        // value serialised as x\"y goes out as xy. Plain quotes are kept.
        ApiResponse<Relations> apiRelationResponse = new ApiClient<Relations>(mContext).
                postSyncWithPath(postUrl, postParams.toString().replace("\\\"", ""), headers,
                        BaseProfile.Relations.class);
        if (apiRelationResponse.success) {
            Relations relations = apiRelationResponse.data;
            mProfileQueryHelper.getInsertRelationOperationsWithPracticeOperation(relations, operations, relationId);
            // This is added after the relation operations, and applyBatch runs operations in list
            // order, so the practice insert follows them.
            operations.add(mProfileQueryHelper.getInsertPracticeOperation(relations.practice, true));
            return apiRelationResponse;
        } else {
            return null;
        }
    }

    /**
     * Uploads the image file under the field name image_data to /doctors/{id}/uploads or
     * /practices/{id}/uploads on the core API. For example, FOR_PRACTICE with id 4 targets
     * /fabric/health/core-api/practices/4/uploads. It returns the stored file URL from the
     * upload's header. It returns an empty string when the path is empty, the call fails or no
     * upload body comes back.
     */
    private String uploadPhoto(String imagePath, int photoFor, int id)
            throws FileNotFoundException {
        String url = "";
        // Any photoFor value other than the two PhotoUploadType constants leaves the URL empty.
        switch (photoFor) {
            case PhotoUploadType.FOR_DOCTOR:
                url = getRequestUrlWithBaseUrl(Url.DOCTOR) + SLASH + id + Url.UPLOADS;
                break;
            case PhotoUploadType.FOR_PRACTICE:
                url = getRequestUrlWithBaseUrl(Url.PRACTICES) + SLASH + id + Url.UPLOADS;
                break;
        }

        // TextUtils.isEmpty is true for both null and "", so either one skips the network call and
        // yields the empty string.
        if (!TextUtils.isEmpty(imagePath)) {
            ApiResponse<Upload> apiResponse = new ApiClient<Upload>(mContext).uploadFile(url, imagePath,
                    Param.IMAGE_DATA, null, headers, null, Upload.class);
            if (apiResponse.success) {
                Upload upload = apiResponse.data;
                if (upload != null) {
                    return upload.header.url;
                }
            }
        }
        return "";
    }

    /**
     * Loads the signed-in account's full profile and rebuilds the local doctor, practice, relation
     * and claim rows in one batch. The query sends with_relations, with_claims and
     * with_owning_practices as true, and with_no_access and published as false. The URL is the
     * host plus /profile only, without the /fabric prefixes. The photo-proof and owned-practice
     * requests run one after another inside this method. The server response is returned
     * unchanged, whatever happens to the local batch.
     */
    public ApiResponse<FabricProfile> getDoctorProfile() {
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put(Param.WITH_RELATIONS, Boolean.toString(true));
        //is_account_id denotes whether we're sending doctor_id or account_id
        params.put(Param.IS_ACCOUNT_ID, Boolean.toString(true));
        params.put(Param.WITH_NO_ACCESS, Boolean.toString(false));
        params.put(Param.PUBLISHED, Boolean.toString(false));
        params.put(Param.WITH_CLAIMS, Boolean.toString(true));
        params.put(Param.WITH_OWNING_PRACTICES, Boolean.toString(true));

        String url = "https://profile-api.example" + Url.PROFILE;
        ApiResponse<FabricProfile> apiResponse = new ApiClient<FabricProfile>(mContext)
                .getSync(url, params, headers, FabricProfile.class);

        if (apiResponse.success) {
            FabricProfile fabricProfile = apiResponse.data;
            DoctorProfile doctorProfile = fabricProfile.doctorProfile;
            ArrayList<ContentProviderOperation> operations = new ArrayList<>();
            // Only a doctor whose error text is empty goes through the relation loop. The claim
            // and owning-practice steps below run in either case.
            if (doctorProfile != null && AndroidUtils.isEmptyString(doctorProfile.error)) {
                // An id of 0 or below is logged as a corrupted entry, and no doctor operations are
                // built for it.
                if (doctorProfile.id > 0) {
                    for (BaseProfile.Relations relation : doctorProfile.relations) {
                        // Photo proofs are fetched only for practices whose roles include owner or
                        // admin, one request per such practice. A failed fetch leaves the
                        // practice's proofs as the profile returned them.
                        if (new ProfileUtils().isOwnerOrAdmin(relation.practice.roles)) {
                            ApiResponse<GetPhotoProofs> apiResponsePhotoProof =
                                    getPracticePhotoProofs(relation.practice.id);
                            if (apiResponsePhotoProof.success && apiResponsePhotoProof.data != null) {
                                relation.practice.photoProofs = apiResponsePhotoProof.data.results;
                            }
                            PracticeProfile practiceProfile = relation.practice;
                            boolean feedbackEnable = practiceProfile.feedbackEnable;
                            // The preference is written only when feedback is off, so it always
                            // stores false. For example, a published practice with feedbackEnable
                            // false stores false, while an unpublished practice or one with
                            // feedback on changes nothing.
                            if (practiceProfile.published && !feedbackEnable) {
                                //Cache feedback enabled for all the practices.
                                mProfilePreferenceUtils.setFeedbackEnabledForAllPractices(feedbackEnable);
                            }
                        }
                    }
                    // This runs after the loop, so the doctor model passed in already holds the
                    // proofs set on its relations' practices.
                    mProfileQueryHelper.getInsertDoctorOperation(doctorProfile, operations);
                } else {
                    CrashLogger.logThrowable(new Exception("Corrupted Doctor Profile Entry with status code"
                            + apiResponse.statusCode));
                }

            }
            // When there is no doctor record yet (id 0) but at least one non-rejected doctor claim
            // exists, the relations of the claimed doctor are fetched and join the same batch.
            if (fabricProfile.doctorProfile.id == 0 &&
                    !AndroidUtils.isEmptyList(fabricProfile.claim.getNonRejectedDoctorClaimRequests())) {
                // Uses the first claimed doctor of the first non-rejected request. For example, a
                // claim on doctor 31 calls getAttachedClinics("31").
                int doctorId = fabricProfile.claim.getNonRejectedDoctorClaimRequests().get(0).
                        claimedDoctors.get(0).doctorProfile.id;
                ApiResponse<GetDoctorRelations> getDoctorRelations = getAttachedClinics(String.valueOf(doctorId));
                if (getDoctorRelations != null && getDoctorRelations.success &&
                        getDoctorRelations.data != null) {
                    operations.addAll(mProfileQueryHelper.getClaimRelationOperations(getDoctorRelations.data));
                }
            }
            // Claimed doctor rows are added only when no doctor record exists. Claimed practices,
            // on the next step, are added in every case.
            if (fabricProfile.doctorProfile.id == 0) {
                operations.addAll(mProfileQueryHelper.insertClaimDoctorContentValues(fabricProfile));
            }

            //Adding claimed practices to the db via batch operations
            operations.addAll(mProfileQueryHelper.insertClaimPracticeContentValues(fabricProfile));

            //geting owner /admin non fabric practices
            ArrayList<GetOwningPractices> owningPractices = fabricProfile.getNonFabricPractices();
            // Each owning practice outside the fabric listing whose roles include owner or admin
            // is fetched in full from the core API, with its relations and doctors. It is then
            // inserted with the second argument false, unlike the practice inserted by
            // postRelation.
            for (GetOwningPractices practice : owningPractices) {
                if (new ProfileUtils().isOwnerOrAdmin(practice.roles)) {
                    // A fresh map is built for each practice because getPracticeProfile removes
                    // practice_id from the map it is given.
                    ArrayMap<String, String> nonFabricPracticeProfileparams = new ArrayMap<>();
                    nonFabricPracticeProfileparams.put(Param.PRACTICE_ID,
                            String.valueOf(practice.practice.id));
                    nonFabricPracticeProfileparams.put(Param.WITH_RELATIONS, String.valueOf(true));
                    nonFabricPracticeProfileparams.put(Param.WITH_DOCTORS, String.valueOf(true));

                    ApiResponse<PracticeProfile> getPracticeProfileApiResponse
                            = getPracticeProfile(nonFabricPracticeProfileparams);

                    if (getPracticeProfileApiResponse.success &&
                            getPracticeProfileApiResponse.data != null) {
                        PracticeProfile practiceProfile = getPracticeProfileApiResponse.data;
                        operations.add(mProfileQueryHelper.getInsertPracticeOperation(practiceProfile,
                                false));
                    }
                }

            }

            try {
                // All operations gathered above go through a single applyBatch call. A failure is
                // only logged, and the successful server response is still returned.
                mContext.getContentResolver().applyBatch("com.priridex.droid.ray.provider.data", operations);
            } catch (RemoteException | OperationApplicationException e) {
                CrashLogger.logThrowable(e);
            }
        }
        return apiResponse;
    }

    /**
     * Reads the live status of one practice from /fabric/health/api/live/{id}; for example, 12
     * gives /live/12 after the prefix. Nothing is stored locally.
     */
    public ApiResponse<GetLive> getLiveStatus(int practiceId) {

        String url = getRequestUrlWithFabricBase(Url.LIVE + SLASH + practiceId);
        ArrayMap<String, String> params = new ArrayMap<>();

        return new ApiClient<GetLive>(mContext).getSync(url, params, headers, GetLive.class);
    }

    /**
     * Takes practice_id out of the caller's map to build the path /practices/{id}, then sends the
     * remaining entries as query parameters, so the map passed in loses that key. Without
     * practice_id, remove returns null and string concatenation puts the text null in the path.
     */
    public ApiResponse<PracticeProfile> getPracticeProfile(ArrayMap<String, String> params) {
        String practiceId = params.remove(Param.PRACTICE_ID);
        String url = getRequestUrlWithBaseUrl(Url.PRACTICES + SLASH + practiceId);
        return new ApiClient<PracticeProfile>(mContext).getSync(url, params,
                headers, PracticeProfile.class);
    }

    /**
     * Queries the core /practices collection with the caller's parameters and returns the result
     * without any local write.
     */
    public ApiResponse<PracticeSuggestions> getPracticeSuggestions(ArrayMap<String, String> params) {
        String url = getRequestUrlWithBaseUrl(Url.PRACTICES);
        return new ApiClient<PracticeSuggestions>(mContext)
                .getSync(url, params, headers, PracticeSuggestions.class);
    }

    public ApiResponse<RayPracticeProfile> getRayPracticeProfile(ArrayMap<String, String> params) {
        // Yields the same URL as getRequestUrlWithFabricBase(Url.PRACTICE + Url.RAYMAP_URL),
        // ending in /fabric/health/api/practice/raymap. The caller's params are sent unchanged.
        String url = "https://profile-api.example" + Url.BASE_URL + Url.FABRIC_API + Url.PRACTICE + Url.RAYMAP_URL;
        return new ApiClient<RayPracticeProfile>(mContext)
                .getSync(url, params, headers, RayPracticeProfile.class);
    }

    /**
     * Sends the doctor change and, on success, writes the returned doctor through update
     * operations. The response is returned even when the local batch fails; that failure is only
     * logged.
     */
    public ApiResponse<DoctorProfile> patchDoctor(int doctorid, String postParams) {

        ApiResponse<DoctorProfile> apiResponse = patchDoctorResponse(doctorid, postParams);

        if (apiResponse.success) {
            ArrayList<ContentProviderOperation> operations = new ArrayList<>();
            mProfileQueryHelper.getUpdateDoctorOperations(apiResponse.data, operations);
            try {
                mContext.getContentResolver().applyBatch("com.priridex.droid.ray.provider.data", operations);
            } catch (RemoteException | OperationApplicationException e) {
                CrashLogger.logThrowable(e);
            }
        }

        return apiResponse;
    }

    /**
     * Sends postParams as the body to /doctors/{id} on the core API through deleteSyncWithBody.
     * The relation, practice and claim-status calls in this class use the same ApiClient call.
     */
    public ApiResponse<DoctorProfile> patchDoctorResponse(int doctorid, String postParams) {
        String url = getRequestUrlWithBaseUrl(Url.DOCTOR) + SLASH + doctorid;

        // This local name points at the shared field, not a copy, so the version header added next
        // stays in the map for every later request from this instance.
        ArrayMap<String, String> headers = this.headers;
        headers.put(REGISTRATION_V1_HEADER, REGISTRATION_V1_VALUE);

        return new ApiClient<DoctorProfile>(mContext).deleteSyncWithBody(url, postParams,
                headers, DoctorProfile.class);
    }

    /**
     * Updates a practice, then, if relation params are given, creates or updates its doctor
     * relation, and stores the results locally. It returns the practice response only when the
     * practice update succeeded with a body and the final batch applied. Otherwise it returns
     * null, even if the server already accepted the change.
     */
    public ApiResponse<PracticeProfile> patchPracticeAndRelation(int practiceId, JSONObject postParams,
                                                                 int newRelationId, int oldRelationId,
                                                                 JSONObject postRelationParams) {

        ApiResponse<PracticeProfile> apiPracticeResponse =
                patchPracticeAndRelation(practiceId, postParams);

        if (apiPracticeResponse.success) {

            final PracticeProfile practiceProfile = apiPracticeResponse.data;

            if (practiceProfile != null) {
                // photos must not be null here. The last photo in the list has its logo flag
                // cleared before the update operation is built from the profile.
                if (!practiceProfile.photos.isEmpty()) {
                    ArrayList<PracticePhoto> photos = practiceProfile.photos;
                    PracticePhoto photo = photos.get(photos.size() - 1);
                    photo.logo = false;
                }

                ArrayList<ContentProviderOperation> operations = new ArrayList<>();
                operations.add(mProfileQueryHelper.getUpdatePracticeOperation(practiceProfile));

                // With no relation params, only the practice update is stored. oldRelationId 0
                // means no relation exists yet, so postRelation creates one and adds its rows to
                // this batch. Otherwise patchRelation updates the relation and applies its own
                // separate batch first, receiving practiceId as its third argument.
                if (postRelationParams != null) {
                    ApiResponse<Relations> apiRelationResponse;
                    if (oldRelationId == 0) {
                        apiRelationResponse = postRelation(postRelationParams, operations, newRelationId);
                    } else {
                        apiRelationResponse = patchRelation(oldRelationId, postRelationParams, practiceId);
                    }
                    // The relation is attached to the returned profile only on success. A failed
                    // relation call does not stop the practice batch below.
                    if (apiRelationResponse != null && apiRelationResponse.success) {
                        practiceProfile.relations = new ArrayList<>();
                        practiceProfile.relations.add(apiRelationResponse.data);
                    }
                }

                // Update local database
                try {
                    mContext.getContentResolver().applyBatch("com.priridex.droid.ray.provider.data", operations);
                    return apiPracticeResponse;
                } catch (RemoteException | OperationApplicationException e) {
                    CrashLogger.logThrowable(e);
                    return null;
                }
            }
        }

        return null;
    }

    /**
     * Sends the relation change to /practicedoctors/{doctorPracticeId} through deleteSyncWithBody,
     * after removing backslash-quote pairs from the JSON text as postRelation does. It then
     * applies update operations for the returned relation. A failed local batch is reported by
     * setting success to false on the response it returns, rather than by returning null.
     */
    public ApiResponse<Relations> patchRelation(int doctorPracticeId, JSONObject postParams, int oldRelationId) {
        String url = getRequestUrlWithBaseUrl(Url.PRACTICE_DOCTOR + SLASH + doctorPracticeId);
        ApiResponse<Relations> apiRelationResponse = new ApiClient<Relations>(mContext).
                deleteSyncWithBody(url, postParams.toString().replace("\\\"", ""), headers,
                        Relations.class);
        if (apiRelationResponse.success) {
            Relations relations = apiRelationResponse.data;
            ArrayList<ContentProviderOperation> operations = new ArrayList<>();
            mProfileQueryHelper.getUpdateRelationOperations(relations, operations, oldRelationId);

            try {
                mContext.getContentResolver().applyBatch("com.priridex.droid.ray.provider.data", operations);
            } catch (RemoteException | OperationApplicationException e) {
                CrashLogger.logThrowable(e);
                apiRelationResponse.success = false;
                return apiRelationResponse;
            }
        }
        return apiRelationResponse;
    }

    /**
     * Posts a practice claim to /fabric/health/api/practices/claims. It then stores the first
     * claimed practice with the claim request id and status, and puts that merged profile back as
     * reservedPractice in the response. It returns null when the server call fails or the local
     * batch fails. On success, claimedPractices must hold at least one entry.
     */
    public ApiResponse<GetPracticeClaimRequest> postClinicClaim(JSONObject jsonObject) {
        String url = getRequestUrlWithFabricBase(Url.CLINIC_CLAIM);
        String claimParams = jsonObject.toString();
        ApiResponse<GetPracticeClaimRequest> getPracticeClaimRequestApiResponse = new ApiClient<GetPracticeClaimRequest>(mContext)
                .postSyncWithPath(url, claimParams, headers, GetPracticeClaimRequest.class);
        if (getPracticeClaimRequestApiResponse.success) {
            PracticeProfile practiceProfile = getPracticeClaimRequestApiResponse.data.claimedPractices.get(0)
                    .practiceProfile;
            // Overwriting the id makes the stored row use the reserved practice's id. For example,
            // claimed practice 50 with reserved practice 77 is saved as 77.
            practiceProfile.id = getPracticeClaimRequestApiResponse.data.reservedPractice.id;
            practiceProfile.claimRequestId = getPracticeClaimRequestApiResponse.data.id;
            practiceProfile.claimStatus = getPracticeClaimRequestApiResponse.data.status;
            getPracticeClaimRequestApiResponse.data.reservedPractice = practiceProfile;
            if (practiceProfile != null) {
                ArrayList<ContentProviderOperation> operations = new ArrayList<>();
                operations.add(mProfileQueryHelper.getInsertPracticeOperation(practiceProfile, false));

                // Update local database
                try {
                    mContext.getContentResolver().applyBatch("com.priridex.droid.ray.provider.data", operations);
                    return getPracticeClaimRequestApiResponse;
                } catch (RemoteException | OperationApplicationException e) {
                    CrashLogger.logThrowable(e);
                    return null;
                }
            } else {
                return null;
            }
        }
        return null;
    }

    /**
     * Creates a doctor on the core /doctors endpoint, sending the postUrl string as the request
     * body. A returned doctor with an id above 0 is inserted locally; an id of 0 or below is
     * logged as corrupted. The response is returned only when the insert batch applied, otherwise
     * null.
     */
    public ApiResponse<DoctorProfile> postDoctor(String postUrl) {
        ApiResponse<DoctorProfile> apiResponse = new ApiClient<DoctorProfile>(mContext).
                postSyncWithPath(getRequestUrlWithBaseUrl(Url.DOCTOR),
                        postUrl, headers, DoctorProfile.class);
        if (apiResponse.success) {
            DoctorProfile doctorProfile = apiResponse.data;
            if (doctorProfile != null) {
                if (doctorProfile.id > 0) {
                    ArrayList<ContentProviderOperation> operations = new ArrayList<>();
                    mProfileQueryHelper.getInsertDoctorOperation(doctorProfile, operations);
                    try {
                        mContext.getContentResolver().applyBatch("com.priridex.droid.ray.provider.data", operations);
                        return apiResponse;
                    } catch (RemoteException | OperationApplicationException e) {
                        CrashLogger.logThrowable(e);
                        return null;
                    }
                } else {
                    CrashLogger.logThrowable(new Exception("Corrupted Doctor Profile Entry with status code"
                            + apiResponse.statusCode));
                    return null;
                }
            } else {
                return null;
            }
        }
        return null;
    }

    /**
     * Posts a doctor claim to /fabric/health/api/doctors/claims and stores the claimed doctor with
     * the claim id and status. The claimed doctor's practice relations are added to the same
     * batch. It returns null when the server call or the batch fails.
     */
    public ApiResponse<GetDoctorClaimRequest> postDoctorClaim(JSONObject jsonObject) {
        String claimParams = jsonObject.toString();
        String url = getRequestUrlWithFabricBase(Url.DOCTOR_CLAIM);
        ApiResponse<GetDoctorClaimRequest> getDoctorClaimApiResponse = new ApiClient<GetDoctorClaimRequest>(mContext)
                .postSyncWithPath(url, claimParams, headers, GetDoctorClaimRequest.class);
        if (getDoctorClaimApiResponse.success &&
                getDoctorClaimApiResponse.data != null) {
            // The claimed doctor's own id is read before the next lines overwrite it with the
            // reserved id, because the relation lookup needs the existing doctor. For example,
            // with claimed 31 and reserved 88, the relations come from 31 and the row is saved as
            // 88.
            int doctorId = getDoctorClaimApiResponse.data.claimedDoctors.get(0).doctorProfile.id;
            DoctorProfile doctorProfile = getDoctorClaimApiResponse.data.claimedDoctors.get(0).doctorProfile;
            doctorProfile.id = getDoctorClaimApiResponse.data.reservedDoctor.id;
            doctorProfile.claimRequestId = getDoctorClaimApiResponse.data.id;
            doctorProfile.claimStatus = getDoctorClaimApiResponse.data.status;
            getDoctorClaimApiResponse.data.reservedDoctor = doctorProfile;
            if (doctorProfile != null) {
                ArrayList<ContentProviderOperation> operations = new ArrayList<>();
                mProfileQueryHelper.getInsertDoctorOperation(doctorProfile, operations);

                ApiResponse<GetDoctorRelations> getDoctorRelations =
                        getAttachedClinics(String.valueOf(doctorId));
                // Relations are added only when that lookup succeeds; the doctor insert is applied
                // either way.
                if (getDoctorRelations.success) {
                    operations.addAll(mProfileQueryHelper.getClaimRelationOperations(getDoctorRelations.data));
                }
                try {
                    mContext.getContentResolver().applyBatch("com.priridex.droid.ray.provider.data", operations);
                    return getDoctorClaimApiResponse;
                } catch (RemoteException | OperationApplicationException e) {
                    CrashLogger.logThrowable(e);
                    return null;
                }
            } else {
                CrashLogger.logThrowable(new Exception("Corrupted Doctor Profile Entry with status code" +
                        getDoctorClaimApiResponse.statusCode));
                return null;
            }
        }
        return null;
    }

    /**
     * Creates a practice and records a practice_created flag keyed by its id, for example
     * practice_created42. It then writes the new practice_id into relationParams, modifying the
     * caller's object, and posts the relation. The batch holding the practice insert and relation
     * rows is applied only when relationParams is given and the relation post succeeds. In every
     * other case it returns null and writes nothing to the provider, though the preference flag
     * may already be set.
     */
    public ApiResponse<PracticeProfile> postPractice(JSONObject practiceParams,
                                                     JSONObject relationParams, int relationId) throws JSONException {
        String postUrl = getRequestUrlWithBaseUrl(Url.PRACTICES);
        // Removes every backslash from the JSON text. A slash that JSONObject.toString writes as
        // \/ therefore goes out as a plain /, and an escaped quote or newline loses its backslash
        // as well.
        ApiResponse<PracticeProfile> apiPracticeResponse = new ApiClient<PracticeProfile>(mContext).
                postSyncWithPath(postUrl, practiceParams.toString().replace("\\", ""),
                        headers, PracticeProfile.class);
        if (apiPracticeResponse.success) {
            PracticeProfile practiceProfile = apiPracticeResponse.data;
            if (practiceProfile != null) {
                mProfilePreferenceUtils.set("practice_created"
                        + practiceProfile.id, Boolean.TRUE);
                ArrayList<ContentProviderOperation> operations = new ArrayList<>();
                operations.add(mProfileQueryHelper.getInsertPracticeOperation(practiceProfile, false));

                if (relationParams != null) {
                    // This put is the only place in the method that can throw JSONException.
                    relationParams.put(Param.PRACTICE_ID, practiceProfile.id);
                    ApiResponse<Relations> apiRelationResponse = postRelation(relationParams, operations, relationId);
                    if (apiRelationResponse != null && apiRelationResponse.success) {
                        apiPracticeResponse.data.relations = new ArrayList<>();
                        apiPracticeResponse.data.relations.add(apiRelationResponse.data);

                        // Update local database
                        try {
                            mContext.getContentResolver().applyBatch("com.priridex.droid.ray.provider.data", operations);
                            return apiPracticeResponse;
                        } catch (RemoteException | OperationApplicationException e) {
                            CrashLogger.logThrowable(e);
                            return null;
                        }
                    }
                }
            } else {
                return null;
            }
        }
        return null;
    }

    /**
     * Posts a relation to /practicedoctors and stores it, together with an optional practice, in
     * one batch. When practiceProfile is given, it sets the practice_created flag for that id and
     * inserts the practice ahead of the relation rows. Relation rows use
     * getInsertRelationOperations with a trailing false. It returns null when the post or the
     * batch fails.
     */
    public ApiResponse<Relations> postRelationForVisiting(JSONObject postParams, int relationId,
                                                          PracticeProfile practiceProfile) {

        String postUrl = getRequestUrlWithBaseUrl(Url.PRACTICE_DOCTOR);
        ApiResponse<Relations> apiRelationResponse = new ApiClient<Relations>(mContext).
                postSyncWithPath(postUrl, postParams.toString().replace("\\\"", ""), headers,
                        BaseProfile.Relations.class);
        if (apiRelationResponse.success) {
            ArrayList<ContentProviderOperation> operations = new ArrayList<>();
            Relations relations = apiRelationResponse.data;
            if (practiceProfile != null) {
                mProfilePreferenceUtils.set("practice_created"
                        + practiceProfile.id, Boolean.TRUE);
                operations.add(mProfileQueryHelper.getInsertPracticeOperation(practiceProfile, false));
            }

            mProfileQueryHelper.getInsertRelationOperations(relations, operations, relationId,
                    false);

            //          Update local database
            try {
                mContext.getContentResolver().applyBatch("com.priridex.droid.ray.provider.data", operations);
            } catch (RemoteException | OperationApplicationException e) {
                CrashLogger.logThrowable(e);
                return null;
            }
        } else {
            return null;
        }

        return apiRelationResponse;
    }

    /**
     * Runs the practice search on the fabric API asynchronously. The result goes to
     * responseListener and is not stored locally.
     */
    public void searchClinicClaimProfiles(ArrayMap<String, String> params, ResponseListener<ClinicSearchModel> responseListener) {
        String url = getRequestUrlWithFabricBase(Url.PRACTICE_SEARCH);
        new ApiClient<ClinicSearchModel>(mContext).getAsync(url, params, headers,
                ClinicSearchModel.class, responseListener);
    }

    /**
     * Doctor counterpart of searchClinicClaimProfiles, using /doctor/search. Results go only to
     * the listener.
     */
    public void searchDoctorClaimProfiles(ArrayMap<String, String> params, ResponseListener<DoctorSearchModel> responseListener) {
        String url = getRequestUrlWithFabricBase(Url.DOCTOR_SEARCH);
        new ApiClient<DoctorSearchModel>(mContext).getAsync(url, params, headers,
                DoctorSearchModel.class, responseListener);
    }

    /**
     * Marks a practice claim as submitted by sending a PatchClaim serialised with Gson to
     * /fabric/health/api/practices/{claimRequestId}/claim through deleteSyncWithBody. On success,
     * the first claimed practice takes the reserved practice's photo proofs and id, plus the claim
     * status and request id. It then becomes reservedPractice and is inserted locally. An
     * unsuccessful response is returned as received; null comes back only when the local batch
     * fails.
     */
    public ApiResponse<GetPracticeClaimRequest> updateClinicClaimStatus(int claimRequestId) {

        String url = getRequestUrlWithFabricBase(Url.PRACTICES + SLASH + claimRequestId
                + Url.CLAIM);

        PatchClaim patchClaim = new PatchClaim();
        patchClaim.status = "CLAIM_REQUEST_STATUS_SUBMITTED";

        String postParams = new Gson().toJson(patchClaim);

        ApiResponse<GetPracticeClaimRequest> getPracticeClaimRequestApiResponse =
                new ApiClient<GetPracticeClaimRequest>(mContext)
                        .deleteSyncWithBody(url, postParams, headers,
                                GetPracticeClaimRequest.class);
        if (getPracticeClaimRequestApiResponse != null
                && getPracticeClaimRequestApiResponse.success) {
            PracticeProfile practiceProfile = getPracticeClaimRequestApiResponse.data.
                    claimedPractices.get(0).practiceProfile;
            practiceProfile.photoProofs = getPracticeClaimRequestApiResponse.data.
                    reservedPractice.photoProofs;
            practiceProfile.id = getPracticeClaimRequestApiResponse.data.reservedPractice.id;
            practiceProfile.claimStatus = getPracticeClaimRequestApiResponse.data.status;
            practiceProfile.claimRequestId = getPracticeClaimRequestApiResponse.data.id;
            getPracticeClaimRequestApiResponse.data.reservedPractice = practiceProfile;
            ArrayList<ContentProviderOperation> operations = new ArrayList<>();

            operations.add(mProfileQueryHelper.getInsertPracticeOperation(practiceProfile, false));

            try {
                mContext.getContentResolver().applyBatch("com.priridex.droid.ray.provider.data", operations);
            } catch (RemoteException | OperationApplicationException e) {
                CrashLogger.logThrowable(e);
                return null;
            }

        }

        return getPracticeClaimRequestApiResponse;
    }

    /**
     * Doctor counterpart of updateClinicClaimStatus, using /doctors/{claimRequestId}/claim. The
     * doctor insert uses the overload with a trailing false.
     */
    public ApiResponse<GetDoctorClaimRequest> updateDoctorClaimStatus(int claimRequestId) {

        String url = getRequestUrlWithFabricBase(Url.DOCTOR + SLASH + claimRequestId + Url.CLAIM);

        PatchClaim patchClaim = new PatchClaim();
        patchClaim.status = "CLAIM_REQUEST_STATUS_SUBMITTED";

        String postParams = new Gson().toJson(patchClaim);

        ApiResponse<GetDoctorClaimRequest> getDoctorClaimRequestApiResponse = new ApiClient<GetDoctorClaimRequest>(mContext)
                .deleteSyncWithBody(url, postParams, headers, GetDoctorClaimRequest.class);
        if (getDoctorClaimRequestApiResponse != null && getDoctorClaimRequestApiResponse.success) {
            DoctorProfile doctorProfile = getDoctorClaimRequestApiResponse.data.claimedDoctors.get(0).doctorProfile;
            doctorProfile.photoProofs = getDoctorClaimRequestApiResponse.data.reservedDoctor.photoProofs;
            doctorProfile.id = getDoctorClaimRequestApiResponse.data.reservedDoctor.id;
            doctorProfile.claimStatus = getDoctorClaimRequestApiResponse.data.status;
            doctorProfile.claimRequestId = getDoctorClaimRequestApiResponse.data.id;
            getDoctorClaimRequestApiResponse.data.reservedDoctor = doctorProfile;

            ArrayList<ContentProviderOperation> operations = new ArrayList<>();
            mProfileQueryHelper.getInsertDoctorOperation(doctorProfile, operations, false);

            try {
                mContext.getContentResolver().applyBatch("com.priridex.droid.ray.provider.data", operations);
            } catch (RemoteException | OperationApplicationException e) {
                CrashLogger.logThrowable(e);
                return null;
            }

        }
        return getDoctorClaimRequestApiResponse;
    }

    /**
     * Fixes the type to FOR_DOCTOR, so the URL branch in uploadPhoto is always chosen. The result
     * is the uploaded file URL or an empty string.
     */
    public String uploadPhotoDoctor(String imagePath, int doctorId)
            throws FileNotFoundException {
        return uploadPhoto(imagePath, PhotoUploadType.FOR_DOCTOR, doctorId);
    }

    /**
     * Same as uploadPhotoDoctor, with FOR_PRACTICE and the /practices/{id}/uploads endpoint.
     */
    public String uploadPhotoPractice(String imagePath, int practiceId)
            throws FileNotFoundException {
        return uploadPhoto(imagePath, PhotoUploadType.FOR_PRACTICE, practiceId);
    }

    /**
     * Sends postParams unmodified, with no backslash removal unlike the relation calls, to
     * /practices/{id} on the core API. It returns the server response without any local write; the
     * five-argument overload adds the local update.
     */
    public ApiResponse<PracticeProfile> patchPracticeAndRelation(int practiceId, JSONObject postParams) {
        String url = getRequestUrlWithBaseUrl(Url.PRACTICES + SLASH + practiceId);
        return new ApiClient<PracticeProfile>(mContext).deleteSyncWithBody(url, postParams.toString(),
                headers, PracticeProfile.class);
    }

    /**
     * Path pieces joined by plain concatenation: BASE_URL, then CORE_API or FABRIC_API, then an
     * endpoint. Each piece starts with a slash and has none at the end, so joining yields single
     * separators.
     */
    public static final class Url {

        public static final String BASE_URL = "/fabric";
        public static final String CORE_API = "/health/core-api";
        public static final String FABRIC_API = "/health/api";
        private static final String DOCTOR = "/doctors";
        private static final String LIVE = "/live";
        public static final String PRACTICES = "/practices";
        private static final String PRACTICE = "/practice";
        private static final String PROFILE = "/profile";
        private static final String UPLOADS = "/uploads";
        private static final String CLINIC_CLAIM = "/practices/claims";
        private static final String CLAIM = "/claim";
        private static final String PRACTICE_SEARCH = "/practice/search";
        private static final String DOCTOR_CLAIM = "/doctors/claims";
        private static final String DOCTOR_SEARCH = "/doctor/search";
        private static final String DOCTOR_RELATIONS_SEARCH = "/doctor/relations";
        private static final String RAYMAP_URL = "/raymap";
        private static final String PHOTO_PROOFS = "/photoproofs";
        private static final String PRACTICE_DOCTOR = "/practicedoctors";

        private Url() {
        }
    }

    /**
     * Values that select the upload endpoint in uploadPhoto; any other value leaves the URL empty.
     */
    public static final class PhotoUploadType {
        public static final int FOR_DOCTOR = 1;
        public static final int FOR_PRACTICE = 2;

        private PhotoUploadType() {
        }
    }

    public static final class Value {
        public static final String APPLICATION_NAME_ALIAS = "PARTNER_APP_ANDROID";
        public static final String DEFAULT_VERIFICATION_STATUS = "NEW_SIGNUP";

        private Value() {
        }
    }

    /**
     * Key names for query maps and JSON bodies. getPracticeProfile treats PRACTICE_ID as a path
     * value rather than a query key, and postPractice writes it into the relation body.
     */
    public static final class Param {
        public static final String ID = "id";
        public static final String VERIFICATION_STATUS = "verification_status";
        public static final String PHOTO_DEFAULT = "photo_default";
        public static final String VISIT_TIMINGS = "visit_timings";
        public static final String APPOINTMENT_DURATION = "appointment_duration";
        public static final String NAME = "name";
        public static final String URL = "url";
        public static final String PHOTO_URL = "photo_url";
        public static final String PHOTOS = "photos";
        public static final String TITLE = "title";
        public static final String EMAIL = "email";
        public static final String GENDER = "gender";
        public static final String QUALIFICATION_ID = "qualification";
        public static final String SUB_SPECIALITY = "subspeciality";
        public static final String SUB_SPECIALIZATION_ID = "subspecialization_id";
        public static final String COLLEGE = "college";
        public static final String COMPLETION_YEAR = "completion_year";
        public static final String EXPERIENCE = "experience_years";
        public static final String DESCRIPTION = "description";
        public static final String IS_CONSULTANT = "is_consultant";
        public static final String PRACTICE_SPECIALITIES = "specialities";
        public static final String LOCALITY = "locality";
        public static final String CITY = "city";
        public static final String STREET_ADDRESS = "street_address";
        public static final String LOCALITY_ID = "locality_id";
        public static final String CITY_ID = "city_id";
        public static final String PRACTICE_FACILITIES = "facilities";
        public static final String PRIMARY_NUMBER = "primary_contact_number";
        public static final String REGISTRATION_COUNCIL_ID = "registration_council_id";
        public static final String REGISTRATIONS = "registrations";
        public static final String REGISTRATION_NUMBER = "registration_number";
        public static final String REGISTRATION_YEAR = "registration_year";
        public static final String LATITUDE = "latitude";
        public static final String LONGITUDE = "longitude";
        public static final String CONSULTATION_FEE = "consultation_fee";
        public static final String PRACTICE_SPECIALITY_ID = "speciality_id";
        public static final String PRACTICE_FACILITY_ID = "facility_id";
        public static final String PRACTICE_ID = "practice_id";
        public static final String IMAGE_DATA = "image_data";
        public static final String LOGO = "logo";
        public static final String PHOTO_PROOFS = "photo_proofs";
        public static final String EXTEND_CLINIC_TIMINGS_ON_OVERFLOW = "extend_clinic_timings_on_overflow";
        public static final String DISCARD_RAY_PRACTICES = "discard_ray_practices";
        public static final String RAY_ID = "ray_practice_id";
        public static final String RAYMAP_RAY_ID = "ray_practice_ids";
        public static final String CREATE_OWNER = "create_owner";
        public static final String IS_VISITING = "is_visiting";
        public static final String WITH_RELATIONS = "with_relations";
        public static final String WITH_NO_ACCESS = "with_no_access";
        public static final String PUBLISHED = "published";
        public static final String WITH_CLAIMS = "with_claims";
        public static final String WITH_DOCTORS = "with_doctors";
        public static final String FUZZY = "fuzzy";
        public static final String TYPE = "type";
        public static final String DOCTOR_IDS = "doctor_ids";
        public static final String IS_ACCOUNT_ID = "is_account_id";
        public static final String WITH_OWNING_PRACTICES = "with_owning_practices";
        public static final String SOFT_DELETED = "soft_deleted";
        public static final String PROFILE_PUBLISHED = "profile_published";
        public static final String QUALIFICATION = "qualifications";
        public static final String SPECIALIZATIONS = "specializations";
        public static final String SOURCE = "source";
        public static final String FREE_CONSULTATION = "free_consultation";
        public static final String ADDED = "added";
        public static final String UPDATED = "updated";
        public static final String PRIMARY_EMAIL_ADDRESS = "primary_email_address";
        public static final String WITH_RESULTS = "with_results";
        public static final String DOCTOR_ID = "doctor_id";

        private Param() {
        }
    }
}
