/*
 * Holds one doctor's profile, filled from JSON through the Gson field names, from a database
 * cursor row, or from a Parcel. On the cursor path, getFabricDoctorProfile walks the rows and
 * hands each one to getDoctorProfileFromCursor. That method reads the flat columns itself and uses
 * the registration, proof, specialization and qualification helpers for the grouped data; several
 * of those columns hold JSON arrays whose entries line up by index. get(key) returns selected
 * values by column name through COLUMNS_MAP. writeToParcel and the Parcel constructor must write
 * and read the fields in the same order.
 */
package com.priridex.droid.common.model.profile;

import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.SparseArray;

import com.google.gson.annotations.SerializedName;

import app.util.AndroidUtils;
import app.util.CursorUtils;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;

public class DoctorProfile extends BaseProfile {

    private static final String VERIFIED = "VERIFIED";
    private static final String PROFILE_PUBLISHED = "1";
    /**
     * Maps positions to the column names that get(key) accepts. Keys 0 to 17 are appended in
     * ascending order, so each entry's position equals its key, and the case numbers in get rely
     * on that.
     */
    private static final SparseArray<String> COLUMNS_MAP  = new SparseArray<String>();
    public static final String BUNDLE_EXTRA_DOCTOR_DATA  = "bundle_extra_doctor_data";

    static {
        COLUMNS_MAP.append(0, "fabric_id");
        COLUMNS_MAP.append(1, "name");
        COLUMNS_MAP.append(2, "gender");
        COLUMNS_MAP.append(3, "primary_contact_number");
        COLUMNS_MAP.append(4, "primary_email_address");
        COLUMNS_MAP.append(5, "published");
        COLUMNS_MAP.append(6, "summary");
        COLUMNS_MAP.append(7, "status");
        COLUMNS_MAP.append(8, "default_photo");
        COLUMNS_MAP.append(9, "experience");
        COLUMNS_MAP.append(10, "recommendation");
        COLUMNS_MAP.append(11, "created_at");
        COLUMNS_MAP.append(12, "modified_at");
        COLUMNS_MAP.append(13, "city");
        COLUMNS_MAP.append(14, "city_id");
        COLUMNS_MAP.append(15, "title");
        COLUMNS_MAP.append(16, "claim_request_id");
        COLUMNS_MAP.append(17, "claim_status");
    }

    @SerializedName("title")
    public String title = ""; // Initialize with empty string
    @SerializedName("name")
    public String name = "";
    @SerializedName("gender")
    public String gender = "";
    @SerializedName("primary_contact_number")
    public String primaryContactNumber = "";
    @SerializedName("primary_email_address")
    public String primaryEmailAddress = "";
    @SerializedName("created_at")
    public String createdAt = "";
    @SerializedName("modified_at")
    public String modifiedAt = "";
    @SerializedName("experience_years")
    public int experienceYears = -1;
    @SerializedName("practicing_start_year")
    public int practicingStartYear;
    @SerializedName("published")
    public boolean published;
    @SerializedName("error")
    public String error;
    @SerializedName("summary")
    public String summary = "";
    @SerializedName("default_photo_url")
    public String defaultPhotoUrl;
    @SerializedName("photos")
    public ArrayList<DoctorPhoto> photos = new ArrayList<DoctorPhoto>();
    @SerializedName("qualifications")
    public ArrayList<Qualifications> qualifications = new ArrayList<Qualifications>();
    @SerializedName("specializations")
    public ArrayList<Specialities> specializations = new ArrayList<Specialities>();
    @SerializedName("relations")
    public ArrayList<Relations> relations = new ArrayList<Relations>();
    @SerializedName("registrations")
    public ArrayList<Registrations> registrations = new ArrayList<Registrations>();
    @SerializedName("verification")
    public Verification verification = new Verification();
    @SerializedName("id")
    public int id;
    @SerializedName("recommendation")
    public Recommendation recommendation = new Recommendation();
    @SerializedName("city")
    public City city =  new City();
    @SerializedName("photo_proofs")
    public ArrayList<PhotoProof> photoProofs = new ArrayList<BaseProfile.PhotoProof>();
    @SerializedName("claim_request_id")
    public int claimRequestId;
    @SerializedName("claim_status")
    public String claimStatus;

    /**
     * A parcelable pair of ints. writeToParcel and the Parcel constructor both use the order id,
     * then recommendation.
     */
    public static class Recommendation implements Parcelable {
        @SerializedName("id")
        public int id;
        @SerializedName("recommendation")
        public int recommendation;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(id);
            dest.writeInt(recommendation);
        }

        public Recommendation() {
            // Empty constructor
        }

        public static final Parcelable.Creator<Recommendation> CREATOR = new Parcelable.Creator<Recommendation>() {
            public Recommendation createFromParcel(Parcel in) {
                return new Recommendation(in);
            }

            public Recommendation[] newArray(int size) {
                return new Recommendation[size];
            }
        };

        public Recommendation(Parcel in) {
            id = in.readInt();
            recommendation = in.readInt();
        }
    }

    /**
     * Returns the URL of the first photo whose photoDefault flag is set, or null when no photo has
     * the flag or the list is empty.
     */
    private String getDoctorDefaultPhoto(ArrayList<DoctorPhoto> Photos) {
        for (DoctorPhoto Photo : Photos) {
            if (Photo.photoDefault) {
                return Photo.photoUrl;
            }
        }
        return null;
    }

    /**
     * Builds a profile from the cursor's current row without moving the cursor. The row must hold
     * all the column names read below; a fabric_id of 0 means there is no doctor row and yields
     * null.
     */
    public static DoctorProfile getDoctorProfileFromCursor(Cursor cursor) {
        DoctorProfile doctorProfile = new DoctorProfile();

        int fabricId = cursor.getInt(cursor.getColumnIndex("fabric_id"));

        if (fabricId == 0) {
            return null;
        }

        doctorProfile.id = cursor.getInt(cursor.getColumnIndex("fabric_id"));
        doctorProfile.verification.verificationStatus = cursor.getString(cursor.getColumnIndex("registration_verified"));
        doctorProfile.name = cursor.getString(cursor.getColumnIndex("name"));
        doctorProfile.gender = cursor.getString(cursor.getColumnIndex("gender"));
        doctorProfile.experienceYears = cursor.getInt(cursor.getColumnIndex("experience"));
        doctorProfile.city.name = cursor.getString(cursor.getColumnIndex("city"));
        // city_id is read as a string and parsed, so it must hold a decimal integer. Otherwise
        // parseInt throws NumberFormatException, which nothing here catches.
        doctorProfile.city.id = Integer.parseInt(cursor.getString(cursor.getColumnIndex("city_id")));

        // Only one registration is taken per row, and only when the helper returns one, so
        // registrations stays empty for rows without a usable registration id.
        Registrations registration = getRegistrationFromCursor(cursor);
        if (registration != null) {
            doctorProfile.registrations.add(registration);
        }

        doctorProfile.claimRequestId = cursor.getInt(cursor.getColumnIndex("claim_request_id"));
        doctorProfile.claimStatus = cursor.getString(cursor.getColumnIndex("claim_status"));
        DoctorPhoto photo = new DoctorPhoto();
        // The same default_photo string goes into both defaultPhotoUrl and the single photo added
        // to photos. The photo's photoDefault flag is left as constructed.
        doctorProfile.defaultPhotoUrl =  photo.photoUrl = cursor.getString(cursor.getColumnIndex("default_photo"));
        doctorProfile.photos.add(photo);

        doctorProfile.photoProofs = getPhotoProofsFromCursor(cursor);

        // The list is replaced only after the helper returns, so a JSONException on any index
        // keeps the initial empty list and discards any entries already parsed.
        try {
            doctorProfile.specializations = getSpecializationFromCursor(cursor);
        } catch (JSONException e) {
            // We are not handling this, specializations will be empty array,
            // so that we gracefully move ahead without this exception
        }

        try {
            doctorProfile.qualifications = getQualificationFromCursor(cursor);
        } catch (JSONException e) {
            // We are not handling this, qualifications will be empty array,
            // so that we gracefully move ahead without this exception
        }

        return doctorProfile;
    }

    /**
     * Returns null for a null or closed cursor. Otherwise it scans from the first row and returns
     * the first row that yields a profile with claimRequestId 0. The cursor is left on that row,
     * or past the last row when none qualifies.
     */
    public static DoctorProfile getFabricDoctorProfile(Cursor doctorCursor) {
        if (CursorUtils.isNullOrClosed(doctorCursor)) {
            return null;
        }

        if (doctorCursor.moveToFirst()) {
            do {
                DoctorProfile doctorProfile = getDoctorProfileFromCursor(doctorCursor);
                if (doctorProfile != null && doctorProfile.claimRequestId == 0) {
                    return doctorProfile;
                }
            } while (doctorCursor.moveToNext());
        }

        return null;
    }

    /**
     * Builds up to three proofs in a fixed order: registration, qualification, identification.
     * Each one is kept only when its id column is nonzero and its URL column is not empty, so a
     * row with id 5 and an empty URL adds nothing.
     */
    private static ArrayList<PhotoProof> getPhotoProofsFromCursor(Cursor cursor) {
        PhotoProof photoProof = new PhotoProof();
        photoProof.type =  "REGISTRATION_PROOF";
        photoProof.url = cursor.getString(cursor.getColumnIndex("registration_photo"));
        photoProof.id =  cursor.getInt(cursor.getColumnIndex("registration_photo_id"));
        ArrayList<PhotoProof> photoProofs = new ArrayList<BaseProfile.PhotoProof>();
        if (photoProof.id != 0 && !AndroidUtils.isEmptyString(photoProof.url)) {
            photoProofs.add(photoProof);
        }

        PhotoProof photoProof2 = new PhotoProof();
        photoProof2.type =  "QUALIFICATION_PROOF";
        photoProof2.url = cursor.getString(cursor.getColumnIndex("qualification_photo"));
        photoProof2.id =  cursor.getInt(cursor.getColumnIndex("qualification_photo_id"));
        if (photoProof2.id != 0 && !AndroidUtils.isEmptyString(photoProof2.url)) {
            photoProofs.add(photoProof2);
        }

        PhotoProof photoProof3 = new PhotoProof();
        photoProof3.type =  "ID_PROOF";
        photoProof3.url = cursor.getString(cursor.getColumnIndex("identification_photo_proof"));
        photoProof3.id =  cursor.getInt(cursor.getColumnIndex("identification_photo_proof_id"));
        if (photoProof3.id != 0 && !AndroidUtils.isEmptyString(photoProof3.url)) {
            photoProofs.add(photoProof3);
        }

        return photoProofs;
    }

    /**
     * The name, master and fabric columns are JSON arrays matched by position. The loop runs over
     * the master array's length, so the other arrays need at least that many entries, or getString
     * throws JSONException. The master and fabric entries must parse as integers. Example: names
     * ["MBBS","MD"], master ["3","7"] and fabric ["11","12"] give two entries, named MBBS and MD
     * with ids 3 and 7, and record ids 11 and 12.
     */
    private static ArrayList<Qualifications> getQualificationFromCursor(Cursor cursor) throws JSONException {
        String jsonQualificationName = cursor.getString(cursor.getColumnIndex("qualifications_name"));
        String jsonQualificationNameInfo = cursor.getString(cursor.getColumnIndex("qualifications_fabric"));
        JSONArray qualificationName = new JSONArray(jsonQualificationName);
        JSONArray qualificationNameId = new JSONArray(cursor.getString(cursor.getColumnIndex("qualifications_master")));
        JSONArray qualificationNameInfo = new JSONArray(jsonQualificationNameInfo);
        JSONArray collegeIdArray = null;
        JSONArray collegeNameArray = null;
        JSONArray completionYearArray = null;
        String collegeId = cursor.getString(cursor.getColumnIndex("qualifications_college_master"));
        String collegeName = cursor.getString(cursor.getColumnIndex("qualifications_college_name"));
        String completionYear = cursor.getString(cursor.getColumnIndex("qualifications_completion_year"));
        
        // College arrays are used only when both the id column and the name column are non-empty;
        // otherwise every qualification gets empty college id and name.
        if (!AndroidUtils.isEmptyString(collegeId) && !AndroidUtils.isEmptyString(collegeName)) {
            collegeIdArray = new JSONArray(collegeId);
            collegeNameArray = new JSONArray(collegeName);
        }
        
        // Completion years are optional; when the column is empty, every entry gets an empty year
        // string.
        if (!AndroidUtils.isEmptyString(completionYear)) {
            completionYearArray = new JSONArray(completionYear);
        }

        ArrayList<Qualifications> qualifications = new ArrayList<Qualifications>();

        for (int index = 0; index < qualificationNameId.length(); index++) {
            Qualifications qualification = new Qualifications();
            qualification.qualification.name = qualificationName.getString(index);
            qualification.qualification.id = Integer.parseInt(qualificationNameId.getString(index));
            if (completionYearArray != null) {
                qualification.completionYear = completionYearArray.getString(index);
            } else {
                qualification.completionYear = "";
            }
            if (collegeNameArray!= null && collegeIdArray!= null) {
                qualification.college.name = collegeNameArray.getString(index);
                qualification.college.id = collegeIdArray.getString(index);
            } else {
                qualification.college.id = "";
                qualification.college.name = "";
            }
            qualification.id = Integer.parseInt(qualificationNameInfo.getString(index));
            qualifications.add(qualification);
        }

        return qualifications;
    }

    /**
     * Each registration column may hold a bracketed single value such as "[42]". Brackets are
     * stripped, and for the ids spaces too, before parsing, so "[ 42 ]" gives id 42. A value like
     * "[42, 43]" becomes "42,43", fails parseInt and returns null.
     */
    private static Registrations getRegistrationFromCursor(Cursor cursor) {
        Registrations registration = new Registrations();

        try {
            String registrationFabricId = cursor.getString(cursor.getColumnIndex("registration_fabric_id"));
            if (registrationFabricId == null) {
                return null;
            }
            registration.id = Integer.parseInt(registrationFabricId
                                              .replace("[", "").replace("]", "").replace(" ", ""));

        } catch (NumberFormatException e) {
            return null;
        }

        // An id of 0, like a null column, means there is no registration, so null is returned and
        // the caller adds nothing.
        if (registration.id == 0) {
            return null;
        }

        try {
            // A council id that does not parse leaves the council id at whatever Registrations
            // sets by default.
            registration.registrationCouncil.id = Integer.parseInt(cursor.getString(cursor.getColumnIndex("registration_council_fabric_id"))
                                                                   .replace("[", "").replace("]", "").replace(" ", ""));
        } catch (NumberFormatException e) {
            // Ignored; the council id keeps its default.
        }

        try {
            String councilName = cursor.getString(cursor.getColumnIndex("registration_council_name"));
            if (councilName != null) {
                registration.registrationCouncil.name = councilName
                                                        .replace("[", "").replace("]", "");
            }
        } catch (NumberFormatException e) {
            // Ignored; the council name keeps its default.
        }

        try {
            String registrationNumber = cursor.getString(cursor.getColumnIndex("registration_number"));
            if (registrationNumber != null) {
                registration.registrationNumber = registrationNumber.replace("[", "")
                                                  .replace("]", "");
            }

        } catch (NumberFormatException e) {
            // Ignored; the registration number keeps its default.
        }

        // Only brackets are removed here, not spaces, so "[2005]" parses to 2005 while "[ 2005]"
        // fails and the year keeps its default.
        try {
            registration.registrationYear = Integer.parseInt(cursor.getString(cursor.getColumnIndex("registration_year"))
                                            .replace("[", "").replace("]", ""));

        } catch (NumberFormatException e) {
            // Ignored; the registration year keeps its default.
        }
        return registration;
    }

    /**
     * The name array sets the count, and the master and fabric arrays are read at the same
     * positions, so they need at least as many entries and must hold integers. The
     * registration-required array is optional; when that column is empty, each entry keeps the
     * flag Specialities gives it by default.
     */
    private static ArrayList<Specialities> getSpecializationFromCursor(Cursor cursor) throws JSONException {
        String jsonSpecializationName = cursor.getString(cursor.getColumnIndex("specializations_name"));
        String jsonIsRegistrationRequired = cursor.getString(cursor.getColumnIndex("specializations_registration_required"));

        JSONArray jsonSpecialization = new JSONArray(jsonSpecializationName);

        JSONArray jsonSpecializationId = new JSONArray(cursor.getString(cursor.getColumnIndex("specializations_master")));
        JSONArray jsonSpecializationInfoId = new JSONArray(cursor.getString(cursor.getColumnIndex("specializations_fabric")));
        // Starts empty so the variable is never null; the loop reads it only when the column had
        // text.
        JSONArray jsonIsRegistrationRequiredArray = new JSONArray();

        if (!AndroidUtils.isEmptyString(jsonIsRegistrationRequired)) {
            jsonIsRegistrationRequiredArray = new JSONArray(jsonIsRegistrationRequired);
        }

        final int specializationCount = jsonSpecialization.length();
        ArrayList<Specialities> Specializations = new ArrayList<Specialities>();

        for (int index = 0; index < specializationCount; index++) {
            Specialities specialization = new Specialities();
            specialization.subSpecialization.subspecialization = jsonSpecialization.getString(index);
            specialization.subSpecialization.id = Integer.parseInt(jsonSpecializationId.getString(index));
            specialization.id = Integer.parseInt(jsonSpecializationInfoId.getString(index));

            if (!AndroidUtils.isEmptyString(jsonIsRegistrationRequired)) {
                specialization.subSpecialization.registrationRequired = jsonIsRegistrationRequiredArray.getBoolean(index);
            }

            Specializations.add(specialization);
        }

        return Specializations;
    }

    /**
     * Looks up the key's position in COLUMNS_MAP and returns the matching value; an unknown key
     * gives -1 and falls to default, returning null. Some keys return derived values: status
     * returns the verification status, default_photo searches photos for the default flag, and
     * published returns the boolean field, not isPublished().
     */
    @Override
    public Object get(String key) {
        switch (COLUMNS_MAP.indexOfValue(key)) {
            case 0:
                return id;
            case 1:
                return name;
            case 2:
                return gender;
            case 3:
                return primaryContactNumber;
            case 4:
                return primaryEmailAddress;
            case 5:
                return published;
            case 6:
                return summary;
            case 7:
                return verification.verificationStatus;
            case 8:
                return getDoctorDefaultPhoto(photos);
            case 9:
                return experienceYears;
            case 10:
                return recommendation.recommendation;
            case 11:
                return createdAt;
            case 12:
                return modifiedAt;
            case 13:
                return city.name;
            case 14:
                return city.id;
            case 15:
                return title;
            case 16:
                return claimRequestId;
            case 17:
                return claimStatus;
            default:
                return null;
        }

    }

    /**
     * Joins qualification names with ", " and then trims the trailing separator. Names
     * ["MBBS","MD"] give "MBBS, MD", and an empty list gives "".
     */
    public String getCommaSeparatedQualifications() {
        StringBuilder csv = new StringBuilder();
        for (Qualifications qualification : qualifications) {
            csv.append(qualification.qualification.name);
            csv.append(", ");
        }
        if (csv.length() > 2) {
            csv.replace(csv.length() - 2, csv.length(), "");
        }
        return csv.toString();
    }

    /**
     * Uses the same join-and-trim steps as getCommaSeparatedQualifications, over each
     * specialization's subspecialization name.
     */
    public String getCommaSeparatedSpecializations() {
        StringBuilder csv = new StringBuilder();
        for (Specialities specialization : specializations) {
            csv.append(specialization.subSpecialization.subspecialization);
            csv.append(", ");
        }

        if (csv.length() > 2) {
            csv.replace(csv.length() - 2, csv.length(), "");
        }
        
        return csv.toString();
    }
    
    /**
     * Returns the first proof whose type equals the argument. When none matches, it returns a new
     * empty PhotoProof instead of null, so callers can read its fields directly. The type argument
     * must not be null, since equals is called on it.
     */
    public PhotoProof getProof(String type) {
        Iterator<PhotoProof> iterator = photoProofs.iterator();
        while (iterator.hasNext()) {
            PhotoProof photoProof = iterator.next();
            if (type.equals(photoProof.type)) {
                return photoProof;
            }
        }
        
        return new PhotoProof();
    }
    
    /**
     * True when the error field counts as empty according to AndroidUtils.isEmptyString.
     */
    public boolean hasNoErrors() {
        return AndroidUtils.isEmptyString(error);
    }

    /**
     * Returns true if the verification status marks the profile as published.
     */
    public boolean isPublished() {
        // This depends only on verification.verificationStatus, not on the published field.
        // "verified" in any letter case or "1" gives true; any other text gives false.
        if (verification == null || AndroidUtils.isEmptyString(verification.verificationStatus)) {
            return false;
        }

        if (VERIFIED.equalsIgnoreCase(verification.verificationStatus)
            || PROFILE_PUBLISHED.equalsIgnoreCase(verification.verificationStatus)) {
            return true;
        }

        return false;
    }

    /**
     * True as soon as any specialization is flagged as needing registration; an empty list gives
     * false.
     */
    public boolean isRegistrationRequired() {
        for (Specialities specialization : specializations) {
            if (specialization.subSpecialization.registrationRequired) {
                return true;
            }
        }

        return false;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order here is the format that DoctorProfile(Parcel) reads back, so a field added,
     * removed or moved here must change there in the same place. The error field is not written,
     * so a profile read from a parcel carries no error text.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(id);
        parcel.writeString(title);
        parcel.writeString(name);
        parcel.writeString(gender);
        parcel.writeString(primaryContactNumber);
        parcel.writeString(primaryEmailAddress);
        parcel.writeString(createdAt);
        parcel.writeString(modifiedAt);
        parcel.writeInt(experienceYears);
        parcel.writeInt(practicingStartYear);
        // The boolean travels as a byte, 1 for true and 0 for false; the reader treats any nonzero
        // byte as true.
        parcel.writeByte((byte) (published ? 1 : 0));
        parcel.writeString(summary);
        parcel.writeTypedList(photos);
        parcel.writeTypedList(qualifications);
        parcel.writeTypedList(specializations);
        parcel.writeTypedList(relations);
        parcel.writeTypedList(registrations);
        parcel.writeParcelable(verification, flags);
        parcel.writeParcelable(recommendation, flags);
        parcel.writeParcelable(city, flags);
        parcel.writeString(defaultPhotoUrl);
        // Proofs use writeList rather than writeTypedList, so the reader must use readList with a
        // class loader that can load PhotoProof.
        parcel.writeList(photoProofs);
        parcel.writeInt(claimRequestId);
        parcel.writeString(claimStatus);
    }

    public static final Creator<DoctorProfile> CREATOR = new Creator<DoctorProfile>() {
        public DoctorProfile createFromParcel(Parcel in) {
            return new DoctorProfile(in);
        }

        public DoctorProfile[] newArray(int size) {
            return new DoctorProfile[size];
        }
    };

    public DoctorProfile() {
        // Empty constructor
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them; reading one out of order
     * shifts every later value.
     */
    public DoctorProfile(Parcel in) {
        id = in.readInt();
        title = in.readString();
        name = in.readString();
        gender = in.readString();
        primaryContactNumber = in.readString();
        primaryEmailAddress = in.readString();
        createdAt = in.readString();
        modifiedAt = in.readString();
        experienceYears = in.readInt();
        practicingStartYear = in.readInt();
        published = in.readByte() != 0;
        summary = in.readString();
        photos = in.createTypedArrayList(DoctorPhoto.CREATOR);
        qualifications = in.createTypedArrayList(Qualifications.CREATOR);
        specializations = in.createTypedArrayList(Specialities.CREATOR);
        relations = in.createTypedArrayList(Relations.CREATOR);
        registrations = in.createTypedArrayList(Registrations.CREATOR);
        verification = in.readParcelable(Verification.class.getClassLoader());
        recommendation = in.readParcelable(Recommendation.class.getClassLoader());
        city = in.readParcelable(City.class.getClassLoader());
        defaultPhotoUrl = in.readString();
        // readList fills an existing list, so a fresh one is made first and replaces the field's
        // initial list.
        photoProofs = new ArrayList<PhotoProof>();
        in.readList(photoProofs, PhotoProof.class.getClassLoader());
        claimRequestId = in.readInt();
        claimStatus = in.readString();
    }
}
